/*
 * Checks the period report of paid accounts by recording four payments around an eleven-day window
 * and reading the texts of the JasperViewer that the report opens. Textos_Do_Visualizador, which
 * the daily sales report test also uses, finds each displayable JasperViewer frame and digs its
 * JRViewer out of the component tree with Visualizador. It then reads the JasperPrint from
 * JRViewer's private viewerContext field by reflection and collects the full text of every text
 * element on every page.
 */
package Relatorios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Financeiro.Class_Historico_de_Pagamento;
import RenviTec.Class_Patch_Sistema;
import Testes.Banco_Teste;
import Testes.Dialogos;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;
import org.junit.jupiter.api.Test;

class Class_Relatorio_Geral_Contas_PagasTest {

    //TEXTOS DO RELATORIO MOSTRADO NO JasperViewer ABERTO, QUE E FECHADO EM SEGUIDA
    static List<String> Textos_Do_Visualizador() throws Exception {
        List<String> textos = new ArrayList<>();
        for (Frame janela : Frame.getFrames()) {
            if (janela instanceof JasperViewer && janela.isDisplayable()) {
                Field contexto = JRViewer.class.getDeclaredField("viewerContext");
                contexto.setAccessible(true);
                JasperPrint rel = ((JRViewerController) contexto.get(Visualizador(janela))).getJasperPrint();
                rel.getPages().forEach(p -> {
                    for (JRPrintElement e : p.getElements()) {
                        if (e instanceof JRPrintText) {
                            textos.add(((JRPrintText) e).getFullText());
                        }
                    }
                });
                // Disposing makes the frame non-displayable, so a later call, in this test or
                // another, does not read the same report again.
                janela.dispose();
            }
        }
        return textos;
    }

    private static JRViewer Visualizador(Container c) {
        for (Component filho : c.getComponents()) {
            // Depth-first: a direct JRViewer child wins, otherwise each nested container is
            // searched in turn; returns null when the tree holds none.
            JRViewer v = filho instanceof JRViewer ? (JRViewer) filho : filho instanceof Container ? Visualizador((Container) filho) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    @Test
    void relatorioDoPeriodoMostraAsContasPagasDosDiasEOTotal() throws Exception {
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        // Points Class_Patch_Sistema.patch at the project folder, with a trailing slash.
        Class_Patch_Sistema.patch = Banco_Teste.PROJETO.getAbsolutePath() + "/";
        Class_Historico_de_Pagamento hist = new Class_Historico_de_Pagamento();
        // Payments fall on 9, 10, 20 and 21 March. With the period 10 to 20 March both ends are
        // kept, so only 100.00 and 1200.25 count, for a total of 1300.25.
        hist.historicoreceber("1", "11", "40.00", 0.0, "2025-03-09", "Dinheiro", "ANTES DO PERIODO", "1");
        hist.historicoreceber("2", "12", "100.00", 0.0, "2025-03-10", "Dinheiro", "PRIMEIRO DIA", "1");
        hist.historicoreceber("3", "13", "1200.25", 0.0, "2025-03-20", "Cheque", "ULTIMO DIA", "1");
        hist.historicoreceber("4", "14", "70.00", 0.0, "2025-03-21", "Dinheiro", "DEPOIS DO PERIODO", "1");
        Dialogos.Iniciar();

        new Class_Relatorio_Geral_Contas_Pagas().RelatorioPeriodo("2025-03-10", "2025-03-20");

        List<String> textos = Textos_Do_Visualizador();
        assertEquals("", Dialogos.Todas());
        assertTrue(textos.contains("De 10/03/2025 a 20/03/2025"), textos.toString());
        // The line value shows a thousands dot, "1.200,25", while the expected total, "1300,25",
        // has none.
        assertTrue(textos.containsAll(List.of("PRIMEIRO DIA", "100,00", "ULTIMO DIA", "1.200,25", "20/03/2025", "TOTAL: R$ 1300,25")), textos.toString());
        assertFalse(textos.contains("ANTES DO PERIODO") || textos.contains("DEPOIS DO PERIODO"), textos.toString());
    }
}
