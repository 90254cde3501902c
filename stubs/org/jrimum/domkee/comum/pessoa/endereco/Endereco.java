/*
 * Stand-in for the JRimum domkee class of the same name (library not served by Maven Central):
 * the payer's address printed on the slip.
 */
package org.jrimum.domkee.comum.pessoa.endereco;

public class Endereco {

    private UnidadeFederativa uf;
    private String localidade;
    private CEP cep;
    private String bairro;
    private String logradouro;
    private String numero;

    public void setUF(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public void setLocalidade(String localidade) {
        this.localidade = localidade;
    }

    public void setCep(CEP cep) {
        this.cep = cep;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    /** Two lines: street, number and district; CEP, city and state. */
    public String[] Linhas() {
        return new String[]{logradouro + ", " + numero + " - " + bairro,
            (cep == null ? "" : cep.getCep()) + " - " + localidade + " / " + uf};
    }
}
