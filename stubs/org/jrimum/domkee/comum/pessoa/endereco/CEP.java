/*
 * Stand-in for the JRimum domkee class of the same name (library not served by Maven Central).
 */
package org.jrimum.domkee.comum.pessoa.endereco;

public class CEP {

    private final String cep;

    public CEP(String cep) {
        this.cep = cep;
    }

    public String getCep() {
        return cep;
    }
}
