/*
 * Checks that Class_Gera_DANFCE.DANFCE turns an authorized NFC-e XML on disk into a DANFCE PDF.
 * The test sets the print options to PDF, copies DANFCE.jasper into the working folder and writes
 * a procNFCe file named after CHAVE into "xmls nfce". It then clears any old pdfs/DANFE.pdf and
 * calls DANFCE with "NFCe" plus the key. Afterwards it closes the viewer that opens the PDF and
 * extracts page 1 text with PdfTextExtractor to find the items, totals, protocol and grouped key.
 */
package vendas;

import static org.junit.jupiter.api.Assertions.assertFalse;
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
import org.junit.jupiter.api.Test;

class Class_Gera_DANFCETest {

    /**
     * 44-digit key used in the XML file name, the infNFe Id and, in groups of four, in the
     * expected PDF text.
     */
    static final String CHAVE = "43261211222333000181650010000000071000000074";

    //O PDF E ABERTO NO VISUALIZADOR DO SISTEMA (Desktop.open), QUE HERDA A SAIDA DESTE JVM: FECHA O DESTE ARQUIVO
    static void Fecha_Visualizador(String pdf) throws InterruptedException {
        // Polls up to 20 times with 250 ms sleeps (about 5 s) for processes whose command line
        // ends with the PDF path. The destroy results are OR-reduced, so it returns once at least
        // one was asked to stop; if none shows up, it just gives up.
        for (int i = 0; i < 20; i++) {
            if (ProcessHandle.allProcesses().filter(p -> p.info().commandLine().orElse("").endsWith(pdf))
                    .map(ProcessHandle::destroy).reduce(false, Boolean::logicalOr)) {
                return;
            }
            Thread.sleep(250);
        }
    }

    @Test
    void DanfceDoXmlAutorizadoEmPdfComItensEChave() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        try (Connection c = Banco_Teste.Conexao()) {
            c.createStatement().executeUpdate("UPDATE OPCOES_IMPRESSAO SET IMPRESSAO_TIPO = 'PRE', IMPRESSAO_PDF = 'S'");
            c.createStatement().executeUpdate("UPDATE LOCAL_SERVIDOR SET CAMINHO = ''");
            c.createStatement().executeUpdate("UPDATE NFCE_CSC SET NFCE_CSC_PRODUCAO_TOKEN = '000001', NFCE_CSC_PRODUCAO = 'CSC1',"
                    + " NFCE_CSC_HOMOLOGACAO_TOKEN = '000002', NFCE_CSC_HOMOLOGACAO = 'CSC2'");
        }
        Files.copy(new File(Banco_Teste.PROJETO, "DANFCE.jasper").toPath(), Path.of("DANFCE.jasper"), StandardCopyOption.REPLACE_EXISTING);
        Files.createDirectories(Path.of("xmls nfce"));
        Files.createDirectories(Path.of("pdfs"));
        // Removing the old PDF ensures PdfReader below can only read the file this run produced.
        Files.deleteIfExists(Path.of("pdfs/DANFE.pdf"));
        Files.writeString(Path.of("xmls nfce/" + CHAVE + "-procNFCe.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><NFe><infNFe Id=\"NFe" + CHAVE + "\" versao=\"4.00\">"
                + "<ide><cUF>43</cUF><mod>65</mod><serie>1</serie><nNF>7</nNF><dhEmi>2026-12-10T10:00:00-03:00</dhEmi><tpAmb>1</tpAmb></ide>"
                + "<emit><CNPJ>11222333000181</CNPJ><xNome>AUTO PECAS EXEMPLO LTDA</xNome><enderEmit><xLgr>RUA DAS FLORES</xLgr><nro>100</nro>"
                + "<xBairro>CENTRO</xBairro><xMun>PORTO ALEGRE</xMun><UF>RS</UF></enderEmit><IE>1234567890</IE></emit>"
                + "<det nItem=\"1\"><prod><cProd>P1</cProd><xProd>FILTRO DE OLEO</xProd><uCom>UN</uCom><qCom>2.0000</qCom><vUnCom>25.00</vUnCom>"
                + "<vProd>50.00</vProd></prod></det><det nItem=\"2\"><prod><cProd>P2</cProd><xProd>PASTILHA DE FREIO</xProd><uCom>JG</uCom>"
                + "<qCom>1.0000</qCom><vUnCom>89.90</vUnCom><vProd>89.90</vProd></prod></det>"
                + "<total><ICMSTot><vDesc>0.00</vDesc><vNF>139.90</vNF></ICMSTot></total><pag><detPag><tPag>01</tPag><vPag>139.90</vPag></detPag></pag>"
                + "</infNFe></NFe><protNFe versao=\"4.00\"><infProt><nProt>143260000000077</nProt></infProt></protNFe></nfeProc>");

        Class_Gera_DANFCE.DANFCE("NFCe" + CHAVE);
        Fecha_Visualizador(new File("pdfs/DANFE.pdf").getAbsolutePath());

        // The failure message shows every collected dialog, not just the one searched for.
        assertFalse(Dialogos.Todas().contains("DANFE error"), Dialogos.Todas());
        // The QR code image is written to the working folder as part of building the DANFCE.
        assertTrue(new File("qrcode.png").isFile());
        PdfReader pdf = new PdfReader("pdfs/DANFE.pdf");
        String texto = new PdfTextExtractor(pdf).getTextFromPage(1);
        pdf.close();
        // The key is expected as 11 groups of four digits, e.g. 4326 1211 ... 0074.
        for (String s : new String[]{"AUTO PECAS EXEMPLO LTDA", "P1", "FILTRO DE OLEO", "50.00", "P2", "PASTILHA DE FREIO", "89.90",
            "QTDE. TOTAL DE ITENS: 2", "VALOR A PAGAR R$: 139.90", "143260000000077",
            "4326 1211 2223 3300 0181 6500 1000 0000 0710 0000 0074"}) {
            assertTrue(texto.contains(s), s + " fora do DANFCE:\n" + texto);
        }
    }
}
