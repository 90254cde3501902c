/*
 * Writes every direct entry of the source folder into a new zip at the destination, naming each
 * entry by file name only, so the folder path is not stored. An existing file at the destination
 * is overwritten. Any IOException is shown in a dialog and not passed to the caller.
 */
package GarroRia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;

public class Class_Zip_Files {

    public void ZIP(String Origem, String Destino) {
        try {
            try (FileOutputStream fos = new FileOutputStream(Destino); ZipOutputStream zipOut = new ZipOutputStream(fos)) {  
                File pasta = new File(Origem);  
                // listFiles returns null when Origem is not a directory, which throws a
                // NullPointerException that the catch does not handle. Opening a subfolder as a
                // FileInputStream throws an IOException, which stops the loop.
                for (File arq : pasta.listFiles()){
                  zipOut.putNextEntry(new ZipEntry(arq.getName()));
                  try (FileInputStream fis = new FileInputStream(arq)) {
                    int content;
                    // Bytes are copied one at a time, so each read() returns a value from 0 to
                    // 255, or -1 at end of file.
                    while ((content = fis.read()) != -1) {  
                      zipOut.write(content);                    
                    } 
                  }
                  zipOut.closeEntry();
                }             
            }
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
