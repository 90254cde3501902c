/*
 * Drives the GID label-printing menu action end to end. It switches label sending on in
 * GERAR_XML_GID, feeds piece codes through the captured input dialog and clicks the menu item. It
 * then checks the messages shown, the written Envio_Etiquetas.xml and the ETIQUETAS table. All
 * three runs share that table and file, so each run also proves the previous one left nothing
 * behind.
 */
package AlleDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Banco_Teste;
import Testes.Dialogos;
import Testes.GID_Teste;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import org.junit.jupiter.api.Test;

class Class_Imprime_Etiqueta_GidTest {

    //AS PECAS DIGITADAS VAO NO ENVIO (Envio_Etiquetas.xml) E ETIQUETAS FICA VAZIA DEPOIS DELE, MESMO QUANDO UM CODIGO NAO CABE
    @Test
    void etiquetasDigitadasSaoEnviadasEApagadas() throws Exception {
        GID_Teste.Iniciar();
        try (Connection c = Banco_Teste.Conexao()) {
            // Turns the ENVIO_ETIQUETAS setting on before any click, since the assertions below
            // expect the envio XML to be written.
            c.createStatement().executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_ETIQUETAS = 'S'");
        }
        Dialogos.Iniciar();
        Dialogos.Digitar("101, 102");
        Dialogos.Clicar("GID", "Imprimir Etiquetas");
        assertEquals("Códigos das Peças (separados por vírgula)\nGID: PROCESSADO COM SUCESSO", Dialogos.Todas());
        String envio = Files.readString(Path.of("Envio_Etiquetas.xml"));
        assertTrue(envio.contains("<COD_ESTOQUE>101</COD_ESTOQUE>") && envio.contains("<COD_ESTOQUE>102</COD_ESTOQUE>"), envio);
        assertEquals("", Banco_Teste.Linha("SELECT * FROM ETIQUETAS"));

        Dialogos.Iniciar();
        // The 22-digit code is expected to overflow its column, so the database reports a string
        // right truncation; ETIQUETAS must still end empty, including the 101 that did fit.
        Dialogos.Digitar("101, 1234567890123456789012");
        Dialogos.Clicar("GID", "Imprimir Etiquetas");
        assertTrue(Dialogos.Todas().contains("string right truncation"), Dialogos.Todas());
        assertEquals("", Banco_Teste.Linha("SELECT * FROM ETIQUETAS"));

        Dialogos.Iniciar();
        Dialogos.Digitar("103");
        Dialogos.Clicar("GID", "Imprimir Etiquetas");
        envio = Files.readString(Path.of("Envio_Etiquetas.xml"));
        assertTrue(envio.contains("<COD_ESTOQUE>103</COD_ESTOQUE>"), envio);
        // 101 was typed in both earlier runs, so its absence shows the file holds only this run's
        // codes.
        assertFalse(envio.contains("<COD_ESTOQUE>101</COD_ESTOQUE>"), envio);
    }
}
