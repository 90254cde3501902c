package Testes;

import Main.Menu_Principal;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;
import servidor_sefaz.Servidor_SEFAZ;

/**
 * The SEFAZ stand-in for the tests: the database with every table and a company of RS (the state
 * whose hosts stubs/hosts maps), a client certificate picked, NFeCacerts (made by
 * scripts/setup-servidores.sh) in the working folder, and the stand-in started on port 443 with
 * the certificate of the stand-in servers. A test class that needs it all along (the sales check
 * the SEFAZ status before each note) takes it with @ExtendWith(Sefaz_Teste.class).
 */
public final class Sefaz_Teste implements BeforeAllCallback, AfterAllCallback {

    /**
     * Kept after Parar, so a test can still read certificado_cliente.
     */
    public static Servidor_SEFAZ servidor;
    private static HttpsServer https;

    @Override
    public void beforeAll(ExtensionContext contexto) throws Exception {
        Iniciar();
    }

    @Override
    public void afterAll(ExtensionContext contexto) {
        Parar();
    }

    public static synchronized void Iniciar() throws Exception {
        // Recorded dialogs and queued answers are dropped.
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        try (Connection c = Banco_Teste.Conexao()) {
            // Emptied first so the insert leaves exactly one company row.
            c.createStatement().executeUpdate("DELETE FROM SYLENIX");
            c.createStatement().executeUpdate("INSERT INTO SYLENIX (EMPRESA_RAZAO, EMPRESA_CNPJ, EMPRESA_ESTADO, EMPRESA_IBGE) "
                    + "VALUES ('AUTO PECAS TESTE LTDA', '11222333000181', 'RS', '4314902')");
        }
        // A fresh certificate valid for 30 days.
        Menu_Principal.CERTIFICADO_DIGITAL = Certificado_Teste.Novo("AUTO PECAS TESTE LTDA:11222333000181", "-validity", "30");
        Files.copy(new File(Banco_Teste.PROJETO, "NFeCacerts").toPath(), new File("NFeCacerts").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        Parar();
        servidor = new Servidor_SEFAZ();
        https = servidor.Iniciar(System.getProperty("user.home") + "/IBRSOFT_CDV/Servidores.p12", "ibrsoft", 443);
    }

    public static synchronized void Parar() {
        if (https != null) {
            // stop(0) does not wait for exchanges in progress.
            https.stop(0);
            // Set to null so a second Parar does nothing.
            https = null;
        }
    }
}
