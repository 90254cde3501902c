/*
 * Copies the XML and PDF files of one issuer's notes into a new dated folder under the server
 * path, and marks each note it handles as sent in the database. Get_Arquivos creates the folder
 * and runs the caller's query. It keeps the rows whose access key holds the issuer CNPJ, copies
 * whichever files exist and calls Update_Enviado for each of those rows. Progress and errors go to
 * the shared static Janela_GarroRia.INFO text, and errors are also shown in a dialog.
 */
package GarroRia;

import RenviTec.Class_Conexao_Banco_de_Dados;

import IxdeTro.Class_Local_Servidor;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

public class Class_Busca_Arquivos {

    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    public boolean Get_Arquivos(String cnpj_emissor, String select_banco, String coluna_chave_acesso,
            String coluna_numero_nota, String pasta_arquivos) {
        // Turns true once any source XML or PDF is found. It stays false when no row matches or no
        // file exists.
        boolean info = false;
        Janela_GarroRia.INFO = "Copiando os arquivos do período...";
        try {
            Class_Local_Servidor local = new Class_Local_Servidor();
            SimpleDateFormat df_ = new SimpleDateFormat("dd_MM_yyyy");
            Calendar c = new GregorianCalendar();
            
            // The folder name joins the issuer CNPJ and today's date as dd_MM_yyyy, so repeated
            // runs on the same day for the same issuer target the same folder.
            File copy = new File(local.Local_Servidor() + pasta_arquivos + "/notas_"+ cnpj_emissor + "_" + df_.format(c.getTime()));
            // A folder left by an earlier run is handed to Class_Remove_Dir and then created again
            // before any copying.
            if (copy.exists()) {
                Class_Remove_Dir remove = new Class_Remove_Dir();
                remove.Remove_Dir(copy);
                copy.mkdir();
            } else {
                copy.mkdir();
            }
            Class.forName(driverName);
            try ( 
                Connection conn = DriverManager.getConnection(databaseURL1, user, password);  
                Statement stmt = conn.createStatement();  
                ResultSet rs = stmt.executeQuery(select_banco)) {
                while (rs.next()) {      
                    // In the 44-digit NF-e access key, characters 6 to 19 (14 in all) hold the
                    // issuer CNPJ. The key must be non-null and at least 20 characters long;
                    // otherwise the runtime exception is not caught here and leaves the method.
                    if (rs.getString(coluna_chave_acesso).substring(6, 20).equals(cnpj_emissor)) {
                        Class_Copy_Archives copy_archives = new Class_Copy_Archives();
                        Class_Copy_PDF copy_pdf = new Class_Copy_PDF();
                        // The XML is located by access key plus the -procNFe.xml suffix and the
                        // PDF by note number, so select_banco must return both columns the caller
                        // names.
                        String origem_xml = local.Local_Servidor() + pasta_arquivos + "/" + rs.getString(coluna_chave_acesso) + "-procNFe.xml";
                        String destino_xml = copy.getPath() + "/" + rs.getString(coluna_chave_acesso) + "-procNFe.xml";
                        String origem_pdf = local.Local_Servidor() + pasta_arquivos + "/" + rs.getString(coluna_numero_nota) + ".pdf";
                        String destino_pdf = copy.getPath() + "/" + rs.getString(coluna_numero_nota) + ".pdf";
                        File file_xml = new File(origem_xml);
                        File file_pdf = new File(origem_pdf);
                        if (file_xml.exists()) {
                            info = true;
                            copy_archives.Copy_Archive(origem_xml, destino_xml);
                        }
                        if (file_pdf.exists()) {
                            info = true;
                            copy_pdf.Copy_PDF(origem_pdf, destino_pdf);
                        } 
                        // Runs for each matching row whether or not either file existed, on its
                        // own connection, while the outer result set is still open.
                        Update_Enviado(rs.getString(coluna_numero_nota));                  
                    }
                }
            } 
           // Reached only after the whole loop ends; a caught database error leaves the error text
           // instead.
           Janela_GarroRia.INFO = "Arquivo " + copy + " criado com sucesso...";
        } catch (ClassNotFoundException | SQLException e) {
            Janela_GarroRia.INFO = "Ocorreu um erro na hora de copiar os arquivos do período...";
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return info;
    }

    private void Update_Enviado(String numero) {
        try {
            Class.forName(driverName);
            try (Connection conn = DriverManager.getConnection(databaseURL1, user, password)) {
                try (PreparedStatement stmt = conn.prepareStatement("UPDATE NFE_SAVE_DADOS SET DADOS_ENVIADA_CONTADOR='S' WHERE DADOS_NUMERO=?")) {
                    stmt.setString(1, numero);
                    stmt.execute();
                }
            }
        }catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
