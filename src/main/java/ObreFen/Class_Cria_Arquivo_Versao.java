/*
 * Writes Versao.ini in the working directory, replacing any existing copy, with a header line and
 * a version line; failures show in a dialog.
 */
package ObreFen;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JOptionPane;

public class Class_Cria_Arquivo_Versao {
    
    public void Criar_Arquivo() {
    
        try {

            File f = new File("Versao.ini");

            f.delete();

            FileWriter fw = new FileWriter("Versao.ini");

            try (BufferedWriter bw = new BufferedWriter(fw)) {
                bw.write("[VERSÃO INSTALADA DO SISTEMA IBRSOFT CDV]");
                bw.newLine();
                // Class_Versao reads key "[versao]" from this line as a property, so keep that key
                // text unchanged.
                bw.write("[versao] = 1.0.0");

            }//fim try buffered write

            fw.close();

        } catch (Exception e) {

            JOptionPane.showMessageDialog(null, e.toString());

        }//fim catch
    
    }//fim Criar Arquivo
    
}//fim classe
