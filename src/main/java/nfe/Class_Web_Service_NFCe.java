/*
 * Resolves which remote web-service URLs the rest of the program should use, and publishes them
 * through public static fields. Sefaz reads a two-digit selector from the first row of
 * WEB_SERVICE_NFCE and passes it to WebService. WebService first runs Estado, which reconnects to
 * the Firebird database and turns the company's two-letter state into a numeric code in
 * CodigoEstado. It then reads the environment type, stores it in Ambiente and fills the
 * contingency URLs from CodigoEstado, and last fills the primary URLs from the selector. All
 * methods share one static connection and statement.
 */
package nfe;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Class_Web_Service_NFCe {

    /**
     * Shared by every method and instance; the constructor and Estado each close the current
     * connection and replace both fields, so there is only one open connection at a time.
     */
    private static Connection conn = null;
    private static Statement stmt = null;
    /**
     * Read once when the class initializes, so later changes to the connection settings class are
     * not seen here.
     */
    static String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    static String user = Class_Conexao_Banco_de_Dados.usuario;
    static String password = Class_Conexao_Banco_de_Dados.senha;
    static String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Primary endpoint URLs; only WebService assigns them, and a value stays from the previous
     * call when the selector or environment does not match.
     */
    public static String RecepcaoEvento;
    public static String NfeAutorizacao;
    public static String NfeRetAutorizacao;
    public static String NfeInutilizacao;
    public static String NfeConsultaProtocolo;
    public static String NfeStatusServico;
    public static String NfeConsultaCadastro;
    public static String NfeConsultaDest;
    public static String NfeDownloadNF;
    /**
     * Contingency endpoint URLs, chosen by Sefaz_Contingencia from CodigoEstado and the
     * environment type.
     */
    public static String RecepcaoEventoContingencia;
    public static String NfeAutorizacaoContingencia;
    public static String NfeRetAutorizacaoContingencia;
    public static String NfeInutilizacaoContingencia;
    public static String NfeConsultaProtocoloContingencia;
    public static String NfeStatusServicoContingencia;
    public static String NfeConsultaCadastroContingencia;
    /**
     * Two-digit numeric code derived by Estado from the company's state abbreviation; it keeps its
     * previous value, or null, when no abbreviation matches.
     */
    public static String CodigoEstado;

    /**
     * Environment type saved by WebService; per the comments in WebService, 1 is production and 2
     * is homologation.
     */
    public static Integer Ambiente;

    /**
     * Building an instance only opens the shared connection, which lets Sefaz be called
     * afterwards; failures appear in a dialog and leave stmt as it was.
     */
    public Class_Web_Service_NFCe() {
        try {
            // Loads the Firebird JDBC driver class so that DriverManager can find it before the
            // connection is requested.
            Class.forName(driverName);
            if (conn != null) {
                conn.close();
            }
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Reconnects on every call and then reads the first row of SYLENIX, so each WebService call
     * sees the current company state.
     */
    public static void Estado() {
        try {
            Class.forName(driverName);
            // Closes the old connection before it is replaced, so repeated calls do not leave
            // connections open.
            if (conn != null) {
                conn.close();
            }
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        // Only the first returned row counts; any further rows are ignored.
        String sql = "SELECT * FROM SYLENIX";

        String Estado = "";

        try {
            ResultSet rs = stmt.executeQuery(sql);
            // With no row, Estado stays empty, no case matches, and CodigoEstado keeps its earlier
            // value.
            if (rs.next()) {
                Estado = rs.getString("EMPRESA_ESTADO");
            }

            // Maps the abbreviation to its two-digit code, for example "RS" gives "43", which
            // Sefaz_Contingencia later uses to pick a server group.
            switch (Estado) {
                case "RO": //Rondônia
                    CodigoEstado = "11";
                    break;
                case "AC": //Acre
                    CodigoEstado = "12";
                    break;
                case "AM": //Amazonas
                    CodigoEstado = "13";
                    break;
                case "RR": //Roraima
                    CodigoEstado = "14";
                    break;
                case "PA": //Pará
                    CodigoEstado = "15";
                    break;
                case "AP": //Amapá
                    CodigoEstado = "16";
                    break;
                case "TO": //Tocantins
                    CodigoEstado = "17";
                    break;
                case "MA": //Maranhão
                    CodigoEstado = "21";
                    break;
                case "PI": //Piauí
                    CodigoEstado = "22";
                    break;
                case "CE": //Ceará
                    CodigoEstado = "23";
                    break;
                case "RN": //Rio Grande do Norte
                    CodigoEstado = "24";
                    break;
                case "PB": //Paraíba
                    CodigoEstado = "25";
                    break;
                case "PE": //Pernambuco
                    CodigoEstado = "26";
                    break;
                case "AL": //Alagoas
                    CodigoEstado = "27";
                    break;
                case "SE": //Sergipe
                    CodigoEstado = "28";
                    break;
                case "BA": //Bahia
                    CodigoEstado = "29";
                    break;
                case "MG": //Minas Gerais
                    CodigoEstado = "31";
                    break;
                case "ES": //Espírito Santo
                    CodigoEstado = "32";
                    break;
                case "RJ": //Rio de Janeiro
                    CodigoEstado = "33";
                    break;
                case "SP": //São Paulo
                    CodigoEstado = "35";
                    break;
                case "PR": //Paraná
                    CodigoEstado = "41";
                    break;
                case "SC": //Santa Catarina
                    CodigoEstado = "42";
                    break;
                case "RS": //Rio Grande do Sul
                    CodigoEstado = "43";
                    break;
                case "MS": //Mato Grosso do Sul
                    CodigoEstado = "50";
                    break;
                case "MT": //Mato Grosso
                    CodigoEstado = "51";
                    break;
                case "GO": //Goiás
                    CodigoEstado = "52";
                    break;
                case "DF": //Distrito Federal
                    CodigoEstado = "53";
                    break;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Uses stmt without opening a connection, so the constructor or an earlier Estado call must
     * already have created it.
     */
    public static void Sefaz() {

        String sql = "SELECT * FROM WEB_SERVICE_NFCE";
        // Stays 0 when the table is empty; WebService(0) then matches no primary branch but still
        // updates the state code, Ambiente and the contingency URLs.
        Integer Codigo = 0;
        try {
            ResultSet rs = stmt.executeQuery(sql);
            if (rs.next()) {
                // Takes the first two characters of WEB_SERVICE as the selector, so a value
                // starting "19" gives 19. A value that is not numeric throws
                // NumberFormatException, which is not caught here and leaves Sefaz.
                Codigo = Integer.parseInt(rs.getString("WEB_SERVICE").substring(0, 2));
            }
            WebService(Codigo);
        } catch (SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Order matters: Estado must set CodigoEstado before Sefaz_Contingencia switches on it, and
     * the environment type must be known before either set of URLs is chosen.
     */
    public static void WebService(Integer web_service) {
        try {
            Estado();
            
            // retornaAmbiente is called before TipoAmbiente so the type is read after the instance
            // has done its lookup.
            Class_Retorna_Ambiente_de_Envio ambiente = new Class_Retorna_Ambiente_de_Envio();
            ambiente.retornaAmbiente();
            Integer tipo = ambiente.TipoAmbiente();
            
            Ambiente = tipo;
            // Contingency URLs are set for whatever selector arrives, including ones the primary
            // branch below does not handle.
            Sefaz_Contingencia(tipo);

            // Only selector 19 has primary URLs here, and only four of the primary fields are
            // assigned; an environment type other than 1 or 2 assigns none of them.
            if (web_service == 19) { //RS
                if (tipo == 1) { //Produção
                    NfeStatusServico = "https://nfce.sefazrs.rs.gov.br/ws/NfeStatusServico/NfeStatusServico4.asmx";
                    RecepcaoEvento = "https://nfce.sefazrs.rs.gov.br/ws/recepcaoevento/recepcaoevento4.asmx";
                    NfeAutorizacao = "https://nfce.sefazrs.rs.gov.br/ws/NfeAutorizacao/NFeAutorizacao4.asmx";
                    NfeRetAutorizacao = "https://nfce.sefazrs.rs.gov.br/ws/NfeRetAutorizacao/NFeRetAutorizacao4.asmx";

                } else if (tipo == 2) { //Homologaçao
                    NfeStatusServico = "https://nfce-homologacao.sefazrs.rs.gov.br/ws/NfeStatusServico/NfeStatusServico4.asmx";
                    RecepcaoEvento = "https://nfce-homologacao.sefazrs.rs.gov.br/ws/recepcaoevento/recepcaoevento4.asmx";
                    NfeAutorizacao = "https://nfce-homologacao.sefazrs.rs.gov.br/ws/NfeAutorizacao/NFeAutorizacao4.asmx";
                    NfeRetAutorizacao = "https://nfce-homologacao.sefazrs.rs.gov.br/ws/NfeRetAutorizacao/NFeRetAutorizacao4.asmx";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * Splits the state codes into two groups, and each group maps to its own set of five
     * contingency URLs. An environment type other than 1 or 2, or a code in neither group, leaves
     * all contingency fields unchanged.
     */
    private static void Sefaz_Contingencia(Integer tipo) {

        if (tipo == 1) {
            // CodigoEstado "43" falls in this first group, so with tipo 1 it gets the first set of
            // production URLs.
            switch (CodigoEstado) {
                case "12": //AC
                case "27": //AL
                case "16": //AP
                case "31": //MG
                case "25": //PB
                case "33": //RJ
                case "43": //RS
                case "11": //RO
                case "14": //RR
                case "42": //SC
                case "28": //SE
                case "35": //SP
                case "17": //TO
                case "53": //DF
                    RecepcaoEventoContingencia = "https://www.svc.fazenda.gov.br/NFeRecepcaoEvento4/NFeRecepcaoEvento4.asmx";
                    NfeAutorizacaoContingencia = "https://www.svc.fazenda.gov.br/NFeAutorizacao4/NFeAutorizacao4.asmx";
                    NfeRetAutorizacaoContingencia = "https://www.svc.fazenda.gov.br/NFeRetAutorizacao4/NFeRetAutorizacao4.asmx";
                    NfeConsultaProtocoloContingencia = "https://www.svc.fazenda.gov.br/NFeConsultaProtocolo4/NFeConsultaProtocolo4.asmx";
                    NfeStatusServicoContingencia = "https://www.svc.fazenda.gov.br/NFeStatusServico4/NFeStatusServico4.asmx";
                    break;
                // The second group points its contingency traffic to a different host from the
                // first group; the consultation URL uses the NfeConsulta path rather than
                // NFeConsultaProtocolo4.
                case "13": //AM Svc _RS
                case "29": //BA
                case "23": //CE
                case "32": //ES
                case "52": //GO
                case "21": //MA
                case "51": //MT
                case "50": //MS
                case "15": //PA
                case "26": //PE
                case "22": //PI
                case "41": //PR
                case "24": //RN
                    RecepcaoEventoContingencia = "https://nfe.svrs.rs.gov.br/ws/recepcaoevento/recepcaoevento4.asmx";
                    NfeAutorizacaoContingencia = "https://nfe.svrs.rs.gov.br/ws/NfeAutorizacao/NFeAutorizacao4.asmx";
                    NfeRetAutorizacaoContingencia = "https://nfe.svrs.rs.gov.br/ws/NfeRetAutorizacao/NFeRetAutorizacao4.asmx";
                    NfeConsultaProtocoloContingencia = "https://nfe.svrs.rs.gov.br/ws/NfeConsulta/NfeConsulta4.asmx";
                    NfeStatusServicoContingencia = "https://nfe.svrs.rs.gov.br/ws/NfeStatusServico/NfeStatusServico4.asmx";
                    break;
            }

        } else if (tipo == 2) { //Homologaçao
            // Same two groups of codes as the production switch, with homologation hosts; keep
            // both switches in step when a state moves between groups.
            switch (CodigoEstado) {
                case "12": //AC
                case "27": //AL
                case "16": //AP
                case "31": //MG
                case "25": //PB
                case "33": //RJ
                case "43": //RS
                case "11": //RO
                case "14": //RR
                case "42": //SC
                case "28": //SE
                case "35": //SP
                case "17": //TO
                case "53": //DF
                    RecepcaoEventoContingencia = "https://hom.svc.fazenda.gov.br/NFeRecepcaoEvento4/NFeRecepcaoEvento4.asmx";
                    NfeAutorizacaoContingencia = "https://hom.svc.fazenda.gov.br/NFeAutorizacao4/NFeAutorizacao4.asmx";
                    NfeRetAutorizacaoContingencia = "https://hom.svc.fazenda.gov.br/NFeRetAutorizacao4/NFeRetAutorizacao4.asmx";
                    NfeConsultaProtocoloContingencia = "https://hom.svc.fazenda.gov.br/NFeConsultaProtocolo4/NFeConsultaProtocolo4.asmx";
                    NfeStatusServicoContingencia = "https://hom.svc.fazenda.gov.br/NFeStatusServico4/NFeStatusServico4.asmx";
                    break;
                case "13": //AM Svc _RS
                case "29": //BA
                case "23": //CE
                case "32": //ES
                case "52": //GO
                case "21": //MA
                case "51": //MT
                case "50": //MS
                case "15": //PA
                case "26": //PE
                case "22": //PI
                case "41": //PR
                case "24": //RN
                    RecepcaoEventoContingencia = "https://nfe-homologacao.svrs.rs.gov.br/ws/recepcaoevento/recepcaoevento4.asmx";
                    NfeAutorizacaoContingencia = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeAutorizacao/NFeAutorizacao4.asmx";
                    NfeRetAutorizacaoContingencia = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeRetAutorizacao/NFeRetAutorizacao4.asmx";
                    NfeConsultaProtocoloContingencia = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeConsulta/NfeConsulta4.asmx";
                    NfeStatusServicoContingencia = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeStatusServico/NfeStatusServico4.asmx";
                    break;
            }
        }
    }

}
