/*
 * Inserts and updates rows of CONTAS_BANCARIAS_BOLETOS over one Firebird connection opened in the
 * constructor. Both write methods return without a word when that connection could not be opened,
 * bind every value as text, and report either success or the SQL error in a dialog.
 */
package NorvaZo;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class Class_Contas_Bancarias_Boletos {

    /**
     * Stays null when the constructor fails; the write methods check this before using it.
     */
    private Connection conn = null;
    private Statement stmt = null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName="org.firebirdsql.jdbc.FBDriver";
    
    public Class_Contas_Bancarias_Boletos(){
        try {
            // Loads the driver class so DriverManager can open the Firebird URL.
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException e) {
            show ("Classe não foi encontrada: " + e.getMessage());
        } catch (SQLException e) {
              show ("ERRO SQL: " + e.getMessage());
        }
    }
    
    /**
     * Shows the message as an information dialog with the title "ERRO".
     */
    public void show(String mensagem){
    JOptionPane.showMessageDialog(null, mensagem,"ERRO",JOptionPane.INFORMATION_MESSAGE);
    }  
    
    public void Cadastrar_Conta_Boletos(String nome_banco, String numero_agencia, String numero_conta, String codigo_cedente, String digito_verificador, String numero_range, String cnpj, String titular, String posto_agencia, String numero_convenio, String variacao){
        String sql = "INSERT INTO CONTAS_BANCARIAS_BOLETOS (NOME_BANCO,NUMERO_AGENCIA,NUMERO_CONTA,CODIGO_CEDENTE,DIGITO_VERIFICADOR,NUMERO_RANGE,CNPJ,TITULAR,POSTO_AGENCIA,NUMERO_CONVENIO, VARIACAO) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
        // No connection means nothing is written and no message is shown.
        if (conn == null) { return; }
        try{
            PreparedStatement ps = conn.prepareStatement(sql);
            // The order must match the eleven columns listed in the INSERT.
            Object[] valores = {nome_banco, numero_agencia, numero_conta, codigo_cedente, digito_verificador, numero_range, cnpj, titular, posto_agencia, numero_convenio, variacao};
            for(int i = 0; i < valores.length; i++){
                ps.setString(i + 1, String.valueOf(valores[i]));
            }
            ps.execute();
            JOptionPane.showMessageDialog(null,"Registro inserido com sucesso!");
        } catch (SQLException e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * Updates every column except VARIACAO, which only the insert sets.
     */
    public void Atualizar_Conta_Boletos(String id, String nome_banco, String numero_agencia, String numero_conta, String codigo_cedente, String digito_verificador, String numero_range, String cnpj, String titular, String posto_agencia, String numero_convenio){
        String sql = "UPDATE CONTAS_BANCARIAS_BOLETOS SET NOME_BANCO=?, NUMERO_AGENCIA=?, NUMERO_CONTA=?, CODIGO_CEDENTE=?, DIGITO_VERIFICADOR=?, NUMERO_RANGE=?, CNPJ=?, TITULAR=?, POSTO_AGENCIA=?, NUMERO_CONVENIO=? WHERE ID=?";
        if (conn == null) { return; }
        try{
            PreparedStatement ps = conn.prepareStatement(sql);
            // id comes last to fill the WHERE ID placeholder, and is sent as text like the other
            // values.
            Object[] valores = {nome_banco, numero_agencia, numero_conta, codigo_cedente, digito_verificador, numero_range, cnpj, titular, posto_agencia, numero_convenio, id};
            for(int i = 0; i < valores.length; i++){
                ps.setString(i + 1, String.valueOf(valores[i]));
            }
            // If no row has that ID nothing changes, yet the success message still appears.
            ps.executeUpdate();
            JOptionPane.showMessageDialog(null,"Registro atualizado com sucesso!");
        } catch (SQLException e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
}
