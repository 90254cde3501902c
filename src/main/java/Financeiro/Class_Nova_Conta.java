/*
 * Inserts and edits rows of CONTAS_RECEBER and CONTAS_PAGAR. Insere_Receber and Insere_Pagar each
 * add one row per call, and Insere_Receber also stores NUMERO_NFE and CHAVE_NFE. Atualiza_Receber
 * and Atualiza_Pagar rewrite the description, value, due date and reason of an existing row. Every
 * value, including the Integer id, is bound as a string. Each instance keeps the connection opened
 * in its constructor from Class_Conexao_Banco_de_Dados. Failures show a dialog, and the void
 * methods give the caller no other signal.
 */
package Financeiro;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class Class_Nova_Conta {
    private Connection conn = null;
    private Statement stmt = null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    public Class_Nova_Conta()
    {
        // A failed driver load or connection is only shown in a dialog, and conn stays null.
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1,user,password);
            stmt = conn.createStatement();
        }catch(ClassNotFoundException e)
        {
            show("Classe não foi encontrada: "+e.getMessage());
        }catch(SQLException e){
            show("ERRO SQL: "+e.getMessage());
        }
    }
    
    public void show(String mensagem)
    { 
        JOptionPane.showMessageDialog(null, mensagem, "ERRO ", 1);
    }
    
    public void Insere_Receber(String parcela,String codClient,String dataDiv,String valor,Integer id_div, String vencimento, String motivo, String descricao, String chave, String numero)
    {
        // Bindings follow the column list, not the signature: vencimento fills slot 7 and parcela
        // slot 8, then numero goes to NUMERO_NFE and chave to CHAVE_NFE. The last two are the
        // reverse of their order in the parameters.
        String sql = "INSERT INTO CONTAS_RECEBER(ID_CLIENTE,DATA_DIVIDA,VALOR,ID_DIVIDA,MOTIVO,DESCRICAO,DATA_VENCIMENTO,PARCELA,NUMERO_NFE,CHAVE_NFE)VALUES"
               + "(?,?,?,?,?,?,?,?,?,?)";
        
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, codClient);
            ps.setString(2, dataDiv);
            ps.setString(3, valor);
            // String.valueOf turns id_div 42 into "42", and a null id_div into the text "null"
            // rather than an SQL NULL.
            ps.setString(4, String.valueOf(id_div));
            ps.setString(5, motivo);
            ps.setString(6, descricao);
            ps.setString(7, vencimento);
            ps.setString(8, parcela);
            ps.setString(9, numero);
            ps.setString(10, chave);
            ps.execute();
        } catch (SQLException ex) {
            // Nothing is returned, so the caller cannot tell a failed insert from a successful
            // one; only the dialog shows the error.
            JOptionPane.showMessageDialog(null, "ERRO AO ADICIONAR NOVA DIVIDA! " + ex.getMessage());
            
        }    
    }
    
    public void Insere_Pagar(String parcela,String codClient,String dataDiv,String valor,Integer id_div, String vencimento, String motivo, String descricao)
    {
        
        // This has the same layout as Insere_Receber without the two NFE columns. id_div goes to
        // ID_DIVIDA, and vencimento and parcela fill slots 7 and 8.
        String sql = "INSERT INTO CONTAS_PAGAR(ID_CLIENTE,DATA_DIVIDA,VALOR,ID_DIVIDA,MOTIVO,DESCRICAO,DATA_VENCIMENTO,PARCELA)VALUES"
               + "(?,?,?,?,?,?,?,?)";
        
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, codClient);
            ps.setString(2, dataDiv);
            ps.setString(3, valor);
            ps.setString(4, String.valueOf(id_div));
            ps.setString(5, motivo);
            ps.setString(6, descricao);
            ps.setString(7, vencimento);
            ps.setString(8, parcela);
            ps.execute();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "ERRO AO ADICIONAR NOVA DIVIDA!" + ex.getMessage());
           
        } 
    }
    
    public void Atualiza_Receber(String Venc, String Valor, Integer id_Div, String Motivo, String Descricao)
    {
        // The row is matched on ID, while the insert methods put id_div into ID_DIVIDA, so the
        // caller must pass the row's own ID. An ID that matches nothing updates no row and shows
        // no message.
        String sql = "UPDATE CONTAS_RECEBER SET DESCRICAO=?, VALOR=?, DATA_VENCIMENTO=?, MOTIVO=? "
                + "WHERE ID=?";
        
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, Descricao);
            ps.setString(2, Valor);
            ps.setString(3, Venc);
            ps.setString(4, Motivo);
            ps.setString(5, String.valueOf(id_Div));
            ps.executeUpdate();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "ERRO AO ATUALIZAR DIVIDA! " + ex.getMessage());
        } 
    }
    
   public void Atualiza_Pagar(String dataVenc, String valor, Integer id_div, String motivo, String descricao)
    {
        // This mirrors Atualiza_Receber for CONTAS_PAGAR. Values are bound as DESCRICAO, VALOR,
        // DATA_VENCIMENTO, MOTIVO and then the ID filter, which is not the parameter order. A
        // missing ID changes nothing silently.
        String sql = "UPDATE CONTAS_PAGAR SET DESCRICAO=?, VALOR=?, DATA_VENCIMENTO=?, MOTIVO=? "
                + "WHERE ID=?";
        
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, descricao);
            ps.setString(2, valor);
            ps.setString(3, dataVenc);
            ps.setString(4, motivo);
            ps.setString(5, String.valueOf(id_div));
            ps.executeUpdate();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "ERRO AO ATUALIZAR DIVIDA! " + ex.getMessage());
        } 
    } 
}
