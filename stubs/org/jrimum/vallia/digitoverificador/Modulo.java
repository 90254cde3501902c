/*
 * Stand-in for the JRimum vallia class of the same name (library not served by Maven Central):
 * the weighted sums behind the modulo 10 and modulo 11 check digits.
 */
package org.jrimum.vallia.digitoverificador;

public final class Modulo {

    private Modulo() {
    }

    /** Sum of the digits times the weights min..max, cycling, from the rightmost digit. */
    public static int calculeSomaSequencialMod11(String numero, int limiteMinimo, int limiteMaximo) {
        int soma = 0;
        int peso = limiteMinimo;
        for (int i = numero.length() - 1; i >= 0; i--) {
            soma += Character.getNumericValue(numero.charAt(i)) * peso;
            peso = peso == limiteMaximo ? limiteMinimo : peso + 1;
        }
        return soma;
    }

    /** Sum of the digits times max, min, max ... from the rightmost digit; a product above 9 counts its digit sum. */
    public static int calculeSomaSequencialMod10(String numero, int limiteMinimo, int limiteMaximo) {
        int soma = 0;
        int peso = limiteMaximo;
        for (int i = numero.length() - 1; i >= 0; i--) {
            int produto = Character.getNumericValue(numero.charAt(i)) * peso;
            soma += produto > 9 ? produto - 9 : produto;
            peso = peso == limiteMinimo ? limiteMaximo : peso - 1;
        }
        return soma;
    }
}
