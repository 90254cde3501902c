/*
 * Answers whether any row of CLIENTES holds, in a column the caller chooses, a value containing a
 * given text, ignoring case. Consulta first checks the column name against the table's real column
 * names through colunaExiste. Only then does it build the query with that name, binding the search
 * text as a parameter.
 */
package Clientes;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class Class_Procura_Clientes {
    
    //CONEXÃO COM o banco de dados
    private Connection conn = null;
    private Statement stmt = null;
    
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    public Class_Procura_Clientes (){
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
    
    public boolean Consulta(String coluna,String value){
        
        boolean retorno = false;
        
        try {
            
            if (!colunaExiste(coluna)) {
                return false;
            }
            
            // A column name cannot be a bind parameter, so it goes into the SQL text after the
            // check above; the value is wrapped in % on both sides, so searching CLIENTE_NOME for
            // silva matches JOSE SILVA.
            String sql = "SELECT * FROM CLIENTES WHERE UPPER(" + coluna + ") LIKE '%' || UPPER(?) || '%'";
            
            try (PreparedStatement ps = conn.prepareStatement(sql)) {
                ps.setString(1, value);
                ResultSet rs = ps.executeQuery();
                
                // Only the first row is read, since one match is enough for true.
                if(rs.next()){
                    retorno = true;
                }
            }
            
        } catch (SQLException e){
            show("ERRO SQL: " + e.getMessage());
        }
        
        return retorno;
        
    }
    
    /**
     * Runs a query that returns no rows, only to read the column list from its metadata, and
     * compares each name to coluna ignoring case, so cliente_nome is accepted for CLIENTE_NOME.
     */
    private boolean colunaExiste(String coluna) throws SQLException {
        try (ResultSet rs = stmt.executeQuery("SELECT * FROM CLIENTES WHERE 1=0")) {
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                if (md.getColumnName(i).equalsIgnoreCase(coluna)) {
                    return true;
                }
            }
        }
        return false;
    }
    
}
