/*
 * Builds a fixed-width remittance text file for bank charges: one header record, one detail record
 * per registered charge of a given recording date, and one trailer.
 * Gera_Arquivo_Remessa_Banco_Brasil reads the account row from CONTAS_BANCARIAS_BOLETOS and runs
 * the private setters, which format each segment into a static string field. It joins those fields
 * into the header line, then repeats the same for each row of BOLETOS_REGISTRADOS. The setters
 * must run before each write, because a write only joins whatever the static fields currently
 * hold. The detail setters also read back the header's agency, account and agreement fields, and
 * errors end in Swing message dialogs rather than being thrown.
 */
package NorvaZo;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.awt.HeadlessException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

/**
 * Every segment field is static, so all instances share them, and a run starts with whatever
 * values the previous run left in them.
 */
public class Class_Arquivo_Remessa_Banco_Brasil {

    /**
     * Header segments; their widths 1+1+7+2+8+7+4+1+8+1+6+30+18+6+7+22+7+258+6 add up to a
     * 400-character line.
     */
    private static String Header_Identificacao_Registro;
    private static String Header_Tipo_Operacao;
    private static String Header_Literal_Remessa;
    private static String Header_Codigo_Servico;
    private static String Header_Literal_Cobranca;
    private static String Header_Complemento_Registro_1;
    private static String Header_Agencia_Cedente;
    private static String Header_DV_Agencia_Cedente;
    private static String Header_Conta_Corrente_Cedente;
    private static String Header_DV_Conta_Corrende_Cedente;
    private static String Header_Complemento_Registro_2;
    private static String Header_Nome_Cedente;
    private static String Header_Literal_Banco_Brasil;
    private static String Header_Data_Gravacao;
    private static String Header_Numero_Sequencia;
    private static String Header_Complemento_Registro_3;
    private static String Header_Numero_Convenio;
    private static String Header_Complemento_Registro_4;
    private static String Header_Sequencial_Registro;
    /**
     * Detail segments, rewritten for each charge row before its line is written; the fixed widths
     * add up to 397 characters plus the length of Detalhe_Variacao_Carteira, so a line reaches 400
     * only when that value has three characters.
     */
    private static String Detalhe_Ident_Registro;
    private static String Detalhe_Tipo_Inscr_Cedente;
    private static String Detalhe_Cnpj_Cedente;
    private static String Detalhe_Agencia_Cedente;
    private static String Detalhe_DV_Agencia_Cedente;
    private static String Detalhe_Conta_Corrente_Cedente;
    private static String Detalhe_DV_Conta_Corrende_Cedente;
    private static String Detalhe_Numero_Convenio;
    private static String Detalhe_Codigo_Controle;
    private static String Detalhe_Nosso_Numero;
    private static String Detalhe_Numero_Prestacao;
    private static String Detalhe_Grupo_Valor;
    private static String Detalhe_Complemento_Registro_1;
    private static String Detalhe_Mensagem;
    private static String Detalhe_Prefixo_Titulo;
    private static String Detalhe_Variacao_Carteira;
    private static String Detalhe_Conta_Caucao;
    private static String Detalhe_Numero_Bordero;
    private static String Detalhe_Tipo_Cobranca;
    private static String Detalhe_Carteira_Cobranca;
    private static String Detalhe_Comando;
    private static String Detalhe_Numero_Titulo;
    private static String Detalhe_Data_Vencimento;
    private static String Detalhe_Valor_Titulo;
    private static String Detalhe_Numero_Banco;
    private static String Detalhe_Agencia_Cobradora;
    private static String Detalhe_DV_Agencia_Cobradora;
    private static String Detalhe_Especie_Titulo;
    private static String Detalhe_Aceite;
    private static String Detalhe_Data_Emissao;
    private static String Detalhe_Instrucao_Codificada_1;
    private static String Detalhe_Instrucao_Codificada_2;
    private static String Detalhe_Juros_Mora_Dia;
    private static String Detalhe_Data_Limite_Desconto;
    private static String Detalhe_Valor_Desconto;
    private static String Detalhe_Valor_IOF;
    private static String Detalhe_Valor_Abatimento;
    private static String Detalhe_Tipo_Inscricao_Sacado;
    private static String Detalhe_Cpf_Cnpj_Sacado;
    private static String Detalhe_Nome_Sacado;
    private static String Detalhe_Complemento_Registro_2;
    private static String Detalhe_Endereco_Sacado;
    private static String Detalhe_Bairro_Sacado;
    private static String Detalhe_CEP_Sacado;
    private static String Detalhe_Cidade_Sacado;
    private static String Detalhe_UF_Sacado;
    private static String Detalhe_Observacoes_Sacado;
    private static String Detalhe_Dias_Protesto;
    private static String Detalhe_Complemento_Registro_3;
    private static String Detalhe_Sequencial_Registro;

    /**
     * Trailer segments: 1 + 393 + 6 = 400 characters, the same width as the header.
     */
    private static String Trailler_Identificacao;
    private static String Trailler_Complemento_Registro_1;
    private static String Trailler_Numero_Sequencial;

    /**
     * Connection settings are read from Class_Conexao_Banco_de_Dados once, when an instance is
     * created.
     */
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    /**
     * Firebird JDBC driver class, loaded by name before each connection is opened.
     */
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    private void set_Header_Identificacao_Registro() {
        Header_Identificacao_Registro = "0";
    }

    private void set_Header_Tipo_Operacao() {
        Header_Tipo_Operacao = "1";
    }

    private void set_Header_Literal_Remessa() {
        Header_Literal_Remessa = "REMESSA";
    }

    private void set_Header_Codigo_Servico() {
        Header_Codigo_Servico = "01";
    }

    private void set_Header_Literal_Cobranca() {
        // COBRANCA already has eight characters, so the %-8s pad adds nothing; a longer literal
        // would not be cut.
        Header_Literal_Cobranca = String.format("%-8s", "COBRANCA");
    }

    private void set_Header_Complemento_Registro_1() {
        Header_Complemento_Registro_1 = String.format("%-7s", "");
    }

    private void set_Header_Agencia_Cedente(Integer info) {
        // %04d left-pads with zeros but never truncates: agency 123 becomes 0123, while a
        // five-digit agency would widen the line.
        Header_Agencia_Cedente = String.format("%04d", info);
    }

    private void set_Header_DV_Agencia_Cedente(Integer info) {
        Header_DV_Agencia_Cedente = String.format("%01d", info);
    }

    private void set_Header_Conta_Corrente_Cedente(Integer info) {
        Header_Conta_Corrente_Cedente = String.format("%08d", info);
    }

    private void set_Header_DV_Conta_Corrende_Cedente(Integer info) {
        Header_DV_Conta_Corrende_Cedente = String.format("%01d", info);
    }

    private void set_Header_Complemento_Registro_2() {
        // Six zeros rather than blanks, since %06d on 0 gives 000000.
        Header_Complemento_Registro_2 = String.format("%06d", 0);
    }

    /**
     * Cuts to 30 characters first because %-30s only pads; a 12-character name gets 18 trailing
     * spaces. A null name skips the cut and is formatted as the text null.
     */
    private void set_Header_Nome_Cedente(String info) {
        if (info != null && info.length() > 30) {
            info = info.substring(0, 30);
        }
        Header_Nome_Cedente = String.format("%-30s", info);
    }

    private void set_Header_Literal_Banco_Brasil() {
        // The 16-character literal gets two trailing spaces to reach 18.
        Header_Literal_Banco_Brasil = String.format("%-18s", "001BANCODOBRASIL");
    }

    private void set_Header_Data_Gravacao(Integer info) {
        // The date arrives as an int, so a day below 10 has lost its leading zero; %06d restores
        // the six digits.
        Header_Data_Gravacao = String.format("%06d", info);
    }

    private void set_Header_Numero_Sequencia(Integer info) {
        // Receives the value from CODIGO_REMESSA, which is 0 when no code was found, and pads it
        // to seven digits.
        Header_Numero_Sequencia = String.format("%07d", info);
    }

    private void set_Header_Complemento_Registro_3() {
        Header_Complemento_Registro_3 = String.format("%-22s", "");
    }

    private void set_Header_Numero_Convenio(Integer info) {
        // Seven digits; each detail later parses this padded string back to an int.
        Header_Numero_Convenio = String.format("%07d", info);
    }

    private void set_Header_Complemento_Registro_4() {
        // 258 blanks fill the header out to its fixed width ahead of the final sequence field.
        Header_Complemento_Registro_4 = String.format("%-258s", "");
    }

    private void set_Header_Sequencial_Registro() {
        // The header is always record 1; details start at 2.
        Header_Sequencial_Registro = String.format("%06d", 1);
    }

    private void set_Detalhe_Ident_Registro() {
        Detalhe_Ident_Registro = "7";
    }

    private void set_Detalhe_Tipo_Inscr_Cedente() {
        Detalhe_Tipo_Inscr_Cedente = "02";
    }

    /**
     * Fourteen zero-padded digits; the caller strips punctuation first, so only the plain number
     * reaches here.
     */
    private void set_Detalhe_Cnpj_Cedente(Long info) {
        Detalhe_Cnpj_Cedente = String.format("%014d", info);
    }

    private void set_Detalhe_Agencia_Cedente(Integer info) {
        Detalhe_Agencia_Cedente = String.format("%04d", info);
    }

    private void set_Detalhe_DV_Agencia_Cedente(Integer info) {
        Detalhe_DV_Agencia_Cedente = String.format("%01d", info);
    }

    private void set_Detalhe_Conta_Corrente_Cedente(Integer info) {
        Detalhe_Conta_Corrente_Cedente = String.format("%08d", info);
    }

    private void set_Detalhe_DV_Conta_Corrende_Cedente(Integer info) {
        Detalhe_DV_Conta_Corrende_Cedente = String.format("%01d", info);
    }

    private void set_Detalhe_Numero_Convenio(Integer info) {
        Detalhe_Numero_Convenio = String.format("%07d", info);
    }

    private void set_Detalhe_Codigo_Controle() {
        Detalhe_Codigo_Controle = String.format("%-25s", "");
    }

    private void set_Detalhe_Nosso_Numero(Long info) {
        // Seventeen digits; a shorter number is left-padded with zeros.
        Detalhe_Nosso_Numero = String.format("%017d", info);
    }

    private void set_Detalhe_Numero_Prestacao() {
        Detalhe_Numero_Prestacao = "00";
    }

    private void set_Detalhe_Grupo_Valor() {
        Detalhe_Grupo_Valor = "00";
    }

    private void set_Detalhe_Complemento_Registro_1() {
        Detalhe_Complemento_Registro_1 = String.format("%-3s", "");
    }

    private void set_Detalhe_Mensagem() {
        Detalhe_Mensagem = String.format("%-1s", "");
    }

    private void set_Detalhe_Prefixo_Titulo() {
        Detalhe_Prefixo_Titulo = String.format("%-3s", "");
    }

    /**
     * Stored as read from the account row, with no padding or cut.
     */
    private void set_Detalhe_Variacao_Carteira(String variacao) {
        Detalhe_Variacao_Carteira = variacao;
    }

    private void set_Detalhe_Conta_Caucao() {
        Detalhe_Conta_Caucao = "0";
    }

    private void set_Detalhe_Numero_Bordero() {
        Detalhe_Numero_Bordero = String.format("%06d", 0);
    }

    private void set_Detalhe_Tipo_Cobranca() {
        Detalhe_Tipo_Cobranca = String.format("%-5s", "");
    }

    private void set_Detalhe_Carteira_Cobranca() {
        Detalhe_Carteira_Cobranca = "17";
    }

    private void set_Detalhe_Comando() {
        Detalhe_Comando = "01";
    }

    private void set_Detalhe_Numero_Titulo() {
        // Always ten blanks.
        Detalhe_Numero_Titulo = String.format("%-10s", "");
    }

    private void set_Detalhe_Data_Vencimento(Integer info) {
        Detalhe_Data_Vencimento = String.format("%06d", info);
    }

    private void set_Detalhe_Valor_Titulo(Double info) {
        // Turns a decimal amount into 13 digits of cents. For example, 12.5 formats as 12.50,
        // stripping non-digits gives 1250, and %013d yields 0000000001250. The strip removes the
        // decimal separator whichever one the default locale uses, and it also removes a minus
        // sign, so a negative amount loses its sign. Amounts above Integer.MAX_VALUE cents make
        // parseInt throw NumberFormatException.
        Detalhe_Valor_Titulo = String.format("%013d", Integer.parseInt(String.format("%.02f", info).replaceAll("[^0-9]", "")));
    }

    private void set_Detalhe_Numero_Banco() {
        Detalhe_Numero_Banco = "001";
    }

    private void set_Detalhe_Agencia_Cobradora() {
        // Always 0000; the check digit after it is a single blank.
        Detalhe_Agencia_Cobradora = String.format("%04d", 0);
    }

    private void set_Detalhe_DV_Agencia_Cobradora() {
        Detalhe_DV_Agencia_Cobradora = String.format("%-1s", "");
    }

    private void set_Detalhe_Especie_Titulo() {
        Detalhe_Especie_Titulo = "01";
    }

    private void set_Detalhe_Aceite() {
        Detalhe_Aceite = "A";
    }

    private void set_Detalhe_Data_Emissao(Integer info) {
        Detalhe_Data_Emissao = String.format("%06d", info);
    }

    private void set_Detalhe_Instrucao_Codificada_1(Integer info) {
        Detalhe_Instrucao_Codificada_1 = String.format("%02d", info);
    }

    private void set_Detalhe_Instrucao_Codificada_2(Integer info) {
        Detalhe_Instrucao_Codificada_2 = String.format("%02d", info);
    }

    private void set_Detalhe_Juros_Mora_Dia(Double info) {
        // Uses the same cents conversion as the title value: 0.33 becomes 0000000000033.
        Detalhe_Juros_Mora_Dia = String.format("%013d", Integer.parseInt(String.format("%.02f", info).replaceAll("[^0-9]", "")));
    }

    private void set_Detalhe_Data_Limite_Desconto() {
        Detalhe_Data_Limite_Desconto = String.format("%06d", 0);
    }

    private void set_Detalhe_Valor_Desconto(Double info) {
        Detalhe_Valor_Desconto = String.format("%013d", Integer.parseInt(String.format("%.02f", info).replaceAll("[^0-9]", "")));
    }

    private void set_Detalhe_Valor_IOF(Double info) {
        Detalhe_Valor_IOF = String.format("%013d", Integer.parseInt(String.format("%.02f", info).replaceAll("[^0-9]", "")));
    }

    private void set_Detalhe_Valor_Abatimento(Double info) {
        Detalhe_Valor_Abatimento = String.format("%013d", Integer.parseInt(String.format("%.02f", info).replaceAll("[^0-9]", "")));
    }

    private void set_Detalhe_Tipo_Inscricao_Sacado(Integer info) {
        Detalhe_Tipo_Inscricao_Sacado = String.format("%02d", info);
    }

    private void set_Detalhe_Cpf_Cnpj_Sacado(Long info) {
        Detalhe_Cpf_Cnpj_Sacado = String.format("%014d", info);
    }

    private void set_Detalhe_Nome_Sacado(String info) {
        // Truncated to 37 before padding, the width of this segment.
        if (info != null && info.length() > 37) {
            info = info.substring(0, 37);
        }
        Detalhe_Nome_Sacado = String.format("%-37s", info);
    }

    private void set_Detalhe_Complemento_Registro_2() {
        Detalhe_Complemento_Registro_2 = String.format("%-3s", "");
    }

    private void set_Detalhe_Endereco_Sacado(String info) {
        if (info != null && info.length() > 40) {
            info = info.substring(0, 40);
        }
        Detalhe_Endereco_Sacado = String.format("%-40s", info);
    }

    private void set_Detalhe_Bairro_Sacado(String info) {
        if (info != null && info.length() > 12) {
            info = info.substring(0, 12);
        }
        Detalhe_Bairro_Sacado = String.format("%-12s", info);
    }

    private void set_Detalhe_CEP_Sacado(Integer info) {
        Detalhe_CEP_Sacado = String.format("%08d", info);
    }

    private void set_Detalhe_Cidade_Sacado(String info) {
        if (info != null && info.length() > 15) {
            info = info.substring(0, 15);
        }
        Detalhe_Cidade_Sacado = String.format("%-15s", info);
    }

    private void set_Detalhe_UF_Sacado(String info) {
        // Pads a one-letter value to two characters but does not cut, so a longer value widens the
        // line.
        Detalhe_UF_Sacado = String.format("%-2s", info);
    }

    private void set_Detalhe_Observacoes_Sacado() {
        Detalhe_Observacoes_Sacado = String.format("%-40s", "");
    }

    private void set_Detalhe_Dias_Protesto(Integer info) {
        // Two digits; a value of 100 or more would produce three.
        Detalhe_Dias_Protesto = String.format("%02d", info);
    }

    private void set_Detalhe_Complemento_Registro_3() {
        Detalhe_Complemento_Registro_3 = String.format("%-1s", "");
    }

    private void set_Detalhe_Sequencial_Registro(Integer info) {
        // Position of this line in the file, supplied by the caller's counter.
        Detalhe_Sequencial_Registro = String.format("%06d", info);
    }

    private void set_Trailler_Identificacao() {
        Trailler_Identificacao = "9";
    }

    private void set_Trailler_Complemento_Registro_1() {
        // 393 blanks between the trailer id and its sequence number.
        Trailler_Complemento_Registro_1 = String.format("%-393s", "");
    }

    private void set_Trailler_Numero_Sequencial(Integer info) {
        // Receives the counter left after the last detail, which equals the trailer's own line
        // position.
        Trailler_Numero_Sequencial = String.format("%06d", info);
    }

    /**
     * Expects date as yyyyMMdd; the same string builds the recording date and serves as the query
     * key for HEADER_DATA_GRAVACAO. Writes the header, the details and the trailer in that order
     * into one file, then deletes the file when no detail was written.
     */
    public void Gera_Arquivo_Remessa_Banco_Brasil(String date) {
        int Gerar_Arquivo;
        try {
            /*Variaveis a serem usadas*/
            String parse = (date.substring(6, 8) + "/" + date.substring(4, 6) + "/" + date.substring(0, 4));
            SimpleDateFormat simple = new SimpleDateFormat("dd/MM/yyyy");
            // ddMMyy is the six-digit form used for the header recording date and for each
            // detail's issue date.
            SimpleDateFormat df = new SimpleDateFormat("ddMMyy");

            Date data_gravacao = new Date(simple.parse(parse).getTime());

            // Stays empty when no account row is found, and then every detail gets an empty
            // Detalhe_Variacao_Carteira.
            String variacao = "";

            // The path is relative to the working directory; if the boletos folder is missing,
            // opening throws FileNotFoundException, which the final catch reports. The writer
            // encodes as ASCII, so a non-ASCII character in a field that skips removeAccents, such
            // as UF, is replaced by the encoder.
            try (BufferedWriter fw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("boletos/Arquivo_Remessa_Banco_Brasil.txt"), "ASCII"))) {
                // Becomes 1 only once a detail line has been written; decides at the end whether
                // the file is kept.
                Gerar_Arquivo = 0;

                /*Preencher as informações do Cabeçalho do arquivo de remessa*/
                Class.forName(driverName).newInstance();
                // The driver class is loaded and instantiated just above, so DriverManager can
                // find it for this URL.
                try (Connection conn = DriverManager.getConnection(databaseURL, user, password)) {
                    try (Statement stmt = conn.createStatement()) {
                        // Only the first matching account row is used; if none matches, no header
                        // setter runs and the header fields keep their earlier values, which are
                        // null on the first run after the class is loaded.
                        try (ResultSet rs = stmt.executeQuery("select * from CONTAS_BANCARIAS_BOLETOS where NOME_BANCO='BANCO DO BRASIL'")) {
                            if (rs.next()) {
                                // Both columns must hold a number and a check digit separated by a
                                // hyphen, so 1234-5 splits into 1234 and 5. Without a hyphen,
                                // index 1 throws ArrayIndexOutOfBoundsException, which is not
                                // among the caught types.
                                String[] Agencia = rs.getString("NUMERO_AGENCIA").trim().split("-");
                                String[] Conta = rs.getString("NUMERO_CONTA").trim().split("-");

                                String agencia = Agencia[0].trim();
                                String dv_agencia = Agencia[1].trim();
                                String conta = Conta[0].trim();
                                String dv_conta = Conta[1].trim();
                                // Kept for the detail loop, which runs after this connection is
                                // closed.
                                variacao = rs.getString("VARIACAO");

                                set_Header_Identificacao_Registro();//Identificacao do Registro: tipo (1 a 1 numerico)
                                set_Header_Tipo_Operacao();//Tipo Operacao: 1 registro de arquivo meio magnetico  
                                set_Header_Literal_Remessa();//Literal remessa: remessa 
                                set_Header_Codigo_Servico();//Codigo servico: 01 (1 a 2 numerico)
                                set_Header_Literal_Cobranca();//Literal Servico:cobranca 
                                set_Header_Complemento_Registro_1();//Complemento Registro:branco (1 a 7 alfanumerico)
                                set_Header_Agencia_Cedente(Integer.parseInt(agencia));//Agencia Cedente (1 a 4 numerico)
                                set_Header_DV_Agencia_Cedente(Integer.parseInt(dv_agencia));//DV Agencia (1 a 1 numerico)
                                set_Header_Conta_Corrente_Cedente(Integer.parseInt(conta));//Conta Corrente (1 a 8 numerico)
                                set_Header_DV_Conta_Corrende_Cedente(Integer.parseInt(dv_conta));//DV Conta Corrente (1 a 1 numerico)
                                set_Header_Complemento_Registro_2();//Complemento Registro:zeros (1 a 6 numerico)
                                // Accents are stripped before the 30-character cut, so the cut
                                // counts plain ASCII characters.
                                set_Header_Nome_Cedente(removeAccents(rs.getString("TITULAR").trim()));//Nome Cedente (1 a 30 alfanumerico)
                                set_Header_Literal_Banco_Brasil();//Literal Banco: 001BANCODOBRASIL (1 A 18 alfanumerico)
                                // Formats the recording date as ddMMyy and parses it to an int,
                                // which the setter pads back to six digits.
                                set_Header_Data_Gravacao(Integer.parseInt(df.format(data_gravacao)));//Data de Gravacao: ddMMyy
                                // Opens a second connection while this one is still open, to read
                                // the sequence code stored with the charges of the same date.
                                set_Header_Numero_Sequencia(CODIGO_REMESSA(date));//Numero de sequencial
                                set_Header_Complemento_Registro_3();//Complemento Registro:brancos (1 a 22 alfanumerico)
                                // Non-digits are removed before parsing; a value longer than seven
                                // digits is kept whole by %07d.
                                set_Header_Numero_Convenio(Integer.parseInt(rs.getString("NUMERO_CONVENIO").replaceAll("[^0-9]", "")));//Numero de convenio (1 a 7 numerico)
                                set_Header_Complemento_Registro_4();//Complemento Registro:brancos (1 a 258 alfanumerico)
                                set_Header_Sequencial_Registro();//numero_sequencial (1 a 6 numerico)
                            }
                        }
                    }
                }

                // Wraps fw in a second buffer; closing bw here also closes fw, so the outer try's
                // later close has no effect.
                try (BufferedWriter bw = new BufferedWriter(fw)) {
                    /*ESCREVER DADOS DO HEADER*/
                    bw.write(Header_Identificacao_Registro + Header_Tipo_Operacao + Header_Literal_Remessa + Header_Codigo_Servico + Header_Literal_Cobranca + Header_Complemento_Registro_1 + Header_Agencia_Cedente + Header_DV_Agencia_Cedente + Header_Conta_Corrente_Cedente + Header_DV_Conta_Corrende_Cedente + Header_Complemento_Registro_2 + Header_Nome_Cedente + Header_Literal_Banco_Brasil + Header_Data_Gravacao + Header_Numero_Sequencia + Header_Complemento_Registro_3 + Header_Numero_Convenio + Header_Complemento_Registro_4 + Header_Sequencial_Registro);
                    // newLine writes the system line separator, so the record terminator depends
                    // on the platform the code runs on.
                    bw.newLine();

                    /*Numero_Sequencial*/
                    int cont = 2;

                    // cont starts at 2 because the header is record 1; it grows after each detail,
                    // so after n details it holds n + 2, the trailer's own position.
                    Class.forName(driverName).newInstance();
                    try (Connection conn = DriverManager.getConnection(databaseURL, user, password)) {
                        // Matches charges by the raw yyyyMMdd string; with no ORDER BY, rows
                        // arrive in whatever order the database returns them.
                        try (PreparedStatement stmt = conn.prepareStatement("select * from BOLETOS_REGISTRADOS where HEADER_DATA_GRAVACAO=? and BANCO='BANCO DO BRASIL'")) {
                            stmt.setString(1, date);
                            try (ResultSet rs = stmt.executeQuery()) {
                                // Every detail setter runs once per row, and the two
                                // coded-instruction setters run through exactly one of the four
                                // branches below, so no value carries over from the previous
                                // charge.
                                while (rs.next()) {

                                    /*Preencher com as informações após a consulta do Banco de Dados*/
                                    set_Detalhe_Ident_Registro();
                                    set_Detalhe_Tipo_Inscr_Cedente();
                                    set_Detalhe_Cnpj_Cedente(Long.parseLong(rs.getString("HEADER_CNPJ_CEDENTE").replaceAll("[^0-9]", "")));
                                    // These values are parsed back from the already padded header
                                    // strings; when no account row was found they are null and
                                    // parseInt throws NumberFormatException.
                                    set_Detalhe_Agencia_Cedente(Integer.parseInt(Header_Agencia_Cedente));
                                    set_Detalhe_DV_Agencia_Cedente(Integer.parseInt(Header_DV_Agencia_Cedente));
                                    set_Detalhe_Conta_Corrente_Cedente(Integer.parseInt(Header_Conta_Corrente_Cedente));
                                    set_Detalhe_DV_Conta_Corrende_Cedente(Integer.parseInt(Header_DV_Conta_Corrende_Cedente));
                                    set_Detalhe_Numero_Convenio(Integer.parseInt(Header_Numero_Convenio));
                                    set_Detalhe_Codigo_Controle();
                                    // Only the digits of the stored number are kept before
                                    // Long.parseLong.
                                    set_Detalhe_Nosso_Numero(Long.parseLong(rs.getString("TRANS_NOSSO_NUMERO").replaceAll("[^0-9]", "")));
                                    set_Detalhe_Numero_Prestacao();
                                    set_Detalhe_Grupo_Valor();
                                    set_Detalhe_Complemento_Registro_1();
                                    set_Detalhe_Mensagem();
                                    set_Detalhe_Prefixo_Titulo();
                                    set_Detalhe_Variacao_Carteira(variacao);
                                    set_Detalhe_Conta_Caucao();// "0"
                                    set_Detalhe_Numero_Bordero();
                                    set_Detalhe_Tipo_Cobranca();
                                    set_Detalhe_Carteira_Cobranca();// "17"
                                    set_Detalhe_Comando();
                                    set_Detalhe_Numero_Titulo();
                                    // Whatever digit order the column holds is kept; the setter
                                    // only pads to six digits.
                                    set_Detalhe_Data_Vencimento(Integer.parseInt(rs.getString("TRANS_VENCIMENTO").replaceAll("[^0-9]", "")));
                                    // A comma separator becomes a point so Double.parseDouble
                                    // accepts values such as 150,75.
                                    set_Detalhe_Valor_Titulo(Double.parseDouble(rs.getString("TRANS_VALOR_TITULO").replace(",", ".")));
                                    set_Detalhe_Numero_Banco();
                                    set_Detalhe_Agencia_Cobradora();
                                    set_Detalhe_DV_Agencia_Cobradora();
                                    set_Detalhe_Especie_Titulo();// "01"
                                    set_Detalhe_Aceite();
                                    // Every detail takes the file's recording date as its issue
                                    // date, not a date from its own row.
                                    set_Detalhe_Data_Emissao(Integer.parseInt(df.format(data_gravacao)));
                                    /*Instrucoes codificadas conforme multa diaria e dias de protesto*/
                                    if (Double.parseDouble(rs.getString("TRANS_MULTA_DIA").replace(",", ".")) > 0.00 && (Integer.parseInt(rs.getString("TRANS_DIAS_PROTESTO"))) >= 3) {
                                        set_Detalhe_Instrucao_Codificada_1(1);//Banco Cobrará Juros
                                        set_Detalhe_Instrucao_Codificada_2(6);//Protestar em XX dias
                                    }
                                    if (Double.parseDouble(rs.getString("TRANS_MULTA_DIA").replace(",", ".")) > 0.00 && (Integer.parseInt(rs.getString("TRANS_DIAS_PROTESTO"))) < 3) {
                                        set_Detalhe_Instrucao_Codificada_1(1);//Banco Cobrará Juros
                                        set_Detalhe_Instrucao_Codificada_2(0);
                                    }
                                    if (Double.parseDouble(rs.getString("TRANS_MULTA_DIA").replace(",", ".")) <= 0.00 && (Integer.parseInt(rs.getString("TRANS_DIAS_PROTESTO"))) >= 3) {
                                        set_Detalhe_Instrucao_Codificada_1(6);
                                        set_Detalhe_Instrucao_Codificada_2(0);
                                    }
                                    if (Double.parseDouble(rs.getString("TRANS_MULTA_DIA").replace(",", ".")) <= 0.00 && (Integer.parseInt(rs.getString("TRANS_DIAS_PROTESTO"))) < 3) {
                                        set_Detalhe_Instrucao_Codificada_1(0);
                                        set_Detalhe_Instrucao_Codificada_2(0);
                                    }
                                    // Written even when zero, as thirteen zeros.
                                    set_Detalhe_Juros_Mora_Dia(Double.parseDouble(rs.getString("TRANS_MULTA_DIA").replace(",", ".")));
                                    set_Detalhe_Data_Limite_Desconto();
                                    // Discount, IOF and abatement are always zero, so each becomes
                                    // thirteen zeros.
                                    set_Detalhe_Valor_Desconto(0.00);
                                    set_Detalhe_Valor_IOF(0.00);
                                    set_Detalhe_Valor_Abatimento(0.00);

                                    // The type follows the document's digit count: 11 digits give
                                    // 01, 14 give 02, and any other count gives 00; the same
                                    // digits are then padded to 14 for the next field.
                                    if (rs.getString("TRANS_NUMERO_DOCUMENTO").replaceAll("[^0-9]", "").length() == 11) {
                                        set_Detalhe_Tipo_Inscricao_Sacado(1);
                                    } else if (rs.getString("TRANS_NUMERO_DOCUMENTO").replaceAll("[^0-9]", "").length() == 14) {
                                        set_Detalhe_Tipo_Inscricao_Sacado(2);
                                    } else {
                                        set_Detalhe_Tipo_Inscricao_Sacado(0);
                                    }
                                    set_Detalhe_Cpf_Cnpj_Sacado(Long.parseLong(rs.getString("TRANS_NUMERO_DOCUMENTO").replaceAll("[^0-9]", "")));
                                    // Accents are removed before truncation in each text field
                                    // here except UF, which is only trimmed.
                                    set_Detalhe_Nome_Sacado(removeAccents(rs.getString("TRANS_NOME_SACADO").trim()));
                                    set_Detalhe_Complemento_Registro_2();
                                    set_Detalhe_Endereco_Sacado(removeAccents(rs.getString("TRANS_ENDERECO_SACADO").trim()));
                                    set_Detalhe_Bairro_Sacado(removeAccents(rs.getString("TRANS_BAIRRO_SACADO").trim()));
                                    // Only the CEP digits are kept, padded to eight.
                                    set_Detalhe_CEP_Sacado(Integer.parseInt(rs.getString("TRANS_CEP").replaceAll("[^0-9]", "")));
                                    set_Detalhe_Cidade_Sacado(removeAccents(rs.getString("TRANS_CIDADE").trim()));
                                    set_Detalhe_UF_Sacado(rs.getString("TRANS_UF").trim());
                                    set_Detalhe_Observacoes_Sacado();
                                    // Digits only, unlike the raw parse in the instruction
                                    // branches; the value is written even when it is below 3.
                                    set_Detalhe_Dias_Protesto(Integer.parseInt(rs.getString("TRANS_DIAS_PROTESTO").replaceAll("[^0-9]", "")));
                                    set_Detalhe_Complemento_Registro_3();
                                    set_Detalhe_Sequencial_Registro(cont);

                                    // Incremented after the sequence is set, so the next detail or
                                    // the trailer takes the next position.
                                    cont++;

                                    /*Escrevendo dados dos boletos emitidos*/
                                    bw.write(Detalhe_Ident_Registro + Detalhe_Tipo_Inscr_Cedente + Detalhe_Cnpj_Cedente + Detalhe_Agencia_Cedente + Detalhe_DV_Agencia_Cedente + Detalhe_Conta_Corrente_Cedente + Detalhe_DV_Conta_Corrende_Cedente + Detalhe_Numero_Convenio + Detalhe_Codigo_Controle + Detalhe_Nosso_Numero + Detalhe_Numero_Prestacao + Detalhe_Grupo_Valor + Detalhe_Complemento_Registro_1 + Detalhe_Mensagem + Detalhe_Prefixo_Titulo + Detalhe_Variacao_Carteira + Detalhe_Conta_Caucao + Detalhe_Numero_Bordero + Detalhe_Tipo_Cobranca + Detalhe_Carteira_Cobranca + Detalhe_Comando + Detalhe_Numero_Titulo + Detalhe_Data_Vencimento + Detalhe_Valor_Titulo + Detalhe_Numero_Banco + Detalhe_Agencia_Cobradora + Detalhe_DV_Agencia_Cobradora + Detalhe_Especie_Titulo + Detalhe_Aceite + Detalhe_Data_Emissao + Detalhe_Instrucao_Codificada_1 + Detalhe_Instrucao_Codificada_2 + Detalhe_Juros_Mora_Dia + Detalhe_Data_Limite_Desconto + Detalhe_Valor_Desconto + Detalhe_Valor_IOF + Detalhe_Valor_Abatimento + Detalhe_Tipo_Inscricao_Sacado + Detalhe_Cpf_Cnpj_Sacado + Detalhe_Nome_Sacado + Detalhe_Complemento_Registro_2 + Detalhe_Endereco_Sacado + Detalhe_Bairro_Sacado + Detalhe_CEP_Sacado + Detalhe_Cidade_Sacado + Detalhe_UF_Sacado + Detalhe_Observacoes_Sacado + Detalhe_Dias_Protesto + Detalhe_Complemento_Registro_3 + Detalhe_Sequencial_Registro);
                                    bw.newLine();

                                    Gerar_Arquivo = 1;

                                }
                            }

                        }
                    }

                    /*Preencher informações do Trailler*/
                    set_Trailler_Identificacao();
                    set_Trailler_Complemento_Registro_1();
                    // The trailer is written even when no details were found; cont is then still
                    // 2.
                    set_Trailler_Numero_Sequencial(cont);

                    /*Escrever as informações do Trailler*/
                    bw.write(Trailler_Identificacao + Trailler_Complemento_Registro_1 + Trailler_Numero_Sequencial);
                    bw.newLine();
                }
            }

            // Reached after both writers are closed, so the file can be deleted; without details
            // it would hold only the header and trailer.
            if (Gerar_Arquivo == 1) {
                JOptionPane.showMessageDialog(null, "Arquivo de remessa Banco do Brasil gerado com sucesso e salvo na pasta C:/EXEMPLO/boletos");
            } else {
                // Same relative path as the writer, resolved against the working directory.
                File f = new File("boletos/Arquivo_Remessa_Banco_Brasil.txt");
                if (f.exists()) {
                    f.delete();
                }
                JOptionPane.showMessageDialog(null, "Não existem registros para que o arquivo de remessa Banco do Brasil possa ser gerado!");
            }

        } catch (ParseException | IOException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException | NumberFormatException | HeadlessException e) {
            // Listed failures end here as a dialog, and this path does not delete a partly written
            // file.
            JOptionPane.showMessageDialog(null, e.toString());
        }

    }

    /**
     * Returns the CODIGO_REMESSA of the first BOLETOS_REGISTRADOS row for the date. It returns 0
     * when no row matches, when the column is NULL (getInt reads it as 0), or after showing a
     * database error in a dialog.
     */
    private Integer CODIGO_REMESSA(String date) {
        Integer codigo_remessa = 0;

        try {
            Class.forName(driverName).newInstance();
            try (Connection conn = DriverManager.getConnection(databaseURL, user, password)) {
                try (PreparedStatement stmt = conn.prepareStatement("select CODIGO_REMESSA from BOLETOS_REGISTRADOS where HEADER_DATA_GRAVACAO=? AND BANCO='BANCO DO BRASIL'")) {
                    stmt.setString(1, date);
                    try (ResultSet rs = stmt.executeQuery()) {
                        if (rs.next()) {
                            codigo_remessa = rs.getInt(1);
                        }
                    }
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }

        return codigo_remessa;
    }

    /**
     * NFD splits an accented letter into its base letter plus a combining mark, and the replace
     * then drops every non-ASCII character. São becomes Sao and ç becomes c, while a character
     * with no ASCII base disappears entirely; null is returned unchanged.
     */
    public static String removeAccents(String str) {
        if (str != null) {
            str = Normalizer.normalize(str, Normalizer.Form.NFD);
            str = str.replaceAll("[^\\p{ASCII}]", "");
        }
        return str;
    }

    /**
     * Runs the generation on a fresh instance and catches every exception, including runtime ones
     * such as ArrayIndexOutOfBoundsException that the generator's own catch does not list, then
     * prints the stack trace and shows it in a dialog.
     */
    public void GerarArquivo(String date) {
        try {
            Class_Arquivo_Remessa_Banco_Brasil remessa = new Class_Arquivo_Remessa_Banco_Brasil();
            remessa.Gera_Arquivo_Remessa_Banco_Brasil(date);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
