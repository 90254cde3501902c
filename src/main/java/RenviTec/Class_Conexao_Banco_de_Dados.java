/*
 * Reads the database URL, user and password from a properties file once, when the class is first
 * loaded, and exposes them as static strings to the connection code.
 */
package RenviTec;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

public class Class_Conexao_Banco_de_Dados {

    //ARQUIVO LocalBD.cfg: URL JDBC (jdbc.url), USUÁRIO (jdbc.user) E SENHA (jdbc.password) DO BANCO DE DADOS
    public static Properties LocalBD(){
        Properties p = new Properties();
        try (FileInputStream fis = new FileInputStream(Class_Leitura_Arquivo_LocalBD.arquivo)) {
            p.load(fis);
        }catch (IOException ex){
            JOptionPane.showMessageDialog(null,ex.toString());
        }
        return p;
    }

    /**
     * Static fields initialize in textual order, so localbd is loaded before the three lookups; an
     * unreadable file leaves it empty and each value becomes an empty string.
     */
    static Properties localbd = LocalBD();
    public static String local = localbd.getProperty("jdbc.url", "");
    public static String usuario = localbd.getProperty("jdbc.user", "");
    public static String senha = localbd.getProperty("jdbc.password", "");

}
