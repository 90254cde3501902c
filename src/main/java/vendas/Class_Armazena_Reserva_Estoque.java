/*
 * Records which products are held in stock reservation for an NFC-e key in the RESERVA_ESTOQUE
 * table of the Firebird database, and removes them again. Each instance opens its own connection
 * in the constructor from the shared settings of Class_Conexao_Banco_de_Dados.
 * Armazena_Reserva_Estoque consults Verifica_Reserva_Estoque before inserting, so each key and
 * product pair is stored once. The caller calls close after its last use.
 */
package vendas;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Class_Armazena_Reserva_Estoque {
   private Connection conn = null;
   private Statement stmt = null;
   String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
   String user = Class_Conexao_Banco_de_Dados.usuario;
   String password = Class_Conexao_Banco_de_Dados.senha;
   String driverName = "org.firebirdsql.jdbc.FBDriver";
   
   public Class_Armazena_Reserva_Estoque() {
       // CONEXAO COM BANCO DE DADOS     
    try{        
        Class.forName(driverName);
        conn = DriverManager.getConnection(databaseURL1,user,password);
        stmt = conn.createStatement();
    }catch(ClassNotFoundException | SQLException e){
        JOptionPane.showMessageDialog(null, e.toString());
    }
   }
   
   /**
    * Inserts a row only when Verifica_Reserva_Estoque finds none for the same key and product, so
    * repeated calls for one item leave a single row. The operator is not part of that check.
    */
   public void Armazena_Reserva_Estoque(String chave_nfe, String codigo_produto, String codigo_operador){
       if(Verifica_Reserva_Estoque(chave_nfe, codigo_produto)){          
            try{      
                PreparedStatement ps = conn.prepareStatement("INSERT INTO RESERVA_ESTOQUE(R_CHAVE_NFE,R_CODIGO_PRODUTO,R_CODIGO_OPERADOR) VALUES(?,?,?)");
                // String.valueOf turns a null argument into the text "null", which is then stored
                // as it stands.
                ps.setString(1, String.valueOf(chave_nfe));
                ps.setString(2, String.valueOf(codigo_produto));
                ps.setString(3, String.valueOf(codigo_operador));
                ps.execute();
            }catch (SQLException e){          
                JOptionPane.showMessageDialog(null, e.toString());
            }
       }              
    }
   
   /**
    * Deletes every reservation row for the key at once, whatever the product or operator.
    */
   public void Remove_Reserva_Estoque_Geral(String chave_nfe){        
        try{            
            PreparedStatement ps = conn.prepareStatement("DELETE FROM RESERVA_ESTOQUE WHERE R_CHAVE_NFE=?");
            ps.setString(1, String.valueOf(chave_nfe));
            ps.executeUpdate();
        }catch(SQLException e){
            JOptionPane.showMessageDialog(null, e.toString());
        }             
    }
    
    /**
     * Returns true when no row matches the key and product, and false when one does. If the query
     * throws, the dialog is shown and true is kept, so the insert is still tried.
     */
    private boolean Verifica_Reserva_Estoque(String chave, String codigo){
        boolean check = true;
        
        try{                    
                PreparedStatement ps = conn.prepareStatement("SELECT * FROM RESERVA_ESTOQUE WHERE R_CHAVE_NFE=? AND R_CODIGO_PRODUTO=?");
                ps.setString(1, String.valueOf(chave));
                ps.setString(2, String.valueOf(codigo));
                ResultSet rs = ps.executeQuery();
                if(rs.next()){
                   check = false;                  
                                                          
                }                
            }catch (Exception e){
                JOptionPane.showMessageDialog(null, e.toString());          
            } 
        return check;
    }

   /**
    * Closes the statement before its connection. Both are null-checked because a failed
    * constructor leaves them unset.
    */
   public void close(){
       try{
           if(stmt != null){
               stmt.close();
           }
           if(conn != null){
               conn.close();
           }
       }catch(SQLException e){
           JOptionPane.showMessageDialog(null, e.toString());
       }
   }
   
}
