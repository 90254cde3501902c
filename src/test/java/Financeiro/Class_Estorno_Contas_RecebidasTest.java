/*
 * Receives both installments built by Duas_Parcelas, then reverses the second one by calling
 * EstornaDivida, ExcluiHistorico and InsereEstorno in that order. The checks expect that
 * installment's value restored, only the first installment's receipt history left, and one
 * reversal row holding debt 5, the value and the reason.
 */
package Financeiro;

import static Testes.Banco_Teste.Linha;
import static org.junit.jupiter.api.Assertions.assertEquals;

import Testes.Banco_Teste;
import Testes.Dialogos;
import java.time.LocalDate;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.Test;

class Class_Estorno_Contas_RecebidasTest {

    @Test
    void estornaUmaParcelaRecebida() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        String[] p = Class_Recebimento_MultiploTest.Duas_Parcelas("CONTAS_RECEBER", "LUCIA MENDES");
        String cli = p[0];
        String[] id = p[1].split(";");
        Dialogos.Iniciar();
        // Answers the receipt's print question with no, so receiving finishes without printing.
        Dialogos.Responder(JOptionPane.NO_OPTION);
        Class_Recebimento_Multiplo.Codigos_Parcelas = p[1];
        Class_Recebimento_Multiplo.Codigos_Dividas = "42;5;";
        new Class_Recebimento_Multiplo().Recebe_Multiplas_Dividas();

        // Clears captured dialogs so only the reversal's success message is compared.
        Dialogos.Iniciar();
        Class_Estorno_Contas_Recebidas estorno = new Class_Estorno_Contas_Recebidas();
        estorno.EstornaDivida(id[1], "50.50");
        estorno.ExcluiHistorico(id[1]);
        estorno.InsereEstorno("5", id[1], cli, LocalDate.now().toString(), "50.50", "OLEO", "PAGO EM DUPLICIDADE", "Dinheiro");

        assertEquals("Dívida nº " + id[1] + " estornada com sucesso!", Dialogos.Todas());
        assertEquals(id[0] + "|0.0\n" + id[1] + "|50.5", Linha("SELECT ID, VALOR FROM CONTAS_RECEBER WHERE ID_CLIENTE=" + cli + " ORDER BY ID"));
        assertEquals(id[0], Linha("SELECT ID_PARCELA FROM HIST_RECEB_DIVIDA WHERE ID_CLIENTE=" + cli));
        assertEquals("5|" + id[1] + "|50.5|PAGO EM DUPLICIDADE", Linha("SELECT ID_DIVIDA, ID_PARCELA, VALOR, MOTIVO_ESTORNO FROM ESTORNO_RECEBIDAS WHERE ID_CLIENTE=" + cli));
    }
}
