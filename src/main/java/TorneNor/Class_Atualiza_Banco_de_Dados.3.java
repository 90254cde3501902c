package TorneNor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

import javax.swing.JOptionPane;

/*
 * Private routines that check database tables used by the program, read their rows,
 * and add any missing column, table, generator, trigger or default row.
 */
public class Class_Atualiza_Banco_de_Dados {
    private Statement stmt = null;

    private void Depositos_Caixa(){
        String sql = "SELECT * FROM CAIXA_DEPOSITOS";
        ResultSet rs = null;
        Integer id = null;
        Date data = null;
        String hora = null;
        Double valor = null;
        String motivo = null;
        try { rs = stmt.executeQuery(sql);
            while (rs.next()) {
                id = rs.getInt("CAIXA_DEPOSITOS_ID");
                data = rs.getDate("CAIXA_DEPOSITOS_DATA");
                hora = rs.getString("CAIXA_DEPOSITOS_HORA");
                valor = rs.getDouble("CAIXA_DEPOSITOS_VALOR");
                motivo = rs.getString("CAIXA_DEPOSITOS_MOTIVO");
            } }catch(Exception e){}
        if(rs == null){ try {stmt.executeUpdate("CREATE TABLE CAIXA_DEPOSITOS (CAIXA_DEPOSITOS_ID INT NOT NULL PRIMARY KEY, " +
                 "CAIXA_DEPOSITOS_DATA DATE, " +
                 "CAIXA_DEPOSITOS_HORA CHAR(8), " +
                 "CAIXA_DEPOSITOS_VALOR DOUBLE PRECISION, " +
                 "CAIXA_DEPOSITOS_MOTIVO VARCHAR(500))");
             stmt.execute("CREATE GENERATOR GEN_CAIXA_DEPOSITOS;");
             stmt.executeUpdate("CREATE TRIGGER CAIXA_DEPOSITOS_BI0 FOR CAIXA_DEPOSITOS ACTIVE "+
             "BEFORE INSERT POSITION 0 AS BEGIN new.CAIXA_DEPOSITOS_ID = gen_id(GEN_CAIXA_DEPOSITOS, 1); END");
        }catch(SQLException e){}
        }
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
        if(rs == null){ try {stmt.executeUpdate("CREATE TABLE CAIXA_SAQUES (CAIXA_SAQUES_ID INT NOT NULL PRIMARY KEY, " +
                 "CAIXA_SAQUES_DATA DATE, " +
                 "CAIXA_SAQUES_HORA CHAR(8), " +
                 "CAIXA_SAQUES_VALOR DOUBLE PRECISION, " +
                 "CAIXA_SAQUES_MOTIVO VARCHAR(500))");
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
                compras = rs.getDouble("CAIXA_COMPRAS");
                vendas = rs.getDouble("CAIXA_VENDAS");
                contas_recebidas = rs.getDouble("CAIXA_CONTAS_RECEBIDAS");
                contas_pagas = rs.getDouble("CAIXA_CONTAS_PAGAS");
                saques = rs.getDouble("CAIXA_SAQUES");
                depositos = rs.getDouble("CAIXA_DEPOSITOS");
            } }catch(Exception e){}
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
        if(rs == null){ try {stmt.executeUpdate("CREATE TABLE OPCOES_IMPRESSAO (IMPRESSAO_TIPO CHAR(3),IMPRESSAO_PDF CHAR(1) default 'N')");
             stmt.execute("INSERT INTO OPCOES_IMPRESSAO (IMPRESSAO_TIPO) VALUES('PRE')");
        }catch(Exception e){}
        }
        if(tipo == null){try {stmt.executeUpdate("ALTER TABLE OPCOES_IMPRESSAO ADD IMPRESSAO_TIPO CHAR(3)");
        stmt.execute("UPDATE OPCOES_IMPRESSAO SET IMPRESSAO_TIPO = 'PRE'");
        }catch(SQLException e){}
        }
        if(pdf == null){try {stmt.executeUpdate("ALTER TABLE OPCOES_IMPRESSAO ADD IMPRESSAO_PDF CHAR(1)");
        stmt.execute("UPDATE OPCOES_IMPRESSAO SET IMPRESSAO_PDF = 'N'");
        }catch(SQLException e){}
        }
    }
    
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
        if(rs == null){ try {stmt.executeUpdate("CREATE TABLE PADRAO_INF_ADD (INF_ADD VARCHAR(255), INF_ADD_PRODUTO VARCHAR(255))");
             stmt.execute("INSERT INTO PADRAO_INF_ADD VALUES('','')");
        }catch(Exception e){}
        }
        if(inf_add == null){try {stmt.executeUpdate("ALTER TABLE PADRAO_INF_ADD ADD INF_ADD VARCHAR(255)");
        stmt.execute("UPDATE PADRAO_INF_ADD SET INF_ADD = ''");
        }catch(SQLException e){}
        }
        if(inf_add_produto == null){try {stmt.executeUpdate("ALTER TABLE PADRAO_INF_ADD ADD INF_ADD_PRODUTO VARCHAR(255)");
        stmt.execute("UPDATE PADRAO_INF_ADD SET INF_ADD_PRODUTO = ''");
        }catch(SQLException e){}
        }
    }
    
    private void Update_Web_Service(){
    try {
        String web_service = "https://secweb.zendetro.com.br/cdv/IntegracaoGidSoap?wsdl";
        stmt.executeUpdate("UPDATE WEB_SERVICE_GID SET WEB_SERVICE='"+web_service+"'");
        }catch(Exception e){
            JOptionPane.showMessageDialog(null,e.toString());
    }
    }
    
    private void Buscar_NCM(){
        String sql = "SELECT * FROM BUSCAR_NCM";
        ResultSet rs = null;
        String busca = null;
        try { rs = stmt.executeQuery(sql);
            while (rs.next()) {
                busca = rs.getString("BUSCA");
            }
        }catch(Exception e){}
        if(rs == null){ try {stmt.executeUpdate("CREATE TABLE BUSCAR_NCM (BUSCA CHAR(1))");
         stmt.execute("INSERT INTO BUSCAR_NCM VALUES('N')");
        }catch(Exception e){}
        }
        if(busca == null){try {stmt.executeUpdate("ALTER TABLE BUSCAR_NCM ADD BUSCA CHAR(1)");
        stmt.execute("INSERT INTO BUSCAR_NCM VALUES('N')");
        }catch(SQLException e){}
        }
    }
    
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
                observações = rs.getString("ETIQUETA_OBS");
            } }catch(Exception e){}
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
    
}
