/*
 * Registers an incoming electronic invoice with a remote SOAP service, looked up by its access
 * key. Retorna_Dados_NFe reads the invoice and supplier row into static fields.
 * Cadastra_Nota_Entrada_Gid turns those fields into JAXB objects, wraps the marshalled XML in a
 * SOAP envelope and signs it with the stored certificate PIN. It then sets the process-wide TLS
 * properties for the Windows key store and hands the envelope to metodo2. metodo2 posts it, stores
 * the reply through Class_Verifica_Gerar_XML and reads the status out of it. The constructor opens
 * the one connection that all of these steps share, and the main method closes it at the end.
 */
package FenveLor;

import Assinatura_XML_GID.Assinatura_XML_GID_2;

import RenviTec.Class_Conexao_Banco_de_Dados;

import Depuracao.Erros;

import BraneVex.Class_Cabecalho_GID;

import Gerar_XML_GID.Class_Verifica_Gerar_XML;

import Main.Menu_Principal;

import com.zendetro.cdv.remote.CadastrarNotaFiscalEntradaGid;
import com.zendetro.cdv.remote.CadastrarNotaFiscalEntradaParamXML;
import com.zendetro.cdv.remote.EnderecoXML;
import com.zendetro.cdv.remote.FornecedorXML;
import com.zendetro.cdv.remote.InfNFEntrada;
import com.zendetro.cdv.remote.NFeEntradaXML;
import com.zendetro.cdv.remote.ObjectFactory;
import com.sun.net.ssl.internal.ssl.Provider;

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

public class Class_Cadastrar_Nota_Entrada_Gid 
{
    /**
     * Opened by the constructor; it stays null if opening failed, and Cadastra_Nota_Entrada_Gid
     * returns false at once in that case.
     */
    private Connection conn = null;
    private Statement stmt = null;
    
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    /**
     * Holds the NOME_STATUS text of the last reply that had a COD_STATUS, so callers can read it
     * after the call; it is static and so shared by all instances.
     */
    public static String msgn;
    
    /**
     * These static fields carry one invoice's data from Retorna_Dados_NFe to
     * Cadastra_Nota_Entrada_Gid and are shared across every instance.
     */
    private static String LOGRADOURO;
    private static String BAIRRO;
    private static String NUMERO;
    private static String UF;
    private static String IBGE;    
    private static String CNPJ;
    private static String RAZAO;
    private static String NUMERO_NFE;
    private static String SERIE_NFE;
    private static String NATUREZA_OPERACAO;
    private static String CDV;
    private static String CODIGO_IDENTI;
    
    /**
     * Loads the driver and opens the connection and statement that the later calls use; on failure
     * it shows a dialog and leaves conn null.
     */
    public Class_Cadastrar_Nota_Entrada_Gid()
    {
        try 
        {
            Class.forName(driverName);          
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt =  conn.createStatement();
        } 
        catch (ClassNotFoundException | SQLException e) 
        {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * Looks up the invoice, builds and signs the envelope, configures TLS and sends it, returning
     * true only when metodo2 reports status 1. The finally block closes stmt and conn, so each
     * instance serves a single call.
     */
    public boolean Cadastra_Nota_Entrada_Gid(String chave_acesso_nfe, String protocolo_nfe, String data_nfe, String codigo_operador)
    {
        boolean retorno = false;
        if (conn == null)
        {
            return retorno;
        }
        
        // If no row matches the key, the static fields keep what the previous call left: empty
        // strings after a completed build, null before any. Long.parseLong on IBGE then throws
        // NumberFormatException, which the catch reports, and the method returns false.
        Retorna_Dados_NFe(chave_acesso_nfe);                                  
               
        try 
        {
            EnderecoXML endereco = new EnderecoXML();
            endereco.setNOMELOGRADOURO(LOGRADOURO);
            endereco.setNUMERO(NUMERO);
            endereco.setNOMEBAIRRO(BAIRRO);
            endereco.setCODMUNICIPIO(Long.parseLong(IBGE));
            endereco.setUF(UF);
            // The postal code is sent as a fixed value whatever the row holds.
            endereco.setCEP("00000000");       
            
            FornecedorXML fornecedor = new FornecedorXML();
            fornecedor.setCNPJCPF(CNPJ.replaceAll("[^0-9]",""));
                // The supplier type follows the digit count: 11 digits gives "F" and 14 gives "J";
                // any other length leaves the type unset.
                if (CNPJ.replaceAll("[^0-9]","").length() == 11) {fornecedor.setTIPO("F");}
                else if (CNPJ.replaceAll("[^0-9]","").length() == 14) {fornecedor.setTIPO("J");}            
            fornecedor.setNOMEFORNECEDOR(RAZAO);
            fornecedor.setNOMEFANTASIA(RAZAO);
            fornecedor.setENDERECO(endereco);
            
            NFeEntradaXML nfe = new NFeEntradaXML();
            nfe.setDTHEMISSAONFE(data_nfe);
            nfe.setCHAVEACESSONFE(chave_acesso_nfe);
            nfe.setPROTOCOLONFE(protocolo_nfe.trim());
            nfe.setNUMERONFE(Long.parseLong(NUMERO_NFE));
            nfe.setSERIENFE(SERIE_NFE);
            nfe.setCODNOTAFISCAL(CODIGO_IDENTI);
            // Only the upper-cased first letter of the operation nature is checked, so "compra"
            // gives "C"; a first letter outside C, T, D, U and R leaves the field unset.
            switch (NATUREZA_OPERACAO.toUpperCase().substring(0,1)) 
            {
                case "C":
                    nfe.setNATOPERACAONFE("C");
                    break;

                case "T":
                    nfe.setNATOPERACAONFE("T");
                    break;

                case "D":
                    nfe.setNATOPERACAONFE("D");
                    break;

                case "U":
                    nfe.setNATOPERACAONFE("U");
                    break;

                case "R":
                    nfe.setNATOPERACAONFE("R");
                    break;

            }           
            nfe.setDIGESTVALUENFE(CDV);
            nfe.setFORNECEDOR(fornecedor);                 
            
            InfNFEntrada inf = new InfNFEntrada();
            // The header is read through its own separate connection on each call.
            inf.setCDV(Class_Cabecalho_GID.Cabecalho_GID());
            inf.setNOTAFISCALENTRADA(nfe);
            
            CadastrarNotaFiscalEntradaParamXML paran = new CadastrarNotaFiscalEntradaParamXML();
            paran.setId("CDV");
            paran.setInfNFEntrada(inf);
            
            CadastrarNotaFiscalEntradaGid cadastrar = new CadastrarNotaFiscalEntradaGid();
            cadastrar.setCADASTRARNOTAENTRADA(paran); 
            
            JAXBContext context = JAXBContext.newInstance(CadastrarNotaFiscalEntradaGid.class);
            Marshaller marshaller = context.createMarshaller();
            JAXBElement<CadastrarNotaFiscalEntradaGid> element = new ObjectFactory().createCadastrarNotaFiscalEntradaGid(cadastrar);
            // A fragment marshal leaves out the XML declaration, so the element can be placed
            // inside the Body; the envelope below supplies the only declaration.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
            StringWriter sw = new StringWriter();            
            marshaller.marshal(element, sw);            

            String xml = sw.toString();
            
            StringBuilder soapMessage = new StringBuilder();
            soapMessage.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                       .append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:rem=\"http://remote.cdv.zendetro.com/\" xmlns:xd=\"http://www.w3.org/2000/09/xmldsig#/\">")
                       .append("<soapenv:Header/>")
                       .append("<soapenv:Body>")
                       .append(xml)
                       .append("</soapenv:Body>")
                       .append("</soapenv:Envelope>");
            
            // Cleared only after the envelope text is built; a later call whose lookup finds no
            // row then sees these empty strings instead of this invoice's data.
            LOGRADOURO = "";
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
            CODIGO_IDENTI = "";
            
            String xml_assinado = "";
            
            String senha_pin = "";
            
            String sql = "SELECT * FROM TIPO_CERTIFICADO_DIGITAL";
            
            ResultSet rs;
            
            // Only the first certificate row is used; with no row, senha_pin and xml_assinado stay
            // empty and the empty envelope is what gets sent.
            rs = stmt.executeQuery(sql);
            
            if(rs.next())
            {
                senha_pin = rs.getString("SENHA_PIN");
                
                Assinatura_XML_GID_2 assinar = new Assinatura_XML_GID_2();
                
                xml_assinado = assinar.Assina_XML(senha_pin, soapMessage.toString(), "CADASTRAR_NOTA_ENTRADA");
            
            } 
            
            Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
            // Called before the send, so it runs even when the send later fails.
            gerar_xml.Gerar_XML_GID("ENVIO_CADASTRAR_NFE", xml_assinado, "Envio_Cadastrar_Nfe");
            
                  String arquivoCacertsGeradoTodosOsEstados = "NFeCacerts"; // nome do arquivo certificados SEM ICP         

                // localiza na lista de certificados do MS (keystore Windows) o certificado digital do cliente.
                String alias;
                // The Windows personal key store is loaded with null arguments, as SunMSCAPI reads
                // it from the operating system rather than from a file.
                KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
                ks.load(null, null);
                Enumeration aliasesEnum = ks.aliases();
                // The loop keeps the configured alias if it names a key entry; otherwise it walks
                // the store and stops at the first key entry. If the store has none, alias ends as
                // the last alias listed.
                alias = Menu_Principal.CERTIFICADO_DIGITAL; // usa o certificado configurado, ou o primeiro certificado com chave do repositorio como alias
                while ((alias == null || !ks.isKeyEntry(alias)) && aliasesEnum.hasMoreElements()) {
                    alias = (String) aliasesEnum.nextElement();
                    if (ks.isKeyEntry(alias)) {
                        break;
                    }
                }
                
                // configuracao do protocolo TLS e SSL
                System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
                // These system properties are process-wide and are set before metodo2 opens its
                // HTTPS connection; they stay set after this call.
                Security.addProvider(new Provider());
                System.setProperty("javax.net.ssl.keyStoreProvider", "SunMSCAPI");
                System.setProperty("javax.net.ssl.keyStoreType", "Windows-MY");
                System.clearProperty("javax.net.ssl.keyStore");
                System.clearProperty("javax.net.ssl.keyStorePassword");
                System.clearProperty("javax.net.ssl.trustStore");
                System.setProperty("javax.net.ssl.keyStoreAlias",alias);
                System.setProperty("javax.net.ssl.keyStorePassword", senha_pin); //key storepass caso encontre senha no keystore
                
               
                System.setProperty("javax.net.ssl.trustStoreType", "JKS");
                // The trust store name is a relative path, so it is resolved against the process's
                // working directory.
                System.setProperty("javax.net.ssl.trustStore", arquivoCacertsGeradoTodosOsEstados);  

            String web_service = "";
            
            rs = stmt.executeQuery("SELECT * FROM WEB_SERVICE_GID");
            
            // Only the first row's WEB_SERVICE is read; with no row, getString throws SQLException
            // and the catch reports it.
            rs.next();
            
            web_service = rs.getString("WEB_SERVICE");
            
            retorno = metodo2(xml_assinado, web_service);
            
        }          
        
        catch (SQLException | NumberFormatException | JAXBException | KeyStoreException | NoSuchProviderException | IOException | NoSuchAlgorithmException | CertificateException e) 
        {
            JOptionPane.showMessageDialog(null, e.toString());
        }   
        finally
        {
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
                if (conn != null)
                {
                    conn.close();
                }
            }
            catch (SQLException e)
            {
                JOptionPane.showMessageDialog(null, e.toString());
            }
        }
        return retorno;
    }
    
    /**
     * Posts the signed envelope as SOAP 1.1 to urlAddress and parses the reply. It checks COD_ERRO
     * first, then COD_STATUS, then faultstring, and acts on the first one found. It returns true
     * only when COD_STATUS parses to 1; every other outcome shows a message and returns false.
     */
    private boolean metodo2(String envelope, String urlAddress)
    {
        boolean retorno = false;
        
        SOAPMessage message;
        
        try
        {
        
            // A SOAPException from creating the factory goes to the outer catch; failures after
            // this point go to the inner one.
            MessageFactory factory = MessageFactory.newInstance("SOAP 1.1 Protocol");        
            SOAPMessage res;

            try
            {                
                MimeHeaders header = new MimeHeaders();  
                
                header.addHeader("content-type", "text/xml; charset=UTF-8");
                
                // The envelope is encoded as UTF-8 to match the content-type header; the message
                // is parsed from that text and not built node by node.
                message = factory.createMessage(header, new ByteArrayInputStream(envelope.getBytes("UTF-8")));
                                
                SOAPConnection con = SOAPConnectionFactory.newInstance().createConnection();
                                
                URL url = new URL(urlAddress);
                
                res = con.call(message, url);                              
                
                ByteArrayOutputStream in;
                
                in = new ByteArrayOutputStream();
                
                message.writeTo(in);                                                            
                
                ByteArrayOutputStream out;
                
                out = new ByteArrayOutputStream();
                
                res.writeTo(out); 
                
                //gera o xml de retorno
                Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
                gerar_xml.Gerar_XML_GID("RETORNO_CADASTRAR_NFE", out.toString("UTF-8"), "Retorno_Cadastrar_Nfe");             
                                
                
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                // With this feature set, a reply that carries a DOCTYPE makes parse throw
                // SAXException, which is shown in the catch below.
                docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                Document doc = docBuilder.parse(new InputSource(new StringReader(out.toString("UTF-8"))));

                NodeList faultstring= doc.getDocumentElement().getElementsByTagName("faultstring");
                NodeList nodeList_erro = doc.getDocumentElement().getElementsByTagName("COD_ERRO");                                
                NodeList nodeList_nome_erro = doc.getDocumentElement().getElementsByTagName("NOME_ERRO");
                NodeList nodeList_status = doc.getDocumentElement().getElementsByTagName("COD_STATUS");
                NodeList nodeList_nome = doc.getDocumentElement().getElementsByTagName("NOME_STATUS");               

                
                // An error element takes priority over a status, so a reply holding both is
                // treated as an error.
                if (nodeList_erro.getLength() > 0) 
                {
                    Element erro = (Element) nodeList_nome_erro.item(0);
                    
                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Cadastro da NFe: \n"
                                    + "\n"
                                    + "Motivo: "+erro.getTextContent()+"";
                    
                    retorno = false;
                    
                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);
                                        
                }
                
                else if (nodeList_status.getLength() > 0)
                {
                    
                    Element name = (Element) nodeList_nome.item(0);
                    msgn = name.getTextContent();
                    
                    Element mensagem = (Element) nodeList_status.item(0);
                    // The status is compared as a number, so "01" also counts as success; a
                    // non-numeric status throws NumberFormatException, which the catch shows.
                    if (Integer.parseInt(mensagem.getTextContent()) == 1)
                    {                    
                        retorno = true;
                    }
                    
                    else 
                    {
                        retorno = false;
                        Erros.Mensagen_Erro = mensagem.getTextContent();
                        retorno = false;
                        
                        Erros erros = new Erros(null, true);
                        erros.setVisible(true);
                        }                      
                    
                }
                
                else if (faultstring.getLength() > 0) 
                {
                    // A SOAP fault is checked only when neither COD_ERRO nor COD_STATUS is
                    // present; retorno stays false.
                    Element erro = (Element) faultstring.item(0);
                    
                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Cadastro da NFe: \n"
                                    + "Motivo: "+erro.getTextContent()+"";
                    
                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);
                } 
                
            }
            
            catch (IOException | SOAPException | UnsupportedOperationException | ParserConfigurationException | SAXException | DOMException | NumberFormatException ex)
            {
                JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
            }  
        
        }
        
        catch (HeadlessException | SOAPException ex)
        {
            JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
        }                
        
        return retorno;
    }
    
    /**
     * Fills the static fields from the invoice row joined to its recipient row by invoice number,
     * matching the trimmed access key. With no match the fields are left unchanged, and an SQL
     * error is only printed and shown.
     */
    private void Retorna_Dados_NFe(String chave)
    {
        try 
        {
            String sql = "SELECT *"
                        + " FROM NFE_SAVE_DADOS"                        
                        +" INNER JOIN NFE_SAVE_DEST"
                        + " ON NFE_SAVE_DADOS.DADOS_NUMERO=NFE_SAVE_DEST.DEST_NUMERO_NFE"
                        + " WHERE NFE_SAVE_DADOS.DADOS_CHAVE_ACESSO=?";                        

            PreparedStatement ps = conn.prepareStatement(sql);
            ps.setString(1, chave.trim());

            ResultSet rs;

            rs = ps.executeQuery();
            
            if(rs.next())
            {                       
                // Text fields are trimmed, and the free-text ones are stripped of accents for the
                // outgoing XML.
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
                CODIGO_IDENTI = rs.getString("DADOS_CODIGO_IDENT");                                
                
                // ultimo digito da chave de acesso
                Integer cdv = (rs.getString("DADOS_CHAVE_ACESSO").replaceAll("[^0-9]","").length());
                // Taken from the digit-only key: for 44 digits cdv is 44, so substring(43, 44)
                // keeps the final character, for example "7" from a key ending in "57".
                CDV = rs.getString("DADOS_CHAVE_ACESSO").replaceAll("[^0-9]","").substring(cdv-1, cdv);       
                
            }                     
        } 
        
        catch (SQLException e) 
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * NFD splits an accented letter into its base letter plus a combining mark, and the second
     * step drops every non-ASCII character. "Conceição" becomes "Conceicao", while a non-ASCII
     * symbol with no ASCII base is removed entirely.
     */
    public static String removeAccents(String str) 
    {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;        
    } 
}
