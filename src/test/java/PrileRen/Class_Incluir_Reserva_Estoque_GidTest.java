/*
 * Exercises reserving, selling and releasing parts through the GID classes against one server
 * started in @BeforeAll, reading each part's state back with Situacao. The tests share that server
 * and the test database, but each uses its own keys and part codes. A part goes from DISPONIVEL to
 * RESERVADA on a successful reservation, to VENDIDA when the sale is confirmed, and back to
 * DISPONIVEL when the sale or the reservation is cancelled. The last test drives the same steps
 * through the GID menu and also checks the RESERVA_ESTOQUE rows.
 */
package PrileRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DorreTor.Class_Cancelar_Venda_Gid;
import Testes.Banco_Teste;
import Testes.Dialogos;
import Testes.GID_Teste;
import VallaRex.Class_Confirmar_Venda_Gid;
import WeldeTra.Class_Cancelar_Reserva_Estoque_Gid;
import java.sql.Connection;
import java.sql.Statement;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import servidor_gid.Servidor_GID;
import vendas.Class_Armazena_Reserva_Estoque;

class Class_Incluir_Reserva_Estoque_GidTest {

    static Servidor_GID servidor;

    static final String CHAVE_1 = "43241211222333000181550010000001011000001010";
    static final String CHAVE_2 = "43241211222333000181550010000001021000001020";

    /**
     * Runs once for the class. The note row and the recipient row are joined by note number '101'
     * and belong to CHAVE_1 only; CHAVE_2 and the keys built inside the tests get no such rows.
     */
    @BeforeAll
    static void servidor() throws Exception {
        servidor = GID_Teste.Iniciar();
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            st.execute("INSERT INTO NFE_SAVE_DADOS(DADOS_CHAVE_ACESSO,DADOS_NUMERO,DADOS_SERIE,DADOS_NATUREZA_OPERACAO) VALUES('" + CHAVE_1 + "','101','1','VENDA DE MERCADORIA')");
            st.execute("INSERT INTO NFE_SAVE_DEST(DEST_NUMERO_NFE,DEST_CPF,DEST_RAZAO,DEST_LOGRADOURO,DEST_NUMERO,DEST_BAIRRO,DEST_IBGE,DEST_UF) VALUES('101','123.456.789-09','JOÃO DA SILVA','RUA DAS FLORES','10','CENTRO','4314902','RS')");
        }
    }

    /**
     * Stores each code for the key with "7", reusing one Armazena instance, then asks
     * Incluir_Reserva_Estoque_Gid for the whole key with the same "7". Its boolean is returned as
     * is: true on success, false in the refused cases below.
     */
    private static boolean Reservar(String chave, String... codigos) {
        Class_Armazena_Reserva_Estoque reserva = new Class_Armazena_Reserva_Estoque();
        for (String codigo : codigos) {
            reserva.Armazena_Reserva_Estoque(chave, codigo, "7");
        }
        return new Class_Incluir_Reserva_Estoque_Gid().Incluir_Reserva_Estoque_Gid(chave, "7");
    }

    @Test
    void reservaConfirmaEUmaSegundaReservaDaPecaVendidaERecusada() {
        Dialogos.Iniciar();
        assertTrue(Reservar(CHAVE_1, "103", "104"));
        assertEquals(Servidor_GID.RESERVADA, servidor.Situacao(103L));

        assertTrue(new Class_Confirmar_Venda_Gid().Confirmar_Venda_Gid(CHAVE_1, "143240000012345", "2024-12-10", "7", "350.00"));
        assertEquals(Servidor_GID.VENDIDA, servidor.Situacao(104L));

        // 104 is VENDIDA under CHAVE_1, so reserving it again under CHAVE_2 returns false and the
        // dialog text names the part.
        assertFalse(Reservar(CHAVE_2, "104"));
        assertTrue(Dialogos.Todas().contains("PEÇA 104 INDISPONÍVEL"), Dialogos.Todas());

        assertTrue(new Class_Cancelar_Venda_Gid().Cancelar_Venda_Gid(CHAVE_1, "143240000012345", null, null));
        assertEquals(Servidor_GID.DISPONIVEL, servidor.Situacao(104L));
    }

    @Test
    void cancelarReservaLiberaAsPecasEUmaChaveSemReservaERecusada() {
        Dialogos.Iniciar();
        String chave = "43241211222333000181550010000001031000001030";
        assertTrue(Reservar(chave, "105"));
        assertTrue(new Class_Cancelar_Reserva_Estoque_Gid().Cancelar_Reserva_Estoque_Gid(chave));
        assertEquals(Servidor_GID.DISPONIVEL, servidor.Situacao(105L));
        // The first cancel released the key's only reservation, so a second one returns false with
        // the no-reservation message.
        assertFalse(new Class_Cancelar_Reserva_Estoque_Gid().Cancelar_Reserva_Estoque_Gid(chave));
        assertTrue(Dialogos.Todas().contains("NENHUMA RESERVA PARA A CHAVE"), Dialogos.Todas());
    }

    //PELO MENU: A RESERVA RECUSADA NAO FICA EM RESERVA_ESTOQUE, E A CANCELADA TAMBEM SAI DE LA
    @Test
    void reservaRecusadaECanceladaPeloMenuLimpamAsPecasDaChave() throws Exception {
        String chave = "43241211222333000181550010000001041000001040";
        // Lists the part codes kept for the key; Banco_Teste.Linha gives "" when there is no row
        // and codes joined by newlines otherwise.
        String linhas = "SELECT R_CODIGO_PRODUTO FROM RESERVA_ESTOQUE WHERE R_CHAVE_NFE='" + chave + "'";
        Dialogos.Iniciar();
        // Typed in order: the key, the same "7" as Reservar, and the part code. 999 is refused as
        // not found and leaves no row behind.
        Dialogos.Digitar(chave, "7", "999");
        Dialogos.Clicar("GID", "Reservar Estoque");
        assertTrue(Dialogos.Todas().contains("PEÇA 999 NÃO ENCONTRADA"), Dialogos.Todas());
        assertEquals("", Banco_Teste.Linha(linhas));

        Dialogos.Iniciar();
        Dialogos.Digitar(chave, "7", "106");
        Dialogos.Clicar("GID", "Reservar Estoque");
        assertTrue(Dialogos.Todas().endsWith("GID: PROCESSADO COM SUCESSO"), Dialogos.Todas());
        assertEquals(Servidor_GID.RESERVADA, servidor.Situacao(106L));
        assertEquals("106", Banco_Teste.Linha(linhas));

        // Cancelling through the menu takes only the key; it frees 106 and also removes the key's
        // rows.
        Dialogos.Digitar(chave);
        Dialogos.Clicar("GID", "Cancelar Reserva");
        assertEquals(Servidor_GID.DISPONIVEL, servidor.Situacao(106L));
        assertEquals("", Banco_Teste.Linha(linhas));
    }
}
