/*
 * Drives insert, update and remove of one carrier through Class_Transportadoras and reads the row
 * back by CNPJ after each step. No dialog may appear on success, and a failed removal must show a
 * dialog naming the id it was given.
 */
package Transportadora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Banco_Teste;
import Testes.Dialogos;
import java.sql.Connection;
import java.sql.ResultSet;
import org.junit.jupiter.api.Test;

class Class_TransportadorasTest {

    /**
     * Joins id, company name, city, state and e-mail with semicolons for the carrier with that
     * CNPJ, or returns an empty string when no row matches, so removal is checked by comparing
     * with "".
     */
    private static String Transportadora(String cnpj) throws Exception {
        try (Connection conn = Banco_Teste.Conexao(); ResultSet rs = conn.createStatement().executeQuery(
                "SELECT TRANS_ID, TRANS_RAZAO, TRANS_CIDADE, TRANS_UF, TRANS_MAIL FROM TRANSPORTADORAS"
                + " WHERE TRANS_CPF_CNPJ='" + cnpj + "'")) {
            return rs.next() ? rs.getInt(1) + ";" + rs.getString(2) + ";" + rs.getString(3) + ";" + rs.getString(4)
                    + ";" + rs.getString(5) : "";
        }
    }

    @Test
    void insereAlteraERemoveATransportadora() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        // Dialogos is cleared again after Atualizado so a message from the database update does
        // not spoil the empty check after removal.
        Dialogos.Iniciar();
        Class_Transportadoras transportadoras = new Class_Transportadoras();
        assertTrue(transportadoras.Insert_Transportadora("RÁPIDO SUL LTDA", "RÁPIDO SUL", "33.444.555/0001-90", "0960001234",
                "Gramado", "95670000", "RS", "RUA DAS FLORES", "CENTRO", "100", "", "5432861111", "rapido@sul.com.br"));
        // The generated id is read back first, because the expected string that follows needs it
        // as its first field.
        String id = Transportadora("33.444.555/0001-90").split(";")[0];
        assertEquals(id + ";RÁPIDO SUL LTDA;Gramado;RS;rapido@sul.com.br", Transportadora("33.444.555/0001-90"));

        assertTrue(transportadoras.Update_Transportadora(id, "RÁPIDO SUL TRANSPORTES LTDA", "RÁPIDO SUL", "33.444.555/0001-90",
                "0960001234", "São Paulo", "01001000", "SP", "PRAÇA DA SÉ", "SÉ", "1", "", "1133330000", "sp@sul.com.br"));
        assertEquals(id + ";RÁPIDO SUL TRANSPORTES LTDA;São Paulo;SP;sp@sul.com.br", Transportadora("33.444.555/0001-90"));

        assertTrue(transportadoras.Remove_Transportadora(id));
        assertEquals("", Transportadora("33.444.555/0001-90"));
        // None of the three successful calls may have opened a dialog.
        assertEquals("", Dialogos.Todas());

        // A non-numeric id must make removal return false, and the dialog shown must contain that
        // id.
        assertFalse(transportadoras.Remove_Transportadora("ABC"));
        assertTrue(Dialogos.Todas().contains("ABC"), Dialogos.Todas());
    }
}
