/*
 * Writes a fixed-width remittance file of registered collection slips, taking its data from the
 * BOLETOS_REGISTRADOS rows that match a recording date. The constructor opens a Firebird JDBC
 * connection. Gera_Arquivo_Remessa_Sicredi reads the rows and fills one static String per record
 * field through private setters. It then joins those fields into a header line, one detail line
 * per row and a trailer line. Each line is built only from the fields' current values, so every
 * setter for a line must run before that line is written. GerarArquivo runs the generation on a
 * fresh instance and closes that instance's connection afterwards.
 */
package NorvaZo;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.awt.HeadlessException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

/**
 * Every field value lives in a static field, so all instances share them, and a value set during
 * one generation stays in place until a later call overwrites it.
 */
public class Class_Arquivo_Remessa_Sicredi{

    /**
     * Header pieces. The fixed-width ones add up to 387 characters. The cedente code and recording
     * date are appended exactly as read from the database, so the header's total length depends on
     * those two stored values.
     */
    private static String Header_Identificacao_Registro;
    private static String Header_Identificacao_Arquivo_Remessa;
    private static String Header_Literal_Remessa;
    private static String Header_Codigo_Servico;
    private static String Header_Literal_Cobranca;
    private static String Header_Codigo_Cedente;
    private static String Header_CNPJ_Beneficiario;
    private static String Header_Filler_1;
    private static String Header_Numero_Sicredi;
    private static String Header_Literal_Sicredi;
    private static String Header_Data_Gravacao;
    private static String Header_Filler_2;
    private static String Header_Numero_Remessa;
    private static String Header_Filler_3;
    private static String Header_Versao;
    private static String Header_Numero_Sequencial;

    /**
     * Detail pieces, refilled for each matching row and written as one line per row. Numeric
     * fields use %0Nd, which sets a minimum width and never truncates. The payer name and address
     * use %-40.40s, which both pads and cuts to 40.
     */
    private static String Detalhe_Numero_Seq_Registros;
    private static String Detalhe_Tipo_Cobranca;
    private static String Detalhe_Tipo_Carteira;
    private static String Detalhe_Tipo_Impressao;
    private static String Detalhe_Filler_1;
    private static String Detalhe_Tipo_Moeda;
    private static String Detalhe_Tipo_Desconto;
    private static String Detalhe_Tipo_Juros;
    private static String Detalhe_Filler_2;
    private static String Detalhe_Nosso_Numero;
    private static String Detalhe_Filler_3;
    private static String Detalhe_Data_Instrucao;
    private static String Detalhe_Campo_Instrucao;
    private static String Detalhe_Postagem_Titulo;
    private static String Detalhe_Filler_4;
    private static String Detalhe_Emissao_Bloqueto;
    private static String Detalhe_Numero_Parcela_Carne;
    private static String Detalhe_Numero_Total_Parcelas_Carne;
    private static String Detalhe_Filler_5;
    private static String Detalhe_Desconto_Antecipacao;
    private static String Detalhe_Percentual_Multa_Atraso;
    private static String Detalhe_Filler_6;
    private static String Detalhe_Instrucao;
    private static String Detalhe_Seu_Numero;
    private static String Detalhe_Data_Vencimento;
    private static String Detalhe_Valor_Titulo;
    private static String Detalhe_Filler_7;
    private static String Detalhe_Especie_Documento;
    private static String Detalhe_Aceite;
    private static String Detalhe_Data_Emissao;
    private static String Detalhe_Protesto_Automatico;
    private static String Detalhe_Dias_Protesto;
    private static String Detalhe_Valor_Mora;
    private static String Detalhe_Data_Desconto;
    private static String Detalhe_Valor_Desconto;
    private static String Detalhe_Filler_8;
    private static String Detalhe_Valor_Abatimento;
    private static String Detalhe_Tipo_Pessoa_Pagador;
    private static String Detalhe_Filler_9;
    private static String Detalhe_CPF_Pagador;
    private static String Detalhe_Nome_Pagador;
    private static String Detalhe_Endereco_Pagador;
    private static String Detalhe_Codigo_Pagador;
    private static String Detalhe_Filler_10;
    private static String Detalhe_Filler_11;
    private static String Detalhe_Cep_Pagador;
    private static String Detalhe_Codigo_Pagador_Sistema;
    private static String Detalhe_CPF_Avalista;
    private static String Detalhe_Nome_Avalista;
    private static String Detalhe_Numero_Sequencial;

    /**
     * Trailer pieces. The fixed parts total 395 characters, plus the cedente code copied from the
     * header.
     */
    private static String Trailler_Identificacao;
    private static String Trailler_Identificacao_Arquivo;
    private static String Trailler_Numero_Sicredi;
    private static String Trailler_Codigo_Cedente;
    private static String Trailler_Filler;
    private static String Trailler_Numero_Sequencial;

    /**
     * These are read from Class_Conexao_Banco_de_Dados when each instance is created, so a later
     * change to those static values does not reach an existing instance.
     */
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Only its Connection is used afterwards: both prepared queries and the final close go through
     * stmt.getConnection(). It stays null when the constructor fails to connect.
     */
    Statement stmt = null;

    public Class_Arquivo_Remessa_Sicredi(){

        try{

            // Loads the Firebird JDBC driver class so that DriverManager can find it before the
            // connection is requested.
            Class.forName(driverName).newInstance();
            Connection conn = DriverManager.getConnection(databaseURL, user, password);

            stmt = conn.createStatement();

        }catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl) {
            // A failure is only shown in a dialog; the object is still created, with stmt left
            // null.
            JOptionPane.showMessageDialog(null, cl.toString());

        }

    }

    private void set_Header_Identificacao_Registro(){

        Header_Identificacao_Registro = "0";

    }

    private void set_Header_Identificacao_Arquivo_Remessa(){

        Header_Identificacao_Arquivo_Remessa = "1";

    }

    private void set_Header_Literal_Remessa(){

        Header_Literal_Remessa = "REMESSA";

    }

    private void set_Header_Codigo_Servico(){

        Header_Codigo_Servico = "01";

    }

    private void set_Header_Literal_Cobranca(){

        // %-15s left-justifies and pads with spaces, so COBRANCA (8 characters) gets 7 trailing
        // spaces.
        Header_Literal_Cobranca = String.format("%-15s", "COBRANCA");

    }

    private void set_Header_Codigo_Cedente(String info){

        // Stored as read, with no padding or truncation, so its width is whatever the database
        // column holds.
        Header_Codigo_Cedente = info;

    }

    private void set_Header_CNPJ_Beneficiario(Long info){

        // The caller parses the stored text with Long.parseLong, which drops leading zeros; %014d
        // puts them back, e.g. 12345678901 becomes 00012345678901.
        Header_CNPJ_Beneficiario = String.format("%014d", info);

    }

    private void set_Header_Filler_1(){

        Header_Filler_1 = String.format("%-31s", "");

    }

    private void set_Header_Numero_Sicredi(){

        Header_Numero_Sicredi = "748";

    }

    private void set_Header_Literal_Sicredi(){

        Header_Literal_Sicredi = String.format("%-15s", "SICREDI");

    }

    private void set_Header_Data_Gravacao(String info){

        Header_Data_Gravacao = info;

    }

    private void set_Header_Filler_2(){

        Header_Filler_2 = String.format("%-8s", "");

    }

    private void set_Header_Numero_Remessa(Integer info){

        // Pads to at least 7 digits, so remittance 42 becomes 0000042; a value above 9999999 would
        // make the header wider.
        Header_Numero_Remessa = String.format("%07d", info);

    }

    private void set_Header_Filler_3(){

        Header_Filler_3 = String.format("%-273s", "");

    }

    private void set_Header_Versao(){

        Header_Versao = "2.00";

    }

    private void set_Header_Numero_Sequencial(){

        Header_Numero_Sequencial = "000001";

    }

    private void set_Detalhe_Numero_Seq_Registros(){

        Detalhe_Numero_Seq_Registros = "1";

    }

    private void set_Detalhe_Tipo_Cobranca(){

        Detalhe_Tipo_Cobranca = "A";

    }

    private void set_Detalhe_Tipo_Carteira(){

        Detalhe_Tipo_Carteira = "A";

    }

    private void set_Detalhe_Tipo_Impressao(String tipo){

        // Receives A or B, which the caller chooses from the row's TIPO_CARNE column.
        Detalhe_Tipo_Impressao = tipo;

    }

    private void set_Detalhe_Filler_1(){

        Detalhe_Filler_1 = String.format("%-12s", "");

    }

    private void set_Detalhe_Tipo_Moeda(){

        Detalhe_Tipo_Moeda = "A";

    }

    private void set_Detalhe_Tipo_Desconto(){

        Detalhe_Tipo_Desconto = "A";

    }

    private void set_Detalhe_Tipo_Juros(){

        Detalhe_Tipo_Juros = "A";

    }

    private void set_Detalhe_Filler_2(){

        Detalhe_Filler_2 = String.format("%-28s", "");

    }

    private void set_Detalhe_Nosso_Numero(Integer info){

        // Zero-padded to 9 digits, e.g. 1234 becomes 000001234.
        Detalhe_Nosso_Numero = String.format("%09d", info);

    }

    private void set_Detalhe_Filler_3(){

        Detalhe_Filler_3 = String.format("%-6s", "");

    }

    private void set_Detalhe_Data_Instrucao(String info){

        Detalhe_Data_Instrucao = info;

    }

    private void set_Detalhe_Campo_Instrucao(){

        Detalhe_Campo_Instrucao = " ";

    }

    private void set_Detalhe_Postagem_Titulo(){

        Detalhe_Postagem_Titulo = "N";

    }

    private void set_Detalhe_Filler_4(){

        Detalhe_Filler_4 = " ";

    }

    private void set_Detalhe_Emissao_Bloqueto(){

        Detalhe_Emissao_Bloqueto = "B";

    }

    private void set_Detalhe_Numero_Parcela_Carne(String info){

        // Takes two digits for an installment slip, or two spaces otherwise, so the field is two
        // characters wide either way.
        Detalhe_Numero_Parcela_Carne = info;

    }

    private void set_Detalhe_Numero_Total_Parcelas_Carne(String info){

        Detalhe_Numero_Total_Parcelas_Carne = info;

    }

    private void set_Detalhe_Filler_5(){

        Detalhe_Filler_5 = String.format("%-4s", "");

    }

    private void set_Detalhe_Desconto_Antecipacao(){

        Detalhe_Desconto_Antecipacao = String.format("%010d", 0);

    }

    private void set_Detalhe_Percentual_Multa_Atraso(){

        Detalhe_Percentual_Multa_Atraso = String.format("%04d", 0);

    }

    private void set_Detalhe_Filler_6(){

        Detalhe_Filler_6 = String.format("%-12s", "");

    }

    private void set_Detalhe_Instrucao(){

        Detalhe_Instrucao = "01";

    }

    private void set_Detalhe_Seu_Numero(Integer info){

        Detalhe_Seu_Numero = String.format("%010d", info);

    }

    private void set_Detalhe_Data_Vencimento(String info){

        Detalhe_Data_Vencimento = info;

    }

    private void set_Detalhe_Valor_Titulo(Integer info){

        // Receives the amount in cents as an int; 13 is only a minimum width, and the int range
        // limits what can reach this setter.
        Detalhe_Valor_Titulo = String.format("%013d", info);

    }

    private void set_Detalhe_Filler_7(){

        Detalhe_Filler_7 = String.format("%-9s", "");

    }

    private void set_Detalhe_Especie_Documento(){

        Detalhe_Especie_Documento = "A";

    }

    private void set_Detalhe_Aceite(){

        Detalhe_Aceite = "N";

    }

    private void set_Detalhe_Data_Emissao(String info){

        Detalhe_Data_Emissao = info;

    }

    private void set_Detalhe_Protesto_Automatico(String info){

        // Two characters chosen by the caller: 06 when TRANS_DIAS_PROTESTO is positive, 00
        // otherwise.
        Detalhe_Protesto_Automatico = info;

    }

    private void set_Detalhe_Dias_Protesto(Integer info){

        // %02d is a minimum width, so a day count of 100 or more takes three characters.
        Detalhe_Dias_Protesto = String.format("%02d", info);

    }

    private void set_Detalhe_Valor_Mora(Integer info){

        Detalhe_Valor_Mora = String.format("%013d", info);

    }

    private void set_Detalhe_Data_Desconto(){

        Detalhe_Data_Desconto = String.format("%06d", 0);

    }

    private void set_Detalhe_Valor_Desconto(){

        Detalhe_Valor_Desconto = String.format("%013d", 0);

    }

    private void set_Detalhe_Filler_8(){

        // Unlike the blank fillers, this one is thirteen zeros.
        Detalhe_Filler_8 = String.format("%013d", 0);

    }

    private void set_Detalhe_Valor_Abatimento(){

        Detalhe_Valor_Abatimento = String.format("%013d", 0);

    }

    private void set_Detalhe_Tipo_Pessoa_Pagador(Integer info){

        // String.valueOf adds no padding, so the field is one character only while the value is a
        // single digit such as 1 or 2.
        Detalhe_Tipo_Pessoa_Pagador = String.valueOf(info);

    }

    private void set_Detalhe_Filler_9(){

        Detalhe_Filler_9 = "0";

    }

    private void set_Detalhe_CPF_Pagador(Long info){

        // Zero-padded to 14 digits however many digits the parsed number has, e.g. 12345678901
        // becomes 00012345678901.
        Detalhe_CPF_Pagador = String.format("%014d", info);

    }

    private void set_Detalhe_Nome_Pagador(String info){

        // %-40.40s pads short names with spaces and cuts longer ones at 40 characters, so this
        // field is always 40 wide; a null argument is formatted as the text null.
        Detalhe_Nome_Pagador = String.format("%-40.40s", info);

    }

    private void set_Detalhe_Endereco_Pagador(String info){

        Detalhe_Endereco_Pagador = String.format("%-40.40s", info);

    }
    private void set_Detalhe_Codigo_Pagador(){

        Detalhe_Codigo_Pagador = String.format("%05d", 0);

    }
    private void set_Detalhe_Filler_10(){

        Detalhe_Filler_10 = String.format("%06d", 0);

    }
    private void set_Detalhe_Filler_11(){

        Detalhe_Filler_11 = " ";

    }
    private void set_Detalhe_Cep_Pagador(Integer info){

        // Parsing the CEP as an int drops its leading zeros, which %08d restores, e.g. 1234000
        // becomes 01234000.
        Detalhe_Cep_Pagador = String.format("%08d", info);

    }
    private void set_Detalhe_Codigo_Pagador_Sistema(){

        Detalhe_Codigo_Pagador_Sistema = String.format("%05d", 0);

    }
    private void set_Detalhe_CPF_Avalista(){

        // Guarantor document left as 14 spaces; the guarantor name below is 41 spaces.
        Detalhe_CPF_Avalista = String.format("%-14s", "");

    }
    private void set_Detalhe_Nome_Avalista(){

        Detalhe_Nome_Avalista = String.format("%-41s", "");

    }
    private void set_Detalhe_Numero_Sequencial(Integer info){

        // The line's position in the file, zero-padded to 6 digits.
        Detalhe_Numero_Sequencial = String.format("%06d", info);

    }

    private void set_Trailler_Identificacao(){

        Trailler_Identificacao = "9";

    }
    private void set_Trailler_Identificacao_Arquivo(){

        Trailler_Identificacao_Arquivo = "1";

    }
    private void set_Trailler_Numero_Sicredi(){

        Trailler_Numero_Sicredi = "748";

    }
    private void set_Trailler_Codigo_Cedente(String info){

        // The caller passes the header's cedente code, so the trailer repeats it unchanged.
        Trailler_Codigo_Cedente = info;

    }
    private void set_Trailler_Filler(){

        Trailler_Filler = String.format("%-384s", "");

    }
    private void set_Trailler_Numero_Sequencial(Integer info){

        // Receives the number that follows the last detail line, which is the trailer's own
        // position; with three detail rows this is 000005.
        Trailler_Numero_Sequencial = String.format("%06d", info);

    }

    /**
     * Writes the remittance file for the given recording date, which is compared as text with
     * HEADER_DATA_GRAVACAO. The same query runs twice: first to take header values from the first
     * matching row, then to walk every row for the detail lines. The file is always created, with
     * header and trailer written. When no row matched, the file is deleted after closing and a
     * message says so.
     */
    public void Gera_Arquivo_Remessa_Sicredi(String date){

        FileWriter fw;
        String mes_ano;

        try {

            SimpleDateFormat df;
            // Only the month and day of the current time are used, to form the three-character
            // suffix of the file name.
            df = new SimpleDateFormat("MMdd");
            Calendar c = new GregorianCalendar();
            // Month encoded as one character (1-9, O, N, D) followed by the day
            if(Integer.parseInt(df.format(c.getTime()).substring(0, 2)) == 10){
                mes_ano = "O" + df.format(c.getTime()).substring(2, 4);
            }else if(Integer.parseInt(df.format(c.getTime()).substring(0, 2)) == 11){
                mes_ano = "N" + df.format(c.getTime()).substring(2, 4);
            }else if(Integer.parseInt(df.format(c.getTime()).substring(0, 2)) == 12){
                mes_ano = "D" + df.format(c.getTime()).substring(2, 4);
            }else{
                // For months 1 to 9, dropping the first character removes the month's leading
                // zero, e.g. 0315 becomes 315; October 7 gives O07 in the branch above.
                mes_ano = df.format(c.getTime()).substring(1, 4);
            }

            // Becomes 1 only when the first query returns a row; it chooses between the success
            // message and deleting the file.
            int Gerar_Arquivo = 0;
            // The setters are called through this alias, so they fill the same static fields that
            // the later concatenations read.
            Class_Arquivo_Remessa_Sicredi remessa = this;

            ResultSet rs;
            String sql = "SELECT * FROM BOLETOS_REGISTRADOS WHERE HEADER_DATA_GRAVACAO=? AND BANCO='BANCO SICREDI'";
            PreparedStatement ps = stmt.getConnection().prepareStatement(sql);
            ps.setString(1, date);
            rs = ps.executeQuery();
            // Stays null when no row matches, and string concatenation then puts the text null
            // into the file name.
            String codigo_cedente = null;

            // Only the first matching row feeds the header; cedente code, CNPJ and remittance
            // number in later rows are not compared with it.
            if (rs.next()) {
                remessa.set_Header_Identificacao_Registro();
                remessa.set_Header_Identificacao_Arquivo_Remessa();
                remessa.set_Header_Literal_Remessa();
                remessa.set_Header_Codigo_Servico();
                remessa.set_Header_Literal_Cobranca();
                remessa.set_Header_Codigo_Cedente(rs.getString("HEADER_CODIGO_CEDENTE"));
                codigo_cedente = rs.getString("HEADER_CODIGO_CEDENTE");
                // HEADER_CNPJ_CEDENTE must hold digits only. Any other character makes
                // Long.parseLong throw NumberFormatException, which the catch at the end of this
                // method does not cover.
                remessa.set_Header_CNPJ_Beneficiario(Long.parseLong(rs.getString("HEADER_CNPJ_CEDENTE")));
                remessa.set_Header_Filler_1();
                remessa.set_Header_Numero_Sicredi();
                remessa.set_Header_Literal_Sicredi();
                remessa.set_Header_Data_Gravacao(rs.getString("HEADER_DATA_GRAVACAO"));
                remessa.set_Header_Filler_2();
                remessa.set_Header_Numero_Remessa(rs.getInt("CODIGO_REMESSA"));
                remessa.set_Header_Filler_3();
                remessa.set_Header_Versao();
                remessa.set_Header_Numero_Sequencial();

                Gerar_Arquivo = 1;

            }

            // The relative boletos directory must already exist; otherwise FileWriter throws an
            // IOException, which the outer catch shows in a dialog.
            fw = new FileWriter("boletos/"+codigo_cedente+mes_ano+".crm");

            try(BufferedWriter bw = new BufferedWriter(fw)){

                // When no row matched, the static header fields still hold null or an earlier
                // call's values, and that text is written before the file is deleted.
                bw.write(Header_Identificacao_Registro + Header_Identificacao_Arquivo_Remessa + Header_Literal_Remessa +
                    Header_Codigo_Servico + Header_Literal_Cobranca + Header_Codigo_Cedente +
                    Header_CNPJ_Beneficiario + Header_Filler_1 + Header_Numero_Sicredi +
                    Header_Literal_Sicredi + Header_Data_Gravacao +
                    Header_Filler_2 + Header_Numero_Remessa + Header_Filler_3 +
                    Header_Versao + Header_Numero_Sequencial);

                bw.newLine();

                ResultSet Rs;
                
                int cont = 2;

                // Same query as above, run again because the first result set's cursor has already
                // moved past the first row.
                String Sql = "SELECT * FROM BOLETOS_REGISTRADOS WHERE HEADER_DATA_GRAVACAO=? AND BANCO='BANCO SICREDI'";
                PreparedStatement Ps = stmt.getConnection().prepareStatement(Sql);
                Ps.setString(1, date);
                Rs = Ps.executeQuery();
                while (Rs.next()) {

                    remessa.set_Detalhe_Numero_Seq_Registros();
                    remessa.set_Detalhe_Tipo_Cobranca();
                    remessa.set_Detalhe_Tipo_Carteira();
                    String tipo_impressao = "A";
                    // TIPO_CARNE 1 selects B and every other value selects A; B also turns on the
                    // installment numbers below.
                    if(Rs.getInt("TIPO_CARNE") == 1){
                        tipo_impressao = "B";
                    }
                    remessa.set_Detalhe_Tipo_Impressao(tipo_impressao);
                    remessa.set_Detalhe_Filler_1();
                    remessa.set_Detalhe_Tipo_Moeda();
                    remessa.set_Detalhe_Tipo_Desconto();
                    remessa.set_Detalhe_Tipo_Juros();
                    remessa.set_Detalhe_Filler_2();
                    // TRANS_NOSSO_NUMERO is stored as text and must parse as an int.
                    remessa.set_Detalhe_Nosso_Numero(Integer.parseInt(Rs.getString("TRANS_NOSSO_NUMERO")));
                    remessa.set_Detalhe_Filler_3();
                    remessa.set_Detalhe_Data_Instrucao(Rs.getString("HEADER_DATA_GRAVACAO"));
                    remessa.set_Detalhe_Campo_Instrucao();
                    remessa.set_Detalhe_Postagem_Titulo();
                    remessa.set_Detalhe_Filler_4();
                    remessa.set_Detalhe_Emissao_Bloqueto();
                    String numero_de_parcelas = "  ";
                    String numero_da_parcela = "  ";
                    if(tipo_impressao.equals("B")){
                        // JDBC getInt returns 0 for SQL NULL, so a missing count is written as 00.
                        numero_de_parcelas = String.format("%02d", Rs.getInt("NUMERO_PARCELAS"));
                        numero_da_parcela = String.format("%02d", Rs.getInt("NUMERO_DA_PARCELA"));
                    }
                    remessa.set_Detalhe_Numero_Parcela_Carne(numero_da_parcela);
                    remessa.set_Detalhe_Numero_Total_Parcelas_Carne(numero_de_parcelas);
                    remessa.set_Detalhe_Filler_5();
                    remessa.set_Detalhe_Desconto_Antecipacao();
                    remessa.set_Detalhe_Percentual_Multa_Atraso();
                    remessa.set_Detalhe_Filler_6();
                    remessa.set_Detalhe_Instrucao();
                    remessa.set_Detalhe_Seu_Numero(Integer.parseInt(Rs.getString("TRANS_NUMERO_BOLETO")));
                    remessa.set_Detalhe_Data_Vencimento(Rs.getString("TRANS_VENCIMENTO"));
                    // Converts the amount to cents. Formatting with two decimals and deleting
                    // every non-digit removes the decimal separator whichever one the default
                    // locale uses: 1234.5 gives 1234.50 or 1234,50, then 123450. A minus sign is
                    // deleted too, and more than 2147483647 cents makes parseInt throw.
                    remessa.set_Detalhe_Valor_Titulo(Integer.parseInt(String.format("%.02f", Rs.getDouble("TRANS_VALOR_TITULO")).replaceAll("[^0-9]", "")));
                    remessa.set_Detalhe_Filler_7();
                    remessa.set_Detalhe_Especie_Documento();
                    remessa.set_Detalhe_Aceite();
                    remessa.set_Detalhe_Data_Emissao(Rs.getString("TRANS_DATA_EMISSAO"));
                    String protesto_automatico = "00";
                    // Only a positive day count switches the code to 06; zero or a negative count
                    // leaves 00, and the count itself is still written below.
                    if(Rs.getInt("TRANS_DIAS_PROTESTO") > 0){
                        protesto_automatico = "06";
                    }
                    remessa.set_Detalhe_Protesto_Automatico(protesto_automatico);
                    remessa.set_Detalhe_Dias_Protesto(Rs.getInt("TRANS_DIAS_PROTESTO"));
                    // Same cents conversion as the title value, applied to TRANS_MORA.
                    remessa.set_Detalhe_Valor_Mora(Integer.parseInt(String.format("%.02f", Rs.getDouble("TRANS_MORA")).replaceAll("[^0-9]", "")));
                    remessa.set_Detalhe_Data_Desconto();
                    remessa.set_Detalhe_Valor_Desconto();
                    remessa.set_Detalhe_Filler_8();
                    remessa.set_Detalhe_Valor_Abatimento();
                    remessa.set_Detalhe_Tipo_Pessoa_Pagador(Rs.getInt("TRANS_TIPO_PESSOA"));
                    remessa.set_Detalhe_Filler_9();
                    // TRANS_NUMERO_DOCUMENTO must hold digits only for Long.parseLong to accept
                    // it.
                    remessa.set_Detalhe_CPF_Pagador(Long.parseLong(Rs.getString("TRANS_NUMERO_DOCUMENTO")));
                    remessa.set_Detalhe_Nome_Pagador(Rs.getString("TRANS_NOME_SACADO"));
                    remessa.set_Detalhe_Endereco_Pagador(Rs.getString("TRANS_ENDERECO_SACADO"));
                    remessa.set_Detalhe_Codigo_Pagador();
                    remessa.set_Detalhe_Filler_10();
                    remessa.set_Detalhe_Filler_11();
                    remessa.set_Detalhe_Cep_Pagador(Integer.parseInt(Rs.getString("TRANS_CEP")));
                    remessa.set_Detalhe_Codigo_Pagador_Sistema();
                    remessa.set_Detalhe_CPF_Avalista();
                    remessa.set_Detalhe_Nome_Avalista();
                    // Must run before cont is incremented, because the counter holds this row's
                    // line number at this point.
                    remessa.set_Detalhe_Numero_Sequencial(cont);

                    cont++;

                    bw.write(Detalhe_Numero_Seq_Registros + Detalhe_Tipo_Cobranca + Detalhe_Tipo_Carteira + Detalhe_Tipo_Impressao + Detalhe_Filler_1 +
                        Detalhe_Tipo_Moeda + Detalhe_Tipo_Desconto + Detalhe_Tipo_Juros + Detalhe_Filler_2 + Detalhe_Nosso_Numero + Detalhe_Filler_3 +
                        Detalhe_Data_Instrucao + Detalhe_Campo_Instrucao + Detalhe_Postagem_Titulo + Detalhe_Filler_4 + Detalhe_Emissao_Bloqueto +
                        Detalhe_Numero_Parcela_Carne + Detalhe_Numero_Total_Parcelas_Carne + Detalhe_Filler_5 + Detalhe_Desconto_Antecipacao +
                        Detalhe_Percentual_Multa_Atraso + Detalhe_Filler_6 + Detalhe_Instrucao + Detalhe_Seu_Numero + Detalhe_Data_Vencimento +
                        Detalhe_Valor_Titulo + Detalhe_Filler_7 + Detalhe_Especie_Documento + Detalhe_Aceite + Detalhe_Data_Emissao + Detalhe_Protesto_Automatico +
                        Detalhe_Dias_Protesto + Detalhe_Valor_Mora + Detalhe_Data_Desconto + Detalhe_Valor_Desconto + Detalhe_Filler_8 + Detalhe_Valor_Abatimento +
                        Detalhe_Tipo_Pessoa_Pagador + Detalhe_Filler_9 + Detalhe_CPF_Pagador + Detalhe_Nome_Pagador + Detalhe_Endereco_Pagador +
                        Detalhe_Codigo_Pagador + Detalhe_Filler_10 + Detalhe_Filler_11 + Detalhe_Cep_Pagador + Detalhe_Codigo_Pagador_Sistema + Detalhe_CPF_Avalista +
                        Detalhe_Nome_Avalista + Detalhe_Numero_Sequencial);

                    bw.newLine();

                }

                // The trailer is written after the loop even when the loop wrote no detail lines.
                remessa.set_Trailler_Identificacao();
                remessa.set_Trailler_Identificacao_Arquivo();
                remessa.set_Trailler_Numero_Sicredi();
                remessa.set_Trailler_Codigo_Cedente(Header_Codigo_Cedente);
                remessa.set_Trailler_Filler();
                remessa.set_Trailler_Numero_Sequencial(cont);

                bw.write(
                    Trailler_Identificacao + Trailler_Identificacao_Arquivo + Trailler_Numero_Sicredi + Trailler_Codigo_Cedente +
                    Trailler_Filler + Trailler_Numero_Sequencial
                );

                bw.newLine();
            }

            // Closing bw in the try-with-resources already closed fw, and closing an already
            // closed Writer has no effect.
            fw.close();

            if(Gerar_Arquivo == 1){
                JOptionPane.showMessageDialog(null, "Arquivo de remessa Sicredi gerado com sucesso e salvo na pasta C:/EXEMPLO/boletos");
            }else{
                JOptionPane.showMessageDialog(null, "Não existem registros para que o arquivo de remessa Sicredi possa ser gerado!");
                // Rebuilds the same path from codigo_cedente and mes_ano, so it deletes the file
                // that was just written.
                File f = new File("boletos/"+codigo_cedente+mes_ano+".crm");
                f.delete();
            }

        } catch (IOException | SQLException e) {
            // Covers I/O and database failures only; a NumberFormatException from the parsing
            // above leaves this method uncaught.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());

        }

    }

    /**
     * NFD splits each accented letter into its base letter plus a combining mark, and the regex
     * then drops every non-ASCII character, e.g. ação becomes acao; characters with no ASCII base
     * letter disappear entirely.
     */
    public static String removeAccents(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;
    }

    /**
     * Generates through a new instance, which opens its own connection. The finally block closes
     * that connection whether generation ends normally, throws HeadlessException or throws any
     * other unchecked exception.
     */
    public void GerarArquivo(String date){

        // Declared before the try so finally can see it. It stays null if the constructor throws,
        // and fecharConexao then does nothing.
        Class_Arquivo_Remessa_Sicredi remessa = null;

        try{

            remessa = new Class_Arquivo_Remessa_Sicredi();
            remessa.Gera_Arquivo_Remessa_Sicredi(date);

        }catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }finally{
            fecharConexao(remessa);
        }

    }

    /**
     * Closes the Connection behind the instance's Statement. Instances whose constructor failed to
     * connect are skipped, and errors from closing are only printed.
     */
    private static void fecharConexao(Class_Arquivo_Remessa_Sicredi r){
        if(r != null && r.stmt != null){
            try{
                r.stmt.getConnection().close();
            }catch (SQLException e){
                e.printStackTrace();
            }
        }
    }

}
