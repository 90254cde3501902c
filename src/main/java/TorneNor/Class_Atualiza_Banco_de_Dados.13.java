package TorneNor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Class_Atualiza_Banco_de_Dados {

    private Statement stmt=null;

    // Reads the NFE_SAVE_DEST table, creates it when the query fails and adds
    // each column whose value could not be read.
    private void NFE_SAVE_DEST() {

        String sql="SELECT * FROM NFE_SAVE_DEST";
        ResultSet rs=null;
        String numero_nfe=null, cpf=null, razao=null, fantasia=null, cep=null, logradouro=null;
        String numero=null, complemento=null, bairro=null, ibge=null, cidade=null, uf=null;
        String ie=null, fone=null, mail=null, pais=null, codigo_pais=null;
        Integer intermerd=null;
        String cnpjIntermed=null, idIntermed=null;

        try{    rs=stmt.executeQuery(sql);

                while(rs.next()){
                        numero_nfe = rs.getString("DEST_NUMERO_NFE");
                        cpf = rs.getString("DEST_CPF");
                        razao = rs.getString("DEST_RAZAO");
                        fantasia = rs.getString("DEST_FANTASIA");
                        cep = rs.getString("DEST_CEP");
                        logradouro = rs.getString("DEST_LOGRADOURO");
                        numero = rs.getString("DEST_NUMERO");
                        complemento = rs.getString("DEST_COMPLEMENTO");
                        bairro = rs.getString("DEST_BAIRRO");
                        ibge = rs.getString("DEST_IBGE");
                        cidade = rs.getString("DEST_CIDADE");
                        uf = rs.getString("DEST_UF");
                        ie = rs.getString("DEST_IE");
                        fone = rs.getString("DEST_FONE");
                        mail = rs.getString("DEST_MAIL");
                        pais = rs.getString("DEST_PAIS");
                        codigo_pais = rs.getString("DEST_CODIGO_PAIS");
                        intermerd = rs.getInt("DEST_INTERMED");
                        cnpjIntermed = rs.getString("DEST_CNPJ_INTERMED");
                        idIntermed = rs.getString("DEST_ID_INTERMED");
                   }
        }catch(SQLException e){}

        if(rs==null){
                try{stmt.executeUpdate("CREATE TABLE NFE_SAVE_DEST (DEST_NUMERO_NFE VARCHAR(30), DEST_CPF VARCHAR(30), DEST_RAZAO VARCHAR(150), DEST_FANTASIA VARCHAR(150), DEST_CEP VARCHAR(30),"+
                   "DEST_LOGRADOURO VARCHAR(150), DEST_NUMERO VARCHAR(20), DEST_COMPLEMENTO VARCHAR(50), DEST_BAIRRO VARCHAR(150), DEST_IBGE VARCHAR(20), DEST_CIDADE VARCHAR(150),"+
                   " DEST_UF VARCHAR(30), DEST_IE VARCHAR(30), DEST_FONE VARCHAR(30), DEST_MAIL VARCHAR(100), DEST_PAIS VARCHAR(100), DEST_CODIGO_PAIS VARCHAR(20), DEST_INTERMED INT default '0', DEST_CNPJ_INTERMED VARCHAR(255), DEST_ID_INTERMED VARCHAR(255))");
                }catch(SQLException ex){}
           }

        if(idIntermed==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_ID_INTERMED VARCHAR(255)");
                    stmt.executeUpdate("UPDATE NFE_SAVE_DEST SET DEST_ID_INTERMED=''");
                }catch(SQLException ex){}
           }

        if(cnpjIntermed==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_CNPJ_INTERMED VARCHAR(255)");
                    stmt.executeUpdate("UPDATE NFE_SAVE_DEST SET DEST_CNPJ_INTERMED=''");
                }catch(SQLException ex){}
           }
        if(intermerd==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_INTERMED INTEGER default '0'");
                    stmt.executeUpdate("UPDATE NFE_SAVE_DEST SET DEST_INTERMED='0'");
                    }catch(SQLException ex){}
           }
        if(codigo_pais==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_CODIGO_PAIS VARCHAR(20)");
                }catch(SQLException e){}
           }
        if(pais==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_PAIS VARCHAR(100)");
                }catch(SQLException e){}
           }
        if(mail==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_MAIL VARCHAR(100)");
                }catch(SQLException e){}
           }
        if(fone==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_FONE VARCHAR(30)");
                }catch(SQLException e){}
           }
        if(ie==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_IE VARCHAR(30)");
                }catch(SQLException e){}
           }
        if(uf==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_UF VARCHAR(30)");
                }catch(SQLException e){}
           }
        if(cidade==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_CIDADE VARCHAR(150)");
                }catch(SQLException e){}
           }
        if(ibge==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_IBGE VARCHAR(20)");
                }catch(SQLException e){}
           }
        if(bairro==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_BAIRRO VARCHAR(150)");
                }catch(SQLException e){}
           }
        if(complemento==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_COMPLEMENTO VARCHAR(50)");
                }catch(SQLException e){}
           }
        if(numero==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_NUMERO VARCHAR(20)");
                }catch(SQLException e){}
           }
        if(logradouro==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_LOGRADOURO VARCHAR(150)");
                }catch(SQLException e){}
           }
        if(cep==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_CEP VARCHAR(30)");
                }catch(SQLException e){}
           }
        if(fantasia==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_FANTASIA VARCHAR(150)");
                }catch(SQLException e){}
           }
        if(razao==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_RAZAO VARCHAR(150)");
                }catch(SQLException e){}
           }
        if(cpf==null){
                try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_CPF VARCHAR(30)");
                }catch(SQLException e){}
           }
        if(numero_nfe==null){
        try{stmt.executeUpdate("ALTER TABLE NFE_SAVE_DEST ADD DEST_NUMERO_NFE VARCHAR(30)");
                }catch(SQLException e){}
           }
           }

}
