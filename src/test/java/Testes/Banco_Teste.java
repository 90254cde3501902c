package Testes;

import RenviTec.Class_Conexao_Banco_de_Dados;
import TorneNor.Class_Atualiza_Banco_de_Dados;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The tests' own Firebird database: a new file under target/banco (never the program's),
 * made by scripts/setup-db.sh, and the working folder target/test-run with the files the
 * program reads there (LocalBD.cfg naming the test database, TABELA_NCM.csv).
 */
public final class Banco_Teste {

    public static final File PROJETO = new File(System.getProperty("projeto.pasta", "."));
    private static int numero = 0;
    private static boolean atualizado = false;

    private Banco_Teste() {
    }

    /** A new empty database (only scripts/schema.sql applied); returns its JDBC URL. */
    public static synchronized String Novo() throws IOException, InterruptedException {
        File arquivo = new File(PROJETO, "target/banco/TESTE_" + ProcessHandle.current().pid() + "_" + (++numero) + ".FDB");
        Process p = new ProcessBuilder("bash", new File(PROJETO, "scripts/setup-db.sh").getPath(), arquivo.getAbsolutePath())
                .inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IOException("setup-db.sh falhou");
        }
        String url = "jdbc:firebirdsql://localhost:3050/" + arquivo.getAbsolutePath() + "?encoding=UTF8";
        Files.writeString(Path.of("LocalBD.cfg"), "jdbc.url=" + url + "\njdbc.user=sysdba\njdbc.password=masterkey\njdbc.patch=\n");
        Files.copy(new File(PROJETO, "TABELA_NCM.csv").toPath(), Path.of("TABELA_NCM.csv"), StandardCopyOption.REPLACE_EXISTING);
        Class_Conexao_Banco_de_Dados.local = url;
        atualizado = false;
        return url;
    }

    /** The database with every table, made once per test run by "Atualizar Banco de Dados". */
    public static synchronized void Atualizado() throws IOException, InterruptedException {
        if (!atualizado) {
            Novo();
            Dialogos.Iniciar();
            new Class_Atualiza_Banco_de_Dados().AtualizaBD();
            atualizado = true;
        }
    }

    public static Connection Conexao() throws SQLException {
        return DriverManager.getConnection(Class_Conexao_Banco_de_Dados.local, "sysdba", "masterkey");
    }

    /** The rows of a query, columns joined by "|", rows by a new line. */
    public static String Linha(String sql) throws Exception {
        try (Connection conn = Banco_Teste.Conexao(); Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            StringBuilder linha = new StringBuilder();
            while (rs.next()) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    linha.append(i > 1 ? "|" : linha.length() > 0 ? "\n" : "").append(rs.getString(i));
                }
            }
            return linha.toString();
        }
    }
}
