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
import NorvaZo.*;
import RenviTec.Class_Conexao_Banco_de_Dados;
import com.lowagie.text.DocumentException;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.stream.Stream;
import org.jrimum.bopepo.Boleto;
import org.jrimum.bopepo.view.BoletoViewer;

//JANELA PRINCIPAL DO SISTEMA: UM MENU POR AREA, UM ITEM POR TAREFA
public class Menu_Principal extends JFrame {

    //NOME (ALIAS) DO CERTIFICADO DIGITAL SELECIONADO
    public static String CERTIFICADO_DIGITAL;

    public Menu_Principal() {
        super("IBRSOFT CDV");
        JMenuBar barra = new JMenuBar();
        barra.add(Menu_Utilitarios());
        barra.add(Menu_Boletos());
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

    private JMenu Menu_Boletos() {
        JMenu menu = new JMenu("Boletos");
        String bancos = "BB17, BB18, BANRISUL, BRADESCO, CAIXA, HSBC, HSBC CNR, SICREDI";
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
            try (Connection c = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, "sysdba", "masterkey");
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
            String[] v = Campos(carne ? "Emitir Carnê" : "Emitir Boleto", "Banco (" + bancos + ")", "ID da Conta Bancária", "Código do Cliente",
                    carne ? "1º Vencimento (dd/mm/aaaa)" : "Vencimento (dd/mm/aaaa)", carne ? "Valor da Parcela" : "Valor", "Registrado (1 = SIM)", "Instrução", carne ? "Parcelas" : "Documento (BB)", "Código da 1ª Instrução (2 dígitos)");
            if (v == null) {
                return;
            }
            Map<String, String> c = linha.apply("SELECT * FROM CONTAS_BANCARIAS_BOLETOS WHERE ID=?", v[1]);
            Map<String, String> k = linha.apply("SELECT * FROM CLIENTES WHERE CLIENTE_ID=?", v[2]);
            if (c == null || k == null) {
                JOptionPane.showMessageDialog(this, "CONTA BANCÁRIA OU CLIENTE NÃO ENCONTRADO!");
                return;
            }
            try {
                String b = c.get("NOME_BANCO"), tit = c.get("TITULAR"), cnpj = c.get("CNPJ").replaceAll("[^0-9]", ""), nome = k.get("CLIENTE_NOME"), cpf = k.get("CLIENTE_CPF_CNPJ"),
                        uf = k.get("CLIENTE_UF"), cid = k.get("CLIENTE_CIDADE"), cep = k.get("CLIENTE_CEP"), bai = k.get("CLIENTE_BAIRRO"), log = k.get("CLIENTE_LOGRADOURO"),
                        num = k.get("CLIENTE_NUMERO"), nc = c.get("NUMERO_CONTA").split("-")[0], ag = c.get("NUMERO_AGENCIA").replaceAll("[^0-9]", ""), dg = c.get("DIGITO_VERIFICADOR"), ins = v[6],
                        conv = c.get("NUMERO_CONVENIO"), vari = c.get("VARIACAO"), range = c.get("NUMERO_RANGE"), agora = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").format(new Date());
                Date venc = new SimpleDateFormat("dd/MM/yyyy").parse(v[3]);
                Double valor = Double.valueOf(v[4].replace(",", "."));
                Integer reg = "1".equals(v[5]) ? 1 : 0;
                if (!carne) {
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
                    return;
                }
                String n = v[7];
                List<byte[]> paginas = new ArrayList<>();
                Calendar cal = Calendar.getInstance();
                for (int p = 1; p <= Integer.parseInt(n); p++) {
                    cal.setTime(venc);
                    cal.add(Calendar.MONTH, p - 1);
                    Date vp = cal.getTime();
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
                    if (bol == null) {
                        JOptionPane.showMessageDialog(this, "BANCO INVÁLIDO PARA CARNÊ! USE: " + bancos.replace(", SICREDI", ""));
                        return;
                    }
                    File parcela = File.createTempFile("parcela", ".pdf");
                    paginas.add(Files.readAllBytes(new BoletoViewer(bol).setTemplate(layout).getPdfAsFile(parcela.getPath()).toPath()));
                    parcela.delete();
                }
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
