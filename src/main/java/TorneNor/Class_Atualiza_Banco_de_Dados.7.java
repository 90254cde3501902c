package TorneNor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/*
 * Private routines that read several database tables, create a table with its
 * generator and trigger when it does not exist, and add columns that are missing.
 */
public class Class_Atualiza_Banco_de_Dados {
    private Statement stmt = null;

    private void Configuracoes_Venda() {
        String sql = "SELECT * FROM CONFIGURACOES_VENDA";
        ResultSet rs = null;
        String inf_add = null;

        try {

            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // pega o campo do banco e coloca na variavel que ira ser feito o teste
                inf_add = rs.getString("INF_ADD");
            }

        } catch (SQLException ex) {
        }

        /* Criando Tabela Caso Não Exista. */
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE CONFIGURACOES_VENDA (" +
                        "INF_ADD VARCHAR(20))");

                stmt.executeUpdate("INSERT INTO CONFIGURACOES_VENDA (INF_ADD) VALUES " +
                        "('N')");
            } catch (SQLException ex) {
            }
        }

    }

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
                exibir = rs.getString("EXIBIR");
                parcela = rs.getString("PARCELA");

            }

        } catch (SQLException ex) {
        }

        /*Criando Tabela Caso Não Exista*/
        if (rs == null) {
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
        if (exibir == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_PAGAR ADD EXIBIR VARCHAR(5)");
                stmt.executeUpdate("UPDATE CONTAS_PAGAR SET EXIBIR = 'S'");
            } catch (SQLException ex) {
            }
        }
    }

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
                numero_nota = rs.getString("NUMERO_NFE");
                chave_nfe = rs.getString("CHAVE_NFE");
                exibir = rs.getString("EXIBIR");

            }

        } catch (SQLException ex) {
        }

        /*Criando Tabela Caso Não Exista. */
        if (rs == null) {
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
        if (exibir == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CONTAS_RECEBER ADD EXIBIR VARCHAR(5)");
                stmt.executeUpdate("UPDATE CONTAS_RECEBER SET EXIBIR = 'S'");
            } catch (SQLException ex) {
            }
        }

    }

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

}
