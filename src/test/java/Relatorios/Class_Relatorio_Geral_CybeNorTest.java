/*
 * Checks the daily cupom sales report. Of three sales, the one at 23:59 on the day before is left
 * out, and the two on 2 April are listed with their clients, times and values. The total 1000.00 +
 * 234.50 = 1234.50 appears as "1.234,50". Texts are read through
 * Class_Relatorio_Geral_Contas_PagasTest.Textos_Do_Visualizador, which also closes the viewer.
 */
package Relatorios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RenviTec.Class_Patch_Sistema;
import Testes.Banco_Teste;
import Testes.Dialogos;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import org.junit.jupiter.api.Test;

class Class_Relatorio_Geral_CybeNorTest {

    @Test
    void relatorioDoDiaMostraAsVendasDeCupomDoDiaESomaOTotal() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        Class_Patch_Sistema.patch = Banco_Teste.PROJETO.getAbsolutePath() + "/";
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            st.executeUpdate("INSERT INTO VEND_CUP_INF (VEND_CUP_INF_DATA_HORA, VEND_CUP_INF_VAL_TOT, VEND_CUP_INF_CLI, VEND_CUP_INF_FORM_PAY) VALUES ('2025-04-01 23:59:00', 9.90, 'VESPERA', 'DINHEIRO')");
            st.executeUpdate("INSERT INTO VEND_CUP_INF (VEND_CUP_INF_DATA_HORA, VEND_CUP_INF_VAL_TOT, VEND_CUP_INF_CLI, VEND_CUP_INF_FORM_PAY) VALUES ('2025-04-02 08:15:00', 1000.00, 'MANHA', 'CARTAO')");
            st.executeUpdate("INSERT INTO VEND_CUP_INF (VEND_CUP_INF_DATA_HORA, VEND_CUP_INF_VAL_TOT, VEND_CUP_INF_CLI, VEND_CUP_INF_FORM_PAY) VALUES ('2025-04-02 18:40:00', 234.50, 'TARDE', 'DINHEIRO')");
        }
        // Called again after the inserts, just before the report call, so the empty-dialog check
        // below concerns only RelatorioDiario.
        Dialogos.Iniciar();

        new Class_Relatorio_Geral_CybeNor().RelatorioDiario("2025-04-02");

        List<String> textos = Class_Relatorio_Geral_Contas_PagasTest.Textos_Do_Visualizador();
        assertEquals("", Dialogos.Todas());
        // A listed sale keeps its minutes, "02/04/2025 18:40", while the heading shows only the
        // day.
        assertTrue(textos.containsAll(List.of("Dia 02/04/2025", "MANHA", "TARDE", "02/04/2025 18:40", "1.000,00", "TOTAL: R$ 1.234,50")), textos.toString());
        assertFalse(textos.contains("VESPERA"), textos.toString());
    }
}
