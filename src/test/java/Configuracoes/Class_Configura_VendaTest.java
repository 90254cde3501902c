/*
 * Reads four sale and print settings from the database and checks them at their seeded values and
 * again after direct updates. Configuracoes joins them with single spaces, trimming the print
 * type, giving e.g. "N N PRE N".
 */
package Configuracoes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Testes.Banco_Teste;
import Testes.Dialogos;
import java.sql.Connection;
import java.sql.Statement;
import org.junit.jupiter.api.Test;

class Class_Configura_VendaTest {

    private static String Configuracoes() {
        Class_Opcoes_Impressao impressao = new Class_Opcoes_Impressao();
        return new Class_Configura_Venda().Seta_Inf_Add() + " " + new Class_Msgm_Apta_Reposicao().Apta_Reposicao()
                + " " + impressao.Opcoes_Impressao().trim() + " " + impressao.Impressao_PDF();
    }

    @Test
    void mostraOsValoresGravadosNoBanco() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        Dialogos.Iniciar();
        assertEquals("N N PRE N", Configuracoes());
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            st.executeUpdate("UPDATE CONFIGURACOES_VENDA SET INF_ADD='S'");
            st.executeUpdate("UPDATE MSGM_GID SET APTA_REPOSICAO='S'");
            st.executeUpdate("UPDATE OPCOES_IMPRESSAO SET IMPRESSAO_TIPO='A4', IMPRESSAO_PDF='S'");
            try {
                assertEquals("S S A4 S", Configuracoes());
            } finally {
                st.executeUpdate("UPDATE CONFIGURACOES_VENDA SET INF_ADD='N'");
                st.executeUpdate("UPDATE MSGM_GID SET APTA_REPOSICAO='N'");
                st.executeUpdate("UPDATE OPCOES_IMPRESSAO SET IMPRESSAO_TIPO='PRE', IMPRESSAO_PDF='N'");
            }
        }
        assertEquals("", Dialogos.Todas());
    }
}
