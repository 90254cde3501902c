/*
 * Builds a registered HSBC bank slip and opens it as a PDF. The constructor opens one Firebird
 * connection and keeps a single Statement that every query and update here goes through. HSBC
 * first calls PegaNum to get the next sequence number from BOLETOS and stops if none is found. It
 * then builds the title and slip with the jrimum library. If registration is requested, it also
 * inserts a row into BOLETOS_REGISTRADOS. Finally it writes the used number back to BOLETOS,
 * renders the PDF from a template and opens it.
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

public class Class_Boleto_HSBC_Normal_Com_Registro {
    
    /**
     * The connection settings are copied from the static fields of Class_Conexao_Banco_de_Dados
     * each time an instance is built.
     */
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * This is the only handle to the connection. It stays null if the constructor's connection
     * attempt fails.
     */
    Statement stmt = null;
    /**
     * This is static, so every instance of this class shares it. It holds the next document
     * number, or null after PegaNum finds no row or hits an SQL error.
     */
    public static Integer NumDoc;
    
    public Class_Boleto_HSBC_Normal_Com_Registro(){
        try {
            // Loading the Firebird JDBC driver class lets DriverManager resolve the connection URL
            // on the next line.
            Class.forName(driverName).newInstance();
            Connection conn = DriverManager.getConnection(databaseURL,user,password);//Conexão no Banco de dados
            stmt = conn.createStatement();
            
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl) {
            // A failure is shown in a dialog and is not rethrown, so the object is still created
            // with stmt left null.
            JOptionPane.showMessageDialog(null, cl.toString());
        }
    }
    
    /**
     * The flags cobrar_multa, cobrar_mora, protestar and boleto_registrado act only when they
     * equal 1. The range prefix is prepended to the sequence number to form the our-number.
     */
    public void HSBC(String banco, String titular, String cpftitular, String pagador, String cpfpagador, String estado,
            String cidade, String cep, String bairro, String logradouro, String numero, String numeroConta, String agencia, 
            String digito, Date vencimento, Double valor, Integer cobrar_multa, Double multa, Integer cobrar_mora, Double mora, 
            Integer protestar, Integer dias_protesto, String inf_add, Integer boleto_registrado,String primeira_instrucao,String range){
        
        Cedente cedente = new Cedente(titular, cpftitular);
        Sacado sacado = new Sacado(pagador, cpfpagador);
        Endereco enderecoSac = new Endereco();
        // valueOf requires estado to match a UnidadeFederativa constant name exactly, such as
        // "SP". Any other value throws IllegalArgumentException.
        enderecoSac.setUF(UnidadeFederativa.valueOf(estado));
        enderecoSac.setLocalidade(cidade);
        enderecoSac.setCep(new CEP(cep));
        enderecoSac.setBairro(bairro); 
        enderecoSac.setLogradouro(logradouro);
        enderecoSac.setNumero(numero);
        sacado.addEndereco(enderecoSac);
        
        
        // PegaNum must run before retornaNumDoc. A null result means no counter row or a failed
        // query, so nothing is built or written.
        PegaNum();
        if (retornaNumDoc() == null) {
            return;
        }
        // The number is zero-padded to five digits, so 42 becomes "00042". Values above 99999 keep
        // all of their digits.
        String NumeroDoc = String.format("%05d",retornaNumDoc());
        
        // Both strings must hold only digits, otherwise parseInt throws NumberFormatException,
        // which is not caught here.
        int nunConta = Integer.parseInt(numeroConta);
        int agen = Integer.parseInt(agencia);
        
        ContaBancaria contaBancaria = new ContaBancaria(BancosSuportados.HSBC.create());
        contaBancaria.setNumeroDaConta(new NumeroDaConta(nunConta, digito)); //Digito verificador da conta
    	contaBancaria.setCarteira(new Carteira(1, TipoDeCobranca.COM_REGISTRO));
    	contaBancaria.setAgencia(new Agencia(agen));
        
        Class_Nosso_Numero_HSBC_Com_Registro modulo11 = new Class_Nosso_Numero_HSBC_Com_Registro();
        
        Titulo titulo = new Titulo(contaBancaria, sacado, cedente);
        
        // The full our-number is range plus sequence plus the check digit from the mod-11 helper.
        // For range "123" and sequence "00042" the digit is computed from "12300042" and appended
        // to it.
        String nosso_numero = String.valueOf(range+NumeroDoc+modulo11.Nosso_Numero(range+NumeroDoc));
        
        titulo.setNumeroDoDocumento(NumeroDoc);//Sequencial
        
        // The title keeps the number and its digit separately, both computed from the same
        // range+NumeroDoc string as nosso_numero.
        titulo.setNossoNumero(String.valueOf(range+NumeroDoc)); // Sequencial
        titulo.setDigitoDoNossoNumero(String.valueOf(modulo11.Nosso_Numero(range+NumeroDoc)));// Digito
        titulo.setValor(BigDecimal.valueOf(valor));
        titulo.setDataDoDocumento(new Date());
        titulo.setDataDoVencimento(vencimento);
        titulo.setTipoDeDocumento(TipoDeTitulo.DM_DUPLICATA_MERCANTIL);
        titulo.setDesconto(BigDecimal.ZERO);
        titulo.setDeducao(BigDecimal.ZERO);
        titulo.setMora(BigDecimal.ZERO);
        titulo.setAcrecimo(BigDecimal.ZERO);
        titulo.setValorCobrado(BigDecimal.ZERO);

        Boleto boleto = new Boleto(titulo);

        // The display text is agency/account-digit. For agency 123, account "1234567" and digit
        // "8" this gives "0123/12345-8". Only the first five characters of numeroConta are used,
        // so a shorter account string throws StringIndexOutOfBoundsException.
        String agenciaCodigoDoCedenteParaExibicao = 
            String.format("%04d/%05d-%s",
               titulo.getContaBancaria().getAgencia().getCodigo(),
                Integer.parseInt(numeroConta.substring(0, 5)),
                titulo.getContaBancaria().getNumeroDaConta().getDigitoDaConta());
        //Mandando informacoes pro boleto
        
        String nome_cnpj = cedente.getNome()+" - CPF/CNPJ: "+cedente.getCPRF();
        // The keys name text fields of the PDF template, and each value replaces what the library
        // would otherwise print there.
        boleto.addTextosExtras("txtFcCedente", nome_cnpj);//Nome e CPF/CNPJ do cedente
        boleto.addTextosExtras("txtFcAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        boleto.addTextosExtras("txtRsAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        boleto.addTextosExtras("txtRsEspecieDocumento", "PD");
        boleto.addTextosExtras("txtFcEspecieDocumento", "PD");
        boleto.addTextosExtras("txtFcCarteira", "CSB");
        
        boleto.setLocalPagamento("Pag\u00e1vel preferencialmente no "+banco+" ou em qualquer outro banco at\u00e9 o vencimento.");
        // Instruction 1 appears only when protest is enabled and the day count is positive. The
        // count is padded to two digits, so 5 prints as "05".
        if(protestar == 1){
             if(dias_protesto > 0){
                boleto.setInstrucao1("PROTESTAR SE N\u00c3O FOR PAGO "+String.format("%02d", dias_protesto)+" DIAS AP\u00d3S O VENCIMENTO.");
            }
        }
       
        if(cobrar_mora == 1){
            if(mora > 0){
                // The amount is printed with two decimals in the JVM's default locale.
                boleto.setInstrucao2("APOS O VENCIMENTO, MORA DE R$ "+String.format("%.02f", mora)+" POR DIA DE ATRASO.");
            }
        }
        
        if(cobrar_multa == 1){
            if(multa > 0){
                boleto.setInstrucao3("APOS O VENCIMENTO, COBRAR R$ "+String.format("%.02f", multa)+" DE MULTA.");
            }
        }
      
        // An empty inf_add leaves instruction 4 unset.
        if(!inf_add.equals("")){
            boleto.setInstrucao4(inf_add);
        }
              
        //Dados para o registro do boleto
      SimpleDateFormat df = new SimpleDateFormat("ddMMyy");
      // The current time is used both as the recording date and as the issue date.
      Calendar c = new GregorianCalendar();
      String tipo_pessoa = "02";
      // The test counts only digits. An 11-digit CPF is padded to 14 characters and marked person
      // type "01", while anything else is treated as "02". For example, "123.456.789-01" becomes
      // "000123.456.789-01", which is reduced to "00012345678901" when passed below.
      if(cpfpagador.replaceAll("[^0-9]", "").length() == 11){
          cpfpagador = "000"+cpfpagador;
          tipo_pessoa = "01";
      }
      
       if(boleto_registrado == 1){
        // The company CNPJ is read from SYLENIX and reduced to digits. It gets the same 11-digit
        // padding rule as the payer.
        String cnpj = CNPJ_Cedente().replaceAll("[^0-9]", "");
        String tipo_pessoa_cedente;
        if(cnpj.length() == 11){
          cnpj = "000"+cnpj;
          tipo_pessoa_cedente = "01";
        }else{
            tipo_pessoa_cedente = "02";
        }
        
        // The stored path is built from the payer name and the our-number with any dots removed.
        String Caminho = "C:\\APP_EXEMPLO\\boletos\\boleto_hsbc_"+pagador+"_"+nosso_numero.replace(".", "")+".pdf";
        // The arguments must follow Insere_Boletos_Registrados' parameter order. Agency+account is
        // concatenated as the cedente code, and names are passed without accents. The CEP is
        // passed as an integer, so "01310-100" is stored as 1310100 and loses its leading zero.
        Insere_Boletos_Registrados(tipo_pessoa_cedente,cnpj,agencia+numeroConta,removeAccents(titular),df.format(c.getTime()),
                agencia+numeroConta,NumeroDoc,String.valueOf(range+NumeroDoc+modulo11.Nosso_Numero(range+NumeroDoc)),df.format(vencimento),valor,df.format(c.getTime()),
           tipo_pessoa,cpfpagador.replaceAll("[^0-9]", ""),removeAccents(pagador),removeAccents(logradouro),removeAccents(bairro),mora,multa,Integer.parseInt(cep.replaceAll("[^0-9]", "")),
        removeAccents(cidade),estado,dias_protesto,primeira_instrucao,agencia,numeroConta,agencia+numeroConta,digito,Caminho);
       }
            
            //Gerando boleto em PDF
            BoletoViewer boletoViewer = new BoletoViewer(boleto);
            // The template path is relative to the working directory.
            boletoViewer.setTemplate("Layout Boletos/LayoutHSBC.pdf");
            try {
                // This UPDATE has no WHERE clause, so it sets every BOLETOS row to the number just
                // used. The next PegaNum adds 1 to it, and it runs even if the registration insert
                // above failed.
                stmt.execute("UPDATE BOLETOS SET NUMERO='"+NumeroDoc+"'");//Atualizando no banco o número do ultimo boleto gerado
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, e.getMessage());
            }
            try {
                // The PDF is written under boletos/ in the working directory. createNewFile does
                // nothing if the file already exists.
                File arquivoPdf = boletoViewer.getPdfAsFile("boletos/boleto_hsbc_"+pagador+"_"+NumeroDoc+".pdf"); //gerando boleto na pasta boletos do diretorio de execucao
                arquivoPdf.createNewFile();
                mostreBoletoNaTela(arquivoPdf);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(null, e.toString());
            }
    }

    /**
     * The file opens in the system's default application for PDFs. Any failure is only shown in a
     * dialog.
     */
    private static void mostreBoletoNaTela(File arquivoBoleto) {
        Desktop desktop = Desktop.getDesktop();
        try {
            desktop.open(arquivoBoleto);//Abrindo o PDF
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }
    
    /**
     * NumDoc is reset to null first, so an empty table or an SQL error leaves it null. Only the
     * first row's NUMERO is read, plus one, so 41 yields 42. getInt returns 0 for SQL NULL, which
     * gives 1.
     */
    public void PegaNum(){
        NumDoc = null;
        String sql = "SELECT * FROM BOLETOS";
        try {
            ResultSet rs = stmt.executeQuery(sql);
            if(rs.next()){
                int numero = rs.getInt("NUMERO");
                int novonumero = numero + 1;
                   NumDoc = novonumero;
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * This is meaningful only after PegaNum has run on the shared static field.
     */
    public Integer retornaNumDoc(){
        return NumDoc;
    }
    
    /**
     * The insert has 28 placeholders plus a literal BANCO value placed between the 22nd and 23rd
     * columns. The values array must list the parameters in exactly the column order.
     */
    public void Insere_Boletos_Registrados(String header_tipo_pessoa_cedente,String header_cnpj_cedente,String header_codigo_cedente,String header_nome_empresa,
    String header_data_gravacao,String trans_codigo_cedente,String trans_numero_boleto,String trans_nosso_numero,String trans_vencimento,Double trans_valor_titulo,String trans_data_emissao,
    String trans_tipo_pessoa,String trans_numero_documento,String trans_nome_sacado,String trans_endereco_sacado,String trans_bairro_sacado,Double trans_mora,Double trans_multa_dia,
    Integer trans_cep,String trans_cidade,String trans_uf,Integer trans_dias_protesto,String primeira_instrucao,String agencia,String conta,String cedente,String verificador, String caminho){
        try {
            PreparedStatement ps = stmt.getConnection().prepareStatement("INSERT INTO BOLETOS_REGISTRADOS (HEADER_TIPO_PESSOA_CEDENTE,HEADER_CNPJ_CEDENTE,HEADER_CODIGO_CEDENTE,HEADER_NOME_EMPRESA,HEADER_DATA_GRAVACAO,"
                    + "TRANS_CODIGO_CEDENTE,TRANS_NUMERO_BOLETO,TRANS_NOSSO_NUMERO,TRANS_VENCIMENTO,TRANS_VALOR_TITULO,TRANS_DATA_EMISSAO,TRANS_TIPO_PESSOA,TRANS_NUMERO_DOCUMENTO,"
                    + "TRANS_NOME_SACADO,TRANS_ENDERECO_SACADO,TRANS_BAIRRO_SACADO,TRANS_MORA,TRANS_MULTA_DIA,TRANS_CEP,TRANS_CIDADE,TRANS_UF,TRANS_DIAS_PROTESTO,"
                    + "BANCO,COD_PRIMEIRA_INSTRUCAO,CONTA_NUMERO_AGENCIA,CONTA_NUMERO_CONTA,CONTA_CODIGO_CEDENTE,CONTA_DIGITO_VERIFICADOR, B_REGIST_CAMINHO)"
                    + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'BANCO HSBC',?,?,?,?,?,?)");
            Object[] valores = {header_tipo_pessoa_cedente,header_cnpj_cedente,header_codigo_cedente,header_nome_empresa,
                    header_data_gravacao,trans_codigo_cedente,trans_numero_boleto,trans_nosso_numero,trans_vencimento,trans_valor_titulo,
                    trans_data_emissao,trans_tipo_pessoa,trans_numero_documento,trans_nome_sacado,trans_endereco_sacado,trans_bairro_sacado,
                    trans_mora,trans_multa_dia,trans_cep,trans_cidade,trans_uf,trans_dias_protesto,primeira_instrucao,
                    agencia,conta,cedente,verificador,caminho};
            for(int i = 0; i < valores.length; i++){
                // Every value is bound as text through String.valueOf. A Double 150.5 becomes
                // "150.5", and a null becomes the string "null".
                ps.setString(i + 1, String.valueOf(valores[i]));
            }
            ps.execute();
            ps.close();
        } catch (SQLException e) {
            // Errors are printed and shown in a dialog but not rethrown, so HSBC carries on and
            // still generates the PDF.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    };
    
    /**
     * NFD splits accented letters into a base letter plus a combining mark, and then every
     * non-ASCII character is removed. "São José" becomes "Sao Jose", and symbols such as "º"
     * disappear entirely.
     */
    public static String removeAccents(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;
    }
    
    /**
     * Every SYLENIX row is scanned and the EMPRESA_CNPJ of the last row read is returned. It
     * returns "" when the table is empty or the query fails.
     */
    private String CNPJ_Cedente(){
        
        String cnpj = "";
         String sql = "SELECT * FROM SYLENIX";
        try {
            ResultSet rs = stmt.executeQuery(sql);
            while(rs.next()){
                cnpj = rs.getString("EMPRESA_CNPJ");
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        
        return cnpj;
    }
    
}
