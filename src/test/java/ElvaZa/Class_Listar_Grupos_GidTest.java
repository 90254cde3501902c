/*
 * Checks that listing groups from the server started by GID_Teste rebuilds GRUPOS and SUB_GRUPOS
 * with the codes, names and dates that server returns, and shows no dialog. A stale group is
 * inserted first, so the exact expected list proves old rows are dropped rather than kept
 * alongside the new ones. Linhas turns query rows into strings for comparison.
 */
package ElvaZa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Testes.Banco_Teste;
import Testes.Dialogos;
import Testes.GID_Teste;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Class_Listar_Grupos_GidTest {

    @BeforeAll
    static void servidor() throws Exception {
        GID_Teste.Iniciar();
    }

    /**
     * Joins the first three columns of each row with spaces and cuts the third to 16 characters,
     * so a timestamp compares to the minute, as in "2024-03-01T10:00". Rows keep the query's
     * order.
     */
    private static List<String> Linhas(Statement st, String sql) throws Exception {
        List<String> linhas = new ArrayList<>();
        try (ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                linhas.add(rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3).substring(0, 16));
            }
        }
        return linhas;
    }

    @Test
    void listarGruposRefazGruposESubgruposComAsDatasDeCadaUm() throws Exception {
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            st.execute("INSERT INTO GRUPOS(GRUPO_CODIGO,GRUPO_NOME) VALUES('99','ANTIGO')");
            Dialogos.Iniciar();
            new Class_Listar_Grupos_Gid().Listar_Grupos_SubGrupos();
            assertEquals("", Dialogos.Todas());
            assertEquals(List.of("1 ILUMINACAO 2024-03-01T10:00", "2 LATARIA 2024-02-10T09:00", "3 MOTOR E CAMBIO 2024-01-05T11:20"),
                    Linhas(st, "SELECT GRUPO_CODIGO, GRUPO_NOME, GRUPO_DATA FROM GRUPOS ORDER BY GRUPO_CODIGO"));
            assertEquals(List.of("1 11 2024-05-20T15:30", "1 12 2024-06-11T08:15", "2 21 2024-04-02T14:45", "3 31 2024-07-09T16:00"),
                    Linhas(st, "SELECT GRUPO_ID, SUB_GRUPO_CODIGO, SUB_GRUPO_DATA FROM SUB_GRUPOS ORDER BY SUB_GRUPO_CODIGO"));
        }
    }
}
