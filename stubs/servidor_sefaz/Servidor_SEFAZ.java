/*
 * Stand-in for the SEFAZ NF-e/NFC-e web services (the state's hosts of nfe.Class_Web_Service and
 * Class_Web_Service_NFCe), which cannot be reached here. HTTPS, asking for the client's
 * certificate as SEFAZ does, on the address stubs/hosts gives the SEFAZ hosts, any path. SOAP 1.2:
 * consStatServ (NFeStatusServico4) answers 107; consReciNFe (NFeRetAutorizacao4) answers the batch
 * as processed (104) with a protNFe authorized (100) under a protocol number it issues, the same
 * one for the same receipt; a receipt that is not 15 digits gets 225. State lives in memory.
 * Run: java -Djdk.net.hosts.file=stubs/hosts servidor_sefaz.Servidor_SEFAZ <keystore.p12> <senha> [porta]
 */
package servidor_sefaz;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Servidor_SEFAZ {

    public static final String HOST = "nfe.sefazrs.rs.gov.br";
    static final String NFE = "http://www.portalfiscal.inf.br/nfe";
    static final String SOAP = "http://www.w3.org/2003/05/soap-envelope";

    final Map<String, String> protocolos = new HashMap<>();
    long sequencia = 0;
    /** Subject of the last client certificate presented. */
    public volatile String certificado_cliente;

    /** Starts the service over HTTPS at https://HOST:porta/ (every path). */
    public HttpsServer Iniciar(String keystore, String senha, int porta) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, senha.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, senha.toCharArray());
        // ANY CLIENT CERTIFICATE IS TAKEN (SEFAZ TAKES ICP-Brasil ONES), BUT ONE MUST BE PRESENTED
        TrustManager aceita = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String tipo) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String tipo) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), new TrustManager[]{aceita}, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), porta), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters ssl_params = getSSLContext().getDefaultSSLParameters();
                ssl_params.setNeedClientAuth(true);
                params.setSSLParameters(ssl_params);
            }
        });
        https.createContext("/", this::Atender);
        https.start();
        return https;
    }

    void Atender(HttpExchange troca) {
        try (troca) {
            certificado_cliente = ((X509Certificate) ((HttpsExchange) troca).getSSLSession()
                    .getPeerCertificates()[0]).getSubjectX500Principal().getName();
            byte[] pedido = troca.getRequestBody().readAllBytes();
            int codigo = 200;
            String corpo;
            try {
                corpo = Responder(pedido);
            } catch (Exception e) {
                codigo = 500;
                corpo = "<soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code>"
                        + "<soap:Reason><soap:Text xml:lang=\"pt\">" + e.getMessage() + "</soap:Text></soap:Reason></soap:Fault>";
            }
            byte[] resposta = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\">"
                    + "<soap:Body>" + corpo + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            troca.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=utf-8");
            troca.sendResponseHeaders(codigo, resposta.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(resposta);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String Responder(byte[] pedido) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(pedido));
        NodeList dados = doc.getElementsByTagNameNS("*", "nfeDadosMsg");
        Element msg = dados.getLength() == 0 ? null : Primeiro((Element) dados.item(0));
        if (msg == null) {
            throw new Exception("nfeDadosMsg ausente");
        }
        String tpAmb = Texto(msg, "tpAmb");
        String agora = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date());
        String servico = dados.item(0).getNamespaceURI();
        String retorno;
        switch (msg.getLocalName()) {
            case "consStatServ":
                // Answers 107 whatever the time or load, while SEFAZ answers 108 or 109 when the
                // service is stopped and reports its real average time in tMed, not a fixed 1.
                retorno = "<retConsStatServ versao=\"4.00\" xmlns=\"" + NFE + "\"><tpAmb>" + tpAmb + "</tpAmb>"
                        + "<verAplic>SEFAZ-LOCAL</verAplic><cStat>107</cStat><xMotivo>Servico em Operacao</xMotivo>"
                        + "<cUF>" + Texto(msg, "cUF") + "</cUF><dhRecbto>" + agora + "</dhRecbto><tMed>1</tMed></retConsStatServ>";
                break;
            case "consReciNFe":
                String nRec = Texto(msg, "nRec");
                retorno = "<retConsReciNFe versao=\"4.00\" xmlns=\"" + NFE + "\"><tpAmb>" + tpAmb + "</tpAmb>"
                        + "<verAplic>SEFAZ-LOCAL</verAplic><nRec>" + nRec + "</nRec>";
                if (!nRec.matches("\\d{15}")) {
                    retorno += "<cStat>225</cStat><xMotivo>Rejeicao: Falha no Schema XML</xMotivo>"
                            + "<dhRecbto>" + agora + "</dhRecbto></retConsReciNFe>";
                    break;
                }
                // Authorizes under any well-formed receipt, even one never issued, and gives a
                // single protNFe without chNFe or digVal; SEFAZ answers for the notes of the batch
                // that receipt names, each protNFe with its key and digest, and may reject them.
                String nProt = Protocolo(nRec);
                retorno += "<cStat>104</cStat><xMotivo>Lote processado</xMotivo><cUF>" + nRec.substring(0, 2) + "</cUF>"
                        + "<dhRecbto>" + agora + "</dhRecbto><protNFe versao=\"4.00\"><infProt Id=\"ID" + nProt + "\">"
                        + "<tpAmb>" + tpAmb + "</tpAmb><verAplic>SEFAZ-LOCAL</verAplic><dhRecbto>" + agora + "</dhRecbto>"
                        + "<nProt>" + nProt + "</nProt><cStat>100</cStat><xMotivo>Autorizado o uso da NF-e</xMotivo>"
                        + "</infProt></protNFe></retConsReciNFe>";
                break;
            default:
                // Any other message, such as the enviNFe of NFeAutorizacao4 that obtains a
                // receipt, ends here as a SOAP Fault with status 500, though SEFAZ serves it.
                throw new Exception("servico desconhecido: " + msg.getLocalName());
        }
        return "<nfeResultMsg xmlns=\"" + servico + "\">" + retorno + "</nfeResultMsg>";
    }

    // PROTOCOL NUMBER: 1 + cUF + YY + SEQUENCE (10 DIGITS), KEPT PER RECEIPT
    synchronized String Protocolo(String nRec) {
        return protocolos.computeIfAbsent(nRec, r -> "1" + r.substring(0, 2)
                + new SimpleDateFormat("yy").format(new Date()) + String.format("%010d", ++sequencia));
    }

    static Element Primeiro(Element e) {
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    static String Texto(Element e, String nome) {
        NodeList l = e.getElementsByTagNameNS("*", nome);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
    }

    public static void main(String[] args) throws Exception {
        int porta = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        new Servidor_SEFAZ().Iniciar(args[0], args[1], porta);
        System.out.println("SEFAZ local em https://" + HOST + ":" + porta + "/");
    }
}
