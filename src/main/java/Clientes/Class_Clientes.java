/*
 * Writes client records to the CLIENTES table of a Firebird database through JDBC. Each instance
 * opens its own connection in the constructor and keeps it in conn for every later call. The
 * location, user and password for that connection are read from Class_Conexao_Banco_de_Dados when
 * the object is built. inserir adds a new row, and atualizar rewrites every data column of the row
 * matched by CLIENTE_ID. Both bind all values as strings in the order of their SQL text, report
 * errors in a Swing dialog, and return false without touching the database when the constructor
 * could not connect.
 */
package Clientes;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class Class_Clientes{
    
    
    //CONEXÃO COM o banco de dados
    private Connection conn = null;
    private Statement stmt = null;
    
    /**
     * Copied from the shared connection settings as each instance is created; field initializers
     * run before the constructor body, so the constructor already sees these values.
     */
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    public Class_Clientes(){
        try {
            // Loads the Firebird JDBC driver class so DriverManager can find a driver for the URL;
            // if the class is missing, the connection is never attempted and conn stays null.
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1,user,password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException e){
            show("Classe não foi encontrada: " + e.getMessage());
        } catch (SQLException e){
            show("ERRO SQL: " + e.getMessage());
        }
        
    }
    
    /**
     * Shows mensagem in a modal dialog with no parent window, titled ERRO, blocking the calling
     * thread until the user closes it.
     */
    public void show(String mensagem){
        JOptionPane.showMessageDialog(null,mensagem,"ERRO",JOptionPane.INFORMATION_MESSAGE);
    }
    
     /**
      * Inserts one client with the 23 given values and returns true once the statement runs
      * without an SQLException, false otherwise; no id is supplied, since CLIENTE_ID is not in the
      * column list.
      */
     public boolean inserir(String nome,
                            String nome_fantasia,
                            String cpf,
                            String rg,
                            String mail, 
                            String logradouro, 
                            String numero, 
                            String bairro, 
                            String complemento, 
                            String cidade,
                            String uf,
                            String cep,
                            String sexo, 
                            String civil,
                            String fone, 
                            String celular, 
                            String nascimento,
                            String livre,
                            String data_cadastro,
                            String ibge,
                            String pais,
                            String cod_pais,
                            String cod_transp) {
        
        boolean retorno = false;
        
        String sql = "INSERT INTO CLIENTES("
                + "CLIENTE_NOME,"
                + "CLIENTE_NOME_FANTASIA,"
                + "CLIENTE_CPF_CNPJ,"
                + "CLIENTE_RG_IE,"
                + "CLIENTE_MAIL,"
                + "CLIENTE_LOGRADOURO,"
                + "CLIENTE_NUMERO,"
                + "CLIENTE_BAIRRO,"
                + "CLIENTE_COMPLEMENTO,"
                + "CLIENTE_CIDADE,"
                + "CLIENTE_UF,"
                + "CLIENTE_CEP,"
                + "CLIENTE_SEXO,"
                + "CLIENTE_ESTADO_CIVIL,"
                + "CLIENTE_FONE,"
                + "CLIENTE_CELULAR,"
                + "CLIENTE_NASCIMENTO,"
                + "CLIENTE_TEXTO_LIVRE,"
                + "CLIENTE_DATA_CADASTRO,"
                + "CLIENTE_IBGE,"
                + "CLIENTE_PAIS,"
                + "CLIENTE_COD_PAIS, "
                + "CLIENTE_COD_TRANSP) VALUES("
                + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
        // valores na mesma ordem das colunas acima
        String[] valores = {nome, nome_fantasia, cpf, rg, mail, logradouro, numero, bairro, complemento,
                            cidade, uf, cep, sexo, civil, fone, celular, nascimento, livre, data_cadastro,
                            ibge, pais, cod_pais, cod_transp};
        
        // With no connection the method stops here, before preparing anything, and returns false.
        if (conn == null) {
            return(retorno);
        }
        
        // try-with-resources closes the prepared statement whether execution succeeds or throws.
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                // JDBC parameters are numbered from 1, so array index 0 (nome) fills the first ?
                // and index 22 (cod_transp) the 23rd; the array length must stay equal to the
                // number of placeholders.
                ps.setString(i + 1, valores[i]);
            }
            ps.execute();
            // Reached only when execute did not throw; the boolean that execute returns is not
            // consulted.
            retorno = true;
        } catch (SQLException e) {
            // The failure is printed and shown to the user, then swallowed, so the caller sees
            // only the false return.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null,e.toString());
        }
                
        return(retorno);
        
    }
     
     
    /**
     * Overwrites all 23 data columns of the client whose CLIENTE_ID equals id, then returns true
     * if no SQLException occurred; a statement that matches no row also returns true, because the
     * affected-row count is not checked.
     */
    public boolean atualizar(String id, 
                            String nome, 
                            String nome_fantasia, 
                            String cpf, 
                            String rg, 
                            String mail, 
                            String logradouro, 
                            String numero, 
                            String bairro, 
                            String complemento, 
                            String cidade, 
                            String uf, 
                            String cep, 
                            String sexo, 
                            String civil, 
                            String fone, 
                            String celular, 
                            String nascimento, 
                            String livre, 
                            String data_cadastro, 
                            String ibge, 
                            String pais, 
                            String cod_pais, 
                            String cod_transp) {
        
        boolean retorno = false;
        
        // Here CLIENTE_DATA_CADASTRO comes before CLIENTE_TEXTO_LIVRE, the reverse of the INSERT,
        // and the valores array below swaps data_cadastro and livre to match; id fills the 24th
        // placeholder in the WHERE clause.
        String sql = "UPDATE CLIENTES SET " +
                "CLIENTE_NOME=?," +
                " CLIENTE_NOME_FANTASIA=?," +
                " CLIENTE_CPF_CNPJ=?," +
                " CLIENTE_RG_IE=?," +
                " CLIENTE_MAIL=?," +
                " CLIENTE_LOGRADOURO=?," +
                "CLIENTE_NUMERO=?," +
                " CLIENTE_BAIRRO=?," +
                " CLIENTE_COMPLEMENTO=?," +
                " CLIENTE_CIDADE=?," +
                " CLIENTE_UF=?," +
                " CLIENTE_CEP=?," +
                "CLIENTE_SEXO=?," +
                " CLIENTE_ESTADO_CIVIL=?," +
                " CLIENTE_FONE=?," +
                " CLIENTE_CELULAR=?," +
                " CLIENTE_NASCIMENTO=?," +
                " CLIENTE_DATA_CADASTRO=?," +
                " CLIENTE_TEXTO_LIVRE=?," +                
                " CLIENTE_IBGE=?," +                
                " CLIENTE_PAIS=?," +                
                " CLIENTE_COD_PAIS=?," +                
                " CLIENTE_COD_TRANSP=? " +
                "WHERE CLIENTE_ID=?";
        
        // valores na mesma ordem dos parâmetros acima
        String[] valores = {nome, nome_fantasia, cpf, rg, mail, logradouro, numero, bairro, complemento,
                            cidade, uf, cep, sexo, civil, fone, celular, nascimento, data_cadastro, livre,
                            ibge, pais, cod_pais, cod_transp, id};
        
        if (conn == null) {
            return(retorno);
        }
        
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                // With 24 values, index 23 (id) becomes parameter 24, the CLIENTE_ID filter;
                // reordering either the SQL or valores alone would write fields into the wrong
                // columns.
                ps.setString(i + 1, valores[i]);
            }
            ps.execute();
            retorno = true;
        } catch (SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null,e.toString());
        }
                
        return(retorno);
        
    }  
    
}
