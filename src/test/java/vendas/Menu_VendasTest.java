/*
 * Drives Menu_Vendas end to end against the SEFAZ test service that the Sefaz_Teste extension
 * provides, then checks the access key, the XML and the stored counters. Each test seeds the
 * company and the client through Dados_NFe and builds items with tela.Produto before calling
 * Emitir. The last test instead types answers into Dialogos and clicks the menu entries. Campo and
 * Nos take paths relative to infNFe, since @Id yields "NFe" plus the key, so "../../indSinc"
 * reaches the sending envelope. The note numbers expected (41 for NF-e, 7 for NFC-e) come from the
 * seeded counters.
 */
package vendas;

import static Testes.Dados_NFe.Campo;
import static Testes.Dados_NFe.Nos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Dados_NFe;
import Testes.Dialogos;
import Testes.Sefaz_Teste;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.w3c.dom.Document;

@ExtendWith(Sefaz_Teste.class)
class Menu_VendasTest {

    /**
     * Current yyMM, because the key embeds the emission year and month.
     */
    static String Aamm() {
        return new SimpleDateFormat("yyMM").format(new Date());
    }

    @Test
    void vendaNFeDeDoisProdutosRegimeNormal() throws Exception {
        Dados_NFe.Empresa("3 - REGIME NORMAL");
        Dados_NFe.Sql("INSERT INTO TABELA_IMPOSTOS (NCM, ALIQUOTA_MEDIA) VALUES ('27101932', '10')",
                "INSERT INTO TABELA_IMPOSTOS (NCM, ALIQUOTA_MEDIA) VALUES ('40111000', '20')");
        String cliente = Dados_NFe.Cliente("OFICINA DO JOAO LTDA", "22.333.444/0001-05", "0987654321", "RS", "4314902", "BRASIL", "1058");
        Dialogos.Iniciar();
        Menu_Vendas tela = new Menu_Vendas();
        List<Menu_Vendas.InfProdutos> itens = List.of(
                tela.Produto(new Menu_Vendas.InfProdutos(), "P1", "OLEO LUBRIFICANTE 5W30", "2710.19.32", "5102", "UN", "2", "45.50",
                        "00", "18", "01", "1.65", "7.60", "0"),
                tela.Produto(new Menu_Vendas.InfProdutos(), "P2", "PNEU ARO 14", "40111000", "5102", "UN", "4", "300.00",
                        "00", "18", "01", "1.65", "7.60", "15"));

        String chave = tela.Emitir(true, cliente, "VENDA DE MERCADORIA", "01", false, itens);

        assertEquals("", Dialogos.Todas());
        // First 35 key digits: UF 43, yyMM, issuer CNPJ, model 55, series 001, number 000000041
        // and emission type 1; digits 35-42 are cNF and the last is the check digit.
        assertEquals("43" + Aamm() + "11222333000181" + "55" + "001" + "000000041" + "1", chave.substring(0, 35));
        Document xml = Dados_NFe.Xml(chave);
        assertEquals("NFe" + chave, Campo(xml, "@Id"));
        assertEquals(chave.substring(35, 43), Campo(xml, "ide/cNF"));
        assertEquals(chave.substring(43), Campo(xml, "ide/cDV"));
        assertEquals("41", Campo(xml, "ide/nNF"));
        assertEquals("55", Campo(xml, "ide/mod"));
        assertEquals("11222333000181", Campo(xml, "emit/CNPJ"));
        assertEquals("AUTO PECAS EXEMPLO LTDA", Campo(xml, "emit/xNome"));
        assertEquals("RS", Campo(xml, "emit/enderEmit/UF"));
        assertEquals("3", Campo(xml, "emit/CRT"));
        assertEquals("22333444000105", Campo(xml, "dest/CNPJ"));
        assertEquals("OFICINA DO JOAO LTDA", Campo(xml, "dest/xNome"));
        assertEquals("0987654321", Campo(xml, "dest/IE"));

        assertEquals(2, Nos(xml, "det").getLength());
        assertEquals("OLEO LUBRIFICANTE 5W30", Campo(xml, "det[1]/prod/xProd"));
        assertEquals("27101932", Campo(xml, "det[1]/prod/NCM"));
        // 2 x 45.50 = 91.00, and 18% of it is 16.38; item 2 is 4 x 300.00 = 1200.00 with ICMS
        // 216.00, PIS 1.65% = 19.80 and COFINS 7.60% = 91.20.
        assertEquals("91.00", Campo(xml, "det[1]/prod/vProd"));
        assertEquals("16.38", Campo(xml, "det[1]/imposto/ICMS/ICMS00/vICMS"));
        assertEquals("1200.00", Campo(xml, "det[2]/prod/vProd"));
        assertEquals("216.00", Campo(xml, "det[2]/imposto/ICMS/ICMS00/vICMS"));
        assertEquals("60.00", Campo(xml, "det[2]/imposto/IPI/IPITrib/vIPI"));
        assertEquals("19.80", Campo(xml, "det[2]/imposto/PIS/PISAliq/vPIS"));
        assertEquals("91.20", Campo(xml, "det[2]/imposto/COFINS/COFINSAliq/vCOFINS"));
        // Only item 2, built with 15 instead of 0 as the last argument, carries an IPI group.
        assertEquals(0, Nos(xml, "det[1]/imposto/IPI").getLength());

        //TOTAIS: SOMA DOS ITENS; vNF = PRODUTOS + IPI; O PAGAMENTO E O TOTAL
        assertEquals("1291.00", Campo(xml, "total/ICMSTot/vProd"));
        // 16.38 + 216.00 = 232.38; PIS 1.50 (1.65% of 91.00) + 19.80 = 21.30; vNF 1291.00 + 60.00
        // IPI = 1351.00.
        assertEquals("232.38", Campo(xml, "total/ICMSTot/vICMS"));
        assertEquals("60.00", Campo(xml, "total/ICMSTot/vIPI"));
        assertEquals("21.30", Campo(xml, "total/ICMSTot/vPIS"));
        assertEquals("1351.00", Campo(xml, "total/ICMSTot/vNF"));
        assertEquals("1351.00", Campo(xml, "pag/detPag/vPag"));
        //IBPT: 10% DE 91,00 + 20% DE 1200,00
        assertTrue(Campo(xml, "infAdic/infCpl").contains("Val Aprox Tributos R$ 249,10"), Campo(xml, "infAdic/infCpl"));
        Dados_NFe.Ordem_Do_Leiaute(xml.getDocumentElement());

        // After a successful send, the protocol row is Validada, the note value is stored as a
        // number (1351.0), both items are saved and the NF-e counter moves to 42.
        assertEquals("Validada", Dados_NFe.Valor("SELECT STATUS FROM NFE_PROTOCOLO WHERE CHAVE='" + chave + "'"));
        assertEquals("1351.0", Dados_NFe.Valor("SELECT DADOS_VALOR_NOTA FROM NFE_SAVE_DADOS WHERE DADOS_NUMERO='41'"));
        assertEquals("2", Dados_NFe.Valor("SELECT COUNT(*) FROM NFE_SAVE_PROD WHERE PROD_NUMERO_NFE='41'"));
        assertEquals("42", Dados_NFe.Valor("SELECT NUMERO FROM NFE_NUMERO"));
    }

    @Test
    void vendaNFCeSemDestinatario() throws Exception {
        Dados_NFe.Empresa("3 - REGIME NORMAL");
        Dialogos.Iniciar();
        Menu_Vendas tela = new Menu_Vendas();
        String chave = tela.Emitir(false, "", "VENDA AO CONSUMIDOR", "01", false, List.of(
                tela.Produto(new Menu_Vendas.InfProdutos(), "P9", "PALHETA LIMPADOR", "40169300", "5102", "UN", "1", "35.00",
                        "00", "18", "01", "1.65", "7.60", "0")));

        assertEquals("", Dialogos.Todas());
        assertEquals("43" + Aamm() + "11222333000181" + "65" + "002" + "000000007" + "1", chave.substring(0, 35));
        Document xml = Dados_NFe.Xml(chave);
        assertEquals("NFe" + chave, Campo(xml, "@Id"));
        assertEquals("65", Campo(xml, "ide/mod"));
        assertEquals("2", Campo(xml, "ide/serie"));
        // tpImp 4 and indFinal 1 mark a consumer print format and a final consumer; an empty
        // client yields no dest element.
        assertEquals("4", Campo(xml, "ide/tpImp"));
        assertEquals("1", Campo(xml, "ide/indFinal"));
        assertEquals("1", Campo(xml, "../../indSinc"));
        assertEquals(0, Nos(xml, "dest").getLength());
        assertEquals("9", Campo(xml, "transp/modFrete"));
        assertEquals("35.00", Campo(xml, "total/ICMSTot/vNF"));
        Dados_NFe.Ordem_Do_Leiaute(xml.getDocumentElement());
        assertEquals("8", Dados_NFe.Valor("SELECT NUMERO_NFCE FROM NFCE_NUMERO"));
        assertEquals("41", Dados_NFe.Valor("SELECT NUMERO FROM NFE_NUMERO"));
    }

    @Test
    void vendaDeSucataSimplesNacionalComCredito() throws Exception {
        Dados_NFe.Empresa("1 - SIMPLES NACIONAL");
        // Credit rate 2.5 gives pCredSN 2.50; the item is 10 x 4.00 = 40.00, so the credit is
        // 40.00 x 2.5 / 100 = 1.00, which is the amount the note's text must show.
        Dados_NFe.Sql("UPDATE VALOR_CREDITO_SN SET VALOR=2.5");
        String cliente = Dados_NFe.Cliente("FERRO VELHO SUL LTDA", "33444555000106", "1122334455", "RS", "4314902", "BRASIL", "1058");
        Dialogos.Iniciar();
        Menu_Vendas tela = new Menu_Vendas();
        String chave = tela.Emitir(true, cliente, "VENDA DE SUCATA", "01", true, List.of(
                tela.Produto(new Menu_Vendas.InfProdutos(), "S1", "SUCATA DE BATERIA", "85071000", "5102", "KG", "10", "4.00",
                        "101", "0", "01", "0.65", "3.00", "0")));

        assertEquals("", Dialogos.Todas());
        Document xml = Dados_NFe.Xml(chave);
        assertEquals("SUCATA DE BATERIA", Campo(xml, "det/prod/xProd"));
        assertEquals("101", Campo(xml, "det/imposto/ICMS/ICMSSN101/CSOSN"));
        assertEquals("2.50", Campo(xml, "det/imposto/ICMS/ICMSSN101/pCredSN"));
        //CREDITO DO ITEM = VALOR DO ITEM x ALIQUOTA / 100, O MESMO QUE A NOTA INFORMA
        assertEquals("1.00", Campo(xml, "det/imposto/ICMS/ICMSSN101/vCredICMSSN"));
        assertEquals("1", Campo(xml, "emit/CRT"));
        assertTrue(Campo(xml, "infAdic/infCpl").contains("PERMITE O APROVEITAMENTO DO CREDITO DE ICMS NO VALOR R$ 1,00"));
        Dados_NFe.Ordem_Do_Leiaute(xml.getDocumentElement());
        assertTrue(Class_Armazena_Venda_Sucata.getCodigo_Sucata().isEmpty());
    }

    //SEFAZ SEM RESPOSTA: A NOTA SAI NA CONTINGENCIA (tpEmis 6 NO RS) E E GRAVADA E DEVOLVIDA COM A CHAVE DELA
    @Test
    void vendaComASefazSemRespostaSaiEmContingencia() throws Exception {
        Dados_NFe.Empresa("3 - REGIME NORMAL");
        String cliente = Dados_NFe.Cliente("OFICINA DO JOAO LTDA", "22.333.444/0001-05", "0987654321", "RS", "4314902", "BRASIL", "1058");
        Dialogos.Iniciar();
        Menu_Vendas tela = new Menu_Vendas();
        List<Menu_Vendas.InfProdutos> itens = List.of(tela.Produto(new Menu_Vendas.InfProdutos(), "P1", "OLEO LUBRIFICANTE 5W30",
                "27101932", "5102", "UN", "1", "45.50", "00", "18", "01", "1.65", "7.60", "0"));
        // The finally block restarts the service even if Emitir throws, so the following tests
        // still reach it.
        Sefaz_Teste.Parar();
        String chave;
        try {
            chave = tela.Emitir(true, cliente, "VENDA DE MERCADORIA", "01", false, itens);
        } finally {
            Sefaz_Teste.Iniciar();
        }

        // Same number 41 as a normal send, but the 35th digit is emission type 6.
        assertEquals("43" + Aamm() + "11222333000181" + "55" + "001" + "000000041" + "6", chave.substring(0, 35));
        Document xml = Dados_NFe.Xml(chave);
        assertEquals("NFe" + chave, Campo(xml, "@Id"));
        assertEquals("6", Campo(xml, "ide/tpEmis"));
        assertEquals(chave.substring(43), Campo(xml, "ide/cDV"));
        // dhCont only has to start with an ISO date (yyyy-MM-ddT).
        assertTrue(Campo(xml, "ide/dhCont").matches("\\d{4}-\\d{2}-\\d{2}T.*"), Campo(xml, "ide/dhCont"));
        assertEquals("Sem resposta da sefaz de origem", Campo(xml, "ide/xJust"));
        Dados_NFe.Ordem_Do_Leiaute(xml.getDocumentElement());
        assertEquals("41", Dados_NFe.Valor("SELECT NUMERO FROM NFE_PROTOCOLO WHERE CHAVE='" + chave + "'"));
        assertEquals("41", Dados_NFe.Valor("SELECT DADOS_NUMERO FROM NFE_SAVE_DADOS WHERE DADOS_CHAVE_ACESSO='" + chave + "'"));
    }

    //PELO MENU: NFC-E A CLIENTE DE OUTRO ESTADO E SEMPRE idDest 1, NA SERIE 2; O ITEM SEM CST, CFOP E PIS/COFINS TOMA OS IMPOSTOS FIXOS
    @Test
    void nfceDoMenuAClienteDeOutroEstadoComOsImpostosFixos() throws Exception {
        Dados_NFe.Empresa("3 - REGIME NORMAL");
        String cliente = Dados_NFe.Cliente("MARIA DE SOUZA", "123.456.789-09", "", "SP", "3550308", "BRASIL", "1058");
        Dialogos.Iniciar();
        // These answers are typed before the click that opens the screen reading them; they match
        // the XML checked below: CFOP 5405, PIS CST 01 at 1.65, COFINS CST 02 at 7.60.
        Dialogos.Digitar("00", "5405", "01", "1.65", "02", "7.60");
        Dialogos.Clicar("NF-e", "Impostos Fixos de Venda");
        Dialogos.Digitar("65", cliente, "VENDA AO CONSUMIDOR", "01", "N");
        // The empty CFOP, CST and PIS/COFINS fields are what make the item take the fixed taxes; 2
        // x 50.00 = 100.00, so 18% gives 18.00, PIS 1.65 and COFINS 7.60.
        Dialogos.Digitar("P9", "PALHETA LIMPADOR", "40169300", "", "UN", "2", "50.00", "", "18", "", "", "", "0");
        Dialogos.Clicar("NF-e", "NF-e / NFC-e de Venda");

        // Takes the 44 digits after "CHAVE DE ACESSO: " in the dialogs; without that text the
        // whole dialog text is left, and the XML lookup fails.
        String chave = Dialogos.Todas().replaceAll("(?s).*CHAVE DE ACESSO: (\\d{44}).*", "$1");
        Document xml = Dados_NFe.Xml(chave);
        assertEquals("65", Campo(xml, "ide/mod"));
        // idDest stays 1 although the client is in SP.
        assertEquals("1", Campo(xml, "ide/idDest"));
        assertEquals("2", Campo(xml, "ide/serie"));
        assertEquals("5405", Campo(xml, "det/prod/CFOP"));
        assertEquals("18.00", Campo(xml, "det/imposto/ICMS/ICMS00/vICMS"));
        assertEquals("01", Campo(xml, "det/imposto/PIS/PISAliq/CST"));
        assertEquals("1.65", Campo(xml, "det/imposto/PIS/PISAliq/vPIS"));
        assertEquals("02", Campo(xml, "det/imposto/COFINS/COFINSAliq/CST"));
        assertEquals("7.60", Campo(xml, "det/imposto/COFINS/COFINSAliq/vCOFINS"));
        assertEquals("2", Dados_NFe.Valor("SELECT DADOS_SERIE FROM NFE_SAVE_DADOS WHERE DADOS_CHAVE_ACESSO='" + chave + "'"));
    }
}
