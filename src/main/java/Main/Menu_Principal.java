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
import CybeNor.Menu_Vendas_Cupom;
import ECF.Class_Armazena_Reducao_Z;
import ECF.Class_Funcoes_ECF_Venda;

//JANELA PRINCIPAL DO SISTEMA: UM MENU POR AREA, UM ITEM POR TAREFA
public class Menu_Principal extends JFrame {

    //NOME (ALIAS) DO CERTIFICADO DIGITAL SELECIONADO
    public static String CERTIFICADO_DIGITAL;

    public Menu_Principal() {
        super("IBRSOFT CDV");
        JMenuBar barra = new JMenuBar();
        barra.add(Menu_Utilitarios());
        barra.add(Menu_ECF());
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

    private JMenu Menu_ECF() {
        //BEMATECH (2): A UNICA MARCA DE ECF DO SISTEMA
        Class_Funcoes_ECF_Venda.Marca_ECF = 2;
        Class_Funcoes_ECF_Venda ecf = new Class_Funcoes_ECF_Venda();
        JMenu menu = new JMenu("Vendas");
        Item(menu, "Venda Cupom Fiscal", () -> new Menu_Vendas_Cupom().setVisible(true));
        JMenu operacoes = new JMenu("ECF");
        menu.add(operacoes);
        Item(operacoes, "Cancelar Cupom Fiscal", () -> ecf.Cancelar_Cupom_Fiscal());
        Item(operacoes, "Suprimento de Caixa", () -> {
            String[] v = Campos("Suprimento de Caixa", "Valor R$:");
            if (v != null) ecf.Suprimento_Caixa(v[0]);
        });
        Item(operacoes, "Sangria de Caixa", () -> {
            String[] v = Campos("Sangria de Caixa", "Valor R$:");
            if (v != null) ecf.Sangria_Caixa(v[0]);
        });
        Item(operacoes, "Leitura da Memória Fiscal por Data", () -> {
            String[] v = Campos("Leitura da Memória Fiscal por Data", "Data Inicial (ddmmaa):", "Data Final (ddmmaa):", "Completa (S/N):");
            if (v != null && v[2].equalsIgnoreCase("S")) ecf.Leitura_Memoria_Fiscal_Completa_Data(v[0], v[1]);
            else if (v != null) ecf.Leitura_Memoria_Fiscal_Simplificada_Data(v[0], v[1]);
        });
        Item(operacoes, "Leitura da Memória Fiscal por Redução", () -> {
            String[] v = Campos("Leitura da Memória Fiscal por Redução", "Redução Inicial:", "Redução Final:", "Completa (S/N):");
            if (v != null && v[2].equalsIgnoreCase("S")) ecf.Leitura_Memoria_Fiscal_Completa_COO(v[0], v[1]);
            else if (v != null) ecf.Leitura_Memoria_Fiscal_Simplificada_COO(v[0], v[1]);
        });
        Item(operacoes, "Arquivo da Memória Fiscal (MF)", () -> {
            String[] v = Campos("Arquivo MF", "Arquivo Binário:", "Arquivo Texto:", "Leitura:", "Tipo (D = Data, C = Redução):", "Inicial:", "Final:");
            if (v != null) ecf.Arquivo_MF(v[0], v[1], v[2], v[3], v[4], v[5]);
        });
        Item(operacoes, "Arquivo da Fita Detalhe (MFD)", () -> {
            String[] v = Campos("Arquivo MFD", "Arquivo Binário:", "Arquivo Texto:", "Tipo (D = Data, C = COO):", "Inicial:", "Final:");
            if (v != null) ecf.Arquivo_MFD(v[0], v[1], v[3], v[4], v[2]);
        });
        Item(operacoes, "Gerar Chaves (EAD)", () -> {
            ecf.Gerar_Chaves();
            JOptionPane.showMessageDialog(this, "CHAVES GERADAS E SALVAS!");
        });
        Item(operacoes, "Abrir Gaveta", () -> ecf.Abrir_Gaveta_Automacao());
        Item(operacoes, "Arquivo Nota Fiscal Gaúcha", () -> {
            String[] v = Campos("Nota Fiscal Gaúcha", "Data Inicial (ddmmaaaa):", "Data Final (ddmmaaaa):");
            if (v != null) ecf.Nota_Fiscal_Gaucha(v[0], v[1]);
        });
        Item(operacoes, "Armazenar Redução Z", () -> new Class_Armazena_Reducao_Z().Armazena_Reducao_Z());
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
