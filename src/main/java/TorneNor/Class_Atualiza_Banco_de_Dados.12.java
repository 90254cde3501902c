package TorneNor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

// Reads the NFE_SAVE_PROD table, creates it when missing, and adds any columns it lacks,
// using the shared statement.
public class Class_Atualiza_Banco_de_Dados {

    private Statement stmt = null;

    private void NFE_SAVE_PROD() {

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

        ResultSet rs = null;

        try {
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

        if (rs == null) {
            try {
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

        if (cest == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_PROD ADD PROD_CEST VARCHAR(20)");
                stmt.executeUpdate("UPDATE NFE_SAVE_PROD SET PROD_CEST=''");
            } catch (SQLException ex) {
            }
        }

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

}
