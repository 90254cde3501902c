/*
 * Reads the APTA_REPOSICAO flag from the table MSGM_GID and returns "S" or "N". The constructor
 * loads the Firebird driver and connects with the shared credentials. Apta_Reposicao queries, then
 * closes everything in finally.
 */
package Configuracoes;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Class_Msgm_Apta_Reposicao {
    private Connection conn = null;
    private Statement  stmt = null; 
        
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    public Class_Msgm_Apta_Reposicao (){
         
        try {            
            Class.forName(driverName);                
            conn = DriverManager.getConnection(databaseURL1, user, password);         
            stmt = conn.createStatement();           
        } catch (ClassNotFoundException | SQLException  e) {
            JOptionPane.showMessageDialog(null,e.toString());
        }    
    }
    
    public String Apta_Reposicao(){  
        String info = "N";
        ResultSet rs = null;
        try { 
            
        // Reopening is needed because the previous call closed the connection in finally; a null
        // connection from a failed constructor instead throws on the query and ends in the dialog
        // with N.
        if (conn != null && conn.isClosed()) {
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        }
        rs = stmt.executeQuery("SELECT * FROM MSGM_GID");        
        if (rs.next()) {
            // Only the first row is read. An "S" there gives S; any other value, no rows, or an
            // exception leaves N.
            if(rs.getString("APTA_REPOSICAO").equals("S")){
                 info = "S";
            }
        } 
        } catch (Exception e) {
        JOptionPane.showMessageDialog(null, e.toString());
        } finally {
            try { if (rs != null) rs.close(); } catch (SQLException e) { }
            try { if (stmt != null) stmt.close(); } catch (SQLException e) { }
            try { if (conn != null) conn.close(); } catch (SQLException e) { }
        }
        return info;
    }
}
