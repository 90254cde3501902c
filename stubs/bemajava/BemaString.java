package bemajava;

/**
 * Stand-in for the Bematech bemajava library (not served by any registry): the text buffer
 * that the printer's information commands fill in.
 */
public class BemaString {

    public String buffer = "";

    public String getBuffer() {
        return buffer;
    }
}
