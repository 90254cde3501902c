/*
 * Stand-in for the JRimum bopepo type of the same name (library not served by Maven Central):
 * the 25-digit free field of the barcode, bank specific.
 */
package org.jrimum.bopepo.campolivre;

public interface CampoLivre {

    /** The 25 digits. */
    String write();
}
