package nfe;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Sefaz_Teste;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Class_Consultar_Status_ServicoTest {

    @BeforeAll
    static void Iniciar() throws Exception {
        Sefaz_Teste.Iniciar();
    }

    @AfterAll
    static void Parar() {
        Sefaz_Teste.Parar();
    }

    @Test
    void servico_em_operacao_com_o_certificado_do_cliente() {
        Sefaz_Teste.servidor.certificado_cliente = null;
        assertTrue(new Class_Consultar_Status_Servico().Status_Servico(true));
        assertTrue(Sefaz_Teste.servidor.certificado_cliente.contains("AUTO PECAS TESTE LTDA"),
                Sefaz_Teste.servidor.certificado_cliente);
    }

    @Test
    void sefaz_parada_nao_esta_em_operacao() throws Exception {
        Sefaz_Teste.Parar();
        try {
            assertFalse(new Class_Consultar_Status_Servico().Status_Servico(true));
        } finally {
            Sefaz_Teste.Iniciar();
        }
    }
}
