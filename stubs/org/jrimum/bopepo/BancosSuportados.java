/*
 * Stand-in for the JRimum bopepo enum of the same name (library not served by Maven Central):
 * the banks the project issues slips for, with their FEBRABAN codes.
 */
package org.jrimum.bopepo;

import org.jrimum.domkee.financeiro.banco.febraban.Banco;

/**
 * JRimum's enum lists many more banks than these six.
 */
public enum BancosSuportados {
    BANCO_DO_BRASIL("001", "9", "BANCO DO BRASIL S.A."),
    BANCO_BRADESCO("237", "2", "BANCO BRADESCO S.A."),
    BANCO_DO_ESTADO_DO_RIO_GRANDE_DO_SUL("041", "8", "BANRISUL"),
    BANCO_SICREDI("748", "X", "BANCO COOPERATIVO SICREDI S.A."),
    CAIXA_ECONOMICA_FEDERAL("104", "0", "CAIXA ECONOMICA FEDERAL"),
    HSBC("399", "9", "HSBC BANK BRASIL S.A.");

    private final String codigo;
    private final String digito;
    private final String nome;

    BancosSuportados(String codigo, String digito, String nome) {
        this.codigo = codigo;
        this.digito = digito;
        this.nome = nome;
    }

    public Banco create() {
        return new Banco(codigo, digito, nome);
    }
}
