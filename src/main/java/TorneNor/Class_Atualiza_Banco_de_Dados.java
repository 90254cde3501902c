package TorneNor;

import RenviTec.Class_Conexao_Banco_de_Dados;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

/*
 * Checks the database tables and creates missing tables, generators,
 * triggers and columns.
 */
public class Class_Atualiza_Banco_de_Dados{

    private Connection conn = null;
    private Connection conn1 = null;
    private Statement stmt = null;
    private Statement stmt2 = null;

    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;

    String user = "sysdba";
    String user1 = "sysdba";
    String password = "masterkey";
    String password1 = "masterkey";
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    String driverName1 = "org.firebirdsql.jdbc.FBDriver";


    public Class_Atualiza_Banco_de_Dados() {
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        try {
            Class.forName(driverName1);
            conn1 = DriverManager.getConnection(databaseURL, user1, password1);
            stmt2 = conn1.createStatement();
        }catch (ClassNotFoundException | SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    public static void main(String[] args) {
        Class_Atualiza_Banco_de_Dados  atualizador = new Class_Atualiza_Banco_de_Dados();
        atualizador.AtualizaBD();
    }

    private void NFCE_CSC(){
        String sql = "SELECT * FROM NFCE_CSC";

        ResultSet rs = null;

        String producao_token = null;
        String producao = null;
        String homologacao_token = null;
        String homologacao = null;

        try {
            rs = stmt.executeQuery(sql);
            while(rs.next()){
                producao_token = rs.getString("NFCE_CSC_PRODUCAO_TOKEN");
                producao = rs.getString("NFCE_CSC_PRODUCAO");
                homologacao_token = rs.getString("NFCE_CSC_HOMOLOGACAO_TOKEN");
                homologacao = rs.getString("NFCE_CSC_HOMOLOGACAO");
            }
        } catch (SQLException ignored) {}

        if(rs == null){
            try {
                stmt.executeUpdate("CREATE TABLE NFCE_CSC " +
                        "(NFCE_CSC_PRODUCAO_TOKEN VARCHAR(20) NOT NULL, " +
                        "NFCE_CSC_PRODUCAO VARCHAR(50) NOT NULL, " +
                        "NFCE_CSC_HOMOLOGACAO_TOKEN VARCHAR(20) NOT NULL, " +
                        "NFCE_CSC_HOMOLOGACAO VARCHAR(50) NOT NULL) ");
                stmt.execute("insert into NFCE_CSC(NFCE_CSC_PRODUCAO_TOKEN,NFCE_CSC_PRODUCAO," +
                        "NFCE_CSC_HOMOLOGACAO_TOKEN,NFCE_CSC_HOMOLOGACAO) " +
                        "values('','','','')");
            } catch (SQLException ignored) {}
        }
    }

    private void CONFIGURA_SPED(){
        String sql = "SELECT * FROM CONFIGURA_SPED";

        ResultSet rs = null;

        String SPED_COD_VER = null;
        String SPED_COD_FIN = null;
        String SPED_SUFRAMA = null;
        String SPED_IND_PERFIL = null;
        String SPED_IND_ATIV = null;
        String SPED_CONT_NOME = null;
        String SPED_CONT_CPF = null;
        String SPED_CONT_CRC = null;
        String SPED_CONT_CNPJ = null;
        String SPED_CONT_CEP = null;
        String SPED_CONT_END = null;
        String SPED_CONT_NUM = null;
        String SPED_CONT_COMPL = null;
        String SPED_CONT_BAIRRO = null;
        String SPED_CONT_FONE = null;
        String SPED_CONT_FAX = null;
        String SPED_CONT_EMAIL = null;
        String SPED_CONT_COD_MUN = null;

        try {
            rs = stmt.executeQuery(sql);
            while(rs.next()){
                SPED_COD_VER = rs.getString("SPED_COD_VER");
            }
        } catch (SQLException ignored) {}

        if(rs == null){
            try {
                stmt.executeUpdate("CREATE TABLE CONFIGURA_SPED " +
                        "(SPED_COD_VER VARCHAR(20) NOT NULL, " +
                        "SPED_COD_FIN INTEGER NOT NULL, " +
                        "SPED_SUFRAMA VARCHAR(20) NOT NULL, " +
                        "SPED_IND_PERFIL CHAR(1) NOT NULL, " +
                        "SPED_IND_ATIV INTEGER NOT NULL, " +
                        "SPED_CONT_NOME VARCHAR(255) NOT NULL, " +
                        "SPED_CONT_CPF VARCHAR(20) NOT NULL, " +
                        "SPED_CONT_CRC VARCHAR(20) NOT NULL, " +
                        "SPED_CONT_CNPJ VARCHAR(20) NOT NULL, " +
                        "SPED_CONT_CEP CHAR(8) NOT NULL, " +
                        "SPED_CONT_END VARCHAR(255) NOT NULL, " +
                        "SPED_CONT_NUM VARCHAR(20) NOT NULL, " +
                        "SPED_CONT_COMPL VARCHAR(255) NOT NULL, " +
                        "SPED_CONT_BAIRRO VARCHAR(255) NOT NULL, " +
                        "SPED_CONT_FONE VARCHAR(20) NOT NULL, " +
                        "SPED_CONT_FAX VARCHAR(20) NOT NULL, " +
                        "SPED_CONT_EMAIL VARCHAR(255) NOT NULL, " +
                        "SPED_CONT_COD_MUN CHAR(7) NOT NULL) ");
                stmt.execute("insert into CONFIGURA_SPED" +
                        "(SPED_COD_VER," +
                        "SPED_COD_FIN," +
                        "SPED_SUFRAMA," +
                        "SPED_IND_PERFIL," +
                        "SPED_IND_ATIV," +
                        "SPED_CONT_NOME," +
                        "SPED_CONT_CPF," +
                        "SPED_CONT_CRC," +
                        "SPED_CONT_CNPJ," +
                        "SPED_CONT_CEP," +
                        "SPED_CONT_END," +
                        "SPED_CONT_NUM," +
                        "SPED_CONT_COMPL," +
                        "SPED_CONT_BAIRRO," +
                        "SPED_CONT_FONE," +
                        "SPED_CONT_FAX," +
                        "SPED_CONT_EMAIL," +
                        "SPED_CONT_COD_MUN) " +
                        "values('','1','','','1','','','','','','','','','','','','','')");
            } catch (SQLException ignored) {}
        }
    }

    private void Consulta_Preco(){
        String sql = "SELECT * FROM CONSULTA_PRECO";

        ResultSet rs = null;

        String codigo = null;
        Double valor = null;
        String localizacao = null;
        String aplicacao = null;
        String descricao = null;
        String ativo = null;

        try {
            rs = stmt.executeQuery(sql);
            while(rs.next()){
                codigo = rs.getString("CODIGO");
                valor = rs.getDouble("PRECO");
                localizacao = rs.getString("LOCALIZACAO");
                aplicacao = rs.getString("APLICACAO");
                descricao = rs.getString("DESCRICAO");
                ativo = rs.getString("ATIVO");
            }
        } catch (SQLException ignored) {}

        if(rs == null){
            try {
                stmt.executeUpdate("CREATE TABLE CONSULTA_PRECO " +
                        "(CODIGO VARCHAR(50) NOT NULL, " +
                        "PRECO NUMERIC(15,3) NOT NULL, " +
                        "LOCALIZACAO VARCHAR(255) NOT NULL, " +
                        "DESCRICAO VARCHAR(500) NOT NULL, " +
                        "ATIVO CHAR(1) default 'S' NOT NULL, " +
                        "APLICACAO VARCHAR(1000) NOT NULL) ");
            } catch (SQLException ignored) {}
        }
    }

    private void Vendedores(){
        String sql = "SELECT * FROM VENDEDORES";

        ResultSet rs = null;

        Integer id = null;
        String nome = null;
        String comissao = null;
        String telefone = null;

        try {
            rs = stmt.executeQuery(sql);
            while(rs.next()){
                id = rs.getInt("VENDEDOR_ID");
                nome = rs.getString("VENDEDOR_NOME");
                comissao = rs.getString("VENDEDOR_COMISSAO");
                telefone = rs.getString("VENDEDOR_TELEFONE");
            }
        } catch (SQLException ignored) {}

        if(rs == null){
            try {
                stmt.executeUpdate("CREATE TABLE VENDEDORES " +
                        "(VENDEDOR_ID INT NOT NULL PRIMARY KEY, " +
                        "VENDEDOR_NOME VARCHAR(250), " +
                        "VENDEDOR_COMISSAO DOUBLE PRECISION, " +
                        "VENDEDOR_TELEFONE VARCHAR(50)) ");
            } catch (SQLException ignored) {}
            try {
                stmt.execute("CREATE GENERATOR GEN_VENDEDORES;");
                stmt.executeUpdate("CREATE TRIGGER VENDEDORES_BI0 FOR VENDEDORES ACTIVE " +
                        "BEFORE INSERT POSITION 0 AS " +
                        "BEGIN " +
                        "new.VENDEDOR_ID = gen_id(GEN_VENDEDORES, 1); " +
                        "END");
            } catch (SQLException ignored) {}
        }

        if(id == null){
            try {
                stmt.executeUpdate("ALTER TABLE VENDEDORES ADD VENDEDOR_ID INT NOT NULL PRIMARY KEY");
            } catch (SQLException ignored) {}
        }
        if(nome == null){
            try {
                stmt.executeUpdate("ALTER TABLE VENDEDORES ADD VENDEDOR_NOME VARCHAR(250)");
            } catch (SQLException ignored) {}
        }
        if(comissao == null){
            try {
                stmt.executeUpdate("ALTER TABLE VENDEDORES ADD VENDEDOR_COMISSAO DOUBLE PRECISION");
            } catch (SQLException ignored) {}
        }
        if(telefone == null){
            try {
                stmt.executeUpdate("ALTER TABLE VENDEDORES ADD VENDEDOR_TELEFONE VARCHAR(50)");
            } catch (SQLException ignored) {}
        }
    }

    private void CFOP_Extorno(){
        String sql = "SELECT * FROM CFOP_EXTORNO";

        ResultSet rs = null;

        Integer cfop_padrao = null;
        String cfop_saida = null;
        String cfop_entrada = null;

        try {
            rs = stmt.executeQuery(sql);
            while(rs.next()){
                cfop_padrao = rs.getInt("CFOP_PADRAO");
                cfop_saida = rs.getString("CFOP_SAIDA");
                cfop_entrada = rs.getString("CFOP_ENTRADA");
            }
        } catch (Exception ignored) {}

        if(rs == null){
            try {
                stmt.executeUpdate("CREATE TABLE CFOP_EXTORNO " +
                        "(CFOP_PADRAO INT, " +
                        "CFOP_SAIDA VARCHAR(100), " +
                        "CFOP_ENTRADA VARCHAR(100))");
                stmt.execute("INSERT INTO CFOP_EXTORNO(CFOP_PADRAO,CFOP_SAIDA,CFOP_ENTRADA) " +
                        "VALUES ('1','102','5102')");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if(cfop_padrao == null){
            try {
                stmt.executeUpdate("ALTER TABLE CFOP_EXTORNO ADD CFOP_PADRAO INT");
            } catch (SQLException ignored) {}
        }
        if(cfop_saida == null){
            try {
                stmt.executeUpdate("ALTER TABLE CFOP_EXTORNO ADD CFOP_SAIDA VARCHAR(100)");
            } catch (SQLException ignored) {}
        }
        if(cfop_entrada == null){
            try {
                stmt.executeUpdate("ALTER TABLE CFOP_EXTORNO ADD CFOP_ENTRADA VARCHAR(100)");
            } catch (SQLException ignored) {}
        }
    }

    private void Vendas_Cupom_Prod(){
        String sql = "SELECT * FROM VEND_CUP_PROD";

        ResultSet rs = null;

        Integer id = null;
        Integer id_venda = null;
        String cod_prod = null;
        String desc_prod = null;
        String un_prod = null;
        Double qnt_prod = null;
        Double valor_prod = null;
        Double subtot_prod = null;

        try {
            rs = stmt.executeQuery(sql);
            while(rs.next()){
                id = rs.getInt("VEND_CUP_PROD_ID");
                id_venda = rs.getInt("VEND_CUP_PROD_ID_VENDA");
                cod_prod = rs.getString("VEND_CUP_PROD_COD_PROD");
                desc_prod = rs.getString("VEND_CUP_PROD_DESC");
                un_prod = rs.getString("VEND_CUP_PROD_UN");
                qnt_prod = rs.getDouble("VEND_CUP_PROD_QNT");
                valor_prod = rs.getDouble("VEND_CUP_PROD_VAL");
                subtot_prod = rs.getDouble("VEND_CUP_PROD_SUBT");
            }
        } catch (Exception ignored) {}

        if(rs == null){
            try {
                stmt.executeUpdate("CREATE TABLE VEND_CUP_PROD" +
                        " (VEND_CUP_PROD_ID INT NOT NULL PRIMARY KEY," +
                        " VEND_CUP_PROD_DESC VARCHAR(500), " +
                        "VEND_CUP_PROD_UN VARCHAR(20), " +
                        "VEND_CUP_PROD_ID_VENDA INT, " +
                        "VEND_CUP_PROD_QNT DOUBLE PRECISION, " +
                        "VEND_CUP_PROD_SUBT DOUBLE PRECISION, " +
                        "VEND_CUP_PROD_VAL DOUBLE PRECISION, " +
                        "VEND_CUP_PROD_COD_PROD VARCHAR(100))");
                stmt.execute("CREATE GENERATOR GEN_VEND_CUP_PROD;");
                stmt.executeUpdate("CREATE TRIGGER VEND_CUP_PROD_BI0 FOR VEND_CUP_PROD ACTIVE " +
                        "BEFORE INSERT POSITION 0 AS " +
                        "BEGIN " +
                        "new.VEND_CUP_PROD_ID = gen_id(GEN_VEND_CUP_PROD, 1); " +
                        "END");
            } catch (SQLException ignored) {}
        }

        if(id == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_PROD ADD VEND_CUP_PROD_ID INT NOT NULL PRIMARY KEY");
            } catch (SQLException ignored) {}
        }
        if(id_venda == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_PROD ADD VEND_CUP_PROD_ID_VENDA INT");
            } catch (SQLException ignored) {}
        }
        if(cod_prod == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_PROD ADD VEND_CUP_PROD_COD_PROD VARCHAR(100)");
            } catch (SQLException ignored) {}
        }
        if(desc_prod == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_PROD ADD VEND_CUP_PROD_DESC VARCHAR(500)");
            } catch (SQLException ignored) {}
        }
        if(un_prod == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_PROD ADD VEND_CUP_PROD_UN VARCHAR(20)");
            } catch (SQLException ignored) {}
        }
        if(qnt_prod == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_PROD ADD VEND_CUP_PROD_QNT DOUBLE PRECISION");
            } catch (SQLException ignored) {}
        }
        if(valor_prod == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_PROD ADD VEND_CUP_PROD_VAL DOUBLE PRECISION");
            } catch (SQLException ignored) {}
        }
        if(subtot_prod == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_PROD ADD VEND_CUP_PROD_SUBT DOUBLE PRECISION");
            } catch (SQLException ignored) {}
        }
    }

    private void Vendas_Cupom_Inf(){
        String sql = "SELECT * FROM VEND_CUP_INF";

        ResultSet rs = null;

        Integer id = null;
        String cliente = null;
        String cliente_cpf = null;
        String forma_pagamento = null;
        String vendedor = null;
        String data = null;
        Double valor_total = null;

        try {
            rs = stmt.executeQuery(sql);
            while(rs.next()){
                id = rs.getInt("VEND_CUP_INF_ID");
                cliente = rs.getString("VEND_CUP_INF_CLI");
                cliente_cpf = rs.getString("VEND_CUP_INF_CLI_CPF");
                forma_pagamento = rs.getString("VEND_CUP_INF_FORM_PAY");
                vendedor = rs.getString("VEND_CUP_INF_VENDEDOR");
                data = rs.getString("VEND_CUP_INF_DATA_HORA");
                valor_total = rs.getDouble("VEND_CUP_INF_VAL_TOT");
            }
        } catch (Exception ignored) {}

        if(rs == null){
            try {
                stmt.executeUpdate("CREATE TABLE VEND_CUP_INF" +
                        " (VEND_CUP_INF_ID INT NOT NULL PRIMARY KEY, " +
                        "VEND_CUP_INF_DATA_HORA TIMESTAMP DEFAULT current_timestamp NOT NULL, " +
                        "VEND_CUP_INF_VAL_TOT DOUBLE PRECISION, " +
                        "VEND_CUP_INF_CLI VARCHAR(500), " +
                        "VEND_CUP_INF_VENDEDOR VARCHAR(200), " +
                        "VEND_CUP_INF_FORM_PAY VARCHAR(200), " +
                        "VEND_CUP_INF_CLI_CPF VARCHAR(50))");
                stmt.execute("CREATE GENERATOR GEN_VEND_CUP_INF;");
                stmt.executeUpdate("CREATE TRIGGER VEND_CUP_INF_BI0 FOR VEND_CUP_INF ACTIVE " +
                        "BEFORE INSERT POSITION 0 AS " +
                        "BEGIN " +
                        "new.VEND_CUP_INF_ID = gen_id(GEN_VEND_CUP_INF, 1); " +
                        "END");
            } catch (SQLException ignored) {}
        }

        if(id == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_INF ADD VEND_CUP_INF_ID INT NOT NULL PRIMARY KEY");
            } catch (SQLException ignored) {}
        }
        if(cliente == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_INF ADD VEND_CUP_INF_CLI VARCHAR(500)");
            } catch (SQLException ignored) {}
        }
        if(cliente_cpf == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_INF ADD VEND_CUP_INF_CLI_CPF VARCHAR(50)");
            } catch (SQLException ignored) {}
        }
        if(forma_pagamento == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_INF ADD VEND_CUP_INF_FORM_PAY VARCHAR(200)");
            } catch (SQLException ignored) {}
        }
        if(vendedor == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_INF ADD VEND_CUP_INF_VENDEDOR VARCHAR(200)");
            } catch (SQLException ignored) {}
        }
        if(data == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_INF ADD VEND_CUP_INF_DATA_HORA TIMESTAMP DEFAULT current_timestamp NOT NULL");
            } catch (SQLException ignored) {}
        }
        if(valor_total == null){
            try {
                stmt.executeUpdate("ALTER TABLE VEND_CUP_INF ADD VEND_CUP_INF_VAL_TOT DOUBLE PRECISION");
            } catch (SQLException ignored) {}
        }
    }
}
