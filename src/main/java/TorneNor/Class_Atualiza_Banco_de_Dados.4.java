package TorneNor;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/*
 * Database-upgrade routines for the EXTRATOS, TIPOS_LANCAMENTOS, TOTAIS_TIPOS_LANCAMENTOS,
 * CONTAS_BANCARIAS and LANCAMENTOS_P_CONTAS tables: each one reads the table, creates it
 * when missing, and adds any column it lacks. It uses the shared field below.
 */
public class Class_Atualiza_Banco_de_Dados {

	private Statement stmt = null;



	private void Extratos() {
		String sql = "SELECT * FROM EXTRATOS";
		ResultSet rs = null;
		String titular = null;
		String numero = null;
		String agencia = null;
		String banco = null;
		String codigo = null;
		String documento = null;
		String valor = null;
		java.util.Date lancamento = null;
		java.util.Date previsao = null;
		String inf = null;
		Blob imagen = null;
		Integer id = null;
		
		try {
			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				id=rs.getInt("ID");
				numero = rs.getString("NUMERO");
				agencia = rs.getString("AGENCIA");
				banco = rs.getString("BANCO");
				titular = rs.getString("TITULAR");
				codigo = rs.getString("CODIGO");
				documento = rs.getString("DOCUMENTO");
				valor = rs.getString("VALOR");
				lancamento = rs.getDate("LANCAMENTO");
				previsao = rs.getDate("PREVISAO");
				inf = rs.getString("INF");
				imagen = rs.getBlob("IMAGEN");
			}

		} catch (Exception e) {

		}
		if (rs == null) {
			try {
				stmt.executeUpdate(
						"CREATE TABLE EXTRATOS (ID INT, NUMERO VARCHAR(20), AGENCIA VARCHAR(20), BANCO VARCHAR(100), TITULAR VARCHAR(200), VALOR VARCHAR(30), CODIGO VARCHAR(20), DOCUMENTO VARCHAR(30), LANCAMENTO DATE, PREVISAO DATE, INF VARCHAR(100), IMAGEN BLOB)");
			} catch (Exception e) {

			}
		}
		if (id == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD ID INT");
			} catch (SQLException e) {

			}
		}
		if (numero == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD NUMERO VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		if (agencia == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD AGENCIA VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		if (banco == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD BANCO VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		if (titular == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD TITULAR VARCHAR(200)");
			} catch (SQLException e) {

			}
		}
		if (valor == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD VALOR VARCHAR(30)");
			} catch (SQLException e) {

			}
		}
		if (codigo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD CODIGO VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		if (documento == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD DOCUMENTO VARCHAR(100)");
			} catch (SQLException e) {

			}
		}
		if (lancamento == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD LANCAMENTO DATE");
			} catch (SQLException e) {

			}
		}
		if (previsao == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD PREVISAO DATE");
			} catch (SQLException e) {

			}
		}
		if (inf == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD INF VARCHAR(100)");
			} catch (SQLException e) {

			}
		}
		if (imagen == null) {
			try {
				stmt.executeUpdate("ALTER TABLE EXTRATOS ADD IMAGEN BLOB");
			} catch (SQLException e) {

			}
		}
	}

	private void Tipos_lancamentos() {
		String sql = "SELECT * FROM TIPOS_LANCAMENTOS";
		ResultSet rs = null;
		Integer id = null;
		String nivel_1 = null;
		String nivel_2 = null;
		String nivel_3 = null;
		Integer recebe = null;
		String tipo = null;
		String movimentacao = null;
		
		try {
			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				id = rs.getInt("ID");
				nivel_1 = rs.getString("NIVEL_1");
				nivel_2 = rs.getString("NIVEL_2");
				nivel_3 = rs.getString("NIVEL_3");
				recebe = rs.getInt("RECEBE");
				tipo = rs.getString("TIPO");
				movimentacao = rs.getString("MOVIMENTACAO");
			}

		} catch (Exception e) {

		}
		if (rs == null) {
			try {
				stmt.executeUpdate(
						"CREATE TABLE TIPOS_LANCAMENTOS (ID INT, NIVEL_1 VARCHAR(20), NIVEL_2 VARCHAR(20), NIVEL_3 VARCHAR(20), RECEBE INT, TIPO VARCHAR(100), MOVIMENTACAO VARCHAR(20))");
			} catch (SQLException e) {

			}

			try {
				stmt.execute("CREATE GENERATOR COD29;");
				stmt.executeUpdate("CREATE TRIGGER ID_TIPO_LANC_BI0 FOR TIPOS_LANCAMENTOS ACTIVE BEFORE INSERT POSITION 0 AS BEGIN new.id = gen_id(COD29, 1); END");
			} catch (SQLException e) {
			}
		}
		if (id == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD ID INT");
			} catch (SQLException e) {

			}
		}
		if (nivel_1 == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD NIVEL_1 VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		if (nivel_2 == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD NIVEL_2 VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		if (nivel_3 == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD NIVEL_3 VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
		if (recebe == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD RECEBE INT");
			} catch (SQLException e) {

			}
		}
		if (tipo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD TIPO VARCHAR(100)");
			} catch (SQLException e) {

			}
		}
		if (movimentacao == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TIPOS_LANCAMENTOS ADD MOVIMENTACAO VARCHAR(20)");
			} catch (SQLException e) {

			}
		}
	}

	private void Totais_Tipo_Lancamentos() {
		String sql = "SELECT * FROM TOTAIS_TIPOS_LANCAMENTOS";
		ResultSet rs = null;
		String codigo = null;
		String id = null;
		String conta = null;
		String valor = null;
		String nome = null;
		String nivel = null;
		java.util.Date data = null;

		try {
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				codigo = rs.getString("CODIGO");
				id = rs.getString("ID");
				conta = rs.getString("CONTA");
				valor = rs.getString("VALOR");
				nome = rs.getString("NOME");
				nivel = rs.getString("NIVEL");
				data = rs.getDate("DATA");
			}

		} catch (SQLException e) {
		}
		
		if (rs == null) {
			try {
				stmt.executeUpdate(
						"CREATE TABLE TOTAIS_TIPOS_LANCAMENTOS (CODIGO VARCHAR(20), ID VARCHAR(20), CONTA VARCHAR(20), VALOR VARCHAR(20), NOME VARCHAR(50), NIVEL VARCHAR(20), DATA DATE)");
			} catch (SQLException e) {
			}
		}
		if (codigo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD CODIGO VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (id == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD ID VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (conta == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD CONTA VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (valor == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD VALOR VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (nome == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD NOME VARCHAR(50)");
			} catch (SQLException e) {
			}
		}
		if (nivel == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD NIVEL VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (data == null) {
			try {
				stmt.executeUpdate("ALTER TABLE TOTAIS_TIPOS_LANCAMENTOS ADD DATA DATE");
			} catch (SQLException e) {
			}
		}
	}

	private void Contas_Bancarias() {
		String sql = "SELECT * FROM CONTAS_BANCARIAS";
		ResultSet rs = null;
		String codigo = null;
		String banco = null;
		String agencia = null;
		String numero = null;
		String titular = null;
		String cpf = null;
		String codcedente = null;
		String verificador = null;

		try {
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				codigo = rs.getString("CODIGO");
				banco = rs.getString("BANCO");
				agencia = rs.getString("AGENCIA");
				numero = rs.getString("NUMERO");
				titular = rs.getString("TITULAR");
				cpf = rs.getString("CPF");
				codcedente = rs.getString("CODCEDENTE");
				verificador = rs.getString("VERIFICADOR");
			}

		} catch (SQLException e) {
		}

		if (rs == null) {
			try {
				stmt.executeUpdate(
						"CREATE TABLE CONTAS_BANCARIAS (CODIGO INT, BANCO VARCHAR(150), AGENCIA VARCHAR(150), NUMERO VARCHAR(150), TITULAR VARCHAR(300), CPF VARCHAR(30), CODCEDENTE VARCHAR(20), VERIFICADOR VARCHAR(20))");
			} catch (SQLException e) {
			}
			try {
				stmt.executeUpdate(
						("CREATE TRIGGER CONTAS_BANCARIAS_BI0 FOR CONTAS_BANCARIAS ACTIVE BEFORE INSERT POSITION 0 AS BEGIN new.codigo = gen_id(GEN_CONTAS_BANCARIAS, 1); END"));
			} catch (SQLException e) {
			}
			
			try {
				stmt.execute("CREATE GENERATOR GEN_CONTAS_BANCARIAS;");
				stmt.executeUpdate("CREATE TRIGGER CONTAS_BANCARIAS_BI0 FOR CONTAS_BANCARIAS ACTIVE BEFORE INSERT POSITION 0 AS BEGIN new.codigo = gen_id(GEN_CONTAS_BANCARIAS, 1); END");
			} catch (SQLException e) {
			}
		}
		
		if (codigo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD CODIGO INT");
			} catch (SQLException e) {
			}
		}
		if (banco == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD BANCO VARCHAR(150)");
			} catch (SQLException e) {
			}
		}
		if (agencia == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD AGENCIA VARCHAR(150)");
			} catch (SQLException e) {
			}
		}
		if (numero == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD NUMERO VARCHAR(150)");
			} catch (SQLException e) {
			}
		}
		if (titular == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD TITULAR VARCHAR(350)");
			} catch (SQLException e) {
			}
		}
		if (cpf == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD CPF VARCHAR(30)");
			} catch (SQLException e) {
			}
		}
		if (codcedente == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD CODCEDENTE VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (verificador == null) {
			try {
				stmt.executeUpdate("ALTER TABLE CONTAS_BANCARIAS ADD VERIFICADOR VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
	}

	private void Lancamentos_Contas() {
		String sql = "SELECT * FROM LANCAMENTOS_P_CONTAS";
		ResultSet rs = null;
		Integer codigo = null;
		String cod_conta = null;
		String titular = null;
		String numero_conta = null;
		String banco = null;
		String agencia = null;
		String cod_tipo = null;
		String tipo = null;
		String movimentacao = null;
		String documento = null;
		java.util.Date lancamento = null;
		java.util.Date previsao = null;
		String valor = null;
		String inf = null;
		String T_titular = null;
		String T_cpf = null;
		String T_conta = null;
		String T_agencia = null;
		String T_banco = null;
		String T_codigo = null;

		try {
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				codigo = rs.getInt("CODIGO");
				cod_conta = rs.getString("COD_CONTA");
				titular = rs.getString("TITULAR");
				numero_conta = rs.getString("NUMERO_CONTA");
				banco = rs.getString("BANCO");
				agencia = rs.getString("AGENCIA");
				cod_tipo = rs.getString("COD_TIPO");
				tipo = rs.getString("TIPO");
				movimentacao = rs.getString("MOVIMENTACAO");
				documento = rs.getString("DOCUMENTO");
				lancamento = rs.getDate("LANCAMENTO");
				previsao = rs.getDate("PREVISAO");
				valor = rs.getString("VALOR");
				inf = rs.getString("INF");
				T_titular = rs.getString("T_TITULAR");
				T_cpf = rs.getString("T_CPF");
				T_conta = rs.getString("T_CONTA");
				T_agencia = rs.getString("T_AGENCIA");
				T_banco = rs.getString("T_BANCO");
				T_codigo = rs.getString("T_CODIGO");
			}

		} catch (SQLException e) {
		}

		if (rs == null) {
			try {
				stmt.executeUpdate(
						"CREATE TABLE LANCAMENTOS_P_CONTAS (CODIGO INT, COD_CONTA VARCHAR(20), TITULAR VARCHAR(200), NUMERO_CONTA VARCHAR(100), BANCO VARCHAR(100), AGENCIA VARCHAR(100), COD_TIPO VARCHAR(20), "
								+ "TIPO VARCHAR(100), MOVIMENTACAO VARCHAR(20), DOCUMENTO VARCHAR(100), LANCAMENTO DATE, PREVISAO DATE, VALOR VARCHAR(100), INF VARCHAR(500), T_TITULAR VARCHAR(200), "
								+ "T_CPF VARCHAR(30), T_CONTA VARCHAR(30), T_AGENCIA VARCHAR(30), T_BANCO VARCHAR(100), T_CODIGO VARCHAR(20))");
			} catch (SQLException e) {
			}
			try {
				stmt.executeUpdate(
						"CREATE TRIGGER LANCAMENTOS_BI0 FOR LANCAMENTOS_P_CONTAS ACTIVE BEFORE INSERT POSITION 0 AS BEGIN new.codigo = gen_id(COD19, 1); END");
			} catch (SQLException e) {
			}
		}
		
		if (T_codigo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD T_CODIGO VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (T_titular == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD T_TITULAR VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (T_banco == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD T_BANCO VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (T_cpf == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD T_CPF VARCHAR(30)");
			} catch (SQLException e) {
			}
		}
		if (T_conta == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD T_CONTA VARCHAR(30)");
			} catch (SQLException e) {
			}
		}
		if (T_agencia == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD T_AGENCIA VARCHAR(30)");
			} catch (SQLException e) {
			}
		}
		if (codigo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD CODIGO INT");
			} catch (SQLException e) {
			}
		}
		if (cod_conta == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD COD_CONTA VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (titular == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD TITULAR VARCHAR(200)");
			} catch (SQLException e) {
			}
		}
		if (numero_conta == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD NUMERO_CONTA VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (banco == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD BANCO VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (agencia == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD AGENCIA VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (cod_tipo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD COD_TIPO VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (movimentacao == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD MOVIMENTACAO VARCHAR(20)");
			} catch (SQLException e) {
			}
		}
		if (tipo == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD TIPO VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (documento == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD DOCUMENTO VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (lancamento == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD LANCAMENTO DATE");
			} catch (SQLException e) {
			}
		}
		if (previsao == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD PREVISAO DATE");
			} catch (SQLException e) {
			}
		}
		if (valor == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD VALOR VARCHAR(100)");
			} catch (SQLException e) {
			}
		}
		if (inf == null) {
			try {
				stmt.executeUpdate("ALTER TABLE LANCAMENTOS_P_CONTAS ADD INF VARCHAR(500)");
			} catch (SQLException e) {
			}
		}

	}
}
