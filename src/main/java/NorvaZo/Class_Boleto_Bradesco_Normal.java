/*
 * Generates a Bradesco boleto, records it in a Firebird database, and writes it to a PDF that is
 * then opened on screen. The constructor opens one connection and one shared Statement. Bradesco
 * then runs the steps in order: PegaNum reads the next document number from BOLETOS, and SyleNix
 * loads the company address into static fields. It then builds the jrimum Titulo and Boleto,
 * optionally inserts a row through Insere_Boletos_Registrados, saves the new number back to
 * BOLETOS, and renders and opens the PDF. The static fields are shared by every instance of the
 * class.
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

public class Class_Boleto_Bradesco_Normal {
    
    //Conexão com o banco
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Shared by PegaNum, SyleNix and the counter update in Bradesco; it stays null if the
     * constructor's connection attempt fails.
     */
    Statement stmt = null;
    private Connection conn = null;
    /**
     * Next document number, or null when none could be read; being static, a value set by one
     * instance is seen by all others.
     */
    public static Integer NumDoc;
    
    // VARIAVEIS DE ENDEREÇO DA EMPRESA (ORIGEM)
    public static String Logradouro = null;
    /**
     * Company address fields filled by SyleNix, read once when building the payee address text,
     * then reset to null so the next boleto reloads them.
     */
    public static String Numero = null;
    public static String Complemento = null;
    public static String Bairro = null;
    public static String Cidade = null;
    public static String Cep = null;
    public static String UF = null;
    
    /**
     * Holds the ID returned by the last registered-boleto insert, or 0 when that insert failed or
     * returned no row.
     */
    private static Integer BOLETO_ID = 0;
            
    /**
     * Errors are only shown in a dialog, so a failed connection leaves conn and stmt null instead
     * of stopping construction.
     */
    public Class_Boleto_Bradesco_Normal() {
        try {
        //CONECTAR COM O BANCO DE DADOS
            Class.forName(driverName).newInstance();
            conn = (Connection) DriverManager.getConnection(databaseURL, user, password);
            stmt = (Statement) conn.createStatement();
          } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl) {
            JOptionPane.showMessageDialog(null, cl.toString());
        }
    }
    
    public void Bradesco(String banco, String titular, String cpftitular, String pagador, String cpfpagador, String estado, String cidade, String cep, String bairro, String logradouro, String numero, String numeroConta, String agencia, String digito, Date vencimento, Double valor, 
            Integer cobrar_multa, Double multa, Integer cobrar_mora,Double mora, Integer protestar, Integer dias_protesto, String inf_add,
            Integer boleto_registrado, String primeira_instrucao, String codigo_cedente) {

        // INFORMAÇÕES DO CEDENTE(cpfCnpjCedente)
        Cedente cedente = new Cedente(titular, cpftitular);
        
        // INFORMAÇÕES DO SACADO (cpfCnpjSacado,ENDEREÇO)
        Sacado sacado = new Sacado(pagador, cpfpagador);
        
        Endereco enderecoSac = new Endereco();
        // estado must exactly match a UnidadeFederativa constant name, such as "SP"; otherwise
        // valueOf throws IllegalArgumentException.
        enderecoSac.setUF(UnidadeFederativa.valueOf(estado));
        enderecoSac.setLocalidade(cidade);
        enderecoSac.setCep(new CEP(cep));
        enderecoSac.setBairro(bairro);
        enderecoSac.setLogradouro(logradouro);
        enderecoSac.setNumero(numero);

        sacado.addEndereco(enderecoSac);
        
        PegaNum();
        // Stops without a boleto when BOLETOS has no row or the read failed, because PegaNum then
        // leaves NumDoc null.
        if (retornaNumDoc() == null) {
            return;
        }
        
        // Zero-pads the number to eleven digits, e.g. 42 becomes "00000000042"; the same text
        // serves as document number, nosso número and file-name part.
        String NumeroDoc =  String.format("%011d", retornaNumDoc());
        
        // INFORMAÇÕES DA CONTA BANCÁRIA 
        
        int nunConta = Integer.parseInt(numeroConta);
        // agencia must have at least five characters: the first four are the agency code and the
        // fifth is its check digit, e.g. "12345" gives 1234 and "5".
        int agen = Integer.parseInt(agencia.substring(0, 4));
        String digito_agencia = agencia.substring(4, 5);
        ContaBancaria contaBancaria = new ContaBancaria(BancosSuportados.BANCO_BRADESCO.create());
        contaBancaria.setNumeroDaConta(new NumeroDaConta(nunConta, digito));
        Integer carteira = 9;
        //Contantes
        contaBancaria.setCarteira(new Carteira(carteira, TipoDeCobranca.SEM_REGISTRO));
        contaBancaria.setAgencia(new Agencia(agen, digito_agencia));
        
        Integer nossoNumero = Integer.parseInt(NumeroDoc);
        // The check digit and the dotless text form written to TRANS_NOSSO_NUMERO both come from
        // this object, built from the number and carteira 9.
        Class_Nosso_Numero_Bradesco modulo11 = Class_Nosso_Numero_Bradesco.valueOf(nossoNumero,carteira);
        
        Titulo titulo = new Titulo(contaBancaria, sacado, cedente);
                
        // Numero do documento
        titulo.setNumeroDoDocumento(NumeroDoc);    
        // Nosso numero
        titulo.setNossoNumero(String.format("%011d", nossoNumero));
        //  DigitoDoNossoNumero
        titulo.setDigitoDoNossoNumero(modulo11.getDv());
        // Valor
        titulo.setValor(BigDecimal.valueOf(valor));
        // Data de emissao
        titulo.setDataDoDocumento(new Date());
        // Data de Vencimento
        titulo.setDataDoVencimento(vencimento);
        //Tipo de documento
        titulo.setTipoDeDocumento(TipoDeTitulo.DM_DUPLICATA_MERCANTIL);
        // Desconto
        titulo.setDesconto(BigDecimal.ZERO);
        // Outros descontos
        titulo.setDeducao(BigDecimal.ZERO);
        // Mora
        titulo.setMora(BigDecimal.ZERO);
        // Acrecimo
        titulo.setAcrecimo(BigDecimal.ZERO);
        // Valor cobrado
        titulo.setValorCobrado(BigDecimal.ZERO);
        // Aceite
        titulo.setAceite(Titulo.Aceite.N);
        
        // Must run before the payee address text below, which reads the static fields it fills.
        SyleNix();
        
        // BOLETO
        Boleto boleto = new Boleto(titulo);
        // Shows agency and account in the Bradesco layout, e.g. agency 1234, digit 5, account
        // 98765, digit 0 give "1234-5/0098765-0".
        String agenciaCodigoDoCedenteParaExibicao = String.format("%04d-%s/%07d-%s", titulo.getContaBancaria().getAgencia().getCodigo(),
                digito_agencia,
				titulo.getContaBancaria().getNumeroDaConta().getCodigoDaConta(),
                titulo.getContaBancaria().getNumeroDaConta().getDigitoDaConta());
        
        boleto.addTextosExtras("txtFcAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        boleto.addTextosExtras("txtRsAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        // cpftitular must hold at least 14 unformatted digits; they are cut into CNPJ form, e.g.
        // "12345678000199" becomes "12.345.678/0001-99".
        boleto.addTextosExtras("txtFcCedente",cedente.getNome()+", CNPJ: "+cpftitular.substring(0, 2)+"."+cpftitular.substring(2, 5)+"."+cpftitular.substring(5, 8)+"/"+cpftitular.substring(8, 12)+"-"+cpftitular.substring(12, 14));
        
        boleto.addTextosExtras("txtRsEndereco", Logradouro+" - "+Numero+" "+Complemento+" "+ Bairro+" "+Cidade+" / "+UF+" - "+Cep.replaceAll("[^0-9]", ""));
        // Prints carteira, nosso número and digit, e.g. "09/00000000042-" followed by the check
        // digit.
        boleto.addTextosExtras("txtFcNossoNumero", String.format("%02d",carteira)+"/"+titulo.getNossoNumero()+"-"+titulo.getDigitoDoNossoNumero());
        boleto.addTextosExtras("txtRsNossoNumero", String.format("%02d",carteira)+"/"+titulo.getNossoNumero()+"-"+titulo.getDigitoDoNossoNumero());
        boleto.addTextosExtras("txtFcCarteira",String.format("%02d",carteira)); 
        // Empty texts blank these layout fields rather than showing the zero amounts set on the
        // Titulo.
        boleto.addTextosExtras("txtFcDescontoAbatimento","");
        boleto.addTextosExtras("txtFcOutraDeducao","");
        boleto.addTextosExtras("txtFcMoraMulta","");
        boleto.addTextosExtras("txtFcOutroAcrescimo","");
        boleto.addTextosExtras("txtFcValorCobrado","");
        
        Logradouro = null;
        Numero = null;
        Complemento = null;
        Bairro = null;
        Cidade = null;
        UF = null;
        Cep =null;
        
        // INFORMAÇÕES PERSONALIZADAS
        boleto.setLocalPagamento("Pagável preferencialmente no "+banco+" ou em qualquer outro banco até o vencimento.");
                
        // Each instruction is set only when its flag is exactly 1 and its amount or day count is
        // positive; otherwise that instruction line stays empty.
        if(protestar == 1 && dias_protesto > 0){
            boleto.setInstrucao1("PROTESTAR SE NÃO FOR PAGO "+String.format("%02d",dias_protesto)+" DIAS APÓS O VENCIMENTO.");
        }
        if(cobrar_mora == 1 && mora > 0){
            // "%.02f" uses the default locale, so 1.5 prints as "1.50" or "1,50" depending on the
            // machine.
            boleto.setInstrucao2("APOS O VENCIMENTO, MORA DE R$ "+String.format("%.02f",mora)+" POR DIA DE ATRASO." );
        }
        if(cobrar_multa == 1 && multa > 0){
            boleto.setInstrucao3("APOS O VENCIMENTO, COBRAR R$ "+String.format("%.02f",multa)+" DE MULTA.");
        }
        
        if(!inf_add.equals("")){
            boleto.setInstrucao4(inf_add);
        }
        
        SimpleDateFormat df = new SimpleDateFormat("ddMMyy");
        Calendar c = new GregorianCalendar();
        
        String tipo_pessoa = "02";
        // Eleven digits mean a CPF, type "01", and three zeros are prepended to reach fourteen,
        // e.g. "123.456.789-09" is sent as "00012345678909"; any other length is treated as a
        // company, type "02".
        if(cpfpagador.replaceAll("[^0-9]", "").length() == 11){
            cpfpagador = "000"+cpfpagador;
            tipo_pessoa = "01";
        }
        
        if(boleto_registrado == 1){
            // The payer's street, number and district are joined and cut to at most 40 characters
            // before accents are removed.
            String endereco = logradouro+","+numero+","+bairro;
            if(endereco.length() > 40){
                endereco = endereco.substring(0, 40);
            }
            // The header code joins "000", carteira, a five-digit agency, a seven-digit account
            // and the digit, e.g. agency 1234, account "98765", digit "0" give
            // "00090123400987650". Dates are ddMMyy, and the CEP loses leading zeros when parsed,
            // so "01310-100" becomes 1310100.
            BOLETO_ID = Insere_Boletos_Registrados("000"+carteira+String.format("%05d", agen)+String.format("%07d", Integer.parseInt(numeroConta))+digito,removeAccents(titular),df.format(c.getTime()),agencia+numeroConta+digito,NumeroDoc,String.valueOf(modulo11).replace(".", ""),df.format(vencimento),valor,df.format(c.getTime()),tipo_pessoa,
                                cpfpagador.replaceAll("[^0-9]", ""),removeAccents(pagador),removeAccents(endereco),mora,multa,Integer.parseInt(cep.replaceAll("[^0-9]", "")),
                                removeAccents(cidade),estado,dias_protesto,primeira_instrucao,codigo_cedente);
        }
        
        // CRIA VIEW DO BOLETO
        final BoletoViewer boletoViewer = new BoletoViewer(boleto);
        // The template path is relative to the working directory.
        boletoViewer.setTemplate("Layout Boletos/LayoutBradesco.pdf");        
        try {
            // Saving the number before the PDF is written means that number is used up even if PDF
            // creation fails; the next PegaNum returns it plus one.
            stmt.execute("UPDATE BOLETOS SET NUMERO='"+NumeroDoc+"'");
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }

        try {
            final File pastaBoletos = new File("boletos");
            final File destinoPdf = new File(pastaBoletos, "boleto_bradesco_"+pagador+"_"+NumeroDoc+".pdf");
            // Rejects a file name that resolves outside the "boletos" folder, such as a payer name
            // containing "../", before anything is written.
            if (!destinoPdf.getCanonicalPath().startsWith(pastaBoletos.getCanonicalPath() + File.separator)) {
                throw new IOException("Nome de arquivo inválido para o boleto: " + destinoPdf.getName());
            }
            final File arquivoPdf = boletoViewer.getPdfAsFile(destinoPdf.getPath());            
            arquivoPdf.createNewFile();
            
            mostreBoletoNaTela(arquivoPdf);
            
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        
    }
    
    /**
     * Opens the PDF with the system's default application; Desktop.getDesktop throws
     * UnsupportedOperationException on platforms without desktop support.
     */
    private static void mostreBoletoNaTela(final File arquivoBoleto) {

        final Desktop desktop = Desktop.getDesktop();

        try {
            desktop.open(arquivoBoleto);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }
    
    public void PegaNum(){
        // Cleared first, so a failed query or an empty table leaves null for Bradesco to detect.
        NumDoc = null;
        
        try {
            
        String sql = "SELECT * FROM BOLETOS";
        ResultSet rs = stmt.executeQuery(sql);
        
        // Only the first row's NUMERO is read, and the next number is that value plus one; the
        // counter is not written back here.
        if (rs.next()) {
            int numero = rs.getInt("NUMERO");
            int novonumero = numero + 1;
            
            NumDoc = novonumero;
         }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    public Integer retornaNumDoc(){
        return NumDoc;
    }
    
    private void SyleNix(){
         try {
                // Takes the company address from the first SYLENIX row, so it assumes at least one
                // row exists.
                String sql = "SELECT * FROM SYLENIX";
                try ( ResultSet rs = stmt.executeQuery(sql)) {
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
    
    public Integer Insere_Boletos_Registrados(String header_codigo_cedente, String header_nome_empresa, String header_data_gravacao,
                                              String trans_codigo_cedente, String trans_numero_boleto, String trans_nosso_numero,String trans_vencimento,
                                              Double trans_valor_titulo, String trans_data_emissao, String trans_tipo_pessoa, String trans_numero_documento,
                                              String trans_nome_sacado, String trans_endereco_sacado, Double trans_mora, Double trans_multa_dia,
                                              Integer trans_cep, String trans_cidade, String trans_uf, Integer trans_dias_protesto, String primeira_instrucao, String codigo_cedente){
        // Returns 0 when the insert fails or returns no ID, so callers cannot tell those cases
        // apart from the value alone.
        Integer id =0;
        try {
            System.out.println("header_codigo_cedente "+header_codigo_cedente);
            PreparedStatement ps = conn.prepareStatement("INSERT INTO BOLETOS_REGISTRADOS (HEADER_CODIGO_CEDENTE,"
                +"HEADER_NOME_EMPRESA,HEADER_DATA_GRAVACAO,TRANS_CODIGO_CEDENTE,TRANS_NUMERO_BOLETO,TRANS_NOSSO_NUMERO,TRANS_VENCIMENTO,TRANS_VALOR_TITULO,"
                +"TRANS_DATA_EMISSAO,TRANS_TIPO_PESSOA,TRANS_NUMERO_DOCUMENTO,TRANS_NOME_SACADO,TRANS_ENDERECO_SACADO,TRANS_MORA,TRANS_MULTA_DIA,TRANS_CEP,TRANS_CIDADE,TRANS_UF,"
                +"TRANS_DIAS_PROTESTO,BANCO,COD_PRIMEIRA_INSTRUCAO,CONTA_CODIGO_CEDENTE)"
                +"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'BANCO BRADESCO',?,?) returning ID");
            // Valores gravados como texto, na ordem das colunas acima
            Object[] valores = {header_codigo_cedente, header_nome_empresa, header_data_gravacao, trans_codigo_cedente, trans_numero_boleto, trans_nosso_numero,
                trans_vencimento, trans_valor_titulo, trans_data_emissao, trans_tipo_pessoa, trans_numero_documento, trans_nome_sacado,
                trans_endereco_sacado, trans_mora, trans_multa_dia, trans_cep, trans_cidade, trans_uf, trans_dias_protesto, primeira_instrucao, codigo_cedente};
            for (int i = 0; i < valores.length; i++) {
                // Every value is bound as text through String.valueOf, so a Double 150.0 is stored
                // as "150.0" and a null argument as "null".
                ps.setString(i + 1, String.valueOf(valores[i]));
            }
            ResultSet rs = ps.executeQuery();
            if(rs.next()){
                id =  rs.getInt(1);
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return id;
}
    public static String removeAccents(String str) {
    // NFD decomposition splits accented letters into a base letter plus combining marks, which the
    // next step drops as non-ASCII, e.g. "São João" becomes "Sao Joao"; other non-ASCII characters
    // are removed entirely.
    str =  Normalizer.normalize(str, Normalizer.Form.NFD);
    str = str.replaceAll("[^\\p{ASCII}]", "");
    return str;
  }
}
