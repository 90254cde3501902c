/*
 * Reads a server directory path from the LOCAL_SERVIDOR table in the Firebird database and returns
 * it only when that directory exists on this machine. The constructor opens the connection and
 * keeps one Statement that Local_Servidor reuses.
 */
package IxdeTro;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Class_Local_Servidor {

    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    Statement stmt = null;
    Connection conn = null;

    public Class_Local_Servidor() {
        try {

            // Loading the driver class registers it with DriverManager before the connection is
            // opened.
            Class.forName(driverName).newInstance();
            java.sql.Connection con = DriverManager.getConnection(databaseURL, user, password);
            stmt = con.createStatement();
        } catch (ClassNotFoundException | SQLException | IllegalAccessException | InstantiationException cl) {
            JOptionPane.showMessageDialog(null, cl.toString());
        }
    }

    public String Local_Servidor() {

        String local = "";

        try {

            // Only the first row is read. An empty string is returned if the table is empty, if
            // the path does not exist, or on any error, including a null statement left by a
            // failed constructor.
            ResultSet rs = stmt.executeQuery("SELECT * FROM LOCAL_SERVIDOR");

            if (rs.next() == true) {

                local = rs.getString("CAMINHO");

                File diretorio = new File(local);

                if (diretorio.exists() == false) {

                    local = "";
                }

            }
        } catch (Exception e) {

            JOptionPane.showMessageDialog(null, e.toString());
        }

        return local;
    }
}
