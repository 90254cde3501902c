package Financeiro;

//ESTADO DA TELA DO FINANCEIRO, LIMPO APOS CADA BAIXA DE DIVIDAS
public class Menu_Financeiro {

    /**
     * STATIC, SO SHARED BY EVERY SCREEN THAT READS IT. 0 AND "" ARE THE CLEARED STATE.
     */
    public static int BuscaReceber = 0;
    public static int BuscaPagar = 0;
    public static int botaoPagar = 0;
    public static int botaoPagar2 = 0;
    public static int extrasReb = 0;
    public static int extrasPag = 0;
    public static String idCli = "";
    public static String idCliPag = "";
}
