/*
 * Stores one installment receipt in HIST_RECEB_DIVIDA. After that insert, it hands the net amount
 * to Class_Fluxo_Caixa under the name CAIXA_CONTAS_RECEBIDAS. The instance opens its connection in
 * the constructor from Class_Conexao_Banco_de_Dados, and historicoreceber is the only method that
 * queries it. SQL errors are shown in a dialog and printed.
 */
package Financeiro;

import Caixa.Class_Fluxo_Caixa;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class Class_Historico_de_Recebimentos {
    private Connection conn = null;
    private Statement stmt = null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    public Class_Historico_de_Recebimentos() {
        // If the driver or the connection fails, a dialog appears and construction finishes with
        // conn still null.
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException e) {
            show("Classe não foi encontrada: " + e.getMessage());
            e.printStackTrace();
        } catch (SQLException e) {
            show("ERRO SQL: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void show(String mensagem) {
        JOptionPane.showMessageDialog(null, mensagem, "ERRO", 1);
    }

    public boolean historicoreceber(String codDiv, String codParc, String valor, Double valor_liquido, String data, String formaPag, String desc, String codCli) {
        boolean sucesso = false;
        String sql = "INSERT INTO HIST_RECEB_DIVIDA(ID_DIVIDA,ID_PARCELA,VALOR,VALOR_LIQUIDO,DATA_PAGAMENTO,FORMA_PAG,DESCRICAO,ID_CLIENTE)"
                + "VALUES (?,?,?,?,?,?,?,?)";
        // The gross valor is bound as received. valor_liquido is turned into text by
        // String.valueOf, so 120.0 is stored as "120.0" and null as "null".
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, codDiv);
            ps.setString(2, codParc);
            ps.setString(3, valor);
            ps.setString(4, String.valueOf(valor_liquido));
            ps.setString(5, data);
            ps.setString(6, formaPag);
            ps.setString(7, desc);
            ps.setString(8, codCli);
            ps.execute();
              // Runs only when execute did not throw, so the cash entry follows a stored history
              // row. Each call builds its own Class_Fluxo_Caixa.
              Class_Fluxo_Caixa caixa = new Class_Fluxo_Caixa();
            caixa.Salva_Valores_Caixa("CAIXA_CONTAS_RECEBIDAS", valor_liquido);
            // The method returns true only when the insert and the cash call both completed.
            sucesso = true;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex.toString());
            ex.printStackTrace();
        }
        return sucesso;
    }
}
