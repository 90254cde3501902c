/*
 * Runs the database update three times and checks that each run ends with only the success dialog.
 * After the first run, the test checks that the listed tables exist and that an NCM description
 * was loaded. The NCM rows must also survive a blank line appended to TABELA_NCM.csv and then the
 * file being deleted.
 */
package TorneNor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Banco_Teste;
import Testes.Dialogos;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.jupiter.api.Test;

class Class_Atualiza_Banco_de_DadosTest {

    @Test
    void atualizaBancoVazioEDepoisOBancoJaAtualizado() throws Exception {
        // Dialogos is cleared only after Novo, so any dialog the setup showed is dropped and Todas
        // holds just what AtualizaBD shows.
        Banco_Teste.Novo();
        Dialogos.Iniciar();
        new Class_Atualiza_Banco_de_Dados().AtualizaBD();
        assertEquals("BANCO DE DADOS ATUALIZADO COM SUCESSO!", Dialogos.Todas());

        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            for (String tabela : new String[]{"CLIENTES", "CONTAS_RECEBER", "VEND_CUP_INF", "NFE_SAVE_PROD", "TABELA_NCM"}) {
                // RDB$RELATIONS is the Firebird catalog of relations; a count of exactly 1 per
                // name shows that table was created.
                try (ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM RDB$RELATIONS WHERE RDB$RELATION_NAME='" + tabela + "'")) {
                    rs.next();
                    assertEquals(1, rs.getInt(1), tabela);
                }
            }
            try (ResultSet rs = st.executeQuery("SELECT GET_DESCRICAO FROM TABELA_NCM WHERE GET_NCM='85122011'")) {
                assertTrue(rs.next());
                assertEquals("FARÓIS", rs.getString(1));
            }
        }

        Dialogos.Iniciar();
        // A second run over the already updated database must still end with the same single
        // success message.
        new Class_Atualiza_Banco_de_Dados().AtualizaBD();
        assertEquals("BANCO DE DADOS ATUALIZADO COM SUCESSO!", Dialogos.Todas());

        // uma linha vazia no fim do CSV e, depois, o CSV ausente: a atualização vai até o fim e as NCMs ficam
        Files.writeString(Path.of("TABELA_NCM.csv"), "\n", StandardOpenOption.APPEND);
        Dialogos.Iniciar();
        new Class_Atualiza_Banco_de_Dados().AtualizaBD();
        assertEquals("BANCO DE DADOS ATUALIZADO COM SUCESSO!", Dialogos.Todas());
        // After the CSV is deleted, the dialogs are neither reset nor checked; only the NCM row
        // is, so the descriptions already loaded must stay when the file is missing.
        Files.delete(Path.of("TABELA_NCM.csv"));
        new Class_Atualiza_Banco_de_Dados().AtualizaBD();
        assertEquals("FARÓIS", Banco_Teste.Linha("SELECT GET_DESCRICAO FROM TABELA_NCM WHERE GET_NCM='85122011'"));
    }
}
