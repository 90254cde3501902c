/*
 * Copies a file from one path to another by streaming all its bytes, and shows any I/O failure in
 * a message dialog instead of throwing.
 */
package GarroRia;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

public class Class_Copy_PDF {

    //COPIA O PDF BYTE A BYTE
    public void Copy_PDF(String origem, String destino) {
        // Both streams are closed after the copy, even on failure, and an existing destination
        // file is overwritten.
        try (FileInputStream fis = new FileInputStream(origem); FileOutputStream fos = new FileOutputStream(destino)) {
            fis.transferTo(fos);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
