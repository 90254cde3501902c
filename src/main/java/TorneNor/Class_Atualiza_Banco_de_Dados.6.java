package TorneNor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public class Class_Atualiza_Banco_de_Dados {
    
    private Statement stmt = null;
    
    private void Boletos() {
        String sql = "SELECT * FROM BOLETOS";
        ResultSet rs = null;
        // Verifica estrutura atual
        String id = null;
        String numero = null;
        try {
            rs = stmt.executeQuery(sql);
            while(rs.next()){
                // Verifica se colunas existem
                id = rs.getString("ID");
                numero = rs.getString("NUMERO");
            }
        } catch (SQLException e) {

        }
        
        if(rs == null) {
            // Tabela não encontrada.
            
            // Tabela
            try {
                stmt.executeUpdate("CREATE TABLE BOLETOS (ID INT, NUMERO VARCHAR(30))");
            } catch (SQLException e) {}
            // GENERATOR
            try {
                stmt.execute("CREATE GENERATOR GEN_BOLETOS;");
                stmt.executeUpdate("CREATE TRIGGER BOLETOS_BI0 FOR BOLETOS ACTIVE BEFORE INSERT POSITION 0 AS BEGIN new.id = gen_id(GEN_BOLETOS, 1); END");
            } catch (SQLException e) {}
            // INSERT
            try {
                stmt.execute("INSERT INTO BOLETOS (ID,NUMERO) VALUES ('1','0')");
            } catch (SQLException e) {}
        }
        
        if(id == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS ADD ID INT"); } catch (SQLException e) {}              }
        if(numero == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS ADD NUMERO VARCHAR(30)"); } catch (SQLException e) {} }
    }
    
    private void Boletos_Registrados() {
        String sql = "SELECT * FROM BOLETOS_REGISTRADOS";
        ResultSet rs = null;
        // Verifica estrutura atual
        Integer id                          = null;
        String header_tipo_pessoa_cedente   = null;
        String header_cnpj_cedente          = null;
        String header_cod_cedente           = null;
        String header_nome_empresa          = null;
        String header_data_gravacao         = null;
        String trans_cod_cedente            = null;
        Integer trans_numero_boleto         = null;
        String trans_nosso_numero           = null;
        String trans_vencimento             = null;
        Double trans_valor_titulo           = null;
        String trans_data_emissao           = null;
        String trans_tipo_pessoa            = null;
        String trans_numero_documento       = null;
        String trans_nome_sacado            = null;
        String trans_endereco_sacado        = null;
        String trans_bairro_sacado          = null;
        Double trans_mora                   = null;
        Double trans_multa_dia              = null;
        Integer trans_cep                   = null;
        String trans_cidade                 = null;
        String trans_uf                     = null;
        Integer trans_dias_protesto         = null;
        String banco                        = null;
        String cod_primeira_instrucao       = null;
        String agencia                      = null;
        String conta_corrente               = null;
        String cedente                      = null;
        String verificador                  = null;
        String codigo_remessa               = null;
        String numero_parcelas              = null;
        String numero_da_parcela            = null;
        Integer tipo_carne                  = null;
        String caminho                      = null;
        try {
            rs = stmt.executeQuery(sql);
            while(rs.next()){
                // Verifica se colunas existem

                id = rs.getInt("ID");
                header_tipo_pessoa_cedente = rs.getString("HEADER_TIPO_PESSOA_CEDENTE");
                header_cnpj_cedente = rs.getString("HEADER_CNPJ_CEDENTE");
                header_cod_cedente = rs.getString("HEADER_CODIGO_CEDENTE");
                header_nome_empresa = rs.getString("HEADER_NOME_EMPRESA");
                header_data_gravacao = rs.getString("HEADER_DATA_GRAVACAO");
                trans_cod_cedente = rs.getString("TRANS_CODIGO_CEDENTE");
                trans_numero_boleto = rs.getInt("TRANS_NUMERO_BOLETO");
                trans_nosso_numero = rs.getString("TRANS_NOSSO_NUMERO");
                trans_vencimento = rs.getString("TRANS_VENCIMENTO");
                trans_valor_titulo = rs.getDouble("TRANS_VALOR_TITULO");
                trans_data_emissao = rs.getString("TRANS_DATA_EMISSAO");
                trans_tipo_pessoa = rs.getString("TRANS_TIPO_PESSOA");
                trans_numero_documento = rs.getString("TRANS_NUMERO_DOCUMENTO");
                trans_nome_sacado = rs.getString("TRANS_NOME_SACADO");
                trans_endereco_sacado = rs.getString("TRANS_ENDERECO_SACADO");
                trans_bairro_sacado = rs.getString("TRANS_BAIRRO_SACADO");
                trans_mora = rs.getDouble("TRANS_MORA");
                trans_multa_dia = rs.getDouble("TRANS_MULTA_DIA");
                trans_cep = rs.getInt("TRANS_CEP");
                trans_cidade = rs.getString("TRANS_CIDADE");
                trans_uf = rs.getString("TRANS_UF");
                trans_dias_protesto = rs.getInt("TRANS_DIAS_PROTESTO");
                banco = rs.getString("BANCO");
                cod_primeira_instrucao = rs.getString("COD_PRIMEIRA_INSTRUCAO");
                agencia = rs.getString("CONTA_NUMERO_AGENCIA");
                conta_corrente = rs.getString("CONTA_NUMERO_CONTA");
                cedente = rs.getString("CONTA_CODIGO_CEDENTE");
                verificador = rs.getString("CONTA_DIGITO_VERIFICADOR");
                codigo_remessa = rs.getString("CODIGO_REMESSA");
                numero_parcelas = rs.getString("NUMERO_PARCELAS");
                numero_da_parcela = rs.getString("NUMERO_DA_PARCELA");
                tipo_carne = rs.getInt("TIPO_CARNE");
                caminho = rs.getString("B_REGIST_CAMINHO");
            }
        } catch (SQLException e) {
            
        }
        
        if(rs == null) {
            // Tabela não encontrada.
            
            // Tabela
            try {
                stmt.executeUpdate("CREATE TABLE BOLETOS_REGISTRADOS "
                        + "(ID INT, "
                        + "HEADER_TIPO_PESSOA_CEDENTE VARCHAR(20), "
                        + "HEADER_CNPJ_CEDENTE VARCHAR(20), "
                        + "HEADER_CODIGO_CEDENTE VARCHAR(20), "
                        + "HEADER_NOME_EMPRESA VARCHAR(30), "
                        + "HEADER_DATA_GRAVACAO VARCHAR(20), "
                        + "TRANS_CODIGO_CEDENTE VARCHAR(20), "
                        + "TRANS_NUMERO_BOLETO INT, "
                        + "TRANS_NOSSO_NUMERO VARCHAR(20), "
                        + "TRANS_VENCIMENTO VARCHAR(20), "
                        + "TRANS_VALOR_TITULO DOUBLE PRECISION, "
                        + "TRANS_DATA_EMISSAO VARCHAR(20), "
                        + "TRANS_TIPO_PESSOA VARCHAR(20), "
                        + "TRANS_NUMERO_DOCUMENTO VARCHAR(20), "
                        + "TRANS_NOME_SACADO VARCHAR(35), "
                        + "TRANS_ENDERECO_SACADO VARCHAR(40), "
                        + "TRANS_BAIRRO_SACADO VARCHAR(40), "
                        + "TRANS_MORA DOUBLE PRECISION, "
                        + "TRANS_MULTA_DIA DOUBLE PRECISION, "
                        + "TRANS_CEP INT, "
                        + "TRANS_CIDADE VARCHAR(15), "
                        + "TRANS_UF VARCHAR(20), "
                        + "TRANS_DIAS_PROTESTO INT, "
                        + "BANCO VARCHAR(50), "
                        + "COD_PRIMEIRA_INSTRUCAO VARCHAR(20), "
                        + "CONTA_NUMERO_AGENCIA VARCHAR(20), "
                        + "CONTA_NUMERO_CONTA VARCHAR(20), "
                        + "CONTA_CODIGO_CEDENTE VARCHAR(20), "
                        + "CONTA_DIGITO_VERIFICADOR VARCHAR(20), "
                        + "CODIGO_REMESSA VARCHAR(20), "
                        + "NUMERO_PARCELAS VARCHAR(20), "
                        + "NUMERO_DA_PARCELA VARCHAR(20), "
                        + "B_REGIST_CAMINHO VARCHAR(500), "
                        + "TIPO_CARNE INT)");
            } catch (SQLException e) {}
            // GENERATOR
            try {
                stmt.execute("CREATE GENERATOR GEN_BOLETOS_REG;");
                stmt.executeUpdate("CREATE TRIGGER BOLETOS_REGISTRADOS_BI0 "
                        + "FOR BOLETOS_REGISTRADOS ACTIVE BEFORE INSERT POSITION 0 AS "
                        + "BEGIN "
                        + "new.id = gen_id(GEN_BOLETOS_REG, 1); "
                        + "END");
            } catch (SQLException e) {}
        }
        
        if(id == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD ID INT"); } catch (SQLException e) {} }
        if(header_tipo_pessoa_cedente == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD HEADER_TIPO_PESSOA_CEDENTE VARCHAR(20)"); } catch (SQLException e) {} }
        if(caminho == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD B_REGIST_CAMINHO VARCHAR(500)"); } catch (SQLException e) {} }
        if(header_cnpj_cedente == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD HEADER_CNPJ_CEDENTE VARCHAR(20)"); } catch (SQLException e) {} }
        if(header_cod_cedente == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD HEADER_CODIGO_CEDENTE VARCHAR(20)"); } catch (SQLException e) {} }
        if(header_nome_empresa == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD HEADER_NOME_EMPRESA VARCHAR(30)"); } catch (SQLException e) {} }
        if(header_data_gravacao == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD HEADER_DATA_GRAVACAO VARCHAR(20)"); } catch (SQLException e) {} }
        if(trans_cod_cedente == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_CODIGO_CEDENTE VARCHAR(20)"); } catch (SQLException e) {} }
        if(trans_numero_boleto == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_NUMERO_BOLETO INT"); } catch (SQLException e) {} }
        if(trans_nosso_numero == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_NOSSO_NUMERO VARCHAR(20)"); } catch (SQLException e) {} }
        if(trans_vencimento == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_VENCIMENTO VARCHAR(20)"); } catch (SQLException e) {} }
        if(trans_valor_titulo == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_VALOR_TITULO DOUBLE PRECISION"); } catch (SQLException e) {} }
        if(trans_data_emissao == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_DATA_EMISSAO VARCHAR(20)"); } catch (SQLException e) {} }
        if(trans_tipo_pessoa == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_TIPO_PESSOA VARCHAR(20)"); } catch (SQLException e) {} }
        if(trans_numero_documento == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_NUMERO_DOCUMENTO VARCHAR(20)"); } catch (SQLException e) {} }
        if(trans_nome_sacado == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_NOME_SACADO VARCHAR(35)"); } catch (SQLException e) {} }
        if(trans_endereco_sacado == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_ENDERECO_SACADO VARCHAR(40)"); } catch (SQLException e) {} }
        if(trans_bairro_sacado == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_BAIRRO_SACADO VARCHAR(40)"); } catch (SQLException e) {} }
        if(trans_mora == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_MORA DOUBLE PRECISION"); } catch (SQLException e) {} }
        if(trans_multa_dia == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_MULTA_DIA DOUBLE PRECISION"); } catch (SQLException e) {} }
        if(trans_cep == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_CEP INT"); } catch (SQLException e) {} }
        if(trans_cidade == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_CIDADE VARCHAR(15)"); } catch (SQLException e) {} }
        if(trans_uf == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_UF VARCHAR(20)"); } catch (SQLException e) {} }
        if(trans_dias_protesto == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TRANS_DIAS_PROTESTO INT"); } catch (SQLException e) {} }
        if(banco == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD BANCO VARCHAR(50)"); } catch (SQLException e) {} }
        if(cod_primeira_instrucao == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD COD_PRIMEIRA_INSTRUCAO VARCHAR(50)"); } catch (SQLException e) {} }
        if(agencia == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD CONTA_NUMERO_AGENCIA VARCHAR(20)"); } catch (SQLException e) {} }
        if(conta_corrente == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD CONTA_NUMERO_CONTA VARCHAR(20)"); } catch (SQLException e) {} }
        if(cedente == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD CONTA_CODIGO_CEDENTE VARCHAR(20)"); } catch (SQLException e) {} }
        if(verificador == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD CONTA_DIGITO_VERIFICADOR VARCHAR(20)"); } catch (SQLException e) {} }
        if(codigo_remessa == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD CODIGO_REMESSA VARCHAR(20)"); } catch (SQLException e) {} }
        if(numero_parcelas == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD NUMERO_PARCELAS VARCHAR(20)"); } catch (SQLException e) {} }
        if(numero_da_parcela == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD NUMERO_DA_PARCELA VARCHAR(20)"); } catch (SQLException e) {} }
        if(tipo_carne == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD TIPO_CARNE INT"); } catch (SQLException e) {} }
        
    }
    
    private void Historico_Recebimentos() {
        String sql = "SELECT * FROM HIST_RECEB_DIVIDA";
        ResultSet rs = null;
        // Verifica estrutura atual
        Integer id                  = null;
        Integer id_divida           = null;
        Integer id_parcela          = null;
        Integer id_cliente          = null;
        Double valor                = null;
        Double valor_liquido        = null;
        Date data_pagamento         = null;
        String descricao            = null;
        String forma_pagamento      = null;
        
        try {
            rs = stmt.executeQuery(sql);
            while(rs.next()){
                // Verifica se colunas existem
                id                  = rs.getInt("ID"); 
                id_divida           = rs.getInt("ID_DIVIDA");
                id_parcela          = rs.getInt("ID_PARCELA");
                id_cliente          = rs.getInt("ID_CLIENTE");
                valor               = rs.getDouble("VALOR");
                valor_liquido       = rs.getDouble("VALOR_LIQUIDO");
                data_pagamento      = rs.getDate("DATA_PAGAMENTO");
                descricao           = rs.getString("DESCRICAO");
                forma_pagamento     = rs.getString("FORMA_PAG");
            }
        } catch (SQLException e) {
            
        }
        
        if(rs == null) {
            // Tabela não encontrada.
            
            // Tabela
            try {
                stmt.executeUpdate("CREATE TABLE HIST_RECEB_DIVIDA "
                        + "(ID INT, "
                        + "ID_DIVIDA INT, "
                        + "ID_PARCELA INT, "
                        + "ID_CLIENTE INT, "
                        + "DATA_PAGAMENTO DATE, "
                        + "VALOR DOUBLE PRECISION, "
                        + "VALOR_LIQUIDO DOUBLE PRECISION, "
                        + "DESCRICAO VARCHAR(500), "
                        + "FORMA_PAG VARCHAR(50))");
            } catch (SQLException e) {}
            // GENERATOR
            try {
                stmt.execute("CREATE GENERATOR GEN_HIST_RECEB_DIVIDA;");
                stmt.executeUpdate("CREATE TRIGGER HIST_RECEB_DIVIDA_BI0 FOR HIST_RECEB_DIVIDA ACTIVE BEFORE INSERT POSITION 0 AS BEGIN new.ID = gen_id(GEN_HIST_RECEB_DIVIDA, 1); END");
            } catch (SQLException e) {}
        }
        
        if(id_cliente == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD ID_CLIENTE INT"); } catch (SQLException e) {} }
        if(id_divida == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD ID_DIVIDA INT"); } catch (SQLException e) {} }
        if(id_parcela == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD ID_PARCELA INT"); } catch (SQLException e) {} }
        if(data_pagamento == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD DATA_PAGAMENTO DATE"); } catch (SQLException e) {} }
        if(valor == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD VALOR DOUBLE PRECISION"); } catch (SQLException e) {} }
        if(valor_liquido == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD VALOR_LIQUIDO DOUBLE PRECISION"); } catch (SQLException e) {} }
        if(descricao == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD DESCRICAO VARCHAR(500)"); } catch (SQLException e) {} }
        if(forma_pagamento == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD FORMA_PAG VARCHAR(50)"); } catch (SQLException e) {} }
        
    }
}
