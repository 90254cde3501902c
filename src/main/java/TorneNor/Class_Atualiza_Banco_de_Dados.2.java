package TorneNor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/**
 * Checks several database tables and creates them when missing, or adds any
 * columns they lack.
 */
public class Class_Atualiza_Banco_de_Dados {

    private Statement stmt = null;

    private void Cheques() {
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
                recebido = rs.getInt("CHEQ_RECEBIDO");
                cod_cliente = rs.getString("CHEQ_COD_CLIENTE");
                responsavel = rs.getString("CHEQ_RESPONSAVEL");
                banco = rs.getString("CHEQ_BANCO");
                numero_cheq = rs.getString("CHEQ_NUMERO");
                vencimento = rs.getDate("CHEQ_VENCIMENTO");
                recebimento = rs.getDate("CHEQ_RECEBIMENTO");
                valor = rs.getDouble("CHEQ_VALOR");
            }
        } catch (Exception e) {

        }

        if (rs == null) {
            try {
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
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE MSGM_GID (APTA_REPOSICAO CHAR(1))");
                stmt.executeUpdate("INSERT INTO MSGM_GID (APTA_REPOSICAO) VALUES('N')");
            } catch (SQLException e) {

            }
        }

        if (apta_reposicao == null) {
            try {
                stmt.executeUpdate("ALTER TABLE MSGM_GID ADD APTA_REPOSICAO CHAR(1)");
                stmt.executeUpdate("UPDATE MSGM_GID SET APTA_REPOSICAO='N'");
            } catch (SQLException e) {
            }
        }

    }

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

                stmt.executeUpdate("CREATE TRIGGER CREDITO_PROD_BI0 FOR CREDITO_PRODUTOS "
                        + "ACTIVE BEFORE INSERT POSITION 0 "
                        + "AS "
                        + "BEGIN "
                        + "new.CRED_PROD_ID = gen_id(GEN_CREDITO_PROD, 1); "
                        + "END");
            } catch (SQLException e) {

            }
        }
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

                stmt.executeUpdate("CREATE TRIGGER CREDITO_INF_BI0 FOR CREDITO_INF "
                        + "ACTIVE BEFORE INSERT POSITION 0 "
                        + "AS "
                        + "BEGIN "
                        + "new.CRED_INF_ID = gen_id(GEN_CREDITO_INF, 1); "
                        + "END");
            } catch (SQLException e) {

            }
        }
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
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE MAIL_ENVIO_NOTAS (MAIL_DESTINO VARCHAR(1000))");
                stmt.execute("INSERT INTO MAIL_ENVIO_NOTAS VALUES('')");
            } catch (SQLException e) {

            }
        }
        if (mails == null) {
            try {
                stmt.executeUpdate("ALTER TABLE MAIL_ENVIO_NOTAS ADD MAIL_DESTINO VARCHAR(1000)");
                stmt.execute("INSERT INTO MAIL_ENVIO_NOTAS VALUES('')");
            } catch (SQLException e) {

            }
        }
    }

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
                venda_confirmada = rs.getString("PRE_VENDA_CONFIRMA");
            }
        } catch (Exception e) {

        }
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

                stmt.executeUpdate("alter table PRE_VENDA_PRODUTOS add constraint FK_PRE_VENDA "
                        + "foreign key (PRE_ID_VENDA) references PRE_VENDA_DADOS(PRE_ID_DADOS)");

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
    
}
