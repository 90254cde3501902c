package TorneNor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/**
 * Checks the database tables and adds any missing tables, columns,
 * generators or triggers.
 */
public class Class_Atualiza_Banco_de_Dados {
    private Statement stmt = null;
     

    private void TotalLancamentos() {

        String sql = "SELECT * FROM TOTAL_LANCAMENTOS";
        ResultSet rs = null;
        Integer id = null;
        String cod_lancamento = null;
        String tipo_lancamento = null;
        String tipo_movimentacao = null;
        String numero_conta = null;
        String agencia_conta = null;
        String banco_conta = null;
        String titular = null;
        String valor = null;
        Date lancamento = null;
        Date previsao = null;
        Integer indice = null;
        
        
                                               
        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()){          

                id = rs.getInt("ID");
                cod_lancamento = rs.getString("CODIGO");
                tipo_lancamento = rs.getString("TIPO");
                tipo_movimentacao = rs.getString("MOVIMENTACAO");
                numero_conta = rs.getString("NUMERO");
                agencia_conta = rs.getString("AGENCIA");
                banco_conta = rs.getString("BANCO");
                titular = rs.getString("TITULAR");
                valor = rs.getString("VALOR");
                lancamento = rs.getDate("LANCAMENTO");
                previsao = rs.getDate("PREVISAO");
                indice = rs.getInt("INDICE");

            }
             
        } catch (Exception e) {
          //Não existe a tabela.
        }
        
        if (rs == null){
            // Cria a tabela
            try{
                stmt.executeUpdate("CREATE TABLE TOTAL_LANCAMENTOS (ID INT, CODIGO VARCHAR(20), TIPO VARCHAR(40), MOVIMENTACAO VARCHAR(20), NUMERO VARCHAR(30), "
                        + "AGENCIA VARCHAR(30), BANCO VARCHAR(150), TITULAR VARCHAR(150), VALOR VARCHAR(30), LANCAMENTO DATE, PREVISAO DATE, INDICE INT)");

            }catch (Exception e){


            }

        }              
        
        if (id == null){

            /*Adiciona coluna caso não exista*/
            try{                
                stmt.executeUpdate("ALTER TABLE TOTAL_LANCAMENTOS ADD ID INT");

            }catch (SQLException x){

            }            
        }
        
        if (cod_lancamento == null){

            /*Adiciona coluna caso não exista*/
            try{                
                stmt.executeUpdate("ALTER TABLE TOTAL_LANCAMENTOS ADD CODIGO VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (tipo_lancamento == null){

            /*Adiciona coluna caso não exista*/
            try{                
                stmt.executeUpdate("ALTER TABLE TOTAL_LANCAMENTOS ADD TIPO VARCHAR(40)");

            }catch (SQLException x){

            }            
        }
        
        if (tipo_movimentacao == null){

            /*Adiciona coluna caso não exista*/
            try{                
                stmt.executeUpdate("ALTER TABLE TOTAL_LANCAMENTOS ADD MOVIMENTACAO VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (numero_conta == null){

            /*Adiciona coluna caso não exista*/
            try{                
                stmt.executeUpdate("ALTER TABLE TOTAL_LANCAMENTOS ADD NUMERO VARCHAR(30)");

            }catch (SQLException x){

            }            
        }
        
        if (agencia_conta == null){

            /*Adiciona coluna caso não exista*/
            try{                
                stmt.executeUpdate("ALTER TABLE TOTAL_LANCAMENTOS ADD AGENCIA VARCHAR(30)");

            }catch (SQLException x){

            }            
        }

        if (banco_conta == null){

            /*Adiciona coluna caso não exista*/
            try{                
                stmt.executeUpdate("ALTER TABLE TOTAL_LANCAMENTOS ADD BANCO VARCHAR(150)");

            }catch (SQLException x){

            }            
        }
            
        if (titular == null){

            /*Adiciona coluna caso não exista*/
            try{                
                stmt.executeUpdate("ALTER TABLE TOTAL_LANCAMENTOS ADD TITULAR VARCHAR(150)");

            }catch (SQLException x){

            }            
        }    

        if (valor == null){

            /*Adiciona coluna caso não exista*/
            try{                
                stmt.executeUpdate("ALTER TABLE TOTAL_LANCAMENTOS ADD VALOR VARCHAR(30)");

            }catch (SQLException x){

            }            
        }
        
        if (lancamento == null){

            /*Adiciona coluna caso não exista*/
            try{                
                stmt.executeUpdate("ALTER TABLE TOTAL_LANCAMENTOS ADD LANCAMENTO DATE");

            }catch (SQLException x){

            }            
        }
        
        if (previsao == null){

            /*Adiciona coluna caso não exista*/
            try{                
                stmt.executeUpdate("ALTER TABLE TOTAL_LANCAMENTOS ADD PREVISAO DATE");

            }catch (SQLException x){

            }            
        }
        
        if (indice == null){

            /*Adiciona coluna caso não exista*/
            try{                
                stmt.executeUpdate("ALTER TABLE TOTAL_LANCAMENTOS ADD INDICE INT");

            }catch (SQLException x){

            }            
        }
                
    }
    
    
    
    private void Boletos_Retornados() {

        String sql = "SELECT * FROM BOLETOS_RETORNADOS";
        ResultSet rs = null;        
        String banco = null;
        String codigo_cedente = null;
        String numero_boleto = null;
        String codigo_ocorrencia = null;
        Date data_ocorrencia = null;
        Date data_vencimento = null;
        Double valor_titulo = null;
        String tipo_boleto = null;
        Double valor_pago = null;
        Double valor_juros_cobrado = null;
                                                                
        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()){          
                banco = rs.getString("A_R_BANCO");
                codigo_cedente = rs.getString("A_R_CODIGO_CEDENTE");
                numero_boleto = rs.getString("A_R_NUMERO_BOLETO");
                codigo_ocorrencia = rs.getString("A_R_CODIGO_OCORRENCIA");
                data_ocorrencia = rs.getDate("A_R_DATA_OCORRENCIA");
                data_vencimento = rs.getDate("A_R_DATA_VENCIMENTO");
                valor_titulo = rs.getDouble("A_R_VALOR_TITULO");
                tipo_boleto = rs.getString("A_R_TIPO_BOLETO");
                valor_pago = rs.getDouble("A_R_VALOR_PAGO");
                valor_juros_cobrado = rs.getDouble("A_R_VALOR_JUROS_COBRADO");
                
            }   
             
        } catch (SQLException e) {
                        
        }
        
        if (rs == null){            
            try{
                stmt.executeUpdate("CREATE TABLE BOLETOS_RETORNADOS (A_R_BANCO VARCHAR(50), A_R_CODIGO_CEDENTE VARCHAR(50),"
                        + " A_R_NUMERO_BOLETO VARCHAR(50), A_R_CODIGO_OCORRENCIA VARCHAR(255), A_R_DATA_OCORRENCIA DATE,"
                        + " A_R_DATA_VENCIMENTO DATE, A_R_VALOR_TITULO DOUBLE PRECISION, A_R_TIPO_BOLETO VARCHAR(255),"
                        + " A_R_VALOR_PAGO DOUBLE PRECISION, A_R_VALOR_JUROS_COBRADO DOUBLE PRECISION)");

            }catch (SQLException e){

            }
        }
                
        if (banco == null){
            try{                
                stmt.executeUpdate("ALTER TABLE BOLETOS_RETORNADOS ADD A_R_BANCO VARCHAR(50)");

            }catch (SQLException x){

            }            
        }
        
        if (codigo_cedente == null){
            try{                
                stmt.executeUpdate("ALTER TABLE BOLETOS_RETORNADOS ADD A_R_CODIGO_CEDENTE VARCHAR(50)");

            }catch (SQLException x){

            }            
        }
        
        if (numero_boleto == null){
            try{                
                stmt.executeUpdate("ALTER TABLE BOLETOS_RETORNADOS ADD A_R_NUMERO_BOLETO VARCHAR(50)");

            }catch (SQLException x){

            }            
        }
        
        if (codigo_ocorrencia == null){
            try{                
                stmt.executeUpdate("ALTER TABLE BOLETOS_RETORNADOS ADD A_R_CODIGO_OCORRENCIA VARCHAR(255)");

            }catch (SQLException x){

            }            
        }
        
        if (data_ocorrencia == null){
            try{                
                stmt.executeUpdate("ALTER TABLE BOLETOS_RETORNADOS ADD A_R_DATA_OCORRENCIA DATE");

            }catch (SQLException x){

            }            
        }
        
        if (data_vencimento == null){
            try{                
                stmt.executeUpdate("ALTER TABLE BOLETOS_RETORNADOS ADD A_R_DATA_VENCIMENTO DATE");

            }catch (SQLException x){

            }            
        }
        
        if (valor_titulo == null){
            try{                
                stmt.executeUpdate("ALTER TABLE BOLETOS_RETORNADOS ADD A_R_VALOR_TITULO DOUBLE PRECISION");

            }catch (SQLException x){

            }            
        }
        
        if (tipo_boleto == null){
            try{                
                stmt.executeUpdate("ALTER TABLE BOLETOS_RETORNADOS ADD A_R_TIPO_BOLETO VARCHAR(255)");

            }catch (SQLException x){

            }            
        }
        
        if (valor_pago == null){
            try{                
                stmt.executeUpdate("ALTER TABLE BOLETOS_RETORNADOS ADD A_R_VALOR_PAGO DOUBLE PRECISION");

            }catch (SQLException x){

            }            
        }
        
        if (valor_juros_cobrado == null){
            try{                
                stmt.executeUpdate("ALTER TABLE BOLETOS_RETORNADOS ADD A_R_VALOR_JUROS_COBRADO DOUBLE PRECISION");

            }catch (SQLException x){

            }            
        }
        
    }
    
    private void Configuracoes_Boletos() {

        String sql = "SELECT * FROM CONFIGURACOES_BOLETOS";
        ResultSet rs = null;        
        String boletos_vendas = null;
        String definir_padrao = null;
        Integer id_conta_padrao = null;
                                                                
        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()){          
                boletos_vendas = rs.getString("BOLETOS_VENDAS");
                definir_padrao = rs.getString("DEFINIR_PADRAO");
                id_conta_padrao = rs.getInt("ID_CONTA_PADRAO");
                
            }   
             
        } catch (SQLException e) {
                        
        }

        if (rs == null){
            try{    
                //Cria a tabela
                stmt.executeUpdate("CREATE TABLE CONFIGURACOES_BOLETOS (BOLETOS_VENDAS VARCHAR(20), DEFINIR_PADRAO VARCHAR(20), ID_CONTA_PADRAO INT)");
                //Cria valor inicial na tabela para ser lida pelo programa.
                stmt.execute("INSERT INTO CONFIGURACOES_BOLETOS(BOLETOS_VENDAS,DEFINIR_PADRAO) VALUES('N','N')");

            }catch (SQLException e){
                
            }
        }
       
        if (boletos_vendas == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONFIGURACOES_BOLETOS ADD BOLETOS_VENDAS VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (definir_padrao == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONFIGURACOES_BOLETOS ADD DEFINIR_PADRAO VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (id_conta_padrao == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONFIGURACOES_BOLETOS ADD ID_CONTA_PADRAO INT");

            }catch (SQLException x){

            }            
        }
        
    }
    
    private void Contas_Bancarias_Boletos() {

        String sql = "SELECT * FROM CONTAS_BANCARIAS_BOLETOS";
        ResultSet rs = null;
        Integer id = null;
        String nome_banco = null;        
        String numero_agencia = null;
        String numero_conta = null;
        String codigo_cedente = null;
        String digito_verificador = null;
        String numero_range = null;
        String posto_agencia = null;
        String cnpj = null;
        String titular = null;
        String numero_convenio = null;
        String codigo_empresa = null;
        String variacao = null;
                                                                
        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()){          
                id = rs.getInt("ID");
                nome_banco = rs.getString("NOME_BANCO");
                numero_agencia = rs.getString("NUMERO_AGENCIA");
                numero_conta = rs.getString("NUMERO_CONTA");
                codigo_cedente = rs.getString("CODIGO_CEDENTE");
                digito_verificador = rs.getString("DIGITO_VERIFICADOR");
                numero_range = rs.getString("NUMERO_RANGE");
                posto_agencia = rs.getString("POSTO_AGENCIA");
                cnpj = rs.getString("CNPJ");
                titular = rs.getString("TITULAR");
                numero_convenio = rs.getString("NUMERO_CONVENIO");
                codigo_empresa = rs.getString("CODIGO_EMPRESA");
                variacao = rs.getString("VARIACAO");                
                
            }   
             
        } catch (SQLException e) {
                        
        }
        
        if (rs == null){            
            try{
                stmt.executeUpdate("CREATE TABLE CONTAS_BANCARIAS_BOLETOS (ID INT, NOME_BANCO VARCHAR(100), NUMERO_AGENCIA VARCHAR(20), "
                        + "NUMERO_CONTA VARCHAR(20), CODIGO_CEDENTE VARCHAR(20), DIGITO_VERIFICADOR VARCHAR(20), NUMERO_RANGE VARCHAR(20),"
                        + " POSTO_AGENCIA VARCHAR(20), CNPJ VARCHAR(20), TITULAR VARCHAR(100), NUMERO_CONVENIO VARCHAR(20), VARIACAO VARCHAR(20),"
                        + " CODIGO_EMPRESA VARCHAR(20))");
                
                //Criando incremento do id da tabela.
                try{           
                    stmt.execute("CREATE GENERATOR GEN_CONTAS_BOLETOS;");
                    stmt.executeUpdate("CREATE TRIGGER CONTAS_BOLETOS_BI0 FOR CONTAS_BANCARIAS_BOLETOS ACTIVE BEFORE INSERT POSITION 0 "
                            + "AS BEGIN new.id = gen_id(GEN_CONTAS_BOLETOS, 1); END");
                    
                    }catch(SQLException x){
                
                    }

            }catch (SQLException e){
                
            }
        }
                
        if (nome_banco == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS_BOLETOS ADD NOME_BANCO VARCHAR(100)");

            }catch (SQLException x){

            }            
        }
        
        if (numero_agencia == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS_BOLETOS ADD NUMERO_AGENCIA VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (numero_conta == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS_BOLETOS ADD NUMERO_CONTA VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (codigo_cedente == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS_BOLETOS ADD CODIGO_CEDENTE VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (digito_verificador == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS_BOLETOS ADD DIGITO_VERIFICADOR VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (numero_range == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS_BOLETOS ADD NUMERO_RANGE VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (posto_agencia == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS_BOLETOS ADD POSTO_AGENCIA VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (cnpj == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS_BOLETOS ADD CNPJ VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (titular == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS_BOLETOS ADD TITULAR VARCHAR(100)");

            }catch (SQLException x){

            }            
        }
        
        if (numero_convenio == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS_BOLETOS ADD NUMERO_CONVENIO VARCHAR(100)");

            }catch (SQLException x){

            }            
        }

        if (codigo_empresa == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS_BOLETOS ADD CODIGO_EMPRESA VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (variacao == null){
            try{                
                stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS_BOLETOS ADD VARIACAO VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
                
    }
    
    private void Historico_Boletos_Enviados() {

        String sql = "SELECT * FROM HISTORICO_BOLETOS_ENVIADOS";
        ResultSet rs = null;        
        Integer id = null;
        String hist_env_id = null;
        String hist_env_cliente = null;
        String hist_env_n_boleto = null;
        String hist_env_valor = null;
        String hist_env_banco = null;
        String hist_env_venc = null;
        String hist_env_envio = null;
                                                                
        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()){          
                id = rs.getInt("ID");
                hist_env_id = rs.getString("HIST_ENV_ID_BOLETO");
                hist_env_cliente = rs.getString("HIST_ENV_CLIENTE");
                hist_env_n_boleto = rs.getString("HIST_ENV_N_BOLETO");
                hist_env_valor = rs.getString("HIST_ENV_VALOR");
                hist_env_banco = rs.getString("HIST_ENV_BANCO");
                hist_env_venc = rs.getString("HIST_ENV_VENC");
                hist_env_envio = rs.getString("HIST_ENV_ENVIO");
                
            }   
             
        } catch (SQLException e) {
                        
        }
        
        if (rs == null){            
            try{
                stmt.executeUpdate("CREATE TABLE HISTORICO_BOLETOS_ENVIADOS (ID INT, HIST_ENV_ID_BOLETO VARCHAR(20), HIST_ENV_CLIENTE VARCHAR(200), HIST_ENV_N_BOLETO VARCHAR(20),"
                        + " HIST_ENV_VALOR VARCHAR(30), HIST_ENV_BANCO VARCHAR(50), HIST_ENV_VENC VARCHAR(30), HIST_ENV_ENVIO VARCHAR(30))");
            }catch (SQLException e){

            }
            try{           
                stmt.execute("CREATE GENERATOR GEN_HIST_ENV_BOLETOS;");
                stmt.executeUpdate("CREATE TRIGGER HIST_ENV_BOLETOS_BI0 FOR HISTORICO_BOLETOS_ENVIADOS ACTIVE BEFORE INSERT POSITION 0 "
                        + "AS BEGIN new.id = gen_id(GEN_HIST_ENV_BOLETOS_REG, 0); END");
                
            }catch(SQLException x){
            
            }
        }
                
        if (id == null){            
            try{                
                stmt.executeUpdate("ALTER TABLE HISTORICO_BOLETOS_ENVIADOS ADD ID INT");

            }catch (SQLException x){

            }            
        }       
        
        if (hist_env_id == null){            
            try{                
                stmt.executeUpdate("ALTER TABLE HISTORICO_BOLETOS_ENVIADOS ADD HIST_ENV_ID_BOLETO VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (hist_env_cliente == null){            
            try{                
                stmt.executeUpdate("ALTER TABLE HISTORICO_BOLETOS_ENVIADOS ADD HIST_ENV_CLIENTE VARCHAR(200)");

            }catch (SQLException x){

            }            
        }
        
        if (hist_env_n_boleto == null){            
            try{                
                stmt.executeUpdate("ALTER TABLE HISTORICO_BOLETOS_ENVIADOS ADD HIST_ENV_N_BOLETO VARCHAR(20)");

            }catch (SQLException x){

            }            
        }
        
        if (hist_env_valor == null){            
            try{                
                stmt.executeUpdate("ALTER TABLE HISTORICO_BOLETOS_ENVIADOS ADD HIST_ENV_VALOR VARCHAR(30)");

            }catch (SQLException x){

            }            
        }
        
        if (hist_env_banco == null){            
            try{                
                stmt.executeUpdate("ALTER TABLE HISTORICO_BOLETOS_ENVIADOS ADD HIST_ENV_BANCO VARCHAR(50)");

            }catch (SQLException x){

            }            
        }
        
        if (hist_env_venc == null){            
            try{                
                stmt.executeUpdate("ALTER TABLE HISTORICO_BOLETOS_ENVIADOS ADD HIST_ENV_VENC VARCHAR(30)");

            }catch (SQLException x){

            }            
        }
        
        if (hist_env_envio == null){            
            try{                
                stmt.executeUpdate("ALTER TABLE HISTORICO_BOLETOS_ENVIADOS ADD HIST_ENV_ENVIO VARCHAR(30)");

            }catch (SQLException x){

            }            
        }       
    }
}
