package TorneNor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

// Routines that check and upgrade the database tables for taxes on sales and purchases,
// carriers, the simple-national tax credit, and the local server path, creating or
// altering each table as needed.
public class Class_Atualiza_Banco_de_Dados {
    //Statment para SQL
    private Statement stmt;
    

    
    //Verifica e Atualiza a Tabela Fixa de Impostos na Venda
    private void Fixa_Impostos_Venda(){
        //Verifica Campos da Tabela
        String sql = "SELECT * FROM FIXA_IMPOSTOS_VENDA"; 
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
            rs = stmt.executeQuery(sql);
            while (rs.next()){      
                FIXA_CST = rs.getString("FIXA_CST"); //CST Padrao da Venda       
                FIXA_CFOP = rs.getString("FIXA_CFOP"); //Cfop Padrao da Venda
                FIXA_ST_PIS = rs.getString("FIXA_ST_PIS"); //Situacao Tributaria do Pis Padrao da Venda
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
            rs = stmt.executeQuery(sql);
            while (rs.next()){      
                FIXA_CST = rs.getString("FIXA_CST"); //CST Padrao da Compra       
                FIXA_CFOP = rs.getString("FIXA_CFOP"); //Cfop Padrao da Compra
                FIXA_ST_PIS = rs.getString("FIXA_ST_PIS"); //Situacao Tributaria do Pis Padrao da Compra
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
            rsc = stmt.executeQuery(SQL);
            while (rsc.next()){  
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
            rsv = stmt.executeQuery(SQL);
            while (rsv.next()){      
                VALOR = rsv.getDouble("VALOR"); //Valor do Credito SN
                VALOR_TRIBUTOS = rsv.getDouble("VALOR_TRIBUTOS"); //Valor dos Tributos
            }            
        } catch (SQLException ex) {}
        
        //Se ResuldSet Nullo
        if(rsv==null){
            //Cria a Tabela
            try {
                //Comando para Criar Tabela
                stmt.executeUpdate("CREATE TABLE VALOR_CREDITO_SN (VALOR DOUBLE PRECISION, VALOR_TRIBUTOS DOUBLE PRECISION)");
                stmt.executeUpdate("INSERT INTO VALOR_CREDITO_SN (VALOR,VALOR_TRIBUTOS) VALUES ('0.00','0.00')");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de Valor Credito SN
        if(VALOR==null){
            //Inserir Coluna de Valor Credito SN
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE VALOR_CREDITO_SN ADD VALOR DOUBLE PRECISION");
                stmt.executeUpdate("UPDATE VALOR_CREDITO_SN SET VALOR='0.00'");
            } catch (SQLException e) {}
        }
        //Se Nao Houver a Coluna de Valor Tributos
        if(VALOR_TRIBUTOS==null){
            //Inserir Coluna de Valor Tributos
            try {
                //Comando para Adicionar Coluna
                stmt.executeUpdate("ALTER TABLE VALOR_CREDITO_SN ADD VALOR_TRIBUTOS DOUBLE PRECISION");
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
            rsls = stmt.executeQuery(SQL);
            while (rsls.next()){      
                CAMINHO = rsls.getString("CAMINHO"); //Caminho do Servidor
            }            
        } catch (SQLException ex) {}
        
        //Se ResuldSet Nullo
        if(rsls==null){
            //Cria a Tabela
            try {
                //Comando para Criar Tabela
                stmt.executeUpdate("CREATE TABLE LOCAL_SERVIDOR (CAMINHO VARCHAR(255))");
                stmt.executeUpdate("INSERT INTO LOCAL_SERVIDOR (CAMINHO) VALUES ('')");
            } catch (SQLException e) {}
        }
    }
}
