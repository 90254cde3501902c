/*
 * Runs a point-of-sale screen that sends each item to the ECF functions of Class_Funcoes_ECF_Venda
 * and mirrors every accepted item in a table whose column 6 feeds the running total in jLabel2.
 * Items come from manual entry or from PRE_VENDA_PRODUTOS rows of the pre-sales listed in
 * Pre_Vendas; imported rows are copied into the entry fields and pushed through the same include
 * handler. Code outside the class steers the window through public static fields (Ends_Sale,
 * SetaDEST, Pre_Vendas, Forma_Pagamento, Vendedor), which formWindowActivated checks each time the
 * frame becomes active. Finishing a sale marks imported pre-sale items as emitted, saves the
 * header and rows through Class_Salva_Venda_Cupom, then clears the form.
 */
package CybeNor;

import RenviTec.Class_Conexao_Banco_de_Dados;

import ECF.Class_Calcula_Valor_Imposto_ECF;
import ECF.Class_Funcoes_ECF_Venda;

import Pre_Venda.Menu_Pre_Venda;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import plugins.Class_Dinheiro_Document;
import plugins.Class_Tamanho_Max_Campo;

/**
 * The table model's column order (Item, Código, Descrição, Unidade, Quantidade, Valor R$, SubTotal
 * R$, NCM) is read by index 0 to 7 in the include, cancel, finish and save methods, so adding or
 * reordering columns means updating those indexes everywhere.
 */
public class Menu_Vendas_Cupom extends JFrame {

    //VARIAVEIS ACCESS BANCO DE DADOS
    private Connection conn = null;
    /**
     * conn and stmt are reassigned before each lookup in formWindowActivated, and the
     * try-with-resources there closes conn, which closes stmt with it, so neither is usable
     * between lookups.
     */
    private Statement stmt = null;
    /**
     * Connection settings are copied from the Class_Conexao_Banco_de_Dados statics when the
     * instance is created, so later changes to those statics do not reach a window that already
     * exists.
     */
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    /**
     * Firebird JDBC driver class, loaded with Class.forName before every
     * DriverManager.getConnection in this class.
     */
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    //VARIAVEIS PUBLICAS
    public static Integer Identificador = 0;
    /**
     * When set to 1, the next activation of the window finishes the sale (pre-sale update, save,
     * reset) and puts it back to 0; other values are ignored.
     */
    public static Integer Ends_Sale = 0;
    /**
     * Forma_Pagamento and Vendedor are passed as they are to Salva_Inf_Venda_Cupom and blanked by
     * Reseta_Dados after a successful save.
     */
    public static String Forma_Pagamento;
    public static String Vendedor;
    /**
     * IDs of pre-sales whose pending products are imported on activation and, when the sale
     * finishes, marked 'NFe Emitida'; null or an empty array means there is nothing to import or
     * mark.
     */
    public static Integer Pre_Vendas[] = null;
    /**
     * Guard that limits pre-sale import to one pass: cleared once a pre-sale's rows have been
     * read, and set back to true only when a sale finishes.
     */
    private static boolean Pre_Vendas_Info = true;
    /**
     * Client ID to load into the name and CPF/CNPJ fields on the next activation; 0 means nothing
     * to load. It is reset to 0 whether the lookup succeeds or the connection fails.
     */
    public static Integer SetaDEST = 0;
    //OBJECTS
    public static Class_Salva_Venda_Cupom salva_venda;
    /**
     * Both helpers are static and reassigned by the constructor, so opening another instance of
     * this window replaces the objects any earlier instance was using.
     */
    public static Class_Calcula_Valor_Imposto_ECF imposto_ibpt;

    /**
     * Widgets are built first; the two helpers are created afterwards and are first used by later
     * events (Salva_Venda and Tecla_F3), not by initComponents.
     */
    public Menu_Vendas_Cupom() {
        initComponents();
        //Inicia Objects
        salva_venda = new Class_Salva_Venda_Cupom();
        imposto_ibpt = new Class_Calcula_Valor_Imposto_ECF();
    }

    /**
     * Creates and lays out every widget and wires each listener to a private handler. Many
     * handlers are empty; the ones with effect select text, strip non-digits, run the F-key
     * actions, show the popup or include a product.
     */
    private void initComponents() {

        jPopupMenu1 = new JPopupMenu();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jSeparator1 = new JSeparator();
        jPanel27 = new JPanel();
        jLabel82 = new JLabel();
        cpf_cliente = new JTextField();
        jLabel101 = new JLabel();
        nome_cliente = new JTextField();
        jPanel29 = new JPanel();
        jLabel103 = new JLabel();
        jLabel108 = new JLabel();
        descricao_prod = new JTextField();
        cod_prod = new JTextField();
        jToolBar6 = new JToolBar();
        bt_incluir_prod = new JButton();
        jLabel109 = new JLabel();
        valor_prod = new JTextField();
        qnt_prod = new JTextField();
        jLabel80 = new JLabel();
        jLabel81 = new JLabel();
        un_prod = new JComboBox<>();
        ncm_prod = new JTextField();
        jLabel110 = new JLabel();
        aliquota_icms_produto = new JComboBox<>();
        jLabel30 = new JLabel();
        jLabel31 = new JLabel();
        indice_icms_produto = new JTextField();
        jScrollPane1 = new JScrollPane();
        table_prod = new JTable();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();

        jPopupMenu1.setFont(new Font("Arial", 1, 14)); // NOI18N
        jPopupMenu1.setForeground(new Color(0, 102, 102));
        jPopupMenu1.setToolTipText("");
        jPopupMenu1.setCursor(new Cursor(Cursor.HAND_CURSOR));

        // Closing disposes this frame instead of exiting the process.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // windowActivated fires every time the frame becomes the active window, not only once,
        // which is what lets the static flags be picked up whenever focus comes back to this
        // frame.
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                formWindowActivated(evt);
            }
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel1.setBackground(new Color(255, 255, 255));

        jLabel1.setFont(new Font("Arial", 1, 36)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Vendas Cupom Fiscal");

        jPanel27.setBackground(new Color(255, 255, 255));
        jPanel27.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(153, 153, 153), 1, true), "Informações do Cliente", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 0, 12))); // NOI18N

        jLabel82.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel82.setText("CPF/CNPJ:");

        cpf_cliente.setFont(new Font("Arial", 0, 12)); // NOI18N
        cpf_cliente.setOpaque(false);
        // Focus and click handlers select the whole text, so typing replaces the old CPF/CNPJ.
        cpf_cliente.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cpf_clienteFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                cpf_clienteFocusLost(evt);
            }
        });
        cpf_cliente.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                cpf_clienteMouseClicked(evt);
            }
        });
        // Key release strips non-digits from the CPF/CNPJ after each keystroke.
        cpf_cliente.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                cpf_clienteKeyReleased(evt);
            }
        });

        jLabel101.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel101.setText("Cliente:");

        nome_cliente.setFont(new Font("Arial", 0, 12)); // NOI18N
        nome_cliente.setOpaque(false);
        nome_cliente.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                nome_clienteFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                nome_clienteFocusLost(evt);
            }
        });
        nome_cliente.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                nome_clienteMouseClicked(evt);
            }
        });
        // keyPressed carries the F9 and F10 shortcuts while the name field has focus.
        nome_cliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                nome_clienteKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                nome_clienteKeyReleased(evt);
            }
        });

        GroupLayout jPanel27Layout = new GroupLayout(jPanel27);
        jPanel27.setLayout(jPanel27Layout);
        jPanel27Layout.setHorizontalGroup(jPanel27Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel27Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel27Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel101)
                    .addComponent(nome_cliente))
                .addGap(15, 15, 15)
                .addGroup(jPanel27Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel82)
                    .addComponent(cpf_cliente, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel27Layout.setVerticalGroup(jPanel27Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel27Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel27Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel27Layout.createSequentialGroup()
                        .addComponent(jLabel82)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cpf_cliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel27Layout.createSequentialGroup()
                        .addComponent(jLabel101)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(nome_cliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(5, 5, 5))
        );

        jPanel29.setBackground(new Color(255, 255, 255));
        jPanel29.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(153, 153, 153), 1, true), "Informações do Produto", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 0, 12))); // NOI18N

        jLabel103.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel103.setText("Código:");

        jLabel108.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel108.setText("Descrição:");

        descricao_prod.setFont(new Font("Arial", 0, 12)); // NOI18N
        descricao_prod.setOpaque(false);
        descricao_prod.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                descricao_prodFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                descricao_prodFocusLost(evt);
            }
        });
        descricao_prod.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                descricao_prodMouseClicked(evt);
            }
        });
        descricao_prod.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                descricao_prodKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                descricao_prodKeyReleased(evt);
            }
        });

        cod_prod.setFont(new Font("Arial", 0, 12)); // NOI18N
        cod_prod.setOpaque(false);
        cod_prod.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cod_prodFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                cod_prodFocusLost(evt);
            }
        });
        cod_prod.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                cod_prodMouseClicked(evt);
            }
        });
        // keyPressed carries the F3, F8, F9 and F10 shortcuts; keyReleased keeps the code digits
        // only.
        cod_prod.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cod_prodKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                cod_prodKeyReleased(evt);
            }
        });

        jToolBar6.setBackground(new Color(255, 255, 255));
        jToolBar6.setFloatable(false);
        jToolBar6.setRollover(true);
        jToolBar6.setCursor(new Cursor(Cursor.HAND_CURSOR));

        bt_incluir_prod.setBackground(new Color(255, 255, 255));
        bt_incluir_prod.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        bt_incluir_prod.setIcon(new ImageIcon("C:\\IBRSOFT_CDV\\imagens\\Inserir.jpg")); // NOI18N
        bt_incluir_prod.setCursor(new Cursor(Cursor.HAND_CURSOR));
        bt_incluir_prod.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bt_incluir_prodActionPerformed(evt);
            }
        });
        jToolBar6.add(bt_incluir_prod);

        jLabel109.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel109.setText("Valor  R$:");

        valor_prod.setFont(new Font("Arial", 0, 12)); // NOI18N
        valor_prod.setHorizontalAlignment(SwingConstants.TRAILING);
        valor_prod.setText("0.00");
        // setDocument swaps in a new document, which discards the "0.00" set just above, so the
        // field actually starts with the "0" written next.
        valor_prod.setDocument(new Class_Dinheiro_Document());
        valor_prod.setText("0");
        valor_prod.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                valor_prodFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                valor_prodFocusLost(evt);
            }
        });
        valor_prod.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                valor_prodMouseClicked(evt);
            }
        });
        valor_prod.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                valor_prodKeyPressed(evt);
            }
        });

        qnt_prod.setFont(new Font("Arial", 0, 12)); // NOI18N
        qnt_prod.setHorizontalAlignment(SwingConstants.TRAILING);
        qnt_prod.setText("1,00");
        // As with the value field, the new document discards "1,00"; the field starts with "100",
        // the digit-only default also written when the fields are reset.
        qnt_prod.setDocument(new Class_Dinheiro_Document());
        qnt_prod.setText("100");
        qnt_prod.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                qnt_prodFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                qnt_prodFocusLost(evt);
            }
        });
        qnt_prod.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                qnt_prodMouseClicked(evt);
            }
        });
        qnt_prod.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                qnt_prodKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                qnt_prodKeyReleased(evt);
            }
        });

        jLabel80.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel80.setText("Quantidade:");

        jLabel81.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel81.setText("UN:");

        // Editable, so getSelectedItem can return typed text that is not in the list, and the
        // include handler sends whatever it returns as the unit.
        un_prod.setEditable(true);
        un_prod.setFont(new Font("Arial", 0, 12)); // NOI18N
        un_prod.setModel(new DefaultComboBoxModel<>(new String[] { "UN", "PC", "CX", "LT", "KG", "GR", "LL", "TT", "PP" }));
        un_prod.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                un_prodFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                un_prodFocusLost(evt);
            }
        });
        un_prod.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                un_prodActionPerformed(evt);
            }
        });

        ncm_prod.setFont(new Font("Arial", 0, 12)); // NOI18N
        ncm_prod.setHorizontalAlignment(SwingConstants.TRAILING);
        ncm_prod.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                ncm_prodFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                ncm_prodFocusLost(evt);
            }
        });
        ncm_prod.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                ncm_prodMouseClicked(evt);
            }
        });
        ncm_prod.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                ncm_prodKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                ncm_prodKeyReleased(evt);
            }
        });

        jLabel110.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel110.setText("NCM:");

        aliquota_icms_produto.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        // The selected entry is sent to Vende_Item; percentage entries are first rewritten to four
        // digits (17% becomes 1700), while FF and II pass through unchanged.
        aliquota_icms_produto.setModel(new DefaultComboBoxModel<>(new String[] { "FF", "II", "17%", "18%", "25%", "12%" }));
        aliquota_icms_produto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aliquota_icms_produtoActionPerformed(evt);
            }
        });

        jLabel30.setFont(new Font("Arial", 1, 12)); // NOI18N
        jLabel30.setText("Alíquota:");

        jLabel31.setFont(new Font("Arial", 1, 12)); // NOI18N
        jLabel31.setText("Indice:");

        indice_icms_produto.setEditable(false);
        indice_icms_produto.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        indice_icms_produto.setHorizontalAlignment(SwingConstants.TRAILING);
        indice_icms_produto.setText("01");

        GroupLayout jPanel29Layout = new GroupLayout(jPanel29);
        jPanel29.setLayout(jPanel29Layout);
        // Product row from left to right: code, description, aliquota, index, NCM, unit, quantity,
        // value, then the include button.
        jPanel29Layout.setHorizontalGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel29Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jLabel103, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cod_prod))
                .addGap(15, 15, 15)
                .addGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel29Layout.createSequentialGroup()
                        .addComponent(jLabel108, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 190, Short.MAX_VALUE))
                    .addComponent(descricao_prod))
                .addGap(15, 15, 15)
                .addGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel30)
                    .addComponent(aliquota_icms_produto, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))
                .addGap(15, 15, 15)
                .addGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jLabel31, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(indice_icms_produto, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                .addGap(15, 15, 15)
                .addGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(ncm_prod)
                    .addComponent(jLabel110, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addGap(15, 15, 15)
                .addGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel81)
                    .addComponent(un_prod, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                .addGap(15, 15, 15)
                .addGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jLabel80, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(qnt_prod, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
                .addGap(15, 15, 15)
                .addGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel109, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                    .addComponent(valor_prod, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addComponent(jToolBar6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10))
        );
        jPanel29Layout.setVerticalGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel29Layout.createSequentialGroup()
                .addGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel29Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel103)
                            .addGroup(jPanel29Layout.createSequentialGroup()
                                .addGroup(jPanel29Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(jLabel108)
                                    .addComponent(jLabel109))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel29Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(descricao_prod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(cod_prod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(valor_prod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel29Layout.createSequentialGroup()
                                .addGroup(jPanel29Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(jLabel80)
                                    .addComponent(jLabel81))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel29Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(qnt_prod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(un_prod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel29Layout.createSequentialGroup()
                                .addComponent(jLabel110)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(ncm_prod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel29Layout.createSequentialGroup()
                                .addGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabel30)
                                    .addComponent(jLabel31))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel29Layout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(indice_icms_produto)
                                    .addComponent(aliquota_icms_produto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
                    .addGroup(jPanel29Layout.createSequentialGroup()
                        .addGap(24, 24, 24)
                        .addComponent(jToolBar6, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                .addGap(10, 10, 10))
        );

        table_prod.setFont(new Font("Arial", 0, 14)); // NOI18N
        // No cell is editable, so rows change only through addRow, removeRow and setNumRows in
        // this class. Quantity and unit value are stored as Double, item number and subtotal as
        // Strings.
        table_prod.setModel(new DefaultTableModel(
            new Object[][] {

            },
            new String[] {
                "Item", "Código", "Descrição", "Unidade", "Quantidade", "Valor R$", "SubTotal R$", "NCM"
            }
        ) {
            boolean[] canEdit = new boolean[] {
                false, false, false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        table_prod.setFillsViewportHeight(true);
        table_prod.setFocusCycleRoot(true);
        table_prod.setRowHeight(25);
        table_prod.setSelectionBackground(new Color(255, 0, 51));
        table_prod.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                table_prodMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(table_prod);

        jLabel2.setFont(new Font("Arial", 1, 36)); // NOI18N
        jLabel2.setForeground(new Color(204, 0, 51));
        // Running total shown to the user; Salva_Venda reads the sale total back from this text,
        // so whatever is written here must parse as a number after commas become dots.
        jLabel2.setText("0.00");

        jLabel3.setFont(new Font("Arial", 1, 36)); // NOI18N
        jLabel3.setText("Total Vendido:");

        // Main panel stacks title, separator, client panel, product panel, item table and the
        // total row from top to bottom.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jSeparator1, Alignment.TRAILING)
            .addComponent(jPanel29, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jScrollPane1, Alignment.TRAILING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel3)
                .addGap(10, 10, 10)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(jPanel27, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPanel27, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel29, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        // pack sizes the frame from the layouts above before setLocationRelativeTo(null) centres
        // it on screen.
        pack();
        setLocationRelativeTo(null);
    }

    private void cpf_clienteFocusGained(FocusEvent evt) {
        cpf_cliente.selectAll();
    }

    private void cpf_clienteFocusLost(FocusEvent evt) {
    }

    private void nome_clienteFocusGained(FocusEvent evt) {
        nome_cliente.selectAll();
    }

    private void nome_clienteFocusLost(FocusEvent evt) {
    }

    private void nome_clienteKeyReleased(KeyEvent evt) {

    }

    private void descricao_prodFocusGained(FocusEvent evt) {
    }

    private void descricao_prodFocusLost(FocusEvent evt) {
    }

    private void descricao_prodKeyReleased(KeyEvent evt) {
    }

    private void cod_prodFocusGained(FocusEvent evt) {
    }

    private void cod_prodFocusLost(FocusEvent evt) {
    }

    /**
     * Removes everything but digits after each key, e.g. "12a3" becomes "123".
     */
    private void cod_prodKeyReleased(KeyEvent evt) {
        cod_prod.setText(cod_prod.getText().replaceAll("[^0-9]", ""));
    }

    /**
     * Validates the entry fields, sends one item to the ECF, adds it to the table on success,
     * recomputes the total from column 6 and resets the fields. It is also called with a null
     * event from Enter in the value field and from the pre-sale import, so it must never read evt.
     */
    private void bt_incluir_prodActionPerformed(ActionEvent evt) {
        try {
            // Pego o valor digitado no campo, tiro os pontos, altero virgulas
            // para pontos e converto o valor de String para double
            Double PegaQnt = Double.parseDouble(qnt_prod.getText().replace(".", "").replace(",", "."));
            // Parsing happens before any check, so unparseable text throws NumberFormatException,
            // which the catch at the end only prints; with the dot-as-thousands rule, "1.234,50"
            // becomes 1234.5.
            Double PegaValor = Double.parseDouble(valor_prod.getText().replace(".", "").replace(",", "."));

            // The client name is checked first, so during a pre-sale import with no client set,
            // every row stops here with this message and nothing is sold.
            if (nome_cliente.getText().equals("")) {
                JOptionPane.showMessageDialog(null, "Antes de Adicionar os Produtos é Necessário Informar um Cliente!");
            } else {
                // Checks run in this order and only the first failure is reported: code,
                // description, value, then quantity; a value or quantity of 0 is rejected.
                if (cod_prod.getText().length() <= 0) {
                    JOptionPane.showMessageDialog(null, "Informe a Descrição do Produto!");
                } else if (descricao_prod.getText().length() <= 0) {
                    JOptionPane.showMessageDialog(null, "Informe a Descrição do Produto!");
                } else if (PegaValor <= 0) {
                    JOptionPane.showMessageDialog(null, "O Valor do Produto deve ser maior que zero (0.00)!");
                } else if (PegaQnt <= 0) {
                    JOptionPane.showMessageDialog(null, "A Quantidade do Produto deve ser maior que zero (0.00)!");
                } else {
                    DefaultTableModel modelo = (DefaultTableModel) table_prod.getModel();
                    String cod = cod_prod.getText();
                    String ncm = ncm_prod.getText();
                    String descricao = descricao_prod.getText();
                    String un = (String) un_prod.getSelectedItem();
                    // qnt and valor re-parse the same text as PegaQnt and PegaValor, so they carry
                    // the same values.
                    Double qnt = Double.parseDouble(qnt_prod.getText().replace(".", "").replace(",", "."));
                    Double valor = Double.parseDouble(valor_prod.getText().replace(".", "").replace(",", "."));
                    // Unrounded subtotal, e.g. 3 × 2.5 = 7.5, stored in the row as "7.50".
                    Double total = qnt * valor;
                    String aliquota = (String) aliquota_icms_produto.getSelectedItem();
                    //Transforma Aliquotas percentuais para o formato numérico do ECF
                    if (aliquota.equals("17%")) {
                        aliquota = "1700";
                    } else if (aliquota.equals("18%")) {
                        aliquota = "1800";
                    } else if (aliquota.equals("12%")) {
                        aliquota = "1200";
                    } else if (aliquota.equals("25%")) {
                        aliquota = "2500";
                    }
                    //Venda o Cupom Fiscal
                    Class_Funcoes_ECF_Venda funcoes_ecf = new Class_Funcoes_ECF_Venda();
                    // Value and quantity go to the ECF with three decimals and a forced dot, e.g.
                    // 2.5 becomes "2.500" whatever the default locale's separator; the row is
                    // added only when Vende_Item returns true.
                    if (funcoes_ecf.Vende_Item(cod, ncm, descricao, aliquota, String.format("%.03f", valor).replace(",", "."), String.format("%.03f", qnt).replace(",", "."), "0.00", "0.00", "01", un)) {
                        // Identificador is pre-incremented, so the first item of a sale is "1";
                        // only Reseta_Dados sets it back to 0, so numbers are not reused after F3
                        // removes a row. The subtotal string has a dot decimal, so later Float and
                        // Double parsing reads it as is.
                        modelo.addRow(new Object[]{String.valueOf(++Identificador), cod, descricao, un, qnt, valor, String.format("%.02f", total).replace(",", "."), ncm});
                    }
                    // The total is rebuilt from every row rather than added to, and this also runs
                    // when Vende_Item returned false and the table did not change.
                    int numlinhas = table_prod.getRowCount();
                    float somaTOTAL = 0;
                    for (int i = 0; i < numlinhas; i++) {
                        // PEGAR O TOTAL
                        Object coll = table_prod.getValueAt(i, 6);
                        String totalNFE = String.valueOf(coll).replace(" | ", "0").replace(",", ".");
                        Float pegaTOTAL = Float.parseFloat(totalNFE);
                        // Float sum over all rows, e.g. rows "7.50" and "2.25" give 9.75.
                        somaTOTAL = somaTOTAL + pegaTOTAL;
                    }
                    //SETA TOTAL VENDIDO
                    DecimalFormat decimal = new DecimalFormat("0.00");
                    // DecimalFormat follows the default locale, so the label may show a comma
                    // decimal such as "9,75"; Salva_Venda swaps the comma back before parsing.
                    jLabel2.setText(decimal.format(somaTOTAL));
                    //REMOVE VALORES DO CAMPOS
                    qnt_prod.setDocument(new Class_Dinheiro_Document());
                    valor_prod.setDocument(new Class_Dinheiro_Document());
                    cod_prod.setText("");
                    descricao_prod.setText("");
                    ncm_prod.setText("");
                    qnt_prod.setText("100");
                    valor_prod.setText("0");
                    un_prod.setSelectedIndex(0);
                    //SETA FOCO NO CAMPO
                    cod_prod.grabFocus();
                }
            }
        } catch (Exception e) {
            // Any exception thrown above, including parse errors, is only printed, so the user
            // gets no dialog for it.
            e.printStackTrace();
        }
    }

    private void valor_prodFocusGained(FocusEvent evt) {
        valor_prod.selectAll();
    }

    private void valor_prodFocusLost(FocusEvent evt) {
    }

    /**
     * Enter in the value field acts like the include button by calling its handler directly.
     */
    private void valor_prodKeyPressed(KeyEvent evt) {
        //PEGA O ENTER DO TECLADO E INCLUI O PRODUTO
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            bt_incluir_prodActionPerformed(null);
        }
    }

    private void qnt_prodFocusGained(FocusEvent evt) {
        qnt_prod.selectAll();
    }

    private void qnt_prodFocusLost(FocusEvent evt) {
    }

    private void qnt_prodKeyPressed(KeyEvent evt) {

    }

    private void qnt_prodKeyReleased(KeyEvent evt) {

    }

    private void un_prodFocusGained(FocusEvent evt) {
    }

    private void un_prodFocusLost(FocusEvent evt) {

    }

    private void un_prodActionPerformed(ActionEvent evt) {

    }

    /**
     * These keys act only while the name field has focus; formKeyPressed at frame level is empty.
     */
    private void nome_clienteKeyPressed(KeyEvent evt) {
        //MÉTODO DO BOTÃO F9
        if (evt.getKeyCode() == KeyEvent.VK_F9) {
            Tecla_F9();
        }
        //MÉTODO DO BOTÃO F10
        if (evt.getKeyCode() == KeyEvent.VK_F10) {
            Tecla_F10();
        }
    }

    private void cpf_clienteMouseClicked(MouseEvent evt) {
        cpf_cliente.selectAll();
    }

    private void cod_prodKeyPressed(KeyEvent evt) {
        //MÉTODO DO BOTÃO F3
        if (evt.getKeyCode() == KeyEvent.VK_F3) {
            Tecla_F3();
        }
        //MÉTODO DO BOTÃO F8
        if (evt.getKeyCode() == KeyEvent.VK_F8) {
            Tecla_F8();
        }
        //MÉTODO DO BOTÃO F9
        if (evt.getKeyCode() == KeyEvent.VK_F9) {
            Tecla_F9();
        }
        //MÉTODO DO BOTÃO F10
        if (evt.getKeyCode() == KeyEvent.VK_F10) {
            Tecla_F10();
        }
    }

    private void descricao_prodKeyPressed(KeyEvent evt) {

    }

    private void valor_prodMouseClicked(MouseEvent evt) {
        valor_prod.selectAll();
    }

    private void qnt_prodMouseClicked(MouseEvent evt) {
        qnt_prod.selectAll();
    }

    private void descricao_prodMouseClicked(MouseEvent evt) {
        descricao_prod.selectAll();
    }

    private void cod_prodMouseClicked(MouseEvent evt) {
        cod_prod.selectAll();
    }

    private void nome_clienteMouseClicked(MouseEvent evt) {
        nome_cliente.selectAll();
    }

    /**
     * Runs once, when the frame is first shown. Replacing the NCM document here discards any NCM
     * text present at that moment.
     */
    private void formWindowOpened(WindowEvent evt) {
        //Título da Janela
        this.setTitle("IBRSOFT_CDV - VENDAS CUPOM FISCAL");
        //LIMITA APENAS 8 CARACTERES
        ncm_prod.setDocument(new Class_Tamanho_Max_Campo(8));
    }

    private void ncm_prodFocusGained(FocusEvent evt) {
    }

    private void ncm_prodFocusLost(FocusEvent evt) {

    }

    /**
     * Clicking any of the text fields selects its contents, the same as the focus handlers.
     */
    private void ncm_prodMouseClicked(MouseEvent evt) {
        ncm_prod.selectAll();
    }

    private void ncm_prodKeyPressed(KeyEvent evt) {

    }

    /**
     * Handles up to three jobs in a fixed order each time the frame becomes active: finishing the
     * sale when Ends_Sale is 1, loading the client named by SetaDEST, then importing pending
     * pre-sale items. The client is loaded before the import so imported items pass the non-empty
     * name check in the include handler.
     */
    private void formWindowActivated(WindowEvent evt) {
        //Finaliza Cupom
        if (Ends_Sale == 1) {
            System.out.println("Pre_Vendas " + Pre_Vendas);
            //Update Tabelas Pre Vendas
            if (Pre_Vendas != null && Pre_Vendas.length > 0) {
                Update_Pre_Vendas();
                // Sets Menu_Pre_Venda's static UpdateTabela to 1 only when pre-sales took part in
                // this sale.
                Menu_Pre_Venda.UpdateTabela = 1;
            }

            Salva_Venda();
            // These are cleared whether or not Salva_Venda managed to save, so a later activation
            // does not repeat the finish.
            Ends_Sale = 0;
            Pre_Vendas = null;
            Pre_Vendas_Info = true;
        }

        if (SetaDEST != 0) {
            //INICIA CONEXÃO
            try {
                // Registra driver
                Class.forName(driverName);
                // Faz a conexão
                conn = DriverManager.getConnection(databaseURL, user, password);
                // Referencia variavel, Para executar a instrução SQL
                stmt = conn.createStatement();
            } catch (ClassNotFoundException | SQLException e) {
                //Erro de Conexão
                JOptionPane.showMessageDialog(null, e.toString());
                // Reset here as well, so a failed connection is not retried on every later
                // activation.
                SetaDEST = 0;
                return;
            }
            //VARIÁVEIS
            final String sql = "SELECT * FROM CLIENTES WHERE CLIENTE_ID='" + SetaDEST + "'";
            ResultSet rs;
            // Closing conn at the end of this block also closes stmt and rs; if several rows
            // matched, the fields show the last one.
            try (Connection c = conn) {
                // Pega Todos Registros da Tabela do Banco de Dados
                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String nome = rs.getString("CLIENTE_NOME");
                    String cpf = rs.getString("CLIENTE_CPF_CNPJ");
                    //SETA NOME E CPF/CNPJ
                    cpf_cliente.setText(cpf);
                    // Accents are stripped from the name before display, e.g. "José" becomes
                    // "Jose".
                    nome_cliente.setText(removeAccents(nome));
                }
            } catch (SQLException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, e.toString());
            }
            //SETA 0 NOVAMENTE
            SetaDEST = 0;
        }
        // Runs only while Pre_Vendas_Info is true, so a pre-sale's items are not imported again on
        // later activations.
        if (Pre_Vendas != null && Pre_Vendas.length > 0 && Pre_Vendas_Info) {
            // Each pre-sale ID gets its own connection; a connection failure shows the error and
            // skips to the next ID.
            for (Integer Pre_Venda1 : Pre_Vendas) {
                //INICIA CONEXÃO
                try {
                    // Registra driver
                    Class.forName(driverName);
                    // Faz a conexão
                    conn = DriverManager.getConnection(databaseURL, user, password);
                    // Referencia variavel, Para executar a instrução SQL
                    stmt = conn.createStatement();
                } catch (ClassNotFoundException | SQLException e) {
                    //Erro de Conexão
                    JOptionPane.showMessageDialog(null, e.toString());
                    continue;
                }
                //VARIÁVEIS
                ResultSet rs;
                // As in the client lookup, closing conn here also closes stmt and rs.
                try (Connection c = conn) {
                    // Pega Todos Registros da Tabela do Banco de Dados
                    rs = stmt.executeQuery("SELECT * FROM PRE_VENDA_PRODUTOS WHERE PRE_ID_VENDA='" + Pre_Venda1
                            + "' AND PRE_SITUACAO='NFe Nao Emitida' AND PRE_PROD_GID='N'");
                    while (rs.next()) {
                        String codigo = rs.getString("PRE_ID_PRODUTO");
                        String descricao = rs.getString("PRE_NOME_PRODUTO");
                        // Two decimals in the default locale, then reduced to digits on the field:
                        // 12.5 gives "12,50" or "12.50", and then "1250".
                        String valor = String.format("%.02f", rs.getDouble("PRE_VALOR_UNITARIO"));
                        String qnt = String.format("%.02f", rs.getDouble("PRE_QUANTIDADE"));
                        //Pega NCM, usa 99999999 quando vazio
                        String ncm = rs.getString("PRE_NCM");
                        if (ncm == null || ncm.isEmpty()) {
                            ncm = "99999999";
                        }
                        //SETA DADOS DO PRODUTO
                        cod_prod.setText(codigo);
                        descricao_prod.setText(descricao);
                        ncm_prod.setText(ncm);
                        //Seta valor e quantidade apenas com digitos
                        valor_prod.setDocument(new Class_Dinheiro_Document());
                        valor_prod.setText(valor.replaceAll("[^0-9]", ""));
                        qnt_prod.setDocument(new Class_Dinheiro_Document());
                        qnt_prod.setText(qnt.replaceAll("[^0-9]", ""));
                        // Each row takes the normal include path, so it is validated, sent to the
                        // ECF and added to the table exactly like a manual entry; a row that fails
                        // a check only shows that handler's message.
                        bt_incluir_prodActionPerformed(null);
                    }
                    // Cleared after the first pre-sale whose query succeeds; the loop still runs
                    // through the remaining IDs in this activation.
                    Pre_Vendas_Info = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(null, e.toString());
                }
            }
        }

    }

    private void ncm_prodKeyReleased(KeyEvent evt) {
        // Keeps NCM digits only, e.g. "8471.30" becomes "847130".
        ncm_prod.setText(ncm_prod.getText().replaceAll("[^0-9]", ""));
    }

    private void cpf_clienteKeyReleased(KeyEvent evt) {
        // Keeps digits only, e.g. "123.456.789-00" becomes "12345678900".
        cpf_cliente.setText(cpf_cliente.getText().replaceAll("[^0-9]", ""));
    }

    /**
     * Right clicks rebuild the popup from scratch, and removeAll keeps entries from piling up
     * across clicks; each entry calls the same method as its function key.
     */
    private void table_prodMouseClicked(MouseEvent evt) {
        //BOTÃO DIREITO CRIA MENU
        if ((evt.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
            jPopupMenu1.removeAll();
            JMenuItem f3 = new JMenuItem("<F3> CANCELA ITEM");
            JMenuItem f8 = new JMenuItem("<F8> CONCLUIR VENDA");
            JMenuItem f9 = new JMenuItem("<F9> IMPRIMIR LEITURA X");
            JMenuItem f10 = new JMenuItem("<F10> IMPRIMIR REDUÇÃO Z");

            f3.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    Tecla_F3();
                }
            });

            f8.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    Tecla_F8();
                }
            });

            f9.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    Tecla_F9();
                }
            });

            f10.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    Tecla_F10();
                }
            });

            jPopupMenu1.add(f3);
            jPopupMenu1.add(f8);
            jPopupMenu1.add(f9);
            jPopupMenu1.add(f10);
            // The popup opens at the click point in table coordinates.
            jPopupMenu1.show(table_prod, evt.getX(), evt.getY());
        }
    }

    private void formKeyPressed(KeyEvent evt) {

    }

    private void aliquota_icms_produtoActionPerformed(ActionEvent evt) {

    }

    //CANCELA ITEM DA VENDA
    public void Tecla_F3() {
        // Asks for the Item column number; null means the dialog was cancelled, so nothing is sent
        // to the ECF.
        String item = JOptionPane.showInputDialog("Qual item deseja cancelar?");
        if (item == null) {
            return;
        }
        // At most nine digits keeps parseInt within int range (999999999 < 2147483647), and 0 is
        // rejected.
        if (item.matches("[0-9]{1,9}") && Integer.parseInt(item) > 0) {
            //Cancela Item no Cupom Fiscal
            Class_Funcoes_ECF_Venda funcoes_ecf = new Class_Funcoes_ECF_Venda();
            // The cancel goes to the ECF before the table is searched, so it is sent even when no
            // row carries that item number.
            funcoes_ecf.Cancelar_Item_Cupom(item);
            int qtd_linhas_impostos = table_prod.getRowCount();
            //Encontra Item Cupom Gerado para Retirar
            for (int i = 0; i < qtd_linhas_impostos; i++) {
                // pega na tabela a linha i do campo item
                Object coll = table_prod.getValueAt(i, 0);
                String colun = String.valueOf(coll);
                // Rows are matched on the Item column text, not on position: after item 2 of rows
                // 1, 2, 3 is cancelled, the rows read 1 and 3, and cancelling "3" still finds the
                // right row.
                if (item.equals(colun)) {
                    //CASO TENHA MAIS DE 1 PRODUTO REMOVE APENAS 1
                    if (table_prod.getRowCount() > 1) {
                        //REMOVE ELEMENTO LINHA i DESEJADO
                        ((DefaultTableModel) table_prod.getModel()).removeRow(i);
                        // COLOCA O VALOR NOVO DOS PRODUTOS
                        int numlinhas = table_prod.getRowCount();
                        double soma = 0.00;
                        // The static tax totals are zeroed and rebuilt from the remaining rows
                        // through Valor_Imposto_Item, passing each row's NCM, subtotal and 1.0.
                        Class_Calcula_Valor_Imposto_ECF.valor_total_impostos = 0.00;
                        Class_Calcula_Valor_Imposto_ECF.valor_total_venda = 0.00;
                        Class_Calcula_Valor_Imposto_ECF.erro_ncm = 0;
                        for (int k = 0; k < numlinhas; k++) {
                            Object col_codigo = table_prod.getValueAt(k, 7);
                            String Col_Codigo = String.valueOf(col_codigo);
                            Object col_sub_total = table_prod.getValueAt(k, 6);
                            String Col_Sub_Total = String.valueOf(col_sub_total);
                            // Subtotals are dot-decimal strings; after the last pass the label
                            // shows the sum of all remaining rows, e.g. 7.50 + 2.25 = 9.75.
                            soma = soma + Double.parseDouble(Col_Sub_Total.replace(",", "."));
                            imposto_ibpt.Valor_Imposto_Item(Col_Codigo, Double.parseDouble(Col_Sub_Total.replace(",", ".")), 1.0);
                            jLabel2.setText(String.valueOf(String.format("%.02f", soma)));
                        }
                    } else if (table_prod.getRowCount() <= 1) {
                        //Zera o total e remove o último item
                        jLabel2.setText("0,00");
                        ((DefaultTableModel) table_prod.getModel()).removeRow(i);
                    }
                    // Item encontrado e removido; as linhas seguintes mudaram de posição
                    break;
                }
            }
        } else {
            // Reached for non-numeric input, more than nine digits, or 0.
            JOptionPane.showMessageDialog(null, "Informe um item válido!");
        }
    }

    //FINALIZA VENDA
    public void Tecla_F8() {
        //Finaliza Venda
        int numlinhas = table_prod.getRowCount();
        double soma = 0.00;
        for (int y = 0; y < numlinhas; y++) {
            Object col_sub_total = table_prod.getValueAt(y, 6);
            String Col_Sub_Total = String.valueOf(col_sub_total);
            soma = soma + Double.parseDouble(Col_Sub_Total.replace(",", "."));
        }
        Janela_Finaliza_Venda.Valor_Venda = soma;
        Janela_Finaliza_Venda.Cpf = this.cpf_cliente.getText().trim();
        Janela_Finaliza_Venda.Cliente = this.nome_cliente.getText().trim();
        Janela_Finaliza_Venda finaliza = new Janela_Finaliza_Venda(null, true);
        finaliza.setVisible(true);
    }

    //IMPRIME X
    public void Tecla_F9() {
        // Each call creates its own Class_Funcoes_ECF_Venda; neither F9 nor F10 looks at the table
        // or client before calling the ECF.
        Class_Funcoes_ECF_Venda funcoes_ecf = new Class_Funcoes_ECF_Venda();
        funcoes_ecf.Leitura_X();
    }

    //IMPRIME Z
    public void Tecla_F10() {
        Class_Funcoes_ECF_Venda funcoes_ecf = new Class_Funcoes_ECF_Venda();
        funcoes_ecf.Reducao_Z();
    }

    /**
     * For each pre-sale ID, lists the products still 'NFe Nao Emitida' with PRE_PROD_GID 'N' and
     * marks each through a call that opens its own connection. The catch sits outside the loop, so
     * a driver or SQL error stops the remaining IDs.
     */
    private void Update_Pre_Vendas() {
        try {
            for (Integer Pre_Venda : Pre_Vendas) {
                //INICIA CONEXÃO
                Class.forName(driverName);
                try ( Connection con = DriverManager.getConnection(databaseURL, user, password)) {
                    try ( Statement stm = con.createStatement()) {
                        System.out.println("Pre_Venda " + Pre_Venda);
                        System.out.println("Pre_Venda " + Pre_Venda);
                        ResultSet rs;
                        // Pega Todos Registros da Tabela do Banco de Dados
                        rs = stm.executeQuery("SELECT * FROM PRE_VENDA_PRODUTOS WHERE PRE_ID_VENDA='" + Pre_Venda
                                + "' AND PRE_SITUACAO='NFe Nao Emitida' AND PRE_PROD_GID='N'");
                        while (rs.next()) {
                            String codigo = rs.getString("PRE_ID_PRODUTO");
                            // Runs while rs is still open on this connection; the UPDATE runs on a
                            // separate one.
                            Update_Situacao_Produto_Pre_Venda(Pre_Venda, codigo);
                        }
                    }
                }
            }
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Sets PRE_SITUACAO to 'NFe Emitida' for one product of one pre-sale with bound parameters,
     * the ID bound as text. Errors go to a dialog and are not rethrown, so the caller moves on to
     * the next product.
     */
    private void Update_Situacao_Produto_Pre_Venda(Integer id_pre_venda, String codigo_produto) {
        try {
            //INICIA CONEXÃO
            Class.forName(driverName);
            try ( Connection con = DriverManager.getConnection(databaseURL, user, password)) {
                try ( PreparedStatement stm = con.prepareStatement("UPDATE PRE_VENDA_PRODUTOS SET PRE_SITUACAO='NFe Emitida'"
                                + " WHERE PRE_ID_VENDA=? AND PRE_ID_PRODUTO=?")) {
                    stm.setString(1, String.valueOf(id_pre_venda));
                    stm.setString(2, codigo_produto);
                    stm.executeUpdate();
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    //REMOVE ACENTOS DA STRING
    public static String removeAccents(String str) {
        // null is returned unchanged; NFD splits each accented letter into its base letter plus a
        // combining mark, and the regex drops the marks, e.g. "Conceição" becomes "Conceicao".
        if (str != null) {
            str = Normalizer.normalize(str, Normalizer.Form.NFD);
            str = str.replaceAll("[^\\p{ASCII}]", "");
        }
        return str;
    }

    /**
     * Saves the header first and writes product rows only when it reports success; Reseta_Dados
     * also runs only then, so after a failure the form keeps its items. The total comes from
     * jLabel2 after a comma-to-dot swap, e.g. "9,75" gives 9.75.
     */
    public void Salva_Venda() {
        //Informações Venda
        if (salva_venda.Salva_Inf_Venda_Cupom(this.nome_cliente.getText(),
                this.cpf_cliente.getText(), Forma_Pagamento, Vendedor,
                Double.parseDouble(this.jLabel2.getText().replace(",", ".")))) {
            //Produtos Venda
            int nullinhas = table_prod.getRowCount();
            // Rows are read from columns 1 to 6; the item number in column 0 and the NCM in column
            // 7 are not passed to Salva_Prod_Venda_Cupom.
            for (int i = 0; i < nullinhas; i++) {
                //Código Produto
                Object codi = table_prod.getValueAt(i, 1);
                String codigo = String.valueOf(codi);
                //Descrição Produto
                Object desc = table_prod.getValueAt(i, 2);
                String descricao = String.valueOf(desc);
                //Unidade
                Object un = table_prod.getValueAt(i, 3);
                String unidade = String.valueOf(un);
                //Quantidade
                Object quant = table_prod.getValueAt(i, 4);
                String qnt = String.valueOf(quant);
                //Valor Unitário
                Object uni = table_prod.getValueAt(i, 5);
                String valoruni = String.valueOf(uni);
                //Sub Total
                Object sub = table_prod.getValueAt(i, 6);
                String subtot = String.valueOf(sub);
                //Salva Produto Venda Cupom
                salva_venda.Salva_Prod_Venda_Cupom(codigo, descricao, unidade,
                        Double.parseDouble(String.format("%.02f", Double.parseDouble(qnt.replace(",", "."))).replace(",", ".")), //QNT
                        Double.parseDouble(String.format("%.02f", Double.parseDouble(valoruni.replace(",", "."))).replace(",", ".")), //VALOR UNITARIO
                        Double.parseDouble(String.format("%.02f", Double.parseDouble(subtot.replace(",", "."))).replace(",", "."))); //SUB TOTAL
            }
            //Reseta Dados
            Reseta_Dados();
        }
    }

    /**
     * Clears the sale state so the next sale starts at item 1 with empty client and product fields
     * and an empty table; the money fields get fresh documents before their digit defaults.
     */
    public void Reseta_Dados() {
        //Reseta Variaveis Públicas
        Identificador = 0;
        Forma_Pagamento = "";
        Vendedor = "";
        //Limpa Objects
        nome_cliente.setText("");
        cpf_cliente.setText("");
        //Limpa Informações Produto
        cod_prod.setText("");
        descricao_prod.setText("");
        ncm_prod.setText("");
        valor_prod.setDocument(new Class_Dinheiro_Document());
        qnt_prod.setDocument(new Class_Dinheiro_Document());
        valor_prod.setText("0");
        qnt_prod.setText("100");
        //Limpa Produtos Itens
        DefaultTableModel table = (DefaultTableModel) table_prod.getModel();
        // Setting the row count to 0 drops every row of the item table at once.
        table.setNumRows(0);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Windows look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Switches to the Windows look and feel when it is installed; otherwise the default
            // stays and nothing is logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged, and the frame is still shown with the
            // default look.
            Logger.getLogger(Menu_Vendas_Cupom.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Menu_Vendas_Cupom.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Menu_Vendas_Cupom.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Menu_Vendas_Cupom.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            // The frame is created and shown on the event dispatch thread, as Swing requires.
            public void run() {
                new Menu_Vendas_Cupom().setVisible(true);
            }
        });
    }

    /**
     * Raw JComboBox, so getSelectedItem returns Object and is cast to String where it is read.
     */
    private JComboBox aliquota_icms_produto;
    private JButton bt_incluir_prod;
    private JTextField cod_prod;
    private JTextField cpf_cliente;
    private JTextField descricao_prod;
    private JTextField indice_icms_produto;
    private JLabel jLabel1;
    private JLabel jLabel101;
    private JLabel jLabel103;
    private JLabel jLabel108;
    private JLabel jLabel109;
    private JLabel jLabel110;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel80;
    private JLabel jLabel81;
    private JLabel jLabel82;
    private JPanel jPanel1;
    private JPanel jPanel27;
    private JPanel jPanel29;
    private JPopupMenu jPopupMenu1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JToolBar jToolBar6;
    private JTextField ncm_prod;
    private JTextField nome_cliente;
    private JTextField qnt_prod;
    private JTable table_prod;
    private JComboBox un_prod;
    private JTextField valor_prod;

}
