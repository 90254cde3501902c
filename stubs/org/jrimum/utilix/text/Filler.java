/*
 * Stand-in for the JRimum utilix enum of the same name (library not served by Maven Central):
 * fills a number to a fixed width.
 */
package org.jrimum.utilix.text;

public enum Filler {
    ZERO_LEFT;

    public String fill(int valor, int tamanho) {
        return String.format("%0" + tamanho + "d", valor);
    }
}
