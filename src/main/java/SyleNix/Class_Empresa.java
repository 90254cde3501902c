/*
 * Keeps the company registration data in the SYLENIX table. The constructor opens one Firebird
 * connection held in the conn field, and inserir and atualizar both prepare their statements on
 * it, writing the same fourteen text columns in the same order. Success and SQL errors are
 * reported in Swing dialogs, so neither method returns a result or throws.
 */
package SyleNix;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class Class_Empresa {

    private Connection conn = null;
    private  Statement  stmt = null; 

    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    /**
     * If the driver or the connection fails, only a message is shown and conn stays null, while
     * inserir and atualizar need a non-null conn.
     */
    public Class_Empresa() {

        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();

        } catch (ClassNotFoundException e) {

            this.show( "Classe não foi encontrada: " + e.getMessage());

        } catch (SQLException e) {

            this.show( "ERRO SQL: " + e.getMessage());
        }
    }
   
    /**
     * Uses the title ERRO with the information icon, whatever the message.
     */
    public void show(String mensagem){
        JOptionPane.showMessageDialog(null, mensagem, "ERRO",  JOptionPane.INFORMATION_MESSAGE);
    }


    public void inserir(String razao, String fantasia, String ende, String cidade, String num, String est,
            String cnpj, String fone, String ie, String bairro, String cep, String ibge, String complemento, String cst) {
        String sql = "INSERT INTO SYLENIX "
                + "(EMPRESA_RAZAO,EMPRESA_FANTASIA,EMPRESA_LOGRADOURO,EMPRESA_CIDADE,EMPRESA_NUMERO,EMPRESA_ESTADO,"
                + "EMPRESA_CNPJ,EMPRESA_FONE,EMPRESA_IE,EMPRESA_BAIRRO,EMPRESA_CEP,EMPRESA_IBGE,"
                + "EMPRESA_COMPLEMENTO,EMPRESA_CST) "
                + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            // The array order must match the column list above, because each placeholder index is
            // the array position plus one, and JDBC parameters start at 1.
            String[] valores = {razao, fantasia, ende, cidade, num, est, cnpj, fone, ie, bairro, cep, ibge, complemento, cst};
            for (int i = 0; i < valores.length; i++) {
                ps.setString(i + 1, valores[i]);
            }
            ps.executeUpdate();
            JOptionPane.showMessageDialog(null, "DADOS DA EMPRESA CONFIGURADOS COM SUCESSO!");
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    public void atualizar(String razao, String fantasia, String ende, String cidade, String num, String est,
            String cnpj, String fone, String ie, String bairro, String cep, String ibge, String complemento, String cst) {
        // With no WHERE clause, the update sets these columns on every row of SYLENIX.
        String sql = "UPDATE SYLENIX SET EMPRESA_RAZAO=?,EMPRESA_FANTASIA=?,"
                + "EMPRESA_LOGRADOURO=?,EMPRESA_CIDADE=?,EMPRESA_NUMERO=?,"
                + "EMPRESA_ESTADO=?,EMPRESA_CNPJ=?,EMPRESA_FONE=?,EMPRESA_IE=?,"
                + "EMPRESA_BAIRRO=?,EMPRESA_CEP=?,EMPRESA_IBGE=?,"
                + "EMPRESA_COMPLEMENTO=?,EMPRESA_CST=?";
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            String[] valores = {razao, fantasia, ende, cidade, num, est, cnpj, fone, ie, bairro, cep, ibge, complemento, cst};
            for (int i = 0; i < valores.length; i++) {
                ps.setString(i + 1, valores[i]);
            }
            ps.executeUpdate();
            // The updated row count is not checked, so this message also appears when the table is
            // empty and nothing changed.
            JOptionPane.showMessageDialog(null, "DADOS ATUALIZADO COM SUCESSO!");
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
