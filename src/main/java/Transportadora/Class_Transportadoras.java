/*
 * Inserts, updates and deletes rows of the TRANSPORTADORAS table over one Firebird JDBC connection
 * that the constructor opens and close() releases. Every method reports errors in a Swing dialog
 * instead of throwing, and returns false when the statement did not run. Use it in
 * try-with-resources so close() runs once the calls are done.
 */
package Transportadora;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Class_Transportadoras implements AutoCloseable {
    private Connection conn = null;
    
    //Variaveis de Conexão
    private Statement stmt = null;
    
    /**
     * The URL and credentials come from the shared static settings in
     * Class_Conexao_Banco_de_Dados.
     */
    String databaseURL1 =  Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    /**
     * If the driver or the connection fails, only a dialog is shown and conn stays null, so later
     * calls fail inside their catch blocks and return false.
     */
    public Class_Transportadoras(){
        try {//Tenta Conectar
               Class.forName(driverName);               
               this.conn = DriverManager.getConnection(databaseURL1,user,password);
               this.stmt = this.conn.createStatement();
         } catch (ClassNotFoundException | SQLException e) {//Captura a Exeção e joga para a caixa de dialogo
               JOptionPane.showMessageDialog(null, e.toString());
         } 
    }
    
    public boolean Insert_Transportadora(String razao, String fantasia, String cpf, String ie, String cidade, String cep, String uf, String logradouro, String bairro, String numero, String complemento, String fone, String mail){
        boolean sucess = false;
        try(PreparedStatement ps = this.conn.prepareStatement("INSERT INTO TRANSPORTADORAS(TRANS_RAZAO,TRANS_FANTASIA,TRANS_CPF_CNPJ,TRANS_IE,TRANS_CIDADE,TRANS_CEP,TRANS_UF,TRANS_LOGRADOURO,TRANS_BAIRRO,TRANS_NUMERO,TRANS_COMPLEMENTO,TRANS_FONE,TRANS_MAIL) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)")){
          // The array order must match the column list, since each value is bound by its position.
          String[] valores = {razao, fantasia, cpf, ie, cidade, cep, uf, logradouro, bairro, numero, complemento, fone, mail};
          for (int i = 0; i < valores.length; i++) {
              // JDBC parameters start at 1, so razao binds to parameter 1 and mail to parameter
              // 13.
              ps.setString(i + 1, valores[i]);
          }
          ps.execute();
          sucess = true;
        }catch(Exception e){
             JOptionPane.showMessageDialog(null, e.toString());
        }
        return sucess;
    }
    
    public boolean Remove_Transportadora(String id){
        boolean sucess=false;
        try(PreparedStatement ps = this.conn.prepareStatement("DELETE FROM TRANSPORTADORAS WHERE TRANS_ID=?")){ 
          ps.setString(1, id);
          // The row count is not checked, so this returns true even when no row has that id.
          ps.executeUpdate();
          sucess = true;
        }catch(Exception e){
          JOptionPane.showMessageDialog(null, e.toString());
        }
        return sucess;
    }
    
    public boolean Update_Transportadora(String id, String razao, String fantasia, String cpf, String ie, String cidade, String cep, String uf, String logradouro, String bairro, String numero, String complemento, String fone, String mail){
        boolean sucess=false;
        try(PreparedStatement ps = this.conn.prepareStatement("UPDATE TRANSPORTADORAS SET TRANS_RAZAO=?, TRANS_FANTASIA=?, TRANS_CPF_CNPJ=?, TRANS_IE=?, TRANS_CIDADE=?, TRANS_CEP=?, TRANS_UF=?, TRANS_LOGRADOURO=?, TRANS_BAIRRO=?, TRANS_NUMERO=?, TRANS_COMPLEMENTO=?, TRANS_FONE=?, TRANS_MAIL=? WHERE TRANS_ID=?")){ 
          // id comes last so it fills the 14th placeholder, the one in WHERE TRANS_ID.
          String[] valores = {razao, fantasia, cpf, ie, cidade, cep, uf, logradouro, bairro, numero, complemento, fone, mail, id};
          for (int i = 0; i < valores.length; i++) {
              ps.setString(i + 1, valores[i]);
          }
          ps.execute();
          sucess=true;
        }catch(Exception e){
          JOptionPane.showMessageDialog(null, e.toString());
        }
        return sucess;
    }
    
    @Override
    public void close(){
        // The statement is closed before the connection, each in its own try, so a failure on stmt
        // still lets conn close.
        try {
            if (this.stmt != null) this.stmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        try {
            if (this.conn != null) this.conn.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
