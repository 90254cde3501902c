package Pre_Venda;

//TELA DE PRE-VENDAS: SINALIZA QUE A TABELA DE PRE-VENDAS DEVE SER ATUALIZADA
public class Menu_Pre_Venda {

    /**
     * STATIC AND MUTABLE. IT STARTS AT 0 AND IS SHARED BY EVERY CALLER.
     */
    public static Integer UpdateTabela = 0;
}
