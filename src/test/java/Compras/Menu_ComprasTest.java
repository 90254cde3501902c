/*
 * Emits an inbound NF-e for a foreign supplier through Menu_Compras, with the SEFAZ side provided
 * by the Sefaz_Teste extension. Dados_NFe registers the company and supplier before the screen is
 * built, and the key returned by Emitir loads the XML whose fields are then checked.
 */
package Compras;

import static Testes.Dados_NFe.Campo;
import static org.junit.jupiter.api.Assertions.assertEquals;

import Testes.Dados_NFe;
import Testes.Dialogos;
import Testes.Sefaz_Teste;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.w3c.dom.Document;

@ExtendWith(Sefaz_Teste.class)
class Menu_ComprasTest {

    @Test
    void notaDeEntradaDeFornecedorDoExterior() throws Exception {
        Dados_NFe.Empresa("3 - REGIME NORMAL");
        String fornecedor = Dados_NFe.Cliente("AUTOPARTES DEL SUR SA", "30712345678", "", "EX", "9999999", "ARGENTINA", "639");
        Dialogos.Iniciar();
        Menu_Compras tela = new Menu_Compras();
        String chave = tela.Emitir(fornecedor, "COMPRA PARA COMERCIALIZACAO", "90", List.of(
                tela.Produto("F1", "FILTRO DE OLEO", "84212300", "3102", "UN", "20", "12.50", "00", "12", "50", "1.65", "7.60", "2")));

        assertEquals("", Dialogos.Todas());
        Document xml = Dados_NFe.Xml(chave);
        assertEquals("NFe" + chave, Campo(xml, "@Id"));
        // tpNF 0 marks an inbound invoice and idDest 3 an operation with a foreign party, matching
        // UF EX and country code 639.
        assertEquals("0", Campo(xml, "ide/tpNF"));
        assertEquals("3", Campo(xml, "ide/idDest"));
        assertEquals("41", Campo(xml, "ide/nNF"));
        //O EMITENTE (A EMPRESA) E DO BRASIL; O FORNECEDOR, DO SEU PAIS
        assertEquals("1058", Campo(xml, "emit/enderEmit/cPais"));
        assertEquals("BRASIL", Campo(xml, "emit/enderEmit/xPais"));
        assertEquals("639", Campo(xml, "dest/enderDest/cPais"));
        assertEquals("EX", Campo(xml, "dest/enderDest/UF"));
        assertEquals("AUTOPARTES DEL SUR SA", Campo(xml, "dest/xNome"));
        // 20 units at 12.50 give vProd 250.00; vNF 290.00 is that plus the 40.00 of IPI, without
        // the 30.00 of ICMS.
        assertEquals("250.00", Campo(xml, "det/prod/vProd"));
        assertEquals("30.00", Campo(xml, "det/imposto/ICMS/ICMS00/vICMS"));
        assertEquals("40.00", Campo(xml, "det/imposto/IPI/IPITrib/vIPI"));
        assertEquals("290.00", Campo(xml, "total/ICMSTot/vNF"));
        Dados_NFe.Ordem_Do_Leiaute(xml.getDocumentElement());
        // Emitting number 41 leaves 42 stored for the next invoice.
        assertEquals("42", Dados_NFe.Valor("SELECT NUMERO FROM NFE_NUMERO"));
    }
}
