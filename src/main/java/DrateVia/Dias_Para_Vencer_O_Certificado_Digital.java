/*
 * Warns about the digital certificate's expiry with a fixed heading plus the static mensagem and
 * Dias texts. Callers set both before building the dialog; the constructor copies them into labels
 * and then empties them.
 */
package DrateVia;

import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

//AVISO DO VENCIMENTO DO CERTIFICADO DIGITAL: MOSTRA mensagem E Dias
public class Dias_Para_Vencer_O_Certificado_Digital extends JDialog {

    public static String Dias = "";
    public static String mensagem = "";

    public Dias_Para_Vencer_O_Certificado_Digital(java.awt.Frame parent, boolean modal) {
        super(parent, "CERTIFICADO DIGITAL", modal);
        // Zero rows with one column stacks every component vertically, however many are added.
        JPanel painel = new JPanel(new GridLayout(0, 1, 5, 5));
        painel.setBorder(BorderFactory.createEmptyBorder(15, 25, 15, 25));
        painel.add(new JLabel("ATENÇÃO! O SEU CERTIFICADO DIGITAL", SwingConstants.CENTER));
        // The labels copy the text now, so clearing the statics below does not blank this dialog.
        painel.add(new JLabel(mensagem, SwingConstants.CENTER));
        painel.add(new JLabel(Dias, SwingConstants.CENTER));
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> dispose());
        painel.add(ok);
        setContentPane(painel);
        //O PROXIMO AVISO TRAZ OS SEUS PROPRIOS TEXTOS
        Dias = "";
        mensagem = "";
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(parent);
    }
}
