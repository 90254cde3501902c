/*
 * Writes a fixed-width text file made of one header record, one detail record per matching
 * database row and one trailer record, reading the rows through a JDBC connection that the
 * constructor opens. Each record field lives in a static String filled by a private setter that
 * pads it with spaces or zeros to its width. The generation method calls a record's setters, then
 * joins the fields in a fixed order into one line. Because the fields are static, all instances
 * share them, so two generations must not run at the same time. GerarArquivo is the entry point:
 * it makes a fresh instance, generates the file for a date string and closes that instance's
 * connection.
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

public class Class_Arquivo_Remessa_Bradesco {
    //Header
    private static String Header_Codigo_Registro;
    /**
     * Header fields, joined in the declared order; apart from the raw date string, their fixed
     * widths add up to 394 characters.
     */
    private static String Header_Codigo_Arquivo;
    private static String Header_Literal_Arquivo;
    private static String Header_Codigo_Servico;
    private static String Header_Literal_Servico;
    private static String Header_Codigo_Empresa;
    private static String Header_Nome_Cedente;
    private static String Header_Codigo_Banco;
    private static String Header_Nome_Banco;
    private static String Header_Data_Gravacao;
    private static String Header_Filler_1;
    private static String Header_Identificacao_Sistema;
    private static String Header_Numero_Remessa;
    private static String Header_Filler_2;
    private static String Header_Numero_Sequencial;
    
    //Detalhe
    private static String Detalhe_Codigo_Registro;
    /**
     * Detail fields are overwritten for every row before each line is written, so they only ever
     * hold the current row.
     */
    private static String Detalhe_Agencia_Debito;
    private static String Detalhe_Digito_Agencia_Debito;
    private static String Detalhe_Razao_Conta_Corrente;
    private static String Detalhe_Conta_Corrente_2;
    private static String Detalhe_Digito_Conta_Corrente;
    private static String Detalhe_Conta_Corrente;
    private static String Detalhe_Controle_Participante;
    private static String Detalhe_Codigo_Banco;
    private static String Detalhe_Multa;
    private static String Detalhe_Percentual_Multa;
    private static String Detalhe_Nosso_Numero;
    private static String Detalhe_Digito_Nosso_Numero;
    private static String Detalhe_Desconto_Bonificacao;
    private static String Detalhe_Tipo_Emissao;
    private static String Detalhe_Debito_Automatico;
    private static String Detalhe_Filler_1;
    private static String Detalhe_Rateio_Credito;
    private static String Detalhe_Aviso_Debito_Automatico;
    private static String Detalhe_Numero_Parcela_Carne;
    private static String Detalhe_Codigo_Ocorrencia;
    private static String Detalhe_Seu_Numero;
    private static String Detalhe_Data_Vencimento;
    private static String Detalhe_Valor_Titulo;
    private static String Detalhe_Filler_2;
    private static String Detalhe_Especie_Titulo;
    private static String Detalhe_Identificacao;
    private static String Detalhe_Data_Emissao;
    private static String Detalhe_Filler_3;
    private static String Detalhe_Filler_4;
    private static String Detalhe_Valor_Mora;
    private static String Detalhe_Data_Desconto;
    private static String Detalhe_Valor_Desconto;
    private static String Detalhe_Valor_IOF;
    private static String Detalhe_Valor_Abatimento;
    private static String Detalhe_Tipo_Pessoa_Pagador;
    private static String Detalhe_CPF_Pagador;
    private static String Detalhe_Nome_Pagador;
    private static String Detalhe_Endereco_Pagador;
    private static String Detalhe_Filler_5;
    private static String Detalhe_Cep_Pagador;
    private static String Detalhe_Filler_6;
    private static String Detalhe_Numero_Sequencial;
    
    //Trailler
    private static String Trailler_Codigo_Registro;
    /**
     * Trailer widths are 1 + 393 + 6, giving a 400-character line.
     */
    private static String Trailler_Uso_Banco;
    private static String Trailler_Numero_Sequencial;
    
    //Conectando Banco
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * The only handle on the open connection: queries reach the Connection through
     * stmt.getConnection(), and fecharConexao closes it the same way; it stays null if the
     * constructor fails.
     */
    Statement stmt = null;    
    
    
    //Construtor para criar a conexão.
    public Class_Arquivo_Remessa_Bradesco(){
        try{
            // Loading and instantiating the Firebird driver class registers it, so DriverManager
            // can resolve the URL on the next line.
            Class.forName(driverName).newInstance();
            Connection conn = DriverManager.getConnection(databaseURL, user, password);
            stmt = conn.createStatement();            
        }catch(ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl){
            // Failures are only shown in a dialog; the object is still built, with stmt left null.
            JOptionPane.showMessageDialog(null, cl.toString());
        }
    }
    
    //Header
    private void set_Header_Codigo_Registro(){ Header_Codigo_Registro = "0"; } 
    private void set_Header_Codigo_Arquivo(){ Header_Codigo_Arquivo = "1"; } 
    private void set_Header_Literal_Arquivo(){ Header_Literal_Arquivo = "REMESSA"; } 
    private void set_Header_Codigo_Servico(){ Header_Codigo_Servico = "01"; } 
    /**
     * %-15s left-justifies and pads with spaces, so "COBRANCA" (8 characters) gains 7 trailing
     * spaces; width-only formats like this pad but never truncate.
     */
    private void set_Header_Literal_Servico(){ Header_Literal_Servico = String.format("%-15s", "COBRANCA"); } 
    /**
     * Zero-fills to 20 digits, e.g. 12345 becomes 000...12345; a Long has at most 19 digits, so a
     * non-negative value always fits.
     */
    private void set_Header_Codigo_Empresa(Long info){ Header_Codigo_Empresa = String.format("%020d", info); } 
    /**
     * Pads a short name to 30 characters, but a longer name is kept whole and widens the line.
     */
    private void set_Header_Nome_Cedente(String info){ Header_Nome_Cedente = String.format("%-30s", info); }
    private void set_Header_Codigo_Banco(){ Header_Codigo_Banco = "237"; } 
    private void set_Header_Nome_Banco(){ Header_Nome_Banco = String.format("%-15s", "BRADESCO"); } 
    /**
     * Stored without padding, so the date string's own length decides how much the header shifts.
     */
    private void set_Header_Data_Gravacao(String info){ Header_Data_Gravacao = info; } 
    private void set_Header_Filler_1(){ Header_Filler_1 = String.format("%-8s", ""); } 
    private void set_Header_Identificacao_Sistema(){ Header_Identificacao_Sistema = String.format("%-2s", "MX"); } 
    private void set_Header_Numero_Remessa(Integer info){ Header_Numero_Remessa = String.format("%07d", info); } 
    /**
     * 277 spaces of filler.
     */
    private void set_Header_Filler_2(){ Header_Filler_2 = String.format("%-277s", ""); } 
    /**
     * The header is always record 1; detail numbering continues from 2.
     */
    private void set_Header_Numero_Sequencial(){ Header_Numero_Sequencial = "000001"; }
    
    
    //Detalhe    
    private void set_Detalhe_Codigo_Registro(){ Detalhe_Codigo_Registro = "1"; } 
    private void set_Detalhe_Agencia_Debito(){ Detalhe_Agencia_Debito = String.format("%05d", 0); } 
    /**
     * Formatting an empty string with %-1s yields a single space.
     */
    private void set_Detalhe_Digito_Agencia_Debito(){ Detalhe_Digito_Agencia_Debito = String.format("%-1s", ""); } 
    private void set_Detalhe_Razao_Conta_Corrente(){ Detalhe_Razao_Conta_Corrente = String.format("%05d", 0); } 
    private void set_Detalhe_Conta_Corrente_2(){ Detalhe_Conta_Corrente_2 = String.format("%07d", 0); } 
    private void set_Detalhe_Digito_Conta_Corrente(){ Detalhe_Digito_Conta_Corrente = String.format("%-1s", ""); }
    /**
     * Zero-filled to 17 digits from the parsed code.
     */
    private void set_Detalhe_Conta_Corrente(Long info){ Detalhe_Conta_Corrente = String.format("%017d", info); }
    private void set_Detalhe_Controle_Participante(String info){ Detalhe_Controle_Participante = String.format("%-25s", info); } 
    private void set_Detalhe_Codigo_Banco(){ Detalhe_Codigo_Banco = String.format("%03d", 0); } 
    private void set_Detalhe_Multa(){ Detalhe_Multa = "0"; } 
    private void set_Detalhe_Percentual_Multa(){ Detalhe_Percentual_Multa = String.format("%04d", 0); }
    private void set_Detalhe_Nosso_Numero(Long info){ Detalhe_Nosso_Numero = String.format("%011d", info); }
    /**
     * Copied as given; the caller passes exactly one character.
     */
    private void set_Detalhe_Digito_Nosso_Numero(String info){ Detalhe_Digito_Nosso_Numero = info; }
    private void set_Detalhe_Desconto_Bonificacao(){ Detalhe_Desconto_Bonificacao = String.format("%010d", 0); } 
    private void set_Detalhe_Tipo_Emissao(){ Detalhe_Tipo_Emissao = "2"; } 
    private void set_Detalhe_Debito_Automatico(){ Detalhe_Debito_Automatico = "N"; } 
    private void set_Detalhe_Filler_1(){ Detalhe_Filler_1 = String.format("%-10s", ""); } 
    private void set_Detalhe_Rateio_Credito(){ Detalhe_Rateio_Credito = String.format("%-1s", ""); } 
    private void set_Detalhe_Aviso_Debito_Automatico(){ Detalhe_Aviso_Debito_Automatico = "2"; } 
    private void set_Detalhe_Numero_Parcela_Carne(){ Detalhe_Numero_Parcela_Carne = String.format("%-2s", ""); } 
    private void set_Detalhe_Codigo_Ocorrencia(){ Detalhe_Codigo_Ocorrencia = "01"; }
    private void set_Detalhe_Seu_Numero(String info){ Detalhe_Seu_Numero = String.format("%-10s", info); } 
    private void set_Detalhe_Data_Vencimento(String info){ Detalhe_Data_Vencimento = info; } 
    /**
     * Takes the amount already in cents as an Integer and zero-fills it to 13 digits.
     */
    private void set_Detalhe_Valor_Titulo(Integer info){ Detalhe_Valor_Titulo = String.format("%013d", info); } 
    private void set_Detalhe_Filler_2(){ Detalhe_Filler_2 = String.format("%08d", 0); } 
    private void set_Detalhe_Especie_Titulo(){ Detalhe_Especie_Titulo = "01"; } 
    private void set_Detalhe_Identificacao(){ Detalhe_Identificacao = "N"; } 
    private void set_Detalhe_Data_Emissao(String info){ Detalhe_Data_Emissao = info; } 
    private void set_Detalhe_Filler_3(){ Detalhe_Filler_3 = String.format("%02d", 0); } 
    private void set_Detalhe_Filler_4(){ Detalhe_Filler_4 = String.format("%02d", 0); } 
    private void set_Detalhe_Valor_Mora(Integer info){ Detalhe_Valor_Mora = String.format("%013d", info); } 
    private void set_Detalhe_Data_Desconto(){ Detalhe_Data_Desconto = String.format("%06d", 0); } 
    private void set_Detalhe_Valor_Desconto(){ Detalhe_Valor_Desconto = String.format("%013d", 0); } 
    private void set_Detalhe_Valor_IOF(){ Detalhe_Valor_IOF = String.format("%013d", 0); } 
    private void set_Detalhe_Valor_Abatimento(){ Detalhe_Valor_Abatimento = String.format("%013d", 0); } 
    private void set_Detalhe_Tipo_Pessoa_Pagador(Integer info){ Detalhe_Tipo_Pessoa_Pagador = String.format("%02d", info); } 
    private void set_Detalhe_CPF_Pagador(Long info){ Detalhe_CPF_Pagador = String.format("%014d", info); } 
    /**
     * %-40.40s both pads to 40 and truncates anything longer, so this field always occupies
     * exactly 40 characters.
     */
    private void set_Detalhe_Nome_Pagador(String info){ Detalhe_Nome_Pagador = String.format("%-40.40s", info); } 
    private void set_Detalhe_Endereco_Pagador(String info){ Detalhe_Endereco_Pagador = String.format("%-40.40s", info); }
    private void set_Detalhe_Filler_5(){ Detalhe_Filler_5 = String.format("%-12s", ""); } 
    private void set_Detalhe_Cep_Pagador(Integer info){ Detalhe_Cep_Pagador = String.format("%08d", info); }
    private void set_Detalhe_Filler_6(){ Detalhe_Filler_6 = String.format("%-60s", ""); } 
    /**
     * Six-digit record counter supplied by the loop.
     */
    private void set_Detalhe_Numero_Sequencial(Integer info){ Detalhe_Numero_Sequencial = String.format("%06d", info); } 

    
    //Trailler
    private void set_Trailler_Codigo_Registro(){ Trailler_Codigo_Registro = "9"; } 
    /**
     * 393 spaces of filler.
     */
    private void set_Trailler_Uso_Banco(){ Trailler_Uso_Banco = String.format("%-393s", ""); } 
    /**
     * Receives the loop counter after the last detail, i.e. the total number of lines including
     * the trailer.
     */
    private void set_Trailler_Numero_Sequencial(Integer info){ Trailler_Numero_Sequencial = String.format("%06d", info); } 
    
    
    /**
     * Writes the whole file for one date string: header from the first row matching
     * HEADER_DATA_GRAVACAO, details from every row matching TRANS_DATA_EMISSAO, then the trailer;
     * the file is kept only if the header query found a row.
     */
    public void Gera_Arquivo_Remessa_Bradesco(String data){
       
        // Relative path, resolved against the working directory; FileWriter truncates an existing
        // file, and a missing boletos folder raises an IOException caught below.
        try(FileWriter fw = new FileWriter("boletos/Arquivo_Remessa_Bradesco.txt");
            BufferedWriter bw = new BufferedWriter(fw);){
            
            // Set to 1 only when the header query finds a row; it decides at the end whether the
            // file is kept or deleted.
            int Gerar_Arquivo = 0;
            
            // Alias for this object, so the setters below change the shared static fields.
            Class_Arquivo_Remessa_Bradesco remessa = this;

            //Montando Header
            System.out.println("data "+data);
            // Only the first matching row is read, through the if below, to fill the header.
            String sql = "SELECT * FROM BOLETOS_REGISTRADOS WHERE HEADER_DATA_GRAVACAO=? AND BANCO='BANCO BRADESCO'";
            PreparedStatement pst = stmt.getConnection().prepareStatement(sql);
            pst.setString(1, data);
            ResultSet rs = pst.executeQuery();
            if(rs.next()){
                remessa.set_Header_Codigo_Registro();
                remessa.set_Header_Codigo_Arquivo();
                remessa.set_Header_Literal_Arquivo();
                remessa.set_Header_Codigo_Servico();
                remessa.set_Header_Literal_Servico();     
                // The cedente code is read as text and parsed; a NULL or non-numeric value throws
                // NumberFormatException, which the catch at the end handles.
                remessa.set_Header_Codigo_Empresa(Long.parseLong(rs.getString("CONTA_CODIGO_CEDENTE")));
                remessa.set_Header_Nome_Cedente(rs.getString("HEADER_NOME_EMPRESA"));
                remessa.set_Header_Codigo_Banco();
                remessa.set_Header_Nome_Banco();
                remessa.set_Header_Data_Gravacao(rs.getString("HEADER_DATA_GRAVACAO"));
                remessa.set_Header_Filler_1();
                remessa.set_Header_Identificacao_Sistema();
                // getInt returns 0 for a NULL column, giving 0000000.
                remessa.set_Header_Numero_Remessa(rs.getInt("CODIGO_REMESSA"));
                remessa.set_Header_Filler_2();
                remessa.set_Header_Numero_Sequencial();
                Gerar_Arquivo = 1;
            }   
            //Escrevendo no Arquivo
            bw.write(Header_Codigo_Registro + Header_Codigo_Arquivo + Header_Literal_Arquivo + Header_Codigo_Servico + Header_Literal_Servico + Header_Codigo_Empresa + Header_Nome_Cedente + Header_Codigo_Banco + Header_Nome_Banco + Header_Data_Gravacao + Header_Filler_1 + Header_Identificacao_Sistema + Header_Numero_Remessa + Header_Filler_2 + Header_Numero_Sequencial);
            // The header line is written even when no row matched; in that case its fields hold
            // null or values from an earlier run, and the file is deleted further down.
            bw.newLine();
            
            //Montando Detalhe
            
            int cont = 2;
            int carteira = 9;
            
            
            // Details are picked by a different date column than the header, though with the same
            // data string.
            String Sql = "SELECT * FROM BOLETOS_REGISTRADOS WHERE TRANS_DATA_EMISSAO=? AND BANCO='BANCO BRADESCO'";
            PreparedStatement Pst = stmt.getConnection().prepareStatement(Sql);
            Pst.setString(1, data);
            ResultSet Rs = Pst.executeQuery();
            while(Rs.next()){
                remessa.set_Detalhe_Codigo_Registro();
                remessa.set_Detalhe_Agencia_Debito();
                remessa.set_Detalhe_Digito_Agencia_Debito();
                remessa.set_Detalhe_Razao_Conta_Corrente();
                remessa.set_Detalhe_Conta_Corrente_2();
                remessa.set_Detalhe_Digito_Conta_Corrente();
                // This row's HEADER_CODIGO_CEDENTE fills the 17-digit account field.
                remessa.set_Detalhe_Conta_Corrente(Long.parseLong(Rs.getString("HEADER_CODIGO_CEDENTE")));
                remessa.set_Detalhe_Controle_Participante(Rs.getString("TRANS_NUMERO_BOLETO"));
                remessa.set_Detalhe_Codigo_Banco();
                remessa.set_Detalhe_Multa(); 
                remessa.set_Detalhe_Percentual_Multa();
                // The first 11 characters must all be digits, e.g. "12345678901" becomes
                // 12345678901; the character at index 11 is skipped, and index 12 supplies the
                // digit on the next line.
                remessa.set_Detalhe_Nosso_Numero(Long.parseLong(Rs.getString("TRANS_NOSSO_NUMERO").substring(0, 11)));
                remessa.set_Detalhe_Digito_Nosso_Numero(Rs.getString("TRANS_NOSSO_NUMERO").substring(12, 13));
                remessa.set_Detalhe_Desconto_Bonificacao(); 
                remessa.set_Detalhe_Tipo_Emissao(); 
                remessa.set_Detalhe_Debito_Automatico();
                remessa.set_Detalhe_Filler_1();
                remessa.set_Detalhe_Rateio_Credito(); 
                remessa.set_Detalhe_Aviso_Debito_Automatico(); 
                remessa.set_Detalhe_Numero_Parcela_Carne();
                remessa.set_Detalhe_Codigo_Ocorrencia();
                remessa.set_Detalhe_Seu_Numero(Rs.getString("TRANS_NUMERO_BOLETO")); 
                remessa.set_Detalhe_Data_Vencimento(Rs.getString("TRANS_VENCIMENTO")); 
                // Converts the amount to cents: 12.5 formats as "12.50" (or "12,50", depending on
                // the default locale), and stripping non-digits leaves "1250", whatever the
                // separator.
                remessa.set_Detalhe_Valor_Titulo(Integer.parseInt(String.format("%.02f", Rs.getDouble("TRANS_VALOR_TITULO")).replaceAll("[^0-9]", "")));
                remessa.set_Detalhe_Filler_2(); 
                remessa.set_Detalhe_Especie_Titulo();
                remessa.set_Detalhe_Identificacao();
                // The emission date comes from this row's HEADER_DATA_GRAVACAO column, stored
                // unpadded.
                remessa.set_Detalhe_Data_Emissao(Rs.getString("HEADER_DATA_GRAVACAO")); 
                remessa.set_Detalhe_Filler_3(); 
                remessa.set_Detalhe_Filler_4();
                // Interest is converted to cents the same way as the amount.
                remessa.set_Detalhe_Valor_Mora(Integer.parseInt(String.format("%.02f", Rs.getDouble("TRANS_MORA")).replaceAll("[^0-9]", "")));
                remessa.set_Detalhe_Data_Desconto(); 
                remessa.set_Detalhe_Valor_Desconto(); 
                remessa.set_Detalhe_Valor_IOF();
                remessa.set_Detalhe_Valor_Abatimento();
                // A NULL person type reads as 0 and is written as "00".
                remessa.set_Detalhe_Tipo_Pessoa_Pagador(Rs.getInt("TRANS_TIPO_PESSOA"));
                // The document number is parsed to a Long, then zero-filled to 14 digits,
                // restoring any leading zeros.
                remessa.set_Detalhe_CPF_Pagador(Long.parseLong(Rs.getString("TRANS_NUMERO_DOCUMENTO")));
                remessa.set_Detalhe_Nome_Pagador(Rs.getString("TRANS_NOME_SACADO")); 
                remessa.set_Detalhe_Endereco_Pagador(Rs.getString("TRANS_ENDERECO_SACADO"));
                remessa.set_Detalhe_Filler_5();
                // Leading zeros are lost in parsing and restored by %08d, e.g. "01310100" becomes
                // 1310100 and is written back as "01310100".
                remessa.set_Detalhe_Cep_Pagador(Integer.parseInt(Rs.getString("TRANS_CEP")));
                remessa.set_Detalhe_Filler_6();
                remessa.set_Detalhe_Numero_Sequencial(cont);
                
                // Incremented after each detail, so with three rows the details are numbered 2, 3
                // and 4, and cont ends at 5.
                cont++;
                
                //Escrevendo no Arquivo
                bw.write(Detalhe_Codigo_Registro + Detalhe_Agencia_Debito + Detalhe_Digito_Agencia_Debito + Detalhe_Razao_Conta_Corrente + Detalhe_Conta_Corrente_2 + Detalhe_Digito_Conta_Corrente + Detalhe_Conta_Corrente + Detalhe_Controle_Participante + Detalhe_Codigo_Banco + Detalhe_Multa + Detalhe_Percentual_Multa + Detalhe_Nosso_Numero + Detalhe_Digito_Nosso_Numero + Detalhe_Desconto_Bonificacao + Detalhe_Tipo_Emissao + Detalhe_Debito_Automatico + Detalhe_Filler_1 + Detalhe_Rateio_Credito + Detalhe_Aviso_Debito_Automatico + Detalhe_Numero_Parcela_Carne + Detalhe_Codigo_Ocorrencia + Detalhe_Seu_Numero + Detalhe_Data_Vencimento + Detalhe_Valor_Titulo + Detalhe_Filler_2 + Detalhe_Especie_Titulo + Detalhe_Identificacao + Detalhe_Data_Emissao + Detalhe_Filler_3 + Detalhe_Filler_4 + Detalhe_Valor_Mora + Detalhe_Data_Desconto + Detalhe_Valor_Desconto + Detalhe_Valor_IOF + Detalhe_Valor_Abatimento + Detalhe_Tipo_Pessoa_Pagador + Detalhe_CPF_Pagador + Detalhe_Nome_Pagador + Detalhe_Endereco_Pagador + Detalhe_Filler_5 + Detalhe_Cep_Pagador + Detalhe_Filler_6 + Detalhe_Numero_Sequencial);
                // newLine uses the platform line separator; the trailer below gets no line ending.
                bw.newLine();
            }            
            
            //Montando Trailler
            remessa.set_Trailler_Codigo_Registro();
            remessa.set_Trailler_Uso_Banco();
            // With no detail rows cont is still 2, so the trailer is numbered 000002.
            remessa.set_Trailler_Numero_Sequencial(cont);
            
            //Escrevendo no Arquivo
            bw.write(Trailler_Codigo_Registro + Trailler_Uso_Banco + Trailler_Numero_Sequencial);        
                   
            // Closing here flushes the buffer and releases the file before it may be deleted
            // below; the try-with-resources close that follows is then a no-op.
            bw.close();
            fw.close();
            
            // The outcome depends only on the header query; detail rows alone do not keep the
            // file.
            if(Gerar_Arquivo == 1){
                JOptionPane.showMessageDialog(null, "Arquivo de remessa Bradesco gerado com sucesso e salvo na pasta C:/EXEMPLO/boletos");
            }else{
                JOptionPane.showMessageDialog(null, "Não existem registros para que o arquivo de remessa Bradesco possa ser gerado!");
                // Same relative path as the writer, so it removes the file just written.
                File f = new File("boletos/Arquivo_Remessa_Bradesco.txt");
                
                f.delete();
            }
            
        }catch(IOException | SQLException | NumberFormatException e){
            // Any lines already written stay in the file, because try-with-resources flushes and
            // closes the writers.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * Closes the connection reached through stmt; the null check covers a constructor that failed
     * to connect.
     */
    private void fecharConexao(){
        try{
            if(stmt != null){
                stmt.getConnection().close();
            }
        }catch(SQLException e){
            e.printStackTrace();
        }
    }
    
    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex then
     * removes every non-ASCII character, so "ção" becomes "cao".
     */
    public static String removeAccents(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;
    }
        
    /**
     * Builds a separate instance with its own connection, runs the generation on it and closes
     * that connection afterwards.
     */
    public void GerarArquivo(String data){        
        try{
            Class_Arquivo_Remessa_Bradesco remessa = new Class_Arquivo_Remessa_Bradesco();
            remessa.Gera_Arquivo_Remessa_Bradesco(data);            
            remessa.fecharConexao();
        }catch(HeadlessException e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
