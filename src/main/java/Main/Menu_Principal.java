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
import AlleDex.Class_Imprime_Etiqueta_Gid;
import CyveLor.Class_Pesquisar_Estoque_Gid;
import DorreTor.Class_Cancelar_Venda_Gid;
import ElvaZa.Class_Listar_Grupos_Gid;
import Estoque.Array_Armazena_Produtos;
import FenveLor.Class_Cadastrar_Nota_Entrada_Gid;
import GaldaRex.Class_Confirmar_Venda_Contingencia_Gid;
import LorriTo.Class_Cancelar_Compra_Gid;
import PrilaRix.Class_Validar_Estoque_Gid;
import PrileRen.Class_Incluir_Reserva_Estoque_Gid;
import SybeNor.Class_Consultar_Estoque_Gid;
import VallaRex.Class_Confirmar_Venda_Gid;
import VeldaDor.Class_Listar_Pecas_Gid;
import WeldeTra.Class_Cancelar_Reserva_Estoque_Gid;
import vendas.Class_Armazena_Reserva_Estoque;

//JANELA PRINCIPAL DO SISTEMA: UM MENU POR AREA, UM ITEM POR TAREFA
public class Menu_Principal extends JFrame {

    //NOME (ALIAS) DO CERTIFICADO DIGITAL SELECIONADO
    public static String CERTIFICADO_DIGITAL;

    public Menu_Principal() {
        super("IBRSOFT CDV");
        JMenuBar barra = new JMenuBar();
        barra.add(Menu_Utilitarios());
        barra.add(Menu_Certificado());
        barra.add(Menu_GID());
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

    private JMenu Menu_GID() {
        JMenu menu = new JMenu("GID");
        Item(menu, "Pesquisar Estoque", () -> {
            String[] v = Campos("Pesquisar Estoque", "Nome da Peça", "Marca", "Modelo", "Ano", "Placa", "Código da Nota", "Chassi");
            String ultimo = "0";
            while (v != null) {
                Class_Pesquisar_Estoque_Gid.produtos = new Array_Armazena_Produtos();
                new Class_Pesquisar_Estoque_Gid().Pesquisar_Estoque_Gid(v[0], v[1], v[2], v[3], v[4], v[5], v[6], ultimo);
                Array_Armazena_Produtos p = Class_Pesquisar_Estoque_Gid.produtos;
                StringBuilder lista = new StringBuilder();
                for (int i = 0; i < p.GetCodigo().size(); i++) {
                    lista.append(p.GetCodigo().get(i)).append(" - ").append(p.GetNome().get(i)).append(" - ").append(p.GetMarca().get(i))
                            .append(" ").append(p.GetModelo().get(i)).append(" ").append(p.GetAno().get(i)).append(" (SITUAÇÃO ").append(p.GetSituacao_Peca().get(i)).append(")\n");
                }
                if (p.GetCodigo().isEmpty() || JOptionPane.showConfirmDialog(this, lista + "\nPRÓXIMA PÁGINA?", "Estoque GID", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                    JOptionPane.showMessageDialog(this, p.GetCodigo().isEmpty() ? "NENHUMA PEÇA ENCONTRADA!" : lista.toString());
                    v = null;
                } else {
                    ultimo = p.GetCodigo().get(p.GetCodigo().size() - 1);
                }
            }
        });
        Item(menu, "Consultar Peça", () -> {
            String[] v = Campos("Consultar Peça", "Código da Peça");
            if (v != null) {
                Class_Consultar_Estoque_Gid.array_armazena_produtos = new Array_Armazena_Produtos();
                new Class_Consultar_Estoque_Gid().Consultar_Estoque_Gid(v[0]);
                Array_Armazena_Produtos p = Class_Consultar_Estoque_Gid.array_armazena_produtos;
                if (!p.GetCodigo().isEmpty()) {
                    JOptionPane.showMessageDialog(this, p.GetCodigo().get(0) + " - " + p.GetNome().get(0) + " - " + p.GetMarca().get(0) + " "
                            + p.GetModelo().get(0) + " " + p.GetAno().get(0) + " (SITUAÇÃO " + p.GetSituacao_Peca().get(0) + ")");
                }
            }
        });
        Item(menu, "Listar Grupos e Subgrupos", () -> new Class_Listar_Grupos_Gid().Listar_Grupos_SubGrupos());
        Item(menu, "Listar Peças", () -> Status_GID(new Class_Listar_Pecas_Gid().Listar_Pecas(), "LISTA DE PEÇAS RECEBIDA"));
        Item(menu, "Reservar Estoque", () -> {
            String[] v = Campos("Reservar Estoque", "Chave de Acesso da NF-e", "Código do Operador", "Códigos das Peças (separados por vírgula)");
            if (v != null) {
                Class_Armazena_Reserva_Estoque reserva = new Class_Armazena_Reserva_Estoque();
                for (String codigo : v[2].split(",")) {
                    reserva.Armazena_Reserva_Estoque(v[0], codigo.trim(), v[1]);
                }
                Status_GID(new Class_Incluir_Reserva_Estoque_Gid().Incluir_Reserva_Estoque_Gid(v[0], v[1]), Class_Incluir_Reserva_Estoque_Gid.msgn);
            }
        });
        Item(menu, "Validar Estoque", () -> {
            String[] v = Campos("Validar Estoque", "Chave de Acesso da NF-e", "Código do Operador");
            if (v != null) {
                new Class_Validar_Estoque_Gid().Consultar_Estoque_Gid(v[0], v[1]);
            }
        });
        Item(menu, "Cancelar Reserva", () -> {
            String[] v = Campos("Cancelar Reserva", "Chave de Acesso da NF-e");
            if (v != null) {
                Status_GID(new Class_Cancelar_Reserva_Estoque_Gid().Cancelar_Reserva_Estoque_Gid(v[0]), Class_Cancelar_Reserva_Estoque_Gid.msgn);
            }
        });
        Item(menu, "Confirmar Venda", () -> {
            String[] v = Campos("Confirmar Venda", "Chave de Acesso da NF-e", "Protocolo", "Data de Emissão", "Código do Operador", "Valor da Nota");
            if (v != null) {
                Status_GID(new Class_Confirmar_Venda_Gid().Confirmar_Venda_Gid(v[0], v[1], v[2], v[3], v[4]), Class_Confirmar_Venda_Gid.msgn);
            }
        });
        Item(menu, "Confirmar Venda em Contingência", () -> {
            String[] v = Campos("Confirmar Venda em Contingência", "Chave de Acesso da NF-e", "Protocolo", "Data de Emissão", "Valor da Nota");
            if (v != null) {
                Status_GID(new Class_Confirmar_Venda_Contingencia_Gid().Confirmar_Venda_Contingencia_Gid(v[0], v[1], v[2], v[3]), Class_Confirmar_Venda_Contingencia_Gid.msgn);
            }
        });
        Item(menu, "Cancelar Venda", () -> {
            String[] v = Campos("Cancelar Venda", "Chave de Acesso da NF-e", "Protocolo de Cancelamento", "Chave do Estorno (se houver)", "Protocolo do Estorno");
            if (v != null) {
                Status_GID(new Class_Cancelar_Venda_Gid().Cancelar_Venda_Gid(v[0], v[1], v[2].isEmpty() ? null : v[2], v[3]), Class_Cancelar_Venda_Gid.msgn);
            }
        });
        Item(menu, "Cadastrar Nota de Entrada", () -> {
            String[] v = Campos("Cadastrar Nota de Entrada", "Chave de Acesso da NF-e", "Protocolo", "Data de Emissão", "Código do Operador");
            if (v != null) {
                Status_GID(new Class_Cadastrar_Nota_Entrada_Gid().Cadastra_Nota_Entrada_Gid(v[0], v[1], v[2], v[3]), Class_Cadastrar_Nota_Entrada_Gid.msgn);
            }
        });
        Item(menu, "Cancelar Nota de Entrada", () -> {
            String[] v = Campos("Cancelar Nota de Entrada", "Chave de Acesso da NF-e", "Protocolo de Cancelamento", "Chave do Estorno (se houver)", "Protocolo do Estorno");
            if (v != null) {
                Status_GID(new Class_Cancelar_Compra_Gid().Cancelar_Compra_Gid(v[0], v[1], v[2].isEmpty() ? null : v[2], v[3]), Class_Cancelar_Compra_Gid.msgn);
            }
        });
        Item(menu, "Imprimir Etiquetas", () -> Status_GID(new Class_Imprime_Etiqueta_Gid().Imprimir_Etiqueta_Gid(), Class_Imprime_Etiqueta_Gid.msgn));
        return menu;
    }

    private void Status_GID(boolean sucesso, String mensagem) {
        if (sucesso) {
            JOptionPane.showMessageDialog(this, "GID: " + mensagem);
        }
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
