/*
 * Builds a March 2019 period with three authorized notes (an NF-e sale inside RS, an NFC-e, and a
 * purchase from SC) in the tests' Firebird database. It then checks the EFD ICMS/IPI text file
 * that Class_EFD_ICMS_IPI.Sped writes, and the prior ICMS ST credit balance. Every test first
 * calls Periodo_Com_Tres_Notas, which needs the fully updated database from
 * Banco_Teste.Atualizado. The two ICMS ST tests call Banco_Teste.Novo before and after, so later
 * tests rebuild without their changed rows. The file is read back as ISO-8859-1 and its lines are
 * picked by register code through Registros.
 */
package sped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Banco_Teste;
import Testes.Dialogos;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class Class_EFD_ICMS_IPITest {

    /**
     * Each INSERT prefix gets one parenthesized tuple appended, whose values must follow the
     * column order listed here.
     */
    private static final String DADOS = "INSERT INTO NFE_SAVE_DADOS (DADOS_CHAVE_ACESSO,DADOS_NUMERO,DADOS_MODELO,DADOS_SERIE,DADOS_DATA_EMISSAO,"
            + "DADOS_DATA_SAIDA,DADOS_TIPO_OPERACAO,DADOS_FORMA_PAGAMENTO,DADOS_BC_ICMS,DADOS_VALOR_ICMS,DADOS_BC_ICMS_ST,DADOS_VALOR_ICMS_ST,"
            + "DADOS_VALOR_COFINS,DADOS_VALOR_PRODUTOS,DADOS_VALOR_FRETE,DADOS_VALOR_SEGURO,DADOS_VALOR_OUTRAS_DESPESAS,DADOS_VALOR_PIS,"
            + "DADOS_VALOR_DESCONTO,DADOS_VALOR_NOTA,DADOS_VALOR_IPI,DADOS_ENVIADA_CONTADOR) VALUES ";
    private static final String DEST = "INSERT INTO NFE_SAVE_DEST (DEST_NUMERO_NFE,DEST_CPF,DEST_RAZAO,DEST_CODIGO_PAIS,DEST_IE,DEST_IBGE,"
            + "DEST_LOGRADOURO,DEST_NUMERO,DEST_COMPLEMENTO,DEST_BAIRRO,DEST_UF) VALUES ";
    private static final String PROD = "INSERT INTO NFE_SAVE_PROD (PROD_NUMERO_NFE,PROD_NUMERO,PROD_CODIGO,PROD_PRODUTO,PROD_CFOP,PROD_UN,PROD_QNT,"
            + "PROD_VALOR_UNI,PROD_SUB_TOTAL,PROD_CST_ICMS,PROD_BC_ICMS,PROD_ALIQUOTA_ICMS,PROD_VALOR_ICMS,PROD_BC_ICMS_ST,PROD_ALIQUOTA_ICMS_ST,"
            + "PROD_VALOR_ICMS_ST,PROD_VALOR_UNI_IPI,PROD_CST_PIS,PROD_BC_PIS,PROD_ALIQUOTA_PIS,PROD_TOTAL_PIS,PROD_CST_COFINS,PROD_BC_COFINS,"
            + "PROD_ALIQUOTA_COFINS,PROD_TOTAL_COFINS,PROD_NCM,PROD_REDUCAO_ICMS,PROD_VALOR_FRETE,PROD_DESCONTO) VALUES ";

    //UMA NF-e DE VENDA (RS), UMA NFC-e E UMA COMPRA (SC) EM MARCO DE 2019
    static void Periodo_Com_Tres_Notas() throws Exception {
        // Atualizado calls Dialogos.Iniciar itself only when it rebuilds, so this call covers the
        // case where the database is reused.
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            // Deleting first leaves exactly one company row, whose name, CNPJ, IE and city code
            // the 0000 register is expected to carry.
            st.execute("DELETE FROM SYLENIX");
            st.execute("INSERT INTO SYLENIX VALUES ('AUTO PECAS EXEMPLO LTDA','AUTO PECAS EXEMPLO','RUA DAS FLORES','PORTO ALEGRE','100','RS',"
                    + "'12.345.678/0001-95','(51) 3333-4444','096/1234567','CENTRO','90010-000','4314902','SALA 1','3')");
            // SPED_COD_VER '017', SPED_IND_PERFIL 'A' and SPED_IND_ATIV 1 come back as fields of
            // the expected 0000 line.
            st.execute("UPDATE CONFIGURA_SPED SET SPED_COD_VER='017', SPED_COD_FIN=0, SPED_SUFRAMA='', SPED_IND_PERFIL='A', SPED_IND_ATIV=1,"
                    + " SPED_CONT_NOME='MARIA CONTADORA', SPED_CONT_CPF='123.456.789-09', SPED_CONT_CRC='RS-012345', SPED_CONT_CNPJ='',"
                    + " SPED_CONT_CEP='90020000', SPED_CONT_END='AV BRASIL', SPED_CONT_NUM='200', SPED_CONT_COMPL='', SPED_CONT_BAIRRO='CENTRO',"
                    + " SPED_CONT_FONE='(51) 3222-1111', SPED_CONT_FAX='', SPED_CONT_EMAIL='contadora@example.com', SPED_CONT_COD_MUN='4314902'");
            // Dates use the dd.MM.yyyy form. The operation type's leading digit, 1 for SAIDA and 0
            // for ENTRADA, is the IND_OPER expected in C100.
            st.execute(DADOS + "('43190312345678000195550010000011011123456789','1101','55','1','10.03.2019','10.03.2019','1 - SAIDA',"
                    + "'0 - A VISTA',200,36,0,0,6,200,0,0,0,1.3,0,200,0,'N')");
            st.execute(DADOS + "('43190312345678000195650010000012011123456789','1201','65','1','12.03.2019','12.03.2019','1 - SAIDA',"
                    + "'0 - A VISTA',50,9,0,0,0,50,0,0,0,0,0,50,0,'N')");
            st.execute(DADOS + "('42190311222333000181550010000013011123456789','1301','55','1','05.03.2019','06.03.2019','0 - ENTRADA',"
                    + "'1 - A PRAZO',300,36,0,0,0,300,0,0,0,0,0,300,0,'N')");
            st.execute(DEST + "('1101','98.765.432/0001-10','OFICINA BOA VIAGEM LTDA','1058','0987654321','4314902','RUA A','10','','CENTRO','RS')");
            st.execute(DEST + "('1201','','CONSUMIDOR','1058','','4314902','','','','','RS')");
            st.execute(DEST + "('1301','11.222.333/0001-81','DISTRIBUIDORA SUL LTDA','1058','251234567','4205407','RUA B','20','','ESTREITO','SC')");
            st.execute("INSERT INTO NFE_SAVE_TRANS (TRANS_NUMERO_NFE,TRANS_MODALIDADE) VALUES ('1101',9)");
            st.execute("INSERT INTO NFE_SAVE_TRANS (TRANS_NUMERO_NFE,TRANS_MODALIDADE) VALUES ('1201',9)");
            st.execute("INSERT INTO NFE_SAVE_TRANS (TRANS_NUMERO_NFE,TRANS_MODALIDADE) VALUES ('1301',0)");
            st.execute(PROD + "('1101','1','P001','FAROL DIANTEIRO','5102','UN','2','100.00','200.00','000','200.00','18.00','36.00','0','0','0','0',"
                    + "'01','200.00','0.65','1.30','01','200.00','3.00','6.00','85122011','0','0','0')");
            st.execute(PROD + "('1201','1','P002','LAMPADA H4','5102','UN','5','10.00','50.00','000','50.00','18.00','9.00','0','0','0','0',"
                    + "'49','0','0','0','49','0','0','0','85392110','0','0','0')");
            st.execute(PROD + "('1301','1','P001','FAROL DIANTEIRO','2102','UN','3','100.00','300.00','000','300.00','12.00','36.00','0','0','0','0',"
                    + "'50','300.00','1.65','4.95','50','300.00','7.60','22.80','85122011','0','0','0')");
            for (String n : new String[]{"1101", "1201", "1301"}) {
                // Each note number gets a protocol row with status 'Autorizada' and an empty
                // CHAVE, matched by NUMERO.
                st.execute("INSERT INTO NFE_PROTOCOLO (CHAVE,PROTOCOLO,NUMERO,STATUS) VALUES ('','1','" + n + "','Autorizada')");
            }
        }
    }

    @Test
    void arquivoDoPeriodoComVendaNfceECompra() throws Exception {
        Periodo_Com_Tres_Notas();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        // Resetting right before Sped means the empty Dialogos.Todas check at 147 concerns only
        // this call, not the setup.
        Dialogos.Iniciar();
        assertTrue(Class_EFD_ICMS_IPI.Sped(df.parse("01/03/2019"), df.parse("31/03/2019"), 12.00, false, null, true, false));
        assertEquals("", Dialogos.Todas());

        List<String> linhas = Files.readAllLines(Path.of("EFD-ICMS-IPI.txt"), StandardCharsets.ISO_8859_1);
        // The punctuated CNPJ '12.345.678/0001-95' and IE '096/1234567' appear as digits only, and
        // the period dates as ddMMyyyy.
        assertEquals("|0000|017|0|01032019|31032019|AUTO PECAS EXEMPLO LTDA|12345678000195||RS|0961234567|4314902|||A|1|", linhas.get(0));
        List<String> c100 = Registros(linhas, "C100");
        assertEquals(3, c100.size());
        // The participant code is J plus the CNPJ digits, so 98.765.432/0001-10 becomes
        // J98765432000110. Amounts use a decimal comma.
        assertTrue(c100.get(0).startsWith("|C100|1|0|J98765432000110|55|00|1|1101|43190312345678000195550010000011011123456789|10032019|10032019|200,00|0|"));
        // The NFC-e consumer has no CPF, so its participant field is empty.
        assertTrue(c100.get(1).startsWith("|C100|1|0||65|00|1|1201|43190312345678000195650010000012011123456789|12032019|12032019|50,00|"));
        assertTrue(c100.get(2).startsWith("|C100|0|0|J11222333000181|55|00|1|1301|"));
        // Each note has one item, so there is one C190 per note in note order, each with its own
        // CFOP and ICMS rate.
        assertEquals(List.of("|C190|000|5102|18,00|200,00|200,00|36,00|0,00|0,00|0,00|0,00||",
                "|C190|000|5102|18,00|50,00|50,00|9,00|0,00|0,00|0,00|0,00||",
                "|C190|000|2102|12,00|300,00|300,00|36,00|0,00|0,00|0,00|0,00||"), Registros(linhas, "C190"));
        // Index 1 is the NFC-e's only item, because C170 lines follow the same note order as C100.
        assertTrue(Registros(linhas, "C170").get(1).startsWith("|C170|1|P002|LAMPADA H4|5,00|UN|50,00|0,00|0|000|5102||50,00|18,00|9,00|"));
        //DEBITOS 36 + 9, CREDITOS 36: 9,00 A RECOLHER
        assertEquals(List.of("|E110|45,00|0,00|0,00|0,00|36,00|0,00|0,00|0,00|0,00|9,00|0,00|9,00|0,00|0,00|"), Registros(linhas, "E110"));
        // One E200 per state with notes in the period: RS from the sales, SC from the purchase.
        assertEquals(List.of("|E200|RS|01032019|31032019|", "|E200|SC|01032019|31032019|"), Registros(linhas, "E200"));
        //O ICMS DE MARCO VENCE EM 12 DE ABRIL
        assertEquals(List.of("|E116|000|9,00|12042019||||||032019|"), Registros(linhas, "E116"));

        //CADA 9900 CONTA AS LINHAS DO SEU REGISTRO; 0990, C990, 9990 E 9999 CONTAM AS LINHAS DO BLOCO E DO ARQUIVO
        List<String> r9900 = Registros(linhas, "9900");
        // Splitting "|9900|C100|3|" gives "", "9900", "C100" and "3", so c[2] is the counted
        // register and c[3] its count.
        for (String l : r9900) {
            String[] c = l.split("\\|");
            assertEquals(Registros(linhas, c[2]).size(), Integer.parseInt(c[3]), l);
        }
        // The one-character code "0" matches every block-0 line, including 0000 and 0990.
        assertEquals(Registros(linhas, "0").size(), Quantidade(linhas, "0990"));
        assertEquals(linhas.stream().filter(l -> l.startsWith("|C")).count(), Quantidade(linhas, "C990"));
        assertEquals(linhas.stream().filter(l -> l.startsWith("|9")).count(), Quantidade(linhas, "9990"));
        // The 9999 line must be the last one and give the total line count of the file.
        assertEquals("|9999|" + linhas.size() + "|", linhas.get(linhas.size() - 1));
    }

    @Test
    void icmsStDevidoNoEstadoERecolhidoNaApuracao() throws Exception {
        // Novo resets the updated flag, so Periodo_Com_Tres_Notas rebuilds a fresh, fully updated
        // database.
        Banco_Teste.Novo();
        Periodo_Com_Tres_Notas();
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            // A 5.00 ST on the RS sale, with no deductions, makes both field 11 and field 13 of
            // E210 equal 5,00.
            st.execute("UPDATE NFE_SAVE_PROD SET PROD_VALOR_ICMS_ST='5.00' WHERE PROD_NUMERO_NFE='1101'");
        }
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        assertTrue(Class_EFD_ICMS_IPI.Sped(df.parse("01/03/2019"), df.parse("31/03/2019"), 12.00, false, null, true, false));
        List<String> linhas = Files.readAllLines(Path.of("EFD-ICMS-IPI.txt"), StandardCharsets.ISO_8859_1);
        //E210 DO RS: SALDO DEVEDOR (11) MENOS DEDUCOES (12) E O ICMS ST A RECOLHER (13)
        String[] e210 = Registros(linhas, "E210").get(0).split("\\|");
        // Called before the asserts, so the database holding the changed ST values is replaced
        // even when an assert fails.
        Banco_Teste.Novo();
        assertEquals("5,00", e210[11], String.join("|", e210));
        assertEquals("5,00", e210[13], String.join("|", e210));
    }

    @Test
    void saldoCredorAnteriorDoIcmsStSoDoEstadoPedido() throws Exception {
        Banco_Teste.Novo();
        Periodo_Com_Tres_Notas();
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement()) {
            st.execute("UPDATE NFE_SAVE_PROD SET PROD_VALOR_ICMS_ST='5.00' WHERE PROD_NUMERO_NFE='1101'");
            // 1301 is the SC purchase, so its 7.00 is the only ST value expected in the SC
            // balance.
            st.execute("UPDATE NFE_SAVE_PROD SET PROD_VALOR_ICMS_ST='7.00' WHERE PROD_NUMERO_NFE='1301'");
        }
        //CREDITO DA COMPRA DE SC; O DEBITO DA VENDA NO RS NAO ENTRA NO SALDO DE SC
        double saldo = Class_VL_SLD_CREDOR_ANT_ST.VL_SLD_CREDOR_ANT_ST(new SimpleDateFormat("dd/MM/yyyy").parse("01/04/2019"), "SC");
        // Placed before the assert so the altered database is always discarded.
        Banco_Teste.Novo();
        assertEquals(7.0, saldo, 0.001);
    }

    /**
     * Four-character codes must be followed by "|" for an exact register match. Shorter codes
     * match as a prefix, which selects a whole block.
     */
    private static List<String> Registros(List<String> linhas, String registro) {
        return linhas.stream().filter(l -> l.startsWith("|" + registro + (registro.length() == 4 ? "|" : ""))).collect(Collectors.toList());
    }

    /**
     * Reads field 2 of the first matching line, the count that closing registers such as 0990
     * carry.
     */
    private static int Quantidade(List<String> linhas, String registro) {
        return Integer.parseInt(Registros(linhas, registro).get(0).split("\\|")[2]);
    }
}
