/*
 * Stores the next document number in the database. The static Menu_Vendas.NFE flag picks between
 * the NFe counter table and the NFCe counter table. The constructor opens the connection that
 * Update uses.
 */
package nfe;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import vendas.Menu_Vendas;

public final class Class_Atualiza_Numero_NFE { 
    
    private Connection conn =null;
    private Statement stmt=null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;   
    String user = Class_Conexao_Banco_de_Dados.usuario; 
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver"; 
    
    public Class_Atualiza_Numero_NFE() {
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);        
            stmt = conn.createStatement();
        }
        catch ( ClassNotFoundException ex ) {
        
            show("Classe não foi encontrada: "+ex.getMessage());
        }
        catch ( SQLException ex ) {
            
            show("ERRO SQL: "+ex.getMessage());
        }
    }
    
    public void show(String mensagem){
        JOptionPane.showMessageDialog(null,mensagem,"ERRO",JOptionPane.INFORMATION_MESSAGE);
    }
    
    
    
    /**
     * The statement has no WHERE clause, so it sets the number on every row of the chosen table.
     * SQL errors are shown in a dialog and the number is left unchanged.
     */
    public void Update(String novonumero){
        String sql="";
        if(Menu_Vendas.NFE==true){
         sql="UPDATE NFE_NUMERO SET NUMERO=?";
        }
        else{
          sql="UPDATE NFCE_NUMERO SET NUMERO_NFCE=?";  
        }
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, novonumero);
            ps.executeUpdate();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null,ex.toString());
        }
    }

    
}
