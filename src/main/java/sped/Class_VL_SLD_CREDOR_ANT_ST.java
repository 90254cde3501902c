/*
 * Computes a carried-over ICMS ST credit balance for one destination state from model 55 notes
 * issued before a given date. VL_SLD_CREDOR_ANT_ST lists the qualifying notes, and for each one
 * Registro_C190_NFE adds its item ICMS ST values to the shared static credit or debit total. The
 * balance is credits minus debits, floored at zero, and both totals are cleared before and after
 * each call.
 */
package sped;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

public class Class_VL_SLD_CREDOR_ANT_ST {
    
 
    /**
     * Static accumulators filled by Registro_C190_NFE and read once by VL_SLD_CREDOR_ANT_ST. Calls
     * must not overlap, since they share these totals.
     */
    private static Double VL_TOT_DEBITOS = 0.0;
    private static Double VL_TOT_CREDITOS = 0.0;
    
    /**
     * Returns 0.0 on no matching notes, a non-positive balance or any exception raised before the
     * subtraction.
     */
    protected static Double VL_SLD_CREDOR_ANT_ST(Date data_inicial,String uf) {
        Double saldo = 0.0;  
        VL_TOT_DEBITOS = 0.0;
        VL_TOT_CREDITOS = 0.0;
        
        try {                          
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            
            // Registros C100 das entradas e saídas pela Nota Fiscal Modelo 55
            Class.forName("org.firebirdsql.jdbc.FBDriver"); 
            // The UF filter is bound as a parameter, while the date is embedded in the SQL text as
            // day.month.year.
            try (Connection conn = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, Class_Conexao_Banco_de_Dados.usuario, Class_Conexao_Banco_de_Dados.senha);
                 PreparedStatement Pstmt = conn.prepareStatement("select * from NFE_SAVE_DADOS inner join NFE_PROTOCOLO on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO inner join NFE_SAVE_DEST on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_SAVE_DEST.DEST_NUMERO_NFE inner join NFE_SAVE_TRANS on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_SAVE_TRANS.TRANS_NUMERO_NFE "+
                                                                                               "where DADOS_DATA_EMISSAO < '"+ df.format(data_inicial)+"' and DADOS_MODELO='55' and NFE_SAVE_DEST.DEST_UF=? "
                                                                                              + "and (NFE_PROTOCOLO.STATUS='Autorizada' "
                                                                                              + "or NFE_PROTOCOLO.STATUS='Corrigida' "
                                                                                              + "or NFE_PROTOCOLO.STATUS='Cancelada' "
                                                                                              + "or NFE_PROTOCOLO.STATUS='Estornada' "
                                                                                              + "or NFE_PROTOCOLO.STATUS='Denegada')")) {
                // Notes whose destination UF differs from the argument are excluded.
                Pstmt.setString(1, uf);
                try (ResultSet rs = Pstmt.executeQuery()) {
                    while (rs.next()) {
                        //Registro C190
                        Registro_C190_NFE(rs.getInt("DADOS_NUMERO"),Integer.parseInt(rs.getString("DADOS_TIPO_OPERACAO").substring(0, 1)));                        
                    }
                }
            }
            
                                
            // For example, ST credits of 80.00 and debits of 30.00 give 50.00, and credits of
            // 30.00 with debits of 80.00 yield 0.0.
            saldo = VL_TOT_CREDITOS - VL_TOT_DEBITOS;
            if(saldo < 0.0){
                saldo = 0.0;
            }
            // Cleared so the next call starts from zero even though the fields are static.
            VL_TOT_DEBITOS = 0.0;
            VL_TOT_CREDITOS = 0.0; 
                      
        } catch (Exception e) {  
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());                      
        }     
        
        // Errors are reported in a dialog and swallowed, so 0.0 is returned on failure.
        return saldo;
        
    }
   
    /**
     * Works like the ICMS variant but reads the ST column, adding every item of the note to one
     * total chosen by tp_operacao. Each call opens its own connection, and its exceptions do not
     * stop the caller's loop.
     */
    private static void Registro_C190_NFE(Integer nfe_id,Integer tp_operacao){
        
        try {                        
            
            Class.forName("org.firebirdsql.jdbc.FBDriver"); 
            try (Connection conn = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, Class_Conexao_Banco_de_Dados.usuario, Class_Conexao_Banco_de_Dados.senha);
                 PreparedStatement Pstmt = conn.prepareStatement("select replace(PROD_VALOR_ICMS_ST, ' |', '0') from NFE_SAVE_PROD "
                                                              + "inner join NFE_SAVE_DADOS on NFE_SAVE_PROD.PROD_NUMERO_NFE = NFE_SAVE_DADOS.DADOS_NUMERO "
                                                              + "inner join NFE_PROTOCOLO on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO "
                                                              + "where NFE_SAVE_DADOS.DADOS_NUMERO='"+ nfe_id +"' "
                                                              + "and (NFE_PROTOCOLO.STATUS='Autorizada' "
                                                              + "or NFE_PROTOCOLO.STATUS='Corrigida' "
                                                              + "or NFE_PROTOCOLO.STATUS='Cancelada' "
                                                              + "or NFE_PROTOCOLO.STATUS='Estornada' "
                                                              + "or NFE_PROTOCOLO.STATUS='Denegada')")) {
               try (ResultSet rs = Pstmt.executeQuery()) {
                   while (rs.next()) {                        
                        //Calculo do Icms ST
                        if(tp_operacao == 0){
                            VL_TOT_CREDITOS += rs.getDouble(1);
                        }else if(tp_operacao == 1){
                            VL_TOT_DEBITOS += rs.getDouble(1);
                        }                                          
                    }
               }
            }
                      
        } catch (Exception e) {  
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());                      
        }            
        
    
    }

}
