/*
 * Stand-in for the JRimum domkee class of the same name (library not served by Maven Central):
 * the bank-specific parameters of a title, by key.
 */
package org.jrimum.domkee.financeiro.banco;

import java.util.HashMap;
import java.util.Map;

public class ParametrosBancariosMap {

    private final Map<ParametroBancario<?>, Number> parametros = new HashMap<>();

    public ParametrosBancariosMap() {
    }

    public ParametrosBancariosMap(ParametroBancario<?> parametro, Number valor) {
        parametros.put(parametro, valor);
    }

    public Number getValor(ParametroBancario<?> parametro) {
        return parametros.get(parametro);
    }
}
