/*
 * Tests receiving several receivables at once. Class_Recebimento_Multiplo reads installment ids
 * and debt numbers from its static fields Codigos_Parcelas and Codigos_Dividas, which are
 * semicolon-terminated lists matched by position. Duas_Parcelas builds the two-installment fixture
 * that the payment and reversal tests also use. One test shows that an unknown installment id
 * skips only that entry.
 */
package Financeiro;

import static Financeiro.Class_Nova_ContaTest.Cliente;
import static Testes.Banco_Teste.Linha;
import static org.junit.jupiter.api.Assertions.assertEquals;

import Testes.Banco_Teste;
import Testes.Dialogos;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.Test;

class Class_Recebimento_MultiploTest {

    //DUAS PARCELAS DE UM CLIENTE, COM IDS DE TAMANHOS DIFERENTES (EX.: 99 E 100, DIVIDAS 42 E 5);
    //DEVOLVE O CLIENTE_ID E OS IDS DAS PARCELAS ("99;100;")
    static String[] Duas_Parcelas(String tabela, String nome) throws Exception {
        // base becomes the smallest power of ten, starting from 10, for which base - 2 exceeds the
        // current generator value. With the generator at 57, 10 fails and 100 passes, so the
        // generator is set to 98. The returned ids 99 and 100 assume each insert takes the next
        // value.
        long base = 10;
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            // GEN_ID with increment 0 reads the generator's current value without moving it.
            ResultSet rs = st.executeQuery("SELECT GEN_ID(GEN_" + tabela + ", 0) FROM RDB$DATABASE");
            rs.next();
            while (base - 2 <= rs.getLong(1)) {
                base *= 10;
            }
            st.execute("SET GENERATOR GEN_" + tabela + " TO " + (base - 2));
        }
        String cli = Cliente(nome, nome);
        Class_Nova_Conta conta = new Class_Nova_Conta();
        // Any table name other than CONTAS_RECEBER creates payables.
        if (tabela.equals("CONTAS_RECEBER")) {
            conta.Insere_Receber("1/2", cli, "2026-01-10", "100.00", 42, "2026-02-10", "VENDA", "BATERIA", "", "");
            conta.Insere_Receber("1/1", cli, "2026-01-12", "50.50", 5, "2026-02-12", "VENDA", "OLEO", "", "");
        } else {
            conta.Insere_Pagar("1/2", cli, "2026-01-10", "100.00", 42, "2026-02-10", "COMPRA", "BATERIA");
            conta.Insere_Pagar("1/1", cli, "2026-01-12", "50.50", 5, "2026-02-12", "COMPRA", "OLEO");
        }
        return new String[]{cli, (base - 1) + ";" + base + ";"};
    }

    @Test
    void recebeDuasParcelasComIdsDeTamanhosDiferentes() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        String[] p = Duas_Parcelas("CONTAS_RECEBER", "PEDRO ALVES");
        String cli = p[0];
        String[] id = p[1].split(";");
        // Sets the menu's search flag and client, so the end of the test can show that both are
        // reset.
        Menu_Financeiro.BuscaReceber = 1;
        Menu_Financeiro.idCli = cli;
        Dialogos.Iniciar();
        Dialogos.Responder(JOptionPane.NO_OPTION);

        Class_Recebimento_Multiplo.Codigos_Parcelas = p[1];
        Class_Recebimento_Multiplo.Codigos_Dividas = "42;5;";
        new Class_Recebimento_Multiplo().Recebe_Multiplas_Dividas();

        assertEquals("DESEJA IMPRIMIR O COMPROVANTE DE PAGAMENTO?", Dialogos.Todas());
        assertEquals(id[0] + "|0.0\n" + id[1] + "|0.0", Linha("SELECT ID, VALOR FROM CONTAS_RECEBER WHERE ID_CLIENTE=" + cli + " ORDER BY ID"));
        assertEquals("42|" + id[0] + "|100.0|" + LocalDate.now() + "|Dinheiro\n5|" + id[1] + "|50.5|" + LocalDate.now() + "|Dinheiro",
                Linha("SELECT ID_DIVIDA, ID_PARCELA, VALOR, DATA_PAGAMENTO, FORMA_PAG FROM HIST_RECEB_DIVIDA WHERE ID_CLIENTE=" + cli + " ORDER BY ID"));
        // After receiving, both code lists and the client id are left empty and the search flag is
        // back at 0.
        assertEquals("", Class_Recebimento_Multiplo.Codigos_Parcelas + Class_Recebimento_Multiplo.Codigos_Dividas + Menu_Financeiro.idCli);
        assertEquals(0, Menu_Financeiro.BuscaReceber);
    }

    @Test
    void parcelaInexistenteNaoBaixaNadaEAValidaEntraNoCaixa() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        String[] p = Duas_Parcelas("CONTAS_RECEBER", "ANA SOUZA");
        String cli = p[0];
        String id = p[1].split(";")[0];
        Menu_Financeiro.idCli = cli;
        Dialogos.Iniciar();
        Dialogos.Responder(JOptionPane.NO_OPTION);

        // 999999999 names no installment, so only the valid first one gets a history row, at its
        // full value of 100.
        Class_Recebimento_Multiplo.Codigos_Parcelas = id + ";999999999;";
        Class_Recebimento_Multiplo.Codigos_Dividas = "42;7;";
        new Class_Recebimento_Multiplo().Recebe_Multiplas_Dividas();

        assertEquals("42|" + id + "|100.0|100.0", Linha("SELECT ID_DIVIDA, ID_PARCELA, VALOR, VALOR_LIQUIDO FROM HIST_RECEB_DIVIDA WHERE ID_CLIENTE=" + cli + " ORDER BY ID"));
    }
}
