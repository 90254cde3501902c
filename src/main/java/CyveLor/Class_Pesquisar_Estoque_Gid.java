/*
 * Searches a remote stock service for parts matching the caller's filters and loads each returned
 * item into the shared static produtos list. The constructor opens a Firebird JDBC connection and
 * statement; Pesquisar_Estoque_Gid then builds the request with JAXB, wraps it in a SOAP envelope,
 * signs it with a PIN read from the database and saves the signed copy. It then points the
 * JVM-wide SSL settings at the Windows certificate store, reads the service URL from the database
 * and passes both to metodo2. metodo2 posts the envelope, saves the response and either fills
 * produtos or shows an error window. The search closes the connection when it ends, so each search
 * needs a new instance.
 */
package CyveLor;

import Assinatura_XML_GID.Assinatura_XML_GID_2;

import RenviTec.Class_Conexao_Banco_de_Dados;

import Depuracao.Erros;

import Estoque.Array_Armazena_Produtos;

import BraneVex.Class_Cabecalho_GID;

import Gerar_XML_GID.Class_Verifica_Gerar_XML;

import Main.Menu_Principal;

import com.zendetro.cdv.remote.InfPesquisarEstoque;
import com.zendetro.cdv.remote.ObjectFactory;
import com.zendetro.cdv.remote.PesquisarEstoqueGid;
import com.zendetro.cdv.remote.PesquisarEstoqueParamXML;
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
 * Holds one database connection per instance; the connection settings are read from
 * Class_Conexao_Banco_de_Dados when the instance is created.
 */
public class Class_Pesquisar_Estoque_Gid 
{

    /**
     * Opened by the constructor, used for the two queries in the search, and closed in that
     * method's finally block.
     */
    private Connection conn = null;
	private Statement stmt = null;
        /**
         * Field initializers run before the constructor body, so these values are already set when
         * getConnection is called.
         */
        String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
	String user = Class_Conexao_Banco_de_Dados.usuario;
	String password = Class_Conexao_Banco_de_Dados.senha;
	String driverName="org.firebirdsql.jdbc.FBDriver";   
        /**
         * Static, so every instance writes into the same list and other classes can read the
         * results without a reference to this object; metodo2 fills it through its Set methods,
         * one group of calls per ESTOQUE element.
         */
        public static Array_Armazena_Produtos produtos = new Array_Armazena_Produtos();

	public Class_Pesquisar_Estoque_Gid() 
	{
		try 
		{
			// Loads the Firebird driver class by name so it is registered with DriverManager
			// before getConnection runs.
			Class.forName(driverName);
			conn = DriverManager.getConnection(databaseURL1, user, password);
			stmt = conn.createStatement();
		} 
		catch (ClassNotFoundException | SQLException e) 
		{
                    // On failure only a dialog is shown; stmt stays null, which makes the search
                    // return at once.
                    JOptionPane.showMessageDialog(null, e.toString());
		}
	}

    /**
     * Every filter argument must be non-null because each is trimmed, and ultimo_item_pesquisado
     * must parse as a long; no value is returned, and results go to produtos or to error windows.
     */
    public void Pesquisar_Estoque_Gid(String nome, String marca, String modelo, String ano, String placa, String codigo_nota, String chassi, String ultimo_item_pesquisado) 
    {
        // Guards against a failed constructor, where no statement was created.
        if (stmt == null)
        {
            return;
        }
        try 
        {
            System.out.println(nome);
            InfPesquisarEstoque inf_estoque = new InfPesquisarEstoque();
            // The request header comes from Class_Cabecalho_GID; nome is always set, even when
            // blank.
            inf_estoque.setCDV(Class_Cabecalho_GID.Cabecalho_GID());
            inf_estoque.setNOMEPECA(nome);

            // Optional filters are set only when they contain non-blank text, for example marca "
            // " trims to length 0 and stays unset, while "Fiat" is copied unchanged, untrimmed.
            if (marca.trim().length() > 0) 
            {
                inf_estoque.setNOMEMARCA(marca);
            }
            if (modelo.trim().length() > 0) 
            {
                inf_estoque.setNOMEMODELO(modelo);
            }
            if (ano.trim().length() > 0) 
            {
                inf_estoque.setANOMODELO(ano);
            }
            if (placa.trim().length() > 0) 
            {
                inf_estoque.setPLACAVEICULO(placa);
            }
            if (codigo_nota.trim().length() > 0) 
            {
                inf_estoque.setCODNOTA(codigo_nota);
            }
            if (chassi.trim().length() > 0) 
            {
                inf_estoque.setCHASSIVEICULO(chassi);
            }
            // For example "0" becomes 0L, while "" or "abc" throws NumberFormatException, caught
            // below before anything is signed or sent.
            inf_estoque.setULTIMOITEMPESQUISADO(Long.parseLong(ultimo_item_pesquisado));
		PesquisarEstoqueGid pesquisar_gid = new PesquisarEstoqueGid();
		PesquisarEstoqueParamXML pesquisar = new PesquisarEstoqueParamXML();

		// The request element gets the fixed Id value CDV before being nested in the outer
		// wrapper.
		pesquisar.setId("CDV");
		pesquisar.setInfPesquisarEstoque(inf_estoque);

		pesquisar_gid.setPESQUISARESTOQUE(pesquisar);
            JAXBContext context = JAXBContext.newInstance(PesquisarEstoqueGid.class);
            Marshaller marshaller = context.createMarshaller();
            JAXBElement<PesquisarEstoqueGid> element = new ObjectFactory().createPesquisarEstoqueGid(pesquisar_gid);
            marshaller.setProperty("jaxb.formatted.output", Boolean.FALSE);
            // Fragment mode leaves out the XML declaration so the marshalled text can be placed
            // inside the SOAP Body; formatted output is off, so no line breaks or indentation are
            // added.
            marshaller.setProperty("jaxb.fragment", Boolean.TRUE);

            StringWriter sw = new StringWriter();
            marshaller.marshal(element, sw);

            String xml = sw.toString();
            StringBuilder soapMessage = new StringBuilder();
            // The envelope is built as text, with the only XML declaration at its start and the
            // marshalled request as the sole Body content.
            soapMessage.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                    .append(
                    "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:rem=\"http://remote.cdv.zendetro.com/\" xmlns:xd=\"http://www.w3.org/2000/09/xmldsig#/\">")
                    .append("<soapenv:Header/>") // Adicionar aqui os cabeçalhos se necessário
                    .append("<soapenv:Body>")
                    .append(xml)
                    .append("</soapenv:Body>")
                    .append("</soapenv:Envelope>");
            /*
                 * Chama a função para assinar o XML
                 */
            String xml_assinado = "";
            String senha_pin = "";
            // Only the first row of this table is read; further rows are ignored.
            String sql = "SELECT * FROM TIPO_CERTIFICADO_DIGITAL";
            
            ResultSet rs = stmt.executeQuery(sql);
            // When the table is empty, senha_pin and xml_assinado keep their initial values for
            // every step below.
            if(rs.next())
            {
                senha_pin = rs.getString("SENHA_PIN");
                Assinatura_XML_GID_2 assinar = new Assinatura_XML_GID_2();
                // Signs the whole envelope text using the PIN and the operation name
                // PESQUISAR_ESTOQUE.
                xml_assinado = assinar.Assina_XML(senha_pin, soapMessage.toString(), "PESQUISAR_ESTOQUE");                
            }
            Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
            // Saves the signed request under the type ENVIO_PESQUISA before it is sent.
            gerar_xml.Gerar_XML_GID("ENVIO_PESQUISA", xml_assinado, "Envio_Pesquisa_Estoque");
            // A bare file name, so it is resolved against the process working directory when used
            // as the trust store.
            String arquivoCacertsGeradoTodosOsEstados = "NFeCacerts";

            // Opens the current Windows user's personal certificate store through the SunMSCAPI
            // provider; this store type takes no stream or password, hence load(null, null).
            KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
            ks.load(null, null);
            Enumeration<String> aliasesEnum = ks.aliases();
            // Starts with the alias chosen in the main menu and, if it is null or not a key entry,
            // scans the store for the first alias that is one; for example with configured "A" as
            // a plain certificate and aliases "B" (certificate) then "C" (key), alias ends as "C".
            String alias = Menu_Principal.CERTIFICADO_DIGITAL;
            while ((alias == null || !ks.isKeyEntry(alias)) && aliasesEnum.hasMoreElements()) 
            {
                alias = aliasesEnum.nextElement();
                if (ks.isKeyEntry(alias)) 
                {
                    break;
                }
            }
            // Registers the legacy SSL protocol handler package and provider for the whole JVM;
            // adding a provider already installed has no effect.
            System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
            Security.addProvider(new Provider());

            // These are process-wide system properties, so they apply to every SSL connection
            // opened later in the JVM, not just this request.
            System.setProperty("javax.net.ssl.keyStoreProvider", "SunMSCAPI");
            System.setProperty("javax.net.ssl.keyStoreType", "Windows-MY");

            // Clears any file-based key store and trust store paths left by earlier code, since
            // the Windows store is not a file.
            System.clearProperty("javax.net.ssl.keyStore");
            System.clearProperty("javax.net.ssl.keyStorePassword");
            System.clearProperty("javax.net.ssl.trustStore");

            System.setProperty("javax.net.ssl.keyStoreAlias", alias);
            // The PIN read from the certificate table is reused as the key store password.
            System.setProperty("javax.net.ssl.keyStorePassword", senha_pin);

            // define o arquivo com os certificados de confiança (cadeia de certificação)
            System.setProperty("javax.net.ssl.trustStoreType", "JKS");
            System.setProperty("javax.net.ssl.trustStore", arquivoCacertsGeradoTodosOsEstados);

            // The service URL comes from the first row of this table; with no row, getString
            // throws SQLException, caught below.
            ResultSet web = stmt.executeQuery("SELECT * FROM WEB_SERVICE_GID");
            web.next();
            String web_service = web.getString("WEB_SERVICE");

            metodo2(xml_assinado, web_service);
             
        } 
        catch (NumberFormatException | JAXBException | SQLException | KeyStoreException | NoSuchProviderException | IOException | NoSuchAlgorithmException | CertificateException e) 
        {

            // Any error before sending ends the search here with the exception text in a dialog.
            JOptionPane.showMessageDialog(null, e.toString());
        }
        finally
        {
            // Runs after success or failure, closing the statement before its connection.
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
    }
    
    /**
     * Posts the envelope unchanged to urlAddress, saves the raw response, then reads its status
     * tags; nothing is returned, so callers see only produtos and the dialogs.
     */
    private void metodo2(String envelope, String urlAddress) 
    {
            MessageFactory factory;
        try 
        {
            // SOAP 1.1 matches the envelope namespace written in Pesquisar_Estoque_Gid; only a
            // failure here reaches the outer catch.
            factory = MessageFactory.newInstance("SOAP 1.1 Protocol");
            try 
            {
                // Cria cabeçalho da requisição com o tipo de conteúdo text do XML
                MimeHeaders header = new MimeHeaders();
                // Content type and charset match the UTF-8 bytes passed to createMessage below.
                header.addHeader("content-type", "text/xml; charset=UTF-8");

                // Cria uma mensagem(SOAPMessage) de sabão com base no envelope 
                // e no cabeçalho
                SOAPMessage message = factory.createMessage(header, new ByteArrayInputStream(envelope.getBytes("UTF-8")));

                // Cria uma conexão com o servico web
                SOAPConnection con = SOAPConnectionFactory.newInstance().createConnection();
                // Obtém a URL do serviço web
                URL url = new URL(urlAddress);

                // Envia a requisição para o serviço web
                SOAPMessage res = con.call(message, url);

                // Grava o conteúdo da requisição em memória
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                message.writeTo(in);

                // Grava o conteúdo da resposta em memória
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The response is serialized to bytes once and decoded as UTF-8 for both the saved
                // copy and the parser.
                res.writeTo(out);
                
                //Cria o retorno do webservice
                Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();
                // Saves the raw response under the type RETORNO_PESQUISA before it is parsed.
                gerar_xml.Gerar_XML_GID("RETORNO_PESQUISA", out.toString("UTF-8"), "Retorno_Pesquisa_Estoque");

                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                // Any response carrying a DOCTYPE declaration is rejected with a SAXException,
                // which ends in the error dialog below.
                docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                Document doc = docBuilder.parse(new InputSource(new StringReader(out.toString("UTF-8"))));

                // getElementsByTagName searches every descendant and matches the tag name exactly
                // as written, prefix included.
                NodeList faultstring = doc.getDocumentElement().getElementsByTagName("faultstring");
                NodeList nodeList_erro = doc.getDocumentElement().getElementsByTagName("COD_ERRO");
                NodeList nodeList_nome_erro = doc.getDocumentElement().getElementsByTagName("NOME_ERRO");
                NodeList nodeList_codigo_status = doc.getDocumentElement().getElementsByTagName("COD_STATUS");
                NodeList nodeList_status = doc.getDocumentElement().getElementsByTagName("NOME_STATUS");
                
                NodeList nodeList_tag = doc.getDocumentElement().getElementsByTagName("ESTOQUE");

                // Checks run in a fixed order, so COD_ERRO wins over a status, and a status over a
                // SOAP fault; a response with none of these tags does nothing.
                if (nodeList_erro.getLength() > 0) 
                {
                    // The error text is taken from the first NOME_ERRO element, not from COD_ERRO
                    // itself.
                    Element erro = (Element) nodeList_nome_erro.item(0);
                   
                    // The static message is set before the Erros window is created and shown.
                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Pesquisar Estoque: \nMotivo: "+erro.getTextContent()+"";
                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);
                    
                }
                else if (nodeList_status.getLength() > 0) 
                {
                    Element stats = (Element) nodeList_codigo_status.item(0);
                    Element msgn_stats = (Element) nodeList_status.item(0);
                    
                    // Only status code 1 fills produtos; any other number shows NOME_STATUS, and
                    // non-numeric text throws NumberFormatException, caught below.
                    if (Integer.parseInt(stats.getTextContent()) == 1) 
                    {
                        // Elements are processed in document order, and each one issues its own
                        // run of Set calls on produtos.
                        for (int i = 0; i < nodeList_tag.getLength(); i++) 
                        {
                            Element elemento = (Element) nodeList_tag.item(i);
                            
                            // Valida que a situação da peça é numérica
                            Integer.valueOf(Integer.parseInt(elemento.getElementsByTagName("SITUACAO_PECA").item(0).getTextContent())); 
                            
                                //Setando o código do produto
                                produtos.SetCodigo(elemento.getElementsByTagName("COD_ESTOQUE").item(0).getTextContent());
                                
                                
                                // With NOME_ORIGINARIO present the name is combined, for example
                                // NOME_PECA " Filtro " and NOME_ORIGINARIO "X" give "Filtro / X";
                                // only the NOME_PECA part is trimmed, and the escaped character is
                                // removed from both.
                                if (elemento.getElementsByTagName("NOME_ORIGINARIO").item(0) != null) 
                                {
                                    produtos.SetNome(elemento.getElementsByTagName("NOME_PECA").item(0).getTextContent().replace("\u0093", "").trim()+" / "+elemento.getElementsByTagName("NOME_ORIGINARIO").item(0).getTextContent().replace("\u0093", ""));
                                }
                                else
                                {
                                    produtos.SetNome(elemento.getElementsByTagName("NOME_PECA").item(0).getTextContent().replace("\u0093", "").trim());
                                }
                                // These five tags are read without a presence check, unlike the
                                // optional tags below.
                                produtos.SetMarca(elemento.getElementsByTagName("NOME_MARCA").item(0).getTextContent());
                                produtos.SetModelo(elemento.getElementsByTagName("NOME_MODELO").item(0).getTextContent());
                                produtos.SetSituacao_Peca(elemento.getElementsByTagName("SITUACAO_PECA").item(0).getTextContent());
                                produtos.SetPeca_Acoplada(elemento.getElementsByTagName("PECA_ACOPLADA").item(0).getTextContent());
                                produtos.SetTipo_Veiculo(elemento.getElementsByTagName("TXT_TIPO_VEICULO").item(0).getTextContent());
                                // Optional tags get an empty string when absent, so every product
                                // field is set for each element.
                                if (elemento.getElementsByTagName("COD_NOTA").item(0) != null) 
                                {
                                    produtos.SetCodigo_Nota(elemento.getElementsByTagName("COD_NOTA").item(0).getTextContent());
                                }
                                else
                                {
                                    produtos.SetCodigo_Nota("");
                                }
                                if (elemento.getElementsByTagName("ANO_MODELO").item(0) != null) 
                                {
                                    produtos.SetAno(elemento.getElementsByTagName("ANO_MODELO").item(0).getTextContent());
                                }
                                else
                                {
                                    produtos.SetAno("");
                                }
                                if (elemento.getElementsByTagName("PLACA_VEICULO").item(0) != null) 
                                {
                                    produtos.SetPlaca(elemento.getElementsByTagName("PLACA_VEICULO").item(0).getTextContent());
                                }
                                else
                                {
                                    produtos.SetPlaca("");
                                }
                                if (elemento.getElementsByTagName("NRO_GRUPO").item(0) != null) 
                                {
                                    produtos.SetGrupo(elemento.getElementsByTagName("NRO_GRUPO").item(0).getTextContent());
                                }
                                else
                                {
                                    produtos.SetGrupo("");
                                }
                                if (elemento.getElementsByTagName("OBSERVACAO").item(0) != null) 
                                {
                                    produtos.SetObservacoes(elemento.getElementsByTagName("OBSERVACAO").item(0).getTextContent());
                                }
                                else
                                {
                                    produtos.SetObservacoes("");
                                }
                                if (elemento.getElementsByTagName("CHASSI_VEICULO").item(0) != null) 
                                {
                                    produtos.SetChassi(elemento.getElementsByTagName("CHASSI_VEICULO").item(0).getTextContent());
                                }
                                else
                                {
                                    produtos.SetChassi("");
                                }
                            
                        }
                        
                    } 
                    else  
                    {

                        // A status other than 1 shows the service's status text as the reason.
                        Erros.Mensagen_Erro = "Erro no Arquivo XML de Pesquisar Estoque: \nMotivo: "+msgn_stats.getTextContent()+"";
        
                        Erros erros = new Erros(null, true);
                        erros.setVisible(true);

                    }
                    
                } 
                else if (faultstring.getLength() > 0) 
                {
                    // A SOAP fault is reported only when neither COD_ERRO nor NOME_STATUS is
                    // present.
                    Element erro = (Element) faultstring.item(0);
                  
                    Erros.Mensagen_Erro = "Erro no Arquivo XML de Pesquisar Estoque: \nMotivo: "+erro.getTextContent()+"";
        
                    Erros erros = new Erros(null, true);
                    erros.setVisible(true);
                    
                }
            } 
            catch (IOException |  SOAPException |  UnsupportedOperationException |  ParserConfigurationException |  SAXException |  DOMException |  NumberFormatException ex) 
            {
                // Only this one exact exception text gets the unavailability message; any other
                // has its exception prefix replaced, for example "javax.xml.soap.SOAPException:
                // timeout" becomes "Erro -> timeout".
                if (ex.toString().equals("javax.xml.soap.SOAPException: secweb.zendetro.com.br")) 
                {
                    JOptionPane.showMessageDialog(null, "O sistema GID está momentaneamente indisponível! Tente novamente em alguns instantes!");
                } 
                else 
                {
                    JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
                }

                // The stack trace goes to standard error after the dialog is closed.
                ex.printStackTrace();
            }
        }
        catch(SOAPException ex)
        {
            // Reached only when the SOAP 1.1 message factory cannot be created, before any
            // connection is attempted.
            ex.printStackTrace();
            
            JOptionPane.showMessageDialog(null, ex.toString().replace("javax.xml.soap.SOAPException: ", "Erro -> "));
        }
   }
    
}
