/*
 * Stand-in for the JRimum domkee class of the same name (library not served by Maven Central):
 * an account (or beneficiary code) number with its optional check digit.
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public class NumeroDaConta {

    private final Integer codigoDaConta;
    private final String digitoDaConta;

    public NumeroDaConta(Integer codigoDaConta) {
        this(codigoDaConta, "");
    }

    public NumeroDaConta(Integer codigoDaConta, String digitoDaConta) {
        this.codigoDaConta = codigoDaConta;
        this.digitoDaConta = digitoDaConta;
    }

    public Integer getCodigoDaConta() {
        return codigoDaConta;
    }

    public String getDigitoDaConta() {
        return digitoDaConta;
    }
}
