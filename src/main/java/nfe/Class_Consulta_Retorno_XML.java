/*
 * Queries the tax authority web service for the processing result of a previously sent batch
 * receipt, over HTTPS authenticated with a certificate from the Windows certificate store.
 * Menu_Vendas.NFE picks the NF-e or NFC-e endpoint set and environment, and the service status
 * check picks the normal or contingency URL. The answer is handed to Class_Verifica_Gerar_XML,
 * then parsed. Its reason text, verdict, protocol number, status code and raw XML are kept in
 * static fields that the getter methods return. Any failure nulls those fields and shows a dialog.
 */
package nfe;

import Gerar_XML_GID.Class_Verifica_Gerar_XML;

import Main.Janela_Seleciona_Certificado;
import Main.Menu_Principal;

import br.inf.portalfiscal.nfe_4.wsdl.NFeRetAutorizacao4Stub;

import java.io.StringReader;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.util.AXIOMUtil;
import org.apache.commons.httpclient.protocol.Protocol;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import vendas.Menu_Vendas;

public class Class_Consulta_Retorno_XML {
	/**
	 * These fields are static, so every instance and caller shares the values of the latest call.
	 */
	public static String Motivo;
	public static String Resultado;
	public static String retornoSEFAZ;
	public static String XMLRetorno;
	public static String nProt;
	public static String cStat;
	
	public void retorno(String nRec, char[] senha) {
		try {

			// Estado and Sefaz run before the URL and Ambiente fields of the same class are read
			// below.
			if(Menu_Vendas.NFE==true){
                Class_Web_Service Web_Service = new Class_Web_Service();
				Web_Service.Estado();
				Web_Service.Sefaz();
			}
			else{
					Class_Web_Service_NFCe.Estado();
					Class_Web_Service_NFCe.Sefaz();	
			}
			Class_Consultar_Status_Servico status = new Class_Consultar_Status_Servico();
			String url;
			if (status.Status_Servico(Menu_Vendas.NFE)){
				if(Menu_Vendas.NFE){
					System.out.println("url nfce");
					url = Class_Web_Service.NfeRetAutorizacao;
				}
				else{
					url = Class_Web_Service_NFCe.NfeRetAutorizacao;
				}

			}
			else{
				// A failed status check switches to the contingency endpoint of the same document
				// type.
				url = Menu_Vendas.NFE ? Class_Web_Service.NfeRetAutorizacaoContingencia : Class_Web_Service_NFCe.NfeRetAutorizacaoContingencia;                    
			}
			String arquivoCacertsGeradoTodosOsEstados = "NFeCacerts";

			// SETANDO A ENTIDADE KEYSTORE APONTADO PARA MICROSOFT CRYPTOAPI
			KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");

			// The Windows store takes no stream or store password, hence the two nulls.
			ks.load(null, null);

			// INFORMANDO AO KEYSTORE O PASSWORD DO ICP-BRASIL
			// CERTIFICADO A SER UTILIZADO
			KeyStore.PrivateKeyEntry pkEntry = null;

			Enumeration<String> aliasesEnum = ks.aliases();
			PrivateKey privateKey = null;
			// With no certificate chosen yet, a selection dialog is shown before the lookup.
			if(Menu_Principal.CERTIFICADO_DIGITAL==null){
				Janela_Seleciona_Certificado cert = new Janela_Seleciona_Certificado(null, true);
				cert.setVisible(true);

			}
			// The enumerated alias is discarded and each pass tests the chosen alias. The loop
			// therefore either finds it on the first pass or runs through without a match. In that
			// case pkEntry stays null and getCertificate below throws into the catch.
			while (aliasesEnum.hasMoreElements()) {
				aliasesEnum.nextElement();
				String alias = Menu_Principal.CERTIFICADO_DIGITAL;
				
				if (ks.isKeyEntry(alias)) {

					pkEntry = (KeyStore.PrivateKeyEntry)ks.getEntry(alias, new KeyStore.PasswordProtection(senha));

					privateKey = pkEntry.getPrivateKey();

					break;
				}
			}

			X509Certificate cert = (X509Certificate) pkEntry.getCertificate();
			SocketFactoryDinamico socketFactoryDinamico = new SocketFactoryDinamico(cert, privateKey);

			socketFactoryDinamico.setFileCacerts(arquivoCacertsGeradoTodosOsEstados);

			Protocol protocol = new Protocol("https", socketFactoryDinamico, 443);

			// Registering replaces the https scheme for Commons HttpClient across the JVM, so
			// later https calls through that library also use this socket factory and certificate.
			Protocol.registerProtocol("https", protocol);  

			// WS DE NF-e
			// CONSTRUINDO O XML DE CONSULTA DO RECIBO
			StringBuilder xml = new StringBuilder();            
			if(Menu_Vendas.NFE==true){
				xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
					.append("<consReciNFe versao=\"4.00\" xmlns=\"http://www.portalfiscal.inf.br/nfe\">")
					.append("<tpAmb>").append(Class_Web_Service.Ambiente).append("</tpAmb>")
					.append("<nRec>").append(nRec).append("</nRec>")
					.append("</consReciNFe>");
			} 
			else{
				xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
					.append("<consReciNFe versao=\"4.00\" xmlns=\"http://www.portalfiscal.inf.br/nfe\">")
					.append("<tpAmb>").append(Class_Web_Service_NFCe.Ambiente).append("</tpAmb>")
					.append("<nRec>").append(nRec).append("</nRec>")
					.append("</consReciNFe>");
			}

			// ENVIANDO AS INFORMAÇÕES PARA O OBJETO ome

			OMElement ome = AXIOMUtil.stringToOM(xml.toString());

			// VINCULANDO O XML DE CONSULTA A ENTIDADE
			// NFeRetAutorizacao4Stub.NfeDadosMsg

			NFeRetAutorizacao4Stub.NfeDadosMsg dadosMsg = new NFeRetAutorizacao4Stub.NfeDadosMsg();

			dadosMsg.setExtraElement(ome);

			// CONSULTANDO O RECIBO NO WEB SERVICE DA SEFAZ

			NFeRetAutorizacao4Stub stub = new NFeRetAutorizacao4Stub(url);

			NFeRetAutorizacao4Stub.NfeResultMsg result = stub.nfeRetAutorizacaoLote(dadosMsg);

			Class_Verifica_Gerar_XML gerar_xml = new Class_Verifica_Gerar_XML();

			// The raw response is handed to Gerar_XML_GID before parsing, so that step runs even
			// if parsing later fails.
			gerar_xml.Gerar_XML_GID("RETORNO_NFE",result.getExtraElement().toString(),"Retorno_NFE");

			XMLRetorno=result.getExtraElement().toString();

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// RECUSA DOCTYPE PARA EVITAR ENTIDADES EXTERNAS
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

			DocumentBuilder docBuilder = factory.newDocumentBuilder();

			Document doc = docBuilder.parse(new InputSource(new StringReader(result.getExtraElement().toString())));

			NodeList nodeListMotivo = doc.getDocumentElement().getElementsByTagName("xMotivo");
			NodeList nodeListProtocolo = doc.getDocumentElement().getElementsByTagName("nProt");
			NodeList nodeListStatus = doc.getDocumentElement().getElementsByTagName("cStat");

			String respostaSefaz = "";
			String protocolo = "";

			boolean autorizado = false;

			// If several cStat elements occur, the last in document order wins. If none occur,
			// cStat keeps the value of an earlier call.
			for (int i = 0; i < nodeListStatus.getLength(); i++) {
				Element element = (Element) nodeListStatus.item(i);
				cStat=element.getTextContent();
			}

			// respostaSefaz joins every xMotivo with a newline after each, but retornoSEFAZ
			// reflects only the last one. Example: 'Lote processado' then 'Autorizado o uso da
			// NF-e' give Resultado 'Lote processado\nAutorizado o uso da NF-e\n' and retornoSEFAZ
			// 'Autorizado'.
			for (int i = 0; i < nodeListMotivo.getLength(); i++) {
				Element element = (Element) nodeListMotivo.item(i);
				respostaSefaz += element.getTextContent() + "\n";
				if (element.getTextContent().startsWith("Autorizado")) {
					retornoSEFAZ = "Autorizado";
					autorizado = true;
				} else{
					retornoSEFAZ = "Não Autorizado";
				}
			}

			// nProt ends as the last protocol number found and keeps an earlier value when none is
			// present.
			for (int i = 0; i < nodeListProtocolo.getLength(); i++) {
				Element element = (Element) nodeListProtocolo.item(i);
				protocolo += element.getTextContent() + "\n";
				nProt=element.getTextContent();
			}

			System.out.println(XMLRetorno);

			Resultado=respostaSefaz;
				
		}
		catch(Exception e){
			 // All five results are nulled, so the getters return null after a failed query.
			 Resultado = null;
			 retornoSEFAZ = null;
			 XMLRetorno = null;
			 nProt = null;
			 cStat = null;
			 JOptionPane.showMessageDialog(null, "Erro na Consulta da NF-e -> " + e.toString());
		}  
	}
	public String retornaResultado(){
           
	      return Resultado;
	}
	public String retornaResultadoSEFAZ(){
           
	      return retornoSEFAZ;
	}
	public String retornoXML(){

		  return XMLRetorno;
	}
	public String retornonProt(){

		  return nProt;
	}
	public String retorno_cStat(){

		  return cStat;
	}   
}
