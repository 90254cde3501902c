/*
 * Builds a Sicredi bank slip with the jrimum Bopepo library from the payer, account and charge
 * data passed in, renders it as a PDF and opens it on the desktop. The constructor opens a
 * Firebird connection and keeps one Statement that every later query and update reuses. Sicredi
 * first calls PegaNum to take the stored document number plus one, and stops if none came back. It
 * then builds the Titulo and its nosso número, loads the issuer's name and address into static
 * fields through SyleNix, and fills the slip's texts and instructions. When boleto_registrado is 1
 * it also inserts a BOLETOS_REGISTRADOS row, and it writes the used number back to BOLETOS before
 * producing the PDF.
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
import org.jrimum.bopepo.parametro.ParametroBancoSicredi;
import org.jrimum.bopepo.view.BoletoViewer;
import org.jrimum.domkee.comum.pessoa.endereco.CEP;
import org.jrimum.domkee.comum.pessoa.endereco.Endereco;
import org.jrimum.domkee.comum.pessoa.endereco.UnidadeFederativa;
import org.jrimum.domkee.financeiro.banco.ParametrosBancariosMap;
import org.jrimum.domkee.financeiro.banco.febraban.Agencia;
import org.jrimum.domkee.financeiro.banco.febraban.Carteira;
import org.jrimum.domkee.financeiro.banco.febraban.Cedente;
import org.jrimum.domkee.financeiro.banco.febraban.ContaBancaria;
import org.jrimum.domkee.financeiro.banco.febraban.NumeroDaConta;
import org.jrimum.domkee.financeiro.banco.febraban.Sacado;
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeCobranca;
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeTitulo;
import org.jrimum.domkee.financeiro.banco.febraban.Titulo;

public class Class_Boleto_Sicredi_Normal{
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName="org.firebirdsql.jdbc.FBDriver";
    /**
     * Shared by every method; it stays null when the constructor fails to connect.
     */
    Statement stmt = null;
    /**
     * Static, so the number read by PegaNum is shared by every instance; null means no number
     * could be read.
     */
    public static Integer NumDoc;
    /**
     * Razao through Uf are filled by SyleNix and read when the issuer text is placed on the slip.
     */
    public static String Razao;
    public static String Logradouro;
    public static String Numero;
    public static String Bairro;
    public static String Cidade;
    public static String Uf;
    
    public Class_Boleto_Sicredi_Normal() {
        try{
            // Registers the Firebird driver with DriverManager; any failure here only shows a
            // dialog, and the object is still created without a statement.
            java.lang.Class.forName(driverName).newInstance();
            Connection conn = DriverManager.getConnection(databaseURL,user,password);    
            stmt = conn.createStatement();
        }catch(ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl){
            JOptionPane.showMessageDialog(null, cl.toString());
        }
    }
    
    /**
     * The flags cobrar_multa, cobrar_mora, protestar and boleto_registrado count as on only when
     * equal to 1.
     */
    public void Sicredi(String banco, String titular, String cpftitular, String pagador, String cpfpagador, String estado, String cidade, String cep, String bairro, String logradouro, String numero, String numeroConta, String agencia, String digito, Date vencimento, Double valor, Integer cobrar_multa, Double multa, Integer cobrar_mora, Double mora, Integer protestar, Integer dias_protesto, String inf_add, Integer boleto_registrado, String primeira_instrucao, String posto_agencia){
        Cedente cedente = new Cedente(titular, cpftitular);
        Sacado sacado = new Sacado(pagador, cpfpagador);
        
        Endereco enderecoSac = new Endereco();
        enderecoSac.setUF(UnidadeFederativa.valueOf(estado));
        enderecoSac.setLocalidade(cidade);
        enderecoSac.setCep(new CEP(cep));
        enderecoSac.setBairro(bairro);
        enderecoSac.setLogradouro(logradouro);
        enderecoSac.setNumero(numero);
        sacado.addEndereco(enderecoSac);

        // A null number, from an empty BOLETOS table or a failed query, makes the method return
        // before anything is stored or rendered.
        PegaNum();
        if (retornaNumDoc() == null) {
            return;
        }
        // Zero-pads to five digits, so 42 becomes "00042"; numbers above 99999 keep all their
        // digits.
        String NumeroDoc = String.format("%05d" , retornaNumDoc());
        // Account and agency must be plain digits, or parseInt throws NumberFormatException, which
        // is not caught here.
        int nunConta =  Integer.parseInt(numeroConta);
        int agen = Integer.parseInt(agencia);
        
        ContaBancaria contaBancaria = new ContaBancaria(BancosSuportados.BANCO_SICREDI.create());
        contaBancaria.setNumeroDaConta(new NumeroDaConta(nunConta));
        contaBancaria.setAgencia(new Agencia(agen));
        contaBancaria.setCarteira(new Carteira(1, TipoDeCobranca.COM_REGISTRO));
        Calendar cal = new GregorianCalendar( );
        SimpleDateFormat format = new SimpleDateFormat( "yy" );
        // The last two digits of the current year start the nosso número.
        String digito_ano = format.format( cal.getTime());
        Class_Nosso_Numero_Sicredi modulo11 = new Class_Nosso_Numero_Sicredi();
        Titulo titulo = new Titulo(contaBancaria, sacado, cedente);
        titulo.setNumeroDoDocumento(NumeroDoc);
        
             
        // Year digits, the fixed "2" and the five-digit document number give an eight-digit nosso
        // número such as yy200042.
        titulo.setNossoNumero(digito_ano + "2" + NumeroDoc);
        // The check digit is computed over agency, posto, account and the nosso número
        // concatenated as text.
        titulo.setDigitoDoNossoNumero(String.valueOf(modulo11.Nosso_Numero_Sicredi(agencia + posto_agencia + numeroConta + digito_ano + "2" + NumeroDoc)));
        titulo.setValor(BigDecimal.valueOf(valor));
        titulo.setDataDoDocumento(new Date());
        titulo.setDataDoVencimento(vencimento);
        titulo.setTipoDeDocumento(TipoDeTitulo.DM_DUPLICATA_MERCANTIL);
        // All amounts besides the face value are zero; mora and multa reach the slip only as
        // instruction text.
        titulo.setDesconto(BigDecimal.ZERO);
        titulo.setDeducao(BigDecimal.ZERO);
        titulo.setMora(BigDecimal.ZERO);
        titulo.setAcrecimo(BigDecimal.ZERO);
        titulo.setValorCobrado(BigDecimal.ZERO);
      
        titulo.setParametrosBancarios(new ParametrosBancariosMap(ParametroBancoSicredi.POSTO_DA_AGENCIA,Integer.parseInt(posto_agencia)));

        // Has to run before the issuer fields are read a few lines below, since it is what loads
        // them.
        SyleNix();
        Boleto boleto = new Boleto(titulo);
        // Agency 123, posto 5 and account 4567 give "0123.05.04567".
        String agenciaCodigoDoCedenteParaExibicao = String.format("%04d.%02d.%05d",
        titulo.getContaBancaria().getAgencia().getCodigo(), Integer.parseInt(posto_agencia),Integer.parseInt(numeroConta));
        
        boleto.addTextosExtras("txtFcAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        boleto.addTextosExtras("txtRsAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        
        boleto.addTextosExtras("txtRsCodBanco","748-X");
        boleto.addTextosExtras("txtFcCodBanco", "748-X");
        boleto.addTextosExtras("txtFcCodBanco", "748-X");
        
        boleto.addTextosExtras("txtRsBeneficiario",Razao);
        boleto.addTextosExtras("txtFcBeneficiario",Razao);
        boleto.addTextosExtras("txtRsEndereco",Logradouro + " - " + Numero + " - " + Bairro + " - " + Cidade + " - " + Uf);
        
        // Shown form of the nosso número, for example yy/200042-D, where D is the check digit.
        String replace_nosso_numero = (digito_ano + "/2" + NumeroDoc + "-" + titulo.getDigitoDoNossoNumero());
        String nosso_numero = replace_nosso_numero.replaceAll("[^0-9]","");
        boleto.addTextosExtras("txtFcNossoNumero", replace_nosso_numero);
        boleto.addTextosExtras("txtRsNossoNumero", replace_nosso_numero);
        
        boleto.setLocalPagamento("PAGÁVEL PREFERENCIALMENTE NAS COOP.DE CRÉDITO DO SICREDI");
       
        // Each instruction line is set only when its flag is 1 and its value is positive; amounts
        // use two decimals with the default locale's separator, so 1.5 prints as 1.50 or 1,50.
        if(protestar == 1 && dias_protesto > 0){
            boleto.setInstrucao1("PROTESTAR SE NÃO FOR PAGO "+String.format("%02d" , dias_protesto)+" DIAS APÓS O VENCIMENTO.");
        }

        if(cobrar_mora == 1 && mora > 0){
            boleto.setInstrucao2("APOS O VENCIMENTO, MORA DE R$ "+String.format("%.02f" , mora)+" POR DIA DE ATRASO.");
        }
        if(cobrar_multa == 1 && multa > 0){
            boleto.setInstrucao3("APOS O VENCIMENTO, COBRAR R$ "+String.format("%.02f" , multa)+" DE MULTA.");
        }
        // A null inf_add throws here; an empty one leaves the fourth instruction unset.
        if(!inf_add.equals("")){
            boleto.setInstrucao4(inf_add);
        }
        
        // df dates the recording, and dff formats the due and issue dates for the registered row.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        Calendar c = new GregorianCalendar( );
        SimpleDateFormat dff = new SimpleDateFormat("ddMMyy");
        String tipo_pessoa = "2";
        // An 11-digit payer document is treated as an individual (type 1) and padded to 14 digits
        // with "000"; any other length keeps type 2.
        if(cpfpagador.replaceAll("[^0-9]","").length() == 11){
            cpfpagador = "000" + cpfpagador;
            tipo_pessoa = "1";
        }
        // The issuer document gets the same padding when it has 11 digits.
        String cnpj = CNPJ_Cedente().replaceAll("[^0-9]","");
        if(cnpj.length() == 11){
            cnpj = "000" + cnpj;
        }
        if(boleto_registrado == 1){
            String endereco = logradouro + "," + numero + "," + bairro;
            // The stored payer address is cut to its first 40 characters.
            if(endereco.length() > 40){
                endereco = endereco.substring(0, 40);
            }
            // This path is only stored in the row; the PDF itself is written to the relative
            // boletos folder below.
            String Caminho = "C:\\SOFTEXEMPLO_APP\\boletos\\boleto_sicredi_"+pagador+"_"+NumeroDoc+".pdf";
            // The account number fills both cedente code fields, and the slip is recorded as
            // installment 1 of 1.
            Insere_Boletos_Registrados(numeroConta,removeAccents(titular),df.format(c.getTime()),numeroConta,NumeroDoc, replace_nosso_numero.replaceAll("[^0-9]",""), dff.format(vencimento),valor,dff.format(c.getTime()),tipo_pessoa, cpfpagador.replaceAll("[^0-9]",""), removeAccents(pagador),removeAccents(endereco), mora, multa, Integer.parseInt(cep.replaceAll("[^0-9]","")), removeAccents(cidade),estado,dias_protesto, primeira_instrucao, "1", "1", cnpj, Caminho);
        }
        BoletoViewer boletoViewer = new BoletoViewer(boleto);
        // The template path is relative to the working directory.
        boletoViewer.setTemplate("Layout Boletos/LayoutSicredi.pdf");
        try{
            // Writes the number just used into NUMERO of every BOLETOS row, so the next PegaNum
            // returns it plus one.
            stmt.execute("UPDATE BOLETOS SET NUMERO='"+NumeroDoc+"'");
       }catch(SQLException e){
            JOptionPane.showMessageDialog(null, e.getMessage());
       }
        try{
            // getPdfAsFile writes the PDF; createNewFile then leaves an existing file as it is.
            File arquivoPdf = boletoViewer.getPdfAsFile("boletos/boleto_sicredi_"+pagador+"_"+NumeroDoc+".pdf");
            arquivoPdf.createNewFile();
            mostreBoletoNaTela(arquivoPdf);
        }catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    private static void mostreBoletoNaTela(File arquivoBoleto) {
		Desktop desktop = Desktop.getDesktop();
		try {
			desktop.open(arquivoBoleto);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}
	}
    
    /**
     * Only the first row's NUMERO is used; a SQL NULL reads as 0, giving number 1.
     */
    public void PegaNum(){
        NumDoc = null;
        String sql = "SELECT * FROM BOLETOS";
        try {
            ResultSet rs = stmt.executeQuery(sql);
            if (rs.next()) {
                int numero = rs.getInt("NUMERO");
                int novonumero = numero+1;
                NumDoc = novonumero;
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    public Integer retornaNumDoc(){
        return NumDoc;
    }
    
    /**
     * The 24 arguments fill the 24 placeholders in order, while BANCO, TIPO_CARNE and
     * CODIGO_REMESSA get fixed literals.
     */
    public void Insere_Boletos_Registrados(String header_codigo_cedente, String header_nome_empresa, String header_data_gravacao, String trans_codigo_cedente, String trans_numero_boleto, String trans_nosso_numero, String trans_vencimento, Double trans_valor_titulo, String trans_data_emissao, String trans_tipo_pessoa, String trans_numero_documento, String trans_nome_sacado, String trans_endereco_sacado, Double trans_mora, Double trans_multa_dia, Integer trans_cep, String trans_cidade, String trans_uf, Integer trans_dias_protesto, String primeira_instrucao, String numero_parcelas, String numero_da_parcela, String cnpj, String caminho){
        try{
            PreparedStatement ps = stmt.getConnection().prepareStatement("INSERT INTO BOLETOS_REGISTRADOS (HEADER_CODIGO_CEDENTE,HEADER_NOME_EMPRESA,HEADER_DATA_GRAVACAO,TRANS_CODIGO_CEDENTE,TRANS_NUMERO_BOLETO,TRANS_NOSSO_NUMERO,TRANS_VENCIMENTO,TRANS_VALOR_TITULO,TRANS_DATA_EMISSAO,TRANS_TIPO_PESSOA,TRANS_NUMERO_DOCUMENTO,TRANS_NOME_SACADO,TRANS_ENDERECO_SACADO,TRANS_MORA,TRANS_MULTA_DIA,TRANS_CEP,TRANS_CIDADE,TRANS_UF,TRANS_DIAS_PROTESTO,BANCO,COD_PRIMEIRA_INSTRUCAO,NUMERO_PARCELAS,NUMERO_DA_PARCELA,TIPO_CARNE,CODIGO_REMESSA,HEADER_CNPJ_CEDENTE, B_REGIST_CAMINHO)VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'BANCO SICREDI',?,?,?,'0','0',?,?)");
            // Every value is bound as text, as the columns received quoted literals
            Object[] valores = {header_codigo_cedente, header_nome_empresa, header_data_gravacao, trans_codigo_cedente, trans_numero_boleto, trans_nosso_numero, trans_vencimento, trans_valor_titulo, trans_data_emissao, trans_tipo_pessoa, trans_numero_documento, trans_nome_sacado, trans_endereco_sacado, trans_mora, trans_multa_dia, trans_cep, trans_cidade, trans_uf, trans_dias_protesto, primeira_instrucao, numero_parcelas, numero_da_parcela, cnpj, caminho};
            for(int i = 0; i < valores.length; i++){
                // String.valueOf turns a null argument into the text "null" and a Double such as
                // 12.5 into "12.5".
                ps.setString(i + 1, String.valueOf(valores[i]));
            }
            ps.execute();
        }catch(SQLException e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    public static String removeAccents(String str) {
        // NFD splits accented letters into a base letter plus a combining mark, and the next step
        // drops the marks, so "São João" becomes "Sao Joao".
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;
    }
    
    private String CNPJ_Cedente(){
        String cnpj = "";
        String sql = "SELECT * FROM SYLENIX";
        try {
            ResultSet rs = stmt.executeQuery(sql);
            // Every row is read and the last one wins; with no rows or a failed query the result
            // is an empty string.
            while (rs.next()) {
                cnpj = rs.getString("EMPRESA_CNPJ");
            }
        }catch(SQLException e){
            JOptionPane.showMessageDialog(null,e.toString());
        }
        return cnpj;
    }
    
    private void SyleNix(){
        String sql = "SELECT * FROM SYLENIX";
        try {
            ResultSet rs = stmt.executeQuery(sql);
            // With several rows the last one wins; with none the fields keep their previous
            // values, null at first, and the slip text then shows "null".
            while (rs.next()) {
                Razao = rs.getString("EMPRESA_RAZAO");
                Logradouro = rs.getString("EMPRESA_LOGRADOURO");
                Numero = rs.getString("EMPRESA_NUMERO");
                Bairro = rs.getString("EMPRESA_BAIRRO");
                Cidade = rs.getString("EMPRESA_CIDADE");
                Uf = rs.getString("EMPRESA_ESTADO");
            }
        }catch(SQLException e){
            JOptionPane.showMessageDialog(null,e.toString());
        }
    }
    
}
