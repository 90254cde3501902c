/*
 * Records a cash withdrawal. It inserts a row with the current date, time, amount and reason into
 * CAIXA_SAQUES, then has Class_Fluxo_Caixa add the same amount to the CAIXA_SAQUES total of
 * today's register. The inserted row is committed only when that update succeeds and is rolled
 * back otherwise. The boolean result reports which of these took place.
 */
package Caixa;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

public class Class_Saques_Caixa {
    
    
    /**
     * The connection settings are taken from Class_Conexao_Banco_de_Dados when an instance is
     * created, not each time a call is made.
     */
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user=Class_Conexao_Banco_de_Dados.usuario;
    String password= Class_Conexao_Banco_de_Dados.senha;
    String driverName="org.firebirdsql.jdbc.FBDriver";
    
    
    
    
    public boolean Saque_Caixa(Double valor,String motivo) {
        
        
        boolean info=false;
        
        try {
            
            Calendar c=new GregorianCalendar();
            SimpleDateFormat date=new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat time=new SimpleDateFormat("HH:mm:ss");
            
            // The date and the time are formatted from a single Calendar reading, so the two
            // fields always agree.
            String data=(String.valueOf(date.format(c.getTime()))); //extrai os valorres data, hora e ano atuais.
            String hora=(String.valueOf(time.format(c.getTime())));
            
            Class.forName(driverName);
            try (Connection conn = DriverManager.getConnection(databaseURL1,user,password); 
                    PreparedStatement stmt = conn.prepareStatement("INSERT INTO CAIXA_SAQUES"+"(CAIXA_SAQUES_DATA,CAIXA_SAQUES_HORA,CAIXA_SAQUES_VALOR,CAIXA_SAQUES_MOTIVO)"+" VALUES"+"(?,?,?,?)")) {
                // With auto-commit off, the insert waits for the commit or rollback chosen below.
                conn.setAutoCommit(false);
                stmt.setString(1, data);
                stmt.setString(2, hora);
                // The amount is stored as its text form, so 30.0 is saved as "30.0".
                stmt.setString(3, String.valueOf(valor));
                stmt.setString(4, motivo);
                stmt.execute();
                
                
                //informa a classe que verifica o caixa o valor para atualização.
                Class_Fluxo_Caixa caixa= new Class_Fluxo_Caixa();
                // The amount is added to the withdrawals total as given, so a withdrawal of 30.0
                // raises CAIXA_SAQUES by 30.0. A false result causes the rollback that drops the
                // inserted row.
                info=caixa.Salva_Valores_Caixa("CAIXA_SAQUES", valor);
                if(info){
                    conn.commit();
                }else{
                    conn.rollback();
                }
            }
            
        } catch (ClassNotFoundException | SQLException e) {
            
            // Errors are shown in a dialog and not thrown, so the caller learns of a failure only
            // through the returned value.
            JOptionPane.showMessageDialog(null, e.toString());
            
        }
        
        return info;
    }
    
}
