/*
 * Reads the message header settings from the first row of CABECALHO_MENSAGENS through the Firebird
 * JDBC driver and copies them into a CdvXML header object. The connection settings come from
 * Class_Conexao_Banco_de_Dados, and each call opens and closes its own connection. Callers get a
 * CdvXML back even when the query or the parsing fails.
 */
package BraneVex;

import RenviTec.Class_Conexao_Banco_de_Dados;

import com.zendetro.cdv.remote.CdvXML;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Class_Cabecalho_GID 
{   
    /**
     * These values are copied from Class_Conexao_Banco_de_Dados once, when this class is
     * initialized, so later changes to those fields are not seen here.
     */
    static String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    static String user = Class_Conexao_Banco_de_Dados.usuario;
    static String password = Class_Conexao_Banco_de_Dados.senha;
    static String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    /**
     * Opens a connection and reads the header row, then fills the CdvXML. The connection,
     * statement and result set are closed by try-with-resources on every path.
     */
    public static CdvXML Cabecalho_GID()
    {
        CdvXML cdv = new CdvXML();
        
        try
        {
            Class.forName(driverName);

            try (Connection conn = DriverManager.getConnection(databaseURL1, user, password); Statement stmt = conn.createStatement())
            {
                try (ResultSet rs = stmt.executeQuery("SELECT * FROM CABECALHO_MENSAGENS"))
                {
                    // Only the first row is used; with no rows the object is returned with none of
                    // these setters called.
                    if (rs.next())
                    {
                        String codigo_credenciado = rs.getString("CABECALHO_CODIGO_CRE");
                        // Only the digits are kept, so a formatted value like "12.345.678/0001-90"
                        // becomes "12345678000190".
                        String cnpj = rs.getString("CABECALHO_CNPJ_CRE").replaceAll("[^0-9]","");
                        // Only the first character is kept and parsed below, so a value such as "2
                        // - something" gives "2" and CODAMBIENTE 2; a non-digit first character
                        // throws NumberFormatException and ends the fill early.
                        String ambiente = rs.getString("CABECALHO_AMBIENTE").substring(0,1);
                        String versao = rs.getString("CABECALHO_VERSAO");
                        
                        cdv.setCODCREDENCIADO(codigo_credenciado);
                        cdv.setSENHACREDENCIADO("");
                        cdv.setCNPJCREDENCIADO(cnpj);
                        cdv.setCODAMBIENTE(Long.parseLong(ambiente));
                        cdv.setMATROPER(Long.parseLong("0"));
                        cdv.setVERSAOLEIAUTE(versao);
                        cdv.setNOMEEMISSORNFE("EMISSOR EXEMPLO");
                        cdv.setCNPJEMISSORNFE("11222333000181");
                        
                        // The flag is set only for ambiente "2"; for any other value it is left
                        // unset.
                        if (ambiente.equals("2"))
                        {
                            cdv.setOPERHOMOLOGACAO(1L);
                        }                            
                        
                    }
                }
            }
        } 
        
        catch (ClassNotFoundException | SQLException | NumberFormatException e)
        {
            // The error is shown in a dialog and the method still returns cdv, filled only up to
            // the step that failed.
            JOptionPane.showMessageDialog(null, e.toString());
        }
        
        return cdv;
    }
}
