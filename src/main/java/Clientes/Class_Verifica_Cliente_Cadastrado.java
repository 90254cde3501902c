/*
 * Tells whether a CPF or CNPJ is still free in CLIENTES, using a connection the constructor opens
 * from the shared settings.
 */
package Clientes;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class Class_Verifica_Cliente_Cadastrado {
    
    //CONEXÃO COM o banco de dados
    private Connection conn = null;
    private Statement stmt = null;
    
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    public Class_Verifica_Cliente_Cadastrado(){
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1,user,password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException e){
            show("Classe não foi encontrada: " + e.getMessage());
        } catch (SQLException e){
            show("ERRO SQL: " + e.getMessage());
        }
        
    }
    
    public void show(String mensagem){
        JOptionPane.showMessageDialog(null,mensagem,"ERRO",JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Returns false as soon as one client row has exactly this CLIENTE_CPF_CNPJ, and true when
     * none does.
     */
    public boolean Verifica_Cadastro(String cpf_cnpj){
        
        // Starting at true means any failure caught as Exception below, a null conn included, also
        // ends in true after the error dialog.
        boolean info = true;
        
        try (PreparedStatement ps = conn.prepareStatement("SELECT * FROM CLIENTES"
                                           + " WHERE CLIENTE_CPF_CNPJ=?")) {
            ps.setString(1, cpf_cnpj);
            ResultSet rs = ps.executeQuery();
            if(rs.next()){
                info = false;
            }
        } catch (Exception e){
                JOptionPane.showMessageDialog(null,e.toString());
        }
        
        return info;
        
    }
    
}
