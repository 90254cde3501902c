/*
 * Stand-in for the JRimum utilix class of the same name (library not served by Maven Central).
 */
package org.jrimum.utilix;

public final class Objects {

    private Objects() {
    }

    public static void checkNotNull(Object objeto, String mensagem) {
        if (objeto == null) {
            throw new NullPointerException(mensagem);
        }
    }
}
