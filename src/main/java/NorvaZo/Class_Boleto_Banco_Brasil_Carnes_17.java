/*
 * Builds a Banco do Brasil carteira 17 installment boleto with jrimum Bopepo from the payer,
 * beneficiary, account and charge data passed in. It then records the boleto in
 * BOLETOS_REGISTRADOS, links it to a debt, and advances the sequence number kept in table BOLETOS.
 * The constructor opens a Firebird JDBC connection, and every database method here shares its
 * single Statement. Boletos_Brasil_Carnes must call PegaNum before retornaNumDoc, and it writes
 * the sequence back only as its last database step. NumDoc and the company address fields are
 * static, so all instances share them. mergeFilesInPages is independent and stacks PDF pages
 * vertically onto output pages.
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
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

public class Class_Boleto_Banco_Brasil_Carnes_17 {

    /**
     * Connection settings come from the static fields of Class_Conexao_Banco_de_Dados, read when
     * each instance is created.
     */
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Shared by PegaNum, SyleNix, the insert and the final update; it stays null if the
     * constructor's connection attempt fails, since that error is only shown in a dialog.
     */
    Statement stmt = null;

    public Class_Boleto_Banco_Brasil_Carnes_17() {

        try {
            // Loading the Firebird driver class registers it so DriverManager.getConnection can
            // resolve the URL.
            Class.forName(driverName).newInstance();
            Connection conn = DriverManager.getConnection(databaseURL, user, password);
            stmt = conn.createStatement();

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl) {
            JOptionPane.showMessageDialog(null, cl.toString());
        }
    }

    /**
     * Holds the next document number computed by PegaNum; being static, a value from an earlier
     * call survives when BOLETOS returns no row.
     */
    public static Integer NumDoc;
    public static String Logradouro = null;
    public static String Numero = null;
    public static String Complemento = null;
    public static String Bairro = null;
    public static String Cidade = null;
    public static String Cep = null;
    public static String UF = null;

    /**
     * Builds the Titulo and Boleto, loads the company row, inserts the registration record, links
     * the debt and finally stores the used number as the new sequence value; any SQL failure in
     * the insert, sequence read or update is shown and rethrown as IllegalStateException.
     */
    public Boleto Boletos_Brasil_Carnes(String banco, String titular, String cpftitular, String pagador, String cpfpagador, String estado, String cidade,
                                        String cep, String bairro, String logradouro, String numero, String numeroConta, String agencia, String digito, Date vencimento, Double valor,
                                        Integer cobrar_multa, Double multa, Integer cobrar_mora, Double mora, Integer protestar, Integer dias_protesto,
                                        String inf_add,
                                        Integer boleto_registrado, String primeira_instrucao, String numero_convenio, String quantidade_parcelas, String numero_da_parcela,
                                        String id_divida, Date calendar, String doc_referenciado, String variacao) {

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

        // Must run before retornaNumDoc below, which only returns the value this sets.
        PegaNum();//chama o metodo pra pegar a série do boleto

        //numero do documento do boleto
        String NumeroDoc = "";
        String doc_Referenciado = "";
        // A non-blank reference number replaces the sequence, zero-padded to ten digits, e.g.
        // "123" becomes "0000000123"; only the check trims, so surrounding spaces make parseInt
        // throw NumberFormatException.
        if (!doc_referenciado.trim().isEmpty()) {
            NumeroDoc = String.format("%010d", (Integer.parseInt(doc_referenciado)));
            doc_Referenciado = String.format("%010d", (Integer.parseInt(doc_referenciado)));
        } else {
            NumeroDoc = String.format("%010d", retornaNumDoc());
            doc_Referenciado = String.format("%010d", retornaNumDoc());
        }

        int agen = Integer.parseInt(agencia);

        ContaBancaria contaBancaria = new ContaBancaria(BancosSuportados.BANCO_DO_BRASIL.create());
        // The convênio, not numeroConta, becomes the library's account number, so it must parse as
        // an int.
        contaBancaria.setNumeroDaConta(new NumeroDaConta(Integer.valueOf(Integer.parseInt(numero_convenio))));
        contaBancaria.setCarteira(new Carteira(Integer.valueOf(17)));
        contaBancaria.setAgencia(new Agencia(Integer.valueOf(agen)));

        Titulo titulo = new Titulo(contaBancaria, sacado, cedente);
        titulo.setNumeroDoDocumento(NumeroDoc);
        // Nosso número is the convênio followed by the ten-digit document number, e.g. "1234567" +
        // "0000000042" gives "12345670000000042".
        titulo.setNossoNumero(numero_convenio + NumeroDoc);
        // valor is unboxed here, so a null amount throws NullPointerException.
        titulo.setValor(BigDecimal.valueOf(valor));
        titulo.setDataDoDocumento(new Date());
        titulo.setDataDoVencimento(vencimento);
        titulo.setTipoDeDocumento(TipoDeTitulo.DM_DUPLICATA_MERCANTIL);
        titulo.setDesconto(BigDecimal.ZERO);
        titulo.setDeducao(BigDecimal.ZERO);
        titulo.setMora(BigDecimal.ZERO);
        titulo.setAcrecimo(BigDecimal.ZERO);
        titulo.setValorCobrado(BigDecimal.ZERO);
        titulo.setAceite(Titulo.Aceite.N);

        Boleto boleto = new Boleto(titulo);

        // Loads the first SYLENIX row into the static address fields before they are reset further
        // down.
        SyleNix();

        // Reading the agency back as an integer drops leading zeros, which is why the display
        // format depends on the digit count.
        Integer ag = Integer.parseInt(titulo.getContaBancaria().getAgencia().getCodigo().toString());
        String agenciaCodigoDoCedenteParaExibicao = "";

        // Five digits are split into four plus a check digit, e.g. 12345 with account "678" and
        // digit "9" gives "1234-5/678-9".
        if (String.valueOf(ag).length() == 5) {

            agenciaCodigoDoCedenteParaExibicao = String.format("%04d-%01d/%s-%s", Integer.parseInt(titulo.getContaBancaria().getAgencia().getCodigo().toString().substring(0, 4)),
                    Integer.parseInt(titulo.getContaBancaria().getAgencia().getCodigo().toString().substring(4, 5)), numeroConta, digito);

        } else if (String.valueOf(ag).length() == 4) {

            // Four digits use the first three, padded to four, plus the last, e.g. 1234 gives
            // "0123-4/..."; any other length leaves the display text empty.
            agenciaCodigoDoCedenteParaExibicao = String.format("%04d-%01d/%s-%s", Integer.parseInt(titulo.getContaBancaria().getAgencia().getCodigo().toString().substring(0, 3)),
                    Integer.parseInt(titulo.getContaBancaria().getAgencia().getCodigo().toString().substring(3, 4)), numeroConta, digito);
        }

        // The same agency/account text fills both the Fc and Rs template fields.
        boleto.addTextosExtras("txtFcAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        boleto.addTextosExtras("txtRsAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);

        // Installment shown as number over total, e.g. "3/12".
        boleto.addTextosExtras("txtRsNumeroParcela", numero_da_parcela + "/" + quantidade_parcelas);

        // These value fields get empty extra texts so the slip shows them blank instead of the
        // zeros set on the Titulo.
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

        // The carteira field combines the fixed 17 with the variação passed in, e.g. "17/019".
        boleto.addTextosExtras("txtFcCarteira", "17/" + variacao);

        // Masks cpftitular as a CNPJ, which needs at least 14 characters or substring throws, e.g.
        // "12345678000190" gives "12.345.678/0001-90".
        boleto.addTextosExtras("txtRsBeneficiario", titular + " - CNPJ:" + cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) + "."
                + cpftitular.substring(5, 8) + "/"
                + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14));
        boleto.addTextosExtras("txtFcBeneficiario", titular + " - CNPJ:" + cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) + "."
                + cpftitular.substring(5, 8) + "/"
                + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14));

        // Resets the static company address fields that SyleNix filled.
        Logradouro = null;
        Numero = null;
        Complemento = null;
        Bairro = null;
        Cidade = null;
        UF = null;
        Cep = null;

        boleto.setLocalPagamento("Pagável em qualquer banco até o vencimento.");

        // The protest line appears only when the flag is 1 and days are positive, with days padded
        // to two digits, e.g. 5 gives "05"; a null flag or day count throws on unboxing.
        if (protestar == 1) {
            if (dias_protesto > 0) {
                boleto.setInstrucao1("PROTESTAR SE NÃO FOR PAGO " + String.format("%02d", dias_protesto) + " DIAS APÓS O VENCIMENTO.");
            }
        }

        if (cobrar_mora == 1) {
            if (mora > 0) {
                // String.format uses the default locale, so 1.5 prints as "1.50" or "1,50"
                // depending on it.
                boleto.setInstrucao2("APOS O VENCIMENTO, MORA DE R$ " + String.format("%.02f", mora) + " POR DIA DE ATRASO.");
            }
        }

        if (cobrar_multa == 1) {
            if (multa > 0) {
                boleto.setInstrucao3("APOS O VENCIMENTO, COBRAR R$ " + String.format("%.02f", multa) + " DE MULTA.");
            }
        }

        // inf_add must not be null; an empty string leaves the fourth instruction unset.
        if (!inf_add.equals("")) {
            boleto.setInstrucao4(inf_add);
        }

        String endereco;

        // The stored address is cut to its first 40 characters.
        endereco = logradouro + "," + numero;
        if (endereco.length() > 40) {

            endereco = endereco.substring(0, 40);
        }

        // df dates the record header as yyyyMMdd; dff formats the due and issue dates as ddMMyy,
        // both issue dates using the current time from c.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        Calendar c = new GregorianCalendar();

        SimpleDateFormat dff = new SimpleDateFormat("ddMMyy");

        SimpleDateFormat save = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        // The file name uses the payer name and the calendar parameter; in this method the path is
        // only stored with the registration record.
        String Caminho = "C:\\EXAMPLESOFT_APP\\boletos\\carne_brasil_" + pagador + "_" + save.format(calendar) + ".pdf";
        
        //Registra os dados do boleto emitido
        Insere_Boletos_Registrados(numeroConta, Class_Boleto_Banco_Brasil_Carnes_17.removeAccents(titular), df.format(c.getTime()),
                numeroConta, doc_Referenciado, (numero_convenio + NumeroDoc), dff.format(vencimento), valor, dff.format(c.getTime()), "", cpfpagador.replaceAll("[^0-9]", ""),
                Class_Boleto_Banco_Brasil_Carnes_17.removeAccents(pagador), Class_Boleto_Banco_Brasil_Carnes_17.removeAccents(endereco),
                Class_Boleto_Banco_Brasil_Carnes_17.removeAccents(bairro), mora, multa,
                Integer.parseInt(cep.replaceAll("[^0-9]", "")), Class_Boleto_Banco_Brasil_Carnes_17.removeAccents(cidade), estado, dias_protesto, "",
                quantidade_parcelas, numero_da_parcela, cpftitular, Caminho);
 
        BoletoViewer boletoViewer = new BoletoViewer(boleto);
        boletoViewer.setTemplate("Layout Boletos/LayoutBancoBrasilCarnes.pdf");

        //grava o numero do boleto, com o id da divida
        Class_Salva_Numero_Boleto_Divida salva_nosso_numero = new Class_Salva_Numero_Boleto_Divida();
        // The registration insert above and this link are both issued before the sequence update,
        // so a failure below is raised after they were already sent.
        salva_nosso_numero.Vincula_Boleto_Divida(id_divida, NumeroDoc);

        try {
            // With no WHERE clause every BOLETOS row receives this number, so the next PegaNum
            // yields it plus one; a given reference of 500 makes the next automatic number 501.
            stmt.execute("UPDATE BOLETOS SET NUMERO='" + NumeroDoc + "'");
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            throw new IllegalStateException(e);
        }
        return boleto;
    }

    /**
     * Places every page of every input PDF on default-size output pages, stacking each upward from
     * the bottom and starting a new page once the next one no longer fits. With the default A4
     * height of 842 points and 300-point pages, the first goes at y=0 and the second at 300; for
     * the third, 842 - 600 = 242 <= 300, so it opens a new page at 0.
     */
    public static byte[] mergeFilesInPages(List<byte[]> pdfFilesAsByteArray) throws DocumentException, IOException {
        Document document = new Document();
        ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
        PdfWriter copi = PdfWriter.getInstance(document, byteOS);
        document.open();
        PdfContentByte cb = copi.getDirectContent();
        float positionAnterior = 0;

        // Loop through the PDF files and add to the output.
        for (byte[] pdfFile : pdfFilesAsByteArray) {
            // Create a PdfReader bound to that byte array.
            PdfReader reader = new PdfReader(pdfFile);
            // Go through all the pages.

            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                // Page height is read on each pass from the writer's current document page size.
                float documentHeight = cb.getPdfDocument().getPageSize().getHeight();
                // Import the page from the file
                // into the output file.
                PdfImportedPage page = copi.getImportedPage(reader, i);

                float pagePosition = positionAnterior;
                // The test uses <=, so a page that would exactly fill the remaining height still
                // moves to a new page.
                if ((documentHeight - positionAnterior) <= page.getHeight()) {
                    document.newPage();
                    pagePosition = 0;
                    positionAnterior = 0;
                }
                cb.addTemplate(page, 0, pagePosition);
                positionAnterior += page.getHeight();
            }
        }

        // Closing the document writes the rest of the PDF into byteOS, so it must come before
        // toByteArray or the bytes would be incomplete.
        byteOS.flush();
        document.close();
        byte[] arquivoEmBytes = byteOS.toByteArray();
        byteOS.close();
        return arquivoEmBytes;
    }

    /**
     * Reads the first BOLETOS row and sets NumDoc to its NUMERO plus one; an SQL NULL reads as 0,
     * giving 1.
     */
    public void PegaNum() {
        String sql = "SELECT * FROM BOLETOS";
        try {
            ResultSet rs = stmt.executeQuery(sql);
            if (rs.next()) {
                int numero = rs.getInt("NUMERO");
                int novonumero = numero + 1;
                NumDoc = novonumero;
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns whatever PegaNum last stored, which may be null if no row was ever read.
     */
    public Integer retornaNumDoc() {
        return (NumDoc);
    }

    //insere o boleto na tabela de boletos registrados
    public void Insere_Boletos_Registrados(String header_codigo_cedente, String header_nome_empresa, String header_data_gravacao,
                                           String trans_codigo_cedente, String trans_numero_boleto, String trans_nosso_numero, String trans_vencimento,
                                           Double trans_valor_titulo, String trans_data_emissao, String trans_tipo_pessoa, String trans_numero_documento,                                           String trans_nome_sacado, String trans_endereco_sacado, String trans_bairro_sacado,
                                           Double trans_mora, Double trans_multa_dia, Integer trans_cep, String trans_cidade, String trans_uf, Integer trans_dias_protesto,
                                           String primeira_instrucao, String numero_parcelas, String numero_da_parcela, String cnpj, String caminho) {

        // Binds 25 placeholders as strings, while BANCO, TIPO_CARNE and CODIGO_REMESSA are fixed
        // literals in the SQL; the statement closes when the try block ends.
        try (PreparedStatement ps = stmt.getConnection().prepareStatement("INSERT INTO BOLETOS_REGISTRADOS "
                    + "(HEADER_CODIGO_CEDENTE,HEADER_NOME_EMPRESA,HEADER_DATA_GRAVACAO,TRANS_CODIGO_CEDENTE,TRANS_NUMERO_BOLETO,"
                    + "TRANS_NOSSO_NUMERO,TRANS_VENCIMENTO,TRANS_VALOR_TITULO,TRANS_DATA_EMISSAO,TRANS_TIPO_PESSOA,TRANS_NUMERO_DOCUMENTO,"
                    + "TRANS_NOME_SACADO,TRANS_ENDERECO_SACADO,TRANS_BAIRRO_SACADO,TRANS_MORA,TRANS_MULTA_DIA,TRANS_CEP,TRANS_CIDADE,TRANS_UF,"
                    + "TRANS_DIAS_PROTESTO,BANCO,COD_PRIMEIRA_INSTRUCAO,NUMERO_PARCELAS,NUMERO_DA_PARCELA,TIPO_CARNE,CODIGO_REMESSA,HEADER_CNPJ_CEDENTE, B_REGIST_CAMINHO)"
                    + "VALUES "
                    + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'BANCO DO BRASIL',?,?,?,'1','0',?,?)")) {
            // valores gravados como texto, na mesma forma em que eram concatenados
            ps.setString(1, header_codigo_cedente);
            ps.setString(2, header_nome_empresa);
            ps.setString(3, header_data_gravacao);
            ps.setString(4, trans_codigo_cedente);
            ps.setString(5, trans_numero_boleto);
            ps.setString(6, trans_nosso_numero);
            ps.setString(7, trans_vencimento);
            // String.valueOf on a Double gives forms like "150.0", and a null amount is stored as
            // the text "null".
            ps.setString(8, String.valueOf(trans_valor_titulo));
            ps.setString(9, trans_data_emissao);
            ps.setString(10, trans_tipo_pessoa);
            ps.setString(11, trans_numero_documento);
            ps.setString(12, trans_nome_sacado);
            ps.setString(13, trans_endereco_sacado);
            ps.setString(14, trans_bairro_sacado);
            ps.setString(15, String.valueOf(trans_mora));
            ps.setString(16, String.valueOf(trans_multa_dia));
            // The caller passes the CEP digits parsed as an int, so leading zeros are lost, e.g.
            // "01310-100" is stored as "1310100".
            ps.setString(17, String.valueOf(trans_cep));
            ps.setString(18, trans_cidade);
            ps.setString(19, trans_uf);
            ps.setString(20, String.valueOf(trans_dias_protesto));
            ps.setString(21, primeira_instrucao);
            ps.setString(22, numero_parcelas);
            ps.setString(23, numero_da_parcela);
            ps.setString(24, cnpj);
            ps.setString(25, caminho);
            ps.execute();
        } catch (SQLException e) {

            // The error is shown and then rethrown, so the caller stops before the debt link and
            // sequence update.
            JOptionPane.showMessageDialog(null, e.toString());
            throw new IllegalStateException(e);
        }
    }

    /**
     * If SYLENIX is empty, rs.next() returns false and the first getString throws an SQLException
     * that is only shown in a dialog, leaving the fields unchanged.
     */
    private void SyleNix() {
        String sql = "SELECT * FROM SYLENIX";

        try (ResultSet rs = stmt.executeQuery(sql)) {
            rs.next();// pega o primeiro

            Logradouro = rs.getString("EMPRESA_LOGRADOURO");
            Numero = rs.getString("EMPRESA_NUMERO");
            Complemento = rs.getString("EMPRESA_COMPLEMENTO");
            Bairro = rs.getString("EMPRESA_BAIRRO");
            Cidade = rs.getString("EMPRESA_CIDADE");
            Cep = rs.getString("EMPRESA_CEP");
            UF = rs.getString("EMPRESA_ESTADO");

        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex then
     * drops every non-ASCII character, e.g. "São João" becomes "Sao Joao"; a null input throws
     * NullPointerException.
     */
    public static String removeAccents(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;
    }

}
