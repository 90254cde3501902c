package nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Banco_Teste;
import Testes.Dados_NFe;
import Testes.Dialogos;
import Testes.Sefaz_Teste;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.w3c.dom.Document;
import sped.Class_EFD_ICMS_IPI;
import vendas.Menu_Vendas;

@ExtendWith(Sefaz_Teste.class)
class Class_Consulta_Retorno_XMLTest {

    @Test
    void retorno_da_autorizacao_com_o_protocolo_e_o_certificado_do_cliente() {
        Menu_Vendas.NFE = true;
        Sefaz_Teste.servidor.certificado_cliente = null;
        Class_Consulta_Retorno_XML consulta = new Class_Consulta_Retorno_XML();
        consulta.retorno("431000012345678", "1234".toCharArray());
        assertEquals("100", consulta.retorno_cStat());
        assertEquals("Autorizado", consulta.retornaResultadoSEFAZ());
        // The protocol must be 143 followed by twelve digits; the brackets in the failure message
        // make stray blanks visible.
        assertTrue(consulta.retornonProt().matches("143\\d{12}"), "[" + consulta.retornonProt() + "]");
        assertTrue(Sefaz_Teste.servidor.certificado_cliente.contains("AUTO PECAS TESTE LTDA"));
    }

    //PELO MENU: A NOTA AUTORIZADA FICA 'Autorizada' COM O PROTOCOLO, O procNFe TEM A NOTA E O protNFe, E O SPED DO PERIODO A LISTA;
    //UMA CHAVE DIGITADA ERRADA NAO MUDA A NOTA DO MESMO NUMERO; SEM RESPOSTA DA SEFAZ A RESPOSTA ANTERIOR NAO AUTORIZA OUTRA NOTA
    @Test
    void nota_autorizada_pelo_menu_gravada_no_procNFe_e_no_sped() throws Exception {
        Dados_NFe.Empresa("3 - REGIME NORMAL");
        Dados_NFe.Sql("UPDATE LOCAL_SERVIDOR SET CAMINHO = ''");
        // CONFIGURA_SPED answers the choice dialog of the settings item. The queued String[] then
        // fills the form that follows, ending with 4314902, the city code Sefaz_Teste gives the
        // company.
        Dialogos.Responder("CONFIGURA_SPED");
        Dialogos.Digitar("017", "0", "", "A", "1", "MARIA CONTADORA", "123.456.789-09", "RS-012345", "", "90020000", "AV BRASIL", "200", "",
                "CENTRO", "(51) 3222-1111", "", "contadora@example.com", "4314902");
        Dialogos.Clicar("Utilitários", "Configurações do Sistema");
        String cliente = Dados_NFe.Cliente("OFICINA DO JOAO LTDA", "22.333.444/0001-05", "0987654321", "RS", "4314902", "BRASIL", "1058");
        Menu_Vendas tela = new Menu_Vendas();
        List<Menu_Vendas.InfProdutos> itens = List.of(tela.Produto(new Menu_Vendas.InfProdutos(), "P1", "OLEO LUBRIFICANTE 5W30",
                "27101932", "5102", "UN", "2", "45.50", "00", "18", "01", "1.65", "7.60", "0"));
        // Two notes with the same client and item: only the first is consulted with its correct
        // key, so the second stays unauthorized for the negative checks below.
        String chave = tela.Emitir(true, cliente, "VENDA DE MERCADORIA", "01", false, itens);
        String outra = tela.Emitir(true, cliente, "VENDA DE MERCADORIA", "01", false, itens);

        Dialogos.Iniciar();
        Dialogos.Digitar("55", "431000000000041", "1234", chave);
        Dialogos.Clicar("NF-e", "Consultar Retorno da Autorização");
        // The protocol is taken from the static field the consult leaves, since Dialogos closes
        // the result dialog and its text is not parsed.
        String nProt = Class_Consulta_Retorno_XML.nProt;
        assertEquals("Autorizada|" + nProt, Banco_Teste.Linha("SELECT STATUS, PROTOCOLO FROM NFE_PROTOCOLO WHERE CHAVE='" + chave + "'"));
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document proc = f.newDocumentBuilder().parse(new File("xmls nfe/" + chave + "-procNFe.xml"));
        XPath x = XPathFactory.newInstance().newXPath();
        assertEquals("NFe" + chave, x.evaluate("/*[local-name()='nfeProc']/*[local-name()='NFe']/*[local-name()='infNFe']/@Id", proc));
        assertEquals(nProt, x.evaluate("/*[local-name()='nfeProc']/*[local-name()='protNFe']/*[local-name()='infProt']/*[local-name()='nProt']", proc));
        // nProt must be in the NF-e namespace; a protNFe placed into procNFe without that
        // namespace fails this check.
        assertEquals("http://www.portalfiscal.inf.br/nfe", proc.getDocumentElement().getElementsByTagName("nProt").item(0).getNamespaceURI());

        // Builds the current month: day 1, then plus one month and minus one day gives its last
        // day, e.g. March 1 becomes April 1, then March 31.
        Calendar mes = Calendar.getInstance();
        mes.set(Calendar.DAY_OF_MONTH, 1);
        Date inicio = mes.getTime();
        mes.add(Calendar.MONTH, 1);
        mes.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue(Class_EFD_ICMS_IPI.Sped(inicio, mes.getTime(), 12.00, false, null, false, false));
        String sped = Files.readString(Path.of("EFD-ICMS-IPI.txt"), StandardCharsets.ISO_8859_1);
        // The authorized note must appear in a C100 record with its key, while the other note,
        // never authorized, must be absent from the file.
        assertTrue(sped.contains("|C100|1|0|J22333444000105|55|00|1|41|" + chave + "|"), sped);
        assertFalse(sped.contains(outra), sped);

        // Keeps the first 34 characters of the second key, which include its note number, and
        // zeroes the last ten. The XML error and the unchanged Validada row show that a wrong key
        // does not update a note with the same number.
        String errada = outra.substring(0, 34) + "0000000000";
        Dialogos.Iniciar();
        Dialogos.Digitar("55", "431000000000043", "1234", errada);
        Dialogos.Clicar("NF-e", "Consultar Retorno da Autorização");
        assertTrue(Dialogos.Todas().contains("ERRO AO GRAVAR O XML"), Dialogos.Todas());
        assertEquals("Validada|", Banco_Teste.Linha("SELECT STATUS, PROTOCOLO FROM NFE_PROTOCOLO WHERE CHAVE='" + outra + "'"));
        assertFalse(new File("xmls nfe/" + errada + "-procNFe.xml").exists());

        Sefaz_Teste.Parar();
        try {
            Dialogos.Digitar("55", "431000000000042", "1234", outra);
            Dialogos.Clicar("NF-e", "Consultar Retorno da Autorização");
        } finally {
            Sefaz_Teste.Iniciar();
        }
        // The note stays Validada with no procNFe, so the answer from an earlier consult is not
        // applied to this one.
        assertEquals("Validada", Dados_NFe.Valor("SELECT STATUS FROM NFE_PROTOCOLO WHERE CHAVE='" + outra + "'"));
        assertFalse(new File("xmls nfe/" + outra + "-procNFe.xml").exists());
    }
}
