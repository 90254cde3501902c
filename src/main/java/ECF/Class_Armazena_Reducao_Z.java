/*
 * Copies the results of a Z reduction into the database. Armazena_Reducao_Z takes the COO, CRO,
 * CRZ, date, time and gross sales from Class_Funcoes_ECF_Venda and reformats them. It writes one
 * REDUCAO_Z_R02 row, then calls Armazena_Reducao_Z_R03, which writes thirteen REDUCAO_Z_R03 rows
 * under the same CRZ. Nine of those values come from Retorna_Total, which reads a partial total
 * from the SINTEGRA type 60 tables, and four come from totals of the same helper. Every method
 * opens its own Firebird connection and reports SQL errors in a dialog instead of throwing them.
 */
package ECF;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Armazena os valores do R02 R03 da redução Z
 */
public class Class_Armazena_Reducao_Z {

    private Connection conn = null;
    private  Statement  stmt = null;

    /**
     * These copy the static settings of Class_Conexao_Banco_de_Dados when the object is created,
     * so an existing instance does not see later changes to them.
     */
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    public void Armazena_Reducao_Z(){
        Class_Funcoes_ECF_Venda funcoes_ecf = new Class_Funcoes_ECF_Venda();
        
        String coo = funcoes_ecf.Retorna_COO();
        String cro = funcoes_ecf.Retorna_CRO();
        String crz = funcoes_ecf.Retorna_CRZ();
        String data = funcoes_ecf.Data_ECF();
        // The date must have at least six characters, otherwise substring throws
        // StringIndexOutOfBoundsException, which neither catch block handles; "123456" becomes
        // "12.34.56".
        data = data.substring(0, 2) + "." + data.substring(2, 4) + "." + data.substring(4, 6);
        String hora = funcoes_ecf.Hora_ECF();
        // The time is split the same way, with colons: "123456" becomes "12:34:56".
        hora = hora.substring(0, 2) +":" + hora.substring(2, 4) + ":" + hora.substring(4, 6);
        String valor = funcoes_ecf.Venda_Bruta();
        // Needs at least 18 characters, and the last two become the decimals, so
        // "000000000000012345" becomes "0000000000000123.45".
        valor = valor.substring(0, 16)+"."+valor.substring(16, 18);
       
        try {
            Class.forName(driverName);
            try ( Connection conn = DriverManager.getConnection(databaseURL1, user, password);  Statement  stmt = conn.createStatement()) {
                stmt.execute("INSERT INTO REDUCAO_Z_R02("
                        + "R02_COO,R02_CRO,R02_CRZ,R02_DATA_REDUCAO,R02_HORA_REDUCAO,R02_VENDA_BRUTA)"
                        + " VALUES('"+coo+"','"+cro+"','"+crz+"','"+data+"','"+hora+"','"+valor+"')");
                // Called inside the try block, so R03 rows are written only after the R02 insert
                // succeeded; R03 opens its own connections while this one is still open.
                Armazena_Reducao_Z_R03(crz, data);
            }
        } catch (SQLException e) {
            // Errors end in a dialog and the method returns normally, so the caller cannot tell
            // whether the row was stored.
            JOptionPane.showMessageDialog(null, e.toString());           
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Class_Armazena_Reducao_Z.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private void Armazena_Reducao_Z_R03(String crz, String data) {
        Class_Funcoes_ECF_Venda funcoes_ecf = new Class_Funcoes_ECF_Venda();
        
        String descontos, acrescimos, cancelamentos, nao_fiscal;
        
        descontos = funcoes_ecf.Total_Descontos();
        acrescimos = funcoes_ecf.Total_Acrescimos();
        cancelamentos = funcoes_ecf.Total_Cancelamentos();
        nao_fiscal = funcoes_ecf.Total_Nao_Fiscal();
        
        // Each total needs at least 14 characters, the last two being decimals, so
        // "00000000012345" gives 123.45. Formatting with %.02f rounds to two places, and replacing
        // the comma lets parseDouble read the text even when the default locale writes a decimal
        // comma.
        Double  Descontos = Double.parseDouble(String.format("%.02f", Double.parseDouble(descontos.substring(0, 12)+"."+descontos.substring(12, 14))).replace(",", ".") );
        Double  Acrescimos = Double.parseDouble(String.format("%.02f", Double.parseDouble(acrescimos.substring(0, 12)+"."+acrescimos.substring(12, 14))).replace(",", ".") );
        Double  Cancelamentos = Double.parseDouble(String.format("%.02f", Double.parseDouble(cancelamentos.substring(0, 12)+"."+cancelamentos.substring(12, 14))).replace(",", ".") );

        try {
            Class.forName(driverName);
            try ( Connection conn = DriverManager.getConnection(databaseURL1, user, password);  Statement  stmt = conn.createStatement()) {
                // The inserts run one after another on a connection in JDBC's default auto-commit
                // mode, so if one fails, the rows already inserted stay and the remaining ones are
                // skipped. Retorna_Total runs while each statement text is built and opens a
                // connection of its own.
                stmt.execute("INSERT INTO REDUCAO_Z_R03 "
                        + "(R03_CRZ, R03_CODIGO_TOTALIZADOR,R03_VALOR_TOTAL) "
                        + "VALUES('"+crz+"','01T2500','"+Retorna_Total("2500", crz)+"')");
                stmt.execute("INSERT INTO REDUCAO_Z_R03 "
                        + "(R03_CRZ, R03_CODIGO_TOTALIZADOR,R03_VALOR_TOTAL) "
                        + "VALUES('"+crz+"','02T2000','"+Retorna_Total("2000", crz)+"')");
                stmt.execute("INSERT INTO REDUCAO_Z_R03 "
                        + "(R03_CRZ, R03_CODIGO_TOTALIZADOR,R03_VALOR_TOTAL) "
                        + "VALUES('"+crz+"','03T1800','"+Retorna_Total("1800", crz)+"')");
                stmt.execute("INSERT INTO REDUCAO_Z_R03 "
                        + "(R03_CRZ, R03_CODIGO_TOTALIZADOR,R03_VALOR_TOTAL) "
                        + "VALUES('"+crz+"','04T1700','"+Retorna_Total("1700", crz)+"')");
                stmt.execute("INSERT INTO REDUCAO_Z_R03 "
                        + "(R03_CRZ, R03_CODIGO_TOTALIZADOR,R03_VALOR_TOTAL) "
                        + "VALUES('"+crz+"','05T1200','"+Retorna_Total("1200", crz)+"')");
                stmt.execute("INSERT INTO REDUCAO_Z_R03 "
                        + "(R03_CRZ, R03_CODIGO_TOTALIZADOR,R03_VALOR_TOTAL) "
                        + "VALUES('"+crz+"','06T0700','"+Retorna_Total("0700", crz)+"')");
                stmt.execute("INSERT INTO REDUCAO_Z_R03 "
                        + "(R03_CRZ, R03_CODIGO_TOTALIZADOR,R03_VALOR_TOTAL) "
                        + "VALUES('"+crz+"','F','"+Retorna_Total("F", crz)+"')");
                stmt.execute("INSERT INTO REDUCAO_Z_R03 "
                        + "(R03_CRZ, R03_CODIGO_TOTALIZADOR,R03_VALOR_TOTAL) "
                        + "VALUES('"+crz+"','I','"+Retorna_Total("I", crz)+"')");
                stmt.execute("INSERT INTO REDUCAO_Z_R03 "
                        + "(R03_CRZ, R03_CODIGO_TOTALIZADOR,R03_VALOR_TOTAL) "
                        + "VALUES('"+crz+"','N','"+Retorna_Total("N", crz)+"')");
                // The non-fiscal total is stored as the raw text from the helper, without the
                // decimal split applied to the other three totals.
                stmt.execute("INSERT INTO REDUCAO_Z_R03 "
                        + "(R03_CRZ, R03_CODIGO_TOTALIZADOR,R03_VALOR_TOTAL) "
                        + "VALUES('"+crz+"','OPNF','"+nao_fiscal+"')");
                stmt.execute("INSERT INTO REDUCAO_Z_R03 "
                        + "(R03_CRZ, R03_CODIGO_TOTALIZADOR,R03_VALOR_TOTAL) "
                        + "VALUES('"+crz+"','DT','"+Descontos+"')");
                stmt.execute("INSERT INTO REDUCAO_Z_R03 "
                        + "(R03_CRZ, R03_CODIGO_TOTALIZADOR,R03_VALOR_TOTAL) "
                        + "VALUES('"+crz+"','AT','"+Acrescimos+"')");
                stmt.execute("INSERT INTO REDUCAO_Z_R03 "
                        + "(R03_CRZ, R03_CODIGO_TOTALIZADOR,R03_VALOR_TOTAL) "
                        + "VALUES('"+crz+"','Can-T','"+Cancelamentos+"')");
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());           
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Class_Armazena_Reducao_Z.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Reads TIPO_60_A_TOTAL_PARCIAL from the first row of the two SINTEGRA tables joined on
     * DATA_GRAVACAO for the given CRZ and aliquota. Further matching rows are ignored, and 0.0 is
     * returned when no row matches.
     */
    public Double Retorna_Total(String aliquota, String crz){
        
        Double  total = 0.0;
         String  sql = "SELECT * FROM SINTEGRA_TIPO_60_A "
                                    + "INNER JOIN SINTEGRA_TIPO_60_M ON "
                                    + "SINTEGRA_TIPO_60_A.DATA_GRAVACAO = SINTEGRA_TIPO_60_M.DATA_GRAVACAO "
                                    + "WHERE SINTEGRA_TIPO_60_M.TIPO_60_M_CRZ='"+crz+"' AND "
                                    + "SINTEGRA_TIPO_60_A.TIPO_60_A_ALIQUOTA='"+aliquota+"'";
        
        try {
            Class.forName(driverName);
            try ( Connection conn = DriverManager.getConnection(databaseURL1, user, password);  Statement  stmt = conn.createStatement()) {
                try (ResultSet rs = stmt.executeQuery(sql)) {
                    if (rs.next()) {
                        total = rs.getDouble("TIPO_60_A_TOTAL_PARCIAL");
                    }
                }
            }
        } catch (SQLException e) {
           // On failure the dialog is shown and total keeps 0.0, so the caller gets the same value
           // as for a missing row.
           JOptionPane.showMessageDialog(null, e.toString());
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Class_Armazena_Reducao_Z.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return total;
    }
}
