/*
 * Stand-in for the Windows certificate store: a provider named "SunMSCAPI" serving the KeyStore
 * type "Windows-MY" (the user's personal certificates) from a PKCS12 file, for systems without
 * the real SunMSCAPI. Settings (system properties): windows.my.arquivo, the PKCS12 file (default
 * ~/IBRSOFT_CDV/Windows-MY.p12, made by scripts/setup-certificado.sh), and windows.my.senha, its
 * password (default "ibrsoft"). As in Windows, load(null, null) opens the store and the password
 * given to getKey is not asked for: the store's own password unlocks the keys.
 */
package mscapi;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

public final class SunMSCAPI extends Provider {

    public static final String ARQUIVO = System.getProperty("user.home") + "/IBRSOFT_CDV/Windows-MY.p12";

    public SunMSCAPI() {
        super("SunMSCAPI", "17", "Repositorio Windows-MY servido de um arquivo PKCS12");
        put("KeyStore.Windows-MY", Windows_MY.class.getName());
    }

    //REGISTRA O PROVEDOR QUANDO NAO HA UM SunMSCAPI (SO FORA DO WINDOWS)
    public static void Registrar() {
        if (Security.getProvider("SunMSCAPI") == null) {
            Security.addProvider(new SunMSCAPI());
        }
    }

    public static final class Windows_MY extends KeyStoreSpi {

        private final KeyStore p12;
        private char[] senha;

        public Windows_MY() throws KeyStoreException {
            p12 = KeyStore.getInstance("PKCS12");
        }

        private interface Leitura<T> {
            T Ler() throws KeyStoreException;
        }

        private static <T> T Ler(Leitura<T> leitura) {
            try {
                return leitura.Ler();
            } catch (KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }

        private static String Arquivo() {
            return System.getProperty("windows.my.arquivo", ARQUIVO);
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
            senha = System.getProperty("windows.my.senha", "ibrsoft").toCharArray();
            try (InputStream arquivo = new FileInputStream(Arquivo())) {
                p12.load(arquivo, senha);
            }
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
            // Unlike the real SunMSCAPI, whose store call writes nothing because key and
            // certificate changes go straight into the Windows store, this stub rewrites the whole
            // PKCS12 file here from the in-memory copy. Entries set or deleted after load stay
            // only in memory until this runs. The stream and password arguments are ignored, and
            // the file is reopened with the password read at load.
            try (OutputStream arquivo = new FileOutputStream(Arquivo())) {
                p12.store(arquivo, senha);
            } catch (KeyStoreException e) {
                throw new IOException(e);
            }
        }

        @Override
        public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
            try {
                return p12.getKey(alias, senha);
            } catch (KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return Ler(() -> p12.getCertificateChain(alias));
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return Ler(() -> p12.getCertificate(alias));
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return Ler(() -> p12.getCreationDate(alias));
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            p12.setKeyEntry(alias, key, senha, chain);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            p12.setKeyEntry(alias, key, chain);
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            p12.setCertificateEntry(alias, cert);
        }

        @Override
        public void engineDeleteEntry(String alias) throws KeyStoreException {
            p12.deleteEntry(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Ler(p12::aliases);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return Ler(() -> p12.containsAlias(alias));
        }

        @Override
        public int engineSize() {
            return Ler(p12::size);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return Ler(() -> p12.isKeyEntry(alias));
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return Ler(() -> p12.isCertificateEntry(alias));
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return Ler(() -> p12.getCertificateAlias(cert));
        }
    }
}
