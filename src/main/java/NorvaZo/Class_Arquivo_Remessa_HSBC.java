/*
 * Builds a fixed-width bank remittance file of 400-column lines for the bank coded 399 from
 * BOLETOS_REGISTRADOS rows whose TRANS_DATA_EMISSAO matches a given date. It writes one header
 * line, one detail line per row and one trailer line. Private setters each fill one static String
 * field with a fixed, padded or copied value. The generator calls all the setters for a line, then
 * concatenates the static fields in layout order. A Firebird JDBC connection opened in the
 * constructor supplies the rows. If no row matches, the file is deleted.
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

import javax.swing.JOptionPane;

/**
 * Every layout field is static, so all instances share one set. A setter called on any instance is
 * read back here by bare field name, and each line is built from whatever the setters last stored.
 */
public class Class_Arquivo_Remessa_HSBC {
    
    // HEADER DO ARQUIVO DE REMESSA
    private static String Header_Codigo_Registro; // 001 a 001
    private static String Header_Codigo_Arquivo; // 002 a 002
    private static String Header_Literal_Arquivo; // 003 a 009
    private static String Header_Codigo_Servico; // 010 a 011
    private static String Header_Literal_Servico; // 012 a 026
    private static String Header_Zero; // 027 a 027
    private static String Header_Agencia_Cedente; // 028 a 031
    private static String Header_Sub_Conta; // 032 a 033
    private static String Header_Conta_Corrente; // 034 a 044
    private static String Header_Uso_Banco_1; // 045 a 046
    private static String Header_Nome_Cedente; // 047 a 076
    private static String Header_Codigo_Banco; // 077 a 079
    private static String Header_Nome_Banco; // 080 a 094
    private static String Header_Data_Gravacao; // 095 a 100
    private static String Header_Densidade; // 101 a 105
    private static String Header_Literal_Densidade; // 106 a 108
    private static String Header_Uso_Banco_2; // 109 a 110
    private static String Header_Sigla_Layout; // 111 a 117
    private static String Header_Uso_Banco_3; // 118 a 394
    /**
     * Always 000001, because the header is record 1; detail numbering therefore starts at 2.
     */
    private static String Header_Numero_Sequencial; // 395 a 400
    
    // DETALHE DO ARQUIVO DE REMESSA
    private static String Detalhe_Codigo_Registro; // 001 a 001
    /**
     * Copied as stored, so the column must already hold the two-character code the layout expects.
     */
    private static String Detalhe_Codigo_Inscricao_Cedente; // 002 a 003
    private static String Detalhe_Numero_Inscricao_Cedente; // 004 a 017
    private static String Detalhe_Zero; // 018 a 018
    private static String Detalhe_Agencia_Cedente; // 019 a 022
    private static String Detalhe_Sub_Conta; // 023 a 024
    private static String Detalhe_Conta_Corrente; // 025 a 035
    private static String Detalhe_Brancos_1; // 036 a 037
    private static String Detalhe_Controle_Participante; // 038 a 062
    /**
     * Fields from here on carry no position notes; each width comes from its setter's format
     * string or, for copied fields, from the stored text.
     */
    private static String Detalhe_Nosso_Numero;
    private static String Detalhe_Desconto_Data;
    private static String Detalhe_Valor_Desconto;
    private static String Detalhe_Desconto_Data_1;
    private static String Detalhe_Valor_Desconto_1;
    private static String Detalhe_Carteira;
    private static String Detalhe_Codigo_Ocorrencia;
    private static String Detalhe_Seu_Numero;
    private static String Detalhe_Data_Vencimento;
    private static String Detalhe_Valor_Titulo;
    private static String Detalhe_Banco_Cobrador;
    private static String Detalhe_Agencia_Depositaria;
    private static String Detalhe_Especie;
    private static String Detalhe_Aceite;
    private static String Detalhe_Data_Emissao;
    private static String Detalhe_Instrucao_1;
    private static String Detalhe_Instrucao_2;
    private static String Detalhe_Juros_Mora;
    private static String Detalhe_Desconto_Data_2;
    private static String Detalhe_Valor_Desconto_2;
    private static String Detalhe_Valor_IOF;
    private static String Detalhe_Valor_Multa;
    private static String Detalhe_Codigo_Inscricao_Sacado;
    private static String Detalhe_Numero_Inscricao_Sacado;
    private static String Detalhe_Nome_Sacado;
    private static String Detalhe_Endereco_Sacado;
    private static String Detalhe_Instrucao_Nao_Recebimento;
    private static String Detalhe_Bairro_Sacado;
    private static String Detalhe_Cep_Sacado;
    private static String Detalhe_Sufixo_Cep_Sacado;
    private static String Detalhe_Cidade_Sacado;
    private static String Detalhe_UF_Sacado;
    private static String Detalhe_Nome_Sacador_Avalista;
    private static String Detalhe_Tipo_Boleto_Utilizado;
    private static String Detalhe_Dias_Protesto;
    private static String Detalhe_Tipo_Moeda;
    /**
     * Holds the record number given by the running counter in the generator, so it grows by one
     * per detail line.
     */
    private static String Detalhe_Numero_Sequencial;
    
    // TRAILER DO ARQUIVO DE REMESSA
    private static String Trailer_Codigo_Registro; // 001 a 001
    private static String Trailer_Uso_Banco; // 002 a 394
    private static String Trailer_Numero_Sequencial; // 395 a 400

    /**
     * Instance initializers run before the constructor body, so each new instance reads the
     * current connection settings at construction time.
     */
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    /**
     * Class name of the Firebird JDBC driver that the constructor loads before it connects.
     */
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Stays null unless the constructor connects; the generator reaches the database through
     * stmt.getConnection().
     */
    Statement stmt = null;

    /**
     * Opens a database connection for this instance and keeps a Statement on it. Each call to new
     * opens another connection.
     */
    public Class_Arquivo_Remessa_HSBC() {

        try {
            // Loading and instantiating the driver class registers it with DriverManager, so
            // getConnection can resolve a Firebird URL.
            Class.forName(driverName).newInstance();
            Connection conn = DriverManager.getConnection(databaseURL, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl) {
            // Any driver or connection failure is only shown in a dialog, and stmt keeps its null
            // value.
            JOptionPane.showMessageDialog(null, cl.toString());
        }
    }

    // ***************************************** HEADER DO ARQUIVO DE REMESSA ***************************
    private void set_Header_Codigo_Registro() {
        // 01 Fixo : 0
        Header_Codigo_Registro = "0";
    }

    private void set_Header_Codigo_Arquivo() {
        // 02 Fixo : 1
        Header_Codigo_Arquivo = "1";
    }

    private void set_Header_Literal_Arquivo() {
        // 03 Fixo : REMESSA. LEFT ALIGNED
        Header_Literal_Arquivo = "REMESSA";
    }

    private void set_Header_Codigo_Servico() {
        // 04 Fixo : 01
        Header_Codigo_Servico = "01";
    }

    /**
     * COBRANCA has 8 characters, so %-15s adds 7 trailing spaces to fill columns 012 to 026.
     */
    private void set_Header_Literal_Servico() {
        // 05 Fixo : COBRANCA. LEFT ALIGNED
        Header_Literal_Servico = String.format("%-15s", "COBRANCA");
    }

    private void set_Header_Zero() {
        // 06 Fixo:  0
        Header_Zero = "0";
    }

    /**
     * Zero-pads to 4 digits, so 12 becomes 0012. A value above 9999 prints more digits and widens
     * the line.
     */
    private void set_Header_Agencia_Cedente(Integer info) {
        // 07 AAAA : Agencia E 0's a esquerda
        Header_Agencia_Cedente = String.format("%04d", info);
    }

    private void set_Header_Sub_Conta() {
        // 08 Fixo : 55
        Header_Sub_Conta = "55";
    }

    /**
     * Zero-pads to 11 digits, so 123456 becomes 00000123456.
     */
    private void set_Header_Conta_Corrente(Long info) {
        // 09 AAAAAAAAAAA : Conta Corrente + Digito Verificador E 0's a esquerda sem os traços e barras
        Header_Conta_Corrente = String.format("%011d", info);
    }

    private void set_Header_Uso_Banco_1() {
        // 10
        Header_Uso_Banco_1 = String.format("%-2s", "");
    }

    /**
     * %-30s only pads, so the 30-column width holds only for names of 30 characters or fewer.
     */
    private void set_Header_Nome_Cliente(String info) {
        // 11 AAAAAAAAAAAAAAAAAAAAAAAAAAAAAA : Nome do Cedente
        Header_Nome_Cedente = String.format("%-30s", info);
    }

    private void set_Header_Codigo_Banco() {
        // 12 Fixo : 399
        Header_Codigo_Banco = "399";
    }

    private void set_Header_Nome_Banco() {
        // 13 AAAAAAAAAAAAAAA : Nome do Banco
        Header_Nome_Banco = String.format("%-15s", "HSBC");
    }

    /**
     * Pads a shorter date string with trailing spaces to 6 columns; a longer one keeps its full
     * length.
     */
    private void set_Header_Data_Gravacao(String info) {
        // 14 AAAAAA : Data - LEFT ALIGNED
        Header_Data_Gravacao = String.format("%-6s", info);
    }

    private void set_Header_Densidade() {
        // 15 Fixo : 01600
        Header_Densidade = "01600";
    }

    private void set_Header_Literal_Densidade() {
        // 16 Fixo : BPI
        Header_Literal_Densidade = "BPI";
    }

    private void set_Header_Uso_Banco_2() {
        // 17
        Header_Uso_Banco_2 = String.format("%-2s", "");
    }

    private void set_Header_Sigla_Layout() {
        // 18 Fixo : LANCV08
        Header_Sigla_Layout = "LANCV08";
    }

    /**
     * 277 spaces fill columns 118 to 394, which brings the header to exactly 394 columns before
     * the sequence number.
     */
    private void set_Header_Uso_Banco_3() {
        // 19
        Header_Uso_Banco_3 = String.format("%-277s", "");
    }

    private void set_Header_Numero_Sequencial() {
        // 20 Fixo : 000001
        Header_Numero_Sequencial = "000001";
    }

    // ***************************************** DETALHE DO ARQUIVO DE REMESSA **************************
    private void set_Detalhe_Codigo_Registro() {
        // 01 Fixo : 1
        Detalhe_Codigo_Registro = "1";
    }

    /**
     * Copied without padding; its width depends on the stored text.
     */
    private void set_Detalhe_Codigo_Inscricao_Cedente(String info) {
        // 02 AA : Cnpj 02 / Cpf 01
        Detalhe_Codigo_Inscricao_Cedente = info;
    }

    /**
     * Zero-pads the CNPJ/CPF number to 14 digits; a CPF of 11 digits gets 3 leading zeros.
     */
    private void set_Detalhe_Numero_Inscricao_Cedente(Long info) {
        // 03 AAAAAAAAAAAAAA: Numero Cnpj/Cpf
        Detalhe_Numero_Inscricao_Cedente = String.format("%014d", info);
    }

    private void set_Detalhe_Zero() {
        // 04 Fixo : 0
        Detalhe_Zero = "0";
    }

    private void set_Detalhe_Agencia_Cedente(Integer info) {
        // 05 AAAA : Agencia E 0's a esquerda
        Detalhe_Agencia_Cedente = String.format("%04d", info);
    }

    private void set_Detalhe_Sub_Conta() {
        // 06 Fixo : 55
        Detalhe_Sub_Conta = "55";
    }

    private void set_Detalhe_Conta_Corrente(Long info) {
        // 07 AAAAAAAAAAA : Conta Corrente + Digito Verificador E 0's a esquerda sem os traços e barras
        Detalhe_Conta_Corrente = String.format("%011d", info);
    }

    private void set_Detalhe_Brancos_1() {
        // 08
        Detalhe_Brancos_1 = String.format("%-2s", "");
    }

    private void set_Detalhe_Controle_Participante(String info) {
        // 09 AAAAAAAAAAAAAAAAAAAAAAAAA : N°. Controle E Brancos a direita
        Detalhe_Controle_Participante = String.format("%-25s", info);
    }

    /**
     * Copied unchanged, so the stored value must already have the layout width.
     */
    private void set_Detalhe_Nosso_Numero(String info) {
        // 10 AAAAAAAA : Nosso Numero. LEFT ALIGNED
        Detalhe_Nosso_Numero = info;
    }

    /**
     * Copied unchanged; the generator passes the due date here as well as to the other date
     * fields.
     */
    private void set_Detalhe_Desconto_Data(String info) {
        // 11 AAAAAA : Data - VENCIMENTO. LEFT ALIGNED
        Detalhe_Desconto_Data = info;
    }

    private void set_Detalhe_Valor_Desconto() {
        // 12 Fixo : 00000000000
        Detalhe_Valor_Desconto = String.format("%011d", 0);
    }

    private void set_Detalhe_Desconto_Data_1(String info) {
        // 13 AAAAAA : Data - VENCIMENTO. LEFT ALIGNED
        Detalhe_Desconto_Data_1 = info;
    }

    private void set_Detalhe_Valor_Desconto_1() {
        // 14 Fixo : 00000000000
        Detalhe_Valor_Desconto_1 = String.format("%011d", 0);
    }

    private void set_Detalhe_Carteira() {
        // 15 Fixo : 1
        Detalhe_Carteira = "1";
    }

    private void set_Detalhe_Codigo_Ocorrencia() {
        // 16 Fixo : 01
        Detalhe_Codigo_Ocorrencia = "01";
    }

    private void set_Detalhe_Seu_Numero() {
        // 17 AAAAAAAAAA : Brancos
        Detalhe_Seu_Numero = String.format("%-10s", "");
    }

    private void set_Detalhe_Data_Vencimento(String info) {
        // 18 AAAAAA : Data - VENCIMENTO. LEFT ALIGNED
        Detalhe_Data_Vencimento = info;
    }

    /**
     * Expects the amount in cents as digits only, already built by the caller; 12340 becomes
     * 0000000012340.
     */
    private void set_Detalhe_Valor_Titulo(Integer info) {
        // 19 AAAAAAAAAAAAA : Valor Titulo E 0's a esquerda
        Detalhe_Valor_Titulo = String.format("%013d", info);
    }

    private void set_Detalhe_Banco_Cobrador() {
        // 20 Fixo : 399
        Detalhe_Banco_Cobrador = "399";
    }

    private void set_Detalhe_Agencia_Depositaria() {
        // 21 Fixo : 00000
        Detalhe_Agencia_Depositaria = String.format("%05d", 0);
    }

    private void set_Detalhe_Especie() {
        // 22 Fixo : 98
        Detalhe_Especie = "98";
    }

    private void set_Detalhe_Aceite() {
        // 23 Fixo : N
        Detalhe_Aceite = "N";
    }

    private void set_Detalhe_Data_Emissao(String info) {
        // 24 AAAAAA : Data - EMISSAO. LEFT ALIGNED
        Detalhe_Data_Emissao = info;
    }

    /**
     * The caller passes 0 or a fixed code, and %02d turns 0 into 00.
     */
    private void set_Detalhe_Instrucao_1(Integer info) {
        //25 Instrução / Alegações 1 CNAB e 0's a esquerda
        Detalhe_Instrucao_1 = String.format("%02d", info);
    }

    private void set_Detalhe_Instrucao_2(Integer info) {
        //26 Instrução / Alegações 2 CNAB e 0's a esquerda
        Detalhe_Instrucao_2 = String.format("%02d", info);
    }

    /**
     * Takes the interest amount in cents, built the same way as the title value, zero-padded to 13
     * digits.
     */
    private void set_Detalhe_Juros_Mora(Integer info) {
        // 27 AAAAAAAAAAAAA : Valor Juros de Mora E 0's a esquerda
        Detalhe_Juros_Mora = String.format("%013d", info);
    }

    private void set_Detalhe_Desconto_Data_2(String info) {
        // 28 AAAAAA : Data - VENCIMENTO. LEFT ALIGNED
        Detalhe_Desconto_Data_2 = info;
    }

    private void set_Detalhe_Valor_Desconto_2() {
        // 29 Fixo : 00000000000
        Detalhe_Valor_Desconto_2 = String.format("%011d", 0);
    }

    private void set_Detalhe_Valor_IOF() {
        // 30 Fixo : 0000000000000
        Detalhe_Valor_IOF = String.format("%013d", 0);
    }

    /**
     * Appends 00 after the 13 padded digits, giving 15 columns; 2.50 arrives as 250 and becomes
     * 000000000025000.
     */
    private void set_Detalhe_Valor_Multa(Integer info) {
        // 31 AAAAAAAAAAAAA : Valor Multa E 0's a esquerda + 00 a direita
        Detalhe_Valor_Multa = String.format("%013d", info) + "00";
    }

    private void set_Detalhe_Codigo_Inscricao_Sacado(String info) {
        // 32 AA : Cnpj 02 / Cpf 01
        Detalhe_Codigo_Inscricao_Sacado = info;
    }

    private void set_Detalhe_Numero_Inscricao_Sacado(Long info) {
        // 33 AAAAAAAAAAAAAA: Numero Cnpj/Cpf
        Detalhe_Numero_Inscricao_Sacado = String.format("%014d", info);
    }

    /**
     * Names longer than 40 characters are cut to 40, and shorter ones are padded with spaces.
     * Either branch yields exactly 40 columns. A null name throws NullPointerException at
     * length().
     */
    private void set_Detalhe_Nome_Sacado(String info) {
        // 34 AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA : Nome Sacado E Brancos a direita
        if (info.length() > 40) {
            Detalhe_Nome_Sacado = info.substring(0, 40);
        } else {
            Detalhe_Nome_Sacado = String.format("%-40s", info);
        }
    }

    /**
     * Same cut-or-pad rule as the name, with a width of 38.
     */
    private void set_Detalhe_Endereco_Sacado(String info) {
        // 35 AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA : Endereço Sacado E Brancos a direita
        if (info.length() > 38) {
            Detalhe_Endereco_Sacado = info.substring(0, 38);
        } else {
            Detalhe_Endereco_Sacado = String.format("%-38s", info);
        }
    }

    private void set_Detalhe_Instrucao_Nao_Recebimento() {
        // 36 Fixo : Brancos
        Detalhe_Instrucao_Nao_Recebimento = String.format("%-2s", "");
    }

    /**
     * Same cut-or-pad rule, with a width of 12.
     */
    private void set_Detalhe_Bairro_Sacado(String info) {
        // 37 AAAAAAAAAAAA : Bairro do Sacado E Brancos a direita
        if (info.length() > 12) {
            Detalhe_Bairro_Sacado = info.substring(0, 12);
        } else {
            Detalhe_Bairro_Sacado = String.format("%-12s", info);
        }
    }

    /**
     * Receives the first five digits of the zero-padded 8-digit CEP from the caller.
     */
    private void set_Detalhe_Cep_Sacado(String info) {
        // 38 AAAAA : Cep Sacado. LEFT ALIGNED
        Detalhe_Cep_Sacado = info;
    }

    /**
     * Receives the last three digits of the same 8-digit CEP.
     */
    private void set_Detalhe_Sufixo_Cep_Sacado(String info) {
        // 39 AAA : Sufixo Cep Sacado. LEFT ALIGNED
        Detalhe_Sufixo_Cep_Sacado = info;
    }

    /**
     * Same cut-or-pad rule, with a width of 15.
     */
    private void set_Detalhe_Cidade_Sacado(String info) {
        // 40 AAAAAAAAAAAAAAA : Cidade Sacado E Brancos a direita
        if (info.length() > 15) {
            Detalhe_Cidade_Sacado = info.substring(0, 15);
        } else {
            Detalhe_Cidade_Sacado = String.format("%-15s", info);
        }
    }

    private void set_Detalhe_UF_Sacado(String info) {
        // 41 AA : UF Sacado LEFT ALIGNED
        Detalhe_UF_Sacado = info;
    }

    private void set_Detalhe_Nome_Sacador_Avalista() {
        // 42 AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA : Brancos
        Detalhe_Nome_Sacador_Avalista = String.format("%-39s", "");
    }

    private void set_Detalhe_Tipo_Boleto_Utilizado() {
        // 43 A : Brancos
        Detalhe_Tipo_Boleto_Utilizado = String.format("%-1s", "");
    }

    /**
     * Zero-pads to 2 digits; 5 becomes 05, and 0 becomes 00 when no protest is set.
     */
    private void set_Detalhe_Dias_Protesto(Integer info) {
        // 44 AA : Dias de Protesto E 0's a esquerda
        Detalhe_Dias_Protesto = String.format("%02d", info);
    }

    private void set_Detalhe_Tipo_Moeda() {
        // 45 Fixo : 9
        Detalhe_Tipo_Moeda = "9";
    }

    /**
     * Zero-pads the record number to 6 digits; the first detail gets 000002.
     */
    private void set_Detalhe_Numero_Sequencial(Integer info) {
        // 46 AAAAAA : Sequencial Remessa E 0's a esquerda
        Detalhe_Numero_Sequencial = String.format("%06d", info);
    }

    // ****************************************** TRAILER DO ARQUIVO DE REMESSA *************************
    private void set_Trailer_Codigo_Registro() {
        // 01 Fixo : 9
        Trailer_Codigo_Registro = "9";
    }

    /**
     * 393 spaces fill columns 002 to 394 between the record code and the sequence number.
     */
    private void set_Trailer_Uso_Banco() {
        // 02
        Trailer_Uso_Banco = String.format("%-393s", "");
    }

    /**
     * Receives the counter value left after the last detail, which is the trailer's own record
     * number.
     */
    private void set_Trailer_Numero_Sequencial(Integer info) {
        // 03 AAAAAA : Sequencial Remessa E 0's a esquerda
        Trailer_Numero_Sequencial = String.format("%06d", info);
    }
    
    /**
     * Writes the whole remittance file for one emission date. It runs one query to fill the header
     * from the first matching row, and a second query to write a detail line for every matching
     * row. It ends with a trailer whose number follows the last detail. IO, SQL and number-parsing
     * errors are printed and shown in a dialog.
     */
    public void Gera_Arquivo_Remessa_HSBC(String data) {

        try {
            // FileWriter creates or empties the file, resolved against the working directory. It
            // throws IOException if the boletos folder does not exist.
            FileWriter fw = new FileWriter("boletos/Arquivo_Remessa_HSBC.txt");
            // Set to 1 only when the header query finds a row; decides after writing whether to
            // keep or delete the file.
            int Gerar_Arquivo = 0;

            try (BufferedWriter bw = new BufferedWriter(fw)) {
                // Constructing this instance opens another connection. It is used only to call the
                // setters, whose static fields are then read by name below.
                Class_Arquivo_Remessa_HSBC remessa = new Class_Arquivo_Remessa_HSBC();

                // ********************************************************************************************
                // **************************************** HEADER DO ARQUIVO DE REMESSA **********************
                String sql = "SELECT * FROM BOLETOS_REGISTRADOS WHERE TRANS_DATA_EMISSAO=? AND BANCO='BANCO HSBC'";
                // Uses this instance's connection, not the one belonging to remessa. The date is
                // bound as a parameter rather than joined into the SQL text.
                PreparedStatement ps = stmt.getConnection().prepareStatement(sql);
                ps.setString(1, data);
                ResultSet rs = ps.executeQuery();
                // Only the first matching row feeds the header; agency, account, company name and
                // recording date are assumed equal across rows.
                if (rs.next()) {
                    remessa.set_Header_Codigo_Registro();
                    remessa.set_Header_Codigo_Arquivo();
                    remessa.set_Header_Literal_Arquivo();
                    remessa.set_Header_Codigo_Servico();
                    remessa.set_Header_Literal_Servico();
                    remessa.set_Header_Zero();
                    // Integer.parseInt throws NumberFormatException on any non-digit text, which
                    // the outer catch reports.
                    remessa.set_Header_Agencia_Cedente(Integer.parseInt(rs.getString("CONTA_NUMERO_AGENCIA")));
                    remessa.set_Header_Sub_Conta();
                    remessa.set_Header_Conta_Corrente(Long.parseLong(rs.getString("HEADER_CODIGO_CEDENTE")));
                    remessa.set_Header_Uso_Banco_1();
                    remessa.set_Header_Nome_Cliente(rs.getString("HEADER_NOME_EMPRESA"));
                    remessa.set_Header_Codigo_Banco();
                    remessa.set_Header_Nome_Banco();
                    remessa.set_Header_Data_Gravacao(rs.getString("HEADER_DATA_GRAVACAO"));
                    remessa.set_Header_Densidade();
                    remessa.set_Header_Literal_Densidade();
                    remessa.set_Header_Uso_Banco_2();
                    remessa.set_Header_Sigla_Layout();
                    remessa.set_Header_Uso_Banco_3();
                    remessa.set_Header_Numero_Sequencial();
                    Gerar_Arquivo = 1;
                }
                // Written whether or not a row was found. With no rows the fields hold earlier
                // values, but the file is deleted later in that case.
                bw.write(
                        Header_Codigo_Registro
                                + Header_Codigo_Arquivo
                                + Header_Literal_Arquivo
                                + Header_Codigo_Servico
                                + Header_Literal_Servico
                                + Header_Zero
                                + Header_Agencia_Cedente
                                + Header_Sub_Conta
                                + Header_Conta_Corrente
                                + Header_Uso_Banco_1
                                + Header_Nome_Cedente
                                + Header_Codigo_Banco
                                + Header_Nome_Banco
                                + Header_Data_Gravacao
                                + Header_Densidade
                                + Header_Literal_Densidade
                                + Header_Uso_Banco_2
                                + Header_Sigla_Layout
                                + Header_Uso_Banco_3
                                + Header_Numero_Sequencial);
                // Line separator after each record; BufferedWriter.newLine uses the platform's
                // separator.
                bw.newLine();
                // **************************************** HEADER DO ARQUIVO DE REMESSA **********************
                // ********************************************************************************************
                int cont = 2;
                // Re-runs the same query so the loop visits every row, including the first one
                // already consumed by the header query.
                String Sql = "SELECT * FROM BOLETOS_REGISTRADOS WHERE TRANS_DATA_EMISSAO=? AND BANCO='BANCO HSBC'";
                PreparedStatement Ps = stmt.getConnection().prepareStatement(Sql);
                Ps.setString(1, data);
                ResultSet Rs = Ps.executeQuery();
                while (Rs.next()) {

                    // ****************************************************************************************
                    // **************************************** DETALHE DO ARQUIVO DE REMESSA *****************
                    remessa.set_Detalhe_Codigo_Registro();
                    // Cedente data is re-read from every row, so each detail line reflects its own
                    // row even though the header used only the first.
                    remessa.set_Detalhe_Codigo_Inscricao_Cedente(Rs.getString("HEADER_TIPO_PESSOA_CEDENTE"));
                    remessa.set_Detalhe_Numero_Inscricao_Cedente(Long.parseLong(Rs.getString("HEADER_CNPJ_CEDENTE")));
                    remessa.set_Detalhe_Zero();
                    remessa.set_Detalhe_Agencia_Cedente(Integer.parseInt(Rs.getString("CONTA_NUMERO_AGENCIA")));
                    remessa.set_Detalhe_Sub_Conta();
                    remessa.set_Detalhe_Conta_Corrente(Long.parseLong(Rs.getString("HEADER_CODIGO_CEDENTE")));
                    remessa.set_Detalhe_Brancos_1();
                    // Boleto number padded to 25 columns as the participant's control text.
                    remessa.set_Detalhe_Controle_Participante(Rs.getString("TRANS_NUMERO_BOLETO"));
                    remessa.set_Detalhe_Nosso_Numero(Rs.getString("TRANS_NOSSO_NUMERO"));
                    // TRANS_VENCIMENTO is copied into three discount-date fields as well as the
                    // due-date field.
                    remessa.set_Detalhe_Desconto_Data(Rs.getString("TRANS_VENCIMENTO"));
                    remessa.set_Detalhe_Valor_Desconto();
                    remessa.set_Detalhe_Desconto_Data_1(Rs.getString("TRANS_VENCIMENTO"));
                    remessa.set_Detalhe_Valor_Desconto_1();
                    remessa.set_Detalhe_Carteira();
                    remessa.set_Detalhe_Codigo_Ocorrencia();
                    remessa.set_Detalhe_Seu_Numero();
                    remessa.set_Detalhe_Data_Vencimento(Rs.getString("TRANS_VENCIMENTO"));
                    // Converts the amount to cents. For example, 123.4 formats as 123.40 (or
                    // 123,40 in a comma locale), non-digits are stripped to 12340, and that is
                    // parsed. Amounts above 21474836.47 exceed int and throw
                    // NumberFormatException.
                    remessa.set_Detalhe_Valor_Titulo(Integer.parseInt(String.format("%.02f", Rs.getDouble("TRANS_VALOR_TITULO")).replaceAll("[^0-9]", "")));
                    remessa.set_Detalhe_Banco_Cobrador();
                    remessa.set_Detalhe_Agencia_Depositaria();
                    remessa.set_Detalhe_Especie();
                    remessa.set_Detalhe_Aceite();
                    // The emission date field takes the header recording date from the row, not
                    // TRANS_DATA_EMISSAO.
                    remessa.set_Detalhe_Data_Emissao(Rs.getString("HEADER_DATA_GRAVACAO"));
                    // Both instruction codes default to 0, which is written as 00, when neither
                    // condition below holds.
                    Integer Instrucao_1 = 0;
                    Integer Instrucao_2 = 0;
                    // Code 24 is chosen only when the row has a positive interest value.
                    if(Rs.getDouble("TRANS_MORA") > 0) {
                        Instrucao_1 = 24;
                    }
                    // Code 75 is chosen only when the row has a positive number of protest days.
                    if(Rs.getInt("TRANS_DIAS_PROTESTO") > 0) {
                        Instrucao_2 = 75;
                    }
                    remessa.set_Detalhe_Instrucao_1(Instrucao_1);
                    remessa.set_Detalhe_Instrucao_2(Instrucao_2);
                    // Same cents conversion as the title value; 1.5 becomes 150.
                    remessa.set_Detalhe_Juros_Mora(Integer.parseInt(String.format("%.02f", Rs.getDouble("TRANS_MORA")).replaceAll("[^0-9]", "")));
                    remessa.set_Detalhe_Desconto_Data_2(Rs.getString("TRANS_VENCIMENTO"));
                    remessa.set_Detalhe_Valor_Desconto_2();
                    remessa.set_Detalhe_Valor_IOF();
                    // Same cents conversion; the setter then appends 00.
                    remessa.set_Detalhe_Valor_Multa(Integer.parseInt(String.format("%.02f", Rs.getDouble("TRANS_MULTA_DIA")).replaceAll("[^0-9]", "")));
                    remessa.set_Detalhe_Codigo_Inscricao_Sacado(Rs.getString("TRANS_TIPO_PESSOA"));
                    // Parses the payer's document number as a long so it can be zero-padded to 14
                    // digits.
                    remessa.set_Detalhe_Numero_Inscricao_Sacado(Long.parseLong(Rs.getString("TRANS_NUMERO_DOCUMENTO")));
                    remessa.set_Detalhe_Nome_Sacado(Rs.getString("TRANS_NOME_SACADO"));
                    remessa.set_Detalhe_Endereco_Sacado(Rs.getString("TRANS_ENDERECO_SACADO"));
                    remessa.set_Detalhe_Instrucao_Nao_Recebimento();
                    remessa.set_Detalhe_Bairro_Sacado(Rs.getString("TRANS_BAIRRO_SACADO"));
                    // Zero-pads the CEP to 8 digits before splitting: 1234567 becomes 01234567,
                    // giving 01234 here and 567 on the next line. SQL NULL is read by getInt as 0,
                    // giving 00000 and 000.
                    remessa.set_Detalhe_Cep_Sacado(String.format("%08d", Rs.getInt("TRANS_CEP")).substring(0, 5));
                    remessa.set_Detalhe_Sufixo_Cep_Sacado(String.format("%08d", Rs.getInt("TRANS_CEP")).substring(5, 8));
                    remessa.set_Detalhe_Cidade_Sacado(Rs.getString("TRANS_CIDADE"));
                    remessa.set_Detalhe_UF_Sacado(Rs.getString("TRANS_UF"));
                    remessa.set_Detalhe_Nome_Sacador_Avalista();
                    remessa.set_Detalhe_Tipo_Boleto_Utilizado();
                    remessa.set_Detalhe_Dias_Protesto(Rs.getInt("TRANS_DIAS_PROTESTO"));
                    remessa.set_Detalhe_Tipo_Moeda();
                    // Assigns the current counter, then advances it, so three rows get 2, 3 and 4
                    // and leave cont at 5.
                    remessa.set_Detalhe_Numero_Sequencial(cont);
                    cont++;

                    // Concatenation order must follow the column order of the layout. Reordering
                    // these terms shifts every later field.
                    bw.write(
                            Detalhe_Codigo_Registro
                                    + Detalhe_Codigo_Inscricao_Cedente
                                    + Detalhe_Numero_Inscricao_Cedente
                                    + Detalhe_Zero
                                    + Detalhe_Agencia_Cedente
                                    + Detalhe_Sub_Conta
                                    + Detalhe_Conta_Corrente
                                    + Detalhe_Brancos_1
                                    + Detalhe_Controle_Participante
                                    + Detalhe_Nosso_Numero
                                    + Detalhe_Desconto_Data
                                    + Detalhe_Valor_Desconto
                                    + Detalhe_Desconto_Data_1
                                    + Detalhe_Valor_Desconto_1
                                    + Detalhe_Carteira
                                    + Detalhe_Codigo_Ocorrencia
                                    + Detalhe_Seu_Numero
                                    + Detalhe_Data_Vencimento
                                    + Detalhe_Valor_Titulo
                                    + Detalhe_Banco_Cobrador
                                    + Detalhe_Agencia_Depositaria
                                    + Detalhe_Especie
                                    + Detalhe_Aceite
                                    + Detalhe_Data_Emissao
                                    + Detalhe_Instrucao_1
                                    + Detalhe_Instrucao_2
                                    + Detalhe_Juros_Mora
                                    + Detalhe_Desconto_Data_2
                                    + Detalhe_Valor_Desconto_2
                                    + Detalhe_Valor_IOF
                                    + Detalhe_Valor_Multa
                                    + Detalhe_Codigo_Inscricao_Sacado
                                    + Detalhe_Numero_Inscricao_Sacado
                                    + Detalhe_Nome_Sacado
                                    + Detalhe_Endereco_Sacado
                                    + Detalhe_Instrucao_Nao_Recebimento
                                    + Detalhe_Bairro_Sacado
                                    + Detalhe_Cep_Sacado
                                    + Detalhe_Sufixo_Cep_Sacado
                                    + Detalhe_Cidade_Sacado
                                    + Detalhe_UF_Sacado
                                    + Detalhe_Nome_Sacador_Avalista
                                    + Detalhe_Tipo_Boleto_Utilizado
                                    + Detalhe_Dias_Protesto
                                    + Detalhe_Tipo_Moeda
                                    + Detalhe_Numero_Sequencial);

                    bw.newLine();
                    // **************************************** DETALHE DO ARQUIVO DE REMESSA **********************
                    // *********************************************************************************************

                }

                // **************************************** TRAILER DO ARQUIVO DE REMESSA **********************
                remessa.set_Trailer_Codigo_Registro();
                remessa.set_Trailer_Uso_Banco();
                // With three details, cont is 5 here, giving 000005 as the last record number.
                remessa.set_Trailer_Numero_Sequencial(cont);

                // No newLine follows the trailer, so the file ends without a line terminator.
                bw.write(
                        Trailer_Codigo_Registro
                                + Trailer_Uso_Banco
                                + Trailer_Numero_Sequencial);
                // **************************************** TRAILER DO ARQUIVO DE REMESSA **********************

            }
            // The try-with-resources block has already closed the BufferedWriter and, through it,
            // fw.
            fw.close();
            // The flag records whether the header query found a row; it does not count detail
            // lines.
            if (Gerar_Arquivo == 1) {
                JOptionPane.showMessageDialog(null, "Arquivo de remessa HSBC gerado com sucesso e salvo na pasta C:/SISTEMA/boletos");
            } else {
                JOptionPane.showMessageDialog(null,"Não existem registros para que o arquivo de remessa HSBC possa ser gerado!");
                File f = new File("boletos/Arquivo_Remessa_HSBC.txt");
                // The empty file would otherwise stay on disk. The return value of delete is
                // ignored.
                f.delete();
            }
        } catch (IOException | SQLException | NumberFormatException e) {
            // Prints the stack trace and shows the message. Nothing is rethrown, so a partly
            // written file can remain.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * NFD decomposition splits accented letters into a base letter plus combining marks. Removing
     * every non-ASCII character then drops those marks, so "ção" becomes "cao". Other non-ASCII
     * characters are removed outright.
     */
    public static String removeAccents(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;
    }

    /**
     * Builds a fresh instance and runs the generator on it. A HeadlessException raised while
     * showing a dialog is reported in another dialog.
     */
    public void GerarArquivo(String data) {
        try {
            // The new instance opens its own connection in the constructor, and the generator on
            // it uses that connection.
            Class_Arquivo_Remessa_HSBC remessa = new Class_Arquivo_Remessa_HSBC();
            remessa.Gera_Arquivo_Remessa_HSBC(data);
        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
