/*
 * Issues a Banco do Brasil boleto on wallet 17 with the jrimum Bopepo library, records it in a
 * Firebird database and opens the PDF it renders. The constructor opens one connection and keeps a
 * single Statement that the other database methods reuse. Brasil drives the flow: PegaNum puts the
 * next document number in the static NumDoc, and SyleNix loads the company address into static
 * fields that Brasil prints and then clears. Brasil then calls Insere_Boletos_Registrados to write
 * the record row, advances the counter in BOLETOS, and renders and shows the PDF. SQL and I/O
 * errors are shown in dialog boxes and not rethrown.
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
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeTitulo;
import org.jrimum.domkee.financeiro.banco.febraban.Titulo;

public class Class_Boleto_Banco_Brasil_Normal_17 {

    /**
     * Connection settings are copied from the static fields of Class_Conexao_Banco_de_Dados when
     * an instance is created, so later changes to those fields do not reach an existing instance.
     */
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Shared by PegaNum, SyleNix, the counter update and, through getConnection, the prepared
     * insert; it stays null if the constructor cannot connect.
     */
    Statement stmt = null;
    /**
     * Static, so every instance sees the number PegaNum reads; Brasil reads it through
     * retornaNumDoc right after calling PegaNum.
     */
    public static Integer NumDoc;

    /**
     * Company address, filled by SyleNix and read by Brasil for the beneficiary address line, then
     * set back to null; being static, all instances share these values between those two steps.
     */
    public static String Logradouro = null;
    public static String Numero = null;
    public static String Complemento = null;
    public static String Bairro = null;
    public static String Cidade = null;
    public static String Cep = null;
    public static String UF = null;

    /**
     * Loads the Firebird JDBC driver by name before asking DriverManager for a connection; any
     * load or connection failure is shown in a dialog and leaves stmt null.
     */
    public Class_Boleto_Banco_Brasil_Normal_17() {
        try {
            Class.forName(driverName).newInstance();
            Connection conn;
            conn = DriverManager.getConnection(databaseURL, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl) {
            JOptionPane.showMessageDialog(null, cl.toString());
        }
    }

    /**
     * estado must match a UnidadeFederativa constant name, such as "SP", or valueOf throws;
     * agencia, numero_convenio and the digits of cep must parse as integers, and cpftitular needs
     * at least 14 characters for the display groups below.
     */
    public void Brasil(String banco, String titular, String cpftitular,
            String pagador, String cpfpagador,
            String estado, String cidade, String cep, String bairro, String logradouro, String numero,
            String numeroConta, String agencia, String digito,
            Date vencimento,
            Double valor,
            Integer cobrar_multa, Double multa, Integer cobrar_mora, Double mora,
            Integer protestar, Integer dias_protesto,
            String inf_add, Integer boleto_registrado, String primeira_instrucao,
            String numero_convenio, String id_divida, Date calendar, String doc_referenciado,
            String variacao) {

        Cedente cedente = new Cedente(titular, cpftitular); //Dados Titular

        Sacado sacado = new Sacado(pagador, cpfpagador); //Dados Sacado com CPF

        Endereco enderecoSac = new Endereco();
        enderecoSac.setUF(UnidadeFederativa.valueOf(estado));
        enderecoSac.setLocalidade(cidade);
        enderecoSac.setCep(new CEP(cep));
        enderecoSac.setBairro(bairro);
        enderecoSac.setLogradouro(logradouro);
        enderecoSac.setNumero(numero);

        sacado.addEndereco(enderecoSac);

        // PegaNum must run first; if it could not read a number, NumDoc is null and the method
        // returns before anything is built or saved.
        PegaNum();
        if (retornaNumDoc() == null) {
            return;
        }

        // Pads to ten digits, e.g. NumDoc 42 gives "0000000042"; this string is the document
        // number, the nosso número suffix, part of the file names and the new counter value.
        String NumeroDoc = String.format("%010d", retornaNumDoc());

        String doc_Referenciado = "";

        // A blank reference falls back to the padded number, so TRANS_NUMERO_BOLETO gets that
        // number when no reference is given.
        if (!doc_referenciado.trim().isEmpty()) {
            doc_Referenciado = doc_referenciado;
        } else {
            doc_Referenciado = String.format("%010d", retornaNumDoc());
        }

        //Informa o banco a ser gerado o boleto
        int agen = Integer.parseInt(agencia);

        // The account number given to the library is the agreement number, not numeroConta;
        // numeroConta only appears in the display text and in the recorded row.
        ContaBancaria contaBancaria = new ContaBancaria(BancosSuportados.BANCO_DO_BRASIL.create());
        contaBancaria.setNumeroDaConta(new NumeroDaConta(Integer.parseInt(numero_convenio)));
        contaBancaria.setCarteira(new Carteira(17));
        contaBancaria.setAgencia(new Agencia(agen));

        //Cria o título e atribui ao mesmo o sacado, cedente e conta bancária
        Titulo titulo = new Titulo(contaBancaria, sacado, cedente);

        titulo.setNumeroDoDocumento(NumeroDoc);
        // The agreement number followed by the padded number, e.g. "1234567" + "0000000042".
        titulo.setNossoNumero(numero_convenio + NumeroDoc);
        titulo.setValor(BigDecimal.valueOf(valor));
        titulo.setDataDoDocumento(new Date());
        titulo.setDataDoVencimento(vencimento);
        titulo.setTipoDeDocumento(TipoDeTitulo.DM_DUPLICATA_MERCANTIL);

        // The title carries zero amounts, and the matching extra-text fields below are set to
        // empty strings.
        titulo.setDesconto(BigDecimal.ZERO);
        titulo.setDeducao(BigDecimal.ZERO);
        titulo.setMora(BigDecimal.ZERO);
        titulo.setAcrecimo(BigDecimal.ZERO);
        titulo.setValorCobrado(BigDecimal.ZERO);

        titulo.setAceite(Titulo.Aceite.N);

        //Cria o boleto bancário
        Boleto boleto
                = new Boleto(titulo);

        // Must run before the beneficiary address text is built, since that line reads the static
        // fields it fills.
        SyleNix();

        // The agency code is read back as an integer and split by length into code and check
        // digit: 12345 gives "1234-5/" plus numeroConta and digito; 1234 pads its first three
        // digits, giving "0123-4/...". Any other length leaves the text empty.
        Integer ag = Integer.parseInt(titulo.getContaBancaria().getAgencia().getCodigo().toString());

        String agenciaCodigoDoCedenteParaExibicao = "";

        if (String.valueOf(ag).length() == 5) {
            agenciaCodigoDoCedenteParaExibicao = String.format("%04d-%01d/%s-%s",
                    Integer.parseInt(titulo.getContaBancaria().getAgencia().getCodigo().toString().substring(0, 4)),
                    Integer.parseInt(titulo.getContaBancaria().getAgencia().getCodigo().toString().substring(4, 5)),
                    numeroConta,
                    digito);
        } else if (String.valueOf(ag).length() == 4) {
            agenciaCodigoDoCedenteParaExibicao = String.format("%04d-%01d/%s-%s",
                    Integer.parseInt(titulo.getContaBancaria().getAgencia().getCodigo().toString().substring(0, 3)),
                    Integer.parseInt(titulo.getContaBancaria().getAgencia().getCodigo().toString().substring(3, 4)),
                    numeroConta,
                    digito);
        }

        boleto.addTextosExtras("txtFcAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        boleto.addTextosExtras("txtRsAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);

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

        // Shows 17 and the variation, e.g. "17/019" for variacao "019".
        boleto.addTextosExtras("txtFcCarteira", "17/" + variacao);

        boleto.addTextosExtras("txtRsEndereco", Logradouro + " - " + Numero + " " + Complemento + " " + Bairro + " " + Cidade + " / " + UF + " - " + Cep.replaceAll("[^0-9]", ""));
        // cpftitular is cut into 2.3.3/4-2 groups, e.g. "12345678000199" becomes
        // "12.345.678/0001-99"; input shorter than 14 characters throws
        // StringIndexOutOfBoundsException.
        boleto.addTextosExtras("txtRsBeneficiario", titular + " - CNPJ:" + cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) + "." + cpftitular.substring(5, 8) + "/" + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14));
        boleto.addTextosExtras("txtFcBeneficiario", titular + " - CNPJ:" + cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) + "." + cpftitular.substring(5, 8) + "/" + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14));

        // Clears the shared address so another call prints company data only after SyleNix loads
        // it again.
        Logradouro = null;
        Numero = null;
        Complemento = null;
        Bairro = null;
        Cidade = null;
        UF = null;
        Cep = null;

        boleto.setLocalPagamento("Pagável em qualquer banco até o vencimento.");

        //Instruções Do Boleto
        if (protestar == 1) {
            if (dias_protesto > 0) {
                boleto.setInstrucao1("PROTESTAR SE NÃO FOR PAGO " + String.format("%02d", dias_protesto) + " DIAS APÓS O VENCIMENTO.");
            }
        }

        if (cobrar_mora == 1) {
            if (mora > 0) {
                // "%.02f" rounds to two decimals in the default locale, so mora 1.5 prints as
                // "1.50" or "1,50" depending on it.
                boleto.setInstrucao2("APOS O VENCIMENTO, MORA DE R$ " + String.format("%.02f", mora) + " POR DIA DE ATRASO.");
            }
        }

        if (cobrar_multa == 1) {
            if (multa > 0) {
                boleto.setInstrucao3("APOS O VENCIMENTO, COBRAR R$ " + String.format("%.02f", multa) + " DE MULTA.");
            }
        }

        // Any non-empty free text becomes the fourth instruction unchanged.
        if (!inf_add.equals("")) {
            boleto.setInstrucao4(inf_add);
        }

        // Street and number joined by a comma and cut to 40 characters for the recorded row; a
        // 45-character result keeps its first 40.
        String endereco = logradouro + "," + numero;
        if (endereco.length() > 40) {
            endereco = endereco.substring(0, 40);
        }

        // df gives the recording date as yyyyMMdd and dff gives due and issue dates as ddMMyy.
        // save formats the file-name timestamp from the calendar parameter, not from the current
        // time.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        Calendar c = new GregorianCalendar();

        SimpleDateFormat dff = new SimpleDateFormat("ddMMyy");

        SimpleDateFormat save = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");

        // Path stored in the recorded row; the PDF itself is written below to a relative boletos
        // folder under the same file name.
        String Caminho = "C:\\ACME_APP\\boletos\\boleto_brasil_" + pagador + "_" + save.format(calendar) + "_" + NumeroDoc + ".pdf";

        // Accents are removed from names and address parts, and non-digits from the payer document
        // and CEP. The person type and first instruction are sent empty, and installment count and
        // number are both "1".
        Insere_Boletos_Registrados(
                numeroConta,
                removeAccents(titular), df.format(c.getTime()),
                numeroConta, doc_Referenciado, numero_convenio + NumeroDoc, dff.format(vencimento), valor,
                dff.format(c.getTime()), "",
                cpfpagador.replaceAll("[^0-9]", ""),
                removeAccents(pagador), removeAccents(endereco), removeAccents(bairro), mora, multa,
                Integer.parseInt(cep.replaceAll("[^0-9]", "")),
                removeAccents(cidade), estado, dias_protesto, "", "1", "1",
                cpftitular,
                Caminho);

        //Cria um visualizador (renderer de boleto)
        BoletoViewer boletoViewer = new BoletoViewer(boleto);

        //Coloca algum template no boleto
        boletoViewer.setTemplate("Layout Boletos/LayoutBancoBrasil.pdf");

        // Passes the debt id and the padded number to Vincula_Boleto_Divida before the counter is
        // advanced.
        Class_Salva_Numero_Boleto_Divida salva_nosso_numero = new Class_Salva_Numero_Boleto_Divida();
        salva_nosso_numero.Vincula_Boleto_Divida(id_divida, NumeroDoc);

        try {
            // Stores the number just used, so the next PegaNum yields it plus one; there is no
            // WHERE clause, so every BOLETOS row is updated. This runs before rendering, so the
            // number is used up even if the PDF fails.
            stmt.execute("UPDATE BOLETOS SET NUMERO='" + NumeroDoc + "'");
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }

        //Gera o PDF do boleto e o exibe
        try {
            // Gera o PDF na pasta "boletos" com o nome do pagador, a data e o número do documento
            File arquivoPdf = boletoViewer.getPdfAsFile("boletos/boleto_brasil_" + pagador + "_" + save.format(calendar) + "_" + NumeroDoc + ".pdf");

            //Cria o arquivo no sistema operacional
            arquivoPdf.createNewFile();

            // Abre o arquivo em uma janela
            mostreBoletoNaTela(arquivoPdf);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Abre o arquivo gerado no aplicativo padrão do sistema.
     *
     * @param arquivoBoleto - Arquivo em PDF.
     */
    private static void mostreBoletoNaTela(File arquivoBoleto) {
        // Desktop.open hands the PDF to the system's default application for that file type; an
        // open failure is shown in a dialog.
        Desktop desktop = Desktop.getDesktop();

        try {
            desktop.open(arquivoBoleto);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * Reads NUMERO from the first BOLETOS row and stores it plus one in NumDoc, e.g. 41 gives 42.
     * NumDoc is reset to null first, so an empty table or a query error leaves it null and Brasil
     * stops.
     */
    public void PegaNum() {
        NumDoc = null;
        String sql = "SELECT * FROM BOLETOS";
        try {
            ResultSet rs = stmt.executeQuery(sql);
            if (rs.next()) {
                // getInt returns 0 for SQL NULL, so a null NUMERO gives 1.
                int numero = rs.getInt("NUMERO");
                int novonumero = numero + 1;

                NumDoc = novonumero;
            } else {
                JOptionPane.showMessageDialog(null, "Tabela BOLETOS sem registro de numeração.");
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    public Integer retornaNumDoc() {
        return NumDoc;
    }

    /**
     * Reads the first SYLENIX row into the static address fields. With no row, reading a column
     * raises an SQLException, which is shown in a dialog and leaves the fields as they were.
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
     * Inserts one BOLETOS_REGISTRADOS row through a statement prepared on the shared connection.
     * BANCO, TIPO_CARNE and CODIGO_REMESSA are literals in the SQL, so 28 columns take 25
     * placeholders.
     */
    public void Insere_Boletos_Registrados(String header_codigo_cedente, String header_nome_empresa,
            String header_data_gravacao, String trans_codigo_cedente, String trans_numero_boleto, String trans_nosso_numero,
            String trans_vencimento, Double trans_valor_titulo, String trans_data_emissao, String trans_tipo_pessoa,
            String trans_numero_documento, String trans_nome_sacado, String trans_endereco_sacado,
            String trans_bairro_sacado, Double trans_mora, Double trans_multa_dia, Integer trans_cep,
            String trans_cidade, String trans_uf, Integer trans_dias_protesto, String primeira_instrucao,
            String numero_parcelas, String numero_da_parcela, String cnpj,
            String caminho) {
        try (PreparedStatement ps = stmt.getConnection().prepareStatement(
                "INSERT INTO BOLETOS_REGISTRADOS (HEADER_CODIGO_CEDENTE,HEADER_NOME_EMPRESA,HEADER_DATA_GRAVACAO,"
                    + "TRANS_CODIGO_CEDENTE,TRANS_NUMERO_BOLETO,TRANS_NOSSO_NUMERO,TRANS_VENCIMENTO,TRANS_VALOR_TITULO,"
                    + "TRANS_DATA_EMISSAO,TRANS_TIPO_PESSOA,TRANS_NUMERO_DOCUMENTO,TRANS_NOME_SACADO,TRANS_ENDERECO_SACADO,"
                    + "TRANS_BAIRRO_SACADO,TRANS_MORA,TRANS_MULTA_DIA,TRANS_CEP,TRANS_CIDADE,TRANS_UF,TRANS_DIAS_PROTESTO,"
                    + "BANCO,COD_PRIMEIRA_INSTRUCAO,NUMERO_PARCELAS,NUMERO_DA_PARCELA,TIPO_CARNE,CODIGO_REMESSA,"
                    + "HEADER_CNPJ_CEDENTE, B_REGIST_CAMINHO)"
                    + "VALUES (?,?,?,"
                    + "?,?,?,"
                    + "?,?,?,"
                    + "?,?,?,"
                    + "?,?,?,"
                    + "?,?,?,?,"
                    + "?,'BANCO DO BRASIL',?,"
                    + "?,?,'1','0',"
                    + "?,?)")) {
            // Order must match the placeholders one to one; a new column needs its value at the
            // same position here.
            Object[] valores = {header_codigo_cedente, header_nome_empresa, header_data_gravacao,
                trans_codigo_cedente, trans_numero_boleto, trans_nosso_numero,
                trans_vencimento, trans_valor_titulo, trans_data_emissao,
                trans_tipo_pessoa, trans_numero_documento, trans_nome_sacado,
                trans_endereco_sacado, trans_bairro_sacado, trans_mora,
                trans_multa_dia, trans_cep, trans_cidade, trans_uf,
                trans_dias_protesto, primeira_instrucao,
                numero_parcelas, numero_da_parcela,
                cnpj, caminho};
            // Todos os valores são gravados como texto, como nos literais entre aspas
            for (int i = 0; i < valores.length; i++) {
                // String.valueOf writes numbers as decimal text, e.g. mora 2.5 becomes "2.5", and
                // a CEP parsed from "01234567" is stored as "1234567"; a null value becomes the
                // text "null".
                ps.setString(i + 1, String.valueOf(valores[i]));
            }
            ps.execute();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * NFD splits accented letters into base letter plus combining mark, and the second step drops
     * every non-ASCII character, so "São João" becomes "Sao Joao" and other non-ASCII symbols
     * vanish too.
     */
    public static String removeAccents(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;
    }

}
