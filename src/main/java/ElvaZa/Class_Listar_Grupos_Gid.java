/*
 * Fetches the list of groups and subgroups from a SOAP web service and replaces the local GRUPOS
 * and SUB_GRUPOS tables with it. The constructor opens one Firebird connection and Statement.
 * Listar_Grupos_SubGrupos uses them to build and sign the request, set JVM-wide TLS
 * client-certificate properties and read the service URL, then calls Envia_SOAP_Grupos. That
 * method posts the envelope and saves the response. It then either shows the returned error or
 * rewrites both tables in one transaction through Insert_Grupo and Insert_SubGrupo, which report
 * failures through the shared falha_insercao flag. Because Listar_Grupos_SubGrupos closes the
 * connection in its finally block, each instance serves a single run.
 */
package ElvaZa;

import Assinatura_XML_GID.Assinatura_XML_GID_2;

import RenviTec.Class_Conexao_Banco_de_Dados;

import Depuracao.Erros;

import BraneVex.Class_Cabecalho_GID;

import Gerar_XML_GID.Class_Verifica_Gerar_XML;

import Main.Menu_Principal;

import com.zendetro.cdv.remote.GrupoSubgrupoParamXML;
import com.zendetro.cdv.remote.InfGrupoSubgrupo;
import com.zendetro.cdv.remote.ListarGrupoSubgrupoGid;
import com.zendetro.cdv.remote.ObjectFactory;
import com.sun.net.ssl.internal.ssl.Provider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.cert.CertificateException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Class_Listar_Grupos_Gid {
    /**
     * Both are opened by the constructor and stay null if it fails, in which case
     * Listar_Grupos_SubGrupos returns at once.
     */
    private Connection conn=null;
    private Statement stmt=null;
    /**
     * Set by Insert_Grupo or Insert_SubGrupo when an insert throws; checked after the loop so the
     * whole replacement is rolled back instead of committing a partial list.
     */
    private boolean falha_insercao=false;
    /**
     * Connection settings are copied from static fields of Class_Conexao_Banco_de_Dados when the
     * instance is created, so later changes to those fields do not affect it.
     */
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Registers the Firebird JDBC driver, then opens the connection and statement; any failure is
     * only shown in a dialog, leaving the fields null.
     */
    public Class_Listar_Grupos_Gid() {    
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        } catch(ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null,e.toString());
        }
    } 
    
    /**
     * Builds, signs and sends the list request; needs a fresh instance, because the finally block
     * closes the statement and connection once Envia_SOAP_Grupos has finished using them.
     */
    public void  Listar_Grupos_SubGrupos(){
        if (stmt == null) {
            return;
        }
        try {
            InfGrupoSubgrupo inf=new InfGrupoSubgrupo();
            // The CDV header goes inside the info element, which is wrapped in a parameter element
            // with Id CDV and then in the root request object.
            inf.setCDV(Class_Cabecalho_GID.Cabecalho_GID());

            GrupoSubgrupoParamXML param=new GrupoSubgrupoParamXML();
            param.setId("CDV");
            param.setInfGrupoSubgrupo(inf);

            ListarGrupoSubgrupoGid list=new ListarGrupoSubgrupoGid();
            list.setLISTARGRUPOSUBGRUPO(param);

            JAXBContext context = JAXBContext.newInstance(ListarGrupoSubgrupoGid.class);
            Marshaller marshaller = context.createMarshaller();
            
            JAXBElement<com.zendetro.cdv.remote.ListarGrupoSubgrupoGid> element =
                new ObjectFactory().createListarGrupoSubgrupoGid(list);
            
            // Unformatted fragment output omits the XML declaration and extra whitespace, so the
            // marshalled text can be embedded directly inside the SOAP Body built below.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,false);            
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT,true);
            //Retorna o conteúdo do XML para String para ser utilizado para assinar o mesmo
            StringWriter sw = new StringWriter();
            marshaller.marshal(element,sw);
            String xml=sw.toString();

   //montando a mensagem SOAP a ser enviada

            StringBuilder soapMessage = new StringBuilder();
            // The envelope is assembled as plain text around the fragment, and the signer receives
            // this whole string.
            soapMessage.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").
            append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:rem=\"http://remote.cdv.zendetro.com/\" xmlns:xd=\"http://www.w3.org/2000/09/xmldsig#/\">").
            append("<soapenv:Header/>").append("<soapenv:Body>").
            append(xml).append("</soapenv:Body>").append("</soapenv:Envelope>");
            String xml_assinado="";
            String senha_pin="";
            
            // Only the first row of TIPO_CERTIFICADO_DIGITAL is used: its SENHA_PIN both signs the
            // envelope and becomes the key store password below; without a row, signing is skipped
            // and both variables keep their initial values.
            String sql="SELECT * FROM TIPO_CERTIFICADO_DIGITAL";
            ResultSet rs=stmt.executeQuery(sql);
            if (rs.next()) {
                senha_pin=rs.getString("SENHA_PIN");

                Assinatura_XML_GID_2 assinar=new Assinatura_XML_GID_2();
                xml_assinado=assinar.Assina_XML(senha_pin,soapMessage.toString(),"LISTAR_GRUPO_SUBGRUPO");
            }            
            // The request is saved under ENVIO_GRUPOS before sending, so it is recorded even if
            // the call later fails.
            Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
            //Método utilizado para Gerar os XML	
            gerar_xml.Gerar_XML_GID("ENVIO_GRUPOS",xml_assinado,"Envio_Lista_Grupos_Subgrupos");
      
            // A relative file name, so the trust store is looked up from the process working
            // directory.
            String arquivoCacertsGeradoTodosOsEstados = "NFeCacerts";
            
            // Opens the current Windows user's personal certificate store through SunMSCAPI; it
            // needs no file or password, hence the null arguments to load.
            KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
            ks.load(null, null);

            Enumeration<String> aliasesEnum = ks.aliases();

            String alias = Menu_Principal.CERTIFICADO_DIGITAL;

            // Starts from the certificate chosen in the main menu; if that is null or not a
            // private-key entry, walks the aliases and stops at the first key entry. Example: with
            // a stale name and aliases A (certificate only) then B (key), alias ends as B. If no
            // alias is a key entry, alias ends as the last one enumerated.
            while ((alias == null || !ks.isKeyEntry(alias)) && aliasesEnum.hasMoreElements()) {
                alias = aliasesEnum.nextElement();
                if (ks.isKeyEntry(alias)) {
                    break;
                }
            }

            // These settings are JVM-wide and must be in place before Envia_SOAP_Grupos opens the
            // HTTPS connection, so that TLS presents the chosen Windows certificate and trusts the
            // certificates in NFeCacerts. Old keyStore and trustStore values are cleared first so
            // that none left from earlier use is picked up.
            java.lang.System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
            Security.addProvider(new Provider());                        
            java.lang.System.setProperty("javax.net.ssl.keyStoreProvider", "SunMSCAPI");
            java.lang.System.setProperty("javax.net.ssl.keyStoreType", "Windows-MY");            
            java.lang.System.clearProperty("javax.net.ssl.keyStore");            
            java.lang.System.clearProperty("javax.net.ssl.keyStorePassword");            
            java.lang.System.clearProperty("javax.net.ssl.trustStore");            
            java.lang.System.setProperty("javax.net.ssl.keyStoreAlias", alias);
            // The certificate PIN read above doubles as the key store password.
            java.lang.System.setProperty("javax.net.ssl.keyStorePassword", senha_pin);
            java.lang.System.setProperty("javax.net.ssl.trustStoreType", "JKS");
            java.lang.System.setProperty("javax.net.ssl.trustStore", arquivoCacertsGeradoTodosOsEstados);
            // The endpoint URL comes from the first row of WEB_SERVICE_GID; running this query on
            // the same Statement closes the earlier ResultSet.
            ResultSet web=stmt.executeQuery("SELECT * FROM WEB_SERVICE_GID");
            web.next();
            String web_service=web.getString("WEB_SERVICE");
            
//Chama o método Envia SOAP            
            this.Envia_SOAP_Grupos(xml_assinado,web_service);
        }catch(JAXBException | SQLException | KeyStoreException | NoSuchProviderException | IOException | NoSuchAlgorithmException | CertificateException ex) { 
            // Errors from building, signing or key store access are only shown; the finally block
            // still closes the connection.
            JOptionPane.showMessageDialog(null,ex.toString());         
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, e.toString());
            }
        }
    }
    
//Método utilizado para listar os grupos e subgrupos cadastrados no GID e gravá-los no banco
    private void Envia_SOAP_Grupos(String envelope,String urlAddress){
        // Posts envelope to urlAddress as a SOAP 1.1 request and processes the reply with the
        // connection and statement still held by the instance.
        MessageFactory factory = null;
        SOAPMessage message = null;
        SOAPConnection con = null;
        SOAPMessage res = null;
        ByteArrayOutputStream in=null;
        ByteArrayOutputStream out=null;
        try
        {
            // The outer try only covers a SOAPException from creating the factory; everything
            // after it is handled by the inner catch.
            factory = MessageFactory.newInstance("SOAP 1.1 Protocol"); 
            
        try{
            //Cria o Header da Solicitação para enviar o XML
            MimeHeaders header = new MimeHeaders();
            // SOAP 1.1 expects text/xml, and the charset matches the UTF-8 bytes the message is
            // built from next.
            header.addHeader("content-type", "text/xml; charset=UTF-8");
            
            //Prepara a solicitação SOAP
            message = factory.createMessage(header, new ByteArrayInputStream(envelope.getBytes("UTF-8")));
           
            SOAPConnectionFactory soacf = SOAPConnectionFactory.newInstance();
            con = soacf.createConnection();
          
            //Cria a Solicitação
            URL url = new URL(urlAddress);
            //Envia a Solicitação SOAP e salva a resposta em um objeto SOAPMessage
            res = con.call(message, url);
            
            //Cria um buffer com a solicitação SOAP
            in = new ByteArrayOutputStream(); 
            message.writeTo(in); 
            
            //Cria um buffer com a resposta SOAP
            out = new ByteArrayOutputStream(); 
            res.writeTo(out); 
            
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            // Forbidding DOCTYPE declarations makes parse throw SAXException for any response that
            // carries one, which ends in the dialog below.
            docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();

            // The response is turned into UTF-8 text and parsed; the same text is saved under
            // RETORNO_GRUPOS whatever it contains.
            Document doc = docBuilder.parse (new InputSource(new StringReader(out.toString("UTF-8"))));
            
            Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
            //Método utilizado para Gerar os XML	
            gerar_xml.Gerar_XML_GID("RETORNO_GRUPOS",out.toString("UTF-8"),"Retorno_Lista_Grupos_Subgrupos");
            
            //Pega elementos especificos do XML para trabalhar tendo o impecilho de multiplas tags terem o mesmo nome.
            NodeList faultstring = doc.getDocumentElement().getElementsByTagName("faultstring");
            // Every list is searched across the whole document, so the loop below relies on the
            // n-th NOME_GRUPO, COD_GRUPO and SITUACAO_GRUPO belonging to the n-th GRUPO, and
            // likewise for the subgroup fields.
            NodeList nodeList_erro = doc.getDocumentElement().getElementsByTagName("COD_ERRO");
            NodeList nodeList_nome_erro = doc.getDocumentElement().getElementsByTagName("NOME_ERRO");
            NodeList nodeList_status = doc.getDocumentElement().getElementsByTagName("NOME_STATUS");

            NodeList nodeList_tag_grupo = doc.getDocumentElement().getElementsByTagName("GRUPO");

            NodeList nodeList_subgrupos=doc.getDocumentElement().getElementsByTagName("SUBGRUPOS");

            NodeList nodeList_nome_grupo=doc.getDocumentElement().getElementsByTagName("NOME_GRUPO");
            NodeList nodeList_codigo_grupo=doc.getDocumentElement().getElementsByTagName("COD_GRUPO");
            NodeList nodeList_situacao_grupo=doc.getDocumentElement().getElementsByTagName("SITUACAO_GRUPO");
            NodeList nodeList_data_update_grupo=doc.getDocumentElement().getElementsByTagName("DTH_ATUALIZACAO");

            NodeList nodeList_nome_subgrupo=doc.getDocumentElement().getElementsByTagName("NOME_SUBGRUPO");
            NodeList nodeList_codigo_subgrupo=doc.getDocumentElement().getElementsByTagName("COD_SUBGRUPO");
            NodeList nodeList_situacao_subgrupo=doc.getDocumentElement().getElementsByTagName("SITUACAO_SUBGRUPO");
            NodeList nodeList_data_update_subgrupo=doc.getDocumentElement().getElementsByTagName("DTH_ATUALIZACAO");
            
            Element erro;
            Element nome_grupo;
            Element codigo_grupo;
            Element situacao_grupo;
            Element update_grupo;
            Element nome_subgrupo;
            Element codigo_subgrupo;
            Element situacao_subgrupo;
            Element update_subgrupo;

            // COD_ERRO takes precedence over a status, and its message comes from the first
            // NOME_ERRO, so an error reply must carry one. A reply with none of COD_ERRO,
            // NOME_STATUS or faultstring changes nothing.
            if (nodeList_erro.getLength() > 0) {
                erro = (Element) nodeList_nome_erro.item(0);
                Erros.Mensagen_Erro="Erro no Arquivo XML de Listar Grupos e SubGrupo: \nMotivo: "+erro.getTextContent()+"";
                Erros erros = new Erros(null, true);
                erros.setVisible(true);
            } else if (nodeList_status.getLength() > 0) {
                // Auto-commit is turned off so the deletes and all inserts commit or roll back
                // together, and the old lists survive any failure.
                conn.setAutoCommit(false);
                falha_insercao=false;
                try {
                // Subgroup rows, which store their group's code in GRUPO_ID, are removed before
                // the groups.
                stmt.executeUpdate("DELETE FROM SUB_GRUPOS");
                stmt.executeUpdate("DELETE FROM GRUPOS");
                //Os subgrupos de todos os grupos vêm em listas únicas; y_anterior e armazena_y delimitam a faixa do grupo atual
                int armazena_y=0;
                int y_anterior=0;
                for (int i=0;i < nodeList_tag_grupo.getLength() ; i++) {
                    nome_grupo = (Element) nodeList_nome_grupo.item(i);
                    codigo_grupo=(Element)nodeList_codigo_grupo.item(i);
                    situacao_grupo=(Element)nodeList_situacao_grupo.item(i);
                    // Only this group's own subtree is searched, and item(0) is the first
                    // DTH_ATUALIZACAO in document order, so the group's date must come before its
                    // subgroups' dates.
                    update_grupo=(Element)((Element)nodeList_tag_grupo.item(i)).getElementsByTagName("DTH_ATUALIZACAO").item(0);
                    this.Insert_Grupo(codigo_grupo.getTextContent(),nome_grupo.getTextContent(),situacao_grupo.getTextContent(), update_grupo.getTextContent());
                    
                    // The child count of the i-th SUBGRUPOS sets how many entries of the global
                    // subgroup lists belong to this group. Example: counts 3 then 2 give y 0 to 2
                    // for the first group and y 3 to 4 for the second. A whitespace text node
                    // among the children would shift every later group.
                    NodeList nodeList_subgrupo=nodeList_subgrupos.item(i).getChildNodes();
                    
                    armazena_y+=nodeList_subgrupo.getLength();
                    for (int y=y_anterior;y < armazena_y;y++){
                        nome_subgrupo = (Element) nodeList_nome_subgrupo.item(y);
                        codigo_subgrupo=(Element)nodeList_codigo_subgrupo.item(y);
                        situacao_subgrupo=(Element)nodeList_situacao_subgrupo.item(y);
                        // The date is taken from the element enclosing this NOME_SUBGRUPO, not
                        // from the global DTH_ATUALIZACAO list, which mixes group and subgroup
                        // dates.
                        update_subgrupo=(Element)((Element)nodeList_nome_subgrupo.item(y).getParentNode()).getElementsByTagName("DTH_ATUALIZACAO").item(0);
                        // Each subgroup is linked to its group through the group's code text.
                        this.Insert_SubGrupo(codigo_grupo.getTextContent(),codigo_subgrupo.getTextContent(),nome_subgrupo.getTextContent(),situacao_subgrupo.getTextContent(), update_subgrupo.getTextContent());
                    }
                    y_anterior=armazena_y;                    
                }              
                // Insert failures are caught inside the insert methods, so the loop always runs to
                // the end and this flag decides the outcome.
                if (falha_insercao) {
                    conn.rollback();
                } else {
                    conn.commit();
                }
                } catch (SQLException | RuntimeException e) {
                    // SQL and runtime errors during the replacement undo it before propagating,
                    // and finally restores auto-commit either way.
                    conn.rollback();
                    throw e;
                } finally {
                    conn.setAutoCommit(true);
                }
            } else if (faultstring.getLength() > 0) {
                // A SOAP fault is reported only when the body has neither COD_ERRO nor
                // NOME_STATUS.
                erro = (Element) faultstring.item(0);
                Erros.Mensagen_Erro="Erro no Arquivo XML de Listar Grupos e SubGrupo: \nMotivo: "+erro.getTextContent()+"";
                Erros erros = new Erros(null, true);
                erros.setVisible(true);
            }
            
       }catch (SQLException | IOException | UnsupportedOperationException | ParserConfigurationException | SOAPException | DOMException | SAXException ex) { 
            // The SOAPException class prefix is replaced by a shorter label for the dialog.
            JOptionPane.showMessageDialog(null,ex.toString().replace("javax.xml.soap.SOAPException: ","Erro -> "));                                 
       }
       }catch (SOAPException ex) { 
            JOptionPane.showMessageDialog(null,ex.toString().replace("javax.xml.soap.SOAPException: ","Erro -> "));                     
       }
    }
        
    /**
     * Inserts one group with every value bound as a string; on failure it sets the flag and shows
     * the error without rethrowing, leaving the rollback to the caller.
     */
    private void Insert_Grupo(String codigo, String nome,String situacao,String data) {        
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO GRUPOS(GRUPO_CODIGO,GRUPO_NOME,GRUPO_SITUACAO,GRUPO_DATA) "
                    + "VALUES(?,?,?,?)")) {
            ps.setString(1, codigo);
            ps.setString(2, nome);
            ps.setString(3, situacao);
            ps.setString(4, data);
            ps.execute();
        } catch (SQLException e) {
            falha_insercao=true;
            JOptionPane.showMessageDialog(null,e.toString());
        }        
    }
    
    /**
     * Same contract as Insert_Grupo; id is the parent group's code, stored in GRUPO_ID.
     */
    private void Insert_SubGrupo(String id, String codigo, String nome,String situacao,String data){
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO SUB_GRUPOS(GRUPO_ID,SUB_GRUPO_CODIGO,SUB_GRUPO_NOME,SUB_GRUPO_SITUACAO,SUB_GRUPO_DATA) "
                    + "VALUES(?,?,?,?,?)")) {
            ps.setString(1, id);
            ps.setString(2, codigo);
            ps.setString(3, nome);
            ps.setString(4, situacao);
            ps.setString(5, data);
            ps.execute();
        }catch (SQLException e) {
            falha_insercao=true;
            JOptionPane.showMessageDialog(null,e.toString());        
        }
    }    
}
