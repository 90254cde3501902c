package nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Sefaz_Teste;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import vendas.Menu_Vendas;

class Class_Consulta_Retorno_XMLTest {

    @BeforeAll
    static void Iniciar() throws Exception {
        Sefaz_Teste.Iniciar();
    }

    @AfterAll
    static void Parar() {
        Sefaz_Teste.Parar();
    }

    @Test
    void retorno_da_autorizacao_com_o_protocolo_e_o_certificado_do_cliente() {
        Menu_Vendas.NFE = true;
        Sefaz_Teste.servidor.certificado_cliente = null;
        Class_Consulta_Retorno_XML consulta = new Class_Consulta_Retorno_XML();
        consulta.retorno("431000012345678", "1234".toCharArray());
        assertEquals("100", consulta.retorno_cStat());
        assertEquals("Autorizado", consulta.retornaResultadoSEFAZ());
        assertTrue(consulta.retornonProt().matches("143\\d{12}"), "[" + consulta.retornonProt() + "]");
        assertTrue(Sefaz_Teste.servidor.certificado_cliente.contains("AUTO PECAS TESTE LTDA"));
    }
}
