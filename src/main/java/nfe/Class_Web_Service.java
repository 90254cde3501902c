/*
 * Works out which SEFAZ web service addresses the NF-e code should call and publishes them in
 * public static fields. The constructor opens a Firebird JDBC connection using the settings held
 * in Class_Conexao_Banco_de_Dados. Sefaz then reads a two-digit web service code from table
 * WEB_SERVICE_NFE and hands it to WebService. WebService first calls Estado, which turns the
 * company's state abbreviation from table SYLENIX into a numeric state code. It then asks
 * Class_Retorna_Ambiente_de_Envio for the environment type and fills the contingency addresses
 * from the state code, followed by the main addresses from the web service code and environment.
 * Sefaz closes the connection at the end, so one instance serves a single Sefaz call.
 */
package nfe;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
 * Every address field is static, so what the last WebService run assigned is seen by all callers
 * and all instances until another run overwrites it. A field that a run does not assign keeps its
 * earlier value, or null if it was never set.
 */
public class Class_Web_Service {

   /**
    * Opened once in the constructor and shared by every query in this instance. Once Sefaz closes
    * it, the queries here can no longer run on this instance.
    */
   private Connection conn = null;
   /**
    * A single statement reused by Estado and Sefaz. Running a new query on it closes the ResultSet
    * of the previous one, which is why Sefaz reads its column before calling WebService.
    */
   private Statement stmt = null;
   
   /**
    * These settings are copied from the static fields of Class_Conexao_Banco_de_Dados when the
    * instance is created. Later changes to those fields do not reach an instance that is already
    * built.
    */
   String databaseURL1 = Class_Conexao_Banco_de_Dados.local;    
   String user = Class_Conexao_Banco_de_Dados.usuario;
   String password = Class_Conexao_Banco_de_Dados.senha;
   /**
    * Loaded by name in the constructor before DriverManager is asked for the connection.
    */
   String driverName = "org.firebirdsql.jdbc.FBDriver";
   
   /**
    * Event submission address for the chosen web service, assigned by WebService together with the
    * main addresses below.
    */
   public static String RecepcaoEvento;
   
   /**
    * Main addresses, assigned in WebService from the web service code and the environment type.
    * They only hold current values after WebService has run, either directly or through Sefaz.
    */
   public static String NfeAutorizacao;
   public static String NfeRetAutorizacao;
   public static String NfeInutilizacao;
   public static String NfeConsultaProtocolo;
   public static String NfeStatusServico;
   public static String NfeConsultaCadastro;
   public static String NfeConsultaDest;
   public static String NfeDownloadNF;
  
   /**
    * Contingency addresses, assigned in Sefaz_Contingencia from the state code and environment
    * type rather than from the web service code.
    */
   public static String RecepcaoEventoContingencia;
   
   public static String NfeAutorizacaoContingencia;
   public static String NfeRetAutorizacaoContingencia;
   public static String NfeInutilizacaoContingencia;
   public static String NfeConsultaProtocoloContingencia;
   public static String NfeStatusServicoContingencia;
   public static String NfeConsultaCadastroContingencia;
   
   /**
    * Two-digit numeric state code stored as a string. Estado sets it from the company's state
    * abbreviation, and Sefaz_Contingencia switches on it.
    */
   public static String CodigoEstado;
   /**
    * Environment type copied from Class_Retorna_Ambiente_de_Envio during WebService. The branches
    * in this class act only on the values 1 and 2.
    */
   public static Integer Ambiente;

    /**
     * Prepares the connection and statement that Estado and Sefaz query through.
     */
    public Class_Web_Service() {      
        try {
              // Loads the Firebird JDBC driver class so DriverManager can resolve the Firebird
              // URL.
              Class.forName(driverName);
              
              conn = DriverManager.getConnection(databaseURL1, user, password);
              stmt = conn.createStatement();
            }catch (ClassNotFoundException | SQLException e) {
              // A missing driver or a failed connection only shows the exception text in a dialog.
              // The constructor still returns normally, conn and stmt stay null, and the query
              // methods depend on this step having succeeded.
              JOptionPane.showMessageDialog(null, e.toString());
            }
    }
       
    /**
     * Reads the company's state abbreviation and stores the matching two-digit code in
     * CodigoEstado. It returns nothing, so callers read the static field afterwards.
     */
    public void Estado(){
        
       String sql = "SELECT * FROM SYLENIX";
       // Stays empty when SYLENIX has no rows. The switch then falls to default and CodigoEstado
       // keeps its previous value, which is null if Estado has never succeeded.
       String Estado = "";      
          
       try {
              // Every column of SYLENIX is fetched, but only EMPRESA_ESTADO is read.
              ResultSet rs = stmt.executeQuery(sql);        
          
              // Only the first row is used; any further rows are ignored.
              if (rs.next()){
                // If this column holds null, the string switch below throws NullPointerException.
                // The SQLException handler here does not catch it, and when Estado runs from
                // WebService, the general handler there shows it.
                Estado = rs.getString("EMPRESA_ESTADO");  
              }         
               
              // Maps each abbreviation to its numeric code: for example "SP" gives "35" and "BA"
              // gives "29". Matching is exact and case-sensitive. The 27 codes produced here are
              // the same 27 that Sefaz_Contingencia splits into its two groups, so any recognised
              // abbreviation selects a contingency branch.
              switch (Estado) {
                  case "RO":
                      CodigoEstado = "11";
                      break;
                  case "AC":
                      CodigoEstado = "12";
                      break;
                  case "AM":
                      CodigoEstado = "13";
                      break;
                  case "RR":
                      CodigoEstado = "14";
                      break;
                  case "PA":
                      CodigoEstado = "15";
                      break;
                  case "AP":
                      CodigoEstado = "16";
                      break;
                  case "TO":
                      CodigoEstado = "17";
                      break;
                  case "MA":
                      CodigoEstado = "21";
                      break;
                  case "PI":
                      CodigoEstado = "22";
                      break;
                  case "CE":
                      CodigoEstado = "23";
                      break;
                  case "RN":
                      CodigoEstado = "24";
                      break;
                  case "PB":
                      CodigoEstado = "25";
                      break;
                  case "PE":
                      CodigoEstado = "26";
                      break;
                  case "AL":
                      CodigoEstado = "27";
                      break;
                  case "SE":
                      CodigoEstado = "28";
                      break;
                  case "BA":
                      CodigoEstado = "29";
                      break;
                  case "MG":
                      CodigoEstado = "31";
                      break;
                  case "ES":
                      CodigoEstado = "32";
                      break;
                  case "RJ":
                      CodigoEstado = "33";
                      break;
                  case "SP":
                      CodigoEstado = "35";
                      break;
                  case "PR":
                      CodigoEstado = "41";
                      break;
                  case "SC":
                      CodigoEstado = "42";
                      break;
                  case "RS":
                      CodigoEstado = "43";
                      break;
                  case "MS":
                      CodigoEstado = "50";
                      break;
                  case "MT":
                      CodigoEstado = "51";
                      break;
                  case "GO":
                      CodigoEstado = "52";
                      break;
                  case "DF":
                      CodigoEstado = "53";
                      break;
                  // Lower-case, padded or unknown abbreviations land here and leave CodigoEstado
                  // unchanged from any earlier run.
                  default:
                      break;
              }
        } catch (SQLException e) {
          // SQL failures are printed and shown in a dialog, and CodigoEstado keeps its previous
          // value.
          e.printStackTrace();
          JOptionPane.showMessageDialog(null, e.toString());
        }  
    }  
    
    /**
     * Entry point: reads the web service code from the database, resolves every address through
     * WebService, then closes the connection.
     */
    public void Sefaz(){
        
        // All columns are fetched, but only WEB_SERVICE from the first row is used.
        String sql = "SELECT * FROM WEB_SERVICE_NFE";
        // Stays 0 when WEB_SERVICE_NFE has no rows. WebService(0) matches no branch, so only the
        // state code, environment and contingency addresses are refreshed, and the main addresses
        // keep their earlier values.
        Integer Codigo = 0;
          
        try {           
            ResultSet rs = stmt.executeQuery(sql);        
          
              if (rs.next()){
                // Takes the first two characters of WEB_SERVICE and parses them as a number: a
                // value starting with "20" gives 20 and selects the São Paulo branch. A value
                // shorter than two characters throws StringIndexOutOfBoundsException, non-digits
                // throw NumberFormatException, and null throws NullPointerException. None of these
                // is an SQLException, so each reaches the caller and the connection stays open.
                Codigo = Integer.parseInt(rs.getString("WEB_SERVICE").substring(0, 2));                    
              }
              
            // Codigo must be extracted before this call, because WebService runs Estado, whose
            // query on the same stmt closes this ResultSet.
            WebService(Codigo);
            // After this close, a later Estado or Sefaz call on this instance fails with an SQL
            // error shown in a dialog. Fresh values need a new instance.
            conn.close();
          
        } catch (SQLException e) {
          // Only SQL failures are handled here; if one occurs before the close, the connection is
          // left open.
          e.printStackTrace();
          JOptionPane.showMessageDialog(null, e.toString());
        }
    }    
       
    /**
     * Assigns the address fields for the given web service code. The order matters: Estado must
     * fill CodigoEstado before Sefaz_Contingencia switches on it, and the environment type is
     * fetched once and used for both the contingency and the main addresses.
     */
    public void WebService(Integer web_service){
        
          try{
              // Uses the shared stmt, so the connection must still be open. Called after Sefaz has
              // closed it, Estado shows an SQL error dialog, and the steps below carry on with the
              // old CodigoEstado.
              Estado();
              
              Class_Retorna_Ambiente_de_Envio ambiente = new Class_Retorna_Ambiente_de_Envio();
              // retornaAmbiente is called on the same object before TipoAmbiente is read.
              ambiente.retornaAmbiente();
              Integer tipo = ambiente.TipoAmbiente();
              
            // Published in the static Ambiente together with the addresses it selects.
            Ambiente = tipo;
                         
            // Runs before the web service branches and independently of them, so the contingency
            // addresses follow the company's state even when web_service matches no branch. A
            // still-null CodigoEstado makes that switch throw NullPointerException; the handler
            // below catches it, and no main address is assigned.
            Sefaz_Contingencia(tipo);
              
            //AMAZONAS  
            if (web_service == 10){
                // Within each web service branch, tipo 1 and tipo 2 pick separate host sets, and
                // any other tipo assigns nothing. web_service is unboxed for each comparison, so a
                // null argument throws NullPointerException, which the handler below reports.
                if (tipo == 1){
                    NfeAutorizacao = "https://nfe.sefaz.am.gov.br/services2/services/NfeAutorizacao4";
                    NfeRetAutorizacao = "https://nfe.sefaz.am.gov.br/services2/services/NfeRetAutorizacao4";
                    NfeInutilizacao = "https://nfe.sefaz.am.gov.br/services2/services/NfeInutilizacao4";
                    NfeConsultaProtocolo = "https://nfe.sefaz.am.gov.br/services2/services/NfeConsulta4";
                    NfeStatusServico = "https://nfe.sefaz.am.gov.br/services2/services/NfeStatusServico4";
                    NfeConsultaCadastro = "https://nfe.sefaz.am.gov.br/services2/services/cadconsultacadastro2";
                    RecepcaoEvento = "https://nfe.sefaz.am.gov.br/services2/services/RecepcaoEvento4";
                }else if (tipo == 2){
                    // Same service paths as the tipo 1 set, on a different host.
                    NfeAutorizacao = "https://homnfe.sefaz.am.gov.br/services2/services/NfeAutorizacao4";
                    NfeRetAutorizacao = "https://homnfe.sefaz.am.gov.br/services2/services/NfeRetAutorizacao4";
                    NfeInutilizacao = "https://homnfe.sefaz.am.gov.br/services2/services/NfeInutilizacao4";
                    NfeConsultaProtocolo = "https://homnfe.sefaz.am.gov.br/services2/services/NfeConsulta4";
                    NfeStatusServico = "https://homnfe.sefaz.am.gov.br/services2/services/NfeStatusServico4";
                    NfeConsultaCadastro = "https://homnfe.sefaz.am.gov.br/services2/services/cadconsultacadastro2";
                    RecepcaoEvento = "https://homnfe.sefaz.am.gov.br/services2/services/RecepcaoEvento4";
                }
            }  
                
            //BAHIA
            else if (web_service == 11){
                if (tipo == 1){
                    // Each field's service is named in its address path. A branch should assign
                    // all seven fields, or addresses from a previous run stay in the ones it
                    // skips.
                    NfeAutorizacao = "https://nfe.sefaz.ba.gov.br/webservices/NFeAutorizacao4/NFeAutorizacao4.asmx";
                    NfeRetAutorizacao = "https://nfe.sefaz.ba.gov.br/webservices/NFeRetAutorizacao4/NFeRetAutorizacao4.asmx";
                    NfeInutilizacao = "https://nfe.sefaz.ba.gov.br/webservices/NFeInutilizacao4/NFeInutilizacao4.asmx";
                    NfeConsultaProtocolo = "https://nfe.sefaz.ba.gov.br/webservices/NFeConsultaProtocolo4/NFeConsultaProtocolo4.asmx";
                    NfeStatusServico = "https://nfe.sefaz.ba.gov.br/webservices/NFeStatusServico4/NFeStatusServico4.asmx";
                    NfeConsultaCadastro = "https://nfe.sefaz.ba.gov.br/webservices/CadConsultaCadastro4/CadConsultaCadastro4.asmx";
                    RecepcaoEvento = "https://nfe.sefaz.ba.gov.br/webservices/NFeRecepcaoEvento4/NFeRecepcaoEvento4.asmx";
                }else if (tipo == 2){
                    NfeAutorizacao = "https://hnfe.sefaz.ba.gov.br/webservices/NFeAutorizacao4/NFeAutorizacao4.asmx";
                    NfeRetAutorizacao = "https://hnfe.sefaz.ba.gov.br/webservices/NFeRetAutorizacao4/NFeRetAutorizacao4.asmx";
                    NfeInutilizacao = "https://hnfe.sefaz.ba.gov.br/webservices/NFeInutilizacao4/NFeInutilizacao4.asmx";
                    NfeConsultaProtocolo = "https://hnfe.sefaz.ba.gov.br/webservices/NFeConsultaProtocolo4/NFeConsultaProtocolo4.asmx";
                    NfeStatusServico = "https://hnfe.sefaz.ba.gov.br/webservices/NFeStatusServico4/NFeStatusServico4.asmx";
                    NfeConsultaCadastro = "https://hnfe.sefaz.ba.gov.br/webservices/CadConsultaCadastro4/CadConsultaCadastro4.asmx";
                    RecepcaoEvento = "https://hnfe.sefaz.ba.gov.br/webservices/NFeRecepcaoEvento4/NFeRecepcaoEvento4.asmx";
                }
            }  
                
            //CEARÁ
            else if (web_service == 12){
                if (tipo == 1){
                    NfeAutorizacao = "https://nfe.sefaz.ce.gov.br/nfe4/services/NFeAutorizacao4?wsdl";            
                    NfeRetAutorizacao = "https://nfe.sefaz.ce.gov.br/nfe4/services/NFeRetAutorizacao4?wsdl";
                    NfeInutilizacao = "https://nfe.sefaz.ce.gov.br/nfe4/services/NFeInutilizacao4?wsdl";
                    NfeConsultaProtocolo = "https://nfe.sefaz.ce.gov.br/nfe4/services/NFeConsultaProtocolo4?wsdl";            
                    NfeStatusServico = "https://nfe.sefaz.ce.gov.br/nfe4/services/NFeStatusServico4?wsdl";        
                    NfeConsultaCadastro = "https://nfe.sefaz.ce.gov.br/nfe4/services/CadConsultaCadastro4?wsdl";      
                    RecepcaoEvento = "https://nfe.sefaz.ce.gov.br/nfe4/services/NFeRecepcaoEvento4?wsdl";          
                }else if (tipo == 2){
                    // This environment does not assign NfeConsultaCadastro, so it keeps whatever
                    // value an earlier run left, or null.
                    NfeAutorizacao = "https://nfeh.sefaz.ce.gov.br/nfe4/services/NFeAutorizacao4?WSDL";            
                    NfeRetAutorizacao = "https://nfeh.sefaz.ce.gov.br/nfe4/services/NFeRetAutorizacao4?WSDL";            
                    NfeInutilizacao = "https://nfeh.sefaz.ce.gov.br/nfe4/services/NFeInutilizacao4?WSDL";            
                    NfeConsultaProtocolo = "https://nfeh.sefaz.ce.gov.br/nfe4/services/NFeConsultaProtocolo4?WSDL";            
                    NfeStatusServico = "https://nfeh.sefaz.ce.gov.br/nfe4/services/NFeStatusServico4?WSDL";    
                    RecepcaoEvento = "https://nfeh.sefaz.ce.gov.br/nfe4/services/NFeRecepcaoEvento4?WSDL";        
                }
            }  
                
            //GOIÁS
            else if (web_service == 13){
                if (tipo == 1){
                    // Code 13 uses the same path layout under both environments, with only the
                    // host changing.
                    NfeAutorizacao = "https://nfe.sefaz.go.gov.br/nfe/services/NFeAutorizacao4?wsdl";
                    NfeRetAutorizacao = "https://nfe.sefaz.go.gov.br/nfe/services/NFeRetAutorizacao4?wsdl";
                    NfeInutilizacao = "https://nfe.sefaz.go.gov.br/nfe/services/NFeInutilizacao4?wsdl";
                    NfeConsultaProtocolo = "https://nfe.sefaz.go.gov.br/nfe/services/NFeConsultaProtocolo4?wsdl";
                    NfeStatusServico = "https://nfe.sefaz.go.gov.br/nfe/services/NFeStatusServico4?wsdl";
                    NfeConsultaCadastro = "https://nfe.sefaz.go.gov.br/nfe/services/CadConsultaCadastro4?wsdl";
                    RecepcaoEvento = "https://nfe.sefaz.go.gov.br/nfe/services/NFeRecepcaoEvento4?wsdl";
                }else if(tipo == 2){
                    NfeAutorizacao = "https://homolog.sefaz.go.gov.br/nfe/services/NFeAutorizacao4?wsdl";            
                    NfeRetAutorizacao = "https://homolog.sefaz.go.gov.br/nfe/services/NFeRetAutorizacao4?wsdl";
                    NfeInutilizacao = "https://homolog.sefaz.go.gov.br/nfe/services/NFeInutilizacao4?wsdl";
                    NfeConsultaProtocolo = "https://homolog.sefaz.go.gov.br/nfe/services/NFeConsultaProtocolo4?wsdl";
                    NfeStatusServico = "https://homolog.sefaz.go.gov.br/nfe/services/NFeStatusServico4?wsdl";
                    NfeConsultaCadastro = "https://homolog.sefaz.go.gov.br/nfe/services/NFeStatusServico4?wsdl";
                    RecepcaoEvento = "https://homolog.sefaz.go.gov.br/nfe/services/NFeRecepcaoEvento4?wsdl";
                }
            }  
          
            
            //MINAS GERAIS
            else if (web_service == 14){      
                if (tipo == 1){
                    // Code 14 serves NfeConsultaCadastro from a path named differently from its
                    // other six services.
                    NfeAutorizacao = "https://nfe.fazenda.mg.gov.br/nfe2/services/NFeAutorizacao4";
                    NfeRetAutorizacao = "https://nfe.fazenda.mg.gov.br/nfe2/services/NFeRetAutorizacao4";
                    NfeInutilizacao = "https://nfe.fazenda.mg.gov.br/nfe2/services/NFeInutilizacao4";
                    NfeConsultaProtocolo = "https://nfe.fazenda.mg.gov.br/nfe2/services/NFeConsultaProtocolo4";
                    NfeStatusServico = "https://nfe.fazenda.mg.gov.br/nfe2/services/NFeStatusServico4";
                    NfeConsultaCadastro = "https://nfe.fazenda.mg.gov.br/nfe2/services/cadconsultacadastro2";
                    RecepcaoEvento = "https://nfe.fazenda.mg.gov.br/nfe2/services/NFeRecepcaoEvento4";
                }else if (tipo == 2){
                    NfeAutorizacao = "https://hnfe.fazenda.mg.gov.br/nfe2/services/NFeAutorizacao4";
                    NfeRetAutorizacao = "https://hnfe.fazenda.mg.gov.br/nfe2/services/NFeRetAutorizacao4";
                    NfeInutilizacao = "https://hnfe.fazenda.mg.gov.br/nfe2/services/NFeInutilizacao4";
                    NfeConsultaProtocolo = "https://hnfe.fazenda.mg.gov.br/nfe2/services/NFeConsultaProtocolo4";
                    NfeStatusServico = "https://hnfe.fazenda.mg.gov.br/nfe2/services/NFeStatusServico4";
                    NfeConsultaCadastro = "https://hnfe.fazenda.mg.gov.br/nfe2/services/cadconsultacadastro2";
                    RecepcaoEvento = "https://hnfe.fazenda.mg.gov.br/nfe2/services/NFeRecepcaoEvento4";
                }
            }     
                
            //MATO GROSSO DO SUL
            else if (web_service == 15){
                if (tipo == 1){
                    // In code 15, the tipo 2 hosts sit under a different domain from the tipo 1
                    // hosts, so one set cannot be derived from the other by changing a prefix.
                    NfeAutorizacao = "https://nfe.fazenda.ms.gov.br/ws/NFeAutorizacao4";
                    NfeRetAutorizacao = "https://nfe.fazenda.ms.gov.br/ws/NFeRetAutorizacao4";
                    NfeInutilizacao = "https://nfe.fazenda.ms.gov.br/ws/NFeInutilizacao4";
                    NfeConsultaProtocolo = "https://nfe.fazenda.ms.gov.br/ws/NFeConsultaProtocolo4";
                    NfeStatusServico = "https://nfe.fazenda.ms.gov.br/ws/NFeStatusServico4";
                    NfeConsultaCadastro = "https://nfe.fazenda.ms.gov.br/ws/CadConsultaCadastro4";
                    RecepcaoEvento = "https://nfe.fazenda.ms.gov.br/ws/NFeRecepcaoEvento4";
                }else if (tipo == 2){
                    NfeAutorizacao = "https://hom.nfe.sefaz.ms.gov.br/ws/NFeAutorizacao4";
                    NfeRetAutorizacao = "https://hom.nfe.sefaz.ms.gov.br/ws/NFeRetAutorizacao4";
                    NfeInutilizacao = "https://hom.nfe.sefaz.ms.gov.br/ws/NFeInutilizacao4";
                    NfeConsultaProtocolo = "https://hom.nfe.sefaz.ms.gov.br/ws/NFeConsultaProtocolo4";
                    NfeStatusServico = "https://hom.nfe.sefaz.ms.gov.br/ws/NFeStatusServico4";
                    NfeConsultaCadastro = "https://hom.nfe.sefaz.ms.gov.br/ws/CadConsultaCadastro4";
                    RecepcaoEvento = "https://hom.nfe.sefaz.ms.gov.br/ws/NFeRecepcaoEvento4";
                }
            }   
                
            //MATO GROSSO
            else if (web_service == 16){
                if (tipo == 1){
                    // In code 16, both environments share the path prefix and differ only in the
                    // host name.
                    NfeAutorizacao = "https://nfe.sefaz.mt.gov.br/nfews/v2/services/NfeAutorizacao4?wsdl";
                    NfeRetAutorizacao = "https://nfe.sefaz.mt.gov.br/nfews/v2/services/NfeRetAutorizacao4?wsdl";
                    NfeInutilizacao = "https://nfe.sefaz.mt.gov.br/nfews/v2/services/NfeInutilizacao4?wsdl";
                    NfeConsultaProtocolo = "https://nfe.sefaz.mt.gov.br/nfews/v2/services/NfeConsulta4?wsdl";
                    NfeStatusServico = "https://nfe.sefaz.mt.gov.br/nfews/v2/services/NfeStatusServico4?wsdl";
                    NfeConsultaCadastro = "https://nfe.sefaz.mt.gov.br/nfews/v2/services/CadConsultaCadastro4?wsdl";
                    RecepcaoEvento = "https://nfe.sefaz.mt.gov.br/nfews/v2/services/RecepcaoEvento4?wsdl";
                }else if (tipo == 2){
                    NfeAutorizacao = "https://homologacao.sefaz.mt.gov.br/nfews/v2/services/NfeAutorizacao4?wsdl";
                    NfeRetAutorizacao = "https://homologacao.sefaz.mt.gov.br/nfews/v2/services/NfeRetAutorizacao4?wsdl";
                    NfeInutilizacao = "https://homologacao.sefaz.mt.gov.br/nfews/v2/services/NfeInutilizacao4?wsdl";
                    NfeConsultaProtocolo = "https://homologacao.sefaz.mt.gov.br/nfews/v2/services/NfeConsulta4?wsdl";
                    NfeStatusServico = "https://homologacao.sefaz.mt.gov.br/nfews/v2/services/NfeStatusServico4?wsdl";
                    NfeConsultaCadastro = "https://homologacao.sefaz.mt.gov.br/nfews/v2/services/CadConsultaCadastro4?wsdl";
                    RecepcaoEvento = "https://homologacao.sefaz.mt.gov.br/nfews/v2/services/RecepcaoEvento4?wsdl";
                }
            }   
                
            //PERNAMBUCO
            else if (web_service == 17){
                if (tipo == 1){
                    NfeAutorizacao = "https://nfe.sefaz.pe.gov.br/nfe-service/services/NFeAutorizacao4";
                    NfeRetAutorizacao = "https://nfe.sefaz.pe.gov.br/nfe-service/services/NFeRetAutorizacao4";
                    NfeInutilizacao = "https://nfe.sefaz.pe.gov.br/nfe-service/services/NFeInutilizacao4";
                    NfeConsultaProtocolo = "https://nfe.sefaz.pe.gov.br/nfe-service/services/NFeConsultaProtocolo4";
                    NfeStatusServico = "https://nfe.sefaz.pe.gov.br/nfe-service/services/NFeStatusServico4";
                    NfeConsultaCadastro = "https://nfe.sefaz.pe.gov.br/nfe-service/services/CadConsultaCadastro2";
                    RecepcaoEvento = "https://nfe.sefaz.pe.gov.br/nfe-service/services/NFeRecepcaoEvento4";
                }else if (tipo == 2){
                    // As in the second environment of code 12, NfeConsultaCadastro is left
                    // unassigned here.
                    NfeAutorizacao = "https://nfehomolog.sefaz.pe.gov.br/nfe-service/services/NFeAutorizacao4";
                    NfeRetAutorizacao = "https://nfehomolog.sefaz.pe.gov.br/nfe-service/services/NFeRetAutorizacao4";
                    NfeInutilizacao = "https://nfehomolog.sefaz.pe.gov.br/nfe-service/services/NFeInutilizacao4";
                    NfeConsultaProtocolo = "https://nfehomolog.sefaz.pe.gov.br/nfe-service/services/NFeConsultaProtocolo4";
                    NfeStatusServico = "https://nfehomolog.sefaz.pe.gov.br/nfe-service/services/NFeStatusServico4";
                    RecepcaoEvento = "https://nfehomolog.sefaz.pe.gov.br/nfe-service/services/NFeRecepcaoEvento4";
                }
            }   
                
            //PARANÁ
            else if (web_service == 18){
                if (tipo == 1){
                    NfeAutorizacao = "https://nfe.sefa.pr.gov.br/nfe/NFeAutorizacao4?wsdl";
                    NfeRetAutorizacao = "https://nfe.sefa.pr.gov.br/nfe/NFeRetAutorizacao4?wsdl";
                    NfeInutilizacao = "https://nfe.sefa.pr.gov.br/nfe/NFeInutilizacao4?wsdl";
                    NfeConsultaProtocolo = "https://nfe.sefa.pr.gov.br/nfe/NFeConsultaProtocolo4?wsdl";
                    NfeStatusServico = "https://nfe.sefa.pr.gov.br/nfe/NFeStatusServico4?wsdl";
                    NfeConsultaCadastro = "https://nfe.sefa.pr.gov.br/nfe/CadConsultaCadastro4?wsdl";
                    RecepcaoEvento = "https://nfe.sefa.pr.gov.br/nfe/NFeRecepcaoEvento4?wsdl";
                }else if (tipo == 2){
                    NfeAutorizacao = "https://homologacao.nfe.sefa.pr.gov.br/nfe/NFeAutorizacao4?wsdl";
                    NfeRetAutorizacao = "https://homologacao.nfe.sefa.pr.gov.br/nfe/NFeRetAutorizacao4?wsdl";
                    NfeInutilizacao = "https://homologacao.nfe.sefa.pr.gov.br/nfe/NFeInutilizacao4?wsdl";
                    NfeConsultaProtocolo = "https://homologacao.nfe.sefa.pr.gov.br/nfe/NFeConsultaProtocolo4?wsdl";
                    NfeStatusServico = "https://homologacao.nfe.sefa.pr.gov.br/nfe/NFeStatusServico4?wsdl";
                    NfeConsultaCadastro = "https://homologacao.nfe.sefa.pr.gov.br/nfe/CadConsultaCadastro4?wsdl";
                    RecepcaoEvento = "https://homologacao.nfe.sefa.pr.gov.br/nfe/NFeRecepcaoEvento4?wsdl";
                }
            }   
                
            //RIO GRANDE DO SUL
            else if (web_service == 19){
                if (tipo == 1){
                    // Here NfeConsultaCadastro uses its own host, separate from the one serving
                    // the other six fields.
                    NfeAutorizacao = "https://nfe.sefazrs.rs.gov.br/ws/NfeAutorizacao/NFeAutorizacao4.asmx";
                    NfeRetAutorizacao = "https://nfe.sefazrs.rs.gov.br/ws/NfeRetAutorizacao/NFeRetAutorizacao4.asmx";
                    NfeInutilizacao = "https://nfe.sefazrs.rs.gov.br/ws/nfeinutilizacao/nfeinutilizacao4.asmx";
                    NfeConsultaProtocolo = "https://nfe.sefazrs.rs.gov.br/ws/NfeConsulta/NfeConsulta4.asmx";
                    NfeStatusServico = "https://nfe.sefazrs.rs.gov.br/ws/NfeStatusServico/NfeStatusServico4.asmx";
                    NfeConsultaCadastro = "https://cad.sefazrs.rs.gov.br/ws/cadconsultacadastro/cadconsultacadastro4.asmx";
                    RecepcaoEvento = "https://nfe.sefazrs.rs.gov.br/ws/recepcaoevento/recepcaoevento4.asmx";
                    
                }else if (tipo == 2){
                    NfeAutorizacao = "https://nfe-homologacao.sefazrs.rs.gov.br/ws/NfeAutorizacao/NFeAutorizacao4.asmx";
                    NfeRetAutorizacao = "https://nfe-homologacao.sefazrs.rs.gov.br/ws/NfeRetAutorizacao/NFeRetAutorizacao4.asmx";
                    NfeInutilizacao = "https://nfe-homologacao.sefazrs.rs.gov.br/ws/nfeinutilizacao/nfeinutilizacao4.asmx";
                    NfeConsultaProtocolo = "https://nfe-homologacao.sefazrs.rs.gov.br/ws/NfeConsulta/NfeConsulta4.asmx";
                    NfeStatusServico = "https://nfe-homologacao.sefazrs.rs.gov.br/ws/NfeStatusServico/NfeStatusServico4.asmx";
                    NfeConsultaCadastro = "https://cad.sefazrs.rs.gov.br/ws/cadconsultacadastro/cadconsultacadastro2.asmx";
                    RecepcaoEvento = "https://nfe-homologacao.sefazrs.rs.gov.br/ws/recepcaoevento/recepcaoevento4.asmx";
                }
            }   
                
            //SÃO PAULO
            else if (web_service == 20){
                if (tipo == 1){
                    // Code 20 puts every service directly under one path on a single host per
                    // environment.
                    NfeAutorizacao = "https://nfe.fazenda.sp.gov.br/ws/nfeautorizacao4.asmx";
                    NfeRetAutorizacao = "https://nfe.fazenda.sp.gov.br/ws/nferetautorizacao4.asmx";
                    NfeInutilizacao = "https://nfe.fazenda.sp.gov.br/ws/nfeinutilizacao4.asmx";
                    NfeConsultaProtocolo = "https://nfe.fazenda.sp.gov.br/ws/nfeconsultaprotocolo4.asmx";
                    NfeStatusServico = "https://nfe.fazenda.sp.gov.br/ws/nfestatusservico4.asmx";
                    NfeConsultaCadastro = "https://nfe.fazenda.sp.gov.br/ws/cadconsultacadastro4.asmx";
                    RecepcaoEvento = "https://nfe.fazenda.sp.gov.br/ws/nferecepcaoevento4.asmx";
                }else if (tipo == 2){
                    NfeAutorizacao = "https://homologacao.nfe.fazenda.sp.gov.br/ws/nfeautorizacao4.asmx";
                    NfeRetAutorizacao = "https://homologacao.nfe.fazenda.sp.gov.br/ws/nferetautorizacao4.asmx";
                    NfeInutilizacao = "https://homologacao.nfe.fazenda.sp.gov.br/ws/nfeinutilizacao4.asmx";
                    NfeConsultaProtocolo = "https://homologacao.nfe.fazenda.sp.gov.br/ws/nfeconsultaprotocolo4.asmx";
                    NfeStatusServico = "https://homologacao.nfe.fazenda.sp.gov.br/ws/nfestatusservico4.asmx";
                    NfeConsultaCadastro = "https://homologacao.nfe.fazenda.sp.gov.br/ws/cadconsultacadastro4.asmx";
                    RecepcaoEvento = "https://homologacao.nfe.fazenda.sp.gov.br/ws/nferecepcaoevento4.asmx";
                }
            }   
                
            //SVRS
            else if (web_service == 21){
                if (tipo == 1){ 
                    // Code 21 sets the same five addresses that Sefaz_Contingencia uses for the
                    // second state group. With tipo 1, a company in that group therefore gets
                    // identical main and contingency addresses for those five services.
                    NfeAutorizacao = "https://nfe.svrs.rs.gov.br/ws/NfeAutorizacao/NFeAutorizacao4.asmx";
                    NfeRetAutorizacao = "https://nfe.svrs.rs.gov.br/ws/NfeRetAutorizacao/NFeRetAutorizacao4.asmx";
                    NfeInutilizacao = "https://nfe.svrs.rs.gov.br/ws/nfeinutilizacao/nfeinutilizacao4.asmx";
                    NfeConsultaProtocolo = "https://nfe.svrs.rs.gov.br/ws/NfeConsulta/NfeConsulta4.asmx";
                    NfeStatusServico = "https://nfe.svrs.rs.gov.br/ws/NfeStatusServico/NfeStatusServico4.asmx";
                    NfeConsultaCadastro = "https://cad.svrs.rs.gov.br/ws/cadconsultacadastro/cadconsultacadastro4.asmx";
                    RecepcaoEvento = "https://nfe.svrs.rs.gov.br/ws/recepcaoevento/recepcaoevento4.asmx";
                }else if (tipo == 2){      
                    // The second environment of code 21 assigns no NfeConsultaCadastro, so the
                    // earlier value stays.
                    NfeAutorizacao = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeAutorizacao/NFeAutorizacao4.asmx";
                    NfeRetAutorizacao = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeRetAutorizacao/NFeRetAutorizacao4.asmx";
                    NfeInutilizacao = "https://nfe-homologacao.svrs.rs.gov.br/ws/nfeinutilizacao/nfeinutilizacao4.asmx";
                    NfeConsultaProtocolo = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeConsulta/NfeConsulta4.asmx";
                    NfeStatusServico = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeStatusServico/NfeStatusServico4.asmx";                
                    RecepcaoEvento = "https://nfe-homologacao.svrs.rs.gov.br/ws/recepcaoevento/recepcaoevento4.asmx";
                }
            }   
                
            //SVAN
            else if (web_service == 22){
                if (tipo == 1){
                    // Code 22 assigns no NfeConsultaCadastro in either environment, leaving its
                    // earlier value.
                    NfeAutorizacao = "https://www.sefazvirtual.fazenda.gov.br/NFeAutorizacao4/NFeAutorizacao4.asmx";
                    NfeRetAutorizacao = "https://www.sefazvirtual.fazenda.gov.br/NFeRetAutorizacao4/NFeRetAutorizacao4.asmx";
                    NfeInutilizacao = "https://www.sefazvirtual.fazenda.gov.br/NFeInutilizacao4/NFeInutilizacao4.asmx";
                    NfeConsultaProtocolo = "https://www.sefazvirtual.fazenda.gov.br/NFeConsultaProtocolo4/NFeConsultaProtocolo4.asmx";
                    NfeStatusServico = "https://www.sefazvirtual.fazenda.gov.br/NFeStatusServico4/NFeStatusServico4.asmx";                
                    RecepcaoEvento = "https://www.sefazvirtual.fazenda.gov.br/NFeRecepcaoEvento4/NFeRecepcaoEvento4.asmx";                
                }else if (tipo == 2){
                    NfeAutorizacao = "https://hom.sefazvirtual.fazenda.gov.br/NFeAutorizacao4/NFeAutorizacao4.asmx";
                    NfeRetAutorizacao = "https://hom.sefazvirtual.fazenda.gov.br/NFeRetAutorizacao4/NFeRetAutorizacao4.asmx";
                    NfeInutilizacao = "https://hom.sefazvirtual.fazenda.gov.br/NFeInutilizacao4/NFeInutilizacao4.asmx";
                    NfeConsultaProtocolo = "https://hom.sefazvirtual.fazenda.gov.br/NFeConsultaProtocolo4/NFeConsultaProtocolo4.asmx";
                    NfeStatusServico = "https://hom.sefazvirtual.fazenda.gov.br/NFeStatusServico4/NFeStatusServico4.asmx";
                    RecepcaoEvento = "https://hom.sefazvirtual.fazenda.gov.br/NFeRecepcaoEvento4/NFeRecepcaoEvento4.asmx";
                }
            }
          }catch(Exception e){
              // Any runtime failure in Estado, the environment lookup, the contingency switch or
              // the web_service comparison ends up here. Fields assigned before the failure keep
              // their new values, and the rest keep older ones.
              e.printStackTrace();
              JOptionPane.showMessageDialog(null, e.toString());
         }
     }
    
    /**
     * Sets the contingency addresses from CodigoEstado and the environment type. The state codes
     * fall into two groups, each with its own host set per environment: "35" selects the first
     * group and "29" the second. A tipo other than 1 or 2 enters neither switch and assigns
     * nothing.
     */
    private void Sefaz_Contingencia(Integer tipo) {
              
        if (tipo == 1){ //Produção
            // Switching on a null CodigoEstado throws NullPointerException. This method has no
            // handler of its own and relies on the one in WebService.
            switch (CodigoEstado) {
                case "12":
                case "27":
                case "16":
                case "31":
                case "25":
                case "33":
                case "43":
                case "11":
                case "14":
                case "42":
                case "28":
                case "35":
                case "17":
                case "53":
                    // Five contingency fields are set for each group; NfeInutilizacaoContingencia
                    // and NfeConsultaCadastroContingencia are not assigned by this method.
                    RecepcaoEventoContingencia = "https://www.svc.fazenda.gov.br/NFeRecepcaoEvento4/NFeRecepcaoEvento4.asmx";
                    NfeAutorizacaoContingencia = "https://www.svc.fazenda.gov.br/NFeAutorizacao4/NFeAutorizacao4.asmx";
                    NfeRetAutorizacaoContingencia = "https://www.svc.fazenda.gov.br/NFeRetAutorizacao4/NFeRetAutorizacao4.asmx";
                    NfeConsultaProtocoloContingencia = "https://www.svc.fazenda.gov.br/NFeConsultaProtocolo4/NFeConsultaProtocolo4.asmx";
                    NfeStatusServicoContingencia = "https://www.svc.fazenda.gov.br/NFeStatusServico4/NFeStatusServico4.asmx";
                    break;
                case "13":
                case "29":
                case "23":
                case "32":
                case "52":
                case "21":
                case "51":
                case "50":
                case "15":
                case "26":
                case "22":
                case "41":
                case "24":
                    // These are the same addresses WebService assigns for web service code 21 with
                    // tipo 1.
                    RecepcaoEventoContingencia = "https://nfe.svrs.rs.gov.br/ws/recepcaoevento/recepcaoevento4.asmx";
                    NfeAutorizacaoContingencia = "https://nfe.svrs.rs.gov.br/ws/NfeAutorizacao/NFeAutorizacao4.asmx";
                    NfeRetAutorizacaoContingencia = "https://nfe.svrs.rs.gov.br/ws/NfeRetAutorizacao/NFeRetAutorizacao4.asmx";
                    NfeConsultaProtocoloContingencia = "https://nfe.svrs.rs.gov.br/ws/NfeConsulta/NfeConsulta4.asmx";
                    NfeStatusServicoContingencia = "https://nfe.svrs.rs.gov.br/ws/NfeStatusServico/NfeStatusServico4.asmx";
                    break;
                // Reached only by a code outside both lists, such as one left by other code. All
                // contingency fields then keep their earlier values.
                default:
                    break;
            }
        }else if (tipo == 2){ //Homologação
            // Same two groups as the tipo 1 switch; only the hosts differ. Both case lists must
            // stay in step, because a code moved in only one switch would belong to different
            // groups depending on the environment.
            switch (CodigoEstado) {
                case "12":
                case "27":
                case "16":
                case "31":
                case "25":
                case "33":
                case "43":
                case "11":
                case "14":
                case "42":
                case "28":                
                case "35":
                case "17":
                case "53":
                    // The first group's hosts for this environment are on a separate host prefix
                    // from the tipo 1 set above.
                    RecepcaoEventoContingencia = "https://hom.svc.fazenda.gov.br/NFeRecepcaoEvento4/NFeRecepcaoEvento4.asmx";                          
                    NfeAutorizacaoContingencia = "https://hom.svc.fazenda.gov.br/NFeAutorizacao4/NFeAutorizacao4.asmx";
                    NfeRetAutorizacaoContingencia = "https://hom.svc.fazenda.gov.br/NFeRetAutorizacao4/NFeRetAutorizacao4.asmx";
                    NfeConsultaProtocoloContingencia = "https://hom.svc.fazenda.gov.br/NFeConsultaProtocolo4/NFeConsultaProtocolo4.asmx";
                    NfeStatusServicoContingencia = "https://hom.svc.fazenda.gov.br/NFeStatusServico4/NFeStatusServico4.asmx";
                    break;
                case "13":
                case "29":
                case "23":
                case "32":
                case "52":
                case "21":
                case "51":
                case "50":
                case "15":
                case "26":
                case "22":
                case "41":
                case "24":
                    // These are the same addresses WebService assigns for web service code 21 with
                    // tipo 2.
                    RecepcaoEventoContingencia = "https://nfe-homologacao.svrs.rs.gov.br/ws/recepcaoevento/recepcaoevento4.asmx";
                    NfeAutorizacaoContingencia = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeAutorizacao/NFeAutorizacao4.asmx";
                    NfeRetAutorizacaoContingencia = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeRetAutorizacao/NFeRetAutorizacao4.asmx";
                    NfeConsultaProtocoloContingencia = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeConsulta/NfeConsulta4.asmx";
                    NfeStatusServicoContingencia = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeStatusServico/NfeStatusServico4.asmx";
                    break;
                // As with tipo 1, only a code outside both lists gets here, and the contingency
                // fields keep their previous values.
                default:
                    break;
            }        
        }
    }  
}
