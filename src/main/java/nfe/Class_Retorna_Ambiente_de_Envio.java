/*
 * Reads the NFe sending environment from the AMBIENTE_NFE table into a static field shared by all
 * instances. The constructor opens the connection, and retornaAmbiente must run before
 * TipoAmbiente returns anything other than the initial 0.
 */
package nfe;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Class_Retorna_Ambiente_de_Envio {
    //Variaveis Responsaveis para Conexao
    private Connection conn = null;
    private Statement stmt = null;
    //Dados Para Conexao com o Banco
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    //Variaveis Do Processo
    public static Integer Ambiente = 0;
    
    public Class_Retorna_Ambiente_de_Envio(){
        try{
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        }catch(ClassNotFoundException | SQLException e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    public void retornaAmbiente(){
        String sql = "SELECT * FROM AMBIENTE_NFE";
        try{
          ResultSet rs = stmt.executeQuery(sql);  
          // Only the first row is read; an empty table leaves the previous value in place.
          while(rs.next()){
              Ambiente = rs.getInt("AMBIENTE");
              break;
          }
        }catch (SQLException e){
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    public Integer TipoAmbiente(){
        return Ambiente;
    }
}
