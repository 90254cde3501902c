/*
 * Builds Banco do Brasil carnê boletos with the jrimum bopepo library, reading and writing a
 * Firebird database through the single Statement opened in the constructor. Boletos_Brasil_Carnes
 * builds payer, account and title from its arguments and picks a ten-digit document number. It
 * takes that number either from the BOLETOS counter, read through PegaNum and retornaNumDoc, or
 * from the parcel number plus a reference. It then fills extra template fields, links the number
 * to a debt and writes it back to BOLETOS. mergeFilesInPages stacks rendered PDFs onto shared
 * pages, Insere_Boletos_Registrados stores one row in BOLETOS_REGISTRADOS, and removeAccents
 * strips diacritics. Static fields carry the company address and the last counter value between
 * calls.
 */
package NorvaZo;

import RenviTec.Class_Conexao_Banco_de_Dados;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Normalizer;
import java.util.Date;
import java.util.List;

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
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeTitulo;
import org.jrimum.domkee.financeiro.banco.febraban.Titulo;

public class Class_Boleto_Banco_Brasil_Carnes_18_19 {

    //DADOS DO BD
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    /**
     * Connection settings are copied from Class_Conexao_Banco_de_Dados when each instance is
     * created.
     */
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    /**
     * JDBC driver class loaded by name in the constructor before DriverManager is asked for a
     * connection.
     */
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Shared by every query and update of this instance; Insere_Boletos_Registrados also reaches
     * the connection through it. It stays null if the constructor fails, and any later call that
     * uses it then throws NullPointerException.
     */
    Statement stmt = null;
    
    /**
     * Static, so shared by all instances; PegaNum sets it to the stored NUMERO plus one, and
     * retornaNumDoc reads it.
     */
    public static Integer NumDoc;

    //DADOS DA EMPRESA BENEFICIARIO
    public static String Logradouro = null;
    /**
     * Filled by SyleNix from the first SYLENIX row and set back to null at the end of each boleto
     * build.
     */
    public static String Numero = null;
    public static String Complemento = null;
    public static String Bairro = null;
    public static String Cidade = null;
    public static String Cep = null;
    public static String UF = null;
    
    
        // ------------------------------------
    //                 BOLETOS 
    // ------------------------------------
    
    public Class_Boleto_Banco_Brasil_Carnes_18_19(){    
        //Conecta Banco
        try{
            // Loading the Firebird driver registers it so the next getConnection call can resolve
            // the URL.
            Class.forName (driverName).newInstance();
            // The connection is kept only through stmt; there is no field for it.
            Connection conn = DriverManager.getConnection(databaseURL, user, password);
            this.stmt = conn.createStatement();
            
        }
        catch(ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl){
            // Errors are only shown in a dialog, so the object is still built, with stmt left
            // null.
            JOptionPane.showMessageDialog(null,cl.toString());
        }        
    }
    
    //CRIA BOLETO SINGULAR    
    public Boleto Boletos_Brasil_Carnes(String banco, //CONTA COM O BANCO QUE SERA EMITIDO O BOLETO
                               String titular, //TITULAR DA CONTA
                               String cpftitular,
                               String pagador, //NOME DO ALUNO
                               String cpfpagador,
                               String estado,
                               String cidade,
                               String cep,
                               String bairro,
                               String logradouro,
                               String numero,
                               String numeroConta, //NUMERO DA CONTA
                               String agencia, //AGENCIA DA CONTA
                               String digito, //DIGITO DA CONTA 
                               Date vencimento,
                               Double valor,
                               Integer cobrar_multa,
                               Double multa,
                               Integer cobrar_mora,
                               Double mora,
                               Integer protestar,
                               Integer dias_protesto,
                               String inf_add,
                               Integer boleto_registrado,
                               String primeira_instrucao,
                               String numero_convenio,
                               
                               String quantidade_parcelas,
                               String numero_da_parcela,
                               String id_divida,
                               String documento_ref,
                               String variacao
                                           ){
        
        // Document number, nosso número and display texts are derived below; every numeric
        // argument is parsed with Integer.parseInt, so non-digit text throws
        // NumberFormatException.
        Boleto boleto;
        Cedente cedente = new Cedente (titular, cpftitular); //TITULAR DA CONTA   CPF 
        Sacado sacado = new Sacado (pagador, cpfpagador); //NOME DO ALUNO        
        //cria objeto endereco 
        Endereco enderecoSac = new Endereco();
        // valueOf needs the exact enum constant name, such as "SP"; anything else throws
        // IllegalArgumentException.
        enderecoSac.setUF (UnidadeFederativa.valueOf (estado));
        enderecoSac.setLocalidade (cidade);
        enderecoSac.setCep (new CEP (cep));
        enderecoSac.setBairro (bairro);
        enderecoSac.setLogradouro (logradouro);
        enderecoSac.setNumero (numero);
        //Adiciona o endereço criado ao sacado
        sacado.addEndereco (enderecoSac);
        
        // Must run before retornaNumDoc so NumDoc holds the stored counter plus one; it runs even
        // when documento_ref supplies the number.
        PegaNum();
        String NumeroDoc = "";
        // documento_ref must not be null, because trim is called on it.
        if(documento_ref.trim().isEmpty()){
            // Example: stored NUMERO 41 gives NumDoc 42, formatted as "0000000042".
            NumeroDoc = String.format("%010d", retornaNumDoc());
        }else{
            // The strings are joined before parsing, e.g. parcel "3" and reference "1234" give
            // 31234, so "0000031234". The joined value must fit in an int.
            NumeroDoc = String.format("%010d", Integer.parseInt(numero_da_parcela + documento_ref.trim() ));  
        }
       
        // Leading zeros are lost here, e.g. "0123" becomes 123; the display text at 170 pads it
        // again.
        Integer agen = Integer.parseInt(agencia); //TRANSFORMA A STRING AGENCIA COM INT
        
        //CONTA DO BENEFICIARIO
        ContaBancaria contaBancaria = new ContaBancaria(BancosSuportados.BANCO_DO_BRASIL.create()); //BANCO DA CONTA 
        // The account number object is built from the convenio number; numeroConta is used only in
        // the displayed agency/account text.
        contaBancaria.setNumeroDaConta (new NumeroDaConta (Integer.parseInt(numero_convenio))); //NUMERO DO CONVENIO 
        contaBancaria.setCarteira (new Carteira (18)); //CARTEIRA
        contaBancaria.setAgencia (new Agencia (agen)); //AGENCIA CODIGO   
        
        //TITULO DO DOCUMENTO
        Titulo titulo = new Titulo (contaBancaria, sacado, cedente); //DADOS DO BOLETO 
        titulo.setNumeroDoDocumento (NumeroDoc); //NUMERO DO DOCUMENTO
        // Nosso número is the convenio text followed by the ten-digit document number, e.g.
        // "1234567" + "0000000042".
        titulo.setNossoNumero(numero_convenio + NumeroDoc);
        titulo.setValor (BigDecimal.valueOf (valor)); //VALOR 
        // Document date is the moment of generation, not an argument.
        titulo.setDataDoDocumento (new Date()); //DATA ATUAL
        titulo.setDataDoVencimento (vencimento); //DATA DO VENCIMENTO
        titulo.setTipoDeDocumento (TipoDeTitulo.DM_DUPLICATA_MERCANTIL);
      
        // DADOS DE VALORES
        titulo.setDesconto(BigDecimal.ZERO); // Desconto
        // All amounts besides the value are zero, and the matching template fields are later set
        // to empty strings.
        titulo.setDeducao(BigDecimal.ZERO); //Deduçao
        titulo.setMora(BigDecimal.ZERO); //Mora
        titulo.setAcrecimo(BigDecimal.ZERO); //Acrécimo / Multas
        titulo.setValorCobrado(BigDecimal.ZERO); //Valor cobrado
        titulo.setAceite(Titulo.Aceite.N);
        
 
        //CRIA O BOLETO
        boleto = new Boleto(titulo);
        
        //DADOS DA EMPRESA BENEFICIARIO
        SyleNix();
        
        // The agency code is padded to four digits and split into three digits and a check digit.
        // Example: 123 gives "0123", then "012" gives 12, shown as "0012", plus "3", giving
        // "0012-3/45678-9" for account "45678" and digit "9".
        String agenciaCodigoDoCedenteParaExibicao = (String.format("%04d-%01d/%s-%s", Integer.parseInt(String.format("%04d", titulo.getContaBancaria().getAgencia().getCodigo()).substring(0, 3)), Integer.parseInt(String.format("%04d", titulo.getContaBancaria().getAgencia().getCodigo()).substring(3,4)), numeroConta, digito));        
        // The same text goes to both the Fc and the Rs field so the two sections match.
        boleto.addTextosExtras("txtFcAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        boleto.addTextosExtras("txtRsAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao); 
        
        // Example: parcel "3" of "12" prints "3/12".
        boleto.addTextosExtras("txtRsNumeroParcela", numero_da_parcela + "/"+ quantidade_parcelas);
        
 
        //ZERA OS VALOR DAS ABAS FICHA DE COMPENSAÇÃO E RECIBO DO SACADO COM "" E O CAMPO GRANDE COM ""
        boleto.addTextosExtras("txtFcDescontoAbatimento", "");
        boleto.addTextosExtras("txtRsDescontoAbatimento", "");
        
        boleto.addTextosExtras("txtFcOutraDeducao", "");
        boleto.addTextosExtras("txtRsOutraDeducao", "");
        
        boleto.addTextosExtras("txtFcMoraMulta", "");
        boleto.addTextosExtras("txtRsMoraMulta", "");

        boleto.addTextosExtras("txtFcOutroAcrescimo", "");
        boleto.addTextosExtras("txtRsOutroAcrescimo", "");
        
        boleto.addTextosExtras("txtFcValorCobrado", ""); 
        boleto.addTextosExtras("txtRsValorCobrado", "");
        
        boleto.addTextosExtras("txtFcCarteira", "18/019");
        
        
        // cpftitular must have at least 14 characters, or substring throws
        // StringIndexOutOfBoundsException. Example: "12345678000199" becomes "12.345.678/0001-99".
        boleto.addTextosExtras("txtRsBeneficiario", titular +" - CNPJ:"+ cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) + "." + cpftitular.substring(5, 8) + "/" + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14) );
 
          //zera dados   
        Logradouro = null;
        Numero = null;
        Complemento = null;
        Bairro = null;
        Cidade = null;
        UF = null;
        Cep = null;
        
        boleto.setLocalPagamento("Pagável em qualquer banco até o vencimento.");
        
        // Each instruction is set only when its flag is exactly 1 and its amount is positive; a
        // null flag or amount throws NullPointerException on unboxing. Example: 5 days prints
        // "05".
        if(protestar == 1 && dias_protesto > 0){
         boleto.setInstrucao1("PROTESTAR SE NÃO FOR PAGO " + String.format("%02d", dias_protesto) + " DIAS APÓS O VENCIMENTO."); 
         }
        if(cobrar_mora == 1 && mora > 0){
            // "%.02f" uses the default locale, so the decimal separator follows it, e.g. 1.5
            // prints "1,50" under a Brazilian locale.
            boleto.setInstrucao2("APOS O VENCIMENTO, MORA DE R$ " + String.format("%.02f", mora) + " POR DIA DE ATRASO.");
        }
        if(cobrar_multa == 1 && multa > 0){
            boleto.setInstrucao3("APOS O VENCIMENTO, COBRAR R$ " + String.format("%.02f", multa) + " DE MULTA.");
        }
        // An empty inf_add leaves instruction 4 unset; a null one throws NullPointerException.
        if(!inf_add.equals("")){
            boleto.setInstrucao4(inf_add);
        }
        
        //DEFINE LAYOUT PADRÃO
        BoletoViewer boletoViewer = new BoletoViewer(boleto);
        //Define o template do layout
        boletoViewer.setTemplate("Layout Boletos/LayoutBancoBrasilCarnes.pdf");

        //Vincula a Divida ao Boleto
        Class_Salva_Numero_Boleto_Divida salva_nosso_numero = new Class_Salva_Numero_Boleto_Divida();
        // The debt is linked to NumeroDoc before the counter is written back, using the same
        // padded ten-digit text.
        salva_nosso_numero.Vincula_Boleto_Divida(id_divida,NumeroDoc);
        
        //Adiciona o Numero do Documento na tabela Boletos
        try{
            // The statement has no WHERE clause, so NUMERO is set to NumeroDoc in every BOLETOS
            // row. The next PegaNum call therefore starts from this value, including one built
            // from the parcel number and reference.
            stmt.execute("UPDATE BOLETOS SET NUMERO='"+NumeroDoc+"'");                
        }
        catch(SQLException e){
            // A failed update is only reported; the boleto is still returned.
            JOptionPane.showMessageDialog(null, e.getMessage());
        } 
        
        return boleto;  
    }
    
    //JUNTA ARQUIVOS PDF EM PAGINAS
    public static byte[] mergeFilesInPages(List<byte[]> pdfFilesAsByteArray) throws DocumentException, IOException {
        // Cria o documento de output
        Document document = new Document();
        // The whole merged PDF is built in memory.
        ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
        PdfWriter writer = PdfWriter.getInstance(document, byteOS);
        document.open();
 
        // Direct content allows each imported page to be drawn at any vertical offset on the
        // current output page.
        PdfContentByte cb = writer.getDirectContent();
 
        PdfImportedPage page;
        // Height already used on the current output page, measured up from the bottom edge, so the
        // imported pages stack upward.
        float positionAnterior = 0;
 
        // Loop do PDF
        for (byte[] pdfFile : pdfFilesAsByteArray) {
 
            PdfReader reader = new PdfReader(pdfFile);
            // Loop das páginas
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
 
                // Height of the output page; Document() with no arguments uses iText's default
                // page size.
                float documentHeight = cb.getPdfDocument().getPageSize().getHeight();
                page = writer.getImportedPage(reader, i);
 
                float pagePosition = positionAnterior;
                // Example with an 842-point page and 400-point imports: the first goes at 0, the
                // second at 400 (442 free), and the third starts a new page (42 free). An exact
                // fit also starts a new page because the test is <=.
                if ((documentHeight - positionAnterior) <= page.getHeight()) {
 
                    document.newPage();
                    pagePosition = 0;
                    positionAnterior = 0;
                }
 
                // Drawn at x 0 without scaling, so an imported page wider than the output page is
                // clipped.
                cb.addTemplate(page, 0, pagePosition);
                positionAnterior += page.getHeight();
            }
        }
 
        // Libera o byteArray de output
        byteOS.flush();
        // Closing the document makes the writer finish the PDF, so toByteArray must come after
        // this call.
        document.close();
 
        byte [] arquivoEmBytes = byteOS.toByteArray();
        byteOS.close();
 
        return arquivoEmBytes;
    }
    
    // PEGAR NUMERO DOC
    public void PegaNum(){
        
        // Only the first row returned is read, so the counter is effectively a single-row table.
        String sql = "SELECT * FROM BOLETOS";
        
        try {
            // The ResultSet comes from the shared stmt, so it is only valid until stmt runs its
            // next query.
            ResultSet rs = stmt.executeQuery(sql);

            // With an empty table, NumDoc keeps its previous static value, which is null if it was
            // never set.
            if (rs.next()){
             
             // getInt returns 0 for SQL NULL, so the next number would then be 1.
             int numero = rs.getInt("NUMERO");
             int novonumero = numero+1;
             
             NumDoc = novonumero;
                         
            }     
            }catch(SQLException e){     
            
           JOptionPane.showMessageDialog(null, e.toString());      
           // Rethrown unchecked after the dialog, so Boletos_Brasil_Carnes stops before building
           // anything.
           throw new IllegalStateException(e);
        }

    }
    
    /**
     * Returns whatever PegaNum last stored, shared across all instances.
     */
    public Integer retornaNumDoc(){
        return NumDoc;
    }
    
    
    //INSERE BOLETOS A SEREM REGISTRADOS
        public void Insere_Boletos_Registrados(String header_codigo_cedente,
                                               String header_nome_empresa,
                                               String header_data_gravacao,
                                               String trans_codigo_cedente,
                                               String trans_numero_boleto,
                                               String trans_nosso_numero,
                                               String trans_vencimento,
                                               Double trans_valor_titulo,
                                               String trans_data_emissao,
                                               String trans_tipo_pessoa,
                                               String trans_numero_documento,
                                               String trans_nome_sacado,
                                               String trans_endereco_sacado,
                                               Double trans_mora,
                                               Double trans_multa_dia,
                                               Integer trans_cep,
                                               String trans_cidade,
                                               String trans_uf,
                                               Integer trans_dias_protesto,
                                               String primeira_instrucao){
            // Uses the connection behind stmt; try-with-resources closes the prepared statement
            // even when execute fails.
            try (PreparedStatement pst = stmt.getConnection().prepareStatement("INSERT INTO BOLETOS_REGISTRADOS "
                            + "(HEADER_CODIGO_CEDENTE,"
                            + "HEADER_NOME_EMPRESA,"
                            + "HEADER_DATA_GRAVACAO,"
                            + "TRANS_CODIGO_CEDENTE,"
                            + "TRANS_NUMERO_BOLETO,"
                            + "TRANS_NOSSO_NUMERO,"
                            + "TRANS_VENCIMENTO,"
                            + "TRANS_VALOR_TITULO,"
                            + "TRANS_DATA_EMISSAO,"
                            + "TRANS_TIPO_PESSOA,"
                            + "TRANS_NUMERO_DOCUMENTO,"
                            + "TRANS_NOME_SACADO,"
                            + "TRANS_ENDERECO_SACADO,"
                            + "TRANS_MORA,"
                            + "TRANS_MULTA_DIA,"
                            + "TRANS_CEP,"
                            + "TRANS_CIDADE,"
                            + "TRANS_UF,"
                            + "TRANS_DIAS_PROTESTO,"
                            + "BANCO,"
                            + "COD_PRIMEIRA_INSTRUCAO)"
                            + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")) {
                
                // String.valueOf turns a null argument into the text "null", and every column,
                // numeric ones included, is bound as a string, e.g. 1.5 as "1.5".
                pst.setString(1, String.valueOf(header_codigo_cedente));
                pst.setString(2, String.valueOf(header_nome_empresa));
                pst.setString(3, String.valueOf(header_data_gravacao));
                pst.setString(4, String.valueOf(trans_codigo_cedente));
                pst.setString(5, String.valueOf(trans_numero_boleto));
                pst.setString(6, String.valueOf(trans_nosso_numero));
                pst.setString(7, String.valueOf(trans_vencimento));
                pst.setString(8, String.valueOf(trans_valor_titulo));
                pst.setString(9, String.valueOf(trans_data_emissao));
                pst.setString(10, String.valueOf(trans_tipo_pessoa));
                pst.setString(11, String.valueOf(trans_numero_documento));
                pst.setString(12, String.valueOf(trans_nome_sacado));
                pst.setString(13, String.valueOf(trans_endereco_sacado));
                pst.setString(14, String.valueOf(trans_mora));
                pst.setString(15, String.valueOf(trans_multa_dia));
                pst.setString(16, String.valueOf(trans_cep));
                pst.setString(17, String.valueOf(trans_cidade));
                pst.setString(18, String.valueOf(trans_uf));
                pst.setString(19, String.valueOf(trans_dias_protesto));
                // The bank column is fixed here, not taken from an argument.
                pst.setString(20, "BANCO DO BRASIL");
                pst.setString(21, String.valueOf(primeira_instrucao));
                pst.execute();
  
            }
            catch(SQLException e){
                // Failures are only shown in a dialog; the caller gets no exception.
                JOptionPane.showMessageDialog(null,e.toString());
            }
        }

    
    //PEGA DADOS DA EMPRESA BENEFICIARIO
    private void SyleNix(){
        try{
            String sql = "SELECT * FROM SYLENIX";
            // The try-with-resources closes the ResultSet; only the first SYLENIX row is read.
            try (ResultSet rs = stmt.executeQuery(sql)) {
                // The return of next is not checked, so on an empty table getString throws
                // SQLException, which is caught, and the fields stay null.
                rs.next();
                Logradouro = rs.getString("EMPRESA_LOGRADOURO");
                Numero = rs.getString("EMPRESA_NUMERO");
                Complemento = rs.getString("EMPRESA_COMPLEMENTO");
                Bairro = rs.getString("EMPRESA_BAIRRO");
                Cidade = rs.getString("EMPRESA_CIDADE");
                Cep = rs.getString("EMPRESA_CEP");
                UF = rs.getString("EMPRESA_ESTADO");  
            }
        }
        catch(SQLException e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
     public static String removeAccents(String str) {
         // NFD splits accented letters into a base letter plus a combining mark, e.g. "ã" into "a"
         // and a tilde; a null argument throws NullPointerException.
         str = Normalizer.normalize(str, Normalizer.Form.NFD);
         //obtem caracteres ascii
         str = str.replaceAll("[^\\p{ASCII}]", "");
         
     return str;
    }
 
 
}
