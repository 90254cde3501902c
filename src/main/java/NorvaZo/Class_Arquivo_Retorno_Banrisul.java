/*
 * Imports a bank collection return file that uses 400 characters per line into the
 * BOLETOS_RETORNADOS table. The constructor opens one JDBC connection from shared connection
 * settings. Ler_Arquivo then reads the file line by line, checks the header and cuts each detail
 * line into fixed-position fields. Each detail record goes through Codigo_Ocorrencia and
 * Tipo_Documento to turn its codes into text. Salva_Banco_Dados then asks Verifica_Boleto_Banco
 * whether the slip is already stored, and updates or inserts it. Caught errors are reported in
 * Swing dialogs instead of being thrown, and the first record that fails to save stops the import.
 */
package NorvaZo;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class  Class_Arquivo_Retorno_Banrisul {
    
    /**
     * Shared by every query method. It stays null if the constructor cannot load the driver or
     * connect, so an import needs a successful construction first.
     */
    private Connection conn = null;
    private Statement stmt = null;
    
    /**
     * Field initializers run before the constructor body, so these settings are copied from the
     * shared static values each time an instance is created.
     */
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user     = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    public Class_Arquivo_Retorno_Banrisul(){
        try{
	    // Loads the driver class so DriverManager can find it for the URL below. A missing driver
	    // goes to the first catch, and no connection is opened.
	    Class.forName(driverName);
	    //Abrindo a conexao
	    this.conn = DriverManager.getConnection(databaseURL1, user, password);
	    stmt = conn.createStatement();
        }catch(ClassNotFoundException e1){
            show("Classe não foi encontrada: " + e1.getMessage());
        }catch (SQLException ex) {
            show("ERRO SQL: "+ex.getMessage());
	}
    }
    
    /**
     * Opens a modal dialog with no parent window, so it blocks until the user closes it.
     */
    public void show(String mensagem){
        JOptionPane.showMessageDialog(null, mensagem,"ERRO", JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Returns true only when at least one detail record was saved and none failed. An invalid
     * first line, a read error, a file with no detail lines, or a rejected header before any
     * detail all give false.
     */
    public boolean Ler_Arquivo(String arquivo){
        boolean sucesso = false;
        try{
            FileInputStream stream;
            stream = new FileInputStream (arquivo);
            InputStreamReader reader = new InputStreamReader (stream);
            BufferedReader br = new BufferedReader(reader);
	    // Only this first line is checked for the 400-character length; later lines are used as
	    // they come.
	    String linha = br.readLine();
            String Constante;
            String Banco;
            String codigo_cedente;
            String numero_boleto;
            String codigo_ocorrencia;
            String data_ocorrencia;
            String data_vencimento;
            String valor_titulo;
            String tipo_boleto;
            String valor_pago;
            String valor_juros;
            //Arquivo de retorno no layout de 400 posições por linha
            if(linha != null && linha.length() == 400){
                // Lines that start with neither 02 nor 1, such as a trailer, are skipped without
                // any check.
                while (linha != null) {
                    if(linha.startsWith("02")){
                        //Captura a constante do cabeçalho, no caso do Banrisul Cobrança é "02RETORNO01COBRANCA"
                        Constante = linha.substring(0, 19);
                        // Both this 11-character field and the 19-character constant must match
                        // exactly, or a dialog is shown and the loop stops.
                        Banco = linha.substring(76, 87);
                        if(Constante.equals("02RETORNO01COBRANCA") && Banco.equals("041BANRISUL") ){
                            //Cabeçalho de retorno do Banrisul ("041BANRISUL"): segue para os registros de detalhe
                        }else{
                            JOptionPane.showMessageDialog(null, "Este arquivo não é um arquivo de retorno Banrisul!");
                            break;
                        }
                    }else if(linha.startsWith("1")){
                        //registro de detalhe do arquivo de retorno, de onde são lidas as informações
                        codigo_cedente = linha.substring(17, 29);
                        // Substring end indexes are exclusive, so each field runs from its start
                        // index up to one before its end. The last field ends at 279, so a detail
                        // line must be at least that long.
                        numero_boleto = linha.substring(62, 72);
                         codigo_ocorrencia = Codigo_Ocorrencia(linha.substring(108, 110));
                        data_ocorrencia = linha.substring(110, 116);
                        data_vencimento = linha.substring(146, 152);
                        // Amounts are stored as 11 integer digits and 2 decimal digits with no
                        // separator, and the point is inserted here. For example, 0000001234567
                        // becomes 00000012345.67 for parsing.
                        valor_titulo = linha.substring(152, 163)+"."+linha.substring(163, 165);
                         tipo_boleto = Tipo_Documento(linha.substring(173, 175));
                        valor_pago = linha.substring(253, 264)+"."+linha.substring(264, 266);
                        valor_juros = linha.substring(266, 277)+"."+linha.substring(277, 279);
                        // A failed save clears sucesso and stops reading. Records saved before it
                        // stay in the table, and the lines after it are not processed.
                        if(Salva_Banco_Dados(codigo_cedente,numero_boleto,codigo_ocorrencia,data_ocorrencia,data_vencimento,valor_titulo,tipo_boleto,valor_pago,valor_juros)){
                            sucesso = true;
                        }else{
                            sucesso = false;
                            break;
                        }
                    }    
		    // readLine returns null at end of file, which ends the loop.
		    linha = br.readLine();
	}
            if(sucesso){
               JOptionPane.showMessageDialog(null, "Informações Importadas com sucesso!");
               return sucesso;
            }else if(sucesso == false){
                JOptionPane.showMessageDialog(null, "Falha ao importar informações!");
                return sucesso;
            }
            }else{
                // Reached when the file is empty or its first line is not exactly 400 characters
                // long; sucesso is still false here.
                JOptionPane.showMessageDialog(null, "Arquivo Inválido!");
            }
        }catch(IOException e){
            // A file that does not exist also ends here, since FileNotFoundException is an
            // IOException.
            JOptionPane.showMessageDialog(null, "Não foi possível ler este arquivo!");
        }
        return sucesso;
    }
    //Método que converte o codigo da ocorrencia na sua descrição.
    private String Codigo_Ocorrencia(String info){
        // Codes missing from the table below give an empty description, and that empty text is
        // what gets saved.
        String Descricao = "";
        // A String switch compares with equals, so the two-character code must match exactly,
        // including its leading zero.
        switch(info){
            case "02":
                Descricao = "Confirmacao de Entrada";
            break;
            case "03":
                Descricao = "Entrada Rejeitada";
            break;
            case "04":
                Descricao = "Baixa de Titulo Liquidado por Edital";
            break;
            case "06":
                Descricao = "Liquidacao Normal";
            break;
            case "07":
                Descricao = "Liquidacao Parcial";
            break;
            case "08":
                Descricao = "Baixa por Pagamento, Liquidacao pelo Saldo";
            break;
            case "09":
                Descricao = "Devolucao Automatica";
            break;
            case "10":
                Descricao = "Baixando Conforme instrucoes";
            break;
            case "11":
                Descricao = "Arquivo Levantamento";
            break;
            case "12":
                Descricao = "Concessao de Abatimento";
            break;
            case "13":
                Descricao = "Cancelamento de Abatimento";
            break;
            case "14":
                Descricao = "Vencimento Alterado";
            break;
            case "15":
                Descricao = "Pagamento em Cartorio";
            break;
            case "16":
                Descricao = "Alteracao de Dados";
            break;
            case "18":
                Descricao = "Alteracao de Instrucoes";
            break;
            case "19":
                Descricao = "Confirmacao de Instrucao Protesto";
            break;
            case "20":
                Descricao = "Confirmacao de Instrucao pra sustar Protesto";
            break;
            case "21":
                Descricao = "Aguardando autorizacao para protesto por edital";
            break;
            case "22":
                Descricao = "Protesto sustado por alteracao de vencimento e prazo de cartorio";
            break;
            case "23":
                Descricao = "Confirmacao de entrada em cartorio";
            break;
            case "25":
                Descricao = "Devolucao, liquidado anteriormente";
            break;
            case "26":
                Descricao = "Devolvido pelo cartorio, erro de informacao";
            break;
            case "30":
                Descricao = "Cobranca a creditar (liquidacao em transito)";
            break;
            case "31":
                Descricao = "Titulo em transito, pago em cartorio";
            break;
            case "32":
                Descricao = "Reembolso e transferencia, desconto e vendor ou carteira em garantia";
            break;
            case "33":
                Descricao = "Reembolso e devolucao, desconto e vendor";
            break;
            case "34":
                Descricao = "Reembolso nao efetuado por falta de saldo";
            break;
            case "40":
                Descricao = "Baixa de titulos protestados";
            break;
            case "41":
                Descricao = "Despesa de aponte";
            break;
            case "42":
                Descricao = "Alteracao de titulo";
            break;
            case "43":
                Descricao = "Relacao de titulos";
            break;
            case "44":
                Descricao = "Manutencao Mensal";
            break;
            case "45":
                Descricao = "Sustacao de cartorio e envio de titulo a cartorio";
            break;
            case "46":
                Descricao = "Fornecimento de formulario pre-impresso";
            break;
            case "68":
                Descricao = "Acerto dos dados de rateio de credito";
            break;
            case "69":
                Descricao = "Cancelamento dos dados de rateio";
            break;
                
        }
        return Descricao;
    }
    
    /**
     * Maps the two-character document type taken from positions 173 to 174 to its description.
     * Codes not listed, such as 02, give an empty string.
     */
    private String Tipo_Documento(String info){
        String Descricao = "";
        switch(info){
           case "00":
                Descricao = "CCB sem registro";
            break;
           case "01":
                Descricao = "Duplicata / Fatura";
            break;
           case "03":
                Descricao = "Bilhete de Seguro";
            break;
           case "04":
                Descricao = "Cobranca Direta";
            break;
           case "06":
                Descricao = "Cobranca Escritural";
            break;
           case "08":
                Descricao = "CCB com registro";
            break;
           case "09":
                Descricao = "Titulo de Terceiros";
            break;
        }
        return Descricao;
    }
    
    //Duplica as aspas simples para que o valor não altere a instrução SQL
    private String Escapa_Sql(String valor){
        // Each single quote becomes two, so a'b becomes a''b.
        return valor.replace("'", "''");
    }
    
    /**
     * Converts the raw fields, then updates the row for this cedente code and slip number, or
     * inserts a new row. Returns true once the statement has run, and false if a number does not
     * parse or the SQL fails.
     */
    private boolean Salva_Banco_Dados(String codigo_cedente,String numero_boleto,String codigo_ocorrencia,String data_ocorrencia,String data_vencimento, String valor_titulo,String tipo_boleto, String valor_pago,String valor_juros ){
        boolean sucesso = false;
        try {
            // Dates arrive as DDMMYY. Characters 4-5, 2-3 and 0-1 are rearranged into 20YY-MM-DD,
            // so every year is placed in the 2000s.
            String date_ocorrencia = "20"+data_ocorrencia.substring(4, 6)+"-"+data_ocorrencia.substring(2, 4)+"-"+data_ocorrencia.substring(0, 2);
            String date_vencimento = "20"+data_vencimento.substring(4, 6)+"-"+data_vencimento.substring(2, 4)+"-"+data_vencimento.substring(0, 2);
            // parseDouble accepts the leading zeros, so 00000012345.67 becomes 12345.67. It throws
            // for a blank field or other non-numeric text, which ends in the catch below.
            Double Valor_Titulo = Double.parseDouble(valor_titulo.replace(",", "."));
            Double Valor_Pago = Double.parseDouble(valor_pago.replace(",", "."));
            Double Valor_Juros = Double.parseDouble(valor_juros.replace(",", "."));
            // Existence is checked with the same two keys as the WHERE clause of the update, so a
            // record imported again is overwritten rather than duplicated.
            if(Verifica_Boleto_Banco(codigo_cedente,numero_boleto)){
                //update
                String sql = "UPDATE BOLETOS_RETORNADOS SET A_R_CODIGO_OCORRENCIA=?, "
                        + "A_R_DATA_OCORRENCIA=?, A_R_DATA_VENCIMENTO=?,"
                        + "A_R_VALOR_TITULO=?, A_R_TIPO_BOLETO=?, A_R_VALOR_PAGO=?,"
                        + " A_R_VALOR_JUROS_COBRADO=? WHERE A_R_CODIGO_CEDENTE=? "
                        + "AND A_R_NUMERO_BOLETO=?";
                try (PreparedStatement ps = conn.prepareStatement(sql)) {
                    ps.setString(1, codigo_ocorrencia);
                    ps.setString(2, date_ocorrencia);
                    ps.setString(3, date_vencimento);
                    // Amounts are bound as text from String.valueOf, so 12345.67 is sent as
                    // 12345.67 and zero as 0.0, and any conversion is left to the database.
                    ps.setString(4, String.valueOf(Valor_Titulo));
                    ps.setString(5, tipo_boleto);
                    ps.setString(6, String.valueOf(Valor_Pago));
                    ps.setString(7, String.valueOf(Valor_Juros));
                    ps.setString(8, codigo_cedente);
                    ps.setString(9, numero_boleto);
                    ps.executeUpdate();
                }
                sucesso = true;
            }else if(Verifica_Boleto_Banco(codigo_cedente,numero_boleto) == false){
                //insert
                String sql = "INSERT INTO BOLETOS_RETORNADOS(A_R_BANCO,A_R_CODIGO_CEDENTE,A_R_NUMERO_BOLETO,A_R_CODIGO_OCORRENCIA,A_R_DATA_OCORRENCIA,A_R_DATA_VENCIMENTO,A_R_VALOR_TITULO,A_R_TIPO_BOLETO,A_R_VALOR_PAGO,A_R_VALOR_JUROS_COBRADO) VALUES('BANCO BANRISUL',?,?,?,?,?,?,?,?,?)";
                // The bank column gets a fixed literal in the SQL, so the nine placeholders start
                // at the cedente code.
                try (PreparedStatement ps = conn.prepareStatement(sql)) {
                    ps.setString(1, codigo_cedente);
                    ps.setString(2, numero_boleto);
                    ps.setString(3, codigo_ocorrencia);
                    ps.setString(4, date_ocorrencia);
                    ps.setString(5, date_vencimento);
                    ps.setString(6, String.valueOf(Valor_Titulo));
                    ps.setString(7, tipo_boleto);
                    ps.setString(8, String.valueOf(Valor_Pago));
                    ps.setString(9, String.valueOf(Valor_Juros));
                    ps.execute();
                }
                sucesso = true;
            }
        } catch (NumberFormatException | SQLException e) {
            // Shows the exception text and leaves sucesso false, which makes Ler_Arquivo stop the
            // import.
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return sucesso;
    }
    
    /**
     * Returns true when at least one row matches both keys. An SQL error is shown and gives false,
     * which sends the caller to the insert path.
     */
    private boolean Verifica_Boleto_Banco(String codigo_cedente,String numero_boleto){
        boolean retorno = false;
        try{
            //Verifica se o boleto deste cedente já está gravado
            String sql="SELECT * FROM BOLETOS_RETORNADOS WHERE A_R_CODIGO_CEDENTE=? AND A_R_NUMERO_BOLETO=?";
            try (PreparedStatement ps = conn.prepareStatement(sql)) {
                ps.setString(1, codigo_cedente);
                ps.setString(2, numero_boleto);
                ResultSet rs;
                rs = ps.executeQuery();
                // Only the presence of a first row matters. Closing the statement in
                // try-with-resources also closes this result set.
                if(rs.next()){
                    retorno = true;
                }
            }
        } catch (SQLException ex) {
           JOptionPane.showMessageDialog(null, ex.toString());
        }
        return retorno;
    }
}
