/*
 * Builds a three-character suffix for a 13-digit number from two modulus-11 check digits. The
 * first digit is a weighted sum over the number alone. For the second, the number gets the first
 * digit and a literal 4 appended. That string is then added column by column, with carry, to the
 * cedente and vencimento strings aligned at their right ends, and the column results are weighted
 * again. Both digits use the remainder itself as the digit, with 0 and 10 mapped to 0.
 */
package NorvaZo;

 //CALCULO DO NOSSO NUMÉRO
public class Class_Nosso_Numero_HSBC_Sem_Registro {
    /**
     * Each digit lies in 0–9, so the result is always three characters; e.g. first digit 7 and
     * second 3 give "743". Passing numero+primeiro_digito+"4" means that, for a 13-digit numero,
     * index 13 holds the first digit and index 14 holds the 4.
     */
    public String Nosso_Numero(String numero, String cedente, String vencimento){
        Integer primeiro_digito = Primeiro_Digito_Verificador(numero);
        Integer segundo_digito = Segundo_Digito_Verificador(numero+primeiro_digito+"4",cedente,vencimento);
        return primeiro_digito+"4"+segundo_digito;
    }
    
    /**
     * Weights run 5 to 9 and then 2 to 9 over the first 13 characters, left to right. Later
     * characters are ignored, and a shorter string throws StringIndexOutOfBoundsException.
     */
    private Integer Primeiro_Digito_Verificador(String numero){
        Integer um = Integer.parseInt(numero.substring(0,1)) * 5;
        Integer dois = Integer.parseInt(numero.substring(1,2)) * 6;
        Integer tres = Integer.parseInt(numero.substring(2,3)) * 7;
        Integer quatro = Integer.parseInt(numero.substring(3,4)) * 8;
        Integer cinco = Integer.parseInt(numero.substring(4,5)) * 9;
        Integer seis = Integer.parseInt(numero.substring(5,6)) * 2;
        Integer sete = Integer.parseInt(numero.substring(6,7)) * 3;
        Integer oito = Integer.parseInt(numero.substring(7,8)) * 4;
        Integer nove = Integer.parseInt(numero.substring(8,9)) * 5;
        Integer dez = Integer.parseInt(numero.substring(9,10)) * 6;
        Integer onze = Integer.parseInt(numero.substring(10,11)) * 7;
        Integer doze = Integer.parseInt(numero.substring(11,12)) * 8;
        Integer treze = Integer.parseInt(numero.substring(12,13)) * 9;        
        
        Integer soma = um+dois+tres+quatro+cinco+seis+sete+oito+nove+dez+onze+doze+treze;
        Integer divisao = soma%11;
        Integer modulo11;
        
        if (divisao == 0 || divisao == 10) {
            modulo11 = 0;
        } else {
            modulo11 = divisao;
        }
        
        return modulo11;

    }
    
    /**
     * Adds three digit strings like long addition from the right. Vencimento's six digits sit
     * under numero indices 9–14 and cedente's seven digits under indices 8–14. So numero needs 15
     * characters, cedente at least 7 and vencimento at least 6.
     */
    private Integer Segundo_Digito_Verificador(String numero, String cedente, String vencimento){
        Integer sobra = 0;
        
        // Rightmost column; sobra is still 0 here, so there is no incoming carry.
        Integer quinze = Integer.parseInt(vencimento.substring(5, 6)) + Integer.parseInt(cedente.substring(6, 7)) + Integer.parseInt(numero.substring(14, 15));
        // A column sum is at most 29, so its first character is the carry and its second is the
        // units digit that is kept; e.g. 9+8+4 = 21 keeps 1 and carries 2.
        if (quinze > 9){
            sobra = Integer.parseInt(String.valueOf(quinze).substring(0,1));
            quinze = Integer.parseInt(String.valueOf(quinze).substring(1,2));
        }
                
        Integer quatorze = Integer.parseInt(vencimento.substring(4, 5)) + Integer.parseInt(cedente.substring(5, 6)) + Integer.parseInt(numero.substring(13, 14)) + sobra;
        if (quatorze > 9){
            sobra = Integer.parseInt(String.valueOf(quatorze).substring(0,1));
            quatorze = Integer.parseInt(String.valueOf(quatorze).substring(1,2));
        }else{
            // Clearing sobra stops a carry from the previous column from being added again to the
            // next column.
            sobra=0;
        }
            
        Integer treze = Integer.parseInt(vencimento.substring(3, 4)) + Integer.parseInt(cedente.substring(4, 5)) + Integer.parseInt(numero.substring(12, 13)) + sobra;
        if (treze > 9){
            sobra = Integer.parseInt(String.valueOf(treze).substring(0,1));
            treze = Integer.parseInt(String.valueOf(treze).substring(1,2));
        }else{
            sobra=0;
        }
            
        Integer doze = Integer.parseInt(vencimento.substring(2, 3)) + Integer.parseInt(cedente.substring(3, 4)) + Integer.parseInt(numero.substring(11, 12)) + sobra;
        if (doze > 9){
            sobra = Integer.parseInt(String.valueOf(doze).substring(0,1));
            doze = Integer.parseInt(String.valueOf(doze).substring(1,2));
        }else{
            sobra=0;
        } 
        
        Integer onze = Integer.parseInt(vencimento.substring(1, 2)) + Integer.parseInt(cedente.substring(2, 3)) + Integer.parseInt(numero.substring(10, 11)) + sobra;
        if (onze > 9){
            sobra = Integer.parseInt(String.valueOf(onze).substring(0,1));
            onze = Integer.parseInt(String.valueOf(onze).substring(1,2));
        }else{
            sobra=0;
        }                
        
        Integer dez = Integer.parseInt(vencimento.substring(0, 1)) + Integer.parseInt(cedente.substring(1, 2)) + Integer.parseInt(numero.substring(9, 10)) + sobra;
        if (dez > 9){
            sobra = Integer.parseInt(String.valueOf(dez).substring(0,1));
            dez = Integer.parseInt(String.valueOf(dez).substring(1,2));
        }else{
            sobra=0;
        }
                
        // Past vencimento's first digit only cedente and numero remain; from oito on, only numero
        // plus the carry.
        Integer nove = Integer.parseInt(cedente.substring(0, 1)) + Integer.parseInt(numero.substring(8, 9)) + sobra;
        if (nove > 9){
            sobra = Integer.parseInt(String.valueOf(nove).substring(0,1));
            nove = Integer.parseInt(String.valueOf(nove).substring(1,2));
        }else{
            sobra=0;
        }
        
        Integer oito = Integer.parseInt(numero.substring(7, 8)) + sobra;
        if (oito > 9){
            sobra = Integer.parseInt(String.valueOf(oito).substring(0,1));
            oito = Integer.parseInt(String.valueOf(oito).substring(1,2));
        }else{
            sobra=0;
        } 
        
        Integer sete = Integer.parseInt(numero.substring(6, 7)) + sobra;
        if (sete > 9){
            sobra = Integer.parseInt(String.valueOf(sete).substring(0,1));
            sete = Integer.parseInt(String.valueOf(sete).substring(1,2));
        }else{
            sobra=0;
        } 
        
        Integer seis = Integer.parseInt(numero.substring(5, 6)) + sobra;
        if (seis > 9){
            sobra = Integer.parseInt(String.valueOf(seis).substring(0,1));
            seis = Integer.parseInt(String.valueOf(seis).substring(1,2));
        }else{
            sobra=0;
        }
        
        Integer cinco = Integer.parseInt(numero.substring(4, 5)) + sobra;
        if (cinco > 9){
            sobra = Integer.parseInt(String.valueOf(cinco).substring(0,1));
            cinco = Integer.parseInt(String.valueOf(cinco).substring(1,2));
        }else{
            sobra=0;
        } 
        
        Integer quatro = Integer.parseInt(numero.substring(3, 4)) + sobra;
        if (quatro > 9){
            sobra = Integer.parseInt(String.valueOf(quatro).substring(0,1));
            quatro = Integer.parseInt(String.valueOf(quatro).substring(1,2));
        }else{
            sobra=0;
        } 
        
        Integer tres = Integer.parseInt(numero.substring(2, 3)) + sobra;
        if (tres > 9){
            sobra = Integer.parseInt(String.valueOf(tres).substring(0,1));
            tres = Integer.parseInt(String.valueOf(tres).substring(1,2));
        }else{
            sobra=0;
        } 
        
        Integer dois = Integer.parseInt(numero.substring(1, 2)) + sobra;
        if (dois > 9){
            sobra = Integer.parseInt(String.valueOf(dois).substring(0,1));
            dois = Integer.parseInt(String.valueOf(dois).substring(1,2));
        }else{
            sobra=0;
        }
        
        // The leftmost column takes the final carry without splitting it, so um can reach 10.
        Integer um = Integer.parseInt(numero.substring(0, 1)) + sobra ;

        // Weights from the right are 9 down to 2 for the eight rightmost columns, then 9 down to 3
        // for the remaining seven.
        Integer soma = ((um*3)+(dois*4)+(tres*5)+(quatro*6)+(cinco*7)+(seis*8)+(sete*9)+(oito*2)+(nove*3)+(dez*4)+(onze*5)+(doze*6)+(treze*7)+(quatorze*8)+(quinze*9));
        Integer divisao = soma%11;
        Integer modulo11;
        
        // Same rule as the first digit; e.g. sum 120 → 120 % 11 = 10 → 0, and sum 100 → 1 → 1.
        if(divisao == 0 || divisao == 10){
            modulo11 = 0;
        }else{
            modulo11 = divisao;
        }
        
        return modulo11;

    }
    
}
