package Cheques;

import javax.swing.JFrame;

//ESTADO DA TELA DE CHEQUES, LIDO E ALTERADO PELAS JANELAS DO PACOTE
public class Menu_Cheques {

    //1 QUANDO UM CHEQUE FOI ALTERADO E A TABELA DE CHEQUES PRECISA SER RECARREGADA
    public static int UpdateTabela = 0;

    //JANELA DE CHEQUE ABERTA A PARTIR DA TELA DE CHEQUES
    public static JFrame novo_cheq;
}
