/*
 * Builds a fixed-width remittance text file from the rows of BOLETOS_REGISTRADOS whose emission
 * date matches the argument and whose bank is 'BANCO BANRISUL'. Each output field lives in a
 * static String that a private setter fills, by padding, zero-filling or cutting the value to its
 * width. The writer then joins those fields in a fixed order into one header line, one detail line
 * per row and one trailer line. The constructor opens a Firebird JDBC connection, and the queries
 * later reach it through the stored Statement. GerarArquivo is the entry point: it makes a fresh
 * instance and calls Gera_Arquivo_Remessa_Banrisul, which reports the outcome in a Swing dialog
 * and deletes the file when no rows match.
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
 * Every record slot below is static, so all instances share one set of values. The generator fills
 * the slots through one object and reads some back through another, which works only because of
 * this sharing. Two generations running at the same time write into the same slots.
 */
public class Class_Arquivo_Remessa_Banrisul 
{

    // header de arquivo    
    private static String Header_Constante_Remessa;
    /**
     * Header slots, declared in output order; the slots whose names contain B_R only ever hold
     * runs of blanks, with the width fixed in their setters.
     */
    private static String Header_B_R_1;
    private static String Header_Codigo_Cedente;
    private static String Header_B_R_2;
    private static String Header_Nome_Empresa;
    private static String Header_Constante_Banrisul;
    private static String Header_B_R_3;
    private static String Header_Data_Gravacao_Arquivo;
    private static String Header_B_R_4;
    private static String Header_Codigo_Servico;
    private static String Header_B_R_5;
    private static String Header_Tipo_Processamento;
    private static String Header_B_R_6;
    private static String Header_Codigo_Cliente_Banri_Micro;
    private static String Header_B_R_7;
    private static String Header_Constante_Final;
    
    // transacao de arquivo    
    private static String Trans_Constante_Inicial;
    /**
     * Detail slots, in the order they are joined for each row.
     */
    private static String Trans_B_R_1;
    private static String Trans_Codigo_Cedente;
    private static String Trans_B_R_2;
    private static String Trans_Identificao_Titulo_Cendente;
    private static String Trans_Identificao_Titulo_Banco;
    private static String Trans_Mensagem_Bloqueto;
    private static String Trans_B_R_3;
    private static String Trans_Tipo_Carteira;
    private static String Trans_Codigo_Ocorrencia;
    private static String Trans_Seu_Numero;
    private static String Trans_Data_Vencimento;
    private static String Trans_Valor_Titulo;
    private static String Trans_Banco_Cobrador;
    private static String Trans_B_R_4;
    private static String Trans_Tipo_Documento;
    private static String Trans_Aceite;
    private static String Trans_Data_Emissao_Titulo;
    private static String Trans_Codigo_Primeira_Instrucao;
    private static String Trans_Codigo_Segunda_Instrucao;
    private static String Trans_Codigo_Mora;
    private static String Trans_Valor_Mora;
    private static String Trans_Data_Concessao_Desconto;
    private static String Trans_Valor_Desconto;
    private static String Trans_Valor_IOF;
    private static String Trans_Valor_Abatimento;
    private static String Trans_Tipo_Pessoa;
    private static String Trans_Numero_Documento;
    private static String Trans_Nome_Sacado;
    private static String Trans_B_R_5;
    private static String Trans_Endereco_Sacado;
    private static String Trans_B_R_6;
    private static String Trans_Multa_Dia;
    private static String Trans_Numero_Dias_Multa;
    private static String Trans_Cep;
    private static String Trans_Cidade_Cobranca;
    private static String Trans_UF_Cobranca;
    private static String Trans_Taxa_Dia_Antecipado;
    private static String Trans_B_R_7;
    private static String Trans_Valor_Calculo_Desconto;
    private static String Trans_Dias_Para_Protesto;
    private static String Trans_B_R_8;
    private static String Trans_Numero_Seq_Registros;
            
    
    // trailler de arquivo
    private static String Trailler_Constante_Inicial;
    /**
     * Trailer slots; their setters give 1 + 26 + 13 + 354 + 6 = 400 characters.
     */
    private static String Trailler_B_R_1;
    private static String Trailler_Total_Geral;
    private static String Trailler_B_R_2;
    private static String Trailler_Numero_Seq_Registro;
    
    
    //conexao com o banco de dados
    String databaseURL = Class_Conexao_Banco_de_Dados.local;    
    /**
     * These initializers copy the static values of Class_Conexao_Banco_de_Dados when each object
     * is built, so a new instance uses whatever values those fields hold at that moment.
     */
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Only the Statement is kept; the generator reaches the underlying Connection through
     * stmt.getConnection() when it prepares its queries.
     */
    Statement stmt = null;

    
    public Class_Arquivo_Remessa_Banrisul() 
    {
        try 
        {
            // Loading the class registers the Firebird driver with DriverManager before
            // getConnection asks for it.
            Class.forName(driverName);
            Connection conn = DriverManager.getConnection(databaseURL, user, password);
            stmt = conn.createStatement();
        }
        catch (ClassNotFoundException | SQLException cl) 
        {
            // On failure only a dialog is shown and stmt stays null, so a later generation on this
            // object fails at stmt.getConnection().
            JOptionPane.showMessageDialog(null, cl.toString());
        }
    }
        
    // ********************** TABELA ESTATICA - INICIO ******************************
        
    // header - dados fixos
    private void set_Header_Constante_Remessa() 
    {
        // Nine-character literal that opens the header; the header's sequence number is the
        // constant "000001" set further down.
        Header_Constante_Remessa = "01REMESSA" ;                
    }
       
    private void set_Header_B_R_1() 
    {
        // String.format("%17s", "") yields 17 spaces; every blank filler here uses the same call
        // with its own width.
        Header_B_R_1 = String.format("%17s", "");        
    }
   
    private void set_Header_Codigo_Cedente(String info) 
    {
        // Stored exactly as read from the database, with no padding, so the header's width depends
        // on the length of the stored value.
        Header_Codigo_Cedente = info;        
    }
    
    private void set_Header_B_R_2() 
    {
        Header_B_R_2 = String.format("%7s", "");        
    }
    
    private void set_Header_Nome_Empresa(String info) 
    {            
        // Accents are stripped, then the name is left-aligned and padded on the right to 30
        // characters; "%-30s" never cuts, so a longer name widens the header.
        Header_Nome_Empresa = String.format("%-30s", removeAccents(info));        
    }

    private void set_Header_Constante_Banrisul() 
    {
        Header_Constante_Banrisul = "041BANRISUL";        
    }
    
    private void set_Header_B_R_3() 
    {
        Header_B_R_3 = String.format("%7s", "");        
    }
    
    private void set_Header_Data_Gravacao(String info) 
    {
        // The date is copied unchanged from HEADER_DATA_GRAVACAO, so its stored form sets both the
        // content and the width of this field.
        Header_Data_Gravacao_Arquivo = info;        
    }

    private void set_Header_B_R_4() 
    {
        Header_B_R_4 = String.format("%9s", "");        
    }
    
    private void set_Header_Codigo_Servico() 
    {
        Header_Codigo_Servico = String.format("%4s", "");        
    }
    
    private void set_Header_B_R_5() 
    {
        Header_B_R_5 = String.format("%1s", "");        
    }
    
    private void set_Header_Tipo_Processamento() 
    {
        Header_Tipo_Processamento = String.format("%1s", "");        
    }
    
    private void set_Header_B_R_6() 
    {
        Header_B_R_6 = String.format("%1s", "");        
    }
    
    private void set_Header_Codigo_Cliente_BanriMicro() 
    {
        Header_Codigo_Cliente_Banri_Micro = String.format("%10s", "");        
    }

    private void set_Header_B_R_7() 
    {
        // 268 blanks pad the header before its closing sequence number.
        Header_B_R_7 = String.format("%268s", "");        
    }

    private void set_Header_Constante_Final() 
    {
        Header_Constante_Final = "000001";        
    }
       
    // transacao - dados fixos
    private void set_Trans_Constante_Inicial() 
    {
        // Detail lines start with "1", while the trailer starts with "9".
        Trans_Constante_Inicial = "1";        
    }

    /**
     * Only detail slots have getters, because the detail line is assembled through them; header
     * and trailer slots are read directly.
     */
    private String get_Trans_Constante_Inicial() 
    {
        return Trans_Constante_Inicial;
    }
    
    private void set_Trans_B_R_1() 
    {
        Trans_B_R_1 = String.format("%16s", "");        
    }
    
    private String get_Trans_B_R_1() {
        return Trans_B_R_1;
    }
    
    private void set_Trans_Codigo_Cedente(String info) 
    {
        Trans_Codigo_Cedente = info;        
    }
    
    private String get_Trans_Codigo_Cedente() 
    {
        return Trans_Codigo_Cedente;
    }
    
    private void set_Trans_B_R_2() 
    {
        Trans_B_R_2 = String.format("%7s", "");        
    }
    
    private String get_Trans_B_R_2() 
    {
        return Trans_B_R_2;
    }
    
    private void set_Trans_Iden_Titulo_Cedente() 
    {
        Trans_Identificao_Titulo_Cendente = String.format("%25s", "");        
    }
    
    private String get_Trans_Iden_Titulo_Cedente() {
        return Trans_Identificao_Titulo_Cendente;
    }

    private void set_Trans_Iden_Titulo_Banco(String info) {
        // The TRANS_NOSSO_NUMERO value is copied as stored, with no padding.
        Trans_Identificao_Titulo_Banco = info;        
    }
    
    private String get_Trans_Iden_Titulo_Banco() {
        return Trans_Identificao_Titulo_Banco;
    }

    private void set_Trans_Mensagem_Bloqueto() 
    {
        Trans_Mensagem_Bloqueto = String.format("%32s", "");        
    }   
    
    private String get_Trans_Mensagem_Bloqueto() 
    {
        return Trans_Mensagem_Bloqueto;
    }
    
    private void set_Trans_B_R_3() 
    {
        Trans_B_R_3 = String.format("%3s", "");        
    }
    
    private String get_Trans_B_R_3() 
    {
        return Trans_B_R_3;
    }

    private void set_Trans_Tipo_Carteira() 
    {
        // Like the carteira, ocorrência, bank, document-type and aceite setters nearby, this
        // stores one literal that is the same on every detail line.
        Trans_Tipo_Carteira = "1";        
    }
    
    private String get_Trans_Tipo_Carteira() 
    {
        return Trans_Tipo_Carteira;
    }
    
    private void set_Trans_Codigo_Ocorrencia() 
    {
        Trans_Codigo_Ocorrencia = "01";        
    }

    private String get_Trans_Codigo_Ocorrencia() 
    {
        return Trans_Codigo_Ocorrencia;
    }
    
    private void set_Trans_Seu_Numero(String info) {
        // Right-aligns into 10 characters. With the caller's "%08d", boleto 123 becomes "00000123"
        // and then "  00000123". A longer value is not cut.
        Trans_Seu_Numero = String.format("%10s", info);        
    }
    
    private String get_Trans_Seu_Numero() {
        return Trans_Seu_Numero;
    }

    private void set_Trans_Data_Vencimento(String info) 
    {
        Trans_Data_Vencimento = info;        
    }
    
    private String get_Trans_Data_Vencimento() 
    {
        return Trans_Data_Vencimento;
    }

    private void set_Trans_Valor_Titulo(double info) 
    {
        // Converts money to whole cents with no separator. 123.4 formats as "123.40" (or "123,40"
        // under a comma locale), the regex strips every non-digit, parseInt gives 12340 and
        // "%013d" gives "0000000012340". A minus sign is stripped as well. From 21474836.48 upward
        // the digits exceed int and parseInt throws NumberFormatException, which the generator's
        // catch does not handle.
        String valor = String.format("%.02f", info);
        valor = valor.replaceAll("[^0-9]", "");
        int valor_inteiro = Integer.parseInt(valor); 
        Trans_Valor_Titulo = String.format("%013d", valor_inteiro);        
    }
    
    private String get_Trans_Valor_Titulo() 
    {
        return Trans_Valor_Titulo;
    }
  
    private void set_Trans_Banco_Cobrador() 
    {
        Trans_Banco_Cobrador = "041";        
    }
    
    private String get_Trans_Banco_Cobrador() 
    {
        return Trans_Banco_Cobrador;
    }

    
    private void set_Trans_B_R_4() {
        Trans_B_R_4 = String.format("%5s", "");        
    }
    
    private String get_Trans_B_R_4() 
    {
        return Trans_B_R_4;
    }

    private void set_Trans_Tipo_Documento() 
    {
        Trans_Tipo_Documento = "08";        
    }
    
    private String get_Trans_Tipo_Documento() 
    {
        return Trans_Tipo_Documento;
    }

    private void set_Trans_Aceite() 
    {
        Trans_Aceite = "N";
        
    }

    private String get_Trans_Aceite() 
    {
        return Trans_Aceite;
    }
    
    private void set_Trans_Data_Emissao_Titulo(String info) 
    {
        Trans_Data_Emissao_Titulo = info;
    }

    private String get_Trans_Data_Emissao_Titulo() 
    {
        return Trans_Data_Emissao_Titulo;
    }

    private void set_Trans_Codigo_Primeira_Instrucao(String info) 
    {
        Trans_Codigo_Primeira_Instrucao = info;        
    }
    
    private String get_Trans_Codigo_Primeira_Instrucao() 
    {
        return Trans_Codigo_Primeira_Instrucao;
    }

    private void set_Trans_Codigo_Segunda_Instrucao() 
    {
        Trans_Codigo_Segunda_Instrucao = String.format("%2s", "");        
    }
    
    private String get_Trans_Codigo_Segunda_Instrucao() {
        return Trans_Codigo_Segunda_Instrucao;
    }
    
    private void set_Trans_Codigo_Mora() 
    {
        Trans_Codigo_Mora = "0";        
    }
    
    private String get_Trans_Codigo_Mora() {
        return Trans_Codigo_Mora;
    }
        
    private void set_Trans_Valor_Mora(double info) 
    {
        // Uses the same cents conversion as the title value, but zero-filled to 12 digits.
        String valor = String.format("%.02f", info);
        valor = valor.replaceAll("[^0-9]", "");
        int valor_inteiro = Integer.parseInt(valor); 
        Trans_Valor_Mora = String.format("%012d", valor_inteiro);        

        // A zero mora replaces both the mora code and its value with blanks. This overwrites the
        // "0" stored by set_Trans_Codigo_Mora, so that setter has to run before this one.
        if (info == 0)
        {
            Trans_Codigo_Mora = " ";
            Trans_Valor_Mora = String.format("%12s", " ");        
        }
        
    }
    
    private String get_Trans_Valor_Mora() 
    {
        return Trans_Valor_Mora;
    }
    
    private void set_Trans_Data_Concessao_Desconto() 
    {
        // Six zeros are written on every line.
        Trans_Data_Concessao_Desconto = "000000";        
    }
    
    private String get_Trans_Data_Concessao_Desconto() 
    {
        return Trans_Data_Concessao_Desconto;
    }
    
    private void set_Trans_Valor_Desconto(double info) 
    {
        // Uses the same 13-digit cents conversion; the generator always passes 0.00 here, for IOF
        // and for abatimento, so each of these fields comes out as thirteen zeros.
        String valor = String.format("%.02f", info);
        valor = valor.replaceAll("[^0-9]", "");
        int valor_inteiro = Integer.parseInt(valor); 
        Trans_Valor_Desconto = String.format("%013d", valor_inteiro);        
    }
    
    private String get_Trans_Valor_Desconto() 
    {
        return Trans_Valor_Desconto;
    }

    private void set_Trans_Valor_IOF(double info) 
    {
        String valor = String.format("%.02f", info);
        valor = valor.replaceAll("[^0-9]", "");
        int valor_inteiro = Integer.parseInt(valor); 
        Trans_Valor_IOF = String.format("%013d", valor_inteiro);        
    }

    private String get_Trans_Valor_IOF() 
    {
        return Trans_Valor_IOF;
    }
 
    private void set_Trans_Valor_Abatimento(double info) 
    {
        String valor = String.format("%.02f", info);
        valor = valor.replaceAll("[^0-9]", "");
        int valor_inteiro = Integer.parseInt(valor);                 
        Trans_Valor_Abatimento = String.format("%013d", valor_inteiro);        
    }

    private String get_Trans_Valor_Abatimento() 
    {
        return Trans_Valor_Abatimento;
    }
    
    private void set_Trans_Tipo_Pessoa(String info) 
    {
        Trans_Tipo_Pessoa = info;        
    }
      
    private String get_Trans_Tipo_Pessoa() 
    {
        return Trans_Tipo_Pessoa;
    }
    
    private void set_Trans_Numero_Documento(String info) {
        // Copied as stored with no padding, so its length shifts every later column.
        Trans_Numero_Documento = info;      
    }
    
    private String get_Trans_Numero_Documento() 
    {
        return Trans_Numero_Documento;
    }

    private void set_Trans_Nome_Sacado(String info) 
    {
        // The length is tested on the raw text and the accents are stripped afterward. Text over
        // 35 characters keeps its first 35; shorter text is left-aligned and padded to 35. For
        // example, "José" is decomposed into "Jose" plus a combining accent, the accent is
        // dropped, and the result is "Jose" followed by 31 spaces.
        if (info.length() > 35)
        {
            Trans_Nome_Sacado = removeAccents(info).substring(0, 35);
        }
        else
        {
            Trans_Nome_Sacado = String.format("%-35s", removeAccents(info));  
        }      
    }
    
    private String get_Trans_Nome_Sacado() 
    {
        return Trans_Nome_Sacado;
    }

    private void set_Trans_B_R_5() 
    {
        Trans_B_R_5 = String.format("%5s", "");        
    }
    
    private String get_Trans_B_R_5() {
        return Trans_B_R_5;
    }

    private void set_Trans_Endereco_Sacado(String info) {
        // Follows the same cut-or-pad rule as the sacado name, with a width of 40.
        if (info.length() > 40)
        {
            Trans_Endereco_Sacado = removeAccents(info).substring(0, 40);
        }
        else
        {
            Trans_Endereco_Sacado = String.format("%-40s", removeAccents(info));
        }
    }
    
    private String get_Trans_Endereco_Sacado() 
    {
        return Trans_Endereco_Sacado;
    }

    private void set_Trans_B_R_6() {
        Trans_B_R_6 = String.format("%7s", "");        
    }
    
    private String get_Trans_B_R_6() 
    {
        return Trans_B_R_6;
    }
    
    private void set_Trans_Multa_Dia(double info) 
    {
        // Stores the daily fine as tenths in three digits: 2.5 formats as "2.5", becomes "25" and
        // is written as "025"; 2 becomes "2.0", then "020". set_Trans_Numero_Dias_Multa(0) later
        // replaces this value with blanks.
        String valor = String.format("%.01f", info);
        valor = valor.replaceAll("[^0-9]", "");
        int valor_inteiro = Integer.parseInt(valor);        
        Trans_Multa_Dia = String.format("%03d", valor_inteiro);        
    }

    private String get_Trans_Multa_Dia() {
        return Trans_Multa_Dia;
    }
        
    private void set_Trans_Numero_Dias_Multa(int info) {
        // An argument of 0 blanks this 2-character field and the 3-character daily fine, so this
        // call has to come after set_Trans_Multa_Dia. Any other argument stores "00", whatever its
        // value.
        if (info == 0)
        {
            Trans_Numero_Dias_Multa = String.format("%2s", " ");
            Trans_Multa_Dia = String.format("%3s", " ");
        }
        else
        {
             Trans_Numero_Dias_Multa = String.format("%02d", 0);
        }
    }
    
    private String get_Trans_Numero_Dias_Multa() {
        return Trans_Numero_Dias_Multa;
    }
    
    private void set_Trans_Cep(int info) {
        // Zero-fills to eight digits, so 9010000 becomes "09010000"; a value with more than eight
        // digits widens the field.
        Trans_Cep = String.format("%08d", info);        
    }

    private String get_Trans_Cep() {
        return Trans_Cep;
    }

    private void set_Trans_Cidade_Cobranca(String info) {
        // Follows the same cut-or-pad rule as the sacado name, with a width of 15.
        if (info.length() > 15)
        {
            Trans_Cidade_Cobranca = removeAccents(info).substring(0, 15);
        }
        else
        {
            Trans_Cidade_Cobranca = String.format("%-15s", removeAccents(info));
        }
    }
    
    private String get_Trans_Cidade_Cobranca() 
    {
        return Trans_Cidade_Cobranca;
    }

    private void set_Trans_UF_Cobranca(String info) {
        // Copied unpadded from TRANS_UF.
        Trans_UF_Cobranca = info;        
    }
    
    private String get_Trans_UF_Cobranca() {
        return Trans_UF_Cobranca;
    }
    
    private void set_Trans_Taxa_Dia_Antecipacao(double info) 
    {
        String valor = String.format("%.02f", info);
        valor = valor.replaceAll("[^0-9]", "");
        Integer.parseInt(valor); 
        // The stored field is four blanks whatever rate is passed.
        Trans_Taxa_Dia_Antecipado = String.format("%4s", "");        
    }
    
    private String get_Trans_Taxa_Dia_Antecipacao() 
    {
        return Trans_Taxa_Dia_Antecipado;
    }
    
    private void set_Trans_B_R_7() 
    {
        Trans_B_R_7 = String.format("%1s", "");        
    }
    
    private String get_Trans_B_R_7() {
        return Trans_B_R_7;
    }
            
    private void set_Trans_Valor_Calculo_Desconto(double info) 
    {
        String valor = String.format("%.02f", info);
        valor = valor.replaceAll("[^0-9]", "");
        Integer.parseInt(valor);
        // The stored field is 13 blanks whatever amount is passed.
        Trans_Valor_Calculo_Desconto = String.format("%13s", "");        
    }
    
    private String get_Trans_Valor_Calculo_Desconto() 
    {
        return Trans_Valor_Calculo_Desconto;
    }
       
    private void set_Trans_Dias_Para_Protesto(int info) 
    {
        // Zero-fills to two digits, so 5 becomes "05"; 100 or more widens the field.
        Trans_Dias_Para_Protesto = String.format("%02d", info);        
    }
    
    private String get_Trans_Dias_Para_Protesto() 
    {
        return Trans_Dias_Para_Protesto;
    }
    
    private void set_Trans_B_R_8() 
    {
        Trans_B_R_8 = String.format("%23s", "");        
    }
    
    private String get_Trans_B_R_8() {
        return Trans_B_R_8;
    }
    
    private void set_Trans_Numero_Seq_Registros(int info) 
    {
        // The line's position in the file, zero-filled to six digits.
        Trans_Numero_Seq_Registros = String.format("%06d", info);        
    }
    
    private String get_Trans_Numero_Seq_Registros() 
    {
        return Trans_Numero_Seq_Registros;
    }
        
    // trailler
    
    private void set_Trailler_Constante_Inicial() 
    {
        Trailler_Constante_Inicial = "9";        
    }    
    
    private void set_Trailler_B_R_1() 
    {
        Trailler_B_R_1 = String.format("%26s", "");        
    }
    
    private void set_Trailler_Total_Geral(double info) 
    {
        String valor = String.format("%.02f", info);
        valor = valor.replaceAll("[^0-9]", "");
        int valor_inteiro = Integer.parseInt(valor);
        // Uses the same 13-digit cents conversion. Rounding to two decimals also absorbs the
        // binary error left by summing doubles: 0.1 + 0.2 = 0.30000000000000004 formats as "0.30",
        // which gives 30.
        Trailler_Total_Geral = String.format("%013d", valor_inteiro);        
    }    

    private void set_Trailler_B_R_2() {
        // 354 blanks complete the 400-character trailer.
        Trailler_B_R_2 = String.format("%354s", "");        
    }

    private void set_Trailler_Numero_Seq_Registros(int info) 
    {
        // Receives the counter's value after the last detail line, which is the trailer's own line
        // position.
        Trailler_Numero_Seq_Registro = String.format("%06d", info);        
    }
    
    
    // ********************** TABELA ESTATICA - FIM ******************************
        
    // ******************** MONTANDO O ARQUIVO DE REMESSA - INICIO ***************
    
    public void Gera_Arquivo_Remessa_Banrisul(String data) 
    {        
        try 
        {
            // The path is relative to the working directory, and any earlier file there is
            // truncated; a missing boletos directory makes this throw an IOException, which is
            // reported by the catch below.
            FileWriter fw = new FileWriter("boletos/Arquivo_Remessa_Banrisul.txt");
            // Set to 1 only when the first query returns a row; it decides between the success
            // message and deleting the file.
            int Gerar_Arquivo = 0;

            try (BufferedWriter bw = new BufferedWriter(fw)) 
            {                
                // This second instance opens its own connection through the constructor. Its
                // setters write the shared static slots, so the plain slot reads below see its
                // values.
                Class_Arquivo_Remessa_Banrisul remessa = new Class_Arquivo_Remessa_Banrisul();
                
                // This query serves only the header, taking values from its first row; the same
                // query runs again below for the detail lines.
                String sql = "SELECT * FROM BOLETOS_REGISTRADOS WHERE TRANS_DATA_EMISSAO=? AND BANCO='BANCO BANRISUL'";
                PreparedStatement ps = stmt.getConnection().prepareStatement(sql);
                ps.setString(1, data);
                ResultSet rs = ps.executeQuery();                               
                if (rs.next())
                {    
                    remessa.set_Header_Constante_Remessa();
                    remessa.set_Header_B_R_1();    
                    remessa.set_Header_Codigo_Cedente(rs.getString("HEADER_CODIGO_CEDENTE"));    
                    remessa.set_Header_B_R_2();
                    remessa.set_Header_Nome_Empresa(rs.getString("HEADER_NOME_EMPRESA"));
                    remessa.set_Header_Constante_Banrisul();
                    remessa.set_Header_B_R_3();
                    remessa.set_Header_Data_Gravacao(rs.getString("HEADER_DATA_GRAVACAO"));
                    remessa.set_Header_B_R_4();
                    remessa.set_Header_Codigo_Servico();
                    remessa.set_Header_B_R_5();
                    remessa.set_Header_Tipo_Processamento();
                    remessa.set_Header_B_R_6(); 
                    remessa.set_Header_Codigo_Cliente_BanriMicro();
                    remessa.set_Header_B_R_7();
                    remessa.set_Header_Constante_Final();
                    
                    Gerar_Arquivo = 1;
                }
                
                // The header is written whether or not a row was found. With no rows, its slots
                // keep any earlier values, and a never-set slot is joined as the text "null"; the
                // file is deleted afterward in that case.
                bw.write(Header_Constante_Remessa + 
                                Header_B_R_1 + 
                                    Header_Codigo_Cedente + 
                                        Header_B_R_2 + 
                                            Header_Nome_Empresa + 
                                                Header_Constante_Banrisul + 
                                                    Header_B_R_3 + 
                                                        Header_Data_Gravacao_Arquivo + 
                                                            Header_B_R_4 + 
                                                                Header_Codigo_Servico + 
                                                                    Header_B_R_5 + 
                                                                        Header_Tipo_Processamento + 
                                                                            Header_B_R_6 + 
                                                                                Header_Codigo_Cliente_Banri_Micro + 
                                                                                    Header_B_R_7 + 
                                                                                        Header_Constante_Final);
                bw.newLine();
                
                int cont = 2;
                // The raw doubles are summed here, and the total is rounded to cents only when the
                // trailer is formatted.
                Double Total = 0.00;
                                                
                String Sql = "SELECT * FROM BOLETOS_REGISTRADOS WHERE TRANS_DATA_EMISSAO=? AND BANCO='BANCO BANRISUL'";
                PreparedStatement Ps = stmt.getConnection().prepareStatement(Sql);
                Ps.setString(1, data);
                ResultSet Rs = Ps.executeQuery();
                // Each matching row yields one detail line. The setters follow the output order,
                // except that the two setters that blank other fields must stay after the fields
                // they overwrite.
                while (Rs.next())
                {
                    remessa.set_Trans_Constante_Inicial();
                    remessa.set_Trans_B_R_1();
                    remessa.set_Trans_Codigo_Cedente(Rs.getString("TRANS_CODIGO_CEDENTE"));
                    remessa.set_Trans_B_R_2();
                    remessa.set_Trans_Iden_Titulo_Cedente();
                    remessa.set_Trans_Iden_Titulo_Banco(Rs.getString("TRANS_NOSSO_NUMERO"));
                    remessa.set_Trans_Mensagem_Bloqueto();
                    remessa.set_Trans_B_R_3();
                    remessa.set_Trans_Tipo_Carteira();
                    remessa.set_Trans_Codigo_Ocorrencia();
                    // The boleto number is zero-filled to eight digits here, then right-aligned to
                    // ten by the setter.
                    remessa.set_Trans_Seu_Numero(String.format("%08d", Rs.getInt("TRANS_NUMERO_BOLETO")));
                    remessa.set_Trans_Data_Vencimento(Rs.getString("TRANS_VENCIMENTO"));
                    remessa.set_Trans_Valor_Titulo(Rs.getDouble("TRANS_VALOR_TITULO"));
                    // The same column is read again and added unrounded to the trailer total.
                    Total = Total + Rs.getDouble("TRANS_VALOR_TITULO");
                    remessa.set_Trans_Banco_Cobrador();
                    remessa.set_Trans_B_R_4();
                    remessa.set_Trans_Tipo_Documento();
                    remessa.set_Trans_Aceite();
                    remessa.set_Trans_Data_Emissao_Titulo(Rs.getString("TRANS_DATA_EMISSAO"));
                    remessa.set_Trans_Codigo_Primeira_Instrucao(Rs.getString("COD_PRIMEIRA_INSTRUCAO"));
                    remessa.set_Trans_Codigo_Segunda_Instrucao();
                    remessa.set_Trans_Codigo_Mora();
                    remessa.set_Trans_Valor_Mora(Rs.getDouble("TRANS_MORA"));
                    remessa.set_Trans_Data_Concessao_Desconto();
                    remessa.set_Trans_Valor_Desconto(0.00);
                    remessa.set_Trans_Valor_IOF(0.00);
                    remessa.set_Trans_Valor_Abatimento(0.00);
                    remessa.set_Trans_Tipo_Pessoa(Rs.getString("TRANS_TIPO_PESSOA"));
                    remessa.set_Trans_Numero_Documento(Rs.getString("TRANS_NUMERO_DOCUMENTO"));
                    remessa.set_Trans_Nome_Sacado(Rs.getString("TRANS_NOME_SACADO"));
                    remessa.set_Trans_B_R_5();
                    remessa.set_Trans_Endereco_Sacado(Rs.getString("TRANS_ENDERECO_SACADO"));
                    remessa.set_Trans_B_R_6();
                    remessa.set_Trans_Multa_Dia(Rs.getDouble("TRANS_MULTA_DIA"));                    
                    remessa.set_Trans_Cep(Rs.getInt("TRANS_CEP"));
                    remessa.set_Trans_Cidade_Cobranca(Rs.getString("TRANS_CIDADE"));
                    remessa.set_Trans_UF_Cobranca(Rs.getString("TRANS_UF"));
                    remessa.set_Trans_Taxa_Dia_Antecipacao(0.00);
                    remessa.set_Trans_B_R_7();
                    remessa.set_Trans_Valor_Calculo_Desconto(0.00);                    
                    remessa.set_Trans_Dias_Para_Protesto(Rs.getInt("TRANS_DIAS_PROTESTO"));
                    remessa.set_Trans_B_R_8();
                    // The sequence number is set before cont++, so each line receives its current
                    // position.
                    remessa.set_Trans_Numero_Seq_Registros(cont);
                                                        
                    // Instruction code "18" keeps the daily fine and writes "00" days; any other
                    // code blanks both fields. The call goes to this object rather than remessa,
                    // and it reaches the same slots because they are static.
                    if (Rs.getString("COD_PRIMEIRA_INSTRUCAO").equals("18"))
                    {
                       set_Trans_Numero_Dias_Multa(1);
                    }
                    else 
                    {   
                        set_Trans_Numero_Dias_Multa(0);                        
                    }                        
                                        
                    cont++;
                    
                    // The getters on this object read the static slots that remessa filled. The
                    // order of the joined terms is the column layout, so reordering them moves
                    // columns.
                    bw.write(get_Trans_Constante_Inicial() +
                               get_Trans_B_R_1() +
                                  get_Trans_Codigo_Cedente() +
                                        get_Trans_B_R_2() +
                                          get_Trans_Iden_Titulo_Cedente() +
                                                get_Trans_Iden_Titulo_Banco() +
                                                      get_Trans_Mensagem_Bloqueto() +
                                                                get_Trans_B_R_3() +
                                                  get_Trans_Tipo_Carteira() +
                                                    get_Trans_Codigo_Ocorrencia() +
                                                      get_Trans_Seu_Numero() +
                                                        get_Trans_Data_Vencimento() +
                                                          get_Trans_Valor_Titulo() +
                                                            get_Trans_Banco_Cobrador() +
                                                              get_Trans_B_R_4() +
                                                                get_Trans_Tipo_Documento() +
                                                                    get_Trans_Aceite() +
                                                                      get_Trans_Data_Emissao_Titulo() +
                                                                        get_Trans_Codigo_Primeira_Instrucao() +
                                                                            get_Trans_Codigo_Segunda_Instrucao() +
                                                                                get_Trans_Codigo_Mora() +
                                                                                  get_Trans_Valor_Mora() +                                                                          
                                                                                    get_Trans_Data_Concessao_Desconto() +
                                                                                      get_Trans_Valor_Desconto() +
                                                                                         get_Trans_Valor_IOF() +
                                                                                           get_Trans_Valor_Abatimento() +
                                                                                              get_Trans_Tipo_Pessoa() +
                                                                                                get_Trans_Numero_Documento() +
                                                                                                    get_Trans_Nome_Sacado() +
                                                                                                        get_Trans_B_R_5() +
                                                                                                          get_Trans_Endereco_Sacado() + 
                                                                                                            get_Trans_B_R_6() + 
                                                                                                                get_Trans_Multa_Dia() + 
                                                                                                                    get_Trans_Numero_Dias_Multa() + 
                                                                                                                        get_Trans_Cep() + 
                                                                                                                            get_Trans_Cidade_Cobranca() +
                                                                                                                                get_Trans_UF_Cobranca() +
                                                                                                                                    get_Trans_Taxa_Dia_Antecipacao() + 
                                                                                                                                        get_Trans_B_R_7() + 
                                                                                                                                          get_Trans_Valor_Calculo_Desconto() + 
                                                                                                                                             get_Trans_Dias_Para_Protesto() + 
                                                                                                                                                get_Trans_B_R_8() +
                                                                                                                                          get_Trans_Numero_Seq_Registros());                               
                    bw.newLine();
                }
                
                remessa.set_Trailler_Constante_Inicial();
                remessa.set_Trailler_B_R_1();
                remessa.set_Trailler_Total_Geral(Total);
                remessa.set_Trailler_B_R_2();
                remessa.set_Trailler_Numero_Seq_Registros(cont);
                
                bw.write(Trailler_Constante_Inicial +
                           Trailler_B_R_1 +
                             Trailler_Total_Geral + 
                               Trailler_B_R_2 + 
                                  Trailler_Numero_Seq_Registro);                        
                bw.newLine();
            }
            // The try-with-resources block has already closed bw and, through it, fw; closing fw
            // again has no effect.
            fw.close();
            
            if(Gerar_Arquivo == 1)
            {
                JOptionPane.showMessageDialog(null, "Arquivo de remessa Banrisul gerado com sucesso e salvo na pasta C:/EXEMPLOSOFT/boletos");
            }
            else
            {
                JOptionPane.showMessageDialog(null, "Não existem registros para que o arquivo de remessa Banrisul possa ser gerado!");
                // Removes the file that still holds a header and a trailer, so a run without
                // matching rows leaves no file behind.
                File f = new File("boletos/Arquivo_Remessa_Banrisul.txt");     
                f.delete();	
            }
            
        } 
        catch (IOException | SQLException e) 
        {            
            // An IOException or SQLException ends generation at the point where it occurs, and any
            // lines already written stay in the file.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }        
    }
   
    public static String removeAccents(String str) {

        // NFD splits each accented letter into its base letter plus a combining mark. The regex
        // then removes every non-ASCII code point, which drops those marks along with any other
        // non-ASCII character such as "€".
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");

        return str;
    }
    
    public void GerarArquivo(String data) 
    {        
        try 
        {            
            // Each call builds a new instance, and so opens another database connection, before
            // generating the file.
            Class_Arquivo_Remessa_Banrisul remessa = new Class_Arquivo_Remessa_Banrisul();                
            remessa.Gera_Arquivo_Remessa_Banrisul(data);                
        } 
        catch (HeadlessException e) 
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
