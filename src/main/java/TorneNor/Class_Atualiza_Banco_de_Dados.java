/*
 * Checks a Firebird database table by table and brings it to the layout the rest of the program
 * reads, then reports completion in a dialog. The constructor opens the connections, and
 * AtualizaBD calls the private checks in a fixed order, each running on the shared Statement stmt.
 * A check selects every row of its table. If that query throws, the ResultSet stays null and the
 * check creates the table, often with a generator, an ID-filling trigger or a seed row. Each
 * column whose variable is still null then gets an ALTER TABLE ADD, with most errors caught and
 * dropped.
 */
package TorneNor;

import RenviTec.Class_Conexao_Banco_de_Dados;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;
import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.util.Date;

/*
 * Checks the database tables and creates missing tables, generators,
 * triggers and columns.
 */
public class Class_Atualiza_Banco_de_Dados{

    /**
     * Connection that stmt runs on. It stays null when the driver cannot be loaded or the
     * connection is refused; the constructor then shows the exception text in a dialog and carries
     * on.
     */
    private Connection conn = null;
    /**
     * Second connection, opened by the constructor in its own try with the same URL, user and
     * password values as conn, read from the same static fields.
     */
    private Connection conn1 = null;
    /**
     * The one Statement every table check uses. JDBC closes a Statement's open ResultSet when that
     * Statement runs again, so each check's result set is closed by the next check's query. The
     * checks therefore have to run one after another and never at the same time on this object.
     */
    private Statement stmt = null;
    /**
     * Statement created on conn1 by the second try block of the constructor; it stays null when
     * that connection fails.
     */
    private Statement stmt2 = null;

    /**
     * The connection settings are copied from static fields of Class_Conexao_Banco_de_Dados when
     * the object is built. A later change to those static fields does not reach an instance that
     * already exists, because Strings are copied by reference at construction and never change.
     */
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;

    String user = Class_Conexao_Banco_de_Dados.usuario;
    String user1 = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String password1 = Class_Conexao_Banco_de_Dados.senha;
    /**
     * Class name of the Firebird JDBC driver. Loading it by name in the constructor registers it
     * with DriverManager before getConnection is asked for a database URL.
     */
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    String driverName1 = "org.firebirdsql.jdbc.FBDriver";


    /**
     * Opens both connections in separate try blocks, so a failure in the first does not stop the
     * second. conn is opened from databaseURL1 with user and password, and conn1 from databaseURL
     * with user1 and password1; all of these hold the same static values. Each failure shows a
     * dialog with the exception text and leaves that Connection and its Statement null. Every
     * check below assumes stmt was set here.
     */
    public Class_Atualiza_Banco_de_Dados() {
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        // The second connection repeats the driver load. Loading an already loaded class is
        // harmless, and it keeps this block independent of the outcome of the first.
        try {
            Class.forName(driverName1);
            conn1 = DriverManager.getConnection(databaseURL, user1, password1);
            stmt2 = conn1.createStatement();
        }catch (ClassNotFoundException | SQLException e) {
            // Unlike the first block, this one also prints the stack trace to standard error
            // before showing the dialog.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Lets the upgrade run on its own. Building the object opens the connections, and AtualizaBD
     * then runs the checks and shows the closing dialog, so a display must be available for the
     * dialogs.
     */
    public static void main(String[] args) {
        Class_Atualiza_Banco_de_Dados  atualizador = new Class_Atualiza_Banco_de_Dados();
        atualizador.AtualizaBD();
    }

    /**
     * Makes sure NFCE_CSC exists and holds one row. The query decides between two outcomes only. A
     * failed query leaves rs null and the table is built with a seed row. A query that succeeds,
     * even on an empty table or one lacking a column, leaves the table as it is, since this check
     * has no column-by-column step.
     */
    private void NFCE_CSC(){
        String sql = "SELECT * FROM NFCE_CSC";

        ResultSet rs = null;

        String producao_token = null;
        String producao = null;
        String homologacao_token = null;
        String homologacao = null;

        try {
            // When the table does not exist, executeQuery throws before rs is assigned, which is
            // the signal the null test below relies on.
            rs = stmt.executeQuery(sql);
            // The loop keeps only the last row's values. A column that cannot be read makes
            // getString throw; the catch absorbs it and rs stays non-null, so the table is not
            // recreated.
            while(rs.next()){
                producao_token = rs.getString("NFCE_CSC_PRODUCAO_TOKEN");
                producao = rs.getString("NFCE_CSC_PRODUCAO");
                homologacao_token = rs.getString("NFCE_CSC_HOMOLOGACAO_TOKEN");
                homologacao = rs.getString("NFCE_CSC_HOMOLOGACAO");
            }
        } catch (SQLException ignored) {}

        // rs is null only when the query itself failed. A table that exists but is empty still
        // yields a non-null ResultSet, so it is not given a seed row here.
        if(rs == null){
            try {
                stmt.executeUpdate("CREATE TABLE NFCE_CSC " +
                        "(NFCE_CSC_PRODUCAO_TOKEN VARCHAR(20) NOT NULL, " +
                        "NFCE_CSC_PRODUCAO VARCHAR(50) NOT NULL, " +
                        "NFCE_CSC_HOMOLOGACAO_TOKEN VARCHAR(20) NOT NULL, " +
                        "NFCE_CSC_HOMOLOGACAO VARCHAR(50) NOT NULL) ");
                // Seeds one row of empty strings. It shares the try with CREATE TABLE, so it runs
                // only when the create succeeded. All four columns are NOT NULL, so the insert has
                // to give each of them a value, even if only an empty string.
                stmt.execute("insert into NFCE_CSC(NFCE_CSC_PRODUCAO_TOKEN,NFCE_CSC_PRODUCAO," +
                        "NFCE_CSC_HOMOLOGACAO_TOKEN,NFCE_CSC_HOMOLOGACAO) " +
                        "values('','','','')");
            } catch (SQLException ignored) {}
        }
    }

    /**
     * Builds CONFIGURA_SPED with eighteen NOT NULL columns and one seed row when the table cannot
     * be queried. Only SPED_COD_VER is read back, so the query succeeds as long as the table and
     * that column exist. There is no later step that adds columns, so a table that already exists
     * keeps whatever shape it has.
     */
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
            // Reading SPED_COD_VER with getString is enough to reach the table; a failure here is
            // swallowed and does not count as a missing table, because rs was already assigned.
            rs = stmt.executeQuery(sql);
            while(rs.next()){
                SPED_COD_VER = rs.getString("SPED_COD_VER");
            }
        } catch (SQLException ignored) {}

        // Create and seed happen only on this path, so a table that was created once is never
        // seeded a second time by this check.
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
                // The seed row has to cover all eighteen NOT NULL columns. The two INTEGER columns
                // SPED_COD_FIN and SPED_IND_ATIV receive the quoted string '1', which the database
                // converts to the number 1, and the other sixteen get empty strings. The value
                // list must stay in step with the column list: adding a column to the table means
                // adding both a name and a value here.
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

    /**
     * Creates CONSULTA_PRECO when the query on it fails. PRECO is NUMERIC(15,3), meaning up to
     * fifteen digits of which three follow the decimal point, and ATIVO defaults to 'S'. No seed
     * row and no column-by-column step follow, so a table that exists is left untouched whatever
     * columns it has.
     */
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
                // getDouble returns a primitive that is boxed into the Double, so a NULL price
                // reads as 0.0 and never as null.
                valor = rs.getDouble("PRECO");
                localizacao = rs.getString("LOCALIZACAO");
                aplicacao = rs.getString("APLICACAO");
                descricao = rs.getString("DESCRICAO");
                ativo = rs.getString("ATIVO");
            }
        } catch (SQLException ignored) {}

        // Every column is NOT NULL, and ATIVO is the only one with a default. An insert must
        // therefore supply CODIGO, PRECO, LOCALIZACAO, DESCRICAO and APLICACAO.
        if(rs == null){
            try {
                // The column order here differs from the read order above. Only the names matter
                // to the select, so either order works.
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

    /**
     * Ensures VENDEDORES exists with an auto-numbered VENDEDOR_ID and three data columns. The
     * select fills one variable per column. A column that cannot be read makes its get call throw,
     * so that variable and every one read after it stay null and receive an ALTER TABLE ADD below.
     * For example, without VENDEDOR_COMISSAO, id and nome are set, while comissao and telefone
     * stay null. The comissao column is then added, and the telefone ALTER fails on the existing
     * column and is ignored.
     */
    private void Vendedores(){
        String sql = "SELECT * FROM VENDEDORES";

        ResultSet rs = null;

        Integer id = null;
        String nome = null;
        String comissao = null;
        String telefone = null;

        try {
            // The same statement object runs the query. Running it again in the next check closes
            // this result set, so nothing here closes it explicitly.
            rs = stmt.executeQuery(sql);
            while(rs.next()){
                // getInt returns 0 for SQL NULL, and boxing turns that into a non-null Integer.
                // After one row is read, id is therefore set and the key column is not re-added.
                // It stays null only for an empty table or a read that threw before reaching it.
                id = rs.getInt("VENDEDOR_ID");
                nome = rs.getString("VENDEDOR_NOME");
                comissao = rs.getString("VENDEDOR_COMISSAO");
                telefone = rs.getString("VENDEDOR_TELEFONE");
            }
        } catch (SQLException ignored) {}

        if(rs == null){
            try {
                // The CREATE TABLE has its own try, so a failure here does not stop the generator
                // and trigger from being attempted in the next block.
                stmt.executeUpdate("CREATE TABLE VENDEDORES " +
                        "(VENDEDOR_ID INT NOT NULL PRIMARY KEY, " +
                        "VENDEDOR_NOME VARCHAR(250), " +
                        "VENDEDOR_COMISSAO DOUBLE PRECISION, " +
                        "VENDEDOR_TELEFONE VARCHAR(50)) ");
            } catch (SQLException ignored) {}
            // The generator and trigger share this try, in this order, because the trigger body
            // names the generator; the trigger is skipped if the generator cannot be created.
            try {
                // A generator is a database counter. The BEFORE INSERT trigger sets VENDEDOR_ID to
                // gen_id(GEN_VENDEDORES, 1), which adds one to the counter and returns the new
                // value. A fresh counter at zero hands out 1, 2, 3 and so on, and any id the
                // insert supplies is replaced.
                stmt.execute("CREATE GENERATOR GEN_VENDEDORES;");
                stmt.executeUpdate("CREATE TRIGGER VENDEDORES_BI0 FOR VENDEDORES ACTIVE " +
                        "BEFORE INSERT POSITION 0 AS " +
                        "BEGIN " +
                        "new.VENDEDOR_ID = gen_id(GEN_VENDEDORES, 1); " +
                        "END");
            } catch (SQLException ignored) {}
        }

        // On an empty table every variable is null, so all four ALTERs run. Each fails on a column
        // that already exists, and the error is dropped, so the table is unchanged.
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

    /**
     * Ensures CFOP_EXTORNO exists with one seed row and three columns. Unlike most checks, this
     * one catches any Exception from the read, not only SQLException. When creating or seeding
     * fails, it prints the stack trace instead of dropping the error.
     */
    private void CFOP_Extorno(){
        String sql = "SELECT * FROM CFOP_EXTORNO";

        ResultSet rs = null;

        Integer cfop_padrao = null;
        String cfop_saida = null;
        String cfop_entrada = null;

        try {
            rs = stmt.executeQuery(sql);
            while(rs.next()){
                // cfop_padrao is an Integer filled by getInt, so after one row is read it holds a
                // number (0 for NULL) and the CFOP_PADRAO ALTER is skipped. The two VARCHAR reads
                // stay null for a NULL value, and that leads to an ALTER which fails on the
                // existing column.
                cfop_padrao = rs.getInt("CFOP_PADRAO");
                cfop_saida = rs.getString("CFOP_SAIDA");
                cfop_entrada = rs.getString("CFOP_ENTRADA");
            }
        } catch (Exception ignored) {}

        // The table has no key, generator or NOT NULL column, so the only fixed content is the
        // seed row inserted next.
        if(rs == null){
            try {
                stmt.executeUpdate("CREATE TABLE CFOP_EXTORNO " +
                        "(CFOP_PADRAO INT, " +
                        "CFOP_SAIDA VARCHAR(100), " +
                        "CFOP_ENTRADA VARCHAR(100))");
                // Seeds one row in the same try as the create, so only a newly created table gets
                // it. The quoted '1' goes into the INT column CFOP_PADRAO and is converted by the
                // database; the other two values are stored as text.
                stmt.execute("INSERT INTO CFOP_EXTORNO(CFOP_PADRAO,CFOP_SAIDA,CFOP_ENTRADA) " +
                        "VALUES ('1','102','5102')");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // The three ALTERs each have their own try, so a column already present does not stop the
        // next one from being checked.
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

    /**
     * Ensures VEND_CUP_PROD exists with eight columns and an auto-numbered VEND_CUP_PROD_ID, and
     * no seed row. The read order decides which columns get an ALTER when one is absent. A get
     * call that throws ends the loop, so its variable and all later ones stay null, while earlier
     * ones keep the values from the first row.
     */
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
                // The two ids come from getInt and the three amounts from getDouble, so these five
                // are non-null once any row has been read.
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

        // Reached only when the select threw, which for this check is taken to mean that the table
        // does not exist yet.
        if(rs == null){
            try {
                // Table, generator and trigger share one try. If CREATE TABLE fails, the generator
                // and trigger are not attempted either, and the trigger also needs the generator
                // created just before it.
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

        // Adding a NOT NULL primary key succeeds only on a table without one; on a table that
        // already has the column or a key, the ALTER fails and is dropped.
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

    /**
     * Ensures VEND_CUP_INF exists with an auto-numbered id, a timestamp the database fills in, and
     * the sale header columns. The timestamp is read with getString, so only its presence matters:
     * a stored value makes data non-null and skips its ALTER.
     */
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
                // VEND_CUP_INF_DATA_HORA is NOT NULL, so after any row is read data is non-null.
                // The column is re-added only for an empty table or when a read before it threw.
                data = rs.getString("VEND_CUP_INF_DATA_HORA");
                valor_total = rs.getDouble("VEND_CUP_INF_VAL_TOT");
            }
        } catch (Exception ignored) {}

        if(rs == null){
            try {
                // VEND_CUP_INF_DATA_HORA defaults to current_timestamp and is NOT NULL, so an
                // insert that leaves it out gets the server time at the moment of insertion.
                stmt.executeUpdate("CREATE TABLE VEND_CUP_INF" +
                        " (VEND_CUP_INF_ID INT NOT NULL PRIMARY KEY, " +
                        "VEND_CUP_INF_DATA_HORA TIMESTAMP DEFAULT current_timestamp NOT NULL, " +
                        "VEND_CUP_INF_VAL_TOT DOUBLE PRECISION, " +
                        "VEND_CUP_INF_CLI VARCHAR(500), " +
                        "VEND_CUP_INF_VENDEDOR VARCHAR(200), " +
                        "VEND_CUP_INF_FORM_PAY VARCHAR(200), " +
                        "VEND_CUP_INF_CLI_CPF VARCHAR(50))");
                // GEN_VEND_CUP_INF is separate from GEN_VEND_CUP_PROD, so the header ids and item
                // ids of this pair of tables are counted independently.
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
        // The added column carries the same default and NOT NULL rule as in the CREATE TABLE
        // above. A table upgraded here then ends up with the same definition as one created fresh.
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

    /**
     * Checks several database tables and creates them when missing, or adds any
     * columns they lack.
     */



    private void Cheques() {
        // Ensures CHEQUES exists with nine columns and an auto-numbered CHEQ_ID. The two dates are
        // read with getDate into java.util.Date variables, which works because java.sql.Date
        // extends it. A NULL date reads as null, so a last row without a due date makes the
        // CHEQ_VENCIMENTO ALTER run and fail on the existing column, changing nothing.
        String sql = "SELECT * FROM CHEQUES";
        ResultSet rs = null;

        Integer id = null;
        Integer recebido = null;
        String cod_cliente = null;
        String responsavel = null;
        String banco = null;
        String numero_cheq = null;
        Date vencimento = null;
        Date recebimento = null;
        Double valor = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                id = rs.getInt("CHEQ_ID");
                // CHEQ_RECEBIDO is an INT column and recebido an Integer from getInt, so a NULL
                // stored there reads as 0 and does not lead to an ALTER.
                recebido = rs.getInt("CHEQ_RECEBIDO");
                cod_cliente = rs.getString("CHEQ_COD_CLIENTE");
                responsavel = rs.getString("CHEQ_RESPONSAVEL");
                banco = rs.getString("CHEQ_BANCO");
                numero_cheq = rs.getString("CHEQ_NUMERO");
                // getDate returns null for NULL, unlike getInt and getDouble, so the two date
                // checks are the ones that react to empty values in the last row.
                vencimento = rs.getDate("CHEQ_VENCIMENTO");
                recebimento = rs.getDate("CHEQ_RECEBIMENTO");
                valor = rs.getDouble("CHEQ_VALOR");
            }
        } catch (Exception e) {

        }

        // A failed select is the only way into this branch. A table that exists with rows never
        // reaches the CREATE, even if some of its columns are absent.
        if (rs == null) {
            try {
                // Table, generator and trigger are created in one try, so a failure at any step
                // skips the rest. The trigger, named CHEQUES_PROD_BI0, fills CHEQ_ID from
                // GEN_CHEQUES on each insert.
                stmt.executeUpdate("CREATE TABLE CHEQUES (CHEQ_ID INT NOT NULL PRIMARY KEY, "
                        + "CHEQ_RECEBIDO INT, "
                        + "CHEQ_COD_CLIENTE VARCHAR(100), "
                        + "CHEQ_RESPONSAVEL VARCHAR(500), "
                        + "CHEQ_BANCO VARCHAR(100), "
                        + "CHEQ_NUMERO VARCHAR(100), "
                        + "CHEQ_VENCIMENTO DATE, "
                        + "CHEQ_RECEBIMENTO DATE, "
                        + "CHEQ_VALOR DOUBLE PRECISION)");

                stmt.execute("CREATE GENERATOR GEN_CHEQUES;");

                stmt.executeUpdate("CREATE TRIGGER CHEQUES_PROD_BI0 FOR CHEQUES "
                        + "ACTIVE BEFORE INSERT POSITION 0 "
                        + "AS "
                        + "BEGIN "
                        + "new.CHEQ_ID = gen_id(GEN_CHEQUES, 1); "
                        + "END");
            } catch (SQLException e) {

            }
        }

        // Each column addition has its own try, so one failing ALTER, usually because the column
        // is already there, does not prevent the following ones.
        if (id == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CHEQUES ADD CHEQ_ID INT NOT NULL PRIMARY KEY");
            } catch (SQLException e) {
            }
        }

        if (recebido == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CHEQUES ADD CHEQ_RECEBIDO INT");
            } catch (SQLException e) {
            }
        }

        if (cod_cliente == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CHEQUES ADD CHEQ_COD_CLIENTE VARCHAR(100)");
            } catch (SQLException e) {
            }
        }

        if (responsavel == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CHEQUES ADD CHEQ_RESPONSAVEL VARCHAR(500)");
            } catch (SQLException e) {
            }
        }

        if (banco == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CHEQUES ADD CHEQ_BANCO VARCHAR(100)");
            } catch (SQLException e) {
            }
        }

        if (numero_cheq == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CHEQUES ADD CHEQ_NUMERO VARCHAR(100)");
            } catch (SQLException e) {
            }
        }

        if (vencimento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CHEQUES ADD CHEQ_VENCIMENTO DATE");
            } catch (SQLException e) {
            }
        }

        if (recebimento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CHEQUES ADD CHEQ_RECEBIMENTO DATE");
            } catch (SQLException e) {
            }
        }

        if (valor == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CHEQUES ADD CHEQ_VALOR DOUBLE PRECISION");
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Keeps MSGM_GID as a one-column flag table holding 'N' in APTA_REPOSICAO. The flag is set in
     * two places. It goes into the seed row when the table is created, and into every row when the
     * column has to be added to an older table.
     */
    private void Msgm_GID() {
        String sql = "SELECT * FROM MSGM_GID";
        ResultSet rs = null;

        String apta_reposicao = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                apta_reposicao = rs.getString("APTA_REPOSICAO");
            }
        } catch (Exception e) {

        }
        // Entered only when the select failed; an existing empty table does not pass this test and
        // stays without rows.
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE MSGM_GID (APTA_REPOSICAO CHAR(1))");
                // The insert depends on the create in the same try, so an existing table is never
                // given a second row here.
                stmt.executeUpdate("INSERT INTO MSGM_GID (APTA_REPOSICAO) VALUES('N')");
            } catch (SQLException e) {

            }
        }

        // apta_reposicao is also null when the last row stores NULL. The ALTER then fails on the
        // existing column, so the update in this block does not run.
        if (apta_reposicao == null) {
            try {
                stmt.executeUpdate("ALTER TABLE MSGM_GID ADD APTA_REPOSICAO CHAR(1)");
                // The update runs only when the ALTER succeeded, because both share the try. An
                // existing NULL in a table that already has the column is left alone.
                stmt.executeUpdate("UPDATE MSGM_GID SET APTA_REPOSICAO='N'");
            } catch (SQLException e) {
            }
        }

    }

    /**
     * Ensures CREDITO_PRODUTOS exists with seven columns, an auto-numbered CRED_PROD_ID and no
     * seed row. Integer and Double variables come from getInt and getDouble, so they stay null
     * only when no row was read or a read threw earlier. The String columns also stay null when
     * the last row holds NULL.
     */
    private void Credito_Produtos() {
        String sql = "SELECT * FROM CREDITO_PRODUTOS";

        ResultSet rs = null;

        Integer id = null;
        Integer id_credito = null;
        String cod_prod = null;
        String desc_prod = null;
        Double qnt_prod = null;
        Double valor_prod = null;
        Double subtot_prod = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // The read goes id, credit id, product code, description, quantity, value,
                // subtotal. A column that cannot be read stops the sequence there, and every later
                // column gets an ALTER attempt.
                id = rs.getInt("CRED_PROD_ID");
                id_credito = rs.getInt("CRED_PROD_ID_CRED");
                cod_prod = rs.getString("CRED_PROD_COD_PROD");
                desc_prod = rs.getString("CRED_PROD_DESC_PROD");
                qnt_prod = rs.getDouble("CRED_PROD_QNT_PROD");
                valor_prod = rs.getDouble("CRED_PROD_VAL_PROD");
                subtot_prod = rs.getDouble("CRED_PROD_SUBT_PROD");
            }
        } catch (Exception e) {

        }
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE CREDITO_PRODUTOS (CRED_PROD_ID INT NOT NULL PRIMARY KEY, "
                        + "CRED_PROD_DESC_PROD VARCHAR(500), "
                        + "CRED_PROD_ID_CRED INT, "
                        + "CRED_PROD_QNT_PROD DOUBLE PRECISION, "
                        + "CRED_PROD_VAL_PROD DOUBLE PRECISION, "
                        + "CRED_PROD_SUBT_PROD DOUBLE PRECISION, "
                        + "CRED_PROD_COD_PROD VARCHAR(50))");

                stmt.execute("CREATE GENERATOR GEN_CREDITO_PROD;");

                // The generator is GEN_CREDITO_PROD and the trigger CREDITO_PROD_BI0, both shorter
                // than the table name. The trigger body names the generator, so renaming one means
                // editing both statements.
                stmt.executeUpdate("CREATE TRIGGER CREDITO_PROD_BI0 FOR CREDITO_PRODUTOS "
                        + "ACTIVE BEFORE INSERT POSITION 0 "
                        + "AS "
                        + "BEGIN "
                        + "new.CRED_PROD_ID = gen_id(GEN_CREDITO_PROD, 1); "
                        + "END");
            } catch (SQLException e) {

            }
        }
        // Adding the NOT NULL primary key column fails when the table already has it. The error is
        // dropped and the other columns are still checked.
        if (id == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CREDITO_PRODUTOS ADD CRED_PROD_ID INT NOT NULL PRIMARY KEY");
            } catch (SQLException e) {
            }
        }
        if (id_credito == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CREDITO_PRODUTOS ADD CRED_PROD_ID_CRED INT");
            } catch (SQLException e) {
            }
        }
        if (cod_prod == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CREDITO_PRODUTOS ADD CRED_PROD_COD_PROD VARCHAR(50)");
            } catch (SQLException e) {
            }
        }
        if (desc_prod == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CREDITO_PRODUTOS ADD CRED_PROD_DESC_PROD VARCHAR(500)");
            } catch (SQLException e) {
            }
        }
        if (qnt_prod == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CREDITO_PRODUTOS ADD CRED_PROD_QNT_PROD DOUBLE PRECISION");
            } catch (SQLException e) {
            }
        }
        if (valor_prod == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CREDITO_PRODUTOS ADD CRED_PROD_VAL_PROD DOUBLE PRECISION");
            } catch (SQLException e) {
            }
        }
        if (subtot_prod == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CREDITO_PRODUTOS ADD CRED_PROD_SUBT_PROD DOUBLE PRECISION");
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Ensures CREDITO_INF exists with an auto-numbered id, two dates, a total and a client id. The
     * read order, id then client id, date, payment date and total, differs from the table's column
     * order. Only the read order matters when deciding which variables stay null after one column
     * fails.
     */
    private void Credito_Inf() {
        String sql = "SELECT * FROM CREDITO_INF";
        ResultSet rs = null;

        Integer id = null;
        Integer id_cliente = null;
        Date data = null;
        Date data_payment = null;
        Double valor_total = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // Both ids come from getInt, so they are non-null after one row; the two dates
                // from getDate may be null when the row holds NULL.
                id = rs.getInt("CRED_INF_ID");
                id_cliente = rs.getInt("CRED_INF_ID_CLI");
                data = rs.getDate("CRED_INF_DATA");
                data_payment = rs.getDate("CRED_INF_DATA_PAY");
                valor_total = rs.getDouble("CRED_INF_VAL_TOT");
            }
        } catch (Exception e) {

        }
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE CREDITO_INF (CRED_INF_ID INT NOT NULL PRIMARY KEY, "
                        + "CRED_INF_DATA DATE, "
                        + "CRED_INF_DATA_PAY DATE, "
                        + "CRED_INF_VAL_TOT DOUBLE PRECISION, "
                        + "CRED_INF_ID_CLI INT)");

                stmt.execute("CREATE GENERATOR GEN_CREDITO_INF;");

                // The trigger is CREDITO_INF_BI0 and counts with GEN_CREDITO_INF, separate from
                // the product table's generator, so the two tables number their rows
                // independently.
                stmt.executeUpdate("CREATE TRIGGER CREDITO_INF_BI0 FOR CREDITO_INF "
                        + "ACTIVE BEFORE INSERT POSITION 0 "
                        + "AS "
                        + "BEGIN "
                        + "new.CRED_INF_ID = gen_id(GEN_CREDITO_INF, 1); "
                        + "END");
            } catch (SQLException e) {

            }
        }
        // All five ALTERs follow the same pattern: each stands in its own try and does nothing
        // harmful when the column exists, because the database rejects the duplicate.
        if (id == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CREDITO_INF ADD CRED_INF_ID INT NOT NULL PRIMARY KEY");
            } catch (SQLException e) {
            }
        }
        if (id_cliente == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CREDITO_INF ADD CRED_INF_ID_CLI INT");
            } catch (SQLException e) {
            }
        }
        if (data == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CREDITO_INF ADD CRED_INF_DATA DATE");
            } catch (SQLException e) {
            }
        }
        if (data_payment == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CREDITO_INF ADD CRED_INF_DATA_PAY DATE");
            } catch (SQLException e) {
            }
        }
        if (valor_total == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CREDITO_INF ADD CRED_INF_VAL_TOT DOUBLE PRECISION");
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Keeps MAIL_ENVIO_NOTAS holding one destination address list in MAIL_DESTINO, up to 1000
     * characters, seeded with one empty row. When the column is added to an older table, a new
     * empty row is inserted instead of updating the rows already there.
     */
    private void Email_Envio_Notas() {
        String sql = "SELECT * FROM MAIL_ENVIO_NOTAS";
        ResultSet rs = null;

        String mails = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                mails = rs.getString("MAIL_DESTINO");
            }
        } catch (Exception e) {

        }
        // Only a failed select creates the table. A table that exists but is empty keeps no rows
        // here, because the block below only inserts when its ALTER succeeds.
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE MAIL_ENVIO_NOTAS (MAIL_DESTINO VARCHAR(1000))");
                // The insert gives no column list, so its single value maps to MAIL_DESTINO only
                // as long as that is the table's only column.
                stmt.execute("INSERT INTO MAIL_ENVIO_NOTAS VALUES('')");
            } catch (SQLException e) {

            }
        }
        // mails is also null when the last row holds NULL. The ALTER then fails on the existing
        // column, and the insert after it is skipped.
        if (mails == null) {
            try {
                stmt.executeUpdate("ALTER TABLE MAIL_ENVIO_NOTAS ADD MAIL_DESTINO VARCHAR(1000)");
                // Runs only when the ALTER succeeded, adding one empty row next to whatever rows
                // the older table already held.
                stmt.execute("INSERT INTO MAIL_ENVIO_NOTAS VALUES('')");
            } catch (SQLException e) {

            }
        }
    }

    /**
     * Ensures PRE_VENDA_DADOS exists with an auto-numbered PRE_ID_DADOS and six data columns.
     * PRE_VENDA_PRODUTOS declares a foreign key to PRE_ID_DADOS, so this check has to run before
     * Pre_Venda_Produtos, as AtualizaBD does.
     */
    private void Pre_Venda_Dados() {
        String sql = "SELECT * FROM PRE_VENDA_DADOS";
        ResultSet rs = null;

        Integer id = null;
        Integer id_cliente = null;
        Date data = null;
        String nome_cliente = null;
        Double valor = null;
        String nome_responsavel = null;
        String venda_confirmada = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                id = rs.getInt("PRE_ID_DADOS");
                id_cliente = rs.getInt("PRE_ID_CLIENTE");
                nome_cliente = rs.getString("PRE_NOME_CLIENTE");
                valor = rs.getDouble("PRE_VALOR_TOTAL");
                data = rs.getDate("PRE_DATA_VENDA");
                nome_responsavel = rs.getString("PRE_NOME_RESPONSAVEL");
                // PRE_VENDA_CONFIRMA is read last, so any column that fails earlier in the loop
                // also leaves venda_confirmada null. Its ALTER is tried first below and fails if
                // the column exists.
                venda_confirmada = rs.getString("PRE_VENDA_CONFIRMA");
            }
        } catch (Exception e) {

        }
        // The primary key on PRE_ID_DADOS is what the other table's foreign key points at. If this
        // create fails, the products table cannot add that key later.
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE PRE_VENDA_DADOS (PRE_ID_DADOS INT NOT NULL PRIMARY KEY, "
                        + "PRE_DATA_VENDA DATE,"
                        + " PRE_NOME_CLIENTE VARCHAR(500),"
                        + " PRE_ID_CLIENTE INT,"
                        + " PRE_VALOR_TOTAL DOUBLE PRECISION,"
                        + " PRE_NOME_RESPONSAVEL VARCHAR(500),"
                        + " PRE_VENDA_CONFIRMA CHAR(1))");

                stmt.execute("CREATE GENERATOR GEN_PRE_VENDA_D;");

                stmt.executeUpdate("CREATE TRIGGER PRE_VENDA_D_BI0 FOR PRE_VENDA_DADOS "
                        + "ACTIVE BEFORE INSERT POSITION 0 "
                        + "AS "
                        + "BEGIN "
                        + "new.PRE_ID_DADOS = gen_id(GEN_PRE_VENDA_D, 1); "
                        + "END");
            } catch (SQLException e) {

            }
        }
        // The ALTERs here run in a different order from the reads. Since each is independent and
        // fails harmlessly on an existing column, the order has no effect on the result.
        if (venda_confirmada == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_DADOS ADD PRE_VENDA_CONFIRMA CHAR(1)");
            } catch (SQLException e) {

            }
        }
        if (id == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_DADOS ADD PRE_ID_DADOS INT NOT NULL PRIMARY KEY");
            } catch (SQLException e) {
            }
        }
        if (id_cliente == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_DADOS ADD PRE_ID_CLIENTE INT");
            } catch (SQLException e) {
            }
        }
        if (data == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_DADOS ADD PRE_DATA_VENDA DATE");
            } catch (SQLException e) {
            }
        }
        if (nome_cliente == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_DADOS ADD PRE_NOME_CLIENTE VARCHAR(500)");
            } catch (SQLException e) {
            }
        }
        if (valor == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_DADOS ADD PRE_VALOR_TOTAL DOUBLE PRECISION");
            } catch (SQLException e) {
            }
        }
        if (nome_responsavel == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_DADOS ADD PRE_NOME_RESPONSAVEL VARCHAR(500)");
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Ensures PRE_VENDA_PRODUTOS exists with ten columns, an auto-numbered PRE_ID_PRODUTOS and a
     * foreign key from PRE_ID_VENDA to PRE_VENDA_DADOS(PRE_ID_DADOS). With the key in place, the
     * database refuses a row whose PRE_ID_VENDA matches no header id. It also refuses to delete a
     * header that still has rows here.
     */
    private void Pre_Venda_Produtos() {
        String sql = "SELECT * FROM PRE_VENDA_PRODUTOS";
        ResultSet rs = null;

        Integer id = null;
        Integer id_venda = null;
        Integer id_produto = null;
        String nome_produto = null;
        Double valor = null;
        Double subTot = null;
        Double qnt = null;
        String ncm = null;

        String gid = null;
        String situacao = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                id = rs.getInt("PRE_ID_PRODUTOS");
                id_venda = rs.getInt("PRE_ID_VENDA");
                id_produto = rs.getInt("PRE_ID_PRODUTO");
                nome_produto = rs.getString("PRE_NOME_PRODUTO");
                valor = rs.getDouble("PRE_VALOR_UNITARIO");
                qnt = rs.getDouble("PRE_QUANTIDADE");
                subTot = rs.getDouble("PRE_SUB_TOTAL");
                ncm = rs.getString("PRE_NCM");
                gid = rs.getString("PRE_PROD_GID");
                situacao = rs.getString("PRE_SITUACAO");
            }
        } catch (Exception e) {

        }
        // PRE_ID_VENDA is NOT NULL in the created table, so every product row must name a header.
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE PRE_VENDA_PRODUTOS (PRE_ID_PRODUTOS INT NOT NULL PRIMARY KEY, "
                        + "PRE_ID_VENDA INT NOT NULL,"
                        + " PRE_ID_PRODUTO INT,"
                        + " PRE_NOME_PRODUTO VARCHAR(500),"
                        + " PRE_QUANTIDADE DOUBLE PRECISION,"
                        + " PRE_VALOR_UNITARIO DOUBLE PRECISION,"
                        + " PRE_SUB_TOTAL DOUBLE PRECISION,"
                        + " PRE_NCM VARCHAR(50),"
                        + " PRE_PROD_GID CHAR(1),"
                        + " PRE_SITUACAO VARCHAR(20))");

                // The foreign key is added after the table, in the same try. It fails if
                // PRE_VENDA_DADOS or its key does not exist, and then the generator and trigger
                // below are skipped as well.
                stmt.executeUpdate("alter table PRE_VENDA_PRODUTOS add constraint FK_PRE_VENDA "
                        + "foreign key (PRE_ID_VENDA) references PRE_VENDA_DADOS(PRE_ID_DADOS)");

                // Named GEN_PRE_VENDA_P, distinct from GEN_PRE_VENDA_D used by the header table.
                stmt.execute("CREATE GENERATOR GEN_PRE_VENDA_P;");

                stmt.executeUpdate("CREATE TRIGGER PRE_VENDA_P_BI0 FOR PRE_VENDA_PRODUTOS "
                        + "ACTIVE BEFORE INSERT POSITION 0 "
                        + "AS "
                        + "BEGIN "
                        + "new.PRE_ID_PRODUTOS = gen_id(GEN_PRE_VENDA_P, 1); "
                        + "END");
            } catch (SQLException e) {

            }
        }

        // PRE_SITUACAO and PRE_PROD_GID are checked before the older-looking columns. The order
        // has no effect, since each ALTER stands alone.
        if (situacao == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_PRODUTOS ADD PRE_SITUACAO VARCHAR(20)");
            } catch (SQLException e) {
            }
        }
        if (gid == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_PRODUTOS ADD PRE_PROD_GID CHAR(1)");
            } catch (SQLException e) {
            }
        }
        if (id == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_PRODUTOS ADD PRE_ID_PRODUTOS INT NOT NULL PRIMARY KEY");
            } catch (SQLException e) {
            }
        }
        if (id_produto == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_PRODUTOS ADD PRE_ID_PRODUTO INT");
            } catch (SQLException e) {
            }
        }
        // Unlike the version made by CREATE TABLE, the column added here is a plain INT with
        // neither NOT NULL nor the foreign key.
        if (id_venda == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_PRODUTOS ADD PRE_ID_VENDA INT");
            } catch (SQLException e) {
            }
        }
        if (nome_produto == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_PRODUTOS ADD PRE_NOME_PRODUTO VARCHAR(500)");
            } catch (SQLException e) {
            }
        }
        if (qnt == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_PRODUTOS ADD PRE_QUANTIDADE DOUBLE PRECISION");
            } catch (SQLException e) {
            }
        }
        if (valor == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_PRODUTOS ADD PRE_VALOR_UNITARIO DOUBLE PRECISION");
            } catch (SQLException e) {
            }
        }
        if (subTot == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_PRODUTOS ADD PRE_SUB_TOTAL DOUBLE PRECISION");
            } catch (SQLException e) {
            }
        }
        if (ncm == null) {
            try {
                stmt.executeUpdate("ALTER TABLE PRE_VENDA_PRODUTOS ADD PRE_NCM VARCHAR(50)");
            } catch (SQLException e) {
            }
        }
    }

    /*
     * Private routines that check database tables used by the program, read their rows,
     * and add any missing column, table, generator, trigger or default row.
     */


    private void Depositos_Caixa(){
        // Ensures CAIXA_DEPOSITOS exists with an auto-numbered id, a DATE, a time kept as CHAR(8)
        // text, an amount and a reason. CHAR(8) holds exactly eight characters, enough for a text
        // such as 14:05:30. Shorter values are padded with spaces by the database.
        String sql = "SELECT * FROM CAIXA_DEPOSITOS";
        ResultSet rs = null;
        Integer id = null;
        Date data = null;
        String hora = null;
        Double valor = null;
        String motivo = null;
        // Catches any Exception, not only SQLException, so even an unexpected runtime error from
        // the driver leaves the method to continue with the null checks.
        try { rs = stmt.executeQuery(sql);
            while (rs.next()) {
                id = rs.getInt("CAIXA_DEPOSITOS_ID");
                data = rs.getDate("CAIXA_DEPOSITOS_DATA");
                hora = rs.getString("CAIXA_DEPOSITOS_HORA");
                valor = rs.getDouble("CAIXA_DEPOSITOS_VALOR");
                motivo = rs.getString("CAIXA_DEPOSITOS_MOTIVO");
            } }catch(Exception e){}
        // Table, generator and trigger share one try, so the generator and trigger appear only
        // alongside a successfully created table.
        if(rs == null){ try {stmt.executeUpdate("CREATE TABLE CAIXA_DEPOSITOS (CAIXA_DEPOSITOS_ID INT NOT NULL PRIMARY KEY, " +
                 "CAIXA_DEPOSITOS_DATA DATE, " +
                 "CAIXA_DEPOSITOS_HORA CHAR(8), " +
                 "CAIXA_DEPOSITOS_VALOR DOUBLE PRECISION, " +
                 "CAIXA_DEPOSITOS_MOTIVO VARCHAR(500))");
             stmt.execute("CREATE GENERATOR GEN_CAIXA_DEPOSITOS;");
             // On each insert, the trigger replaces CAIXA_DEPOSITOS_ID with the next value of
             // GEN_CAIXA_DEPOSITOS.
             stmt.executeUpdate("CREATE TRIGGER CAIXA_DEPOSITOS_BI0 FOR CAIXA_DEPOSITOS ACTIVE "+
             "BEFORE INSERT POSITION 0 AS BEGIN new.CAIXA_DEPOSITOS_ID = gen_id(GEN_CAIXA_DEPOSITOS, 1); END");
        }catch(SQLException e){}
        }
        // The one-line ALTER blocks below follow the usual pattern. Each runs alone, and a
        // rejection because the column exists is dropped.
        if(id == null){try {stmt.executeUpdate("ALTER TABLE CAIXA_DEPOSITOS ADD CAIXA_DEPOSITOS_ID INT NOT NULL PRIMARY KEY");
        }catch(SQLException e){}
        }
        if(data == null){try {stmt.executeUpdate("ALTER TABLE CAIXA_DEPOSITOS ADD CAIXA_DEPOSITOS_DATA DATE");
        }catch(SQLException e){}
        }
        if(hora == null){try {stmt.executeUpdate("ALTER TABLE CAIXA_DEPOSITOS ADD CAIXA_DEPOSITOS_HORA CHAR(8)");
        }catch(SQLException e){}
        }
        if(valor == null){try {stmt.executeUpdate("ALTER TABLE CAIXA_DEPOSITOS ADD CAIXA_DEPOSITOS_VALOR DOUBLE PRECISION");
        }catch(SQLException e){}
        }
        if(motivo == null){try {stmt.executeUpdate("ALTER TABLE CAIXA_DEPOSITOS ADD CAIXA_DEPOSITOS_MOTIVO VARCHAR(500)");
        }catch(SQLException e){}
        }
    }
    
    /**
     * Same layout as CAIXA_DEPOSITOS under the CAIXA_SAQUES prefix, with its own generator
     * GEN_CAIXA_SAQUES. The two tables share no counter, so ids in each start at 1 independently.
     */
    private void Saques_Caixa(){
        String sql = "SELECT * FROM CAIXA_SAQUES";
        ResultSet rs = null;
        Integer id = null;
        Date data = null;
        String hora = null;
        Double valor = null;
        String motivo = null;
        try { rs = stmt.executeQuery(sql);
            while (rs.next()) {
                id = rs.getInt("CAIXA_SAQUES_ID");
                data = rs.getDate("CAIXA_SAQUES_DATA");
                hora = rs.getString("CAIXA_SAQUES_HORA");
                valor = rs.getDouble("CAIXA_SAQUES_VALOR");
                motivo = rs.getString("CAIXA_SAQUES_MOTIVO");
            } }catch(Exception e){}
        // The HORA column is CHAR(8) here too, so values longer than eight characters are rejected
        // on insert.
        if(rs == null){ try {stmt.executeUpdate("CREATE TABLE CAIXA_SAQUES (CAIXA_SAQUES_ID INT NOT NULL PRIMARY KEY, " +
                 "CAIXA_SAQUES_DATA DATE, " +
                 "CAIXA_SAQUES_HORA CHAR(8), " +
                 "CAIXA_SAQUES_VALOR DOUBLE PRECISION, " +
                 "CAIXA_SAQUES_MOTIVO VARCHAR(500))");
             // Kept in the same try as the create, so an existing table with a failed select gets
             // no second generator attempt beyond this one.
             stmt.execute("CREATE GENERATOR GEN_CAIXA_SAQUES;");
             stmt.executeUpdate("CREATE TRIGGER CAIXA_SAQUES_BI0 FOR CAIXA_SAQUES ACTIVE "+
             "BEFORE INSERT POSITION 0 AS BEGIN new.CAIXA_SAQUES_ID = gen_id(GEN_CAIXA_SAQUES, 1); END");
        }catch(SQLException e){}
        }
        if(id == null){try {stmt.executeUpdate("ALTER TABLE CAIXA_SAQUES ADD CAIXA_SAQUES_ID INT NOT NULL PRIMARY KEY");
        }catch(SQLException e){}
        }
        if(data == null){try {stmt.executeUpdate("ALTER TABLE CAIXA_SAQUES ADD CAIXA_SAQUES_DATA DATE");
        }catch(SQLException e){}
        }
        if(hora == null){try {stmt.executeUpdate("ALTER TABLE CAIXA_SAQUES ADD CAIXA_SAQUES_HORA CHAR(8)");
        }catch(SQLException e){}
        }
        if(valor == null){try {stmt.executeUpdate("ALTER TABLE CAIXA_SAQUES ADD CAIXA_SAQUES_VALOR DOUBLE PRECISION");
        }catch(SQLException e){}
        }
        if(motivo == null){try {stmt.executeUpdate("ALTER TABLE CAIXA_SAQUES ADD CAIXA_SAQUES_MOTIVO VARCHAR(500)");
        }catch(SQLException e){}
        }
    }
    
    /**
     * Ensures FLUXO_CAIXA exists with twelve columns: opening and closing date and time, a status
     * text, and six DOUBLE PRECISION totals. CAIXA_ID is numbered by generator GEN_CAIXA through
     * trigger CAIXA_BI0.
     */
    private void Fluxo_Caixa(){
        String sql = "SELECT * FROM FLUXO_CAIXA";
        ResultSet rs = null;
        Integer id = null;
        Date data_abertura = null;
        String hora_abertura = null;
        Date data_fechamento = null;
        String hora_fechamento = null;
        String situacao = null;
        Double compras = null;
        Double vendas = null;
        Double contas_recebidas = null;
        Double contas_pagas = null;
        Double saques = null;
        Double depositos = null;
        try { rs = stmt.executeQuery(sql);
            while (rs.next()) {
                id = rs.getInt("CAIXA_ID");
                data_abertura = rs.getDate("CAIXA_DATA_ABERTURA");
                hora_abertura = rs.getString("CAIXA_HORA_ABERTURA");
                data_fechamento = rs.getDate("CAIXA_DATA_FECHAMENTO");
                hora_fechamento = rs.getString("CAIXA_HORA_FECHAMENTO");
                situacao = rs.getString("CAIXA_SITUACAO");
                // The six totals come from getDouble, which gives 0.0 for NULL. They stay null
                // only when no row was read or the loop stopped before them.
                compras = rs.getDouble("CAIXA_COMPRAS");
                vendas = rs.getDouble("CAIXA_VENDAS");
                contas_recebidas = rs.getDouble("CAIXA_CONTAS_RECEBIDAS");
                contas_pagas = rs.getDouble("CAIXA_CONTAS_PAGAS");
                saques = rs.getDouble("CAIXA_SAQUES");
                depositos = rs.getDouble("CAIXA_DEPOSITOS");
            } }catch(Exception e){}
        // The status column is VARCHAR(255), and the hours are CHAR(8) text like in the deposit
        // and withdrawal tables.
        if(rs == null){ try {stmt.executeUpdate("CREATE TABLE FLUXO_CAIXA (CAIXA_ID INT NOT NULL PRIMARY KEY, " +
                 "CAIXA_DATA_ABERTURA DATE, " +
                 "CAIXA_HORA_ABERTURA CHAR(8), " +
                 "CAIXA_DATA_FECHAMENTO DATE, " +
                 "CAIXA_HORA_FECHAMENTO CHAR(8), " +
                 "CAIXA_SITUACAO VARCHAR(255), " +
                 "CAIXA_COMPRAS DOUBLE PRECISION, " +
                 "CAIXA_VENDAS DOUBLE PRECISION, " +
                 "CAIXA_CONTAS_RECEBIDAS DOUBLE PRECISION, " +
                 "CAIXA_CONTAS_PAGAS DOUBLE PRECISION, " +
                 "CAIXA_SAQUES DOUBLE PRECISION, " +
                 "CAIXA_DEPOSITOS DOUBLE PRECISION)");
             stmt.execute("CREATE GENERATOR GEN_CAIXA;");
             stmt.executeUpdate("CREATE TRIGGER CAIXA_BI0 FOR FLUXO_CAIXA ACTIVE "+
             "BEFORE INSERT POSITION 0 AS BEGIN new.CAIXA_ID = gen_id(GEN_CAIXA, 1); END");
        }catch(SQLException e){}
        }
        // Every column has its own one-line ALTER block, so a column dropped from an older table
        // is restored without touching the others.
        if(id == null){try {stmt.executeUpdate("ALTER TABLE FLUXO_CAIXA ADD CAIXA_ID INT NOT NULL PRIMARY KEY");
        }catch(SQLException e){}
        }
        if(data_abertura == null){try {stmt.executeUpdate("ALTER TABLE FLUXO_CAIXA ADD CAIXA_DATA_ABERTURA DATE");
        }catch(SQLException e){}
        }
        if(hora_abertura == null){try {stmt.executeUpdate("ALTER TABLE FLUXO_CAIXA ADD CAIXA_HORA_ABERTURA CHAR(8)");
        }catch(SQLException e){}
        }
        if(data_fechamento == null){try {stmt.executeUpdate("ALTER TABLE FLUXO_CAIXA ADD CAIXA_DATA_FECHAMENTO DATE");
        }catch(SQLException e){}
        }
        if(hora_fechamento == null){try {stmt.executeUpdate("ALTER TABLE FLUXO_CAIXA ADD CAIXA_HORA_FECHAMENTO CHAR(8)");
        }catch(SQLException e){}
        }
        if(situacao == null){try {stmt.executeUpdate("ALTER TABLE FLUXO_CAIXA ADD CAIXA_SITUACAO VARCHAR(255)");
        }catch(SQLException e){}
        }
        if(compras== null){try {stmt.executeUpdate("ALTER TABLE FLUXO_CAIXA ADD CAIXA_COMPRAS DOUBLE PRECISION");
        }catch(SQLException e){}
        }
        if(vendas == null){try {stmt.executeUpdate("ALTER TABLE FLUXO_CAIXA ADD CAIXA_VENDAS DOUBLE PRECISION");
        }catch(SQLException e){}
        }
        if(contas_recebidas == null){try {stmt.executeUpdate("ALTER TABLE FLUXO_CAIXA ADD CAIXA_CONTAS_RECEBIDAS DOUBLE PRECISION");
        }catch(SQLException e){}
        }
        if(contas_pagas == null){try {stmt.executeUpdate("ALTER TABLE FLUXO_CAIXA ADD CAIXA_CONTAS_PAGAS DOUBLE PRECISION");
        }catch(SQLException e){}
        }
        if(saques == null){try {stmt.executeUpdate("ALTER TABLE FLUXO_CAIXA ADD CAIXA_SAQUES DOUBLE PRECISION");
        }catch(SQLException e){}
        }
        if(depositos == null){try {stmt.executeUpdate("ALTER TABLE FLUXO_CAIXA ADD CAIXA_DEPOSITOS DOUBLE PRECISION");
        }catch(SQLException e){}
        }
    }
    
    /**
     * Keeps OPCOES_IMPRESSAO as a one-row settings table. IMPRESSAO_TIPO holds three characters
     * and is seeded with 'PRE'; IMPRESSAO_PDF holds one character and defaults to 'N'.
     */
    private void Opcoes_Impressao(){
        String sql = "SELECT * FROM OPCOES_IMPRESSAO";
        ResultSet rs = null;
        String tipo = null;
        String pdf = null;
        try { rs = stmt.executeQuery(sql);
            while (rs.next()) {
                tipo = rs.getString("IMPRESSAO_TIPO");
                pdf = rs.getString("IMPRESSAO_PDF");
            } }catch(Exception e){}
        // The default on IMPRESSAO_PDF applies only to tables created here. A column added by the
        // ALTER below has no default, which is why that path updates the rows itself.
        if(rs == null){ try {stmt.executeUpdate("CREATE TABLE OPCOES_IMPRESSAO (IMPRESSAO_TIPO CHAR(3),IMPRESSAO_PDF CHAR(1) default 'N')");
             // The seed lists only IMPRESSAO_TIPO, so IMPRESSAO_PDF takes its 'N' from the column
             // default.
             stmt.execute("INSERT INTO OPCOES_IMPRESSAO (IMPRESSAO_TIPO) VALUES('PRE')");
        }catch(Exception e){}
        }
        // On a successful add, every existing row gets 'PRE', matching the seed a new table
        // receives.
        if(tipo == null){try {stmt.executeUpdate("ALTER TABLE OPCOES_IMPRESSAO ADD IMPRESSAO_TIPO CHAR(3)");
        stmt.execute("UPDATE OPCOES_IMPRESSAO SET IMPRESSAO_TIPO = 'PRE'");
        }catch(SQLException e){}
        }
        // Because the added column has no default, the UPDATE writes 'N' into every existing row,
        // giving an older table the same value a fresh one gets.
        if(pdf == null){try {stmt.executeUpdate("ALTER TABLE OPCOES_IMPRESSAO ADD IMPRESSAO_PDF CHAR(1)");
        stmt.execute("UPDATE OPCOES_IMPRESSAO SET IMPRESSAO_PDF = 'N'");
        }catch(SQLException e){}
        }
    }
    
    /**
     * Keeps PADRAO_INF_ADD with two 255-character text settings, seeded as empty strings. Each
     * column added to an older table is filled with an empty string in every row, so readers find
     * '' instead of NULL.
     */
    private void Padrao_Inf_Add(){
        String sql = "SELECT * FROM PADRAO_INF_ADD";
        ResultSet rs = null;
        String inf_add = null;
        String inf_add_produto = null;
        try { rs = stmt.executeQuery(sql);
            while (rs.next()) {
                inf_add = rs.getString("INF_ADD");
                inf_add_produto = rs.getString("INF_ADD_PRODUTO");
            } }catch(Exception e){}
        // Any Exception from the create or seed is dropped, not only SQLException.
        if(rs == null){ try {stmt.executeUpdate("CREATE TABLE PADRAO_INF_ADD (INF_ADD VARCHAR(255), INF_ADD_PRODUTO VARCHAR(255))");
             // The insert has no column list, so its two values go to INF_ADD and INF_ADD_PRODUTO
             // in table order.
             stmt.execute("INSERT INTO PADRAO_INF_ADD VALUES('','')");
        }catch(Exception e){}
        }
        // The update shares the try with the ALTER, so it clears the column only when it was just
        // added.
        if(inf_add == null){try {stmt.executeUpdate("ALTER TABLE PADRAO_INF_ADD ADD INF_ADD VARCHAR(255)");
        stmt.execute("UPDATE PADRAO_INF_ADD SET INF_ADD = ''");
        }catch(SQLException e){}
        }
        if(inf_add_produto == null){try {stmt.executeUpdate("ALTER TABLE PADRAO_INF_ADD ADD INF_ADD_PRODUTO VARCHAR(255)");
        stmt.execute("UPDATE PADRAO_INF_ADD SET INF_ADD_PRODUTO = ''");
        }catch(SQLException e){}
        }
    }
    
    /**
     * Overwrites WEB_SERVICE in every row of WEB_SERVICE_GID with a fixed address on each run. It
     * needs the table that Web_Service_Gid creates, which AtualizaBD runs earlier. On an empty
     * table the update changes nothing, and any failure is shown to the user in a dialog rather
     * than dropped.
     */
    private void Update_Web_Service(){
    try {
        String web_service = "https://secweb.zendetro.com.br/cdv/IntegracaoGidSoap?wsdl";
        // The address is spliced into the SQL text between single quotes. It contains no quote of
        // its own, so the statement stays well formed.
        stmt.executeUpdate("UPDATE WEB_SERVICE_GID SET WEB_SERVICE='"+web_service+"'");
        }catch(Exception e){
            JOptionPane.showMessageDialog(null,e.toString());
    }
    }
    
    /**
     * Keeps BUSCAR_NCM as a one-character flag table seeded with 'N'. When the column has to be
     * added, another 'N' row is inserted rather than updating rows already there.
     */
    private void Buscar_NCM(){
        String sql = "SELECT * FROM BUSCAR_NCM";
        ResultSet rs = null;
        String busca = null;
        try { rs = stmt.executeQuery(sql);
            while (rs.next()) {
                busca = rs.getString("BUSCA");
            }
        }catch(Exception e){}
        // The insert has no column list, so it fits only while BUSCA is the table's only column.
        if(rs == null){ try {stmt.executeUpdate("CREATE TABLE BUSCAR_NCM (BUSCA CHAR(1))");
         stmt.execute("INSERT INTO BUSCAR_NCM VALUES('N')");
        }catch(Exception e){}
        }
        // Runs only when the select read no value for BUSCA. The insert is skipped if the ALTER
        // fails on an existing column.
        if(busca == null){try {stmt.executeUpdate("ALTER TABLE BUSCAR_NCM ADD BUSCA CHAR(1)");
        stmt.execute("INSERT INTO BUSCAR_NCM VALUES('N')");
        }catch(SQLException e){}
        }
    }
    
    /**
     * Ensures TABELA_NCM exists with a code of up to 20 characters and a 255-character
     * description, without filling it. Update_Tabela_NCM, called right after this by AtualizaBD,
     * loads the content from a CSV file.
     */
    private void Tabela_NCM(){
        String sql = "SELECT * FROM TABELA_NCM";
        ResultSet rs = null;
        String ncm = null;
        String descricao = null;
        try { rs = stmt.executeQuery(sql);
            while (rs.next()) {
                ncm = rs.getString("GET_NCM");
                descricao = rs.getString("GET_DESCRICAO");
            }
        }catch(Exception e){}
        // No key and no seed row. The table's rows come entirely from the file load that follows.
        if(rs == null){ try {stmt.executeUpdate("CREATE TABLE TABELA_NCM (GET_NCM VARCHAR(20), GET_DESCRICAO VARCHAR(255))");
        }catch(Exception e){}
        }
        if(ncm == null){try {stmt.executeUpdate("ALTER TABLE TABELA_NCM ADD GET_NCM VARCHAR(20)");
        }catch(SQLException e){}
        }
        if(descricao == null){try {stmt.executeUpdate("ALTER TABLE TABELA_NCM ADD GET_DESCRICAO VARCHAR(255)");
        }catch(SQLException e){}
        }
    }
    
    /**
     * Ensures ETIQUETAS exists with seven text columns and no key, generator or seed row. The
     * local variable observações uses a non-ASCII identifier. Java accepts it, but the source must
     * be compiled with the encoding it was saved in.
     */
    private void Etiquetas(){
        String sql = "SELECT * FROM ETIQUETAS";
        ResultSet rs = null;
        String codigo = null;
        String descricao = null;
        String veiculo = null;
        String placa = null;
        String nfe = null;
        String chassi = null;
        String observações = null;
        try { rs = stmt.executeQuery(sql);
            while (rs.next()) {
                codigo = rs.getString("ETIQUETA_COD_PROD");
                descricao = rs.getString("ETIQUETA_DESCR_PROD");
                veiculo = rs.getString("ETIQUETA_VEICULO");
                placa = rs.getString("ETIQUETA_PLACA");
                nfe = rs.getString("ETIQUETA_COD_NFE");
                chassi = rs.getString("ETIQUETA_CHASSI");
                // ETIQUETA_OBS is read last, so a failure on any earlier column also leaves
                // observações null and triggers its ALTER attempt.
                observações = rs.getString("ETIQUETA_OBS");
            } }catch(Exception e){}
        // The widths set here are the same as those the ALTER statements below use, so a table
        // built column by column matches one created in one go.
        if(rs == null){ try {stmt.executeUpdate("CREATE TABLE ETIQUETAS (ETIQUETA_COD_PROD VARCHAR(20), " +
                    "ETIQUETA_DESCR_PROD VARCHAR(255), "+
                    "ETIQUETA_VEICULO VARCHAR(255), " +
                    "ETIQUETA_PLACA VARCHAR(20), " +
                    "ETIQUETA_COD_NFE VARCHAR(20), " +
                    "ETIQUETA_CHASSI VARCHAR(50), " +
                    "ETIQUETA_OBS VARCHAR(500))");
        }catch(Exception e){}
        }
        if(codigo == null){try {stmt.executeUpdate("ALTER TABLE ETIQUETAS ADD ETIQUETA_COD_PROD VARCHAR(20)");
        }catch(SQLException e){}
        }
        if(descricao == null){ try {stmt.executeUpdate("ALTER TABLE ETIQUETAS ADD ETIQUETA_DESCR_PROD VARCHAR(255)");
        }catch(SQLException e){}
        }
        if(veiculo == null){try {stmt.executeUpdate("ALTER TABLE ETIQUETAS ADD ETIQUETA_VEICULO VARCHAR(255)");
        }catch(SQLException e){}
        }
        if(placa == null){try {stmt.executeUpdate("ALTER TABLE ETIQUETAS ADD ETIQUETA_PLACA VARCHAR(20)");
        }catch(SQLException e){}
        }
        if(nfe == null){try {stmt.executeUpdate("ALTER TABLE ETIQUETAS ADD ETIQUETA_COD_NFE VARCHAR(20)");
        }catch(SQLException e){}
        }
        if(chassi == null){try {stmt.executeUpdate("ALTER TABLE ETIQUETAS ADD ETIQUETA_CHASSI VARCHAR(50)");
        }catch(SQLException e){}
        }
        if(observações == null){try {stmt.executeUpdate("ALTER TABLE ETIQUETAS ADD ETIQUETA_OBS VARCHAR(500)");
        }catch(SQLException e){}
        }
    }

    /*
     * Database-upgrade routines for the EXTRATOS, TIPOS_LANCAMENTOS, TOTAIS_TIPOS_LANCAMENTOS,
     * CONTAS_BANCARIAS and LANCAMENTOS_P_CONTAS tables: each one reads the table, creates it
     * when missing, and adds any column it lacks. It uses the shared field below.
     */





	private void Extratos() {
		// Ensures EXTRATOS exists with twelve columns, including a BLOB for an image. ID is a
		// plain INT with no generator or trigger, so an insert that leaves it out stores NULL
		// there.
		String sql = "SELECT * FROM EXTRATOS";
		ResultSet rs = null;
		String titular = null;
		String numero = null;
		String agencia = null;
		String banco = null;
		String codigo = null;
		String documento = null;
		String valor = null;
		java.util.Date lancamento = null;
		java.util.Date previsao = null;
		String inf = null;
		// getBlob gives null for SQL NULL, so a last row without an image leaves imagen null. The
		// IMAGEN ALTER then runs and fails on the existing column.
		Blob imagen = null;
		Integer id = null;
		
		try {
			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				// ID is read first with getInt, so it is non-null as soon as one row exists. VALOR
				// is a VARCHAR(30), so amounts are kept as text.
				id=rs.getInt("ID");
				numero = rs.getString("NUMERO");
				agencia = rs.getString("AGENCIA");
				banco = rs.getString("BANCO");
				titular = rs.getString("TITULAR");
				codigo = rs.getString("CODIGO");
				documento = rs.getString("DOCUMENTO");
				valor = rs.getString("VALOR");
				lancamento = rs.getDate("LANCAMENTO");
				previsao = rs.getDate("PREVISAO");
				inf = rs.getString("INF");
				imagen = rs.getBlob("IMAGEN");
			}

		} catch (Exception e) {

		}
		// Any exception from the create is dropped, and there is no generator step, so this branch
		// does nothing more than the one statement.
		if (rs == null) {
			try {
				stmt.executeUpdate(
						"CREATE TABLE EXTRATOS (ID INT, NUMERO VARCHAR(20), AGENCIA VARCHAR(20), BANCO VARCHAR(100), TITULAR VARCHAR(200), VALOR VARCHAR(30), CODIGO VARCHAR(20), DOCUMENTO VARCHAR(30), LANCAMENTO DATE, PREVISAO DATE, INF VARCHAR(100), IMAGEN BLOB)");
			} catch (Exception e) {

			}
		}
		if (id == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD ID INT");
			} catch (SQLException e) {

			}
		}
		if (numero == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD NUMERO VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		if (agencia == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD AGENCIA VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		// A table upgraded here gets BANCO as VARCHAR(20), while one created above gets
		// VARCHAR(100). DOCUMENTO likewise is 100 when added and 30 when created, so column widths
		// depend on which path built the table.
		if (banco == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD BANCO VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		if (titular == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD TITULAR VARCHAR(200)");
			} catch (SQLException e) {

			}
		}
		if (valor == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD VALOR VARCHAR(30)");
			} catch (SQLException e) {

			}
		}
		if (codigo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD CODIGO VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		// DOCUMENTO is added as VARCHAR(100); when the table was created by this method, it is
		// VARCHAR(30) instead.
		if (documento == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD DOCUMENTO VARCHAR(100)");
			} catch (SQLException e) {

			}
		}
		if (lancamento == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD LANCAMENTO DATE");
			} catch (SQLException e) {

			}
		}
		if (previsao == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD PREVISAO DATE");
			} catch (SQLException e) {

			}
		}
		if (inf == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD INF VARCHAR(100)");
			} catch (SQLException e) {

			}
		}
		if (imagen == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD IMAGEN BLOB");
			} catch (SQLException e) {

			}
		}
	}

	/**
	 * Ensures TIPOS_LANCAMENTOS exists with an id numbered by generator COD29, three level texts,
	 * an INT flag RECEBE, a type and a movement text.
	 */
	private void Tipos_lancamentos() {
		String sql = "SELECT * FROM TIPOS_LANCAMENTOS";
		ResultSet rs = null;
		Integer id = null;
		String nivel_1 = null;
		String nivel_2 = null;
		String nivel_3 = null;
		Integer recebe = null;
		String tipo = null;
		String movimentacao = null;
		
		try {
			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				id = rs.getInt("ID");
				nivel_1 = rs.getString("NIVEL_1");
				nivel_2 = rs.getString("NIVEL_2");
				nivel_3 = rs.getString("NIVEL_3");
				// RECEBE comes from getInt, so it reads 0 for NULL and stays non-null once any row
				// has been read.
				recebe = rs.getInt("RECEBE");
				tipo = rs.getString("TIPO");
				movimentacao = rs.getString("MOVIMENTACAO");
			}

		} catch (Exception e) {

		}
		// Unlike most checks, the CREATE TABLE sits alone in its try, and the generator and
		// trigger follow in a block of their own.
		if (rs == null) {
			try {
				stmt.executeUpdate(
						"CREATE TABLE TIPOS_LANCAMENTOS (ID INT, NIVEL_1 VARCHAR(20), NIVEL_2 VARCHAR(20), NIVEL_3 VARCHAR(20), RECEBE INT, TIPO VARCHAR(100), MOVIMENTACAO VARCHAR(20))");
			} catch (SQLException e) {

			}

			try {
				// The generator and trigger have their own try, so they are attempted even when
				// the CREATE TABLE before them failed. The trigger assigns new.id in lower case;
				// Firebird matches that to ID because unquoted names are not case-sensitive.
				stmt.execute("CREATE GENERATOR COD29;");
				stmt.executeUpdate("CREATE TRIGGER ID_TIPO_LANC_BI0 FOR TIPOS_LANCAMENTOS ACTIVE BEFORE INSERT POSITION 0 AS BEGIN new.id = gen_id(COD29, 1); END");
			} catch (SQLException e) {
			}
		}
		if (id == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD ID INT");
			} catch (SQLException e) {

			}
		}
		if (nivel_1 == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD NIVEL_1 VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		if (nivel_2 == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD NIVEL_2 VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		if (nivel_3 == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD NIVEL_3 VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		// recebe is null only when no row was read or the loop stopped before RECEBE.
		if (recebe == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD RECEBE INT");
			} catch (SQLException e) {

			}
		}
		if (tipo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD TIPO VARCHAR(100)");
			} catch (SQLException e) {

			}
		}
		if (movimentacao == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD MOVIMENTACAO VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
	}

	/**
	 * Ensures TOTAIS_TIPOS_LANCAMENTOS exists with seven columns. All of them except DATA are
	 * VARCHAR, ID and VALOR included, so numbers are stored as text, and the table has no
	 * generator.
	 */
	private void Totais_Tipo_Lancamentos() {
		String sql = "SELECT * FROM TOTAIS_TIPOS_LANCAMENTOS";
		ResultSet rs = null;
		String codigo = null;
		String id = null;
		String conta = null;
		String valor = null;
		String nome = null;
		String nivel = null;
		java.util.Date data = null;

		try {
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				codigo = rs.getString("CODIGO");
				id = rs.getString("ID");
				conta = rs.getString("CONTA");
				valor = rs.getString("VALOR");
				nome = rs.getString("NOME");
				nivel = rs.getString("NIVEL");
				// DATA is read last. getDate returns null for NULL, so a last row without a date
				// sends only the DATA ALTER, which then fails on the existing column.
				data = rs.getDate("DATA");
			}

		} catch (SQLException e) {
		}
		
		// Only the table is created; no seed row or numbering is attached.
		if (rs == null) {
			try {
				stmt.executeUpdate(
						"CREATE TABLE TOTAIS_TIPOS_LANCAMENTOS (CODIGO VARCHAR(20), ID VARCHAR(20), CONTA VARCHAR(20), VALOR VARCHAR(20), NOME VARCHAR(50), NIVEL VARCHAR(20), DATA DATE)");
			} catch (SQLException e) {
			}
		}
		if (codigo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD CODIGO VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		// ID is VARCHAR(20) here, so the database does not number it and callers store whatever
		// text they choose.
		if (id == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD ID VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (conta == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD CONTA VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (valor == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD VALOR VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (nome == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD NOME VARCHAR(50)");
			} catch (SQLException e) {
			}
		}
		if (nivel == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD NIVEL VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (data == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD DATA DATE");
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Ensures CONTAS_BANCARIAS exists with an INT CODIGO numbered by GEN_CONTAS_BANCARIAS and
	 * seven text columns.
	 */
	private void Contas_Bancarias() {
		String sql = "SELECT * FROM CONTAS_BANCARIAS";
		ResultSet rs = null;
		String codigo = null;
		String banco = null;
		String agencia = null;
		String numero = null;
		String titular = null;
		String cpf = null;
		String codcedente = null;
		String verificador = null;

		try {
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				codigo = rs.getString("CODIGO");
				banco = rs.getString("BANCO");
				agencia = rs.getString("AGENCIA");
				numero = rs.getString("NUMERO");
				titular = rs.getString("TITULAR");
				cpf = rs.getString("CPF");
				codcedente = rs.getString("CODCEDENTE");
				verificador = rs.getString("VERIFICADOR");
			}

		} catch (SQLException e) {
		}

		// The branch makes three independent attempts: the table, then the trigger, then the
		// generator together with the trigger again. Each is in its own try.
		if (rs == null) {
			try {
				stmt.executeUpdate(
						"CREATE TABLE CONTAS_BANCARIAS (CODIGO INT, BANCO VARCHAR(150), AGENCIA VARCHAR(150), NUMERO VARCHAR(150), TITULAR VARCHAR(300), CPF VARCHAR(30), CODCEDENTE VARCHAR(20), VERIFICADOR VARCHAR(20))");
			} catch (SQLException e) {
			}
			try {
				// This first trigger attempt names GEN_CONTAS_BANCARIAS, which is created only in
				// the next block. Firebird compiles the trigger body and rejects an unknown
				// generator, so on a fresh database this attempt fails. The next block then
				// creates the generator and the same trigger. If the generator already exists,
				// this attempt can succeed, and the repeat in the next block fails on the
				// duplicate trigger name.
				stmt.executeUpdate(
						("CREATE TRIGGER CONTAS_BANCARIAS_BI0 FOR CONTAS_BANCARIAS ACTIVE BEFORE INSERT POSITION 0 AS BEGIN new.codigo = gen_id(GEN_CONTAS_BANCARIAS, 1); END"));
			} catch (SQLException e) {
			}
			
			// Creating the generator before the trigger inside one try lets the trigger compile
			// here when the earlier attempt could not.
			try {
				stmt.execute("CREATE GENERATOR GEN_CONTAS_BANCARIAS;");
				stmt.executeUpdate("CREATE TRIGGER CONTAS_BANCARIAS_BI0 FOR CONTAS_BANCARIAS ACTIVE BEFORE INSERT POSITION 0 AS BEGIN new.codigo = gen_id(GEN_CONTAS_BANCARIAS, 1); END");
			} catch (SQLException e) {
			}
		}
		
		if (codigo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD CODIGO INT");
			} catch (SQLException e) {
			}
		}
		if (banco == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD BANCO VARCHAR(150)");
			} catch (SQLException e) {
			}
		}
		if (agencia == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD AGENCIA VARCHAR(150)");
			} catch (SQLException e) {
			}
		}
		if (numero == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD NUMERO VARCHAR(150)");
			} catch (SQLException e) {
			}
		}
		// TITULAR is added as 350 characters wide, while CREATE TABLE gives it 300, so its width
		// depends on which path built the table.
		if (titular == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD TITULAR VARCHAR(350)");
			} catch (SQLException e) {
			}
		}
		if (cpf == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD CPF VARCHAR(30)");
			} catch (SQLException e) {
			}
		}
		if (codcedente == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD CODCEDENTE VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (verificador == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD VERIFICADOR VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Ensures LANCAMENTOS_P_CONTAS exists with twenty columns: an INT CODIGO numbered by generator
	 * COD19, the account and entry data, and six T_ columns. Dates come from getDate and CODIGO
	 * from getInt; everything else, amounts included, is text.
	 */
	private void Lancamentos_Contas() {
		String sql = "SELECT * FROM LANCAMENTOS_P_CONTAS";
		ResultSet rs = null;
		Integer codigo = null;
		String cod_conta = null;
		String titular = null;
		String numero_conta = null;
		String banco = null;
		String agencia = null;
		String cod_tipo = null;
		String tipo = null;
		String movimentacao = null;
		String documento = null;
		java.util.Date lancamento = null;
		java.util.Date previsao = null;
		String valor = null;
		String inf = null;
		String T_titular = null;
		String T_cpf = null;
		String T_conta = null;
		String T_agencia = null;
		String T_banco = null;
		String T_codigo = null;

		try {
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				// CODIGO is read first with getInt, so it is non-null after one row and is not
				// re-added.
				codigo = rs.getInt("CODIGO");
				cod_conta = rs.getString("COD_CONTA");
				titular = rs.getString("TITULAR");
				numero_conta = rs.getString("NUMERO_CONTA");
				banco = rs.getString("BANCO");
				agencia = rs.getString("AGENCIA");
				cod_tipo = rs.getString("COD_TIPO");
				tipo = rs.getString("TIPO");
				movimentacao = rs.getString("MOVIMENTACAO");
				documento = rs.getString("DOCUMENTO");
				lancamento = rs.getDate("LANCAMENTO");
				previsao = rs.getDate("PREVISAO");
				valor = rs.getString("VALOR");
				inf = rs.getString("INF");
				T_titular = rs.getString("T_TITULAR");
				T_cpf = rs.getString("T_CPF");
				T_conta = rs.getString("T_CONTA");
				T_agencia = rs.getString("T_AGENCIA");
				T_banco = rs.getString("T_BANCO");
				T_codigo = rs.getString("T_CODIGO");
			}

		} catch (SQLException e) {
		}

		// The table and the generator with its trigger sit in separate try blocks, so the
		// numbering is attempted even when the create fails.
		if (rs == null) {
			try {
				stmt.executeUpdate(
						"CREATE TABLE LANCAMENTOS_P_CONTAS (CODIGO INT, COD_CONTA VARCHAR(20), TITULAR VARCHAR(200), NUMERO_CONTA VARCHAR(100), BANCO VARCHAR(100), AGENCIA VARCHAR(100), COD_TIPO VARCHAR(20), "
								+ "TIPO VARCHAR(100), MOVIMENTACAO VARCHAR(20), DOCUMENTO VARCHAR(100), LANCAMENTO DATE, PREVISAO DATE, VALOR VARCHAR(100), INF VARCHAR(500), T_TITULAR VARCHAR(200), "
								+ "T_CPF VARCHAR(30), T_CONTA VARCHAR(30), T_AGENCIA VARCHAR(30), T_BANCO VARCHAR(100), T_CODIGO VARCHAR(20))");
			} catch (SQLException e) {
			}
			try {
				// COD19 is the generator name, and the trigger LANCAMENTOS_BI0 writes its next
				// value into new.codigo, which Firebird matches to CODIGO.
				stmt.execute("CREATE GENERATOR COD19;");
				stmt.executeUpdate(
						"CREATE TRIGGER LANCAMENTOS_BI0 FOR LANCAMENTOS_P_CONTAS ACTIVE BEFORE INSERT POSITION 0 AS BEGIN new.codigo = gen_id(COD19, 1); END");
			} catch (SQLException e) {
			}
		}
		
		// The six T_ columns are checked before the others. The order has no effect, since each
		// ALTER is tried on its own.
		if (T_codigo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD T_CODIGO VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		// T_TITULAR is added as 100 characters here, while CREATE TABLE makes it 200.
		if (T_titular == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD T_TITULAR VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (T_banco == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD T_BANCO VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (T_cpf == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD T_CPF VARCHAR(30)");
			} catch (SQLException e) {
			}
		}
		if (T_conta == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD T_CONTA VARCHAR(30)");
			} catch (SQLException e) {
			}
		}
		if (T_agencia == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD T_AGENCIA VARCHAR(30)");
			} catch (SQLException e) {
			}
		}
		if (codigo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD CODIGO INT");
			} catch (SQLException e) {
			}
		}
		if (cod_conta == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD COD_CONTA VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (titular == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD TITULAR VARCHAR(200)");
			} catch (SQLException e) {
			}
		}
		if (numero_conta == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD NUMERO_CONTA VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (banco == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD BANCO VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (agencia == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD AGENCIA VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (cod_tipo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD COD_TIPO VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (movimentacao == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD MOVIMENTACAO VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (tipo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD TIPO VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (documento == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD DOCUMENTO VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (lancamento == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD LANCAMENTO DATE");
			} catch (SQLException e) {
			}
		}
		if (previsao == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD PREVISAO DATE");
			} catch (SQLException e) {
			}
		}
		if (valor == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD VALOR VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (inf == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD INF VARCHAR(500)");
			} catch (SQLException e) {
			}
		}

	}

    /**
     * Checks the database tables and adds any missing tables, columns,
     * generators or triggers.
     */

     

    private void TotalLancamentos() {

        // Ensures TOTAL_LANCAMENTOS exists with twelve columns and no generator, so ID and INDICE
        // are plain INT columns that inserts fill themselves. The Java names cod_lancamento,
        // tipo_lancamento, tipo_movimentacao, numero_conta, agencia_conta and banco_conta hold the
        // columns CODIGO, TIPO, MOVIMENTACAO, NUMERO, AGENCIA and BANCO.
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
                // INDICE is read last with getInt, so it is null only when no row was read or an
                // earlier column stopped the loop.
                indice = rs.getInt("INDICE");

            }
             
        } catch (Exception e) {
          //Não existe a tabela.
        }
        
        if (rs == null){
            // Cria a tabela
            try{
                // The dates are DATE columns and VALOR is VARCHAR(30), so amounts are stored as
                // text.
                stmt.executeUpdate("CREATE TABLE TOTAL_LANCAMENTOS (ID INT, CODIGO VARCHAR(20), TIPO VARCHAR(40), MOVIMENTACAO VARCHAR(20), NUMERO VARCHAR(30), "
                        + "AGENCIA VARCHAR(30), BANCO VARCHAR(150), TITULAR VARCHAR(150), VALOR VARCHAR(30), LANCAMENTO DATE, PREVISAO DATE, INDICE INT)");

            }catch (Exception e){


            }

        }              
        
        // ID is an Integer from getInt. It triggers this ALTER only for an empty table or a failed
        // read of ID itself, since it is the first column read.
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
    
    
    
    /**
     * Ensures BOLETOS_RETORNADOS exists with ten A_R_ columns: two DATE, three DOUBLE PRECISION
     * and five text. There is no key, generator or seed row, so rows carry no database-assigned
     * id.
     */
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
                // The three amounts come from getDouble and read 0.0 for NULL, so their ALTERs run
                // only when no row was read or the loop stopped before them.
                valor_titulo = rs.getDouble("A_R_VALOR_TITULO");
                tipo_boleto = rs.getString("A_R_TIPO_BOLETO");
                valor_pago = rs.getDouble("A_R_VALOR_PAGO");
                valor_juros_cobrado = rs.getDouble("A_R_VALOR_JUROS_COBRADO");
                
            }   
             
        } catch (SQLException e) {
                        
        }
        
        // This is the only place the table is made. An existing table is changed only by the
        // column additions that follow.
        if (rs == null){            
            try{
                stmt.executeUpdate("CREATE TABLE BOLETOS_RETORNADOS (A_R_BANCO VARCHAR(50), A_R_CODIGO_CEDENTE VARCHAR(50),"
                        + " A_R_NUMERO_BOLETO VARCHAR(50), A_R_CODIGO_OCORRENCIA VARCHAR(255), A_R_DATA_OCORRENCIA DATE,"
                        + " A_R_DATA_VENCIMENTO DATE, A_R_VALOR_TITULO DOUBLE PRECISION, A_R_TIPO_BOLETO VARCHAR(255),"
                        + " A_R_VALOR_PAGO DOUBLE PRECISION, A_R_VALOR_JUROS_COBRADO DOUBLE PRECISION)");

            }catch (SQLException e){

            }
        }
                
        // Each of the ten ALTERs has its own try, and the widths used match those in CREATE TABLE,
        // so both paths give the same layout.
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
    
    /**
     * Keeps CONFIGURACOES_BOLETOS as a settings table with two text flags and an INT account id.
     * The seed sets 'N' for both flags and leaves ID_CONTA_PADRAO NULL.
     */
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
                // Reading the seed row's NULL with getInt gives 0, so after one read
                // id_conta_padrao is non-null and the ID_CONTA_PADRAO ALTER is skipped.
                id_conta_padrao = rs.getInt("ID_CONTA_PADRAO");
                
            }   
             
        } catch (SQLException e) {
                        
        }

        // The create and the seed share a try, so only a new table receives the 'N','N' row.
        if (rs == null){
            try{    
                //Cria a tabela
                stmt.executeUpdate("CREATE TABLE CONFIGURACOES_BOLETOS (BOLETOS_VENDAS VARCHAR(20), DEFINIR_PADRAO VARCHAR(20), ID_CONTA_PADRAO INT)");
                //Cria valor inicial na tabela para ser lida pelo programa.
                stmt.execute("INSERT INTO CONFIGURACOES_BOLETOS(BOLETOS_VENDAS,DEFINIR_PADRAO) VALUES('N','N')");

            }catch (SQLException e){
                
            }
        }
       
        // The flag columns added here are left NULL in existing rows, since no UPDATE follows.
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
    
    /**
     * Ensures CONTAS_BANCARIAS_BOLETOS exists with thirteen columns and an ID numbered by
     * GEN_CONTAS_BOLETOS. The ALTER list below covers the twelve text columns. ID is added only
     * through the create.
     */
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
                // id comes from getInt and is not used by any ALTER below; the other twelve reads
                // decide which text columns are added.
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
                // VARIACAO sits before CODIGO_EMPRESA in the table, while the read order puts
                // CODIGO_EMPRESA first. Only the read order affects which variables stay null.
                stmt.executeUpdate("CREATE TABLE CONTAS_BANCARIAS_BOLETOS (ID INT, NOME_BANCO VARCHAR(100), NUMERO_AGENCIA VARCHAR(20), "
                        + "NUMERO_CONTA VARCHAR(20), CODIGO_CEDENTE VARCHAR(20), DIGITO_VERIFICADOR VARCHAR(20), NUMERO_RANGE VARCHAR(20),"
                        + " POSTO_AGENCIA VARCHAR(20), CNPJ VARCHAR(20), TITULAR VARCHAR(100), NUMERO_CONVENIO VARCHAR(20), VARIACAO VARCHAR(20),"
                        + " CODIGO_EMPRESA VARCHAR(20))");
                
                //Criando incremento do id da tabela.
                try{           
                    // The generator and trigger sit in a try nested inside the CREATE TABLE try.
                    // They are attempted only when the table was just created, and their failure
                    // stays inside the inner catch.
                    stmt.execute("CREATE GENERATOR GEN_CONTAS_BOLETOS;");
                    stmt.executeUpdate("CREATE TRIGGER CONTAS_BOLETOS_BI0 FOR CONTAS_BANCARIAS_BOLETOS ACTIVE BEFORE INSERT POSITION 0 "
                            + "AS BEGIN new.id = gen_id(GEN_CONTAS_BOLETOS, 1); END");
                    
                    }catch(SQLException x){
                
                    }

            }catch (SQLException e){
                
            }
        }
                
        // NUMERO_CONVENIO is added below as VARCHAR(100), while the create makes it VARCHAR(20).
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
    
    /**
     * Ensures HISTORICO_BOLETOS_ENVIADOS exists with an INT ID numbered by GEN_HIST_ENV_BOLETOS
     * and seven text columns. Value and dates are stored there as VARCHAR.
     */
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
        
        // The create stands alone in its try, so its failure does not stop the numbering block
        // below.
        if (rs == null){            
            try{
                stmt.executeUpdate("CREATE TABLE HISTORICO_BOLETOS_ENVIADOS (ID INT, HIST_ENV_ID_BOLETO VARCHAR(20), HIST_ENV_CLIENTE VARCHAR(200), HIST_ENV_N_BOLETO VARCHAR(20),"
                        + " HIST_ENV_VALOR VARCHAR(30), HIST_ENV_BANCO VARCHAR(50), HIST_ENV_VENC VARCHAR(30), HIST_ENV_ENVIO VARCHAR(30))");
            }catch (SQLException e){

            }
            // Runs even when CREATE TABLE failed. If the table is absent, the trigger fails, and
            // the generator may remain on its own.
            try{           
                stmt.execute("CREATE GENERATOR GEN_HIST_ENV_BOLETOS;");
                stmt.executeUpdate("CREATE TRIGGER HIST_ENV_BOLETOS_BI0 FOR HISTORICO_BOLETOS_ENVIADOS ACTIVE BEFORE INSERT POSITION 0 "
                        + "AS BEGIN new.id = gen_id(GEN_HIST_ENV_BOLETOS, 1); END");
                
            }catch(SQLException x){
            
            }
        }
                
        // ID is an Integer from getInt. Its ALTER runs only when no row was read, or the read of
        // ID itself failed, since ID is the first column read.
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

    
    
    /**
     * Keeps BOLETOS as a small table with an ID and a NUMERO text, seeded with one row whose
     * NUMERO is '0'. Both variables are Strings, so a NULL in either column of the last row leaves
     * it null. That leads to an ALTER which fails on the existing column.
     */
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
                // NUMERO is read as text; the stored value is a string like '0' rather than a
                // number.
                numero = rs.getString("NUMERO");
            }
        } catch (SQLException e) {

        }
        
        // Table, generator with trigger, and seed each sit in their own try, so a failure in one
        // does not stop the next.
        if(rs == null) {
            // Tabela não encontrada.
            
            // Tabela
            try {
                // ID has no NOT NULL or key, so rows can exist without an id if the trigger is
                // absent.
                stmt.executeUpdate("CREATE TABLE BOLETOS (ID INT, NUMERO VARCHAR(30))");
            } catch (SQLException e) {}
            // GENERATOR
            try {
                // The trigger names the generator, so both share one try and the trigger is
                // skipped when the generator cannot be created.
                stmt.execute("CREATE GENERATOR GEN_BOLETOS;");
                stmt.executeUpdate("CREATE TRIGGER BOLETOS_BI0 FOR BOLETOS ACTIVE BEFORE INSERT POSITION 0 AS BEGIN new.id = gen_id(GEN_BOLETOS, 1); END");
            } catch (SQLException e) {}
            // INSERT
            try {
                // The trigger just created replaces the supplied ID with the next value of
                // GEN_BOLETOS. A new generator starts at 0, so the seed row still ends up with ID
                // 1. If the generator step failed, the '1' given here is stored as written.
                stmt.execute("INSERT INTO BOLETOS (ID,NUMERO) VALUES ('1','0')");
            } catch (SQLException e) {}
        }
        
        // These two one-line blocks re-add ID and NUMERO on an older table. Each fails harmlessly
        // when the column is already there.
        if(id == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS ADD ID INT"); } catch (SQLException e) {}              }
        if(numero == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS ADD NUMERO VARCHAR(30)"); } catch (SQLException e) {} }
    }
    
    /**
     * Ensures BOLETOS_REGISTRADOS exists with thirty-four columns and an ID numbered by
     * GEN_BOLETOS_REG. The column names fall into HEADER_, TRANS_ and CONTA_ groups plus a few
     * others. Several dates are kept as VARCHAR(20) text, while TRANS_VALOR_TITULO, TRANS_MORA and
     * TRANS_MULTA_DIA are DOUBLE PRECISION.
     */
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
                // The read goes down the column list from the HEADER_ group to B_REGIST_CAMINHO. A
                // column that cannot be read leaves it and every later variable null, so each of
                // those gets an ALTER attempt.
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
                // TRANS_CEP is an INT read with getInt. A value with a leading zero, such as
                // 01234567, is stored and read back as 1234567.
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
        
        // Only a failed select leads here. Table and numbering then have separate try blocks.
        if(rs == null) {
            // Tabela não encontrada.
            
            // Tabela
            try {
                // TRANS_NOME_SACADO is 35 characters, TRANS_ENDERECO_SACADO and
                // TRANS_BAIRRO_SACADO 40 and TRANS_CIDADE 15, so longer values are rejected on
                // insert.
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
                // The generator and trigger share a try, so the trigger is created only when the
                // generator is.
                stmt.execute("CREATE GENERATOR GEN_BOLETOS_REG;");
                stmt.executeUpdate("CREATE TRIGGER BOLETOS_REGISTRADOS_BI0 "
                        + "FOR BOLETOS_REGISTRADOS ACTIVE BEFORE INSERT POSITION 0 AS "
                        + "BEGIN "
                        + "new.id = gen_id(GEN_BOLETOS_REG, 1); "
                        + "END");
            } catch (SQLException e) {}
        }
        
        // ID is added as a plain INT, so on an upgraded table it is not numbered unless the
        // trigger above exists.
        if(id == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD ID INT"); } catch (SQLException e) {} }
        if(header_tipo_pessoa_cedente == null) { try { stmt.executeUpdate("ALTER TABLE BOLETOS_REGISTRADOS ADD HEADER_TIPO_PESSOA_CEDENTE VARCHAR(20)"); } catch (SQLException e) {} }
        // B_REGIST_CAMINHO is added right after HEADER_TIPO_PESSOA_CEDENTE, though it is read
        // last. The order of these one-line ALTERs has no effect, since each stands alone.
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
        // COD_PRIMEIRA_INSTRUCAO is added as VARCHAR(50), while CREATE TABLE makes it VARCHAR(20).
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
    
    /**
     * Ensures HIST_RECEB_DIVIDA exists with an ID numbered by GEN_HIST_RECEB_DIVIDA, three INT
     * references, a payment date, gross and net values, a description and a payment form. Its
     * columns match HIST_PAG_DIVIDA in Historico_Pagamentos one for one.
     */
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
                // The four INT columns come from getInt, so on a table with rows only a failed
                // read leaves their variables null.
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
        
        // The create and the numbering have separate try blocks, so the generator is attempted
        // even if the table could not be made.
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
                // The trigger sets new.ID to the next value of GEN_HIST_RECEB_DIVIDA before each
                // insert, so inserted ids are replaced.
                stmt.execute("CREATE GENERATOR GEN_HIST_RECEB_DIVIDA;");
                stmt.executeUpdate("CREATE TRIGGER HIST_RECEB_DIVIDA_BI0 FOR HIST_RECEB_DIVIDA ACTIVE BEFORE INSERT POSITION 0 AS BEGIN new.ID = gen_id(GEN_HIST_RECEB_DIVIDA, 1); END");
            } catch (SQLException e) {}
        }
        
        // The ALTER list covers every column except ID, which only the create provides.
        if(id_cliente == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD ID_CLIENTE INT"); } catch (SQLException e) {} }
        if(id_divida == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD ID_DIVIDA INT"); } catch (SQLException e) {} }
        if(id_parcela == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD ID_PARCELA INT"); } catch (SQLException e) {} }
        if(data_pagamento == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD DATA_PAGAMENTO DATE"); } catch (SQLException e) {} }
        if(valor == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD VALOR DOUBLE PRECISION"); } catch (SQLException e) {} }
        if(valor_liquido == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD VALOR_LIQUIDO DOUBLE PRECISION"); } catch (SQLException e) {} }
        if(descricao == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD DESCRICAO VARCHAR(500)"); } catch (SQLException e) {} }
        if(forma_pagamento == null) { try { stmt.executeUpdate("ALTER TABLE HIST_RECEB_DIVIDA ADD FORMA_PAG VARCHAR(50)"); } catch (SQLException e) {} }
        
    }

    /*
     * Private routines that read several database tables, create a table with its
     * generator and trigger when it does not exist, and add columns that are missing.
     */


    private void Configuracoes_Venda() {
        // Keeps CONFIGURACOES_VENDA with a single flag column INF_ADD seeded with 'N'. This check
        // only creates the table, so an existing table is left as it is, whatever it holds.
        String sql = "SELECT * FROM CONFIGURACOES_VENDA";
        ResultSet rs = null;
        String inf_add = null;

        try {

            // A failure here leaves rs null only if executeQuery itself threw; a failing getString
            // inside the loop does not lead to a create.
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // pega o campo do banco e coloca na variavel que ira ser feito o teste
                inf_add = rs.getString("INF_ADD");
            }

        } catch (SQLException ex) {
        }

        /* Criando Tabela Caso Não Exista. */
        if (rs == null) {
            // INF_ADD is VARCHAR(20) even though the seed writes a single letter.
            try {
                stmt.executeUpdate("CREATE TABLE CONFIGURACOES_VENDA (" +
                        "INF_ADD VARCHAR(20))");

                // The seed shares the try with the create, so only a table created here receives
                // the 'N' row.
                stmt.executeUpdate("INSERT INTO CONFIGURACOES_VENDA (INF_ADD) VALUES " +
                        "('N')");
            } catch (SQLException ex) {
            }
        }

    }

    /**
     * Ensures CONTAS_PAGAR exists with ten columns and an ID numbered by GEN_CONTAS_PAGAR. When
     * EXIBIR is added to an older table, every existing row is marked 'S'. A table created here
     * has no rows and so no such value.
     */
    private void Contas_Pagar() {
        String sql = "SELECT * FROM CONTAS_PAGAR";
        ResultSet rs = null;
        Integer id = null;
        Integer id_divida = null;
        Integer id_cliente = null;
        Double valor = null;
        Date data_divida = null;
        Date data_vencimento = null;
        String motivo = null;
        String descricao = null;
        String parcela = null;
        String exibir = null;

        try {
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                // pega o campo do banco e coloca na variavel que ira ser feito o teste
                id = rs.getInt("ID");
                id_divida = rs.getInt("ID_DIVIDA");
                id_cliente = rs.getInt("ID_CLIENTE");
                valor = rs.getDouble("VALOR");
                data_divida = rs.getDate("DATA_DIVIDA");
                data_vencimento = rs.getDate("DATA_VENCIMENTO");
                motivo = rs.getString("MOTIVO");
                descricao = rs.getString("DESCRICAO");
                // EXIBIR is read before PARCELA, although the table lists PARCELA first. If only
                // PARCELA cannot be read, exibir was already set and only PARCELA is added.
                exibir = rs.getString("EXIBIR");
                parcela = rs.getString("PARCELA");

            }

        } catch (SQLException ex) {
        }

        /*Criando Tabela Caso Não Exista*/
        if (rs == null) {
            // Both dates are DATE columns and VALOR is DOUBLE PRECISION, unlike the text amounts
            // of the bank-entry tables.
            try {
                stmt.executeUpdate("CREATE TABLE CONTAS_PAGAR (" +
                        "ID INT, " +
                        "ID_DIVIDA INT, " +
                        "ID_CLIENTE INT, " +
                        "VALOR DOUBLE PRECISION, " +
                        "DATA_DIVIDA DATE, " +
                        "DATA_VENCIMENTO DATE, " +
                        "MOTIVO VARCHAR(500), " +
                        "PARCELA VARCHAR(50), " +
                        "EXIBIR VARCHAR(5), " +
                        "DESCRICAO VARCHAR(500))");
            } catch (SQLException ex) {
            }
            // Numbering has its own try, so it is attempted even when the create fails.
            try {
                /*Criando Generator e Trigger.*/
                stmt.execute("CREATE GENERATOR GEN_CONTAS_PAGAR;");
                stmt.executeUpdate("CREATE TRIGGER CONTAS_PAGAR_BI0 FOR CONTAS_PAGAR " +
                        "ACTIVE " +
                        "BEFORE INSERT " +
                        "POSITION 0 " +
                        "AS " +
                        "BEGIN " +
                        "new.ID = gen_id(GEN_CONTAS_PAGAR, 1); " +
                        "END");
            } catch (SQLException ex) {
            }

        }

        /*Criando Campos Caso Exista Nenhum.*/
        if (id_cliente == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_PAGAR ADD ID_CLIENTE INT");
            } catch (SQLException ex) {
            }
        }
        if (id_divida == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_PAGAR ADD ID_DIVIDA INT");
            } catch (SQLException ex) {
            }
        }
        if (valor == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_PAGAR ADD VALOR DOUBLE PRECISION");
            } catch (SQLException ex) {
            }
        }
        if (data_divida == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_PAGAR ADD DATA_DIVIDA DATE");
            } catch (SQLException ex) {
            }
        }
        if (data_vencimento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_PAGAR ADD DATA_VENCIMENTO DATE");
            } catch (SQLException ex) {
            }
        }
        if (motivo == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_PAGAR ADD MOTIVO VARCHAR(500)");
            } catch (SQLException ex) {
            }
        }
        if (descricao == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_PAGAR ADD DESCRICAO VARCHAR(500)");
            } catch (SQLException ex) {
            }
        }
        if (parcela == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_PAGAR ADD PARCELA VARCHAR(50)");
            } catch (SQLException ex) {
            }
        }
        // The update shares the try with the ALTER, so 'S' is written only into rows of a table
        // that just received the column.
        if (exibir == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_PAGAR ADD EXIBIR VARCHAR(5)");
                stmt.executeUpdate("UPDATE CONTAS_PAGAR SET EXIBIR = 'S'");
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Ensures CONTAS_RECEBER exists. It has the layout of CONTAS_PAGAR plus two invoice columns,
     * NUMERO_NFE and CHAVE_NFE. When either invoice column or EXIBIR is added to an older table,
     * existing rows get '' or 'S', so they hold a value rather than NULL.
     */
    private void Contas_Receber() {
        String sql = "SELECT * FROM CONTAS_RECEBER";
        ResultSet rs = null;
        Integer id = null;
        Integer id_divida = null;
        Integer id_cliente = null;
        Double valor = null;
        Date data_divida = null;
        Date data_vencimento = null;
        String motivo = null;
        String descricao = null;
        String parcela = null;
        String numero_nota = null;
        String chave_nfe = null;
        String exibir = null;

        try {
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                // pega o campo do banco e coloca na variavel que ira ser feito o teste
                id = rs.getInt("ID");
                id_divida = rs.getInt("ID_DIVIDA");
                id_cliente = rs.getInt("ID_CLIENTE");
                valor = rs.getDouble("VALOR");
                data_divida = rs.getDate("DATA_DIVIDA");
                data_vencimento = rs.getDate("DATA_VENCIMENTO");
                motivo = rs.getString("MOTIVO");
                descricao = rs.getString("DESCRICAO");
                parcela = rs.getString("PARCELA");
                // NUMERO_NFE is read into numero_nota and CHAVE_NFE into chave_nfe. Both are read
                // after PARCELA, so a failure at PARCELA leaves them null too.
                numero_nota = rs.getString("NUMERO_NFE");
                chave_nfe = rs.getString("CHAVE_NFE");
                exibir = rs.getString("EXIBIR");

            }

        } catch (SQLException ex) {
        }

        /*Criando Tabela Caso Não Exista. */
        if (rs == null) {
            // The two invoice columns are VARCHAR, 20 and 50 characters, and EXIBIR is VARCHAR(5).
            try {
                stmt.executeUpdate("CREATE TABLE CONTAS_RECEBER " +
                        "(ID INT, " +
                        "ID_DIVIDA INT, " +
                        "ID_CLIENTE INT, " +
                        "VALOR DOUBLE PRECISION, " +
                        "DATA_DIVIDA DATE, " +
                        "DATA_VENCIMENTO DATE, " +
                        "MOTIVO VARCHAR(500), " +
                        "PARCELA VARCHAR(50), " +
                        "DESCRICAO VARCHAR(500), " +
                        "NUMERO_NFE VARCHAR(20), " +
                        "EXIBIR VARCHAR(5), " +
                        "CHAVE_NFE VARCHAR(50))");
            } catch (SQLException ex) {
            }
            // GEN_CONTAS_RECEBER is separate from GEN_CONTAS_PAGAR, so receivable and payable ids
            // are counted independently.
            try {
                /*Criando Generator e Trigger. */
                stmt.execute("CREATE GENERATOR GEN_CONTAS_RECEBER;");
                stmt.executeUpdate("CREATE TRIGGER CONTAS_RECEBER_BI0 FOR CONTAS_RECEBER " +
                        "ACTIVE " +
                        "BEFORE INSERT " +
                        "POSITION 0 " +
                        "AS " +
                        "BEGIN " +
                        "new.ID = gen_id(GEN_CONTAS_RECEBER, 1); " +
                        "END");
            } catch (SQLException ex) {
            }
        }

        /*Criando Campos Caso Exista Nenhum.*/
        if (chave_nfe == null) {
            // The invoice columns are checked first. Each ALTER is followed by an UPDATE in the
            // same try that writes '' into every row when the column was really added.
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_RECEBER ADD CHAVE_NFE VARCHAR(50)");
                stmt.executeUpdate("UPDATE CONTAS_RECEBER SET CHAVE_NFE=''");
            } catch (SQLException ex) {
            }
        }
        if (numero_nota == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_RECEBER ADD NUMERO_NFE VARCHAR(20)");
                stmt.executeUpdate("UPDATE CONTAS_RECEBER SET NUMERO_NFE=''");
            } catch (SQLException ex) {
            }
        }
        if (id_cliente == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_RECEBER ADD ID_CLIENTE INT");
            } catch (SQLException ex) {
            }
        }
        if (id_divida == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_RECEBER ADD ID_DIVIDA INT");
            } catch (SQLException ex) {
            }
        }
        if (valor == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_RECEBER ADD VALOR DOUBLE PRECISION");
            } catch (SQLException ex) {
            }
        }
        if (data_divida == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_RECEBER ADD DATA_DIVIDA DATE");
            } catch (SQLException ex) {
            }
        }
        if (data_vencimento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_RECEBER ADD DATA_VENCIMENTO DATE");
            } catch (SQLException ex) {
            }
        }
        if (motivo == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_RECEBER ADD MOTIVO VARCHAR(500)");

            } catch (SQLException ex) {
            }
        }
        if (descricao == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_RECEBER ADD DESCRICAO VARCHAR(500)");

            } catch (SQLException ex) {
            }
        }
        if (parcela == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_RECEBER ADD PARCELA VARCHAR(50)");
            } catch (SQLException ex) {
            }
        }
        // Same as the EXIBIR handling in Contas_Pagar: existing rows are marked 'S' when the
        // column arrives.
        if (exibir == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_RECEBER ADD EXIBIR VARCHAR(5)");
                stmt.executeUpdate("UPDATE CONTAS_RECEBER SET EXIBIR = 'S'");
            } catch (SQLException ex) {
            }
        }

    }

    /**
     * Ensures ESTORNO_RECEBIDAS exists with nine columns and an ID numbered by
     * GEN_ESTORNO_RECEBIDAS. ESTORNO_PAGAS, checked next by AtualizaBD, has the same layout with
     * its own generator.
     */
    private void Estorno_Recebidas() {
        String sql = "SELECT * FROM ESTORNO_RECEBIDAS";
        ResultSet rs = null;
        Integer id = null;
        Integer id_divida = null;
        Integer id_parcela = null;
        Integer id_cliente = null;
        Date data_estorno = null;
        Double valor = null;
        String descricao = null;
        String forma_pagamento = null;
        String motivo_estorno = null;

        try {
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                // pega o campo do banco e coloca na variavel que ira ser feito o teste
                id = rs.getInt("ID");
                id_divida = rs.getInt("ID_DIVIDA");
                id_parcela = rs.getInt("ID_PARCELA");
                id_cliente = rs.getInt("ID_CLIENTE");
                data_estorno = rs.getDate("DATA_ESTORNO");
                valor = rs.getDouble("VALOR");
                descricao = rs.getString("DESCRICAO");
                forma_pagamento = rs.getString("FORMA_PAG");
                motivo_estorno = rs.getString("MOTIVO_ESTORNO");
            }

        } catch (SQLException ex) {
        }

        /*Criando Tabela Caso Não Exista. */
        if (rs == null) {
            // DESCRICAO and MOTIVO_ESTORNO allow 500 characters each, and FORMA_PAG allows 50.
            try {
                stmt.executeUpdate("CREATE TABLE ESTORNO_RECEBIDAS " +
                        "(ID INT, " +
                        "ID_DIVIDA INT, " +
                        "ID_PARCELA INT, " +
                        "ID_CLIENTE INT, " +
                        "DATA_ESTORNO DATE, " +
                        "VALOR DOUBLE PRECISION, " +
                        "DESCRICAO VARCHAR(500), " +
                        "FORMA_PAG VARCHAR(50), " +
                        "MOTIVO_ESTORNO VARCHAR(500))");
            } catch (SQLException ex) {
            }
            // Numbering is attempted in its own try, independent of whether the create just
            // succeeded.
            try {
                /*Criando Generator e Trigger. */
                stmt.execute("CREATE GENERATOR GEN_ESTORNO_RECEBIDAS;");
                stmt.executeUpdate("CREATE TRIGGER ESTORNO_RECEBIDAS_BI0 FOR ESTORNO_RECEBIDAS " +
                        "ACTIVE " +
                        "BEFORE INSERT " +
                        "POSITION 0 " +
                        "AS " +
                        "BEGIN " +
                        "new.ID = gen_id(GEN_ESTORNO_RECEBIDAS, 1); " +
                        "END");
            } catch (SQLException ex) {
            }
        }

        /* Criando Campos Caso Exista Nenhum. */
        if (id_cliente == null) {
            // The ALTER list leaves out ID, so an older table lacking it is not given one here.
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_RECEBIDAS ADD ID_CLIENTE INT");
            } catch (SQLException ex) {
            }
        }
        if (id_divida == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_RECEBIDAS ADD ID_DIVIDA INT");
            } catch (SQLException ex) {
            }
        }
        if (id_parcela == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_RECEBIDAS ADD ID_PARCELA INT");
            } catch (SQLException ex) {
            }
        }
        if (data_estorno == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_RECEBIDAS ADD DATA_ESTORNO DATE");
            } catch (SQLException ex) {
            }
        }
        if (valor == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_RECEBIDAS ADD VALOR DOUBLE PRECISION");
            } catch (SQLException ex) {
            }
        }
        if (descricao == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_RECEBIDAS ADD DESCRICAO VARCHAR(500)");
            } catch (SQLException ex) {
            }
        }
        if (forma_pagamento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_RECEBIDAS ADD FORMA_PAG VARCHAR(50)");
            } catch (SQLException ex) {
            }
        }
        if (motivo_estorno == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_RECEBIDAS ADD MOTIVO_ESTORNO VARCHAR(500)");
            } catch (SQLException ex) {
            }
        }

    }

    /**
     * Ensures ESTORNO_PAGAS exists with the same nine columns as ESTORNO_RECEBIDAS and an ID
     * numbered by GEN_ESTORNO_PAGAS. The two checks differ only in table, generator and trigger
     * names.
     */
    private void Estorno_Pagas() {
        String sql = "SELECT * FROM ESTORNO_PAGAS";
        ResultSet rs = null;
        Integer id = null;
        Integer id_divida = null;
        Integer id_parcela = null;
        Integer id_cliente = null;
        Date data_estorno = null;
        Double valor = null;
        String descricao = null;
        String forma_pagamento = null;
        String motivo_estorno = null;

        try {
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                // pega o campo do banco e coloca na variavel que ira ser feito o teste
                id = rs.getInt("ID");
                id_divida = rs.getInt("ID_DIVIDA");
                id_parcela = rs.getInt("ID_PARCELA");
                id_cliente = rs.getInt("ID_CLIENTE");
                data_estorno = rs.getDate("DATA_ESTORNO");
                valor = rs.getDouble("VALOR");
                descricao = rs.getString("DESCRICAO");
                forma_pagamento = rs.getString("FORMA_PAG");
                motivo_estorno = rs.getString("MOTIVO_ESTORNO");
            }

        } catch (SQLException ex) {
        }

        /*Criando Tabela Caso Não Exista. */
        if (rs == null) {
            // The widths match those of ESTORNO_RECEBIDAS, so code that moves values between the
            // two tables needs no conversion.
            try {
                stmt.executeUpdate("CREATE TABLE ESTORNO_PAGAS " +
                        "(ID INT, " +
                        "ID_DIVIDA INT, " +
                        "ID_PARCELA INT, " +
                        "ID_CLIENTE INT, " +
                        "DATA_ESTORNO DATE, " +
                        "VALOR DOUBLE PRECISION, " +
                        "DESCRICAO VARCHAR(500), " +
                        "FORMA_PAG VARCHAR(50), " +
                        "MOTIVO_ESTORNO VARCHAR(500))");
            } catch (SQLException ex) {
            }
            try {
                /*Criando Generator e Trigger. */
                stmt.execute("CREATE GENERATOR GEN_ESTORNO_PAGAS;");
                stmt.executeUpdate("CREATE TRIGGER ESTORNO_PAGAS_BI0 FOR ESTORNO_PAGAS " +
                        "ACTIVE " +
                        "BEFORE INSERT " +
                        "POSITION 0 " +
                        "AS " +
                        "BEGIN " +
                        "new.ID = gen_id(GEN_ESTORNO_PAGAS, 1); " +
                        "END");
            } catch (SQLException ex) {
            }
        }

        /* Criando Campos Caso Exista Nenhum. */
        if (id_cliente == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_PAGAS ADD ID_CLIENTE INT");
            } catch (SQLException ex) {
            }
        }
        if (id_divida == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_PAGAS ADD ID_DIVIDA INT");
            } catch (SQLException ex) {
            }
        }
        if (id_parcela == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_PAGAS ADD ID_PARCELA INT");
            } catch (SQLException ex) {
            }
        }
        if (data_estorno == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_PAGAS ADD DATA_ESTORNO DATE");
            } catch (SQLException ex) {
            }
        }
        if (valor == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_PAGAS ADD VALOR DOUBLE PRECISION");
            } catch (SQLException ex) {
            }
        }
        if (descricao == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_PAGAS ADD DESCRICAO VARCHAR(500)");
            } catch (SQLException ex) {
            }
        }
        if (forma_pagamento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_PAGAS ADD FORMA_PAG VARCHAR(50)");
            } catch (SQLException ex) {
            }
        }
        if (motivo_estorno == null) {
            try {
                stmt.executeUpdate("ALTER TABLE ESTORNO_PAGAS ADD MOTIVO_ESTORNO VARCHAR(500)");
            } catch (SQLException ex) {
            }
        }

    }

    /**
     * Ensures HIST_PAG_DIVIDA exists with an ID numbered by GEN_HIST_PAG_DIVIDA and the same eight
     * data columns as HIST_RECEB_DIVIDA.
     */
    private void Historico_Pagamentos() {
        String sql = "SELECT * FROM HIST_PAG_DIVIDA";
        ResultSet rs = null;
        Integer id = null;
        Integer id_divida = null;
        Integer id_parcela = null;
        Integer id_cliente = null;
        Double valor = null;
        Double valor_liquido = null;
        Date data_pagamento = null;
        String descricao = null;
        String forma_pagamento = null;

        try {
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                // pega o campo do banco e coloca na variavel que ira ser feito o teste
                id = rs.getInt("ID");
                id_divida = rs.getInt("ID_DIVIDA");
                id_parcela = rs.getInt("ID_PARCELA");
                id_cliente = rs.getInt("ID_CLIENTE");
                valor = rs.getDouble("VALOR");
                valor_liquido = rs.getDouble("VALOR_LIQUIDO");
                data_pagamento = rs.getDate("DATA_PAGAMENTO");
                descricao = rs.getString("DESCRICAO");
                forma_pagamento = rs.getString("FORMA_PAG");
            }

        } catch (SQLException ex) {
        }

        /*Criando Tabela Caso Não Exista. */
        if (rs == null) {
            // VALOR and VALOR_LIQUIDO are both DOUBLE PRECISION, so the gross and net amounts are
            // stored as numbers.
            try {
                stmt.executeUpdate("CREATE TABLE HIST_PAG_DIVIDA " +
                        "(ID INT, " +
                        "ID_DIVIDA INT, " +
                        "ID_PARCELA INT, " +
                        "ID_CLIENTE INT, " +
                        "DATA_PAGAMENTO DATE, " +
                        "VALOR DOUBLE PRECISION, " +
                        "VALOR_LIQUIDO DOUBLE PRECISION, " +
                        "DESCRICAO VARCHAR(500), " +
                        "FORMA_PAG VARCHAR(50))");
            } catch (SQLException ex) {
            }
            // The trigger overwrites ID on each insert with the next value of GEN_HIST_PAG_DIVIDA.
            try {
                /*Criando Generator e Trigger. */
                stmt.execute("CREATE GENERATOR GEN_HIST_PAG_DIVIDA;");
                stmt.executeUpdate("CREATE TRIGGER HIST_PAG_DIVIDA_BI0 FOR HIST_PAG_DIVIDA " +
                        "ACTIVE " +
                        "BEFORE INSERT " +
                        "POSITION 0 " +
                        "AS " +
                        "BEGIN " +
                        "new.ID = gen_id(GEN_HIST_PAG_DIVIDA, 1); " +
                        "END");
            } catch (SQLException ex) {
            }
        }

        /* Criando Campos Caso Exista Nenhum. */
        if (id_cliente == null) {
            try {
                stmt.executeUpdate("ALTER TABLE HIST_PAG_DIVIDA ADD ID_CLIENTE INT");
            } catch (SQLException ex) {
            }
        }
        if (id_divida == null) {
            try {
                stmt.executeUpdate("ALTER TABLE HIST_PAG_DIVIDA ADD ID_DIVIDA INT");
            } catch (SQLException ex) {
            }
        }
        if (id_parcela == null) {
            try {
                stmt.executeUpdate("ALTER TABLE HIST_PAG_DIVIDA ADD ID_PARCELA INT");
            } catch (SQLException ex) {
            }
        }
        if (data_pagamento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE HIST_PAG_DIVIDA ADD DATA_PAGAMENTO DATE");
            } catch (SQLException ex) {
            }
        }
        if (valor == null) {
            try {
                stmt.executeUpdate("ALTER TABLE HIST_PAG_DIVIDA ADD VALOR DOUBLE PRECISION");
            } catch (SQLException ex) {
            }
        }
        // Reached for VALOR_LIQUIDO only when no row was read or the read stopped before it, since
        // getDouble gives 0.0 for NULL.
        if (valor_liquido == null) {
            try {
                stmt.executeUpdate("ALTER TABLE HIST_PAG_DIVIDA ADD VALOR_LIQUIDO DOUBLE PRECISION");
            } catch (SQLException ex) {
            }
        }
        if (descricao == null) {
            try {
                stmt.executeUpdate("ALTER TABLE HIST_PAG_DIVIDA ADD DESCRICAO VARCHAR(500)");
            } catch (SQLException ex) {
            }
        }
        if (forma_pagamento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE HIST_PAG_DIVIDA ADD FORMA_PAG VARCHAR(50)");
            } catch (SQLException ex) {
            }
        }

    }

    // Routines that check and upgrade the database tables for taxes on sales and purchases,
    // carriers, the simple-national tax credit, and the local server path, creating or
    // altering each table as needed.

    //Statment para SQL
    

    
    //Verifica e Atualiza a Tabela Fixa de Impostos na Venda
    private void Fixa_Impostos_Venda(){
        //Verifica Campos da Tabela
        String sql = "SELECT * FROM FIXA_IMPOSTOS_VENDA"; 
        // Keeps FIXA_IMPOSTOS_VENDA as a one-row table of default sale values. CST, CFOP and the
        // PIS and COFINS situation codes are text, and the PIS and COFINS values are DOUBLE
        // PRECISION. A new table is seeded with empty codes and 0.00 values, and each column
        // absent from an older table is added without filling existing rows.
        ResultSet rs = null;
        //Variaveis de Campos da Tabela
        String FIXA_CST = null;
        String FIXA_CFOP = null;
        String FIXA_ST_PIS = null;
        Double FIXA_VALOR_PIS = null;
        String FIXA_ST_COFINS = null;
        Double FIXA_VALOR_COFINS = null;
        //Executa a Consulta e Le os Campos
        try {
            // If the table is absent, the query throws and rs stays null, which the create branch
            // after this block tests for.
            rs = stmt.executeQuery(sql);
            while (rs.next()){      
                FIXA_CST = rs.getString("FIXA_CST"); //CST Padrao da Venda       
                FIXA_CFOP = rs.getString("FIXA_CFOP"); //Cfop Padrao da Venda
                FIXA_ST_PIS = rs.getString("FIXA_ST_PIS"); //Situacao Tributaria do Pis Padrao da Venda
                // The two values come from getDouble, so they read 0.0 for NULL. Their ALTERs run
                // only when no row was read or the read stopped before them.
                FIXA_VALOR_PIS = rs.getDouble("FIXA_VALOR_PIS"); //Valor Padrao do Pis da Venda
                FIXA_ST_COFINS = rs.getString("FIXA_ST_COFINS"); //Situacao Tributaria da cofins Padrao da Venda
                FIXA_VALOR_COFINS = rs.getDouble("FIXA_VALOR_COFINS"); //Valor Padrao da Cofins da Venda
            }            
        } catch (SQLException ex) {}
        
        //Se ResuldSet Nullo
        if(rs==null){
            //Cria a Tabela
            try {
                //Comando para Criar Tabela
                stmt.executeUpdate("CREATE TABLE FIXA_IMPOSTOS_VENDA (FIXA_CST VARCHAR(20), FIXA_CFOP VARCHAR(20), FIXA_ST_PIS VARCHAR(20), FIXA_VALOR_PIS DOUBLE PRECISION, FIXA_ST_COFINS VARCHAR(20), FIXA_VALOR_COFINS DOUBLE PRECISION)");
                //Insert na Tabela de Impostos
                stmt.execute("INSERT INTO FIXA_IMPOSTOS_VENDA(FIXA_CST,FIXA_CFOP,FIXA_ST_PIS,FIXA_VALOR_PIS,FIXA_ST_COFINS,FIXA_VALOR_COFINS) VALUES('','','','0.00','','0.00')");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de CST
        if(FIXA_CST==null){
            //Inserir Coluna de CST
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE FIXA_IMPOSTOS_VENDA ADD FIXA_CST VARCHAR(20)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de CFOP
        if(FIXA_CFOP==null){
            //Inserir Coluna de CFOP
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE FIXA_IMPOSTOS_VENDA ADD FIXA_CFOP VARCHAR(20)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de Situacao Tributaria do Pis
        if(FIXA_ST_PIS==null){
            //Inserir Coluna de Situacao Tributaria do Pis
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE FIXA_IMPOSTOS_VENDA ADD FIXA_ST_PIS VARCHAR(20)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de Valor do Pis
        if(FIXA_VALOR_PIS==null){
            //Inserir Coluna de Valor do Pis
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE FIXA_IMPOSTOS_VENDA ADD FIXA_VALOR_PIS DOUBLE PRECISION");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de Situacao Tributaria da Cofins
        if(FIXA_ST_COFINS==null){
            //Inserir Coluna de Situacao Tributaria da Cofins
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE FIXA_IMPOSTOS_VENDA ADD FIXA_ST_COFINS VARCHAR(20)");
            } catch (SQLException e) {}
        }
        
        //Se Nao Houver a Coluna de Valor da Cofins
        if(FIXA_VALOR_COFINS==null){
            //Inserir Coluna de Valor da Cofins
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE FIXA_IMPOSTOS_VENDA ADD FIXA_VALOR_COFINS DOUBLE PRECISION");
            } catch (SQLException e) {}
        }       
    }
    
     //Verifica e Atualiza a Tabela Fixa de Impostos na Compra
    private void Fixa_Impostos_Compra(){
        //Verifica Campos da Tabela
        String sql = "SELECT * FROM FIXA_IMPOSTOS_COMPRA"; 
        // Same structure and seed as FIXA_IMPOSTOS_VENDA for a separate table,
        // FIXA_IMPOSTOS_COMPRA. The seed also writes the string '0.00' into the two DOUBLE
        // PRECISION columns, and the database converts it to 0.
        ResultSet rs = null;
        //Variaveis de Campos da Tabela
        String FIXA_CST = null;
        String FIXA_CFOP = null;
        String FIXA_ST_PIS = null;
        Double FIXA_VALOR_PIS = null;
        String FIXA_ST_COFINS = null;
        Double FIXA_VALOR_COFINS = null;
        //Executa a Consulta e Le os Campos
        try {
            // The two fixed-tax tables are independent, so a failure here has no effect on the
            // sale table checked just before.
            rs = stmt.executeQuery(sql);
            while (rs.next()){      
                FIXA_CST = rs.getString("FIXA_CST"); //CST Padrao da Compra       
                FIXA_CFOP = rs.getString("FIXA_CFOP"); //Cfop Padrao da Compra
                FIXA_ST_PIS = rs.getString("FIXA_ST_PIS"); //Situacao Tributaria do Pis Padrao da Compra
                // The situation codes are read as text and the values as Double, in the order the
                // table declares them.
                FIXA_VALOR_PIS = rs.getDouble("FIXA_VALOR_PIS"); //Valor Padrao do Pis da Compra
                FIXA_ST_COFINS = rs.getString("FIXA_ST_COFINS"); //Situacao Tributaria da cofins Padrao da Compra
                FIXA_VALOR_COFINS = rs.getDouble("FIXA_VALOR_COFINS"); //Valor Padrao da Cofins da Compra
            }            
        } catch (SQLException ex) {}
        
        //Se ResuldSet Nullo
        if(rs==null){
            //Cria a Tabela
            try {
                //Comando para Criar Tabela
                stmt.executeUpdate("CREATE TABLE FIXA_IMPOSTOS_COMPRA (FIXA_CST VARCHAR(20), FIXA_CFOP VARCHAR(20), FIXA_ST_PIS VARCHAR(20), FIXA_VALOR_PIS DOUBLE PRECISION, FIXA_ST_COFINS VARCHAR(20), FIXA_VALOR_COFINS DOUBLE PRECISION)");
                //Insert na Tabela de Impostos
                stmt.execute("INSERT INTO FIXA_IMPOSTOS_COMPRA(FIXA_CST,FIXA_CFOP,FIXA_ST_PIS,FIXA_VALOR_PIS,FIXA_ST_COFINS,FIXA_VALOR_COFINS) VALUES('','','','0.00','','0.00')");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de CST
        if(FIXA_CST==null){
            //Inserir Coluna de CST
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE FIXA_IMPOSTOS_COMPRA ADD FIXA_CST VARCHAR(20)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de CFOP
        if(FIXA_CFOP==null){
            //Inserir Coluna de CFOP
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE FIXA_IMPOSTOS_COMPRA ADD FIXA_CFOP VARCHAR(20)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de Situacao Tributaria do Pis
        if(FIXA_ST_PIS==null){
            //Inserir Coluna de Situacao Tributaria do Pis
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE FIXA_IMPOSTOS_COMPRA ADD FIXA_ST_PIS VARCHAR(20)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de Valor do Pis
        if(FIXA_VALOR_PIS==null){
            //Inserir Coluna de Valor do Pis
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE FIXA_IMPOSTOS_COMPRA ADD FIXA_VALOR_PIS DOUBLE PRECISION");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de Situacao Tributaria da Cofins
        if(FIXA_ST_COFINS==null){
            //Inserir Coluna de Situacao Tributaria da Cofins
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE FIXA_IMPOSTOS_COMPRA ADD FIXA_ST_COFINS VARCHAR(20)");
            } catch (SQLException e) {}
        }
        
        //Se Nao Houver a Coluna de Valor da Cofins
        if(FIXA_VALOR_COFINS==null){
            //Inserir Coluna de Valor da Cofins
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE FIXA_IMPOSTOS_COMPRA ADD FIXA_VALOR_COFINS DOUBLE PRECISION");
            } catch (SQLException e) {}
        }       
    }
    
    //Tabela de Transportadoras
    private void Transportadoras(){
        //Codigo em SQL
        String SQL = "SELECT * FROM TRANSPORTADORAS";
        //Conjunto de Resultado em SQL
        ResultSet rsc = null;
        
        //Tabela ID
        Integer TRANS_ID = null;
        //Tabela Razao Social
        String TRANS_RAZAO = null;
        //Tabela Nome Fantasia
        String TRANS_FANTASIA = null;
        //Tabela CPF/CNPJ
        String TRANS_CPF_CNPJ = null;
        //Tabela IE
        String TRANS_IE = null;
        //Tabela Cidade
        String TRANS_CIDADE = null;
        //Tabela CEP
        String TRANS_CEP = null;
        //Tabela UF
        String TRANS_UF = null;
        //Tabela Logradouro
        String TRANS_LOGRADOURO = null;
        //Tabela Bairro
        String TRANS_BAIRRO = null;
        //Tabela Numero
        String TRANS_NUMERO = null;
        //Tabela Complemento
        String TRANS_COMPLEMENTO = null;
        //Tabela Fone
        String TRANS_FONE = null;
        //Tabela Email
        String TRANS_MAIL = null;
        
        //Inicio do Try
        try {
            // Ensures TRANSPORTADORAS exists with fourteen columns and TRANS_ID numbered by
            // GEN_TRANSPORTADORAS. The result set is held in rsc instead of rs but plays the same
            // role: null only when the query failed. The ALTER list covers the thirteen other
            // columns, not TRANS_ID.
            rsc = stmt.executeQuery(SQL);
            while (rsc.next()){  
            // TRANS_ID comes from getInt and is non-null after one row, and no ALTER depends on
            // it.
            TRANS_ID = rsc.getInt("TRANS_ID"); //ID da Transportadora
            TRANS_RAZAO = rsc.getString("TRANS_RAZAO"); //Razao Social da Transportadora
            TRANS_FANTASIA = rsc.getString("TRANS_FANTASIA"); //Nome da Transportadora
            TRANS_CPF_CNPJ = rsc.getString("TRANS_CPF_CNPJ"); //CPF/CNPJ da Transportadora
            TRANS_IE = rsc.getString("TRANS_IE"); //IE da Transportadora
            TRANS_CIDADE = rsc.getString("TRANS_CIDADE"); //Cidade da Transportadora
            TRANS_CEP = rsc.getString("TRANS_CEP"); //CEP da Transportadora
            TRANS_UF = rsc.getString("TRANS_UF"); //UF da Transportadora
            TRANS_LOGRADOURO = rsc.getString("TRANS_LOGRADOURO"); //Logradouro da Transportadora
            TRANS_BAIRRO = rsc.getString("TRANS_BAIRRO"); //Bairro da Transportadora
            // TRANS_NUMERO and TRANS_COMPLEMENTO are added as VARCHAR(20) by the ALTERs below,
            // while CREATE TABLE makes them VARCHAR(255).
            TRANS_NUMERO = rsc.getString("TRANS_NUMERO"); //Numero da Transportadora
            TRANS_COMPLEMENTO = rsc.getString("TRANS_COMPLEMENTO"); //Complemento da Transportadora
            TRANS_FONE = rsc.getString("TRANS_FONE"); //Telefone da Transportadora
            TRANS_MAIL = rsc.getString("TRANS_MAIL"); //Email da Transportadora
            }            
        } catch (SQLException ex) {}
        
        //Se ResuldSet Nullo
        if(rsc==null){
            //Cria a Tabela
            try {
                //Comando para Criar Tabela
                stmt.executeUpdate("CREATE TABLE TRANSPORTADORAS (TRANS_ID INT, TRANS_RAZAO VARCHAR(255), TRANS_FANTASIA VARCHAR(255), TRANS_CPF_CNPJ VARCHAR(20), TRANS_IE VARCHAR(20), TRANS_CIDADE VARCHAR(255), TRANS_CEP VARCHAR(20), TRANS_UF VARCHAR(20), TRANS_LOGRADOURO VARCHAR(255), TRANS_BAIRRO VARCHAR(255), TRANS_NUMERO VARCHAR(255), TRANS_COMPLEMENTO VARCHAR(255), TRANS_FONE VARCHAR(20), TRANS_MAIL VARCHAR(255)) ");
            } catch (SQLException e) {}
            
            //GENERATOR e TRIGGERS
            try {
                //Comando para Criar o Generator
                stmt.execute("CREATE GENERATOR GEN_TRANSPORTADORAS;");
                //Trigger que Preenche o ID na Insercao
                stmt.executeUpdate("CREATE TRIGGER TRANSPORTADORAS_BI0 FOR TRANSPORTADORAS ACTIVE BEFORE INSERT POSITION 0 AS BEGIN new.TRANS_ID = gen_id(GEN_TRANSPORTADORAS, 1); END");
            } catch (SQLException e) {}
            
        }
        //Se Nao Houver a Coluna de Razao Social
        if(TRANS_RAZAO==null){
            //Inserir Coluna de Razao Social
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE TRANSPORTADORAS ADD TRANS_RAZAO VARCHAR(255)");
            } catch (SQLException e) {}
        }
        
        //Se Nao Houver a Coluna de Fantasia
        if(TRANS_FANTASIA==null){
            //Inserir Coluna de Fantasia
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE TRANSPORTADORAS ADD TRANS_FANTASIA VARCHAR(255)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de TRANS_CPF_CNPJ
        if(TRANS_CPF_CNPJ==null){
            //Inserir Coluna de TRANS_CPF_CNPJ
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE TRANSPORTADORAS ADD TRANS_CPF_CNPJ VARCHAR(20)");
            } catch (SQLException e) {}
        }
        
        //Se Nao Houver a Coluna de TRANS_IE
        if(TRANS_IE==null){
            //Inserir Coluna de TRANS_IE
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE TRANSPORTADORAS ADD TRANS_IE VARCHAR(20)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de TRANS_CIDADE
        if(TRANS_CIDADE==null){
            //Inserir Coluna de TRANS_CIDADE
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE TRANSPORTADORAS ADD TRANS_CIDADE VARCHAR(255)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de TRANS_CEP
        if(TRANS_CEP==null){
            //Inserir Coluna de TRANS_CEP
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE TRANSPORTADORAS ADD TRANS_CEP VARCHAR(20)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de TRANS_UF
        if(TRANS_UF==null){
            //Inserir Coluna de TRANS_UF
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE TRANSPORTADORAS ADD TRANS_UF VARCHAR(20)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de TRANS_LOGRADOURO
        if(TRANS_LOGRADOURO==null){
            //Inserir Coluna de TRANS_LOGRADOURO
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE TRANSPORTADORAS ADD TRANS_LOGRADOURO VARCHAR(255)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de TRANS_BAIRRO
        if(TRANS_BAIRRO==null){
            //Inserir Coluna de TRANS_BAIRRO
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE TRANSPORTADORAS ADD TRANS_BAIRRO VARCHAR(255)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de TRANS_NUMERO
        if(TRANS_NUMERO==null){
            //Inserir Coluna de TRANS_NUMERO
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE TRANSPORTADORAS ADD TRANS_NUMERO VARCHAR(20)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de TRANS_COMPLEMENTO
        if(TRANS_COMPLEMENTO==null){
            //Inserir Coluna de TRANS_COMPLEMENTO
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE TRANSPORTADORAS ADD TRANS_COMPLEMENTO VARCHAR(20)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de TRANS_FONE
        if(TRANS_FONE==null){
            //Inserir Coluna de TRANS_FONE
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE TRANSPORTADORAS ADD TRANS_FONE VARCHAR(20)");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de TRANS_MAIL
        if(TRANS_MAIL==null){
            //Inserir Coluna de TRANS_MAIL
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE TRANSPORTADORAS ADD TRANS_MAIL VARCHAR(255)");
            } catch (SQLException e) {}
        }
    }
    
    //Tabela Valor Credito SN
    private void Valor_Credito_SN(){
        //Codigo em SQL
        String SQL = "SELECT * FROM VALOR_CREDITO_SN";
        //Conjunto de Resultado em SQL
        ResultSet rsv = null;
        //Tabela Valor Credito SN
        Double VALOR = null;
        //Tabela Valor Tributos
        Double VALOR_TRIBUTOS = null;
        
        //Laço de Repetição
        try {
            // Keeps VALOR_CREDITO_SN as one row of two DOUBLE PRECISION values seeded with 0.00.
            // Each column added to an older table is set to 0.00 in every row.
            rsv = stmt.executeQuery(SQL);
            while (rsv.next()){      
                VALOR = rsv.getDouble("VALOR"); //Valor do Credito SN
                // Both values come from getDouble, so after one row they are non-null even when
                // the stored value is NULL.
                VALOR_TRIBUTOS = rsv.getDouble("VALOR_TRIBUTOS"); //Valor dos Tributos
            }            
        } catch (SQLException ex) {}
        
        //Se ResuldSet Nullo
        if(rsv==null){
            //Cria a Tabela
            try {
                //Comando para Criar Tabela
                stmt.executeUpdate("CREATE TABLE VALOR_CREDITO_SN (VALOR DOUBLE PRECISION, VALOR_TRIBUTOS DOUBLE PRECISION)");
                // The seed shares the try with the create, so only a new table gets it, and the
                // quoted '0.00' values are converted to numbers by the database.
                stmt.executeUpdate("INSERT INTO VALOR_CREDITO_SN (VALOR,VALOR_TRIBUTOS) VALUES ('0.00','0.00')");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de Valor Credito SN
        if(VALOR==null){
            //Inserir Coluna de Valor Credito SN
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE VALOR_CREDITO_SN ADD VALOR DOUBLE PRECISION");
                // Runs only after a successful ALTER, giving every existing row a 0.00 credit
                // value.
                stmt.executeUpdate("UPDATE VALOR_CREDITO_SN SET VALOR='0.00'");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de Valor Tributos
        if(VALOR_TRIBUTOS==null){
            //Inserir Coluna de Valor Tributos
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE VALOR_CREDITO_SN ADD VALOR_TRIBUTOS DOUBLE PRECISION");
                // Runs only after a successful ALTER, giving every existing row a 0.00 tax value.
                stmt.executeUpdate("UPDATE VALOR_CREDITO_SN SET VALOR_TRIBUTOS='0.00'");
            } catch (SQLException e) {}
        }
    }
    
    //Tabela Caminho do Servidor
    private void LOCAL_SERVIDOR(){
        //Codigo em SQL
        String SQL = "SELECT * FROM LOCAL_SERVIDOR";
        //Conjunto de Resultado em SQL
        ResultSet rsls = null;
        //Tabela Caminho do Servidor
        String CAMINHO = null;
        
        //Laço de Repetição
        try {
            // Keeps LOCAL_SERVIDOR as one row holding a path text in CAMINHO, seeded empty. There
            // is no column step, so an existing table is left as it is; AtualizaBD calls this
            // right after Vendedores.
            rsls = stmt.executeQuery(SQL);
            while (rsls.next()){      
                // The value read here does not steer anything below; only the success or failure
                // of executeQuery matters.
                CAMINHO = rsls.getString("CAMINHO"); //Caminho do Servidor
            }            
        } catch (SQLException ex) {}
        
        //Se ResuldSet Nullo
        if(rsls==null){
            //Cria a Tabela
            try {
                //Comando para Criar Tabela
                stmt.executeUpdate("CREATE TABLE LOCAL_SERVIDOR (CAMINHO VARCHAR(255))");
                // Seeds one empty path in the same try as the create, so the row appears only in a
                // table created here.
                stmt.executeUpdate("INSERT INTO LOCAL_SERVIDOR (CAMINHO) VALUES ('')");
            } catch (SQLException e) {}
        }
    }


    //ARQUIVO DE CONFIGURACOES GERAR_XML_GID
    private void Gerar_XML() {
        // Keeps GERAR_XML_GID as one row of thirty-eight 'S' or 'N' flags, an ENVIO_ and a
        // RETORNO_ flag for each of nineteen operations. A new table gets every flag as 'N'. Each
        // flag column added later to an older table is set in every row: to 'N' for most, and to
        // 'S' for the LISTAR_PECAS and ETIQUETAS pairs.
        String sql = "SELECT * FROM GERAR_XML_GID";
        ResultSet rs = null;

        //ENVIO
        String envio_disponibilidade = null;
        String envio_grupo = null;
        String envio_consulta = null;
        String envio_pesquisa = null;
        String envio_incluir_reserva = null;
        String envio_cancelar_reserva = null;
        String envio_confirma_venda = null;
        String envio_cancelar_venda = null;
        String envio_validar_estoque = null;
        String envio_nfe = null;
        String envio_cancelamento_venda = null;
        String envio_correcao_nfe = null;
        String envio_inutilizacao_nfe = null;
        String envio_cadastrar_nfe = null;
        String envio_cancelamento_compra = null;
        String envio_devolucao_compra = null;
        String envio_contingencia = null;
        String envio_listar_peca = null;
        String envio_etiquetas = null;

        //RETORNO
        String retorno_disponibilidade = null;
        String retorno_grupo = null;
        String retorno_consulta = null;
        String retorno_pesquisa = null;
        String retorno_incluir_reserva = null;
        String retorno_cancelar_reserva = null;
        String retorno_confirma_venda = null;
        String retorno_cancelar_venda = null;
        String retorno_validar_estoque = null;
        String retorno_nfe = null;
        String retorno_cancelamento_nfe = null;
        String retorno_correcao_nfe = null;
        String retorno_inutilizacao_nfe = null;
        String retorno_cadastrar_nfe = null;
        String retorno_cancelamento_compra = null;
        String retorno_devolucao_compra = null;
        String retorno_contingencia = null;
        String retorno_listar_peca = null;
        String retorno_etiquetas = null;
        // Catches only SQLException, which also covers a flag column that cannot be read; every
        // variable after that one stays null.
        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                envio_disponibilidade = rs.getString("ENVIO_DISPONIBILIDADE");
                envio_grupo = rs.getString("ENVIO_GRUPOS");
                envio_consulta = rs.getString("ENVIO_CONSULTA");
                envio_pesquisa = rs.getString("ENVIO_PESQUISA");
                envio_incluir_reserva = rs.getString("ENVIO_INCLUIR_RESERVA");
                envio_cancelar_reserva = rs.getString("ENVIO_CANCELAR_RESERVA");
                envio_confirma_venda = rs.getString("ENVIO_CONFIRMA_VENDA");
                envio_cancelar_venda = rs.getString("ENVIO_CANCELAR_VENDA");
                envio_validar_estoque = rs.getString("ENVIO_VALIDAR_ESTOQUE");
                envio_nfe = rs.getString("ENVIO_NFE");
                // envio_cancelamento_venda holds ENVIO_CANCELAMENTO_NFE. The Java name and the
                // column name differ, so trace this flag by its column name.
                envio_cancelamento_venda = rs.getString("ENVIO_CANCELAMENTO_NFE");
                envio_correcao_nfe = rs.getString("ENVIO_CORRECAO_NFE");
                envio_inutilizacao_nfe = rs.getString("ENVIO_INUTILIZACAO_NFE");
                envio_cadastrar_nfe = rs.getString("ENVIO_CADASTRAR_NFE");
                envio_cancelamento_compra = rs.getString("ENVIO_CANCELAMENTO_COMPRA");
                envio_devolucao_compra = rs.getString("ENVIO_DEVOLUCAO_COMPRA");
                envio_contingencia = rs.getString("ENVIO_CONTINGENCIA");
                envio_listar_peca = rs.getString("ENVIO_LISTAR_PECAS");
                envio_etiquetas = rs.getString("ENVIO_ETIQUETAS");

                retorno_disponibilidade = rs.getString("RETORNO_DISPONIBILIDADE");
                retorno_grupo = rs.getString("RETORNO_GRUPOS");
                retorno_consulta = rs.getString("RETORNO_CONSULTA");
                retorno_pesquisa = rs.getString("RETORNO_PESQUISA");
                retorno_incluir_reserva = rs.getString("RETORNO_INCLUIR_RESERVA");
                retorno_cancelar_reserva = rs.getString("RETORNO_CANCELAR_RESERVA");
                retorno_confirma_venda = rs.getString("RETORNO_CONFIRMA_VENDA");
                retorno_cancelar_venda = rs.getString("RETORNO_CANCELAR_VENDA");
                retorno_validar_estoque = rs.getString("RETORNO_VALIDAR_ESTOQUE");
                retorno_nfe = rs.getString("RETORNO_NFE");
                retorno_cancelamento_nfe = rs.getString("RETORNO_CANCELAMENTO_NFE");
                retorno_correcao_nfe = rs.getString("RETORNO_CORRECAO_NFE");
                retorno_inutilizacao_nfe = rs.getString("RETORNO_INUTILIZACAO_NFE");
                retorno_cadastrar_nfe = rs.getString("RETORNO_CADASTRAR_NFE");
                retorno_cancelamento_compra = rs.getString("RETORNO_CANCELAMENTO_COMPRA");
                retorno_devolucao_compra = rs.getString("RETORNO_DEVOLUCAO_COMPRA");
                retorno_contingencia = rs.getString("RETORNO_CONTINGENCIA");
                retorno_listar_peca = rs.getString("RETORNO_LISTAR_PECAS");
                retorno_etiquetas = rs.getString("RETORNO_ETIQUETAS");
            }
        } catch (SQLException e) {
        }
        // Create and seed share this try, so the seed row is written only for a table created
        // here.
        if (rs == null) {
            try {
                // All thirty-eight columns are VARCHAR(20), although they hold one-letter values.
                stmt.executeUpdate("CREATE TABLE GERAR_XML_GID (" +
                        "ENVIO_DISPONIBILIDADE VARCHAR(20), ENVIO_CONTINGENCIA VARCHAR(20), ENVIO_GRUPOS VARCHAR(20), ENVIO_CONSULTA VARCHAR(20), ENVIO_PESQUISA VARCHAR(20), ENVIO_INCLUIR_RESERVA VARCHAR(20), ENVIO_CANCELAR_RESERVA VARCHAR(20), " +
                        "ENVIO_CONFIRMA_VENDA VARCHAR(20), ENVIO_CANCELAR_VENDA VARCHAR(20), ENVIO_VALIDAR_ESTOQUE VARCHAR(20), " +
                        "ENVIO_NFE VARCHAR(20), ENVIO_CANCELAMENTO_NFE VARCHAR(20), ENVIO_CORRECAO_NFE VARCHAR(20), ENVIO_INUTILIZACAO_NFE VARCHAR(20), ENVIO_CADASTRAR_NFE VARCHAR(20), ENVIO_CANCELAMENTO_COMPRA VARCHAR(20), ENVIO_DEVOLUCAO_COMPRA VARCHAR(20), ENVIO_LISTAR_PECAS VARCHAR(20), " +
                        "ENVIO_ETIQUETAS VARCHAR(20), " +
                        "RETORNO_DISPONIBILIDADE VARCHAR(20), RETORNO_CONTINGENCIA VARCHAR(20), RETORNO_GRUPOS VARCHAR(20), RETORNO_CONSULTA VARCHAR(20), RETORNO_PESQUISA VARCHAR(20), RETORNO_INCLUIR_RESERVA VARCHAR(20), " +
                        "RETORNO_CANCELAR_RESERVA VARCHAR(20), RETORNO_CONFIRMA_VENDA VARCHAR(20), RETORNO_CANCELAR_VENDA VARCHAR(20), RETORNO_VALIDAR_ESTOQUE VARCHAR(20), RETORNO_NFE VARCHAR(20), " +
                        "RETORNO_CANCELAMENTO_NFE VARCHAR(20), RETORNO_CORRECAO_NFE VARCHAR(20), RETORNO_INUTILIZACAO_NFE VARCHAR(20), RETORNO_CADASTRAR_NFE VARCHAR(20), " +
                        "RETORNO_CANCELAMENTO_COMPRA VARCHAR(20), RETORNO_DEVOLUCAO_COMPRA VARCHAR(20), RETORNO_LISTAR_PECAS VARCHAR(20), " +
                        "RETORNO_ETIQUETAS VARCHAR(20))");
                // The insert lists the columns in a different order from CREATE TABLE. Because all
                // thirty-eight values are 'N', the pairing does not matter. A new flag needs a
                // name here and one more 'N', so the two counts stay equal.
                stmt.executeUpdate("INSERT INTO GERAR_XML_GID " +
                        "(ENVIO_DISPONIBILIDADE,ENVIO_CONTINGENCIA,ENVIO_GRUPOS,ENVIO_CONSULTA,ENVIO_PESQUISA,ENVIO_INCLUIR_RESERVA,ENVIO_CANCELAR_RESERVA,ENVIO_CONFIRMA_VENDA," +
                        "ENVIO_CANCELAR_VENDA,ENVIO_VALIDAR_ESTOQUE,ENVIO_NFE,ENVIO_CANCELAMENTO_NFE,ENVIO_CORRECAO_NFE,ENVIO_INUTILIZACAO_NFE,ENVIO_CADASTRAR_NFE," +
                        "ENVIO_CANCELAMENTO_COMPRA,ENVIO_LISTAR_PECAS,ENVIO_DEVOLUCAO_COMPRA,ENVIO_ETIQUETAS," +
                        "RETORNO_GRUPOS,RETORNO_CONSULTA,RETORNO_PESQUISA,RETORNO_INCLUIR_RESERVA,RETORNO_DISPONIBILIDADE," +
                        "RETORNO_CONTINGENCIA,RETORNO_CANCELAR_RESERVA,RETORNO_CONFIRMA_VENDA,RETORNO_CANCELAR_VENDA,RETORNO_VALIDAR_ESTOQUE,RETORNO_NFE," +
                        "RETORNO_CANCELAMENTO_NFE,RETORNO_CORRECAO_NFE,RETORNO_INUTILIZACAO_NFE,RETORNO_CADASTRAR_NFE," +
                        "RETORNO_CANCELAMENTO_COMPRA,RETORNO_DEVOLUCAO_COMPRA,RETORNO_LISTAR_PECAS,RETORNO_ETIQUETAS) " +
                        "VALUES " +
                        "('N','N','N','N','N','N','N','N','N','N'," +
                        "'N','N','N','N','N','N','N','N','N','N'," +
                        "'N','N','N','N','N','N','N','N','N','N'" +
                        ",'N','N','N','N','N','N','N','N')");
            } catch (SQLException e) {
            }
        }
        // Each flag block pairs an ALTER with an UPDATE in one try, so the default is written only
        // when the column was just added. Existing values are never reset.
        if (envio_disponibilidade == null) {
            try {
                //VERIFICAR_DISPONIBILIDADE
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_DISPONIBILIDADE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_DISPONIBILIDADE='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_contingencia == null) {
            try {
                //VERIFICAR_CONTINGENCIA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_CONTINGENCIA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_CONTINGENCIA='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_grupo == null) {
            try {
                //LISTAR_GRUPOS
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_GRUPOS VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_GRUPOS='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_consulta == null) {
            try {
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_CONSULTA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_CONSULTA='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_pesquisa == null) {
            try {
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_PESQUISA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_PESQUISA='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_incluir_reserva == null) {
            try {
                //INCLUIR_RESERVA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_INCLUIR_RESERVA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_INCLUIR_RESERVA='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_cancelar_reserva == null) {
            try {
                //CANCELAR_RESERVA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_CANCELAR_RESERVA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_CANCELAR_RESERVA='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_confirma_venda == null) {
            try {
                //CONFIRMA_VENDA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_CONFIRMA_VENDA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_CONFIRMA_VENDA='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_cancelar_venda == null) {
            try {
                //PEDIR_CANCELAMENTO_VENDA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_CANCELAR_VENDA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_CANCELAR_VENDA='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_validar_estoque == null) {
            try {
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_VALIDAR_ESTOQUE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_VALIDAR_ESTOQUE='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_nfe == null) {
            try {
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_NFE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_NFE='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_cancelamento_venda == null) {
            try {
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_CANCELAMENTO_NFE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_CANCELAMENTO_NFE='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_correcao_nfe == null) {
            try {
                //PEDIR_CORRIGIR_NFE
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_CORRECAO_NFE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_CORRECAO_NFE='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_inutilizacao_nfe == null) {
            try {
                //PEDIR_INUTILIZACAO_NFE
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_INUTILIZACAO_NFE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_INUTILIZACAO_NFE='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_cadastrar_nfe == null) {
            try {
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_CADASTRAR_NFE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_CADASTRAR_NFE='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_cancelamento_compra == null) {
            try {
                //CANCELAR_NFE_DE_UMA_COMPRA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_CANCELAMENTO_COMPRA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_CANCELAMENTO_COMPRA='N'");
            } catch (SQLException e) {
            }
        }
        if (envio_devolucao_compra == null) {
            try {
                //DEVOLVER_NFE_DE_UMA_COMPRA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_DEVOLUCAO_COMPRA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_DEVOLUCAO_COMPRA='N'");
            } catch (SQLException e) {
            }
        }
        // The LISTAR_PECAS and ETIQUETAS flags differ from the rest: added to an older table they
        // start at 'S', while a table created above starts them at 'N'.
        if (envio_listar_peca == null) {
            try {
                //LISTAR PEÇAS
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_LISTAR_PECAS VARCHAR(20)");
                // Sets 'S' in every existing row, so an upgraded installation has this operation
                // turned on at once.
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_LISTAR_PECAS='S'");
            } catch (SQLException e) {
            }
        }
        if (envio_etiquetas == null) {
            try {
                //ETIQUETAS
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_ETIQUETAS VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET ENVIO_ETIQUETAS='S'");
            } catch (SQLException e) {
            }
        }

        if (retorno_disponibilidade == null) {
            try {
                //VERIFICAR_DISPONIBILIDADE
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_DISPONIBILIDADE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_DISPONIBILIDADE='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_contingencia == null) {
            try {
                //VERIFICAR_CONTINGENCIA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_CONTINGENCIA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_CONTINGENCIA='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_grupo == null) {
            try {
                //LISTAR_GRUPOS
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_GRUPOS VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_GRUPOS='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_consulta == null) {
            try {
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_CONSULTA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_CONSULTA='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_pesquisa == null) {
            try {
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_PESQUISA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_PESQUISA='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_incluir_reserva == null) {
            try {
                //INCLUIR_RESERVA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_INCLUIR_RESERVA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_INCLUIR_RESERVA='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_cancelar_reserva == null) {
            try {
                //CANCELAR_RESERVA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_CANCELAR_RESERVA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_CANCELAR_RESERVA='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_confirma_venda == null) {
            try {
                //CONFIRMA_VENDA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_CONFIRMA_VENDA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_CONFIRMA_VENDA='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_cancelar_venda == null) {
            try {
                //PEDIR_CANCELAMENTO_VENDA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_CANCELAR_VENDA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_CANCELAR_VENDA='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_validar_estoque == null) {
            try {
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_VALIDAR_ESTOQUE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_VALIDAR_ESTOQUE='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_nfe == null) {
            try {
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_NFE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_NFE='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_cancelamento_nfe == null) {
            try {
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_CANCELAMENTO_NFE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_CANCELAMENTO_NFE='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_correcao_nfe == null) {
            try {
                //PEDIR_CORRIGIR_NFE
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_CORRECAO_NFE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_CORRECAO_NFE='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_inutilizacao_nfe == null) {
            try {
                //PEDIR_INUTILIZACAO_NFE
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_INUTILIZACAO_NFE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_INUTILIZACAO_NFE='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_cadastrar_nfe == null) {
            try {
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_CADASTRAR_NFE VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_CADASTRAR_NFE='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_cancelamento_compra == null) {
            try {
                //CANCELAR_NFE_DE_UMA_COMPRA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_CANCELAMENTO_COMPRA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_CANCELAMENTO_COMPRA='N'");
            } catch (SQLException e) {
            }
        }
        if (retorno_devolucao_compra == null) {
            try {
                //DEVOLVER_NFE_DE_UMA_COMPRA
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_DEVOLUCAO_COMPRA VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_DEVOLUCAO_COMPRA='N'");
            } catch (SQLException e) {
            }
        }
        // As with the ENVIO_ pair, the RETORNO_ flags for LISTAR_PECAS and ETIQUETAS start at 'S'
        // when added.
        if (retorno_listar_peca == null) {
            try {
                //LISTAR PECAS
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_LISTAR_PECAS VARCHAR(20)");
                // Only reached after the ALTER succeeds, so an existing 'N' in this column is left
                // untouched.
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_LISTAR_PECAS='S'");
            } catch (SQLException e) {
            }
        }
        if (retorno_etiquetas == null) {
            try {
                //ETIQUETAS
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_ETIQUETAS VARCHAR(20)");
                stmt.executeUpdate("UPDATE GERAR_XML_GID SET RETORNO_ETIQUETAS='S'");
            } catch (SQLException e) {
            }
        }
    }

    /*
     * Checks the database tables of the system, creates them when missing, and adds any
     * missing columns, using the shared Statement field.
     */

	
	
	
	// statement usado nas verificacoes das tabelas
	
	
	
	private void VersaoSistema() {
		
		// Keeps the OBREFEN table holding the VERSAO text, seeded with '1.0' on creation. When the
		// column is added to an older table, a second row with '1.0' is inserted instead of
		// updating the rows there.
		String sql = "SELECT * FROM OBREFEN";

		ResultSet rs = null;

		String versao = null;

		try {

			// A failed query leaves rs null and leads to the create; a successful one keeps only
			// the last row's VERSAO.
			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				versao = rs.getString("VERSAO");

			}

		} catch (SQLException e) {

		}

		// Create and seed share one try, so only a table created here gets the '1.0' row.
		if (rs == null) {

			// criando tabela versao do sistema
			try {

				// VERSAO allows 20 characters, enough for dotted version strings such as 1.0.15.
				stmt.executeUpdate("CREATE TABLE OBREFEN (" + "VERSAO VARCHAR(20)" + ")");
				stmt.executeUpdate("INSERT INTO OBREFEN (VERSAO) VALUES ('1.0')");

			} catch (SQLException e) {

			}

		}

		// versao is also null for an empty table or a NULL in the last row. The ALTER then fails
		// on the existing column, and the insert after it is skipped.
		if (versao == null) {

			try {

				stmt.executeUpdate("ALTER TABLE OBREFEN ADD VERSAO VARCHAR(20)");
				// Inserts a new row rather than updating, so an older table that had rows ends up
				// with those rows plus one holding '1.0'.
				stmt.executeUpdate("INSERT INTO OBREFEN (VERSAO) VALUES ('1.0')");

			} catch (SQLException e) {

			}

		}

	}



	/**
	 * Ensures NATUREZA_OPERACAO exists with NATUREZA_ID numbered by GEN_NATUREZA, plus a
	 * description and a type. Only the description and the type are re-added when absent; the id
	 * column comes only from the create.
	 */
	private void Natureza_Operacao() {

		String sql = "SELECT * FROM NATUREZA_OPERACAO";

		ResultSet rs = null;

		Integer id = null;
		String descricao = null;
		String tipo = null;

		boolean info = false;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				// NATUREZA_ID is read with getInt, while the ALTERs below look only at descricao
				// and tipo.
				id = rs.getInt("NATUREZA_ID");
				descricao = rs.getString("NATUREZA_DESCRICAO");
				tipo = rs.getString("NATUREZA_TIPO");

			}

		} catch (SQLException e) {

		}

		// The create and the numbering have separate try blocks, so the numbering is attempted
		// even if the create fails.
		if (rs == null) {

			// criando tabela natureza da operacao
			try {

				stmt.executeUpdate("CREATE TABLE NATUREZA_OPERACAO ( " +

						"NATUREZA_ID INT, " +
						"NATUREZA_DESCRICAO VARCHAR(500), " +
						"NATUREZA_TIPO VARCHAR(100)" +

						") ");

			} catch (SQLException e) {

			}

			// criando generator
			try {

				// The trigger sets NATUREZA_ID from GEN_NATUREZA before each insert, so ids run 1,
				// 2, 3 from a new generator.
				stmt.execute("CREATE GENERATOR GEN_NATUREZA;");

				// criando trigger
				stmt.executeUpdate("CREATE TRIGGER NATUREZA_BI0 FOR NATUREZA_OPERACAO "
						+ "ACTIVE BEFORE INSERT POSITION 0 " + "AS " + "BEGIN "
						+ "new.NATUREZA_ID = gen_id(GEN_NATUREZA, 1); " + "END");

			} catch (SQLException e) {

			}

		}

		// The description is VARCHAR(500) and the type VARCHAR(100), the same widths as in the
		// create.
		if (descricao == null) {

			// descricao
			try {

				stmt.executeUpdate("ALTER TABLE NATUREZA_OPERACAO ADD NATUREZA_DESCRICAO VARCHAR(500)");

			} catch (SQLException e) {

			}

		}

		if (tipo == null) {

			// tipo da natureza de operacao
			try {

				stmt.executeUpdate("ALTER TABLE NATUREZA_OPERACAO ADD NATUREZA_TIPO VARCHAR(100)");

			} catch (SQLException e) {

			}

		}

	}



	/**
	 * Creates WEB_SERVICE_GID with one VARCHAR(255) column and a seed row holding a fixed service
	 * address. There is no column step. Update_Web_Service, run later by AtualizaBD, overwrites
	 * the stored address in every row.
	 */
	private void Web_Service_Gid() {

		String sql = "SELECT * FROM WEB_SERVICE_GID";

		ResultSet rs = null;

		Integer web_service = null;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				// WEB_SERVICE is read with getInt; whatever that read gives or throws, only
				// whether executeQuery succeeded decides what happens next.
				web_service = rs.getInt("WEB_SERVICE");

			}

		} catch (SQLException e) {

		}

		// The table is created and seeded only when the select fails, so later runs keep the row
		// and its value.
		if (rs == null) {

			// criando tabela web service do GID
			try {

				stmt.executeUpdate("CREATE TABLE WEB_SERVICE_GID ( " +

						"WEB_SERVICE VARCHAR(255) " +

						") ");

				// The seed shares the try with the create, so it is written once, at creation.
				stmt.execute("INSERT INTO WEB_SERVICE_GID(WEB_SERVICE) VALUES('https://sechml.zendetro.com.br/IntegracaoGidRNImpl/IntegracaoGidRNImplService?wsdl')");

			} catch (SQLException e) {

			}

		}

	}



	/**
	 * Ensures LOGIN exists with LOGIN_ID numbered by GEN_LOGIN, a user name, a password, a display
	 * name and eleven INT permission flags. Creating the table adds no user. Each flag column
	 * added to an older table is set to 1 in every row, so users that existed before the column
	 * get 1 there rather than NULL.
	 */
	private void Login() {

		String sql = "SELECT * FROM LOGIN";

		ResultSet rs = null;

		Integer id = null;
		String usuario = null;
		String senha = null;
		String nome = null;
		String caixa = null;
		String plano_contas = null;
		String vendas = null;
		String compras = null;
		String estoque = null;
		String clientes = null;
		String financeiro = null;
		String credito = null;
		String pre_venda = null;
		String boletos = null;
		String cheques = null;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				id = rs.getInt("LOGIN_ID");
				usuario = rs.getString("LOGIN_USUARIO");
				// The password column is read only to learn whether it exists; the value itself is
				// not kept beyond this method.
				senha = rs.getString("LOGIN_SENHA");
				nome = rs.getString("LOGIN_NOME");
				caixa = rs.getString("LOGIN_CAIXA");
				plano_contas = rs.getString("LOGIN_PLANO_CONTAS");
				vendas = rs.getString("LOGIN_VENDAS");
				compras = rs.getString("LOGIN_COMPRAS");
				estoque = rs.getString("LOGIN_ESTOQUE");
				clientes = rs.getString("LOGIN_CLIENTES");
				financeiro = rs.getString("LOGIN_FINANCEIRO");
				credito = rs.getString("LOGIN_CREDITO");
				pre_venda = rs.getString("LOGIN_PRE_VENDA");
				boletos = rs.getString("LOGIN_BOLETOS");
				cheques = rs.getString("LOGIN_CHEQUES");

			}

		} catch (SQLException e) {

		}

		// A table created here starts empty; users have to be inserted by other code.
		if (rs == null) {

			// criando tabela login
			try {

				// The eleven flag columns are INT without defaults, so a new user row gets NULL in
				// any flag the insert leaves out.
				stmt.executeUpdate("CREATE TABLE LOGIN (" + "LOGIN_ID INT, " + "LOGIN_USUARIO VARCHAR(100), " + "LOGIN_SENHA VARCHAR(100), "
						+ "LOGIN_CAIXA INT, " + "LOGIN_PLANO_CONTAS INT, " + "LOGIN_VENDAS INT, " + "LOGIN_COMPRAS INT, "
						+ "LOGIN_ESTOQUE INT, " + "LOGIN_CLIENTES INT, " + "LOGIN_FINANCEIRO INT, " + "LOGIN_CREDITO INT, "
						+ "LOGIN_PRE_VENDA INT, " + "LOGIN_BOLETOS INT, " + "LOGIN_CHEQUES INT, " +

						"LOGIN_NOME VARCHAR(100)" +

						") ");

			} catch (SQLException e) {

			}

			// criando generator
			try {

				// The trigger sets LOGIN_ID from GEN_LOGIN on every insert, replacing any id the
				// insert gives.
				stmt.execute("CREATE GENERATOR GEN_LOGIN;");

				// criando trigger
				stmt.executeUpdate("CREATE TRIGGER LOGIN_BI0 FOR LOGIN " + "ACTIVE BEFORE INSERT POSITION 0 " + "AS " + "BEGIN "
						+ "new.LOGIN_ID = gen_id(GEN_LOGIN, 1); " + "END");

			} catch (SQLException e) {

			}

		}

		// The three text columns are re-added without any UPDATE, so existing users get NULL
		// there.
		if (usuario == null) {

			// login
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_USUARIO VARCHAR(100)");

			} catch (SQLException e) {

			}

		}

		if (senha == null) {

			// senha
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_SENHA VARCHAR(100)");

			} catch (SQLException e) {

			}

		}

		if (nome == null) {

			// nome do usuário
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_NOME VARCHAR(100)");

			} catch (SQLException e) {

			}

		}

		// Each of the eleven flag blocks pairs the ALTER with an UPDATE to '1'. The update runs
		// only when the column was actually added, so flags already stored are left as they are.
		if (caixa == null) {

			// caixa
			try {

				// The quoted '1' is converted to the INT 1 by the database.
				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_CAIXA INT");

				// inicializar login_caixa
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_CAIXA='1'");

			} catch (SQLException e) {

			}

		}

		if (plano_contas == null) {

			// plano de contas
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_PLANO_CONTAS INT");

				// inicializar login_plano_contas
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_PLANO_CONTAS='1'");

			} catch (SQLException e) {

			}

		}

		if (vendas == null) {

			// vendas
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_VENDAS INT");

				// inicializar login_vendas
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_VENDAS='1'");

			} catch (SQLException e) {

			}

		}

		if (compras == null) {

			// compras
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_COMPRAS INT");

				// inicializar login_compras
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_COMPRAS='1'");

			} catch (SQLException e) {

			}

		}

		if (estoque == null) {

			// estoque
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_ESTOQUE INT");

				// inicializar login_estoque
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_ESTOQUE='1'");

			} catch (SQLException e) {

			}

		}

		if (clientes == null) {

			// clientes
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_CLIENTES INT");

				// inicializar login_clientes
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_CLIENTES='1'");

			} catch (SQLException e) {

			}

		}

		if (financeiro == null) {

			// financeiro
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_FINANCEIRO INT");

				// inicializar login_financeiro
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_FINANCEIRO='1'");

			} catch (SQLException e) {

			}

		}

		if (credito == null) {

			// credito
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_CREDITO INT");

				// inicializar login_credito
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_CREDITO='1'");

			} catch (SQLException e) {

			}

		}

		if (pre_venda == null) {

			// pre venda
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_PRE_VENDA INT");

				// inicializar login_pre_venda
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_PRE_VENDA='1'");

			} catch (SQLException e) {

			}

		}

		if (boletos == null) {

			// boletos
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_BOLETOS INT");

				// inicializar login_boletos
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_BOLETOS='1'");

			} catch (SQLException e) {

			}

		}

		if (cheques == null) {

			// cheques
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_CHEQUES INT");

				// inicializar login_cheques
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_CHEQUES='1'");

			} catch (SQLException e) {

			}

		}

	}



	/**
	 * Ensures RESERVA_ESTOQUE exists with a text key and two INT codes, with no key constraint,
	 * generator or seed. Both INT columns are read with getString, so a NULL in either leaves its
	 * variable null and sends an ALTER that fails on the existing column.
	 */
	private void Reserva_Estoque() {

		String sql = "SELECT * FROM RESERVA_ESTOQUE";

		ResultSet rs = null;

		String chave_nfe = null;
		String codigo_produto = null;
		String codigo_operador = null;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				chave_nfe = rs.getString("R_CHAVE_NFE");
				// getString on an INT column returns its digits as text, for example 42 as "42".
				codigo_produto = rs.getString("R_CODIGO_PRODUTO");
				codigo_operador = rs.getString("R_CODIGO_OPERADOR");

			}

		} catch (SQLException e) {

		}

		// Only the table is created; nothing is numbered or seeded.
		if (rs == null) {

			// criando tabela reserva estoque
			try {

				// R_CHAVE_NFE allows 100 characters, and the two codes are INT.
				stmt.executeUpdate("CREATE TABLE RESERVA_ESTOQUE (" +
						"R_CHAVE_NFE VARCHAR(100), " +
						"R_CODIGO_PRODUTO INT, " +
						"R_CODIGO_OPERADOR INT" +
						")");

			} catch (SQLException e) {

			}

		}

		// Each column check runs on its own, so one column restored does not depend on the others.
		if (chave_nfe == null) {

			// chave nfe
			try {

				stmt.executeUpdate("ALTER TABLE RESERVA_ESTOQUE ADD R_CHAVE_NFE VARCHAR(100)");

			} catch (SQLException e) {

			}

		}

		if (codigo_produto == null) {

			// codigo do produto
			try {

				stmt.executeUpdate("ALTER TABLE RESERVA_ESTOQUE ADD R_CODIGO_PRODUTO INT");

			} catch (SQLException e) {

			}

		}

		if (codigo_operador == null) {

			// codigo do operador
			try {

				stmt.executeUpdate("ALTER TABLE RESERVA_ESTOQUE ADD R_CODIGO_OPERADOR INT");

			} catch (SQLException e) {

			}

		}

	}



	/**
	 * Ensures GRUPOS exists with four VARCHAR columns: a code, a name of up to 1000 characters, a
	 * status and a date kept as text. There is no key, generator or seed row.
	 */
	private void Grupos() {

		String sql = "SELECT * FROM GRUPOS";

		ResultSet rs = null;

		String codigo = null;
		String nome = null;
		String situacao = null;
		String data = null;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				// All four values are read as text, so a NULL in any column of the last row sends
				// that column's ALTER, which then fails because the column exists.
				codigo = rs.getString("GRUPO_CODIGO");
				nome = rs.getString("GRUPO_NOME");
				situacao = rs.getString("GRUPO_SITUACAO");
				data = rs.getString("GRUPO_DATA");

			}

		} catch (SQLException e) {

		}

		// The table is created empty; rows come from elsewhere.
		if (rs == null) {

			// criando tabela grupos
			try {

				// GRUPO_DATA is VARCHAR(50), so dates are stored in whatever text form the writer
				// chooses.
				stmt.executeUpdate("CREATE TABLE GRUPOS (" +
						"GRUPO_CODIGO VARCHAR(50), " +
						"GRUPO_NOME VARCHAR(1000), " +
						"GRUPO_SITUACAO VARCHAR(50), " +
						"GRUPO_DATA VARCHAR(50)" +
						")");

			} catch (SQLException e) {

			}

		}

		// The four ALTERs use the same widths as the create, so both paths give the same layout.
		if (codigo == null) {

			// codigo do grupo
			try {

				stmt.executeUpdate("ALTER TABLE GRUPOS ADD GRUPO_CODIGO VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

		if (nome == null) {

			// nome do grupo
			try {

				stmt.executeUpdate("ALTER TABLE GRUPOS ADD GRUPO_NOME VARCHAR(1000)");

			} catch (SQLException e) {

			}

		}

		if (situacao == null) {

			// situacao do grupo
			try {

				stmt.executeUpdate("ALTER TABLE GRUPOS ADD GRUPO_SITUACAO VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

		if (data == null) {

			// data do grupo
			try {

				stmt.executeUpdate("ALTER TABLE GRUPOS ADD GRUPO_DATA VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

	}



	/**
	 * Ensures SUB_GRUPOS exists with five VARCHAR columns. GRUPO_ID has the same type as
	 * GRUPOS.GRUPO_CODIGO, but no foreign key ties the two tables, so the database does not check
	 * that a group exists.
	 */
	private void SubGrupos() {

		String sql = "SELECT * FROM SUB_GRUPOS";

		ResultSet rs = null;

		String id_grupo = null;
		String codigo = null;
		String nome = null;
		String situacao = null;
		String data = null;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				// GRUPO_ID is read first. If it cannot be read, all five variables stay null and
				// all five ALTERs are attempted.
				id_grupo = rs.getString("GRUPO_ID");
				codigo = rs.getString("SUB_GRUPO_CODIGO");
				nome = rs.getString("SUB_GRUPO_NOME");
				situacao = rs.getString("SUB_GRUPO_SITUACAO");
				data = rs.getString("SUB_GRUPO_DATA");

			}

		} catch (SQLException e) {

		}

		if (rs == null) {

			// criando tabela SUB grupos
			try {

				// SUB_GRUPO_NOME allows 1000 characters, matching GRUPO_NOME.
				stmt.executeUpdate("CREATE TABLE SUB_GRUPOS (" +
						"GRUPO_ID VARCHAR(50), " +
						"SUB_GRUPO_CODIGO VARCHAR(50), " +
						"SUB_GRUPO_NOME VARCHAR(1000), " +
						"SUB_GRUPO_SITUACAO VARCHAR(50), " +
						"SUB_GRUPO_DATA VARCHAR(50)" +
						")");

			} catch (SQLException e) {

			}

		}

		// Every ALTER here is independent, and the widths match the create.
		if (id_grupo == null) {

			// grupo_id do sub grupo
			try {

				stmt.executeUpdate("ALTER TABLE SUB_GRUPOS ADD GRUPO_ID VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

		if (codigo == null) {

			// codigo do sub grupo
			try {

				stmt.executeUpdate("ALTER TABLE SUB_GRUPOS ADD SUB_GRUPO_CODIGO VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

		if (nome == null) {

			// nome do sub grupo
			try {

				stmt.executeUpdate("ALTER TABLE SUB_GRUPOS ADD SUB_GRUPO_NOME VARCHAR(1000)");

			} catch (SQLException e) {

			}

		}

		if (situacao == null) {

			// situacao do sub grupo
			try {

				stmt.executeUpdate("ALTER TABLE SUB_GRUPOS ADD SUB_GRUPO_SITUACAO VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

		if (data == null) {

			// data do sub grupo
			try {

				stmt.executeUpdate("ALTER TABLE SUB_GRUPOS ADD SUB_GRUPO_DATA VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

	}



	/**
	 * Ensures CABECALHO_MENSAGENS exists with six text columns: a code, a password, a CNPJ, an
	 * environment, an operator field and a version. There is no seed row. An older table lacking
	 * any of these gets it added as a column without filling existing rows.
	 */
	private void Cabecalho_Mensagens() {

		String sql = "SELECT * FROM CABECALHO_MENSAGENS";

		ResultSet rs = null;

		String codigo = null;
		String senha = null;
		String cnpj = null;
		String ambiente = null;
		String matr_operacao = null;
		String versao = null;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				codigo = rs.getString("CABECALHO_CODIGO_CRE");
				// The password column is read only to test for its presence, like the others.
				senha = rs.getString("CABECALHO_SENHA_CRE");
				cnpj = rs.getString("CABECALHO_CNPJ_CRE");
				ambiente = rs.getString("CABECALHO_AMBIENTE");
				matr_operacao = rs.getString("CABECALHO_MATR_OPERACAO");
				versao = rs.getString("CABECALHO_VERSAO");

			}

		} catch (SQLException e) {

		}

		// Only the table is created; no row is inserted, so code reading it must handle an empty
		// result.
		if (rs == null) {

			// criando tabela cabecalho das mensagens
			try {

				// CABECALHO_CNPJ_CRE is VARCHAR(20), room for a formatted CNPJ of 18 characters.
				stmt.executeUpdate("CREATE TABLE CABECALHO_MENSAGENS (" +
						"CABECALHO_CODIGO_CRE VARCHAR(50), " +
						"CABECALHO_SENHA_CRE VARCHAR(100), " +
						"CABECALHO_CNPJ_CRE VARCHAR(20), " +
						"CABECALHO_AMBIENTE VARCHAR(30), " +
						"CABECALHO_MATR_OPERACAO VARCHAR(255), " +
						"CABECALHO_VERSAO VARCHAR(20)" +
						")");

			} catch (SQLException e) {

			}

		}

		// The six ALTER blocks match the widths in the create.
		if (codigo == null) {

			// codigo_CRE do cabecalho
			try {

				stmt.executeUpdate("ALTER TABLE CABECALHO_MENSAGENS ADD CABECALHO_CODIGO_CRE VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

		if (senha == null) {

			// senha_CRE do cabecalho
			try {

				stmt.executeUpdate("ALTER TABLE CABECALHO_MENSAGENS ADD CABECALHO_SENHA_CRE VARCHAR(100)");

			} catch (SQLException e) {

			}

		}

		if (cnpj == null) {

			// cnpj_CRE do cabecalho
			try {

				stmt.executeUpdate("ALTER TABLE CABECALHO_MENSAGENS ADD CABECALHO_CNPJ_CRE VARCHAR(20)");

			} catch (SQLException e) {

			}

		}

		if (ambiente == null) {

			// ambiente do cabecalho
			try {

				stmt.executeUpdate("ALTER TABLE CABECALHO_MENSAGENS ADD CABECALHO_AMBIENTE VARCHAR(30)");

			} catch (SQLException e) {

			}

		}

		if (matr_operacao == null) {

			// matr_operacao do cabecalho
			try {

				stmt.executeUpdate("ALTER TABLE CABECALHO_MENSAGENS ADD CABECALHO_MATR_OPERACAO VARCHAR(255)");

			} catch (SQLException e) {

			}

		}

		if (versao == null) {

			// versao do cabecalho
			try {

				stmt.executeUpdate("ALTER TABLE CABECALHO_MENSAGENS ADD CABECALHO_VERSAO VARCHAR(20)");

			} catch (SQLException e) {

			}

		}

	}



    /**
     * Ensures the company data table queried here exists with fourteen text columns and no seed
     * row. Some widths differ by path. EMPRESA_NUMERO is 50 characters when created but 20 when
     * added. EMPRESA_CNPJ, EMPRESA_IE and EMPRESA_CST are 30 when created and 50 when added.
     */
    private void Empresa() {
        //Atualiza banco de dados
        String sql = "SELECT * FROM SYLENIX";
        ResultSet rs = null;
        // All fourteen values are Strings, so a NULL in any column of the last row leaves that
        // variable null and leads to an ALTER that fails on the existing column.
        String razao = null, fantasia = null, logradouro = null, cidade = null, numero = null, estado = null, cnpj = null, fone = null, ie = null, bairro = null, cep
                = null, ibge = null, complemento = null, cst = null;
        try {
            // Any column that cannot be read ends the loop, leaving it and every later variable
            // null for the ALTER steps below.
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                razao = rs.getString("EMPRESA_RAZAO");
                fantasia = rs.getString("EMPRESA_FANTASIA");
                logradouro = rs.getString("EMPRESA_LOGRADOURO");
                cidade = rs.getString("EMPRESA_CIDADE");
                numero = rs.getString("EMPRESA_NUMERO");
                estado = rs.getString("EMPRESA_ESTADO");
                cnpj = rs.getString("EMPRESA_CNPJ");
                fone = rs.getString("EMPRESA_FONE");
                ie = rs.getString("EMPRESA_IE");
                bairro = rs.getString("EMPRESA_BAIRRO");
                cep = rs.getString("EMPRESA_CEP");
                ibge = rs.getString("EMPRESA_IBGE");
                complemento = rs.getString("EMPRESA_COMPLEMENTO");
                cst = rs.getString("EMPRESA_CST");
            }
        } catch (SQLException e) {
        }
        // the query failed: the table does not exist yet
        if (rs == null) {
            try {
                // The table is created without any row. The company data is inserted by other
                // code.
                stmt.executeUpdate("CREATE TABLE SYLENIX ("
                        + "EMPRESA_RAZAO VARCHAR(255), "
                        + "EMPRESA_FANTASIA VARCHAR(255), "
                        + "EMPRESA_LOGRADOURO VARCHAR(255), "
                        + "EMPRESA_CIDADE VARCHAR(255), "
                        + "EMPRESA_NUMERO VARCHAR(50), "
                        + "EMPRESA_ESTADO VARCHAR(255), "
                        + "EMPRESA_CNPJ VARCHAR(30), "
                        + "EMPRESA_FONE VARCHAR(20), "
                        + "EMPRESA_IE VARCHAR(30), "
                        + "EMPRESA_BAIRRO VARCHAR(255), "
                        + "EMPRESA_CEP VARCHAR(20), "
                        + "EMPRESA_IBGE VARCHAR(20), "
                        + "EMPRESA_COMPLEMENTO VARCHAR(255), "
                        + "EMPRESA_CST VARCHAR(30)"
                        + ")");
            } catch (SQLException e) {
            }
        }
        if (razao == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_RAZAO VARCHAR(255)");
            } catch (SQLException e) {
            }
        }
        if (fantasia == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_FANTASIA VARCHAR(255)");
            } catch (SQLException e) {
            }
        }
        if (logradouro == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_LOGRADOURO VARCHAR(255)");
            } catch (SQLException e) {
            }
        }
        if (cidade == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_CIDADE VARCHAR(255)");
            } catch (SQLException e) {
            }
        }
        // Added as VARCHAR(20), while the create gives VARCHAR(50).
        if (numero == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_NUMERO VARCHAR(20)");
            } catch (SQLException e) {
            }
        }
        if (estado == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_ESTADO VARCHAR(255)");
            } catch (SQLException e) {
            }
        }
        // Added as VARCHAR(50), while the create gives VARCHAR(30). The same applies to EMPRESA_IE
        // and EMPRESA_CST below.
        if (cnpj == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_CNPJ VARCHAR(50)");
            } catch (SQLException e) {
            }
        }
        if (fone == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_FONE VARCHAR(20)");
            } catch (SQLException e) {
            }
        }
        if (ie == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_IE VARCHAR(50)");
            } catch (SQLException e) {
            }
        }
        if (bairro == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_BAIRRO VARCHAR(255)");
            } catch (SQLException e) {
            }
        }
        if (cep == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_CEP VARCHAR(20)");
            } catch (SQLException e) {
            }
        }
        if (ibge == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_IBGE VARCHAR(20)");
            } catch (SQLException e) {
            }
        }
        if (complemento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_COMPLEMENTO VARCHAR(255)");
            } catch (SQLException e) {
            }
        }
        if (cst == null) {
            try {
                stmt.executeUpdate("ALTER TABLE SYLENIX ADD EMPRESA_CST VARCHAR(50)");
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Keeps TIPO_CERTIFICADO_DIGITAL as a one-row settings table seeded with TIPO 'A3' and the
     * other three columns NULL. Until those NULLs are filled, local, pin and repositorio are null
     * on every run. Their ALTERs are therefore attempted each time and fail on the existing
     * columns.
     */
    private void Tipo_Certificado_Digital() {
        //Atualiza banco de dados
        String sql = "SELECT * FROM TIPO_CERTIFICADO_DIGITAL";
        ResultSet rs = null;
        // LOCAL is read into a variable called local, which is a plain identifier in Java and
        // unrelated to the SQL column name.
        String tipo = null, local = null, pin = null, repositorio = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                tipo = rs.getString("TIPO");
                local = rs.getString("LOCAL");
                pin = rs.getString("SENHA_PIN");
                repositorio = rs.getString("REPOSITORIO");
            }
        } catch (SQLException e) {
        }
        // Create and seed share the try, so only a table created here gets the 'A3' row.
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE TIPO_CERTIFICADO_DIGITAL ("
                        + "TIPO VARCHAR(20), "
                        + "LOCAL VARCHAR(300), "
                        + "SENHA_PIN VARCHAR(50), "
                        + "REPOSITORIO VARCHAR(500)"
                        + ")");
                // The seed names only TIPO, leaving LOCAL, SENHA_PIN and REPOSITORIO NULL.
                stmt.execute("INSERT INTO TIPO_CERTIFICADO_DIGITAL(TIPO) VALUES('A3')");
            } catch (SQLException e) {
            }
        }
        // REPOSITORIO is checked first. The order has no effect, since every ALTER stands alone.
        if (repositorio == null) {
            try {
                stmt.executeUpdate("ALTER TABLE TIPO_CERTIFICADO_DIGITAL ADD REPOSITORIO VARCHAR(500)");
            } catch (SQLException e) {
            }
        }
        // TIPO is added as VARCHAR(300) and LOCAL as VARCHAR(150), while the create makes them 20
        // and 300.
        if (tipo == null) {
            try {
                stmt.executeUpdate("ALTER TABLE TIPO_CERTIFICADO_DIGITAL ADD TIPO VARCHAR(300)");
            } catch (SQLException e) {
            }
        }
        if (local == null) {
            try {
                stmt.executeUpdate("ALTER TABLE TIPO_CERTIFICADO_DIGITAL ADD LOCAL VARCHAR(150)");
            } catch (SQLException e) {
            }
        }
        if (pin == null) {
            try {
                stmt.executeUpdate("ALTER TABLE TIPO_CERTIFICADO_DIGITAL ADD SENHA_PIN VARCHAR(50)");
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Ensures NFE_SAVE_VOL exists with seven text columns, weights and counts included. There is
     * no key, generator or seed.
     */
    private void NFE_SAVE_VOL() {
        //Atualiza banco de dados
        String sql = "SELECT * FROM NFE_SAVE_VOL";
        ResultSet rs = null;
        // All seven values are Strings, so a NULL in any of them in the last row sends its ALTER,
        // which fails because the column exists.
        String numero_nfe = null, especie = null, marca = null, numeracao = null, peso_bruto = null, peso_liquido = null, qnt_volumes = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                numero_nfe = rs.getString("VOL_NUMERO_NFE");
                especie = rs.getString("VOL_ESPECIE");
                marca = rs.getString("VOL_MARCA");
                numeracao = rs.getString("VOL_NUMERACAO");
                peso_bruto = rs.getString("VOL_PESO_BRUTO");
                peso_liquido = rs.getString("VOL_PESO_LIQUIDO");
                qnt_volumes = rs.getString("VOL_QNT_VOLUMES");
            }
        } catch (SQLException e) {
        }
        if (rs == null) {
            try {
                // Weights and quantity are VARCHAR(30), so numbers are stored as text in whatever
                // format the writer uses.
                stmt.executeUpdate("CREATE TABLE NFE_SAVE_VOL ("
                        + "VOL_NUMERO_NFE VARCHAR(30), "
                        + "VOL_ESPECIE VARCHAR(100), "
                        + "VOL_MARCA VARCHAR(100), "
                        + "VOL_NUMERACAO VARCHAR(30),"
                        + "VOL_PESO_BRUTO VARCHAR(30), "
                        + "VOL_PESO_LIQUIDO VARCHAR(30), "
                        + "VOL_QNT_VOLUMES VARCHAR(30)"
                        + ")");
            } catch (SQLException e) {
            }
        }
        if (numero_nfe == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_VOL ADD VOL_NUMERO_NFE VARCHAR(30)");
            } catch (SQLException e) {
            }
        }
        if (especie == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_VOL ADD VOL_ESPECIE VARCHAR(100)");
            } catch (SQLException e) {
            }
        }
        if (marca == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_VOL ADD VOL_MARCA VARCHAR(100)");
            } catch (SQLException e) {
            }
        }
        if (numeracao == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_VOL ADD VOL_NUMERACAO VARCHAR(30)");
            } catch (SQLException e) {
            }
        }
        if (peso_bruto == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_VOL ADD VOL_PESO_BRUTO VARCHAR(30)");
            } catch (SQLException e) {
            }
        }
        if (peso_liquido == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_VOL ADD VOL_PESO_LIQUIDO VARCHAR(30)");
            } catch (SQLException e) {
            }
        }
        // VOL_QNT_VOLUMES is added as VARCHAR(100), while the create makes it VARCHAR(30).
        if (qnt_volumes == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_VOL ADD VOL_QNT_VOLUMES VARCHAR(100)");
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Ensures NFE_SAVE_PAG exists with three text columns: an invoice number, a payment type and a
     * value. There is no key, generator or seed row.
     */
    private void NFE_SAVE_PAG() {
        //Atualiza banco de dados
        String sql = "SELECT * FROM NFE_SAVE_PAG";
        ResultSet rs = null;
        // All three values are Strings, so a NULL in the last row triggers a harmless ALTER for
        // that column.
        String numero_nfe = null, tipo = null, valor = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                numero_nfe = rs.getString("PAG_NUMERO_NFE");
                tipo = rs.getString("PAG_TIPO");
                valor = rs.getString("PAG_VALOR");
            }
        } catch (SQLException e) {
        }
        if (rs == null) {
            try {
                // The value is VARCHAR(100), so amounts are kept as text.
                stmt.executeUpdate("CREATE TABLE NFE_SAVE_PAG ("
                        + "PAG_NUMERO_NFE VARCHAR(30), "
                        + "PAG_TIPO VARCHAR(100), "
                        + "PAG_VALOR VARCHAR(100)"
                        + ")");
            } catch (SQLException e) {
            }
        }
        if (numero_nfe == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PAG ADD PAG_NUMERO_NFE VARCHAR(30)");
            } catch (SQLException e) {
            }
        }
        if (tipo == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PAG ADD PAG_TIPO VARCHAR(100)");
            } catch (SQLException e) {
            }
        }
        if (valor == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PAG ADD PAG_VALOR VARCHAR(100)");
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Ensures NFE_SAVE_TRANS exists with seventeen columns, one INT modality and sixteen texts.
     * There is no key, generator or seed. The ALTER widths below match the create.
     */
    private void NFE_SAVE_TRANS() {
        //Atualiza banco de dados
        String sql = "SELECT * FROM NFE_SAVE_TRANS";
        ResultSet rs = null;
        String numero_nfe = null, cpf = null, razao = null, ie = null, logradouro = null, cidade = null, uf = null, ibge = null, cfop = null,
                bc_icms = null, aliquota = null, valor_servico = null, icms_retido = null, uf_veiculo = null, placa_veiculo = null, rntc = null;
        // modalidade is the only Integer; it comes from getInt, so it is null only when no row was
        // read or the loop stopped before it.
        Integer modalidade = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                numero_nfe = rs.getString("TRANS_NUMERO_NFE");
                // TRANS_MODALIDADE is read second. A failure on TRANS_NUMERO_NFE therefore leaves
                // modalidade null too, and its ALTER is attempted.
                modalidade = rs.getInt("TRANS_MODALIDADE");
                cpf = rs.getString("TRANS_CPF");
                razao = rs.getString("TRANS_RAZAO");
                ie = rs.getString("TRANS_IE");
                logradouro = rs.getString("TRANS_LOGRADOURO");
                cidade = rs.getString("TRANS_CIDADE");
                uf = rs.getString("TRANS_UF");
                ibge = rs.getString("TRANS_IBGE");
                cfop = rs.getString("TRANS_CFOP");
                bc_icms = rs.getString("TRANS_BC_ICMS");
                aliquota = rs.getString("TRANS_ALIQUOTA");
                valor_servico = rs.getString("TRANS_VALOR_SERVICO");
                icms_retido = rs.getString("TRANS_ICMS_RETIDO");
                uf_veiculo = rs.getString("TRANS_UF_VEICULO");
                placa_veiculo = rs.getString("TRANS_PLACA_VEICULO");
                rntc = rs.getString("TRANS_RNTC");
            }
        } catch (SQLException e) {
        }
        if (rs == null) {
            try {
                // Tax bases, rates and values are VARCHAR(20) or VARCHAR(30), so they are stored
                // as text.
                stmt.executeUpdate("CREATE TABLE NFE_SAVE_TRANS ("
                        + "TRANS_NUMERO_NFE VARCHAR(30), "
                        + "TRANS_MODALIDADE INT, "
                        + "TRANS_CPF VARCHAR(30), "
                        + "TRANS_RAZAO VARCHAR(150), "
                        + "TRANS_IE VARCHAR(30),"
                        + "TRANS_LOGRADOURO VARCHAR(150), "
                        + "TRANS_CIDADE VARCHAR(150), "
                        + "TRANS_UF VARCHAR(20), "
                        + "TRANS_IBGE VARCHAR(20), "
                        + "TRANS_CFOP VARCHAR(20), "
                        + "TRANS_BC_ICMS VARCHAR(20), "
                        + "TRANS_ALIQUOTA VARCHAR(20), "
                        + "TRANS_VALOR_SERVICO VARCHAR(30), "
                        + "TRANS_ICMS_RETIDO VARCHAR(30), "
                        + "TRANS_UF_VEICULO VARCHAR(20), "
                        + "TRANS_PLACA_VEICULO VARCHAR(20), "
                        + "TRANS_RNTC VARCHAR(50)"
                        + ")");
            } catch (SQLException e) {
            }
        }
        if (numero_nfe == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_NUMERO_NFE VARCHAR(30)");
            } catch (SQLException e) {
            }
        }
        // Added as INT, matching the create.
        if (modalidade == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_MODALIDADE INT");
            } catch (SQLException e) {
            }
        }
        if (cpf == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_CPF VARCHAR(30)");
            } catch (SQLException e) {
            }
        }
        if (razao == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_RAZAO VARCHAR(150)");
            } catch (SQLException e) {
            }
        }
        if (ie == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_IE VARCHAR(30)");
            } catch (SQLException e) {
            }
        }
        if (logradouro == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_LOGRADOURO VARCHAR(150)");
            } catch (SQLException e) {
            }
        }
        if (cidade == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_CIDADE VARCHAR(150)");
            } catch (SQLException e) {
            }
        }
        if (uf == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_UF VARCHAR(20)");
            } catch (SQLException e) {
            }
        }
        if (ibge == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_IBGE VARCHAR(20)");
            } catch (SQLException e) {
            }
        }
        if (cfop == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_CFOP VARCHAR(20)");
            } catch (SQLException e) {
            }
        }
        if (bc_icms == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_BC_ICMS VARCHAR(20)");
            } catch (SQLException e) {
            }
        }
        if (aliquota == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_ALIQUOTA VARCHAR(20)");
            } catch (SQLException e) {
            }
        }
        if (valor_servico == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_VALOR_SERVICO VARCHAR(30)");
            } catch (SQLException e) {
            }
        }
        if (icms_retido == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_ICMS_RETIDO VARCHAR(30)");
            } catch (SQLException e) {
            }
        }
        if (uf_veiculo == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_UF_VEICULO VARCHAR(20)");
            } catch (SQLException e) {
            }
        }
        if (placa_veiculo == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_PLACA_VEICULO VARCHAR(20)");
            } catch (SQLException e) {
            }
        }
        if (rntc == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_TRANS ADD TRANS_RNTC VARCHAR(50)");
            } catch (SQLException e) {
            }
        }
    }

    // Reads the NFE_SAVE_PROD table, creates it when missing, and adds any columns it lacks,
    // using the shared statement.



    private void NFE_SAVE_PROD() {

        // Ensures NFE_SAVE_PROD exists. Most values are VARCHAR(30) text, and the PROD_UF_ and
        // diferimento values are DOUBLE PRECISION. When PROD_CEST, PROD_DESCONTO or a DOUBLE
        // PRECISION column is added to an older table, existing rows get '' or '0.00' so they hold
        // a value rather than NULL.
        String sql = "SELECT * FROM NFE_SAVE_PROD";
        String numero_nfe = null;
        String numero = null;
        String codigo = null;
        String produto = null;
        String cfop = null;
        String un = null;
        String qnt = null;
        String valor_uni = null;
        String sub_total = null;
        String cst_icms = null;
        String mod_bc_icms = null;
        String bc_icms = null;
        String aliquota_icms = null;
        String valor_icms = null;
        String mod_bc_icms_st = null;
        String mva = null;
        String bc_icms_st = null;
        String aliquota_icms_st = null;
        String valor_icms_st = null;
        String classe_enq_ipi = null;
        String codigo_enq_ipi = null;
        String cst_ipi = null;
        String valor_uni_ipi = null;
        String valor_pis = null;
        String cst_pis = null;
        String bc_pis = null;
        String aliquota_pis = null;
        String total_pis = null;
        String cst_cofins = null;
        String bc_cofins = null;
        String aliquota_cofins = null;
        String total_cofins = null;
        String ncm = null;
        String origem = null;
        String possue_ipi = null;
        String reducao_icms = null;
        String reducao_icms_st = null;
        String bc_retido = null;
        String valor_bc_retido = null;
        String aliquota_apli_sn = null;
        String valor_credito_sn = null;
        String identificacao = null;
        String identificacao_item = null;
        String valor_frete = null;
        String inf_add = null;
        String desconto = null;
        String cest = null;
        Double uf_bc_icms = null;
        Double uf_p_comb_pob = null;
        Double uf_v_comb_pob = null;
        Double uf_partilha_icms = null;
        Double uf_aliq_inter = null;
        Double uf_valor_icms_dest = null;
        Double uf_aliq_interna = null;
        Double uf_valor_icms_remet = null;
        Double aliq_diferimento = null;
        Double valor_diferimento = null;

        // rs is declared after the column variables but has the same role as in the other checks:
        // it stays null only when the query itself throws.
        ResultSet rs = null;

        try {
            // Columns are read in table order, text first and the DOUBLE PRECISION values last. A
            // text column that cannot be read leaves every Double null as well.
            rs = stmt.executeQuery(sql);
            while (rs.next()) {

                numero_nfe = rs.getString("PROD_NUMERO_NFE");
                numero = rs.getString("PROD_NUMERO");
                codigo = rs.getString("PROD_CODIGO");
                produto = rs.getString("PROD_PRODUTO");
                cfop = rs.getString("PROD_CFOP");
                un = rs.getString("PROD_UN");
                qnt = rs.getString("PROD_QNT");
                valor_uni = rs.getString("PROD_VALOR_UNI");
                sub_total = rs.getString("PROD_SUB_TOTAL");
                cst_icms = rs.getString("PROD_CST_ICMS");
                mod_bc_icms = rs.getString("PROD_MOD_BC_ICMS");
                bc_icms = rs.getString("PROD_BC_ICMS");
                aliquota_icms = rs.getString("PROD_ALIQUOTA_ICMS");
                valor_icms = rs.getString("PROD_VALOR_ICMS");
                mod_bc_icms_st = rs.getString("PROD_MOD_BC_ICMS_ST");
                mva = rs.getString("PROD_MVA");
                bc_icms_st = rs.getString("PROD_BC_ICMS_ST");
                aliquota_icms_st = rs.getString("PROD_ALIQUOTA_ICMS_ST");
                valor_icms_st = rs.getString("PROD_VALOR_ICMS_ST");
                classe_enq_ipi = rs.getString("PROD_CLASSE_ENQ_IPI");
                codigo_enq_ipi = rs.getString("PROD_CODIGO_ENQ_IPI");
                cst_ipi = rs.getString("PROD_CST_IPI");
                valor_uni_ipi = rs.getString("PROD_VALOR_UNI_IPI");
                valor_pis = rs.getString("PROD_VALOR_PIS");
                cst_pis = rs.getString("PROD_CST_PIS");
                bc_pis = rs.getString("PROD_BC_PIS");
                aliquota_pis = rs.getString("PROD_ALIQUOTA_PIS");
                total_pis = rs.getString("PROD_TOTAL_PIS");
                cst_cofins = rs.getString("PROD_CST_COFINS");
                bc_cofins = rs.getString("PROD_BC_COFINS");
                aliquota_cofins = rs.getString("PROD_ALIQUOTA_COFINS");
                total_cofins = rs.getString("PROD_TOTAL_COFINS");
                ncm = rs.getString("PROD_NCM");
                origem = rs.getString("PROD_ORIGEM");
                possue_ipi = rs.getString("PROD_POSSUI_IPI");
                reducao_icms = rs.getString("PROD_REDUCAO_ICMS");
                reducao_icms_st = rs.getString("PROD_REDUCAO_ICMS_ST");
                bc_retido = rs.getString("PROD_BC_RETIDO");
                valor_bc_retido = rs.getString("PROD_VALOR_BC_RETIDO");
                aliquota_apli_sn = rs.getString("PROD_ALIQUOTA_APLI_SN");
                valor_credito_sn = rs.getString("PROD_VALOR_CREDITO_SN");
                identificacao = rs.getString("PROD_IDENTIFICACAO");
                identificacao_item = rs.getString("PROD_IDENTIFICACAO_ITEM");
                valor_frete = rs.getString("PROD_VALOR_FRETE");
                inf_add = rs.getString("PROD_INF_ADD");
                desconto = rs.getString("PROD_DESCONTO");
                cest = rs.getString("PROD_CEST");
                // The Doubles come from getDouble and read 0.0 for NULL. After one full row they
                // are non-null, and their ALTERs are skipped.
                uf_bc_icms = rs.getDouble("PROD_UF_BC_ICMS");
                uf_p_comb_pob = rs.getDouble("PROD_UF_PERC_COMB_POB");
                uf_v_comb_pob = rs.getDouble("PROD_UF_VAL_COMB_POB");
                uf_partilha_icms = rs.getDouble("PROD_UF_PARTILHA_ICMS");
                uf_aliq_inter = rs.getDouble("PROD_UF_ALIQ_INTER");
                uf_valor_icms_dest = rs.getDouble("PROD_UF_VAL_ICMS_DEST");
                uf_aliq_interna = rs.getDouble("PROD_UF_ALIQ_INTERNA");
                uf_valor_icms_remet = rs.getDouble("PROD_UF_ICMS_REMET");
                aliq_diferimento = rs.getDouble("PROD_ALIQ_DIFERIMENTO");
                valor_diferimento = rs.getDouble("PROD_VAL_DIFERIMENTO");
            }

        } catch (SQLException ex) {
        }

        // The single CREATE TABLE lists every column with its width. A column added to the reads
        // above also needs a place here and an ALTER below.
        if (rs == null) {
            try {
                // PROD_INF_ADD allows 1000 characters and PROD_PRODUTO 300; the remaining text
                // columns are 20 or 30.
                stmt.executeUpdate("CREATE TABLE NFE_SAVE_PROD (PROD_NUMERO_NFE VARCHAR(30), PROD_NUMERO VARCHAR(30), PROD_CODIGO VARCHAR(30),"
                        + " PROD_PRODUTO VARCHAR(300), PROD_CFOP VARCHAR(30), PROD_UN VARCHAR(30), PROD_QNT VARCHAR(30), PROD_VALOR_UNI"
                        + " VARCHAR(30), PROD_SUB_TOTAL VARCHAR(30), PROD_CST_ICMS VARCHAR(30), PROD_MOD_BC_ICMS VARCHAR(30),"
                        + " PROD_BC_ICMS VARCHAR(30), PROD_ALIQUOTA_ICMS VARCHAR(30), PROD_VALOR_ICMS VARCHAR(30), PROD_MOD_BC_ICMS_ST"
                        + " VARCHAR(30), PROD_MVA VARCHAR(30), PROD_BC_ICMS_ST VARCHAR(30), PROD_ALIQUOTA_ICMS_ST VARCHAR(30),"
                        + " PROD_VALOR_ICMS_ST VARCHAR(30), PROD_CLASSE_ENQ_IPI VARCHAR(30), PROD_CODIGO_ENQ_IPI VARCHAR(30),"
                        + " PROD_CST_IPI VARCHAR(30), PROD_VALOR_UNI_IPI VARCHAR(30), PROD_VALOR_PIS VARCHAR(30), PROD_CST_PIS VARCHAR(30),"
                        + " PROD_BC_PIS VARCHAR(30), PROD_ALIQUOTA_PIS VARCHAR(30), PROD_TOTAL_PIS VARCHAR(30), PROD_CST_COFINS VARCHAR(30),"
                        + " PROD_BC_COFINS VARCHAR(30), PROD_ALIQUOTA_COFINS VARCHAR(30), PROD_TOTAL_COFINS VARCHAR(30), PROD_NCM VARCHAR(30),"
                        + " PROD_ORIGEM VARCHAR(30), PROD_POSSUI_IPI VARCHAR(30), PROD_REDUCAO_ICMS VARCHAR(30), PROD_REDUCAO_ICMS_ST"
                        + " VARCHAR(30), PROD_BC_RETIDO VARCHAR(30), PROD_VALOR_BC_RETIDO VARCHAR(30), PROD_ALIQUOTA_APLI_SN VARCHAR(30),"
                        + " PROD_VALOR_CREDITO_SN VARCHAR(30), PROD_IDENTIFICACAO VARCHAR(30), PROD_IDENTIFICACAO_ITEM VARCHAR(30),"
                        + " PROD_VALOR_FRETE VARCHAR(20), PROD_INF_ADD VARCHAR(1000), PROD_CEST VARCHAR(20), PROD_UF_BC_ICMS DOUBLE PRECISION,"
                        + " PROD_UF_PERC_COMB_POB DOUBLE PRECISION, PROD_UF_VAL_COMB_POB DOUBLE PRECISION, PROD_UF_PARTILHA_ICMS"
                        + " DOUBLE PRECISION, PROD_UF_ALIQ_INTER DOUBLE PRECISION, PROD_UF_VAL_ICMS_DEST DOUBLE PRECISION, PROD_UF_ALIQ_INTERNA"
                        + " DOUBLE PRECISION, PROD_UF_ICMS_REMET DOUBLE PRECISION, PROD_DESCONTO VARCHAR(20), PROD_ALIQ_DIFERIMENTO"
                        + " DOUBLE PRECISION, PROD_VAL_DIFERIMENTO DOUBLE PRECISION" + ")");
            } catch (SQLException ex) {
            }
        }

        // Each Double column is added together with an UPDATE to '0.00' in one try. The update
        // runs only when the ALTER succeeded, so stored values are not overwritten.
        if (valor_diferimento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_VAL_DIFERIMENTO DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE NFE_SAVE_PROD SET PROD_VAL_DIFERIMENTO='0.00'");
            } catch (SQLException ex) {
            }
        }

        if (aliq_diferimento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_ALIQ_DIFERIMENTO DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE NFE_SAVE_PROD SET PROD_ALIQ_DIFERIMENTO='0.00'");
            } catch (SQLException ex) {
            }
        }

        // PROD_DESCONTO is text, but it is also filled with '0.00' when added, so existing rows
        // read a zero discount.
        if (desconto == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_DESCONTO VARCHAR(20)");
                stmt.executeUpdate("UPDATE NFE_SAVE_PROD SET PROD_DESCONTO='0.00'");
            } catch (SQLException ex) {
            }
        }

        if (inf_add == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_INF_ADD VARCHAR(1000)");
            } catch (SQLException ex) {
            }
        }

        if (valor_frete == null) {
            try {
                // PROD_VALOR_FRETE is added as VARCHAR(30), while the create makes it VARCHAR(20).
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_VALOR_FRETE VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (numero_nfe == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_NUMERO_NFE VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (numero == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_NUMERO VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (codigo == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_CODIGO VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (produto == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_PRODUTO VARCHAR(300)");
            } catch (SQLException ex) {
            }
        }

        if (cfop == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_CFOP VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (un == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_UN VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (qnt == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_QNT VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (valor_uni == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_VALOR_UNI VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (sub_total == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_SUB_TOTAL VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (cst_icms == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_CST_ICMS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (mod_bc_icms == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_MOD_BC_ICMS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (bc_icms == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_BC_ICMS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (aliquota_icms == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_ALIQUOTA_ICMS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (valor_icms == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_VALOR_ICMS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (mod_bc_icms_st == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_MOD_BC_ICMS_ST VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (mva == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_MVA VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (bc_icms_st == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_BC_ICMS_ST VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (aliquota_icms_st == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_ALIQUOTA_ICMS_ST VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (valor_icms_st == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_VALOR_ICMS_ST VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (classe_enq_ipi == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_CLASSE_ENQ_IPI VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (codigo_enq_ipi == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_CODIGO_ENQ_IPI VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (cst_ipi == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_CST_IPI VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (valor_uni_ipi == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_VALOR_UNI_IPI VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (valor_pis == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_VALOR_PIS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (cst_pis == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_CST_PIS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (bc_pis == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_BC_PIS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (aliquota_pis == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_ALIQUOTA_PIS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (total_pis == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_TOTAL_PIS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (cst_cofins == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_CST_COFINS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (bc_cofins == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_BC_COFINS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (aliquota_cofins == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_ALIQUOTA_COFINS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (total_cofins == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_TOTAL_COFINS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (ncm == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_NCM VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (origem == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_ORIGEM VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (possue_ipi == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_POSSUI_IPI VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (reducao_icms == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_REDUCAO_ICMS VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (reducao_icms_st == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_REDUCAO_ICMS_ST VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (bc_retido == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_BC_RETIDO VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (valor_bc_retido == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_VALOR_BC_RETIDO VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (aliquota_apli_sn == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_ALIQUOTA_APLI_SN VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (valor_credito_sn == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_VALOR_CREDITO_SN VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (identificacao == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_IDENTIFICACAO VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        if (identificacao_item == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_IDENTIFICACAO_ITEM VARCHAR(30)");
            } catch (SQLException ex) {
            }
        }

        // PROD_CEST is filled with an empty string, not NULL, in existing rows when added.
        if (cest == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_CEST VARCHAR(20)");
                stmt.executeUpdate("UPDATE NFE_SAVE_PROD SET PROD_CEST=''");
            } catch (SQLException ex) {
            }
        }

        // The eight PROD_UF_ columns below follow the same ALTER-then-zero pattern.
        if (uf_bc_icms == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_UF_BC_ICMS DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE NFE_SAVE_PROD SET PROD_UF_BC_ICMS='0.00'");
            } catch (SQLException ex) {
            }
        }

        if (uf_p_comb_pob == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_UF_PERC_COMB_POB DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE NFE_SAVE_PROD SET PROD_UF_PERC_COMB_POB='0.00'");
            } catch (SQLException ex) {
            }
        }

        if (uf_v_comb_pob == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_UF_VAL_COMB_POB DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE NFE_SAVE_PROD SET PROD_UF_VAL_COMB_POB='0.00'");
            } catch (SQLException ex) {
            }
        }

        if (uf_partilha_icms == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_UF_PARTILHA_ICMS DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE NFE_SAVE_PROD SET PROD_UF_PARTILHA_ICMS='0.00'");
            } catch (SQLException ex) {
            }
        }

        if (uf_aliq_inter == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_UF_ALIQ_INTER DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE NFE_SAVE_PROD SET PROD_UF_ALIQ_INTER='0.00'");
            } catch (SQLException ex) {
            }
        }

        if (uf_valor_icms_dest == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_UF_VAL_ICMS_DEST DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE NFE_SAVE_PROD SET PROD_UF_VAL_ICMS_DEST='0.00'");
            } catch (SQLException ex) {
            }
        }

        if (uf_aliq_interna == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_UF_ALIQ_INTERNA DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE NFE_SAVE_PROD SET PROD_UF_ALIQ_INTERNA='0.00'");
            } catch (SQLException ex) {
            }
        }

        if (uf_valor_icms_remet == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_UF_ICMS_REMET DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE NFE_SAVE_PROD SET PROD_UF_ICMS_REMET='0.00'");
            } catch (SQLException ex) {
            }
        }

    }



    // Reads the NFE_SAVE_DEST table, creates it when the query fails and adds
    // each column whose value could not be read.
    private void NFE_SAVE_DEST() {

        // The query goes through the shared stmt. If it throws, rs stays null and the create
        // branch below runs; a read that fails inside the loop leaves the later variables null.
        String sql="SELECT * FROM NFE_SAVE_DEST";
        ResultSet rs=null;
        String numero_nfe=null, cpf=null, razao=null, fantasia=null, cep=null, logradouro=null;
        String numero=null, complemento=null, bairro=null, ibge=null, cidade=null, uf=null;
        String ie=null, fone=null, mail=null, pais=null, codigo_pais=null;
        // intermerd holds DEST_INTERMED through getInt, so it is non-null after one row is read.
        Integer intermerd=null;
        String cnpjIntermed=null, idIntermed=null;

        // The read covers twenty columns in table order. A failure on one leaves all later
        // variables null, and each of those columns gets an ALTER attempt.
        try{    rs=stmt.executeQuery(sql);

                while(rs.next()){
                        numero_nfe = rs.getString("DEST_NUMERO_NFE");
                        cpf = rs.getString("DEST_CPF");
                        razao = rs.getString("DEST_RAZAO");
                        fantasia = rs.getString("DEST_FANTASIA");
                        cep = rs.getString("DEST_CEP");
                        logradouro = rs.getString("DEST_LOGRADOURO");
                        numero = rs.getString("DEST_NUMERO");
                        complemento = rs.getString("DEST_COMPLEMENTO");
                        bairro = rs.getString("DEST_BAIRRO");
                        ibge = rs.getString("DEST_IBGE");
                        cidade = rs.getString("DEST_CIDADE");
                        uf = rs.getString("DEST_UF");
                        ie = rs.getString("DEST_IE");
                        fone = rs.getString("DEST_FONE");
                        mail = rs.getString("DEST_MAIL");
                        pais = rs.getString("DEST_PAIS");
                        codigo_pais = rs.getString("DEST_CODIGO_PAIS");
                        intermerd = rs.getInt("DEST_INTERMED");
                        cnpjIntermed = rs.getString("DEST_CNPJ_INTERMED");
                        idIntermed = rs.getString("DEST_ID_INTERMED");
                   }
        }catch(SQLException e){}

        // The create gives DEST_INTERMED a default of '0', stored as the integer 0, so new rows
        // that omit it get 0.
        if(rs==null){
                // DEST_CNPJ_INTERMED and DEST_ID_INTERMED allow 255 characters, and the address
                // fields 150 or less.
                try{stmt.executeUpdate("CREATE TABLE NFE_SAVE_DEST (DEST_NUMERO_NFE VARCHAR(30), DEST_CPF VARCHAR(30), DEST_RAZAO VARCHAR(150), DEST_FANTASIA VARCHAR(150), DEST_CEP VARCHAR(30),"+
                   "DEST_LOGRADOURO VARCHAR(150), DEST_NUMERO VARCHAR(20), DEST_COMPLEMENTO VARCHAR(50), DEST_BAIRRO VARCHAR(150), DEST_IBGE VARCHAR(20), DEST_CIDADE VARCHAR(150),"+
                   " DEST_UF VARCHAR(30), DEST_IE VARCHAR(30), DEST_FONE VARCHAR(30), DEST_MAIL VARCHAR(100), DEST_PAIS VARCHAR(100), DEST_CODIGO_PAIS VARCHAR(20), DEST_INTERMED INT default '0', DEST_CNPJ_INTERMED VARCHAR(255), DEST_ID_INTERMED VARCHAR(255))");
                }catch(SQLException ex){}
           }

        // The three columns at the end of the table are checked first. Each pairs its ALTER with
        // an UPDATE that runs only when the column was added.
        if(idIntermed==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_ID_INTERMED VARCHAR(255)");
                    stmt.executeUpdate("UPDATE NFE_SAVE_DEST SET DEST_ID_INTERMED=''");
                }catch(SQLException ex){}
           }

        if(cnpjIntermed==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_CNPJ_INTERMED VARCHAR(255)");
                    stmt.executeUpdate("UPDATE NFE_SAVE_DEST SET DEST_CNPJ_INTERMED=''");
                }catch(SQLException ex){}
           }
        // intermerd is null only when no row was read or the loop stopped before DEST_INTERMED.
        if(intermerd==null){
                // The added column gets the same default as in the create, and the UPDATE gives
                // existing rows 0 since they predate the default.
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_INTERMED INTEGER default '0'");
                    stmt.executeUpdate("UPDATE NFE_SAVE_DEST SET DEST_INTERMED='0'");
                    }catch(SQLException ex){}
           }
        if(codigo_pais==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_CODIGO_PAIS VARCHAR(20)");
                }catch(SQLException e){}
           }
        if(pais==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_PAIS VARCHAR(100)");
                }catch(SQLException e){}
           }
        if(mail==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_MAIL VARCHAR(100)");
                }catch(SQLException e){}
           }
        if(fone==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_FONE VARCHAR(30)");
                }catch(SQLException e){}
           }
        if(ie==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_IE VARCHAR(30)");
                }catch(SQLException e){}
           }
        if(uf==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_UF VARCHAR(30)");
                }catch(SQLException e){}
           }
        if(cidade==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_CIDADE VARCHAR(150)");
                }catch(SQLException e){}
           }
        if(ibge==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_IBGE VARCHAR(20)");
                }catch(SQLException e){}
           }
        if(bairro==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_BAIRRO VARCHAR(150)");
                }catch(SQLException e){}
           }
        if(complemento==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_COMPLEMENTO VARCHAR(50)");
                }catch(SQLException e){}
           }
        if(numero==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_NUMERO VARCHAR(20)");
                }catch(SQLException e){}
           }
        if(logradouro==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_LOGRADOURO VARCHAR(150)");
                }catch(SQLException e){}
           }
        if(cep==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_CEP VARCHAR(30)");
                }catch(SQLException e){}
           }
        if(fantasia==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_FANTASIA VARCHAR(150)");
                }catch(SQLException e){}
           }
        if(razao==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_RAZAO VARCHAR(150)");
                }catch(SQLException e){}
           }
        if(cpf==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_CPF VARCHAR(30)");
                }catch(SQLException e){}
           }
        if(numero_nfe==null){
        try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_NUMERO_NFE VARCHAR(30)");
                }catch(SQLException e){}
           }
           }

    
    
    /**
     * Ensures NFE_SAVE_DADOS exists with thirty-seven columns for invoice header data. When a
     * column is added, the rows already in the table are filled in. DADOS_CONTINGENCIA_GID and
     * DADOS_ENVIADA_CONTADOR get 'N', the three totals get 0.00 and DADOS_VENDEDOR gets 0. The
     * other added columns stay NULL.
     */
    private void NFE_SAVE_DADOS(){

        String sql = "SELECT * FROM NFE_SAVE_DADOS";
        ResultSet rs  = null; 

        String dados_chave_acesso = null;
        String dados_numero = null;
        String dados_modelo = null;
        String dados_serie = null;
        // The two dates are java.util.Date variables filled from getDate, and they are null for
        // NULL values.
        Date dados_data_emissao = null;
        Date dados_data_saida = null;
        String dados_hora_saida = null;
        String dados_tipo_operacao = null;
        String dados_forma_pagamento = null;
        String dados_finalidade_emissao = null;
        String dados_natureza_operacao = null;
        Double dados_bc_icms = null;
        Double dados_valor_icms = null;
        Double dados_bc_icms_st = null;
        Double dados_valor_icms_st = null;
        Double dados_valor_cofins = null;
        Double dados_valor_produtos =  null;
        Double dados_valor_frete = null;
        Double dados_valor_seguro = null;
        Double dados_valor_outras_despesas = null;
        Double dados_valor_pis = null;
        Double dados_valor_desconto = null;
        Double dados_valor_nota = null;
        Double dados_valor_ipi = null;
        Double dados_valor_ii = null;
        String dados_inf_add_fisco = null;
        String dados_inf_add_contribuinte = null;
        String dados_status = null;
        String dados_ambiente = null;
        String dados_codigo_ident = null;
        String dados_enviada_contador = null;
        String dados_contingencia_gid = null;
        Double dados_tot_icms_uf_dest = null;
        Double dados_tot_icms_uf_remet = null;
        Double dados_tot_fundo_reserva = null;
        String dados_vendedor = null;
        String dados_qr_code = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                dados_chave_acesso = rs.getString("DADOS_CHAVE_ACESSO");
                dados_numero = rs.getString("DADOS_NUMERO");
                dados_modelo = rs.getString("DADOS_MODELO");
                dados_serie = rs.getString("DADOS_SERIE");
                dados_data_emissao = rs.getDate("DADOS_DATA_EMISSAO");
                dados_data_saida = rs.getDate("DADOS_DATA_SAIDA");
                dados_hora_saida = rs.getString("DADOS_HORA_SAIDA");
                dados_tipo_operacao = rs.getString("DADOS_TIPO_OPERACAO");
                dados_forma_pagamento = rs.getString("DADOS_FORMA_PAGAMENTO");  
                dados_finalidade_emissao = rs.getString("DADOS_FINALIDADE_EMISSAO");  
                dados_natureza_operacao = rs.getString("DADOS_NATUREZA_OPERACAO");  
                dados_bc_icms = rs.getDouble("DADOS_BC_ICMS");
                dados_valor_icms = rs.getDouble("DADOS_VALOR_ICMS");
                dados_bc_icms_st = rs.getDouble("DADOS_BC_ICMS_ST");
                dados_valor_icms_st = rs.getDouble("DADOS_VALOR_ICMS_ST");
                dados_valor_cofins = rs.getDouble("DADOS_VALOR_COFINS");
                dados_valor_produtos = rs.getDouble("DADOS_VALOR_PRODUTOS");
                dados_valor_frete = rs.getDouble("DADOS_VALOR_FRETE");
                dados_valor_seguro = rs.getDouble("DADOS_VALOR_SEGURO");
                dados_valor_outras_despesas = rs.getDouble("DADOS_VALOR_OUTRAS_DESPESAS");
                dados_valor_pis = rs.getDouble("DADOS_VALOR_PIS");
                dados_valor_desconto = rs.getDouble("DADOS_VALOR_DESCONTO");
                dados_valor_nota = rs.getDouble("DADOS_VALOR_NOTA");
                dados_valor_ipi = rs.getDouble("DADOS_VALOR_IPI");
                dados_valor_ii = rs.getDouble("DADOS_VALOR_II");
                dados_inf_add_fisco = rs.getString("DADOS_INF_ADD_FISCO");
                dados_inf_add_contribuinte = rs.getString("DADOS_INF_ADD_CONTRIBUINTE");
                dados_status = rs.getString("DADOS_STATUS");
                dados_ambiente = rs.getString("DADOS_AMBIENTE");
                dados_codigo_ident = rs.getString("DADOS_CODIGO_IDENT");
                dados_enviada_contador = rs.getString("DADOS_ENVIADA_CONTADOR");
                dados_contingencia_gid = rs.getString("DADOS_CONTINGENCIA_GID");
                // The three totals come from getDouble, so they are non-null once a row is read up
                // to them.
                dados_tot_icms_uf_dest = rs.getDouble("DADOS_TOT_ICMS_DEST");
                dados_tot_icms_uf_remet = rs.getDouble("DADOS_TOT_ICMS_REMET");
                dados_tot_fundo_reserva = rs.getDouble("DADOS_TOT_FUNDO_RESERVA");
                // DADOS_VENDEDOR is an INT column read with getString. A NULL there leaves
                // dados_vendedor null and leads to an ALTER that fails on the existing column.
                dados_vendedor = rs.getString("DADOS_VENDEDOR");
                dados_qr_code = rs.getString("DADOS_QR_CODE");
            }
        } catch (SQLException ex) {}
        
        // Reached only when the query threw, which this check treats as a missing table.
        if(rs == null){
            try {
                // The whole layout is in one statement. DADOS_QR_CODE allows 5000 characters,
                // DADOS_CODIGO_IDENT is CHAR(5) and the two one-letter flags are CHAR(1).
                stmt.executeUpdate("CREATE TABLE NFE_SAVE_DADOS (DADOS_CHAVE_ACESSO VARCHAR(60), DADOS_NUMERO VARCHAR(30), DADOS_MODELO VARCHAR(30), DADOS_SERIE VARCHAR(30), DADOS_DATA_EMISSAO DATE, DADOS_DATA_SAIDA DATE,DADOS_HORA_SAIDA VARCHAR(30), DADOS_TIPO_OPERACAO VARCHAR(50), DADOS_FORMA_PAGAMENTO VARCHAR(30), DADOS_FINALIDADE_EMISSAO VARCHAR(30), DADOS_NATUREZA_OPERACAO VARCHAR(100), DADOS_BC_ICMS DOUBLE PRECISION, DADOS_VALOR_ICMS DOUBLE PRECISION, DADOS_BC_ICMS_ST DOUBLE PRECISION, DADOS_VALOR_ICMS_ST DOUBLE PRECISION, DADOS_VALOR_COFINS DOUBLE PRECISION, DADOS_VALOR_PRODUTOS DOUBLE PRECISION, DADOS_VALOR_FRETE DOUBLE PRECISION, DADOS_VALOR_SEGURO DOUBLE PRECISION, DADOS_VALOR_OUTRAS_DESPESAS DOUBLE PRECISION,DADOS_VALOR_PIS DOUBLE PRECISION, DADOS_VALOR_DESCONTO DOUBLE PRECISION, DADOS_VALOR_NOTA DOUBLE PRECISION, DADOS_VALOR_IPI DOUBLE PRECISION, DADOS_VALOR_II DOUBLE PRECISION, DADOS_INF_ADD_FISCO VARCHAR(500), DADOS_INF_ADD_CONTRIBUINTE VARCHAR(500), DADOS_STATUS VARCHAR(20), DADOS_AMBIENTE VARCHAR(30), DADOS_CODIGO_IDENT CHAR(5), DADOS_ENVIADA_CONTADOR CHAR(1), DADOS_TOT_ICMS_DEST DOUBLE PRECISION, DADOS_TOT_ICMS_REMET DOUBLE PRECISION, DADOS_TOT_FUNDO_RESERVA DOUBLE PRECISION, DADOS_VENDEDOR INT, DADOS_QR_CODE VARCHAR(5000), DADOS_CONTINGENCIA_GID CHAR(1))");
            } catch (SQLException ex) {}
        }
        
        // The flag is 'N' in existing rows only when the column is added here. A table created
        // above leaves it NULL until a writer sets it.
        if(dados_contingencia_gid == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_CONTINGENCIA_GID CHAR(1)");
                stmt.executeUpdate("UPDATE NFE_SAVE_DADOS SET DADOS_CONTINGENCIA_GID='N'");
            } catch (SQLException ex) {}
        }
        
        if(dados_enviada_contador == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_ENVIADA_CONTADOR CHAR(1)");
                stmt.executeUpdate("UPDATE NFE_SAVE_DADOS SET DADOS_ENVIADA_CONTADOR='N'");
            } catch (SQLException ex) {}
        }
        
        // DADOS_STATUS and the columns after it are added without an UPDATE, so older rows hold
        // NULL there.
        if(dados_status == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_STATUS VARCHAR(20)");
            } catch (SQLException ex) {}
        }
        
        if(dados_chave_acesso == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_CHAVE_ACESSO VARCHAR(60)");
            } catch (SQLException ex) {}
        }
        
        if(dados_numero == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_NUMERO VARCHAR(30)");
            } catch (SQLException ex) {}
        }
        
        if(dados_modelo == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_MODELO VARCHAR(30)");
            } catch (SQLException ex) {}
        }
        
        if(dados_serie == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_SERIE VARCHAR(30)");
            } catch (SQLException ex) {}
        }
        
        if(dados_data_emissao == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_DATA_EMISSAO DATE");
            } catch (SQLException ex) {}
        }
        
        if(dados_data_saida == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_DATA_SAIDA DATE");
            } catch (SQLException ex) {}
        }

        if(dados_hora_saida == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_HORA_SAIDA VARCHAR(30)");
            } catch (SQLException ex) {}
        }        
        
        if(dados_tipo_operacao == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_TIPO_OPERACAO VARCHAR(50)");
            } catch (SQLException ex) {}
        }
        
        if(dados_forma_pagamento == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_FORMA_PAGAMENTO VARCHAR(30)");
            } catch (SQLException ex) {}
        }
        
        if(dados_finalidade_emissao == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_FINALIDADE_EMISSAO VARCHAR(30)");
            } catch (SQLException ex) {}
        }

        if(dados_natureza_operacao == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_NATUREZA_OPERACAO VARCHAR(100)");
            } catch (SQLException ex) {}
        }
  
        if(dados_bc_icms == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_BC_ICMS DOUBLE PRECISION");
            } catch (SQLException ex) {}
        }

        if(dados_valor_icms == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_VALOR_ICMS DOUBLE PRECISION");
            } catch (SQLException ex) {}
        }

        if(dados_bc_icms_st == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_BC_ICMS_ST DOUBLE PRECISION");
            } catch (SQLException ex) {}
        }

        if(dados_valor_icms_st == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_VALOR_ICMS_ST DOUBLE PRECISION");
            } catch (SQLException ex) {}
        }

        if(dados_valor_cofins == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_VALOR_COFINS DOUBLE PRECISION");
            } catch (SQLException ex) {}
        }

        if(dados_valor_produtos == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_VALOR_PRODUTOS DOUBLE PRECISION");
            } catch (SQLException ex) {}
        }

        if(dados_valor_frete == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_VALOR_FRETE DOUBLE PRECISION");
            } catch (SQLException ex) {}
        }
        
        if(dados_valor_seguro == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_VALOR_SEGURO DOUBLE PRECISION");
            } catch (SQLException ex) {}
        }

        if(dados_valor_outras_despesas == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_VALOR_OUTRAS_DESPESAS DOUBLE PRECISION");
            } catch (SQLException ex) {}
        }  

        if(dados_valor_pis == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_VALOR_PIS DOUBLE PRECISION");
            } catch (SQLException ex) {}
        }         

        if(dados_valor_desconto == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_VALOR_DESCONTO DOUBLE PRECISION");
            } catch (SQLException ex) {}
        }  

        if(dados_valor_nota == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_VALOR_NOTA DOUBLE PRECISION");
            } catch (SQLException ex) {}
        } 

        if(dados_valor_ipi == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_VALOR_IPI DOUBLE PRECISION");
            } catch (SQLException ex) {}
        } 

        if(dados_valor_ii == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_VALOR_II DOUBLE PRECISION");
            } catch (SQLException ex) {}
        }         

        if(dados_inf_add_fisco == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_INF_ADD_FISCO VARCHAR(500)");
            } catch (SQLException ex) {}
        }  

        if(dados_inf_add_contribuinte == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_INF_ADD_CONTRIBUINTE VARCHAR(500)");
            } catch (SQLException ex) {}
        }

        if(dados_ambiente == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_AMBIENTE VARCHAR(30)");
            } catch (SQLException ex) {}
        }  
        
        if(dados_codigo_ident == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_CODIGO_IDENT CHAR(5)");
            } catch (SQLException ex) {}
        }  
        
        // The three total columns are added with an UPDATE to '0.00', which the database converts
        // to 0 for DOUBLE PRECISION.
        if(dados_tot_icms_uf_dest == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_TOT_ICMS_DEST DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE NFE_SAVE_DADOS SET DADOS_TOT_ICMS_DEST='0.00'");
            } catch (SQLException ex) {}
        }  

        if(dados_tot_icms_uf_remet == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_TOT_ICMS_REMET DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE NFE_SAVE_DADOS SET DADOS_TOT_ICMS_REMET='0.00'");
            } catch (SQLException ex) {}
        }  

        if(dados_tot_fundo_reserva == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_TOT_FUNDO_RESERVA DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE NFE_SAVE_DADOS SET DADOS_TOT_FUNDO_RESERVA='0.00'");
            } catch (SQLException ex) {}
        }  
        
        // The added INT column is set to 0 for every existing row.
        if(dados_vendedor == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_VENDEDOR INT");
                stmt.executeUpdate("UPDATE NFE_SAVE_DADOS SET DADOS_VENDEDOR='0'");
            } catch (SQLException ex) {}
        } 
        
        if(dados_qr_code == null){
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_DADOS ADD DADOS_QR_CODE VARCHAR(5000)");
            } catch (SQLException ex) {}
        }
        
    }
    
    /**
     * Keeps AMBIENTE_NFE as one INT setting seeded with 1. The value is read with getString. A
     * NULL in the last row leaves ambiente null and sends an ALTER that fails on the existing
     * column.
     */
    private void AmbienteNFE(){
        
        String sql = "SELECT * FROM AMBIENTE_NFE";
        ResultSet rs = null;
        
        String ambiente = null;
              
        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // getString turns the stored INT into text, for example 1 into "1".
                ambiente = rs.getString("AMBIENTE"); 
            }
        } catch (SQLException ex) {} 
        
        // The create and the seed sit in separate try blocks.
        if(rs == null){
            try {
                stmt.executeUpdate("CREATE TABLE AMBIENTE_NFE (AMBIENTE INT)");
            } catch (SQLException ex) {}
            
            // Because the seed has its own try, it is attempted even when the CREATE TABLE fails,
            // and it adds a row whenever this branch runs.
            try {
                stmt.execute("INSERT INTO AMBIENTE_NFE (AMBIENTE) VALUES ('1')");
            } catch (SQLException ex) {}            
        }
        
        // The added column is INT with no default, so existing rows keep NULL there.
        if(ambiente == null){
            try {
                stmt.executeUpdate("ALTER TABLE AMBIENTE_NFE ADD AMBIENTE INT");
            } catch (SQLException ex) {}
        }
        
    }



    /**
     * Beyond creating the table and adding columns, this check fills three columns in every
     * existing row when it adds them. CLIENTE_COD_PAIS gets a fixed number, CLIENTE_PAIS gets
     * 'BRASIL' and CLIENTE_COD_TRANSP gets '0'. CLIENTE_ID is numbered by GEN_CLIENTE through
     * trigger CLIENTE_BI0.
     */
    private void Clientes() { // verifica se a tabela de clientes existe e se existir verifica as colunas
// se a tabela nao existir ele cria a tabela com todas as colunas  
        String sql = "SELECT * FROM CLIENTES";
        ResultSet rs = null;
        String codigo = null, nome = null, nome_fantasia = null, cpf = null, rg = null, email = null, endereco = null,
                num = null, bairro = null, complemento = null, cidade = null, estado = null,
                cep = null, sexo = null, estadocivil = null, fone = null, celular = null,
                nascimento = null, datacadastro = null, textolivre = null, tipo_cliente = null,
                ibge = null, pais = null;
        // codigo_pais is the only Integer and is read from CLIENTE_COD_PAIS with getInt. It is
        // non-null after one row unless an earlier read threw.
        Integer codigo_pais = null;
        String cod_transp = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                codigo = rs.getString("CLIENTE_ID");
                nome = rs.getString("CLIENTE_NOME");
                nome_fantasia = rs.getString("CLIENTE_NOME_FANTASIA");
                cpf = rs.getString("CLIENTE_CPF_CNPJ");
                rg = rs.getString("CLIENTE_RG_IE");
                email = rs.getString("CLIENTE_MAIL");
                endereco = rs.getString("CLIENTE_LOGRADOURO");
                num = rs.getString("CLIENTE_NUMERO");
                bairro = rs.getString("CLIENTE_BAIRRO");
                complemento = rs.getString("CLIENTE_COMPLEMENTO");
                cidade = rs.getString("CLIENTE_CIDADE");
                estado = rs.getString("CLIENTE_UF");
                cep = rs.getString("CLIENTE_CEP");
                sexo = rs.getString("CLIENTE_SEXO");
                estadocivil = rs.getString("CLIENTE_ESTADO_CIVIL");
                fone = rs.getString("CLIENTE_FONE");
                celular = rs.getString("CLIENTE_CELULAR");
                nascimento = rs.getString("CLIENTE_NASCIMENTO");
                // The two DATE columns are read with getString, so only whether they hold NULL
                // matters to the checks below.
                datacadastro = rs.getString("CLIENTE_DATA_CADASTRO");
                textolivre = rs.getString("CLIENTE_TEXTO_LIVRE");
                tipo_cliente = rs.getString("CLIENTE_TIPO");
                ibge = rs.getString("CLIENTE_IBGE");
                pais = rs.getString("CLIENTE_PAIS");
                // CLIENTE_COD_PAIS is read after CLIENTE_PAIS, so a failure on any earlier column
                // leaves both null.
                codigo_pais = rs.getInt("CLIENTE_COD_PAIS");
                cod_transp = rs.getString("CLIENTE_COD_TRANSP");
            }
        } catch (SQLException ex) {
        }

        // A failed select leads to the create. The create and the numbering then have separate try
        // blocks.
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE CLIENTES ("
                        + "CLIENTE_ID INT, "
                        + "CLIENTE_NOME VARCHAR(255), "
                        + "CLIENTE_NOME_FANTASIA VARCHAR(255), "
                        + "CLIENTE_CPF_CNPJ VARCHAR(20), "
                        + "CLIENTE_RG_IE VARCHAR(20), "
                        + "CLIENTE_MAIL VARCHAR(100), "
                        + "CLIENTE_LOGRADOURO VARCHAR(255), "
                        + "CLIENTE_NUMERO VARCHAR(255), "
                        + "CLIENTE_BAIRRO VARCHAR(255), "
                        + "CLIENTE_COMPLEMENTO VARCHAR(255), "
                        + "CLIENTE_CIDADE VARCHAR(255), "
                        + "CLIENTE_UF VARCHAR(20), "
                        + "CLIENTE_CEP VARCHAR(20), "
                        + "CLIENTE_IBGE VARCHAR(20), "
                        + "CLIENTE_SEXO VARCHAR(30), "
                        + "CLIENTE_ESTADO_CIVIL VARCHAR(50), "
                        + "CLIENTE_FONE VARCHAR(20), "
                        + "CLIENTE_CELULAR VARCHAR(20), "
                        + "CLIENTE_NASCIMENTO DATE, "
                        + "CLIENTE_DATA_CADASTRO DATE, "
                        + "CLIENTE_TEXTO_LIVRE VARCHAR(5000), "
                        + "CLIENTE_TIPO VARCHAR(20), "
                        + "CLIENTE_PAIS VARCHAR(50), "
                        + "CLIENTE_COD_TRANSP VARCHAR(20), "
                        + "CLIENTE_COD_PAIS INT)");
            } catch (SQLException err) {
            }
            // The generator and trigger are attempted even if the table create failed, because
            // they sit in their own try.
            try {
                stmt.execute("CREATE GENERATOR GEN_CLIENTE;");
                stmt.executeUpdate("CREATE TRIGGER CLIENTE_BI0 FOR CLIENTES "
                        + "ACTIVE BEFORE INSERT POSITION 0 AS "
                        + "BEGIN new.CLIENTE_ID = gen_id(GEN_CLIENTE, 1); "
                        + "END");
            } catch (SQLException ex) {
            }
        }

        // The UPDATE shares the try with the ALTER, so the fixed country code goes only into rows
        // of a table that just received the column.
        if (codigo_pais == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_COD_PAIS INT");
                // The quoted value is converted to an integer by the database.
                stmt.executeUpdate("UPDATE CLIENTES SET CLIENTE_COD_PAIS='1058'");
            } catch (SQLException ex) {
            }
        }

        // 'BRASIL' is written into every existing row only when the column is added, so values
        // already stored are kept.
        if (pais == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_PAIS VARCHAR(50)");
                stmt.executeUpdate("UPDATE CLIENTES SET CLIENTE_PAIS='BRASIL'");
            } catch (SQLException ex) {
            }
        }
        if (nome == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_NOME VARCHAR(255)");
            } catch (SQLException ex) {
            }
        }
        if (nome_fantasia == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_NOME_FANTASIA VARCHAR(255)");
            } catch (SQLException ex) {
            }
        }
        if (cpf == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_CPF_CNPJ VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }
        if (rg == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_RG_IE VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }
        if (email == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_MAIL VARCHAR(255)");
            } catch (SQLException ex) {
            }
        }
        if (endereco == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_LOGRADOURO VARCHAR(255)");
            } catch (SQLException ex) {
            }
        }
        if (num == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_NUMERO VARCHAR(255)");
            } catch (SQLException ex) {
            }
        }
        if (bairro == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_BAIRRO VARCHAR(255)");
            } catch (SQLException ex) {
            }
        }
        if (complemento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_COMPLEMENTO VARCHAR(255)");
            } catch (SQLException ex) {
            }
        }
        if (cidade == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_CIDADE VARCHAR(255)");
            } catch (SQLException ex) {
            }
        }
        if (estado == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_UF VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }
        if (cep == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_CEP VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }
        if (ibge == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_IBGE VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }
        if (sexo == null) {
            try {
                // CLIENTE_SEXO and CLIENTE_ESTADO_CIVIL are added as VARCHAR(100), while the
                // create makes them 30 and 50. CLIENTE_MAIL is added as 255 against 100 in the
                // create.
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_SEXO VARCHAR(100)");
            } catch (SQLException ex) {
            }
        }
        if (estadocivil == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_ESTADO_CIVIL VARCHAR(100)");
            } catch (SQLException ex) {
            }
        }
        if (fone == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_FONE VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }
        if (celular == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_CELULAR VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }
        if (nascimento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_NASCIMENTO DATE");
            } catch (SQLException ex) {
            }
        }
        if (datacadastro == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_DATA_CADASTRO DATE");
            } catch (SQLException ex) {
            }
        }
        if (textolivre == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_TEXTO_LIVRE VARCHAR(5000)");
            } catch (SQLException ex) {
            }
        }
        if (tipo_cliente == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_TIPO VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }
        // The carrier code is set to '0' in every existing row when added.
        if (cod_transp == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_COD_TRANSP VARCHAR(20)");
                stmt.executeUpdate("UPDATE CLIENTES SET CLIENTE_COD_TRANSP='0'");
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Ensures NFE_PROTOCOLO exists with an INT CODIGO numbered by GEN_NFE_PROTOCOL and nine text
     * columns. When PROTOCOLO_ESTORNO has to be added, the two estorno columns are cleared to ''
     * in every row.
     */
    private void NFe_Protocolo() { // verifica se a tabela NFE_PROTOCOLO existe e se existir verifica as colunas 
// se a tabela nao existir ele cria a tabela com todas as colunas

        String sql = "SELECT * FROM NFE_PROTOCOLO";
        ResultSet rs = null;
        String codigo = null, chave = null, protocolo = null, numero = null,
                status = null, protocolo_edita = null, numero_seq_evento = null,
                produtos_vendidos_gid = null, chave_estorno = null, protocolo_estorno = null;
        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                codigo = rs.getString("CODIGO");
                chave = rs.getString("CHAVE");
                protocolo = rs.getString("PROTOCOLO");
                numero = rs.getString("NUMERO");
                status = rs.getString("STATUS");
                protocolo_edita = rs.getString("PROTOCOLO_EDITA");
                numero_seq_evento = rs.getString("NUMERO_SEQ_EVENTO");
                produtos_vendidos_gid = rs.getString("PRODUTOS_VENDIDOS_GID");
                chave_estorno = rs.getString("CHAVE_ESTORNO");
                protocolo_estorno = rs.getString("PROTOCOLO_ESTORNO");
            }
        } catch (SQLException err) {
        }

        // The create and the numbering are separate try blocks, so the generator is attempted even
        // if the table was not made.
        if (rs == null) {

            try {
                stmt.executeUpdate("CREATE TABLE NFE_PROTOCOLO ("
                        + "CODIGO INT, "
                        + "CHAVE VARCHAR(100), "
                        + "PROTOCOLO VARCHAR(50), "
                        + "NUMERO VARCHAR(50), "
                        + "STATUS VARCHAR(150), "
                        + "PROTOCOLO_EDITA VARCHAR(150), "
                        + "NUMERO_SEQ_EVENTO VARCHAR(20), "
                        + "PRODUTOS_VENDIDOS_GID VARCHAR(20), "
                        + "CHAVE_ESTORNO VARCHAR(50), "
                        + "PROTOCOLO_ESTORNO VARCHAR(20))");

            } catch (SQLException err) {
            }
            try {
                // The trigger NFE_PRO_BI0 writes the next generator value into new.codigo, which
                // Firebird matches to CODIGO.
                stmt.execute("CREATE GENERATOR GEN_NFE_PROTOCOL;");
                stmt.executeUpdate("CREATE TRIGGER NFE_PRO_BI0 FOR NFE_PROTOCOLO "
                        + "ACTIVE BEFORE INSERT POSITION 0 AS "
                        + "BEGIN new.codigo = gen_id(GEN_NFE_PROTOCOL, 1); "
                        + "END");
            } catch (SQLException ex) {
            }

        }
        if (codigo == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_PROTOCOLO ADD CODIGO INT");
            } catch (SQLException ex) {
            }
        }

        // CHAVE is added as VARCHAR(150), while the create makes it VARCHAR(100).
        if (chave == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_PROTOCOLO ADD CHAVE VARCHAR(150)");
            } catch (SQLException ex) {
            }

        }
        if (protocolo == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_PROTOCOLO ADD PROTOCOLO VARCHAR(50)");
            } catch (SQLException ex) {

            }
        }
        if (numero == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_PROTOCOLO ADD NUMERO VARCHAR(50)");
            } catch (SQLException ex) {
            }

        }
        if (status == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_PROTOCOLO ADD STATUS VARCHAR(150)");
            } catch (SQLException ex) {
            }

        }
        if (protocolo_edita == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_PROTOCOLO ADD PROTOCOLO_EDITA VARCHAR(150)");
            } catch (SQLException ex) {
            }

        }
        if (numero_seq_evento == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_PROTOCOLO ADD NUMERO_SEQ_EVENTO VARCHAR(20)");
            } catch (SQLException ex) {

            }

        }
        if (produtos_vendidos_gid == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_PROTOCOLO ADD PRODUTOS_VENDIDOS_GID VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }

        if (chave_estorno == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_PROTOCOLO ADD CHAVE_ESTORNO VARCHAR(50)");
            } catch (SQLException ex) {
            }
        }

        // PROTOCOLO_ESTORNO is read last, so it is also null whenever any earlier column could not
        // be read.
        if (protocolo_estorno == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_PROTOCOLO ADD PROTOCOLO_ESTORNO VARCHAR(20)");
                // Runs only when PROTOCOLO_ESTORNO was just added, and sets both estorno columns
                // to '' in every row. If CHAVE_ESTORNO was added in the block above during the
                // same run, its new values become '' as well.
                stmt.executeUpdate("UPDATE NFE_PROTOCOLO SET CHAVE_ESTORNO='', PROTOCOLO_ESTORNO=''");
            } catch (SQLException ex) {
            }

        }

    }

    /**
     * Keeps MAIL as a one-row table of mail sending settings, seeded with empty strings. When SSL
     * is added to an older table, every row is deleted and replaced by one blank row, so the
     * stored settings are cleared and have to be entered again.
     */
    private void Mail() { // verifica se a tabela MAIL existe e se existir verifica as colunas 
// se a tabela nao existir ele cria a tabela com todas as colunas

        String sql = "SELECT * FROM MAIL";
        ResultSet rs = null;
        String porta = null, smtp = null, email = null, login = null, senha = null, mensagem = null, tls = null, ssl = null;
        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                porta = rs.getString("PORTA");
                smtp = rs.getString("SMTP");
                email = rs.getString("EMAIL");
                login = rs.getString("LOGIN");
                senha = rs.getString("SENHA");
                mensagem = rs.getString("MENSAGEM");
                tls = rs.getString("TLS");
                ssl = rs.getString("SSL");
            }
        } catch (SQLException err) {
        }

        // Create and seed share the try, so only a table created here gets the blank row.
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE MAIL ("
                        + "PORTA VARCHAR(20), "
                        + "SMTP VARCHAR(50), "
                        + "EMAIL VARCHAR(150), "
                        + "MENSAGEM VARCHAR(255), "
                        + "LOGIN VARCHAR(150), "
                        + "SENHA VARCHAR(100), "
                        + "TLS VARCHAR(20), "
                        + "SSL VARCHAR(20))");
                // The insert lists eight columns and eight empty values. Adding a column to the
                // table means extending both lists here and in the SSL block below.
                stmt.execute("insert into MAIL(PORTA,SMTP,EMAIL,LOGIN,SENHA,MENSAGEM,SSL,TLS) values('','','','','','','','')");
            } catch (SQLException err) {
            }
        }

        // MENSAGEM is added with an UPDATE to '' in the same try, so existing rows get an empty
        // message only when the column is new.
        if (mensagem == null) {

            try {
                stmt.executeUpdate("ALTER TABLE MAIL ADD MENSAGEM VARCHAR(255)");
                stmt.execute("UPDATE MAIL SET MENSAGEM = ''");
            } catch (SQLException ex) {
            }

        }

        if (porta == null) {
            try {
                stmt.executeUpdate("ALTER TABLE MAIL ADD PORTA VARCHAR(20)");
            } catch (SQLException ex) {

            }
        }

        // SMTP is added as VARCHAR(20), while the create makes it VARCHAR(50); SENHA is added as
        // 150 against 100.
        if (smtp == null) {
            try {
                stmt.executeUpdate("ALTER TABLE MAIL ADD SMTP VARCHAR(20)");
            } catch (SQLException ex) {
            }

        }
        if (email == null) {
            try {
                stmt.executeUpdate("ALTER TABLE MAIL ADD EMAIL VARCHAR(150)");
            } catch (SQLException ex) {

            }

        }
        if (login == null) {
            try {
                stmt.executeUpdate("ALTER TABLE MAIL ADD LOGIN VARCHAR(150)");
            } catch (SQLException ex) {

            }

        }
        if (senha == null) {
            try {
                stmt.executeUpdate("ALTER TABLE MAIL ADD SENHA VARCHAR(150)");
            } catch (SQLException ex) {

            }

        }

        if (tls == null) {
            try {
                stmt.executeUpdate("ALTER TABLE MAIL ADD TLS VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }
        // ssl is read last, so it is also null when any earlier column failed to read. The ALTER
        // then decides the outcome: it fails on an existing column, and the delete is skipped.
        if (ssl == null) {
            try {
                stmt.executeUpdate("ALTER TABLE MAIL ADD SSL VARCHAR(20)");
                // Runs only after the ALTER succeeds, removing every row before the blank one is
                // inserted.
                stmt.executeUpdate("delete from MAIL");
                stmt.execute("insert into MAIL(PORTA,SMTP,EMAIL,LOGIN,SENHA,MENSAGEM,SSL,TLS) values('','','','','','','','')");
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Keeps NFE_NUMERO holding the next invoice number as text, seeded with '1'. The table is
     * created and seeded in separate try blocks, and an absent NUMERO column is added without a
     * value.
     */
    private void NFeNumero() { // verifica se a tabela NFE_NUMERO existe e se existir verifica as colunas 
// se a tabela nao existir ele cria a tabela NFE_NUMERO com o numero inicial

        String sql = "SELECT * FROM NFE_NUMERO";
        ResultSet rs = null;
        String numero = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                numero = rs.getString("NUMERO");
            }
        } catch (SQLException err) {
        }

        // Only a failed select creates the table; an existing empty table is not seeded.
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE NFE_NUMERO ("
                        + "NUMERO VARCHAR(20))");
            } catch (SQLException err) {
            }

            // The seed has its own try, so it is attempted even when the create fails.
            try {
                stmt.executeUpdate("INSERT INTO NFE_NUMERO(NUMERO) VALUES ('1')");
            } catch (SQLException err) {
            }
        }

        // numero is also null for an empty table or a NULL in the last row. The ALTER then fails
        // on the existing column and nothing changes.
        if (numero == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_NUMERO ADD NUMERO VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }

    }

    /**
     * Same as NFeNumero for NFCE_NUMERO, whose single column is NUMERO_NFCE, seeded with '1'.
     */
    private void NFCeNumero() { // verifica se a tabela NFCE_NUMERO existe e se existir verifica as colunas 
// se a tabela nao existir ele cria a tabela NFCE_NUMERO com o numero inicial

        String sql = "SELECT * FROM NFCE_NUMERO";
        ResultSet rs = null;
        String numero = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                numero = rs.getString("NUMERO_NFCE");
            }
        } catch (SQLException err) {
        }

        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE NFCE_NUMERO ("
                        + "NUMERO_NFCE VARCHAR(20))");
            } catch (SQLException err) {
            }

            // Attempted even if the create above failed, since it has its own try.
            try {
                stmt.executeUpdate("INSERT INTO NFCE_NUMERO(NUMERO_NFCE) VALUES ('1')");
            } catch (SQLException err) {
            }
        }

        // The added column receives no value, so rows already in an older table hold NULL.
        if (numero == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFCE_NUMERO ADD NUMERO_NFCE VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }

    }

    /**
     * Keeps WEB_SERVICE_NFE holding one text label, seeded with a fixed default, and re-adds the
     * column when it cannot be read.
     */
    private void WebService() { // verifica se a tabela WEB_SERVICE_NFE existe e se existir verifica as colunas 
// se a tabela nao existir ele cria a tabela WEB_SERVICE_NFE com o web service padrao

        String sql = "SELECT * FROM WEB_SERVICE_NFE";
        ResultSet rs = null;
        String web_service = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                web_service = rs.getString("WEB_SERVICE");
            }
        } catch (SQLException err) {
        }

        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE WEB_SERVICE_NFE ("
                        + "WEB_SERVICE VARCHAR(100))");
                // The seed shares the try with the create, so only a table created here gets the
                // default label.
                stmt.execute("INSERT INTO WEB_SERVICE_NFE (WEB_SERVICE) VALUES('19 - Sefaz Rio Grande do Sul - (RS)')");
            } catch (SQLException err) {
            }
        }

        // On a table whose column exists, the ALTER fails and the stored label is left as it is.
        if (web_service == null) {

            try {
                stmt.executeUpdate("ALTER TABLE WEB_SERVICE_NFE ADD WEB_SERVICE VARCHAR(100)");
            } catch (SQLException ex) {
            }
        }

    }

    
    
    /**
     * Same pattern as WebService for WEB_SERVICE_NFCE, seeded with the same default label.
     */
    private void WebService_NFCe(){
        String sql = "SELECT * FROM WEB_SERVICE_NFCE";
        ResultSet rs = null;
        String web_service = null;
        try{
            rs=stmt.executeQuery(sql);
            while (rs.next()){
                web_service = rs.getString("WEB_SERVICE");
            }
        }catch (SQLException e){        
        }
        // Create and seed share one try, so the seed depends on the create succeeding.
        if (rs==null){
            try{
                stmt.executeUpdate("CREATE TABLE WEB_SERVICE_NFCE ("
                    + "WEB_SERVICE VARCHAR(100)"
                    + ")");
                // The label is a VARCHAR(100) value.
                stmt.execute("INSERT INTO WEB_SERVICE_NFCE (WEB_SERVICE) VALUES('19 - Sefaz Rio Grande do Sul - (RS)')");
                
            } catch (SQLException e){
            }
        }
        if (web_service==null){
            try{
                stmt.executeUpdate("ALTER TABLE WEB_SERVICE_NFCE ADD WEB_SERVICE VARCHAR(100)");
            } catch (SQLException e){
            }
        }
    }
    
    /**
     * Ensures TABELA_IMPOSTOS exists with an NCM code and an average rate, both VARCHAR(20), with
     * no seed. Being public, it can also be called from outside this class, and then needs the
     * connection the constructor opened.
     */
    public void TABELA_IMPOSTOS(){
        String sql = "SELECT * FROM TABELA_IMPOSTOS";
        ResultSet rs = null;
        String ncm = null;
        String aliquota = null;
        try{
            rs=stmt.executeQuery(sql);
            while (rs.next()){
                ncm = rs.getString("NCM");
                aliquota = rs.getString("ALIQUOTA_MEDIA");
            }
        }catch (SQLException e){        
        }
        // Only the table is created; rows come from elsewhere.
        if (rs==null){
            try{
                stmt.executeUpdate("CREATE TABLE TABELA_IMPOSTOS ("
                    + "NCM VARCHAR(20), "
                    + "ALIQUOTA_MEDIA VARCHAR(20)"
                    + ")");               
            } catch (SQLException e){
            }
        }
        // Each ALTER stands alone and fails without effect when the column exists.
        if (ncm==null){
            try{
                stmt.executeUpdate("ALTER TABLE TABELA_IMPOSTOS ADD NCM VARCHAR(20)");               
            } catch (SQLException e){
            }
        }
        if (aliquota==null){
            try{
                stmt.executeUpdate("ALTER TABLE TABELA_IMPOSTOS ADD ALIQUOTA_MEDIA VARCHAR(20)");               
            } catch (SQLException e){
            }
        }
    }
    
    /**
     * Replaces the contents of TABELA_NCM with the lines of TABELA_NCM.csv, a path resolved
     * against the process's working directory. Each line is split on ';' and its first two fields
     * are stored as code and description. Any SQL or file error is shown in a dialog.
     */
    private void Update_Tabela_NCM(){
        try {
            // Both resources are opened before anything else, and try-with-resources closes them
            // at the end. A missing file makes the FileReader throw first, so the catch shows the
            // error before the delete below runs and the table keeps its rows. The
            // PreparedStatement uses the same connection as stmt.
            try (BufferedReader StrR = new BufferedReader(new FileReader("TABELA_NCM.csv"));
                 PreparedStatement insert = stmt.getConnection().prepareStatement("INSERT INTO TABELA_NCM(GET_NCM,GET_DESCRICAO) VALUES(?,?)")) {
                // Empties the table before the load. After a run that finishes, it holds exactly
                // the file lines that have at least two fields; an error part-way leaves only the
                // rows inserted so far.
                stmt.execute("DELETE FROM TABELA_NCM");
                String Str;
                while((Str = StrR.readLine())!=null){
                    // split drops trailing empty strings. "1234;" gives one element and is
                    // skipped, "1234;text;more" gives three, of which only the first two are
                    // stored, and "1234;;text" stores "1234" with an empty description.
                    String TableLine[] = Str.split(";");
                    // A line without a separator, an empty line included, gives fewer than two
                    // fields and is passed over instead of causing an index error.
                    if (TableLine.length < 2) {
                        continue;
                    }
                    // values are bound as parameters so quotes in the CSV text do not break the statement
                    insert.setString(1, TableLine[0]);
                    insert.setString(2, TableLine[1]);
                    // Each line is a separate INSERT sent to the database, one round trip per
                    // line.
                    insert.execute();
                }
            }
        } catch ( SQLException | IOException e) {          
            // The message shows the exception text of whichever step failed, SQL or file.
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * Runs the table checks in a fixed order and then confirms success in a dialog. The order
     * carries dependencies: Web_Service_Gid before Update_Web_Service, Tabela_NCM before
     * Update_Tabela_NCM, and Pre_Venda_Dados before Pre_Venda_Produtos because of the foreign key.
     * The checks handle their own SQL errors, so the catch here only sees a HeadlessException,
     * thrown when a dialog is shown without a display.
     */
    public void AtualizaBD(){
        try {
            // Each call uses the shared stmt and closes the previous result set by running a new
            // query, so the calls stay strictly sequential.
            Vendedores();
            LOCAL_SERVIDOR();
            Empresa();
            Clientes();
            Credito_Inf();
            Credito_Produtos();
            Cheques();
            NFe_Protocolo();
            Totais_Tipo_Lancamentos();
            Mail();
            WebService();
            WebService_NFCe();
            NFeNumero();
            NFCeNumero();
            AmbienteNFE();
            Boletos();
            Lancamentos_Contas();
            Boletos_Registrados();
            Historico_Boletos_Enviados();
            Contas_Bancarias_Boletos();
            Configuracoes_Boletos();
            Boletos_Retornados();
            NFE_SAVE_DADOS();
            NFE_SAVE_DEST();
            NFE_SAVE_PROD();
            NFE_SAVE_TRANS();
            NFE_SAVE_VOL();
            NFE_SAVE_PAG();
            Tipo_Certificado_Digital();
            TABELA_IMPOSTOS();
            Cabecalho_Mensagens();
            Grupos();
            SubGrupos();
            Reserva_Estoque();
            Login();
            // Must come before Update_Web_Service below, which updates the row this step seeds.
            Web_Service_Gid();
            Natureza_Operacao();
            VersaoSistema();
            Gerar_XML();
            Valor_Credito_SN();
            Transportadoras();
            Fixa_Impostos_Venda();
            Fixa_Impostos_Compra();
            Configuracoes_Venda();
            Contas_Pagar();
            TotalLancamentos();
            Contas_Receber();
            Contas_Bancarias();
            Estorno_Recebidas();
            Estorno_Pagas();
            Extratos();
            Tipos_lancamentos();
            Historico_Pagamentos();
            Historico_Recebimentos();
            Etiquetas();
            // Runs just before the file load so that TABELA_NCM exists when Update_Tabela_NCM
            // deletes and inserts rows.
            Tabela_NCM();
            // Reloads the table from the CSV file on every run, replacing what was there.
            Update_Tabela_NCM();
            Buscar_NCM();
            Update_Web_Service();
            Padrao_Inf_Add();
            Fluxo_Caixa();
            Saques_Caixa();
            Depositos_Caixa();
            // The header table comes first so the foreign key of PRE_VENDA_PRODUTOS, created in
            // the next call, has its target.
            Pre_Venda_Dados();
            Pre_Venda_Produtos();
            Opcoes_Impressao();
            Email_Envio_Notas();
            Msgm_GID();
            Vendas_Cupom_Inf();
            Vendas_Cupom_Prod();
            CFOP_Extorno();
            Consulta_Preco();
            NFCE_CSC();
            CONFIGURA_SPED();

            // Shown after the last check returns. Since the checks drop most of their errors, it
            // appears even when some statements failed.
            JOptionPane.showMessageDialog(null, "BANCO DE DADOS ATUALIZADO COM SUCESSO!");
        }catch (HeadlessException e){
            // Showing a dialog in the handler for HeadlessException throws the same exception
            // again in a headless environment, and that one leaves this method.
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
