/*
 * Stores two parts, 101 and 107, under one key with the same "9", then checks that
 * Consultar_Estoque_Gid for that key yields exactly one message per part, in the order they were
 * stored, each pairing the product code with its baixa text.
 */
package PrilaRix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Testes.Dialogos;
import Testes.GID_Teste;
import java.util.List;
import org.junit.jupiter.api.Test;
import vendas.Class_Armazena_Reserva_Estoque;

class Class_Validar_Estoque_GidTest {

    @Test
    void validarMostraAMensagemDeBaixaDeCadaPeca() throws Exception {
        GID_Teste.Iniciar();
        String chave = "43241211222333000181550010000001041000001040";
        new Class_Armazena_Reserva_Estoque().Armazena_Reserva_Estoque(chave, "101", "9");
        new Class_Armazena_Reserva_Estoque().Armazena_Reserva_Estoque(chave, "107", "9");
        // Called after the two stores and before the checked call; the expected list holds only
        // the two messages of Consultar_Estoque_Gid.
        Dialogos.Iniciar();
        new Class_Validar_Estoque_Gid().Consultar_Estoque_Gid(chave, "9");
        assertEquals(List.of("Codigo do Produto: 101\nMensagem Baixa: PEÇA 101 - FAROL DIANTEIRO ESQUERDO APTA PARA BAIXA",
                "Codigo do Produto: 107\nMensagem Baixa: PEÇA 107 - CAIXA DE CAMBIO APTA PARA BAIXA"), Dialogos.mensagens);
    }
}
