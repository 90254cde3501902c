/*
 * Sends a sale-cancellation request to a SOAP web service and reports the outcome through dialogs
 * and a static status field. Cancelar_Venda_Gid builds the request with JAXB and wraps it in a
 * SOAP envelope. It signs the envelope with the PIN read from the database, logs it, and points
 * the JVM's SSL settings at a Windows certificate. It then hands the envelope and the URL read
 * from the database to metodo2, which posts it and parses the reply. The constructor opens the
 * connection and statement, and the first call closes both, so each instance serves one
 * cancellation.
 */
package DorreTor;

import Assinatura_XML_GID.Assinatura_XML_GID_2;

import RenviTec.Class_Conexao_Banco_de_Dados;

import Depuracao.Erros;

import BraneVex.Class_Cabecalho_GID;

import Gerar_XML_GID.Class_Verifica_Gerar_XML;

import Main.Menu_Principal;

import com.zendetro.cdv.remote.CancelarVendaGid;
import com.zendetro.cdv.remote.CancelarVendaParamXML;
import com.zendetro.cdv.remote.InfCancelarVenda;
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

/**
 * Holds one database connection and statement per instance, plus the status text from the last
 * reply.
 */
public class Class_Cancelar_Venda_Gid {

    //INICIO DA CONEXÃO
    private Connection conn = null;
    /**
     * Shared by both queries in Cancelar_Venda_Gid and closed in its finally block, so a second
     * call on the same instance fails when it queries.
     */
    private Statement stmt = null;
    /**
     * Connection settings come from static fields of Class_Conexao_Banco_de_Dados, read once when
     * the instance is created.
     */
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;

    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    //FIM DE CONEXÃO
    public static String msgn;

    /**
     * On a missing driver or a failed connection, the error is shown and stmt stays null, which
     * makes Cancelar_Venda_Gid return false at once.
     */
    public Class_Cancelar_Venda_Gid() {
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Returns true only when the reply carries COD_STATUS 1; every failure path returns false
     * after showing a message.
     */
    public boolean Cancelar_Venda_Gid(String chave_acesso_nfe, String protocolo_nfe, String chave_estorno, String protocolo_estorno) {

        boolean retorno = false;
        if (stmt == null) {
            return retorno;
        }

        try {

            //CRIA O PAI
            InfCancelarVenda inf = new InfCancelarVenda();

            //CRIA A TAG CDV
            inf.setCDV(Class_Cabecalho_GID.Cabecalho_GID());

            // With no reversal key, the request cancels by the NFe key and its cancellation
            // protocol; the text is trimmed before parsing, so " 123 " becomes 123.
            if (chave_estorno == null) {
                inf.setCHAVEACESSONFE(chave_acesso_nfe);
                inf.setPROTOCOLOCANCELAMENTONFE(Long.parseLong(protocolo_nfe.trim()));

            }

            // With a reversal key, protocolo_nfe is ignored and the reversal key and reversal
            // protocol are sent alongside the NFe key.
            if (chave_estorno != null) {
                inf.setCHAVEACESSONFE(chave_acesso_nfe);
                inf.setCHAVEACESSONFEESTORNO(chave_estorno);
                inf.setPROTOCOLOESTORNONFE(Long.parseLong(protocolo_estorno.trim()));
            }

            //CRIA A CANCELAR VENDA
            CancelarVendaParamXML param = new CancelarVendaParamXML();
            // The id "CDV" is also the value the signature step receives through the envelope, so
            // it must match what Assinatura_XML_GID_2 expects to reference.
            param.setId("CDV");

            param.setInfCancelarVenda(inf);

            //CANCELAR VENDA GID
            CancelarVendaGid cancel = new CancelarVendaGid();
            cancel.setCANCELARVENDA(param);

            //JAXB - OBJETOS DE JAVA PARA XML
            JAXBContext context = JAXBContext.newInstance(CancelarVendaGid.class);

            Marshaller marshaller = context.createMarshaller();

            // Wrapping in a JAXBElement from ObjectFactory supplies the root element name, which
            // the bare CancelarVendaGid object would not carry on its own.
            JAXBElement<CancelarVendaGid> element = new ObjectFactory().createCancelarVendaGid(cancel);

            // Unformatted output keeps added whitespace out of the body that is signed, and
            // fragment mode omits the XML declaration so the body can sit inside the envelope,
            // which provides its own.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);

            StringWriter sw = new StringWriter();

            marshaller.marshal(element, sw);

            String xml = sw.toString();

            //MONTA O ENVELOPE
            //O ENVELOPE É A PARTE CONSTANTE DA MENSAGEM QUE SEMPRE SERÁ FIXA
            //APENAS MUDA O SEU DETALHE QUE É A INFORMAÇÃO QUE DESEJA COMUNICAR AO WEB SERVICE
            StringBuilder soapMessage = new StringBuilder();
            // The marshalled request is the only varying part; it becomes the sole child of
            // soapenv:Body.
            soapMessage.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:rem=\"http://remote.cdv.zendetro.com/\" xmlns:xd=\"http://www.w3.org/2000/09/xmldsig#/\">").append("<soapenv:Header/>").append("<soapenv:Body>").append(xml).append("</soapenv:Body>").append("</soapenv:Envelope>");

            String xml_assinado = "";
            String senha_pin = "";

            String sql = "SELECT * FROM TIPO_CERTIFICADO_DIGITAL";
            // Only the first row of TIPO_CERTIFICADO_DIGITAL is used; if the table is empty,
            // nothing is signed and xml_assinado stays "" for the log and the send.
            ResultSet rs = stmt.executeQuery(sql);

            if (rs.next()) {
                //SENHA DO PIN DO SEU CERTIFICADO DIGITAL
                senha_pin = rs.getString("SENHA_PIN");

                //CHAMA O PROCEDIMENTO QUE ASSINA O XML
                Assinatura_XML_GID_2 assinar = new Assinatura_XML_GID_2();
                // The signature is applied to the whole envelope text, so nothing may change the
                // envelope after this point.
                xml_assinado = assinar.Assina_XML(senha_pin, soapMessage.toString(), "CANCELAR_VENDA");
            }

            //GERA O XML ASSINADO CASO NECESSITE SABER O RESULTADO FINAL
            Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
            // Writes the exact signed text that is sent, under the name Envio_Cancelar_Venda.
            gerar_xml.Gerar_XML_GID("ENVIO_CANCELAR_VENDA", xml_assinado, "Envio_Cancelar_Venda");

            //CACERTS GERADO COM TODOS OS ESTADOS
            String arquivoCacertsGeradoTodosOsEstados = "NFeCacerts";

            //LER OS CERTIFICADOS DIGITAIS INSTALADOS
            KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
            // The Windows-MY store is backed by the user's Windows certificate store, so it is
            // loaded with no stream and no password.
            ks.load(null, null);

            Enumeration<String> aliasesEnum = ks.aliases();
            String alias = Menu_Principal.CERTIFICADO_DIGITAL;
            // Keeps the certificate chosen in Menu_Principal if it is a key entry; otherwise it
            // walks the aliases and stops at the first key entry. If none qualifies, alias ends as
            // the last alias examined.
            while ((alias == null || !ks.isKeyEntry(alias)) && aliasesEnum.hasMoreElements()) {
                alias = aliasesEnum.nextElement();
                if (ks.isKeyEntry(alias)) {
                    break;
                }
            }

            // These SSL settings are JVM-wide system properties, so they affect every later HTTPS
            // connection in the process, not only this request.
            System.setProperty("java.protocol.handler.pkgs",
                    "com.sun.net.ssl.internal.www.protocol");
            //CARREGA O PROVIDER DE SEGURANÇA DO JAVA
            Security.addProvider(new Provider());
            System.setProperty("javax.net.ssl.keyStoreProvider", "SunMSCAPI");
            System.setProperty("javax.net.ssl.keyStoreType", "Windows-MY");

            // Clearing the file-based keystore and truststore settings before setting them again
            // keeps values left by earlier runs from mixing with the Windows-MY keystore
            // configured here.
            System.clearProperty("javax.net.ssl.keyStore");
            System.clearProperty("javax.net.ssl.keyStorePassword");
            System.clearProperty("javax.net.ssl.trustStore");

            // Define o identificador do certificado 
            System.setProperty("javax.net.ssl.keyStoreAlias", alias);
            // Define a senha do certificado
            System.setProperty("javax.net.ssl.keyStorePassword", senha_pin);
            //Define o tipo do arquivo trustStore   
            System.setProperty("javax.net.ssl.trustStoreType", "JKS");
            // Define o arquivo trustStore    
            System.setProperty("javax.net.ssl.trustStore", arquivoCacertsGeradoTodosOsEstados);

            //RETORNA O ENDEREÇO DO WEB SERVICE
            ResultSet web = stmt.executeQuery("SELECT * FROM WEB_SERVICE_GID");
            // The result of next() is not checked; with an empty WEB_SERVICE_GID table, getString
            // throws SQLException, which is shown by the catch below.
            web.next();
            String web_service = web.getString("WEB_SERVICE");
            //ENVIA A SOLICITAÇÃO
            retorno = metodo2(xml_assinado, web_service);

            //RETORNAR AS INFORMAÇÕES - false (fez falha) true (enviado ok!)
        } catch (NumberFormatException | JAXBException | SQLException | KeyStoreException | NoSuchProviderException | IOException | NoSuchAlgorithmException | CertificateException e) {
            // Parse, JAXB, database, keystore and I/O failures all end here, and retorno stays
            // false.
            JOptionPane.showMessageDialog(null, e.toString());
        } finally {
            // Runs after success and failure alike, which is why the instance cannot be reused for
            // another call.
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
     * Posts the envelope to urlAddress and interprets the reply. It returns true only for
     * COD_STATUS 1, and on any error or fault it shows an Erros dialog or a message box.
     */
    private boolean metodo2(String envelope, String urlAddress) {
        boolean retorno = false;
        try {
            //Create the message factory
            MessageFactory factory = MessageFactory.newInstance("SOAP 1.1 Protocol");

            try {
                MimeHeaders header = new MimeHeaders();
                header.addHeader("content-type", "text/xml; charset=UTF-8");

                // The envelope is given as UTF-8 bytes with a matching content-type header, so the
                // bytes on the wire equal the signed text.
                SOAPMessage message = factory.createMessage(header, new ByteArrayInputStream(envelope.getBytes("UTF-8")));
                SOAPConnection con = SOAPConnectionFactory.newInstance().createConnection();
                URL url = new URL(urlAddress);
                // Blocks until the service replies; connection and SOAP errors arrive as
                // SOAPException in the inner catch.
                SOAPMessage res = con.call(message, url);

                //Obs os streams de leitura não precisam ser fechados.
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                message.writeTo(in);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                res.writeTo(out);

                //Transforma em Document
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
                        .newInstance();
                // Rejects replies that contain a DOCTYPE; such a reply raises SAXException and is
                // reported like any other parse error.
                docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder docBuilder = docBuilderFactory
                        .newDocumentBuilder();
                Document doc = docBuilder.parse(new InputSource(new StringReader(
                        out.toString("UTF-8"))));

                //Gera o xml retorno
                Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
                // Logs the raw reply before it is interpreted, so even error replies are kept as
                // Retorno_Cancelar_Venda.
                gerar_xml.Gerar_XML_GID("RETORNO_CANCELAR_VENDA", out.toString("UTF-8"), "Retorno_Cancelar_Venda");

                //Pega a Lista de Erros (s)
                NodeList faultstring = doc.getDocumentElement().getElementsByTagName("faultstring");
                // Tags are searched by local name anywhere under the root, whatever namespace
                // prefix the service uses.
                NodeList nodeList_erro = doc.getDocumentElement().getElementsByTagName("COD_ERRO");
                NodeList nodeList_nome_erro = doc.getDocumentElement().getElementsByTagName("NOME_ERRO");
                NodeList nodeList_status = doc.getDocumentElement().getElementsByTagName("COD_STATUS");
                NodeList nodeList_nome = doc.getDocumentElement().getElementsByTagName("NOME_STATUS");

                //Interar os erros encontrados
                if (nodeList_erro.getLength() > 0) {
                    // COD_ERRO takes precedence over COD_STATUS and faultstring, and the message
                    // shown comes from the first NOME_ERRO rather than from the code.
                    Element erro = (Element) nodeList_nome_erro.item(0);
                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Cancelamento da Venda: \n\nMotivo: " + erro.getTextContent() + "";
                    retorno = false;
                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);
                } else if (nodeList_status.getLength() > 0) {
                    Element name = (Element) nodeList_nome.item(0);
                    // msgn is set whenever a status is present, including when it is not 1, so
                    // callers can read the service's status name after either outcome.
                    msgn = name.getTextContent();
                    Element mensagem = (Element) nodeList_status.item(0);                    
                    // The status is compared as a number: "1" or "01" yields true, and "7" yields
                    // false with "7" shown in the Erros dialog. Non-numeric text raises
                    // NumberFormatException, which is caught below.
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
                    // A SOAP fault without COD_ERRO or COD_STATUS is shown with its text, and
                    // retorno stays false.
                    Element erro = (Element) faultstring.item(0);
                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Cancelamento da Venda: \nMotivo: " + erro.getTextContent() + "";
                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);
                }

            } catch (IOException | SOAPException ex) {
                // Strips the SOAPException class prefix so the user sees "Erro -> " and the
                // message; other exception types keep their text unless it contains that prefix.
                JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
            } catch (UnsupportedOperationException ex) {
                JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
            } catch (ParserConfigurationException ex) {
                JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
            } catch (SAXException ex) {
                JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
            } catch (DOMException ex) {
                JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
            }
        } catch (SOAPException ex) {
            // Only a failure to create the SOAP 1.1 message factory reaches here, because later
            // SOAPExceptions are caught by the inner block.
            JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
        }

        // Stays false unless a COD_STATUS of 1 was read.
        return retorno;
    }
}
