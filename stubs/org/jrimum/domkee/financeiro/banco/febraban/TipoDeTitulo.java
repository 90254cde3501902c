/*
 * Stand-in for the JRimum domkee enum of the same name (library not served by Maven Central):
 * the kind of title, with the abbreviation printed in "Espécie Doc.".
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public enum TipoDeTitulo {
    DM_DUPLICATA_MERCANTIL("DM");

    private final String sigla;

    TipoDeTitulo(String sigla) {
        this.sigla = sigla;
    }

    public String getSigla() {
        return sigla;
    }
}
