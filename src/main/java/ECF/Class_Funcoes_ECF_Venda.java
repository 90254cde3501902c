/*
 * Wraps the fiscal printer (ECF) operations used by the sale screen, forwarding each one to static
 * or instance calls on ECF_Bematech. Most methods first check the shared static Marca_ECF for the
 * value 2 and otherwise return a placeholder such as "000000", "0.00" or an empty string.
 * Vende_Item, Retorna_COO, Cancelar_Item_Cupom, Fecha_Cupom_Fiscal, Leitura_X and Reducao_Z call
 * ECF_Bematech without that check. Item sales also feed their net value to the tax calculator, and
 * Total_Por_Aliquota sums item values from the Firebird database before sending them to the
 * printer. Marca_ECF has to be assigned before any gated method runs, because comparing it unboxes
 * the Integer.
 */
package ECF;

import RenviTec.Class_Conexao_Banco_de_Dados;

import CybeNor.Janela_Finaliza_Venda;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class Class_Funcoes_ECF_Venda{
	
	private Connection conn = null;
	
	private Statement stmt = null;
	
        /**
         * Connection settings are copied from Class_Conexao_Banco_de_Dados when the instance is
         * created and are used only by Total_Por_Aliquota.
         */
        String databaseURL1 = Class_Conexao_Banco_de_Dados.local;

        String user = Class_Conexao_Banco_de_Dados.usuario;
        String password = Class_Conexao_Banco_de_Dados.senha;
        String driverName = "org.firebirdsql.jdbc.FBDriver";
        
        // 2 = Bematech
        public static Integer Marca_ECF = null;
        /**
         * Both keys stay null until Gerar_Chaves copies them from ECF_Bematech.
         */
        public static String Chave_Privada = null;
        public static String Chave_Publica = null;

    /**
     * The monetary and quantity arguments are text with a comma as the decimal separator, and each
     * one is converted to a double by swapping the comma for a dot.
     */
    public boolean Vende_Item(String codigo, String ncm, String nome, String aliquota, String valor, String quantidade, String acrescimo, String desconto, String indice, String unidade){
        
        boolean retorno = false;
        
        // The item is sent to the printer before the tax calculation, and no brand check is made
        // here.
        ECF_Bematech.vendeItem(codigo, nome, aliquota, valor, quantidade, acrescimo, desconto, indice, unidade);        
        
        Class_Calcula_Valor_Imposto_ECF imposto_ibpt = new Class_Calcula_Valor_Imposto_ECF();
        // The net value is the unit value minus the discount: valor "10,00" and desconto "1,50"
        // give 8.5.
        imposto_ibpt.Valor_Imposto_Item(ncm,
        Double.parseDouble(valor.replace(",", "."))-Double.parseDouble(desconto.replace(",", ".")),
        Double.parseDouble(String.format("%.02f", Double.parseDouble(quantidade.replace(",", "."))).replace(",", ".")));
        
        Integer retorno_1 = ECF_Bematech.retornaretorno();  
        
        Integer retorno_2 = ECF_Bematech.retornaretorno1();
        
        // The sale is reported as successful only when both status values equal 1; any other
        // combination returns false.
        if(retorno_1 == 1 && retorno_2 == 1){
        
            retorno = true;
        }
        
        return retorno;
    }
    
    public String Retorna_COO(){
        
        String COO = "000000";
        
        // The "000000" default is always overwritten, because this call is not gated on Marca_ECF.
        COO = ECF_Bematech.NumeroCupom();
        
        return COO;
    }
    
    public String Retorna_CRZ(){
        
        String CRZ = "000000";

        if(Marca_ECF == 2){
            
            CRZ = ECF_Bematech.NumeroCrz();
        }    
        
        return CRZ;
    }
    
    public String Retorna_CRO(){
        
        String CRO = "000000";
        
        if(Marca_ECF == 2){

            CRO = ECF_Bematech.NumeroCro();
        }      
        
        return CRO;
    }    
    
    public String Venda_Bruta(){
        
        String Venda_Bruta = "0.00";
        
        if(Marca_ECF == 2){

            Venda_Bruta = ECF_Bematech.VendaBruta();
        }        
        
        return Venda_Bruta;
    }
    
    public String Total_Descontos(){
        
        String Descontos = "0.00";
        
        if(Marca_ECF == 2){
        
            Descontos = ECF_Bematech.Total_Descontos();
        }      
        
        return Descontos;
    }    
    
    public String Total_Acrescimos(){
        
        String Acrescimos = "0.00";
        
        if(Marca_ECF == 2){
        
            Acrescimos = ECF_Bematech.Total_Acrescimos();
        }     
        
        return Acrescimos;
    }    
    
    public String Total_Cancelamentos(){
        
        String Cancelamentos = "0.00";
        
        if(Marca_ECF == 2){
        
            Cancelamentos = ECF_Bematech.Total_Cancelamentos();
        }    
        
        return Cancelamentos;
    }    
    
    public String Grande_Total(){
        
        String Grande_Total = "0.00";
        
        if(Marca_ECF == 2){
        
            Grande_Total = ECF_Bematech.GrandeTotal();
        }     
        
        return Grande_Total;
    }    
    
    public String Data_ECF(){
        
        String Data_ECF = "";
        
        if(Marca_ECF == 2){
        
            Data_ECF = ECF_Bematech.Data_ECF();
        }     
        
        return Data_ECF;
    }
    
    public String Hora_ECF(){
        
        String Hora_ECF = "";
        
        if(Marca_ECF == 2){
        
            Hora_ECF = ECF_Bematech.Hora_ECF();
        }    
        
        return Hora_ECF;
    }
    
    public String SN_ECF(){
        
        String SN = "";
        
        if(Marca_ECF == 2){
        
            SN = ECF_Bematech.SN_ECF();
        }       
        
        return SN;
    }    
    
    public String Total_Nao_Fiscal(){
        
        String Total = "0.00";
        
        if(Marca_ECF == 2){
        
            Total = ECF_Bematech.Total_Nao_Fiscais();
        }    
        
        return Total;
    }
    
    /**
     * Adds up S_C470_VALOR_ITEM over every SPED_FISCAL_C470 row that matches the CST, CFOP and
     * rate, and passes that sum to the printer as the ICMS base. Each call opens and closes its
     * own connection.
     */
    public void Total_Por_Aliquota(String data_ecf,String sn,String cst, String cfop, String crz, Double aliquota){
        
        try{
            
            String sql = "SELECT * FROM SPED_FISCAL_C470 WHERE S_C470_CST=? AND S_C470_CFOP=? AND S_C470_ALIQUOTA_ICMS=?";
            Class.forName(driverName);

            try(Connection conn = DriverManager.getConnection(databaseURL1, user, password)) {
                
                try (PreparedStatement stmt = conn.prepareStatement(sql)) {
                    
                    stmt.setString(1, cst);
                    stmt.setString(2, cfop);
                    // The rate is compared as text built from the Double, so 18.0 is sent as
                    // "18.0", and it has to match the stored text exactly.
                    stmt.setString(3, String.valueOf(aliquota));
                    
                    try (ResultSet rs = stmt.executeQuery()) {
                        
                        // When no rows match, a base of 0.0 is still sent to the printer.
                        Double bc_icms = 0.00;

                        while(rs.next()){

                           bc_icms = bc_icms + rs.getDouble("S_C470_VALOR_ITEM");

                        }
                         
             
                        // The database query runs for every brand, but only brand 2 sends the
                        // total to the printer.
                        if(Marca_ECF == 2){
                            
                            ECF_Bematech.Total_Por_Aliquota(data_ecf,sn,cst,cfop,crz,aliquota,bc_icms);
                        }
                    }
                }
            }
        }catch(Exception e){
        
            // Any failure, including driver loading, ends here; the error is printed and shown in
            // a dialog, and the printer call is skipped.
            e.printStackTrace();
            
            JOptionPane.showMessageDialog(null,e.toString());
        }
    }

    public void Reseta_Variaveis_ECF(){
        
        if(Marca_ECF == 2){
            
            // Clears the two static rate totals held by ECF_Bematech by setting them to null.
            ECF_Bematech.Total_Das_Aliquotas = null; 
            ECF_Bematech.Totalizador_Aliqutoas = null;
        }    
    }
    
    public void Cancelar_Item_Cupom(String item){
        
        ECF_Bematech.cancelaItemGenerico(item);
    }    
    
    public void Abrir_Gaveta_Automacao(){
        
        if(Marca_ECF == 2){
            
            ECF_Bematech bema = new ECF_Bematech();
            
            bema.AbreGaveta();
        }    
    }
    
    public void Abir_Cupom_Fiscal(){      
        
        if(Marca_ECF == 2){
        
            ECF_Bematech.abreCupom();
        }      
    }
    
    public void Fecha_Cupom_Fiscal(String desconto, String texto, ArrayList<Janela_Finaliza_Venda.ImprimeECFFormasPagamento> formasPagamento,String nome_cliente,String cpf_cliente){
        
        // Sets the tax calculator's static NCM error count and its tax and sale totals to zero
        // before the close call is sent to the printer.
        Class_Calcula_Valor_Imposto_ECF.erro_ncm = 0;
        Class_Calcula_Valor_Imposto_ECF.valor_total_impostos = 0.00;
        Class_Calcula_Valor_Imposto_ECF.valor_total_venda = 0.00;
        
        ECF_Bematech BemaEcf = new ECF_Bematech();
        
        // Unlike most methods here, the close is not gated on Marca_ECF.
        BemaEcf.fechaCupom("D", "$", desconto, texto,formasPagamento,nome_cliente,cpf_cliente);
    }    
        
    public void Cancelar_Cupom_Fiscal(){
        
        if(Marca_ECF == 2){
            
            ECF_Bematech.cancelaCupom();
        }    
    }
    
    public void Suprimento_Caixa(String value){
        
        if(Marca_ECF == 2){
            
            ECF_Bematech.Suprimento(value);
        }    
    }
    
    public void Sangria_Caixa(String value){
        
        if(Marca_ECF == 2){
            
            ECF_Bematech.Sangria(value);
        }    
    }
    
    public void Arquivo_MF(String nome, String saida, String leitura, String download, String dado1, String dado2){
        
        if(Marca_ECF == 2){
            
            ECF_Bematech.ArquivoMF(nome, saida, leitura,download, dado1, dado2);
            
            // GerarEAD runs on the same output path that ArquivoMF has just written.
            ECF_Bematech bema = new ECF_Bematech();
            
            bema.GerarEAD(saida);
        }    
    }
    
    public void Arquivo_MFD(String arquivo,String saida, String dado1, String dado2, String download){
        
        if(Marca_ECF == 2){
        
           ECF_Bematech.ArquivoMFD(arquivo,saida, dado1, dado2, download);
           
           ECF_Bematech bema = new ECF_Bematech();
           
           // As in Arquivo_MF, GerarEAD is applied to the output path after the MFD file is
           // generated.
           bema.GerarEAD(saida);
        }    
    }
    
    public void Leitura_Memoria_Fiscal_Completa_Data(String dado1, String dado2){
        
        if(Marca_ECF == 2){
            
            ECF_Bematech.LeituraMemoriaFiscalCompletaDATA(dado1, dado2);
        }    
    }
    
    public void Leitura_Memoria_Fiscal_Simplificada_Data(String dado1, String dado2){
        
        if(Marca_ECF == 2){
        
            ECF_Bematech.LeituraMemoriaFiscalSimplificadaDATA(dado1, dado2);
        }    
    }
    
    public void Leitura_Memoria_Fiscal_Completa_COO(String dado1, String dado2){
        
        if(Marca_ECF == 2){
            
            ECF_Bematech.LeituraMemoriaFiscalCompletaREDUCAO(dado1, dado2);
        }    
    }    

    public void Leitura_Memoria_Fiscal_Simplificada_COO(String dado1, String dado2){
        
        if(Marca_ECF == 2){
        
            ECF_Bematech.LeituraMemoriaFiscalSimplificadaREDUCAO(dado1, dado2);
        }    
    }    
    
 public void Leitura_X(){
         
        // A return of 0 is JOptionPane.YES_OPTION, so the X reading prints only after the user
        // confirms. There is no brand check.
        if (JOptionPane.showConfirmDialog(null, "Deseja Emitir a Leitura X?","Pergunta do Sistema", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE) == 0){
         
             ECF_Bematech.leituraX();
        }
    }  
    
 public void Reducao_Z(){
     
        // The Z reduction prints only when the user answers yes, and no brand check is made.
        if (JOptionPane.showConfirmDialog(null, "Deseja Imprimir a Redução Z agora?","Pergunta do Sistema", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE) == 0){

            ECF_Bematech.reducaoZ();
        }        
    }
        
    public void Gerar_Chaves(){
        
        if(Marca_ECF == 2){
        
            ECF_Bematech bema = new ECF_Bematech();
            
            bema.GeraCHAVES();
            
            // Copies the keys produced by GeraCHAVES into this class's static fields so callers
            // can read them here.
            Chave_Privada = ECF_Bematech.ChavePrivada;
            
            Chave_Publica = ECF_Bematech.ChavePublica;
        }    
    }
    
    public void Nota_Fiscal_Gaucha(String dataInicial, String dataFinal){
        
        if(Marca_ECF == 2){
            
            ECF_Bematech bema = new ECF_Bematech();
             
             bema.MFD_NFG(dataInicial, dataFinal);
        }    
    }    
}
