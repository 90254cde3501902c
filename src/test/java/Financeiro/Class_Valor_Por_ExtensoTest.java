/*
 * Checks Valor_Extenso on spelled-out Portuguese amounts: singular real and centavo, round
 * hundreds and thousands without cents, "de reais" after an exact million, plural milhões,
 * thousands mixed with cents, and cents alone when there are no reais.
 */
package Financeiro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Class_Valor_Por_ExtensoTest {

    @Test
    void escreveOValorEmReaisPorExtenso() {
        Class_Valor_Por_Extenso extenso = new Class_Valor_Por_Extenso();
        assertEquals("cento e vinte reais e cinquenta centavos", extenso.Valor_Extenso(120.50));
        assertEquals("um real e um centavo", extenso.Valor_Extenso(1.01));
        assertEquals("cem reais", extenso.Valor_Extenso(100.0));
        assertEquals("mil e duzentos reais", extenso.Valor_Extenso(1200.0));
        assertEquals("dois mil trezentos e quarenta e cinco reais e dezessete centavos", extenso.Valor_Extenso(2345.17));
        assertEquals("um milhão de reais", extenso.Valor_Extenso(1000000.0));
        assertEquals("dois milhões e quinhentos mil reais", extenso.Valor_Extenso(2500000.0));
        assertEquals("noventa e nove centavos", extenso.Valor_Extenso(0.99));
    }
}
