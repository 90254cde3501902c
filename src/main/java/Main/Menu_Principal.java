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
import DrateVia.Class_Verifica_Validade_Certificado;
import mscapi.SunMSCAPI;

//JANELA PRINCIPAL DO SISTEMA: UM MENU POR AREA, UM ITEM POR TAREFA
public class Menu_Principal extends JFrame {

    //NOME (ALIAS) DO CERTIFICADO DIGITAL SELECIONADO
    public static String CERTIFICADO_DIGITAL;

    public Menu_Principal() {
        super("IBRSOFT CDV");
        JMenuBar barra = new JMenuBar();
        barra.add(Menu_Utilitarios());
        barra.add(Menu_Certificado());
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

    private JMenu Menu_Certificado() {
        JMenu menu = new JMenu("Certificado Digital");
        Item(menu, "Selecionar Certificado", () -> new Janela_Seleciona_Certificado(this, true).setVisible(true));
        Item(menu, "Verificar Validade", () -> new Class_Verifica_Validade_Certificado().Verifica_Validade());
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
        SunMSCAPI.Registrar();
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
