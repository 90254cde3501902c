/*
 * Searches stock through Class_Pesquisar_Estoque_Gid against the server started by GID_Teste and
 * compares the product codes it collects in its static produtos field.
 */
package CyveLor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Estoque.Array_Armazena_Produtos;
import Testes.Dialogos;
import Testes.GID_Teste;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Class_Pesquisar_Estoque_GidTest {

    @BeforeAll
    static void servidor() throws Exception {
        GID_Teste.Iniciar();
    }

    private static List<String> Pesquisar(String nome, String marca, String ultimo) {
        // produtos is replaced before each search so codes from the previous call are not carried
        // over.
        Class_Pesquisar_Estoque_Gid.produtos = new Array_Armazena_Produtos();
        new Class_Pesquisar_Estoque_Gid().Pesquisar_Estoque_Gid(nome, marca, "", "", "", "", "", ultimo);
        return Class_Pesquisar_Estoque_Gid.produtos.GetCodigo();
    }

    @Test
    void pesquisaFiltraAsPecasEPagina() {
        Dialogos.Iniciar();
        assertEquals(List.of("101", "102", "106"), Pesquisar("farol", "", "0"));
        assertEquals(List.of("106"), Pesquisar("FAROL", "FIAT", "0"));
        // An empty filter after "0" returns the first five codes; passing the last code seen, 105,
        // returns the next page.
        assertEquals(List.of("101", "102", "103", "104", "105"), Pesquisar("", "", "0"));
        assertEquals(List.of("106", "107"), Pesquisar("", "", "105"));
        assertEquals("", Dialogos.Todas());
    }
}
