/*
 * Stores a receipt sale in two steps over the one connection opened by the constructor.
 * Salva_Inf_Venda_Cupom inserts the sale header and keeps the id returned by the insert in
 * Id_Venda. Each later Salva_Prod_Venda_Cupom call on the same instance inserts one item row
 * carrying that id. Both methods show a dialog and return false on any exception.
 */
package CybeNor;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

//SALVA A VENDA DO CUPOM FISCAL (VEND_CUP_INF) E SEUS PRODUTOS (VEND_CUP_PROD)
public class Class_Salva_Venda_Cupom {

    private Connection conn = null;
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    //ID DA ULTIMA VENDA SALVA
    private Integer Id_Venda = null;

    public Class_Salva_Venda_Cupom() {
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL, user, password);
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, "ERRO DE CONEXÃO: " + e.getMessage());
        }
    }

    public boolean Salva_Inf_Venda_Cupom(String nome, String cpf, String forma_pagamento, String vendedor, Double total) {
        // RETURNING makes the INSERT yield the new VEND_CUP_INF_ID as a one-row result, which is
        // why executeQuery is used instead of executeUpdate.
        try (PreparedStatement stm = conn.prepareStatement("INSERT INTO VEND_CUP_INF (VEND_CUP_INF_VAL_TOT, VEND_CUP_INF_CLI, "
                + "VEND_CUP_INF_VENDEDOR, VEND_CUP_INF_FORM_PAY, VEND_CUP_INF_CLI_CPF) VALUES (?,?,?,?,?) RETURNING VEND_CUP_INF_ID")) {
            stm.setDouble(1, total);
            stm.setString(2, nome);
            stm.setString(3, vendedor);
            stm.setString(4, forma_pagamento);
            stm.setString(5, cpf);
            try (ResultSet rs = stm.executeQuery()) {
                rs.next();
                Id_Venda = rs.getInt(1);
            }
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "ERRO AO SALVAR A VENDA: " + e.getMessage());
            return false;
        }
    }

    public boolean Salva_Prod_Venda_Cupom(String codigo, String descricao, String unidade, Double quantidade, Double valor_unitario, Double sub_total) {
        try (PreparedStatement stm = conn.prepareStatement("INSERT INTO VEND_CUP_PROD (VEND_CUP_PROD_DESC, VEND_CUP_PROD_UN, "
                + "VEND_CUP_PROD_ID_VENDA, VEND_CUP_PROD_QNT, VEND_CUP_PROD_SUBT, VEND_CUP_PROD_VAL, VEND_CUP_PROD_COD_PROD) VALUES (?,?,?,?,?,?,?)")) {
            stm.setString(1, descricao);
            stm.setString(2, unidade);
            // Id_Venda holds the id saved by the last successful Salva_Inf_Venda_Cupom on this
            // instance; before any such call it is still null.
            stm.setObject(3, Id_Venda);
            stm.setDouble(4, quantidade);
            // Placeholder order differs from the parameter list. Position 5 is VEND_CUP_PROD_SUBT
            // and takes sub_total; position 6 is VEND_CUP_PROD_VAL and takes valor_unitario.
            stm.setDouble(5, sub_total);
            stm.setDouble(6, valor_unitario);
            stm.setString(7, codigo);
            stm.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "ERRO AO SALVAR O PRODUTO DA VENDA: " + e.getMessage());
            return false;
        }
    }
}
