package Main;

import ObreFen.Class_ObreFen;
import TorneNor.Class_Atualiza_Banco_de_Dados;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import GarroRia.Class_Verifica_Diario;
import GarroRia.Janela_GarroRia;
import RenviTec.Class_Conexao_Banco_de_Dados;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import mail.MailTest;
import sped.Class_EFD_ICMS_IPI;

//JANELA PRINCIPAL DO SISTEMA: UM MENU POR AREA, UM ITEM POR TAREFA
public class Menu_Principal extends JFrame {

    //NOME (ALIAS) DO CERTIFICADO DIGITAL SELECIONADO
    public static String CERTIFICADO_DIGITAL;

    public Menu_Principal() {
        super("IBRSOFT CDV");
        JMenuBar barra = new JMenuBar();
        barra.add(Menu_Utilitarios());
        barra.add(Menu_Fiscal());
        barra.add(Menu_Contador());
        setJMenuBar(barra);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(900, 600);
        setLocationRelativeTo(null);
    }

    private JMenu Menu_Utilitarios() {
        JMenu menu = new JMenu("Utilitários");
        Item(menu, "Atualizar Banco de Dados", () -> new Class_Atualiza_Banco_de_Dados().AtualizaBD());
        Item(menu, "Versão do Sistema", () -> JOptionPane.showMessageDialog(this, "IBRSOFT CDV - VERSÃO " + Class_ObreFen.Versao()));
        return menu;
    }

    private JMenu Menu_Fiscal() {
        JMenu menu = new JMenu("Fiscal");
        Item(menu, "SPED EFD ICMS/IPI", () -> {
            String[] v = Campos("SPED EFD ICMS/IPI", "Data inicial (dd/mm/aaaa)", "Data final (dd/mm/aaaa)", "Alíquota DIFAL (%)",
                    "Inventário (S/N)", "Data do inventário (dd/mm/aaaa)", "Registro C170 (S/N)", "Bloco K (S/N)");
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            try {
                if (v != null && Class_EFD_ICMS_IPI.Sped(df.parse(v[0]), df.parse(v[1]), Double.valueOf(v[2].replace(",", ".")), v[3].equalsIgnoreCase("S"),
                        v[4].isEmpty() ? null : df.parse(v[4]), v[5].equalsIgnoreCase("S"), v[6].equalsIgnoreCase("S"))) {
                    JOptionPane.showMessageDialog(this, "ARQUIVO " + new File("EFD-ICMS-IPI.txt").getAbsolutePath() + " GERADO COM SUCESSO!");
                }
            } catch (ParseException | NumberFormatException e) {
                JOptionPane.showMessageDialog(this, "DADOS INVÁLIDOS: " + e.getMessage());
            }
        });
        return menu;
    }

    private JMenu Menu_Contador() {
        JMenu menu = new JMenu("Contador");
        Item(menu, "Enviar Notas ao Contador", () -> {
            String[] v = Campos("Enviar Notas ao Contador", "Data inicial (dd/mm/aaaa)", "Data final (dd/mm/aaaa)");
            try {
                if (v != null) {
                    Janela_GarroRia.DATA_INICIAL = new SimpleDateFormat("dd/MM/yyyy").parse(v[0]);
                    Janela_GarroRia.DATA_FINAL = new SimpleDateFormat("dd/MM/yyyy").parse(v[1]);
                    new Janela_GarroRia(this, true).setVisible(true);
                }
            } catch (ParseException e) {
                JOptionPane.showMessageDialog(this, "DATA INVÁLIDA: " + e.getMessage());
            }
        });
        Item(menu, "Verificar Notas do Dia", () -> new Class_Verifica_Diario().Verifica_Notas_Diario());
        Item(menu, "Testar E-mail", () -> {
            try (Connection conn = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, "sysdba", "masterkey");
                    ResultSet rs = conn.createStatement().executeQuery("SELECT * FROM MAIL")) {
                if (rs.next() && MailTest.EnviaMail(rs.getString("EMAIL"), rs.getString("SENHA"), rs.getString("SMTP"), rs.getInt("PORTA"),
                        "SIM".equals(rs.getString("SSL")), "SIM".equals(rs.getString("TLS")))) {
                    JOptionPane.showMessageDialog(this, "E-MAIL DE TESTE ENVIADO COM SUCESSO!");
                } else {
                    JOptionPane.showMessageDialog(this, "FALHA AO ENVIAR O E-MAIL DE TESTE! VERIFIQUE AS CONFIGURAÇÕES DE E-MAIL.");
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(this, e.toString());
            }
        });
        return menu;
    }

    private static void Item(JMenu menu, String nome, Runnable acao) {
        JMenuItem item = new JMenuItem(nome);
        item.addActionListener(e -> acao.run());
        menu.add(item);
    }

    //PEDE OS CAMPOS DA TAREFA NUMA JANELA; null SE O USUARIO CANCELAR
    public static String[] Campos(String titulo, String... rotulos) {
        JPanel painel = new JPanel(new GridLayout(rotulos.length, 2, 5, 5));
        JTextField[] campos = new JTextField[rotulos.length];
        for (int i = 0; i < rotulos.length; i++) {
            campos[i] = new JTextField(20);
            painel.add(new JLabel(rotulos[i]));
            painel.add(campos[i]);
        }
        if (JOptionPane.showConfirmDialog(null, painel, titulo, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return null;
        }
        String[] valores = new String[rotulos.length];
        for (int i = 0; i < rotulos.length; i++) {
            valores[i] = campos[i].getText().trim();
        }
        return valores;
    }

    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Menu_Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> new Menu_Principal().setVisible(true));
    }

}
