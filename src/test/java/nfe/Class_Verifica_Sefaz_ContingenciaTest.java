package nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Compras.Class_Gera_XML_Envio_Compras;
import Testes.Sefaz_Teste;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import vendas.Class_Gera_XML_Envio_Vendas;

@ExtendWith(Sefaz_Teste.class)
class Class_Verifica_Sefaz_ContingenciaTest {

    @Test
    void sefaz_em_operacao_emissao_normal() {
        // A stale contingency time is set first, so the null afterwards proves the check clears
        // it.
        Class_Gera_XML_Envio_Vendas.dhCont = "2026-01-01T00:00:00-03:00";
        assertFalse(new Class_Verifica_Sefaz_Contingencia().Verificar_Sefaz_Contingencia());
        assertNull(Class_Gera_XML_Envio_Vendas.dhCont);
        assertNull(Class_Gera_XML_Envio_Compras.xJustCont);
    }

    // RS (43) GOES TO SVC-AN: tpEmis 6, A NEW KEY WITH tpEmis 6 AND ITS MODULO 11 DIGIT
    @Test
    void sefaz_parada_contingencia_com_nova_chave() throws Exception {
        Class_Gera_XML_Envio_Compras.InfADD = "PEDIDO 123";
        Sefaz_Teste.Parar();
        try {
            assertTrue(new Class_Verifica_Sefaz_Contingencia().Verificar_Sefaz_Contingencia());
        } finally {
            Sefaz_Teste.Iniciar();
        }
        String chave = Class_Gera_XML_Envio_Vendas.ID;
        assertTrue(chave.matches("43\\d{42}"), chave);
        // Position 34 of the key is the emission type, so it must be 6, matching TpEMIS.
        assertEquals("6", chave.substring(34, 35));
        assertEquals("6", Class_Gera_XML_Envio_Vendas.TpEMIS);
        assertEquals(chave, Class_Gera_XML_Envio_Compras.ID);
        // Recomputes the modulo 11 check digit. Weights 2 to 9 repeat from the rightmost of the 43
        // digits leftward. A remainder of 0 or 1 gives 0; otherwise the digit is 11 minus the
        // remainder.
        int soma = 0;
        for (int i = 0; i < 43; i++) {
            soma += (chave.charAt(42 - i) - '0') * (2 + i % 8);
        }
        assertEquals(soma % 11 < 2 ? 0 : 11 - soma % 11, chave.charAt(43) - '0');
        assertEquals(chave.substring(43), Class_Gera_XML_Envio_Vendas.cDV);
        assertEquals("Sem resposta da sefaz de origem", Class_Gera_XML_Envio_Vendas.xJustCont);
        assertTrue(Class_Gera_XML_Envio_Vendas.InfADD.contains("Contingência"));
        // The purchase notice keeps its earlier text PEDIDO 123 and gets the contingency notice
        // appended after a semicolon.
        assertTrue(Class_Gera_XML_Envio_Compras.InfADD.startsWith("PEDIDO 123; NFe Emitida em Contingência"), Class_Gera_XML_Envio_Compras.InfADD);
    }
}
