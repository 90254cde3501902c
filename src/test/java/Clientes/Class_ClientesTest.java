/*
 * Checks client registration in the test database. Novo follows the new-client path (CPF check,
 * IBGE lookup by CEP, insert), and Linha reads the stored row back by CPF/CNPJ. banco prepares the
 * database, dialogs and CEP service once for the class, so rows stay between tests and each test
 * uses its own document number.
 */
package Clientes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import LandeLin.Class_Busca_IBGE;
import Testes.Banco_Teste;
import Testes.Dialogos;
import Testes.ViaCEP_Teste;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Class_ClientesTest {

    @BeforeAll
    static void banco() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        ViaCEP_Teste.Iniciar();
    }

    //COMO O MENU "Cadastros → Novo Cliente": VERIFICA O CPF, CONSULTA O CEP E INSERE
    private static boolean Novo(String nome, String cpf, String cep) {
        // Returns false without inserting when Verifica_Cadastro rejects the document, so a
        // repeated CPF leaves the first row untouched.
        if (!new Class_Verifica_Cliente_Cadastrado().Verifica_Cadastro(cpf)) {
            return false;
        }
        // City, UF and IBGE code for inserir come from this CEP lookup; 01001-000 is stored as São
        // Paulo, SP, 3550308.
        Class_Busca_IBGE busca = new Class_Busca_IBGE();
        busca.ConsultaIBGE(cep);
        return new Class_Clientes().inserir(nome, "", cpf, "", "", "RUA A", "10", "CENTRO", "", busca.retornaCIDADE(),
                busca.retornaUF(), cep, "M", "CASADO", "5133330000", "", "1980-02-29", "OBS", "2026-12-10",
                busca.retornaIBGE(), "BRASIL", "1058", "");
    }

    /**
     * Returns the nine columns in SELECT order, with CLIENTE_ID at index 0 and nulls kept as null,
     * and fails unless exactly one row has the document.
     */
    private static String[] Linha(String cpf) throws Exception {
        try (Connection conn = Banco_Teste.Conexao(); PreparedStatement ps = conn.prepareStatement(
                "SELECT CLIENTE_ID, CLIENTE_NOME, CLIENTE_CIDADE, CLIENTE_UF, CLIENTE_IBGE, CLIENTE_NASCIMENTO,"
                + " CLIENTE_DATA_CADASTRO, CLIENTE_TEXTO_LIVRE, CLIENTE_COD_PAIS FROM CLIENTES WHERE CLIENTE_CPF_CNPJ=?")) {
            ps.setString(1, cpf);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next(), cpf);
            String[] linha = new String[9];
            for (int i = 0; i < linha.length; i++) {
                linha[i] = rs.getString(i + 1);
            }
            assertFalse(rs.next(), cpf);
            return linha;
        }
    }

    @Test
    void novoClienteComCidadeDoCepERecusaDoCpfRepetido() throws Exception {
        Dialogos.Iniciar();
        assertTrue(Novo("JOÃO DA SILVA", "111.444.777-35", "01001-000"));
        assertEquals("[JOÃO DA SILVA, São Paulo, SP, 3550308, 1980-02-29, 2026-12-10, OBS, 1058]",
                Arrays.toString(Arrays.copyOfRange(Linha("111.444.777-35"), 1, 9)));
        // The same CPF with another name and CEP must be refused, and the stored name must still
        // be the first one.
        assertFalse(Novo("OUTRO NOME", "111.444.777-35", "95670-000"));
        assertEquals("JOÃO DA SILVA", Linha("111.444.777-35")[1]);
        assertEquals("", Dialogos.Todas());
    }

    @Test
    void alteraOClientePeloCodigo() throws Exception {
        assertTrue(Novo("MARIA SOUZA", "04.252.011/0001-10", "70150900"));
        String id = Linha("04.252.011/0001-10")[0];
        // A null birth date is stored as NULL, which Arrays.toString prints as "null"; city, UF
        // and IBGE are given directly here, not looked up.
        assertTrue(new Class_Clientes().atualizar(id, "MARIA SOUZA LTDA", "", "04.252.011/0001-10", "", "", "RUA B", "20",
                "CENTRO", "", "Gramado", "RS", "95670000", "F", "", "", "", null, "NOVA OBS", "2026-01-05", "4309100",
                "BRASIL", "1058", ""));
        assertEquals("[" + id + ", MARIA SOUZA LTDA, Gramado, RS, 4309100, null, 2026-01-05, NOVA OBS, 1058]",
                Arrays.toString(Linha("04.252.011/0001-10")));
    }

    @Test
    void procuraPorParteDoValorEmColunaDaTabela() throws Exception {
        assertTrue(Novo("PEDRO ALVES", "529.982.247-25", "01001000"));
        Class_Procura_Clientes procura = new Class_Procura_Clientes();
        // Lower-case "dro alv" must find "PEDRO ALVES", so matching is on a fragment regardless of
        // case.
        assertTrue(procura.Consulta("CLIENTE_NOME", "dro alv"));
        assertFalse(procura.Consulta("CLIENTE_NOME", "NINGUÉM COM ESTE NOME"));
        // A column argument carrying SQL text must find nothing rather than widen the query.
        assertFalse(procura.Consulta("CLIENTE_NOME) OR (1=1", "X"));
    }

    @Test
    void novaCidadeInsereEDepoisCorrigeUfECep() throws Exception {
        Class_Salva_Nova_Cidade cidades = new Class_Salva_Nova_Cidade();
        // The second and third saves of CANELA must update the one row, leaving the last UF and
        // the hyphenated CEP.
        cidades.Salva_Cidade("CANELA", "SC", "95680000");
        cidades.Salva_Cidade("CANELA", "RS", "95680000");
        cidades.Salva_Cidade("CANELA", "RS", "95680-000");
        try (Connection conn = Banco_Teste.Conexao(); ResultSet rs = conn.createStatement()
                .executeQuery("SELECT ESTADO, CEP FROM CIDADES WHERE CIDADE='CANELA'")) {
            assertTrue(rs.next());
            assertEquals("RS 95680-000", rs.getString(1) + " " + rs.getString(2));
            assertFalse(rs.next());
        }
    }
}
