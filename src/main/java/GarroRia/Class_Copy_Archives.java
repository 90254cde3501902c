/*
 * Copies a text file by reading it line by line into memory and writing it to the destination,
 * which replaces any file already there. Each line ends with "\n", whatever the source used, and a
 * final newline is always added. Both streams use the platform default charset. Any exception is
 * shown in a dialog, and if reading fails the destination is not written.
 */
package GarroRia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.JOptionPane;

public class Class_Copy_Archives {

    public void Copy_Archive(String origem, String destino){
        try {
            File arquivoOrigem = new File(origem);
            StringBuilder buffer = new StringBuilder();
            try(FileReader fis = new FileReader(arquivoOrigem);
                    BufferedReader bufferedReader = new BufferedReader(fis)) {
                String line;
                while( (line = bufferedReader.readLine()) != null) {
                    buffer.append(line).append("\n");
                }
            }
            
            File arquivoDestino = new File(destino);
            try (FileWriter writer = new FileWriter(arquivoDestino)){
                writer.write(buffer.toString());
                writer.flush();
            }            
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
