/*
 * Emits an NF-e and an NFC-e for the same item through Menu_Vendas, then generates the reversal of
 * the NF-e from the NF-e menu. It checks the signed enviNFe.xml field by field, the rows saved for
 * the reversal and the number the next sale takes.
 */
package nfe;

import static Testes.Dados_NFe.Campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Main.Menu_Principal;
import Testes.Certificado_Teste;
import Testes.Dados_NFe;
import Testes.Dialogos;
import Testes.Sefaz_Teste;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.w3c.dom.Document;
import vendas.Menu_Vendas;

@ExtendWith(Sefaz_Teste.class)
class Class_Gera_XML_EstornoTest {

    //PELO MENU, DEPOIS DE UMA NFC-E: O ESTORNO E UMA NF-E (55) COM O NUMERO SEGUINTE, E A VENDA DEPOIS DELE TOMA O PROXIMO;
    //O IPI DO ITEM E DA QUANTIDADE (qUnid) VEZES O IPI POR UNIDADE, SOMANDO O TOTAL
    @Test
    void EstornoDaNotaGravadaAssinadoComFinalidade3ReferenciaECfopDeEntrada() throws Exception {
        Dados_NFe.Empresa("3 - REGIME NORMAL");
        String cliente = Dados_NFe.Cliente("OFICINA DO JOAO LTDA", "22.333.444/0001-05", "0987654321", "RS", "4314902", "BRASIL", "1058");
        Dialogos.Iniciar();
        Menu_Vendas tela = new Menu_Vendas();
        // Two units at 45.50 give vProd 91.00. With 10 as the last argument, the expected IPI is
        // qUnid 2 times 10, or 20.00, in both the item and the total.
        Menu_Vendas.InfProdutos item = tela.Produto(new Menu_Vendas.InfProdutos(), "P1", "OLEO LUBRIFICANTE 5W30", "27101932", "5102", "UN", "2", "45.50",
                "00", "18", "01", "1.65", "7.60", "10");
        String original = tela.Emitir(true, cliente, "VENDA DE MERCADORIA", "01", false, List.of(item));
        // The NFC-e is emitted before the reversal, so the expected reversal number 42 is checked
        // with a consumer note in between.
        tela.Emitir(false, "", "VENDA AO CONSUMIDOR", "01", false, List.of(item));
        // A certificate is chosen just before the reversal, so signing uses it and Valida checks
        // against its public key from the store.
        Menu_Principal.CERTIFICADO_DIGITAL = Certificado_Teste.Novo("AUTO PECAS EXEMPLO LTDA:11222333000181", "-validity", "30");
        // The old enviNFe.xml is removed so the file read below can only be the one the reversal
        // wrote.
        Files.deleteIfExists(Path.of("enviNFe.xml"));

        // The original key is the first field of the reversal form; the refNFe assertion checks it
        // is carried into the reversal.
        Dialogos.Digitar(original, "DEVOLUCAO NAO CANCELADA NO PRAZO", "1234", "0");
        Dialogos.Clicar("NF-e", "Estorno de NF-e");

        String xml = Files.readString(Path.of("enviNFe.xml"));
        assertTrue(Dialogos.Todas().contains("ESTORNO GERADO!"), Dialogos.Todas());
        assertTrue(Class_Assina_XML_EstornoTest.Valida(xml, Class_Assina_XML_EstornoTest.Chave(Menu_Principal.CERTIFICADO_DIGITAL)));
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(Path.of("enviNFe.xml").toFile());
        String chave = Class_Gera_XML_Estorno.CHAVE_NFE;
        assertEquals("NFe" + chave, Campo(doc, "@Id"));
        assertEquals("55", Campo(doc, "ide/mod"));
        assertEquals("42", Campo(doc, "ide/nNF"));
        assertEquals("0", Campo(doc, "ide/tpNF"));
        assertEquals("3", Campo(doc, "ide/finNFe"));
        assertEquals(original, Campo(doc, "ide/NFref/refNFe"));
        // The item sold under CFOP 5102 must come back under 1102, with tpNF 0 and finNFe 3.
        assertEquals("1102", Campo(doc, "det/prod/CFOP"));
        assertEquals("CENTRO", Campo(doc, "emit/enderEmit/xBairro"));
        assertEquals("OFICINA DO JOAO LTDA", Campo(doc, "dest/xNome"));
        assertEquals("91.00", Campo(doc, "total/ICMSTot/vProd"));
        assertEquals("2.0000", Campo(doc, "det/imposto/IPI/IPITrib/qUnid"));
        // With one item, the item's vIPI and the total vIPI must match.
        assertEquals(Campo(doc, "total/ICMSTot/vIPI"), Campo(doc, "det/imposto/IPI/IPITrib/vIPI"));
        assertEquals("20.00", Campo(doc, "total/ICMSTot/vIPI"));
        Dados_NFe.Ordem_Do_Leiaute((org.w3c.dom.Element) doc.getDocumentElement());
        assertEquals("Validada", Dados_NFe.Valor("SELECT STATUS FROM NFE_PROTOCOLO WHERE CHAVE='" + chave + "'"));
        // Exactly one saved product row exists for note 42 with CFOP 1102; the same count after
        // the next sale shows that sale neither adds to nor duplicates the reversal rows.
        assertEquals("1", Dados_NFe.Valor("SELECT COUNT(*) FROM NFE_SAVE_PROD WHERE PROD_NUMERO_NFE='42' AND PROD_CFOP='1102'"));
        assertEquals("42", Dados_NFe.Valor("SELECT DADOS_NUMERO FROM NFE_SAVE_DADOS WHERE DADOS_CHAVE_ACESSO='" + chave + "'"));

        String seguinte = tela.Emitir(true, cliente, "VENDA DE MERCADORIA", "01", false, List.of(item));
        // Characters 25 to 33 of an access key hold the nine-digit note number, so the sale after
        // reversal 42 must be 43.
        assertEquals("000000043", seguinte.substring(25, 34));
        assertEquals("1", Dados_NFe.Valor("SELECT COUNT(*) FROM NFE_SAVE_PROD WHERE PROD_NUMERO_NFE='42' AND PROD_CFOP='1102'"));
    }
}
