package TorneNor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Class_Atualiza_Banco_de_Dados {
    private Statement stmt = null;

    //ARQUIVO DE CONFIGURACOES GERAR_XML_GID
    private void Gerar_XML() {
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
        if (rs == null) {
            try {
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
        if (envio_listar_peca == null) {
            try {
                //LISTAR PEÇAS
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD ENVIO_LISTAR_PECAS VARCHAR(20)");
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
        if (retorno_listar_peca == null) {
            try {
                //LISTAR PECAS
                stmt.executeUpdate("ALTER TABLE GERAR_XML_GID ADD RETORNO_LISTAR_PECAS VARCHAR(20)");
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
}
