/*
 * Keeps the cash register as one FLUXO_CAIXA row per opening day, holding running totals in
 * separate columns. Salva_Valores_Caixa first calls Verifica_Situacao_Caixa, which confirms that
 * today's row is open. When no row exists for today, it closes any row still open and creates
 * today's row with zero totals. Salva_Valores_Caixa then gets that row's id from ID_CAIXA, reads
 * the chosen column through Busca_Valor_Atual and writes back the new total. Each helper opens its
 * own connection, and errors are shown in dialogs rather than thrown.
 */
package Caixa;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.awt.HeadlessException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

public class Class_Fluxo_Caixa {
    
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user=Class_Conexao_Banco_de_Dados.usuario;
    String password= Class_Conexao_Banco_de_Dados.senha;
    String driverName="org.firebirdsql.jdbc.FBDriver";
    
    
    /**
     * coluna names the total column to change, as CAIXA_DEPOSITOS or CAIXA_SAQUES are passed by
     * the deposit and withdrawal classes. valor is added to that column, and the method returns
     * true once the UPDATE has run.
     */
    public boolean Salva_Valores_Caixa(String coluna, Double valor){
        
        boolean info=false;
        try {
            
            
            if(Verifica_Situacao_Caixa()){
                
                // This point is reached only when today's row is open, and ID_CAIXA gives 0 if
                // that row cannot be found.
                Integer id=ID_CAIXA();
                Double valor_armazenado=Busca_Valor_Atual(id,coluna);
                // With a stored 150.0 and a valor of 50.0 the new total is 200.0. With a stored
                // 20.0 and a valor of -30.0 the total is -10.0, which the check below raises to
                // 0.0.
                Double novo_valor=valor_armazenado+valor;
                if(novo_valor<0){
                    novo_valor=00.00;
                }
                Class.forName(driverName);
                try (Connection conn = DriverManager.getConnection(databaseURL1,user,password); 
                        Statement stmt = conn.createStatement()) {
                    // The column name is inserted directly into the SQL text, and the total is
                    // written as quoted text, such as '200.0'.
                    stmt.executeUpdate("UPDATE FLUXO_CAIXA SET "+coluna+"='"+novo_valor+"' WHERE CAIXA_ID='"+id+"'");
                    info=true;
                }
            }
            
        } catch (ClassNotFoundException | SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return info;
    }
    
    
    /**
     * Returns true when today's register is open, including when it has just been created. Returns
     * false when today's row is already closed or when an error occurs.
     */
    public boolean Verifica_Situacao_Caixa(){
        boolean info=false;
        
        
        //verifica se o caixa existe e se este se encontra aberto.
        try {
            
            SimpleDateFormat date=new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat time=new SimpleDateFormat("HH:mm:ss");
            
            Calendar c=new GregorianCalendar();
            String data=(String.valueOf(date.format(c.getTime()))); //extrai os valorres data, hora e ano atuais.
            String hora=(String.valueOf(time.format(c.getTime())));
            
            Class.forName(driverName);
            try (Connection conn = DriverManager.getConnection(databaseURL1,user,password); Statement stmt = conn.createStatement()) {
                // Only the first row with today's opening date is examined.
                try (ResultSet rs = stmt.executeQuery("SELECT * FROM FLUXO_CAIXA WHERE CAIXA_DATA_ABERTURA='"+data+"'")) {
                    //pula para o primeiro registro 
                    if (rs.next()) {
                        
                        if(rs.getString("CAIXA_SITUACAO").equals("ABERTO")){

                            info=true;

                        }else{
                            // The message shows today's date in day/month/year form.
                            SimpleDateFormat dff=new SimpleDateFormat("dd/MM/yyyy");
                            JOptionPane.showMessageDialog(null, "O caixa do dia "+dff.format(c.getTime())+" já se encontra fechado, verifique se a data do seu computador está correta!");

                        }
                        
                    }else{
                        
                        // When no row exists for today, every row still marked ABERTO is closed
                        // with the current date and time before the new day's row is inserted.
                        stmt.executeUpdate("UPDATE FLUXO_CAIXA SET CAIXA_SITUACAO='FECHADO', CAIXA_DATA_FECHAMENTO='"+data+"', CAIXA_HORA_FECHAMENTO='"+hora+"' WHERE CAIXA_SITUACAO='ABERTO'");
                        
                        // All six totals of the new row start at 0.00, and the row is marked
                        // ABERTO.
                        stmt.execute("INSERT INTO FLUXO_CAIXA"+"(CAIXA_DATA_ABERTURA,CAIXA_HORA_ABERTURA,CAIXA_COMPRAS,CAIXA_VENDAS,CAIXA_CONTAS_RECEBIDAS,CAIXA_CONTAS_PAGAS,CAIXA_SAQUES,CAIXA_DEPOSITOS,CAIXA_SITUACAO)"
                                +" VALUES"+"('"+data+"','"+hora+"','0.00','0.00','0.00','0.00','0.00','0.00','ABERTO')");
                
                        info=true;
                    }
                }
            }
        } catch (ClassNotFoundException | SQLException | HeadlessException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
      
        return info;
    }
    
    
    
    
    /**
     * Returns the CAIXA_ID of today's open row, or 0 when no such row exists or the query fails.
     */
    private Integer ID_CAIXA(){//Metodo para retornar o id do caixa
        
        Integer id=0;
        try {
            
            SimpleDateFormat date=new SimpleDateFormat("yyyy-MM-dd");
            Calendar c=new GregorianCalendar();
            String data=(String.valueOf(date.format(c.getTime()))); //extrai a data atual.
            
            
            
            Class.forName(driverName);
            try (Connection conn = DriverManager.getConnection(databaseURL1,user,password);
                    Statement stmt = conn.createStatement()) {
                
                try (ResultSet rs = stmt.executeQuery("SELECT * FROM FLUXO_CAIXA WHERE CAIXA_DATA_ABERTURA='"+data+"' AND CAIXA_SITUACAO='ABERTO'")) {
                    
                    if (rs.next()) {
                        
                        id=rs.getInt("CAIXA_ID");
                        
                    }
                    
                }
            }
        } catch (ClassNotFoundException | SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return id;
    }
    
    
    /**
     * Returns 0.00 when no row has this id or when the query fails. getDouble also yields 0 for a
     * SQL NULL in the column.
     */
    private Double Busca_Valor_Atual(Integer id,String coluna){
        
        Double valor=0.00;
        
        try {
            Class.forName(driverName);
            try (Connection conn = DriverManager.getConnection(databaseURL1,user,password);
                    Statement stmt = conn.createStatement()) {
                try (ResultSet rs = stmt.executeQuery("SELECT * FROM FLUXO_CAIXA WHERE CAIXA_ID='"+id+"'")) {
                    if (rs.next()) {
                        
                        valor=rs.getDouble(coluna);
                        
                    }
                }
            }
        } catch (ClassNotFoundException | SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
        
        
        return valor;
    }
}
