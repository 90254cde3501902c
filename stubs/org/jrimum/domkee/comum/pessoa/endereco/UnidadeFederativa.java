/*
 * Stand-in for the JRimum domkee enum of the same name (library not served by Maven Central):
 * the Brazilian states by their abbreviation.
 */
package org.jrimum.domkee.comum.pessoa.endereco;

public enum UnidadeFederativa {
    AC, AL, AP, AM, BA, CE, DF, ES, GO, MA, MT, MS, MG, PA, PB, PR, PE, PI, RJ, RN, RS, RO, RR, SC, SP, SE, TO
}
