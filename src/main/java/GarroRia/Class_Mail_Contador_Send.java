/*
 * Sends an HTML e-mail with one attachment to one or more recipients, using SMTP settings stored
 * in the database. EnviaMail first calls MailData, which loads the first row of the MAIL table
 * into static fields shared by every instance. It then builds the message, with Get_Data supplying
 * the company name used as sender name and in the subject. The result reports whether sending
 * finished without an EmailException.
 */
package GarroRia;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;

public class Class_Mail_Contador_Send {

    /**
     * MailData refills these on every send. If the MAIL table is empty, they keep the values of an
     * earlier call, or their defaults before any call.
     */
    private static String MAIL;
    private static String PASSWORD;
    private static String SMTP;
    private static Integer PORT;
    private static boolean SSL;
    private static boolean TLS;
    
    public boolean EnviaMail(String destinatario, String zip, String data_inicio, String data_fim) {
        boolean sucesso = false;
        try {
            //Get Mail Data
            MailData();
            // Create the email message
            HtmlEmail email = new HtmlEmail();
            email.setHostName(SMTP);
            email.setSmtpPort(PORT);
            email.setFrom(MAIL, Get_Data("SYLENIX", "EMPRESA_RAZAO"));
            email.setSSL(SSL);
            email.setTLS(TLS);
            email.setAuthentication(MAIL, PASSWORD);
            email.setDebug(false);
            // Recipients are separated by semicolons, so "a@x;b@y" adds two addresses. Split drops
            // trailing empty parts, and the parts are not trimmed.
            String[] st1 = destinatario.split(";");
            for (String st11 : st1) {
                email.addTo(st11);
            }
            email.setCharset("UTF-8");
            email.setSubject("Arquivos da NF-e emitidos no período - Cliente: " + Get_Data("SYLENIX", "EMPRESA_RAZAO") + "");
            email.setHtmlMsg("<html><font family=\"Verdana\"><p><font color=\"#B70D0D\">"
                            + "Este e-mail foi enviado automaticamente, favor não respondê-lo!</font></p><p>"
                            + "Notas emitidas pelo sistema SOFTNOTA, da empresa Empresa Exemplo ME. Acesse nosso site <a href=\"www.softnota.example\">www.softnota.example</a></p>"
                            + "<p><b>Obs.: Os dados contidos neste e-mail são confiáveis e sigilosos.</b></p></font></html>");
            //attachments    
            EmailAttachment attachment = new EmailAttachment();
            attachment.setPath(zip);
            attachment.setDisposition(EmailAttachment.ATTACHMENT);
            // add the attachment
            email.attach(attachment);
            // send the email
            email.send();
            // Set only after send returns. An EmailException is logged and leaves false; other
            // exceptions are not caught here.
            sucesso = true;
        } catch (EmailException ex) {
            Logger.getLogger(Class_Mail_Contador_Send.class.getName()).log(Level.SEVERE, null, ex);
        }
        return sucesso;
    }
    
    /**
     * Builds the SQL by inserting the column and table names directly into it, and returns the
     * first row's first column. An empty table gives an empty string, and so does a database
     * error, which is also shown in a dialog.
     */
    private String Get_Data(String table, String colun) {
        String info = "";
        try {
            Class.forName("org.firebirdsql.jdbc.FBDriver");
            try (Connection conn = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, Class_Conexao_Banco_de_Dados.usuario, Class_Conexao_Banco_de_Dados.senha);  Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery("select " + colun + " from " + table + "")) {
                if (rs.next()) {
                    info = rs.getString(1);
                }
            }            
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return info;
    }
    
    private static void MailData() {
        try {
            Class.forName("org.firebirdsql.jdbc.FBDriver");
            try (Connection conn = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, Class_Conexao_Banco_de_Dados.usuario, Class_Conexao_Banco_de_Dados.senha); Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery("select * from MAIL")) {
                if (rs.next()) {
                    MAIL = rs.getString("EMAIL");
                    PASSWORD = rs.getString("SENHA");
                    SMTP = rs.getString("SMTP");
                    // getInt yields 0 when the port column is SQL null.
                    PORT = rs.getInt("PORTA");
                    // A flag is on only when the column text is exactly SIM. A null column throws
                    // NullPointerException, which this method does not catch.
                    SSL = (rs.getString("SSL").equals("SIM")?true:false);
                    TLS = (rs.getString("TLS").equals("SIM")?true:false);
                }
            }
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
