package Testes;

import Main.Menu_Principal;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/**
 * Closes every modal dialog the code opens and records its text, as the user would have
 * read it. A JOptionPane takes the next queued answer (an option such as
 * JOptionPane.YES_OPTION, a String for an input dialog, or a String[] typed into the fields of
 * Menu_Principal.Campos, then OK); with none queued it is closed.
 */
public final class Dialogos {

    /**
     * One entry per closed dialog. Todas holds the list's lock while joining, because iterating a
     * synchronized list is not atomic on its own.
     */
    public static final List<String> mensagens = Collections.synchronizedList(new ArrayList<>());
    /**
     * Filled from the test thread and polled on the event thread, hence a concurrent deque.
     */
    private static final Deque<Object> respostas = new ConcurrentLinkedDeque<>();

    static {
        // Registered once, when the class is loaded, for every modal Dialog the JVM opens,
        // whichever code opens it.
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof Dialog
                    && ((Dialog) e.getSource()).isModal()) {
                Fechar((Dialog) e.getSource());
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    private Dialogos() {
    }

    /** Starts watching; clears what was recorded and queued. */
    public static void Iniciar() {
        mensagens.clear();
        respostas.clear();
    }

    public static void Responder(Object... valores) {
        Collections.addAll(respostas, valores);
    }

    /** The fields typed, in order, into the next Menu_Principal.Campos, then OK. */
    public static void Digitar(String... campos) {
        respostas.add(campos);
    }

    public static String Todas() {
        synchronized (mensagens) {
            return String.join("\n", mensagens);
        }
    }

    private static void Fechar(Dialog dialogo) {
        StringBuilder texto = new StringBuilder();
        Textos(dialogo, texto);
        mensagens.add(texto.toString().trim());
        JOptionPane pane = Pane(dialogo);
        // Answers are used in the order the dialogs open; one is taken even when the dialog has no
        // JOptionPane.
        Object resposta = respostas.poll();
        // a moment later, so that a modal show() called off the event thread has started its own
        // event loop before an answer opens another modal dialog inside ours
        Timer depois = new Timer(100, e -> {
            // Values go to the text fields in tree order; surplus values are ignored and surplus
            // fields keep their text.
            if (pane != null && resposta instanceof String[]) {
                List<JTextField> campos = new ArrayList<>();
                Campos(pane, campos);
                for (int i = 0; i < campos.size() && i < ((String[]) resposta).length; i++) {
                    campos.get(i).setText(((String[]) resposta)[i]);
                }
                pane.setValue(JOptionPane.OK_OPTION);
            } else if (pane != null && resposta instanceof String && pane.getWantsInput()) {
                pane.setInputValue(resposta);
                pane.setValue(JOptionPane.OK_OPTION);
            } else if (pane != null && resposta != null) {
                pane.setValue(resposta);
            } else {
                // With no pane or no answer the dialog is disposed, which also ends its show().
                dialogo.dispose();
            }
        });
        depois.setRepeats(false);
        depois.start();
    }

    private static void Textos(Container c, StringBuilder texto) {
        for (Component filho : c.getComponents()) {
            if (filho instanceof JLabel && ((JLabel) filho).getText() != null) {
                texto.append(((JLabel) filho).getText()).append('\n');
            } else if (filho instanceof JTextComponent && !(filho.getParent() instanceof javax.swing.JComboBox)) {
                texto.append(((JTextComponent) filho).getText()).append('\n');
            }
            // Every Container is walked, JLabel and JTextComponent included.
            if (filho instanceof Container) {
                Textos((Container) filho, texto);
            }
        }
    }

    private static void Campos(Container c, List<JTextField> campos) {
        for (Component filho : c.getComponents()) {
            // A JTextField is collected but not walked into.
            if (filho instanceof JTextField) {
                campos.add((JTextField) filho);
            } else if (filho instanceof Container) {
                Campos((Container) filho, campos);
            }
        }
    }

    /** Clicks the item of a menu of the main window, as the user would from the start. */
    public static void Clicar(String menu, String item) {
        // A fresh main window per click, disposed afterwards.
        Menu_Principal janela = new Menu_Principal();
        for (int i = 0; i < janela.getJMenuBar().getMenuCount(); i++) {
            JMenu m = janela.getJMenuBar().getMenu(i);
            // Every menu with that text is searched and every matching item clicked; null items
            // are skipped.
            for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++) {
                if (m.getItem(j) != null && m.getItem(j).getText().equals(item)) {
                    m.getItem(j).doClick();
                }
            }
        }
        janela.dispose();
    }

    /**
     * Depth first; the first JOptionPane found wins.
     */
    private static JOptionPane Pane(Container c) {
        for (Component filho : c.getComponents()) {
            if (filho instanceof JOptionPane) {
                return (JOptionPane) filho;
            }
            if (filho instanceof Container) {
                JOptionPane p = Pane((Container) filho);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
