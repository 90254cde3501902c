/*
 * Computes a modulus-11 check digit over the first 19 digits of a number, weighting them 4, 3, 2
 * and then 9 down to 2 twice, from left to right; Nosso_Numero_Sicredi returns it unchanged.
 */
package NorvaZo;

 //CALCULO DO NOSSO NUMÉRO
public class Class_Nosso_Numero_Sicredi {
    
    public Integer Nosso_Numero_Sicredi (String numero){
        Integer digito = Digito_Verificador(numero);
        return digito;
    }
    
     /**
      * A string shorter than 19 characters throws StringIndexOutOfBoundsException; characters
      * beyond the nineteenth do not affect the digit.
      */
     private Integer Digito_Verificador(String numero) {
        Integer modulo11;
        Integer um = Integer.parseInt(numero.substring(0, 1)) * 4;
        Integer dois = Integer.parseInt(numero.substring(1, 2)) * 3;
        Integer tres = Integer.parseInt(numero.substring(2, 3)) * 2;
        Integer quatro = Integer.parseInt(numero.substring(3, 4)) * 9;
        Integer cinco = Integer.parseInt(numero.substring(4, 5)) * 8;
        Integer seis = Integer.parseInt(numero.substring(5, 6)) * 7;
        Integer sete = Integer.parseInt(numero.substring(6, 7)) * 6;
        Integer oito = Integer.parseInt(numero.substring(7, 8)) * 5;
        Integer nove = Integer.parseInt(numero.substring(8, 9)) * 4;
        Integer dez = Integer.parseInt(numero.substring(9, 10)) * 3;
        Integer onze = Integer.parseInt(numero.substring(10, 11)) * 2;
        Integer doze = Integer.parseInt(numero.substring(11, 12)) * 9;
        Integer treze = Integer.parseInt(numero.substring(12, 13)) * 8;
        Integer quatorze = Integer.parseInt(numero.substring(13, 14)) * 7;
        Integer quinze = Integer.parseInt(numero.substring(14, 15)) * 6;
        Integer dezeseis = Integer.parseInt(numero.substring(15, 16)) * 5;
        Integer dezesete = Integer.parseInt(numero.substring(16, 17)) * 4;
        Integer dezoito = Integer.parseInt(numero.substring(17, 18)) * 3;
        Integer dezenove = Integer.parseInt(numero.substring(18, 19)) * 2;
        
        int soma = um + dois + tres + quatro + cinco + seis + sete + oito + nove + dez + onze + doze + treze + quatorze + quinze + dezeseis + dezesete + dezoito + dezenove;
        Integer divisao = soma % 11;

        modulo11 = 11 - divisao;
        // Remainder 1 gives 10 and remainder 0 gives 11, and both are mapped to 0, so the result
        // is 0–9; e.g. sum 121 → 121 % 11 = 0 → 11 → 0, sum 100 → 1 → 10 → 0, sum 103 → 4 → 7.
        if(modulo11 == 10 || modulo11 == 11){
            modulo11 = 0;
        }
    return modulo11;

    }
      
    
}
