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
import Compras.Menu_Compras;
import java.util.ArrayList;
import java.util.List;
import nfe.Class_Get_NCM;
import vendas.Class_Fixa_Impostos_Venda;
import vendas.Menu_Vendas;

//JANELA PRINCIPAL DO SISTEMA: UM MENU POR AREA, UM ITEM POR TAREFA
public class Menu_Principal extends JFrame {

    //NOME (ALIAS) DO CERTIFICADO DIGITAL SELECIONADO
    public static String CERTIFICADO_DIGITAL;

    public Menu_Principal() {
        super("IBRSOFT CDV");
        JMenuBar barra = new JMenuBar();
        barra.add(Menu_Utilitarios());
        barra.add(Menu_NFe());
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

    private JMenu Menu_NFe() {
        JMenu menu = new JMenu("NF-e");
        Item(menu, "NF-e / NFC-e de Venda", () -> {
            String[] v = Campos("NF-e / NFC-e de Venda", "Modelo (55 = NF-e, 65 = NFC-e)", "Código do Cliente (NFC-e: pode ficar vazio)",
                    "Natureza da Operação", "Forma de Pagamento (01 = Dinheiro)", "Venda de Sucata (S/N)");
            if (v == null) {
                return;
            }
            Menu_Vendas tela = new Menu_Vendas();
            List<Menu_Vendas.InfProdutos> itens = new ArrayList<>();
            for (String[] p; (p = Campos("Produto " + (itens.size() + 1) + " (Cancelar encerra a lista)", Menu_Vendas.CAMPOS_PRODUTO)) != null; ) {
                itens.add(tela.Produto(new Menu_Vendas.InfProdutos(), p));
            }
            String chave = tela.Emitir(!v[0].equals("65"), v[1], v[2], v[3], v[4].equalsIgnoreCase("S"), itens);
            if (chave != null) {
                JOptionPane.showMessageDialog(this, "NOTA GERADA!\nCHAVE DE ACESSO: " + chave + "\nXML: " + chave + "-nfe.xml");
            }
        });
        Item(menu, "NF-e de Compra / Entrada", () -> {
            String[] v = Campos("NF-e de Compra / Entrada", "Código do Fornecedor (Clientes)", "Natureza da Operação", "Forma de Pagamento (90 = Sem Pagamento)");
            if (v == null) {
                return;
            }
            Menu_Compras tela = new Menu_Compras();
            List<Menu_Compras.InfProdutos> itens = new ArrayList<>();
            for (String[] p; (p = Campos("Produto " + (itens.size() + 1) + " (Cancelar encerra a lista)", Menu_Vendas.CAMPOS_PRODUTO)) != null; ) {
                itens.add(tela.Produto(p));
            }
            String chave = tela.Emitir(v[0], v[1], v[2], itens);
            if (chave != null) {
                JOptionPane.showMessageDialog(this, "NOTA GERADA!\nCHAVE DE ACESSO: " + chave + "\nXML: " + chave + "-nfe.xml");
            }
        });
        Item(menu, "Buscar NCM", () -> {
            String[] v = Campos("Buscar NCM", "Descrição do Produto");
            if (v != null) {
                String ncm = new Class_Get_NCM().Pega_NCM(v[0]);
                JOptionPane.showMessageDialog(this, ncm.isEmpty() ? "NCM NÃO ENCONTRADO!" : "NCM: " + ncm);
            }
        });
        Item(menu, "Impostos Fixos de Venda", () -> {
            String[] v = Campos("Impostos Fixos de Venda", "CST", "CFOP", "CST PIS", "Valor PIS", "CST COFINS", "Valor COFINS");
            if (v != null) {
                new Class_Fixa_Impostos_Venda().UPDATE_TABLE(v[0], v[1], v[2], Menu_Vendas.Num(v[3]), v[4], Menu_Vendas.Num(v[5]));
                JOptionPane.showMessageDialog(this, "IMPOSTOS FIXOS DE VENDA GRAVADOS!");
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
