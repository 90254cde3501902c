/*
 * valueOf zero-pads the number to 11 digits, puts the two-digit carteira in front of it, and
 * derives a check digit from that 13-digit base. toString joins the padded number and the digit
 * with a dash.
 */
package NorvaZo;

//NOSSO NUMERO DO BRADESCO: NNNNNNNNNNN-D, DIGITO MODULO 11 (PESOS 2 A 7) SOBRE CARTEIRA(2) + NOSSO NUMERO(11)
public class Class_Nosso_Numero_Bradesco {

    private String dv;

    private String numero;

    public static Class_Nosso_Numero_Bradesco valueOf(Integer nossoNumero, Integer carteira) {
        Class_Nosso_Numero_Bradesco nn = new Class_Nosso_Numero_Bradesco();
        nn.numero = String.format("%011d", nossoNumero);
        String base = String.format("%02d", carteira) + nn.numero;
        int soma = 0;
        int peso = 2;
        for (int i = base.length() - 1; i >= 0; i--) {
            soma += Character.getNumericValue(base.charAt(i)) * peso;
            peso = peso == 7 ? 2 : peso + 1;
        }
        // A remainder of 0 gives 0. A remainder of 1 gives P, since 11 - 1 = 10. Any other
        // remainder r gives 11 - r; for example, r = 4 gives 7.
        int resto = soma % 11;
        if (resto == 0) {
            nn.dv = "0";
        } else if (11 - resto == 10) {
            nn.dv = "P";
        } else {
            nn.dv = String.valueOf(11 - resto);
        }
        return nn;
    }

    public String getDv() {
        return dv;
    }

    @Override
    public String toString() {
        return numero + "-" + dv;
    }
}
