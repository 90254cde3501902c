/*
 * Builds a consStatServ request from the NF-e or NFC-e web-service settings and opens TLS with a
 * client certificate taken from the Windows personal store. It posts the request as a SOAP 1.2
 * envelope and inspects cStat in the reply. The socket factory is registered for https before the
 * post, so the connection that executeMethod opens presents that certificate. Every error path
 * returns false, and the finally block releases the HTTP connection whether or not the post
 * succeeded.
 */
package nfe;

import Main.Janela_Seleciona_Certificado;
import Main.Menu_Principal;

import java.io.StringReader;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.protocol.Protocol;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

//CONSULTA O STATUS DO SERVICO DA SEFAZ (NFeStatusServico4, consStatServ 4.00):
//true QUANDO A SEFAZ RESPONDE cStat 107 (SERVICO EM OPERACAO)
public class Class_Consultar_Status_Servico {

    private static final String NAMESPACE = "http://www.portalfiscal.inf.br/nfe/wsdl/NFeStatusServico4";

    /**
     * isNFe picks the source of url, uf and ambiente: a Class_Web_Service instance when true, and
     * the static members of Class_Web_Service_NFCe when false. In both branches the three values
     * are read only after Estado and Sefaz have run.
     */
    public boolean Status_Servico(boolean isNFe) {
        PostMethod post = null;
        try {
            String url;
            String uf;
            Integer ambiente;
            if (isNFe) {
                Class_Web_Service Web_Service = new Class_Web_Service();
                Web_Service.Estado();
                Web_Service.Sefaz();
                url = Class_Web_Service.NfeStatusServico;
                uf = Class_Web_Service.CodigoEstado;
                ambiente = Class_Web_Service.Ambiente;
            } else {
                Class_Web_Service_NFCe.Estado();
                Class_Web_Service_NFCe.Sefaz();
                url = Class_Web_Service_NFCe.NfeStatusServico;
                uf = Class_Web_Service_NFCe.CodigoEstado;
                ambiente = Class_Web_Service_NFCe.Ambiente;
            }

            // CERTIFICADO DIGITAL DO REPOSITORIO DO WINDOWS
            KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
            // A KeyStore must be loaded before any lookup, and the Windows store takes no stream
            // or password, hence the two nulls.
            ks.load(null, null);
            // When no alias has been chosen yet, the selection window is shown, and the alias is
            // then read back from the same static field.
            if (Menu_Principal.CERTIFICADO_DIGITAL == null) {
                Janela_Seleciona_Certificado cert = new Janela_Seleciona_Certificado(null, true);
                cert.setVisible(true);
            }
            String alias = Menu_Principal.CERTIFICADO_DIGITAL;
            SocketFactoryDinamico socketFactoryDinamico = new SocketFactoryDinamico(
                    (X509Certificate) ks.getCertificate(alias), (PrivateKey) ks.getKey(alias, null));
            socketFactoryDinamico.setFileCacerts("NFeCacerts");
            // Registration is global to commons-httpclient, so later https requests made through
            // it in this process also use this factory.
            Protocol.registerProtocol("https", new Protocol("https", socketFactoryDinamico, 443));

            // ambiente is an Integer joined by string concatenation, so a null value would be sent
            // as the text null inside tpAmb.
            String xml = "<consStatServ versao=\"4.00\" xmlns=\"http://www.portalfiscal.inf.br/nfe\">"
                    + "<tpAmb>" + ambiente + "</tpAmb><cUF>" + uf + "</cUF><xServ>STATUS</xServ></consStatServ>";
            String envelope = "<soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\"><soap12:Body>"
                    + "<nfeDadosMsg xmlns=\"" + NAMESPACE + "\">" + xml + "</nfeDadosMsg></soap12:Body></soap12:Envelope>";

            post = new PostMethod(url);
            post.setRequestEntity(new StringRequestEntity(envelope,
                    "application/soap+xml; action=\"" + NAMESPACE + "/nfeStatusServicoNF\"", "UTF-8"));
            HttpClient cliente = new HttpClient();
            cliente.getHttpConnectionManager().getParams().setConnectionTimeout(10000);
            cliente.getHttpConnectionManager().getParams().setSoTimeout(30000);
            if (cliente.executeMethod(post) != 200) {
                return false;
            }

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            // Any DOCTYPE in the reply makes parsing fail, which ends in the catch and a false
            // result.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(post.getResponseBodyAsString())));
            // The wildcard namespace finds cStat wherever it sits in the envelope. Only the first
            // match is checked, and the comparison is exact, so 107 surrounded by whitespace gives
            // false.
            NodeList status = doc.getElementsByTagNameNS("*", "cStat");
            return status.getLength() > 0 && "107".equals(status.item(0).getTextContent());
        } catch (Exception e) {
            System.err.println("SEFAZ SEM RESPOSTA -> " + e);
            return false;
        } finally {
            if (post != null) {
                post.releaseConnection();
            }
        }
    }
}
