/*
 * Shows the static Mensagen_Erro in a read-only, word-wrapped text area with an OK button that
 * closes the dialog. The text is copied when the dialog is built, so Mensagen_Erro must be set
 * before construction; this class does not clear it.
 */
package Depuracao;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//JANELA DE ERROS DOS WEB SERVICES: MOSTRA A MENSAGEM DE Mensagen_Erro
public class Erros extends JDialog {

    public static String Mensagen_Erro = "";

    public Erros(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("ERRO");
        // Eight rows by fifty columns sets the preferred size that pack uses.
        JTextArea texto = new JTextArea(Mensagen_Erro, 8, 50);
        texto.setEditable(false);
        texto.setLineWrap(true);
        texto.setWrapStyleWord(true);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> dispose());
        JPanel botoes = new JPanel(new FlowLayout());
        botoes.add(ok);
        getContentPane().add(new JScrollPane(texto), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
    }

}
