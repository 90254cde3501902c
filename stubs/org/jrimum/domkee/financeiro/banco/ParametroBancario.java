/*
 * Stand-in for the JRimum domkee type of the same name (library not served by Maven Central):
 * the key of a bank-specific parameter of a title.
 */
package org.jrimum.domkee.financeiro.banco;

public interface ParametroBancario<T> {
}
