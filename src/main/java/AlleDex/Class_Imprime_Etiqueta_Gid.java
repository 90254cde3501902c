/*
 * Builds a label-emission request from each product code in the ETIQUETAS table, signs it, and
 * posts it as a SOAP 1.1 call to the endpoint read from WEB_SERVICE_GID. The constructor opens a
 * Firebird connection and one statement. Imprimir_Etiqueta_Gid reuses that statement for every
 * query and closes both in its finally block, so each instance serves a single call.
 * Imprimir_Etiqueta_Gid marshals the request with JAXB, wraps it in an envelope, signs it with the
 * PIN from TIPO_CERTIFICADO_DIGITAL, and picks a client certificate from the Windows store before
 * handing off to metodo2. metodo2 sends the envelope and parses the reply, turning its error,
 * status or fault elements into the boolean result, the static msgn and the Erros dialog.
 */
package AlleDex;

import Assinatura_XML_GID.Assinatura_XML_GID_2;

import RenviTec.Class_Conexao_Banco_de_Dados;

import Depuracao.Erros;

import BraneVex.Class_Cabecalho_GID;

import Gerar_XML_GID.Class_Verifica_Gerar_XML;

import Main.Menu_Principal;

import com.zendetro.cdv.remote.EmissaoEtiquetaParamXML;
import com.zendetro.cdv.remote.EmissaoEtiquetasGID;
import com.zendetro.cdv.remote.InfEmissaoEtiqueta;
import com.zendetro.cdv.remote.ItemXML;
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

public class Class_Imprime_Etiqueta_Gid {

    private Connection conn = null;
    private Statement stmt = null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Static, so the NOME_STATUS text of the last reply that carried a status is visible to any
     * caller after the call returns, and the next such reply overwrites it.
     */
    public static String msgn;

    /**
     * Loads the Firebird JDBC driver and connects with the shared settings from
     * Class_Conexao_Banco_de_Dados. On failure it shows the exception in a dialog and leaves stmt
     * null, which makes Imprimir_Etiqueta_Gid return false at once.
     */
    public Class_Imprime_Etiqueta_Gid() {

        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }

    }

    /**
     * Returns true only when metodo2 finds COD_STATUS 1 in the reply. Every exception caught here
     * is shown in a dialog and leaves the result false. The statement and connection are closed in
     * the finally block in every case, so use a new instance for each call.
     */
    public boolean Imprimir_Etiqueta_Gid() {
        boolean retorno = false;
        if (stmt == null) {
            return retorno;
        }

        try {

            // Cria o XML
            InfEmissaoEtiqueta.ITENS itens = new InfEmissaoEtiqueta.ITENS();
            // Every row becomes one ItemXML. An empty table yields a request with an empty item
            // list, which is still signed and sent.
            String sql_etiquetas = "SELECT ETIQUETA_COD_PROD FROM ETIQUETAS";
            ResultSet res = this.stmt.executeQuery(sql_etiquetas);

            while (res.next()) {
                ItemXML item_xml = new ItemXML();

                // Each code must parse as a long. A null or non-numeric value throws
                // NumberFormatException, caught below, and stops the whole request before anything
                // is sent.
                item_xml.setCODESTOQUE(Long.parseLong(res.getString(1)));

                itens.getITEM().add(item_xml);
            }
            InfEmissaoEtiqueta est = new InfEmissaoEtiqueta();

            est.setITENS(itens);
            est.setCDV(Class_Cabecalho_GID.Cabecalho_GID());

            EmissaoEtiquetaParamXML param = new EmissaoEtiquetaParamXML();

            param.setId("CDV");
            param.setInfEmissaoEtiqueta(est);

            EmissaoEtiquetasGID con = new EmissaoEtiquetasGID();

            con.setEMISSAOETIQUETAS(param);

            JAXBContext context = JAXBContext.newInstance(EmissaoEtiquetasGID.class);
            Marshaller marshaller = context.createMarshaller();
            JAXBElement<EmissaoEtiquetasGID> element = new ObjectFactory().createEmissaoEtiquetasGID(con);
            // JAXB_FRAGMENT leaves out the XML declaration so the marshalled element can be
            // spliced into the SOAP Body below. Unformatted output keeps it on one line.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
            StringWriter sw = new StringWriter();
            marshaller.marshal(element, sw);
            String xml = sw.toString();

            StringBuilder soapMessage = new StringBuilder();
            // The envelope is assembled as plain text with an empty Header. The signer receives
            // this whole string, so any change here changes what is signed.
            soapMessage.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").
                    append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:rem=\"http://remote.cdv.zendetro.com/\" xmlns:xd=\"http://www.w3.org/2000/09/xmldsig#/\">").
                    append("<soapenv:Header/>").
                    append("<soapenv:Body>").
                    append(xml).
                    append("</soapenv:Body>").
                    append("</soapenv:Envelope>");

            String xml_assinado = "";
            String senha_pin = "";

            // Only the first row is read. Its SENHA_PIN serves both as the signing PIN and later
            // as the key-store password property. With no row, no signing happens and xml_assinado
            // keeps its initial value, which is what gets passed on and sent.
            String sql = "SELECT * FROM TIPO_CERTIFICADO_DIGITAL";
            ResultSet rs = stmt.executeQuery(sql);

            if (rs.next()) {

                senha_pin = rs.getString("SENHA_PIN");

                Assinatura_XML_GID_2 assinar = new Assinatura_XML_GID_2();
                // Assina_XML receives the PIN, the full envelope and the EMISSAO_ETIQUETAS tag.
                // The string it returns is what is passed to Gerar_XML_GID and to metodo2.
                xml_assinado = assinar.Assina_XML(senha_pin, soapMessage.toString(), "EMISSAO_ETIQUETAS");

            }

            Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
            // The outgoing text is handed over under ENVIO_ETIQUETAS and Envio_Etiquetas before
            // the call. metodo2 does the same for the reply under the RETORNO names.
            gerar_xml.Gerar_XML_GID("ENVIO_ETIQUETAS", xml_assinado, "Envio_Etiquetas");

            //  Trecho de codigo responzavel por passar o certificado Digital para a Conexao do Web Service  //////
            final String arquivoCacertsGeradoTodosOsEstados = "NFeCacerts";
            // The Windows-MY store is read through the SunMSCAPI provider and takes no stream or
            // password, hence load(null, null).
            final KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
            ks.load(null, null);

            Enumeration<String> aliasesEnum = ks.aliases();
            String alias = Menu_Principal.CERTIFICADO_DIGITAL;
            // Keeps the alias from Menu_Principal.CERTIFICADO_DIGITAL when it names a key entry.
            // Otherwise it walks the store and stops at the first key entry. Example: the
            // configured alias is a certificate-only entry and the store lists x (certificate
            // only) then y (key), so the loop ends with y.
            while ((alias == null || !ks.isKeyEntry(alias)) && aliasesEnum.hasMoreElements()) {
                alias = (String) aliasesEnum.nextElement();
                if (ks.isKeyEntry(alias)) {
                    break;
                }
            }

            System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");

            // Adding a provider whose name is already installed leaves the provider list
            // unchanged, so repeated calls do not stack copies.
            Security.addProvider(new Provider());

            System.setProperty("javax.net.ssl.keyStoreProvider", "SunMSCAPI");
            System.setProperty("javax.net.ssl.keyStoreType", "Windows-MY");
            // The keyStore, keyStorePassword and trustStore properties are cleared first. The
            // password and trust store are then set again below with this call's values.
            System.clearProperty("javax.net.ssl.keyStore");
            System.clearProperty("javax.net.ssl.keyStorePassword");
            System.clearProperty("javax.net.ssl.trustStore");
            // These are process-wide system properties, so the chosen alias, PIN and NFeCacerts
            // JKS trust store stay set after this method returns.
            System.setProperty("javax.net.ssl.keyStoreAlias", alias);
            System.setProperty("javax.net.ssl.keyStorePassword", senha_pin);

            System.setProperty("javax.net.ssl.trustStoreType", "JKS");

            System.setProperty("javax.net.ssl.trustStore", arquivoCacertsGeradoTodosOsEstados);

            // The endpoint is the WEB_SERVICE column of the first row. An empty table makes
            // getString throw SQLException, which is reported by the catch below.
            ResultSet web = stmt.executeQuery("SELECT * FROM WEB_SERVICE_GID");
            web.next();

            String web_service = web.getString("WEB_SERVICE");

            retorno = metodo2(xml_assinado, web_service);

        } catch (NumberFormatException | JAXBException | SQLException | KeyStoreException | NoSuchProviderException | IOException | NoSuchAlgorithmException | CertificateException p) {
            System.out.println("aqui");
            JOptionPane.showMessageDialog(null, p.toString());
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

        return retorno;
    }

    /**
     * Sends the envelope to urlAddress and passes the raw reply text to Gerar_XML_GID before
     * classifying it. The checks run in a fixed order: COD_ERRO first, then COD_STATUS, then
     * faultstring. A reply with both an error code and a status is therefore treated as an error,
     * and a reply with none of the three returns false without any dialog.
     */
    private boolean metodo2(String envelope, String urlAddress) {
        SOAPMessage message = null;

        boolean retorno = false;

        try {
            // The outer try only guards creating the factory. Every failure after that is handled
            // by the inner catch.
            MessageFactory factory = MessageFactory.newInstance("SOAP 1.1 Protocol");

            try {
                // cria um mime header
                MimeHeaders header = new MimeHeaders();
                header.addHeader("content-type", "text/xml; charset=UTF-8");

                // create a SOAPMessage, construido pelo parametro envelope
                message = factory.createMessage(header, new ByteArrayInputStream(envelope.getBytes("UTF-8")));

                // get a the SOAPConnection
                SOAPConnection con = SOAPConnectionFactory.newInstance().createConnection();

                // cria uma URL com o string que foi informado
                URL url = new URL(urlAddress);

                // Trecho que envia o XML para o Web Service
                SOAPMessage res = con.call(message, url);

                //output the message so we can see what is the SOAP
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                message.writeTo(in);

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                res.writeTo(out);

                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                // With DOCTYPE declarations disallowed, a reply that contains one fails to parse
                // with SAXException and is reported in a dialog.
                docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                Document doc = docBuilder.parse(new InputSource(new StringReader(out.toString("UTF-8"))));

                Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
                gerar_xml.Gerar_XML_GID("RETORNO_ETIQUETAS", out.toString("UTF-8"), "Retorno_Etiquetas");

                // getElementsByTagName matches the qualified tag name, so each of these elements
                // is found only when it appears without a namespace prefix.
                NodeList faultstring = doc.getDocumentElement().getElementsByTagName("faultstring");
                // Possiveis Erros do Cabecalho Sincrono /////////////////////////////////////////////////////
                NodeList nodeList_erro = doc.getDocumentElement().getElementsByTagName("COD_ERRO");
                NodeList nodeList_nome_erro = doc.getDocumentElement().getElementsByTagName("NOME_ERRO");
                // Status do resultado ///////////////////////////////////////////////////////////////////////
                NodeList nodeList_status = doc.getDocumentElement().getElementsByTagName("COD_STATUS");
                NodeList nodeList_nome = doc.getDocumentElement().getElementsByTagName("NOME_STATUS");

                if (nodeList_erro.getLength() > 0) {
                    // Takes the first NOME_ERRO for the message. This assumes it is present
                    // whenever COD_ERRO is.
                    Element erro = (Element) nodeList_nome_erro.item(0);

                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Incluir Reserva de Estoque: \nMotivo: " + erro.getTextContent() + "";

                    retorno = false;
                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);

                } else if (nodeList_status.getLength() > 0) {

                    Element name = (Element) nodeList_nome.item(0);
                    msgn = name.getTextContent();
                    Element mensagem = (Element) nodeList_status.item(0);

                    // The status text must be an integer. For example, "1" yields true, and "2"
                    // puts "2" into Mensagen_Erro and shows the dialog. Non-numeric text throws
                    // NumberFormatException, which is not caught here and reaches
                    // Imprimir_Etiqueta_Gid.
                    if (Integer.parseInt(mensagem.getTextContent()) == 1) {
                        retorno = true;
                    } else {
                        retorno = false;
                        Erros.Mensagen_Erro = mensagem.getTextContent();

                        retorno = false;
                        Erros erros = new Erros(null, true);
                        erros.setVisible(true);
                    }

                } else if (faultstring.getLength() > 0) {
                    // Reached only when neither COD_ERRO nor COD_STATUS is present. The first
                    // faultstring's text becomes the reason shown.
                    Element erro = (Element) faultstring.item(0);

                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Emissde Etiquetas: \nMotivo: " + erro.getTextContent() + "";

                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);
                }

            } catch (SOAPException | UnsupportedOperationException | IOException | ParserConfigurationException | DOMException | SAXException ex) {
                // Strips the SOAPException class prefix so the dialog shows only "Erro -> " and
                // the message.
                JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
            }

        } catch (SOAPException ex) {
            // Reached only when the SOAP 1.1 MessageFactory cannot be created. The stack trace is
            // printed as well as shown.
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
        }

        return retorno;
    }

}
