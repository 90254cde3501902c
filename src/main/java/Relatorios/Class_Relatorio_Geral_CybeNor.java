/*
 * Opens three JasperReports views, general, daily and period, with no totals computed in Java.
 * Each method first opens and closes a connection of its own, with any error ignored. It then
 * fills the compiled .jasper file over a connection from
 * Class_Relatorio_Geral_Contas_A_Receber.getConexao, passing only the logo path and any dates. The
 * filled report is shown in a JasperViewer.
 */
package Relatorios;

import RenviTec.Class_Conexao_Banco_de_Dados;
import RenviTec.Class_Patch_Sistema;

import java.io.File;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

public final class Class_Relatorio_Geral_CybeNor { 
    
    /**
     * Static, so all instances share it; each method reassigns and closes it.
     */
    private static Connection con;
    private Statement stmt = null; 
    
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario; // usuário
    String password = Class_Conexao_Banco_de_Dados.senha; // senha
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    public void RelatorioGeral(){
       
        // Class.forName registers the Firebird driver with DriverManager. The connection and
        // statement are closed again straight away, and any failure here is ignored.
        try {
            Class.forName(driverName); 
            con = DriverManager.getConnection(databaseURL1, user, password);
            stmt = con.createStatement();
            stmt.close();
            con.close();
        } catch (Exception e) {
            
        }
        
        try {
            // The report takes its data only from this connection and whatever query the compiled
            // file defines; this method passes no total.
            Connection conn = Class_Relatorio_Geral_Contas_A_Receber.getConexao();
            File logoFile = new File("Logo/Logo.png");
            Map parameters = new HashMap();
            parameters.put("Logo", logoFile.getAbsolutePath());
            String arquivoJasper = Class_Patch_Sistema.patch + "jasper/CybeNor_Geral.jasper";
            JasperPrint rel = JasperFillManager.fillReport(arquivoJasper, parameters, conn);
            // Closed after filling, since the JasperPrint already holds the pages.
            if (conn != null) conn.close();
            // false keeps the application running when the viewer is closed.
            JasperViewer jrviewer = new JasperViewer(rel, false);
            jrviewer.setVisible(true);
            jrviewer.toFront();

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }

    }
   
    public void RelatorioDiario(String data){
       
        try {
            Class.forName(driverName); 
            con = DriverManager.getConnection(databaseURL1, user, password);
            stmt = con.createStatement();
            stmt.close();
            con.close();
        } catch (Exception e) {
            
        }
        
        try {
            
            Connection conn = Class_Relatorio_Geral_Contas_A_Receber.getConexao();
            Map parameters = new HashMap();
            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            // A string not in yyyy-MM-dd form throws ParseException, and the dialog reports it
            // instead of showing the report.
            Date data1 = new Date(fmt.parse(data).getTime());
            File logoFile = new File("Logo/Logo.png");
            parameters.put("Logo", logoFile.getAbsolutePath());
            parameters.put("Data", data1);
            
            String arquivoJasper = Class_Patch_Sistema.patch + "jasper/CybeNor_Diario.jasper";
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
       
       try {
            Class.forName(driverName); 
            con = DriverManager.getConnection(databaseURL1, user, password);
            stmt = con.createStatement();
            stmt.close();
            con.close();
        } catch (Exception e) {
            
        }
        
       try {
           
            Connection conn = Class_Relatorio_Geral_Contas_A_Receber.getConexao();
            Map parameters = new HashMap();
            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            Date data1 = new Date(fmt.parse(pegadata1).getTime());
            // Unlike the period reports of the two other classes, these bounds are plain midnights
            // of the chosen days, with no 1 ms widening.
            Date data2 = new Date(fmt.parse(pegadata2).getTime());
            File logoFile = new File("Logo/Logo.png");
            parameters.put("Logo", logoFile.getAbsolutePath());
            parameters.put("Data1", data1);
            parameters.put("Data2", data2);
            
            String arquivoJasper = Class_Patch_Sistema.patch + "jasper/CybeNor_Periodo.jasper";
            JasperPrint rel = JasperFillManager.fillReport(arquivoJasper, parameters, conn);
            if (conn != null) conn.close();
            JasperViewer jrviewer = new JasperViewer(rel, false);
            jrviewer.setVisible(true);
            jrviewer.toFront();

        } catch (Exception e) {
            // Connection, parse and report failures all appear as a message dialog.
            JOptionPane.showMessageDialog(null, e.getMessage());
        }

    }
}
