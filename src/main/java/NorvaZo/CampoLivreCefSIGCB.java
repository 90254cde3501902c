/*
 * Rearranges the account number and a 17-digit nosso número into a 24-character base, then appends
 * a modulo 11 check digit. The result is built once in the constructor and returned unchanged by
 * write().
 */
package NorvaZo;

import org.jrimum.bopepo.campolivre.CampoLivre;

//CAMPO LIVRE DA CAIXA (SIGCB), 25 DIGITOS: BENEFICIARIO(6) + DV(1) + NOSSO NUMERO EM PARTES + DV MODULO 11
public class CampoLivreCefSIGCB implements CampoLivre {

    private final String campo;

    public CampoLivreCefSIGCB(String conta, String dvConta, String nn17) {
        String base = String.format("%06d", Integer.parseInt(conta)) + dvConta
                + nn17.substring(2, 5) + nn17.charAt(0) + nn17.substring(5, 8) + nn17.charAt(1) + nn17.substring(8, 17);
        int soma = 0;
        int peso = 2;
        // Weights run 2, 3, … 9 from the rightmost digit, then restart at 2.
        for (int i = base.length() - 1; i >= 0; i--) {
            soma += Character.getNumericValue(base.charAt(i)) * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        // A remainder of 0 gives 11 and a remainder of 1 gives 10, and both are written as 0.
        int dv = 11 - soma % 11;
        campo = base + (dv > 9 ? 0 : dv);
    }

    @Override
    public String write() {
        return campo;
    }
}
