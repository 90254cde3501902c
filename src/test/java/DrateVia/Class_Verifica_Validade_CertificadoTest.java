/*
 * Checks the certificate expiry warning: Verificar selects a generated certificate through
 * Janela_Seleciona_Certificado, runs Verifica_Validade and returns the text Dialogos reports.
 */
package DrateVia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Main.Janela_Seleciona_Certificado;
import Testes.Banco_Teste;
import Testes.Certificado_Teste;
import Testes.Dialogos;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Class_Verifica_Validade_CertificadoTest {

    @BeforeAll
    static void banco() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
    }

    @AfterEach
    void repositorioPadrao() {
        // Cleared after each test so the next one starts without this property.
        System.clearProperty("windows.my.arquivo");
    }

    //ESCOLHE O CERTIFICADO COMO O USUARIO FAZ (GRAVA TIPO_CERTIFICADO_DIGITAL.REPOSITORIO) E VERIFICA
    private static String Verificar(String alias) {
        Dialogos.Iniciar();
        // The alias is queued as the answer for the selection window; Dialogos is reset afterwards
        // so only the expiry check's text is returned.
        Dialogos.Responder(alias);
        new Janela_Seleciona_Certificado(null, true).setVisible(true);
        Dialogos.Iniciar();
        new Class_Verifica_Validade_Certificado().Verifica_Validade();
        return Dialogos.Todas();
    }

    @Test
    void avisaOsDiasQueFaltamEDepoisOVencido() throws Exception {
        assertEquals("ATENÇÃO! O SEU CERTIFICADO DIGITAL\nirá vencer em:\n10 DIAS",
                Verificar(Certificado_Teste.Novo("AUTO PECAS DEZ DIAS LTDA:11222333000181", "-validity", "10")));

        // Started 30 days ago with 20 days of validity, the certificate ended 10 days ago, so the
        // expected date is today minus 10 in dd/MM/yyyy.
        String vencimento = LocalDate.now().minusDays(10).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals("ATENÇÃO! O SEU CERTIFICADO DIGITAL\n\nESTÁ VENCIDO DESDE " + vencimento,
                Verificar(Certificado_Teste.Novo("D'AVILA PECAS LTDA:11222333000181", "-startdate", "-30d", "-validity", "20")));
    }

    @Test
    void comUmAnoDeValidadeNaoAvisa() throws Exception {
        // With 365 days left no text is reported at all.
        assertEquals("", Verificar(Certificado_Teste.Novo("AUTO PECAS UM ANO LTDA:11222333000181", "-validity", "365")));
    }
}
