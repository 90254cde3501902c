package TorneNor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Class_Atualiza_Banco_de_Dados {

    private Statement stmt = null;

    private void Clientes() { // verifica se a tabela de clientes existe e se existir verifica as colunas
// se a tabela nao existir ele cria a tabela com todas as colunas  
        String sql = "SELECT * FROM CLIENTES";
        ResultSet rs = null;
        String codigo = null, nome = null, nome_fantasia = null, cpf = null, rg = null, email = null, endereco = null,
                num = null, bairro = null, complemento = null, cidade = null, estado = null,
                cep = null, sexo = null, estadocivil = null, fone = null, celular = null,
                nascimento = null, datacadastro = null, textolivre = null, tipo_cliente = null,
                ibge = null, pais = null;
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
                datacadastro = rs.getString("CLIENTE_DATA_CADASTRO");
                textolivre = rs.getString("CLIENTE_TEXTO_LIVRE");
                tipo_cliente = rs.getString("CLIENTE_TIPO");
                ibge = rs.getString("CLIENTE_IBGE");
                pais = rs.getString("CLIENTE_PAIS");
                codigo_pais = rs.getInt("CLIENTE_COD_PAIS");
                cod_transp = rs.getString("CLIENTE_COD_TRANSP");
            }
        } catch (SQLException ex) {
        }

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
            try {
                stmt.execute("CREATE GENERATOR GEN_CLIENTE;");
                stmt.executeUpdate("CREATE TRIGGER CLIENTE_BI0 FOR CLIENTES "
                        + "ACTIVE BEFORE INSERT POSITION 0 AS "
                        + "BEGIN new.CLIENTE_ID = gen_id(GEN_CLIENTE, 1); "
                        + "END");
            } catch (SQLException ex) {
            }
        }

        if (codigo_pais == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_COD_PAIS INT");
                stmt.executeUpdate("UPDATE CLIENTES SET CLIENTE_COD_PAIS='1058'");
            } catch (SQLException ex) {
            }
        }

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
        if (cod_transp == null) {
            try {
                stmt.executeUpdate("ALTER TABLE CLIENTES ADD CLIENTE_COD_TRANSP VARCHAR(20)");
                stmt.executeUpdate("UPDATE CLIENTES SET CLIENTE_COD_TRANSP='0'");
            } catch (SQLException ex) {
            }
        }
    }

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

        if (protocolo_estorno == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_PROTOCOLO ADD PROTOCOLO_ESTORNO VARCHAR(20)");
                stmt.executeUpdate("UPDATE NFE_PROTOCOLO SET CHAVE_ESTORNO='', PROTOCOLO_ESTORNO=''");
            } catch (SQLException ex) {
            }

        }

    }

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
                stmt.execute("insert into MAIL(PORTA,SMTP,EMAIL,LOGIN,SENHA,MENSAGEM,SSL,TLS) values('','','','','','','','')");
            } catch (SQLException err) {
            }
        }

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
        if (ssl == null) {
            try {
                stmt.executeUpdate("ALTER TABLE MAIL ADD SSL VARCHAR(20)");
                stmt.executeUpdate("delete from MAIL");
                stmt.execute("insert into MAIL(PORTA,SMTP,EMAIL,LOGIN,SENHA,MENSAGEM,SSL,TLS) values('','','','','','','','')");
            } catch (SQLException ex) {
            }
        }
    }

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

        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE NFE_NUMERO ("
                        + "NUMERO VARCHAR(20))");
            } catch (SQLException err) {
            }

            try {
                stmt.executeUpdate("INSERT INTO NFE_NUMERO(NUMERO) VALUES ('1')");
            } catch (SQLException err) {
            }
        }

        if (numero == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_NUMERO ADD NUMERO VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }

    }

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

            try {
                stmt.executeUpdate("INSERT INTO NFCE_NUMERO(NUMERO_NFCE) VALUES ('1')");
            } catch (SQLException err) {
            }
        }

        if (numero == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFCE_NUMERO ADD NUMERO_NFCE VARCHAR(20)");
            } catch (SQLException ex) {
            }
        }

    }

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
                stmt.execute("INSERT INTO WEB_SERVICE_NFE (WEB_SERVICE) VALUES('19 - Sefaz Rio Grande do Sul - (RS)')");
            } catch (SQLException err) {
            }
        }

        if (web_service == null) {

            try {
                stmt.executeUpdate("ALTER TABLE WEB_SERVICE_NFE ADD WEB_SERVICE VARCHAR(100)");
            } catch (SQLException ex) {
            }
        }

    }
}
