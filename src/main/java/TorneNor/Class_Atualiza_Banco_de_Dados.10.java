package TorneNor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/*
 * Checks the database tables of the system, creates them when missing, and adds any
 * missing columns, using the shared Statement field.
 */
public class Class_Atualiza_Banco_de_Dados {
	
	
	
	// statement usado nas verificacoes das tabelas
	private Statement stmt = null;
	
	
	
	private void VersaoSistema() {
		
		String sql = "SELECT * FROM OBREFEN";

		ResultSet rs = null;

		String versao = null;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				versao = rs.getString("VERSAO");

			}

		} catch (SQLException e) {

		}

		if (rs == null) {

			// criando tabela versao do sistema
			try {

				stmt.executeUpdate("CREATE TABLE OBREFEN (" + "VERSAO VARCHAR(20)" + ")");
				stmt.executeUpdate("INSERT INTO OBREFEN (VERSAO) VALUES ('1.0')");

			} catch (SQLException e) {

			}

		}

		if (versao == null) {

			try {

				stmt.executeUpdate("ALTER TABLE OBREFEN ADD VERSAO VARCHAR(20)");
				stmt.executeUpdate("INSERT INTO OBREFEN (VERSAO) VALUES ('1.0')");

			} catch (SQLException e) {

			}

		}

	}



	private void Natureza_Operacao() {

		String sql = "SELECT * FROM NATUREZA_OPERACAO";

		ResultSet rs = null;

		Integer id = null;
		String descricao = null;
		String tipo = null;

		boolean info = false;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				id = rs.getInt("NATUREZA_ID");
				descricao = rs.getString("NATUREZA_DESCRICAO");
				tipo = rs.getString("NATUREZA_TIPO");

			}

		} catch (SQLException e) {

		}

		if (rs == null) {

			// criando tabela natureza da operacao
			try {

				stmt.executeUpdate("CREATE TABLE NATUREZA_OPERACAO ( " +

						"NATUREZA_ID INT, " +
						"NATUREZA_DESCRICAO VARCHAR(500), " +
						"NATUREZA_TIPO VARCHAR(100)" +

						") ");

			} catch (SQLException e) {

			}

			// criando generator
			try {

				stmt.execute("CREATE GENERATOR GEN_NATUREZA;");

				// criando trigger
				stmt.executeUpdate("CREATE TRIGGER NATUREZA_BI0 FOR NATUREZA_OPERACAO "
						+ "ACTIVE BEFORE INSERT POSITION 0 " + "AS " + "BEGIN "
						+ "new.NATUREZA_ID = gen_id(GEN_NATUREZA, 1); " + "END");

			} catch (SQLException e) {

			}

		}

		if (descricao == null) {

			// descricao
			try {

				stmt.executeUpdate("ALTER TABLE NATUREZA_OPERACAO ADD NATUREZA_DESCRICAO VARCHAR(500)");

			} catch (SQLException e) {

			}

		}

		if (tipo == null) {

			// tipo da natureza de operacao
			try {

				stmt.executeUpdate("ALTER TABLE NATUREZA_OPERACAO ADD NATUREZA_TIPO VARCHAR(100)");

			} catch (SQLException e) {

			}

		}

	}



	private void Web_Service_Gid() {

		String sql = "SELECT * FROM WEB_SERVICE_GID";

		ResultSet rs = null;

		Integer web_service = null;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				web_service = rs.getInt("WEB_SERVICE");

			}

		} catch (SQLException e) {

		}

		if (rs == null) {

			// criando tabela web service do GID
			try {

				stmt.executeUpdate("CREATE TABLE WEB_SERVICE_GID ( " +

						"WEB_SERVICE VARCHAR(255) " +

						") ");

				stmt.execute("INSERT INTO WEB_SERVICE_GID(WEB_SERVICE) VALUES('https://sechml.zendetro.com.br/IntegracaoGidRNImpl/IntegracaoGidRNImplService?wsdl')");

			} catch (SQLException e) {

			}

		}

	}



	private void Login() {

		String sql = "SELECT * FROM LOGIN";

		ResultSet rs = null;

		Integer id = null;
		String usuario = null;
		String senha = null;
		String nome = null;
		String caixa = null;
		String plano_contas = null;
		String vendas = null;
		String compras = null;
		String estoque = null;
		String clientes = null;
		String financeiro = null;
		String credito = null;
		String pre_venda = null;
		String boletos = null;
		String cheques = null;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				id = rs.getInt("LOGIN_ID");
				usuario = rs.getString("LOGIN_USUARIO");
				senha = rs.getString("LOGIN_SENHA");
				nome = rs.getString("LOGIN_NOME");
				caixa = rs.getString("LOGIN_CAIXA");
				plano_contas = rs.getString("LOGIN_PLANO_CONTAS");
				vendas = rs.getString("LOGIN_VENDAS");
				compras = rs.getString("LOGIN_COMPRAS");
				estoque = rs.getString("LOGIN_ESTOQUE");
				clientes = rs.getString("LOGIN_CLIENTES");
				financeiro = rs.getString("LOGIN_FINANCEIRO");
				credito = rs.getString("LOGIN_CREDITO");
				pre_venda = rs.getString("LOGIN_PRE_VENDA");
				boletos = rs.getString("LOGIN_BOLETOS");
				cheques = rs.getString("LOGIN_CHEQUES");

			}

		} catch (SQLException e) {

		}

		if (rs == null) {

			// criando tabela login
			try {

				stmt.executeUpdate("CREATE TABLE LOGIN (" + "LOGIN_ID INT, " + "LOGIN_USUARIO VARCHAR(100), " + "LOGIN_SENHA VARCHAR(100), "
						+ "LOGIN_CAIXA INT, " + "LOGIN_PLANO_CONTAS INT, " + "LOGIN_VENDAS INT, " + "LOGIN_COMPRAS INT, "
						+ "LOGIN_ESTOQUE INT, " + "LOGIN_CLIENTES INT, " + "LOGIN_FINANCEIRO INT, " + "LOGIN_CREDITO INT, "
						+ "LOGIN_PRE_VENDA INT, " + "LOGIN_BOLETOS INT, " + "LOGIN_CHEQUES INT, " +

						"LOGIN_NOME VARCHAR(100)" +

						") ");

			} catch (SQLException e) {

			}

			// criando generator
			try {

				stmt.execute("CREATE GENERATOR GEN_LOGIN;");

				// criando trigger
				stmt.executeUpdate("CREATE TRIGGER LOGIN_BI0 FOR LOGIN " + "ACTIVE BEFORE INSERT POSITION 0 " + "AS " + "BEGIN "
						+ "new.LOGIN_ID = gen_id(GEN_LOGIN, 1); " + "END");

			} catch (SQLException e) {

			}

		}

		if (usuario == null) {

			// login
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_USUARIO VARCHAR(100)");

			} catch (SQLException e) {

			}

		}

		if (senha == null) {

			// senha
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_SENHA VARCHAR(100)");

			} catch (SQLException e) {

			}

		}

		if (nome == null) {

			// nome do usuário
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_NOME VARCHAR(100)");

			} catch (SQLException e) {

			}

		}

		if (caixa == null) {

			// caixa
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_CAIXA INT");

				// inicializar login_caixa
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_CAIXA='1'");

			} catch (SQLException e) {

			}

		}

		if (plano_contas == null) {

			// plano de contas
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_PLANO_CONTAS INT");

				// inicializar login_plano_contas
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_PLANO_CONTAS='1'");

			} catch (SQLException e) {

			}

		}

		if (vendas == null) {

			// vendas
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_VENDAS INT");

				// inicializar login_vendas
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_VENDAS='1'");

			} catch (SQLException e) {

			}

		}

		if (compras == null) {

			// compras
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_COMPRAS INT");

				// inicializar login_compras
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_COMPRAS='1'");

			} catch (SQLException e) {

			}

		}

		if (estoque == null) {

			// estoque
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_ESTOQUE INT");

				// inicializar login_estoque
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_ESTOQUE='1'");

			} catch (SQLException e) {

			}

		}

		if (clientes == null) {

			// clientes
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_CLIENTES INT");

				// inicializar login_clientes
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_CLIENTES='1'");

			} catch (SQLException e) {

			}

		}

		if (financeiro == null) {

			// financeiro
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_FINANCEIRO INT");

				// inicializar login_financeiro
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_FINANCEIRO='1'");

			} catch (SQLException e) {

			}

		}

		if (credito == null) {

			// credito
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_CREDITO INT");

				// inicializar login_credito
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_CREDITO='1'");

			} catch (SQLException e) {

			}

		}

		if (pre_venda == null) {

			// pre venda
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_PRE_VENDA INT");

				// inicializar login_pre_venda
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_PRE_VENDA='1'");

			} catch (SQLException e) {

			}

		}

		if (boletos == null) {

			// boletos
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_BOLETOS INT");

				// inicializar login_boletos
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_BOLETOS='1'");

			} catch (SQLException e) {

			}

		}

		if (cheques == null) {

			// cheques
			try {

				stmt.executeUpdate("ALTER TABLE LOGIN ADD LOGIN_CHEQUES INT");

				// inicializar login_cheques
				stmt.executeUpdate("UPDATE LOGIN SET LOGIN_CHEQUES='1'");

			} catch (SQLException e) {

			}

		}

	}



	private void Reserva_Estoque() {

		String sql = "SELECT * FROM RESERVA_ESTOQUE";

		ResultSet rs = null;

		String chave_nfe = null;
		String codigo_produto = null;
		String codigo_operador = null;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				chave_nfe = rs.getString("R_CHAVE_NFE");
				codigo_produto = rs.getString("R_CODIGO_PRODUTO");
				codigo_operador = rs.getString("R_CODIGO_OPERADOR");

			}

		} catch (SQLException e) {

		}

		if (rs == null) {

			// criando tabela reserva estoque
			try {

				stmt.executeUpdate("CREATE TABLE RESERVA_ESTOQUE (" +
						"R_CHAVE_NFE VARCHAR(100), " +
						"R_CODIGO_PRODUTO INT, " +
						"R_CODIGO_OPERADOR INT" +
						")");

			} catch (SQLException e) {

			}

		}

		if (chave_nfe == null) {

			// chave nfe
			try {

				stmt.executeUpdate("ALTER TABLE RESERVA_ESTOQUE ADD R_CHAVE_NFE VARCHAR(100)");

			} catch (SQLException e) {

			}

		}

		if (codigo_produto == null) {

			// codigo do produto
			try {

				stmt.executeUpdate("ALTER TABLE RESERVA_ESTOQUE ADD R_CODIGO_PRODUTO INT");

			} catch (SQLException e) {

			}

		}

		if (codigo_operador == null) {

			// codigo do operador
			try {

				stmt.executeUpdate("ALTER TABLE RESERVA_ESTOQUE ADD R_CODIGO_OPERADOR INT");

			} catch (SQLException e) {

			}

		}

	}



	private void Grupos() {

		String sql = "SELECT * FROM GRUPOS";

		ResultSet rs = null;

		String codigo = null;
		String nome = null;
		String situacao = null;
		String data = null;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				codigo = rs.getString("GRUPO_CODIGO");
				nome = rs.getString("GRUPO_NOME");
				situacao = rs.getString("GRUPO_SITUACAO");
				data = rs.getString("GRUPO_DATA");

			}

		} catch (SQLException e) {

		}

		if (rs == null) {

			// criando tabela grupos
			try {

				stmt.executeUpdate("CREATE TABLE GRUPOS (" +
						"GRUPO_CODIGO VARCHAR(50), " +
						"GRUPO_NOME VARCHAR(1000), " +
						"GRUPO_SITUACAO VARCHAR(50), " +
						"GRUPO_DATA VARCHAR(50)" +
						")");

			} catch (SQLException e) {

			}

		}

		if (codigo == null) {

			// codigo do grupo
			try {

				stmt.executeUpdate("ALTER TABLE GRUPOS ADD GRUPO_CODIGO VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

		if (nome == null) {

			// nome do grupo
			try {

				stmt.executeUpdate("ALTER TABLE GRUPOS ADD GRUPO_NOME VARCHAR(1000)");

			} catch (SQLException e) {

			}

		}

		if (situacao == null) {

			// situacao do grupo
			try {

				stmt.executeUpdate("ALTER TABLE GRUPOS ADD GRUPO_SITUACAO VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

		if (data == null) {

			// data do grupo
			try {

				stmt.executeUpdate("ALTER TABLE GRUPOS ADD GRUPO_DATA VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

	}



	private void SubGrupos() {

		String sql = "SELECT * FROM SUB_GRUPOS";

		ResultSet rs = null;

		String id_grupo = null;
		String codigo = null;
		String nome = null;
		String situacao = null;
		String data = null;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				id_grupo = rs.getString("GRUPO_ID");
				codigo = rs.getString("SUB_GRUPO_CODIGO");
				nome = rs.getString("SUB_GRUPO_NOME");
				situacao = rs.getString("SUB_GRUPO_SITUACAO");
				data = rs.getString("SUB_GRUPO_DATA");

			}

		} catch (SQLException e) {

		}

		if (rs == null) {

			// criando tabela SUB grupos
			try {

				stmt.executeUpdate("CREATE TABLE SUB_GRUPOS (" +
						"GRUPO_ID VARCHAR(50), " +
						"SUB_GRUPO_CODIGO VARCHAR(50), " +
						"SUB_GRUPO_NOME VARCHAR(1000), " +
						"SUB_GRUPO_SITUACAO VARCHAR(50), " +
						"SUB_GRUPO_DATA VARCHAR(50)" +
						")");

			} catch (SQLException e) {

			}

		}

		if (id_grupo == null) {

			// grupo_id do sub grupo
			try {

				stmt.executeUpdate("ALTER TABLE SUB_GRUPOS ADD GRUPO_ID VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

		if (codigo == null) {

			// codigo do sub grupo
			try {

				stmt.executeUpdate("ALTER TABLE SUB_GRUPOS ADD SUB_GRUPO_CODIGO VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

		if (nome == null) {

			// nome do sub grupo
			try {

				stmt.executeUpdate("ALTER TABLE SUB_GRUPOS ADD SUB_GRUPO_NOME VARCHAR(1000)");

			} catch (SQLException e) {

			}

		}

		if (situacao == null) {

			// situacao do sub grupo
			try {

				stmt.executeUpdate("ALTER TABLE SUB_GRUPOS ADD SUB_GRUPO_SITUACAO VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

		if (data == null) {

			// data do sub grupo
			try {

				stmt.executeUpdate("ALTER TABLE SUB_GRUPOS ADD SUB_GRUPO_DATA VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

	}



	private void Cabecalho_Mensagens() {

		String sql = "SELECT * FROM CABECALHO_MENSAGENS";

		ResultSet rs = null;

		String codigo = null;
		String senha = null;
		String cnpj = null;
		String ambiente = null;
		String matr_operacao = null;
		String versao = null;

		try {

			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				codigo = rs.getString("CABECALHO_CODIGO_CRE");
				senha = rs.getString("CABECALHO_SENHA_CRE");
				cnpj = rs.getString("CABECALHO_CNPJ_CRE");
				ambiente = rs.getString("CABECALHO_AMBIENTE");
				matr_operacao = rs.getString("CABECALHO_MATR_OPERACAO");
				versao = rs.getString("CABECALHO_VERSAO");

			}

		} catch (SQLException e) {

		}

		if (rs == null) {

			// criando tabela cabecalho das mensagens
			try {

				stmt.executeUpdate("CREATE TABLE CABECALHO_MENSAGENS (" +
						"CABECALHO_CODIGO_CRE VARCHAR(50), " +
						"CABECALHO_SENHA_CRE VARCHAR(100), " +
						"CABECALHO_CNPJ_CRE VARCHAR(20), " +
						"CABECALHO_AMBIENTE VARCHAR(30), " +
						"CABECALHO_MATR_OPERACAO VARCHAR(255), " +
						"CABECALHO_VERSAO VARCHAR(20)" +
						")");

			} catch (SQLException e) {

			}

		}

		if (codigo == null) {

			// codigo_CRE do cabecalho
			try {

				stmt.executeUpdate("ALTER TABLE CABECALHO_MENSAGENS ADD CABECALHO_CODIGO_CRE VARCHAR(50)");

			} catch (SQLException e) {

			}

		}

		if (senha == null) {

			// senha_CRE do cabecalho
			try {

				stmt.executeUpdate("ALTER TABLE CABECALHO_MENSAGENS ADD CABECALHO_SENHA_CRE VARCHAR(100)");

			} catch (SQLException e) {

			}

		}

		if (cnpj == null) {

			// cnpj_CRE do cabecalho
			try {

				stmt.executeUpdate("ALTER TABLE CABECALHO_MENSAGENS ADD CABECALHO_CNPJ_CRE VARCHAR(20)");

			} catch (SQLException e) {

			}

		}

		if (ambiente == null) {

			// ambiente do cabecalho
			try {

				stmt.executeUpdate("ALTER TABLE CABECALHO_MENSAGENS ADD CABECALHO_AMBIENTE VARCHAR(30)");

			} catch (SQLException e) {

			}

		}

		if (matr_operacao == null) {

			// matr_operacao do cabecalho
			try {

				stmt.executeUpdate("ALTER TABLE CABECALHO_MENSAGENS ADD CABECALHO_MATR_OPERACAO VARCHAR(255)");

			} catch (SQLException e) {

			}

		}

		if (versao == null) {

			// versao do cabecalho
			try {

				stmt.executeUpdate("ALTER TABLE CABECALHO_MENSAGENS ADD CABECALHO_VERSAO VARCHAR(20)");

			} catch (SQLException e) {

			}

		}

	}

}
