/*
 * Stand-in for the JRimum domkee class of the same name (library not served by Maven Central):
 * the payer (name, CPF/CNPJ and address).
 */
package org.jrimum.domkee.financeiro.banco.febraban;

import java.util.ArrayList;
import java.util.List;
import org.jrimum.domkee.comum.pessoa.endereco.Endereco;

public class Sacado {

    private final String nome;
    private final String cprf;
    private final List<Endereco> enderecos = new ArrayList<>();

    public Sacado(String nome, String cpfOuCnpj) {
        this.nome = nome;
        this.cprf = cpfOuCnpj;
    }

    public void addEndereco(Endereco endereco) {
        enderecos.add(endereco);
    }

    public String getNome() {
        return nome;
    }

    /**
     * Returns a formatted String and checks no digits, unlike JRimum, which returns a CPRF object
     * and rejects an invalid CPF or CNPJ; 11 digits take the CPF mask, 14 the CNPJ mask, and any
     * other input comes back unchanged.
     */
    public String getCPRF() {
        return Formatar_CPRF(cprf);
    }

    public List<Endereco> getEnderecos() {
        return enderecos;
    }

    static String Formatar_CPRF(String cprf) {
        String d = cprf == null ? "" : cprf.replaceAll("[^0-9]", "");
        if (d.length() == 11) {
            return d.substring(0, 3) + "." + d.substring(3, 6) + "." + d.substring(6, 9) + "-" + d.substring(9);
        }
        if (d.length() == 14) {
            return d.substring(0, 2) + "." + d.substring(2, 5) + "." + d.substring(5, 8) + "/" + d.substring(8, 12) + "-" + d.substring(12);
        }
        return cprf;
    }
}
