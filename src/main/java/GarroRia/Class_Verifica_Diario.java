/*
 * Counts today's notes not yet marked as sent to the accountant. If any exist and the user agrees,
 * it opens the Janela_GarroRia window with the period set to today. Verifica_Notas_Diario is the
 * public entry and only delegates to Get_Notas_Diario.
 */
package GarroRia;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.awt.HeadlessException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

/**
 * Esta classe irá apenas verificar se o usuário possui notas emitidas no dia de hoje e se ele deseja enviá-las ao seu contador.
 */
public class Class_Verifica_Diario {
    
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    public void Verifica_Notas_Diario(){
        Get_Notas_Diario();
    }
    
    private void Get_Notas_Diario() {        
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = new GregorianCalendar();
            // Formatting today and parsing it back drops the time of day, leaving midnight today.
            // As a java.sql.Date its string form is yyyy-MM-dd, and that text goes into the query
            // literal.
            Date data = new java.sql.Date(df.parse(df.format(c.getTime())).getTime());
            Class.forName(driverName);
            try (Connection conn = DriverManager.getConnection(databaseURL1, user, password); 
                Statement stmt = conn.createStatement(); 
                ResultSet rs = stmt.executeQuery("SELECT COUNT(*) FROM NFE_SAVE_DADOS WHERE DADOS_DATA_EMISSAO='"+data+"' AND DADOS_ENVIADA_CONTADOR='N'")) {
                
                if (rs.next()){
                    // A zero count, or a NO answer or closed dialog, ends without further action.
                    // showConfirmDialog returns 0 for the YES option.
                    if (rs.getInt(1) > 0){
                        if (JOptionPane.showConfirmDialog(null, "Caro usuário, existem "+rs.getInt(1)+" que foram emitidas hoje, deseja enviá-las agora para o seu contador?", "PERGUNTA DO SISTEMA!", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0){
                            // Both static period bounds are set to today before the window is
                            // created and shown.
                            Janela_GarroRia.DATA_INICIAL = data;
                            Janela_GarroRia.DATA_FINAL = data;
                            Janela_GarroRia enviar = new Janela_GarroRia(null, true);
                            enviar.setVisible(true);
                        }
                    }
                }
            }
        } catch (ParseException | ClassNotFoundException | SQLException | HeadlessException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
