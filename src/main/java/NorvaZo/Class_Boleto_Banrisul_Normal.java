/*
 * Builds a Banrisul payment slip (boleto) PDF with the jrimum Bopepo library from payer, account
 * and charge data, then saves it and opens it on the desktop. The constructor opens one Firebird
 * connection and keeps a single Statement that every query here shares. Banrisul calls PegaNum to
 * take the next document number from BOLETOS, and SyleNix to load the company address into static
 * fields, which it reads and then clears. When the slip is marked as registered it also inserts a
 * row into BOLETOS_REGISTRADOS. Before writing the PDF, it writes the number it used back to
 * BOLETOS.
 */
package NorvaZo;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import org.jrimum.bopepo.BancosSuportados;
import org.jrimum.bopepo.Boleto;
import org.jrimum.bopepo.view.BoletoViewer;
import org.jrimum.domkee.comum.pessoa.endereco.CEP;
import org.jrimum.domkee.comum.pessoa.endereco.Endereco;
import org.jrimum.domkee.comum.pessoa.endereco.UnidadeFederativa;
import org.jrimum.domkee.financeiro.banco.febraban.Agencia;
import org.jrimum.domkee.financeiro.banco.febraban.Carteira;
import org.jrimum.domkee.financeiro.banco.febraban.Cedente;
import org.jrimum.domkee.financeiro.banco.febraban.ContaBancaria;
import org.jrimum.domkee.financeiro.banco.febraban.NumeroDaConta;
import org.jrimum.domkee.financeiro.banco.febraban.Sacado;
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeCobranca;
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeTitulo;
import org.jrimum.domkee.financeiro.banco.febraban.Titulo;

/**
 * Each instance owns one connection, reached only through stmt, so construct it before calling any
 * other method.
 */
public class Class_Boleto_Banrisul_Normal {

  //-DEFINI/O CAMINHO DO BANCO DE DADOS
  String databaseURL = Class_Conexao_Banco_de_Dados.local;
  // DADOS LOGIN E SENHA DO BANCO DE DADOS
  String user = Class_Conexao_Banco_de_Dados.usuario;
  String password = Class_Conexao_Banco_de_Dados.senha;
  /**
   * Loaded by reflection in the constructor before the connection is opened.
   */
  String driverName ="org.firebirdsql.jdbc.FBDriver";
  
  /**
   * Stays null when the constructor's connection attempt fails; PegaNum, SyleNix, the BOLETOS
   * update and Insere_Boletos_Registrados all use it.
   */
  Statement stmt=null;
  
  /**
   * Static, so it is shared by all instances. PegaNum sets it to the stored NUMERO plus one, or to
   * null when there is no row or the query fails.
   */
  public static Integer NumDoc;
  
  //VARIAVEIS DADOS EMPRESA
  public static String Logradouro = null;
    /**
     * Company address parts filled by SyleNix, used once for the txtRsEndereco text, then reset to
     * null by Banrisul.
     */
    public static String Numero = null;
    public static String Complemento = null;  
    public static String Bairro = null;
    public static String Cidade = null;
    public static String Cep = null;
    public static String UF = null;
  
  /**
   * Failures show the exception text in a dialog instead of propagating, so the object is still
   * created.
   */
  public Class_Boleto_Banrisul_Normal() {
    try {
    Class.forName(driverName).newInstance();
    Connection conn = DriverManager.getConnection(databaseURL, user, password);
    stmt=conn.createStatement();
    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl) {           
      JOptionPane.showMessageDialog(null, cl.toString());
    }
  }
  
  /**
   * The flags cobrar_multa, cobrar_mora, protestar and boleto_registrado count as on only when
   * equal to 1. valor is unboxed by BigDecimal.valueOf, and numeric strings are parsed without a
   * catch, so malformed input throws out of this method.
   */
  public void Banrisul(String banco, String titular, String cpftitular, String pagador, String cpfpagador, String estado, String cidade,
          String cep, String bairro, String logradouro, String numero,String numeroConta, String agencia, String digito, Date vencimento, 
          Double valor, Integer cobrar_multa,Double multa, Integer cobrar_mora, Double mora, Integer protestar, Integer dias_protesto,
          String inf_add, Integer boleto_registrado, String primeira_instrucao){
//separa o digito da agencia quando informada com 6 caracteres
            String dig_agencia="";
            // Example: agencia "123456" gives dig_agencia "56" and agencia "1234". Any other
            // length keeps the whole string and an empty digit, which selects the shorter display
            // format further down.
            if(agencia.length()==6){
                dig_agencia=agencia.substring(4, 6);
                agencia=agencia.substring(0, 4);
            }
            
                Cedente cedente =  new Cedente(titular, cpftitular);  
                Sacado sacado_v =  new Sacado(pagador, cpfpagador); 

                Endereco enderecoSac = new Endereco();
		// Enum valueOf needs the exact constant name, for example "RS"; any other text throws
		// IllegalArgumentException.
		enderecoSac.setUF(UnidadeFederativa.valueOf(estado));
		enderecoSac.setLocalidade(cidade);
		enderecoSac.setCep(new CEP(cep));
                enderecoSac.setBairro(bairro);
		enderecoSac.setLogradouro(logradouro);
		enderecoSac.setNumero(numero);
                sacado_v.addEndereco(enderecoSac);
              
                PegaNum(); 
                // PegaNum has already shown a dialog in this case, so the method stops without
                // building anything.
                if(retornaNumDoc() == null){
                    return;
                }
                // Pads to eight digits: 42 becomes "00000042". The same padded value is written
                // back to BOLETOS later.
                String NumeroDoc = String.format("%08d", retornaNumDoc());
                
                int nunConta = Integer.parseInt(numeroConta); 
                int agen = Integer.parseInt(agencia); 
                ContaBancaria contaBancaria = new ContaBancaria(BancosSuportados.BANCO_DO_ESTADO_DO_RIO_GRANDE_DO_SUL.create());  
                contaBancaria.setNumeroDaConta(new NumeroDaConta(nunConta, digito));  
                // The slip is built with portfolio 1 and the SEM_REGISTRO collection type.
                contaBancaria.setCarteira(new Carteira(1, TipoDeCobranca.SEM_REGISTRO));
                contaBancaria.setAgencia(new Agencia(agen));
                
                //Modulo 11
                Integer nossoNumero = Integer.parseInt(NumeroDoc);                  
                // Parsing the padded number drops its leading zeros before the value is passed on.
                Class_Nosso_Numero_Banrisul modulo11 = Class_Nosso_Numero_Banrisul.valueOf(nossoNumero);
                
                Titulo titulo = new Titulo(contaBancaria, sacado_v, cedente);
                
                // The string form carries a separator; commas become dots and the text is split at
                // the last dot. Example: "123.4" gives number "123" and check digit "4". With the
                // dots removed, the same text also names the PDF file.
                String nosso_numero=String.valueOf(modulo11).replace(",", ".");
                int in = nosso_numero.lastIndexOf(".");             
                String Nosso_Numero = nosso_numero.substring(0, in);                
                String Digito_Verificador = nosso_numero.substring(in+1, nosso_numero.length());
                
                titulo.setNumeroDoDocumento(NumeroDoc);      
                titulo.setNossoNumero(Nosso_Numero); 
                titulo.setDigitoDoNossoNumero(Digito_Verificador); 
                titulo.setValor(BigDecimal.valueOf(valor));   
		// The issue date is the moment the method runs.
		titulo.setDataDoDocumento(new Date());
		titulo.setDataDoVencimento(vencimento);
                titulo.setTipoDeDocumento(TipoDeTitulo.DM_DUPLICATA_MERCANTIL); 
                // Discount, deduction, interest, additions and charged value are all zero; late
                // charges appear only as instruction text.
                titulo.setDesconto(BigDecimal.ZERO);
                titulo.setDeducao(BigDecimal.ZERO);                
                titulo.setMora(BigDecimal.ZERO);
                titulo.setAcrecimo(BigDecimal.ZERO);
                titulo.setValorCobrado(BigDecimal.ZERO);                
                titulo.setAceite(Titulo.Aceite.N);
                
                // Must run before the extra texts below, which read the company address statics.
                SyleNix();
                Boleto boleto = new Boleto(titulo);  

                //CONTA CEDENTE
                String agenciaCodigoDoCedenteParaExibicao = null;  
                // Example without an agency digit: agency 1234, account 567890, digit "1" gives
                // "1234/0567890-1". With digit 56, account 1234567 and account digit "8" it gives
                // "1234.56/123456.7.08", so the account digit must be numeric here.
                if(dig_agencia.trim().isEmpty()){
                agenciaCodigoDoCedenteParaExibicao =  String.format("%04d/%07d-%s",  
                titulo.getContaBancaria().getAgencia().getCodigo(), titulo.getContaBancaria().getNumeroDaConta().getCodigoDaConta(), titulo.getContaBancaria().getNumeroDaConta().getDigitoDaConta());  
                }else{
                agenciaCodigoDoCedenteParaExibicao =  String.format("%04d.%02d/%06d.%01d.%02d",   
                titulo.getContaBancaria().getAgencia().getCodigo(), Integer.parseInt(dig_agencia), Integer.parseInt(String.format("%07d",titulo.getContaBancaria().getNumeroDaConta().getCodigoDaConta()).substring(0,6)),
                Integer.parseInt(String.format("%07d",titulo.getContaBancaria().getNumeroDaConta().getCodigoDaConta()).substring(6,7)),
                Integer.parseInt(titulo.getContaBancaria().getNumeroDaConta().getDigitoDaConta()));
                }
                boleto.addTextosExtras("txtFcAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao); 
                boleto.addTextosExtras("txtRsAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao); 
                // Expects cpftitular as 14 plain digits: "12345678000199" is shown as
                // "12.345.678/0001-99". Shorter input throws StringIndexOutOfBoundsException.
                boleto.addTextosExtras("txtFcCedente", cedente.getNome() + ", CNPJ: " + cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) +
                        "." + cpftitular.substring(5, 8) + "/" + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14));   
                boleto.addTextosExtras("txtRsEndereco", Logradouro+" - "+Numero+" "+ Complemento+ " "+Bairro+" "+Cidade+" / "+UF+" - "+Cep.replaceAll("[^0-9]", ""));  
                boleto.addTextosExtras("txtRsInstrucaoAoSacado", "SAC BANRISUL-0800 646 1515 - OUVIDORIA BANRISUL-0800 644 2200");
                
    // Cleared so that stale address values do not carry over; each call reloads them through
    // SyleNix.
    Logradouro = null;
    Numero = null;
    Complemento = null;  
    Bairro = null;
    Cidade = null;
    UF = null;
    Cep = null; 
    
    boleto.setLocalPagamento("Pagável preferencialmente no "+banco+" ou em qualquer outro banco.");
    // Each instruction is set only when its flag is 1 and its amount is positive. For example,
    // dias_protesto 5 prints "05".
    if(protestar==1 && dias_protesto > 0){
                boleto.setInstrucao1("PROTESTAR SE NÃO FOR PAGO "+String.format("%02d", dias_protesto)+" DIAS APÓS O VENCIMENTO.");
                }
    if(cobrar_mora==1 && mora > 0){
                // %.02f follows the default locale, so the decimal separator may be a comma.
                boleto.setInstrucao2("APÓS O VENCIMENTO, MORA DE "+String.format("%.02f",mora)+" % POR DIA DE ATRASO.");
            }
            if(cobrar_multa==1 && multa>0){
                boleto.setInstrucao3("APÓS O VENCIMENTO, COBRAR "+String.format("%.02f", multa)+" % DE MULTA.");                
            }                       
            // An empty inf_add leaves instruction 4 unset.
            if(!inf_add.equals("")){
                boleto.setInstrucao4(inf_add);                 
            }
    boleto.setInstrucao7(
		"SAC BANRISUL-0800 646 1515");
    boleto.setInstrucao8(
		"OUVIDORIA BANRISUL-0800 644 2200");
    
    // ddMMyy is used both for today's recording and issue dates and for the due date sent to the
    // insert.
    SimpleDateFormat df = new SimpleDateFormat("ddMMyy");
    Calendar c = new GregorianCalendar();//pega a data atual
    
    // Defaults to "02". An 11-digit payer number is treated as a CPF, marked "01" and prefixed
    // with three zeros, so "12345678901" becomes "00012345678901". The prefix goes on the raw
    // text, before non-digits are stripped.
    String tipo_pessoa = "02";
                if(cpfpagador.replaceAll("[^0-9]", "").length()==11){ //cpf
                    cpfpagador = "000"+cpfpagador;
                    tipo_pessoa = "01";
                }
                
    // Example: pagador "A/B" gives "A_B" in both file names.
    String pagadorArquivo = nomeArquivo(pagador);
                
    if(boleto_registrado == 1){
                String endereco = logradouro+","+numero+","+bairro;
                // The payer address sent to the insert is cut to 40 characters.
                if(endereco.length()>40){
                    endereco = endereco.substring(0, 40);
                }
                // The stored path is absolute under C:\SISTEMA\boletos, while the PDF below is
                // written to the relative folder "boletos" under the same file name.
                String Caminho = "C:\\SISTEMA\\boletos\\boleto_banrisul_"+pagadorArquivo+"_"+nosso_numero.replace(".", "") +".pdf";                    
                // The cedente code is agency, account and digit joined together. CEP is parsed as
                // an integer, so "01234-567" becomes 1234567 and loses its leading zero.
                Insere_Boletos_Registrados(agencia+numeroConta+digito, removeAccents(titular), df.format(c.getTime()),
                        agencia+numeroConta+digito, NumeroDoc,String.valueOf(modulo11).replace(".", ""), df.format(vencimento),
                        valor, df.format(c.getTime()), tipo_pessoa, cpfpagador.replaceAll("[^0-9]", ""), removeAccents(pagador),
                        removeAccents(endereco), mora, multa, Integer.parseInt(cep.replaceAll("[^0-9]", "")), removeAccents(cidade),
                        estado, dias_protesto, primeira_instrucao, Caminho);
            }
           
    BoletoViewer boletoViewer = new BoletoViewer(boleto);   

    //SETANDO TEMPLATE DO BANCO
        boletoViewer.setTemplate("Layout Boletos/LayoutBanrisul.pdf");
        
        try {
		// Updates every row of BOLETOS, so the next PegaNum returns this number plus one. It runs
		// whether or not the slip is registered, and before the PDF is written.
		stmt.execute("UPDATE BOLETOS SET NUMERO='"+NumeroDoc+"'");
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e.getMessage());
                }
        
        try {
	    // getPdfAsFile writes the file. createNewFile afterwards has no effect on a file that
	    // already exists.
	    File arquivoPdf = boletoViewer.getPdfAsFile("boletos/boleto_banrisul_"+pagadorArquivo+"_"+nosso_numero.replace(".", "") +".pdf");
            arquivoPdf.createNewFile();
	    mostreBoletoNaTela(arquivoPdf);
        } catch (IOException e) {
	    JOptionPane.showMessageDialog(null, e.toString());            
	} 
    }
  
  private static String nomeArquivo(String nome) {
        // Replaces characters that Windows forbids in file names with underscores.
        return nome.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
  
  private static void mostreBoletoNaTela(File arquivoBoleto) {

        // Desktop.getDesktop throws UnsupportedOperationException on platforms without desktop
        // support, and that exception is not caught here.
        Desktop desktop = Desktop.getDesktop();
        try {
            desktop.open(arquivoBoleto);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }
  //PEGA NUMERO DO DOCUMENTO DA TABELA
    public void PegaNum(){
        
            // Only the first row is read; its NUMERO holds the last number used.
            String sql = "SELECT * FROM BOLETOS";
        try {
        ResultSet rs = stmt.executeQuery(sql);
        
        
            if(rs.next()){
                
                int numero = rs.getInt("NUMERO");
                int novonumero = numero+1;
                NumDoc = novonumero;
            }else{
                NumDoc = null;
                JOptionPane.showMessageDialog(null, "Numero do documento nao encontrado na tabela BOLETOS.");
            }
            
        } catch (SQLException e) {
            NumDoc = null;
            JOptionPane.showMessageDialog(null, e.toString());
        }
}
     
    
    /**
     * Returns the shared static value, which is null after any failed PegaNum.
     */
    public Integer retornaNumDoc(){
        return NumDoc;
    }
    
    private void SyleNix(){
      try {
            String sql = "SELECT * FROM SYLENIX";        
            // Only the first row is used. If the table is empty, reading columns without a current
            // row raises SQLException, which is shown in a dialog and leaves the statics as they
            // were.
            try (ResultSet rs = stmt.executeQuery(sql)) {
                rs.next();
                Logradouro = rs.getString("EMPRESA_LOGRADOURO");
                Numero = rs.getString("EMPRESA_NUMERO");
                Complemento = rs.getString("EMPRESA_COMPLEMENTO");
                Bairro = rs.getString("EMPRESA_BAIRRO");
                Cidade = rs.getString("EMPRESA_CIDADE");
                Cep = rs.getString("EMPRESA_CEP");
                UF = rs.getString("EMPRESA_ESTADO");
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * Inserts one row, with the BANCO column fixed to 'BANCO BANRISUL' in the SQL. The
     * placeholders follow the column list with that literal skipped.
     */
    public void Insere_Boletos_Registrados(String header_codigo_cedente, String header_nome_empresa, String header_data_gravacao, String trans_codigo_cedente, 
            String trans_numero_boleto, String trans_nosso_numero, String trans_vencimento, Double trans_valor_titulo, String trans_data_emissao, String trans_tipo_pessoa,
            String trans_numero_documento, String trans_nome_sacado, String trans_endereco_sacado, Double trans_mora, Double trans_multa_dia, Integer trans_cep, 
            String trans_cidade, String trans_uf, Integer trans_dias_protesto, String primeira_instrucao, String caminho){
        String sql = "INSERT INTO BOLETOS_REGISTRADOS "+ "(HEADER_CODIGO_CEDENTE,HEADER_NOME_EMPRESA,"
                        + "HEADER_DATA_GRAVACAO,TRANS_CODIGO_CEDENTE,TRANS_NUMERO_BOLETO,"
                        + "TRANS_NOSSO_NUMERO,TRANS_VENCIMENTO,TRANS_VALOR_TITULO,"
                        + "TRANS_DATA_EMISSAO,TRANS_TIPO_PESSOA,TRANS_NUMERO_DOCUMENTO,"
                        + "TRANS_NOME_SACADO,TRANS_ENDERECO_SACADO,TRANS_MORA,"
                        + "TRANS_MULTA_DIA,TRANS_CEP,TRANS_CIDADE,"
                        + "TRANS_UF,TRANS_DIAS_PROTESTO,BANCO,COD_PRIMEIRA_INSTRUCAO, B_REGIST_CAMINHO)"
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'BANCO BANRISUL',?,?)";
        // valores na mesma ordem dos parametros do INSERT
        Object[] valores = {header_codigo_cedente, header_nome_empresa, header_data_gravacao, trans_codigo_cedente,
                        trans_numero_boleto, trans_nosso_numero, trans_vencimento, trans_valor_titulo, trans_data_emissao,
                        trans_tipo_pessoa, trans_numero_documento, trans_nome_sacado, trans_endereco_sacado, trans_mora,
                        String.format("%.01f", trans_multa_dia).replace(",", "."), trans_cep, trans_cidade, trans_uf,
                        trans_dias_protesto, primeira_instrucao, caminho};
        // Prepared on the connection that owns the shared Statement; try-with-resources closes the
        // PreparedStatement.
        try (PreparedStatement ps = stmt.getConnection().prepareStatement(sql)) {
                for (int i = 0; i < valores.length; i++) {
                    // Every value, numbers included, is bound as text through String.valueOf; mora
                    // 1.0, for example, is sent as "1.0".
                    ps.setString(i + 1, String.valueOf(valores[i]));
                }
		ps.execute();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e.toString());
                }
    }
    
    /**
     * NFD splits accented letters into a base letter plus a mark, and the marks are then removed:
     * "São" becomes "Sao". Non-ASCII characters with no ASCII base are dropped entirely.
     */
    public static String removeAccents(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;
    }
}
