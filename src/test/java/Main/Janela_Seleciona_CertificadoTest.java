/*
 * Checks that choosing a certificate in Janela_Seleciona_Certificado stores its alias in
 * Menu_Principal.CERTIFICADO_DIGITAL and in TIPO_CERTIFICADO_DIGITAL.REPOSITORIO, and that
 * cancelling leaves both unchanged. Dialog answers are queued with Dialogos.Responder.
 */
package Main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Testes.Banco_Teste;
import Testes.Certificado_Teste;
import Testes.Dialogos;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class Janela_Seleciona_CertificadoTest {

    @AfterEach
    void repositorioPadrao() {
        // Clears windows.my.arquivo after each test so its value does not reach later tests.
        System.clearProperty("windows.my.arquivo");
    }

    /**
     * Reads REPOSITORIO from the first row of TIPO_CERTIFICADO_DIGITAL.
     */
    private static String Repositorio() throws Exception {
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery("SELECT REPOSITORIO FROM TIPO_CERTIFICADO_DIGITAL")) {
            rs.next();
            return rs.getString(1);
        }
    }

    @Test
    void guardaOCertificadoEscolhidoECancelarNaoMuda() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        String alias = Certificado_Teste.Novo("AUTO PECAS ESCOLHIDO LTDA:11222333000181", "-validity", "365");

        // The queued answer is the alias itself, taken as the user's pick.
        Dialogos.Responder(alias);
        new Janela_Seleciona_Certificado(null, true).setVisible(true);
        assertEquals(alias, Menu_Principal.CERTIFICADO_DIGITAL);
        assertEquals(alias, Repositorio());

        Dialogos.Iniciar();
        Dialogos.Responder(javax.swing.JOptionPane.CANCEL_OPTION);
        new Janela_Seleciona_Certificado(null, true).setVisible(true);
        assertEquals(alias, Menu_Principal.CERTIFICADO_DIGITAL);
        assertEquals(alias, Repositorio());
    }
}
