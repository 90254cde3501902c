/*
 * Writes an XML text to arquivo plus ".xml", in UTF-8, only when the first GERAR_XML_GID row holds
 * exactly "S" in the column named by the caller. Gerar_XML_GID closes the connection in its
 * finally block, so each instance serves a single call.
 */
package Gerar_XML_GID;

import RenviTec.Class_Conexao_Banco_de_Dados;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

//GRAVA O XML ENVIADO OU RECEBIDO QUANDO A COLUNA DE GERAR_XML_GID ESTA MARCADA 'S'
public class Class_Verifica_Gerar_XML {

    private Connection conn = null;
    private Statement stmt = null;

    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    public Class_Verifica_Gerar_XML() {
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    public void Gerar_XML_GID(String coluna, String xml, String arquivo) {
        // coluna is joined into the SQL as a column name, so it must name a column of
        // GERAR_XML_GID. Any value other than "S" writes nothing, including "s", null or no row at
        // all. An existing file with the same name is overwritten.
        try (ResultSet rs = stmt.executeQuery("SELECT " + coluna + " FROM GERAR_XML_GID")) {
            if (rs.next() && "S".equals(rs.getString(1))) {
                try (Writer w = new OutputStreamWriter(new FileOutputStream(arquivo + ".xml"), StandardCharsets.UTF_8)) {
                    w.write(xml);
                }
            }
        } catch (SQLException | IOException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        } finally {
            try {
                conn.close();
            } catch (SQLException e) {
            }
        }
    }

}
