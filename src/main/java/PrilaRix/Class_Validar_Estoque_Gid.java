/*
 * Asks a remote SOAP service to validate the products reserved for one access key and operator,
 * then shows the answer to the user. Consultar_Estoque_Gid reads product codes from
 * RESERVA_ESTOQUE and builds the request objects. It marshals them into a SOAP 1.1 envelope, signs
 * it with the PIN from TIPO_CERTIFICADO_DIGITAL, and sets JVM-wide TLS properties to use a key
 * from the Windows certificate store. It then passes the signed envelope and the endpoint from
 * WEB_SERVICE_GID to metodo2, which posts it, stores the raw reply and turns error, status or
 * per-item data into dialogs. The constructor opens the Firebird connection and statement that
 * every query shares, and failures end in a message dialog rather than a thrown exception.
 */
package PrilaRix;

import Assinatura_XML_GID.Assinatura_XML_GID_2;

import RenviTec.Class_Conexao_Banco_de_Dados;

import Depuracao.Erros;

import BraneVex.Class_Cabecalho_GID;

import Gerar_XML_GID.Class_Verifica_Gerar_XML;

import Main.Menu_Principal;

import com.zendetro.cdv.remote.InfValidarEstoque;
import com.zendetro.cdv.remote.ItemXML;
import com.zendetro.cdv.remote.ObjectFactory;
import com.zendetro.cdv.remote.ValidarEstoqueGid;
import com.zendetro.cdv.remote.ValidarEstoqueParamXML;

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

public class Class_Validar_Estoque_Gid {
    
    /**
     * Opened once by the constructor and closed in the finally block of Consultar_Estoque_Gid, so
     * an instance serves a single query; a second call finds a closed connection and ends in an
     * SQLException dialog.
     */
    private Connection conn = null;
    private Statement stmt  = null;
    /**
     * Copied from the Class_Conexao_Banco_de_Dados statics when the instance is created, so later
     * changes to those statics do not reach this instance.
     */
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user         = Class_Conexao_Banco_de_Dados.usuario;
    String password     = Class_Conexao_Banco_de_Dados.senha;
    String driverName   = "org.firebirdsql.jdbc.FBDriver";
    
    /**
     * Set from NOME_STATUS of the latest reply that carried a COD_STATUS; being static, it is
     * shared by all instances and keeps its value between calls.
     */
    public static String msgn;
    
    public Class_Validar_Estoque_Gid() {
        try {
            
            // Loading the driver class registers it with DriverManager before the connection is
            // requested; on failure conn stays null, which makes Consultar_Estoque_Gid return at
            // once.
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
            
        } catch (ClassNotFoundException | SQLException e) {            
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    public void Consultar_Estoque_Gid(String chave_acesso,String codigo_operador){
        // Guard for a failed constructor: nothing is built or sent, and the only dialog the user
        // sees is the constructor's.
        if (conn == null) {
            return;
        }
        try{
    
            InfValidarEstoque est = new InfValidarEstoque();
            InfValidarEstoque.ITENS itens = new InfValidarEstoque.ITENS();
            est.setCDV(Class_Cabecalho_GID.Cabecalho_GID());
            
            // Each reserved row for this key and operator becomes one ITEM; with no rows the
            // request goes out with an empty ITENS list.
            String url = "SELECT * FROM RESERVA_ESTOQUE WHERE R_CHAVE_NFE=? AND R_CODIGO_OPERADOR=?";
            
            PreparedStatement ps = conn.prepareStatement(url);
            ps.setString(1, chave_acesso);
            ps.setString(2, codigo_operador);
            ResultSet res5 = ps.executeQuery();
            while (res5.next()) {
                
                ItemXML item_xml = new ItemXML();
                // The product code is read as text but sent as a long, e.g. "00123" becomes 123; a
                // non-numeric code throws NumberFormatException, caught below, and nothing is
                // sent.
                item_xml.setCODESTOQUE(Long.parseLong(res5.getString("R_CODIGO_PRODUTO")));
                itens.getITEM().add(item_xml);
            }
            
            est.setITENS(itens);

            ValidarEstoqueParamXML param = new ValidarEstoqueParamXML();
            
            param.setId("CDV");
            param.setInfValidarEstoque(est);
            
            ValidarEstoqueGid con = new ValidarEstoqueGid();
            con.setVALIDARESTOQUE(param);
            
            JAXBContext context = JAXBContext.newInstance(ValidarEstoqueGid.class);
            Marshaller marshaller = context.createMarshaller();
                               
            // Wrapping con in a JAXBElement gives the marshaller the root element name to write.
            JAXBElement<ValidarEstoqueGid> element = new ObjectFactory().createValidarEstoqueGid(con);

            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
            // Fragment mode leaves out the XML declaration so the output can sit inside the SOAP
            // Body; the envelope below supplies the only declaration.
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
            
            StringWriter sw = new StringWriter();

            marshaller.marshal(element, sw);
            String xml = sw.toString();
            
            StringBuilder soapMessage = new StringBuilder();

            // Only the envelope, the empty header and the namespace prefixes are written by hand;
            // everything inside the Body comes from the marshalled request.
            soapMessage.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").
                append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:rem=\"http://remote.cdv.zendetro.com/\" xmlns:xd=\"http://www.w3.org/2000/09/xmldsig#/\">").
                    append("<soapenv:Header/>").
                    append("<soapenv:Body>").append(xml).append("</soapenv:Body>").
                    append("</soapenv:Envelope>");
            
            String xml_assinado = "";
            String senha_pin = "";
            String sql = "SELECT * FROM TIPO_CERTIFICADO_DIGITAL";
            ResultSet rs = stmt.executeQuery(sql);
            // Only the first certificate row is read; with no row, senha_pin and xml_assinado stay
            // empty and that empty text is what is stored and posted.
            if (rs.next()) {
                senha_pin = rs.getString("SENHA_PIN");
                Assinatura_XML_GID_2 assinar = new Assinatura_XML_GID_2();
                // From here on the signed result, not soapMessage, is the text that is both stored
                // and sent.
                xml_assinado = assinar.Assina_XML(senha_pin,soapMessage.toString(),"VALIDAR_ESTOQUE");
            }

            Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
            // The outgoing envelope is recorded before any network call, so it is kept even when
            // sending fails.
            gerar_xml.Gerar_XML_GID("ENVIO_VALIDAR_ESTOQUE",xml_assinado,"Envio_Validar_Estoque");
                    
            String arquivoCacertsGeradoTodosOsEstados = "NFeCacerts";
            // Opens the current Windows user's certificate store through SunMSCAPI; this store
            // type is loaded with null stream and password rather than from a file.
            KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
            ks.load(null, null);
            Enumeration<String> aliasesEnum = ks.aliases();
            String alias = Menu_Principal.CERTIFICADO_DIGITAL;
            // Usa o alias configurado, ou o primeiro alias do repositorio do Windows que tenha chave privada
            while ((alias == null || !ks.isKeyEntry(alias)) && aliasesEnum.hasMoreElements()) {
                // Example: a configured alias that has a key skips the loop; with a null alias and
                // aliases A (certificate only) then B (with key), A is passed over and B is taken;
                // if no entry has a key, alias ends as the last one enumerated.
                alias = (String) aliasesEnum.nextElement();
                if (ks.isKeyEntry(alias)) {
                    break;
                }
            }
            // These are JVM-wide system properties, so they stay in force for every later TLS
            // connection in the process. Keys come from the Windows store with the chosen alias
            // and PIN, and trust comes from the JKS file NFeCacerts resolved against the working
            // directory.
            System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
            Security.addProvider(new com.sun.net.ssl.internal.ssl.Provider());
            System.setProperty("javax.net.ssl.keyStoreProvider", "SunMSCAPI");
            System.setProperty("javax.net.ssl.keyStoreType", "Windows-MY");
            // Clearing first drops any file-based key store or trust store settings left by
            // earlier code before the Windows settings are applied.
            System.clearProperty("javax.net.ssl.keyStore");
            System.clearProperty("javax.net.ssl.keyStorePassword");
            System.clearProperty("javax.net.ssl.trustStore");
            System.setProperty("javax.net.ssl.keyStoreAlias",alias);
            System.setProperty("javax.net.ssl.keyStorePassword",senha_pin);
            System.setProperty("javax.net.ssl.trustStoreType","JKS");
            System.setProperty("javax.net.ssl.trustStore",arquivoCacertsGeradoTodosOsEstados);
            
            ResultSet web = stmt.executeQuery("SELECT * FROM WEB_SERVICE_GID");
            // Only the first row's WEB_SERVICE is used; with an empty table getString throws
            // SQLException and the request is never sent.
            web.next();
            String web_service = web.getString("WEB_SERVICE");
            metodo2(xml_assinado, web_service); 
        }
        catch(SQLException | NumberFormatException | JAXBException | KeyStoreException | NoSuchProviderException | IOException | NoSuchAlgorithmException | CertificateException e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
        finally {
            // Runs on success and on every caught failure past the null check, so the shared
            // statement and connection are closed after each call.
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

       /**
        * Expects envelope to already be a complete SOAP 1.1 document, since it is parsed as is and
        * not wrapped again.
        */
       private void metodo2(String envelope, String urlAddress){
        try{
            // newInstance can itself throw SOAPException, handled by the outer catch; both catches
            // show the error text with the SOAPException class prefix replaced by "Erro -> ".
            MessageFactory factory = MessageFactory.newInstance("SOAP 1.1 Protocol"); 
            try{
                MimeHeaders header = new MimeHeaders(); 
                // The content type is passed in the MIME headers so the factory reads the supplied
                // bytes as UTF-8 SOAP 1.1.
                header.addHeader("content-type", "text/xml; charset=UTF-8");
                SOAPMessage message = factory.createMessage(header, new ByteArrayInputStream(envelope.getBytes("UTF-8")));
                SOAPConnection con = SOAPConnectionFactory.newInstance().createConnection();

                URL url = new URL(urlAddress); 
                // Blocking call; connection or HTTP failures surface as SOAPException and end in
                // the inner catch's dialog.
                SOAPMessage res = con.call(message, url);

                ByteArrayOutputStream in = new ByteArrayOutputStream(); 
                message.writeTo(in);

                ByteArrayOutputStream out = new ByteArrayOutputStream(); 
                res.writeTo(out);
                
                Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
                // The raw reply is stored before parsing, so even an answer that fails to parse is
                // kept.
                gerar_xml.Gerar_XML_GID("RETORNO_VALIDAR_ESTOQUE",out.toString("UTF-8"),"Retorno_Validar_Estoque");
                
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                // Any DOCTYPE in the reply makes parse throw SAXException, which ends in the error
                // dialog.
                docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                Document doc = docBuilder.parse (new InputSource(new StringReader(out.toString("UTF-8"))));

                // Tag lookups search the whole document by element name, so each field is found
                // wherever the service nests it in the Body.
                NodeList faultstring = doc.getDocumentElement().getElementsByTagName("faultstring");
                NodeList nodeList_erro            = doc.getDocumentElement().getElementsByTagName("COD_ERRO");
                NodeList nodeList_nome_erro       = doc.getDocumentElement().getElementsByTagName("NOME_ERRO");
                NodeList nodeList_status          = doc.getDocumentElement().getElementsByTagName("COD_STATUS");
                NodeList nodeList_nome            = doc.getDocumentElement().getElementsByTagName("NOME_STATUS");
                NodeList nodeList_codigo          = doc.getDocumentElement().getElementsByTagName("COD_ESTOQUE");
                NodeList nodeList_mensagem_baixa  = doc.getDocumentElement().getElementsByTagName("MENSAGEM_BAIXA");
                NodeList nodeList_mensagem_baixa_reduzida  = doc.getDocumentElement().getElementsByTagName("MENSAGEM_BAIXA_REDUZIDA");

                // Branch order sets priority: COD_ERRO wins over COD_STATUS, which wins over a
                // SOAP fault; a reply with none of them shows nothing.
                if (nodeList_erro.getLength() > 0) {

                    Element erro = (Element) nodeList_nome_erro.item(0);
                    // The text goes through the static Erros.Mensagen_Erro field and is set before
                    // the Erros window is created and shown.
                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Validar Estoque: \n"+
                                           "Motivo: "+erro.getTextContent()+"";
                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);
                }else if (nodeList_status.getLength() > 0) {
   
                    Element name = (Element) nodeList_nome.item(0);
                    msgn         = (name.getTextContent());
                    Element mensagem = (Element) nodeList_status.item(0);
                    // Status 1 counts as success; any other number shows that code itself, not
                    // NOME_STATUS, in the error window, and non-numeric text throws
                    // NumberFormatException, caught below.
                    if(Integer.parseInt(mensagem.getTextContent())==1){
                       
                            // When no MENSAGEM_BAIXA is present, a successful status shows no
                            // dialog and only msgn changes.
                            if(nodeList_mensagem_baixa.getLength() > 0){                               
                                // Items are matched by position, so the i-th COD_ESTOQUE is paired
                                // with the i-th MENSAGEM_BAIXA and MENSAGEM_BAIXA_REDUZIDA, one
                                // dialog per code. Example: two codes and one MENSAGEM_BAIXA give
                                // a first dialog with both lines and a second with only the
                                // product code, because item(1) returns null.
                                for(int i=0; i<nodeList_codigo.getLength(); i++){
                                    Element Codigo = (Element) nodeList_codigo.item(i);
                                    String Mensagem = "Codigo do Produto: "+Codigo.getTextContent()+"\n"; 
                                    if(nodeList_mensagem_baixa.item(i)!=null){
                                        Element Mensagem_Baixa = (Element) nodeList_mensagem_baixa.item(i);
                                        Mensagem +="Mensagem Baixa: "+Mensagem_Baixa.getTextContent()+"\n"; 
                                    }
                                    if(nodeList_mensagem_baixa_reduzida.item(i)!=null){
                                        Element Mensagem_Baixa_Reduzida = (Element) nodeList_mensagem_baixa_reduzida.item(i);
                                        Mensagem +="Mensagem Baixa Reduzida: "+Mensagem_Baixa_Reduzida.getTextContent()+"\n"; 
                                    }
                                    JOptionPane.showMessageDialog(null, Mensagem);
                                }
                            }
                    }else{
                        Erros.Mensagen_Erro = mensagem.getTextContent();
                        Erros erros = new Erros(null, true);
                        erros.setVisible(true);
                    }
                }else if (faultstring.getLength() > 0) {

                // A SOAP fault is reported with its faultstring text under the same heading as a
                // COD_ERRO reply.
                Element erro = (Element) faultstring.item(0);
                Erros.Mensagen_Erro = "Erro no Arquivo XML de Validar Estoque: \n"+"Motivo: "+erro.getTextContent()+"";
                Erros erros = new Erros(null, true);
                erros.setVisible(true);
                }else if (faultstring.getLength() > 0) {

                    Element erro = (Element) faultstring.item(0);
                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Validar Estoque: \n"+"Motivo: "+erro.getTextContent()+"";
                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);
                } 
            }    
            catch(IOException | SOAPException | UnsupportedOperationException | ParserConfigurationException | SAXException | DOMException | NumberFormatException ex){JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));}

        }catch(SOAPException ex){JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));}
        
    }
    
}
