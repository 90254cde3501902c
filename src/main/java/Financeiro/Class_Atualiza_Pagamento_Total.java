/*
 * Updates the VALOR column of one CONTAS_PAGAR row, chosen by its ID, through either of two public
 * methods that run the same parameterized UPDATE and return a boolean. Each instance opens its own
 * JDBC connection to the Firebird database in the constructor, using the URL and credentials held
 * in Class_Conexao_Banco_de_Dados. Every later call prepares its statement on that one connection.
 * Errors are shown in Swing dialogs and printed, not thrown.
 */
package Financeiro;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class Class_Atualiza_Pagamento_Total {
    private Connection conn = null;
    private Statement stmt = null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    public Class_Atualiza_Pagamento_Total()
    {
        // The driver class is loaded before getConnection is called. If loading or connecting
        // fails, a dialog is shown and the constructor still returns normally, with conn left null
        // for later calls.
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1,user,password);
            stmt = conn.createStatement();
        }catch(ClassNotFoundException e)
        {
            show("Classe não foi encontrada: "+e.getMessage());
            e.printStackTrace();
        }catch(SQLException e){
            show("ERRO SQL: "+e.getMessage());
            e.printStackTrace();
        }
    }
     public void show(String mensagem)
    {
        JOptionPane.showMessageDialog(null, mensagem, "ERRO", 1);
    }
     
     public boolean atualizaValor(String cod, String valor_atualizado)
     {
         // Returns true once executeUpdate finishes without an SQLException, even when no row has
         // that ID, because the update count is not checked. Both values are bound as strings and
         // converted by the database.
         boolean sucesso = false;
         String sql = "UPDATE CONTAS_PAGAR SET VALOR=? WHERE ID=?";
       
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, valor_atualizado);
            ps.setString(2, cod);
            ps.executeUpdate();
            sucesso=true;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null,ex.toString());
            ex.printStackTrace();
        }
         return sucesso;
     }
     
     public boolean Atualiza_Valor_Divida(String codigo, String valor)
    {
        boolean sucesso = false;
        String sql = "UPDATE CONTAS_PAGAR SET VALOR=? WHERE ID=?";
         try (PreparedStatement ps = conn.prepareStatement(sql)) {
             ps.setString(1, valor);
             ps.setString(2, codigo);
             ps.executeUpdate();
             sucesso=true;
         } catch (SQLException ex) {
             JOptionPane.showMessageDialog(null,ex.toString());
             ex.printStackTrace();
         }
         return sucesso;
    }
}
