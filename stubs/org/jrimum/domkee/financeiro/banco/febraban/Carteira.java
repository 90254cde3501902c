/*
 * Stand-in for the JRimum domkee class of the same name (library not served by Maven Central):
 * the carteira (collection portfolio) code and whether it is registered.
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public class Carteira {

    private final Integer codigo;
    private final TipoDeCobranca tipoDeCobranca;

    public Carteira(Integer codigo) {
        this(codigo, null);
    }

    public Carteira(Integer codigo, TipoDeCobranca tipoDeCobranca) {
        this.codigo = codigo;
        this.tipoDeCobranca = tipoDeCobranca;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public TipoDeCobranca getTipoDeCobranca() {
        return tipoDeCobranca;
    }
}
