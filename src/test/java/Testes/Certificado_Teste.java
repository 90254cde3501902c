package Testes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import mscapi.SunMSCAPI;

/**
 * Certificates with a chosen validity for the tests: a new PKCS12 store under the working folder
 * (certificados/), made with keytool, holding one e-CNPJ-like certificate with its key. The
 * Windows-MY stand-in is registered as the start does it and pointed at that store (property
 * windows.my.arquivo; clear it to go back to the store made by scripts/setup-certificado.sh).
 */
public final class Certificado_Teste {

    private static int numero = 0;

    private Certificado_Teste() {
    }

    /** nome: "RAZAO:CNPJ"; validade: keytool options, e.g. "-validity", "10". Returns the alias as the store lists it. */
    public static synchronized String Novo(String nome, String... validade) throws IOException, InterruptedException {
        // The counter gives each call its own store; any old file is deleted so keytool starts a
        // new one.
        File arquivo = new File("certificados/Windows-MY_" + (++numero) + ".p12").getAbsoluteFile();
        arquivo.getParentFile().mkdirs();
        arquivo.delete();
        List<String> comando = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-keystore", arquivo.getPath(), "-storetype", "PKCS12", "-storepass", "ibrsoft",
                "-alias", nome, "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + nome + ", O=ICP-Brasil, C=BR"));
        // Validity options go after the fixed ones, e.g. "-validity", "10".
        comando.addAll(Arrays.asList(validade));
        Process p = new ProcessBuilder(comando).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IOException("keytool falhou");
        }
        SunMSCAPI.Registrar();
        System.setProperty("windows.my.arquivo", arquivo.getPath());
        // Lower-cased because that is how the store lists the alias.
        return nome.toLowerCase(Locale.ENGLISH);
    }
}
