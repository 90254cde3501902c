/*
 * Converts a Double amount to Portuguese words. It rounds the amount to whole centavos, splits
 * reais from centavos and spells each part using the shared word tables. Valor_Extenso picks the
 * currency words. Inteiro walks the reais in groups of three digits and adds the scale words.
 * Centena spells any number from 1 to 999, for each of Inteiro's groups and for the centavos.
 */
package Financeiro;

//ESCREVE UM VALOR EM REAIS POR EXTENSO, EX.: 120,50 = "cento e vinte reais e cinquenta centavos"
public class Class_Valor_Por_Extenso {

    private static final String[] UNIDADES = {"", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove",
        "dez", "onze", "doze", "treze", "quatorze", "quinze", "dezesseis", "dezessete", "dezoito", "dezenove"};
    private static final String[] DEZENAS = {"", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta", "oitenta", "noventa"};
    private static final String[] CENTENAS = {"", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos", "seiscentos",
        "setecentos", "oitocentos", "novecentos"};
    private static final String[] MILHARES = {"", "mil", "milhão", "bilhão", "trilhão"};
    private static final String[] MILHARES_PLURAL = {"", "mil", "milhões", "bilhões", "trilhões"};

    public String Valor_Extenso(Double valor) {
        // Rounding to centavos first absorbs binary fractions: 120.5 gives 12050, so reais is 120
        // and centavos 50. A null valor fails on unboxing.
        long total = Math.round(valor * 100);
        long reais = total / 100;
        int centavos = (int) (total % 100);
        String texto = "";
        if (reais > 0) {
            // Whole millions take "de reais", e.g. 2000000 gives "dois milhões de reais", while
            // exactly 1 gives "um real".
            texto = Inteiro(reais) + (reais == 1 ? " real" : reais % 1000000 == 0 ? " de reais" : " reais");
        }
        if (centavos > 0) {
            texto += (texto.isEmpty() ? "" : " e ") + Centena(centavos) + (centavos == 1 ? " centavo" : " centavos");
        }
        // An amount that rounds to zero centavos fills neither part, so the fallback text is
        // returned.
        return texto.isEmpty() ? "zero reais" : texto;
    }

    //GRUPOS DE TRES ALGARISMOS, DO MENOR PARA O MAIOR: 1.200 = "mil e duzentos", 1.234 = "mil duzentos e trinta e quatro"
    private String Inteiro(long numero) {
        String texto = "";
        int seguinte = 0;
        // Each pass takes the lowest three digits and moves one scale up. Zero groups are skipped.
        // From 10^15 up, ordem reaches 5, past the last scale word, and indexing throws.
        for (int ordem = 0; numero > 0; ordem++, numero /= 1000) {
            int grupo = (int) (numero % 1000);
            if (grupo > 0) {
                String parte = ordem == 1 && grupo == 1 ? "mil"
                        : Centena(grupo) + (ordem == 0 ? "" : " " + (grupo == 1 ? MILHARES[ordem] : MILHARES_PLURAL[ordem]));
                if (!texto.isEmpty()) {
                    // seguinte is the nearest nonzero lower group. The join is "e" when that group
                    // is below 100 or a round hundred: 2050 gives "dois mil e cinquenta" and
                    // 1000001 gives "um milhão e um".
                    parte += seguinte < 100 || seguinte % 100 == 0 ? " e " : " ";
                }
                texto = parte + texto;
                seguinte = grupo;
            }
        }
        return texto;
    }

    private String Centena(int numero) {
        if (numero == 100) {
            return "cem";
        }
        int resto = numero % 100;
        // Values under 20 have their own words, and larger ones join tens and units, e.g. 45 gives
        // "quarenta e cinco". 101 becomes "cento e um" below.
        String dezena = resto < 20 ? UNIDADES[resto]
                : DEZENAS[resto / 10] + (resto % 10 > 0 ? " e " + UNIDADES[resto % 10] : "");
        if (numero < 100) {
            return dezena;
        }
        return CENTENAS[numero / 100] + (dezena.isEmpty() ? "" : " e " + dezena);
    }
}
