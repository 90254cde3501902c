/*
 * Stand-in for the JRimum domkee class of the same name (library not served by Maven Central):
 * the beneficiary (name and CPF/CNPJ, given formatted or as digits).
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public class Cedente {

    private final String nome;
    private final String cprf;

    public Cedente(String nome, String cpfOuCnpj) {
        this.nome = nome;
        this.cprf = cpfOuCnpj;
    }

    public String getNome() {
        return nome;
    }

    /** The CPF or CNPJ, formatted (000.000.000-00 or 00.000.000/0000-00). */
    public String getCPRF() {
        return Sacado.Formatar_CPRF(cprf);
    }
}
