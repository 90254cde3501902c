/*
 * Starts a GreenMail SMTP server on a free local port and types the mail settings through the
 * configuration menu. It then clicks the test e-mail item twice. The first click, while the server
 * runs, must deliver one message. The second, after the server stops, must show the failure
 * dialog.
 */
package mail;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Testes.Banco_Teste;
import Testes.Dialogos;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.net.ServerSocket;
import org.junit.jupiter.api.Test;

class MailTestTest {

    @Test
    void testarEmailDoMenuComAsConfiguracoesDeMail() throws Exception {
        int porta;
        // A ServerSocket on port 0 gets a free port from the system; it is closed at once so
        // GreenMail can bind the same number.
        try (ServerSocket livre = new ServerSocket(0)) {
            porta = livre.getLocalPort();
        }
        GreenMail smtp = new GreenMail(new ServerSetup(porta, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.setUser("loja@example.com", "loja@example.com", "segredo");
        smtp.start();
        try {
            Dialogos.Iniciar();
            Banco_Teste.Atualizado();
            Configura_Mail(porta);
            Dialogos.Iniciar();
            Dialogos.Clicar("Contador", "Testar E-mail");
            assertEquals("E-MAIL DE TESTE ENVIADO COM SUCESSO!", Dialogos.Todas());
            assertEquals(1, smtp.getReceivedMessages().length);
            assertEquals("Test Mail", smtp.getReceivedMessages()[0].getSubject());
            assertEquals("loja@example.com", smtp.getReceivedMessages()[0].getAllRecipients()[0].toString());
        } finally {
            // Stopping in finally frees the port even if an assertion fails, and leaves nothing
            // listening for the second click.
            smtp.stop();
        }
        //COM A PORTA ERRADA O ENVIO FALHA
        Dialogos.Iniciar();
        Dialogos.Clicar("Contador", "Testar E-mail");
        assertEquals("FALHA AO ENVIAR O E-MAIL DE TESTE! VERIFIQUE AS CONFIGURAÇÕES DE E-MAIL.", Dialogos.Todas());
    }

    //AS CONFIGURACOES DE E-MAIL DIGITADAS EM "Utilitários -> Configurações do Sistema"
    private static void Configura_Mail(int porta) throws Exception {
        // MAIL answers the first dialog of the settings item and the String[] fills the form that
        // follows. The stored row shows the port, host, address, password and both NAO flags in
        // their columns; the two empty fields are not among the columns checked.
        Dialogos.Responder("MAIL");
        Dialogos.Digitar(String.valueOf(porta), "127.0.0.1", "loja@example.com", "", "", "segredo", "NAO", "NAO");
        Dialogos.Clicar("Utilitários", "Configurações do Sistema");
        assertEquals(porta + "|127.0.0.1|loja@example.com|segredo|NAO|NAO", Banco_Teste.Linha("SELECT PORTA, SMTP, EMAIL, SENHA, TLS, SSL FROM MAIL"));
    }
}
