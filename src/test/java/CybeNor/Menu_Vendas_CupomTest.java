/*
 * Runs the coupon sales window end to end against a Bematech ECF (Marca_ECF = 2) whose calls are
 * written to Bematech.log. Each test builds the window, fills its private fields by reflection and
 * invokes the private include-item handler. It then finishes the sale with F8, while an AWT
 * listener presses "Finalizar Venda" on the finishing dialog as soon as it opens. Results are
 * checked in three places: the part of the log written since the test began, the VEND_CUP_* and
 * PRE_VENDA_* rows, and the window's table and labels. Before each test the static tax totals are
 * reset and TABELA_IMPOSTOS is reseeded with average rates of 10% and 20% for two NCMs.
 */
package CybeNor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ECF.Class_Armazena_Reducao_Z;
import ECF.Class_Calcula_Valor_Imposto_ECF;
import ECF.Class_Funcoes_ECF_Venda;
import Testes.Banco_Teste;
import Testes.Dados_NFe;
import Testes.Dialogos;
import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class Menu_Vendas_CupomTest {

    private static final File LOG = new File("Bematech.log");
    /**
     * Byte length of the log when the test starts, so Log returns only what this test wrote.
     */
    private long inicio;

    @BeforeEach
    void antes() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        Dialogos.Iniciar();
        // The tax accumulators are static, so without this reset the totals from an earlier test
        // would carry into this sale.
        Class_Funcoes_ECF_Venda.Marca_ECF = 2;
        Class_Calcula_Valor_Imposto_ECF.valor_total_impostos = 0.0;
        Class_Calcula_Valor_Imposto_ECF.valor_total_venda = 0.0;
        inicio = LOG.length();
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            st.execute("DELETE FROM TABELA_IMPOSTOS");
            // The rates are stored as text with a decimal comma.
            st.execute("INSERT INTO TABELA_IMPOSTOS (NCM, ALIQUOTA_MEDIA) VALUES ('73181500', '10,00')");
            st.execute("INSERT INTO TABELA_IMPOSTOS (NCM, ALIQUOTA_MEDIA) VALUES ('84212300', '20,00')");
        }
    }

    /**
     * Reads a private field of the window by name, and throws NoSuchFieldException if no such
     * field is declared.
     */
    private static Object Campo(Menu_Vendas_Cupom janela, String nome) throws Exception {
        Field f = Menu_Vendas_Cupom.class.getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(janela);
    }

    private static void Texto(Menu_Vendas_Cupom janela, String nome, String valor) throws Exception {
        ((JTextField) Campo(janela, nome)).setText(valor);
    }

    /**
     * Builds a window with the client name and a fixed CPF already typed.
     */
    private static Menu_Vendas_Cupom Janela(String cliente) throws Exception {
        Menu_Vendas_Cupom janela = new Menu_Vendas_Cupom();
        Texto(janela, "nome_cliente", cliente);
        Texto(janela, "cpf_cliente", "12345678909");
        return janela;
    }

    // Digita o produto (valor e quantidade em centavos, como na máscara) e tecla ENTER
    private static void Item(Menu_Vendas_Cupom janela, String cod, String desc, String ncm, String valor, String qnt, String aliquota) throws Exception {
        Texto(janela, "cod_prod", cod);
        Texto(janela, "descricao_prod", desc);
        Texto(janela, "ncm_prod", ncm);
        Texto(janela, "valor_prod", valor);
        Texto(janela, "qnt_prod", qnt);
        ((JComboBox<?>) Campo(janela, "aliquota_icms_produto")).setSelectedItem(aliquota);
        // Calls the private include-button handler with a null event, as a click on the button
        // would.
        Method m = Menu_Vendas_Cupom.class.getDeclaredMethod("bt_incluir_prodActionPerformed", java.awt.event.ActionEvent.class);
        m.setAccessible(true);
        m.invoke(janela, (Object) null);
    }

    private String Log() throws Exception {
        byte[] b = Files.readAllBytes(LOG.toPath());
        // Decodes as UTF-8 only the bytes appended after inicio.
        return new String(b, (int) inicio, b.length - (int) inicio, StandardCharsets.UTF_8);
    }

    // F8: a janela de finalização abre e o operador clica em "Finalizar Venda"; depois a tela de vendas volta a ficar ativa
    private static void Finaliza(Menu_Vendas_Cupom janela) throws Exception {
        // The listener sees every window opened while it is registered, but acts only on
        // Janela_Finaliza_Venda.
        AWTEventListener finalizar = e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof Janela_Finaliza_Venda) {
                ((Janela_Finaliza_Venda) e.getSource()).Finaliza_Venda();
            }
        };
        // It is registered before F8 because the finishing window opens inside Tecla_F8, and it is
        // removed in finally so it cannot fire during later tests.
        Toolkit.getDefaultToolkit().addAWTEventListener(finalizar, AWTEvent.WINDOW_EVENT_MASK);
        try {
            janela.Tecla_F8();
        } finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(finalizar);
        }
        // Runs the activation handler, as when the sales window gets focus back after the dialog
        // closes.
        Ativa(janela);
    }

    private static void Ativa(Menu_Vendas_Cupom janela) throws Exception {
        Method m = Menu_Vendas_Cupom.class.getDeclaredMethod("formWindowActivated", WindowEvent.class);
        m.setAccessible(true);
        m.invoke(janela, (Object) null);
    }

    @Test
    void vendaDeDoisItensFechaOCupomESalvaOsDoisItens() throws Exception {
        Menu_Vendas_Cupom janela = Janela("MARIA SILVA");
        // With the cent masks, 1050 means a unit price of 10,50 and 100 a quantity of 1,00, so the
        // subtotal is 10,50. The next item, 250 × 200, means 2,50 × 2,00 = 5,00.
        Item(janela, "101", "PARAFUSO", "73181500", "1050", "100", "17%");
        Item(janela, "102", "FILTRO", "84212300", "250", "200", "FF");
        Finaliza(janela);

        String log = Log();
        // In the log, rate 17% is sent as "1700", and price and quantity are sent with three
        // decimals.
        assertTrue(log.contains("VendeItemDepartamento(\"101\", \"PARAFUSO\", \"1700\", \"10.500\", \"1.000\""), log);
        assertTrue(log.contains("VendeItemDepartamento(\"102\", \"FILTRO\", \"FF\", \"2.500\", \"2.000\""), log);
        // The total is 10,50 + 5,00 = 15,50.
        assertTrue(log.contains("EfetuaFormaPagamento(\"Dinheiro\", \"15,50\") = 1"), log);
        // The approximate tax is 10,50 × 10% = 1,05 plus 5,00 × 20% = 1,00, giving 2,05, and 2,05
        // / 15,50 ≈ 13,23%.
        assertTrue(log.contains("TerminaFechamentoCupom(\"VAL APROX TRIBUTOS R$ 2,05 (13,23%) FONTE: IBPT | TOTAL R$ 15,50"), log);
        assertFalse(log.contains("ST2="), log);
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery("SELECT * FROM VEND_CUP_INF ORDER BY VEND_CUP_INF_ID DESC")) {
            // The newest VEND_CUP_INF row is the sale just finished.
            assertTrue(rs.next());
            assertEquals(15.5, rs.getDouble("VEND_CUP_INF_VAL_TOT"), 0.001);
            assertEquals("MARIA SILVA", rs.getString("VEND_CUP_INF_CLI"));
            assertEquals("Dinheiro", rs.getString("VEND_CUP_INF_FORM_PAY"));
            // The sale's items come back in insertion order, by the id of the sale.
            try (ResultSet p = conn.createStatement().executeQuery("SELECT * FROM VEND_CUP_PROD WHERE VEND_CUP_PROD_ID_VENDA="
                    + rs.getInt("VEND_CUP_INF_ID") + " ORDER BY VEND_CUP_PROD_ID")) {
                assertTrue(p.next());
                assertEquals("101", p.getString("VEND_CUP_PROD_COD_PROD"));
                assertEquals(10.5, p.getDouble("VEND_CUP_PROD_SUBT"), 0.001);
                assertTrue(p.next());
                assertEquals("102", p.getString("VEND_CUP_PROD_COD_PROD"));
                assertEquals(2.0, p.getDouble("VEND_CUP_PROD_QNT"), 0.001);
                assertEquals(5.0, p.getDouble("VEND_CUP_PROD_SUBT"), 0.001);
                assertFalse(p.next());
            }
        }
        // Finishing the sale empties the item table.
        assertEquals(0, ((JTable) Campo(janela, "table_prod")).getRowCount());
        janela.dispose();
    }

    @Test
    void cancelaItemNoCupomRecalculaTotalEImpostosPeloNcm() throws Exception {
        Menu_Vendas_Cupom janela = Janela("JOAO SOUZA");
        Item(janela, "101", "PARAFUSO", "73181500", "1050", "100", "17%");
        Item(janela, "102", "FILTRO", "84212300", "250", "200", "FF");
        // Pergunta fechada sem resposta e item que não é número: nada vai ao ECF
        janela.Tecla_F3();
        // The first F3 had no answer. The second answers "um", which is not a number and so gives
        // the invalid-item warning.
        Dialogos.Responder("um");
        janela.Tecla_F3();
        assertTrue(Dialogos.Todas().endsWith("Informe um item válido!"), Dialogos.Todas());
        // Neither of the two attempts reached the ECF.
        assertFalse(Log().contains("CancelaItemGenerico"), Log());
        Dialogos.Responder("1");
        janela.Tecla_F3();

        // Item 1, the PARAFUSO, is cancelled on the ECF.
        assertTrue(Log().contains("CancelaItemGenerico(\"1\") = 1"), Log());
        JTable tabela = (JTable) Campo(janela, "table_prod");
        assertEquals(1, tabela.getRowCount());
        assertEquals("102", tabela.getValueAt(0, 1));
        // The displayed total drops to 15,50 − 10,50 = 5,00.
        assertEquals("5,00", ((javax.swing.JLabel) Campo(janela, "jLabel2")).getText());
        // Imposto aproximado só do item que ficou: 5,00 x 20% (NCM 84212300)
        assertEquals(1.0, Class_Calcula_Valor_Imposto_ECF.valor_total_impostos, 0.001);

        Finaliza(janela);
        // With only the FILTRO left, the rate is 1,00 / 5,00 = 20,00%.
        assertTrue(Log().contains("TerminaFechamentoCupom(\"VAL APROX TRIBUTOS R$ 1,00 (20,00%) FONTE: IBPT | TOTAL R$ 5,00"), Log());
        janela.dispose();
    }

    @Test
    void itemRecusadoPeloEcfNaoTomaONumeroDoItemSeguinte() throws Exception {
        // Identificador is static, so it is reset to make the first accepted item number 1.
        Menu_Vendas_Cupom.Identificador = 0;
        Menu_Vendas_Cupom janela = Janela("ANA LIMA");
        // Com um relatório gerencial aberto o ECF recusa a venda do item
        bemajava.Bematech.RelatorioGerencial("LEITURA");
        // This item is refused because a management report is still open on the ECF.
        Item(janela, "101", "PARAFUSO", "73181500", "1050", "100", "17%");
        // Closing the report lets the next item go through.
        bemajava.Bematech.FechaRelatorioGerencial();
        Item(janela, "102", "FILTRO", "84212300", "250", "200", "FF");

        JTable tabela = (JTable) Campo(janela, "table_prod");
        assertEquals(1, tabela.getRowCount());
        // The accepted item gets number 1, which shows the refused item used up no number.
        assertEquals("1", tabela.getValueAt(0, 0));
        Finaliza(janela);
        janela.dispose();
    }

    @Test
    void clienteEPreVendasDeDuasVendasSeguidasEntramNoCupom() throws Exception {
        // Cliente returns the new client's id as text, which is later parsed into SetaDEST.
        String cliente = Dados_NFe.Cliente("PEDRO ALVES", "98765432100", "", "RS", "4314902", "BRASIL", "1058");
        Integer[] pre = new Integer[2];
        for (int i = 0; i < 2; i++) {
            Dados_NFe.Sql("INSERT INTO PRE_VENDA_DADOS (PRE_NOME_CLIENTE) VALUES ('PEDRO ALVES')");
            // Each pre-sale id is read back with MAX right after its insert.
            pre[i] = Integer.valueOf(Dados_NFe.Valor("SELECT MAX(PRE_ID_DADOS) FROM PRE_VENDA_DADOS"));
        }
        String produto = "INSERT INTO PRE_VENDA_PRODUTOS (PRE_ID_VENDA, PRE_ID_PRODUTO, PRE_NOME_PRODUTO, PRE_QUANTIDADE,"
                + " PRE_VALOR_UNITARIO, PRE_NCM, PRE_PROD_GID, PRE_SITUACAO) VALUES (";
        // The second pre-sale's product has a NULL NCM.
        Dados_NFe.Sql(produto + pre[0] + ", 201, 'PASTILHA', 1, 80, '73181500', 'N', 'NFe Nao Emitida')",
                produto + pre[1] + ", 202, 'CORREIA', 2, 15, NULL, 'N', 'NFe Nao Emitida')");
        Menu_Vendas_Cupom janela = new Menu_Vendas_Cupom();
        JTable tabela = (JTable) Campo(janela, "table_prod");

        // Sem conexão com o banco o cliente escolhido só é avisado
        String senha = janela.password;
        // A wrong password on the window makes the next activation fail to connect.
        janela.password = "outra";
        Menu_Vendas_Cupom.SetaDEST = Integer.valueOf(cliente);
        Ativa(janela);
        assertTrue(Dialogos.Todas().contains("password"), Dialogos.Todas());
        // SetaDEST is cleared even after the failure, so the next activation does not retry the
        // same client.
        assertEquals(0, Menu_Vendas_Cupom.SetaDEST);
        janela.password = senha;

        Menu_Vendas_Cupom.SetaDEST = Integer.valueOf(cliente);
        Ativa(janela);
        assertEquals("PEDRO ALVES", ((JTextField) Campo(janela, "nome_cliente")).getText());
        // The window closes its connection after loading the client.
        assertTrue(((Connection) Campo(janela, "conn")).isClosed());
        // Pre_Vendas holds the ids of the pre-sales that activation loads into the table.
        Menu_Vendas_Cupom.Pre_Vendas = new Integer[]{pre[0]};
        Ativa(janela);
        assertEquals("201", tabela.getValueAt(0, 1));
        assertTrue(((Connection) Campo(janela, "conn")).isClosed());
        Finaliza(janela);
        // Finishing the sale marks that pre-sale's products as NFe Emitida.
        assertEquals("NFe Emitida", Dados_NFe.Valor("SELECT PRE_SITUACAO FROM PRE_VENDA_PRODUTOS WHERE PRE_ID_VENDA=" + pre[0]));

        // A pré-venda seguinte, com um produto sem NCM, na mesma sessão
        Menu_Vendas_Cupom.SetaDEST = Integer.valueOf(cliente);
        // The second pre-sale is loaded in the same window after the first sale is finished.
        Menu_Vendas_Cupom.Pre_Vendas = new Integer[]{pre[1]};
        Ativa(janela);
        // Only one row remains, so the items of the earlier sale are not carried over.
        assertEquals(1, tabela.getRowCount());
        assertEquals("202", tabela.getValueAt(0, 1));
        // A product without an NCM shows 99999999 in column 7.
        assertEquals("99999999", tabela.getValueAt(0, 7));
        Finaliza(janela);
        janela.dispose();
    }
}
