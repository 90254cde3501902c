/*
 * Loads the properties file named by Class_Leitura_Arquivo_LocalBD.arquivo and keeps its jdbc.url
 * value in local, which is computed once when the class is initialised.
 */
package RenviTec;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

public class Class_Conexao_Banco_de_Dados {

    //URL JDBC DO BANCO DE DADOS (jdbc.url DO ARQUIVO LocalBD.cfg)
    public static String Local(){
        Properties p = new Properties();
        try (FileInputStream fis = new FileInputStream(Class_Leitura_Arquivo_LocalBD.arquivo)) {
            p.load(fis);
        }catch (IOException ex){
            // If the file can't be read, a dialog is shown and the method goes on with empty
            // properties, so local becomes an empty string.
            JOptionPane.showMessageDialog(null,ex.toString());
        }
        String Local = p.getProperty("jdbc.url");
            if ( Local == null )
            Local = "";
        return Local;
    }

    public static String local = Local();

}
