/*
 * Shows one stored cheque and its client in a Swing window, and lets the user edit and save it
 * unless the cheque is marked as received. When the window opens, Inf_Cheq reads the cheque whose
 * id is in the static Search_cheq, joined to its client row, and fills every field. The Editar
 * button unlocks the editable fields only while the static Enable is 0. Each time the window is
 * activated it reopens its database connection and, if the static Search_client is nonzero,
 * replaces the client fields with that client's row. Salvar validates the form, asks for
 * confirmation and hands the values to Class_Salva_Cheques.Atualiza_Cheques. On success it sets
 * Menu_Cheques flags and closes the window.
 */
package Cheques;

import RenviTec.Class_Conexao_Banco_de_Dados;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import plugins.Class_Dinheiro_Document;

/**
 * Swing frame whose public static fields pass state between this window and others. Search_cheq
 * picks the cheque to load, Search_client a client to swap in, Enable the edit lock, and
 * salva_cheq the object that performs the update. Because they are static, every open instance of
 * this frame shares the same values.
 */
public class Visualizar_Cheque extends javax.swing.JFrame {
    /**
     * Connection and statement kept between activations. formWindowActivated closes and replaces
     * them on every activation, and only its client lookup runs queries through them.
     */
    private Connection conn = null;
    private Statement stmt = null;
    
    /**
     * These connection settings are read from Class_Conexao_Banco_de_Dados when the frame is
     * constructed. Later changes to those static values do not reach a window that is already
     * built.
     */
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    /**
     * Firebird JDBC driver class, loaded by name before each connection is opened in
     * formWindowActivated and Inf_Cheq.
     */
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    /**
     * Id of a client to load into the client fields. formWindowActivated acts on it only when it
     * is nonzero, and sets it back to 0 before running the query, so each value is consumed by one
     * activation.
     */
    public static Integer Search_client = 0;
    /**
     * Edit lock. Inf_Cheq sets it to 1 for a cheque already marked received, which makes Editar
     * refuse to unlock the form. Cancelar and the title-bar close event put it back to 0.
     */
    public static Integer Enable = 0;
    /**
     * Id of the cheque to show, bound as the only parameter of the query in Inf_Cheq; Cancelar
     * clears it to null.
     */
    public static String Search_cheq = null;
    
    /**
     * Helper whose Atualiza_Cheques call writes the edited cheque and reports success as a
     * boolean. Each new frame replaces the shared instance.
     */
    public static Class_Salva_Cheques salva_cheq;
    
    /**
     * Builds the whole component tree first, then creates a fresh save helper. No data is loaded
     * here: loading waits for the window-opened event, which calls Inf_Cheq.
     */
    public Visualizar_Cheque() {
        initComponents();
        salva_cheq = new Class_Salva_Cheques();
    }

    /**
     * Builds and lays out the components and wires each listener to its handler method. The cheque
     * fields, client name, responsável, received box, search button and Salvar all start disabled,
     * so a freshly opened window is read-only until Editar succeeds.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jSlider1 = new JSlider();
        jPanel1 = new JPanel();
        jSeparator1 = new JSeparator();
        jLabel1 = new JLabel();
        jButton3 = new JButton();
        jButton2 = new JButton();
        jPanel13 = new JPanel();
        jLabel31 = new JLabel();
        cpf_destinatario_vis = new JTextField();
        jLabel32 = new JLabel();
        razao_destinatario_vis = new JTextField();
        responsavel_destinatario_vis = new JTextField();
        jLabel33 = new JLabel();
        jToolBar3 = new JToolBar();
        jButton6 = new JButton();
        jLabel34 = new JLabel();
        cep_destinatario_vis = new JTextField();
        jLabel35 = new JLabel();
        logradouro_destinatario_vis = new JTextField();
        jLabel36 = new JLabel();
        numero_destinatario_vis = new JTextField();
        jLabel37 = new JLabel();
        complemento_destinatario_vis = new JTextField();
        jLabel38 = new JLabel();
        bairro_destinatario_vis = new JTextField();
        jLabel41 = new JLabel();
        uf_destinatario_vis = new JComboBox<>();
        jLabel43 = new JLabel();
        fone_destinatario_vis = new JTextField();
        cidade_destinatario_vis = new JTextField();
        jLabel40 = new JLabel();
        pais_destinatario_vis = new JTextField();
        jLabel51 = new JLabel();
        id_destinatario_vis = new JTextField();
        jLabel45 = new JLabel();
        jPanel6 = new JPanel();
        jLabel53 = new JLabel();
        numero_vis = new JTextField();
        jLabel54 = new JLabel();
        banco_vis = new JTextField();
        jLabel86 = new JLabel();
        valor_vis = new JTextField();
        jLabel46 = new JLabel();
        // Date picker from the JCalendar library; Salvar formats its selected date as the due date
        // sent to the update.
        vencimento_vis = new JDateChooser();
        jCheckBox1 = new JCheckBox();
        jLabel55 = new JLabel();
        id_vis = new JTextField();
        jButton4 = new JButton();

        // Disposing instead of exiting keeps the rest of the program running. When the user closes
        // the frame from the title bar, windowClosing still fires before the dispose, and that is
        // what resets Enable.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Opening loads the cheque once. Activation runs every time the frame becomes the active
        // window, for example when another window in front of it is closed, and each time it
        // reconnects and checks Search_client. Closing resets the lock.
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                formWindowActivated(evt);
            }
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jPanel1.setBackground(new Color(255, 255, 255));

        jLabel1.setFont(new Font("Arial", 1, 24)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Cadastramento de Cheques");

        jButton3.setBackground(new Color(255, 255, 255));
        jButton3.setFont(new Font("Arial", 0, 14)); // NOI18N
        jButton3.setIcon(new ImageIcon("C:\\IBRSOFT_CDV\\imagens\\salvar.jpg")); // NOI18N
        jButton3.setText("Salvar    ");
        jButton3.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Salvar stays disabled until Editar enables it, and Editar does so only while Enable is
        // 0. A cheque loaded as received therefore cannot reach the save path from this window.
        jButton3.setEnabled(false);
        jButton3.setMaximumSize(new Dimension(93, 31));
        jButton3.setMinimumSize(new Dimension(93, 31));
        jButton3.setPreferredSize(new Dimension(115, 33));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton2.setBackground(new Color(255, 255, 255));
        jButton2.setFont(new Font("Arial", 0, 14)); // NOI18N
        jButton2.setIcon(new ImageIcon("C:\\IBRSOFT_CDV\\imagens\\Cancelar.jpg")); // NOI18N
        jButton2.setText("Cancelar  ");
        jButton2.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel13.setBackground(new Color(255, 255, 255));
        jPanel13.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(153, 153, 153), 1, true), "Informa\u00e7\u00f5es do Cliente", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 0, 12))); // NOI18N

        jLabel31.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel31.setText("CPF/CNPJ:");

        cpf_destinatario_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        // The CPF/CNPJ and address fields are non-focusable, so the user cannot type into them.
        // Their text is set only by Inf_Cheq and formWindowActivated from database rows.
        cpf_destinatario_vis.setFocusable(false);
        cpf_destinatario_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cpf_destinatario_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                cpf_destinatario_visFocusLost(evt);
            }
        });
        cpf_destinatario_vis.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cpf_destinatario_visActionPerformed(evt);
            }
        });
        cpf_destinatario_vis.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                cpf_destinatario_visKeyReleased(evt);
            }
        });

        jLabel32.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel32.setText("Raz\u00e3o Social / Nome:");

        razao_destinatario_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        // The client name stays disabled until Editar. Once it is enabled, pressing Enter in it
        // opens the client search window with the typed text.
        razao_destinatario_vis.setEnabled(false);
        razao_destinatario_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                razao_destinatario_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                razao_destinatario_visFocusLost(evt);
            }
        });
        razao_destinatario_vis.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                razao_destinatario_visKeyPressed(evt);
            }
        });

        responsavel_destinatario_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Responsável belongs to the cheque row, not the client row. Inf_Cheq fills it from
        // CHEQ_RESPONSAVEL, and formWindowActivated leaves it untouched when another client is
        // loaded.
        responsavel_destinatario_vis.setEnabled(false);
        responsavel_destinatario_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                responsavel_destinatario_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                responsavel_destinatario_visFocusLost(evt);
            }
        });

        jLabel33.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel33.setText("Respons\u00e1vel:");

        jToolBar3.setBackground(new Color(255, 255, 255));
        jToolBar3.setFloatable(false);
        jToolBar3.setRollover(true);

        jButton6.setBackground(new Color(255, 255, 255));
        jButton6.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        jButton6.setIcon(new ImageIcon("C:\\IBRSOFT_CDV\\imagens\\visualizar.jpg")); // NOI18N
        jButton6.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The search button sits in a toolbar that cannot float, beside the name field, and stays
        // disabled until Editar.
        jButton6.setEnabled(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton6);

        jLabel34.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel34.setText("CEP:");

        cep_destinatario_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        cep_destinatario_vis.setFocusable(false);
        cep_destinatario_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cep_destinatario_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                cep_destinatario_visFocusLost(evt);
            }
        });
        cep_destinatario_vis.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                cep_destinatario_visKeyReleased(evt);
            }
        });

        jLabel35.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel35.setText("Logradouro:");

        logradouro_destinatario_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        logradouro_destinatario_vis.setFocusable(false);
        logradouro_destinatario_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                logradouro_destinatario_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                logradouro_destinatario_visFocusLost(evt);
            }
        });
        logradouro_destinatario_vis.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                logradouro_destinatario_visActionPerformed(evt);
            }
        });

        jLabel36.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel36.setText("Numero:");

        numero_destinatario_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        numero_destinatario_vis.setFocusable(false);
        numero_destinatario_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                numero_destinatario_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                numero_destinatario_visFocusLost(evt);
            }
        });

        jLabel37.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel37.setText("Complemento:");

        complemento_destinatario_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        complemento_destinatario_vis.setFocusable(false);
        complemento_destinatario_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                complemento_destinatario_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                complemento_destinatario_visFocusLost(evt);
            }
        });

        jLabel38.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel38.setText("Bairro:");

        bairro_destinatario_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        bairro_destinatario_vis.setFocusable(false);
        bairro_destinatario_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                bairro_destinatario_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                bairro_destinatario_visFocusLost(evt);
            }
        });

        jLabel41.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel41.setText("UF:");

        uf_destinatario_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        // These 28 entries are the only values setSelectedItem can select. A stored UF that
        // matches none of them leaves the current selection as it was, because a non-editable
        // JComboBox ignores items not in its model. EX is the entry chosen for any country code
        // other than "1058".
        uf_destinatario_vis.setModel(new DefaultComboBoxModel<>(new String[] { "AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT", "MS", "MG", "PA", "PB", "PR", "PE", "PI", "RR", "RO", "RJ", "RN", "RS", "SC", "SP", "SE", "TO", "EX" }));
        uf_destinatario_vis.setDoubleBuffered(true);
        uf_destinatario_vis.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                uf_destinatario_visActionPerformed(evt);
            }
        });

        jLabel43.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel43.setText("Telefone:");

        fone_destinatario_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        fone_destinatario_vis.setFocusable(false);
        fone_destinatario_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                fone_destinatario_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                fone_destinatario_visFocusLost(evt);
            }
        });
        fone_destinatario_vis.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fone_destinatario_visActionPerformed(evt);
            }
        });
        fone_destinatario_vis.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                fone_destinatario_visKeyReleased(evt);
            }
        });

        cidade_destinatario_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        cidade_destinatario_vis.setFocusable(false);
        cidade_destinatario_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cidade_destinatario_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                cidade_destinatario_visFocusLost(evt);
            }
        });

        jLabel40.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel40.setText("Cidade:");

        pais_destinatario_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Default country text, shown until a client row overwrites it.
        pais_destinatario_vis.setText("Brasil");
        pais_destinatario_vis.setFocusable(false);
        pais_destinatario_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                pais_destinatario_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                pais_destinatario_visFocusLost(evt);
            }
        });

        jLabel51.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel51.setText("Pais:");

        id_destinatario_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        id_destinatario_vis.setFocusable(false);
        id_destinatario_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                id_destinatario_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                id_destinatario_visFocusLost(evt);
            }
        });
        id_destinatario_vis.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                id_destinatario_visActionPerformed(evt);
            }
        });
        id_destinatario_vis.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                id_destinatario_visKeyReleased(evt);
            }
        });

        jLabel45.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel45.setText("ID:");

        // The left block stacks four rows: CPF, ID, name and search button; CEP and street;
        // complement and district; UF and city. A right column beside it holds responsável, house
        // number, phone and country.
        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel13Layout.createSequentialGroup()
                        .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(complemento_destinatario_vis)
                                .addComponent(jLabel37)
                                .addComponent(uf_destinatario_vis, 0, 144, Short.MAX_VALUE))
                            .addComponent(jLabel41))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel40)
                            .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(cidade_destinatario_vis, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE)
                                .addComponent(bairro_destinatario_vis))
                            .addComponent(jLabel38)))
                    .addGroup(jPanel13Layout.createSequentialGroup()
                        .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(cpf_destinatario_vis, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel31))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel13Layout.createSequentialGroup()
                                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel45)
                                    .addComponent(id_destinatario_vis, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel32)
                                    .addGroup(jPanel13Layout.createSequentialGroup()
                                        .addComponent(razao_destinatario_vis, GroupLayout.PREFERRED_SIZE, 328, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jToolBar3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                            .addComponent(jLabel35, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                            .addComponent(logradouro_destinatario_vis, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 413, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jLabel34)
                    .addComponent(cep_destinatario_vis, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel33)
                    .addComponent(jLabel36)
                    .addComponent(jLabel51)
                    .addComponent(jLabel43)
                    .addComponent(responsavel_destinatario_vis)
                    .addComponent(fone_destinatario_vis)
                    .addComponent(numero_destinatario_vis)
                    .addComponent(pais_destinatario_vis, GroupLayout.DEFAULT_SIZE, 218, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the right column is a separate sequence next to the left block, using fixed
        // 10-pixel gaps. The two columns therefore do not line their rows up with each other.
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel13Layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel13Layout.createSequentialGroup()
                        .addComponent(jLabel33)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(responsavel_destinatario_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(jLabel36)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(numero_destinatario_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(jLabel43)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(fone_destinatario_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel13Layout.createSequentialGroup()
                                .addComponent(jLabel51)
                                .addGap(27, 27, 27))
                            .addComponent(pais_destinatario_vis, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel13Layout.createSequentialGroup()
                        .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(cpf_destinatario_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(razao_destinatario_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(id_destinatario_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel13Layout.createSequentialGroup()
                                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel32)
                                    .addComponent(jLabel31)
                                    .addComponent(jLabel45))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jToolBar3, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                        .addGap(10, 10, 10)
                        .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel13Layout.createSequentialGroup()
                                .addComponent(jLabel34)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cep_destinatario_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel13Layout.createSequentialGroup()
                                .addComponent(jLabel35)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(logradouro_destinatario_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(10, 10, 10)
                        .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel37)
                            .addComponent(jLabel38))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(complemento_destinatario_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(bairro_destinatario_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(10, 10, 10)
                        .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel41)
                            .addComponent(jLabel40))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(uf_destinatario_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cidade_destinatario_vis, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))))
                .addGap(10, 10, 10))
        );

        jPanel6.setBackground(new Color(255, 255, 255));
        jPanel6.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(153, 153, 153), 1, true), "Informa\u00e7\u00f5es Sobre o Cheque", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 0, 12))); // NOI18N

        jLabel53.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel53.setText("N\u00famero do Cheque:");

        numero_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        // The cheque number, bank, value and due date start disabled and are enabled together by
        // Editar.
        numero_vis.setEnabled(false);
        numero_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                numero_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                numero_visFocusLost(evt);
            }
        });
        numero_vis.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                numero_visKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                numero_visKeyReleased(evt);
            }
        });

        jLabel54.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel54.setText("Banco:");

        banco_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        banco_vis.setEnabled(false);
        banco_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                banco_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                banco_visFocusLost(evt);
            }
        });
        banco_vis.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                banco_visKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                banco_visKeyReleased(evt);
            }
        });

        jLabel86.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel86.setText("Valor do Cheque R$:");

        valor_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        valor_vis.setHorizontalAlignment(SwingConstants.TRAILING);
        // This "0.00" is discarded when setDocument installs a new document on the next line. The
        // text actually placed in the field is the "0" set just after it, which goes into the new
        // document.
        valor_vis.setText("0.00");
        valor_vis.setEnabled(false);
        // Class_Dinheiro_Document becomes the field's model, so all later text passes through it,
        // including the value loaded by Inf_Cheq. Salvar reads the text back treating dots as
        // thousands separators and a comma as the decimal mark.
        valor_vis.setDocument(new Class_Dinheiro_Document());
        valor_vis.setText("0");
        valor_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                valor_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                valor_visFocusLost(evt);
            }
        });

        jLabel46.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel46.setText("Data de Vencimento:");

        // Defaults to the current date; Inf_Cheq replaces it with the stored due date.
        vencimento_vis.setDate(new Date());
        vencimento_vis.setEnabled(false);
        vencimento_vis.setFont(new Font("Arial", 0, 14)); // NOI18N

        jCheckBox1.setBackground(new Color(255, 255, 255));
        jCheckBox1.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Mirrors CHEQ_RECEBIDO: Inf_Cheq ticks it when the stored value is 1, and Salvar sends 1
        // or 0 according to it.
        jCheckBox1.setText("Valor Recebido");
        jCheckBox1.setEnabled(false);

        jLabel55.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel55.setText("ID:");

        id_vis.setFont(new Font("Arial", 0, 12)); // NOI18N
        // The cheque id is enabled by Editar but stays non-focusable, so it remains display-only.
        // Salvar parses it as the integer key of the update.
        id_vis.setEnabled(false);
        id_vis.setFocusable(false);
        id_vis.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                id_visFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                id_visFocusLost(evt);
            }
        });
        id_vis.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                id_visKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                id_visKeyReleased(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel54)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(banco_vis))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel86)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(valor_vis, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 94, Short.MAX_VALUE)))
                .addGap(18, 18, 18)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel53)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(numero_vis, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel46)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(vencimento_vis, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jCheckBox1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel55)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(id_vis, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel53)
                    .addComponent(numero_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel54)
                    .addComponent(banco_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGap(15, 15, 15)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel86, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(valor_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jCheckBox1)
                                .addComponent(jLabel55)
                                .addComponent(id_vis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(vencimento_vis, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel46, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))))
                .addGap(10, 10, 10))
        );

        jButton4.setFont(new Font("Arial", 0, 12)); // NOI18N
        jButton4.setIcon(new ImageIcon("C:\\IBRSOFT_CDV\\imagens\\Editar.jpg")); // NOI18N
        jButton4.setText("Editar");
        jButton4.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        // Title, separator, client panel and cheque panel each span the full width. The bottom row
        // holds Editar, Salvar and Cancelar in that order.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jSeparator1, GroupLayout.Alignment.TRAILING)
            .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel13, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton4)
                .addGap(10, 10, 10)
                .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton2)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton4))
                .addGap(9, 9, 9))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame to the layouts' preferred sizes, then setLocationRelativeTo(null)
        // centres it on the screen. Centring before packing would position a frame of zero size.
        pack();
        setLocationRelativeTo(null);
    }//GEN-END:initComponents

    /**
     * Checks in order that the client name, cheque number and value are non-blank after trimming,
     * and shows a message for the first one that fails. Only then does it ask for confirmation and
     * call Atualiza_Cheques. A false result leaves the window open, and this method shows no
     * message for it.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        if (!razao_destinatario_vis.getText().trim().isEmpty()) {
            if (!numero_vis.getText().trim().isEmpty()) {
                if (!valor_vis.getText().trim().isEmpty()) {
                    // The due date is sent as text: two-digit day, two-digit month and four-digit
                    // year joined by dots. For example, day 5 of month 3 produces text beginning
                    // "05.03.".
                    SimpleDateFormat fmt = new SimpleDateFormat("dd.MM.yyyy");
                    String data = fmt.format(vencimento_vis.getDate());
                    // Received flag sent as 1 when the box is ticked and 0 otherwise.
                    Integer recebido = 0;
                    if (jCheckBox1.isSelected()) {
                        recebido = 1;
                    }
                    // Answering No or closing the dialog skips the update and leaves the form as
                    // it is.
                    if (JOptionPane.showConfirmDialog(null, "Deseja Salvar as Alterações Realizadas?", "PERGUNTA DO SISTEMA!", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                        // The value text becomes a double rounded to two places. For "1.234,56",
                        // removing dots gives "1234,56" and the comma becomes a dot, giving
                        // 1234.56. String.format then renders "1234.56", or "1234,56" under a
                        // comma-decimal default locale, and the last replace turns that back into
                        // "1234.56" before parsing. The id_vis text must hold an integer for
                        // parseInt.
                        if (salva_cheq.Atualiza_Cheques(Integer.parseInt(id_vis.getText()), recebido, id_destinatario_vis.getText(), responsavel_destinatario_vis.getText(), banco_vis.getText(), numero_vis.getText(), data, Double.parseDouble(String.format("%.02f", Double.parseDouble(valor_vis.getText().replace(".", "").replace(",", "."))).replace(",", ".")))) {
                            JOptionPane.showMessageDialog(null,"Cheque Atualizado com Sucesso!");
                            // Signals Menu_Cheques through its static fields before the frame is
                            // disposed. Enable is already 0 on this path, because Salvar is only
                            // enabled when it was.
                            Menu_Cheques.UpdateTabela = 1;
                            Menu_Cheques.novo_cheq = null;
                            this.dispose();
                        }
                    }
                }else{
                    // Reached when the value text is blank after trimming.
                    JOptionPane.showMessageDialog(null,"Você Precisa Inserir um Valor para Continuar");
                }
            }else{
                // Reached when the cheque number is blank after trimming; the key handler keeps
                // only digits in it.
                JOptionPane.showMessageDialog(null,"Você Precisa Inserir o Número do Cheque para Continuar");
            }
        }else{
            // Reached when no client name is present; this check runs before the other two.
            JOptionPane.showMessageDialog(null,"Você Precisa Inserir um Cliente para Continuar");
        }
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Clears the shared cheque id and edit lock here because dispose does not fire windowClosing,
     * so formWindowClosing would not reset Enable on this path.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        Search_cheq = null;
        Enable = 0;
        this.dispose();
    }//GEN-LAST:event_jButton2ActionPerformed

    private void cpf_destinatario_visActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cpf_destinatario_visActionPerformed
        
    }//GEN-LAST:event_cpf_destinatario_visActionPerformed

    private void cpf_destinatario_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_cpf_destinatario_visFocusGained
        
    }//GEN-LAST:event_cpf_destinatario_visFocusGained

    private void cpf_destinatario_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_cpf_destinatario_visFocusLost
        
    }//GEN-LAST:event_cpf_destinatario_visFocusLost

    private void cpf_destinatario_visKeyReleased(KeyEvent evt) {//GEN-FIRST:event_cpf_destinatario_visKeyReleased
        
    }//GEN-LAST:event_cpf_destinatario_visKeyReleased

    private void razao_destinatario_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_razao_destinatario_visFocusGained
        
    }//GEN-LAST:event_razao_destinatario_visFocusGained

    private void razao_destinatario_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_razao_destinatario_visFocusLost
        
    }//GEN-LAST:event_razao_destinatario_visFocusLost

    private void responsavel_destinatario_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_responsavel_destinatario_visFocusGained
        
    }//GEN-LAST:event_responsavel_destinatario_visFocusGained

    private void responsavel_destinatario_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_responsavel_destinatario_visFocusLost
        
    }//GEN-LAST:event_responsavel_destinatario_visFocusLost

    /**
     * Opens the client search window without setting its search text, unlike the Enter key in the
     * name field.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        Janela_Procura_Cliente_Visualizar cliente = new Janela_Procura_Cliente_Visualizar(this, true);
        cliente.setVisible(true);
    }//GEN-LAST:event_jButton6ActionPerformed

    private void cep_destinatario_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_cep_destinatario_visFocusGained
        
    }//GEN-LAST:event_cep_destinatario_visFocusGained

    private void cep_destinatario_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_cep_destinatario_visFocusLost
        
    }//GEN-LAST:event_cep_destinatario_visFocusLost

    private void cep_destinatario_visKeyReleased(KeyEvent evt) {//GEN-FIRST:event_cep_destinatario_visKeyReleased
        
    }//GEN-LAST:event_cep_destinatario_visKeyReleased

    private void logradouro_destinatario_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_logradouro_destinatario_visFocusGained
        
    }//GEN-LAST:event_logradouro_destinatario_visFocusGained

    private void logradouro_destinatario_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_logradouro_destinatario_visFocusLost
        
    }//GEN-LAST:event_logradouro_destinatario_visFocusLost

    private void numero_destinatario_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_numero_destinatario_visFocusGained
        
    }//GEN-LAST:event_numero_destinatario_visFocusGained

    private void numero_destinatario_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_numero_destinatario_visFocusLost
        
    }//GEN-LAST:event_numero_destinatario_visFocusLost

    private void complemento_destinatario_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_complemento_destinatario_visFocusGained
        
    }//GEN-LAST:event_complemento_destinatario_visFocusGained

    private void complemento_destinatario_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_complemento_destinatario_visFocusLost
        
    }//GEN-LAST:event_complemento_destinatario_visFocusLost

    private void bairro_destinatario_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_bairro_destinatario_visFocusGained
        
    }//GEN-LAST:event_bairro_destinatario_visFocusGained

    private void bairro_destinatario_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_bairro_destinatario_visFocusLost
        
    }//GEN-LAST:event_bairro_destinatario_visFocusLost

    private void uf_destinatario_visActionPerformed(ActionEvent evt) {//GEN-FIRST:event_uf_destinatario_visActionPerformed
        
    }//GEN-LAST:event_uf_destinatario_visActionPerformed

    private void fone_destinatario_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_fone_destinatario_visFocusGained
        
    }//GEN-LAST:event_fone_destinatario_visFocusGained

    private void fone_destinatario_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_fone_destinatario_visFocusLost
        
    }//GEN-LAST:event_fone_destinatario_visFocusLost

    private void fone_destinatario_visKeyReleased(KeyEvent evt) {//GEN-FIRST:event_fone_destinatario_visKeyReleased
        
    }//GEN-LAST:event_fone_destinatario_visKeyReleased

    private void cidade_destinatario_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_cidade_destinatario_visFocusGained
        
    }//GEN-LAST:event_cidade_destinatario_visFocusGained

    private void cidade_destinatario_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_cidade_destinatario_visFocusLost
        
    }//GEN-LAST:event_cidade_destinatario_visFocusLost

    private void pais_destinatario_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_pais_destinatario_visFocusGained
        
    }//GEN-LAST:event_pais_destinatario_visFocusGained

    private void pais_destinatario_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_pais_destinatario_visFocusLost
        
    }//GEN-LAST:event_pais_destinatario_visFocusLost

    private void id_destinatario_visActionPerformed(ActionEvent evt) {//GEN-FIRST:event_id_destinatario_visActionPerformed
        
    }//GEN-LAST:event_id_destinatario_visActionPerformed

    private void id_destinatario_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_id_destinatario_visFocusGained
        
    }//GEN-LAST:event_id_destinatario_visFocusGained

    private void id_destinatario_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_id_destinatario_visFocusLost
        
    }//GEN-LAST:event_id_destinatario_visFocusLost

    private void id_destinatario_visKeyReleased(KeyEvent evt) {//GEN-FIRST:event_id_destinatario_visKeyReleased
        
    }//GEN-LAST:event_id_destinatario_visKeyReleased

    private void numero_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_numero_visFocusGained
        // Selecting all on focus lets the first keystroke replace the old number.
        numero_vis.selectAll();
    }//GEN-LAST:event_numero_visFocusGained

    private void numero_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_numero_visFocusLost
        
    }//GEN-LAST:event_numero_visFocusLost

    private void numero_visKeyPressed(KeyEvent evt) {//GEN-FIRST:event_numero_visKeyPressed
        
    }//GEN-LAST:event_numero_visKeyPressed

    /**
     * Removes every non-digit after each key release, so typing "12a3" leaves "123". Pasted text
     * is filtered the same way on the next key release.
     */
    private void numero_visKeyReleased(KeyEvent evt) {//GEN-FIRST:event_numero_visKeyReleased
        numero_vis.setText(numero_vis.getText().replaceAll("[^0-9]",""));
    }//GEN-LAST:event_numero_visKeyReleased

    private void logradouro_destinatario_visActionPerformed(ActionEvent evt) {//GEN-FIRST:event_logradouro_destinatario_visActionPerformed
        
    }//GEN-LAST:event_logradouro_destinatario_visActionPerformed

    private void banco_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_banco_visFocusGained
        
    }//GEN-LAST:event_banco_visFocusGained

    private void banco_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_banco_visFocusLost
        
    }//GEN-LAST:event_banco_visFocusLost

    private void banco_visKeyPressed(KeyEvent evt) {//GEN-FIRST:event_banco_visKeyPressed
        
    }//GEN-LAST:event_banco_visKeyPressed

    private void banco_visKeyReleased(KeyEvent evt) {//GEN-FIRST:event_banco_visKeyReleased
        
    }//GEN-LAST:event_banco_visKeyReleased

    private void valor_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_valor_visFocusGained
        // Selecting the whole value on focus lets typing replace it outright.
        valor_vis.selectAll();
    }//GEN-LAST:event_valor_visFocusGained

    private void valor_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_valor_visFocusLost
        
    }//GEN-LAST:event_valor_visFocusLost

    /**
     * Runs once per window: sets the title and icon, then loads the cheque named by Search_cheq.
     * Later activations do not reload the cheque, so edits already on screen survive a return from
     * another window.
     */
    private void formWindowOpened(WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        setTitle("IBRSOFT CDV - VISUALIZAÇÃO DE CHEQUES CADASTRADOS");
        setIcon();
        Inf_Cheq();
    }//GEN-LAST:event_formWindowOpened

    /**
     * Runs on every activation. It drops any previous connection, opens a new one with a plain
     * Statement, then loads a client if Search_client is nonzero. Only the client fields are
     * refreshed; cheque fields are never reread here.
     */
    private void formWindowActivated(WindowEvent evt) {//GEN-FIRST:event_formWindowActivated
        try {
            // Loading the driver class by name registers it with DriverManager before
            // getConnection is called.
            Class.forName(driverName);
            // Closing the old connection first keeps repeated activations from leaving earlier
            // connections open.
            if (conn != null) {
                conn.close();
            }
            conn = DriverManager.getConnection(databaseURL, user, password);
            stmt = conn.createStatement();
        } 
        catch (ClassNotFoundException | SQLException e) {
            // A missing driver or a failed connection is shown as a dialog with the exception
            // text.
            JOptionPane.showMessageDialog(null,e.toString());
        }
        if (Search_client != 0) {
            // The client id is written into the SQL text between quotes.
            String sql = "SELECT * FROM CLIENTES WHERE CLIENTE_ID='"+Search_client+"'";
            // Reset before the query runs, so a lookup that fails is not repeated on the next
            // activation.
            Search_client = 0;
            try {
                ResultSet rs = stmt.executeQuery(sql);
                // Each matching row is applied in turn, so if several rows matched, the last one
                // would stay on screen.
                while (rs.next()) {
                    String id = rs.getString("CLIENTE_ID");
                    String nome = rs.getString("CLIENTE_NOME");
                    String cpf = rs.getString("CLIENTE_CPF_CNPJ");
                    String ende = rs.getString("CLIENTE_LOGRADOURO");
                    String num = rs.getString("CLIENTE_NUMERO");
                    String bairro = rs.getString("CLIENTE_BAIRRO");
                    String comple = rs.getString("CLIENTE_COMPLEMENTO");
                    String cidade = rs.getString("CLIENTE_CIDADE");
                    String estado = rs.getString("CLIENTE_UF");
                    String cep = rs.getString("CLIENTE_CEP");
                    String fone = rs.getString("CLIENTE_FONE");
                    String pais = rs.getString("CLIENTE_PAIS");
                    String cod_pais = rs.getString("CLIENTE_COD_PAIS");
                    
                    // Any country code other than "1058" replaces city, UF and CEP with the fixed
                    // values "EXTERIOR", "EX" and eight zeros instead of the stored ones.
                    if (!cod_pais.equals("1058")) {
                        cidade_destinatario_vis.setText("EXTERIOR");
                        uf_destinatario_vis.setSelectedItem("EX");
                        cep_destinatario_vis.setText("00000000");
                    }else{
                        cep_destinatario_vis.setText(cep);
                        // Accents are stripped from city, name, street, complement and district
                        // before display; CPF, phone, house number and country are shown as
                        // stored.
                        cidade_destinatario_vis.setText(removeAccents(cidade));
                        uf_destinatario_vis.setSelectedItem(estado);
                    }
                    // Only client fields change here. The cheque's bank, number, value, date,
                    // received flag and responsável keep their current values, so a later Salvar
                    // sends them together with the new client id.
                    id_destinatario_vis.setText(id);
                    cpf_destinatario_vis.setText(cpf);
                    fone_destinatario_vis.setText(fone);
                    razao_destinatario_vis.setText(removeAccents(nome));
                    logradouro_destinatario_vis.setText(removeAccents(ende));
                    numero_destinatario_vis.setText(num);
                    complemento_destinatario_vis.setText(removeAccents(comple));
                    bairro_destinatario_vis.setText(removeAccents(bairro));
                    pais_destinatario_vis.setText(pais);
                }
            }
            catch(SQLException e) {
                JOptionPane.showMessageDialog(null, e.toString());
            }
        }
    }//GEN-LAST:event_formWindowActivated

    private void fone_destinatario_visActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fone_destinatario_visActionPerformed
        
    }//GEN-LAST:event_fone_destinatario_visActionPerformed

    private void razao_destinatario_visKeyPressed(KeyEvent evt) {//GEN-FIRST:event_razao_destinatario_visKeyPressed
        // Enter passes the typed name to the search window through its static search field before
        // opening it. Other keys do nothing.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Janela_Procura_Cliente_Visualizar.search = razao_destinatario_vis.getText();
            Janela_Procura_Cliente_Visualizar cliente = new Janela_Procura_Cliente_Visualizar(this, true);
            cliente.setVisible(true);
        }
    }//GEN-LAST:event_razao_destinatario_visKeyPressed

    private void id_visFocusGained(FocusEvent evt) {//GEN-FIRST:event_id_visFocusGained
        
    }//GEN-LAST:event_id_visFocusGained

    private void id_visFocusLost(FocusEvent evt) {//GEN-FIRST:event_id_visFocusLost
        
    }//GEN-LAST:event_id_visFocusLost

    private void id_visKeyPressed(KeyEvent evt) {//GEN-FIRST:event_id_visKeyPressed
        
    }//GEN-LAST:event_id_visKeyPressed

    private void id_visKeyReleased(KeyEvent evt) {//GEN-FIRST:event_id_visKeyReleased
        
    }//GEN-LAST:event_id_visKeyReleased

    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // Enable is 0 unless Inf_Cheq found the cheque marked received. In that case the form
        // stays locked and the user is told why.
        if (Enable == 0) {
            // Unlocks the received box, client name, search button, cheque fields, cheque id,
            // Salvar and responsável. The address fields stay non-focusable and change only when
            // another client is loaded.
            jCheckBox1.setEnabled(true);
            razao_destinatario_vis.setEnabled(true);
            jButton6.setEnabled(true);
            banco_vis.setEnabled(true);
            numero_vis.setEnabled(true);
            valor_vis.setEnabled(true);
            vencimento_vis.setEnabled(true);
            id_vis.setEnabled(true);
            jButton3.setEnabled(true);
            responsavel_destinatario_vis.setEnabled(true);
        }else{
            JOptionPane.showMessageDialog(null,"Este Cheque já foi Recebido e não pode mais ser Alterado!");
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Fires when the user closes the frame from its title bar, before DISPOSE_ON_CLOSE
        // disposes it. Unlike Cancelar, it leaves Search_cheq as it is.
        Enable = 0;
    }//GEN-LAST:event_formWindowClosing

    /**
     * Decomposes accented letters into a base letter plus a combining mark (NFD), then deletes
     * every non-ASCII character, so "São" becomes "Sao" and "Conceição" becomes "Conceicao".
     * Characters with no ASCII base are dropped entirely, and null is returned unchanged.
     */
    public static String removeAccents(String str) {
        if( str != null ) {
            str = Normalizer.normalize(str, Normalizer.Form.NFD);
            str = str.replaceAll("[^\\p{ASCII}]", "");
        }
        return str;
    }
    
    /**
     * Loads one cheque and its client through an inner join on CHEQ_COD_CLIENTE = CLIENTE_ID,
     * filtered by Search_cheq, and fills every field. A cheque with no matching client row yields
     * no row, so the form keeps its defaults.
     */
    private void Inf_Cheq() {
        try {
            Class.forName(driverName);
            // Opens its own connection in try-with-resources. The local conn and stmt shadow the
            // fields, so the connection used by formWindowActivated is untouched, and this one
            // closes when the block ends, even on error.
            try (Connection conn = DriverManager.getConnection(databaseURL, user, password);
                    PreparedStatement stmt = conn.prepareStatement("SELECT * FROM CHEQUES INNER JOIN CLIENTES ON CHEQUES.CHEQ_COD_CLIENTE = CLIENTES.CLIENTE_ID WHERE CHEQUES.CHEQ_ID=?")) {
                // Search_cheq is bound as a string parameter. When it is null, the comparison
                // matches no row and the form keeps its defaults.
                stmt.setString(1, Search_cheq);
                try (ResultSet rs = stmt.executeQuery()) {
                    // Only the first row is used; the id filter is expected to select at most one
                    // cheque.
                    if (rs.next()) {
                        String id = rs.getString("CLIENTE_ID");
                        String nome = rs.getString("CLIENTE_NOME");
                        String cpf = rs.getString("CLIENTE_CPF_CNPJ");
                        String ende = rs.getString("CLIENTE_LOGRADOURO");
                        String num = rs.getString("CLIENTE_NUMERO");
                        String bairro = rs.getString("CLIENTE_BAIRRO");
                        String comple = rs.getString("CLIENTE_COMPLEMENTO");
                        String cidade = rs.getString("CLIENTE_CIDADE");
                        String estado = rs.getString("CLIENTE_UF");
                        String cep = rs.getString("CLIENTE_CEP");
                        String fone = rs.getString("CLIENTE_FONE");
                        String pais = rs.getString("CLIENTE_PAIS");
                        String cod_pais = rs.getString("CLIENTE_COD_PAIS");
                        String banco = rs.getString("CHEQ_BANCO");
                        String numero_cheq = rs.getString("CHEQ_NUMERO");
                        // getDouble and getInt return 0 for SQL NULL, so a missing value shows as
                        // zero and a missing received flag counts as not received.
                        Double valor = rs.getDouble("CHEQ_VALOR");
                        // getDate returns a java.sql.Date, which is a java.util.Date and so can be
                        // passed straight to the date picker.
                        Date vencimento = rs.getDate("CHEQ_VENCIMENTO");
                        Integer recebido = rs.getInt("CHEQ_RECEBIDO");
                        String id_cheq = rs.getString("CHEQ_ID");
                        String responsavel = rs.getString("CHEQ_RESPONSAVEL");

                        // Same country rule as formWindowActivated: a code other than "1058" shows
                        // the fixed foreign placeholders.
                        if (!cod_pais.equals("1058")) {
                            cidade_destinatario_vis.setText("EXTERIOR");
                            uf_destinatario_vis.setSelectedItem("EX");
                            cep_destinatario_vis.setText("00000000");
                        }else{
                            cep_destinatario_vis.setText(cep);
                            cidade_destinatario_vis.setText(removeAccents(cidade));
                            uf_destinatario_vis.setSelectedItem(estado);
                        }
                        id_destinatario_vis.setText(id);
                        // Responsável comes from the cheque row (CHEQ_RESPONSAVEL), not from the
                        // client.
                        responsavel_destinatario_vis.setText(responsavel);
                        cpf_destinatario_vis.setText(cpf);
                        fone_destinatario_vis.setText(fone);
                        razao_destinatario_vis.setText(removeAccents(nome));
                        logradouro_destinatario_vis.setText(removeAccents(ende));
                        numero_destinatario_vis.setText(num);
                        complemento_destinatario_vis.setText(removeAccents(comple));
                        bairro_destinatario_vis.setText(removeAccents(bairro));
                        pais_destinatario_vis.setText(pais);
                        banco_vis.setText(banco);
                        numero_vis.setText(numero_cheq);
                        // A fresh Class_Dinheiro_Document is installed before the text is set,
                        // replacing whatever the field held.
                        valor_vis.setDocument(new Class_Dinheiro_Document());
                        // The value is formatted to two decimals and reduced to digits. For
                        // example, 1234.5 becomes "1234.50" (or "1234,50") and then "123450",
                        // which is the text handed to the document.
                        valor_vis.setText(String.format("%.02f", valor).replaceAll("[^0-9]",""));
                        vencimento_vis.setDate(vencimento);
                        // A flag of 1 ticks the box and sets the shared lock so Editar refuses
                        // changes. Any other value leaves both the box and Enable unchanged.
                        if (recebido == 1) {
                            jCheckBox1.setSelected(true);
                            Enable = 1;
                        }
                        id_vis.setText(id_cheq);
                    }
                }
            }
        }catch (ClassNotFoundException | SQLException e) {
            // A driver or SQL failure appears as a dialog with the exception text, and the fields
            // keep whatever they already held.
            JOptionPane.showMessageDialog(null,e.toString());
        }
    }
    /**
     * Standalone entry point. It chooses the Windows look and feel when installed, otherwise keeps
     * the default, and logs any failure. It then builds and shows the frame on the event dispatch
     * thread. Started this way, Search_cheq is null, so no cheque is loaded.
     */
    public static void main(String args[]) {
        try {
            // Stops at the first installed look and feel named "Windows".
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Visualizar_Cheque.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Visualizar_Cheque.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Visualizar_Cheque.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Visualizar_Cheque.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new Visualizar_Cheque().setVisible(true);
            }
        });
    }
    /**
     * Loads Icon.png from this class's own package on the class path and uses it as the frame
     * icon.
     */
    public void setIcon(){
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("Icon.png")));
    }
    /**
     * Component fields created in initComponents; the handlers read and write them directly.
     */
    private JTextField bairro_destinatario_vis;
    private JTextField banco_vis;
    private JTextField cep_destinatario_vis;
    private JTextField cidade_destinatario_vis;
    private JTextField complemento_destinatario_vis;
    private JTextField cpf_destinatario_vis;
    private JTextField fone_destinatario_vis;
    private JTextField id_destinatario_vis;
    private JTextField id_vis;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton6;
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel43;
    private JLabel jLabel45;
    private JLabel jLabel46;
    private JLabel jLabel51;
    private JLabel jLabel53;
    private JLabel jLabel54;
    private JLabel jLabel55;
    private JLabel jLabel86;
    private JPanel jPanel1;
    private JPanel jPanel13;
    private JPanel jPanel6;
    private JSeparator jSeparator1;
    private JSlider jSlider1;
    private JToolBar jToolBar3;
    private JTextField logradouro_destinatario_vis;
    private JTextField numero_destinatario_vis;
    private JTextField numero_vis;
    private JTextField pais_destinatario_vis;
    private JTextField razao_destinatario_vis;
    private JTextField responsavel_destinatario_vis;
    private JComboBox uf_destinatario_vis;
    private JTextField valor_vis;
    private JDateChooser vencimento_vis;
}
