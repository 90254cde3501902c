/*
 * Builds and outputs the DANFCE printout of an authorised NFC-e with JasperReports. DANFCE opens a
 * connection into the static fields and gathers report parameters: the logo path, the key, the
 * connection and the QR code image made by Class_NFCe_Gerar_QR_CODE. It reads the item list from
 * the stored processed XML and fills DANFCE.jasper. The print option then chooses preview, PDF or
 * direct printing. The finally block closes the connection and resets the static fields, so the
 * next call opens a fresh one.
 */
package vendas;

import RenviTec.Class_Conexao_Banco_de_Dados;

import Configuracoes.Class_Opcoes_Impressao;

import IxdeTro.Class_Local_Servidor;

import java.awt.Desktop;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.view.JasperViewer;

import personalizados.IbrOptionpane;

public class Class_Gera_DANFCE {      
    private static Connection conn = null;
    private static Statement stmt = null;
    static String databaseURL = Class_Conexao_Banco_de_Dados.local;
    static String user = Class_Conexao_Banco_de_Dados.usuario;
    static String password = Class_Conexao_Banco_de_Dados.senha;
    static String driverName = "org.firebirdsql.jdbc.FBDriver";
  
    /**
     * If connecting fails, the error is shown and the report is still attempted with a null
     * connection parameter.
     */
    public static void DANFCE(String chave){              
        try {             
            // Carrega Driver JDBC       
            Class.forName(driverName);

            // Estabelece conexão com o Banco de Dados
            conn = DriverManager.getConnection(databaseURL,user,password);        
            stmt = conn.createStatement(); 
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }        
            
        // Errors from here on are reported through IbrOptionpane. The XML file name is the key
        // without the text "NFCe" plus "-procNFCe.xml", e.g. "NFCe123" gives "123-procNFCe.xml".
        // Each det element under infNFe becomes one report row.
        try{    
            
            Map parameters = new HashMap();
            
            // pega logo para impressão
            File logoFile = new File("Logo/Logo.png");
            parameters.put("Logo", logoFile.getAbsolutePath());
                       
            // pega chave de acesso
            parameters.put("CHAVE",chave); 
            
            // envia conexão
            parameters.put("CON_1",conn);
            
            // pega endereço do servidor
            Class_Local_Servidor local_server = new Class_Local_Servidor();
            // It is joined directly with "xmls nfce/", so this folder must end with a separator.
            String caminho_server = local_server.Local_Servidor();
                       
            // pega QRCODE
            Class_NFCe_Gerar_QR_CODE.QR_CODE(chave, "2");
            
            // Resolved against the working directory, where the QR_CODE call must have left
            // qrcode.png.
            File QR_CODE = new File("qrcode.png");
            parameters.put("QR_CODE", QR_CODE.getAbsolutePath());
            parameters.put("QR_CODE_CONTINGENCIA", null);
                         
            // preparar dados para Jasper
            //caminho onde está o xml da nfce
            JRXmlDataSource xml = new JRXmlDataSource(caminho_server+"xmls nfce/"+ chave.replace("NFCe","") +"-procNFCe.xml","/nfeProc/NFe/infNFe/det");
            
            //Preenche o relatório compilado
            JasperPrint jasperPrint = JasperFillManager.fillReport("DANFCE.jasper", parameters,xml);

            //pega opções de impressão
            Class_Opcoes_Impressao opcoes = new Class_Opcoes_Impressao();
            String tipo_impressao = opcoes.Opcoes_Impressao();
            
            // Only "PRE" and "DIR" do anything; any other option ends without output.
            switch (tipo_impressao) {
                case "PRE":
                    // "S" exports to pdfs/DANFE.pdf, replacing the previous file, and opens it
                    // with the system's default program. Otherwise the report opens in a viewer
                    // window whose closing does not exit the application.
                    if(opcoes.Impressao_PDF().equals("S")){
                        //Exportar para PDF
                        JasperExportManager.exportReportToPdfFile(jasperPrint,"pdfs/DANFE.pdf");
                        File pdf = new File("pdfs/DANFE.pdf");
                        try{
                            Desktop.getDesktop().open(pdf);
                        }catch (Exception ex) {
                            ex.printStackTrace();
                            JOptionPane.showMessageDialog(null, "Erro no Desktop: " + ex);
                        }
                    }else{
                         //Exibe relatório       
                        JasperViewer jrviewer = new JasperViewer(jasperPrint,false);
                        jrviewer.setVisible(true);
                        jrviewer.toFront();
                    }                
                    break;
                case "DIR":
                    // Prints every page without a print dialog; a three-page report gives pages 0
                    // to 2.
                    int finalPag = jasperPrint.getPages().size()-1;
                    JasperPrintManager.printPages(jasperPrint,0,finalPag,false);
                    break;
            }
                        
        }catch(Exception e){
            e.printStackTrace();
            IbrOptionpane.Show(null, "DANFE error :"+e.toString());
        }finally{
            try{
                if(stmt != null) stmt.close();
            }catch(SQLException e){
                e.printStackTrace();
            }
            try{
                if(conn != null) conn.close();
            }catch(SQLException e){
                e.printStackTrace();
            }
            // Nulling the static fields keeps a later call from seeing this closed connection.
            stmt = null;
            conn = null;
        }      
    }    
}
