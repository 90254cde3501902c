/*
 * Supplies commons-httpclient with sockets from an SSLContext that holds one certificate and
 * private key as client credentials and a JKS file as its trust store. The context is built lazily
 * on the first socket request and then cached. setFileCacerts discards the cached context, so the
 * next socket rebuilds it with the new trust file. A context that fails to build is never stored,
 * so each later socket request tries again.
 */
package nfe;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;

//CONEXAO TLS COM A SEFAZ (commons-httpclient 3.1): APRESENTA O CERTIFICADO DIGITAL DO CLIENTE
//E CONFIA NOS CERTIFICADOS DO ARQUIVO CACERTS INFORMADO
public class SocketFactoryDinamico implements ProtocolSocketFactory {

    /**
     * Protects the key entry in the in-memory PKCS12 store and also unlocks the trust file, so
     * both have to accept this same password.
     */
    private static final char[] SENHA = "changeit".toCharArray();

    private final X509Certificate certificate;
    private final PrivateKey privateKey;
    private String fileCacerts;
    private SSLContext ssl;

    public SocketFactoryDinamico(X509Certificate certificate, PrivateKey privateKey) {
        this.certificate = certificate;
        this.privateKey = privateKey;
    }

    public void setFileCacerts(String fileCacerts) {
        this.fileCacerts = fileCacerts;
        this.ssl = null;
    }

    private SSLContext Contexto() throws IOException {
        if (ssl == null) {
            try {
                KeyStore cliente = KeyStore.getInstance("PKCS12");
                cliente.load(null, null);
                // The chain given to the key manager holds only this one certificate, under the
                // entry name certificado.
                cliente.setKeyEntry("certificado", privateKey, SENHA, new Certificate[]{certificate});
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(cliente, SENHA);

                KeyStore cacerts = KeyStore.getInstance("JKS");
                // A relative path resolves against the working directory. A null path throws
                // NullPointerException, which the generic catch wraps in an IOException.
                try (InputStream in = new FileInputStream(fileCacerts)) {
                    cacerts.load(in, SENHA);
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(cacerts);

                ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                // Checked key-store and algorithm exceptions are wrapped so that the
                // ProtocolSocketFactory methods keep throwing only IOException.
                throw new IOException(e);
            }
        }
        return ssl;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return Contexto().getSocketFactory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return Contexto().getSocketFactory().createSocket(host, port, localAddress, localPort);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params) throws IOException {
        // The socket is created unconnected so that the connect timeout from params can apply. A
        // null params gives 0, which Socket.connect treats as no timeout at all.
        Socket socket = Contexto().getSocketFactory().createSocket();
        socket.bind(new InetSocketAddress(localAddress, localPort));
        socket.connect(new InetSocketAddress(host, port), params == null ? 0 : params.getConnectionTimeout());
        return socket;
    }
}
