package mail;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Main.Menu_Principal;
import Testes.Banco_Teste;
import Testes.Dialogos;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.Statement;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import org.junit.jupiter.api.Test;

class MailTestTest {

    @Test
    void testarEmailDoMenuComAsConfiguracoesDeMail() throws Exception {
        int porta;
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
            Testar_Email();
            assertEquals("E-MAIL DE TESTE ENVIADO COM SUCESSO!", Dialogos.Todas());
            assertEquals(1, smtp.getReceivedMessages().length);
            assertEquals("Test Mail", smtp.getReceivedMessages()[0].getSubject());
            assertEquals("loja@example.com", smtp.getReceivedMessages()[0].getAllRecipients()[0].toString());
        } finally {
            smtp.stop();
        }
        //COM A PORTA ERRADA O ENVIO FALHA
        Dialogos.Iniciar();
        Testar_Email();
        assertEquals("FALHA AO ENVIAR O E-MAIL DE TESTE! VERIFIQUE AS CONFIGURAÇÕES DE E-MAIL.", Dialogos.Todas());
    }

    private static void Configura_Mail(int porta) throws Exception {
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            st.execute("UPDATE MAIL SET EMAIL='loja@example.com', SENHA='segredo', SMTP='127.0.0.1', PORTA='" + porta + "', SSL='NAO', TLS='NAO'");
        }
    }

    private static void Testar_Email() {
        Menu_Principal janela = new Menu_Principal();
        for (int i = 0; i < janela.getJMenuBar().getMenuCount(); i++) {
            JMenu menu = janela.getJMenuBar().getMenu(i);
            for (int j = 0; menu.getText().equals("Contador") && j < menu.getItemCount(); j++) {
                JMenuItem item = menu.getItem(j);
                if (item.getText().equals("Testar E-mail")) {
                    item.doClick();
                }
            }
        }
        janela.dispose();
    }
}
