/*
 * Builds a signed SOAP request that asks a remote service to list parts, sends it over TLS with a
 * client certificate, and reports the outcome. The constructor opens the database connection and
 * statement that Listar_Pecas then uses to read the signing PIN and the service URL, and it closes
 * both when it finishes. Listar_Pecas marshals the request with JAXB, wraps it in a SOAP envelope,
 * signs it, saves a copy, selects a certificate from the Windows key store and sets JVM-wide SSL
 * properties. It then hands the signed XML to metodo2, which posts it, saves the reply and turns
 * the reply's error or status elements into a boolean or an error dialog.
 */
package VeldaDor;

import RenviTec.Class_Conexao_Banco_de_Dados;

import Depuracao.Erros;

import BraneVex.Class_Cabecalho_GID;

import Main.Menu_Principal;

import com.zendetro.cdv.remote.InfListarPeca;
import com.zendetro.cdv.remote.ListarPecaGid;
import com.zendetro.cdv.remote.ListarPecaParamXML;
import com.zendetro.cdv.remote.ObjectFactory;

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

public class Class_Listar_Pecas_Gid {

    /**
     * Both stay null if the constructor fails, and Listar_Pecas tests stmt to detect that.
     */
    private Connection conn = null;
    private Statement stmt = null;
    /**
     * The connection settings are copied from static fields when the object is created, so later
     * changes to them do not reach this instance.
     */
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    public Class_Listar_Pecas_Gid() {
        try {
            // Loading the driver class registers it with DriverManager before the connection is
            // requested.
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = (Statement) conn.createStatement();
        } catch (ClassNotFoundException | SQLException e) {
            // The failure is only shown to the user; stmt stays null, so Listar_Pecas returns
            // false without doing any work.
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Returns true only when the service replies with a COD_STATUS of 1; every other path shows a
     * message and returns false.
     */
    public boolean Listar_Pecas() {
        boolean info = false;
        if (stmt == null) {
            return info;
        }

        try {
            ListarPecaGid inf = new ListarPecaGid();

            InfListarPeca disp = new InfListarPeca();
            disp.setCDV(Class_Cabecalho_GID.Cabecalho_GID());

            ListarPecaParamXML param = new ListarPecaParamXML();
            param.setId("CDV");
            param.setInfListarPeca(disp);

            inf.setLISTARPECA(param);

            JAXBContext context = JAXBContext.newInstance(ListarPecaGid.class);
            Marshaller marshaller = context.createMarshaller();
            // Wrapping the object through ObjectFactory gives it the root element name declared in
            // the schema binding.
            JAXBElement<ListarPecaGid> element = new ObjectFactory().createListarPecaGid(inf);

            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
            // Fragment mode leaves out the XML declaration, which could not legally appear inside
            // the SOAP Body.
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);

            StringWriter sw = new StringWriter();
            marshaller.marshal(element, sw);
            String xml = sw.toString();

            StringBuilder soapMessage = new StringBuilder();

            // The envelope is assembled as text, and the marshalled fragment is inserted unchanged
            // between the Body tags.
            soapMessage.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                    .append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:rem=\"http://remote.cdv.zendetro.com/\" xmlns:xd=\"http://www.w3.org/2000/09/xmldsig#/\">")
                    .append("<soapenv:Header/>")
                    .append("<soapenv:Body>")
                    .append(xml)
                    .append("</soapenv:Body>")
                    .append("</soapenv:Envelope>");
            
            String xml_assinado = "";
            String senha_pin = "";
            String sql = "SELECT * FROM TIPO_CERTIFICADO_DIGITAL";
            // Only the first row of the certificate table is used. If the table is empty, both the
            // PIN and the signed XML stay empty, and that empty text is saved and sent.
            ResultSet rs = stmt.executeQuery(sql);
            if (rs.next()) {
                senha_pin = rs.getString("SENHA_PIN");
                Assinatura_XML_GID.Assinatura_XML_GID_2 assinar = new Assinatura_XML_GID.Assinatura_XML_GID_2();
                // The whole envelope is signed, not just the Body fragment.
                xml_assinado = assinar.Assina_XML(senha_pin,soapMessage.toString(),"LISTAR_PECA");
            }
            
            Gerar_XML_GID.Class_Verifica_Gerar_XML gerar_xml = new Gerar_XML_GID.Class_Verifica_Gerar_XML();
            // The signed request is saved before it is sent, so a copy exists even when the call
            // fails.
            gerar_xml.Gerar_XML_GID("ENVIO_LISTAR_PECAS", xml_assinado, "Envio_Listas_Pecas");
            
            
            // A relative name, so the trust store file is resolved against the process working
            // directory.
            String arquivoCacertsGeradoTodosOsEstados = "NFeCacerts";     
            
            // Windows-MY through SunMSCAPI reads the current user's Windows certificate store, so
            // this works only on Windows. Loading that store needs no stream or password.
            KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
            ks.load(null, null);
            Enumeration<String> aliasesEnum = ks.aliases();
            String alias = Menu_Principal.CERTIFICADO_DIGITAL;   //nome do certificado
           
             // Keeps the configured alias if it names a key entry. Otherwise it takes the first
             // alias that holds a private key. For example, if the configured alias is missing and
             // the store lists a certificate-only entry A followed by a key entry B, B is chosen.
             while ((alias == null || !ks.isKeyEntry(alias)) && aliasesEnum.hasMoreElements()) {
                 
                 String candidato = (String) aliasesEnum.nextElement();
                 
                 if (ks.isKeyEntry(candidato)) {
                     alias = candidato;
                     break;
                 }
            }
            
            // These are process-wide system properties, so they affect every later TLS connection
            // in the JVM. The existing key store and trust store values are cleared before the new
            // ones are set.
            System.setProperty("java.protocol.handler.pkgs","com.sun.net.ssl.internal.www.protocol");
            Security.addProvider(new com.sun.net.ssl.internal.ssl.Provider());
            System.setProperty("javax.net.ssl.keyStoreProvider", "SunMSCAPI");
            System.setProperty("javax.net.ssl.keyStoreType", "Windows-MY");           
            System.clearProperty("javax.net.ssl.keyStore");
            System.clearProperty("javax.net.ssl.keyStorePassword");
            System.clearProperty("javax.net.ssl.trustStore");
            System.setProperty("javax.net.ssl.keyStoreAlias", alias);
            // The PIN read from the database also serves as the key store password.
            System.setProperty("javax.net.ssl.keyStorePassword", senha_pin);
            System.setProperty("javax.net.ssl.trustStoreType", "JKS");   
            System.setProperty("javax.net.ssl.trustStore", arquivoCacertsGeradoTodosOsEstados);
            
            // The endpoint URL comes from the first row of WEB_SERVICE_GID.
            ResultSet web = stmt.executeQuery("SELECT * FROM WEB_SERVICE_GID");
            web.next();
            String web_service = web.getString("WEB_SERVICE");
            
            info = metodo2(xml_assinado, web_service);
            
            return info;
        } catch (JAXBException | SQLException | KeyStoreException | NoSuchProviderException | IOException | NoSuchAlgorithmException | CertificateException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        } finally {
            // Runs on every path and closes the shared statement and connection, so each instance
            // serves a single call.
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
        return info;
    }

    /**
     * Posts the envelope as SOAP 1.1 to urlAddress and returns true only if the reply's first
     * COD_STATUS equals 1.
     */
    private boolean metodo2(String envelope, String urlAddress) {
        boolean info = false;
        try {
            MessageFactory factory = MessageFactory.newInstance("SOAP 1.1 Protocol");

            try {
                // create message  
                MimeHeaders header = new MimeHeaders();
                // SOAP 1.1 messages are carried as text/xml, and the envelope bytes below are
                // encoded as UTF-8 to match this header.
                header.addHeader("content-type", "text/xml; charset=UTF-8");

                SOAPMessage message = factory.createMessage(header,
                        new ByteArrayInputStream(envelope.getBytes("UTF-8")));

                // call service
                SOAPConnection con
                        = SOAPConnectionFactory.newInstance().createConnection();
                URL url = new URL(urlAddress);
                // This is a blocking call that returns the service's reply message.
                SOAPMessage res = con.call(message, url);

                // write SOAP request to a stream
                ByteArrayOutputStream requestStream = new ByteArrayOutputStream();
                message.writeTo(requestStream);

                // write SOAP response to a stream
                ByteArrayOutputStream responseStream = new ByteArrayOutputStream();
                res.writeTo(responseStream);

                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                // With this feature on, a reply that contains a DOCTYPE is rejected with a
                // SAXException instead of being parsed.
                docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                // The reply is written out as UTF-8 text and parsed again into a DOM document so
                // it can be searched by tag name.
                Document doc = docBuilder.parse(new InputSource(new StringReader(responseStream.toString("UTF-8"))));

                // save the response XML
                Gerar_XML_GID.Class_Verifica_Gerar_XML gerar_xml = new Gerar_XML_GID.Class_Verifica_Gerar_XML();
                // The raw reply is saved before it is interpreted, so it is kept even if the
                // checks below throw.
                gerar_xml.Gerar_XML_GID("RETORNO_LISTAR_PECAS", responseStream.toString("UTF-8"), "Retorno_Listar_Pecas");
                
                // Tags are matched by name at any depth. The order of the checks matters: an error
                // code wins over a status code, and a SOAP fault is examined only when neither is
                // present.
                NodeList nodeList_erro = doc.getDocumentElement().getElementsByTagName("COD_ERRO");
                NodeList nodeList_nome_erro = doc.getDocumentElement().getElementsByTagName("NOME_ERRO");
                NodeList faultstring = doc.getDocumentElement().getElementsByTagName("faultstring");
                NodeList nodeList_status = doc.getDocumentElement().getElementsByTagName("COD_STATUS");
                
                if (nodeList_erro.getLength() > 0 ) {
                    // The presence of COD_ERRO is what triggers this branch, but the text shown is
                    // taken from the first NOME_ERRO element.
                    Element erro = (Element) nodeList_nome_erro.item(0);
                    // The Erros dialog reads its text from this static field, so the field must be
                    // set before the dialog is built.
                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Listar Peças: \n"
                            + "\nMotivo: " + erro.getTextContent() + "";
                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);
                } else if (nodeList_status.getLength() > 0 ) { 
                    Element mensagem = (Element) nodeList_status.item(0);
                    // For example, "1" sets true, while "2" shows "2" in the dialog. Non-numeric
                    // text, or text with surrounding spaces, throws a NumberFormatException that
                    // the catch below reports.
                    if(Integer.parseInt(mensagem.getTextContent()) == 1){
                        info = true;
                    }else {
                        Erros.Mensagen_Erro = mensagem.getTextContent();
                        Erros erros = new Erros(null, true);
                        erros.setVisible(true);
                    }
                } else if (faultstring.getLength() > 0) {
                    Element erro = (Element) faultstring.item(0);
                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Listar Peças: \nMotivo: " + erro.getTextContent() + "";
                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);
                }
                
                    
            } catch (IOException | SOAPException | UnsupportedOperationException | ParserConfigurationException | SAXException | DOMException | NumberFormatException ex) {
                // The SOAPException class prefix is replaced with "Erro -> " so the user sees a
                // shorter message.
                JOptionPane.showMessageDialog(null, ex.toString()
                        .replace("javax.xml.soap.SOAPException: ", "Erro -> "));
            }

        } catch (SOAPException ex) {
            // This outer catch covers only the failure to create the SOAP 1.1 MessageFactory.
            JOptionPane.showMessageDialog(null, ex.toString()
                    .replace("javax.xml.soap.SOAPException: ", "Erro -> "));
        }
        return info;
    }

}
