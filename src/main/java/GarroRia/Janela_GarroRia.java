/*
 * Collects and sends the NF-e files of a date range. DATA_INICIAL and DATA_FINAL must be set
 * before construction, because the constructor formats both. Enviar runs Envia_Notas on a new
 * thread. Envia_Notas reads the company CNPJ and the destination addresses, hands a query for
 * model 55 notes in the range to Class_Busca_Arquivos and, when files were found, passes the
 * period and addresses to Class_Envia_Arquivos. Progress text goes through the static INFO, which
 * a Swing timer copies into the label every 300 ms; dispose stops the timer and closes the
 * connection.
 */
package GarroRia;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

//JANELA DE ENVIO DAS NOTAS DO PERIODO AO CONTADOR: JUNTA OS XML E PDF DAS NF-e, COMPACTA E ENVIA POR E-MAIL
public class Janela_GarroRia extends JDialog {

    //SITUACAO DO ENVIO, MOSTRADA NA JANELA
    public static String INFO = "";
    public static Date DATA_INICIAL;
    public static Date DATA_FINAL;

    //PASTA DE LOCAL_SERVIDOR.CAMINHO COM OS <CHAVE>-procNFe.xml E <NUMERO>.pdf DAS NF-e
    public static final String PASTA = "xmls nfe";

    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    Connection conn = null;
    Statement stmt = null;

    private final JLabel situacao = new JLabel(" ");
    /**
     * The timer fires on the event thread, so the label is only ever updated there, even when INFO
     * is written by the worker thread.
     */
    private final Timer timer = new Timer(300, e -> situacao.setText(INFO));

    public Janela_GarroRia(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("ENVIAR NOTAS AO CONTADOR");
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        INFO = "PERÍODO DE " + df.format(DATA_INICIAL) + " A " + df.format(DATA_FINAL);
        JCheckBox enviar = new JCheckBox("ENVIAR POR E-MAIL AO CONTADOR", true);
        JButton ok = new JButton("Enviar");
        ok.addActionListener(e -> {
            // The button stays disabled while the worker runs, so a second click cannot start a
            // parallel send. It is re-enabled through invokeLater because Swing components are
            // touched only on the event thread.
            ok.setEnabled(false);
            new Thread(() -> {
                Envia_Notas(enviar.isSelected());
                SwingUtilities.invokeLater(() -> ok.setEnabled(true));
            }).start();
        });
        JButton fechar = new JButton("Fechar");
        fechar.addActionListener(e -> dispose());
        JPanel centro = new JPanel(new GridLayout(3, 1, 5, 5));
        centro.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        centro.add(new JLabel("NOTAS DE " + df.format(DATA_INICIAL) + " A " + df.format(DATA_FINAL)));
        centro.add(enviar);
        centro.add(situacao);
        JPanel botoes = new JPanel(new FlowLayout());
        botoes.add(ok);
        botoes.add(fechar);
        getContentPane().add(centro, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        // DISPOSE_ON_CLOSE sends the window's close box through the overridden dispose, so the
        // timer and the connection are released on that path too.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        situacao.setText(INFO);
        timer.start();
        setSize(650, 200);
        setLocationRelativeTo(null);
    }

    //COPIA OS ARQUIVOS DAS NF-e DO PERIODO, COMPACTA E (SE enviar) MANDA AOS E-MAILS DE MAIL_ENVIO_NOTAS
    public boolean Envia_Notas(boolean enviar) {
        // df gives dd.MM.yyyy for the date literals in the SQL text; dfb gives dd/MM/yyyy for the
        // texts handed to Class_Envia_Arquivos.
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat dfb = new SimpleDateFormat("dd/MM/yyyy");
        // Keeps only the digits, so 11.111.111/1111-11 becomes 11111111111111.
        String cnpj = Get_Data("SELECT EMPRESA_CNPJ FROM SYLENIX").replaceAll("[^0-9]", "");
        String emails = Get_Data("SELECT MAIL_DESTINO FROM MAIL_ENVIO_NOTAS");
        // BETWEEN includes both ends, so notes issued on the first and the last day of the range
        // are both taken.
        String sql = "SELECT DADOS_CHAVE_ACESSO, DADOS_NUMERO FROM NFE_SAVE_DADOS WHERE DADOS_MODELO='55' AND DADOS_DATA_EMISSAO BETWEEN '"
                + df.format(DATA_INICIAL) + "' AND '" + df.format(DATA_FINAL) + "' ORDER BY DADOS_NUMERO";
        // A false result from Get_Arquivos ends the run with INFO set and a dialog shown, before
        // anything is sent.
        if (!new Class_Busca_Arquivos().Get_Arquivos(cnpj, sql, "DADOS_CHAVE_ACESSO", "DADOS_NUMERO", PASTA)) {
            INFO = "NENHUM ARQUIVO DE NOTA ENCONTRADO NO PERÍODO!";
            JOptionPane.showMessageDialog(null, INFO);
            return false;
        }
        return new Class_Envia_Arquivos().Send_Arquivos(cnpj, dfb.format(DATA_INICIAL), dfb.format(DATA_FINAL), emails, enviar, PASTA);
    }

    /**
     * Returns the first column of the first row, trimmed. No row, a null value or an SQL error all
     * give "".
     */
    private String Get_Data(String sql) {
        String info = "";
        try (ResultSet rs = stmt.executeQuery(sql)) {
            if (rs.next() && rs.getString(1) != null) {
                info = rs.getString(1).trim();
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return info;
    }

    @Override
    public void dispose() {
        // The timer is stopped first so it no longer fires for a closed window. An error while
        // closing the connection is ignored, so super.dispose always runs.
        timer.stop();
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException ignored) {
        }
        super.dispose();
    }
}
