/*
 * Calls Class_Funcoes_ECF_Venda directly, with Marca_ECF at 2 and the database reloaded before
 * each test. Results are checked in the text Dialogos reports, in the Bematech.log printer log and
 * in the Z reduction tables. Vende sells one unit of a fixed item, so tests vary only the aliquot
 * and value.
 */
package ECF;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CybeNor.Janela_Finaliza_Venda.ImprimeECFFormasPagamento;
import Testes.Banco_Teste;
import Testes.Dialogos;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class Class_Funcoes_ECF_VendaTest {

    private final Class_Funcoes_ECF_Venda ecf = new Class_Funcoes_ECF_Venda();

    @BeforeEach
    void antes() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        Dialogos.Iniciar();
        Class_Funcoes_ECF_Venda.Marca_ECF = 2;
    }

    private boolean Vende(String aliquota, String valor) {
        return ecf.Vende_Item("101", "73181500", "PARAFUSO", aliquota, valor, "1.000", "0.00", "0.00", "01", "UN");
    }

    @Test
    void reducaoZArmazenadaEmR02ER03() throws Exception {
        // YES is queued for the confirmation dialog; the CRZ read next identifies the reduction
        // whose rows are checked later.
        Dialogos.Responder(JOptionPane.YES_OPTION);
        ecf.Reducao_Z();
        String crz = ecf.Retorna_CRZ();
        assertTrue(Vende("1700", "10.500"));
        ecf.Fecha_Cupom_Fiscal("0,00", "OBRIGADO", new ArrayList<>(List.of(new ImprimeECFFormasPagamento("Dinheiro", "10,50"))), "MARIA", "");
        String coo = ecf.Retorna_COO();
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            // The SINTEGRA rows are keyed by 'Z' plus the CRZ, and the 60A row records the 10.50
            // sold at aliquot 1700.
            st.execute("INSERT INTO SINTEGRA_TIPO_60_M (DATA_GRAVACAO, TIPO_60_M_CRZ) VALUES ('Z" + crz + "', '" + crz + "')");
            st.execute("INSERT INTO SINTEGRA_TIPO_60_A (DATA_GRAVACAO, TIPO_60_A_ALIQUOTA, TIPO_60_A_TOTAL_PARCIAL) VALUES ('Z" + crz + "', '1700', 10.5)");
        }

        new Class_Armazena_Reducao_Z().Armazena_Reducao_Z();

        assertEquals("Deseja Imprimir a Redução Z agora?", Dialogos.Todas());
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            try (ResultSet rs = st.executeQuery("SELECT * FROM REDUCAO_Z_R02 WHERE R02_CRZ='" + crz + "'")) {
                assertTrue(rs.next());
                assertEquals(coo, rs.getString("R02_COO"));
                // The gross sale is stored zero-padded to 19 characters with two decimals, so
                // 10.50 becomes 0000000000000010.50.
                assertEquals("0000000000000010.50", rs.getString("R02_VENDA_BRUTA"));
            }
            try (ResultSet rs = st.executeQuery("SELECT R03_CODIGO_TOTALIZADOR, R03_VALOR_TOTAL FROM REDUCAO_Z_R03 WHERE R03_CRZ='" + crz + "'")) {
                int linhas = 0;
                while (rs.next()) {
                    linhas++;
                    if (rs.getString(1).equals("04T1700")) {
                        assertEquals("10.5", rs.getString(2));
                    }
                }
                // Exactly thirteen totalizer rows must exist; only 04T1700 has its value, 10.5,
                // checked.
                assertEquals(13, linhas);
            }
        }
    }

    @Test
    void promissoriaComOValorAPrazoEmQualquerPosicaoDoPagamento() throws Exception {
        Path log = Path.of("Bematech.log");
        // Only log text written after this offset is inspected; a missing log counts as empty.
        long inicio = Files.exists(log) ? Files.size(log) : 0;
        assertTrue(Vende("1700", "60.000"));
        // The PRAZO payment of 50,00 comes first and cash of 10,00 second for a 60,00 sale; the
        // printed note must still show 50,00.
        ecf.Fecha_Cupom_Fiscal("0,00", "OBRIGADO", new ArrayList<>(List.of(new ImprimeECFFormasPagamento("PRAZO", "50,00"),
                new ImprimeECFFormasPagamento("Dinheiro", "10,00"))), "MARIA", "");
        String impresso = Files.readString(log).substring((int) inicio);
        assertTrue(impresso.contains("VALOR R$: 50,00"), impresso);
    }

    @Test
    void itemRecusadoPelaImpressoraECancelamentoDeCupom() throws Exception {
        // Alíquota que a impressora não tem programada: o item não é vendido
        assertFalse(Vende("0500", "3.000"));
        assertTrue(Dialogos.Todas().contains("Alíquota Não Programada"), Dialogos.Todas());

        // Aliquot 1800 is accepted, leaving a coupon open for the cancellation below.
        assertTrue(Vende("1800", "3.000"));
        Dialogos.Iniciar();
        ecf.Cancelar_Cupom_Fiscal();
        assertEquals("", Dialogos.Todas());
        // The first cancellation passes without text; a second one on the same coupon must be
        // refused with "Cancelamento Não Permitido".
        ecf.Cancelar_Cupom_Fiscal();
        assertTrue(Dialogos.Todas().contains("Cancelamento Não Permitido"), Dialogos.Todas());
    }
}
