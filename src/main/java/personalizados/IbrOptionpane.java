/*
 * Shows a plain information dialog with the given text over the parent component.
 */
package personalizados;

import java.awt.Component;

import javax.swing.JOptionPane;

//MENSAGEM PADRAO DO SISTEMA
public class IbrOptionpane {

    public static void Show(Component pai, String mensagem) {
        JOptionPane.showMessageDialog(pai, mensagem);
    }
}
