/*
 * Checks CEP lookups by Class_Busca_IBGE against the server started by ViaCEP_Teste. A known CEP
 * gives the city, UF and IBGE code without any dialog. An unknown one shows the exception text and
 * empties all three, and an empty CEP queries nothing.
 */
package LandeLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Dialogos;
import Testes.ViaCEP_Teste;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Class_Busca_IBGETest {

    @BeforeAll
    static void servidor() throws Exception {
        ViaCEP_Teste.Iniciar();
    }

    @Test
    void cepConhecidoDaCidadeUfEIbge() {
        Dialogos.Iniciar();
        Class_Busca_IBGE busca = new Class_Busca_IBGE();
        busca.ConsultaIBGE("01001-000");
        assertEquals("São Paulo", busca.retornaCIDADE());
        assertEquals("SP", busca.retornaUF());
        assertEquals("3550308", busca.retornaIBGE());
        assertEquals("", Dialogos.Todas());
    }

    @Test
    void cepDesconhecidoMostraOErroEApagaOsValores() {
        Class_Busca_IBGE busca = new Class_Busca_IBGE();
        // A valid lookup first fills the fields, so the test proves the failed lookup clears them.
        // Capture starts after that lookup.
        busca.ConsultaIBGE("70150900");
        Dialogos.Iniciar();
        busca.ConsultaIBGE("99999-999");
        // The message shows the CEP without its hyphen.
        assertEquals("LandeLin.ViaCEPException: CEP 99999999 NÃO ENCONTRADO!", Dialogos.Todas());
        assertEquals("", busca.retornaCIDADE());
        assertEquals("", busca.retornaUF());
        assertEquals("", busca.retornaIBGE());
    }

    @Test
    void cepVazioNaoConsulta() {
        Dialogos.Iniciar();
        Class_Busca_IBGE busca = new Class_Busca_IBGE();
        busca.ConsultaIBGE("");
        assertTrue(busca.retornaIBGE().isEmpty());
        assertEquals("", Dialogos.Todas());
    }
}
