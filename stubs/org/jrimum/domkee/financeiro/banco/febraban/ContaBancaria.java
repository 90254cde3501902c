/*
 * Stand-in for the JRimum domkee class of the same name (library not served by Maven Central):
 * the beneficiary's bank account (bank, agency, account number and carteira).
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public class ContaBancaria {

    private final Banco banco;
    private NumeroDaConta numeroDaConta;
    private Carteira carteira;
    private Agencia agencia;

    public ContaBancaria(Banco banco) {
        this.banco = banco;
    }

    public Banco getBanco() {
        return banco;
    }

    public NumeroDaConta getNumeroDaConta() {
        return numeroDaConta;
    }

    public void setNumeroDaConta(NumeroDaConta numeroDaConta) {
        this.numeroDaConta = numeroDaConta;
    }

    public Carteira getCarteira() {
        return carteira;
    }

    public void setCarteira(Carteira carteira) {
        this.carteira = carteira;
    }

    public Agencia getAgencia() {
        return agencia;
    }

    public void setAgencia(Agencia agencia) {
        this.agencia = agencia;
    }
}
