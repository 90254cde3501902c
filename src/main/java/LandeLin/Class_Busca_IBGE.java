package LandeLin;

import javax.swing.JOptionPane;

/**
 * IBGE, CIDADE and UF are static, so all instances share one set of results and each ConsultaIBGE
 * call overwrites them for every holder.
 */
public class Class_Busca_IBGE {

    public static String IBGE;
    public static String CIDADE;
    public static String UF;

    /**
     * All three results are cleared first, so an input without exactly eight digits, or a failed
     * lookup, leaves them empty. CEP must not be null.
     */
    public void ConsultaIBGE(String CEP) {
        try {
            IBGE = "";
            CIDADE = "";
            UF = "";

            //Verifica se o CEP tem 8 dígitos, ignorando o que não for número
            if (CEP.replaceAll("[^0-9]", "").length() == 8) {
                
                System.out.println("CEP "+CEP);

                // Only the digits are passed on; for example "01310-100" is sent as "01310100".
                ViaCEP viaCEP = new ViaCEP(CEP.replaceAll("[^0-9]", ""));
                CIDADE = viaCEP.getLocalidade();
                UF = viaCEP.getUf();
                IBGE = viaCEP.getIbge();

            }//fim if ver se o cep tem 8 dígitos
            
        } //fim try
        catch (ViaCEPException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }//fim catch
    }//Fim Método ConsultaIBGE
    
    public String retornaIBGE() {
        
        return IBGE;
    
    }//fim retornaIBGE

    public String retornaCIDADE() {
        
        return CIDADE;
    
    }//fim retorna cidade
    
    public String retornaUF() {
        
        return UF;
    
    }//fim retorna uf
    

}//Fim Busca IBGE
