/*
 * Stand-in for the JRimum domkee class of the same name (library not served by Maven Central):
 * a bank as the boleto needs it, its FEBRABAN code, check digit and name.
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public class Banco {

    private final String codigo;
    private final String digito;
    private final String nome;

    public Banco(String codigo, String digito, String nome) {
        this.codigo = codigo;
        this.digito = digito;
        this.nome = nome;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDigito() {
        return digito;
    }

    public String getNome() {
        return nome;
    }
}
