/*
 * Checks that Class_Get_NCM returns the expected NCM code for two product descriptions, an oil and
 * a tyre, over the updated test database.
 */
package nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Testes.Banco_Teste;
import Testes.Dialogos;
import org.junit.jupiter.api.Test;

class Class_Get_NCMTest {

    @Test
    void ncmPelaDescricaoDoProduto() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        assertEquals("27101932", new Class_Get_NCM().Pega_NCM("OLEOS LUBRIFICANTES COM ADITIVOS"));
        assertEquals("40111000", new Class_Get_NCM().Pega_NCM("PNEUMATICOS NOVOS DE BORRACHA"));
    }
}
