/*
 * Finds the product CFOP saved for the invoice whose protocol has the given access key and maps it
 * to a counterpart CFOP code. Each call opens and closes its own connection and binds the key as a
 * query parameter. It returns null when no row matches, when the code has no mapping, or when an
 * error occurs.
 */
package nfe;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Class_Valida_CFOP_Estorno {

    private static Connection conn = null;
    private static Statement stmt = null;
    /**
     * Static fields are copied once, when the class is initialized, so later changes to the
     * Class_Conexao_Banco_de_Dados values are not seen here.
     */
    private static String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    private static String user = Class_Conexao_Banco_de_Dados.usuario;
    private static String password = Class_Conexao_Banco_de_Dados.senha;
    //CONECTA COM BANCO DE DADOS
    private static String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    
    
public static String Valida_Cfop(String chave) {  
        String cfop = null;
            try {                          
                String query = "SELECT * FROM NFE_PROTOCOLO INNER JOIN NFE_SAVE_PROD ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_PROD.PROD_NUMERO_NFE WHERE NFE_PROTOCOLO.CHAVE=?";
                Class.forName(driverName);
                // Try-with-resources closes the statement and the connection even when the query
                // throws.
                try (Connection con = DriverManager.getConnection(databaseURL1, user, password); PreparedStatement stm = con.prepareStatement(query)) {
                    stm.setString(1, chave);
                    try (ResultSet rs = stm.executeQuery()) {
                        // Only the first joined row is read. With no ORDER BY, which product's
                        // CFOP that is, when an invoice has several, is left to the database. No
                        // row at all leaves cfop null without any message.
                        if (rs.next()) {
                            String CFOP = rs.getString("PROD_CFOP");     
                            // Matching is exact string comparison: '5102' returns '1102' and
                            // '6108' returns '2102'. Several inputs share an output, such as 5405
                            // and 5403 both giving 1403. A null PROD_CFOP would throw
                            // NullPointerException, which the catch clause does not list.
                            if (CFOP.equals("5405")) {
                                cfop = "1403";
                            }else if (CFOP.equals("5102")) {
                                cfop = "1102";
                            }else if (CFOP.equals("6102")) {
                                cfop = "2102";
                            }else if (CFOP.equals("5202")) {
                                cfop = "1202";
                            }else if (CFOP.equals("6202")) {
                                cfop = "2202";
                            }else if (CFOP.equals("6108")) {
                                cfop = "2102";  
                            }else if (CFOP.equals("5403")) {
                                cfop = "1403";
                            }else if (CFOP.equals("5104")) {
                                cfop = "1102";
                            }else if (CFOP.equals("1102")) {
                                cfop = "5102";
                            }else if (CFOP.equals("6404")) {
                                cfop = "2102";
                            }else if (CFOP.equals("5915")) {
                                cfop = "1916";
                            }else if (CFOP.equals("6915")) {
                                cfop = "2916";
                            }else if (CFOP.equals("1949")) {
                                cfop = "5949";
                            }else if (CFOP.equals("5949")) {
                                cfop = "1949";
                            }else if (CFOP.equals("5405")) {
                                cfop = "1411";
                            }else if (CFOP.equals("1113")) {
                                cfop = "5918";
                            }else{
                                // An unmapped code only shows this dialog, and cfop stays null.
                                JOptionPane.showMessageDialog(null, "CFOP de devolução não cadastrado!");
                            }                           
                        }
                    }
                }
            }
            catch (ClassNotFoundException | SQLException|NumberFormatException ex) {
                JOptionPane.showMessageDialog(null, ex.toString());
                ex.printStackTrace();
            }        
            
        return cfop; 
    }
   
}
