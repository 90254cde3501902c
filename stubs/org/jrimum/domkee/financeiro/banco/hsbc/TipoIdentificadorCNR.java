/*
 * Stand-in for the JRimum domkee enum of the same name (library not served by Maven Central):
 * the HSBC CNR identifier; 4 = the due date goes in the barcode (Julian date).
 */
package org.jrimum.domkee.financeiro.banco.hsbc;

public enum TipoIdentificadorCNR {
    COM_VENCIMENTO(4);

    private final int constante;

    TipoIdentificadorCNR(int constante) {
        this.constante = constante;
    }

    public int getConstante() {
        return constante;
    }
}
