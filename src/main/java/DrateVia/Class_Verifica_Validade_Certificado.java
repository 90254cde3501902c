/*
 * Warns the user when the digital certificate named in the database is close to expiry or already
 * expired. It opens a Firebird connection and reads the alias of the configured certificate from
 * TIPO_CERTIFICADO_DIGITAL. It then searches the Windows personal certificate store for that
 * alias. For a match, it counts whole days until the certificate's end date and opens the
 * Dias_Para_Vencer_O_Certificado_Digital dialog. Before building the dialog, it sets that class's
 * static Dias and mensagem fields. Each stage is wrapped in its own try, so an error shows a
 * message box and later stages still run.
 */
package DrateVia;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.JOptionPane;

public class Class_Verifica_Validade_Certificado
{
  /**
   * The connection and statement are held in instance fields so that the second try block can use
   * the statement opened by the first.
   */
  private Connection conn = null;
  private Statement stmt = null;
  /**
   * Read from Class_Conexao_Banco_de_Dados statics when this object is constructed, so later
   * changes to those statics do not reach an existing instance.
   */
  String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
  String user = Class_Conexao_Banco_de_Dados.usuario;
  String password = Class_Conexao_Banco_de_Dados.senha;
  /**
   * Firebird JDBC driver class, loaded by name before DriverManager is asked for a connection.
   */
  String driverName = "org.firebirdsql.jdbc.FBDriver";
  public static String diasVencimento;

  public void Verifica_Validade() {
    Date data_validade = null;
    Date data_atual = null;
    String certificado_base = null;
    // sd and fmt share the same pattern, so formatting with one and parsing with the other
    // round-trips a date while dropping its time of day; sdf is only used to print the expiry date
    // in the dialog text.
    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
    try
    {
      // Loading the driver class makes it available to DriverManager for the Firebird URL.
      Class.forName(this.driverName);
      this.conn = DriverManager.getConnection(this.databaseURL1, this.user, this.password);
      this.stmt = this.conn.createStatement();
    } catch (ClassNotFoundException|SQLException e) {
      // The error is only shown, not rethrown, so execution goes on to the query with stmt
      // possibly still null; that query then throws and is reported by the next catch.
      JOptionPane.showMessageDialog(null, e.toString());
    }

    try
    {
      // Only the first row is read; any further rows in the table are ignored.
      String sql = "SELECT * FROM TIPO_CERTIFICADO_DIGITAL";
      ResultSet rs = this.stmt.executeQuery(sql);
      if (rs.next()) {
        // REPOSITORIO holds the alias to look for, with double quotes turned into single quotes
        // before comparison. A null column value makes replace throw, and certificado_base then
        // stays null, so no alias matches below.
        certificado_base = rs.getString("REPOSITORIO").replace("\"", "'");
      }
    } catch (Exception e) {
      JOptionPane.showMessageDialog(null, e
        .toString());
    }
    try {
      // Windows-MY through the SunMSCAPI provider is the current user's personal certificate
      // store. On a platform without that provider, getInstance throws and the outer catch shows
      // the error.
      KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
      // A store backed by the operating system needs no input stream or password, hence both
      // arguments are null.
      ks.load(null, null);

      // Every alias in the store is visited, but only the one equal to the configured alias is
      // examined further.
      Enumeration<String> aliasEnum = ks.aliases();
      while (aliasEnum.hasMoreElements()) {
        String aliasKey = aliasEnum.nextElement();
        Certificate certificado = ks.getCertificate(aliasKey);

        // The cast happens before the alias test, so a non-X.509 entry under any alias throws
        // ClassCastException. That exception ends the whole loop through the outer catch.
        X509Certificate cert = (X509Certificate)certificado;
        // String.equals makes this an exact, case-sensitive match against the value read from the
        // database.
        if (aliasKey.equals(certificado_base)) {
          try
          {
            // Calendar.getInstance gives the current moment in the default time zone, which is
            // also the zone sd and fmt use.
            Calendar calendar = Calendar.getInstance();

            // Drop the time of day so the difference counts whole days
            data_atual = new java.sql.Date(fmt.parse(String.valueOf(sd.format(calendar.getTime()))).getTime());
            // The end date goes through the same format-and-parse round trip, so both values sit
            // at midnight. For example, 15:40 today and 09:00 ten days later become two midnights
            // exactly ten days apart.
            data_validade = new java.sql.Date(fmt.parse(String.valueOf(sd.format(cert.getNotAfter()))).getTime());

            // Milliseconds between the two midnights; negative once the end date has passed.
            long diferenca = data_validade.getTime() - data_atual.getTime();
            // The chain of divisions converts milliseconds to days: 864,000,000 ms / 1000 / 60 /
            // 60 / 24 = 10. Long division truncates any remainder. This local long hides the
            // static field of the same name inside this block.
            long diasVencimento = diferenca / 1000L / 60L / 60L / 24L;
            
            System.out.println("diasVencimento " + diasVencimento);

            // The branches from 31 down to 1 test distinct values, so at most one fires. A count
            // of 0, any negative count, or more than 31 opens no dialog here. Each branch sets the
            // static Dias label and the message text before creating and showing the dialog.
            if (diasVencimento == 31L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "31 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 30L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "30 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 29L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "29 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 28L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "28 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 27L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "27 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 26L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "26 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 25L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "25 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 24L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "24 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 23L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "23 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 22L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "22 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 21L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "21 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 20L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "20 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 19L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "19 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 18L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "18 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 17L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "17 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 16L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "16 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 15L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "15 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 14L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "14 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 13L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "13 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 12L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "12 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 11L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "11 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 10L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "10 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 9L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "9 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 8L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "8 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 7L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "7 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 6L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "6 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 5L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "5 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 4L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "4 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 3L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "3 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            if (diasVencimento == 2L) {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "2 DIAS";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            // Only this branch uses the singular "1 DIA"; every other label is "N DIAS".
            if (diasVencimento == 1L)
            {
              Dias_Para_Vencer_O_Certificado_Digital.Dias = "1 DIA";
              Dias_Para_Vencer_O_Certificado_Digital.mensagem = "irá vencer em:";

              Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
              venc.setVisible(true);
            }
            // checkValidity compares against the exact current time, not midnight. A certificate
            // whose end date is today gives a count of 0 but does not throw until its end time
            // passes. A not-yet-valid certificate throws CertificateNotYetValidException, which is
            // not caught here and reaches the outer catch.
            cert.checkValidity();
          } catch (CertificateExpiredException e) {
            // An expired certificate has a negative day count, so none of the branches above ran
            // and this is the only dialog shown. mensagem is not assigned here, so the dialog
            // class keeps whatever value that static field last held.
            Dias_Para_Vencer_O_Certificado_Digital.Dias = "ESTÁ VENCIDO DESDE " + sdf.format(cert.getNotAfter());

            Dias_Para_Vencer_O_Certificado_Digital venc = new Dias_Para_Vencer_O_Certificado_Digital(null, true);
            venc.setVisible(true);
          } catch (ParseException ex) {
            // Parsing only reads strings this method formatted with the same pattern. Any failure
            // is printed to standard error, and the remaining aliases are still checked.
            ex.printStackTrace();
          }
        }
      }
    } catch (Exception e) {
      // Any exception reaching this catch ends the alias loop, so later aliases are not checked.
      JOptionPane.showMessageDialog(null, e
        .toString());
    }
  }
}
