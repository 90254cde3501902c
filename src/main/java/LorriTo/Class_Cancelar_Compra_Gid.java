/*
 * Sends a cancellation of an entry invoice to a SOAP web service and reports whether the service
 * accepted it. The constructor opens a Firebird connection and statement. Cancelar_Compra_Gid
 * reads the certificate PIN and the service URL through them and closes both in its finally block,
 * so each instance serves a single call. That method builds the request with JAXB, wraps it in a
 * SOAP envelope, signs it, saves a copy, sets JVM-wide TLS properties for the Windows certificate
 * store and passes the signed text to metodo2. metodo2 posts it, saves the reply and turns its
 * error, status or fault elements into a boolean, a dialog and the static msgn.
 */
package LorriTo;

import Assinatura_XML_GID.Assinatura_XML_GID_2;

import RenviTec.Class_Conexao_Banco_de_Dados;

import Depuracao.Erros;

import BraneVex.Class_Cabecalho_GID;

import Gerar_XML_GID.Class_Verifica_Gerar_XML;

import Main.Menu_Principal;

import com.zendetro.cdv.remote.CancelarNotaEntradaParamXML;
import com.zendetro.cdv.remote.CancelarNotaFiscalEntradaGid;
import com.zendetro.cdv.remote.InfNFCancelarEntrada;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@SuppressWarnings("static-access")
public class Class_Cancelar_Compra_Gid 
        {



    /**
     * Opened by the constructor and closed at the end of the first Cancelar_Compra_Gid call; it
     * stays null if the connection attempt fails.
     */
    private Connection conn = null;

    /**
     * Used by both queries in Cancelar_Compra_Gid; if the constructor could not create it, it
     * stays null and that method returns false at once.
     */
    private Statement stmt = null;

    /**
     * Connection settings are copied from the static fields of Class_Conexao_Banco_de_Dados when
     * the instance is created, so later changes to those fields do not reach an existing instance.
     */
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;

    String user = Class_Conexao_Banco_de_Dados.usuario;

    String password = Class_Conexao_Banco_de_Dados.senha;

    /**
     * Loaded by name in the constructor so the Firebird JDBC driver registers itself with
     * DriverManager before getConnection runs.
     */
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    /**
     * Holds the NOME_STATUS text of the last reply that had a COD_STATUS element; being static, it
     * is shared by all instances and keeps its old value when a reply lacks that element.
     */
    public static String msgn;

    /**
     * A failure to load the driver or to connect is shown in a dialog instead of being thrown,
     * which leaves conn or stmt null for the guard in Cancelar_Compra_Gid.
     */
    public Class_Cancelar_Compra_Gid()
            {

        try
                {

            Class.forName(driverName);

            conn = DriverManager.getConnection(databaseURL1, user, password);

            stmt = conn.createStatement();

        } catch (ClassNotFoundException | SQLException e)
                {

            JOptionPane.showMessageDialog(null, e.toString());

        }

    }








    /**
     * Returns true only when metodo2 reads status 1 from the reply. A null chave_estorno selects a
     * plain cancellation that uses protocolo_nfe; any other value selects a reversal that uses
     * chave_estorno and protocolo_estorno, and the other protocol argument is not read. Exceptions
     * in the catch list, including an unparsable protocol, become a dialog and a false result.
     */
    public boolean Cancelar_Compra_Gid(String chave_acesso_nfe, String protocolo_nfe, String chave_estorno, String protocolo_estorno)
            {

        boolean retorno = false;

        try
                {

            // The return runs inside the try, so the finally block still runs and closes conn if
            // the connection opened but the statement did not.
            if(stmt == null)
                    {

                return retorno;

            }

            InfNFCancelarEntrada inf = new InfNFCancelarEntrada();

            inf.setCDV(BraneVex.Class_Cabecalho_GID.Cabecalho_GID());

            if(chave_estorno == null)
                    {

                inf.setCHAVEACESSONFE(chave_acesso_nfe);

                // The protocol is trimmed before parsing, so " 123 " becomes 123L. Non-numeric
                // text throws NumberFormatException, which the catch below reports.
                inf.setPROTOCOLOCANCELAMENTONFE(Long.parseLong(protocolo_nfe.trim()));

            }

            if(chave_estorno != null)
                    {

                inf.setCHAVEACESSONFE(chave_acesso_nfe);

                // In the reversal case the original access key is still sent, together with the
                // reversal key and its protocol.
                inf.setCHAVEACESSONFEESTORNO(chave_estorno);

                inf.setPROTOCOLOESTORNONFE(Long.parseLong(protocolo_estorno.trim()));

            }

            CancelarNotaEntradaParamXML param = new CancelarNotaEntradaParamXML();

            param.setId("CDV");

            param.setInfNFCancelarEntrada(inf);

            CancelarNotaFiscalEntradaGid cancel = new CancelarNotaFiscalEntradaGid();

            cancel.setCANCELARNOTAENTRADA(param);

            JAXBContext context = JAXBContext.newInstance(CancelarNotaFiscalEntradaGid.class);

            Marshaller marshaller = context.createMarshaller();

            JAXBElement<CancelarNotaFiscalEntradaGid> element = new ObjectFactory().createCancelarNotaFiscalEntradaGid(cancel);

            marshaller.setProperty("jaxb.formatted.output", false);

            // Fragment mode leaves out the XML declaration, so the marshalled element can sit
            // inside the SOAP Body built below without a second declaration.
            marshaller.setProperty("jaxb.fragment", true);

            StringWriter sw = new StringWriter();

            marshaller.marshal(element, sw);

            final String xml = sw.toString();

            StringBuilder soapMessage = new StringBuilder();

            // The signer receives this whole envelope as text, not only the marshalled element.
            soapMessage
                    .append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                    .append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:rem=\"http://remote.cdv.zendetro.com/\" xmlns:xd=\"http://www.w3.org/2000/09/xmldsig#/\">")
                    .append("<soapenv:Header/>")
                    .append("<soapenv:Body>").append(xml).append("</soapenv:Body>")
                    .append("</soapenv:Envelope>");

            final String xml_assinado;

            String senha_pin = "";

            String sql = ("SELECT * FROM TIPO_CERTIFICADO_DIGITAL");

            ResultSet rs = stmt.executeQuery(sql);

            // Only the first row of TIPO_CERTIFICADO_DIGITAL is read. Its SENHA_PIN signs the
            // envelope and later becomes the key store password property. With no row, the PIN
            // stays empty and the empty string is what gets saved and sent.
            if(rs.next())
                    {

                senha_pin = rs.getString("SENHA_PIN");

                Assinatura_XML_GID.Assinatura_XML_GID_2 assinar = new Assinatura_XML_GID.Assinatura_XML_GID_2();

                xml_assinado = assinar.Assina_XML(senha_pin, soapMessage.toString(), "CANCELAR_NOTA_ENTRADA");

            } else
                    {

                xml_assinado = "";

            }

            Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();

            // The signed request is saved before any network activity, so a copy exists even if
            // sending fails.
            gerar_xml.Gerar_XML_GID("ENVIO_CANCELAMENTO_COMPRA", xml_assinado, "Envio_Cancelar_Compra");

            String arquivoCacertsGeradoTodosOsEstados = "NFeCacerts";

            // Windows-MY with the SunMSCAPI provider reads the current Windows user's certificate
            // store. It is loaded with no stream or password because its entries come from the
            // operating system.
            KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");

            ks.load(null, null);

            Enumeration<String> aliasesEnum = ks.aliases();

            String alias = Menu_Principal.CERTIFICADO_DIGITAL;

            // Usa o alias configurado, ou o primeiro alias do repositório do Windows que possui chave privada
            while ((alias == null || !ks.isKeyEntry(alias)) && aliasesEnum.hasMoreElements())
                    {

                // Worked case: with no configured alias and the aliases A (certificate only) and
                // then B (with key), A is assigned and rejected, then B is assigned and the loop
                // breaks with B. If no entry has a key, alias ends as the last alias enumerated.
                // It stays null when the store is empty and none was configured.
                alias = (String) aliasesEnum.nextElement();

                if (ks.isKeyEntry(alias))
                        {

                    break;

                }

            }

            // These properties apply to the whole process, so they affect every later TLS
            // connection in the JVM, not only this request. They are set here, ahead of metodo2,
            // because that call opens the HTTPS connection.
            System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");

            Security.addProvider(new Provider());

            System.setProperty("javax.net.ssl.keyStoreProvider", "SunMSCAPI");

            System.setProperty("javax.net.ssl.keyStoreType", "Windows-MY");

            // The key store path is cleared so the Windows store named by the type and provider
            // properties is used instead of a file. The trust store is cleared and then set to the
            // relative file NFeCacerts, which resolves against the working directory.
            System.clearProperty("javax.net.ssl.keyStore");

            System.clearProperty("javax.net.ssl.keyStorePassword");

            System.clearProperty("javax.net.ssl.trustStore");

            System.setProperty("javax.net.ssl.keyStoreAlias", alias);

            System.setProperty("javax.net.ssl.keyStorePassword", senha_pin);

            System.setProperty("javax.net.ssl.trustStoreType", "JKS");

            System.setProperty("javax.net.ssl.trustStore", arquivoCacertsGeradoTodosOsEstados);

            // Only the first row's WEB_SERVICE column is used, as the endpoint URL.
            ResultSet web = stmt.executeQuery("SELECT * FROM WEB_SERVICE_GID");

            web.next();

            String web_service = web.getString("WEB_SERVICE");

            retorno = metodo2(xml_assinado, web_service);

        } catch (NumberFormatException | JAXBException | SQLException | KeyStoreException | NoSuchProviderException | IOException | NoSuchAlgorithmException | CertificateException e)
                {

            JOptionPane.showMessageDialog(null, e.toString());
            
        } finally
                {

            try
                    {

                // Closing both here makes the instance single-use: a second call finds stmt
                // non-null but closed, so its first query throws SQLException and the call returns
                // false.
                if(stmt != null)
                        {

                    stmt.close();

                }

                if(conn != null)
                        {

                    conn.close();

                }

            } catch (SQLException e)
                    {

                JOptionPane.showMessageDialog(null, e.toString());

            }

        }

        return retorno;

    }

    /**
     * Posts the signed envelope to urlAddress and interprets the reply. The outer try covers only
     * the creation of the SOAP 1.1 factory; the inner try covers sending, parsing and reading the
     * reply. The result is false on any caught exception, and also on a reply with none of the
     * recognised elements, which shows no dialog.
     */
    private boolean metodo2(String envelope, String urlAddress)
            {

        boolean retorno = false;

	try
                {
            MessageFactory factory = MessageFactory.newInstance("SOAP 1.1 Protocol");
            try
                    {

                MimeHeaders header = new MimeHeaders();

                header.addHeader("content-type", "text/xml; charset=UTF-8");

                // The envelope is encoded as UTF-8 bytes to match the content-type header;
                // createMessage parses those bytes into a SOAP message.
                SOAPMessage message = factory.createMessage(header, new ByteArrayInputStream(envelope.getBytes("UTF-8")));

                SOAPConnection con = SOAPConnectionFactory.newInstance().createConnection();

                URL url = new URL(urlAddress);

                // Blocks until the service replies, using the TLS properties prepared by
                // Cancelar_Compra_Gid.
                SOAPMessage res = con.call(message, url);

                ByteArrayOutputStream in = new ByteArrayOutputStream();

                message.writeTo(in);

                ByteArrayOutputStream out = new ByteArrayOutputStream();

                res.writeTo(out);

                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();

                // Refusing DOCTYPE declarations makes a reply that contains one fail with
                // SAXException, which the inner catch reports.
                docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();

                Document doc = docBuilder.parse(new InputSource(new StringReader(out.toString("UTF-8"))));

                Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();

                // The raw reply is saved before it is interpreted, so it is kept even when a later
                // step throws.
                gerar_xml.Gerar_XML_GID("RETORNO_CANCELAMENTO_COMPRA", out.toString("UTF-8"), "Retorno_Cancelar_Compra");

                // getElementsByTagName matches these names at any depth below the root, and only
                // the first match of each is read.
                NodeList faultstring = doc.getDocumentElement().getElementsByTagName("faultstring");

                NodeList nodeList_erro = doc.getDocumentElement().getElementsByTagName("COD_ERRO");

                NodeList nodeList_nome_erro = doc.getDocumentElement().getElementsByTagName("NOME_ERRO");

                NodeList nodeList_status = doc.getDocumentElement().getElementsByTagName("COD_STATUS");

                NodeList nodeList_nome = doc.getDocumentElement().getElementsByTagName("NOME_STATUS");

                // COD_ERRO is checked first, then COD_STATUS, then a SOAP faultstring, so a reply
                // carrying both an error code and a status counts as an error. The text shown
                // comes from NOME_ERRO, not from COD_ERRO.
                if(nodeList_erro.getLength() > 0)
                        {

                    Node n_erro = nodeList_nome_erro.item(0);

                    Element erro = (Element) n_erro;

                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Cancelamento da Compra: \n\nMotivo: " + erro.getTextContent() + "";

                    retorno = false;

                    Erros erros = new Erros(null, true);

                    erros.setVisible(true);

                } else if(nodeList_status.getLength() > 0)
                        {

                    Node name = nodeList_nome.item(0);

                    Element name1 = (Element) name;

                    // msgn is updated before the status is tested, so it also changes when the
                    // status is not 1.
                    msgn = name1.getTextContent();

                    Node n = nodeList_status.item(0);

                    Element mensagem = (Element) n;

                    // Worked cases: status text "1" gives true; "7" shows a dialog containing just
                    // "7" and gives false; "1 " is not trimmed, so it throws
                    // NumberFormatException, which the inner catch shows.
                    if(Integer.parseInt(mensagem.getTextContent()) == 1)
                            {

                        retorno = true;

                    } else
                            {

                        retorno = false;

                        Erros.Mensagen_Erro = mensagem.getTextContent();

                        retorno = false;

                        Erros erros = new Erros(null, true);

                        erros.setVisible(true);

                    }

                } else if(faultstring.getLength() > 0)
                        {

                    Node n_erro = faultstring.item(0);

                    Element erro = (Element) n_erro;

                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Cancelamento da Compra: \nMotivo: " + erro.getTextContent() + "";

                    Erros erros = new Erros(null, true);

                    erros.setVisible(true);

                }

            } catch (IOException | SOAPException | UnsupportedOperationException | ParserConfigurationException | SAXException | DOMException | NumberFormatException ex)
                    {

                // The SOAPException class-name prefix is replaced with a shorter label before
                // display; other exception texts are shown unchanged.
                JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));

            }

        } catch (SOAPException ex)
                {

            JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));

        }

	return retorno;

    }
    
}
