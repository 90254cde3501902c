/*
 * Adds an installment amount back onto a CONTAS_PAGAR debt and keeps the related tables in step.
 * EstornaDivida reads the debt's current VALOR and hands it to RepoeContas_Rec, which adds the
 * installment and writes the sum back. ExcluiHistorico deletes the installment's HIST_PAG_DIVIDA
 * rows, and InsereEstorno records the event in ESTORNO_PAGAS. These public methods do not call
 * each other, so the caller sets their order. All of them share one connection opened in the
 * constructor and report SQL failures in a dialog.
 */
package Financeiro;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.awt.HeadlessException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class Class_Estorno_Contas_Pagas {
    private Connection conn = null;
    private Statement stmt = null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    public Class_Estorno_Contas_Pagas()
    {
        // If loading the driver or connecting fails, only a dialog appears and conn remains null.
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
        JOptionPane.showMessageDialog(null, mensagem, "ERRO", 1);
    }
     
    public void EstornaDivida(String codigo, String parcela)
    {
        ResultSet rs;
        // The loop keeps the VALOR of the last matching row. With no match, or when the query
        // throws, total stays null, and RepoeContas_Rec is still called with that null.
        String sql = "SELECT * FROM CONTAS_PAGAR WHERE ID=?";
        String total = null;
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, codigo);
            rs = ps.executeQuery();
            while(rs.next())
            {
                total = rs.getString("VALOR");
            }
            
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex.toString());
            
        }
        RepoeContas_Rec(parcela, codigo, total);
    }
    
    private void RepoeContas_Rec(String parcela, String codigo, String total)
    {
        // A null parcela skips the update and the success dialog.
        if(parcela != null)
        {
            // Commas are turned into dots before parsing, so a total of "100,50" plus a parcela of
            // "20,25" gives 120.75. A null total throws NullPointerException, and text like
            // "1.234,56" throws NumberFormatException; neither is caught here.
            Double tot = Double.parseDouble(total.replace(",", ".")) + Double.parseDouble(parcela.replace(",", "."));
            String sql = "UPDATE CONTAS_PAGAR SET VALOR=? "
                    + "WHERE ID=?";
            try (PreparedStatement ps = conn.prepareStatement(sql)) {
                // String.format uses the default locale and may print a comma as the decimal
                // separator. The replace turns "120,75" into "120.75" before it is stored.
                ps.setString(1, String.format("%.02f", tot).replace(",", "."));
                ps.setString(2, codigo);
                ps.executeUpdate();
                JOptionPane.showMessageDialog(null, "Dívida nº "+codigo+ " estornada com sucesso!");
            } catch (SQLException | HeadlessException ex ) {
                JOptionPane.showMessageDialog(null, ex.toString());                
            }
        }
    }
    
    public void ExcluiHistorico(String CodParc)
    {
        // Removes every history row for the installment. An unknown ID deletes nothing and raises
        // no error.
        String sql = "DELETE FROM HIST_PAG_DIVIDA WHERE ID_PARCELA=?";
        
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, CodParc);
            ps.executeUpdate();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex.toString());
            
        }
    }
    
    public void InsereEstorno(String idDiv,String idParc,String idClient,String data,String valor,String descricao, String motivEstorno, String formapag)
    {
        
        // Values are bound in column order, not parameter order: formapag goes to FORMA_PAG in
        // slot 7, and motivEstorno goes to MOTIVO_ESTORNO in slot 8.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO ESTORNO_PAGAS (ID_DIVIDA,ID_PARCELA,ID_CLIENTE,DATA_ESTORNO,VALOR,DESCRICAO,FORMA_PAG,MOTIVO_ESTORNO) "
                    + "VALUES (?,?,?,?,?,?,?,?)")) {
            ps.setString(1, idDiv);
            ps.setString(2, idParc);
            ps.setString(3, idClient);
            ps.setString(4, data);
            ps.setString(5, valor);
            ps.setString(6, descricao);
            ps.setString(7, formapag);
            ps.setString(8, motivEstorno);
            ps.execute();
        }catch(SQLException e)
        {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        
    }
    
}
