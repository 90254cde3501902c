/*
 * Stand-in for the JRimum domkee enum of the same name (library not served by Maven Central).
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public enum TipoDeCobranca {
    COM_REGISTRO, SEM_REGISTRO
}
