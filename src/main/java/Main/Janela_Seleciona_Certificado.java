/*
 * Offers the Windows certificate store aliases that hold a private key and saves the one chosen.
 * On OK the alias goes to Menu_Principal.CERTIFICADO_DIGITAL and to the REPOSITORIO column. A
 * second prompt then asks for the PIN and stores it in SENHA_PIN unless cancelled. Every choice
 * ends in dispose.
 */
package Main;

import RenviTec.Class_Conexao_Banco_de_Dados;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

//LISTA OS CERTIFICADOS COM CHAVE DO REPOSITORIO DO WINDOWS (Windows-MY) E GUARDA O ESCOLHIDO
//EM Menu_Principal.CERTIFICADO_DIGITAL E EM TIPO_CERTIFICADO_DIGITAL.REPOSITORIO, COM A SENHA (PIN) EM SENHA_PIN
public class Janela_Seleciona_Certificado extends JDialog {

    private Connection conn = null;
    private Statement stmt = null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    private final JOptionPane painel = new JOptionPane("SELECIONE O CERTIFICADO DIGITAL:",
            JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);

    public Janela_Seleciona_Certificado(java.awt.Frame parent, boolean modal) {
        super(parent, "CERTIFICADO DIGITAL", modal);
        try {
            Class.forName(this.driverName);
            this.conn = DriverManager.getConnection(this.databaseURL1, this.user, this.password);
            this.stmt = this.conn.createStatement();
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        List<String> certificados = new ArrayList<>();
        try {
            KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
            // The Windows-MY store of the SunMSCAPI provider is read from the operating system, so
            // load takes no stream and no password.
            ks.load(null, null);
            for (String alias : Collections.list(ks.aliases())) {
                // Only key entries are listed, because a certificate without its private key
                // cannot sign; trusted-certificate entries are skipped.
                if (ks.isKeyEntry(alias)) {
                    certificados.add(alias);
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        // With input wanted and selection values set, JOptionPane shows the aliases in a combo
        // box, or in a list when there are twenty or more. getInputValue then returns the alias
        // chosen.
        painel.setWantsInput(true);
        painel.setSelectionValues(certificados.toArray());
        painel.setInitialSelectionValue(Menu_Principal.CERTIFICADO_DIGITAL);
        // The value property changes when a button is pressed, so Selecionar runs once for OK and
        // once for Cancel.
        painel.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> Selecionar());
        setContentPane(painel);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(parent);
    }

    private void Selecionar() {
        if (Integer.valueOf(JOptionPane.OK_OPTION).equals(painel.getValue()) && painel.getInputValue() instanceof String) {
            Menu_Principal.CERTIFICADO_DIGITAL = (String) painel.getInputValue();
            try {
                stmt.executeUpdate("UPDATE TIPO_CERTIFICADO_DIGITAL SET REPOSITORIO = '"
                        + Menu_Principal.CERTIFICADO_DIGITAL.replace("'", "\"") + "'");
                String pin = JOptionPane.showInputDialog(this, "SENHA (PIN) DO CERTIFICADO DIGITAL:");
                if (pin != null) {
                    // Single quotes in the PIN are doubled for the SQL literal. A cancelled prompt
                    // returns null and leaves the stored PIN as it was.
                    stmt.executeUpdate("UPDATE TIPO_CERTIFICADO_DIGITAL SET SENHA_PIN = '" + pin.replace("'", "''") + "'");
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, e.toString());
            }
        }
        dispose();
    }
}
