package bemajava;

/**
 * Stand-in for the Bematech bemajava library (not served by any registry): the number that
 * the printer's status command fills in.
 */
public class BemaInteger {

    public int number;
}
