package Testes;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import mscapi.SunMSCAPI;
import servidor_gid.Servidor_GID;

/**
 * The GID stand-in for the tests: started once per run over the stock files of stubs/servidor_gid,
 * on the address stubs/hosts gives the GID host, with the certificate made by
 * scripts/setup-servidores.sh; NFeCacerts copied to the working folder, the Windows-MY stand-in
 * registered as the start does it; the certificate PIN set in the test database.
 */
public final class GID_Teste {

    public static Servidor_GID servidor;

    private GID_Teste() {
    }

    public static synchronized Servidor_GID Iniciar() throws Exception {
        Banco_Teste.Atualizado();
        try (java.sql.Connection conn = Banco_Teste.Conexao(); java.sql.Statement st = conn.createStatement()) {
            // Runs on every call, before the once-only start, so the PIN is set whatever state the
            // server is in.
            st.execute("UPDATE TIPO_CERTIFICADO_DIGITAL SET SENHA_PIN='1234'");
        }
        // Started once per JVM; later calls return the same server.
        if (servidor == null) {
            SunMSCAPI.Registrar();
            Path projeto = Banco_Teste.PROJETO.toPath();
            // REPLACE_EXISTING so a copy left in the working folder is overwritten.
            Files.copy(projeto.resolve("NFeCacerts"), Path.of("NFeCacerts"), StandardCopyOption.REPLACE_EXISTING);
            servidor = new Servidor_GID(projeto.resolve("stubs/servidor_gid/estoque.csv"), projeto.resolve("stubs/servidor_gid/grupos.csv"));
            Servidor_GID.Iniciar(servidor, System.getProperty("user.home") + "/IBRSOFT_CDV/Servidores.p12", "ibrsoft", 443);
        }
        return servidor;
    }
}
