/*
 * Pays both payable installments from Duas_Parcelas in one call to Class_Pagamento_Multiplo,
 * answering yes to the print question. It checks that each balance drops to 0.0 and that one
 * history row per installment holds the full value. The test is skipped through assumeTrue when
 * the machine has no default print service.
 */
package Financeiro;

import static Testes.Banco_Teste.Linha;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import Testes.Banco_Teste;
import Testes.Dialogos;
import java.sql.Connection;
import java.sql.Statement;
import javax.print.PrintServiceLookup;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.Test;

class Class_Pagamento_MultiploTest {

    @Test
    void pagaDuasParcelasEImprimeOComprovanteNaImpressoraPadrao() throws Exception {
        assumeTrue(PrintServiceLookup.lookupDefaultPrintService() != null, "sem impressora padrao (printer-driver-cups-pdf)");
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            // Points LOCAL_SERVIDOR.CAMINHO at the project folder, with a trailing slash, so paths
            // built from it resolve to the project's files.
            st.executeUpdate("UPDATE LOCAL_SERVIDOR SET CAMINHO='" + Banco_Teste.PROJETO.getAbsolutePath() + "/'");
        }
        String[] p = Class_Recebimento_MultiploTest.Duas_Parcelas("CONTAS_PAGAR", "FORNECEDOR SUL");
        String cli = p[0];
        String[] id = p[1].split(";");
        Dialogos.Iniciar();
        Dialogos.Responder(JOptionPane.YES_OPTION);

        Class_Pagamento_Multiplo.Codigos_Parcelas = p[1];
        // Debt numbers pair with the installment ids by position: 42 with the first and 5 with the
        // second.
        Class_Pagamento_Multiplo.Codigos_Dividas = "42;5;";
        new Class_Pagamento_Multiplo().Paga_Multiplas_Dividas();

        assertEquals("DESEJA IMPRIMIR O COMPROVANTE DE PAGAMENTO?", Dialogos.Todas());
        assertEquals(id[0] + "|0.0\n" + id[1] + "|0.0", Linha("SELECT ID, VALOR FROM CONTAS_PAGAR WHERE ID_CLIENTE=" + cli + " ORDER BY ID"));
        assertEquals("42|" + id[0] + "|100.0|100.0\n5|" + id[1] + "|50.5|50.5", Linha("SELECT ID_DIVIDA, ID_PARCELA, VALOR, VALOR_LIQUIDO FROM HIST_PAG_DIVIDA WHERE ID_CLIENTE=" + cli + " ORDER BY ID"));
    }
}
