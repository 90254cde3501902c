/*
 * Builds a pipe-delimited EFD ICMS/IPI text file from issued and received electronic invoices,
 * reading them over one Firebird JDBC connection. Sped opens the connection, resets every static
 * counter and total, and then calls the record writers block by block (0, B, C, D, E, G, H, K, 1,
 * 9) in a fixed order. The C-block writers do two jobs: they write C100, C170 and C190 lines, and
 * they add up ICMS debits and credits, per-state ST totals and per-state DIFAL amounts in static
 * fields that the E-block writers later turn into balance records. Every writer bumps per-record
 * and per-block line counters as it writes. The closing records (0990, C990, E990, the 9900 list,
 * 9990 and 9999) print those counters, so each closing call must come after every writer whose
 * lines it counts.
 */
package sped;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;

/**
 * All state lives in static fields that the private writers share. Sped resets them at the start
 * of each run, so a second call in the same JVM does not inherit counts or totals from the first.
 * The writers can only be reached through Sped, which fixes the order they run in.
 */
public class Class_EFD_ICMS_IPI {

    /**
     * Set by Sped before any writer runs and queried by every writer. It is null before the first
     * Sped call, so a writer called on its own would have no connection to use.
     */
    private static Connection conn = null;
    /**
     * UF, VL_TOT_DEBITOS_ST and VL_TOT_CREDITOS_ST are parallel lists. Whenever a state is
     * appended to UF, exactly one entry is appended to each total list, so index i in all three
     * refers to the same state. The C190 writers fill them and the E200 loop reads them by index.
     */
    private static final List<String> UF = new ArrayList<>();
    private static final List<Double> VL_TOT_DEBITOS_ST = new ArrayList<>();
    private static final List<Double> VL_TOT_CREDITOS_ST = new ArrayList<>();
    /**
     * Per-record-type counters read only by the 9900 summary. They start at zero because no line
     * of that type exists until a writer emits one.
     */
    private static Integer COUNT_0150 = 0;
    private static Integer COUNT_0190 = 0;
    private static Integer COUNT_0200 = 0;
    private static Integer COUNT_0500 = 0;
    /**
     * Block-closing counters start at 1 so that the value already includes the closing line
     * itself. For example, four header lines, two 0150, three 0190 and five 0200 make
     * Registro_0990 print 1+4+2+3+5 = 15.
     */
    private static Integer COUNT_0990 = 1;
    private static Integer COUNT_C100 = 0;
    private static Integer COUNT_C170 = 0;
    private static Integer COUNT_C190 = 0;
    /**
     * Counts block C lines: the initial 1 is the C990 line, C001 adds one, and each C100, C170 and
     * C190 adds one more.
     */
    private static Integer COUNT_C990 = 1;
    private static Integer COUNT_E116 = 0;
    private static Integer COUNT_E200 = 0;
    private static Integer COUNT_E250 = 0;
    private static Integer COUNT_E300 = 0;
    private static Integer COUNT_E310 = 0;
    private static Integer COUNT_E311 = 0;
    /**
     * Counts block E lines the same way: the initial 1 is E990, and E001, E100, E110, E116, E200,
     * E210, E250, E300, E310 and E311 each add one.
     */
    private static Integer COUNT_E990 = 1;
    private static Integer COUNT_H005 = 0;
    private static Integer COUNT_H010 = 0;
    private static Integer COUNT_H020 = 0;
    private static Integer COUNT_K200 = 0;
    /**
     * Counts the lines of block 9. Its initial 1 stands for the final 9999 line.
     * Registro_9001_9900_9990 adds one for 9001, one for each 9900 line and one for 9990 before
     * printing the total as QTD_LIN_9.
     */
    private static Integer COUNT_9900 = 1;
    /**
     * Total number of lines in the file. Every writer adds one per line it writes. The initial 1
     * accounts for the 9999 line, which is written last without an increment.
     */
    private static Integer COUNT_9999 = 1;
    /**
     * Own-operation ICMS totals, summed item by item by the C190 writers. The E block subtracts
     * credits from debits to get the E110 balance.
     */
    private static Double VL_TOT_DEBITOS = 0.00;
    private static Double VL_TOT_CREDITOS = 0.00;
    /**
     * UF_DIFAL and TOTAL_CRED_DIFAL are parallel lists filled by Registro_C195_C197 from purchase
     * items taxed at 4.00. Each state appears once, and each entry later produces one E300, one
     * E310 and two E311 lines.
     */
    private static final List<String> UF_DIFAL = new ArrayList<>();
    private static final List<Double> TOTAL_CRED_DIFAL = new ArrayList<>();

    /**
     * Runs one generation with fixed arguments. Any parse or runtime failure that escapes Sped is
     * printed and shown in a dialog.
     */
    public static void main(String[] args) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            // Arguments in order: period start and end, DIFAL comparison rate 12.00, inventory
            // off, an inventory date, C170 items on, block K off. The dates are parsed as
            // day.month.year separated by dots.
            Class_EFD_ICMS_IPI.Sped(df.parse("01.05.2021"), df.parse("31.05.2021"), 12.00, false, df.parse("31.12.2020"), true, false);

        } catch (Exception e) {
            // Reached only for exceptions thrown here. Sped catches its own failures and returns
            // false instead of throwing.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Generates the whole file and returns true when the writer block reaches its end without an
     * escaping exception. The writers catch most of their own errors, so a failure inside one of
     * them shows a dialog while the run continues and can still return true. inventario adds the
     * 0500 record, registro_c170 adds C170 item lines under each C100, and aliquota_difal is the
     * rate that purchase items taxed at 4.00 are compared against for DIFAL.
     */
    public static boolean Sped(Date data_inicial, Date data_final, Double aliquota_difal, boolean inventario, Date data_inventario, boolean registro_c170, boolean bloco_k) {
        boolean info = false;
        try {
            //Conectar no Firebird
            Class.forName("org.firebirdsql.jdbc.FBDriver");
            // The URL, user and password come from static fields of Class_Conexao_Banco_de_Dados.
            // The resulting connection is kept in the shared static conn used by every writer.
            conn = DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, Class_Conexao_Banco_de_Dados.usuario, Class_Conexao_Banco_de_Dados.senha);

            //Limpar Variavel para Demonstrativo de Apuração do ICMS
            UF.clear();
            // Clearing here matters because these lists are static: without it, a second run in
            // the same JVM would add this period's ST totals to the states left from the previous
            // run.
            VL_TOT_DEBITOS_ST.clear();
            VL_TOT_CREDITOS_ST.clear();

            //Limpar Contadores
            COUNT_0150 = 0;
            COUNT_0190 = 0;
            COUNT_0200 = 0;
            COUNT_0500 = 0;
            // Closing counters go back to 1, not 0, because each also counts its own closing line.
            COUNT_0990 = 1;
            COUNT_C100 = 0;
            COUNT_C170 = 0;
            COUNT_C190 = 0;
            COUNT_C990 = 1;
            COUNT_E116 = 0;
            COUNT_E200 = 0;
            COUNT_E250 = 0;
            COUNT_E300 = 0;
            COUNT_E310 = 0;
            COUNT_E311 = 0;
            COUNT_E990 = 1;
            COUNT_H005 = 0;
            COUNT_H010 = 0;
            COUNT_H020 = 0;
            COUNT_K200 = 0;
            // The block 9 and whole-file counters restart at 1 for the same reason: the initial 1
            // stands for the 9999 line.
            COUNT_9900 = 1;
            COUNT_9999 = 1;

            // Own-operation ICMS totals restart at zero. They are summed only during the C block
            // and read in the E block.
            VL_TOT_DEBITOS = 0.00;
            VL_TOT_CREDITOS = 0.00;

            // DIFAL lists are cleared so that only purchase notes of this run feed E300 to E311.
            UF_DIFAL.clear();
            TOTAL_CRED_DIFAL.clear();

            //Arquivo TXT
            try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("EFD-ICMS-IPI.txt"), "ISO-8859-1"))) {

                //|0000| ABERTURA DO ARQUIVO DIGITAL E IDENTIFICACAO DA ENTIDADE
                Registro_0000_0001_0005_0100(bw, data_inicial, data_final);

                //|0150| TABELA DE CADASTRO DO PARTICIPANTE
                Registro_0150(bw, data_inicial, data_final);

                //|0190| IDENTIFICACAO DAS UNIDADES DE MEDIDA
                Registro_0190(bw, data_inicial, data_final, inventario, data_inventario, bloco_k);

                //|0200| TABELA DE IDENTIFICACAO DO ITEM (PRODUTO E SERVICOS)
                Registro_0200(bw, data_inicial, data_final, inventario, data_inventario, bloco_k);

                //|0500| PLANO DE CONTAS CONTABEIS
                if (inventario) {
                    // 0500 is written only for inventory runs. COUNT_0500 then becomes 1, and the
                    // 9900 summary lists 0500 only when that counter is positive.
                    Registro_0500(bw, data_final);
                }

                //|0990| ENCERRAMENTO DO BLOCO 0
                Registro_0990(bw);

                //|B001| BLOCO B - ABERTURA
                //|B990| ENCERRAMENTO BLOCO B
                Registro_B001_B990(bw);

                //|C001| ABERTURA DO BLOCO C
                Registro_C001(bw);

                //|C100| DOCUMENTO - NOTA FISCAL (CÓDIGO 01), NOTA FISCAL AVULSA (CÓDIGO 1B), NOTA FISCAL DE PRODUTOR
                //(CÓDIGO 04), NOTA FISCAL/CONTA DE ENERGIA ELÉTRICA (CÓDIGO 06), NOTA FISCAL CONTA DE FORNECIMENTO DE GÁS
                //ENCANADO (CÓDIGO 28) E NOTA FISCAL CONTA DE FORNECIMENTO D ÁGUA 
                Registro_C100(bw, data_inicial, data_final, aliquota_difal, registro_c170);

                //|C990| ENCERRAMENTO DO BLOCO C
                Registro_C990(bw);

                //|D001|Abertura do Bloco D
                //|D990| ENCERRAMENTO DO BLOCO D
                Registro_D990(bw);

                //|E100| Apuração do ICMS – Período
                //E110 Apuração do ICMS - Operações Próprias
                //|E116| Obrigações do ICMS a recolher - Operações Próprias
                //E200 Período de Apuração da Substituição Tributária
                //E210 Apuração do ICMS - Substituição Tributária 
                Registro_E001_E100_E110_E200_E210_E200_E210(bw, data_inicial, data_final);

                //|E300| Período de Apuração do ICMS Difal por UF
                //|E310 Apuração do ICMS Difal
                //|E311 Ajuste da Apuração do ICMS Difal
                Registro_E300_E310_E311(bw, data_inicial, data_final);

                //|E990| ENCERRAMENTO DA APURAÇÃO DO ICMS
                Registro_E990(bw);

                //|G001| Abertura do Bloco G
                //|G990| ENCERRAMENTO DO BLOCO G
                Registro_G001_G990(bw);

                //|H001| Abertura do Bloco H
                //|H990| ENCERRAMENTO DO BLOCO H
                Registro_H001_H990(bw);

                //|K001| Abertura do Bloco K
                //|K990| ENCERRAMENTO DO BLOCO K
                Registro_K001_K990(bw);

                //|1001|Abertura do Bloco 1
                //|1010| INDICADOR DA OBRIGATORIEDADE DE BLOCO 1010 – OUTRAS INFORMACOES
                //|1990| ENCERRAMENTO DO BLOCO 1
                Registro_1001_1990(bw);

                //|9001 Abertura do Bloco 9
                //|9900 | Registros do Arquivo|REGISTRO_BLOCO
                //|9990| Encerramento do Bloco 9
                //|9999| Encerramento do Arquivo Digital
                Registro_9001_9900_9990(bw);

                //Arquivo Gerado Com Sucesso
                info = true;
            }
            // Reached only when the writer block finished without an escaping exception. By then
            // the try-with-resources has already flushed and closed the ISO-8859-1 writer.
            conn.close();

        } catch (Exception e) {
            // Failures that escape the writers, such as a missing driver, a failed connection or a
            // file that cannot be opened, are printed and shown here, and info stays false.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
        // true means the writer block completed; errors caught inside individual writers do not
        // change it.
        return info;
    }

    /**
     * Writes the four opening lines of block 0 (0000, 0001, 0005 and 0100) from the first row of
     * the configuration query. If the query returns no row, nothing is written and no counter
     * moves. Each line written adds one to COUNT_0990 and COUNT_9999.
     */
    private static void Registro_0000_0001_0005_0100(BufferedWriter bw, Date data_inicial, Date data_final) {
        try {
            // ddMMyyyy gives the eight-digit DT_INI and DT_FIN fields with no separators.
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");

            // The two configuration tables are listed without a join condition, so the row read is
            // the first of their cross product. Company data, accounting contact and layout
            // settings all come from that single row.
            try (PreparedStatement Pstmt = conn.prepareStatement("select * from CONFIGURA_SPED, SYLENIX")) {
                try (ResultSet rs = Pstmt.executeQuery()) {
                    if (rs.next()) {
                        // Digits-only fields strip every non-digit with replaceAll, so a
                        // punctuated CNPJ, IE, IBGE code, CEP or phone becomes a plain digit
                        // string. Text fields are trimmed. CPF and IM are written empty. A null
                        // column makes the replaceAll or trim call throw NullPointerException,
                        // which this catch does not list, so it passes up to Sped's catch.
                        bw.write("|0000|" //		1	REG	C	4
                                + rs.getString("SPED_COD_VER") + "|" //	2	COD_VER	N	3
                                + rs.getString("SPED_COD_FIN") + "|" //	3	COD_FIN	N	1
                                + df.format(data_inicial) + "|" //	4	DT_INI	N	8
                                + df.format(data_final) + "|" //	5	DT_FIN	N	8
                                + rs.getString("EMPRESA_RAZAO") + "|" //	6	NOME	C	100
                                + rs.getString("EMPRESA_CNPJ").replaceAll("[^0-9]", "") + "|" //	7	CNPJ	N	14
                                + "" + "|" //	8	CPF	N	11
                                + rs.getString("EMPRESA_ESTADO") + "|" //	9	UF	C	2
                                + rs.getString("EMPRESA_IE").replaceAll("[^0-9]", "") + "|" //	10	IE	C	14
                                + rs.getString("EMPRESA_IBGE").replaceAll("[^0-9]", "") + "|" //	11	COD_MUN	N	7
                                + "" + "|" //	12	IM	C	15
                                + rs.getString("SPED_SUFRAMA").trim() + "|" //	13	SUFRAMA	C	9
                                + rs.getString("SPED_IND_PERFIL") + "|" //	14	IND_PERFIL	C	1
                                + rs.getString("SPED_IND_ATIV") + "|");//	15	IND_ATIV	C	1

                        // Each of the four opening lines counts toward block 0 and toward the
                        // whole file.
                        bw.newLine();
                        COUNT_0990++;
                        COUNT_9999++;

                        //|0001|ABERTURA DO BLOCO 0/INDICADOR DE MOVIMENTO
                        bw.write("|0001|" //		1	REG	C	4
                                + "0" + "|");//	2	IND_MOV	C	1	

                        // IND_MOV is written as the constant 0, independent of what the later
                        // block 0 writers find.
                        bw.newLine();
                        COUNT_0990++;
                        COUNT_9999++;

                        //|0005|Dados Complementares da entidade
                        bw.write("|0005|" //		1	REG	C	4
                                + rs.getString("EMPRESA_FANTASIA").trim() + "|" //	2	FANTASIA	C	60
                                + rs.getString("EMPRESA_CEP").replaceAll("[^0-9]", "") + "|" //	3	CEP	N	8
                                + rs.getString("EMPRESA_LOGRADOURO").trim() + "|" //	4	END	C	60
                                + rs.getString("EMPRESA_NUMERO").trim() + "|" //	5	NUM	C	60
                                + rs.getString("EMPRESA_COMPLEMENTO").trim() + "|" //	6	COMPL	C	60
                                + rs.getString("EMPRESA_BAIRRO").trim() + "|" //	7	BAIR	C	60
                                + rs.getString("EMPRESA_FONE").replaceAll("[^0-9]", "") + "|" //	8	FONE	N	10
                                + "" + "|" //	9	FAX	N	10
                                + "" + "|");//	10	EMAIL	C	60

                        bw.newLine();
                        COUNT_0990++;
                        COUNT_9999++;
                        //|0100|DADOS DO CONTABILISTA
                        bw.write("|0100|" //		1	REG	C	4	
                                + rs.getString("SPED_CONT_NOME").trim() + "|" //	2	NOME	C	100
                                + rs.getString("SPED_CONT_CPF").replaceAll("[^0-9]", "") + "|" //	3	CPF	N	11
                                + rs.getString("SPED_CONT_CRC").replaceAll("[^0-9]", "") + "|" //	4	CRC	C	15
                                + rs.getString("SPED_CONT_CNPJ").replaceAll("[^0-9]", "") + "|" //	5	CNPJ	N	14
                                + rs.getString("SPED_CONT_CEP").replaceAll("[^0-9]", "") + "|" //	6	CEP	N	8
                                + rs.getString("SPED_CONT_END").trim() + "|" //	7	END	C	60
                                + rs.getString("SPED_CONT_NUM").trim() + "|" //	8	NUM	C	60
                                + rs.getString("SPED_CONT_COMPL").trim() + "|" //	9	COMPL	C	60
                                + rs.getString("SPED_CONT_BAIRRO").trim() + "|" //	10	BAIRRO	C	60
                                + rs.getString("SPED_CONT_FONE").replaceAll("[^0-9]", "") + "|" //	11	FONE	N	(10)
                                + rs.getString("SPED_CONT_FAX").replaceAll("[^0-9]", "") + "|" //	12	FAX	N	(10)
                                + rs.getString("SPED_CONT_EMAIL").trim() + "|" //	13	EMAIL	C	60
                                + rs.getString("SPED_CONT_COD_MUN").replaceAll("[^0-9]", "") + "|");//	14	COD_MUN	N	7

                        bw.newLine();
                        COUNT_0990++;
                        COUNT_9999++;
                    }
                }
            }
        } catch (IOException | NumberFormatException | SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_0000_0001_0005_0100

    /**
     * Writes one 0150 participant line per distinct recipient document found on model 55 notes of
     * the period, so C100 lines can refer to it by COD_PART. It first collects note numbers and
     * then reads each note's NFE_SAVE_DEST row. The query does not filter by operation type, so it
     * covers both sale and purchase notes and also declares the codes used by purchase C100 lines.
     */
    private static void Registro_0150(BufferedWriter bw, Date data_inicial, Date data_final) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            // CODIGOS holds the COD_PART values already written. Ten notes to the same CNPJ
            // therefore yield one 0150 line.
            List<String> CODIGOS = new ArrayList<>();
            List<Integer> NUMERO = new ArrayList<>();

            // Cancelada is not in this status list. Cancelled notes get a C100 with an empty
            // COD_PART, so they need no participant. Rows come back ordered by note number.
            try (PreparedStatement PSTMT = conn.prepareStatement("select distinct(NFE_SAVE_DADOS.DADOS_NUMERO) from NFE_SAVE_DADOS inner join NFE_PROTOCOLO on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO inner join NFE_SAVE_DEST on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO inner join NFE_SAVE_TRANS on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_SAVE_TRANS.TRANS_NUMERO_NFE where DADOS_DATA_EMISSAO between '" + df.format(data_inicial) + "' and '" + df.format(data_final) + "' and DADOS_MODELO = '55' and (NFE_PROTOCOLO.STATUS = 'Autorizada' or NFE_PROTOCOLO.STATUS='Estornada' or NFE_PROTOCOLO.STATUS = 'Estornada' or NFE_PROTOCOLO.STATUS = 'Corrigida') order by NFE_SAVE_DADOS.DADOS_NUMERO", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT)) {
                try (ResultSet RS = PSTMT.executeQuery()) {
                    while (RS.next()) {
                        // Keeps each note number once, in the ascending order the query returns.
                        if (NUMERO.contains(RS.getInt(1)) == false) {
                            NUMERO.add(RS.getInt(1));
                        }
                    }
                }
            }

            for (int i = 0; i < NUMERO.size(); i++) {
                // One query per note number; only the first destination row of each note is used.
                try (PreparedStatement Pstmt = conn.prepareStatement("select * from NFE_SAVE_DEST where DEST_NUMERO_NFE='" + NUMERO.get(i) + "'")) {
                    try (ResultSet rs = Pstmt.executeQuery()) {
                        if (rs.next()) {
                            String documento = "";
                            String cpf = "";
                            String cnpj = "";
                            // COD_PART is built from the digits of DEST_CPF. Exactly 11 digits
                            // give F plus the digits and fill the CPF field. Exactly 14 digits
                            // give J plus the digits and fill the CNPJ field. Any other length
                            // leaves the code, CPF and CNPJ all empty. Registro_C100 applies the
                            // same rule, so its codes match these lines.
                            if (rs.getString("DEST_CPF").replaceAll("[^0-9]", "").length() == 11) {
                                documento = "F" + rs.getString("DEST_CPF").replaceAll("[^0-9]", "");
                                cpf = rs.getString("DEST_CPF").replaceAll("[^0-9]", "");
                            } else if (rs.getString("DEST_CPF").replaceAll("[^0-9]", "").length() == 14) {
                                documento = "J" + rs.getString("DEST_CPF").replaceAll("[^0-9]", "");
                                cnpj = rs.getString("DEST_CPF").replaceAll("[^0-9]", "");
                            }
                            // Only the first recipient with a given code is written. Because every
                            // unmatched document length gives the empty code, at most one
                            // recipient without an 11- or 14-digit document appears.
                            if (CODIGOS.contains(documento) == false) {
                                bw.write("|0150|" //			1	REG	C	4
                                        + documento + "|" //	2	COD_PART	C	60
                                        + rs.getString("DEST_RAZAO").trim() + "|" //	3	NOME	C	100
                                        + rs.getString("DEST_CODIGO_PAIS") + "|" //	4	COD_PAIS	C	5
                                        + cnpj + "|" //	5	CNPJ	N	14
                                        + cpf + "|" //	6	CPF	N	11
                                        + rs.getString("DEST_IE").replaceAll("[^0-9]", "") + "|" //	7	IE	C	14
                                        + rs.getString("DEST_IBGE").replaceAll("[^0-9]", "") + "|" //	8	COD_MUN	N	7
                                        + "" + "|" //	9	SUFRAMA	C	9
                                        + rs.getString("DEST_LOGRADOURO").trim() + "|" //	10	END	C	60
                                        + rs.getString("DEST_NUMERO").trim() + "|" //	11	NUM	C	60
                                        + rs.getString("DEST_COMPLEMENTO").trim() + "|" //	12	COMPL	C	60
                                        + rs.getString("DEST_BAIRRO").trim() + "|");//	13	BAIR	C	60

                                bw.newLine();
                                COUNT_0150++;
                                COUNT_0990++;
                                COUNT_9999++;
                                // The code is recorded only after its line is written, so a
                                // failure while writing leaves it unrecorded.
                                CODIGOS.add(documento);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_0150

    /**
     * Writes one 0190 unit line per distinct unit used on items of notes issued in the period. The
     * query filters neither by model nor by status.
     */
    private static void Registro_0190(BufferedWriter bw, Date data_inicial, Date data_final, boolean inventario, Date data_inventario, boolean bloco_k) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            List<String> UN = new ArrayList<>();
            try (PreparedStatement Pstmt = conn.prepareStatement("select distinct(PROD_UN) from NFE_SAVE_PROD inner join NFE_SAVE_DADOS on NFE_SAVE_PROD.PROD_NUMERO_NFE = NFE_SAVE_DADOS.DADOS_NUMERO where DADOS_DATA_EMISSAO between '" + df.format(data_inicial) + "' and '" + df.format(data_final) + "' order by PROD_UN")) {

                try (ResultSet rs = Pstmt.executeQuery()) {
                    while (rs.next()) {
                        // Units are upper-cased before the duplicate check, so values that differ
                        // only in case, such as un and UN, collapse into one line.
                        String unidade = rs.getString(1).toUpperCase();
                        if (UN.contains(unidade) == false) {
                            UN.add(unidade);
                        }
                    }
                }
            }
            // Lines follow the order of the SQL ORDER BY on the raw unit.
            for (String unidade : UN) {
                // DESCR is the unit prefixed with the character 1, so KG gives 1KG.
                bw.write("|0190|" //				1	REG	C	4
                        + unidade + "|" //		2	UNID	C	6
                        + ("1" + unidade) + "|");//	3	DESCR	C	50

                bw.newLine();
                COUNT_0190++;
                COUNT_0990++;
                COUNT_9999++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_0190

    /**
     * Writes one 0200 item line per distinct non-empty product code found on notes of the period
     * with the listed statuses, including cancelled ones. The type is written as the constant 00,
     * and EAN, EX, genre and service codes are empty.
     */
    private static void Registro_0200(BufferedWriter bw, Date data_inicial, Date data_final, boolean inventario, Date data_inventario, boolean bloco_k) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            List<String> CODIGO = new ArrayList<>();
            // DISTINCT applies to the whole column list, so one code can come back on several rows
            // when its description, unit, NCM, rate or CEST differs. CODIGO keeps only the first
            // row for each upper-cased code.
            try (PreparedStatement Pstmt = conn.prepareStatement("select distinct(PROD_CODIGO),PROD_PRODUTO,PROD_UN,PROD_NCM,PROD_ALIQUOTA_ICMS,PROD_CEST from NFE_SAVE_PROD inner join NFE_SAVE_DADOS on NFE_SAVE_PROD.PROD_NUMERO_NFE = NFE_SAVE_DADOS.DADOS_NUMERO inner join NFE_PROTOCOLO on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO where DADOS_DATA_EMISSAO between '" + df.format(data_inicial) + "' and '" + df.format(data_final) + "' and (NFE_PROTOCOLO.STATUS = 'Autorizada' or NFE_PROTOCOLO.STATUS = 'Cancelada' or NFE_PROTOCOLO.STATUS='Estornada' or NFE_PROTOCOLO.STATUS = 'Estornada' or NFE_PROTOCOLO.STATUS = 'Corrigida')")) {
                try (ResultSet rs = Pstmt.executeQuery()) {
                    while (rs.next()) {
                        final String codigo = rs.getString("PROD_CODIGO").toUpperCase();
                        // Blank codes are skipped. Codes that differ only in case are merged
                        // because the check uses the upper-cased value.
                        if (codigo.trim().isEmpty() == false && CODIGO.contains(codigo) == false) {
                            // The ICMS rate text is parsed before formatting. The literal markers
                            // space-pipe, FF, II and NN become 0.00. A rate of 18 prints as 18
                            // with two decimals in the default locale's separator. Any other
                            // non-numeric text throws NumberFormatException, which the catch below
                            // reports, and the remaining rows of this method are skipped.
                            bw.write("|0200|" //			1	Texto fixo contendo 0200				C		004
                                    + codigo + "|" //		2	Código do item													C		060	
                                    + rs.getString("PROD_PRODUTO").trim() + "|" //	3	Descrição do item												C		100
                                    + "" + "|" //	4	Código de Barra do Produto (EAN)						C		-
                                    + "" + "|" // 5	Código interno do Produto						C		-	060
                                    + rs.getString("PROD_UN").toUpperCase() + "|" //	6	Unidade de medida de referência do controle de estoque	C		006
                                    + "00" + "|" //	7	Tipo do item										C		002
                                    + rs.getString("PROD_NCM").replaceAll("[^0-9]", "") + "|" // 8	Código da Nomenclatura Comum do Mercosul						C		008
                                    + "" + "|" //	9	Código EX da TIPI			C		003
                                    + "" + "|" //	10	Código do gênero do item			N		002
                                    + "" + "|" //	11	Código do serviço			N		004
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(" |", "0.00").replace("FF", "0.00").replace("II", "0.00").replace("NN", "0.00")))
                                    + "|" //	12	Alíquota do ICMS aplicável às operações		C		006
                                    + "" + "|");//	13	Código Específico de Substituição Tributária - CEST							C	

                            bw.newLine();
                            COUNT_0200++;
                            COUNT_0990++;
                            COUNT_9999++;
                            // Recording the code after writing keeps later rows with the same code
                            // from adding a second line.
                            CODIGO.add(codigo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_0200

    /**
     * Writes a single fixed accounting-account line whose change date is the period end. It is
     * only called when inventory is requested.
     */
    private static void Registro_0500(BufferedWriter bw, Date data_final) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
            // Every field except the date is constant, so the 9900 summary can list 0500 with the
            // counter value of 1.
            bw.write("|0500|" //				1	REG	C	4
                    + df.format(data_final) + "|" //		2	DT_ALT	N	08
                    + "09" + "|" //	3	COD_NAT_CC	C	2
                    + "A" + "|" //	4	IND_CTA	C	1
                    + "1" + "|" //	5	NIVEL	N	1
                    + "01" + "|" //	6	COD_CTA	C	60
                    + "Inventário" + "|");//	7	NOME_CTA	C	60

            bw.newLine();
            COUNT_0500++;
            COUNT_0990++;
            COUNT_9999++;
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_0500

    /**
     * Prints COUNT_0990 as the block 0 line total. It must run after every block 0 writer, since a
     * line written afterwards would be missing from the count.
     */
    private static void Registro_0990(BufferedWriter bw) {
        try {
            bw.write("|0990|" //				1	REG	C	4
                    + COUNT_0990 + "|");//	2	QTD_LIN_0	N	n

            bw.newLine();
            COUNT_9999++;
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_0990

    /**
     * Block B holds only its opening and closing lines, so QTD_LIN_B is the constant 2. These
     * lines count only toward COUNT_9999, and the 9900 summary lists B001 and B990 with a fixed 1.
     */
    private static void Registro_B001_B990(BufferedWriter bw) {
        try {
            //|B001| B001|Texto fixo contendo "B001"|CHAR|004|-|	SIM|	
            bw.write("|B001|" //				1	REG	C	4
                    + "1" + "|");//	2	IND_MOV	C	1

            bw.newLine();
            COUNT_9999++;

            //|B990| ENCERRAMENTO DO BLOCO B|
            bw.write("|B990|" //				1	REG	C	4
                    + "2" + "|");//	2	QTD_LIN_B	N	n

            bw.newLine();
            COUNT_9999++;
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_B001_B990

    /**
     * Opens block C and adds itself to COUNT_C990. IND_MOV is the constant 0 whatever
     * Registro_C100 later finds.
     */
    private static void Registro_C001(BufferedWriter bw) {
        try {
            bw.write("|C001|" //				1	REG	C	4
                    + ("0") + "|");//	2	IND_MOV	C	1

            bw.newLine();
            COUNT_C990++;
            COUNT_9999++;
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_C001

    /**
     * Drives block C. It collects every note number issued in the period with an accepted status,
     * then tries three queries for each number: own model 55 sale, own model 65 sale and model 55
     * purchase. For each match it writes a C100 followed by its C170 items and C190 summaries. The
     * C190 writers it calls also fill the ICMS, ST and DIFAL totals that the E block reads.
     */
    private static void Registro_C100(BufferedWriter bw, Date data_inicial, Date data_final, Double aliquota_difal, boolean registro_c170) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            // df formats dates as query literals and dff as the eight-digit DT_DOC and DT_E_S
            // output fields.
            SimpleDateFormat dff = new SimpleDateFormat("ddMMyyyy");
            //SELECIONAR APENAS DA NFE_SAVE_DADOS
            //SELECIONAR STATUS IGUAIS AO STATUS DA NFE E NFCE
            List<Integer> NUMERO = new ArrayList<>();

            // Unlike the per-number queries below, this one does not filter by model or operation
            // type. Each number is tried against all three queries, and a number that fits none of
            // them produces no line.
            try (PreparedStatement PSTMT = conn.prepareStatement("select distinct(NFE_SAVE_DADOS.DADOS_NUMERO) from NFE_SAVE_DADOS inner join NFE_PROTOCOLO on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO inner join NFE_SAVE_DEST on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO inner join NFE_SAVE_TRANS on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_SAVE_TRANS.TRANS_NUMERO_NFE where DADOS_DATA_EMISSAO between '" + df.format(data_inicial) + "' and '" + df.format(data_final) + "' and (NFE_PROTOCOLO.STATUS = 'Autorizada' or NFE_PROTOCOLO.STATUS = 'Cancelada' or NFE_PROTOCOLO.STATUS='Estornada' or NFE_PROTOCOLO.STATUS = 'Estornada' or NFE_PROTOCOLO.STATUS = 'Corrigida') order by NFE_SAVE_DADOS.DADOS_NUMERO", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT)) {
                try (ResultSet RS = PSTMT.executeQuery()) {
                    while (RS.next()) {
                        if (NUMERO.contains(RS.getInt(1)) == false) {
                            NUMERO.add(RS.getInt(1));
                        }
                    }
                }
            }

            for (int i = 0; i < NUMERO.size(); i++) {
                //Registro C100 NFE:
                try (PreparedStatement Pstmt = conn.prepareStatement("select * from NFE_SAVE_DADOS inner join NFE_PROTOCOLO on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO inner join NFE_SAVE_DEST on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_SAVE_DEST.DEST_NUMERO_NFE inner join NFE_SAVE_TRANS on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_SAVE_TRANS.TRANS_NUMERO_NFE where DADOS_DATA_EMISSAO between '" + df.format(data_inicial) + "' and '" + df.format(data_final) + "' and (NFE_PROTOCOLO.STATUS = 'Autorizada' or NFE_PROTOCOLO.STATUS = 'Cancelada' or NFE_PROTOCOLO.STATUS='Estornada' or NFE_PROTOCOLO.STATUS = 'Estornada' or NFE_PROTOCOLO.STATUS = 'Corrigida') and DADOS_MODELO = '55' and substring(DADOS_TIPO_OPERACAO from 1 for 1) = '1' and NFE_SAVE_DADOS.DADOS_NUMERO='" + NUMERO.get(i) + "'", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT)) {
                    // The inner joins to the destination and transport rows mean a note lacking
                    // either row is not returned and gets no C100 from this query.
                    try (ResultSet rs = Pstmt.executeQuery()) {

                        // Only the first row is used; the number filter limits the result to a
                        // single note.
                        if (rs.next()) {
                            String documento = "";
                            // Same COD_PART rule as Registro_0150, so the participant code printed
                            // here matches a declared 0150 line.
                            if (rs.getString("DEST_CPF").replaceAll("[^0-9]", "").length() == 11) {
                                documento = "F" + rs.getString("DEST_CPF").replaceAll("[^0-9]", "");
                            } else if (rs.getString("DEST_CPF").replaceAll("[^0-9]", "").length() == 14) {
                                documento = "J" + rs.getString("DEST_CPF").replaceAll("[^0-9]", "");
                            }

                            // Status text maps to COD_SIT by chained replace: Autorizada and
                            // Corrigida give 00, Cancelada and Estornada give 02, and Denegada
                            // gives 04. Any other text passes through unchanged and is treated as
                            // not 00.
                            String status = rs.getString("STATUS").replace("Autorizada", "00").replace("Corrigida", "00").replace("Cancelada", "02").replace("Estornada", "02").replace("Denegada", "04");

                            // Only status 00 gets full values. Every other status goes to the else
                            // branch, which keeps operation type, model, status, series, number
                            // and access key and leaves every other field empty.
                            if (status.equals("00")) {
                                //CASO A NOTA ESTEJA AUTORIZADA APRESENTA TODOS OS DADOS
                                bw.write("|C100|" //		1	REG	C	4
                                        + rs.getString("DADOS_TIPO_OPERACAO").substring(0, 1) + "|" //	2	IND_OPER	C	1
                                        + "0" + "|" //	3	IND_EMIT	C	1
                                        + documento + "|" //	4	COD_PART	C	60
                                        + "55" + "|" //	5	COD_MOD	C	2
                                        + status + "|" //	6	COD_SIT	N	2
                                        + rs.getString("DADOS_SERIE") + "|" //	7	SER	C	3
                                        + rs.getString("DADOS_NUMERO") + "|" //	8	NUM_DOC	N	9
                                        + rs.getString("DADOS_CHAVE_ACESSO") + "|" //	9	CHV_NFE	N	44
                                        + dff.format(rs.getDate("DADOS_DATA_EMISSAO")) + "|" //	10	DT_DOC	N	8
                                        + dff.format(rs.getDate("DADOS_DATA_SAIDA")) + "|" //	11	DT_E_S	N	8
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_NOTA")) + "|" //	12	VL_DOC	N	-
                                        + rs.getString("DADOS_FORMA_PAGAMENTO").substring(0, 1) + "|" //	13	IND_PGTO	C	1
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_DESCONTO")) + "|" //	14	VL_DESC	N	-
                                        + "0,00" + "|" //	15	VL_ABAT_NT	N	-
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_PRODUTOS")) + "|" //	16	VL_MERC	N	-
                                        + rs.getString("TRANS_MODALIDADE") + "|" //	17	IND_FRT	C	1
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_FRETE")) + "|" //	18	VL_FRT	N	-
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_SEGURO")) + "|" //	19	VL_SEG	N	-
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_OUTRAS_DESPESAS")) + "|" //	20	VL_OUT_DA	N	-
                                        + String.format("%.02f", rs.getDouble("DADOS_BC_ICMS")) + "|" //	21	VL_BC_ICMS	N	-
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_ICMS")) + "|" //	22	VL_ICMS	N	-
                                        + String.format("%.02f", rs.getDouble("DADOS_BC_ICMS_ST")) + "|" //	23	VL_BC_ICMS_ST	N	-
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_ICMS_ST")) + "|" //	24	VL_ICMS_ST	N	-
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_IPI")) + "|" //	25	VL_IPI	N	-
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_PIS")) + "|" //	26	VL_PIS	N	-
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_COFINS")) + "|" //	27	VL_COFINS	N	-
                                        + "0,00" + "|" //	28	VL_PIS_ST	N	-
                                        + "0,00" + "|");//	29	VL_COFINS_ST	N	-

                                // Amounts above are rounded to two decimals by %.02f using the
                                // default locale's separator, while the fixed zero fields are
                                // written literally as 0,00. A note value of 1234.5 prints as
                                // 1234,50 under a comma-separator locale. IND_OPER and IND_PGTO
                                // take the first character of their source columns.
                                bw.newLine();
                            } else {
                                //CASO A NOTA ESTEJA CANCELADA NÃO APRESENTA DADOS
                                bw.write("|C100|" //		1	REG	C	4
                                        + rs.getString("DADOS_TIPO_OPERACAO").substring(0, 1) + "|" //	2	IND_OPER	C	1
                                        + "0" + "|" //	3	IND_EMIT	C	1
                                        + "" + "|" //	4	COD_PART	C	60
                                        + "55" + "|" //	5	COD_MOD	C	2
                                        + status + "|" //	6	COD_SIT	N	2
                                        + rs.getString("DADOS_SERIE") + "|" //	7	SER	C	3
                                        + rs.getString("DADOS_NUMERO") + "|" //	8	NUM_DOC	N	9
                                        + rs.getString("DADOS_CHAVE_ACESSO") + "|" //	9	CHV_NFE	N	44
                                        + "" + "|" //	10	DT_DOC	N	8
                                        + "" + "|" //	11	DT_E_S	N	8
                                        + "" + "|" //	12	VL_DOC	N	-
                                        + "" + "|" //	13	IND_PGTO	C	1
                                        + "" + "|" //	14	VL_DESC	N	-
                                        + "" + "|" //	15	VL_ABAT_NT	N	-
                                        + "" + "|" //	16	VL_MERC	N	-
                                        + "" + "|" //	17	IND_FRT	C	1
                                        + "" + "|" //	18	VL_FRT	N	-
                                        + "" + "|" //	19	VL_SEG	N	-
                                        + "" + "|" //	20	VL_OUT_DA	N	-
                                        + "" + "|" //	21	VL_BC_ICMS	N	-
                                        + "" + "|" //	22	VL_ICMS	N	-
                                        + "" + "|" //	23	VL_BC_ICMS_ST	N	-
                                        + "" + "|" //	24	VL_ICMS_ST	N	-
                                        + "" + "|" //	25	VL_IPI	N	-
                                        + "" + "|" //	26	VL_PIS	N	-
                                        + "" + "|" //	27	VL_COFINS	N	-
                                        + "" + "|" //	28	VL_PIS_ST	N	-
                                        + "" + "|");//	29	VL_COFINS_ST	N	-

                                bw.newLine();
                            }
                            // Each matched note adds one C100 line, whatever its status.
                            COUNT_C100++;
                            COUNT_C990++;
                            COUNT_9999++;

                            // C170 lines are written only when requested and only for status 00,
                            // so cancelled and denied notes carry no items.
                            if (registro_c170 && status.equals("00")) {
                                Registro_C170_NFE(bw, rs.getInt("DADOS_NUMERO"));
                            }
                            //Registro C190
                            if (status.equals("00")) {
                                // C190 is written for every status 00 note regardless of
                                // registro_c170. The operation-type digit and the recipient's
                                // state are passed so the summary can route ICMS into debit or
                                // credit totals and into the per-state ST lists. parseInt throws
                                // if the first character is not a digit, and the catch below then
                                // ends the loop for the remaining numbers.
                                Registro_C190_NFE(bw, rs.getInt("DADOS_NUMERO"), Integer.parseInt(rs.getString("DADOS_TIPO_OPERACAO").substring(0, 1)), rs.getString("DEST_UF"));
                            }
                        }
                    }
                }
                // Same pattern for model 65 notes. Their C100 has no participant, IND_PGTO 0 and
                // IND_FRT 9, zero freight, insurance and other expenses, and empty ST, IPI, PIS
                // and COFINS fields.
                try (PreparedStatement Pstmt = conn.prepareStatement("select * from NFE_SAVE_DADOS inner join NFE_PROTOCOLO on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO inner join NFE_SAVE_DEST on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_SAVE_DEST.DEST_NUMERO_NFE inner join NFE_SAVE_TRANS on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_SAVE_TRANS.TRANS_NUMERO_NFE where DADOS_DATA_EMISSAO between '" + df.format(data_inicial) + "' and '" + df.format(data_final) + "' and (NFE_PROTOCOLO.STATUS = 'Autorizada' or NFE_PROTOCOLO.STATUS = 'Cancelada' or NFE_PROTOCOLO.STATUS = 'Estornada' or NFE_PROTOCOLO.STATUS = 'Corrigida') and DADOS_MODELO = '65' and substring(DADOS_TIPO_OPERACAO from 1 for 1) = '1' and (NFE_PROTOCOLO.STATUS='Autorizada' or NFE_PROTOCOLO.STATUS='Corrigida' or NFE_PROTOCOLO.STATUS='Cancelada' or NFE_PROTOCOLO.STATUS='Estornada' or NFE_PROTOCOLO.STATUS='Denegada') and NFE_SAVE_DADOS.DADOS_NUMERO='" + NUMERO.get(i) + "'", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT)) {
                    try (ResultSet rs = Pstmt.executeQuery()) {
                        if (rs.next()) {
                            String status = rs.getString("STATUS").replace("Autorizada", "00").replace("Corrigida", "00").replace("Cancelada", "02").replace("Estornada", "02").replace("Denegada", "04");

                            // Status mapping and branch rule are the same as for model 55 sales.
                            if (status.equals("00")) {
                                //CASO A NOTA ESTEJA AUTORIZADA APRESENTA TODOS OS DADOS
                                bw.write("|C100|" //		1	REG	C	4
                                        + rs.getString("DADOS_TIPO_OPERACAO").substring(0, 1) + "|" //	2	IND_OPER	C	1
                                        + "0" + "|" //	3	IND_EMIT	C	1
                                        + "" + "|" //	4	COD_PART	C	60
                                        + "65" + "|" //	5	COD_MOD	C	2
                                        + status + "|" //	6	COD_SIT	N	2
                                        + rs.getString("DADOS_SERIE") + "|" //	7	SER	C	3
                                        + rs.getString("DADOS_NUMERO") + "|" //	8	NUM_DOC	N	9
                                        + rs.getString("DADOS_CHAVE_ACESSO") + "|" //	9	CHV_NFE	N	44
                                        + dff.format(rs.getDate("DADOS_DATA_EMISSAO")) + "|" //	10	DT_DOC	N	8
                                        + dff.format(rs.getDate("DADOS_DATA_SAIDA")) + "|" //	11	DT_E_S	N	8
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_NOTA")) + "|" //	12	VL_DOC	N	-
                                        + "0" + "|" //	13	IND_PGTO	C	1
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_DESCONTO")) + "|" //	14	VL_DESC	N	-
                                        + "0,00" + "|" //	15	VL_ABAT_NT	N	-
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_PRODUTOS")) + "|" //	16	VL_MERC	N	-
                                        + "9" + "|" //	17	IND_FRT	C	1
                                        + "0,00" + "|" //	18	VL_FRT	N	-
                                        + "0,00" + "|" //	19	VL_SEG	N	-
                                        + "0,00" + "|" //	20	VL_OUT_DA	N	-
                                        + String.format("%.02f", rs.getDouble("DADOS_BC_ICMS")) + "|" //	21	VL_BC_ICMS	N	-
                                        + String.format("%.02f", rs.getDouble("DADOS_VALOR_ICMS")) + "|" //	22	VL_ICMS	N	-
                                        + "" + "|" //	23	VL_BC_ICMS_ST	N	-
                                        + "" + "|" //	24	VL_ICMS_ST	N	-
                                        + "" + "|" //	25	VL_IPI	N	-
                                        + "" + "|" //	26	VL_PIS	N	-
                                        + "" + "|" //	27	VL_COFINS	N	-
                                        + "" + "|" //	28	VL_PIS_ST	N	-
                                        + "" + "|");//	29	VL_COFINS_ST	N	-

                                // The full-data branch still formats DT_DOC and DT_E_S from stored
                                // dates; a null date column makes the formatter throw, ending the
                                // loop through the outer catch.
                                bw.newLine();
                            } else {
                                //CASO A NOTA ESTEJA CANCELADA NÃO APRESENTA DADOS
                                bw.write("|C100|" //		1	REG	C	4
                                        + rs.getString("DADOS_TIPO_OPERACAO").substring(0, 1) + "|" //	2	IND_OPER	C	1
                                        + "0" + "|" //	3	IND_EMIT	C	1
                                        + "" + "|" //	4	COD_PART	C	60
                                        + "65" + "|" //	5	COD_MOD	C	2
                                        + status + "|" //	6	COD_SIT	N	2
                                        + rs.getString("DADOS_SERIE") + "|" //	7	SER	C	3
                                        + rs.getString("DADOS_NUMERO") + "|" //	8	NUM_DOC	N	9
                                        + rs.getString("DADOS_CHAVE_ACESSO") + "|" //	9	CHV_NFE	N	44
                                        + "" + "|" //	10	DT_DOC	N	8
                                        + "" + "|" //	11	DT_E_S	N	8
                                        + "" + "|" //	12	VL_DOC	N	-
                                        + "" + "|" //	13	IND_PGTO	C	1
                                        + "" + "|" //	14	VL_DESC	N	-
                                        + "" + "|" //	15	VL_ABAT_NT	N	-
                                        + "" + "|" //	16	VL_MERC	N	-
                                        + "" + "|" //	17	IND_FRT	C	1
                                        + "" + "|" //	18	VL_FRT	N	-
                                        + "" + "|" //	19	VL_SEG	N	-
                                        + "" + "|" //	20	VL_OUT_DA	N	-
                                        + "" + "|" //	21	VL_BC_ICMS	N	-
                                        + "" + "|" //	22	VL_ICMS	N	-
                                        + "" + "|" //	23	VL_BC_ICMS_ST	N	-
                                        + "" + "|" //	24	VL_ICMS_ST	N	-
                                        + "" + "|" //	25	VL_IPI	N	-
                                        + "" + "|" //	26	VL_PIS	N	-
                                        + "" + "|" //	27	VL_COFINS	N	-
                                        + "" + "|" //	28	VL_PIS_ST	N	-
                                        + "" + "|");//	29	VL_COFINS_ST	N	-

                                bw.newLine();
                            }
                            // Model 65 lines add to the same C100 and C990 counters as model 55
                            // lines, so the 9900 summary lists one combined C100 count.
                            COUNT_C100++;
                            COUNT_C990++;
                            COUNT_9999++;

                            if (registro_c170 && status.equals("00")) {
                                // Model 65 items go through the NFCE item writer, which fills in a
                                // CFOP when the stored one is too short.
                                Registro_C170_NFCE(bw, rs.getInt("DADOS_NUMERO"));
                            }
                            //REGISTRO C190
                            if (status.equals("00")) {
                                // No state is passed, so model 65 items add ICMS to VL_TOT_DEBITOS
                                // but never touch the per-state ST lists.
                                Registro_C190_NFCE(bw, rs.getInt("DADOS_NUMERO"));
                            }
                        }
                    }
                }

                //Registro C100 COMPRAS:
                try (PreparedStatement Pstmt = conn.prepareStatement("select * from NFE_SAVE_DADOS inner join NFE_SAVE_DEST on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_SAVE_DEST.DEST_NUMERO_NFE inner join NFE_SAVE_TRANS on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_SAVE_TRANS.TRANS_NUMERO_NFE inner join NFE_PROTOCOLO on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO where DADOS_DATA_EMISSAO between '" + df.format(data_inicial) + "' and '" + df.format(data_final) + "' and DADOS_MODELO='55' and substring(DADOS_TIPO_OPERACAO from 1 for 1) = '0' and (NFE_PROTOCOLO.STATUS='Autorizada' or NFE_PROTOCOLO.STATUS='Corrigida' or NFE_PROTOCOLO.STATUS='Cancelada' or NFE_PROTOCOLO.STATUS='Estornada' or NFE_PROTOCOLO.STATUS='Denegada') and NFE_SAVE_DADOS.DADOS_NUMERO='" + NUMERO.get(i) + "'", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT)) {
                    // Purchase query: model 55 notes whose operation type begins with 0. Every
                    // matched note gets COD_SIT 00 and IND_OPER 0, whatever its protocol status.
                    try (ResultSet rs = Pstmt.executeQuery()) {
                        if (rs.next()) {
                            String documento = "";
                            if (rs.getString("DEST_CPF").replaceAll("[^0-9]", "").length() == 11) {
                                documento = "F" + rs.getString("DEST_CPF").replaceAll("[^0-9]", "");
                            } else if (rs.getString("DEST_CPF").replaceAll("[^0-9]", "").length() == 14) {
                                documento = "J" + rs.getString("DEST_CPF").replaceAll("[^0-9]", "");
                            }

                            // IND_FRT falls back to 0 when TRANS_MODALIDADE is null, through
                            // defaultString. IND_PGTO is the constant 0. The other amounts are
                            // formatted like the sale branch.
                            bw.write("|C100|" //		1	REG	C	4	
                                    + "0" + "|" //	2	IND_OPER	C	1
                                    + "0" + "|" //	3	IND_EMIT	C	1
                                    + documento + "|" //	4	COD_PART	C	60
                                    + "55" + "|" //	5	COD_MOD	C	2
                                    + "00" + "|" //	6	COD_SIT	N	2
                                    + rs.getString("DADOS_SERIE") + "|" //	7	SER	C	3
                                    + rs.getString("DADOS_NUMERO") + "|" //	8	NUM_DOC	N	9
                                    + rs.getString("DADOS_CHAVE_ACESSO") + "|" //	9	CHV_NFE	N	44
                                    + dff.format(rs.getDate("DADOS_DATA_SAIDA")) + "|" //10	DT_DOC	N	8
                                    + dff.format(rs.getDate("DADOS_DATA_EMISSAO")) + "|" //11	DT_E_S	N	8
                                    + String.format("%.02f", rs.getDouble("DADOS_VALOR_NOTA")) + "|" //	12	VL_DOC	N	-
                                    + "0" + "|" //	13	IND_PGTO	C	1
                                    + String.format("%.02f", rs.getDouble("DADOS_VALOR_DESCONTO")) + "|" //	14	VL_DESC	N	-
                                    + "0,00" + "|" //	15	VL_ABAT_NT	N	-
                                    + String.format("%.02f", rs.getDouble("DADOS_VALOR_PRODUTOS")) + "|" //	16	VL_MERC	N	-
                                    + StringUtils.defaultString(rs.getString("TRANS_MODALIDADE"), "0") + "|" //	17	IND_FRT	C	1
                                    + String.format("%.02f", rs.getDouble("DADOS_VALOR_FRETE")) + "|" //	18	VL_FRT	N	-
                                    + String.format("%.02f", rs.getDouble("DADOS_VALOR_SEGURO")) + "|" //	19	VL_SEG	N	-
                                    + String.format("%.02f", rs.getDouble("DADOS_VALOR_OUTRAS_DESPESAS")) + "|" //	20	VL_OUT_DA	N	-
                                    + String.format("%.02f", rs.getDouble("DADOS_BC_ICMS")) + "|" //	21	VL_BC_ICMS	N	-
                                    + String.format("%.02f", rs.getDouble("DADOS_VALOR_ICMS")) + "|" //	22	VL_ICMS	N	-
                                    + String.format("%.02f", rs.getDouble("DADOS_BC_ICMS_ST")) + "|" //	23	VL_BC_ICMS_ST	N	-
                                    + String.format("%.02f", rs.getDouble("DADOS_VALOR_ICMS_ST")) + "|" //	24	VL_ICMS_ST	N	-
                                    + String.format("%.02f", rs.getDouble("DADOS_VALOR_IPI")) + "|" //	25	VL_IPI	N	-
                                    + String.format("%.02f", rs.getDouble("DADOS_VALOR_PIS")) + "|" //	26	VL_PIS	N	-
                                    + String.format("%.02f", rs.getDouble("DADOS_VALOR_COFINS")) + "|" //	27	VL_COFINS	N	-
                                    + "0,00" + "|" //	28	VL_PIS_ST	N	-
                                    + "0,00" + "|");//	29	VL_COFINS_ST	N	-

                            bw.newLine();
                            COUNT_C100++;
                            COUNT_C990++;
                            COUNT_9999++;

                            // For purchases, C170 depends only on the flag, with no status test.
                            // The C190_COMPRAS call after it always runs; it writes the summaries,
                            // adds credit ICMS, and then accumulates this note's DIFAL amount
                            // using the upper-cased recipient state.
                            if (registro_c170) {
                                Registro_C170_COMPRAS(bw, rs.getInt("DADOS_NUMERO"));
                            }
                            //REGISTRO C190 e REGISTRO C195
                            Registro_C190_COMPRAS(bw, rs.getInt("DADOS_NUMERO"), rs.getString("DEST_UF").toUpperCase(), aliquota_difal);
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException | SQLException e) {
            // This catch sits outside the number loop, so one failure skips all remaining numbers.
            // Lines already written stay in the file and counters keep their values, so the
            // closing totals still match what was written.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_C100

    /**
     * Writes the C170 item lines of one purchase note, numbering items from 1 in query order.
     * Items are deduplicated by PROD_NUMERO, so if the protocol join returns an item more than
     * once it still yields a single line.
     */
    private static void Registro_C170_COMPRAS(BufferedWriter bw, Integer compra_id) {
        try {
            try (PreparedStatement Pstmt = conn.prepareStatement("select * from NFE_SAVE_PROD inner join NFE_SAVE_DADOS on NFE_SAVE_PROD.PROD_NUMERO_NFE = NFE_SAVE_DADOS.DADOS_NUMERO inner join NFE_PROTOCOLO on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO where NFE_SAVE_DADOS.DADOS_NUMERO='" + compra_id + "' and (NFE_PROTOCOLO.STATUS='Autorizada' or NFE_PROTOCOLO.STATUS='Corrigida' or NFE_PROTOCOLO.STATUS='Cancelada' or NFE_PROTOCOLO.STATUS='Estornada' or NFE_PROTOCOLO.STATUS='Denegada')", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT)) {
                try (ResultSet rs = Pstmt.executeQuery()) {
                    // num increases only when a line is written, so item numbers stay consecutive
                    // after duplicate rows are skipped.
                    Integer num = 1;
                    List<Integer> NUMERO = new ArrayList<>();
                    NUMERO.clear();
                    while (rs.next()) {
                        // contains on the number list is the duplicate test; it is recreated per
                        // call, so items of different notes never collide.
                        if (NUMERO.contains(rs.getInt("PROD_NUMERO")) == false) {
                            // VL_ITEM is unit value times quantity, so 3 × 2.50 gives 7.50.
                            // Numeric text columns turn a literal space-pipe into 0 before
                            // parsing. CST_ICMS is padded to three digits, so 60 becomes 060.
                            // VL_BC_IPI takes the item subtotal and ALIQ_IPI is the literal 0,00.
                            bw.write("|C170|" //		1	REG	C	4
                                    + (num++) + "|" //	2	NUM_ITEM	N	3
                                    + rs.getString("PROD_CODIGO") + "|" //	3	COD_ITEM	C	60
                                    + rs.getString("PROD_PRODUTO").trim() + "|" //	4	DESCR_COMPL	C	-	100
                                    + String.format("%.02f", rs.getDouble("PROD_QNT")) + "|" //	5	QTD	N	-
                                    + rs.getString("PROD_UN") + "|" //	6	UNID	C	6
                                    + String.format("%.02f", rs.getDouble("PROD_VALOR_UNI") * rs.getDouble("PROD_QNT")) + "|" //	7	VL_ITEM	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0"))) + "|" //	8	VL_DESC	N	-
                                    + "0" + "|" //	9	IND_MOV	C	1
                                    + String.format("%03d", rs.getInt("PROD_CST_ICMS")) + "|" //	10	CST_ICMS	N	3
                                    + rs.getString("PROD_CFOP") + "|" //	11	CFOP	N	4
                                    + "" + "|" //	12	COD_NAT	C	10
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_BC_ICMS").replace(" |", "0"))) + "|" //	13	VL_BC_ICMS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(" |", "0"))) + "|" //	14	ALIQ_ICMS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(" |", "0"))) + "|" //	15	VL_ICMS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_BC_ICMS_ST").replace(" |", "0"))) + "|" //	16	VL_BC_ICMS_ST	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS_ST").replace(" |", "0"))) + "|" //	17	ALIQ_ST	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0"))) + "|" //	18	VL_ICMS_ST	N	-
                                    + "0" + "|" //	19	IND_APUR	C	1
                                    + "" + "|" //	20	CST_IPI	N	2
                                    + "" + "|" //	21	COD_ENQ	C	3
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_SUB_TOTAL").replace(" |", "0"))) + "|" //	22	VL_BC_IPI	N	-
                                    + "0,00" + "|" //	23	ALIQ_IPI	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(" |", "0"))) + "|" //	24	VL_IPI	N	-
                                    + rs.getString("PROD_CST_PIS") + "|" //	25	CST_PIS	N	2
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_BC_PIS").replace(" |", "0"))) + "|" //	26	VL_BC_PIS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_PIS").replace(" |", "0"))) + "|" //	27	ALIQ_PIS	N	-
                                    + "" + "|" //	28	Quant. Bc Pis		N	-	
                                    + "" + "|" //	29	Aliq. Pis (R$)		N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_TOTAL_PIS").replace(" |", "0"))) + "|" //	30	VL_PIS	N	-
                                    + rs.getString("PROD_CST_COFINS") + "|" //	31	CST_COFINS	N	2
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_BC_COFINS").replace(" |", "0"))) + "|" //	32	VL_BC_COFINS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_COFINS").replace(" |", "0"))) + "|" //	33	ALIQ_COFINS	N	-
                                    + "" + "|" //	34	Quant. Bc Cofins		N	-	
                                    + "" + "|" //	35	Aliq. Cofins (R$)		N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_TOTAL_COFINS").replace(" |", "0"))) + "|" //	36	VL_COFINS	N	-
                                    + "" + "|" //	37	COD_CTA	C	60
                                    + "0,00" + "|");//	38	Vl. Abatimento Nt	N	-

                            bw.newLine();
                            COUNT_C170++;
                            COUNT_C990++;
                            COUNT_9999++;

                            // The item number is recorded after writing, which is what makes a
                            // repeated row fail the check above.
                            NUMERO.add(rs.getInt("PROD_NUMERO"));
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException | SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_C170_COMPRAS

    /**
     * Item writer for own model 55 sales. Unlike the purchase version, it takes VL_ITEM and the
     * IPI, PIS and COFINS bases all from PROD_SUB_TOTAL, leaves ALIQ_IPI empty, and removes the
     * space-pipe marker from the PIS and COFINS CST instead of turning it into a digit.
     */
    private static void Registro_C170_NFE(BufferedWriter bw, Integer nfe_id) {
        try {
            try (PreparedStatement Pstmt = conn.prepareStatement("select * from NFE_SAVE_PROD inner join NFE_SAVE_DADOS on NFE_SAVE_PROD.PROD_NUMERO_NFE = NFE_SAVE_DADOS.DADOS_NUMERO inner join NFE_PROTOCOLO on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO where NFE_SAVE_DADOS.DADOS_NUMERO='" + nfe_id + "' and (NFE_PROTOCOLO.STATUS='Autorizada' or NFE_PROTOCOLO.STATUS='Corrigida' or NFE_PROTOCOLO.STATUS='Cancelada' or NFE_PROTOCOLO.STATUS='Estornada' or NFE_PROTOCOLO.STATUS='Denegada')", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT)) {
                try (ResultSet rs = Pstmt.executeQuery()) {
                    Integer num = 1;
                    List<Integer> NUMERO = new ArrayList<>();
                    NUMERO.clear();
                    while (rs.next()) {
                        if (NUMERO.contains(rs.getInt("PROD_NUMERO")) == false) {
                            // PROD_SUB_TOTAL is read with getDouble, so a null subtotal prints as
                            // 0 rather than throwing; the text columns parsed with parseDouble
                            // throw on null.
                            bw.write("|C170|" //		1	REG	C	4
                                    + (num++) + "|" //			2	NUM_ITEM	N	3
                                    + rs.getString("PROD_CODIGO") + "|" //			3	COD_ITEM	C	60
                                    + rs.getString("PROD_PRODUTO").trim() + "|" //			4	DESCR_COMPL	C	-	100
                                    + String.format("%.02f", rs.getDouble("PROD_QNT")) + "|" //			5	QTD	N	-
                                    + rs.getString("PROD_UN") + "|" //			6	UNID	C	6
                                    + String.format("%.02f", rs.getDouble("PROD_SUB_TOTAL")) + "|" //			7	VL_ITEM	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0"))) + "|" //			8	VL_DESC	N	-
                                    + "0" + "|" //			9	IND_MOV	C	1
                                    + String.format("%03d", rs.getInt("PROD_CST_ICMS")) + "|" //			10	CST_ICMS	N	3
                                    + rs.getString("PROD_CFOP") + "|" //			11	CFOP	N	4
                                    + "" + "|" //			12	COD_NAT	C	10
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_BC_ICMS").replace(" |", "0"))) + "|" //			13	VL_BC_ICMS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(" |", "0"))) + "|" //			14	ALIQ_ICMS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(" |", "0"))) + "|" //			15	VL_ICMS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_BC_ICMS_ST").replace(" |", "0"))) + "|" //			16	VL_BC_ICMS_ST	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS_ST").replace(" |", "0"))) + "|" //			17	ALIQ_ST	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0"))) + "|" //			18	VL_ICMS_ST	N	-
                                    + "0" + "|" //			19	IND_APUR	C	1
                                    + "" + "|" //			20	CST_IPI	N	2
                                    + "" + "|" //			21	COD_ENQ	C	3
                                    + String.format("%.02f", rs.getDouble("PROD_SUB_TOTAL")) + "|" //			22	VL_BC_IPI	N	-
                                    + "" + "|" //			23	ALIQ_IPI	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(" |", "0"))) + "|" //			24	VL_IPI	N	-
                                    + rs.getString("PROD_CST_PIS").replace(" |", "") + "|" //			25	CST_PIS	N	2
                                    + String.format("%.02f", rs.getDouble("PROD_SUB_TOTAL")) + "|" //			26	VL_BC_PIS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_PIS").replace(" |", "0"))) + "|" //			27	ALIQ_PIS	N	-
                                    + "" + "|" //			28	Quant. Bc Pis		N	-	
                                    + "" + "|" //			29	Aliq. Pis (R$)	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_TOTAL_PIS").replace(" |", "0"))) + "|" //			30	VL_PIS	N	-
                                    + rs.getString("PROD_CST_COFINS").replace(" |", "") + "|" //			31	CST_COFINS	N	2
                                    + String.format("%.02f", rs.getDouble("PROD_SUB_TOTAL")) + "|" //			32	VL_BC_COFINS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_COFINS").replace(" |", "0"))) + "|" //			33	ALIQ_COFINS	N	-
                                    + "" + "|" //			34	Quant. Bc Cofins	N	-	
                                    + "" + "|" //			35	Aliq. Cofins (R$)	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_TOTAL_COFINS").replace(" |", "0"))) + "|" //			36	VL_COFINS	N	
                                    + "" + "|" //			37	COD_CTA	C	60
                                    + "0,00" + "|");//			38	Vl. Abatimento Nt	N	-

                            bw.newLine();
                            COUNT_C170++;
                            COUNT_C990++;
                            COUNT_9999++;

                            NUMERO.add(rs.getInt("PROD_NUMERO"));
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException | SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_C170_NFE

    /**
     * Item writer for model 65 sales. It leaves every ST and IPI field empty and supplies a CFOP
     * when the stored one has fewer than four digits.
     */
    private static void Registro_C170_NFCE(BufferedWriter bw, Integer nfce_id) {
        try {
            try (PreparedStatement Pstmt = conn.prepareStatement("select * from NFE_SAVE_PROD inner join NFE_SAVE_DADOS on NFE_SAVE_PROD.PROD_NUMERO_NFE = NFE_SAVE_DADOS.DADOS_NUMERO inner join NFE_PROTOCOLO on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO where NFE_SAVE_DADOS.DADOS_NUMERO='" + nfce_id + "' and (NFE_PROTOCOLO.STATUS='Autorizada' or NFE_PROTOCOLO.STATUS='Corrigida' or NFE_PROTOCOLO.STATUS='Cancelada' or NFE_PROTOCOLO.STATUS='Estornada' or NFE_PROTOCOLO.STATUS='Denegada')", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT)) {
                try (ResultSet rs = Pstmt.executeQuery()) {
                    Integer num = 1;
                    List<Integer> NUMERO = new ArrayList<>();
                    NUMERO.clear();
                    while (rs.next()) {
                        if (NUMERO.contains(rs.getInt("PROD_NUMERO")) == false) {

                            // CFOP keeps only its digits. When fewer than four remain, a default
                            // is picked from the raw CST text: exactly 060 gives 5405, anything
                            // else gives 5102.
                            String cfop = rs.getString("PROD_CFOP").replaceAll("[^0-9]", "");
                            if (cfop.length() < 4) {
                                if (rs.getString("PROD_CST_ICMS").equals("060")) {
                                    cfop = "5405";
                                } else {
                                    cfop = "5102";
                                }
                            }

                            // Bases for PIS and COFINS come from the subtotal. The rates and
                            // totals are parsed from text with the space-pipe marker treated as 0.
                            bw.write("|C170|" //		1	REG	C	4
                                    + (num++) + "|" //			2	NUM_ITEM	N	3
                                    + rs.getString("PROD_CODIGO") + "|" //			3	COD_ITEM	C	60
                                    + rs.getString("PROD_PRODUTO").trim() + "|" //			4	DESCR_COMPL	C	-	100
                                    + String.format("%.02f", rs.getDouble("PROD_QNT")) + "|" //			5	QTD	N	-
                                    + rs.getString("PROD_UN") + "|" //			6	UNID	C	6
                                    + String.format("%.02f", rs.getDouble("PROD_SUB_TOTAL")) + "|" //			7	VL_ITEM	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0"))) + "|" //			8	VL_DESC	N	-
                                    + "0" + "|" //			9	IND_MOV	C	1
                                    + String.format("%03d", rs.getInt("PROD_CST_ICMS")) + "|" //			10	CST_ICMS	N	3
                                    + cfop + "|" //			11	CFOP	N	4
                                    + "" + "|" //			12	COD_NAT	C	10
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_BC_ICMS").replace(" |", "0"))) + "|" //			13	VL_BC_ICMS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(" |", "0"))) + "|" //			14	ALIQ_ICMS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(" |", "0"))) + "|" //			15	VL_ICMS	N	-
                                    + "" + "|" //			16	VL_BC_ICMS_ST	N	-
                                    + "" + "|" //			17	ALIQ_ST	N	-
                                    + "" + "|" //			18	VL_ICMS_ST	N	-
                                    + "0" + "|" //			19	IND_APUR	C	1
                                    + "" + "|" //			20	CST_IPI	N	2
                                    + "" + "|" //			21	COD_ENQ	C	3
                                    + "" + "|" //			22	VL_BC_IPI	N	-
                                    + "" + "|" //			23	ALIQ_IPI	N	-
                                    + "" + "|" //			24	VL_IPI	N	-
                                    + rs.getString("PROD_CST_PIS").replace(" |", "") + "|" //			25	CST_PIS	N	2
                                    + String.format("%.02f", rs.getDouble("PROD_SUB_TOTAL")) + "|" //			26	VL_BC_PIS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_PIS").replace(" |", "0"))) + "|" //			27	ALIQ_PIS	N	-
                                    + "" + "|" //			28	Quant. Bc Pis		N	-	
                                    + "" + "|" //			29	Aliq. Pis (R$)	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_TOTAL_PIS").replace(" |", "0"))) + "|" //			30	VL_PIS	N	
                                    + rs.getString("PROD_CST_COFINS").replace(" |", "") + "|" //			31	CST_COFINS	N	2
                                    + String.format("%.02f", rs.getDouble("PROD_SUB_TOTAL")) + "|" //			32	VL_BC_COFINS	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_COFINS").replace(" |", "0"))) + "|" //			33	ALIQ_COFINS	N	-
                                    + "" + "|" //			34	Quant. Bc Cofins	N	-	
                                    + "" + "|" //			35	Aliq. Cofins (R$)	N	-
                                    + String.format("%.02f", Double.parseDouble(rs.getString("PROD_TOTAL_COFINS").replace(" |", "0"))) + "|" //			36	VL_COFINS	N	-
                                    + "" + "|" //			37	COD_CTA	C	60
                                    + "0,00" + "|");//			38	Vl. Abatimento Nt	N	-

                            bw.newLine();
                            COUNT_C170++;
                            COUNT_C990++;
                            COUNT_9999++;

                            NUMERO.add(rs.getInt("PROD_NUMERO"));
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException | SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_C170_NFCE

    /**
     * Groups the items of one own model 55 note by CFOP, three-digit CST and ICMS rate, sums each
     * group in parallel lists, and writes one C190 per group in first-seen order. It also feeds
     * the run totals: for operation type 1, items whose CFOP starts with 5, 6 or 7, or equals
     * 1605, add their ICMS to VL_TOT_DEBITOS and their ST to the state's debit ST. Type 0 fills
     * the credit side the same way.
     */
    private static void Registro_C190_NFE(BufferedWriter bw, Integer nfe_id, Integer tp_operacao, String uf) {
        try {
            // The ten lists are parallel: index i in each holds one group's key part or running
            // sum.
            List<String> CST = new ArrayList<>();
            List<String> CFOP = new ArrayList<>();
            List<Double> ALIQUOTA = new ArrayList<>();
            List<Double> TOTAL = new ArrayList<>();
            List<Double> BC_ICMS = new ArrayList<>();
            List<Double> VALOR_ICMS = new ArrayList<>();
            List<Double> BC_ICMS_ST = new ArrayList<>();
            List<Double> VALOR_ICMS_ST = new ArrayList<>();
            List<Double> VALOR_RED_ICMS = new ArrayList<>();
            List<Double> VALOR_IPI = new ArrayList<>();

            try (PreparedStatement Pstmt = conn.prepareStatement("select * from NFE_SAVE_PROD inner join NFE_SAVE_DADOS on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_SAVE_PROD.PROD_NUMERO_NFE inner join NFE_PROTOCOLO on NFE_SAVE_PROD.PROD_NUMERO_NFE = NFE_PROTOCOLO.NUMERO where NFE_SAVE_DADOS.DADOS_NUMERO = '" + nfe_id + "' and (NFE_PROTOCOLO.STATUS='Autorizada' or NFE_PROTOCOLO.STATUS='Corrigida' or NFE_PROTOCOLO.STATUS='Cancelada' or NFE_PROTOCOLO.STATUS='Estornada' or NFE_PROTOCOLO.STATUS='Denegada')")) {
                try (ResultSet rs = Pstmt.executeQuery()) {
                    List<Integer> NUMERO = new ArrayList<>();
                    NUMERO.clear();
                    while (rs.next()) {
                        // Skips rows for an item number already seen in this note, so each item
                        // counts once in both the run totals and the group sums.
                        if (NUMERO.contains(rs.getInt("PROD_NUMERO")) == false) {

                            if (tp_operacao == 0) {
                                // Credit test: CFOP starting with 1, 2 or 3 (excluding 1605), or
                                // exactly 5605. Only items passing it add to VL_TOT_CREDITOS and
                                // the state's credit ST.
                                if (rs.getString("PROD_CFOP").substring(0, 1).equals("1") || rs.getString("PROD_CFOP").substring(0, 1).equals("2") || (rs.getString("PROD_CFOP").substring(0, 1).equals("3") && !rs.getString("PROD_CFOP").equals("1605")) || rs.getString("PROD_CFOP").equals("5605")) {
                                    VL_TOT_CREDITOS += Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(" |", "0"));
                                    // A new state appends one entry to both ST lists, the credit
                                    // entry with this item's ST and the debit entry with zero,
                                    // keeping UF and both lists the same length for the E200 loop.
                                    if (!UF.contains(uf)) {
                                        UF.add(uf);
                                        VL_TOT_CREDITOS_ST.add(Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0")));
                                        VL_TOT_DEBITOS_ST.add(0.00);
                                    } else {
                                        // For a state already listed, its index is looked up once
                                        // and the item's ST is added to the credit entry at that
                                        // index.
                                        Integer id = UF.indexOf(uf);
                                        VL_TOT_CREDITOS_ST.set(id, (VL_TOT_CREDITOS_ST.get(id) + Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0"))));
                                    }
                                }
                            } else if (tp_operacao == 1) {
                                // Debit test: CFOP starting with 5, 6 or 7, or exactly 1605.
                                if (rs.getString("PROD_CFOP").substring(0, 1).equals("5") || rs.getString("PROD_CFOP").substring(0, 1).equals("6") || rs.getString("PROD_CFOP").substring(0, 1).equals("7") || rs.getString("PROD_CFOP").equals("1605")) {
                                    VL_TOT_DEBITOS += Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(" |", "0"));
                                    if (!UF.contains(uf)) {
                                        UF.add(uf);
                                        VL_TOT_CREDITOS_ST.add(0.00);
                                        VL_TOT_DEBITOS_ST.add(Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0")));
                                    } else {
                                        Integer id = UF.indexOf(uf);
                                        VL_TOT_DEBITOS_ST.set(id, (VL_TOT_DEBITOS_ST.get(id) + Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0"))));
                                    }
                                }
                            }

                            // Linear search for a group with the same CFOP text, the CST padded to
                            // three digits and an equal rate. Double.equals compares parsed
                            // values, so 18 and 18.00 match, while the CFOP must match character
                            // for character.
                            Integer index = -1;
                            for (int i = 0; i < CFOP.size(); i++) {
                                if (CFOP.get(i).equals(rs.getString("PROD_CFOP")) == true && CST.get(i).equals(String.format("%03d", rs.getInt("PROD_CST_ICMS"))) == true && ALIQUOTA.get(i).equals(Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(" |", "0"))) == true) {
                                    index = i;
                                    break;
                                }
                            }

                            if (index >= 0) {
                                // VL_OPR adds subtotal + item ST + item IPI + freight (null
                                // treated as 0) − discount. For example, 100 + 10 + 5 + 2 − 3 =
                                // 114. The two 0.00 terms add nothing.
                                TOTAL.set(index, TOTAL.get(index) + rs.getDouble("PROD_SUB_TOTAL") + Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0")) + Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(" |", "0")) + Double.parseDouble(StringUtils.defaultString(rs.getString("PROD_VALOR_FRETE"), "0").replace(" |", "0")) + 0.00 + 0.00 - Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0")));
                                BC_ICMS.set(index, BC_ICMS.get(index) + Double.parseDouble(rs.getString("PROD_BC_ICMS").replace(" |", "0")));
                                VALOR_ICMS.set(index, VALOR_ICMS.get(index) + Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(" |", "0")));
                                BC_ICMS_ST.set(index, BC_ICMS_ST.get(index) + Double.parseDouble(rs.getString("PROD_BC_ICMS_ST").replace(" |", "0")));
                                VALOR_ICMS_ST.set(index, VALOR_ICMS_ST.get(index) + Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0")));
                                // VL_RED_BC adds (subtotal + freight − discount) × reduction
                                // percent / 100. A comma in the reduction text is turned into a
                                // dot first. For example, (100 + 10 − 5) × 20 / 100 = 21.
                                VALOR_RED_ICMS.set(index, VALOR_RED_ICMS.get(index) + (((rs.getDouble("PROD_SUB_TOTAL") + Double.parseDouble(StringUtils.defaultString(rs.getString("PROD_VALOR_FRETE"), "0").replace(" |", "0"))) + 0.00 + 0.00 - Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0")))) * Double.parseDouble(rs.getString("PROD_REDUCAO_ICMS").replace(" |", "0").replace(",", ".")) / 100);
                                VALOR_IPI.set(index, VALOR_IPI.get(index) + Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(" |", "0")));
                            } else {
                                // When no group matches, one entry is appended to each of the ten
                                // lists at the same position, which keeps index i aligned across
                                // them.
                                CST.add(String.format("%03d", rs.getInt("PROD_CST_ICMS")));
                                CFOP.add(rs.getString("PROD_CFOP"));
                                ALIQUOTA.add(Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(" |", "0")));
                                TOTAL.add(rs.getDouble("PROD_SUB_TOTAL") + Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0")) + Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(" |", "0")) + Double.parseDouble(StringUtils.defaultString(rs.getString("PROD_VALOR_FRETE"), "0").replace(" |", "0")) + 0.00 + 0.00 - Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0")));
                                BC_ICMS.add(Double.parseDouble(rs.getString("PROD_BC_ICMS").replace(" |", "0")));
                                VALOR_ICMS.add(Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(" |", "0")));
                                BC_ICMS_ST.add(Double.parseDouble(rs.getString("PROD_BC_ICMS_ST").replace(" |", "0")));
                                VALOR_ICMS_ST.add(Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0")));
                                VALOR_RED_ICMS.add(((rs.getDouble("PROD_SUB_TOTAL") + Double.parseDouble(StringUtils.defaultString(rs.getString("PROD_VALOR_FRETE"), "0").replace(" |", "0"))) + 0.00 + 0.00 - Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0"))) * Double.parseDouble(rs.getString("PROD_REDUCAO_ICMS").replace(" |", "0").replace(",", ".")) / 100);
                                VALOR_IPI.add(Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(" |", "0")));
                            }
                            // Recorded only after both the totals and the group sums have taken
                            // the item.
                            NUMERO.add(rs.getInt("PROD_NUMERO"));
                        }
                    }

                    // One C190 per group, each added to COUNT_C190, COUNT_C990 and COUNT_9999. A
                    // note with no item rows writes no C190.
                    for (int i = 0; i < CFOP.size(); i++) {
                        bw.write("|C190|" //			1	REG	C	4
                                + CST.get(i) + "|" //		2	CST_ICMS	C	3
                                + CFOP.get(i) + "|" //		3	CFOP	N	4
                                + String.format("%.02f", ALIQUOTA.get(i)) + "|" //		4	ALIQ_ICMS	N	-
                                + String.format("%.02f", TOTAL.get(i)) + "|" //		5	VL_OPR	N	-
                                + String.format("%.02f", BC_ICMS.get(i)) + "|" //		6	VL_BC_ICMS	N	-
                                + String.format("%.02f", VALOR_ICMS.get(i)) + "|" //		7	VL_ICMS	N	-
                                + String.format("%.02f", BC_ICMS_ST.get(i)) + "|" //		8	VL_BC_ICMS_ST	N	-
                                + String.format("%.02f", VALOR_ICMS_ST.get(i)) + "|" //		9	VL_ICMS_ST	N	-
                                + String.format("%.02f", VALOR_RED_ICMS.get(i)) + "|" //		10	VL_RED_BC	N	-
                                + String.format("%.02f", VALOR_IPI.get(i)) + "|" //		11	VL_IPI	N	-
                                + "" + "|");//		12	COD_OBS	C	6

                        bw.newLine();
                        COUNT_C190++;
                        COUNT_C990++;
                        COUNT_9999++;
                    }
                }
            }
        } catch (IOException | NumberFormatException | SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_C190_NFE

    /**
     * Same grouping for model 65 notes, with three differences: every item's ICMS goes to
     * VL_TOT_DEBITOS without a CFOP test, nothing is added to the per-state ST lists, and VL_OPR
     * is only subtotal − discount.
     */
    private static void Registro_C190_NFCE(BufferedWriter bw, Integer nfce_id) {
        try {
            List<String> CST = new ArrayList<>();
            List<String> CFOP = new ArrayList<>();
            List<Double> ALIQUOTA = new ArrayList<>();
            List<Double> TOTAL = new ArrayList<>();
            List<Double> BC_ICMS = new ArrayList<>();
            List<Double> VALOR_ICMS = new ArrayList<>();
            List<Double> BC_ICMS_ST = new ArrayList<>();
            List<Double> VALOR_ICMS_ST = new ArrayList<>();
            List<Double> VALOR_RED_ICMS = new ArrayList<>();
            List<Double> VALOR_IPI = new ArrayList<>();
            try (PreparedStatement Pstmt = conn.prepareStatement("select PROD_CST_ICMS,PROD_CFOP,PROD_ALIQUOTA_ICMS,PROD_SUB_TOTAL,PROD_BC_ICMS,PROD_VALOR_ICMS,PROD_BC_ICMS_ST,PROD_VALOR_ICMS_ST,PROD_SUB_TOTAL,PROD_VALOR_FRETE,PROD_DESCONTO,PROD_REDUCAO_ICMS,PROD_VALOR_UNI_IPI,PROD_VALOR_ICMS,PROD_NUMERO from NFE_SAVE_PROD inner join NFE_SAVE_DADOS on NFE_SAVE_PROD.PROD_NUMERO_NFE = NFE_SAVE_DADOS.DADOS_NUMERO inner join NFE_PROTOCOLO on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO where NFE_SAVE_DADOS.DADOS_NUMERO ='" + nfce_id + "' and (NFE_PROTOCOLO.STATUS='Autorizada' or NFE_PROTOCOLO.STATUS='Corrigida' or NFE_PROTOCOLO.STATUS='Cancelada' or NFE_PROTOCOLO.STATUS='Estornada' or NFE_PROTOCOLO.STATUS='Denegada')")) {
                try (ResultSet rs = Pstmt.executeQuery()) {
                    List<Integer> NUMERO = new ArrayList<>();
                    NUMERO.clear();
                    while (rs.next()) {
                        if (NUMERO.contains(rs.getInt("PROD_NUMERO")) == false) {
                            //Soma o ICMS do item ao total de débitos
                            VL_TOT_DEBITOS += Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(" |", "0"));

                            // A null or blank CFOP is replaced by a default chosen from the padded
                            // CST: 060 gives 5405, anything else gives 5102. The default then
                            // takes part in grouping like a stored value.
                            String cfop = rs.getString("PROD_CFOP");
                            if (cfop == null || cfop.trim().isEmpty()) {
                                if (String.format("%03d", rs.getInt("PROD_CST_ICMS")).equals("060")) {
                                    cfop = "5405";
                                } else {
                                    cfop = "5102";
                                }
                            }

                            Integer index = -1;
                            for (int i = 0; i < CFOP.size(); i++) {
                                if (CFOP.get(i).equals(cfop) == true && CST.get(i).equals(String.format("%03d", rs.getInt("PROD_CST_ICMS"))) == true && ALIQUOTA.get(i).equals(Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(" |", "0"))) == true) {
                                    index = i;
                                    break;
                                }
                            }

                            if (index >= 0) {
                                // VL_OPR here excludes ST, IPI and freight: a subtotal of 100 with
                                // a discount of 3 adds 97.
                                TOTAL.set(index, TOTAL.get(index) + (rs.getDouble("PROD_SUB_TOTAL") - Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0"))));
                                BC_ICMS.set(index, BC_ICMS.get(index) + Double.parseDouble(rs.getString("PROD_BC_ICMS").replace(" |", "0")));
                                VALOR_ICMS.set(index, VALOR_ICMS.get(index) + Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(" |", "0")));
                                BC_ICMS_ST.set(index, BC_ICMS_ST.get(index) + Double.parseDouble(rs.getString("PROD_BC_ICMS_ST").replace(" |", "0")));
                                VALOR_ICMS_ST.set(index, VALOR_ICMS_ST.get(index) + Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0")));
                                VALOR_RED_ICMS.set(index, VALOR_RED_ICMS.get(index) + (((rs.getDouble("PROD_SUB_TOTAL") + Double.parseDouble(StringUtils.defaultString(rs.getString("PROD_VALOR_FRETE"), "0").replace(" |", "0"))) + 0.00 + 0.00 - Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0")))) * Double.parseDouble(rs.getString("PROD_REDUCAO_ICMS").replace(" |", "0").replace(",", ".")) / 100);
                                VALOR_IPI.set(index, VALOR_IPI.get(index) + Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(" |", "0")));

                            } else {
                                CST.add(String.format("%03d", rs.getInt("PROD_CST_ICMS")));
                                CFOP.add(cfop);
                                ALIQUOTA.add(Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(" |", "0")));
                                TOTAL.add(rs.getDouble("PROD_SUB_TOTAL") - Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0")));
                                BC_ICMS.add(Double.parseDouble(rs.getString("PROD_BC_ICMS").replace(" |", "0")));
                                VALOR_ICMS.add(Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(" |", "0")));
                                BC_ICMS_ST.add(Double.parseDouble(rs.getString("PROD_BC_ICMS_ST").replace(" |", "0")));
                                VALOR_ICMS_ST.add(Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0")));
                                VALOR_RED_ICMS.add((((rs.getDouble("PROD_SUB_TOTAL") + Double.parseDouble(StringUtils.defaultString(rs.getString("PROD_VALOR_FRETE"), "0").replace(" |", "0"))) + 0.00 + 0.00 - Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0")))) * Double.parseDouble(rs.getString("PROD_REDUCAO_ICMS").replace(" |", "0").replace(",", ".")) / 100);
                                VALOR_IPI.add(Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(" |", "0")));
                            }
                            NUMERO.add(rs.getInt("PROD_NUMERO"));
                        }
                    }

                    // Output is the same twelve-field C190 layout as the model 55 writer.
                    for (int i = 0; i < CFOP.size(); i++) {
                        bw.write("|C190|" //			1	REG	C	4
                                + CST.get(i) + "|" //		2	CST_ICMS	C	3
                                + CFOP.get(i) + "|" //		3	CFOP	N	4
                                + String.format("%.02f", ALIQUOTA.get(i)) + "|" //		4	ALIQ_ICMS	N	-
                                + String.format("%.02f", TOTAL.get(i)) + "|" //		5	VL_OPR	N	-
                                + String.format("%.02f", BC_ICMS.get(i)) + "|" //		6	VL_BC_ICMS	N	-
                                + String.format("%.02f", VALOR_ICMS.get(i)) + "|" //		7	VL_ICMS	N	-
                                + String.format("%.02f", BC_ICMS_ST.get(i)) + "|" //		8	VL_BC_ICMS_ST	N	-
                                + String.format("%.02f", VALOR_ICMS_ST.get(i)) + "|" //		9	VL_ICMS_ST	N	-
                                + String.format("%.02f", VALOR_RED_ICMS.get(i)) + "|" //		10	VL_RED_BC	N	-
                                + String.format("%.02f", VALOR_IPI.get(i)) + "|" //		11	VL_IPI	N	-
                                + "" + "|");//		12	COD_OBS	C	6

                        bw.newLine();
                        COUNT_C190++;
                        COUNT_C990++;
                        COUNT_9999++;
                    }
                }
            }
        } catch (IOException | NumberFormatException | SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_C190_NFCE

    /**
     * Groups purchase items like the other C190 writers, with VL_OPR computed as for own model 55
     * notes. Items passing the CFOP credit test add to the credit ICMS total and the state's
     * credit ST. It then writes the C190 lines and finally calls Registro_C195_C197 for the same
     * note's DIFAL amount.
     */
    private static void Registro_C190_COMPRAS(BufferedWriter bw, Integer compra_id, String uf, Double aliquota_difal) {
        try {
            List<String> CST = new ArrayList<>();
            List<String> CFOP = new ArrayList<>();
            List<Double> ALIQUOTA = new ArrayList<>();
            List<Double> TOTAL = new ArrayList<>();
            List<Double> BC_ICMS = new ArrayList<>();
            List<Double> VALOR_ICMS = new ArrayList<>();
            List<Double> BC_ICMS_ST = new ArrayList<>();
            List<Double> VALOR_ICMS_ST = new ArrayList<>();
            List<Double> VALOR_RED_ICMS = new ArrayList<>();
            List<Double> VALOR_IPI = new ArrayList<>();
            // Items come ordered by CST and CFOP, so rows of the same group arrive together. The
            // grouping does not depend on that order, because the search scans every group.
            try (PreparedStatement Pstmt = conn.prepareStatement("select PROD_CST_ICMS,PROD_CFOP,PROD_ALIQUOTA_ICMS,PROD_SUB_TOTAL,PROD_BC_ICMS,PROD_VALOR_ICMS,PROD_BC_ICMS_ST,PROD_ALIQUOTA_ICMS_ST,PROD_VALOR_FRETE,PROD_DESCONTO,PROD_REDUCAO_ICMS,PROD_VALOR_UNI_IPI,DADOS_CHAVE_ACESSO,PROD_VALOR_ICMS_ST,PROD_NUMERO from NFE_SAVE_PROD inner join NFE_SAVE_DADOS on NFE_SAVE_PROD.PROD_NUMERO_NFE = NFE_SAVE_DADOS.DADOS_NUMERO inner join NFE_PROTOCOLO on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_PROTOCOLO.NUMERO where NFE_SAVE_DADOS.DADOS_NUMERO='" + compra_id + "' and DADOS_MODELO='55' and substring(DADOS_TIPO_OPERACAO from 1 for 1) = '0' and (NFE_PROTOCOLO.STATUS='Autorizada' or NFE_PROTOCOLO.STATUS='Corrigida' or NFE_PROTOCOLO.STATUS='Cancelada' or NFE_PROTOCOLO.STATUS='Estornada' or NFE_PROTOCOLO.STATUS='Denegada') order by PROD_CST_ICMS,PROD_CFOP")) {
                try (ResultSet rs = Pstmt.executeQuery()) {
                    List<Integer> NUMERO = new ArrayList<>();
                    NUMERO.clear();
                    while (rs.next()) {
                        if (NUMERO.contains(rs.getInt("PROD_NUMERO")) == false) {

                            // Neither default CFOP starts with 1, 2 or 3 or equals 5605, so an
                            // item stored without a CFOP never adds to credits.
                            String cfop = rs.getString("PROD_CFOP");
                            if (cfop == null || cfop.trim().isEmpty()) {
                                if (String.format("%03d", rs.getInt("PROD_CST_ICMS")).equals("060")) {
                                    cfop = "5405";
                                } else {
                                    cfop = "5102";
                                }
                            }

                            // The credit test is the same as in the model 55 writer, applied to
                            // the CFOP after the default has been filled in.
                            if (cfop.substring(0, 1).equals("1") || cfop.substring(0, 1).equals("2") || (cfop.substring(0, 1).equals("3") && !cfop.equals("1605")) || cfop.equals("5605")) {
                                VL_TOT_CREDITOS += Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(" |", "0"));
                                // The state comes from the caller and is upper-cased there, so it
                                // matches entries added by sale notes only when those used the
                                // same spelling.
                                if (!UF.contains(uf)) {
                                    UF.add(uf);
                                    VL_TOT_CREDITOS_ST.add(Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0")));
                                    VL_TOT_DEBITOS_ST.add(0.00);
                                } else {
                                    Integer id = UF.indexOf(uf);
                                    VL_TOT_CREDITOS_ST.set(id, (VL_TOT_CREDITOS_ST.get(id) + Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0"))));
                                }
                            }

                            Integer index = -1;
                            for (int i = 0; i < CFOP.size(); i++) {
                                if (CFOP.get(i).equals(cfop) == true && CST.get(i).equals(String.format("%03d", rs.getInt("PROD_CST_ICMS"))) == true && ALIQUOTA.get(i).equals(Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(" |", "0"))) == true) {
                                    index = i;
                                    break;
                                }
                            }

                            if (index >= 0) {
                                TOTAL.set(index, TOTAL.get(index) + rs.getDouble("PROD_SUB_TOTAL") + Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0")) + Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(" |", "0")) + Double.parseDouble(StringUtils.defaultString(rs.getString("PROD_VALOR_FRETE"), "0").replace(" |", "0")) + 0.00 + 0.00 - Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0")));
                                BC_ICMS.set(index, BC_ICMS.get(index) + Double.parseDouble(rs.getString("PROD_BC_ICMS").replace(" |", "0")));
                                VALOR_ICMS.set(index, VALOR_ICMS.get(index) + Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(" |", "0")));
                                BC_ICMS_ST.set(index, BC_ICMS_ST.get(index) + Double.parseDouble(rs.getString("PROD_BC_ICMS_ST").replace(" |", "0")));
                                VALOR_ICMS_ST.set(index, VALOR_ICMS_ST.get(index) + Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0")));
                                VALOR_RED_ICMS.set(index, VALOR_RED_ICMS.get(index) + (((rs.getDouble("PROD_SUB_TOTAL") + Double.parseDouble(StringUtils.defaultString(rs.getString("PROD_VALOR_FRETE"), "0").replace(" |", "0"))) + 0.00 + 0.00 - Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0")))) * Double.parseDouble(rs.getString("PROD_REDUCAO_ICMS").replace(" |", "0").replace(",", ".")) / 100);
                                VALOR_IPI.set(index, VALOR_IPI.get(index) + Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(" |", "0")));
                            } else {
                                CST.add(String.format("%03d", rs.getInt("PROD_CST_ICMS")));
                                CFOP.add(cfop);
                                ALIQUOTA.add(Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(" |", "0")));
                                TOTAL.add(rs.getDouble("PROD_SUB_TOTAL") + Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0")) + Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(" |", "0")) + Double.parseDouble(StringUtils.defaultString(rs.getString("PROD_VALOR_FRETE"), "0").replace(" |", "0")) + 0.00 + 0.00 - Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0")));
                                BC_ICMS.add(Double.parseDouble(rs.getString("PROD_BC_ICMS").replace(" |", "0")));
                                VALOR_ICMS.add(Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(" |", "0")));
                                BC_ICMS_ST.add(Double.parseDouble(rs.getString("PROD_BC_ICMS_ST").replace(" |", "0")));
                                VALOR_ICMS_ST.add(Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(" |", "0")));
                                VALOR_RED_ICMS.add((((rs.getDouble("PROD_SUB_TOTAL") + Double.parseDouble(StringUtils.defaultString(rs.getString("PROD_VALOR_FRETE"), "0").replace(" |", "0"))) + 0.00 + 0.00 - Double.parseDouble(rs.getString("PROD_DESCONTO").replace(" |", "0")))) * Double.parseDouble(rs.getString("PROD_REDUCAO_ICMS").replace(" |", "0").replace(",", ".")) / 100);
                                VALOR_IPI.add(Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(" |", "0")));
                            }
                            NUMERO.add(rs.getInt("PROD_NUMERO"));
                        }
                    }

                    for (int i = 0; i < CFOP.size(); i++) {
                        bw.write("|C190|" //			1	REG	C	4
                                + CST.get(i) + "|" //		2	CST_ICMS	C	3
                                + CFOP.get(i) + "|" //		3	CFOP	N	4
                                + String.format("%.02f", ALIQUOTA.get(i)) + "|" //		4	ALIQ_ICMS	N	-
                                + String.format("%.02f", TOTAL.get(i)) + "|" //		5	VL_OPR	N	-
                                + String.format("%.02f", BC_ICMS.get(i)) + "|" //		6	VL_BC_ICMS	N	-
                                + String.format("%.02f", VALOR_ICMS.get(i)) + "|" //		7	VL_ICMS	N	-
                                + String.format("%.02f", BC_ICMS_ST.get(i)) + "|" //		8	VL_BC_ICMS_ST	N	-
                                + String.format("%.02f", VALOR_ICMS_ST.get(i)) + "|" //		9	VL_ICMS_ST	N	-
                                + String.format("%.02f", VALOR_RED_ICMS.get(i)) + "|" //		10	VL_RED_BC	N	-
                                + String.format("%.02f", VALOR_IPI.get(i)) + "|" //		11	VL_IPI	N	-
                                + "" + "|");//		12	COD_OBS	C	6

                        bw.newLine();
                        COUNT_C190++;
                        COUNT_C990++;
                        COUNT_9999++;
                    }
                    // Runs after every C190 line of the note is written and before the outer loop
                    // moves on. It writes nothing and only updates the DIFAL lists.
                    Registro_C195_C197(bw, compra_id, aliquota_difal);
                }
            }
        } catch (IOException | NumberFormatException | SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_C190_COMPRAS

    /**
     * Prints COUNT_C990. For example, C001, two C100, three C170, two C190 and C990 itself give
     * 1+2+3+2+1 = 9.
     */
    private static void Registro_C990(BufferedWriter bw) {
        try {
            bw.write("|C990|" //			1	REG	C	4
                    + COUNT_C990 + "|");//	2	QTD_LIN_C	N	n

            bw.newLine();
            COUNT_9999++;
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_C990

    /**
     * Writes no line. It computes one purchase note's DIFAL amount and adds it to the per-state
     * DIFAL lists read by Registro_E300_E310_E311. Only items taxed at exactly 4.00 count; their
     * ICMS bases are summed and multiplied by the gap between 4 and aliquota_difal.
     */
    private static void Registro_C195_C197(BufferedWriter bw, Integer compra_id, Double aliquota_difal) {
        try {
            // No status filter. The destination join supplies DEST_UF for the state key.
            try (PreparedStatement Pstmt = conn.prepareStatement("select PROD_ALIQUOTA_ICMS, PROD_BC_ICMS, PROD_VALOR_ICMS, DEST_UF from NFE_SAVE_PROD inner join NFE_SAVE_DADOS on NFE_SAVE_PROD.PROD_NUMERO_NFE = NFE_SAVE_DADOS.DADOS_NUMERO inner join NFE_SAVE_DEST on NFE_SAVE_DADOS.DADOS_NUMERO = NFE_SAVE_DEST.DEST_NUMERO_NFE where NFE_SAVE_PROD.PROD_NUMERO_NFE='" + compra_id + "'")) {
                try (ResultSet rs = Pstmt.executeQuery()) {
                    // Zero start values mean a note with no counted items leaves bc_icms at 0 and
                    // adds nothing.
                    Double dif = 0.00;
                    Double bc_icms = 0.00;
                    Double valor_icms = 0.00;
                    String uf = "";
                    while (rs.next()) {
                        // uf ends up as the state of the last row read.
                        uf = rs.getString(4);
                        // Exact equality against 4.00: a rate stored as 4.0 counts, while 3.99 or
                        // 4.01 does not.
                        if (rs.getDouble(1) == 4.00) {
                            // dif is the absolute gap 4 − aliquota_difal; with 12 it is 8. Every
                            // counted row has the same rate, so dif is the same for each of them.
                            dif = rs.getDouble(1) - aliquota_difal;
                            bc_icms += rs.getDouble(2);
                            valor_icms += rs.getDouble(3);
                            if (dif < 0) {
                                dif *= -1;
                            }
                        }
                    }

                    // Notes with no 4.00 items, or a zero base, add nothing. Otherwise the amount
                    // is base × dif / 100, so 1000 × 8 / 100 = 80. That amount is added to the
                    // state's running total, or appended together with the state when the state is
                    // new.
                    if (bc_icms > 0.00) {
                        // UF_DIFAL and TOTAL_CRED_DIFAL grow together, so the index found here
                        // addresses the same state in both.
                        if (UF_DIFAL.contains(uf) == true) {
                            int index = UF_DIFAL.indexOf(uf);
                            TOTAL_CRED_DIFAL.set(index, TOTAL_CRED_DIFAL.get(index) + (bc_icms * (dif) / 100));
                        } else {
                            UF_DIFAL.add(uf);
                            TOTAL_CRED_DIFAL.add(bc_icms * dif / 100);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_C195_C197

    /**
     * Block D holds only its opening and closing lines, so D990 carries the constant 2. Both lines
     * count only toward COUNT_9999.
     */
    private static void Registro_D990(BufferedWriter bw) {
        try {

            //|D001| D001|Texto fixo contendo D001|CHAR|004|-|S|
            bw.write("|D001|" + "1" + "|");
            bw.newLine();
            COUNT_9999++;

            //|D001| D990|Encerramento do Bloco D|CHAR|004|-|N|	
            bw.write("|D990|2|");
            bw.newLine();
            COUNT_9999++;
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }

    }//Registro_D990

    /**
     * Writes E001, E100, and the own-operation E110 and E116 from the totals the C block
     * accumulated. It then writes one E200 and E210 pair per state in UF, plus E250 when that
     * state's ST balance is positive. It must run after Registro_C100, because before that the
     * totals are zero and UF is empty.
     */
    private static void Registro_E001_E100_E110_E200_E210_E200_E210(BufferedWriter bw, Date data_inicial, Date data_final) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
            // MMyyyy gives the six-digit reference month used by E116 and E250.
            SimpleDateFormat dff = new SimpleDateFormat("MMyyyy");

            //|E001| - ABERTURA DO BLOCO E|
            bw.write("|E001|" //				1	REG	C	4
                    + "0" + "|");//	2	IND_MOV	C	1

            bw.newLine();
            COUNT_E990++;
            COUNT_9999++;

            //|E100| - PERÍODO DE APURAÇÃO DO ICMS |
            bw.write("|E100|" //			1	REG	C	4
                    + df.format(data_inicial) + "|" //	2	DT_INI	N	8
                    + df.format(data_final) + "|");//	3	DT_FIN	N	8

            bw.newLine();
            COUNT_E990++;
            COUNT_9999++;

            //REGISTRO E110
            //MODALIDADE DE ICMS OPERAÇÕES PRÓPRIAS |
            Double saldo_anterior = 0.00;
            // Balance = debits − (credits + previous balance), with the previous balance fixed at
            // 0 here. Debits of 1000 and credits of 300 give 700.
            Double saldo = VL_TOT_DEBITOS - (VL_TOT_CREDITOS + saldo_anterior);

            // For a balance of zero or more, it goes into VL_SLD_APURADO and VL_ICMS_RECOLHER, and
            // nothing is carried forward. A zero balance takes this branch and prints zeros.
            if (saldo >= 0) {
                bw.write("|E110|" //		1	REG	C	4
                        + String.format("%.02f", VL_TOT_DEBITOS) + "|" //		2	VL_TOT_DEBITOS	N	-
                        + "0,00" + "|" //		3	VL_AJ_DEBITOS	N	-
                        + "0,00" + "|" //		4	VL_TOT_AJ_DEBITOS	N	-
                        + "0,00" + "|" //		5	VL_ESTORNOS_CRED	N	-
                        + String.format("%.02f", VL_TOT_CREDITOS) + "|" //		6	VL_TOT_CREDITOS	N	-
                        + "0,00" + "|" //		7	VL_AJ_CREDITOS	N	-
                        + "0,00" + "|" //		8	VL_TOT_AJ_CREDITOS	N	-
                        + "0,00" + "|" //		9	VL_ESTORNOS_DEB	N	-
                        + String.format("%.02f", saldo_anterior) + "|" //		10	VL_SLD_CREDOR_ANT	N	-
                        + String.format("%.02f", saldo) + "|" //		11	VL_SLD_APURADO	N	-
                        + "0,00" + "|" //		12	VL_TOT_DED	N	-
                        + String.format("%.02f", saldo) + "|" //		13	VL_ICMS_RECOLHER	N	-
                        + "0,00" + "|" //		14	VL_SLD_CREDOR_TRANSPORTAR	N	-
                        + "0,00" + "|");//		15	Deb_Esp	N	-
            } else {
                // For a negative balance, the amount due fields are 0,00 and the negated balance
                // goes into VL_SLD_CREDOR_TRANSPORTAR. Credits of 1200 against debits of 1000 put
                // 200 there.
                bw.write("|E110|" //		1	REG	C	4
                        + String.format("%.02f", VL_TOT_DEBITOS) + "|" //		2	VL_TOT_DEBITOS	N	-
                        + "0,00" + "|" //		3	VL_AJ_DEBITOS	N	-
                        + "0,00" + "|" //		4	VL_TOT_AJ_DEBITOS	N	-
                        + "0,00" + "|" //		5	VL_ESTORNOS_CRED	N	-
                        + String.format("%.02f", VL_TOT_CREDITOS) + "|" //		6	VL_TOT_CREDITOS	N	-
                        + "0,00" + "|" //		7	VL_AJ_CREDITOS	N	-
                        + "0,00" + "|" //		8	VL_TOT_AJ_CREDITOS	N	-
                        + "0,00" + "|" //		9	VL_ESTORNOS_DEB	N	-
                        + String.format("%.02f", saldo_anterior) + "|" //		10	VL_SLD_CREDOR_ANT	N	-
                        + "0,00" + "|" //		11	VL_SLD_APURADO	N	-
                        + "0,00" + "|" //		12	VL_TOT_DED	N	-
                        + "0,00" + "|" //		13	VL_ICMS_RECOLHER	N	-
                        + String.format("%.02f", (saldo * -1)) + "|" //		14	VL_SLD_CREDOR_TRANSPORTAR	N	-
                        + "0,00" + "|");//		15	Deb_Esp	N	-
            }

            bw.newLine();
            COUNT_E990++;
            COUNT_9999++;

            //REGISTRO E116
            //OBRIGAÇÕES DO ICMS A RECOLHER - OPERAÇÕES PRÓPRIAS 
            if (saldo >= 0) {
                // E116 is written whenever the balance is not negative, including zero. DT_VCTO is
                // day 12 of the month after data_final: the pattern quotes 12 as literal text and
                // takes month and year from data_final plus one month, with DateUtils rolling the
                // year over when needed. The last field is data_inicial's month and year.
                bw.write("|E116|" //		1	REG	C	4
                        + "000" + "|" //		2	COD_OR	N	3
                        + String.format("%.02f", saldo) + "|" //		3	VL_OR	N	-
                        + new SimpleDateFormat("'12'MMyyyy").format(DateUtils.addMonths(data_final, 1)) + "|" //		4	DT_VCTO	N	8
                        + "" + "|" //		5	COD_REC	N	16
                        + "" + "|" //		6	Número de Processo	N	15
                        + "" + "|" //		7	Indicador de Origem do Processo	N	1
                        + "" + "|" //		8	Descrição Resumida do Processo	N	50
                        + "" + "|" //		9	Descrição complementar
                        + dff.format(data_inicial) + "|");//		10	Mês/Ano de Referência da Obrigação	N	6

                bw.newLine();
                COUNT_E116++;
                COUNT_E990++;
                COUNT_9999++;
            }

            //REGISTRO E200
            //PERÍODO DA APURAÇÃO DA SUBSTITUIÇÃO TRIBUTÁRIA 
            for (int i = 0; i < UF.size(); i++) {
                //MODALIDADE DE ICMS-ST 
                Double saldo_anterior_st = 0.00;

                // ST balance per state = debit ST − credit ST, with a previous ST balance of 0. A
                // debit of 150 and a credit of 50 give 100.
                Double saldo_st = VL_TOT_DEBITOS_ST.get(i) - (VL_TOT_CREDITOS_ST.get(i) + saldo_anterior_st);
                bw.write("|E200|" //		1	REG	C	4
                        + UF.get(i) + "|" //$		2		UF	N	2
                        + df.format(data_inicial) + "|" //$ 3	DT_INI	N	8
                        + df.format(data_final) + "|");//$ 4	DT_FIN	N	8

                bw.newLine();
                COUNT_E200++;
                COUNT_E990++;
                COUNT_9999++;

                //REGISTRO E210
                //MODALIDADE DE ICMS-ST 
                Integer ind_mov = 0;
                // IND_MOV_ST is 1 when either ST total for the state is positive. A state whose
                // items all had zero ST still gets an E200 and E210, with 0.
                if (VL_TOT_DEBITOS_ST.get(i) > 0 || VL_TOT_CREDITOS_ST.get(i) > 0) {
                    ind_mov = 1;
                }
                // E210 follows the same split as E110: a balance of zero or more goes into the
                // amount due fields, and a negative one is carried forward as a positive credit.
                if (saldo_st >= 0) {
                    bw.write("|E210|" //	1	REG	C	4
                            + ind_mov + "|" //$	2		IND_MOV_ST	N	1
                            + String.format("%.02f", saldo_anterior_st) + "|" //$		3		VL_SLD_CRED_ANT_ST	N	-
                            + "0,00" + "|" //$	4		VL_DEVOL_ST	N	-
                            + "0,00" + "|" //$	5		VL_RESSARC_ST	N	-
                            + String.format("%.02f", VL_TOT_CREDITOS_ST.get(i)) + "|" //$		6		VL_OUT_CRED_ST	N	-
                            + "0,00" + "|" //		7		VL_AJ_CREDITOS_ST	N	-
                            + "0,00" + "|" //		8		VL_RETENCAO_ST	N	-
                            + String.format("%.02f", VL_TOT_DEBITOS_ST.get(i)) + "|" //		9		VL_OUT_DEB_ST	N	-
                            + "0,00" + "|" //$		10	VL_AJ_DEBITOS_ST	N	-
                            + String.format("%.02f", saldo_st) + "|" //$		11		VL_SLD_DEV_ANT_ST	N	-
                            + "0,00" + "|" //		12	VL_DEDUCOES_ST	N	-
                            + String.format("%.02f", saldo_st) + "|" //		13	VL_ICMS_RECOL_ST	N	-
                            + "0,00" + "|" //		14	VL_SLD_CRED_ST_TRANSPORTAR	N	-
                            + "0,00" + "|");//		15	DEB_ESP_ST	N	-

                } else {
                    // A credit of 80 against a debit of 30 gives a balance of −50, printed as 50
                    // to carry forward.
                    bw.write("|E210|" //	1	REG	C	4
                            + ind_mov + "|" //$	2		IND_MOV_ST	N	1
                            + String.format("%.02f", saldo_anterior_st) + "|" //$		3		VL_SLD_CRED_ANT_ST	N	-
                            + "0,00" + "|" //$	4		VL_DEVOL_ST	N	-
                            + "0,00" + "|" //$	5		VL_RESSARC_ST	N	-
                            + String.format("%.02f", VL_TOT_CREDITOS_ST.get(i)) + "|" //$		6		VL_OUT_CRED_ST	N	-
                            + "0,00" + "|" //		7		VL_AJ_CREDITOS_ST	N	-
                            + "0,00" + "|" //		8		VL_RETENCAO_ST	N	-
                            + String.format("%.02f", VL_TOT_DEBITOS_ST.get(i)) + "|" //		9		VL_OUT_DEB_ST	N	-
                            + "0,00" + "|" //$		10	VL_AJ_DEBITOS_ST	N	-
                            + "0,00" + "|" //$		11		VL_SLD_DEV_ANT_ST	N	-
                            + "0,00" + "|" //		12	VL_DEDUCOES_ST	N	-
                            + "0,00" + "|" //		13	VL_ICMS_RECOL_ST	N	-
                            + String.format("%.02f", (saldo_st * -1)) + "|" //		14	VL_SLD_CRED_ST_TRANSPORTAR	N	-
                            + "0,00" + "|");//		15	DEB_ESP_ST	N	-
                }

                bw.newLine();
                // E210 has no counter of its own. Exactly one follows each E200, so the 9900
                // summary reuses COUNT_E200 for it.
                COUNT_E990++;
                COUNT_9999++;

                //REGISTRO E250
                //OBRIGAÇÕES DO ICMS A RECOLHER - SUBSTITUIÇÃO TRIBUTÁRIA
                if (saldo_st > 0) {
                    // E250 needs a strictly positive balance. A zero balance writes an E210 full
                    // of zeros and no E250, while a balance of 100 writes an E250 of 100. The due
                    // date and codes are empty.
                    bw.write("|E250|" //		1	REG	C	4
                            + "" + "|" //$ 		2		Código da obrigação	N	3
                            + String.format("%.02f", saldo_st) + "|" //$ 3	V_OR	N	-
                            + "" + "|" //$ 4	DT_VCTO	N	8
                            + "" + "|" //$ 5	COD_REC	N	16
                            + "" + "|" //$		6		Número de Processo:	N	15
                            + "" + "|" //		7		Indicador de Origem do Processo	N	1
                            + "" + "|" //		8		Descrição Resumida do Processo	N	50
                            + "" + "|" //		9		Descrição complementar
                            + dff.format(data_inicial) + "|");//		10		Mês/Ano de Referência da Obrigação	N	6

                    bw.newLine();
                    COUNT_E250++;
                    COUNT_E990++;
                    COUNT_9999++;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_E001_E100_E110_E200_E210_E200_E210

    /**
     * Writes four lines per DIFAL state: E300, E310 and two E311, so COUNT_E311 ends at twice
     * COUNT_E300. E310 puts the state's accumulated amount into both VL_OUT_DEB_DIFAL and
     * VL_OUT_CRED_DIFAL.
     */
    private static void Registro_E300_E310_E311(BufferedWriter bw, Date data_inicial, Date data_final) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
            // An empty UF_DIFAL writes nothing here, and the 9900 summary then omits the E300,
            // E310 and E311 entries.
            for (int i = 0; i < UF_DIFAL.size(); i++) {
                bw.write("|E300|" //		1	REG	C	4
                        + UF_DIFAL.get(i) + "|" //$		2		UF	N	2
                        + df.format(data_inicial) + "|" //$ 3	DT_INI	N	8
                        + df.format(data_final) + "|");//$ 4	DT_FIN	N	8

                bw.newLine();
                COUNT_E300++;
                COUNT_E990++;
                COUNT_9999++;

                // IND_MOV_FCP_DIFAL is the constant 1, and every FCP field is 0,00.
                bw.write("|E310|" //		1	REG	C	4
                        + 1 + "|" //		2	IND_MOV_FCP_DIFAL	N	1
                        + "0,00" + "|" //		3	VL_SLD_CRED_ANT_DIFAL	N	-
                        + "0,00" + "|" //		4	VL_TOT_DEBITOS_DIFAL	N	-
                        + String.format("%.02f", TOTAL_CRED_DIFAL.get(i)) + "|" //		5	VL_OUT_DEB_DIFAL	N	-
                        + "0,00" + "|" //		6	VL_TOT_CREDITOS_DIFAL	N	-
                        + String.format("%.02f", TOTAL_CRED_DIFAL.get(i)) + "|" //		7	VL_OUT_CRED_DIFAL	N	-
                        + "0,00" + "|" //		8	VL_SLD_DEV_ANT_DIFAL	N	-
                        + "0,00" + "|" //		9	VL_DEDUCOES_DIFAL	N	-
                        + "0,00" + "|" //		10	VL_RECOL_DIFAL	N	-
                        + "0,00" + "|" //		11	VL_SLD_CRED_TRANSPORTAR_DIFAL	N	-
                        + "0,00" + "|" //		12	DEB_ESP_DIFAL	N	-
                        + "0,00" + "|" //		13	VL_SLD_CRED_ANT_FCP	N	-
                        + "0,00" + "|" //		14	VL_TOT_DEB_FCP	N	-
                        + "0,00" + "|" //		15	VL_OUT_DEB_FCP	N	-
                        + "0,00" + "|" //		16	VL_TOT_CRED_FCP	N	-
                        + "0,00" + "|" //		17	VL_OUT_CRED_FCP	N	-
                        + "0,00" + "|" //		18	VL_SLD_DEV_ANT_FCP	N	-
                        + "0,00" + "|" //		19	VL_DEDUCOES_FCP	N	-
                        + "0,00" + "|" //		20	VL_RECOL_FCP	N	-
                        + "0,00" + "|" //		21	VL_SLD_CRED_TRANSPORTAR_FCP	N	-
                        + "0,00" + "|");//		22	DEB_ESP_FCP	N	-

                bw.newLine();
                COUNT_E310++;
                COUNT_E990++;
                COUNT_9999++;

                //Demonstrativo do Diferencial de Alíquota 
                //Consolidamos todas as Notas Digitadas por UF para apresentar de Forma sintética
                bw.write("|E311|" //		1	REG	C	4
                        + UF_DIFAL.get(i) + "209999|" //$ 2	COD_AJ_APUR	N	8
                        + "Outros débitos para ajuste de apuração ICMS Difal para a UF " + UF_DIFAL.get(i) + "|" //$ 3	DESCR_COMPL_AJ
                        + String.format("%.02f", TOTAL_CRED_DIFAL.get(i)) + "|");//$ 4	VL_AJ_APUR	N	-|

                bw.newLine();
                COUNT_E311++;
                COUNT_E990++;
                COUNT_9999++;

                // Both E311 lines carry the same amount. COD_AJ_APUR is the state text followed by
                // a fixed six-digit suffix, 209999 on the first line and 229999 on this one, and
                // each description ends with the state.
                bw.write("|E311|" //		1	REG	C	4
                        + UF_DIFAL.get(i) + "229999|" //$ 2	COD_AJ_APUR	N	8
                        + "Outros créditos para ajuste de apuração ICMS Difal para a UF " + UF_DIFAL.get(i) + "|" //$ 3	DESCR_COMPL_AJ
                        + String.format("%.02f", TOTAL_CRED_DIFAL.get(i)) + "|");//$ 4	VL_AJ_APUR	N	-|

                bw.newLine();
                COUNT_E311++;
                COUNT_E990++;
                COUNT_9999++;
            }
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_E300_E310_E311

    /**
     * Prints COUNT_E990. For example, E001, E100, E110, E116, one state with E200, E210 and E250,
     * one DIFAL state with four lines, and E990 itself give 1+1+1+1+3+4+1 = 12. Its catch shows a
     * dialog without printing the stack trace.
     */
    private static void Registro_E990(BufferedWriter bw) {
        try {
            bw.write("|E990|" //				1	REG	C	4
                    + COUNT_E990 + "|");//	2	QTD_LIN_E	N	n

            bw.newLine();
            COUNT_9999++;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_E990

    /**
     * Block G holds only its opening and closing lines, so G990 carries the constant 2.
     */
    private static void Registro_G001_G990(BufferedWriter bw) {
        try {
            bw.write("|G001|" //				1	REG	C	4
                    + "1" + "|");//	2	IND_MOV	C	1

            bw.newLine();
            COUNT_9999++;

            bw.write("|G990|2|");

            bw.newLine();
            COUNT_9999++;
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_G001_G990

    /**
     * Block H holds only H001 and H990, so H990 carries the constant 2.
     */
    private static void Registro_H001_H990(BufferedWriter bw) {
        try {

            bw.write("|H001|" //				1	REG	C	4
                    + "1" + "|");//	2	IND_MOV	C	1

            bw.newLine();
            COUNT_9999++;

            bw.write("|H990|2|");

            bw.newLine();
            COUNT_9999++;
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }

    }//Registro_H001_H990

    /**
     * Block K holds only K001 and K990, so K990 carries the constant 2.
     */
    private static void Registro_K001_K990(BufferedWriter bw) {
        try {

            //|K001| K001|Texto fixo contendo "K001"|CHAR|004|-|S|
            bw.write("|K001|" //				1	REG	C	4
                    + "1" + "|");//	2	IND_MOV	C	1

            bw.newLine();
            COUNT_9999++;

            bw.write("|K990|2|");

            bw.newLine();
            COUNT_9999++;
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }

    }//Registro_K001_K990

    /**
     * Block 1 has three lines (1001, 1010 and 1990), so 1990 carries the constant 3. Every 1010
     * indicator is N.
     */
    private static void Registro_1001_1990(BufferedWriter bw) {
        try {

            //|1001| INDICADOR DE MOVIMENTO||CHAR|004|-|S|	 
            bw.write("|1001|" //				1	REG	C	4
                    + "0" + "|");//	2	IND_MOV	C	1

            bw.newLine();
            COUNT_9999++;

            //|1010| INDICADOR DA OBRIGATORIEDADE DE BLOCO 1010 – OUTRAS INFORMACOES||CHAR|004|-|S| 	
            bw.write("|1010|" //				1	REG	C	4
                    + "N" + "|" //	2	IND_EXP	C	1
                    + "N" + "|" //	3	IND_CCRF	C	1
                    + "N" + "|" //	4	IND_COMB	C	1
                    + "N" + "|" //	5	IND_USINA	C	1
                    + "N" + "|" //	6	IND_VA	C	1
                    + "N" + "|" //	7	IND_EE	C	1
                    + "N" + "|" //	8	IND_CART	C	1
                    + "N" + "|" //	9	IND_FORM	C	1
                    + "N" + "|" //	10	IND_AER	C	1
                    + "N" + "|" //	11	IND_GIAF1	C	1
                    + "N" + "|" //	12	IND_GIAF3	C	1
                    + "N" + "|" //	13	IND_GIAF4	C	1
                    + "N" + "|");//	14	IND_REST_RESSARC_COMPL_ICMS	C	1		

            bw.newLine();
            COUNT_9999++;

            // The closing count is hard-coded and must change if a line is added to this block.
            bw.write("|1990|3|");

            bw.newLine();
            COUNT_9999++;
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//Registro_1001_1990

    /**
     * Writes 9001, then one 9900 line per record type with its count, then 9990 and 9999. Types
     * that appear once are listed with a fixed 1, repeating types use their counters, and some
     * types are listed only when their counter is above zero. It must run last, because it reads
     * every counter the other writers filled.
     */
    private static void Registro_9001_9900_9990(BufferedWriter bw) {
        try {

            bw.write("|9001|" //				1	REG	C	4
                    + "0" + "|");

            bw.newLine();
            // Each block 9 line adds one to COUNT_9900 as well as to the whole-file total.
            COUNT_9900++;
            COUNT_9999++;

            //Registro|9900
            //Registros do Arquivo 
            bw.write("|9900|"
                    + "0000"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "0001"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "0005"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "0100"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            // Unconditional entries print their counter even when it is 0, so a period without
            // participants still lists 0150 with 0.
            bw.write("|9900|"
                    + "0150"
                    + "|" + COUNT_0150 + "|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "0190"
                    + "|" + COUNT_0190 + "|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "0200"
                    + "|" + COUNT_0200 + "|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            // 0500 is listed only when Registro_0500 ran, which happens only for inventory runs.
            if (COUNT_0500 > 0) {
                bw.write("|9900|"
                        + "0500"
                        + "|" + COUNT_0500 + "|");
                bw.newLine();
                COUNT_9900++;
                COUNT_9999++;
            }

            // Closing records of each block appear exactly once, hence the fixed 1.
            bw.write("|9900|"
                    + "0990"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "B001"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "B990"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "C001"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "C100"
                    + "|" + COUNT_C100 + "|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "C170"
                    + "|" + COUNT_C170 + "|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "C190"
                    + "|" + COUNT_C190 + "|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "C990"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "D001"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "D990"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "E001"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "E100"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            //|9900|E110|
            bw.write("|9900|"
                    + "E110"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            // E116 is listed only when the E110 balance was not negative, the same condition under
            // which it was written.
            if (COUNT_E116 > 0) {
                bw.write("|9900|"
                        + "E116"
                        + "|1|");
                bw.newLine();
                COUNT_9900++;
                COUNT_9999++;
            }

            //E200
            bw.write("|9900|"
                    + "E200"
                    + "|" + COUNT_E200 + "|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            //|9900|E210
            bw.write("|9900|"
                    + "E210"
                    + "|" + COUNT_E200 + "|");
            // The E210 entry just written reuses COUNT_E200, because exactly one E210 follows each
            // E200.
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            // E250 is listed only when at least one state had a positive ST balance.
            if (COUNT_E250 > 0) {
                bw.write("|9900|"
                        + "E250"
                        + "|" + COUNT_E250 + "|");
                bw.newLine();
                COUNT_9900++;
                COUNT_9999++;
            }

            // E310 and E311 are listed only together with E300, since they are always written as a
            // group.
            if (COUNT_E300 > 0) {
                //|9900|E300|Registro||
                bw.write("|9900|"
                        + "E300"
                        + "|" + COUNT_E300 + "|");
                bw.newLine();
                COUNT_9900++;
                COUNT_9999++;

                //|9900|E310|Registro||
                bw.write("|9900|"
                        + "E310"
                        + "|" + COUNT_E310 + "|");
                bw.newLine();
                COUNT_9900++;
                COUNT_9999++;

                //|9900|E311|Registro||
                bw.write("|9900|"
                        + "E311"
                        + "|" + COUNT_E311 + "|");
                bw.newLine();
                COUNT_9900++;
                COUNT_9999++;
            }

            bw.write("|9900|"
                    + "E990"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            //|9900|G001|
            bw.write("|9900|"
                    + "G001"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "G990"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "H001"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            // The H005, H010 and H020 entries are written only when COUNT_H005 is positive.
            if (COUNT_H005 > 0) {
                //|9900|H005|Registro||||
                bw.write("|9900|"
                        + "H005"
                        + "|" + COUNT_H005 + "|");
                bw.newLine();
                COUNT_9900++;
                COUNT_9999++;

                //|9900|H010|Registro||||
                bw.write("|9900|"
                        + "H010"
                        + "|" + COUNT_H010 + "|");
                bw.newLine();
                COUNT_9900++;
                COUNT_9999++;

                //|9900|H020|Registro||||
                bw.write("|9900|"
                        + "H020"
                        + "|" + COUNT_H020 + "|");
                bw.newLine();
                COUNT_9900++;
                COUNT_9999++;
            }

            bw.write("|9900|"
                    + "H990"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "K001"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            // The K100 and K200 entries are written only when COUNT_K200 is positive, with K100
            // fixed at 1.
            if (COUNT_K200 > 0) {
                //|9900|K100|Registro||||
                bw.write("|9900|"
                        + "K100"
                        + "|1|");
                bw.newLine();
                COUNT_9900++;
                COUNT_9999++;

                //|9900|K200|Registro||||
                bw.write("|9900|"
                        + "K200"
                        + "|" + COUNT_K200 + "|");
                bw.newLine();
                COUNT_9900++;
                COUNT_9999++;
            }

            bw.write("|9900|"
                    + "K990"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "1001"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "1010"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "1990"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            //Encerramento do Arquivo 
            bw.write("|9900|"
                    + "9001"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "9900"
                    + "|" + (COUNT_9900 + 1) + "|");
            // The value just written for the 9900 type is COUNT_9900 + 1. At that point COUNT_9900
            // is 1 (initial) + 1 (9001) + k earlier 9900 lines, so k + 3 counts those lines, this
            // one and the two entries for 9990 and 9999 still to come.
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "9990"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            bw.write("|9900|"
                    + "9999"
                    + "|1|");
            bw.newLine();
            COUNT_9900++;
            COUNT_9999++;

            // Adds the 9990 line itself before printing. With 40 lines of 9900, the total is 1 + 1
            // + 40 + 1 = 43, covering 9001, the 40 lines, 9990 and 9999.
            COUNT_9900++;
            bw.write("|9990|" //				1	REG	C	4
                    + COUNT_9900 + "|");//	2	QTD_LIN_9	N	n

            bw.newLine();
            COUNT_9999++;

            // QTD_LIN is the final COUNT_9999: every earlier line added one, and the initial 1 is
            // this line, which is not counted again after writing.
            bw.write("|9999|" //				1	REG	C	4
                    + COUNT_9999 + "|");//	2	QTD_LIN	N	n

            // The file ends with a line break. The buffered content reaches disk when Sped's
            // try-with-resources closes the writer.
            bw.newLine();
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }

    }

}
