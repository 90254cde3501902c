/*
 * In the homologation environment (AMBIENTE 2), Class_NFCe_Gerar_QR_CODE.QR_CODE must build the
 * code from the homologation CSC id and secret, not the production ones; the test decodes
 * qrcode.png with ZXing and compares the full text.
 */
package vendas;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Testes.Banco_Teste;
import Testes.Dialogos;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.io.File;
import java.sql.Connection;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

class Class_NFCe_Gerar_QR_CODETest {

    @Test
    void QrCodeComChaveAmbienteIdDoCscEHashDoCscDoAmbiente() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        try (Connection c = Banco_Teste.Conexao()) {
            c.createStatement().executeUpdate("UPDATE AMBIENTE_NFE SET AMBIENTE = 2");
            c.createStatement().executeUpdate("UPDATE NFCE_CSC SET NFCE_CSC_PRODUCAO_TOKEN = '000009', NFCE_CSC_PRODUCAO = 'OUTRO',"
                    + " NFCE_CSC_HOMOLOGACAO_TOKEN = '000001', NFCE_CSC_HOMOLOGACAO = 'CSCTESTE0123456789'");
        }
        // Deleting first keeps an image left by an earlier run from satisfying the read below.
        new File("qrcode.png").delete();
        Dialogos.Iniciar();

        Class_NFCe_Gerar_QR_CODE.QR_CODE("NFCe43261212345678000195650010000000121000000123", "2");

        String texto = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new BufferedImageLuminanceSource(ImageIO.read(new File("qrcode.png")))))).getText();
        assertEquals("", Dialogos.Todas());
        // The p parameter is key|QR version 2|environment 2|CSC id 1 (from token 000001)|hash,
        // following the public NFC-e QR code layout.
        assertEquals("https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx?p=43261212345678000195650010000000121000000123|2|2|1|"
                + "8B7D3824067D74B0CAFDC9DA8FFF732B76961118", texto);
    }
}
