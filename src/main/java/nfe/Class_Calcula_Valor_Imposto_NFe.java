/*
 * Sums an estimated tax over the items of a sale, using an average rate looked up by NCM in
 * TABELA_IMPOSTOS, and reports the tax as a percentage of the sale value. The running totals and
 * the error flag are static, so all instances add to the same sums.
 */
package nfe;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

public class Class_Calcula_Valor_Imposto_NFe { 
    
    String user = Class_Conexao_Banco_de_Dados.usuario; 
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver"; 
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    
    /**
     * Set to 1 when an NCM has no row or its lookup fails. This class never sets it back to 0.
     */
    public static Integer erro_ncm=0;
    /**
     * This class only adds to these totals; they are public, so resetting them between sales is
     * left to callers.
     */
    public static Double valor_total_impostos=0.0;
    public static Double valor_total_venda=0.0;
    
    public void Valor_Imposto_Item(String ncm,Double Valor,Double Quantidade ){
     try {            
            Class.forName(driverName);             
            Connection conn = DriverManager.getConnection(databaseURL, user, password);        
            PreparedStatement stmt = conn.prepareStatement("SELECT * FROM TABELA_IMPOSTOS WHERE NCM=?");
            // The item's value counts toward the sale total even when its NCM is missing. For
            // example, Valor 10.0 and Quantidade 3 add 30.0 to the total, and an ALIQUOTA_MEDIA of
            // "12,5" then adds 30*12.5/100 = 3.75 to the tax.
            valor_total_venda=valor_total_venda+((Valor*Quantidade));
            try {
                stmt.setString(1, ncm);
                ResultSet rs = stmt.executeQuery();

                if (rs.next()) {

                String aliquota_media = rs.getString("ALIQUOTA_MEDIA");
                   // The comma is turned into a dot because Double.parseDouble accepts only a dot
                   // as the decimal separator.
                   valor_total_impostos=valor_total_impostos+(((Valor*Quantidade)*Double.parseDouble(aliquota_media.replace(",", "." ))/100));
                }
                else {
                   erro_ncm=1;
                }


                }
              catch(SQLException e) { 
                   erro_ncm=1;
                   e.printStackTrace();
             }
              finally {
                   try {
                       stmt.close();
                   }
                   finally {
                       conn.close();
                   }
             }
         }
        catch(ClassNotFoundException | SQLException e) { 
              JOptionPane.showMessageDialog(null,e.toString());
              
     }    
                        
           
    }
        
    
    public Double Porcentagem_Imposto(){
        // For example, 3.75 of tax on 30.0 of sales gives 12.5. Before any item has been added,
        // both totals are 0.0 and the result is NaN.
        Double porcentagem=(valor_total_impostos/valor_total_venda)*100;
        return porcentagem;
    }
    

        
}
