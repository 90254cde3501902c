/*
 * Opens a new Firebird JDBC connection with the URL, user and password that
 * Class_Conexao_Banco_de_Dados loaded, keeps it in the static con field and returns it.
 */
package Relatorios;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public final class Class_Relatorio_Geral_Contas_A_Receber {
    private static Connection con;

    public static Connection getConexao() {

        String driver = "org.firebirdsql.jdbc.FBDriver";
        String url = Class_Conexao_Banco_de_Dados.local;
        String login = Class_Conexao_Banco_de_Dados.usuario;
        String senha = Class_Conexao_Banco_de_Dados.senha;

        try {
            Class.forName(driver);
            con = DriverManager.getConnection(url, login, senha);
        } catch (ClassNotFoundException | SQLException e) {
            e.printStackTrace();
            // A missing driver or a refused connection is printed and yields null, so callers have
            // to check the result.
            con = null;
        }
        return con;
    }
}
