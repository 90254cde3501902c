package TorneNor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Class_Atualiza_Banco_de_Dados {

    private Statement stmt = null;

    private void Empresa() {
        //Atualiza banco de dados
        String sql = "SELECT * FROM SYLENIX";
        ResultSet rs = null;
        String razao = null, fantasia = null, logradouro = null, cidade = null, numero = null, estado = null, cnpj = null, fone = null, ie = null, bairro = null, cep
                = null, ibge = null, complemento = null, cst = null;
        try {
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

    private void Tipo_Certificado_Digital() {
        //Atualiza banco de dados
        String sql = "SELECT * FROM TIPO_CERTIFICADO_DIGITAL";
        ResultSet rs = null;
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
        if (rs == null) {
            try {
                stmt.executeUpdate("CREATE TABLE TIPO_CERTIFICADO_DIGITAL ("
                        + "TIPO VARCHAR(20), "
                        + "LOCAL VARCHAR(300), "
                        + "SENHA_PIN VARCHAR(50), "
                        + "REPOSITORIO VARCHAR(500)"
                        + ")");
                stmt.execute("INSERT INTO TIPO_CERTIFICADO_DIGITAL(TIPO) VALUES('A3')");
            } catch (SQLException e) {
            }
        }
        if (repositorio == null) {
            try {
                stmt.executeUpdate("ALTER TABLE TIPO_CERTIFICADO_DIGITAL ADD REPOSITORIO VARCHAR(500)");
            } catch (SQLException e) {
            }
        }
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

    private void NFE_SAVE_VOL() {
        //Atualiza banco de dados
        String sql = "SELECT * FROM NFE_SAVE_VOL";
        ResultSet rs = null;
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
        if (qnt_volumes == null) {
            try {
                stmt.executeUpdate("ALTER TABLE NFE_SAVE_VOL ADD VOL_QNT_VOLUMES VARCHAR(100)");
            } catch (SQLException e) {
            }
        }
    }

    private void NFE_SAVE_PAG() {
        //Atualiza banco de dados
        String sql = "SELECT * FROM NFE_SAVE_PAG";
        ResultSet rs = null;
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

    private void NFE_SAVE_TRANS() {
        //Atualiza banco de dados
        String sql = "SELECT * FROM NFE_SAVE_TRANS";
        ResultSet rs = null;
        String numero_nfe = null, cpf = null, razao = null, ie = null, logradouro = null, cidade = null, uf = null, ibge = null, cfop = null,
                bc_icms = null, aliquota = null, valor_servico = null, icms_retido = null, uf_veiculo = null, placa_veiculo = null, rntc = null;
        Integer modalidade = null;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                numero_nfe = rs.getString("TRANS_NUMERO_NFE");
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
}
