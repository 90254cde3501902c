/*
 * Builds the 44-digit access key of an NF-e or NFC-e from the first SYLENIX row, the current year
 * and month, the note number and a random code. The key, code and number are kept in static
 * fields, so the retorna getters on this or any other instance return what the last ChaveAcesso
 * call left, and empty strings before any call. Menu_Vendas.NFE picks the number table and the
 * model and series digits.
 */
package nfe;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import vendas.Menu_Vendas;

//CHAVE DE ACESSO DA NF-E (55) / NFC-E (65): cUF + AAMM + CNPJ + MODELO + SERIE + NUMERO + TIPO DE EMISSAO + CODIGO NUMERICO + DV
public class Class_Gera_Chave_Acesso {

    /**
     * Opened and closed inside each ChaveAcesso call.
     */
    private Connection conn = null;
    private Statement stmt = null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    //GUARDADOS NA CLASSE: O GERADOR DO XML PEDE O cNF A UMA INSTANCIA NOVA
    private static String chave = "", cNF = "", numero = "";

    public Class_Gera_Chave_Acesso() {
        try {
            Class.forName(driverName);
        } catch (ClassNotFoundException ex) {
            JOptionPane.showMessageDialog(null, ex.toString());
        }
    }

    //numero_nota NULO = PROXIMO NUMERO DA TABELA (NFE_NUMERO OU NFCE_NUMERO)
    public void ChaveAcesso(String numero_nota, String tpEmis) {
        try {
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();
            String ibge = "", cnpj = "";
            ResultSet rs = stmt.executeQuery("SELECT EMPRESA_IBGE, EMPRESA_CNPJ FROM SYLENIX");
            if (rs.next()) {
                ibge = rs.getString("EMPRESA_IBGE").trim();
                cnpj = rs.getString("EMPRESA_CNPJ").replaceAll("[^0-9]", "");
            }
            numero = numero_nota;
            if (numero == null) {
                rs = stmt.executeQuery(Menu_Vendas.NFE ? "SELECT NUMERO FROM NFE_NUMERO" : "SELECT NUMERO_NFCE FROM NFCE_NUMERO");
                // An empty number table starts at "1".
                numero = rs.next() ? rs.getString(1).trim() : "1";
            }
            // Eight random digits, zero padded: 42 becomes "00000042".
            cNF = String.format("%08d", new SecureRandom().nextInt(100000000));
            // Lengths add up to 43 digits: 2 for the state taken from the IBGE code, 4 for yyMM,
            // 14 for the CNPJ, 5 for model and series, 9 for the number, 1 for tpEmis and 8 for
            // cNF; the check digit makes 44. A missing SYLENIX row or a non-numeric number throws
            // a RuntimeException handled by the catch below.
            String base = ibge.substring(0, 2) + new SimpleDateFormat("yyMM").format(new Date())
                    + String.format("%014d", Long.parseLong(cnpj)) + (Menu_Vendas.NFE ? "55001" : "65002")
                    + String.format("%09d", Long.parseLong(numero)) + tpEmis + cNF;
            chave = base + Digito_Verificador(base);
        } catch (SQLException | RuntimeException e) {
            // The key and code are emptied so the getters return "" instead of values from an
            // earlier call; numero keeps what was assigned above.
            chave = "";
            cNF = "";
            JOptionPane.showMessageDialog(null, "ERRO AO GERAR A CHAVE DE ACESSO: " + e);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    //MODULO 11 COM PESOS 2 A 9 DA DIREITA PARA A ESQUERDA; RESTO 0 OU 1 DA DIGITO 0
    static int Digito_Verificador(String base) {
        // Weights run 2 to 9 from the last character and then repeat, and each character is read
        // as a digit by subtracting '0'. For "123": 3×2 + 2×3 + 1×4 = 16, 16 % 11 = 5, so the
        // digit is 11 − 5 = 6.
        int soma = 0;
        for (int i = 0; i < base.length(); i++) {
            soma += (base.charAt(base.length() - 1 - i) - '0') * (2 + i % 8);
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    public String retornaChave() {
        return chave;
    }

    public String retornacNF() {
        return cNF;
    }

    public String retornaNumero() {
        return numero;
    }
}
