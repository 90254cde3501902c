/*
 * Builds the main window: twelve menus in a menu bar, each item a Runnable registered through
 * Item. Most items gather input with Campos, which shows a form of labelled text fields and
 * returns the trimmed texts, or null on cancel. The texts are then passed by position to the task
 * classes, and a null at any step ends the item quietly. Several tasks read static fields of other
 * classes, so the items set those fields before constructing or calling them. main calls
 * SunMSCAPI.Registrar, picks the Windows look and feel when installed and opens the frame on the
 * event thread.
 */
package Main;

import ObreFen.Class_Versao;
import TorneNor.Class_Atualiza_Banco_de_Dados;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JDialog;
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
import java.util.function.BiFunction;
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
import nfe.Class_Atualiza_Numero_NFE;
import nfe.Class_Gera_XML_Estorno;
import vendas.Class_Gera_DANFCE;
import NorvaZo.*;
import com.lowagie.text.DocumentException;
import java.awt.Desktop;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;
import org.jrimum.bopepo.Boleto;
import org.jrimum.bopepo.view.BoletoViewer;
import nfe.Class_Consulta_Retorno_XML;
import nfe.Class_Verifica_Sefaz_Contingencia;
import vendas.Class_Gera_XML_Envio_Vendas;

//JANELA PRINCIPAL DO SISTEMA: UM MENU POR AREA, UM ITEM POR TAREFA
public class Menu_Principal extends JFrame {

    //NOME (ALIAS) DO CERTIFICADO DIGITAL SELECIONADO
    public static String CERTIFICADO_DIGITAL;

    /**
     * The menus appear in the order they are added here. Each Menu_ method builds all its items
     * once, at construction, so Menu_ECF sets Class_Funcoes_ECF_Venda.Marca_ECF while the window
     * is being created.
     */
    public Menu_Principal() {
        super("IBRSOFT CDV");
        JMenuBar barra = new JMenuBar();
        barra.add(Menu_Utilitarios());
        barra.add(Menu_Certificado());
        barra.add(Menu_Cadastros());
        barra.add(Menu_ECF());
        barra.add(Menu_Fiscal());
        barra.add(Menu_Contador());
        barra.add(Menu_NFe());
        barra.add(Menu_Financeiro());
        barra.add(Menu_Caixa());
        barra.add(Menu_Relatorios());
        barra.add(Menu_GID());
        barra.add(Menu_Boletos());
        setJMenuBar(barra);
        // Closing this frame ends the whole program.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(900, 600);
        setLocationRelativeTo(null);
    }

    private JMenu Menu_Utilitarios() {
        JMenu menu = new JMenu("Utilitários");
        Item(menu, "Atualizar Banco de Dados", () -> new Class_Atualiza_Banco_de_Dados().AtualizaBD());
        Item(menu, "Versão do Sistema", () -> JOptionPane.showMessageDialog(this, "IBRSOFT CDV - VERSÃO " + Class_Versao.Versao()));
        //AS CONFIGURACOES QUE AS TAREFAS LEEM: A LINHA DA TABELA ESCOLHIDA, COLUNA POR COLUNA
        String[] tabelas = {"MAIL", "MAIL_ENVIO_NOTAS", "CONFIGURA_SPED", "NFCE_CSC", "LOCAL_SERVIDOR", "CABECALHO_MENSAGENS", "AMBIENTE_NFE",
            "NFE_NUMERO", "NFCE_NUMERO", "CONFIGURACOES_VENDA", "MSGM_GID", "OPCOES_IMPRESSAO"};
        // A generic editor for one configuration table. The chosen table's columns become the
        // form's labels and its first row supplies the starting values; OK writes every column
        // back.
        Item(menu, "Configurações do Sistema", () -> {
            Object tabela = JOptionPane.showInputDialog(this, "TABELA:", "CONFIGURAÇÕES DO SISTEMA", JOptionPane.QUESTION_MESSAGE, null, tabelas, tabelas[0]);
            // showInputDialog returns null when the user cancels the table choice.
            if (tabela == null) {
                return;
            }
            // Opens a new connection for each use, closed together with the result set when the
            // block ends. The write statement below runs on the same connection.
            try (Connection c = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, Class_Conexao_Banco_de_Dados.usuario, Class_Conexao_Banco_de_Dados.senha);
                    ResultSet rs = c.createStatement().executeQuery("SELECT * FROM " + tabela)) {
                // With an empty table existe is false and every starting value is "", as is any
                // NULL column.
                String[] colunas = new String[rs.getMetaData().getColumnCount()], valores = new String[colunas.length];
                boolean existe = rs.next();
                for (int i = 0; i < colunas.length; i++) {
                    colunas[i] = rs.getMetaData().getColumnName(i + 1);
                    valores[i] = existe && rs.getString(i + 1) != null ? rs.getString(i + 1).trim() : "";
                }
                // The table name becomes the form title and the column names become its labels, in
                // column order.
                String[] v = Campos(tabela.toString(), valores, colunas);
                if (v == null) {
                    return;
                }
                // For columns A and B this builds "UPDATE T SET A=?, B=?", or, when the table was
                // empty, "INSERT INTO T (A, B) VALUES (?, ?)". The UPDATE has no WHERE, so every
                // row of the table receives the same values. Each value is bound as a string, in
                // column order.
                PreparedStatement ps = c.prepareStatement(existe ? "UPDATE " + tabela + " SET " + String.join("=?, ", colunas) + "=?"
                        : "INSERT INTO " + tabela + " (" + String.join(", ", colunas) + ") VALUES (" + "?, ".repeat(colunas.length - 1) + "?)");
                for (int i = 0; i < v.length; i++) {
                    ps.setString(i + 1, v[i]);
                }
                ps.executeUpdate();
                JOptionPane.showMessageDialog(this, "CONFIGURAÇÕES GRAVADAS!");
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(this, e.toString());
            }
        });
        return menu;
    }

    private JMenu Menu_Certificado() {
        JMenu menu = new JMenu("Certificado Digital");
        // The dialog is modal, so the menu waits until the certificate choice is closed.
        Item(menu, "Selecionar Certificado", () -> new Janela_Seleciona_Certificado(this, true).setVisible(true));
        Item(menu, "Verificar Validade", () -> new Class_Verifica_Validade_Certificado().Verifica_Validade());
        return menu;
    }

    private JMenu Menu_Cadastros() {
        JMenu menu = new JMenu("Cadastros");
        // Turns an empty optional date into null, so the task class receives null instead of "".
        UnaryOperator<String> data = s -> s.isEmpty() ? null : s;
        // Positions in the new-client form: 0 name, 2 CPF/CNPJ, 9 CEP, 14 birth date, 16 carrier
        // code. City and UF are not asked for, because the CEP lookup supplies them.
        String[] cliente = {"Nome", "Nome Fantasia", "CPF/CNPJ", "RG/IE", "E-mail", "Logradouro", "Número", "Bairro",
            "Complemento", "CEP", "Sexo", "Estado Civil", "Fone", "Celular", "Nascimento (AAAA-MM-DD)", "Observações",
            "Código da Transportadora"};
        String[] transportadora = {"Razão Social", "Nome Fantasia", "CPF/CNPJ", "Inscrição Estadual", "Cidade", "CEP", "UF",
            "Logradouro", "Bairro", "Número", "Complemento", "Fone", "E-mail"};
        // The 14 answers go to Class_Empresa in label order. The SYLENIX row count chooses between
        // inserir, when there is no row yet, and atualizar.
        Item(menu, "Dados da Empresa", () -> {
            String[] v = Campos("Dados da Empresa", "Razão Social", "Nome Fantasia", "Logradouro", "Cidade", "Número", "UF",
                    "CNPJ", "Fone", "Inscrição Estadual", "Bairro", "CEP", "Código IBGE da Cidade", "Complemento", "CRT");
            if (v == null) return;
            try (Connection c = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, Class_Conexao_Banco_de_Dados.usuario, Class_Conexao_Banco_de_Dados.senha);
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
            // A false answer from Verifica_Cadastro for the CPF/CNPJ is taken to mean an existing
            // client, and nothing is saved.
            if (!new Class_Verifica_Cliente_Cadastrado().Verifica_Cadastro(v[2])) {
                JOptionPane.showMessageDialog(this, "CPF/CNPJ JÁ CADASTRADO!");
                return;
            }
            Class_Busca_IBGE cep = new Class_Busca_IBGE();
            cep.ConsultaIBGE(v[9]);
            // An empty IBGE code from the CEP lookup blocks the save. Otherwise inserir receives
            // city and UF from the lookup, today as yyyy-MM-dd from LocalDate.toString, the fixed
            // country BRASIL with code 1058, and the carrier code last. The success message shows
            // only when inserir returns true.
            if (cep.retornaIBGE().isEmpty()) {
                JOptionPane.showMessageDialog(this, "CLIENTE NÃO CADASTRADO: INFORME UM CEP VÁLIDO!");
            } else if (new Class_Clientes().inserir(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], cep.retornaCIDADE(),
                    cep.retornaUF(), v[9], v[10], v[11], v[12], v[13], data.apply(v[14]), v[15], LocalDate.now().toString(),
                    cep.retornaIBGE(), "BRASIL", "1058", v[16])) {
                JOptionPane.showMessageDialog(this, "CLIENTE CADASTRADO COM SUCESSO!");
            }
        });
        Item(menu, "Alterar Cliente", () -> {
            // The edit form holds the client code, the 17 new-client labels and the registration
            // date, 19 fields in all. Every new-client index therefore shifts by one: CEP moves to
            // 10, birth date to 15, carrier code to 17, and the registration date sits at 18.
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
            // The first answer is used as the column name for the client search, for example
            // CLIENTE_NOME; the second is the value sought.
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
            if (v == null) return;
            // Each carrier action builds its own Class_Transportadoras in try-with-resources, so
            // it is closed right after its single call.
            try (Class_Transportadoras t = new Class_Transportadoras()) {
                if (t.Insert_Transportadora(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12])) {
                    JOptionPane.showMessageDialog(this, "TRANSPORTADORA CADASTRADA COM SUCESSO!");
                }
            }
        });
        Item(menu, "Alterar Transportadora", () -> {
            // The carrier code comes first, so the 14 answers run from the code at v[0] to the
            // e-mail at v[13].
            String[] r = new String[transportadora.length + 1];
            r[0] = "Código da Transportadora";
            System.arraycopy(transportadora, 0, r, 1, transportadora.length);
            String[] v = Campos("Alterar Transportadora", r);
            if (v == null) return;
            try (Class_Transportadoras t = new Class_Transportadoras()) {
                if (t.Update_Transportadora(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13])) {
                    JOptionPane.showMessageDialog(this, "TRANSPORTADORA ALTERADA COM SUCESSO!");
                }
            }
        });
        Item(menu, "Remover Transportadora", () -> {
            String[] v = Campos("Remover Transportadora", "Código da Transportadora");
            if (v == null) return;
            try (Class_Transportadoras t = new Class_Transportadoras()) {
                if (t.Remove_Transportadora(v[0])) {
                    JOptionPane.showMessageDialog(this, "TRANSPORTADORA REMOVIDA COM SUCESSO!");
                }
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

    private JMenu Menu_ECF() {
        //BEMATECH (2): A UNICA MARCA DE ECF DO SISTEMA
        Class_Funcoes_ECF_Venda.Marca_ECF = 2;
        // One Class_Funcoes_ECF_Venda, created after Marca_ECF is set, is shared by every item of
        // this menu.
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
            // Only "S" in the third field, in either case, asks for the complete reading; any
            // other answer gives the simplified one. Both dates go to the printer exactly as
            // typed.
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
            // The six answers go to Arquivo_MF in form order.
            String[] v = Campos("Arquivo MF", "Arquivo Binário:", "Arquivo Texto:", "Leitura:", "Tipo (D = Data, C = Redução):", "Inicial:", "Final:");
            if (v != null) ecf.Arquivo_MF(v[0], v[1], v[2], v[3], v[4], v[5]);
        });
        Item(operacoes, "Arquivo da Fita Detalhe (MFD)", () -> {
            String[] v = Campos("Arquivo MFD", "Arquivo Binário:", "Arquivo Texto:", "Tipo (D = Data, C = COO):", "Inicial:", "Final:");
            // Arquivo_MFD takes the type last, so the form's third answer, v[2], moves behind the
            // start and end values.
            if (v != null) ecf.Arquivo_MFD(v[0], v[1], v[3], v[4], v[2]);
        });
        Item(operacoes, "Gerar Chaves (EAD)", () -> {
            ecf.Gerar_Chaves();
            // The confirmation shows once Gerar_Chaves returns, whatever its outcome.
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
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into
            // the next month instead of throwing ParseException.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            try {
                // The DIFAL rate accepts a comma, so "2,5" gives 2.5. An empty inventory date
                // becomes null, and each yes/no option is on only for "S" in either case. The
                // success dialog shows EFD-ICMS-IPI.txt resolved against the working directory.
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
                    // The dates go into Janela_GarroRia's statics before the dialog is built,
                    // because its constructor formats them.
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
            // Settings come from the first MAIL row. SSL and TLS are switched on only for the
            // exact text SIM, and an empty table gives the failure message.
            try (Connection conn = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, Class_Conexao_Banco_de_Dados.usuario, Class_Conexao_Banco_de_Dados.senha);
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
            // Model "65" means NFC-e. Every other answer, even an empty one, makes Emitir's first
            // argument true and issues an NF-e.
            String[] v = Campos("NF-e / NFC-e de Venda", "Modelo (55 = NF-e, 65 = NFC-e)", "Código do Cliente (NFC-e: pode ficar vazio)",
                    "Natureza da Operação", "Forma de Pagamento (01 = Dinheiro)", "Venda de Sucata (S/N)");
            if (v == null) {
                return;
            }
            Menu_Vendas tela = new Menu_Vendas();
            List<Menu_Vendas.InfProdutos> itens = new ArrayList<>();
            // Asks for one product per form until the user cancels, numbering the prompts from 1.
            // Cancelling at once passes an empty list to Emitir.
            for (String[] p; (p = Campos("Produto " + (itens.size() + 1) + " (Cancelar encerra a lista)", Menu_Vendas.CAMPOS_PRODUTO)) != null; ) {
                itens.add(tela.Produto(new Menu_Vendas.InfProdutos(), p));
            }
            String chave = tela.Emitir(!v[0].equals("65"), v[1], v[2], v[3], v[4].equalsIgnoreCase("S"), itens);
            // Emitir answers null when no note was produced, and then nothing is shown.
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
            // Purchase items use the same product labels as sales, Menu_Vendas.CAMPOS_PRODUTO.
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
                // An empty NCM from Pega_NCM is reported as not found.
                String ncm = new Class_Get_NCM().Pega_NCM(v[0]);
                JOptionPane.showMessageDialog(this, ncm.isEmpty() ? "NCM NÃO ENCONTRADO!" : "NCM: " + ncm);
            }
        });
        Item(menu, "Impostos Fixos de Venda", () -> {
            String[] v = Campos("Impostos Fixos de Venda", "CST", "CFOP", "CST PIS", "Valor PIS", "CST COFINS", "Valor COFINS");
            if (v != null) {
                // Menu_Vendas.Num converts the PIS and COFINS value texts; the other four answers
                // go as typed.
                new Class_Fixa_Impostos_Venda().UPDATE_TABLE(v[0], v[1], v[2], Menu_Vendas.Num(v[3]), v[4], Menu_Vendas.Num(v[5]));
                JOptionPane.showMessageDialog(this, "IMPOSTOS FIXOS DE VENDA GRAVADOS!");
            }
        });
        Item(menu, "Estorno de NF-e", () -> {
            String[] v = Campos("Estorno de NF-e", "Chave de Acesso da NF-e", "Motivo do Estorno", "PIN do Certificado",
                    "Tipo da Operação (0 = Entrada, 1 = Saída)");
            if (v == null) {
                return;
            }
            //O ESTORNO E UMA NF-E (55) E TOMA O NUMERO SEGUINTE, COMO UMA VENDA
            Menu_Vendas.NFE = true;
            // gerarXML takes the PIN, the operation type, the access key and the reason, in that
            // order. After a successful reversal, the stored NF-e counter moves one past the
            // number the reversal used: NUMERO_NFE "120" stores "121".
            if (new Class_Gera_XML_Estorno().gerarXML(v[2], v[3], v[0], v[1]) != null) {
                new Class_Atualiza_Numero_NFE().Update(String.valueOf(Long.parseLong(Class_Gera_XML_Estorno.NUMERO_NFE) + 1));
                JOptionPane.showMessageDialog(this, "ESTORNO GERADO!\nCHAVE DE ACESSO: " + Class_Gera_XML_Estorno.CHAVE_NFE + "\nXML: enviNFe.xml");
            }
        });
        Item(menu, "Imprimir DANFCE", () -> {
            String[] v = Campos("Imprimir DANFCE", "Chave de Acesso da NFC-e");
            if (v != null) Class_Gera_DANFCE.DANFCE(v[0]);
        });
        Item(menu, "Consultar Retorno da Autorização", () -> {
            String[] v = Campos("Consultar Retorno da Autorização", "Modelo (55 = NF-e, 65 = NFC-e)", "Número do Recibo", "PIN do Certificado",
                    "Chave de Acesso da Nota");
            if (v != null) {
                // Any model other than "65" is queried as an NF-e.
                Menu_Vendas.NFE = !v[0].equals("65");
                //SO A RESPOSTA DESTA CONSULTA CONTA
                Class_Consulta_Retorno_XML.retornoSEFAZ = Class_Consulta_Retorno_XML.nProt = Class_Consulta_Retorno_XML.XMLRetorno = null;
                Class_Consulta_Retorno_XML.cStat = Class_Consulta_Retorno_XML.Resultado = null;
                Class_Consulta_Retorno_XML consulta = new Class_Consulta_Retorno_XML();
                // The PIN is passed as a char array, the form the query method takes.
                consulta.retorno(v[1], v[2].toCharArray());
                // Only the result text Autorizado records the note, keyed by the access key from
                // the fourth answer, with the protocol and XML from this response.
                if ("Autorizado".equals(consulta.retornaResultadoSEFAZ())) {
                    Menu_Vendas.Gravar_Autorizada(v[3], consulta.retornonProt(), consulta.retornoXML());
                }
                JOptionPane.showMessageDialog(this, "cStat: " + consulta.retorno_cStat() + "\nMOTIVO: " + consulta.retornaResultado() + "PROTOCOLO: " + consulta.retornonProt());
            }
        });
        // A true result from Verificar_Sefaz_Contingencia means issuing in contingency. The
        // emission type, key and justification shown are then read from
        // Class_Gera_XML_Envio_Vendas statics.
        Item(menu, "Verificar SEFAZ / Contingência", () -> JOptionPane.showMessageDialog(this,
                new Class_Verifica_Sefaz_Contingencia().Verificar_Sefaz_Contingencia()
                ? "SEFAZ SEM RESPOSTA: EMISSÃO EM CONTINGÊNCIA (tpEmis " + Class_Gera_XML_Envio_Vendas.TpEMIS + ")\nCHAVE DE ACESSO: "
                + Class_Gera_XML_Envio_Vendas.ID + "\nJUSTIFICATIVA: " + Class_Gera_XML_Envio_Vendas.xJustCont
                : "SEFAZ EM OPERAÇÃO: EMISSÃO NORMAL"));
        return menu;
    }

    private JMenu Menu_Financeiro() {
        JMenu menu = new JMenu("Financeiro");
        //LISTA AS LINHAS ACHADAS POR Class_Procurar_Cliente; DEVOLVE A PRIMEIRA COLUNA DA ESCOLHIDA (null SE CANCELAR)
        BiFunction<ResultSet, String[], String> escolher = (rs, colunas) -> {
            // Each row becomes its columns joined by " - ", and the answer is the text before the
            // first " - ". With columns CLIENTE_ID and CLIENTE_NOME, the row 7 / CLIENTE A shows
            // as "7 - CLIENTE A" and yields "7".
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
            // An SQL error stops the reading but keeps the rows already read; only an empty list
            // ends here.
            if (linhas.isEmpty()) {
                JOptionPane.showMessageDialog(this, "NENHUM REGISTRO ENCONTRADO!");
                return null;
            }
            // The first row is preselected; cancelling the choice returns null.
            Object escolha = JOptionPane.showInputDialog(this, "ESCOLHA:", "PROCURAR", JOptionPane.QUESTION_MESSAGE, null, linhas.toArray(), linhas.get(0));
            return escolha == null ? null : escolha.toString().split(" - ")[0];
        };
        String[] cliente = {"CLIENTE_ID", "CLIENTE_NOME"};
        // Three steps, each ended by a null: the name, the client chosen from the matches, then
        // the debt form. The call reorders the form as parcel, client id, debt date, value, debt
        // number as an Integer, due date, reason, description, access key and NF-e number.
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
            // Payables search clients with the same procuraClienteReceber query as receivables.
            // Insere_Pagar takes the same first eight arguments as Insere_Receber, without the
            // NF-e fields.
            String id = n == null ? null : escolher.apply(new Class_Procurar_Cliente().procuraClienteReceber(n[0]), cliente);
            String[] v = id == null ? null : Campos("Nova Conta a Pagar", "Nº da Dívida", "Parcela", "Valor (0.00)", "Data da Dívida (aaaa-mm-dd)",
                    "Vencimento (aaaa-mm-dd)", "Motivo", "Descrição");
            if (v != null) {
                new Class_Nova_Conta().Insere_Pagar(v[1], id, v[3], v[2], Integer.valueOf(v[0]), v[4], v[5], v[6]);
            }
        });
        Item(menu, "Editar Conta a Receber", () -> {
            // Atualiza_Receber receives the due date, the value, the parcel id as an Integer, the
            // reason and the description.
            String[] v = Campos("Editar Conta a Receber", "ID da Parcela", "Valor (0.00)", "Vencimento (aaaa-mm-dd)", "Motivo", "Descrição");
            if (v != null) {
                new Class_Nova_Conta().Atualiza_Receber(v[2], v[1], Integer.valueOf(v[0]), v[3], v[4]);
            }
        });
        Item(menu, "Editar Conta a Pagar", () -> {
            String[] n = Campos("Editar Conta a Pagar", "Nome do Cliente", "ou Nome Fantasia");
            Class_Procurar_Cliente procura = new Class_Procurar_Cliente();
            // An empty client name switches the search to the fantasy name in the second answer.
            // The first column of the chosen row, ID, is the parcel to edit. It goes to
            // Atualiza_Pagar as an Integer, after the due date and the value.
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
                // The codes travel through Class_Recebimento_Multiplo statics, set before the
                // object is built and called. The label's form is each ID followed by a semicolon,
                // for example 4;9;.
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
        // Labels shared by both reversal items: 0 parcel id, 1 debt number, 2 client id, 3 paid
        // value, 4 payment form, 5 description, 6 reason.
        String[] estorno = {"ID da Parcela", "Nº da Dívida", "ID do Cliente", "Valor Pago (0.00)", "Forma de Pagamento", "Descrição", "Motivo do Estorno"};
        Item(menu, "Estornar Conta Recebida", () -> {
            String[] v = Campos("Estornar Conta Recebida", estorno);
            if (v != null) {
                Class_Estorno_Contas_Recebidas e = new Class_Estorno_Contas_Recebidas();
                // First the debt is reversed, then its payment history is deleted, then a reversal
                // record dated today (yyyy-MM-dd) is inserted. No call checks the outcome of the
                // one before.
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
        Item(menu, "Cheques", () -> {
            String[] v = Campos("Cheques", "Número (ID) do Cheque:");
            if (v != null) {
                // The cheque number goes into the static Visualizar_Cheque.Search_cheq before the
                // window is constructed.
                Visualizar_Cheque.Search_cheq = v[0];
                new Visualizar_Cheque().setVisible(true);
            }
        });
        return menu;
    }

    private JMenu Menu_Caixa() {
        JMenu menu = new JMenu("Caixa");
        Item(menu, "Abrir Caixa do Dia", () -> {
            // The message shows only when Verifica_Situacao_Caixa returns true.
            if (new Class_Fluxo_Caixa().Verifica_Situacao_Caixa()) {
                JOptionPane.showMessageDialog(this, "CAIXA DO DIA ABERTO!");
            }
        });
        Item(menu, "Depósito", () -> {
            String[] v = Campos("Depósito no Caixa", "Valor (0.00)", "Motivo");
            // Double.valueOf needs a dot as the decimal separator, as the label's 0.00 shows:
            // "10.50" works, while "10,50" throws NumberFormatException.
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
        // Shared prompts for the report items. Dates are passed as typed, in yyyy-mm-dd form, and
        // the payment form is upper-cased before the report call.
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

    private JMenu Menu_GID() {
        JMenu menu = new JMenu("GID");
        Item(menu, "Pesquisar Estoque", () -> {
            // Pages through the stock. ultimo starts at "0" and, after each page the user chooses
            // to continue from, becomes the last code shown: a page ending with code 532 makes the
            // next search pass "532". An empty page, No, or closing the confirm box shows the
            // final text and ends the loop.
            String[] v = Campos("Pesquisar Estoque", "Nome da Peça", "Marca", "Modelo", "Ano", "Placa", "Código da Nota", "Chassi");
            String ultimo = "0";
            while (v != null) {
                // The results are read from the static produtos after the call, so a fresh
                // Array_Armazena_Produtos is put there before each page.
                Class_Pesquisar_Estoque_Gid.produtos = new Array_Armazena_Produtos();
                new Class_Pesquisar_Estoque_Gid().Pesquisar_Estoque_Gid(v[0], v[1], v[2], v[3], v[4], v[5], v[6], ultimo);
                Array_Armazena_Produtos p = Class_Pesquisar_Estoque_Gid.produtos;
                StringBuilder lista = new StringBuilder();
                // The lists of Array_Armazena_Produtos are read index by index, as parallel
                // columns of the same rows.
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
                // Uses the same static pattern as the search; an empty result shows nothing.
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
        // The result of Listar_Pecas decides whether the fixed text is shown.
        Item(menu, "Listar Peças", () -> Status_GID(new Class_Listar_Pecas_Gid().Listar_Pecas(), "LISTA DE PEÇAS RECEBIDA"));
        Item(menu, "Reservar Estoque", () -> {
            String[] v = Campos("Reservar Estoque", "Chave de Acesso da NF-e", "Código do Operador", "Códigos das Peças (separados por vírgula)");
            if (v != null) {
                Class_Armazena_Reserva_Estoque reserva = new Class_Armazena_Reserva_Estoque();
                // Stores one reserve row per comma-separated code, trimmed, all under the same key
                // and operator, before the GID request: "10, 11" stores codes 10 and 11.
                for (String codigo : v[2].split(",")) {
                    reserva.Armazena_Reserva_Estoque(v[0], codigo.trim(), v[1]);
                }
                boolean reservado = new Class_Incluir_Reserva_Estoque_Gid().Incluir_Reserva_Estoque_Gid(v[0], v[1]);
                //RESERVA RECUSADA: AS PECAS DA CHAVE SAEM DE RESERVA_ESTOQUE
                if (!reservado) {
                    reserva.Remove_Reserva_Estoque_Geral(v[0]);
                }
                // The local reserve object is closed on both paths before the status message.
                reserva.close();
                Status_GID(reservado, Class_Incluir_Reserva_Estoque_Gid.msgn);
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
                // Local reserve rows for the key are removed only when GID accepted the
                // cancellation.
                boolean cancelado = new Class_Cancelar_Reserva_Estoque_Gid().Cancelar_Reserva_Estoque_Gid(v[0]);
                if (cancelado) {
                    Class_Armazena_Reserva_Estoque reserva = new Class_Armazena_Reserva_Estoque();
                    reserva.Remove_Reserva_Estoque_Geral(v[0]);
                    reserva.close();
                }
                Status_GID(cancelado, Class_Cancelar_Reserva_Estoque_Gid.msgn);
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
                // An empty reversal key is sent as null; the reversal protocol goes as typed.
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
        //AS ETIQUETAS DAS PECAS DIGITADAS: GRAVADAS EM ETIQUETAS PARA O ENVIO E APAGADAS DEPOIS DELE
        Item(menu, "Imprimir Etiquetas", () -> {
            String[] v = Campos("Imprimir Etiquetas", "Códigos das Peças (separados por vírgula)");
            if (v == null) {
                return;
            }
            try (Connection c = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, Class_Conexao_Banco_de_Dados.usuario, Class_Conexao_Banco_de_Dados.senha);
                    PreparedStatement ps = c.prepareStatement("INSERT INTO ETIQUETAS (ETIQUETA_COD_PROD) VALUES (?)")) {
                boolean impresso;
                // The inner finally empties ETIQUETAS whether printing succeeded, failed or an
                // insert threw. During the call the table holds only this request's codes, and
                // afterwards it holds none, including any rows that were there before.
                try {
                    for (String codigo : v[0].split(",")) {
                        ps.setString(1, codigo.trim());
                        ps.executeUpdate();
                    }
                    impresso = new Class_Imprime_Etiqueta_Gid().Imprimir_Etiqueta_Gid();
                } finally {
                    c.createStatement().executeUpdate("DELETE FROM ETIQUETAS");
                }
                Status_GID(impresso, Class_Imprime_Etiqueta_Gid.msgn);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(this, e.toString());
            }
        });
        return menu;
    }

    /**
     * Failures show nothing here; only a true result displays the GID message.
     */
    private void Status_GID(boolean sucesso, String mensagem) {
        if (sucesso) {
            JOptionPane.showMessageDialog(this, "GID: " + mensagem);
        }
    }

    private JMenu Menu_Boletos() {
        JMenu menu = new JMenu("Boletos");
        // The keys accepted by the boleto and carnê items. Carnê errors show the same list minus
        // its last key, which has no carnê generator.
        String bancos = "BB17, BB18, BANRISUL, BRADESCO, CAIXA, HSBC, HSBC CNR, SICREDI";
        // Ten labels shared by both account items. Registering adds a variation field at the end
        // and updating puts the account ID first, so both forms hold 11 answers.
        String[] conta = {"Banco", "Agência", "Conta", "Código do Cedente", "Dígito Verificador", "Range (HSBC)", "CNPJ do Titular", "Titular", "Posto da Agência (Sicredi)", "Convênio (BB)"};
        Item(menu, "Cadastrar Conta Bancária", () -> {
            String[] v = Campos("Cadastrar Conta para Boletos", Stream.concat(Arrays.stream(conta), Stream.of("Variação (BB)")).toArray(String[]::new));
            if (v != null) {
                new Class_Contas_Bancarias_Boletos().Cadastrar_Conta_Boletos(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10]);
            }
        });
        Item(menu, "Atualizar Conta Bancária", () -> {
            String[] v = Campos("Atualizar Conta para Boletos", Stream.concat(Stream.of("ID da Conta"), Arrays.stream(conta)).toArray(String[]::new));
            if (v != null) {
                new Class_Contas_Bancarias_Boletos().Atualizar_Conta_Boletos(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10]);
            }
        });
        //UMA LINHA DA TABELA (CONTA OU CLIENTE) PELO ID; null SE NAO EXISTE
        BiFunction<String, String, Map<String, String>> linha = (sql, id) -> {
            // Binds the id as text to the single ?, then maps each column name of the first row to
            // its trimmed value, storing NULL as "".
            try (Connection c = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, Class_Conexao_Banco_de_Dados.usuario, Class_Conexao_Banco_de_Dados.senha);
                    PreparedStatement ps = c.prepareStatement(sql)) {
                ps.setString(1, id);
                ResultSet rs = ps.executeQuery();
                if (rs.next()) {
                    Map<String, String> m = new HashMap<>();
                    for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                        m.put(rs.getMetaData().getColumnName(i), rs.getString(i) == null ? "" : rs.getString(i).trim());
                    }
                    return m;
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, e.toString());
            }
            return null;
        };
        //BOLETO (parcelas == 0) OU CARNE: CONTA E CLIENTE LIDOS DO BANCO DE DADOS, PDF EM boletos/
        Consumer<Boolean> emitir = carne -> {
            // Answers: 0 bank key, 1 account ID, 2 client code, 3 due date, 4 value, 5 registered
            // flag, 6 instruction, 7 number of parcels for a carnê or the document otherwise, 8
            // first instruction code.
            String[] v = Campos(carne ? "Emitir Carnê" : "Emitir Boleto", "Banco (" + bancos + ")", "ID da Conta Bancária", "Código do Cliente",
                    carne ? "1º Vencimento (dd/mm/aaaa)" : "Vencimento (dd/mm/aaaa)", carne ? "Valor da Parcela" : "Valor", "Registrado (1 = SIM)", "Instrução", carne ? "Parcelas" : "Documento (BB)", "Código da 1ª Instrução (2 dígitos)");
            if (v == null) {
                return;
            }
            Map<String, String> c = linha.apply("SELECT * FROM CONTAS_BANCARIAS_BOLETOS WHERE ID=?", v[1]);
            Map<String, String> k = linha.apply("SELECT * FROM CLIENTES WHERE CLIENTE_ID=?", v[2]);
            // Both rows must exist before any document is generated.
            if (c == null || k == null) {
                JOptionPane.showMessageDialog(this, "CONTA BANCÁRIA OU CLIENTE NÃO ENCONTRADO!");
                return;
            }
            try {
                // The CNPJ and the agency keep only their digits, and the account keeps the part
                // before the first hyphen, so "12345-6" gives "12345". agora stamps the output
                // name down to the second.
                String b = c.get("NOME_BANCO"), tit = c.get("TITULAR"), cnpj = c.get("CNPJ").replaceAll("[^0-9]", ""), nome = k.get("CLIENTE_NOME"), cpf = k.get("CLIENTE_CPF_CNPJ"),
                        uf = k.get("CLIENTE_UF"), cid = k.get("CLIENTE_CIDADE"), cep = k.get("CLIENTE_CEP"), bai = k.get("CLIENTE_BAIRRO"), log = k.get("CLIENTE_LOGRADOURO"),
                        num = k.get("CLIENTE_NUMERO"), nc = c.get("NUMERO_CONTA").split("-")[0], ag = c.get("NUMERO_AGENCIA").replaceAll("[^0-9]", ""), dg = c.get("DIGITO_VERIFICADOR"), ins = v[6],
                        conv = c.get("NUMERO_CONVENIO"), vari = c.get("VARIACAO"), range = c.get("NUMERO_RANGE"), agora = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").format(new Date());
                Date venc = new SimpleDateFormat("dd/MM/yyyy").parse(v[3]);
                // A comma decimal is accepted: "150,75" becomes 150.75.
                Double valor = Double.valueOf(v[4].replace(",", "."));
                // Only the exact text "1" marks the boleto as registered.
                Integer reg = "1".equals(v[5]) ? 1 : 0;
                if (!carne) {
                    // The key is upper-cased, so keys typed in lower case also match. Every
                    // generator takes the same account, client, date and value arguments. After
                    // those come the extras from the account row that its signature asks for, such
                    // as convênio and variação, cedente code, range or posto.
                    switch (v[0].toUpperCase()) {
                        case "BB17" -> new Class_Boleto_Banco_Brasil_Normal_17().Brasil(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, venc, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8], conv, "", new Date(), v[7], vari);
                        case "BB18" -> new Class_Boleto_Banco_Brasil_Normal_18_19().Brasil(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, venc, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8], conv, "", v[7], vari);
                        case "BANRISUL" -> new Class_Boleto_Banrisul_Normal().Banrisul(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, venc, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8]);
                        case "BRADESCO" -> new Class_Boleto_Bradesco_Normal().Bradesco(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, venc, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8], c.get("CODIGO_CEDENTE"));
                        case "CAIXA" -> new Class_Boleto_Caixa_Normal().Caixa(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, venc, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8]);
                        case "HSBC" -> new Class_Boleto_HSBC_Normal_Com_Registro().HSBC(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, venc, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8], range);
                        case "HSBC CNR" -> new Class_Boleto_HSBC_Normal_Sem_Registro().HSBC(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, venc, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8], range);
                        case "SICREDI" -> new Class_Boleto_Sicredi_Normal().Sicredi(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, venc, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8], c.get("POSTO_AGENCIA"));
                        default -> JOptionPane.showMessageDialog(this, "BANCO INVÁLIDO! USE: " + bancos);
                    }
                    // A single boleto ends here; the code below only builds carnês.
                    return;
                }
                String n = v[7];
                List<byte[]> paginas = new ArrayList<>();
                Calendar cal = Calendar.getInstance();
                // Parcel p falls due p − 1 months after the first due date, added with Calendar.
                // When the target month is shorter, Calendar moves a day such as 31 to that
                // month's last day. A non-numeric parcel count throws NumberFormatException, which
                // is caught below.
                for (int p = 1; p <= Integer.parseInt(n); p++) {
                    cal.setTime(venc);
                    cal.add(Calendar.MONTH, p - 1);
                    Date vp = cal.getTime();
                    // The layout file name comes from a fixed map keyed by the bank key. The 17
                    // and 18 keys share one layout, and a key missing from the map gives "Layout
                    // Boletos/Layout.pdf".
                    String pa = String.valueOf(p), layout = "Layout Boletos/Layout" + Map.of("BB17", "BancoBrasilCarnes", "BB18", "BancoBrasilCarnes", "BANRISUL", "Banrisul",
                            "BRADESCO", "Bradesco", "CAIXA", "Caixa", "HSBC", "HSBC", "HSBC CNR", "HSBC").getOrDefault(v[0].toUpperCase(), "") + ".pdf";
                    Boleto bol = switch (v[0].toUpperCase()) {
                        case "BB17" -> new Class_Boleto_Banco_Brasil_Carnes_17().Boletos_Brasil_Carnes(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, vp, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8], conv, n, pa, "", new Date(), "", vari);
                        case "BB18" -> new Class_Boleto_Banco_Brasil_Carnes_18_19().Boletos_Brasil_Carnes(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, vp, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8], conv, n, pa, "", "", vari);
                        case "BANRISUL" -> new Class_Boleto_Banrisul_Carnes().Boletos_Banrisul_Carnes(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, vp, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8], n, pa, agora);
                        case "BRADESCO" -> new Class_Boleto_Bradesco_Carnes().Boletos_Bradesco_Carnes(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, vp, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8], n, pa);
                        case "CAIXA" -> new Class_Boleto_Caixa_Carnes().Boletos_Caixa_Carnes(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, vp, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8], n, pa);
                        case "HSBC" -> new Class_Boleto_HSBC_Carnes_Com_Registro().Boletos_HSBC_Carnes(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, vp, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8], range, n, pa, agora);
                        case "HSBC CNR" -> new Class_Boleto_HSBC_Carnes_Sem_Registro().Boletos_HSBC_Carnes(b, tit, cnpj, nome, cpf, uf, cid, cep, bai, log, num, nc, ag, dg, vp, valor, 0, 0.0, 0, 0.0, 0, 0, ins, reg, v[8], range);
                        default -> null;
                    };
                    // A key without a carnê generator gives null on the first parcel, and the item
                    // ends before any file is written.
                    if (bol == null) {
                        JOptionPane.showMessageDialog(this, "BANCO INVÁLIDO PARA CARNÊ! USE: " + bancos.replace(", SICREDI", ""));
                        return;
                    }
                    // Each parcel is rendered to a temporary PDF, its bytes are kept in paginas
                    // and the temporary file is deleted. After the loop the pages are merged into
                    // one PDF.
                    File parcela = File.createTempFile("parcela", ".pdf");
                    paginas.add(Files.readAllBytes(new BoletoViewer(bol).setTemplate(layout).getPdfAsFile(parcela.getPath()).toPath()));
                    parcela.delete();
                }
                // The name joins the lower-cased key with spaces turned into underscores, the
                // client name and agora, so each run writes a new file under boletos/, which the
                // desktop then opens.
                File arquivo = new File("boletos/carne_" + v[0].toLowerCase().replace(' ', '_') + "_" + nome + "_" + agora + ".pdf");
                Files.write(arquivo.toPath(), Class_Boleto_Banco_Brasil_Carnes_17.mergeFilesInPages(paginas));
                Desktop.getDesktop().open(arquivo);
            } catch (ParseException | NumberFormatException | IOException | DocumentException e) {
                JOptionPane.showMessageDialog(this, e.toString());
            }
        };
        Item(menu, "Emitir Boleto", () -> emitir.accept(false));
        Item(menu, "Emitir Carnê", () -> emitir.accept(true));
        Item(menu, "Gerar Arquivo de Remessa", () -> {
            String[] v = Campos("Arquivo de Remessa", "Banco (BB, BANRISUL, BRADESCO, HSBC, SICREDI)", "Data de Emissão (dd/mm/aaaa)");
            if (v == null) {
                return;
            }
            try {
                //BB E SICREDI PROCURAM A DATA DE GRAVACAO (AAAAMMDD), OS OUTROS A DATA DE EMISSAO (DDMMAA)
                Date d = new SimpleDateFormat("dd/MM/yyyy").parse(v[1]);
                // The remessa keys carry no 17/18 suffix, unlike the boleto keys.
                String data = new SimpleDateFormat(v[0].equalsIgnoreCase("BB") || v[0].equalsIgnoreCase("SICREDI") ? "yyyyMMdd" : "ddMMyy").format(d);
                switch (v[0].toUpperCase()) {
                    case "BB" -> new Class_Arquivo_Remessa_Banco_Brasil().GerarArquivo(data);
                    case "BANRISUL" -> new Class_Arquivo_Remessa_Banrisul().GerarArquivo(data);
                    case "BRADESCO" -> new Class_Arquivo_Remessa_Bradesco().GerarArquivo(data);
                    case "HSBC" -> new Class_Arquivo_Remessa_HSBC().GerarArquivo(data);
                    case "SICREDI" -> new Class_Arquivo_Remessa_Sicredi().GerarArquivo(data);
                    default -> JOptionPane.showMessageDialog(this, "BANCO INVÁLIDO!");
                }
            } catch (ParseException e) {
                JOptionPane.showMessageDialog(this, e.toString());
            }
        });
        Item(menu, "Ler Arquivo de Retorno Banrisul", () -> {
            String[] v = Campos("Arquivo de Retorno Banrisul", "Caminho do Arquivo");
            if (v != null && new Class_Arquivo_Retorno_Banrisul().Ler_Arquivo(v[0])) {
                JOptionPane.showMessageDialog(this, "ARQUIVO DE RETORNO LIDO COM SUCESSO!");
            }
        });
        return menu;
    }

    /**
     * Wraps a task as a menu item. The task runs on the event thread when the item is chosen.
     */
    private static void Item(JMenu menu, String nome, Runnable acao) {
        JMenuItem item = new JMenuItem(nome);
        item.addActionListener(e -> acao.run());
        menu.add(item);
    }

    //PEDE OS CAMPOS DA TAREFA NUMA JANELA; null SE O USUARIO CANCELAR
    public static String[] Campos(String titulo, String... rotulos) {
        // The initial array holds only nulls, and a JTextField built with null text starts empty.
        return Campos(titulo, new String[rotulos.length], rotulos);
    }

    //OS CAMPOS COM SEUS VALORES INICIAIS; O FOCO COMECA NO PRIMEIRO CAMPO
    static String[] Campos(String titulo, String[] iniciais, String[] rotulos) {
        // One grid row per label, with the label on the left and its field on the right. rotulos
        // must not be empty, because the focus override reads campos[0].
        JPanel painel = new JPanel(new GridLayout(rotulos.length, 2, 5, 5));
        JTextField[] campos = new JTextField[rotulos.length];
        for (int i = 0; i < rotulos.length; i++) {
            campos[i] = new JTextField(iniciais[i], 20);
            painel.add(new JLabel(rotulos[i]));
            painel.add(campos[i]);
        }
        // Overriding selectInitialValue moves the starting focus from the OK button to the first
        // field, so the user can type at once.
        JOptionPane pane = new JOptionPane(painel, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION) {
            @Override
            public void selectInitialValue() {
                campos[0].requestFocusInWindow();
            }
        };
        JDialog dialogo = pane.createDialog(null, titulo);
        // The dialog from createDialog is modal, so setVisible returns only after OK, Cancel or
        // closing the window.
        dialogo.setVisible(true);
        dialogo.dispose();
        // getValue is the Integer OK_OPTION only after OK. Cancel gives CANCEL_OPTION and closing
        // the window leaves no Integer, so both return null.
        if (!Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue())) {
            return null;
        }
        String[] valores = new String[rotulos.length];
        for (int i = 0; i < rotulos.length; i++) {
            // Every answer is trimmed, so "  12 " arrives as "12" and a blank field as "".
            valores[i] = campos[i].getText().trim();
        }
        return valores;
    }

    public static void main(String args[]) {
        // Runs before any window is built.
        SunMSCAPI.Registrar();
        try {
            // Picks the installed look and feel named Windows; where none has that name, the
            // default stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Menu_Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The frame is built and shown on the event thread.
        EventQueue.invokeLater(() -> new Menu_Principal().setVisible(true));
    }

}
