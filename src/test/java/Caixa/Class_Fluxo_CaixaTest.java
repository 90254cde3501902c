/*
 * Tests the daily cash-register flow against the test database. Opening today's register closes an
 * earlier one that is still open, deposits and withdrawals add up on the open row, a register
 * already closed for today refuses both movements with a warning, and a wrong database password
 * makes the check fail with a dialog. Each test clears the captured dialogs, brings the test
 * database up to date and seeds FLUXO_CAIXA with SQL. A finally block then empties FLUXO_CAIXA so
 * the next test starts clean.
 */
package Caixa;

import static Testes.Banco_Teste.Linha;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RenviTec.Class_Conexao_Banco_de_Dados;
import Testes.Banco_Teste;
import Testes.Dialogos;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.jupiter.api.Test;

class Class_Fluxo_CaixaTest {

    @Test
    void abreOCaixaDoDiaFechaOAnteriorERegistraDepositoESaque() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        String hoje = LocalDate.now().toString();
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            st.executeUpdate("DELETE FROM FLUXO_CAIXA");
            st.executeUpdate("DELETE FROM CAIXA_DEPOSITOS");
            // Seeds a register from an earlier date that is still open, so Verifica_Situacao_Caixa
            // has to close it and open a new row for today.
            st.executeUpdate("INSERT INTO FLUXO_CAIXA (CAIXA_DATA_ABERTURA, CAIXA_SITUACAO, CAIXA_DEPOSITOS, CAIXA_SAQUES) VALUES ('2026-01-05', 'ABERTO', 0, 0)");
            // Clears the captured dialogs again, so the final Dialogos.Todas check sees only
            // messages raised by the calls under test.
            Dialogos.Iniciar();

            assertTrue(new Class_Fluxo_Caixa().Verifica_Situacao_Caixa());
            // Expected rows: the seeded row now FECHADO with today as its closing date, then a new
            // ABERTO row for today with no closing date.
            assertEquals("2026-01-05|FECHADO|" + hoje + "\n" + hoje + "|ABERTO|null", Linha(
                    "SELECT CAIXA_DATA_ABERTURA, CAIXA_SITUACAO, CAIXA_DATA_FECHAMENTO FROM FLUXO_CAIXA ORDER BY CAIXA_ID"));

            assertTrue(new Class_Depositos_Caixa().Deposito_Caixa(100.0, "TROCO"));
            assertTrue(new Class_Saques_Caixa().Saque_Caixa(30.0, "LANCHE"));
            assertTrue(new Class_Saques_Caixa().Saque_Caixa(12.5, "CORREIO"));
            // Deposits total 100.0, and the withdrawals 30.0 + 12.5 = 42.5 add up in CAIXA_SAQUES
            // of the open row.
            assertEquals("100.0|42.5", Linha("SELECT CAIXA_DEPOSITOS, CAIXA_SAQUES FROM FLUXO_CAIXA WHERE CAIXA_SITUACAO='ABERTO'"));
            assertEquals(hoje + "|100.0|TROCO", Linha("SELECT CAIXA_DEPOSITOS_DATA, CAIXA_DEPOSITOS_VALOR, CAIXA_DEPOSITOS_MOTIVO FROM CAIXA_DEPOSITOS"));
            // An empty string means no dialog appeared during the whole flow.
            assertEquals("", Dialogos.Todas());
        } finally {
            try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
                st.executeUpdate("DELETE FROM FLUXO_CAIXA");
            }
        }
    }

    @Test
    void caixaDoDiaJaFechadoAvisaENaoSomaOValor() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            st.executeUpdate("DELETE FROM FLUXO_CAIXA");
            // Today's row already exists as FECHADO, with 10 already deposited.
            st.executeUpdate("INSERT INTO FLUXO_CAIXA (CAIXA_DATA_ABERTURA, CAIXA_SITUACAO, CAIXA_DEPOSITOS) VALUES ('" + LocalDate.now() + "', 'FECHADO', 10)");
            Dialogos.Iniciar();

            // The movement tables are emptied after the seed, so the count check at the end shows
            // that neither refused call inserted a row.
            st.executeUpdate("DELETE FROM CAIXA_DEPOSITOS");
            st.executeUpdate("DELETE FROM CAIXA_SAQUES");

            assertFalse(new Class_Depositos_Caixa().Deposito_Caixa(50.0, "TROCO"));
            assertFalse(new Class_Saques_Caixa().Saque_Caixa(20.0, "LANCHE"));

            String fechado = "O caixa do dia " + LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                    + " já se encontra fechado, verifique se a data do seu computador está correta!";
            // There is one warning for each refused call, with today's date formatted as
            // dd/MM/yyyy.
            assertEquals(fechado + "\n" + fechado, Dialogos.Todas());
            // A value of 10.0 shows that the refused 50.0 was not added to the closed row.
            assertEquals("10.0", Linha("SELECT CAIXA_DEPOSITOS FROM FLUXO_CAIXA"));
            // O movimento não fica gravado sem entrar no caixa
            assertEquals("0|0", Linha("SELECT (SELECT COUNT(*) FROM CAIXA_DEPOSITOS), (SELECT COUNT(*) FROM CAIXA_SAQUES) FROM RDB$DATABASE"));
        } finally {
            try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
                st.executeUpdate("DELETE FROM FLUXO_CAIXA");
            }
        }
    }

    @Test
    void entraNoBancoComOLoginDoLocalBD() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        String senha = Class_Conexao_Banco_de_Dados.senha;
        // The password is shared static state, so the real value is saved first and restored in
        // finally for the other tests.
        Class_Conexao_Banco_de_Dados.senha = "outra";
        try {
            Dialogos.Iniciar();
            assertFalse(new Class_Fluxo_Caixa().Verifica_Situacao_Caixa());
            // The connection failure shows up as a dialog containing "password", and the captured
            // text is passed as the failure message.
            assertTrue(Dialogos.Todas().contains("password"), Dialogos.Todas());
        } finally {
            Class_Conexao_Banco_de_Dados.senha = senha;
        }
    }
}
