/*
 * Keeps a text field as a money amount. Every insert or removal rebuilds the whole text, keeps
 * only its digits as cents, and shows them with dot grouping and a comma decimal.
 */
package plugins;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

//MASCARA DE DINHEIRO: SO DIGITOS, DIGITADOS COMO CENTAVOS E MOSTRADOS COMO 1.234,56
public class Class_Dinheiro_Document extends PlainDocument {

    private static final DecimalFormat formato = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
            return;
        }
        String atual = getText(0, getLength());
        Formata(atual.substring(0, offs) + str + atual.substring(offs), a);
    }

    @Override
    public void remove(int offs, int len) throws BadLocationException {
        String atual = getText(0, getLength());
        Formata(atual.substring(0, offs) + atual.substring(offs + len), null);
    }

    private void Formata(String texto, AttributeSet a) throws BadLocationException {
        // Example: the digits 1234567 become 12345.67 and show as 12.345,67. Leading zeros are
        // dropped, so a lone 0 or no digits at all leaves the field empty.
        String digitos = texto.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
        // The super calls change the text without going back through these overrides.
        super.remove(0, getLength());
        if (!digitos.isEmpty()) {
            super.insertString(0, formato.format(new java.math.BigDecimal(digitos).movePointLeft(2)), a);
        }
    }

}
