/*
 * Fetches print options from the first row of OPCOES_IMPRESSAO: Opcoes_Impressao returns the
 * IMPRESSAO_TIPO column and Impressao_PDF returns IMPRESSAO_PDF. Each call loads the Firebird
 * driver and opens its own connection, statement and result set in try-with-resources, so they are
 * closed on exit and nothing is kept between calls. The two methods can be called in any order.
 */
package Configuracoes;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Class_Opcoes_Impressao {
        
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    
    public String Opcoes_Impressao(){  
        String info = "";
        try { 
            //INICIA CONEXÃO
            Class.forName(driverName);
            
            try (Connection conn = DriverManager.getConnection(databaseURL, user, password)) {
                
                try (Statement stmt = conn.createStatement()) { 
            
        try (ResultSet rs = stmt.executeQuery("SELECT * FROM OPCOES_IMPRESSAO")) {        
        // With an empty table info stays the empty string; a driver or SQL error shows a dialog
        // and also returns the empty string.
        if (rs.next()) {
           info = rs.getString("IMPRESSAO_TIPO");
        }
        }
                }
        }
        } catch (ClassNotFoundException | SQLException e) {
        JOptionPane.showMessageDialog(null, e.toString());
        }
        return info;
    }
    
    public String Impressao_PDF(){  
        String info = "";
        try {
            //ABRE CONEXÃO 
            Class.forName(driverName);            
            try (Connection conn = DriverManager.getConnection(databaseURL, user, password)) {                
                try (Statement stmt = conn.createStatement()) {     
            try (ResultSet rs = stmt.executeQuery("SELECT * FROM OPCOES_IMPRESSAO")) {        
            if (rs.next()) {
            // The stored text is returned unchanged rather than mapped to S or N, following the
            // same first-row rule as Opcoes_Impressao.
            info = rs.getString("IMPRESSAO_PDF");
        }
            }
    }
            }
        } catch (ClassNotFoundException | SQLException e) {
        JOptionPane.showMessageDialog(null, e.toString());
        }
        return info;
    }  
}
