/*
 * Stand-in for the JRimum bopepo enum of the same name (library not served by Maven Central).
 */
package org.jrimum.bopepo.parametro;

import org.jrimum.domkee.financeiro.banco.ParametroBancario;

public enum ParametroHSBC implements ParametroBancario<ParametroHSBC> {
    IDENTIFICADOR_CNR
}
