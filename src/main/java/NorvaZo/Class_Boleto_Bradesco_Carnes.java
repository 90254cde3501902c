/*
 * Builds Bradesco installment boletos with the jrimum Bopepo library from caller-supplied payer,
 * account and charge data, and merges rendered PDFs by stacking their pages. The constructor opens
 * one Firebird JDBC connection and keeps a single Statement that every database method reuses. For
 * each boleto, the next document number is read from BOLETOS and the issuer address from SYLENIX
 * into static fields. The Titulo and Boleto are then assembled with extra texts and instructions,
 * a row goes into BOLETOS_REGISTRADOS when the boleto is registered, and the counter in BOLETOS is
 * overwritten. The static fields are shared by all instances and cleared after each boleto, so
 * calls depend on this order.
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

public class Class_Boleto_Bradesco_Carnes {

    /**
     * Connection settings are copied from the static fields of Class_Conexao_Banco_de_Dados when
     * the object is created.
     */
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Set only if the connection succeeds; every query and update goes through this Statement, and
     * its connection also prepares the registered-boleto insert.
     */
    Statement stmt = null;
    /**
     * Next document number, written by PegaNum and read by retornaNumDoc; being static it is
     * shared by every instance and keeps its previous value if BOLETOS has no row.
     */
    public static Integer NumDoc;
    /**
     * Issuer address filled by SyleNix, read when building the beneficiary text and reset to null
     * right after.
     */
    public static String Logradouro = null, Numero = null, Complemento = null, Bairro = null, Cidade = null, Cep = null, UF = null;

    public Class_Boleto_Bradesco_Carnes() {

        try {
            Class.forName(driverName).newInstance();
            Connection conn = DriverManager.getConnection(databaseURL, user, password);
            stmt = (Statement) conn.createStatement();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl) {
            // Errors are only shown in a dialog, so the object is still built, with stmt left
            // null.
            JOptionPane.showMessageDialog(null, cl.toString());
        }

    }

    /**
     * Expects cpftitular to hold at least 14 characters (CNPJ digits), agencia at least 5
     * (four-digit code plus check digit), numeroConta parseable as int and estado matching a
     * UnidadeFederativa constant name, otherwise valueOf or parsing throws. Returns the boleto
     * unrendered.
     */
    public Boleto Boletos_Bradesco_Carnes(String banco, String titular, String cpftitular, String pagador, String cpfpagador, String estado, String cidade, String cep, String bairro, String logradouro, String numero, String numeroConta, String agencia, String digito, Date vencimento, Double valor, Integer cobrar_multa, Double multa, Integer cobrar_mora, Double mora, Integer protestar, Integer dias_protesto, String inf_add, Integer boleto_registrado, String primeira_instrucao, String quantidade_parcelas, String numero_da_parcela) {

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

        // PegaNum must run first so retornaNumDoc yields the fresh number, padded to 11 digits:
        // stored 41 becomes 42, then "00000000042".
        PegaNum();
        String NumeroDoc = String.format("%011d", retornaNumDoc());

        //CONTA BANCARIA
        int nunConta = Integer.parseInt(numeroConta);

        // For agencia "12345" the code is 1234 and the check digit "5".
        int agen = Integer.parseInt(agencia.substring(0, 4));
        String digito_agencia = agencia.substring(4, 5);

        ContaBancaria contaBancaria = new ContaBancaria(BancosSuportados.BANCO_BRADESCO.create());

        contaBancaria.setNumeroDaConta(new NumeroDaConta(nunConta, digito));

        Integer carteira = 9;//09=Cobrança Simples;Outras=Cobranca Registrada
        contaBancaria.setCarteira(new Carteira(carteira, TipoDeCobranca.SEM_REGISTRO));
        contaBancaria.setAgencia(new Agencia(agen, digito_agencia));

        //CLASSE DO NOSSO NUMERO
        Integer nossoNumero = Integer.parseInt(NumeroDoc);

        // Supplies the nosso número check digit; its string form with dots removed is also what
        // the registered insert stores.
        Class_Nosso_Numero_Bradesco modulo11 = Class_Nosso_Numero_Bradesco.valueOf(nossoNumero, carteira);

        // Document number and nosso número are the same 11-digit value.
        Titulo titulo = new Titulo(contaBancaria, sacado, cedente);
        titulo.setNumeroDoDocumento(NumeroDoc);
        titulo.setNossoNumero(String.format("%011d", nossoNumero));
        titulo.setDigitoDoNossoNumero(modulo11.getDv());
        titulo.setValor(BigDecimal.valueOf(valor));
        titulo.setDataDoDocumento(new Date());
        titulo.setDataDoVencimento(vencimento);
        titulo.setTipoDeDocumento(TipoDeTitulo.DM_DUPLICATA_MERCANTIL);
        titulo.setDesconto(BigDecimal.ZERO);
        titulo.setDeducao(BigDecimal.ZERO);
        // Interest, fine and discounts stay zero on the title; charges appear only as printed
        // instructions below.
        titulo.setMora(BigDecimal.ZERO);
        titulo.setAcrecimo(BigDecimal.ZERO);
        titulo.setValorCobrado(BigDecimal.ZERO);
        titulo.setAceite(Titulo.Aceite.N);

        // Must run before the extra texts, since txtRsBeneficiario reads the static address fields
        // it fills.
        SyleNix();

        //CRIA BOLETO
        Boleto boleto = new Boleto(titulo);

        // Agency 1234, digit "5", account 67890, digit "1" give "1234-5/0067890-1".
        String agenciaCodigoDoCedenteParaExibicao = String.format("%04d-%s/%07d-%s", titulo.getContaBancaria().getAgencia().getCodigo(), digito_agencia, titulo.getContaBancaria().getNumeroDaConta().getCodigoDaConta(), titulo.getContaBancaria().getNumeroDaConta().getDigitoDaConta());

        //FICHA DE COMPENSACAO
        boleto.addTextosExtras("txtFcAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);

        //RECIBO SACADO
        boleto.addTextosExtras("txtRsAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        // Shown as installment over total, for example "3/12".
        boleto.addTextosExtras("txtRsNumeroParcela", numero_da_parcela + "/" + quantidade_parcelas);
        // Masks the first 14 characters as a CNPJ: "12345678000190" becomes "12.345.678/0001-90".
        boleto.addTextosExtras("txtRsCedente", cedente.getNome() + ", CNPJ: " + cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) + "." + cpftitular.substring(5, 8) + "/" + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14));
        boleto.addTextosExtras("txtFcCedente", cedente.getNome() + ", CNPJ: " + cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) + "." + cpftitular.substring(5, 8) + "/" + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14));
        boleto.addTextosExtras("txtRsBeneficiario", titular + " - CNPJ:" + cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) + "." + cpftitular.substring(5, 8) + "/" + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14) + ". " + Logradouro + "," + Numero + " - " + Cidade + "/" + UF);
        // Carteira 9 with nosso número 42 reads "09/00000000042-" followed by the check digit.
        boleto.addTextosExtras("txtFcNossoNumero", String.format("%02d", carteira) + "/" + titulo.getNossoNumero() + "-" + titulo.getDigitoDoNossoNumero());
        boleto.addTextosExtras("txtRsNossoNumero", String.format("%02d", carteira) + "/" + titulo.getNossoNumero() + "-" + titulo.getDigitoDoNossoNumero());
        boleto.addTextosExtras("txtFcCarteira", String.format("%02d", carteira));

        // Cleared so the next boleto gets the address from a fresh SyleNix read.
        Logradouro = null;
        Numero = null;
        Complemento = null;
        Bairro = null;
        Cidade = null;
        UF = null;
        Cep = null;

        boleto.setLocalPagamento("Pagável preferencialmente no " + banco + " ou em qualquer outro banco até o vencimento.");

        // Each instruction is set only when its flag equals 1 and its amount is positive; 5
        // protest days print as "05 DIAS".
        if (protestar == 1 && dias_protesto > 0) {
            boleto.setInstrucao1("PROTESTAR SE NÃO FOR PAGO " + String.format("%02d", dias_protesto) + " DIAS APÓS O VENCIMENTO.");
        }

        if (cobrar_mora == 1 && mora > 0) {
            // The decimal separator follows the default locale.
            boleto.setInstrucao2("APOS O VENCIMENTO, MORA DE R$ " + String.format("%.02f", mora) + " POR DIA DE ATRASO.");
        }
        if (cobrar_multa == 1 && multa > 0) {
            boleto.setInstrucao3("APOS O VENCIMENTO, COBRAR R$ " + String.format("%.02f", multa) + " DE MULTA.");
        }

        // inf_add must not be null; an empty string leaves instruction 4 unset.
        if (!inf_add.equals("")) {
            boleto.setInstrucao4(inf_add);

        }

        //PEGA DATA PARA GRAVAR REMESSA
        SimpleDateFormat df = new SimpleDateFormat("ddMMyy");
        // Today's date in ddMMyy is used for both the header recording date and the emission date.
        Calendar c = new GregorianCalendar();

        //PEGA O TIPO DE CPF DO SACADO PARA GRAVAR REMESSA
        String tipo_pessoa = "02";
        // Counting digits only, 11 means an individual (CPF, type "01"), padded with "000" to 14
        // digits: "123.456.789-09" is stored as "00012345678909". Any other length keeps type
        // "02".
        if (cpfpagador.replaceAll("[^0-9]", "").length() == 11) {
            cpfpagador = "000" + cpfpagador;
            tipo_pessoa = "01";
        }

        if (boleto_registrado == 1) {

            //INSERE OS BOLETOS GERADOS, CASO SEJA REGISTRADO, PARA GERAR O ARQUIVO DE REMESSA   
            String endereco = logradouro + "," + numero + "," + bairro;
            // The combined street, number and district is cut to its first 40 characters.
            if (endereco.length() > 40) {
                endereco = endereco.substring(0, 40);
            }
            // The same agency+account+digit string fills both cedente code columns. The CEP
            // becomes an int, so leading zeros are lost: "01310-100" is stored as 1310100.
            Insere_Boletos_Registrados(agencia + numeroConta + digito, removeAccents(titular), df.format(c.getTime()), agencia + numeroConta + digito, NumeroDoc, String.valueOf(modulo11).replace(".", ""), df.format(vencimento), valor, df.format(c.getTime()), tipo_pessoa, cpfpagador.replaceAll("[^0-9]", ""), removeAccents(pagador), removeAccents(endereco), mora, multa, Integer.parseInt(cep.replaceAll("[^0-9]", "")), removeAccents(cidade), estado, dias_protesto, primeira_instrucao);

        }

        // grava o numero do doc em uma tabela do banco de dados, para fazer contagem de boletos
        try {
            // Runs for registered and unregistered boletos alike; with no WHERE clause every
            // BOLETOS row gets this number, which the next PegaNum reads and increments.
            stmt.execute("UPDATE BOLETOS SET NUMERO='" + NumeroDoc + "'");
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }

        Boleto Boletos_Banrisul_Carnes = boleto;

        return Boletos_Banrisul_Carnes;
    }

    /**
     * Stacks every page of each input PDF from the bottom of the output page upward, starting a
     * new page when the remaining height is no greater than the next page's height. With document
     * height 842 and imported pages 400 high, pages go at 0 and 400; the third finds 42 left and
     * starts a new page at 0. Imported pages are never scaled.
     */
    public static byte[] mergeFilesInPages(List<byte[]> pdfFilesAsByteArray) throws DocumentException, IOException {

        Document document = new Document();
        ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
        PdfWriter writer = PdfWriter.getInstance(document, byteOS);
        document.open();
        PdfContentByte cb = writer.getDirectContent();
        float positionAnterior = 0;
        for (byte[] pdfFile : pdfFilesAsByteArray) {
            PdfReader reader = new PdfReader(pdfFile);
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {

                // Read per page from the current output document, so the test always uses its
                // size.
                float documentHeight = cb.getPdfDocument().getPageSize().getHeight();
                PdfImportedPage page = writer.getImportedPage(reader, i);
                float pagePosition = positionAnterior;
                if (documentHeight - positionAnterior <= page.getHeight()) {
                    document.newPage();
                    pagePosition = 0;
                    positionAnterior = 0;
                }
                cb.addTemplate(page, 0, pagePosition);
                positionAnterior += page.getHeight();
            }
        }

        // Closing the document finishes writing the PDF into byteOS, so the bytes are taken only
        // after close.
        byteOS.flush();
        document.close();

        byte[] arquivoEmBytes = byteOS.toByteArray();

        byteOS.close();
        return arquivoEmBytes;

    }

    /**
     * Reads the first BOLETOS row and sets NumDoc to NUMERO plus one. Unlike the other database
     * methods, a failure here is rethrown as IllegalStateException after the dialog, stopping
     * boleto creation.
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
     * Returns whatever PegaNum last stored, shared by every instance.
     */
    public Integer retornaNumDoc() {
        return NumDoc;
    }

    /**
     * Reads the first SYLENIX row into the static address fields; on an empty table getString
     * throws, the error is only shown and the fields keep their previous values.
     */
    private void SyleNix() {
        try {
            String sql = "SELECT * FROM SYLENIX";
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
     * Inserts one remittance row with BANCO fixed to 'BANCO BRADESCO'; numeric values are stored
     * as text via String.valueOf, so 150.0 becomes "150.0" and a null Integer becomes "null".
     */
    public void Insere_Boletos_Registrados(String header_codigo_cedente, String header_nome_empresa, String header_data_gravacao, String trans_codigo_cedente, String trans_numero_boleto, String trans_nosso_numero, String trans_vencimento, Double trans_valor_titulo, String trans_data_emissao, String trans_tipo_pessoa, String trans_numero_documento, String trans_nome_sacado, String trans_endereco_sacado, Double trans_mora, Double trans_multa_dia, Integer trans_cep, String trans_cidade, String trans_uf, Integer trans_dias_protesto, String primeira_instrucao) {

        try (PreparedStatement ps = stmt.getConnection().prepareStatement("INSERT INTO BOLETOS_REGISTRADOS (HEADER_CODIGO_CEDENTE,HEADER_NOME_EMPRESA,HEADER_DATA_GRAVACAO,TRANS_CODIGO_CEDENTE,TRANS_NUMERO_BOLETO,TRANS_NOSSO_NUMERO,TRANS_VENCIMENTO,TRANS_VALOR_TITULO,TRANS_DATA_EMISSAO,TRANS_TIPO_PESSOA,TRANS_NUMERO_DOCUMENTO,TRANS_NOME_SACADO,TRANS_ENDERECO_SACADO,TRANS_MORA,TRANS_MULTA_DIA,TRANS_CEP,TRANS_CIDADE,TRANS_UF,TRANS_DIAS_PROTESTO,BANCO,COD_PRIMEIRA_INSTRUCAO)VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'BANCO BRADESCO',?)")) {
            ps.setString(1, header_codigo_cedente);
            ps.setString(2, header_nome_empresa);
            ps.setString(3, header_data_gravacao);
            ps.setString(4, trans_codigo_cedente);
            ps.setString(5, trans_numero_boleto);
            ps.setString(6, trans_nosso_numero);
            ps.setString(7, trans_vencimento);
            ps.setString(8, String.valueOf(trans_valor_titulo));
            ps.setString(9, trans_data_emissao);
            ps.setString(10, trans_tipo_pessoa);
            ps.setString(11, trans_numero_documento);
            ps.setString(12, trans_nome_sacado);
            ps.setString(13, trans_endereco_sacado);
            ps.setString(14, String.valueOf(trans_mora));
            ps.setString(15, String.valueOf(trans_multa_dia));
            ps.setString(16, String.valueOf(trans_cep));
            ps.setString(17, trans_cidade);
            ps.setString(18, trans_uf);
            ps.setString(19, String.valueOf(trans_dias_protesto));
            ps.setString(20, primeira_instrucao);
            ps.execute();

        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }

    }

    /**
     * NFD splits accented letters into base letter plus combining mark, then every non-ASCII
     * character is dropped: "São João" becomes "Sao Joao", and symbols such as "º" vanish.
     */
    public static String removeAccents(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;
    }

}
