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
import Clientes.Class_Clientes;
import Clientes.Class_Procura_Clientes;
import Clientes.Class_Salva_Nova_Cidade;
import Clientes.Class_Verifica_Cliente_Cadastrado;
import Configuracoes.Class_Configura_Venda;
import Configuracoes.Class_Msgm_Apta_Reposicao;
import Configuracoes.Class_Opcoes_Impressao;
import LandeLin.Class_Busca_IBGE;
import RenviTec.Class_Conexao_Banco_de_Dados;
import SyleNix.Class_Empresa;
import Transportadora.Class_Transportadoras;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.function.UnaryOperator;
import Cheques.Visualizar_Cheque;
import CybeNor.Menu_Vendas_Cupom;
import ECF.Class_Armazena_Reducao_Z;
import ECF.Class_Funcoes_ECF_Venda;
import GarroRia.Class_Verifica_Diario;
import GarroRia.Janela_GarroRia;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import mail.MailTest;
import sped.Class_EFD_ICMS_IPI;
import Compras.Menu_Compras;
import java.util.ArrayList;
import java.util.List;
import nfe.Class_Get_NCM;
import vendas.Class_Fixa_Impostos_Venda;
import vendas.Menu_Vendas;
import nfe.Class_Gera_XML_Estorno;
import vendas.Class_Gera_DANFCE;

//JANELA PRINCIPAL DO SISTEMA: UM MENU POR AREA, UM ITEM POR TAREFA
public class Menu_Principal extends JFrame {

    //NOME (ALIAS) DO CERTIFICADO DIGITAL SELECIONADO
    public static String CERTIFICADO_DIGITAL;

    public Menu_Principal() {
        super("IBRSOFT CDV");
        JMenuBar barra = new JMenuBar();
        barra.add(Menu_Utilitarios());
        barra.add(Menu_Certificado());
        barra.add(Menu_Cadastros());
        barra.add(Menu_Cheques());
        barra.add(Menu_ECF());
        barra.add(Menu_Fiscal());
        barra.add(Menu_Contador());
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

    private JMenu Menu_Certificado() {
        JMenu menu = new JMenu("Certificado Digital");
        Item(menu, "Selecionar Certificado", () -> new Janela_Seleciona_Certificado(this, true).setVisible(true));
        Item(menu, "Verificar Validade", () -> new Class_Verifica_Validade_Certificado().Verifica_Validade());
        return menu;
    }

    private JMenu Menu_Cadastros() {
        JMenu menu = new JMenu("Cadastros");
        UnaryOperator<String> data = s -> s.isEmpty() ? null : s;
        String[] cliente = {"Nome", "Nome Fantasia", "CPF/CNPJ", "RG/IE", "E-mail", "Logradouro", "Número", "Bairro",
            "Complemento", "CEP", "Sexo", "Estado Civil", "Fone", "Celular", "Nascimento (AAAA-MM-DD)", "Observações",
            "Código da Transportadora"};
        String[] transportadora = {"Razão Social", "Nome Fantasia", "CPF/CNPJ", "Inscrição Estadual", "Cidade", "CEP", "UF",
            "Logradouro", "Bairro", "Número", "Complemento", "Fone", "E-mail"};
        Item(menu, "Dados da Empresa", () -> {
            String[] v = Campos("Dados da Empresa", "Razão Social", "Nome Fantasia", "Logradouro", "Cidade", "Número", "UF",
                    "CNPJ", "Fone", "Inscrição Estadual", "Bairro", "CEP", "Código IBGE da Cidade", "Complemento", "CRT");
            if (v == null) return;
            try (Connection c = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, "sysdba", "masterkey");
                    ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM SYLENIX")) {
                rs.next();
                if (rs.getInt(1) == 0) {
                    new Class_Empresa().inserir(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13]);
                } else {
                    new Class_Empresa().atualizar(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13]);
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(this, e.toString());
            }
        });
        Item(menu, "Novo Cliente", () -> {
            String[] v = Campos("Novo Cliente", cliente);
            if (v == null) return;
            if (!new Class_Verifica_Cliente_Cadastrado().Verifica_Cadastro(v[2])) {
                JOptionPane.showMessageDialog(this, "CPF/CNPJ JÁ CADASTRADO!");
                return;
            }
            Class_Busca_IBGE cep = new Class_Busca_IBGE();
            cep.ConsultaIBGE(v[9]);
            if (cep.retornaIBGE().isEmpty()) {
                JOptionPane.showMessageDialog(this, "CLIENTE NÃO CADASTRADO: INFORME UM CEP VÁLIDO!");
            } else if (new Class_Clientes().inserir(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], cep.retornaCIDADE(),
                    cep.retornaUF(), v[9], v[10], v[11], v[12], v[13], data.apply(v[14]), v[15], LocalDate.now().toString(),
                    cep.retornaIBGE(), "BRASIL", "1058", v[16])) {
                JOptionPane.showMessageDialog(this, "CLIENTE CADASTRADO COM SUCESSO!");
            }
        });
        Item(menu, "Alterar Cliente", () -> {
            String[] r = new String[cliente.length + 2];
            r[0] = "Código do Cliente";
            System.arraycopy(cliente, 0, r, 1, cliente.length);
            r[r.length - 1] = "Data de Cadastro (AAAA-MM-DD)";
            String[] v = Campos("Alterar Cliente", r);
            if (v == null) return;
            Class_Busca_IBGE cep = new Class_Busca_IBGE();
            cep.ConsultaIBGE(v[10]);
            if (cep.retornaIBGE().isEmpty()) {
                JOptionPane.showMessageDialog(this, "CLIENTE NÃO ALTERADO: INFORME UM CEP VÁLIDO!");
            } else if (new Class_Clientes().atualizar(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], cep.retornaCIDADE(),
                    cep.retornaUF(), v[10], v[11], v[12], v[13], v[14], data.apply(v[15]), v[16], data.apply(v[18]),
                    cep.retornaIBGE(), "BRASIL", "1058", v[17])) {
                JOptionPane.showMessageDialog(this, "CLIENTE ALTERADO COM SUCESSO!");
            }
        });
        Item(menu, "Procurar Cliente", () -> {
            String[] v = Campos("Procurar Cliente", "Campo (ex.: CLIENTE_NOME)", "Valor");
            if (v != null) {
                JOptionPane.showMessageDialog(this, new Class_Procura_Clientes().Consulta(v[0], v[1])
                        ? "CLIENTE ENCONTRADO!" : "NENHUM CLIENTE ENCONTRADO!");
            }
        });
        Item(menu, "Nova Cidade", () -> {
            String[] v = Campos("Nova Cidade", "Cidade", "UF", "CEP");
            if (v != null) new Class_Salva_Nova_Cidade().Salva_Cidade(v[0], v[1], v[2]);
        });
        Item(menu, "Nova Transportadora", () -> {
            String[] v = Campos("Nova Transportadora", transportadora);
            if (v != null && new Class_Transportadoras().Insert_Transportadora(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7],
                    v[8], v[9], v[10], v[11], v[12])) {
                JOptionPane.showMessageDialog(this, "TRANSPORTADORA CADASTRADA COM SUCESSO!");
            }
        });
        Item(menu, "Alterar Transportadora", () -> {
            String[] r = new String[transportadora.length + 1];
            r[0] = "Código da Transportadora";
            System.arraycopy(transportadora, 0, r, 1, transportadora.length);
            String[] v = Campos("Alterar Transportadora", r);
            if (v != null && new Class_Transportadoras().Update_Transportadora(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7],
                    v[8], v[9], v[10], v[11], v[12], v[13])) {
                JOptionPane.showMessageDialog(this, "TRANSPORTADORA ALTERADA COM SUCESSO!");
            }
        });
        Item(menu, "Remover Transportadora", () -> {
            String[] v = Campos("Remover Transportadora", "Código da Transportadora");
            if (v != null && new Class_Transportadoras().Remove_Transportadora(v[0])) {
                JOptionPane.showMessageDialog(this, "TRANSPORTADORA REMOVIDA COM SUCESSO!");
            }
        });
        Item(menu, "Configurações", () -> JOptionPane.showMessageDialog(this,
                "INFORMAÇÕES ADICIONAIS NA VENDA: " + new Class_Configura_Venda().Seta_Inf_Add()
                + "\nAPTA A REPOSIÇÃO (GID): " + new Class_Msgm_Apta_Reposicao().Apta_Reposicao()
                + "\nTIPO DE IMPRESSÃO: " + new Class_Opcoes_Impressao().Opcoes_Impressao()
                + "\nIMPRESSÃO EM PDF: " + new Class_Opcoes_Impressao().Impressao_PDF(),
                "CONFIGURAÇÕES", JOptionPane.INFORMATION_MESSAGE));
        return menu;
    }

    private JMenu Menu_Cheques() {
        JMenu menu = new JMenu("Financeiro");
        Item(menu, "Cheques", () -> {
            String[] v = Campos("Cheques", "Número (ID) do Cheque:");
            if (v != null) {
                Visualizar_Cheque.Search_cheq = v[0];
                new Visualizar_Cheque().setVisible(true);
            }
        });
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
        Item(menu, "Estorno de NF-e", () -> {
            String[] v = Campos("Estorno de NF-e", "Chave de Acesso da NF-e", "Motivo do Estorno", "PIN do Certificado",
                    "Tipo da Operação (0 = Entrada, 1 = Saída)");
            if (v != null && new Class_Gera_XML_Estorno().gerarXML(v[2], v[3], v[0], v[1]) != null) {
                JOptionPane.showMessageDialog(this, "ESTORNO GERADO!\nCHAVE DE ACESSO: " + Class_Gera_XML_Estorno.CHAVE_NFE + "\nXML: enviNFe.xml");
            }
        });
        Item(menu, "Imprimir DANFCE", () -> {
            String[] v = Campos("Imprimir DANFCE", "Chave de Acesso da NFC-e");
            if (v != null) Class_Gera_DANFCE.DANFCE(v[0]);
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
