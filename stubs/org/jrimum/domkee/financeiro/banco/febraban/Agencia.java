/*
 * Stand-in for the JRimum domkee class of the same name (library not served by Maven Central):
 * an agency code with its optional check digit.
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public class Agencia {

    private final Integer codigo;
    private final String digito;

    public Agencia(Integer codigo) {
        this(codigo, "");
    }

    public Agencia(Integer codigo, String digito) {
        this.codigo = codigo;
        this.digito = digito;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public String getDigito() {
        return digito;
    }
}
