/*
 * Lets the user pick a client from CLIENTES by part of the name and writes the chosen CLIENTE_ID
 * to Visualizar_Cheque.Search_client. The name field starts from the static search text. Every key
 * release reruns Lista_Clientes, which refills the table and preselects its first row. A double
 * click, Enter in the table or the Selecionar button all go through Seleciona_Cliente, which
 * writes the id and closes the dialog. Cancelar closes without writing, so Search_client keeps
 * whatever value it already had.
 */
package Cheques;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

//PROCURA DE CLIENTES DA JANELA DE CHEQUES: O CLIENTE ESCOLHIDO VAI PARA Visualizar_Cheque.Search_client
public class Janela_Procura_Cliente_Visualizar extends JDialog {
    private Connection conn = null;

    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    //NOME (OU PARTE DELE) PROCURADO
    public static String search = null;

    private final JTextField nome = new JTextField(30);
    /**
     * Column 0 holds the Integer read by rs.getInt, which Seleciona_Cliente casts back. Returning
     * false for every cell keeps the rows selectable but never editable in place.
     */
    private final DefaultTableModel modelo = new DefaultTableModel(new Object[] {"ID", "Nome / Razão Social", "CPF/CNPJ", "Cidade"}, 0) {
        @Override
        public boolean isCellEditable(int linha, int coluna) {
            return false;
        }
    };
    private final JTable tabela = new JTable(modelo);

    public Janela_Procura_Cliente_Visualizar(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("IBRSOFT CDV - PROCURAR CLIENTE");
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL, user, password);
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topo.add(new JLabel("Nome:"));
        topo.add(nome);
        JButton selecionar = new JButton("Selecionar");
        JButton cancelar = new JButton("Cancelar");
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(selecionar);
        botoes.add(cancelar);
        getContentPane().add(topo, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabela), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);

        // A null search leaves the field empty. An empty filter matches every client, because the
        // pattern becomes '%' || '' || '%'.
        nome.setText(search == null ? "" : search.trim());
        nome.addKeyListener(new KeyAdapter() {
            // keyReleased is used instead of keyPressed, so the field text already includes the
            // key just typed when the list is rebuilt.
            public void keyReleased(KeyEvent evt) {
                Lista_Clientes();
            }
        });
        tabela.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    Seleciona_Cliente();
                }
            }
        });
        tabela.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consuming Enter stops the table's own Enter binding, which moves the
                    // selection to the next row, from running as well.
                    evt.consume();
                    Seleciona_Cliente();
                }
            }
        });
        selecionar.addActionListener(evt -> Seleciona_Cliente());
        cancelar.addActionListener(evt -> dispose());

        Lista_Clientes();
        setSize(700, 400);
        setLocationRelativeTo(parent);
    }

    /**
     * Matching ignores case on both sides, and the text may fall anywhere in the name: typing
     * "ana" lists every name containing ANA, in name order.
     */
    private void Lista_Clientes() {
        modelo.setRowCount(0);
        String sql = "SELECT CLIENTE_ID, CLIENTE_NOME, CLIENTE_CPF_CNPJ, CLIENTE_CIDADE FROM CLIENTES "
                + "WHERE UPPER(CLIENTE_NOME) LIKE '%' || UPPER(?) || '%' ORDER BY CLIENTE_NOME";
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            // Only the trimmed text is bound. The % wildcards are joined to it inside the SQL, so
            // the user never types them.
            ps.setString(1, nome.getText().trim());
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    modelo.addRow(new Object[] {rs.getInt("CLIENTE_ID"), rs.getString("CLIENTE_NOME"), rs.getString("CLIENTE_CPF_CNPJ"), rs.getString("CLIENTE_CIDADE")});
                }
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        // Preselecting row 0 lets Enter or Selecionar work right after typing, with no click in
        // the table.
        if (modelo.getRowCount() > 0) {
            tabela.setRowSelectionInterval(0, 0);
        }
    }

    private void Seleciona_Cliente() {
        int linha = tabela.getSelectedRow();
        // Reached when the table is empty or the user has cleared the selection.
        if (linha < 0) {
            JOptionPane.showMessageDialog(null, "Selecione um Cliente para Continuar");
            return;
        }
        Visualizar_Cheque.Search_client = (Integer) modelo.getValueAt(linha, 0);
        dispose();
    }
}
