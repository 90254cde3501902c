/*
 * Sends one SOAP 1.2 request to the URL given at construction and returns the first element inside
 * the reply's nfeResultMsg. The caller wraps its payload in an NfeDadosMsg; nfeRetAutorizacaoLote
 * builds the envelope by string concatenation, posts it, and parses the reply with AXIOM. Every
 * failure reaches the caller as RemoteException.
 */
package br.inf.portalfiscal.nfe_4.wsdl;

import java.rmi.RemoteException;
import javax.xml.namespace.QName;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.util.AXIOMUtil;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

//SERVICO NFeRetAutorizacao4 DA SEFAZ (SOAP 1.2): ENVIA O consReciNFe E DEVOLVE O retConsReciNFe.
//O ENVIO PASSA PELO commons-httpclient, ENTAO VALE O PROTOCOLO "https" REGISTRADO (CERTIFICADO DO CLIENTE)
public class NFeRetAutorizacao4Stub {

    public static final String NAMESPACE = "http://www.portalfiscal.inf.br/nfe/wsdl/NFeRetAutorizacao4";
    private static final String SOAP = "http://www.w3.org/2003/05/soap-envelope";

    private final String url;

    public NFeRetAutorizacao4Stub(String url) {
        this.url = url;
    }

    public static class NfeDadosMsg {

        private OMElement extraElement;

        public void setExtraElement(OMElement extraElement) {
            this.extraElement = extraElement;
        }
    }

    public static class NfeResultMsg {

        private OMElement extraElement;

        public OMElement getExtraElement() {
            return extraElement;
        }
    }

    /**
     * A non-200 status, a missing Body or nfeResultMsg, or an nfeResultMsg with no child element
     * each raise RemoteException carrying the raw response. dados.extraElement must be set
     * beforehand, because it is serialised with toString.
     */
    public NfeResultMsg nfeRetAutorizacaoLote(NfeDadosMsg dados) throws RemoteException {
        String envelope = "<soap12:Envelope xmlns:soap12=\"" + SOAP + "\"><soap12:Body>"
                + "<nfeDadosMsg xmlns=\"" + NAMESPACE + "\">" + dados.extraElement.toString() + "</nfeDadosMsg>"
                + "</soap12:Body></soap12:Envelope>";
        PostMethod post = new PostMethod(url);
        try {
            post.setRequestEntity(new StringRequestEntity(envelope,
                    "application/soap+xml; action=\"" + NAMESPACE + "/nfeRetAutorizacaoLote\"", "UTF-8"));
            int status = new HttpClient().executeMethod(post);
            String resposta = post.getResponseBodyAsString();
            if (status != 200) {
                throw new RemoteException("HTTP " + status + ": " + resposta);
            }
            // Only the first Body in the SOAP 1.2 namespace is searched, and inside it only
            // nfeResultMsg in the service namespace.
            OMElement corpo = AXIOMUtil.stringToOM(resposta).getFirstChildWithName(new QName(SOAP, "Body"));
            OMElement resultado = corpo == null ? null : corpo.getFirstChildWithName(new QName(NAMESPACE, "nfeResultMsg"));
            if (resultado == null || resultado.getFirstElement() == null) {
                throw new RemoteException("RESPOSTA SEM nfeResultMsg: " + resposta);
            }
            NfeResultMsg result = new NfeResultMsg();
            result.extraElement = resultado.getFirstElement();
            return result;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new RemoteException(e.toString(), e);
        } finally {
            // Runs on both success and failure and releases the HTTP connection after the response
            // body has been read.
            post.releaseConnection();
        }
    }
}
