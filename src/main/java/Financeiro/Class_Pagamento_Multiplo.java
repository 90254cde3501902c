/*
 * Settles a batch of CONTAS_PAGAR installments in one call, then offers to print one receipt for
 * the whole amount. A caller first fills the static lists Codigos_Parcelas and Codigos_Dividas and
 * then calls Paga_Multiplas_Dividas. That method walks both lists in step and reads each
 * installment with its client through the Statement opened by the constructor. For each one it
 * records a history entry and passes 0.00 to the update. Impressao then fills the
 * ImprimeComprovante report over a separate connection from getConexao, using the total, the
 * client's balance from Valor_Pendente and the company city from Cidade. Last, the static lists
 * and several Menu_Financeiro flags are reset.
 */
package Financeiro;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;

public class Class_Pagamento_Multiplo {

    /**
     * Opened once by the constructor and shared by every query in this class; under JDBC each
     * executeQuery on the same Statement closes the previous ResultSet. Both stay null if the
     * constructor's connection attempt fails.
     */
    private Connection conn = null;
    private Statement stmt = null;
    String databaseURL1 = RenviTec.Class_Conexao_Banco_de_Dados.local;
    String user = RenviTec.Class_Conexao_Banco_de_Dados.usuario;
    String password = RenviTec.Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    /**
     * Opens a new connection on every call, used only to fill the receipt report; on a missing
     * driver or a connection error it shows the message and returns null.
     */
    public static Connection getConexao() {
        //Estabelecendo conexão com base de dados do Firebird
        String driver = "org.firebirdsql.jdbc.FBDriver";
        String url = RenviTec.Class_Conexao_Banco_de_Dados.local;
        String login = RenviTec.Class_Conexao_Banco_de_Dados.usuario;
        String senha = RenviTec.Class_Conexao_Banco_de_Dados.senha;

        Connection con = null;
        try {
            Class.forName(driver);
            con = DriverManager.getConnection(url, login, senha);
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return con;
    }

    /**
     * ************************************ 
     * VARIAVEIS ESTATICAS
     * ***********************************
     */
    public static String Codigos_Dividas = "";
    /**
     * Each list holds entries ending in ';', and entry n of Codigos_Parcelas pairs with entry n of
     * Codigos_Dividas: parcels "12;15;" with debts "3;3;" settle parcels 12 and 15, both under
     * debt 3. Codigos_Dividas needs at least as many entries as Codigos_Parcelas, because each
     * parcel consumes the next debt entry.
     */
    public static String Codigos_Parcelas = "";

    /**
     * *************************************** 
     * CONECTAR NO BANCO DE DADOS
     * *************************************
     */
    public Class_Pagamento_Multiplo() {
        // A failure is shown in a dialog and its stack trace printed, but the object is still
        // built with conn and stmt left null.
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException e) {
            show("Classe não foi encontrada: " + e.getMessage());
            e.printStackTrace();
        } catch (SQLException e) {
            show("ERRO SQL: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void show(String mensagem) {
        JOptionPane.showMessageDialog(null, mensagem, "ERRO", JOptionPane.INFORMATION_MESSAGE);
    }

    //-------------------------INICIA O PROCESSO DE PAGAR DIVIDAS-------------------
    public void Paga_Multiplas_Dividas() {

        int contador;
        int num = 0, num_divida = 0, posicao, i;
        String codigo_divida, codigo_parcela;
        // The parcel list alone drives the loop, and any text after its last ';' is never
        // processed.
        contador = Codigos_Parcelas.length();

        Class_Atualiza_Pagamento_Total update = new Class_Atualiza_Pagamento_Total();
        Class_Historico_de_Pagamento hist = new Class_Historico_de_Pagamento();
        String sql;

        String valor = null, fone = null, cpf = null, cidade = null, estado = null;
        String ende = null, bairro = null, cliente = null, codigo_cliente = null;
        Double Total_Pagamento = 0d;
        ResultSet rs = null;

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dff = new SimpleDateFormat("dd/MM/yyyy");

        Calendar c = new GregorianCalendar();

        // num marks where the current parcel entry starts and num_divida where the current debt
        // entry starts. With "12;15;", the ';' at index 2 yields substring(0, 2) = "12" and sets
        // num to 3; the ';' at index 5 yields substring(3, 5) = "15".
        for (i = 0; i < contador; i++) {

            if (Codigos_Parcelas.substring(i, i + 1).equals(";")) {
                posicao = i + 1;
                // Non-digits are stripped, so " 12 " becomes "12" and an empty entry between two
                // ';' becomes an empty code.
                codigo_parcela = Codigos_Parcelas.substring(num, posicao - 1).replaceAll("[^0-9]", "");
                codigo_divida = Codigos_Dividas.substring(num_divida, Codigos_Dividas.indexOf(";", num_divida)).replaceAll("[^0-9]", "");
                // Steps past the debt entry's ';' so the next parcel reads the next debt code.
                num_divida = Codigos_Dividas.indexOf(";", num_divida) + 1;
                System.out.println(codigo_divida);
                num = posicao;
                //---------------------BUSCA DADOS DO CLIENTE--------------------------------
                sql = "SELECT * FROM CONTAS_PAGAR INNER JOIN CLIENTES ON CONTAS_PAGAR.ID_CLIENTE = CLIENTES.CLIENTE_ID WHERE CONTAS_PAGAR.ID='" + codigo_parcela + "'";
                try {
                    rs = stmt.executeQuery(sql);
                    // The result of next() is not checked; when no row matches, the getString
                    // calls throw SQLException, which is handled by the catch below.
                    rs.next();
                    codigo_cliente = rs.getString("CLIENTE_ID");
                    cliente = rs.getString("CLIENTE_NOME");
                    // Commas become dots, so a stored "150,50" parses as 150.5; this dot form is
                    // also what goes to the history record.
                    valor = rs.getString("VALOR").replace(",", ".");
                    fone = rs.getString("CLIENTE_FONE");
                    cpf = rs.getString("CLIENTE_CPF_CNPJ");
                    cidade = rs.getString("CLIENTE_CIDADE");
                    estado = rs.getString("CLIENTE_UF");
                    ende = rs.getString("CLIENTE_LOGRADOURO");
                    bairro = rs.getString("CLIENTE_BAIRRO");
                    // Running receipt total, e.g. 150.50 plus 49.50 gives 200.0.
                    Total_Pagamento = Total_Pagamento + Double.parseDouble(valor.replace(",", "."));
                } catch (SQLException | NumberFormatException e) {
                    JOptionPane.showMessageDialog(null, e.toString());
                    e.printStackTrace();
                    // Skipping leaves this parcel out of the total, the history and the update,
                    // while the client fields keep the previous parcel's values.
                    continue;
                }
                //--------------------BAIXAR O HISTORICO------------------------------------
                hist.historicoreceber(codigo_divida, codigo_parcela, valor, Double.parseDouble(valor), df.format(c.getTime()),
                        "Dinheiro", "Quitacao Multipla de Dividas, data: " + dff.format(c.getTime()), codigo_cliente);
                //---------------------ATUALIZA O VALOR DA DIVIDA------------------------------ 
                update.atualizaValor(codigo_parcela, "0.00");
            }
        }
        // Runs even when no parcel was read. The receipt shows the client of the last parcel read,
        // so the batch is taken to belong to one client. Valor_Pendente is queried after every
        // update call has run, and Total_Pagamento fills both the amount and the received value.
        Impressao(Total_Pagamento, codigo_cliente, cliente, cpf, fone, ende, cidade, bairro, estado, Cidade(), Total_Pagamento, Valor_Pendente(codigo_cliente));

        //-------------------APOS BAIXAR QUALQUER PAGAMENTO LIMPA AS VARIAVEIS-------
        Menu_Financeiro.BuscaReceber = 0;
        Menu_Financeiro.BuscaPagar = 0;
        // Emptying both lists after printing keeps a later call from settling the same parcels
        // again.
        Codigos_Dividas = "";
        Codigos_Parcelas = "";
        Menu_Financeiro.botaoPagar = 0;
        Menu_Financeiro.botaoPagar2 = 0;
        Menu_Financeiro.idCli = "";
        Menu_Financeiro.idCliPag = "";
        Menu_Financeiro.extrasReb = 0;
        Menu_Financeiro.extrasPag = 0;

    }

    //-------------------------------MODULO DE IMPRESSAO-------------------------
    private void Impressao(Double total, String codcli, String cliente, String cpf, String fone, String ende, String cidade, String bairro, String estado, String Local, Double recebido, Double pendente) {
        String data, dia, mes, ano, comparames, item;
        Class_Valor_Por_Extenso valor_extenso = new Class_Valor_Por_Extenso();

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Calendar c = new GregorianCalendar();
        data = df.format(c.getTime());
        // The fixed positions rely on the dd/MM/yyyy pattern: characters 0-1 are the day, 3-4 the
        // month, 6-9 the year.
        dia = data.substring(0, 2);
        mes = data.substring(3, 5);
        ano = data.substring(6, 10);
        comparames = "";
        if (mes.equals("01")) {
            comparames = "Janeiro";
        }
        if (mes.equals("02")) {
            comparames = "Fevereiro";
        }
        if (mes.equals("03")) {
            comparames = "Março";
        }
        if (mes.equals("04")) {
            comparames = "Abril";
        }
        if (mes.equals("05")) {
            comparames = "Maio";
        }
        if (mes.equals("06")) {
            comparames = "Junho";
        }
        if (mes.equals("07")) {
            comparames = "Julho";
        }
        if (mes.equals("08")) {
            comparames = "Agosto";
        }
        if (mes.equals("09")) {
            comparames = "Setembro";
        }
        if (mes.equals("10")) {
            comparames = "Outubro";
        }
        if (mes.equals("11")) {
            comparames = "Novembro";
        }
        if (mes.equals("12")) {
            comparames = "Dezembro";
        }
        // showConfirmDialog returns 0 for YES_OPTION; any other answer skips the report entirely.
        if (JOptionPane.showConfirmDialog(null, "DESEJA IMPRIMIR O COMPROVANTE DE PAGAMENTO?",
                "PERGUNTA DO SISTEMA!", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0) {
            try {
                item = valor_extenso.Valor_Extenso(total);
                Connection con;
                con = getConexao();
                Map parameters = new HashMap();
                // Resolved against the working directory, so the Logo folder must sit where the
                // program is started.
                File logoFile = new File("Logo/Logo.png");
                parameters.put("Logo", logoFile.getAbsolutePath());
                parameters.put("Cliente", codcli + " - " + cliente);
                parameters.put("Cpf", cpf);
                parameters.put("Fone", fone);
                parameters.put("Endereco", ende + " - " + bairro + ",  " + cidade + " - " + estado);
                parameters.put("Recebido", recebido);
                parameters.put("Pendente", pendente);
                parameters.put("DataImpressao", data);
                parameters.put("Cli", cliente);
                parameters.put("Dia", dia);
                parameters.put("Mes", comparames);
                parameters.put("Ano", ano);
                parameters.put("Dia", dia);
                parameters.put("Local", Local);
                parameters.put("Importancia", item);
                //----------------------Endereço do Servidor------------------
                IxdeTro.Class_Local_Servidor local_server = new IxdeTro.Class_Local_Servidor();
                String caminho_server = local_server.Local_Servidor();
                //----------------------Configura o Caminho do Arquivo Jasper-------
                String arquivoJasper = caminho_server + "jasper/ImprimeComprovante.jasper";
                //---------------------RELATORIO DIRETO(definir impressora no windows)
                JasperPrint rel = JasperFillManager.fillReport(arquivoJasper, parameters, con);
                int finalPag;
                // Pages 0 through size - 1 cover the whole report; false prints without a dialog,
                // on the default printer.
                finalPag = rel.getPages().size() - 1;
                JasperPrintManager.printPages(rel, 0, finalPag, false);
            } catch (NumberFormatException | JRException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, e.toString());
            }
        }
    }
    //-------------------BUSCA A LOCALIZACAO DA EMPRESA------------------

    private String Cidade() {
        // Reads every row of SYLENIX and keeps EMPRESA_CIDADE from the last; returns an empty
        // string if the table is empty or the query fails.
        String ur = "SELECT * FROM SYLENIX";
        ResultSet re;
        String Local = "";
        try {
            re = stmt.executeQuery(ur);
            while (re.next()) {
                Local = re.getString("EMPRESA_CIDADE");
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return Local;
    }

    /**
     * Sums VALOR over every CONTAS_PAGAR row of the client with commas turned into dots, e.g.
     * "100,00" and "0.00" give 100.0. Only SQLException is caught, so a value that does not parse
     * throws NumberFormatException out of this method.
     */
    private Double Valor_Pendente(String codigo) {
        Double total = 0d;
        String sql;
        ResultSet rs;
        sql = "SELECT * FROM CONTAS_PAGAR WHERE ID_CLIENTE='" + codigo + "'";
        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                total = total + Double.parseDouble(rs.getString("VALOR").replace(",", "."));
            }

        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return total;
    }

}
