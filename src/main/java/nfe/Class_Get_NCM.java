/*
 * Picks the NCM code whose stored description best matches a free-text product name. The
 * constructor opens a Firebird connection and one Statement, which Pega_NCM reuses to scan every
 * TABELA_NCM row. Each description is scored by compare. compare normalizes both texts, pairs
 * their words and averages the word scores from comparaPalavras, which adds up per-character costs
 * from getPenalidade. Connection errors only show a dialog, so the object is still built when conn
 * and stmt stay null.
 */
package nfe;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;

public final class Class_Get_NCM {
    //Variaveis Responsaveis para Conexao
    private Connection conn = null;
    private Statement stmt = null; 
    //Dados Para Conexao com o Banco
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    
    /**
     * Loads the driver class and connects with the shared settings from
     * Class_Conexao_Banco_de_Dados; on failure a dialog is shown and conn and stmt keep their null
     * values.
     */
    public Class_Get_NCM(){
        try{
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
        }catch(ClassNotFoundException ex){
            show("Classe não foi encontrada: " + ex.getMessage());
        }catch(SQLException ex){
            show("ERRO SQL: " + ex.getMessage());
        }
    }
    
    /**
     * The dialog is titled ERRO but uses the information icon.
     */
    public void show(String mensagem){
        JOptionPane.showMessageDialog(null, mensagem, "ERRO", JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Scores name against every row and keeps the first row with the highest score, since only a
     * strictly greater score replaces the current best; if no row scores above 0, or the query
     * fails before one does, the empty string is returned.
     */
    public String Pega_NCM(String name){
        //Adiciona Variaveis que Serão Retonadas
        String ncm = "";
         Double info = (double) 0.0;
        try{
            ResultSet rs = stmt.executeQuery("SELECT * FROM TABELA_NCM");
            while(rs.next()){
                String DESCRICAO = rs.getString("GET_DESCRICAO");
                String NCM = rs.getString("GET_NCM");
                
                Double percentual = compare(name,DESCRICAO);
                
                if(percentual > info){
                    info = percentual;
                    ncm = NCM;
                }
            }
        }catch(Exception e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return ncm;
    }//Fim Metodo
    
    /**
     * Returns 0 for a null input; otherwise the word-score sum is divided by the word count of the
     * longer text, so unmatched extra words lower the result, e.g. [A, B, C] against [A, B] gives
     * (100+100+0)/3 ≈ 66.7.
     */
    private Double compare(String s1, String s2) {
        if(s1 == null || s2 == null)
            return 0.0d;
        
        s1 = preparaPalavraParaEquals(s1);
        s2 = preparaPalavraParaEquals(s2);
        
        //Trata a mudança de "A. F." para "AF" ou vice-versa
        Pattern pattern = Pattern.compile("(\\w+)\\. (\\w)\\.");
        Matcher matcher;
        boolean found;
        // Repeats until a pass changes nothing: an abbreviation like "A. F." in one text is merged
        // into "AF." only when the other text contains " AF", so both tokenize alike; s2 is
        // examined only in passes where s1 has no such pattern.
        do {
            found = false;
            matcher = pattern.matcher(s1);
            if (matcher.find()) {
                if (s2.contains(' '+matcher.group(1) + matcher.group(2))) {
                    s1 = s1.substring(0, matcher.start() + matcher.group(1).length()) + s1.substring(matcher.start() + matcher.group(1).length() + 2);
                    found = true;
                }
            } else {
                matcher = pattern.matcher(s2);
                if (matcher.find() && s1.contains(' '+matcher.group(1) + matcher.group(2))) {
                    s2 = s2.substring(0, matcher.start() + matcher.group(1).length()) + s2.substring(matcher.start() + matcher.group(1).length() + 2);
                    found = true;
                }
            }
        } while (found);
        
        String[] tokensS1 = s1.trim().split("\\s+");
        String[] tokensS2 = s2.trim().split("\\s+");
        
        // Makes tokensS1 the longer list, so the loop walks all of its words and positions past
        // the end of the shorter list compare against an empty string.
        if (tokensS1.length < tokensS2.length) {
            String[] sTmp = tokensS1;
            tokensS1 = tokensS2;
            tokensS2 = sTmp;
        }
        
        // salto counts longer-list words skipped so far, at most the length difference; e.g.
        // [MESA, GRANDE, MADEIRA] against [MESA, MADEIRA] skips GRANDE so MADEIRA pairs with
        // MADEIRA, yet the divisor stays 3.
        byte salto = 0;
        
        double totalPorcentagem = 0.0;
        
        for (int i = 0; i < tokensS1.length - salto; i++) {
            String t2 = tokensS2.length <= i ? "" : tokensS2[i];
            
            if (tokensS1.length - tokensS2.length > salto && tokensS1.length > i+salto+1 && t2.equals(tokensS1[i+salto+1])) {
                salto++;
            }
            
            String t1 = tokensS1[i+salto];
            
            // A word ending in a dot is treated as an abbreviation: the other word is cut to the
            // same length, so "MAD." against "MADEIRA" compares "MAD" with "MAD".
            if (!"".equals(t2)) {
                if (t2.charAt(t2.length()-1) == '.') {
                    t1 = t1.substring(0, Math.min(t2.length()-1, t1.length()));
                    t2 = t2.substring(0, t2.length()-1);
                } else if (t1.charAt(t1.length()-1) == '.') {
                    t2 = t2.substring(0, Math.min(t1.length()-1, t2.length()));
                    t1 = t1.substring(0, t1.length()-1);
                }
            }
            
            totalPorcentagem += comparaPalavras(t1, t2);
        }
        
        return totalPorcentagem / tokensS1.length;
    }
    
    /**
     * Faz algumas alterações na palavra para facilitar o equals: coloca em uppercase,
     * normaliza espaços e pontos e remove artigos e preposições.
     */
    private String preparaPalavraParaEquals(String s) {
        // The outer spaces let the space-delimited patterns match the first and last words; dots
        // are rewritten before spaces collapse, so each dot ends up followed by exactly one space,
        // the form the abbreviation pattern in compare looks for.
        String r = (' '+s+' ').toUpperCase()
                .replaceAll(" & ", " E ")
                .replaceAll("\\s*\\.\\s*", ". ")
                .replaceAll("\\s+", " ")
                .replaceAll(" M(\\.)? E(\\.)? ", " ME ")
                .replaceAll(" D[AEIOU](S)? ", " ")
                .replaceAll(" [AE] ", " ")
                .replaceAll(" AS ", " ")
                .replaceAll(" EM ", " ")
                .replaceAll("\\s?-\\s?", " ");
        return r;
    }
    
    /**
     * Pads the shorter word with spaces and returns 100 minus the average character penalty, e.g.
     * CASA vs CASO costs 50 for A/O giving (400-50)/4 = 87.5, while CASA vs CAZA gives 100 since S
     * and Z count as similar.
     */
    private float comparaPalavras(String s1, String s2) {
        
        if (s1.length() < s2.length()) {
            String sTmp = s1;
            s1 = s2;
            s2 = sTmp;
        }
        
        s2 = StringUtils.rightPad(s2, s1.length(), ' ');
        
        byte salto = 0;
        float acumulador = 0;
        
        for (int i = 0; i < s1.length() - salto; i++) {
            // On a mismatch where the next character of s1 equals the current s2 character, one s1
            // character is treated as extra: it costs 30 and later s1 positions are read shifted
            // by salto.
            if (s1.charAt(i) != s2.charAt(i) && s1.length() > i + salto + 1 && s1.charAt(i+salto + 1) == s2.charAt(i)) {
                salto++;
                acumulador += 30;
            }
            
            acumulador += getPenalidade(s1.charAt(i+salto), s2.charAt(i));
        }
        
        return (s1.length()*100 - acumulador)/s1.length();
    }
    
    /**
     * Costs are 0 for similar or equal characters, 80 for two different consonants, 50 for two
     * different vowels, and 100 for a vowel against a consonant or a space against any other
     * character; any other pair, such as two different digits, costs 0.
     */
    private int getPenalidade(char c1, char c2) {
        boolean isVogalNome1 = false, isConsoanteNome1 = false;
        boolean isVogalNome2 = false, isConsoanteNome2 = false;
        
        if (isSimilar(c1, c2)) {
            return 0;
        }
        
        if (!(isVogalNome1 = isVogal(c1))) {
            isConsoanteNome1 = isConsoante(c1);
        }
        
        if (!(isVogalNome2 = isVogal(c2))) {
            isConsoanteNome2 = isConsoante(c2);
        }
        
        if (isConsoanteNome1 && isConsoanteNome2) {
            return  c1 == c2 ? 0 : 80;
        } else if (isVogalNome1 && isVogalNome2) {
            return  c1 == c2 ? 0 : 50;
        } else if ((isVogalNome1 && isConsoanteNome2) || (isConsoanteNome1 && isVogalNome2)) {
            return  100;
        } else if ((c1 == ' ' && c2 != ' ') || (c1 != ' ' && c2 == ' ')) {
            return  100;
        }
        
        return 0;
    }
    
    /**
     * Symmetric check over four letter pairs counted as interchangeable.
     */
    private boolean isSimilar(char letra1, char letra2) {
        char[][] matrizEquals = new char[][] {
            {'C', 'K'}, {'I', 'Y'}, {'S', 'Z'}, {'W', 'V'},
        };
        
        for (char[] cEquals : matrizEquals) {
            if ((letra1 == cEquals[0] && letra2 == cEquals[1]) || (letra1 == cEquals[1] && letra2 == cEquals[0]))
                return true;
        }
        return false;
    }
    
    private boolean isConsoante(char letra) {
        return "BCDFGHJKLMNPQRSTVWXYZ".contains(""+letra);
    }
    
    private boolean isVogal(char letra) {
        return "AEIOU".contains(""+letra);
    }
}
