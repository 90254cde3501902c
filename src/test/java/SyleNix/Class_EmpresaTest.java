/*
 * Checks that configuring the company writes one SYLENIX row and that a later update changes that
 * same row instead of adding another. The table is emptied first, and after each call the single
 * expected line is compared.
 */
package SyleNix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Testes.Banco_Teste;
import Testes.Dialogos;
import java.sql.Connection;
import java.sql.ResultSet;
import org.junit.jupiter.api.Test;

class Class_EmpresaTest {

    /**
     * Reads six columns of every SYLENIX row, joining them with ";" and ending each row with "\n";
     * a null column is appended as the text "null".
     */
    private static String Empresas() throws Exception {
        StringBuilder linhas = new StringBuilder();
        try (Connection conn = Banco_Teste.Conexao(); ResultSet rs = conn.createStatement().executeQuery(
                "SELECT EMPRESA_RAZAO, EMPRESA_CIDADE, EMPRESA_ESTADO, EMPRESA_CNPJ, EMPRESA_IBGE, EMPRESA_CST FROM SYLENIX")) {
            while (rs.next()) {
                for (int i = 1; i <= 6; i++) {
                    linhas.append(rs.getString(i)).append(i < 6 ? ";" : "\n");
                }
            }
        }
        return linhas.toString();
    }

    @Test
    void insereOsDadosDaEmpresaEDepoisAtualizaAMesmaLinha() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        try (Connection conn = Banco_Teste.Conexao()) {
            conn.createStatement().executeUpdate("DELETE FROM SYLENIX");
        }
        Dialogos.Iniciar();
        // The last argument ends up in EMPRESA_CST: "1" here and "3" after the update.
        new Class_Empresa().inserir("AUTO PEÇAS SÉ LTDA", "AUTO PEÇAS SÉ", "PRAÇA DA SÉ", "São Paulo", "10", "SP",
                "11.222.333/0001-81", "1133334444", "110042490114", "SÉ", "01001000", "3550308", "", "1");
        assertEquals("AUTO PEÇAS SÉ LTDA;São Paulo;SP;11.222.333/0001-81;3550308;1\n", Empresas());
        new Class_Empresa().atualizar("AUTO PEÇAS GRAMADO LTDA", "AUTO PEÇAS GRAMADO", "RUA COBERTA", "Gramado", "5", "RS",
                "11.222.333/0001-81", "5432860000", "0960000019", "CENTRO", "95670000", "4309100", "", "3");
        assertEquals("AUTO PEÇAS GRAMADO LTDA;Gramado;RS;11.222.333/0001-81;4309100;3\n", Empresas());
        // Both success messages, joined by a newline, are expected in the order of inserir and
        // then atualizar.
        assertEquals("DADOS DA EMPRESA CONFIGURADOS COM SUCESSO!\nDADOS ATUALIZADO COM SUCESSO!", Dialogos.Todas());
    }
}
