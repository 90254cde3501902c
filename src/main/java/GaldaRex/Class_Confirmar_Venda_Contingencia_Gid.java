/*
 * Confirms with a remote SOAP web service an NFe that was issued in contingency. Retorna_Dados_NFe
 * reads the recipient and invoice data for an access key into static fields, and
 * Confirmar_Venda_Contingencia_Gid copies them into a JAXB object tree. That tree is marshalled
 * into a SOAP envelope, signed with the certificate PIN stored in the database, and saved. The
 * method then sets process-wide SSL properties for the Windows certificate store and hands the
 * envelope to metodo2, which posts it and reads the reply. The constructor opens the connection
 * and statement, and Confirmar closes both in its finally block, so each instance serves one call.
 */
package GaldaRex;

import Assinatura_XML_GID.Assinatura_XML_GID_2;

import RenviTec.Class_Conexao_Banco_de_Dados;

import Depuracao.Erros;

import BraneVex.Class_Cabecalho_GID;

import Gerar_XML_GID.Class_Verifica_Gerar_XML;

import Main.Menu_Principal;

import com.zendetro.cdv.remote.ClienteXML;
import com.zendetro.cdv.remote.EnderecoXML;
import com.zendetro.cdv.remote.InfVenderContingencia;
import com.zendetro.cdv.remote.ItemXML;
import com.zendetro.cdv.remote.NfVendaXML;
import com.zendetro.cdv.remote.ObjectFactory;
import com.zendetro.cdv.remote.VenderContingenciaGID;
import com.zendetro.cdv.remote.VenderContingenciaParamXML;

import java.awt.HeadlessException;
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
import java.text.Normalizer;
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

public class Class_Confirmar_Venda_Contingencia_Gid {

    //Dados conexao Banco de Dados    
    private Connection conn = null;
    /**
     * Shared by the constructor and by the certificate and web-service queries; closed in
     * Confirmar's finally block.
     */
    private Statement stmt = null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha, driverName = "org.firebirdsql.jdbc.FBDriver";
    //Nome do status retornado pelo WebService
    public static String msgn;
    //dados destinatario
    private static String LOGRADOURO;
    /**
     * These static fields are shared by every instance: Retorna_Dados_NFe fills them, Confirmar
     * reads them and then sets them to empty strings.
     */
    private static String BAIRRO;
    private static String NUMERO;
    private static String UF;
    private static String IBGE;
    private static String CNPJ;
    private static String RAZAO;
    //dados nfe
    private static String NUMERO_NFE;
    private static String SERIE_NFE;
    private static String NATUREZA_OPERACAO;
    //dados cdv
    private static String CDV;

    /**
     * If the driver or connection fails, a dialog is shown and conn stays null, so Confirmar then
     * returns false without doing anything.
     */
    public Class_Confirmar_Venda_Contingencia_Gid() {
        try {
//Nome da Class do Driver JDBC
            Class.forName(driverName);
            // Cria uma conexão com o BD.
            conn = (Connection) DriverManager.getConnection(databaseURL1, user, password);
            // cria o objeto statement para a consulta.
            stmt = (Statement) conn.createStatement();
        } catch (ClassNotFoundException | SQLException ex) {
            JOptionPane.showMessageDialog(null, ex.toString());
        }
    }

    /**
     * Returns true only when the service answers with COD_STATUS 1; every other path, including
     * caught exceptions, returns false. Retorna_Dados_NFe leaves the static fields untouched when
     * no row matches the key, so the values used are whatever an earlier call left behind.
     */
    public boolean Confirmar_Venda_Contingencia_Gid(String chave_acesso_nfe, String protocolo_nfe, String data_nfe, String valor_nota) {
        boolean retorno = false;
        if (conn == null) {
            return retorno;
        }
        //Busca dados da NFe
        Retorna_Dados_NFe(chave_acesso_nfe);
        try {
            EnderecoXML endereco = new EnderecoXML();
            endereco.setNOMELOGRADOURO(LOGRADOURO);
            endereco.setNUMERO(NUMERO);
            endereco.setNOMEBAIRRO(BAIRRO);
            // IBGE must hold only digits, or NumberFormatException ends the call through the catch
            // below.
            endereco.setCODMUNICIPIO(Long.parseLong(IBGE));
            endereco.setUF(UF);
            // The postal code is always sent as eight zeros, because no CEP is read from the
            // database.
            endereco.setCEP("00000000");

            ClienteXML cliente = new ClienteXML();
            cliente.setCNPJCPF(CNPJ.replaceAll("[^0-9]", ""));
            // Only the digits count, so "12.345.678/0001-90" gives 14 digits and type "J", while
            // an 11-digit CPF, or any other length, gives "F".
            if (CNPJ.replaceAll("[^0-9]", "").length() == 14) {
                cliente.setTIPO("J");
            } else {
                cliente.setTIPO("F");
            }
            cliente.setNOMECLIENTE(RAZAO);
            cliente.setNOMEFANTASIA(RAZAO);
            cliente.setENDERECO(endereco);

            NfVendaXML.ITENS itens = new NfVendaXML.ITENS();

            //Busca itens da Nfe
            String url = "select PROD_CODIGO from NFE_SAVE_PROD inner join NFE_SAVE_DADOS on PROD_NUMERO_NFE = DADOS_NUMERO where DADOS_CHAVE_ACESSO=?";
            // Product codes are looked up through the access key by joining to NFE_SAVE_DADOS; an
            // NFe with no products yields an empty ITENS list.
            PreparedStatement ps_itens = conn.prepareStatement(url);
            ps_itens.setString(1, chave_acesso_nfe);
            ResultSet res = ps_itens.executeQuery();

            while (res.next()) {
                ItemXML item_xml = new ItemXML();
                // A product code that is not numeric throws NumberFormatException and aborts the
                // whole confirmation, not just that item.
                item_xml.setCODESTOQUE(Long.parseLong(res.getString(1)));
                itens.getITEM().add(item_xml);
            }

            NfVendaXML nfe = new NfVendaXML();
            nfe.setCHAVEACESSONFE(chave_acesso_nfe);
            nfe.setPROTOCOLONFE(protocolo_nfe.trim());
            nfe.setNUMERONFE(Long.parseLong(NUMERO_NFE));
            nfe.setSERIENFE(SERIE_NFE);
            nfe.setDTHEMISSAONFE(data_nfe);
            nfe.setVALORNOTA(valor_nota);

            // Only the first letter of the operation nature counts, so "Venda de mercadoria"
            // becomes "V". Any first letter other than V, T or E leaves NATOPERACAONFE unset.
            switch (NATUREZA_OPERACAO.toUpperCase().substring(0, 1)) {
                case "V":
                    nfe.setNATOPERACAONFE("V");
                    break;
                case "T":
                    nfe.setNATOPERACAONFE("T");
                    break;
                case "E":
                    nfe.setNATOPERACAONFE("E");
                    break;
            }

            // CDV here is the single last digit of the access key, taken in Retorna_Dados_NFe.
            nfe.setDIGESTVALUENFE(CDV);
            nfe.setCLIENTE(cliente);
            nfe.setITENS(itens);

            InfVenderContingencia inf = new InfVenderContingencia();
            // The CDV of the info block comes from Class_Cabecalho_GID.Cabecalho_GID(), not from
            // the static CDV field used above.
            inf.setCDV(Class_Cabecalho_GID.Cabecalho_GID());
            inf.setNOTAFISCALVENDA(nfe);

            VenderContingenciaParamXML paran = new VenderContingenciaParamXML();
            paran.setId("CDV");
            paran.setInfVenderContingencia(inf);

            VenderContingenciaGID confirma = new VenderContingenciaGID();
            confirma.setVENDERCONTINGENCIA(paran);

            //Gera XML da Venda em Contingencia
            JAXBContext context = JAXBContext.newInstance(VenderContingenciaGID.class);
            Marshaller marshaller = context.createMarshaller();
            // Wrapping through ObjectFactory gives the marshaller a JAXBElement with the root
            // element name, so the object can be marshalled as a top-level element.
            JAXBElement<VenderContingenciaGID> element = new ObjectFactory().createVenderContingenciaGID(confirma);
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
            // Fragment mode leaves out the XML declaration, so the output can sit inside the SOAP
            // Body. Unformatted output keeps it on one line.
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
            StringWriter sw = new StringWriter();
            marshaller.marshal(element, sw);
            String xml = sw.toString();

            //Cria envelope SOAP
            StringBuilder soapMessage = new StringBuilder();
            // The envelope is built as text, and the rem and xd prefixes are declared on the
            // Envelope element.
            soapMessage.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                    .append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:rem=\"http://remote.cdv.zendetro.com/\" xmlns:xd=\"http://www.w3.org/2000/09/xmldsig#/\">")
                    .append("<soapenv:Header/>")
                    .append("<soapenv:Body>")
                    .append(xml)
                    .append("</soapenv:Body>")
                    .append("</soapenv:Envelope>");
            //Limpa Campos
            LOGRADOURO = "";
            // All values have already been copied into the JAXB objects and the xml string, so
            // they can be blanked here before the signing step.
            BAIRRO = "";
            NUMERO = "";
            UF = "";
            IBGE = "";
            CNPJ = "";
            RAZAO = "";
            NUMERO_NFE = "";
            SERIE_NFE = "";
            NATUREZA_OPERACAO = "";
            CDV = "";
            //Assina Xml da Venda em Contingencia
            String xml_assinado = "";
            String senha_pin = "";
            String sql = "SELECT * FROM TIPO_CERTIFICADO_DIGITAL";
            // Only the first row of TIPO_CERTIFICADO_DIGITAL is used. With no row, xml_assinado
            // stays empty, yet it is still saved and sent below.
            ResultSet rs = stmt.executeQuery(sql);

            if (rs.next()) {
                senha_pin = rs.getString("SENHA_PIN");

                //Chama XML Assinado
                Assinatura_XML_GID_2 assinar = new Assinatura_XML_GID_2();
                // The signer receives the whole SOAP envelope together with the tag name
                // "VENDER_CONTINGENCIA".
                xml_assinado = assinar.Assina_XML(senha_pin, soapMessage.toString(), "VENDER_CONTINGENCIA");
            }

            //Gerar XML assinado
            Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
            // The signed request is saved before sending, so it is kept even if the web-service
            // call fails.
            gerar_xml.Gerar_XML_GID("ENVIO_CONTINGENCIA", xml_assinado, "Envio_Vender_Contingencia");

            //Configura Certificado Digital
            String arquivoCacertsGeradoTodosOsEstados = "NFeCacerts";
            // "Windows-MY" with the SunMSCAPI provider is the Windows user certificate store. It
            // is loaded with null stream and password, so this works only on Windows.
            KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
            ks.load(null, null);

            Enumeration<String> aliasesEnum = ks.aliases();
            String alias = Menu_Principal.CERTIFICADO_DIGITAL;
            // The alias from Menu_Principal.CERTIFICADO_DIGITAL is kept when it is a key entry.
            // Otherwise the loop takes the first alias that is a key entry. If none is, alias ends
            // as the last alias listed.
            while ((alias == null || !ks.isKeyEntry(alias)) && aliasesEnum.hasMoreElements()) {
                alias = (String) aliasesEnum.nextElement();
                if (ks.isKeyEntry(alias)) {
                    break;
                }
            }

            // These are JVM-wide System properties, so they stay set after this call and apply to
            // later SSL connections made in the same process.
            System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
            Security.addProvider(new com.sun.net.ssl.internal.ssl.Provider());
            System.setProperty("javax.net.ssl.keyStoreProvider", "SunMSCAPI");
            System.setProperty("javax.net.ssl.keyStoreType", "Windows-MY");
            // Earlier keystore and truststore values are cleared first, so settings from elsewhere
            // in the process don't mix with these.
            System.clearProperty("javax.net.ssl.keyStore");
            System.clearProperty("javax.net.ssl.keyStorePassword");
            System.clearProperty("javax.net.ssl.trustStore");
            System.setProperty("javax.net.ssl.keyStoreAlias", alias);
            System.setProperty("javax.net.ssl.keyStorePassword", senha_pin);
            System.setProperty("javax.net.ssl.trustStoreType", "JKS");
            // "NFeCacerts" is a relative path, resolved against the process working directory.
            System.setProperty("javax.net.ssl.trustStore", arquivoCacertsGeradoTodosOsEstados);

            //Chama WebService
            ResultSet web = stmt.executeQuery("SELECT * FROM WEB_SERVICE_GID");
            // Only the first row's WEB_SERVICE column is used as the endpoint URL.
            web.next();
            String web_service = web.getString("WEB_SERVICE");

            retorno = metodo2(xml_assinado, web_service);
        } catch (NumberFormatException | SQLException | JAXBException | KeyStoreException | NoSuchProviderException | IOException | NoSuchAlgorithmException | CertificateException ex) {
            JOptionPane.showMessageDialog(null, ex.toString());
        } finally {
            // Closing conn and stmt here means a second call on the same instance works with
            // closed JDBC objects.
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
     * Posts the signed envelope, saves the raw reply, and parses it. COD_ERRO is checked first,
     * then COD_STATUS, then faultstring. A reply with none of these returns false without a
     * dialog.
     */
    private boolean metodo2(String envelope, String urlAddress) {
        boolean retorno = false;
        try {
            // SOAP 1.1 matches the soapenv namespace written into the envelope by Confirmar.
            MessageFactory factory = MessageFactory.newInstance("SOAP 1.1 Protocol");
            try {
                MimeHeaders header = new MimeHeaders();
                header.addHeader("content-type", "text/xml; charset=UTF-8");
                // The explicit content-type header together with the UTF-8 bytes lets the factory
                // parse the text envelope as a SOAP 1.1 message.
                SOAPMessage message = factory.createMessage(header, new ByteArrayInputStream(envelope.getBytes("UTF-8")));
                SOAPConnection con = SOAPConnectionFactory.newInstance().createConnection();
                URL url = new URL(urlAddress);
                SOAPMessage res = con.call(message, url);
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                message.writeTo(in);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                res.writeTo(out);
                //Grava XML de retorno
                Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
                // The reply is saved before parsing, so it is kept even when parsing or status
                // handling fails.
                gerar_xml.Gerar_XML_GID("RETORNO_CONTINGENCIA", out.toString("UTF-8"), "Retorno_Vender_Contingencia");
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                // With this feature on, a reply containing a DOCTYPE declaration makes the parse
                // fail with SAXException, which the catch below shows.
                docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                Document doc = docBuilder.parse(new InputSource(new StringReader(out.toString("UTF-8"))));

                // The factory is left non-namespace-aware, so these lookups match literal tag
                // names, and a prefixed name such as "soap:faultstring" would not match.
                NodeList faultstring = doc.getDocumentElement().getElementsByTagName("faultstring");
                NodeList nodeList_erro = doc.getDocumentElement().getElementsByTagName("COD_ERRO");
                NodeList nodeList_nome_erro = doc.getDocumentElement().getElementsByTagName("NOME_ERRO");
                NodeList nodeList_status = doc.getDocumentElement().getElementsByTagName("COD_STATUS");
                NodeList nodeList_nome = doc.getDocumentElement().getElementsByTagName("NOME_STATUS");
                if (nodeList_erro.getLength() > 0) {
                    Element erro = (Element) nodeList_nome_erro.item(0);
                    // Erros reads its message from the static Mensagen_Erro, so the text must be
                    // set before the dialog is created.
                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Confirmação da Venda em Contingência: \n\nMotivo: " + erro.getTextContent() + "\n\nSerá necessário cancelar está NFe!";
                    retorno = false;
                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);
                } else if (nodeList_status.getLength() > 0) {
                    Element name = (Element) nodeList_nome.item(0);
                    // The status name is stored in the public static msgn, where callers can read
                    // it after the call returns.
                    msgn = name.getTextContent();
                    Element mensagem = (Element) nodeList_status.item(0);
                    // Status "1" gives true. Any other number, for example "2", is shown as the
                    // error text. A value that is not numeric is caught as NumberFormatException.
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
                    // A SOAP fault only shows its text; retorno stays false.
                    Element erro = (Element) faultstring.item(0);
                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Confirmação da Venda em Contingência: \nMotivo: " + erro.getTextContent() + "";
                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);
                }
            } catch (IOException | SOAPException | UnsupportedOperationException | ParserConfigurationException | SAXException | DOMException | NumberFormatException ex) {
                // Strips the SOAPException class prefix from the message and puts "Erro -> " in
                // its place.
                JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
            }
        } catch (HeadlessException | SOAPException ex) {
            // Catches failures from creating the SOAP 1.1 MessageFactory, which happens before the
            // inner try.
            JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
        }
        return retorno;
    }

    /**
     * Loads the first row matching the trimmed key, joining the invoice data to its recipient by
     * NFe number. Free-text fields go through removeAccents.
     */
    private void Retorna_Dados_NFe(String chave) {
        try {
            String sql = "SELECT * FROM NFE_SAVE_DADOS INNER JOIN NFE_SAVE_DEST ON NFE_SAVE_DADOS.DADOS_NUMERO = NFE_SAVE_DEST.DEST_NUMERO_NFE WHERE NFE_SAVE_DADOS.DADOS_CHAVE_ACESSO=?";
            PreparedStatement ps = conn.prepareStatement(sql);
            ps.setString(1, chave.trim());
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                LOGRADOURO = removeAccents(rs.getString("DEST_LOGRADOURO").trim());
                BAIRRO = removeAccents(rs.getString("DEST_BAIRRO").trim());
                NUMERO = rs.getString("DEST_NUMERO").trim();
                UF = rs.getString("DEST_UF").trim();
                IBGE = rs.getString("DEST_IBGE").trim();
                CNPJ = rs.getString("DEST_CPF").trim();
                RAZAO = removeAccents(rs.getString("DEST_RAZAO").trim());
                NUMERO_NFE = rs.getString("DADOS_NUMERO").trim();
                SERIE_NFE = rs.getString("DADOS_SERIE").trim();
                NATUREZA_OPERACAO = removeAccents(rs.getString("DADOS_NATUREZA_OPERACAO").trim());

                //Ultimo digito da chave de acesso
                Integer cdv = rs.getString("DADOS_CHAVE_ACESSO").replaceAll("[^0-9]", "").length();
                // Non-digits are stripped first. For a 44-digit key, cdv is 44, so substring(43,
                // 44) takes the 44th digit.
                CDV = (rs.getString("DADOS_CHAVE_ACESSO").replaceAll("[^0-9]", "").substring(cdv - 1, cdv));
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex.toString());
        }
    }

    /**
     * NFD splits an accented letter into its base letter plus a combining mark, and the regex then
     * drops every non-ASCII character. So "São João" becomes "Sao Joao", and "ç" becomes "c".
     * Characters with no ASCII base letter are removed entirely, and null is returned unchanged.
     */
    public static String removeAccents(String str) {
        if (str != null) {
            str = Normalizer.normalize(str, Normalizer.Form.NFD);
            str = str.replaceAll("[^\\p{ASCII}]", "");
        }
        return str;
    }
}
