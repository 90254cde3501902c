/*
 * Looks up clients by a fragment of their name, ignoring case, and returns the open ResultSet of
 * each search. The constructor opens the connection on which all three methods prepare their
 * queries. procuraClienteReceber searches CLIENTES alone, while procuraClientePagar and
 * procuraFantasiaPagar join CONTAS_PAGAR and match on the name or the trade name. An SQLException
 * is swallowed and null returned, so callers must check for null.
 */
package Financeiro;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class Class_Procurar_Cliente {

     private Connection conn = null;
    private Statement stmt = null;
    String databaseURL1 = RenviTec.Class_Conexao_Banco_de_Dados.local;
    String user = RenviTec.Class_Conexao_Banco_de_Dados.usuario;
    String password = RenviTec.Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    public Class_Procurar_Cliente() {
        
            try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException e) {
            show("Classe não foi encontrada: " + e.getMessage());
        } catch (SQLException e) {

            show("ERRO SQL: " + e.getMessage());

        }
    }

    public void show(String mensagem) {
        JOptionPane.showMessageDialog(null, mensagem, "ERRO", JOptionPane.INFORMATION_MESSAGE);
    }

    public ResultSet procuraClienteReceber(String nome) {
         String sql = "SELECT * FROM CLIENTES WHERE UPPER(CLIENTE_NOME) LIKE UPPER(?)";
        ResultSet rs = null;
        try {
            
            PreparedStatement pst = conn.prepareStatement(sql);
            // Wrapping the text in % matches it anywhere, e.g. "silva" finds "Maria Silva"; any %
            // or _ in the input act as LIKE wildcards too.
            pst.setString(1, "%" + nome + "%");
            rs = pst.executeQuery();
            
        } catch (SQLException e) {
        }
        return rs;
    }
    
    /**
     * Returns one row per CONTAS_PAGAR entry, so a client with three entries appears three times.
     */
    public ResultSet procuraClientePagar(String nome) {
         String sql = "SELECT * FROM CONTAS_PAGAR INNER JOIN CLIENTES ON CONTAS_PAGAR.ID_CLIENTE = CLIENTES.CLIENTE_ID WHERE UPPER(CLIENTE_NOME) LIKE UPPER(?)";
        ResultSet rs = null;
        try {           
            PreparedStatement pst = conn.prepareStatement(sql);
            pst.setString(1, "%" + nome + "%");
            rs = pst.executeQuery();           
        } catch (SQLException e) {
        }
        return rs;
    }
    
    /**
     * Same join as procuraClientePagar, but matched on CLIENTE_NOME_FANTASIA.
     */
    public ResultSet procuraFantasiaPagar(String nome) {
         String sql = "SELECT * FROM CONTAS_PAGAR INNER JOIN CLIENTES ON CONTAS_PAGAR.ID_CLIENTE = CLIENTES.CLIENTE_ID WHERE UPPER(CLIENTE_NOME_FANTASIA) LIKE UPPER(?)";
        ResultSet rs = null;
        try {           
            PreparedStatement pst = conn.prepareStatement(sql);
            pst.setString(1, "%" + nome + "%");
            rs = pst.executeQuery();           
        } catch (SQLException e) {
        }
        return rs;
    }
    

}
