package nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Class_Gera_Chave_AcessoTest {

    //CHAVES PUBLICADAS COMO EXEMPLO: O ULTIMO DIGITO E O DV DOS 43 PRIMEIROS
    @Test
    void digitoVerificadorDeChavesConhecidas() {
        String chave = "43171207364617000135550000000120141000120146";
        // The check digit is computed over the first 43 digits and must equal the 44th.
        assertEquals(6, Class_Gera_Chave_Acesso.Digito_Verificador(chave.substring(0, 43)));
        //RESTO 0 OU 1 DA DIGITO 0
        String nfce = "13181017921427000125650010000000309887251170";
        assertEquals(0, Class_Gera_Chave_Acesso.Digito_Verificador(nfce.substring(0, 43)));
    }
}
