/*
 * Tests slip issuing, carnês, and remittance and return files of NorvaZo. Setup copies the layout
 * templates from the project into a relative "Layout Boletos" folder, creates the "boletos" output
 * folder and replaces the company row with TITULAR and CNPJ. Before each test, BOLETOS.NUMERO is
 * reset so every slip gets the same document number. Emitir issues a slip and reads back the text
 * of the newest PDF, which the linha digitável checks compare. Registro builds fixed-width
 * 400-character lines that Class_Arquivo_Retorno_Banrisul reads into BOLETOS_RETORNADOS.
 */
package NorvaZo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Banco_Teste;
import Testes.Dialogos;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.time.Year;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Slips, carnês, remittance and return files of NorvaZo, on the test database. The expected
 * linhas digitáveis were worked out by hand from the FEBRABAN and bank rules for a title of
 * R$ 150,75, document 42 (BOLETOS.NUMERO 41), due 10/03/2025 (factor 1016, after the restart
 * of 22/02/2025) or 21/02/2025 (factor 9999).
 */
class BoletosTest {

    /**
     * Used both for the SYLENIX row and as the issuer name and CNPJ in every slip call.
     */
    static final String TITULAR = "AUTO PECAS TESTE LTDA", CNPJ = "12345678000195";

    @BeforeAll
    static void Preparar() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        File layouts = new File(Banco_Teste.PROJETO, "Layout Boletos");
        // Templates are copied into the working directory because they are opened by relative
        // path, as the carnê test's "Layout Boletos/LayoutBradesco.pdf" shows.
        Files.createDirectories(Path.of("Layout Boletos"));
        for (File f : layouts.listFiles()) {
            Files.copy(f.toPath(), Path.of("Layout Boletos", f.getName()), StandardCopyOption.REPLACE_EXISTING);
        }
        Files.createDirectories(Path.of("boletos"));
        try (Connection c = Banco_Teste.Conexao(); Statement st = c.createStatement()) {
            st.execute("DELETE FROM SYLENIX");
            st.execute("INSERT INTO SYLENIX (EMPRESA_RAZAO, EMPRESA_CNPJ, EMPRESA_LOGRADOURO, EMPRESA_NUMERO, EMPRESA_COMPLEMENTO, EMPRESA_BAIRRO,"
                    + " EMPRESA_CIDADE, EMPRESA_CEP, EMPRESA_ESTADO) VALUES ('" + TITULAR + "', '" + CNPJ + "', 'RUA A', '10', '', 'CENTRO', 'PORTO ALEGRE', '90000000', 'RS')");
        }
    }

    @BeforeEach
    void Numero() throws Exception {
        Dialogos.Iniciar();
        try (Connection c = Banco_Teste.Conexao(); Statement st = c.createStatement()) {
            // Reset before each test so every slip starts from the same number, whatever earlier
            // tests issued.
            st.execute("UPDATE BOLETOS SET NUMERO='41'");
        }
    }

    /**
     * Parses dd/MM/yyyy in the default time zone; a malformed text throws ParseException.
     */
    static Date Data(String d) throws Exception {
        return new SimpleDateFormat("dd/MM/yyyy").parse(d);
    }

    /** Issues the slip of a bank as the menu does, for the title of the class comment; returns the PDF's text. */
    static String Emitir(String banco, String vencimento, int registrado, String cep) throws Exception {
        Date v = Data(vencimento);
        String p = "JOAO DA SILVA", cpf = "12345678909", uf = "RS", cid = "PORTO ALEGRE", bai = "CENTRO", log = "RUA DOS ANDRADAS", n = "100";
        // Files modified from one second before the call count as this call's output, so a PDF
        // written within the same second still passes the filter.
        long antes = System.currentTimeMillis() - 1000;
        // Each name picks the slip class and its account data; any name not listed, such as
        // SICREDI, falls to Sicredi. Every call passes the due date and 150.75, with zeros in the
        // numeric slots that follow.
        switch (banco) {
            case "BB17" -> new Class_Boleto_Banco_Brasil_Normal_17().Brasil("BANCO DO BRASIL", TITULAR, CNPJ, p, cpf, uf, cid, cep, bai, log, n, "12345", "1234", "6", v, 150.75, 0, 0.0, 0, 0.0, 0, 0, "", registrado, "00", "1234567", "", new Date(), "", "019");
            case "BB18" -> new Class_Boleto_Banco_Brasil_Normal_18_19().Brasil("BANCO DO BRASIL", TITULAR, CNPJ, p, cpf, uf, cid, cep, bai, log, n, "12345", "1234", "6", v, 150.75, 0, 0.0, 0, 0.0, 0, 0, "", registrado, "00", "1234567", "", "", "019");
            case "BANRISUL" -> new Class_Boleto_Banrisul_Normal().Banrisul("BANRISUL", TITULAR, CNPJ, p, cpf, uf, cid, cep, bai, log, n, "9000150", "1102", "46", v, 150.75, 0, 0.0, 0, 0.0, 0, 0, "", registrado, "00");
            case "BRADESCO" -> new Class_Boleto_Bradesco_Normal().Bradesco("BRADESCO", TITULAR, CNPJ, p, cpf, uf, cid, cep, bai, log, n, "1234567", "12345", "8", v, 150.75, 0, 0.0, 0, 0.0, 0, 0, "", registrado, "00", "4567");
            case "CAIXA" -> new Class_Boleto_Caixa_Normal().Caixa("CAIXA", TITULAR, CNPJ, p, cpf, uf, cid, cep, bai, log, n, "123456", "1234", "0", v, 150.75, 0, 0.0, 0, 0.0, 0, 0, "", registrado, "00");
            case "HSBC" -> new Class_Boleto_HSBC_Normal_Com_Registro().HSBC("HSBC", TITULAR, CNPJ, p, cpf, uf, cid, cep, bai, log, n, "1234567", "0123", "8", v, 150.75, 0, 0.0, 0, 0.0, 0, 0, "", registrado, "00", "12345");
            case "HSBC CNR" -> new Class_Boleto_HSBC_Normal_Sem_Registro().HSBC("HSBC", TITULAR, CNPJ, p, cpf, uf, cid, cep, bai, log, n, "1234567", "0123", "8", v, 150.75, 0, 0.0, 0, 0.0, 0, 0, "", registrado, "00", "12345");
            default -> new Class_Boleto_Sicredi_Normal().Sicredi("SICREDI", TITULAR, CNPJ, p, cpf, uf, cid, cep, bai, log, n, "12345", "0710", "", v, 150.75, 0, 0.0, 0, 0.0, 0, 0, "", registrado, "00", "05");
        }
        // The newest PDF written since antes is taken as the slip; orElseThrow fails the test when
        // none was written.
        File pdf = Arrays.stream(new File("boletos").listFiles((d, f) -> f.endsWith(".pdf")))
                .filter(f -> f.lastModified() >= antes).max(Comparator.comparingLong(File::lastModified)).orElseThrow();
        return new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
    }

    /**
     * Each row gives the bank, due date and expected linha digitável. Its last 14 digits are the
     * due-date factor followed by the value in cents: 1016 or 9999, then 0000015075 for R$ 150,75.
     */
    @ParameterizedTest
    @CsvSource({
        "BB17, 10/03/2025, 00190.00009 01234.567004 00000.042176 1 10160000015075",
        "BB18, 21/02/2025, 00190.00009 01234.567004 00000.042184 7 99990000015075",
        "BANRISUL, 10/03/2025, 04192.11107 29000.150002 00004.240222 1 10160000015075",
        "BRADESCO, 10/03/2025, 23791.23405 90000.000001 42123.456701 8 10160000015075",
        "CAIXA, 10/03/2025, 10491.23456 60000.100044 00000.004200 1 10160000015075",
        "HSBC, 10/03/2025, 39991.23452 00042.701235 12345.670017 1 10160000015075",
        "HSBC CNR, 10/03/2025, 39991.23452 67000.000009 00042.069526 8 10160000015075"})
    void Boleto_Do_Banco_Com_Linha_Digitavel(String banco, String vencimento, String linha) throws Exception {
        String texto = Emitir(banco, vencimento, 1, "90010-000");
        assertTrue(texto.contains(linha), banco + ": " + texto);
        // The value must appear in Brazilian format, 150,75, and the due date exactly as given.
        assertTrue(texto.contains("JOAO DA SILVA") && texto.contains("150,75") && texto.contains(vencimento), texto);
        assertTrue(Dialogos.mensagens.stream().noneMatch(m -> m.contains("SQL") || m.contains("Exception")), Dialogos.Todas());
    }

    @Test
    void Boleto_Sicredi_Nosso_Numero_Do_Ano() throws Exception {
        //NOSSO NUMERO = ANO(2) + "2" + DOCUMENTO(5) + DV: A LINHA MUDA COM O ANO DE EMISSAO
        Map<Integer, String> linhas = Map.of(
                2026, "74891.12628 00042.507103 05123.451006 8 10160000015075",
                2027, "74891.12727 00042.807107 05123.451055 1 10160000015075",
                2028, "74891.12826 00042.007104 05123.451006 1 10160000015075");
        // The CEP has no hyphen here. The expected line is chosen by the current year, since the
        // nosso número begins with it.
        String texto = Emitir("SICREDI", "10/03/2025", 1, "90010000");
        assertTrue(texto.contains(linhas.get(Year.now().getValue())), texto);
    }

    @Test
    void Nosso_Numero_Bradesco_Digito_P_E_Zero() {
        // The number prints as eleven zero-padded digits, a hyphen and the given check digit.
        assertEquals("00000000042-9", String.valueOf(Class_Nosso_Numero_Bradesco.valueOf(42, 9)));
        //6 x 2 = 12, RESTO 1 → "P"; 1 x 2 + 3 x 3 = 11, RESTO 0 → "0"
        assertEquals("P", Class_Nosso_Numero_Bradesco.valueOf(6, 0).getDv());
        assertEquals("0", Class_Nosso_Numero_Bradesco.valueOf(31, 0).getDv());
    }

    @Test
    void Carne_Bradesco_Duas_Parcelas_Em_Um_Pdf() throws Exception {
        try (Connection c = Banco_Teste.Conexao(); Statement st = c.createStatement()) {
            // Clearing registered slips makes the count at the end come from these two parcels
            // only.
            st.execute("DELETE FROM BOLETOS_REGISTRADOS");
        }
        Class_Boleto_Bradesco_Carnes carne = new Class_Boleto_Bradesco_Carnes();
        List<byte[]> paginas = new java.util.ArrayList<>();
        for (int p = 1; p <= 2; p++) {
            // Parcel p falls due on the 10th of month 2 + p, so March and April 2025, and its
            // number is the last argument. The first page's factor 1016 matches 10/03/2025.
            org.jrimum.bopepo.Boleto b = carne.Boletos_Bradesco_Carnes("BRADESCO", TITULAR, CNPJ, "JOAO DA SILVA", "12345678909", "RS", "PORTO ALEGRE", "90010000",
                    "CENTRO", "RUA DOS ANDRADAS", "100", "1234567", "12345", "8", Data("10/0" + (2 + p) + "/2025"), 150.75, 0, 0.0, 0, 0.0, 0, 0, "", 1, "00", "2", String.valueOf(p));
            // Each parcel is rendered alone with the Bradesco template, and its bytes are kept for
            // merging.
            File f = new org.jrimum.bopepo.view.BoletoViewer(b).setTemplate("Layout Boletos/LayoutBradesco.pdf").getPdfAsFile("boletos/parcela" + p + ".pdf");
            paginas.add(Files.readAllBytes(f.toPath()));
        }
        // mergeFilesInPages joins the parcel PDFs one page per parcel, so the carnê has two pages.
        PdfReader carnePdf = new PdfReader(Class_Boleto_Bradesco_Carnes.mergeFilesInPages(paginas));
        assertEquals(2, carnePdf.getNumberOfPages());
        assertTrue(new PdfTextExtractor(carnePdf).getTextFromPage(1).contains("23791.23405 90000.000001 42123.456701 8 10160000015075"));
        try (Connection c = Banco_Teste.Conexao(); ResultSet rs = c.createStatement().executeQuery(
                "SELECT COUNT(*) FROM BOLETOS_REGISTRADOS WHERE BANCO='BANCO BRADESCO'")) {
            rs.next();
            assertEquals(2, rs.getInt(1));
        }
    }

    @Test
    void Boleto_BB18_Agencia_Iniciada_Por_Zero() throws Exception {
        long antes = System.currentTimeMillis() - 1000;
        // The agency text "0712" must appear as "0071-2" beside account 12345-6: its last
        // character is taken as the check digit and the rest is padded to four digits.
        new Class_Boleto_Banco_Brasil_Normal_18_19().Brasil("BANCO DO BRASIL", TITULAR, CNPJ, "JOAO DA SILVA", "12345678909", "RS", "PORTO ALEGRE", "90010-000",
                "CENTRO", "RUA DOS ANDRADAS", "100", "12345", "0712", "6", Data("21/02/2025"), 150.75, 0, 0.0, 0, 0.0, 0, 0, "", 1, "00", "1234567", "", "", "019");
        // findAny is enough because this test writes only one PDF.
        File pdf = Arrays.stream(new File("boletos").listFiles((d, f) -> f.endsWith(".pdf"))).filter(f -> f.lastModified() >= antes).findAny().orElseThrow();
        assertTrue(new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1).contains("0071-2/12345-6"));
    }

    @Test
    void Remessa_Banrisul_Com_Os_Boletos_Registrados_Do_Dia() throws Exception {
        try (Connection c = Banco_Teste.Conexao(); Statement st = c.createStatement()) {
            st.execute("DELETE FROM BOLETOS_REGISTRADOS");
        }
        // A Caixa slip is also registered, so the line count shows that the Banrisul remittance
        // holds only Banrisul slips.
        Emitir("BANRISUL", "10/03/2025", 1, "90010000");
        Emitir("CAIXA", "10/03/2025", 1, "90010000");
        // Today's date as ddMMyy selects the slips registered today.
        new Class_Arquivo_Remessa_Banrisul().GerarArquivo(new SimpleDateFormat("ddMMyy").format(new Date()));
        List<String> linhas = Files.readAllLines(Path.of("boletos/Arquivo_Remessa_Banrisul.txt"));
        // Three lines: the header, the one Banrisul detail and the trailer, each exactly 400
        // characters long.
        assertEquals(3, linhas.size(), String.join("\n", linhas));
        assertTrue(linhas.stream().allMatch(l -> l.length() == 400));
        assertTrue(linhas.get(1).startsWith("1") && linhas.get(1).contains("0000004227"), linhas.get(1));
        // Zero-based columns 334 to 348 hold the city, padded with spaces to 15 characters.
        assertEquals("PORTO ALEGRE   ", linhas.get(1).substring(334, 349), linhas.get(1));
    }

    @Test
    void Remessa_HSBC_Cep_Iniciado_Por_Zero() throws Exception {
        try (Connection c = Banco_Teste.Conexao(); Statement st = c.createStatement()) {
            st.execute("DELETE FROM BOLETOS_REGISTRADOS");
        }
        // A CEP beginning with 0 tests that the leading zero survives; the detail line must show
        // 01310100, with the hyphen dropped.
        Emitir("HSBC", "10/03/2025", 1, "01310-100");
        new Class_Arquivo_Remessa_HSBC().GerarArquivo(new SimpleDateFormat("ddMMyy").format(new Date()));
        List<String> linhas = Files.readAllLines(Path.of("boletos/Arquivo_Remessa_HSBC.txt"));
        assertTrue(linhas.size() == 3 && linhas.stream().allMatch(l -> l.length() == 400), Dialogos.Todas() + String.join("\n", linhas));
        assertTrue(linhas.get(1).contains("01310100"), linhas.get(1));
    }

    static String Registro(Object... campos) {
        // Starts from 400 spaces and copies each text at the zero-based offset given before it, so
        // arguments come in offset and text pairs. A text running past 400 characters throws.
        char[] l = " ".repeat(400).toCharArray();
        for (int i = 0; i < campos.length; i += 2) {
            String s = (String) campos[i + 1];
            s.getChars(0, s.length(), l, (Integer) campos[i]);
        }
        return new String(l);
    }

    @Test
    void Retorno_Banrisul_Grava_E_Atualiza_Boletos_Retornados() throws Exception {
        Path arquivo = Path.of("boletos/retorno_banrisul.ret");
        // Header text at offset 0, and the bank code and name at offset 76.
        String cabecalho = Registro(0, "02RETORNO01COBRANCA", 76, "041BANRISUL");
        //CEDENTE 17-29, BOLETO 62-72, OCORRENCIA 108-110, DATA 110-116, VENCIMENTO 146-152, VALOR 152-165, ESPECIE 173-175, PAGO 253-266, JUROS 266-279
        String detalhe = Registro(0, "1", 17, "110290001504", 62, "0000004227", 108, "02", 110, "050325", 146, "100325", 152, "0000000015075", 173, "01",
                253, "0000000000000", 266, "0000000000000");
        // The file holds a header, one detail and a trailer starting with 9.
        Files.write(arquivo, List.of(cabecalho, detalhe, Registro(0, "9")));
        // The first read records occurrence 02, dated 05/03/25, with nothing paid.
        assertTrue(new Class_Arquivo_Retorno_Banrisul().Ler_Arquivo(arquivo.toString()), Dialogos.Todas());
        // The second file rewrites offsets 108 to 116 with occurrence 06 dated 12/03/25 and the
        // paid amount with 15075. The existing row must change to a normal settlement, with no new
        // row added.
        Files.write(arquivo, List.of(cabecalho, detalhe.substring(0, 108) + "06120325" + detalhe.substring(116, 253) + "0000000015075" + detalhe.substring(266), Registro(0, "9")));
        assertTrue(new Class_Arquivo_Retorno_Banrisul().Ler_Arquivo(arquivo.toString()), Dialogos.Todas());
        try (Connection c = Banco_Teste.Conexao(); ResultSet rs = c.createStatement().executeQuery(
                "SELECT A_R_BANCO, A_R_CODIGO_OCORRENCIA, A_R_DATA_OCORRENCIA, A_R_VALOR_TITULO, A_R_VALOR_PAGO FROM BOLETOS_RETORNADOS WHERE A_R_NUMERO_BOLETO='0000004227'")) {
            assertTrue(rs.next());
            assertEquals("BANCO BANRISUL", rs.getString(1));
            assertEquals("Liquidacao Normal", rs.getString(2));
            // The ddMMyy text 120325 is stored as 2025-03-12.
            assertEquals("2025-03-12", rs.getDate(3).toString());
            assertEquals(150.75, rs.getDouble(4), 0.001);
            assertEquals(150.75, rs.getDouble(5), 0.001);
            assertTrue(!rs.next(), "UMA LINHA POR BOLETO");
        }
    }
}
