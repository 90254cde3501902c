/*
 * Writes a boleto number into the NUMERO_BOLETO column of a CONTAS_REC row over JDBC. The
 * constructor opens a Firebird connection and statement that the update method later uses and
 * closes.
 */
package NorvaZo;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

//CLASSE RESPONSAVEL POR SALVAR O NUMERO DO BOLETO NAS CONTAS //
public final class Class_Salva_Numero_Boleto_Divida {
    private  Connection conn=null; 
    private  Statement stmt=null;
         
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName="org.firebirdsql.jdbc.FBDriver";
    
    public Class_Salva_Numero_Boleto_Divida(){
         
         try{
       // Loads the Firebird driver before connecting; any failure is only shown in a dialog,
       // leaving conn null.
       Class.forName(driverName);
       conn = DriverManager.getConnection(databaseURL1, user, password);
       stmt = conn.createStatement();
     }catch(ClassNotFoundException e){
        show("Classe não foi encontrada: " + e.getMessage());
     }catch(SQLException e){
        show("ERRO SQL: " + e.getMessage());
     }          
     }
    
     public void show(String mensagem){
     JOptionPane.showMessageDialog(null, mensagem, "ERRO", JOptionPane.INFORMATION_MESSAGE);
     }
     
     public void Vincula_Boleto_Divida(String id_divida,String numero_boleto){
         // A blank or whitespace-only id skips the update; a null id throws NullPointerException.
         if(!id_divida.trim().isEmpty()){
             try {
                 // The try-with-resources below closes conn after each call, so a later call
                 // reopens it here.
                 if(conn != null && conn.isClosed()){
                     conn = DriverManager.getConnection(databaseURL1, user, password);
                 }
             }catch(SQLException e){
                 JOptionPane.showMessageDialog(null, e.toString());
             }
             // The resources close in reverse order: ps, then stmt, then conn.
             try (Connection c = conn; Statement s = stmt; PreparedStatement ps = c.prepareStatement("UPDATE CONTAS_REC SET NUMERO_BOLETO=? WHERE CODIGO=?")) {
                 
                // Parsing strips leading zeros, so "007" is stored as "7"; non-numeric text throws
                // an uncaught NumberFormatException.
                ps.setString(1, String.valueOf(Integer.parseInt(numero_boleto)));
                ps.setString(2, id_divida);
                ps.executeUpdate();
                
            }catch(SQLException e){
                JOptionPane.showMessageDialog(null, e.toString());
            }             
         }
     }
}
