/*
 * Sends a test HTML message through a given SMTP account to check that the account settings work,
 * returning true when sending succeeds. The message goes from the account's own address to that
 * same address. The sender's display name is read from the database by Get_Data before the send.
 */
package mail;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.mail.Session;
import javax.swing.JOptionPane;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;

public class MailTest {
    
    /**
     * The address acts as sender, recipient and login user at once. The 10000 ms connection and
     * read timeouts are set on the session properties after getMailSession, so the session already
     * carries the host, port and security settings chosen above. Only EmailException turns into
     * false; other runtime exceptions reach the caller.
     */
    public static boolean EnviaMail(String MAIL,String PASSWORD,String SMTP,Integer PORT,boolean SSL,boolean TLS){
        try{
                HtmlEmail email = new HtmlEmail();
                email.setHostName(SMTP);
                email.setSmtpPort(PORT);
                email.addTo(MAIL);
                email.setFrom(MAIL,Get_Data("SYLENIX","EMPRESA_RAZAO"));
                email.setSSL(SSL);
                email.setTLS(TLS);
                email.setAuthentication(MAIL,PASSWORD);
                email.setDebug(true);
                email.setCharset("UTF-8");
                email.setSubject("Test Mail");
                email.setHtmlMsg("<html><Test!</html>"); 
                Session session = email.getMailSession();
                Properties properties = session.getProperties();
                properties.setProperty("mail.smtp.connectiontimeout", "10000");
                properties.setProperty("mail.smtp.timeout", "10000");
                email.send();
                return true;
         
        } 
                catch (EmailException ex) {
                return false;
        }
     
    }
    
    /**
     * Runs a select of one column from one table and returns the first column of the first row. It
     * returns an empty string when the table has no rows or when the driver or query fails; a
     * failure is also shown in a dialog.
     */
    private static String Get_Data(String table,String colun){
        String info="";
        try {
            Class.forName("org.firebirdsql.jdbc.FBDriver");
            Connection conn = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, Class_Conexao_Banco_de_Dados.usuario, Class_Conexao_Banco_de_Dados.senha);
            try (Statement stmt = conn.createStatement()) {
                try (ResultSet rs = stmt.executeQuery("select " + colun + " from " + table + "")) {
                    if(rs.next()){
                        info=rs.getString(1);
                    }
                }
            }
        } catch (ClassNotFoundException | SQLException ex) {
            JOptionPane.showMessageDialog(null, ex.toString());
        }
        
        return info;
    }
}
