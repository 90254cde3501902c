/*
 * Tests sending a period's NF-e files to the accountant by e-mail through
 * Janela_GarroRia.Envia_Notas, against a GreenMail SMTP server on a free local port. Before each
 * test, the server folder is rebuilt with two XML and two PDF files. The database is set up with
 * the company, folder path, mail account, two destinations and two April 2019 notes not yet sent,
 * and the static period DATA_INICIAL to DATA_FINAL is set to that month. One test checks that a
 * single message reaches both addresses with a zip of exactly the four files and that the notes
 * become sent. The other expects failure on a closed port.
 */
package GarroRia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Banco_Teste;
import Testes.Dialogos;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class Janela_GarroRiaTest {

    /**
     * The access keys name the XML files and fill DADOS_CHAVE_ACESSO, which ties each file to its
     * database row.
     */
    private static final String CHAVE_1 = "43190412345678000195550010000021011123456789";
    private static final String CHAVE_2 = "43190412345678000195550010000021021123456780";
    /**
     * Relative to the working directory and made absolute, since its path is written into
     * LOCAL_SERVIDOR.
     */
    private final File servidor = new File("servidor_contador").getAbsoluteFile();
    private final File pasta = new File(servidor, Janela_GarroRia.PASTA);
    private GreenMail smtp;
    private int porta;

    @BeforeEach
    void Periodo_Com_Duas_Notas() throws Exception {
        // Binding port 0 lets the system choose a free port. The socket is closed at once so
        // GreenMail can bind that port.
        try (ServerSocket livre = new ServerSocket(0)) {
            porta = livre.getLocalPort();
        }
        smtp = new GreenMail(new ServerSetup(porta, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.setUser("loja@example.com", "loja@example.com", "segredo");
        smtp.start();

        // Removing the folder first keeps leftovers from earlier runs out of the zip and out of
        // the final file count.
        new Class_Remove_Dir().Remove_Dir(servidor);
        pasta.mkdirs();
        for (String[] nota : new String[][]{{CHAVE_1, "2101"}, {CHAVE_2, "2102"}}) {
            Files.writeString(new File(pasta, nota[0] + "-procNFe.xml").toPath(), "<nfeProc><NFe><infNFe Id=\"NFe" + nota[0] + "\"/></NFe></nfeProc>\n");
            // Each PDF starts with the %PDF marker and holds bytes outside ASCII, so the
            // byte-for-byte check would catch any text conversion on the way into the zip.
            Files.write(new File(pasta, nota[1] + ".pdf").toPath(), new byte[]{'%', 'P', 'D', 'F', (byte) 0xE2, (byte) 0xE3, '\n'});
        }
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            st.execute("DELETE FROM SYLENIX");
            st.execute("INSERT INTO SYLENIX (EMPRESA_RAZAO, EMPRESA_CNPJ) VALUES ('AUTO PECAS EXEMPLO LTDA','12.345.678/0001-95')");
            st.execute("UPDATE LOCAL_SERVIDOR SET CAMINHO='" + servidor.getPath() + "/'");
            // SSL and TLS are off because this GreenMail setup serves plain SMTP.
            st.execute("UPDATE MAIL SET EMAIL='loja@example.com', SENHA='segredo', SMTP='127.0.0.1', PORTA='" + porta + "', SSL='NAO', TLS='NAO'");
            st.execute("UPDATE MAIL_ENVIO_NOTAS SET MAIL_DESTINO='contador@example.com;fiscal@example.com'");
            // Rows for notes 2101 and 2102 are removed before inserting, so reruns don't duplicate
            // them.
            st.execute("DELETE FROM NFE_SAVE_DADOS WHERE DADOS_NUMERO IN ('2101','2102')");
            // Issue dates are written dd.MM.yyyy. 03.04.2019 and 25.04.2019 both fall inside the
            // period set below, and 'N' marks them as not yet sent.
            st.execute("INSERT INTO NFE_SAVE_DADOS (DADOS_CHAVE_ACESSO,DADOS_NUMERO,DADOS_MODELO,DADOS_DATA_EMISSAO,DADOS_ENVIADA_CONTADOR)"
                    + " VALUES ('" + CHAVE_1 + "','2101','55','03.04.2019','N')");
            st.execute("INSERT INTO NFE_SAVE_DADOS (DADOS_CHAVE_ACESSO,DADOS_NUMERO,DADOS_MODELO,DADOS_DATA_EMISSAO,DADOS_ENVIADA_CONTADOR)"
                    + " VALUES ('" + CHAVE_2 + "','2102','55','25.04.2019','N')");
        }
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Janela_GarroRia.DATA_INICIAL = df.parse("01/04/2019");
        Janela_GarroRia.DATA_FINAL = df.parse("30/04/2019");
        // Resets capture so the tests see only the messages of Envia_Notas.
        Dialogos.Iniciar();
    }

    @AfterEach
    void Parar() {
        smtp.stop();
    }

    @Test
    void enviaUmEmailComOZipDasDuasNotasEMarcaComoEnviadas() throws Exception {
        Janela_GarroRia janela = new Janela_GarroRia(null, false);
        assertTrue(janela.Envia_Notas(true));
        janela.dispose();
        assertTrue(Dialogos.Todas().contains("criado e enviado para o(s) e-mail(s) contador@example.com;fiscal@example.com com sucesso!"), Dialogos.Todas());

        //UMA MENSAGEM, ENTREGUE AOS DOIS DESTINATARIOS
        MimeMessage[] recebidas = smtp.getReceivedMessages();
        // GreenMail keeps one copy per recipient, so two entries with the same Message-ID mean one
        // message sent to both addresses.
        assertEquals(2, recebidas.length);
        assertEquals(recebidas[0].getMessageID(), recebidas[1].getMessageID());
        assertEquals("[contador@example.com, fiscal@example.com]", Arrays.toString(recebidas[0].getAllRecipients()));
        Set<String> arquivos = new TreeSet<>();
        MimeMultipart partes = (MimeMultipart) recebidas[0].getContent();
        for (int i = 0; i < partes.getCount(); i++) {
            BodyPart parte = partes.getBodyPart(i);
            // Only attachments named .zip are opened; the other parts are skipped.
            if (parte.getFileName() != null && parte.getFileName().endsWith(".zip")) {
                try (ZipInputStream zip = new ZipInputStream(parte.getInputStream())) {
                    for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                        byte[] conteudo = zip.readAllBytes();
                        // Each entry must match, byte for byte, the file of the same name in the
                        // notes folder.
                        assertTrue(Arrays.equals(Files.readAllBytes(new File(pasta, e.getName()).toPath()), conteudo), e.getName());
                        arquivos.add(e.getName());
                    }
                }
            }
        }
        // Comparing sorted sets requires exactly these four entries, with no extra ones.
        assertEquals(new TreeSet<>(Set.of(CHAVE_1 + "-procNFe.xml", CHAVE_2 + "-procNFe.xml", "2101.pdf", "2102.pdf")), arquivos);

        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM NFE_SAVE_DADOS WHERE DADOS_NUMERO IN ('2101','2102') AND DADOS_ENVIADA_CONTADOR='S'")) {
            rs.next();
            assertEquals(2, rs.getInt(1));
        }
        //A PASTA COPIADA E O ZIP SAO APAGADOS DEPOIS DO ENVIO
        assertEquals(4, pasta.list().length);
    }

    @Test
    void portaSmtpErradaDaAMensagemDeFalha() throws Exception {
        // A port that was just freed has no listener, so the connection to it fails.
        int errada;
        try (ServerSocket livre = new ServerSocket(0)) {
            errada = livre.getLocalPort();
        }
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            st.execute("UPDATE MAIL SET PORTA='" + errada + "'");
        }
        Janela_GarroRia janela = new Janela_GarroRia(null, false);
        assertFalse(janela.Envia_Notas(true));
        janela.dispose();
        assertTrue(Dialogos.Todas().contains("Erro! O(s) E-mail(s) não puderam ser enviados, verifique o(s) endereço(s) de destino e seu anti-vírus ou firewall!"),
                Dialogos.Todas());
        // GreenMail on the configured port receives nothing.
        assertEquals(0, smtp.getReceivedMessages().length);
    }
}
