/*
 * Keeps the CIDADES table in step with a city entered elsewhere. It looks the city up by exact
 * name, inserts it when absent, and otherwise updates its state and CEP when either differs from
 * what is stored. The connection is opened once by the constructor and reused by Salva_Cidade.
 */
package Clientes;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.awt.HeadlessException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Class_Salva_Nova_Cidade {
    
        //CONEXÃO COM o banco de dados
    private Connection conn = null;
    private Statement stmt = null;
    
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    public Class_Salva_Nova_Cidade(){
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1,user,password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException e){
            show("Classe não foi encontrada: " + e.getMessage());
        } catch (SQLException e){
            show("ERRO SQL: " + e.getMessage());
        }
        
    }
    
    private void show(String mensagem){
        JOptionPane.showMessageDialog(null,mensagem,"ERRO",JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Runs a SELECT and then at most one INSERT or UPDATE; when the stored state and CEP both
     * equal the arguments, nothing is written.
     */
    public void Salva_Cidade(String cidade, String estado, String cep) {
        String sql = "SELECT * FROM CIDADES"
                    + " WHERE CIDADE=?";
            Integer id = 0;
            String Estado = null;
            String Cep = null;
            try (PreparedStatement ps = conn.prepareStatement(sql)) {
                ps.setString(1, cidade);
                ResultSet rs = ps.executeQuery();
                // If several rows share the name, the loop keeps the values of the last one read;
                // with no rows id stays 0, which the branches below treat as a new city.
                while (rs.next()) {
                    id = rs.getInt("ID");
                    Estado = rs.getString("ESTADO");
                    Cep = rs.getString("CEP");
                }
            } catch (SQLException e) {
                // After a lookup error id is still 0, so the method goes on to try the insert.
                JOptionPane.showMessageDialog(null, e.toString());
            }
            if (id == 0) {
                try (PreparedStatement ps = conn.prepareStatement("INSERT INTO CIDADES(CIDADE,ESTADO,CEP)"
                            + " VALUES(?,?,?)")) {
                    ps.setString(1, cidade);
                    ps.setString(2, estado);
                    ps.setString(3, cep);
                    ps.execute();
                } catch (SQLException | HeadlessException e) {
                    JOptionPane.showMessageDialog(null, e.toString());
                }
            } else if (id != 0
                    && !estado.equals(Estado)
                    ) {
                // State is compared first; the update sets all three columns, so a changed CEP is
                // saved here too.
                try (PreparedStatement ps = conn.prepareStatement("UPDATE CIDADES"
                            + " SET CIDADE=?, ESTADO=?, CEP=?"
                            + " WHERE ID=?")) {
                    ps.setString(1, cidade);
                    ps.setString(2, estado);
                    ps.setString(3, cep);
                    ps.setInt(4, id);
                    ps.execute();
                } catch (SQLException | HeadlessException e) {
                    JOptionPane.showMessageDialog(null, e.toString());
                }
            } else if (id != 0
                    && !cep.equals(Cep)
                    ) {
                // Reached only when the state matches: stored SP and 13000-000, called with SP and
                // 13001-000, gives a differing CEP and runs this same update.
                try (PreparedStatement ps = conn.prepareStatement("UPDATE CIDADES"
                            + " SET CIDADE=?, ESTADO=?, CEP=?"
                            + " WHERE ID=?")) {
                    ps.setString(1, cidade);
                    ps.setString(2, estado);
                    ps.setString(3, cep);
                    ps.setInt(4, id);
                    ps.execute();
                } catch (SQLException | HeadlessException e) {
                    JOptionPane.showMessageDialog(null, e.toString());
                }
            }
    }
}
