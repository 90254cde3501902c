package TorneNor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public class Class_Atualiza_Banco_de_Dados {
    
    private Statement stmt = null;
    
    private void NFE_SAVE_DADOS(){

        String sql = "SELECT * FROM NFE_SAVE_DADOS";
        ResultSet rs  = null; 

        String dados_chave_acesso = null;
        String dados_numero = null;
        String dados_modelo = null;
        String dados_serie = null;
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
                dados_tot_icms_uf_dest = rs.getDouble("DADOS_TOT_ICMS_DEST");
                dados_tot_icms_uf_remet = rs.getDouble("DADOS_TOT_ICMS_REMET");
                dados_tot_fundo_reserva = rs.getDouble("DADOS_TOT_FUNDO_RESERVA");
                dados_vendedor = rs.getString("DADOS_VENDEDOR");
                dados_qr_code = rs.getString("DADOS_QR_CODE");
            }
        } catch (SQLException ex) {}
        
        if(rs == null){
            try {
                stmt.executeUpdate("CREATE TABLE NFE_SAVE_DADOS (DADOS_CHAVE_ACESSO VARCHAR(60), DADOS_NUMERO VARCHAR(30), DADOS_MODELO VARCHAR(30), DADOS_SERIE VARCHAR(30), DADOS_DATA_EMISSAO DATE, DADOS_DATA_SAIDA DATE,DADOS_HORA_SAIDA VARCHAR(30), DADOS_TIPO_OPERACAO VARCHAR(50), DADOS_FORMA_PAGAMENTO VARCHAR(30), DADOS_FINALIDADE_EMISSAO VARCHAR(30), DADOS_NATUREZA_OPERACAO VARCHAR(100), DADOS_BC_ICMS DOUBLE PRECISION, DADOS_VALOR_ICMS DOUBLE PRECISION, DADOS_BC_ICMS_ST DOUBLE PRECISION, DADOS_VALOR_ICMS_ST DOUBLE PRECISION, DADOS_VALOR_COFINS DOUBLE PRECISION, DADOS_VALOR_PRODUTOS DOUBLE PRECISION, DADOS_VALOR_FRETE DOUBLE PRECISION, DADOS_VALOR_SEGURO DOUBLE PRECISION, DADOS_VALOR_OUTRAS_DESPESAS DOUBLE PRECISION,DADOS_VALOR_PIS DOUBLE PRECISION, DADOS_VALOR_DESCONTO DOUBLE PRECISION, DADOS_VALOR_NOTA DOUBLE PRECISION, DADOS_VALOR_IPI DOUBLE PRECISION, DADOS_VALOR_II DOUBLE PRECISION, DADOS_INF_ADD_FISCO VARCHAR(500), DADOS_INF_ADD_CONTRIBUINTE VARCHAR(500), DADOS_STATUS VARCHAR(20), DADOS_AMBIENTE VARCHAR(30), DADOS_CODIGO_IDENT CHAR(5), DADOS_ENVIADA_CONTADOR CHAR(1), DADOS_TOT_ICMS_DEST DOUBLE PRECISION, DADOS_TOT_ICMS_REMET DOUBLE PRECISION, DADOS_TOT_FUNDO_RESERVA DOUBLE PRECISION, DADOS_VENDEDOR INT, DADOS_QR_CODE VARCHAR(5000), DADOS_CONTINGENCIA_GID CHAR(1))");
            } catch (SQLException ex) {}
        }
        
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
    
    private void AmbienteNFE(){
        
        String sql = "SELECT * FROM AMBIENTE_NFE";
        ResultSet rs = null;
        
        String ambiente = null;
              
        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                ambiente = rs.getString("AMBIENTE"); 
            }
        } catch (SQLException ex) {} 
        
        if(rs == null){
            try {
                stmt.executeUpdate("CREATE TABLE AMBIENTE_NFE (AMBIENTE INT)");
            } catch (SQLException ex) {}
            
            try {
                stmt.execute("INSERT INTO AMBIENTE_NFE (AMBIENTE) VALUES ('1')");
            } catch (SQLException ex) {}            
        }
        
        if(ambiente == null){
            try {
                stmt.executeUpdate("ALTER TABLE AMBIENTE_NFE ADD AMBIENTE INT");
            } catch (SQLException ex) {}
        }
        
    } 
    
}
