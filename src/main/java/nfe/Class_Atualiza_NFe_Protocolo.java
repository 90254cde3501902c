/*
 * Keeps one row per NFe number in NFE_PROTOCOLO, holding the access key, the protocol, the status
 * and the reversal data. The constructor opens a Firebird connection that all later calls share,
 * and each write goes through executaComando as a prepared statement. Insert and Insert_Estorno
 * first call Check_Insert, so a number that already has a row is never inserted twice. Update then
 * moves a row's status and protocol fields according to the status text it receives. Errors are
 * shown in dialogs rather than thrown to the caller.
 */
package nfe;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public final class Class_Atualiza_NFe_Protocolo { 
    
    private Connection conn =null;
    private Statement stmt=null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;   
    String user = Class_Conexao_Banco_de_Dados.usuario; 
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver"; 
    
    /**
     * If loading the driver or connecting fails, only a dialog is shown and conn stays null, so
     * the later methods fail when they use it.
     */
    public Class_Atualiza_NFe_Protocolo() {
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);        
            stmt = conn.createStatement();

        }
        catch ( ClassNotFoundException ex ) {
        ex.printStackTrace();
            show("Classe não foi encontrada: "+ex.getMessage());
        }
        catch ( SQLException ex ) {
            ex.printStackTrace();
            show("ERRO SQL: "+ex.getMessage());
        }
    }
    
    public void show(String mensagem){
        JOptionPane.showMessageDialog(null,mensagem,"ERRO",JOptionPane.INFORMATION_MESSAGE);
    }
    
    // Executa o comando passando os valores como parametros
    private void executaComando(String sql,String... valores) throws SQLException{
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setString(i + 1, valores[i]);
            }
            ps.execute();
        }
    }
    
    /**
     * Returns true only when the row was written. A number that already exists returns false
     * without a dialog, and a failed insert returns false after showing the error. The new row
     * starts with an empty protocol, status 'Validada' and event sequence '1'.
     */
    public boolean Insert(String chave,String numero){
        boolean sucess=false;
        if(Check_Insert(numero)==false){
            try {
                
                executaComando("INSERT INTO NFE_PROTOCOLO(CHAVE,PROTOCOLO,NUMERO,STATUS,NUMERO_SEQ_EVENTO,PRODUTOS_VENDIDOS_GID,CHAVE_ESTORNO,PROTOCOLO_ESTORNO) VALUES"
                    + "(?,'',?,'Validada','1','N','','')", chave, numero);
                sucess=true;
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null,e.toString());
            }
        
        }
        return sucess;
    
    }
    
    /**
     * The arguments fill the placeholders as CHAVE=chave, PROTOCOLO=estorno, NUMERO=numero,
     * CHAVE_ESTORNO=chave and PROTOCOLO_ESTORNO=numero. The status is 'ESTORNO'.
     */
    public boolean Insert_Estorno(String chave,String numero,String estorno){
        boolean sucess=false;
        if(Check_Insert(numero)==false){
            try {
                System.out.println("entrou pra inserir");
                executaComando("INSERT INTO NFE_PROTOCOLO(CHAVE,PROTOCOLO,NUMERO,STATUS,NUMERO_SEQ_EVENTO,PRODUTOS_VENDIDOS_GID,CHAVE_ESTORNO,PROTOCOLO_ESTORNO) VALUES"
                    + "(?,?,?,'ESTORNO','1','N',?,?)", chave, estorno, numero, chave, numero);
                sucess=true;
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null,e.toString());
            }
        
        }
        return sucess;
    
    }
    /**
     * Returns true if at least one row has this number. If the query throws, it shows the error
     * and returns false, so the insert methods then go ahead with the insert.
     */
    private boolean Check_Insert(String numero){
        boolean check=false;
        try (PreparedStatement ps = conn.prepareStatement("SELECT * FROM NFE_PROTOCOLO WHERE NUMERO=?")) {
            ps.setString(1, numero);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
              check=true;
            }
        }
          catch(Exception e) { 
              e.printStackTrace();
              JOptionPane.showMessageDialog(null,e.toString());
        }
        return check;
    }
    
    /**
     * Each case updates the row or rows with this number. "Autorizada" runs two statements: the
     * first also stores the key, and the second writes the protocol and status again. An unknown
     * status changes nothing. A null status makes the switch throw NullPointerException, which the
     * catch block shows in a dialog.
     */
    public void Update(String numero,String chave,String protocolo,String status){
          try {
              switch (status) {

                  case "Recebida":
                      executaComando("UPDATE NFE_PROTOCOLO SET PROTOCOLO=?, STATUS=? WHERE NUMERO=?", protocolo, status, numero);
                      break;

                  case "Autorizada":
                      executaComando("UPDATE NFE_PROTOCOLO SET PROTOCOLO=?, STATUS=?, CHAVE=? WHERE NUMERO=?", protocolo, status, chave, numero);
                      // segue para o caso "Nao Autorizada"

                  case "Nao Autorizada":
                      executaComando("UPDATE NFE_PROTOCOLO SET PROTOCOLO=?, STATUS=? WHERE NUMERO=?", protocolo, status, numero);
                      break;

                  case "Estornada":
                      executaComando("UPDATE NFE_PROTOCOLO SET PROTOCOLO_ESTORNO=?, CHAVE_ESTORNO=?, STATUS=? WHERE NUMERO=?", protocolo, chave, status, numero);
                      break;

                  case "Estorno":
                      // The same protocol value goes into both PROTOCOLO and PROTOCOLO_ESTORNO.
                      executaComando("UPDATE NFE_PROTOCOLO SET PROTOCOLO=?, PROTOCOLO_ESTORNO=?, CHAVE_ESTORNO=?, STATUS=? WHERE NUMERO=?", protocolo, protocolo, chave, status, numero);
                      break;

                  default:
                      break;
              }
            }
                catch(Exception e) { 
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(null,e.toString());
                    
        }
    }

}
