/*
 * Builds a bank payment slip for the Caixa bank with the jrimum Bopepo library, saves it as a PDF
 * and opens it on the desktop. The constructor opens one Firebird JDBC connection and keeps only
 * its Statement, which every query here then uses. Caixa drives the flow: PegaNum reads the next
 * document number into the static NumDoc, SyleNix loads the issuing company's address into static
 * fields, and the slip's texts and instructions are filled in. When the slip is registered, a row
 * is also written through Insere_Boletos_Registrados, and the number is saved back to BOLETOS
 * before the PDF is written. Because NumDoc and the address fields are static, every instance
 * shares them.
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

public class Class_Boleto_Caixa_Normal {

    String databaseURL = Class_Conexao_Banco_de_Dados.local;

    String user = Class_Conexao_Banco_de_Dados.usuario;

    String password = Class_Conexao_Banco_de_Dados.senha;

    String driverName = "org.firebirdsql.jdbc.FBDriver";

    Statement stmt = null;

    /**
     * Holds the number of the last slip read by PegaNum. It stays null until PegaNum first finds a
     * row, and it keeps its old value when BOLETOS is empty.
     */
    public static Integer NumDoc;

    /**
     * These address fields are filled by SyleNix and read once for the txtRsEndereco text. Caixa
     * then sets them back to null.
     */
    public static String Logradouro = null;

    public static String Numero = null;

    public static String Complemento = null;

    public static String Bairro = null;

    public static String Cidade = null;

    public static String Cep = null;

    public static String UF = null;

    public Class_Boleto_Caixa_Normal() {

        try {
            // Loads the Firebird driver by reflection before DriverManager is asked for a
            // connection. If any step fails, the error is shown in a dialog and stmt stays null.
            Class.forName(driverName).newInstance();
            Connection conn;
            conn = DriverManager.getConnection(databaseURL, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl) {
            JOptionPane.showMessageDialog(null, cl.toString());
        }
    }

    public void Caixa(String banco, String titular, String cpftitular, String pagador, String cpfpagador, String estado, String cidade, String cep, String bairro, String logradouro, String numero, String numeroConta, String agencia, String digito, Date vencimento, Double valor, Integer cobrar_multa, Double multa, Integer cobrar_mora, Double mora, Integer protestar, Integer dias_protesto, String inf_add, Integer boleto_registrado, String primeira_instrucao) {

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

        // Must run before any call to retornaNumDoc, which only returns what this call stored.
        PegaNum();

        Class_Digito_Verificador_Caixa mod11 = new Class_Digito_Verificador_Caixa();

        // The check digit comes from the account number and is reused for the account, the free
        // field and the displayed cedent code. The digito parameter is not used here.
        String digito_verificador = mod11.Digito_Verificador(numeroConta);

        // Account and agency must be plain digits, or parseInt throws NumberFormatException and no
        // slip is made.
        int nunConta = Integer.parseInt(numeroConta);

        int agen = Integer.parseInt(agencia);

        ContaBancaria contaBancaria = new ContaBancaria(BancosSuportados.CAIXA_ECONOMICA_FEDERAL.create());

        contaBancaria.setNumeroDaConta(new NumeroDaConta(nunConta, digito_verificador));

        // Portfolio 2 without registration is set for every slip, whatever boleto_registrado says.
        contaBancaria.setCarteira(new Carteira(2, TipoDeCobranca.SEM_REGISTRO));

        contaBancaria.setAgencia(new Agencia(agen));

        Integer primeiro_numero;

        // A value of 0 picks prefix 24; any other value picks 14.
        if (boleto_registrado == 0) {

            primeiro_numero = 24;

        } else {

            primeiro_numero = 14;
        }

        // Gives 17 digits, for example prefix 24 with NumDoc 57 gives "24000000000000057".
        String numero_documento = String.valueOf(primeiro_numero) + "" + String.format("%015d", retornaNumDoc());

        Titulo titulo = new Titulo(contaBancaria, sacado, cedente);

        Class_Nosso_Numero_Caixa dv = new Class_Nosso_Numero_Caixa();

        String DV = dv.DV_Nosso_Numero(numero_documento);

        // Título
        titulo.setNumeroDoDocumento(String.valueOf(retornaNumDoc()));

        titulo.setNossoNumero(numero_documento);

        titulo.setDigitoDoNossoNumero(DV);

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

        // Must run before the txtRsEndereco text below, which reads the address fields this call
        // fills.
        SyleNix();

        CampoLivreCefSIGCB campoLivreCefSIGCB = new CampoLivreCefSIGCB(numeroConta, digito_verificador, numero_documento);

        // Boleto
        Boleto boleto = new Boleto(titulo, campoLivreCefSIGCB);

        // Pads the agency to 4 digits and the account to 6, for example agency 123, account 4567
        // and check digit 8 give "0123/004567-8".
        String agenciaCodigoDoCedenteParaExibicao = String.format("%04d/%06d-%s", titulo.getContaBancaria().getAgencia().getCodigo(), Integer.parseInt(numeroConta), digito_verificador);

        boleto.addTextosExtras("txtFcAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);

        boleto.addTextosExtras("txtRsAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);

        // Needs cpftitular to be at least 14 digits without punctuation, or substring throws. For
        // example "12345678000195" becomes "12.345.678/0001-95".
        boleto.addTextosExtras("txtRsCedente", cedente.getNome() + ", CNPJ: " + cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) + "." + cpftitular.substring(5, 8) + "/" + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14));

        boleto.addTextosExtras("txtFcCedente", cedente.getNome() + ", CNPJ: " + cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) + "." + cpftitular.substring(5, 8) + "/" + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14));

        boleto.addTextosExtras("txtRsEndereco", Logradouro + " - " + Numero + " " + Complemento + " " + Bairro + " " + Cidade + " / " + UF + " - " + Cep.replaceAll("[^0-9]", ""));

        // Portfolio code 2 becomes "SR". Code 1 would become "RG".
        boleto.addTextosExtras("txtFcCarteira", contaBancaria.getCarteira().getCodigo().toString().replace("1", "RG").replace("2", "SR"));

        boleto.addTextosExtras("txtRsInstrucaoAoSacado", "SAC CAIXA: 0800 726 0101 | Pessoas com defici\u00eancia: 0800 726 2492 | Ouvidoria: 0800 725 7474");

        // Clears the shared address once it is used, so the next slip has to load it again through
        // SyleNix.
        Logradouro = null;

        Numero = null;

        Complemento = null;

        Bairro = null;

        Cidade = null;

        UF = null;

        Cep = null;

        boleto.setLocalPagamento("PREFERENCIALMENTE NAS CASAS LOT\u00c9RICAS AT\u00c9 O VALOR LIMITE");

        // Both the flag and a positive day count are needed. For example 5 days prints "05 DIAS".
        if (protestar == 1) {
            if (dias_protesto > 0) {
                boleto.setInstrucao1("PROTESTAR SE N\u00c3O FOR PAGO " + String.format("%02d", dias_protesto) + " DIAS AP\u00d3S O VENCIMENTO.");
            }
        }
        if (cobrar_mora == 1) {
            // Formatting uses the default locale, so 1.5 may print as "1.50" or "1,50".
            if (mora > 0) {
                boleto.setInstrucao2("APOS O VENCIMENTO, MORA DE R$ " + String.format("%.02f", mora) + " POR DIA DE ATRASO.");
            }
        }

        if (cobrar_multa == 1) {
            if (multa > 0) {
                boleto.setInstrucao3("APOS O VENCIMENTO, COBRAR R$ " + String.format("%.02f", multa) + " DE MULTA.");
            }
        }

        // inf_add must not be null. An empty string leaves instruction 4 unset.
        if (!inf_add.equals("")) {

            boleto.setInstrucao4(inf_add);

        }

        boleto.setInstrucao6("SAC CAIXA: 0800 726 0101");

        boleto.setInstrucao7("Para Pessoas com defici\u00eancia auditiva ou de fala: 0800 726 2492");

        boleto.setInstrucao8("Ouvidoria: 0800 725 7474");

        // Dates are written as day, month and two-digit year, six digits with no separators.
        SimpleDateFormat df = new SimpleDateFormat("ddMMyy");

        Calendar c = new GregorianCalendar();

        String tipo_pessoa = "02";

        // A payer number with 11 digits, once punctuation is removed, is treated as a person: it
        // gets three leading zeros and type "01". Any other length keeps type "02".
        if (cpfpagador.replaceAll("[^0-9]", "").length() == 11) {

            cpfpagador = "000" + cpfpagador;

            tipo_pessoa = "01";

        }

        if (boleto_registrado == 1) {

            // The cedent code is agency, account and the passed digito, used for both header and
            // transaction. The nosso número is stored with its check digit appended. The CEP is
            // turned into an Integer, so "01310-100" is stored as 1310100.
            Insere_Boletos_Registrados(agencia + numeroConta + digito, removeAccents(titular), df.format(c.getTime()), agencia + numeroConta + digito, String.valueOf(retornaNumDoc()), numero_documento + DV, df.format(vencimento), valor, df.format(c.getTime()), tipo_pessoa, cpfpagador.replaceAll("[^0-9]", ""), removeAccents(pagador), removeAccents(logradouro), mora, multa, Integer.parseInt(cep.replaceAll("[^0-9]", "")), removeAccents(cidade), estado, dias_protesto, primeira_instrucao);

        }

// Monta pdf.
        BoletoViewer boletoViewer = new BoletoViewer(boleto);

        // The template path is relative to the working directory.
        boletoViewer.setTemplate("Layout Boletos/LayoutCaixa.pdf");

// Atualiza o numero do boleto
        try {

            // Saves the number just used, so the next PegaNum adds one to it. The statement has no
            // WHERE, so every row of BOLETOS gets the value. A failure is only shown in a dialog,
            // and the PDF is still produced.
            stmt.execute("UPDATE BOLETOS SET NUMERO='" + retornaNumDoc() + "'");

        } catch (SQLException e) {

            JOptionPane.showMessageDialog(null, e.getMessage());

        }

// Retorna para um arquivo
        File arquivoPdf;

        try {

            // Writes into the relative folder boletos, naming the file from the raw payer name and
            // the 17-digit nosso número.
            arquivoPdf = boletoViewer.getPdfAsFile("boletos/boleto_caixa_" + pagador + "_" + numero_documento + ".pdf");

            arquivoPdf.createNewFile();

            mostreBoletoNaTela(arquivoPdf);

        } catch (IOException e) {

            JOptionPane.showMessageDialog(null, e.toString());

        }

    }

    /**
     * Opens the PDF with the desktop's default application. If opening fails, the error is shown
     * in a dialog.
     */
    private static void mostreBoletoNaTela(File arquivoBoleto) {

        Desktop desktop = Desktop.getDesktop();

        try {

            desktop.open(arquivoBoleto);

        } catch (IOException e) {

            JOptionPane.showMessageDialog(null, e.getMessage());

        }

    }

    /**
     * Reads only the first row of BOLETOS and adds one to its NUMERO. For example a stored 56
     * makes NumDoc 57.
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

            // Rethrowing stops Caixa before any slip is built with a stale number.
            throw new IllegalStateException(e);

        }

    }

    /**
     * Returns the shared counter as last set by PegaNum, or null if it never found a row.
     */
    public Integer retornaNumDoc() {

        return NumDoc;

    }

    private void SyleNix() {

        try {

            String sql = "SELECT * FROM SYLENIX";

            try ( ResultSet rs = stmt.executeQuery(sql)) {
                // The result of next() is ignored. With no row, getString throws, the catch shows
                // the error, and the address fields keep their old values.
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

    public void Insere_Boletos_Registrados(String header_codigo_cedente, String header_nome_empresa, String header_data_gravacao, String trans_codigo_cedente, String trans_numero_boleto, String trans_nosso_numero, String trans_vencimento, Double trans_valor_titulo, String trans_data_emissao, String trans_tipo_pessoa, String trans_numero_documento, String trans_nome_sacado, String trans_endereco_sacado, Double trans_mora, Double trans_multa_dia, Integer trans_cep, String trans_cidade, String trans_uf, Integer trans_dias_protesto, String primeira_instrucao) {

        // Twenty placeholders are bound, and BANCO is fixed to 'BANCO CAIXA'. The statement is
        // prepared on the same connection as stmt and closed by try-with-resources.
        try (PreparedStatement ps = stmt.getConnection().prepareStatement("INSERT INTO BOLETOS_REGISTRADOS (HEADER_CODIGO_CEDENTE,HEADER_NOME_EMPRESA,HEADER_DATA_GRAVACAO,TRANS_CODIGO_CEDENTE,TRANS_NUMERO_BOLETO,TRANS_NOSSO_NUMERO,TRANS_VENCIMENTO,TRANS_VALOR_TITULO,TRANS_DATA_EMISSAO,TRANS_TIPO_PESSOA,TRANS_NUMERO_DOCUMENTO,TRANS_NOME_SACADO,TRANS_ENDERECO_SACADO,TRANS_MORA,TRANS_MULTA_DIA,TRANS_CEP,TRANS_CIDADE,TRANS_UF,TRANS_DIAS_PROTESTO,BANCO,COD_PRIMEIRA_INSTRUCAO)VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'BANCO CAIXA',?)")) {

            ps.setString(1, header_codigo_cedente);
            ps.setString(2, header_nome_empresa);
            ps.setString(3, header_data_gravacao);
            ps.setString(4, trans_codigo_cedente);
            ps.setString(5, trans_numero_boleto);
            ps.setString(6, trans_nosso_numero);
            ps.setString(7, trans_vencimento);
            // Every value is bound as text, so a Double such as 150.0 is stored as "150.0" and a
            // null Integer as "null".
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

            // Errors are printed and shown, but not rethrown. Caixa goes on to render the PDF even
            // when this insert fails.
            e.printStackTrace();

            JOptionPane.showMessageDialog(null, e.toString());

        }

    }

    public static String removeAccents(String str) {

        // NFD splits accented letters into a base letter plus combining marks. Removing all
        // non-ASCII then turns "São" into "Sao" and drops other non-ASCII characters entirely.
        str = Normalizer.normalize(str, Normalizer.Form.NFD);

        str = str.replaceAll("[^\\p{ASCII}]", "");

        return str;

    }

}
