/*
 * Computes one check digit for a 17-digit number. Digits read from the right are weighted 2
 * through 9, and the cycle restarts at 2 for the ninth and seventeenth digits. The products are
 * summed, and the digit is 11 minus the sum mod 11. DV_Nosso_Numero returns it as a string.
 */
package NorvaZo;

public class Class_Nosso_Numero_Caixa {
    public String DV_Nosso_Numero(String numero) {
        
        return  String.valueOf(Calcula_DV(numero));
    }
    
     private Integer Calcula_DV(String numero) {
        Integer dv = 0;
        Integer a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p,q;
        Integer soma;
        Integer sobra;
                
        // Any other length skips the calculation and returns the initial 0.
        if (numero.length() == 17) {
            a = (Integer.parseInt(numero.substring(16, 17))*2);
            b = (Integer.parseInt(numero.substring(15, 16))*3);
            c = (Integer.parseInt(numero.substring(14, 15))*4);
            d = (Integer.parseInt(numero.substring(13, 14))*5);
            e = (Integer.parseInt(numero.substring(12, 13))*6);
            f = (Integer.parseInt(numero.substring(11, 12))*7);
            g = (Integer.parseInt(numero.substring(10, 11))*8);
            h = (Integer.parseInt(numero.substring(9, 10))*9);

            i = (Integer.parseInt(numero.substring(8, 9))*2);
            j = (Integer.parseInt(numero.substring(7, 8))*3);
            k = (Integer.parseInt(numero.substring(6, 7))*4);
            l = (Integer.parseInt(numero.substring(5, 6))*5);
            m = (Integer.parseInt(numero.substring(4, 5))*6);
            n = (Integer.parseInt(numero.substring(3, 4))*7);
            o = (Integer.parseInt(numero.substring(2, 3))*8);
            p = (Integer.parseInt(numero.substring(1, 2))*9);
            q = (Integer.parseInt(numero.substring(0, 1))*2);

            soma =a+b+c+d+e+f+g+h+i+j+k+l+m+n+o+p+q;
            sobra = soma % 11;
            
            dv = 11 - sobra;

            // Remainders 1 and 0 give 10 and 11, and both are mapped to 0; e.g. sum 45 → 45 % 11 =
            // 1 → 10 → 0.
            if (dv > 9) {
                dv = 0;
            }

        }

        return dv;

    }
    
}
