/*
 * Computes a modulus-11 check digit from the first ten digits of a number, weighted
 * 5,4,3,2,7,6,5,4,3,2 from left to right; Nosso_Numero just returns it.
 */
package NorvaZo;

public class Class_Nosso_Numero_HSBC_Com_Registro {
    

    public Integer Nosso_Numero (String numero){
        Integer dv = Digito_Verificador(numero);
        return dv;
    }
    
    private Integer Digito_Verificador(String numero){
        Integer um = Integer.parseInt(numero.substring(0,1)) * 5;
        Integer dois = Integer.parseInt(numero.substring(1,2)) * 4;
        Integer tres = Integer.parseInt(numero.substring(2,3)) * 3;
        Integer quatro = Integer.parseInt(numero.substring(3,4)) * 2;
        Integer cinco = Integer.parseInt(numero.substring(4,5)) * 7;
        Integer seis = Integer.parseInt(numero.substring(5,6)) * 6;
        Integer sete = Integer.parseInt(numero.substring(6,7)) * 5;
        Integer oito = Integer.parseInt(numero.substring(7,8)) * 4;
        Integer nove = Integer.parseInt(numero.substring(8,9)) * 3;
        Integer dez = Integer.parseInt(numero.substring(9,10)) * 2;
                
        Integer soma = um+dois+tres+quatro+cinco+seis+sete+oito+nove+dez;
        Integer divisao = soma%11;
        Integer modulo11;
        
        // Remainders 0 and 1 give 0, and any other remainder gives 11 minus the remainder; e.g.
        // sum 101 → 101 % 11 = 2 → 9. Characters past the tenth are ignored.
        if (divisao == 0 || divisao == 1) {
            modulo11 = 0;
        } else {
            modulo11 = 11 - divisao;
        }

        return modulo11;

    }
}
