/*
 * Covers Class_Nova_Conta inserting and updating receivable and payable accounts, its rejection of
 * a bad date, and the name and trade-name searches of Class_Procurar_Cliente. Each test refreshes
 * the database with Banco_Teste.Atualizado and makes its own client through Cliente, so the tests
 * do not depend on each other's rows. Rows are read back with Banco_Teste.Linha, which joins
 * fields with "|".
 */
package Financeiro;

import static Testes.Banco_Teste.Linha;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Banco_Teste;
import Testes.Dialogos;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.jupiter.api.Test;

class Class_Nova_ContaTest {

    //CLIENTE NOVO NO BANCO DE TESTE; DEVOLVE O CLIENTE_ID
    static String Cliente(String nome, String fantasia) throws Exception {
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            st.executeUpdate("INSERT INTO CLIENTES (CLIENTE_NOME, CLIENTE_NOME_FANTASIA, CLIENTE_CPF_CNPJ, CLIENTE_FONE, CLIENTE_CIDADE, CLIENTE_UF) "
                    + "VALUES ('" + nome + "', '" + fantasia + "', '123.456.789-09', '(11) 5555-0000', 'SAO PAULO', 'SP')");
            // MAX(CLIENTE_ID) right after the insert is taken as the new client's id, which holds
            // while no other client is inserted between the two statements.
            try (ResultSet rs = st.executeQuery("SELECT MAX(CLIENTE_ID) FROM CLIENTES")) {
                rs.next();
                return rs.getString(1);
            }
        }
    }

    @Test
    void criaEEditaContasAReceberEAPagar() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        // Restarts dialog capture after the database update, so the final empty check sees only
        // what the account calls showed.
        Dialogos.Iniciar();
        String cli = Cliente("JOAO PEREIRA", "OFICINA DO JOAO");
        Class_Nova_Conta conta = new Class_Nova_Conta();

        // The ninth argument lands in CHAVE_NFE and the tenth in NUMERO_NFE, as the expected
        // "...|123|3526" shows. The value text "150.00" reads back as 150.0.
        conta.Insere_Receber("1/2", cli, "2026-01-10", "150.00", 7, "2026-02-10", "VENDA", "PASTILHAS", "3526", "123");
        String id = Linha("SELECT ID FROM CONTAS_RECEBER WHERE ID_CLIENTE=" + cli);
        assertEquals("7|1/2|150.0|2026-01-10|2026-02-10|VENDA|PASTILHAS|123|3526", Linha("SELECT ID_DIVIDA, PARCELA, VALOR, DATA_DIVIDA, "
                + "DATA_VENCIMENTO, MOTIVO, DESCRICAO, NUMERO_NFE, CHAVE_NFE FROM CONTAS_RECEBER WHERE ID=" + id));
        // Arguments are due date, value, row id, reason and description; the row is found by the
        // generated ID read above.
        conta.Atualiza_Receber("2026-03-10", "175.50", Integer.valueOf(id), "VENDA A PRAZO", "PASTILHAS E DISCOS");
        assertEquals("175.5|2026-03-10|VENDA A PRAZO|PASTILHAS E DISCOS",
                Linha("SELECT VALOR, DATA_VENCIMENTO, MOTIVO, DESCRICAO FROM CONTAS_RECEBER WHERE ID=" + id));

        // Payables take the same first eight arguments as receivables, without the NF-e fields.
        conta.Insere_Pagar("1/1", cli, "2026-01-11", "80.00", 9, "2026-02-11", "COMPRA", "FILTROS");
        id = Linha("SELECT ID FROM CONTAS_PAGAR WHERE ID_CLIENTE=" + cli);
        assertEquals("9|1/1|80.0|2026-01-11|2026-02-11|COMPRA|FILTROS", Linha("SELECT ID_DIVIDA, PARCELA, VALOR, DATA_DIVIDA, "
                + "DATA_VENCIMENTO, MOTIVO, DESCRICAO FROM CONTAS_PAGAR WHERE ID=" + id));
        conta.Atualiza_Pagar("2026-02-20", "90.00", Integer.valueOf(id), "COMPRA", "FILTROS DE OLEO");
        assertEquals("90.0|2026-02-20|FILTROS DE OLEO", Linha("SELECT VALOR, DATA_VENCIMENTO, DESCRICAO FROM CONTAS_PAGAR WHERE ID=" + id));
        assertEquals("", Dialogos.Todas());
    }

    @Test
    void dataInvalidaAvisaENaoGravaADivida() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        Dialogos.Iniciar();
        String cli = Cliente("ANA SOUZA", "ANA PECAS");
        // An invalid date must make the insert show a dialog starting with "ERRO AO ADICIONAR NOVA
        // DIVIDA!" and leave no row. Linha gives an empty string when nothing matches.
        new Class_Nova_Conta().Insere_Receber("1/1", cli, "31/31/2026", "10.00", 3, "2026-02-10", "VENDA", "LAMPADA", "", "");
        assertTrue(Dialogos.Todas().startsWith("ERRO AO ADICIONAR NOVA DIVIDA!"), Dialogos.Todas());
        assertEquals("", Linha("SELECT ID FROM CONTAS_RECEBER WHERE ID_CLIENTE=" + cli));
    }

    @Test
    void procuraClientePeloNomeEContasAPagarPeloNomeFantasia() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        String cli = Cliente("CARLOS LIMA", "DISTRIBUIDORA RODAS");
        new Class_Nova_Conta().Insere_Pagar("1/1", cli, "2026-01-11", "80.00", 4, "2026-02-11", "COMPRA", "PNEUS");
        Class_Procurar_Cliente procura = new Class_Procurar_Cliente();

        // Lowercase "carlos" still finds "CARLOS LIMA", and "rodas" finds the payable through the
        // trade name "DISTRIBUIDORA RODAS". "CARLOS" appears only in the client name, so the
        // trade-name search finds nothing while the name search for payables does.
        ResultSet rs = procura.procuraClienteReceber("carlos");
        assertTrue(rs.next());
        assertEquals(cli, rs.getString("CLIENTE_ID"));
        rs = procura.procuraFantasiaPagar("rodas");
        assertTrue(rs.next());
        assertEquals("PNEUS", rs.getString("DESCRICAO"));
        assertFalse(procura.procuraFantasiaPagar("CARLOS").next());
        assertTrue(procura.procuraClientePagar("CARLOS").next());
    }
}
