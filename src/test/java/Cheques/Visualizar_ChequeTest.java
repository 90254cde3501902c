/*
 * Tests the Visualizar_Cheque window against the test database: loading a cheque and its client,
 * editing and saving it, the rules that block edits, and swapping the client through the client
 * search window. Helpers insert clients and cheques and get their ids back through RETURNING. Abre
 * opens the window for a cheque through the static Search_cheq. Campo, Texto, Botao and Procura
 * reach private fields by reflection or walk the component tree. The window shares static fields
 * across instances, so they are reset before every test and the window is disposed after it.
 */
package Cheques;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Banco_Teste;
import Testes.Dialogos;
import com.toedter.calendar.JDateChooser;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.sql.Date;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class Visualizar_ChequeTest {

    /**
     * Window opened by Abre; kept in a field so Fecha can dispose it and the helpers can reach its
     * components.
     */
    private Visualizar_Cheque janela;

    @BeforeEach
    void Prepara() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        Dialogos.Iniciar();
        // These fields are static, so values set in one test would still be there in the next;
        // each test starts them at 0.
        Visualizar_Cheque.Search_client = 0;
        Visualizar_Cheque.Enable = 0;
        Menu_Cheques.UpdateTabela = 0;
    }

    @AfterEach
    void Fecha() throws Exception {
        if (janela != null) {
            // Disposal runs on the Swing event thread, like the window's creation in Abre.
            SwingUtilities.invokeAndWait(janela::dispose);
        }
    }

    @Test
    void abrirChequeMostraChequeEClienteDoBanco() throws Exception {
        int cliente = Cliente("JOSÉ DA SILVA", "SÃO PAULO");
        int cheque = Cheque(cliente, 0, 250.5, "2026-12-31");
        Abre(cheque);

        // The accented input (JOSÉ, SÃO PAULO) is expected to be shown without accents.
        assertEquals("JOSE DA SILVA", Texto("razao_destinatario_vis"));
        assertEquals("SAO PAULO", Texto("cidade_destinatario_vis"));
        assertEquals(String.valueOf(cliente), Texto("id_destinatario_vis"));
        assertEquals("FULANO", Texto("responsavel_destinatario_vis"));
        assertEquals("001", Texto("banco_vis"));
        assertEquals("123456", Texto("numero_vis"));
        // 250.5 is shown with a decimal comma and two places: 250,50.
        assertEquals("250,50", Texto("valor_vis"));
        assertEquals(String.valueOf(cheque), Texto("id_vis"));
        // JDateChooser returns a java.util.Date, so it is wrapped as a java.sql.Date to compare
        // with Date.valueOf.
        assertEquals(Date.valueOf("2026-12-31"), new Date(((JDateChooser) Campo("vencimento_vis")).getDate().getTime()));
        assertFalse(((JCheckBox) Campo("jCheckBox1")).isSelected());
        assertEquals("", Dialogos.Todas());
    }

    @Test
    void editarESalvarGravaOCheque() throws Exception {
        int cliente = Cliente("ANA PEREIRA", "CAMPINAS");
        int cheque = Cheque(cliente, 0, 80.0, "2026-12-31");
        Abre(cheque);

        // Queues Yes as the answer to the save confirmation, which is the first message expected
        // below.
        Dialogos.Responder(JOptionPane.YES_OPTION);
        // All edits happen in one event-thread task: Editar unlocks the fields, the new values are
        // set, and the ticked checkbox becomes CHEQ_RECEBIDO 1 after Salvar.
        SwingUtilities.invokeAndWait(() -> {
            Botao("Editar").doClick();
            ((JTextField) Campo("banco_vis")).setText("341");
            ((JTextField) Campo("numero_vis")).setText("777");
            ((JTextField) Campo("responsavel_destinatario_vis")).setText("BELTRANO");
            ((JTextField) Campo("valor_vis")).setText("123456");
            ((JDateChooser) Campo("vencimento_vis")).setDate(Date.valueOf("2027-01-15"));
            ((JCheckBox) Campo("jCheckBox1")).setSelected(true);
            Botao("Salvar").doClick();
        });

        assertEquals("Deseja Salvar as Alterações Realizadas?\nCheque Atualizado com Sucesso!", Dialogos.Todas());
        // A successful save sets Menu_Cheques.UpdateTabela to 1 and disposes the window.
        assertEquals(1, Menu_Cheques.UpdateTabela);
        assertFalse(janela.isDisplayable());
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery("SELECT * FROM CHEQUES WHERE CHEQ_ID=" + cheque)) {
            assertTrue(rs.next());
            assertEquals(1, rs.getInt("CHEQ_RECEBIDO"));
            assertEquals(String.valueOf(cliente), rs.getString("CHEQ_COD_CLIENTE"));
            assertEquals("BELTRANO", rs.getString("CHEQ_RESPONSAVEL"));
            assertEquals("341", rs.getString("CHEQ_BANCO"));
            assertEquals("777", rs.getString("CHEQ_NUMERO"));
            assertEquals(Date.valueOf("2027-01-15"), rs.getDate("CHEQ_VENCIMENTO"));
            // 123456 typed into the amount reaches the database as 1234.56, with the last two
            // digits taken as cents.
            assertEquals(1234.56, rs.getDouble("CHEQ_VALOR"), 0.001);
        }
    }

    @Test
    void chequeRecebidoOuSemNumeroNaoEAlterado() throws Exception {
        int cliente = Cliente("CARLOS LIMA", "SANTOS");
        Abre(Cheque(cliente, 1, 90.0, "2026-12-31"));
        // The cheque was inserted with recebido 1, so Editar is refused and the fields stay
        // locked.
        SwingUtilities.invokeAndWait(() -> Botao("Editar").doClick());
        assertEquals("Este Cheque já foi Recebido e não pode mais ser Alterado!", Dialogos.Todas());
        assertTrue(((JCheckBox) Campo("jCheckBox1")).isSelected());
        assertFalse(Botao("Salvar").isEnabled());
        assertFalse(Campo("banco_vis").isEnabled());
        // Cancelar must leave Enable at 0.
        SwingUtilities.invokeAndWait(() -> Botao("Cancelar").doClick());
        assertEquals(0, Visualizar_Cheque.Enable);

        // Second case: an unreceived cheque whose number is cleared before saving.
        Dialogos.Iniciar();
        int cheque = Cheque(cliente, 0, 90.0, "2026-12-31");
        Abre(cheque);
        SwingUtilities.invokeAndWait(() -> {
            Botao("Editar").doClick();
            ((JTextField) Campo("numero_vis")).setText("");
            Botao("Salvar").doClick();
        });
        assertEquals("Você Precisa Inserir o Número do Cheque para Continuar", Dialogos.Todas());
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery("SELECT CHEQ_NUMERO FROM CHEQUES WHERE CHEQ_ID=" + cheque)) {
            assertTrue(rs.next());
            // The rejected save left the seeded number untouched.
            assertEquals("123456", rs.getString(1));
        }
    }

    @Test
    void procuraDeClienteTrocaOClienteDaJanela() throws Exception {
        int antigo = Cliente("PEDRO ALVES", "SANTOS");
        Cliente("MARIA SOUZA", "SANTOS");
        int novo = Cliente("MARIO ROCHA", "JUNDIAI");
        Abre(Cheque(antigo, 0, 10.0, "2026-12-31"));

        // Search term set before the search window is built; among the names this class inserts,
        // it matches MARIA SOUZA and MARIO ROCHA but not PEDRO ALVES.
        Janela_Procura_Cliente_Visualizar.search = "mari";
        SwingUtilities.invokeAndWait(() -> {
            Janela_Procura_Cliente_Visualizar procura = new Janela_Procura_Cliente_Visualizar(janela, false);
            JTable tabela = Procura(procura, JTable.class, null);
            assertEquals(2, tabela.getRowCount());
            assertEquals("MARIA SOUZA", tabela.getValueAt(0, 1));
            // Picks row 1, MARIO ROCHA, whose id the selection stores in
            // Visualizar_Cheque.Search_client.
            tabela.setRowSelectionInterval(1, 1);
            Procura(procura, AbstractButton.class, "Selecionar").doClick();
            assertFalse(procura.isDisplayable());
        });
        assertEquals(novo, Visualizar_Cheque.Search_client);

        //A JANELA VOLTA A SER ATIVADA QUANDO A PROCURA FECHA
        SwingUtilities.invokeAndWait(() -> {
            // Fires the activation event directly instead of relying on window focus. The window
            // then loads the client from Search_client and resets it to 0.
            for (WindowListener l : janela.getWindowListeners()) {
                l.windowActivated(new WindowEvent(janela, WindowEvent.WINDOW_ACTIVATED));
            }
        });
        assertEquals(String.valueOf(novo), Texto("id_destinatario_vis"));
        assertEquals("MARIO ROCHA", Texto("razao_destinatario_vis"));
        assertEquals("JUNDIAI", Texto("cidade_destinatario_vis"));
        assertEquals(0, Visualizar_Cheque.Search_client);
    }

    /**
     * Sets the static Search_cheq before construction, because the window takes the cheque id from
     * it. The form fills in later, so this polls up to 50 times at 100 ms (about 5 seconds) until
     * id_vis has text. It then runs an empty event-thread task so any work already queued there
     * finishes.
     */
    private void Abre(int cheque) throws Exception {
        Visualizar_Cheque.Search_cheq = String.valueOf(cheque);
        SwingUtilities.invokeAndWait(() -> {
            janela = new Visualizar_Cheque();
            janela.setVisible(true);
        });
        for (int i = 0; i < 50 && Texto("id_vis").isEmpty(); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Inserts a client with the given name and city and fixed CPF, UF, CEP and country values, and
     * returns the new CLIENTE_ID.
     */
    private static int Cliente(String nome, String cidade) throws Exception {
        try (Connection conn = Banco_Teste.Conexao(); PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO CLIENTES (CLIENTE_NOME, CLIENTE_CPF_CNPJ, CLIENTE_CIDADE, CLIENTE_UF, CLIENTE_CEP, CLIENTE_PAIS, CLIENTE_COD_PAIS) "
                + "VALUES (?, '12345678909', ?, 'SP', '01001000', 'Brasil', 1058) RETURNING CLIENTE_ID")) {
            ps.setString(1, nome);
            ps.setString(2, cidade);
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                return rs.getInt(1);
            }
        }
    }

    /**
     * Inserts a cheque for the client with responsible FULANO, bank 001 and number 123456, the
     * values the tests expect to see. The client id is stored as text and the due date is parsed
     * from yyyy-MM-dd.
     */
    private static int Cheque(int cliente, int recebido, double valor, String vencimento) throws Exception {
        try (Connection conn = Banco_Teste.Conexao(); PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO CHEQUES (CHEQ_RECEBIDO, CHEQ_COD_CLIENTE, CHEQ_RESPONSAVEL, CHEQ_BANCO, CHEQ_NUMERO, CHEQ_VENCIMENTO, CHEQ_VALOR) "
                + "VALUES (?, ?, 'FULANO', '001', '123456', ?, ?) RETURNING CHEQ_ID")) {
            ps.setInt(1, recebido);
            ps.setString(2, String.valueOf(cliente));
            ps.setDate(3, Date.valueOf(LocalDate.parse(vencimento)));
            ps.setDouble(4, valor);
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                return rs.getInt(1);
            }
        }
    }

    /**
     * Reads a private field of the window by name through reflection. A missing or unreadable
     * field becomes an IllegalStateException, so callers inside lambdas need not handle checked
     * exceptions.
     */
    private Component Campo(String nome) {
        try {
            Field f = Visualizar_Cheque.class.getDeclaredField(nome);
            f.setAccessible(true);
            return (Component) f.get(janela);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private String Texto(String nome) {
        return ((JTextField) Campo(nome)).getText();
    }

    /**
     * Finds a button anywhere in the window by its trimmed text.
     */
    private AbstractButton Botao(String texto) {
        return Procura(janela, AbstractButton.class, texto);
    }

    /**
     * Depth-first search of the component tree that returns the first component of the given type,
     * or null when none matches. With a non-null texto the match is cast to AbstractButton and its
     * trimmed text compared, so texto only makes sense when tipo is a button type.
     */
    private static <T extends Component> T Procura(Container c, Class<T> tipo, String texto) {
        for (Component filho : c.getComponents()) {
            if (tipo.isInstance(filho) && (texto == null || ((AbstractButton) filho).getText().trim().equals(texto))) {
                return tipo.cast(filho);
            }
            if (filho instanceof Container) {
                T achado = Procura((Container) filho, tipo, texto);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }
}
