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
import Caixa.Class_Depositos_Caixa;
import Caixa.Class_Fluxo_Caixa;
import Caixa.Class_Saques_Caixa;
import Financeiro.Class_Estorno_Contas_Pagas;
import Financeiro.Class_Estorno_Contas_Recebidas;
import Financeiro.Class_Nova_Conta;
import Financeiro.Class_Pagamento_Multiplo;
import Financeiro.Class_Procurar_Cliente;
import Financeiro.Class_Recebimento_Multiplo;
import Relatorios.Class_Relatorio_Geral_Contas_Pagas;
import Relatorios.Class_Relatorio_Geral_Contas_Recebidas;
import Relatorios.Class_Relatorio_Geral_CybeNor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

//JANELA PRINCIPAL DO SISTEMA: UM MENU POR AREA, UM ITEM POR TAREFA
public class Menu_Principal extends JFrame {

    //NOME (ALIAS) DO CERTIFICADO DIGITAL SELECIONADO
    public static String CERTIFICADO_DIGITAL;

    public Menu_Principal() {
        super("IBRSOFT CDV");
        JMenuBar barra = new JMenuBar();
        barra.add(Menu_Utilitarios());
        barra.add(Menu_Financeiro());
        barra.add(Menu_Caixa());
        barra.add(Menu_Relatorios());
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

    private JMenu Menu_Financeiro() {
        JMenu menu = new JMenu("Financeiro");
        //LISTA AS LINHAS ACHADAS POR Class_Procurar_Cliente; DEVOLVE A PRIMEIRA COLUNA DA ESCOLHIDA (null SE CANCELAR)
        BiFunction<ResultSet, String[], String> escolher = (rs, colunas) -> {
            List<String> linhas = new ArrayList<>();
            try {
                while (rs.next()) {
                    StringBuilder linha = new StringBuilder();
                    for (String coluna : colunas) {
                        linha.append(linha.length() == 0 ? "" : " - ").append(rs.getString(coluna));
                    }
                    linhas.add(linha.toString());
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(this, e.toString());
            }
            if (linhas.isEmpty()) {
                JOptionPane.showMessageDialog(this, "NENHUM REGISTRO ENCONTRADO!");
                return null;
            }
            Object escolha = JOptionPane.showInputDialog(this, "ESCOLHA:", "PROCURAR", JOptionPane.QUESTION_MESSAGE, null, linhas.toArray(), linhas.get(0));
            return escolha == null ? null : escolha.toString().split(" - ")[0];
        };
        String[] cliente = {"CLIENTE_ID", "CLIENTE_NOME"};
        Item(menu, "Nova Conta a Receber", () -> {
            String[] n = Campos("Nova Conta a Receber", "Nome do Cliente");
            String id = n == null ? null : escolher.apply(new Class_Procurar_Cliente().procuraClienteReceber(n[0]), cliente);
            String[] v = id == null ? null : Campos("Nova Conta a Receber", "Nº da Dívida", "Parcela", "Valor (0.00)", "Data da Dívida (aaaa-mm-dd)",
                    "Vencimento (aaaa-mm-dd)", "Motivo", "Descrição", "Nº da NF-e", "Chave da NF-e");
            if (v != null) {
                new Class_Nova_Conta().Insere_Receber(v[1], id, v[3], v[2], Integer.valueOf(v[0]), v[4], v[5], v[6], v[8], v[7]);
            }
        });
        Item(menu, "Nova Conta a Pagar", () -> {
            String[] n = Campos("Nova Conta a Pagar", "Nome do Cliente");
            String id = n == null ? null : escolher.apply(new Class_Procurar_Cliente().procuraClienteReceber(n[0]), cliente);
            String[] v = id == null ? null : Campos("Nova Conta a Pagar", "Nº da Dívida", "Parcela", "Valor (0.00)", "Data da Dívida (aaaa-mm-dd)",
                    "Vencimento (aaaa-mm-dd)", "Motivo", "Descrição");
            if (v != null) {
                new Class_Nova_Conta().Insere_Pagar(v[1], id, v[3], v[2], Integer.valueOf(v[0]), v[4], v[5], v[6]);
            }
        });
        Item(menu, "Editar Conta a Receber", () -> {
            String[] v = Campos("Editar Conta a Receber", "ID da Parcela", "Valor (0.00)", "Vencimento (aaaa-mm-dd)", "Motivo", "Descrição");
            if (v != null) {
                new Class_Nova_Conta().Atualiza_Receber(v[2], v[1], Integer.valueOf(v[0]), v[3], v[4]);
            }
        });
        Item(menu, "Editar Conta a Pagar", () -> {
            String[] n = Campos("Editar Conta a Pagar", "Nome do Cliente", "ou Nome Fantasia");
            Class_Procurar_Cliente procura = new Class_Procurar_Cliente();
            String id = n == null ? null : escolher.apply(n[0].isEmpty() ? procura.procuraFantasiaPagar(n[1]) : procura.procuraClientePagar(n[0]),
                    new String[]{"ID", "CLIENTE_NOME", "VALOR", "DATA_VENCIMENTO", "MOTIVO"});
            String[] v = id == null ? null : Campos("Editar Conta a Pagar", "Valor (0.00)", "Vencimento (aaaa-mm-dd)", "Motivo", "Descrição");
            if (v != null) {
                new Class_Nova_Conta().Atualiza_Pagar(v[1], v[0], Integer.valueOf(id), v[2], v[3]);
            }
        });
        Item(menu, "Receber Várias Parcelas", () -> {
            String[] v = Campos("Receber Várias Parcelas", "Parcelas (ID;ID;)", "Dívidas (Nº;Nº;)");
            if (v != null) {
                Class_Recebimento_Multiplo.Codigos_Parcelas = v[0];
                Class_Recebimento_Multiplo.Codigos_Dividas = v[1];
                new Class_Recebimento_Multiplo().Recebe_Multiplas_Dividas();
            }
        });
        Item(menu, "Pagar Várias Parcelas", () -> {
            String[] v = Campos("Pagar Várias Parcelas", "Parcelas (ID;ID;)", "Dívidas (Nº;Nº;)");
            if (v != null) {
                Class_Pagamento_Multiplo.Codigos_Parcelas = v[0];
                Class_Pagamento_Multiplo.Codigos_Dividas = v[1];
                new Class_Pagamento_Multiplo().Paga_Multiplas_Dividas();
            }
        });
        String[] estorno = {"ID da Parcela", "Nº da Dívida", "ID do Cliente", "Valor Pago (0.00)", "Forma de Pagamento", "Descrição", "Motivo do Estorno"};
        Item(menu, "Estornar Conta Recebida", () -> {
            String[] v = Campos("Estornar Conta Recebida", estorno);
            if (v != null) {
                Class_Estorno_Contas_Recebidas e = new Class_Estorno_Contas_Recebidas();
                e.EstornaDivida(v[0], v[3]);
                e.ExcluiHistorico(v[0]);
                e.InsereEstorno(v[1], v[0], v[2], LocalDate.now().toString(), v[3], v[5], v[6], v[4]);
            }
        });
        Item(menu, "Estornar Conta Paga", () -> {
            String[] v = Campos("Estornar Conta Paga", estorno);
            if (v != null) {
                Class_Estorno_Contas_Pagas e = new Class_Estorno_Contas_Pagas();
                e.EstornaDivida(v[0], v[3]);
                e.ExcluiHistorico(v[0]);
                e.InsereEstorno(v[1], v[0], v[2], LocalDate.now().toString(), v[3], v[5], v[6], v[4]);
            }
        });
        return menu;
    }

    private JMenu Menu_Caixa() {
        JMenu menu = new JMenu("Caixa");
        Item(menu, "Abrir Caixa do Dia", () -> {
            if (new Class_Fluxo_Caixa().Verifica_Situacao_Caixa()) {
                JOptionPane.showMessageDialog(this, "CAIXA DO DIA ABERTO!");
            }
        });
        Item(menu, "Depósito", () -> {
            String[] v = Campos("Depósito no Caixa", "Valor (0.00)", "Motivo");
            if (v != null && new Class_Depositos_Caixa().Deposito_Caixa(Double.valueOf(v[0]), v[1])) {
                JOptionPane.showMessageDialog(this, "DEPÓSITO REALIZADO COM SUCESSO!");
            }
        });
        Item(menu, "Saque", () -> {
            String[] v = Campos("Saque do Caixa", "Valor (0.00)", "Motivo");
            if (v != null && new Class_Saques_Caixa().Saque_Caixa(Double.valueOf(v[0]), v[1])) {
                JOptionPane.showMessageDialog(this, "SAQUE REALIZADO COM SUCESSO!");
            }
        });
        return menu;
    }

    private JMenu Menu_Relatorios() {
        JMenu menu = new JMenu("Relatórios");
        String dia = "Data (aaaa-mm-dd)", inicio = "Data Inicial (aaaa-mm-dd)", fim = "Data Final (aaaa-mm-dd)", forma = "Forma de Pagamento (TODOS, DINHEIRO...)";
        Item(menu, "Contas Pagas - Geral", () -> new Class_Relatorio_Geral_Contas_Pagas().RelatorioGeral());
        Item(menu, "Contas Pagas - Diário", () -> {
            String[] v = Campos("Contas Pagas - Diário", dia);
            if (v != null) {
                new Class_Relatorio_Geral_Contas_Pagas().RelatorioDiario(v[0]);
            }
        });
        Item(menu, "Contas Pagas - Período", () -> {
            String[] v = Campos("Contas Pagas - Período", inicio, fim);
            if (v != null) {
                new Class_Relatorio_Geral_Contas_Pagas().RelatorioPeriodo(v[0], v[1]);
            }
        });
        Item(menu, "Contas Recebidas - Geral", () -> {
            String[] v = Campos("Contas Recebidas - Geral", forma);
            if (v != null) {
                new Class_Relatorio_Geral_Contas_Recebidas().RelatorioGeral(v[0].toUpperCase());
            }
        });
        Item(menu, "Contas Recebidas - Diário", () -> {
            String[] v = Campos("Contas Recebidas - Diário", dia, forma);
            if (v != null) {
                new Class_Relatorio_Geral_Contas_Recebidas().RelatorioDiario(v[0], v[1].toUpperCase());
            }
        });
        Item(menu, "Contas Recebidas - Período", () -> {
            String[] v = Campos("Contas Recebidas - Período", inicio, fim, forma);
            if (v != null) {
                new Class_Relatorio_Geral_Contas_Recebidas().RelatorioPeriodo(v[0], v[1], v[2].toUpperCase());
            }
        });
        Item(menu, "Vendas Cupom - Geral", () -> new Class_Relatorio_Geral_CybeNor().RelatorioGeral());
        Item(menu, "Vendas Cupom - Diário", () -> {
            String[] v = Campos("Vendas Cupom - Diário", dia);
            if (v != null) {
                new Class_Relatorio_Geral_CybeNor().RelatorioDiario(v[0]);
            }
        });
        Item(menu, "Vendas Cupom - Período", () -> {
            String[] v = Campos("Vendas Cupom - Período", inicio, fim);
            if (v != null) {
                new Class_Relatorio_Geral_CybeNor().RelatorioPeriodo(v[0], v[1]);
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
