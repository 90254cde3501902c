/*
 * Opens its own database connection when constructed, then rewrites one CHEQUES row per call to
 * Atualiza_Cheques, matching the row by CHEQ_ID. SQL errors do not reach the caller. The
 * constructor and the update report them in message dialogs, and the update returns false instead.
 */
package Cheques;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.swing.JOptionPane;

//GRAVA AS ALTERACOES DE UM CHEQUE CADASTRADO (TABELA CHEQUES)
public final class Class_Salva_Cheques {
    private Connection conn = null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    /**
     * Loads the JDBC driver class named in driverName, then connects with the shared URL, user and
     * password from Class_Conexao_Banco_de_Dados. A failure only shows a dialog, so the object is
     * still built, with conn left null.
     */
    public Class_Salva_Cheques() {
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
        } catch (ClassNotFoundException e) {
            show("Classe não foi encontrada: " + e.getMessage());
        } catch (SQLException e) {
            show("ERRO SQL: " + e.getMessage());
        }
    }

    public void show(String mensagem) {
        // The last argument, 1, is JOptionPane.INFORMATION_MESSAGE, so the box shows the
        // information icon while its title reads ERRO.
        JOptionPane.showMessageDialog(null, mensagem, "ERRO ", 1);
    }

    //VENCIMENTO NO FORMATO dd.MM.yyyy
    public boolean Atualiza_Cheques(Integer id, Integer recebido, String idCliente, String responsavel, String banco, String numero, String vencimento, Double valor) {
        String sql = "UPDATE CHEQUES SET CHEQ_RECEBIDO=?, CHEQ_COD_CLIENTE=?, CHEQ_RESPONSAVEL=?, CHEQ_BANCO=?, "
                + "CHEQ_NUMERO=?, CHEQ_VENCIMENTO=?, CHEQ_VALOR=? WHERE CHEQ_ID=?";

        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, recebido);
            ps.setString(2, idCliente);
            ps.setString(3, responsavel);
            ps.setString(4, banco);
            ps.setString(5, numero);
            // vencimento must follow dd.MM.yyyy, with dots between day, month and year. Text in
            // any other form makes LocalDate.parse throw DateTimeParseException, which the
            // SQLException handler below does not catch.
            ps.setDate(6, java.sql.Date.valueOf(LocalDate.parse(vencimento, DateTimeFormatter.ofPattern("dd.MM.yyyy"))));
            ps.setDouble(7, valor);
            ps.setInt(8, id);
            ps.executeUpdate();
            // true only means the statement ran: a CHEQ_ID with no matching row updates zero rows
            // and still returns true.
            return true;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "ERRO AO ATUALIZAR CHEQUE! " + ex.getMessage());
            return false;
        }
    }
}
