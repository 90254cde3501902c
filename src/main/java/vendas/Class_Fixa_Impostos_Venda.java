/*
 * Overwrites the fixed sales tax settings (CST, CFOP, and the PIS and COFINS situation codes and
 * values) in FIXA_IMPOSTOS_VENDA through a connection opened by the constructor. Errors are shown
 * in dialogs rather than thrown.
 */
package vendas;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class Class_Fixa_Impostos_Venda {
    private Connection conn = null;
    private Statement stmt = null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Loads the Firebird driver class before asking DriverManager for the connection; either
     * failure gets its own message through show.
     */
    public Class_Fixa_Impostos_Venda(){
        try{
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1,user,password);
            stmt = conn.createStatement();
        }catch(ClassNotFoundException ex){
           show("Classe não foi encontrada: "+ex.getMessage());
        }catch(SQLException ex){
           show("ERRO SQL: "+ex.getMessage());
        }
    }
   
    /**
     * Shows the text with the title "ERRO" but with an information icon.
     */
    public void show(String mensagem){
        JOptionPane.showMessageDialog(null, mensagem,"ERRO",JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * The UPDATE has no WHERE clause, so every row of the table receives the same six values.
     */
    public void UPDATE_TABLE(String cst, String cfop, String st_pis, Double valor_pis, String st_cofins, Double valor_cofins){
        try{
            PreparedStatement ps = conn.prepareStatement("UPDATE FIXA_IMPOSTOS_VENDA SET FIXA_CST=?, FIXA_CFOP=?, FIXA_ST_PIS=?, FIXA_VALOR_PIS=?, FIXA_ST_COFINS=?, FIXA_VALOR_COFINS=?");
            ps.setString(1, String.valueOf(cst));
            ps.setString(2, String.valueOf(cfop));
            ps.setString(3, String.valueOf(st_pis));
            // The Double is bound as its text, e.g. 1.65 becomes "1.65"; a null Double becomes
            // "null".
            ps.setString(4, String.valueOf(valor_pis));
            ps.setString(5, String.valueOf(st_cofins));
            ps.setString(6, String.valueOf(valor_cofins));
            ps.executeUpdate();
        }catch(Exception e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
}
