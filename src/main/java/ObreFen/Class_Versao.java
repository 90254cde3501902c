/*
 * Returns the system version from Versao.ini, first creating the file with its default content
 * when absent, then loading it as Java properties.
 */
package ObreFen;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

public class Class_Versao {

    //VERSÃO DO SISTEMA
    public static String Versao() {

        File file = new File("Versao.ini");

        if (!file.exists()) {

            Class_Cria_Arquivo_Versao criar = new Class_Cria_Arquivo_Versao();
            criar.Criar_Arquivo();

        }//fim if ver se existe arquivo

        Properties properties = new Properties();
        try {
            FileInputStream fis = new FileInputStream("Versao.ini");
            properties.load(fis);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }

        // Gives null when key "[versao]" is absent, including after a load error that was shown in
        // the dialog.
        String versao = properties.getProperty("[versao]");

        return versao;

    }//fim Método Versao Sistema

}//fim classe
