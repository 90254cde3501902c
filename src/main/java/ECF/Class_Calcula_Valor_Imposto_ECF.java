package ECF;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Essa classe calcula o valor dos impostos de acordo com o NCM do produto
 */
public class Class_Calcula_Valor_Imposto_ECF {

    private Connection conn = null;
    private  Statement  stmt = null;

    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    public static Integer erro_ncm = 0;
    public static Double  valor_total_impostos = 0.0;
    public static Double  valor_total_venda = 0.0;

    public void Valor_Imposto_Item(String codigo, Double Valor, Double Quantidade) {
        // Calcula o valor da venda
        valor_total_venda = valor_total_venda + (Valor * Quantidade);
        
        String  sql = "SELECT * FROM TABELA_IMPOSTOS WHERE NCM=?";

        try {
            // Classe responsável para a conexao com o Firebird
            Class.forName(driverName);
            // Tenta realizar a conexão
            try (Connection conn = DriverManager.getConnection(databaseURL1, user, password); PreparedStatement stmt = conn.prepareStatement(sql)) {
                stmt.setString(1, codigo);
                try (ResultSet rs = stmt.executeQuery()) {
                    if (rs.next()) {
                        String aliquota_media = rs.getString("ALIQUOTA_MEDIA");
                        // Calcula do valor total 
                        valor_total_impostos = valor_total_impostos + ((Valor*Quantidade)* Double.parseDouble(aliquota_media.replace(",", "."))/100);
                    }
                }
            }
        } catch (SQLException e) {
            erro_ncm = 1;
            e.printStackTrace();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Class_Calcula_Valor_Imposto_ECF.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public  Double Porcentagem_Imposto(){
        // Calcula a porcentagem do imposto de acordo com o valor da venda
        Double  porcentagem = (valor_total_impostos / valor_total_venda )* 100;
        
        return porcentagem;
    }
    
}
