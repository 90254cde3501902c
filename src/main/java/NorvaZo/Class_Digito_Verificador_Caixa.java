/*
 * Computes a modulo-11 check digit for a beneficiary code.
 */
package NorvaZo;

import javax.swing.JOptionPane;

public class Class_Digito_Verificador_Caixa {
    public String Digito_Verificador(String codigo_beneficiario){
        String dv = Total_Multiplicacao(codigo_beneficiario);
        return dv;
    }
    
    /**
     * Weights run 2, 3, 4 and upward from the rightmost digit without wrapping, so "123" gives
     * 3·2+2·3+1·4=16, then 16 % 11=5 and digit 6. Results above 9 become 0, and a non-digit shows
     * an error and returns an empty string.
     */
    private String Total_Multiplicacao(String codigo_beneficiario){
        String dv = "";
        try{
            int length = codigo_beneficiario.length();
            Integer soma = 0;
            Integer numero,multiplicacao, sobra;
            Integer max_number = 2;
            for(int i = length; i > 0; i--){
                numero = Integer.parseInt((codigo_beneficiario.substring(i-1,i)));
                multiplicacao = (max_number * numero);
                soma = (soma + multiplicacao);
                max_number++;
                
            }
            if(soma > 11){
                 sobra = (soma % 11);
                 dv = String.valueOf(11 - sobra);
            }else{
                dv = String.valueOf(11 - soma);
            }
            if(Integer.parseInt(dv) > 9){
                    dv = "0";
            }
        }catch(Exception e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
        
        return dv;
        
    }
    
}
