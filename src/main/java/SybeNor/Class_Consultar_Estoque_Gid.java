/*
 * Runs a stock query against a SOAP web service and loads the returned items into a shared product
 * list. The constructor opens a Firebird JDBC connection. Consultar_Estoque_Gid marshals a request
 * for one stock code with JAXB and wraps it in a SOAP 1.1 envelope. It signs the envelope with a
 * PIN read from the database, saves a copy, sets JVM-wide SSL properties for the Windows
 * certificate store and reads the endpoint from the database before calling metodo2. metodo2 posts
 * the envelope, saves the reply and parses it with DOM, either filling array_armazena_produtos
 * from each ESTOQUE entry or showing an error dialog.
 */
package SybeNor;

import Assinatura_XML_GID.Assinatura_XML_GID_2;

import RenviTec.Class_Conexao_Banco_de_Dados;

import Depuracao.Erros;

import Estoque.Array_Armazena_Produtos;

import BraneVex.Class_Cabecalho_GID;

import Gerar_XML_GID.Class_Verifica_Gerar_XML;

import Main.Menu_Principal;

import com.zendetro.cdv.remote.ConsultaEstoqueParamXML;
import com.zendetro.cdv.remote.ConsultarEstoqueGid;
import com.zendetro.cdv.remote.InfEstoque;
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

public class Class_Consultar_Estoque_Gid
{
    /**
     * Created in the constructor and closed in the finally block of Consultar_Estoque_Gid; stmt
     * stays null if connecting failed, which the guard at the start of the query method relies on.
     */
    private Connection conn = null;
    private Statement stmt = null;

    /**
     * Copied from the static fields of Class_Conexao_Banco_de_Dados when the instance is built, so
     * later changes to those fields do not reach an existing instance.
     */
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    /**
     * Static, so every instance and caller share the same object; this class never replaces it and
     * only calls its setters, once per ESTOQUE element of a successful reply.
     */
    public static Array_Armazena_Produtos array_armazena_produtos = new Array_Armazena_Produtos();

    /**
     * On any driver or connection failure the error is shown in a dialog and no exception escapes,
     * leaving the object unusable rather than half-built.
     */
    public Class_Consultar_Estoque_Gid()
    {
        // Conexao com o banco de dados
        try
        {
            // Loading the Firebird driver class registers it with DriverManager before
            // getConnection is called.
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = (Statement) conn.createStatement(); // cria obj stmt
        } catch (ClassNotFoundException | SQLException e)
        {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    public void Consultar_Estoque_Gid(String codigo_estoque)
    {
        // Returns silently when the constructor could not create a statement, so no request is
        // built or sent.
        if (stmt == null) {
            return;
        }
        try {

            // Adiciona o cabecalho da Class_Cabecalho_GID na consulta.
            InfEstoque est = new InfEstoque();
            // Long.parseLong rejects empty or non-numeric codes with NumberFormatException, which
            // the catch below shows as a dialog; "00123" becomes 123.
            est.setCODESTOQUE(Long.parseLong(codigo_estoque));
            est.setCDV(Class_Cabecalho_GID.Cabecalho_GID());

            // Montar a estrutura para obter o XML
            ConsultaEstoqueParamXML param = new ConsultaEstoqueParamXML();
            param.setId("CDV");
            param.setInfEstoque(est);

            // Monta a ConsultarEstoqueGid passando o param.
            ConsultarEstoqueGid con = new ConsultarEstoqueGid();
            con.setCONSULTARESTOQUE(param);

            // Efetuar o marshaling da classe criada para gerar um XML
            JAXBContext context = JAXBContext.newInstance(ConsultarEstoqueGid.class);
            Marshaller marshaller = context.createMarshaller();
            // The JAXBElement from ObjectFactory supplies the root element name the marshaller
            // writes around the request.
            JAXBElement<ConsultarEstoqueGid> element = new ObjectFactory().createConsultarEstoqueGid(con);

            // Configura o marshaller, para que o XML apareca sem tabulacoes e quebras de linhas
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
            // Fragment mode leaves out the XML declaration so the output can sit inside the SOAP
            // Body; unformatted output keeps it on one line.
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);

            // Gera o XML em uma String
            StringWriter sw = new StringWriter();
            marshaller.marshal(element, sw);
            String xml = sw.toString();

            StringBuilder soapMessage = new StringBuilder();
            soapMessage
                    .append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                    .append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:rem=\"http://remote.cdv.zendetro.com/\" xmlns:xd=\"http://www.w3.org/2000/09/xmldsig#/\">")
                    .append("<soapenv:Header/>")
                    .append("<soapenv:Body>")
                    .append(xml)
                    .append("</soapenv:Body>")
                    .append("</soapenv:Envelope>");

            // Montar e efetuar a assinatura do arquivo
            String xml_assinado = "";
            // If TIPO_CERTIFICADO_DIGITAL has no row, signing is skipped and both strings keep
            // their initial values, which are then saved, sent and used as the keystore password.
            String senha_pin = "";
            String sql, web_service;
            ResultSet rs, web;

            // Verifica a senha de acesso ao Certificado digital
            sql = "SELECT * FROM TIPO_CERTIFICADO_DIGITAL";
            rs = stmt.executeQuery(sql);

            // Only the first row of the table is read.
            if (rs.next())
            {
                // Obtem a senha para acessar o Certificado digital.
                senha_pin = rs.getString("SENHA_PIN");
                Assinatura_XML_GID_2 assinar = new Assinatura_XML_GID_2();
                xml_assinado = assinar.Assina_XML(senha_pin, soapMessage.toString(), "CONSULTAR_ESTOQUE");
            }
            
            // Grava o arquivo pronto/assinado
            Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
            // The signed envelope is written out before the call, so a copy exists even when
            // sending fails later.
            gerar_xml.Gerar_XML_GID("ENVIO_CONSULTA", xml_assinado, "Envio_Consulta_Estoque");
            
            // Listar os certificados digitais do computador
            String arquivoCacertsGeradoTodosOsEstados = "NFeCacerts";
            // Windows-MY through SunMSCAPI is the current user's Windows certificate store, which
            // needs no file or password, hence load(null, null).
            KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
            ks.load(null, null);
            Enumeration<String> aliasesEnum = ks.aliases();
            String alias = Menu_Principal.CERTIFICADO_DIGITAL;

            // Keeps the alias from Menu_Principal.CERTIFICADO_DIGITAL when it names a key entry;
            // otherwise takes the first alias that is a key entry. Example: configured "X" is
            // absent, the store lists A (certificate only) then B (key), so B is chosen.
            while ((alias == null || !ks.isKeyEntry(alias)) && aliasesEnum.hasMoreElements()) {
                alias = (String) aliasesEnum.nextElement();
                if (ks.isKeyEntry(alias)) {
                    break;
                }
            }

            // Conexao com o web sevice
            System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
            // Runs on every query; Security.addProvider adds nothing and returns -1 when a
            // provider of that name is already installed.
            Security.addProvider(new Provider());
            System.setProperty("javax.net.ssl.keyStoreProvider", "SunMSCAPI");
            System.setProperty("javax.net.ssl.keyStoreType", "Windows-MY");
            // The keystore path and password are cleared before the Windows-MY type is set, since
            // that store is not read from a file.
            System.clearProperty("javax.net.ssl.keyStore");
            System.clearProperty("javax.net.ssl.keyStorePassword");
            System.clearProperty("javax.net.ssl.trustStore");
            System.setProperty("javax.net.ssl.keyStoreAlias", alias);
            System.setProperty("javax.net.ssl.keyStorePassword", senha_pin);
            System.setProperty("javax.net.ssl.trustStoreType", "JKS");
            System.setProperty("javax.net.ssl.trustStore", arquivoCacertsGeradoTodosOsEstados);
            
            // Obtem o endereco do web service
            web = stmt.executeQuery("SELECT * FROM WEB_SERVICE_GID");
            // Only the first row's WEB_SERVICE column is used as the endpoint URL.
            web.next();
            web_service = web.getString("WEB_SERVICE");
            
            // The signed envelope, not the unsigned soapMessage, is what gets posted.
            metodo2(xml_assinado, web_service);
            
        } catch (NumberFormatException | JAXBException | SQLException | KeyStoreException | NoSuchProviderException | IOException | NoSuchAlgorithmException | CertificateException e) {
            System.out.println("\u00e9 aqui");
            JOptionPane.showMessageDialog(null, e.toString());
        } finally {
            // Runs after success and failure alike, so an instance serves a single query; create a
            // new one for the next lookup.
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
     * Sends the already-signed envelope to urlAddress and reports every outcome through dialogs or
     * the shared product list; nothing is returned or rethrown.
     */
    private void metodo2(String envelope, String urlAddress) {
        try {
            // "SOAP 1.1 Protocol" is the value of SOAPConstants.SOAP_1_1_PROTOCOL, matching the
            // soapenv namespace used when the envelope was built.
            MessageFactory factory = MessageFactory.newInstance("SOAP 1.1 Protocol");
            SOAPMessage message;
            try {
                MimeHeaders header = new MimeHeaders();
                header.addHeader("content-type", "text/xml; charset=UTF-8");
                // The envelope text is parsed from its UTF-8 bytes, with a text/xml content type
                // so the factory reads it as a plain SOAP 1.1 message.
                message = factory.createMessage(header, new ByteArrayInputStream(envelope.getBytes("UTF-8")));
                SOAPConnection con = SOAPConnectionFactory.newInstance().createConnection();
                URL url = new URL(urlAddress);
                // Blocks until the service answers; a connection or HTTP failure surfaces as
                // SOAPException in the inner catch.
                SOAPMessage res = con.call(message, url);
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                message.writeTo(in);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                res.writeTo(out);

                // Grava o arquivo XML de Retorno
                Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
                // The raw reply is saved before parsing, so it is kept even when parsing or the
                // status check fails.
                gerar_xml.Gerar_XML_GID("RETORNO_CONSULTA", out.toString("UTF-8"), "Retorno_Consulta_Estoque");
                
                /**
                 * Verifica o retorno do XML
                 */
                // DOM
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                // Nao aceita DOCTYPE nem entidades externas na resposta
                docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                // With DOCTYPE declarations disallowed, a reply containing one makes parse throw
                // SAXException, handled by the inner catch.
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                Document doc = docBuilder.parse(new InputSource(new StringReader(out.toString("UTF-8"))));
                // The factory is not namespace-aware, so these lookups match the tag name exactly
                // as written; a prefixed tag such as x:COD_ERRO would not be found.
                NodeList faultstring = doc.getDocumentElement().getElementsByTagName("faultstring");
                NodeList nodeList_erro = doc.getDocumentElement().getElementsByTagName("COD_ERRO");
                NodeList nodeList_nome_erro = doc.getDocumentElement().getElementsByTagName("NOME_ERRO");
                NodeList nodeList_codigo_status = doc.getDocumentElement().getElementsByTagName("COD_STATUS");
                NodeList nodeList_status = doc.getDocumentElement().getElementsByTagName("NOME_STATUS");
                NodeList nodeList_tag;

                // Checked in order: COD_ERRO shows NOME_ERRO, then NOME_STATUS decides by
                // COD_STATUS, then a SOAP faultstring; a reply with none of these leaves the list
                // untouched and shows nothing.
                if (nodeList_erro.getLength() > 0) {
                    
                    Element erro = (Element) nodeList_nome_erro.item(0);
                    
                            // The message is stored in the static Erros.Mensagen_Erro before the
                            // Erros dialog is created and shown.
                            Erros.Mensagen_Erro = "Erro no Arquivo XML de Consulta de Estoque: \n"
                        + "Motivo: "+erro.getTextContent()+"";
                        Erros erros = new Erros(null, true);
                        erros.setVisible(true);    
                    
                } else {

                    //Verifica se houve algum erro no arquivo XML
                    if (nodeList_status.getLength() > 0) {
                        // Only the first COD_STATUS and NOME_STATUS are used; Integer.parseInt
                        // needs exact digits, so "1" means success while " 1" throws
                        // NumberFormatException into the inner catch.
                        Element stats = (Element) nodeList_codigo_status.item(0);
                        Element msgn_stats = (Element) nodeList_status.item(0);
                        // 1 = Efetuado com sucesso
                        if (Integer.parseInt(stats.getTextContent()) == 1) {

                            // Every ESTOQUE element in the reply, at any depth, gives one round of
                            // setter calls below.
                            nodeList_tag = doc.getDocumentElement().getElementsByTagName("ESTOQUE");

                            for (int i = 0; i < nodeList_tag.getLength(); i++) {
                                // Child lookups use the first matching descendant of this element
                                // only.
                                Element elemento = (Element) nodeList_tag.item(i);
                               
                                // Preenche o array para retorno
                                array_armazena_produtos.SetCodigo(elemento.getElementsByTagName("COD_ESTOQUE").item(0).getTextContent());
                                
                                // With NOME_ORIGINARIO present the name joins both tags with " /
                                // ", e.g. NOME_PECA " Farol " and NOME_ORIGINARIO "Lanterna" give
                                // "Farol / Lanterna"; U+0093 is removed from both, but only the
                                // NOME_PECA part is trimmed.
                                if (elemento.getElementsByTagName("NOME_ORIGINARIO").item(0) != null) {
                                    array_armazena_produtos.SetNome(elemento.getElementsByTagName("NOME_PECA").item(0).getTextContent().replace("\u0093", "").trim()
                                         + " / " + elemento.getElementsByTagName("NOME_ORIGINARIO").item(0).getTextContent().replace("\u0093", ""));
                                } else {
                                    array_armazena_produtos.SetNome(elemento.getElementsByTagName("NOME_PECA").item(0).getTextContent().replace("\u0093", "").trim());
                                }
                                
                                // These fields, like COD_ESTOQUE and NOME_PECA, are read without a
                                // presence check, unlike the optional tags below.
                                array_armazena_produtos.SetMarca(elemento.getElementsByTagName("NOME_MARCA").item(0).getTextContent());
                                array_armazena_produtos.SetModelo(elemento.getElementsByTagName("NOME_MODELO").item(0).getTextContent());
                                array_armazena_produtos.SetSituacao_Peca(elemento.getElementsByTagName("SITUACAO_PECA").item(0).getTextContent());
                                array_armazena_produtos.SetPeca_Acoplada(elemento.getElementsByTagName("PECA_ACOPLADA").item(0).getTextContent());
                                array_armazena_produtos.SetTipo_Veiculo(elemento.getElementsByTagName("TXT_TIPO_VEICULO").item(0).getTextContent());

                                // Each optional tag from here on falls back to an empty string
                                // when the ESTOQUE element lacks it.
                                if (elemento.getElementsByTagName("COD_NOTA").item(0) != null) {
                                    array_armazena_produtos.SetCodigo_Nota(elemento.getElementsByTagName("COD_NOTA").item(0).getTextContent());
                                } else {
                                    array_armazena_produtos.SetCodigo_Nota("");
                                }
                               
                                if (elemento.getElementsByTagName("ANO_MODELO").item(0) != null) {
                                    array_armazena_produtos.SetAno(elemento.getElementsByTagName("ANO_MODELO").item(0).getTextContent());
                                } else {
                                    array_armazena_produtos.SetAno("");
                                }
                                
                                if (elemento.getElementsByTagName("PLACA_VEICULO").item(0) != null) {
                                    array_armazena_produtos.SetPlaca(elemento.getElementsByTagName("PLACA_VEICULO").item(0).getTextContent());
                                } else {
                                    array_armazena_produtos.SetPlaca("");
                                }
                                
                                if (elemento.getElementsByTagName("NRO_GRUPO").item(0) != null) {
                                    array_armazena_produtos.SetGrupo(elemento.getElementsByTagName("NRO_GRUPO").item(0).getTextContent());
                                } else {
                                    array_armazena_produtos.SetGrupo("");
                                }

                                if (elemento.getElementsByTagName("OBSERVACAO").item(0) != null) {
                                    array_armazena_produtos.SetObservacoes(elemento.getElementsByTagName("OBSERVACAO").item(0).getTextContent());
                                } else {
                                    array_armazena_produtos.SetObservacoes("");
                                }

                                if (elemento.getElementsByTagName("CHASSI_VEICULO").item(0) != null) {
                                    array_armazena_produtos.SetChassi(elemento.getElementsByTagName("CHASSI_VEICULO").item(0).getTextContent());
                                } else {
                                    array_armazena_produtos.SetChassi("");
                                }
                                }
                                
                        } else {
                       
                                // Any status code other than 1 shows the NOME_STATUS text as the
                                // reason.
                                Erros.Mensagen_Erro = "Erro no Arquivo XML de Consulta de Estoque: \n"
                                + "Motivo: "+msgn_stats.getTextContent()+"";
                                Erros erros = new Erros(null, true);
                                erros.setVisible(true);
                        }
                      
                    } else if (faultstring.getLength() > 0) {
                        // Reached only when the reply has no COD_ERRO and no NOME_STATUS, i.e. a
                        // SOAP fault from the service.
                        Element erro = (Element) faultstring.item(0);

                        Erros.Mensagen_Erro = "Erro no Arquivo XML de Consulta de Estoque: \n"
                        + "Motivo: "+erro.getTextContent()+"";
                        Erros erros = new Erros(null, true);
                        erros.setVisible(true);   
                }
            }
        }
        catch (IOException | SOAPException | UnsupportedOperationException | ParserConfigurationException | SAXException | DOMException | NumberFormatException ex) {
            // Nivel de mensagem para o usuario.
            if(ex.toString().equals("javax.xml.soap.SOAPException: secweb.zendetro.com.br"))
            {
                // Shown only when the exception text equals that exact SOAPException message; any
                // other exception shows its text with the SOAPException class prefix replaced by
                // "Erro -> ".
                JOptionPane.showMessageDialog(null, "O sistema GID est\u00e1 momentaneamente indispon\u00edvel! Tente novamente em alguns instantes!");
            }
            else
                JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
            
            ex.printStackTrace();
           
        }
        } catch (SOAPException ex) {
            // Nivel de mensagem para o usuario.
            ex.printStackTrace();
            // Catches SOAPException from MessageFactory.newInstance, which runs outside the inner
            // try; later failures are handled by the inner catch.
            JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
        }
    }
}
