/*
 * Builds three JasperReports views of paid debts from HIST_PAG_DIVIDA: all rows, one payment day,
 * or a date range. Each report method opens its own connection into the static con1 and sums the
 * VALOR column in Java. It then fills a compiled .jasper file over a second connection from
 * getConexao, passing that sum, the logo path and any dates as parameters, and shows the result in
 * a JasperViewer. On the normal path, both connections are closed before the viewer appears.
 */
package Relatorios;

import RenviTec.Class_Conexao_Banco_de_Dados;
import RenviTec.Class_Patch_Sistema;

import java.io.File;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

public final class Class_Relatorio_Geral_Contas_Pagas { 
    private static Connection con;
    /**
     * Static, so every call reassigns it; each report method opens, reads and closes it within the
     * same call.
     */
    private static Connection con1;
    private Statement stmt = null; 
    
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario; // usuário
    String password = Class_Conexao_Banco_de_Dados.senha; // senha
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    public static String TotalVendas;
    
    /**
     * Loads the Firebird driver and opens a new connection each call. Exceptions are swallowed, so
     * on failure it returns whatever con last held, which is null until a call succeeds. The
     * caller owns the returned connection and closes it.
     */
    public static Connection getConexao() {
        
        String driver = "org.firebirdsql.jdbc.FBDriver";
        String url = Class_Conexao_Banco_de_Dados.local;
        String login = Class_Conexao_Banco_de_Dados.usuario;
        String senha = Class_Conexao_Banco_de_Dados.senha;
        
        try {
            Class.forName(driver);
            con = DriverManager.getConnection(url, login, senha);
        } catch (ClassNotFoundException | SQLException e) {}
        return con;
    }
    
    public void RelatorioGeral(){
       
       try {
            Class.forName(driverName); 
            con1 = DriverManager.getConnection(databaseURL1, user, password);
            stmt = con1.createStatement();
        } catch (Exception e) {
            
        }
        
        // Stays 0 when the query returns no rows or fails.
        float total = 0;
        String sql = "SELECT * FROM HIST_PAG_DIVIDA";
        
        try{
           ResultSet rs = stmt.executeQuery(sql);
           while (rs.next()){
               // VALOR is read as text with a decimal comma: "12,50" becomes "12.50" and parses to
               // 12.5. Text that is still not a plain number throws NumberFormatException, which
               // the SQLException handler below does not catch.
               String pega = rs.getString("VALOR").replace(",", ".");
               Float tot = Float.parseFloat(pega);
               total = total + tot;
           }
           rs.close();
           stmt.close();
           con1.close();
        }catch(SQLException e){
            e.printStackTrace();
        }
        
       try {
            Connection conn = Class_Relatorio_Geral_Contas_Pagas.getConexao();
            Map parameters = new HashMap();
            // Uses the default locale, so 12.5 prints as "12,50" under a Portuguese locale and
            // "12.50" under an English one.
            parameters.put("Total", String.format("%.2f", total));
            File logoFile = new File("Logo/Logo.png");
            parameters.put("Logo", logoFile.getAbsolutePath());
            String arquivoJasper = Class_Patch_Sistema.patch + "jasper/ContasPagasGeral.jasper";
            JasperPrint rel = JasperFillManager.fillReport(arquivoJasper, parameters, conn);
            // Closed right after filling, because the JasperPrint already holds the filled pages
            // and the viewer needs no connection.
            try { if (conn != null) conn.close(); } catch (SQLException ex) {}
            // false keeps the application running when the viewer window is closed.
            JasperViewer jrviewer = new JasperViewer(rel, false);
            jrviewer.setVisible(true);
            jrviewer.toFront();

        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }

    }
   
   public void RelatorioDiario(String pegadata){
       
       try {
            Class.forName(driverName); 
            con1 = DriverManager.getConnection(databaseURL1, user, password);
            stmt = con1.createStatement();
        } catch (Exception e) {
            
        }
        
        float total = 0;
        // The day is bound as a string and converted by the database. The same string is later
        // parsed as yyyy-MM-dd for the Data parameter, so callers should pass that format.
        String sql = "SELECT * FROM HIST_PAG_DIVIDA WHERE DATA_PAGAMENTO=?";
        
        try{
           PreparedStatement ps = con1.prepareStatement(sql);
           ps.setString(1, pegadata);
           ResultSet rs = ps.executeQuery();
           while (rs.next()){
               String pega = rs.getString("VALOR").replace(",", ".");
               Float tot = Float.parseFloat(pega);
               total = total + tot;
           }
           rs.close();
           ps.close();
           stmt.close();
           con1.close();
        
           Connection conn = Class_Relatorio_Geral_Contas_Pagas.getConexao();
           Map parameters = new HashMap();
           DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
           // The parse happens after the sum. A string not in yyyy-MM-dd form throws
           // ParseException here, and the dialog below reports it instead of showing the report.
           Date data1 = new Date(fmt.parse(pegadata).getTime()); 
           parameters.put("Total", String.format("%.2f", total));
           File logoFile = new File("Logo/Logo.png");
           parameters.put("Logo", logoFile.getAbsolutePath());
           parameters.put("Data", data1);
           String arquivoJasper = Class_Patch_Sistema.patch + "jasper/ContasPagasDiario.jasper";
           JasperPrint rel = JasperFillManager.fillReport(arquivoJasper, parameters, conn);
           if (conn != null) conn.close();
           JasperViewer jrviewer = new JasperViewer(rel, false);
           jrviewer.setVisible(true);
           jrviewer.toFront();  
        }catch(Exception e){
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }
   
   public void RelatorioPeriodo(String pegadata1, String pegadata2){
       
       DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
       
        try {
            Class.forName(driverName);
            con1 = DriverManager.getConnection(databaseURL1, user, password);
            stmt = con1.createStatement();
        } catch (Exception e) {
            
        }
        
        float total = 0;
        // No WHERE clause: every row is read and the range test is done in Java.
        String url = "SELECT * FROM HIST_PAG_DIVIDA";
    
        try {  
            // margem de 1 ms para incluir os dias inicial e final
            Date data1 = new Date(fmt.parse(pegadata1).getTime() - 1L); 
            // With both strings set to the same day D, the window runs from D minus 1 ms to D plus
            // 1 ms. A row dated D at midnight passes the strict before/after tests below, while a
            // row dated the next day does not.
            Date data2 = new Date(fmt.parse(pegadata2).getTime() + 1L);
            
            ResultSet res = stmt.executeQuery(url);
            
            while (res.next()){
                Date datavenda = res.getDate("DATA_PAGAMENTO");
                
                String pega = res.getString("VALOR").replace(",", ".");
                // Every row is parsed, even rows outside the range, so one bad VALOR aborts the
                // whole report.
                Float tot = Float.parseFloat(pega);
                
                if((data1.before(datavenda)) && (data2.after(datavenda))){
                    
                    total = total + tot;
                
                }
  
            }
            res.close();
            stmt.close();
            con1.close();
            
            Connection conn = Class_Relatorio_Geral_Contas_Pagas.getConexao();
            Map parameters = new HashMap();
            
            parameters.put("Total", String.format("%.2f", total));
            // The report receives the widened bounds, not midnight of the chosen days.
            parameters.put("Data1", data1);
            parameters.put("Data2", data2);
            File logoFile = new File("Logo/Logo.png");
            parameters.put("Logo", logoFile.getAbsolutePath());
            
            String arquivoJasper = Class_Patch_Sistema.patch + "jasper/ContasPagasPeriodo.jasper";
            JasperPrint rel = JasperFillManager.fillReport(arquivoJasper, parameters, conn);
            if (conn != null) conn.close();
            JasperViewer jrviewer = new JasperViewer(rel, false);
            jrviewer.setVisible(true);
            jrviewer.toFront();
        } 
        
        catch(Exception e){
            // Failures here are only printed to the console; no dialog is shown.
            e.printStackTrace();
        }
        
    }
}
