/*
 * Writes one electronic invoice's data into six tables: header, recipient, products, transport,
 * volumes and payments. All six are keyed by the invoice number, and a previous save under the
 * same number can be deleted. The constructor opens one Firebird connection and one Statement that
 * every method then shares, so an instance must be built before any call. Each SAVE_ method builds
 * a single INSERT by string concatenation, passing text through sqlTexto, shows failures in a
 * dialog and returns whether the insert ran. STATUS_SAVE_NFE looks for an existing header and,
 * when it finds one, calls REMOVE_SAVE_NFE to clear all six tables for that number.
 */
package nfe;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.awt.HeadlessException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class Class_Salva_Dados_NFe {
    
    /**
     * Set only by the constructor; both stay null when connecting fails.
     */
    private Connection conn = null;
    private Statement stmt = null;
    /**
     * Copied from Class_Conexao_Banco_de_Dados when each instance is created, so later changes to
     * those static values reach only objects built afterwards.
     */
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;    
    //CONECTA COM BANCO DE DADOS
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    /**
     * Class.forName registers the Firebird JDBC driver before DriverManager looks it up. On
     * failure only a dialog is shown and stmt stays null. SAVE_NFE_PAG then catches the resulting
     * NullPointerException and returns false, while the other methods let it reach the caller.
     */
    public Class_Salva_Dados_NFe(){ 
                
        try {            
                    Class.forName(driverName);
                    conn = DriverManager.getConnection(databaseURL1, user, password);
                    // This single Statement is reused by every method, and running a new statement
                    // on it closes any ResultSet it returned before.
                    stmt = conn.createStatement();
                                        
                }catch (ClassNotFoundException ex) {
                    show("Classe não foi encontrada: " + ex.getMessage());
                }catch (SQLException ex){
                    show("ERRO SQL: " + ex.getMessage());
                }
            }                  

    //MOSTRAR ERROS DE CLASSES
        public void show(String mensagem){
        // Uses the information icon although the title reads ERRO; the modal dialog blocks the
        // calling thread until it is closed.
        JOptionPane.showMessageDialog(null, mensagem, "ERRO", JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Inserts the invoice header row. Every value, numbers included, is put inside single quotes,
     * so the database converts the text to each column's type. A Double is written by
     * Double.toString: 1234.5 becomes '1234.5', 12000000.0 becomes '1.2E7', and null becomes the
     * text 'null'. A null String also ends up as 'null', because sqlTexto returns null and
     * concatenation prints it.
     */
    public boolean SAVE_NFE_DADOS(String chave_acesso, String numero, String modelo, String serie, String data_emissao, String data_saida, String hora_saida, String tipo_operacao, String forma_pagamento, String finalidade_emissao, String natureza_operacao, Double bc_icms, Double valor_icms, Double bc_icms_st, Double valor_icms_st, Double valor_cofins, Double valor_produtos, Double valor_frete, Double valor_seguro, Double valor_outras_operacaoes , Double valor_pis, Double valor_desconto, Double valor_nota, Double valor_ipi, Double valor_ii, String inf_add_fisco, String inf_add_contribuinte, String ambiente, String codigo_identificacao_nota, Double tot_icms_uf_dest, Double tot_icms_uf_remet, Double tot_fundo_reserva, String vendedor){
        boolean retorno = false;
        try{                     
            // The value list follows the column list position by position. valor_outras_operacaoes
            // fills DADOS_VALOR_OUTRAS_DESPESAS, and DADOS_ENVIADA_CONTADOR is always written as
            // 'N'.
            stmt.execute
                    ("INSERT INTO NFE_SAVE_DADOS(DADOS_CHAVE_ACESSO,DADOS_NUMERO,DADOS_MODELO,DADOS_SERIE,DADOS_DATA_EMISSAO,DADOS_DATA_SAIDA,DADOS_HORA_SAIDA,DADOS_TIPO_OPERACAO,DADOS_FORMA_PAGAMENTO,DADOS_FINALIDADE_EMISSAO,DADOS_NATUREZA_OPERACAO,DADOS_BC_ICMS,DADOS_VALOR_ICMS,DADOS_BC_ICMS_ST,DADOS_VALOR_ICMS_ST,DADOS_VALOR_COFINS,DADOS_VALOR_PRODUTOS,DADOS_VALOR_FRETE,DADOS_VALOR_SEGURO,DADOS_VALOR_OUTRAS_DESPESAS,DADOS_VALOR_PIS,DADOS_VALOR_DESCONTO,DADOS_VALOR_NOTA,DADOS_VALOR_IPI,DADOS_VALOR_II,DADOS_INF_ADD_FISCO,DADOS_INF_ADD_CONTRIBUINTE,DADOS_AMBIENTE,DADOS_CODIGO_IDENT, DADOS_ENVIADA_CONTADOR, DADOS_TOT_ICMS_DEST, DADOS_TOT_ICMS_REMET, DADOS_TOT_FUNDO_RESERVA, DADOS_VENDEDOR) VALUES('"+sqlTexto(chave_acesso)+"','"+sqlTexto(numero)+"','"+sqlTexto(modelo)+"','"+sqlTexto(serie)+"','"+sqlTexto(data_emissao)+"','"+sqlTexto(data_saida)+"','"+sqlTexto(hora_saida)+"','"+sqlTexto(tipo_operacao)+"','"+sqlTexto(forma_pagamento)+"','"+sqlTexto(finalidade_emissao)+"','"+sqlTexto(natureza_operacao)+"','"+bc_icms+"','"+valor_icms+"','"+bc_icms_st+"','"+valor_icms_st+"','"+valor_cofins+"','"+valor_produtos+"','"+valor_frete+"','"+valor_seguro+"','"+valor_outras_operacaoes+"','"+valor_pis+"','"+valor_desconto+"','"+valor_nota+"','"+valor_ipi+"','"+valor_ii+"','"+sqlTexto(inf_add_fisco)+"','"+sqlTexto(inf_add_contribuinte)+"','"+sqlTexto(ambiente)+"','"+sqlTexto(codigo_identificacao_nota)+"','N','"+tot_icms_uf_dest+"','"+tot_icms_uf_remet+"','"+tot_fundo_reserva+"','"+sqlTexto(vendedor)+"')");  
            // Reached only when execute did not throw, so true means the INSERT ran without an
            // SQLException.
            retorno = true;  
            }  
            catch (SQLException e) {  
                // The error is printed and shown but not rethrown, so callers learn of it only
                // through the false result.
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, e.toString());    
            }
        return retorno;
    
    }
            
    /**
     * Inserts the recipient, linked to the invoice by numero_nfe; numero here is a separate
     * address field. intermed is an Integer written as its decimal text, for example '1', or
     * 'null' when it is absent.
     */
    public boolean SAVE_NFE_DEST(String numero_nfe, String cpf, String razao, String fantasia, String cep, String logradouro, String numero, String complemento, String bairro, String ibge, String cidade, String uf, String ie, String fone, String mail, String pais, String codigo_pais, Integer intermed, String cnpjIntermed, String idIntermed){
        boolean retorno = false;
        try{                     
            stmt.execute
                    ("INSERT INTO NFE_SAVE_DEST(DEST_NUMERO_NFE,DEST_CPF,DEST_RAZAO,DEST_FANTASIA,DEST_CEP,DEST_LOGRADOURO,DEST_NUMERO,DEST_COMPLEMENTO,DEST_BAIRRO,DEST_IBGE,DEST_CIDADE,DEST_UF,DEST_IE,DEST_FONE,DEST_MAIL,DEST_PAIS,DEST_CODIGO_PAIS,DEST_INTERMED,DEST_CNPJ_INTERMED,DEST_ID_INTERMED) VALUES('"+sqlTexto(numero_nfe)+"','"+sqlTexto(cpf)+"','"+sqlTexto(razao)+"','"+sqlTexto(fantasia)+"','"+sqlTexto(cep)+"','"+sqlTexto(logradouro)+"','"+sqlTexto(numero)+"','"+sqlTexto(complemento)+"','"+sqlTexto(bairro)+"','"+sqlTexto(ibge)+"','"+sqlTexto(cidade)+"','"+sqlTexto(uf)+"','"+sqlTexto(ie)+"','"+sqlTexto(fone)+"','"+sqlTexto(mail)+"','"+sqlTexto(pais)+"','"+sqlTexto(codigo_pais)+"','"+intermed+"','"+sqlTexto(cnpjIntermed)+"','"+sqlTexto(idIntermed)+"')");  
            retorno = true;  
            }  
            catch (SQLException e) {  
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, e.toString());    
            }
        return retorno;        
    }
    
    /**
     * Stores one payment row. valor is text, so it is written exactly as given, decimal separator
     * included. Unlike the other save methods it catches every Exception, so a null stmt also ends
     * in a dialog and a false result.
     */
    public boolean SAVE_NFE_PAG(String numero_nfe, String tipo, String valor){
        boolean retorno = false;
        try{                     
            stmt.execute
                    ("INSERT INTO NFE_SAVE_PAG(PAG_NUMERO_NFE,PAG_TIPO,PAG_VALOR) VALUES('"+sqlTexto(numero_nfe)+"','"+sqlTexto(tipo)+"','"+sqlTexto(valor)+"')");  
            retorno = true;  
            }  
            catch (Exception e) {  
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, e.toString());    
            }
        return retorno;
    }
    
    /**
     * Inserts one product row for invoice numero_nfe. The parameters up to cest are text passed
     * through sqlTexto. The last ten are Doubles written by Double.toString, so a null one becomes
     * 'null'.
     */
    public boolean SAVE_NFE_PROD(String numero_nfe, String numero, String codigo, String produto, String cfop, String un, String qnt,
                                String valor_uni, String sub_total, String cst_icms, String mod_bc_icms, String bc_icms, String aliquota_icms, String valor_icms,
                                String mod_bc_icms_st, String mva, String bc_icms_st, String aliquota_icms_st, String valor_icms_st, String classe_enq_ipi, String codigo_enq_ipi,
                                String cst_ipi, String valor_uni_ipi, String valor_pis, String cst_pis, String bc_pis, String aliquota_pis, String total_pis, String cst_cofins, 
                                String bc_cofins, String aliquota_cofins, String total_cofins, String ncm, String origem, String possui_ipi, String reducao_icms, String reducao_icms_st,
                                String bc_retido, String valor_bc_retido, String aliquota_apli_sn, String valor_credito_sn, String identificacao, String identificacao_item, String valor_frete,
                                String inf_add, String desconto, String cest,Double uf_bc_icms, Double uf_p_comb_pob, Double uf_v_comb_pob, Double uf_partilha_icms, Double uf_aliq_inter, Double uf_valor_icms_dest, Double uf_aliq_interna, Double uf_valor_icms_remet, Double valor_diferimento, Double aliq_diferimento){
        boolean retorno = false;
        try{                     
            // Any added field must take the same position in both the column list and the value
            // list; for example, uf_valor_icms_remet goes to PROD_UF_ICMS_REMET.
            stmt.execute
                    ("INSERT INTO NFE_SAVE_PROD(PROD_NUMERO_NFE,PROD_NUMERO,PROD_CODIGO,PROD_PRODUTO,PROD_CFOP,PROD_UN,PROD_QNT,PROD_VALOR_UNI,PROD_SUB_TOTAL,PROD_CST_ICMS,PROD_MOD_BC_ICMS,PROD_BC_ICMS,PROD_ALIQUOTA_ICMS,PROD_VALOR_ICMS,PROD_MOD_BC_ICMS_ST,PROD_MVA,PROD_BC_ICMS_ST,PROD_ALIQUOTA_ICMS_ST,PROD_VALOR_ICMS_ST,PROD_CLASSE_ENQ_IPI,PROD_CODIGO_ENQ_IPI,PROD_CST_IPI,PROD_VALOR_UNI_IPI,PROD_VALOR_PIS,PROD_CST_PIS,PROD_BC_PIS,PROD_ALIQUOTA_PIS,PROD_TOTAL_PIS,PROD_CST_COFINS,PROD_BC_COFINS,PROD_ALIQUOTA_COFINS,PROD_TOTAL_COFINS,PROD_NCM,PROD_ORIGEM,PROD_POSSUI_IPI,PROD_REDUCAO_ICMS,PROD_REDUCAO_ICMS_ST,PROD_BC_RETIDO,PROD_VALOR_BC_RETIDO,PROD_ALIQUOTA_APLI_SN,PROD_VALOR_CREDITO_SN,PROD_IDENTIFICACAO,PROD_IDENTIFICACAO_ITEM,PROD_VALOR_FRETE,PROD_INF_ADD,PROD_DESCONTO,PROD_CEST,PROD_UF_BC_ICMS,PROD_UF_PERC_COMB_POB,PROD_UF_VAL_COMB_POB,PROD_UF_PARTILHA_ICMS,PROD_UF_ALIQ_INTER,PROD_UF_VAL_ICMS_DEST,PROD_UF_ALIQ_INTERNA,PROD_UF_ICMS_REMET,PROD_VAL_DIFERIMENTO,PROD_ALIQ_DIFERIMENTO) VALUES('"+sqlTexto(numero_nfe)+"','"+sqlTexto(numero)+"','"+sqlTexto(codigo)+"','"+sqlTexto(produto)+"','"+sqlTexto(cfop)+"','"+sqlTexto(un)+"','"+sqlTexto(qnt)+"','"+sqlTexto(valor_uni)+"','"+sqlTexto(sub_total)+"','"+sqlTexto(cst_icms)+"','"+sqlTexto(mod_bc_icms)+"','"+sqlTexto(bc_icms)+"','"+sqlTexto(aliquota_icms)+"','"+sqlTexto(valor_icms)+"','"+sqlTexto(mod_bc_icms_st)+"','"+sqlTexto(mva)+"','"+sqlTexto(bc_icms_st)+"','"+sqlTexto(aliquota_icms_st)+"','"+sqlTexto(valor_icms_st)+"','"+sqlTexto(classe_enq_ipi)+"','"+sqlTexto(codigo_enq_ipi)+"','"+sqlTexto(cst_ipi)+"','"+sqlTexto(valor_uni_ipi)+"','"+sqlTexto(valor_pis)+"','"+sqlTexto(cst_pis)+"','"+sqlTexto(bc_pis)+"','"+sqlTexto(aliquota_pis)+"','"+sqlTexto(total_pis)+"','"+sqlTexto(cst_cofins)+"','"+sqlTexto(bc_cofins)+"','"+sqlTexto(aliquota_cofins)+"','"+sqlTexto(total_cofins)+"','"+sqlTexto(ncm)+"','"+sqlTexto(origem)+"','"+sqlTexto(possui_ipi)+"','"+sqlTexto(reducao_icms)+"','"+sqlTexto(reducao_icms_st)+"','"+sqlTexto(bc_retido)+"','"+sqlTexto(valor_bc_retido)+"','"+sqlTexto(aliquota_apli_sn)+"','"+sqlTexto(valor_credito_sn)+"','"+sqlTexto(identificacao)+"','"+sqlTexto(identificacao_item)+"','"+sqlTexto(valor_frete)+"','"+sqlTexto(inf_add)+"','"+sqlTexto(desconto)+"','"+sqlTexto(cest)+"','"+uf_bc_icms+"','"+uf_p_comb_pob+"','"+uf_v_comb_pob+"','"+uf_partilha_icms+"','"+uf_aliq_inter+"','"+uf_valor_icms_dest+"','"+uf_aliq_interna+"','"+uf_valor_icms_remet+"','"+valor_diferimento+"','"+aliq_diferimento+"')");  
            retorno = true;  
            }  
            catch (SQLException e) {  
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, e.toString());    
            }
        return retorno;         
    }
    
    /**
     * modalidade is an Integer written as its text, or 'null' when absent; all other fields, the
     * amounts included, arrive as text.
     */
    public boolean SAVE_NFE_TRANS(String numero_nfe, Integer modalidade, String cpf, String razao, String ie, String logradouro, String cidade, String uf,
                                String ibge, String cfop, String bc_icms, String aliquota, String valor_servico, String icms_retido, String uf_veiculo, String placa_veiculo, String rntc){
        boolean retorno = false;
        try{                     
            stmt.execute
                    ("INSERT INTO NFE_SAVE_TRANS(TRANS_NUMERO_NFE,TRANS_MODALIDADE,TRANS_CPF,TRANS_RAZAO,TRANS_IE,TRANS_LOGRADOURO,TRANS_CIDADE,TRANS_UF,TRANS_IBGE,TRANS_CFOP,TRANS_BC_ICMS,TRANS_ALIQUOTA,TRANS_VALOR_SERVICO,TRANS_ICMS_RETIDO,TRANS_UF_VEICULO,TRANS_PLACA_VEICULO,TRANS_RNTC) VALUES('"+sqlTexto(numero_nfe)+"','"+modalidade+"','"+sqlTexto(cpf)+"','"+sqlTexto(razao)+"','"+sqlTexto(ie)+"','"+sqlTexto(logradouro)+"','"+sqlTexto(cidade)+"','"+sqlTexto(uf)+"','"+sqlTexto(ibge)+"','"+sqlTexto(cfop)+"','"+sqlTexto(bc_icms)+"','"+sqlTexto(aliquota)+"','"+sqlTexto(valor_servico)+"','"+sqlTexto(icms_retido)+"','"+sqlTexto(uf_veiculo)+"','"+sqlTexto(placa_veiculo)+"','"+sqlTexto(rntc)+"')");  
            retorno = true;  
            }  
            catch (SQLException e) {  
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, e.toString());    
            }
        return retorno; 
    }
    /**
     * Weights and the volume count arrive as text and are stored as given.
     */
    public boolean SAVE_NFE_VOL(String numero_nfe, String especie, String marca, String numeracao, String peso_bruto, String peso_liquido, String qnt_volumes){
        boolean retorno = false;
        try{                     
            stmt.execute
                ("INSERT INTO NFE_SAVE_VOL (VOL_NUMERO_NFE,VOL_ESPECIE,VOL_MARCA,VOL_NUMERACAO,VOL_PESO_BRUTO,VOL_PESO_LIQUIDO,VOL_QNT_VOLUMES) VALUES('"+sqlTexto(numero_nfe)+"','"+sqlTexto(especie)+"','"+sqlTexto(marca)+"','"+sqlTexto(numeracao)+"','"+sqlTexto(peso_bruto)+"','"+sqlTexto(peso_liquido)+"','"+sqlTexto(qnt_volumes)+"')");  
            retorno = true;  
        }  
        catch (SQLException e) {  
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());    
        }
        return retorno;         
    }
    
    /**
     * Clears an earlier save of this number. The check looks only at NFE_SAVE_DADOS, so rows left
     * in the other five tables under a number with no header row are not removed.
     */
    public void STATUS_SAVE_NFE(String numero){
        //REMOVE A NF JA SALVA COM ESTE NUMERO
        try{    
                String sql;
                sql = "SELECT * FROM NFE_SAVE_DADOS WHERE DADOS_NUMERO='"+sqlTexto(numero)+"' ORDER BY DADOS_NUMERO";
                Integer Retorno = 0;
                try{                     
                // One row is enough to decide. The DELETEs in REMOVE_SAVE_NFE run on the same
                // stmt, which closes this ResultSet; rs is not read after that.
                ResultSet rs = stmt.executeQuery(sql);
                if (rs.next()) {
                    Retorno = 1;
                    }
                    if (Retorno == 1) {
                        REMOVE_SAVE_NFE(numero);         
                    }                       
                }  
                catch (SQLException e) {  
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(null, e.toString());    
                }
                
            }  
        catch (HeadlessException e) {  
            // Catches a HeadlessException thrown by the inner handler's dialog when no display is
            // available.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());    
        }
    }
    
    /**
     * Deletes from header, recipient, products, transport, volumes and payments, in that order,
     * one statement each. Under the connection's default auto-commit each delete stands alone. If
     * one fails, the later ones are skipped while the earlier deletions remain.
     */
    private void REMOVE_SAVE_NFE(String numero){
        try{    
            stmt.executeUpdate("DELETE FROM NFE_SAVE_DADOS WHERE DADOS_NUMERO = '"+sqlTexto(numero)+"'");
            stmt.executeUpdate("DELETE FROM NFE_SAVE_DEST WHERE DEST_NUMERO_NFE = '"+sqlTexto(numero)+"'");
            stmt.executeUpdate("DELETE FROM NFE_SAVE_PROD WHERE PROD_NUMERO_NFE = '"+sqlTexto(numero)+"'");
            stmt.executeUpdate("DELETE FROM NFE_SAVE_TRANS WHERE TRANS_NUMERO_NFE = '"+sqlTexto(numero)+"'");
            stmt.executeUpdate("DELETE FROM NFE_SAVE_VOL WHERE VOL_NUMERO_NFE = '"+sqlTexto(numero)+"'");
            stmt.executeUpdate("DELETE FROM NFE_SAVE_PAG WHERE PAG_NUMERO_NFE = '"+sqlTexto(numero)+"'");
                                    
        }  
        catch (SQLException e) {  
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());    
        }
    }

    //DUPLICA AS ASPAS SIMPLES PARA O TEXTO NAO ENCERRAR O LITERAL SQL
    private static String sqlTexto(String valor){
        // A value such as caixa d'agua reaches the database as caixa d''agua. null passes through
        // as null, which the callers' concatenation turns into the text 'null'.
        return valor == null ? null : valor.replace("'", "''");
    }
                       
}
