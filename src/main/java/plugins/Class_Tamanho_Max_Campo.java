/*
 * Text field model that accepts an insert only when the whole string fits within max characters.
 */
package plugins;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

//LIMITA O NUMERO DE CARACTERES DE UM CAMPO
public class Class_Tamanho_Max_Campo extends PlainDocument {

    private final int max;

    public Class_Tamanho_Max_Campo(int max) {
        this.max = max;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // Input that is too long is rejected whole, not cut: with 3 characters typed and max 5,
        // pasting abc is refused.
        if (str != null && getLength() + str.length() <= max) {
            super.insertString(offs, str, a);
        }
    }

}
