/*
 * Wraps the bemajava Bematech fiscal-printer calls into simple methods, most of them static, for a
 * point-of-sale application. Nearly every wrapper follows the same sequence: call one Bematech
 * function, store its code in the shared static iRetorno, run analisaiRetorno to show a dialog for
 * known error codes, then run retornoImpressora to read and report the printer status bytes. The
 * outcome of the most recent call is left in the static flags retorno and retorno1, which callers
 * read through retornaretorno and retornaretorno1. A few instance methods also read or write the
 * public and private key pair in the CHAVES table over JDBC, using the connection settings taken
 * from Class_Conexao_Banco_de_Dados.
 */
package ECF;

import RenviTec.Class_Conexao_Banco_de_Dados;

import CybeNor.Janela_Finaliza_Venda;

import bemajava.BemaInteger;
import bemajava.BemaString;
import bemajava.Bematech;

import java.awt.HeadlessException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * All printer state is held in static fields shared by every instance and every caller, so each
 * wrapper overwrites the results of the one before it; read retorno and retorno1 right after the
 * call whose outcome you need.
 */
public class ECF_Bematech {

    private Connection conn = null;
    private Statement stmt = null;
    /**
     * The URL, user and password are copied from Class_Conexao_Banco_de_Dados when an instance is
     * created, so later changes to those statics do not reach an existing instance.
     */
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    /**
     * Loaded with Class.forName before each getConnection; a ClassNotFoundException is only
     * logged, and the method then carries on with null keys.
     */
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Set to 1 at the start of analisaiRetorno and dropped to 0 when the last iRetorno is 0 or one
     * of the listed negative codes.
     */
    public static int retorno = 1;
    /**
     * Set to 1 at the start of retornoImpressora and dropped to 0 when any reported status bit is
     * found in ST1, ST2 or ST3.
     */
    public static int retorno1 = 1;
    /**
     * Raw return code of the latest Bematech call; every wrapper overwrites it, and
     * analisaiRetorno reads it.
     */
    public static int iRetorno;
    public static BemaInteger iACK;
    public static BemaInteger iST1;
    public static BemaInteger iST2;
    public static BemaString ChavePu;
    public static BemaString ChavePR;
    public static String ChavePublica;
    public static String ChavePrivada;
    /**
     * Becomes 1 when Verifica_Modelo_Impressora recognises one of the listed models, and no shown
     * code sets it back to 0; retornoImpressora uses it to turn on extended status first.
     */
    public static Integer Impressora_Termica = 0;
    /**
     * Caches the digit string of the partial totals on the first call to Total_Por_Aliquota, so
     * later calls skip the printer query; nothing shown clears it.
     */
    public static String Totalizador_Aliqutoas = null;
    public static String Total_Das_Aliquotas = null;
    
    /**
     * Turns iRetorno into a user message and the retorno flag: 0 and the listed negative codes
     * each show a modal dialog and set retorno to 0. Any other value, including positive results
     * and unlisted codes such as -9 or -27, leaves retorno at 1 with no dialog. Codes -2 and -5
     * show the same text.
     */
    public static void analisaiRetorno() {
        // Reset first so that an error from an earlier call does not carry over into this one.
        retorno = 1;
        if (iRetorno == 0) {
            JOptionPane.showMessageDialog(null, "Erro ao executar o comando!");
            retorno = 0;
        }
        if (iRetorno == -1) {
            JOptionPane.showMessageDialog(null, "Erro de Execução na Função. Verifique!");
            retorno = 0;
        }
        if (iRetorno == -2) {
            JOptionPane.showMessageDialog(null, "Parâmetro Inválido!");
            retorno = 0;
        }
        if (iRetorno == -3) {
            JOptionPane.showMessageDialog(null, "Alíquota não programada!");
            retorno = 0;
        }
        if (iRetorno == -4) {
            JOptionPane.showMessageDialog(null, "Arquivo BemaFI32.INI não encontrado!");
            retorno = 0;
        }
        if (iRetorno == -5) {
            JOptionPane.showMessageDialog(null, "Parâmetro Inválido!");
            retorno = 0;
        }
        if (iRetorno == -6) {
            JOptionPane.showMessageDialog(null, "Impressora Desligada ou Desconectada!");
            retorno = 0;
        }
        if (iRetorno == -7) {
            JOptionPane.showMessageDialog(null, "Banco não Cadastrado no Arquivo BemaFI32.ini!");
            retorno = 0;
        }
        if (iRetorno == -8) {
            JOptionPane.showMessageDialog(null, "Erro ao Criar ou Gravar no Arquivo Retorno.txt ou Status.txt!");
            retorno = 0;
        }
        if (iRetorno == -18) {
            JOptionPane.showMessageDialog(null, "Não foi possível abrir o arquivo INTPOS.001!");
            retorno = 0;
        }
        if (iRetorno == -19) {
            JOptionPane.showMessageDialog(null, "Parâmetros Diferentes!");
            retorno = 0;
        }
        if (iRetorno == -20) {
            JOptionPane.showMessageDialog(null, "Transação Cancelada pelo Operador!");
            retorno = 0;
        }
        if (iRetorno == -21) {
            JOptionPane.showMessageDialog(null, "A Transação não foi Aprovada!");
            retorno = 0;
        }
        if (iRetorno == -22) {
            JOptionPane.showMessageDialog(null, "Não foi possível Terminar a Impressão!");
            retorno = 0;
        }
        if (iRetorno == -23) {
            JOptionPane.showMessageDialog(null, "Não foi possível Terminar a Operação!");
            retorno = 0;
        }
        if (iRetorno == -24) {
            JOptionPane.showMessageDialog(null, "Forma de Pagamento não Programada!");
            retorno = 0;
        }
        if (iRetorno == -25) {
            JOptionPane.showMessageDialog(null, "Totalizador não Fiscal não Programado!");
            retorno = 0;
        }
        if (iRetorno == -26) {
            JOptionPane.showMessageDialog(null, "Transação já Efetuada!");
            retorno = 0;
        }
        if (iRetorno == -28) {
            JOptionPane.showMessageDialog(null, "Não há Informações para Serem Impressas!");
            retorno = 0;
        }
    }

    /**
     * Reads ACK, ST1, ST2 and ST3 from the printer and splits ST1 and ST2 into bits from high to
     * low by subtraction, showing one dialog for each bit set. Example: ST1 = 130 first matches
     * 128 (paper end), leaving 2, which then matches the open-coupon bit, leaving 0. Bit 64 of ST1
     * is removed without a message and does not change retorno1.
     */
    public static void retornoImpressora() {
        retorno1 = 1;
        BemaInteger ACK = new BemaInteger();
        BemaInteger ST1 = new BemaInteger();
        BemaInteger ST2 = new BemaInteger();
        BemaInteger ST3 = new BemaInteger();
        // On models marked as thermal, extended status is switched on before the read; the code
        // returned by that call is overwritten by the next line and never analysed.
        if (Impressora_Termica == 1) {
            iRetorno = Bematech.HabilitaDesabilitaRetornoEstendidoMFD("1");
        }
        // This overwrites iRetorno with the status-read result, so after any wrapper iRetorno
        // holds this value and not the code of the command itself.
        iRetorno = Bematech.RetornoImpressoraMFD(ACK, ST1, ST2, ST3);
        // The status bytes are only examined when ACK equals 6; any other ACK leaves retorno1 at 1
        // and shows nothing.
        if (ACK.number == 6) {
            if (ST1.number >= 128) {
                ST1.number -= 128;
                JOptionPane.showMessageDialog(null, "Fim de Papel");
                retorno1 = 0;
            }
            // Clearing bit 64 here lets the lower bits of ST1 be tested on what is left, even
            // though this bit has no message of its own.
            if (ST1.number >= 64) {
                ST1.number -= 64;
            }
            if (ST1.number >= 32) {
                ST1.number -= 32;
                JOptionPane.showMessageDialog(null, "Erro no Relógio");
                retorno1 = 0;
            }
            if (ST1.number >= 16) {
                ST1.number -= 16;
                JOptionPane.showMessageDialog(null, "Impressora em Erro");
                retorno1 = 0;
            }
            if (ST1.number >= 8) {
                ST1.number -= 8;
                JOptionPane.showMessageDialog(null, "Comando não iniciado com ESC");
                retorno1 = 0;
            }
            if (ST1.number >= 4) {
                ST1.number -= 4;
                JOptionPane.showMessageDialog(null, "Comando Inexistente");
                retorno1 = 0;
            }
            if (ST1.number >= 2) {
                ST1.number -= 2;
                JOptionPane.showMessageDialog(null, "Cupom Aberto");
                retorno1 = 0;
            }
            if (ST1.number >= 1) {
                ST1.number--;
                JOptionPane.showMessageDialog(null, "Número de Parâmetro(s) Inválido(s)");
                retorno1 = 0;
            }
            if (ST2.number >= 128) {
                ST2.number -= 128;
                JOptionPane.showMessageDialog(null, "Tipo de Parâmetro de Comando Inválido");
                retorno1 = 0;
            }
            if (ST2.number >= 64) {
                ST2.number -= 64;
                JOptionPane.showMessageDialog(null, "Memória Fiscal Lotada");
                retorno1 = 0;
            }
            if (ST2.number >= 32) {
                ST2.number -= 32;
                JOptionPane.showMessageDialog(null, "Erro na Memória RAM");
                retorno1 = 0;
            }
            if (ST2.number >= 16) {
                ST2.number -= 16;
                JOptionPane.showMessageDialog(null, "Alíquota Não Programada");
                retorno1 = 0;
            }
            if (ST2.number >= 8) {
                ST2.number -= 8;
                JOptionPane.showMessageDialog(null, "Capacidade de Alíquotas Lotada");
                retorno1 = 0;
            }
            if (ST2.number >= 4) {
                ST2.number -= 4;
                JOptionPane.showMessageDialog(null, "Cancelamento Não Permitido");
                retorno1 = 0;
            }
            if (ST2.number >= 2) {
                ST2.number -= 2;
                JOptionPane.showMessageDialog(null, "CNPJ/IE do Proprietário Não Programado");
                retorno1 = 0;
            }
            if (ST2.number >= 1) {
                ST2.number--;
                JOptionPane.showMessageDialog(null, "Comando Não Executado");
                retorno1 = 0;
            }
            // After the subtractions, ST1 and ST2 are 0 for any value below 256, so this summary
            // mostly fires on a nonzero ST3, which is never split into bits. It shows the values
            // that remain, not the original bytes.
            if (ST1.number > 0 || ST2.number > 0 || ST3.number > 0) {
                retorno1 = 0;
                JOptionPane.showMessageDialog(null, " Status da Impressora: ACK: " + Integer.toString(ACK.number) + ", ST1: " + Integer.toString(ST1.number) + ", ST2: " + Integer.toString(ST2.number) + ", ST3: " + Integer.toString(ST3.number));
            }
        }
    }

    /**
     * Checks that the printer responds; like the other simple wrappers, it reports problems only
     * through dialogs and the retorno and retorno1 flags.
     */
    public static void VerificaImpressora() {
        iRetorno = Bematech.VerificaImpressoraLigada();
        analisaiRetorno();
        retornoImpressora();
    }

    public static void leituraX() {
        iRetorno = Bematech.LeituraX();
        analisaiRetorno();
        retornoImpressora();
    }

    public static void reducaoZ() {
        // Both arguments are passed as empty strings, so the printer library chooses the date and
        // time used for the reduction.
        iRetorno = Bematech.ReducaoZ("", "");
        analisaiRetorno();
        retornoImpressora();
    }

    public static void abreCupom() {
        iRetorno = Bematech.AbreCupom("");
        analisaiRetorno();
        retornoImpressora();
    }

    /**
     * Reads the first row of CHAVES to get the key pair, then asks the printer to export the data
     * for the given date range to a fixed text file signed with those keys. If the table is empty
     * or the query fails, both keys stay null and are still passed to ArquivoMFDPath.
     */
    public void MFD_NFG(String dataInicial, String dataFinal) {
        try {
            String publica = null, privada = null;
            try {
                String sql = "SELECT * FROM CHAVES";
                Class.forName(driverName);
                // The connection and statement are local try-with-resources variables, so they are
                // closed here; the conn and stmt fields of the instance are not used.
                try (Connection conn = DriverManager.getConnection(databaseURL1, user, password)) {
                    try (Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery(sql)) {
                        // Only the first row is read; any further rows in CHAVES are ignored.
                        if (rs.next()) {
                            publica = rs.getString("PUBLICA");
                            privada = rs.getString("PRIVADA");
                        }
                    }
                }
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, e.toString());
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(ECF_Bematech.class.getName()).log(Level.SEVERE, null, ex);
            }
            iRetorno = Bematech.ArquivoMFDPath("", "C:\\ACMEPDV\\nfg.txt", dataInicial, dataFinal, "D", "01", 2, publica, privada, 1);
            analisaiRetorno();
            retornoImpressora();
            // Success is reported only for a positive code; a 0 result has already produced the
            // error dialog in analisaiRetorno.
            if (iRetorno > 0) {
                JOptionPane.showMessageDialog(null, "Arquivo Gerado com sucesso e Salvo na Pasta C:/ACMEPDV");
            }
        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Closes the open fiscal coupon in three steps that must run in order: start the closing with
     * the discount or surcharge, register each payment, then finish with the message. When any
     * payment is described as "PRAZO", it also prints a linked non-fiscal receipt for the customer
     * to sign. The return codes of the closing steps are not passed to analisaiRetorno.
     */
    public void fechaCupom(String acrescimoDesconto, String tipoAcrescimoDesconto, String valorAcrescimoDesconto, String mensagem, ArrayList<Janela_Finaliza_Venda.ImprimeECFFormasPagamento> imprime, String cliente, String cpf) {
        try {
            int prazo = 0;
            String valor = null;
            Double SomaValor = 0.0;

            // Must come before any EfetuaFormaPagamento; the printer accepts payments only after
            // the closing has started.
            iRetorno = Bematech.IniciaFechamentoCupom(acrescimoDesconto, tipoAcrescimoDesconto, valorAcrescimoDesconto);

            for (Janela_Finaliza_Venda.ImprimeECFFormasPagamento imprime1 : imprime) {
                iRetorno = Bematech.EfetuaFormaPagamento(imprime1.getDescricao(), imprime1.getValor());
                // Values use a comma as the decimal separator, so "12,50" becomes 12.50 before
                // parsing; text that cannot be parsed throws NumberFormatException, and the catch
                // below reports it after some payments may already have been sent.
                SomaValor = SomaValor + Double.parseDouble(imprime1.getValor().replace(",", "."));
                // If there are several "PRAZO" entries, the value of the last one is the one
                // printed on the receipt.
                if (imprime1.getDescricao().equals("PRAZO")) {
                    prazo = 1;
                    valor = imprime1.getValor();
                }
            }

            // Finishes the fiscal coupon; the linked receipt below can only be opened after this
            // step.
            iRetorno = Bematech.TerminaFechamentoCupom(mensagem);
            // Empties the caller's list, so the same payments are not sent again if the list is
            // reused.
            imprime.clear();
            if (prazo == 1) {
                iRetorno = Bematech.AbreComprovanteNaoFiscalVinculado("PRAZO", "", "");
                ECF_Bematech.analisaiRetorno();
                ECF_Bematech.retornoImpressora();
                // The customer and CPF/CNPJ values go into the text as given, with the literal
                // text "null" removed from the CPF, and the value shows a comma in place of a dot.
                String txt = "-----------------------------------------------\n"
                        + "CLIENTE: " + cliente + "\n"
                        + "CPF/CNPJ: " + cpf.replace("null", "") + "\n"
                        + "-----------------------------------------------\n\n"
                        + "VALOR R$: " + valor.replace(".", ",") + "\n\n\n"
                        + "_________________________________________\n"
                        + "RECONHECO E PAGAREI O DEBITO REPRESENTADO\n";
                // The receipt is sent one line at a time, each with its own newline, and every
                // line is checked by both status routines.
                Scanner sc = new Scanner(txt);
                String c;
                while (sc.hasNextLine()) {
                    c = sc.nextLine() + "\n";
                    iRetorno = Bematech.UsaComprovanteNaoFiscalVinculado(c);
                    ECF_Bematech.analisaiRetorno();
                    ECF_Bematech.retornoImpressora();
                }
                // Closing the linked receipt is required before the printer accepts another fiscal
                // operation.
                Bematech.FechaComprovanteNaoFiscalVinculado();
                ECF_Bematech.analisaiRetorno();
                ECF_Bematech.retornoImpressora();
            }
        } catch (NumberFormatException | HeadlessException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Writes a fixed five-byte control sequence straight to a shared printer path on the local
     * machine and closes the stream; it does not go through the Bematech library and does not
     * touch the status flags. If the path cannot be opened, FileNotFoundException is passed to the
     * caller.
     */
    public void AbreGavetaElgin_i9() throws FileNotFoundException {
        FileOutputStream os = new FileOutputStream("\\\\localhost\\ELGIN i9(USB)"); // Nome da Impressora
        PrintStream ps = new PrintStream(os);
        ps.print((char) 27);
        ps.print('p');
        ps.print((char) 0);
        ps.print('d');
        ps.print((char) 200);
        ps.close();
    }

    /**
     * Opens the cash drawer through the printer only when Terminais.ini in the working directory
     * has the key "[Gaveta]" set to "1".
     */
    public void AbreGaveta() {
        try {
            try (FileInputStream fis = new FileInputStream("Terminais.ini")) {
                Properties properties = new Properties();
                properties.load(fis);
                // Properties reads the key literally, brackets included; if the key is missing,
                // getProperty returns null, equals throws, and the exception is shown in a dialog
                // by the catch below.
                if (properties.getProperty("[Gaveta]").equals("1")) {
                    iRetorno = Bematech.AcionaGaveta();
                    ECF_Bematech.analisaiRetorno();
                    ECF_Bematech.retornoImpressora();
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * The amount is passed to the library as text, in whatever format the caller supplies;
     * Suprimento below works the same way, with an empty second argument.
     */
    public static void Sangria(String valor) {
        iRetorno = Bematech.Sangria(valor);
        analisaiRetorno();
        retornoImpressora();
    }

    public static void Suprimento(String valor) {
        iRetorno = Bematech.Suprimento(valor, "");
        analisaiRetorno();
        retornoImpressora();
    }

    /**
     * Prints the text as a management report; FinalizaModoTEF must be called afterwards to close
     * it.
     */
    public static void CupomTEF(String texto) {
        iRetorno = Bematech.RelatorioGerencial(texto);
        analisaiRetorno();
        retornoImpressora();
    }

    public static void FinalizaModoTEF() {
        iRetorno = Bematech.FechaRelatorioGerencial();
        analisaiRetorno();
        retornoImpressora();
    }

    /**
     * Opens a linked non-fiscal receipt; UsaComprovanteNaoFiscal adds text to it and
     * FechaComprovanteNaoFiscal closes it, in that order.
     */
    public static void AbreComprovanteNaoFiscal(String formapag, String valor, String numeroCupon) {
        iRetorno = Bematech.AbreComprovanteNaoFiscalVinculado(formapag, valor, numeroCupon);
        analisaiRetorno();
        retornoImpressora();
    }

    public static void AbreComprovanteNaoFiscalSegundaVia() {
        iRetorno = Bematech.AbreSegundaViaNaoFiscalVinculadoMFD();
        analisaiRetorno();
        retornoImpressora();
    }

    public static void UsaComprovanteNaoFiscal(String texto) {
        iRetorno = Bematech.UsaComprovanteNaoFiscalVinculado(texto);
        analisaiRetorno();
        retornoImpressora();
    }

    public static void UsaComprovanteNaoFiscalTEF(String texto) {
        iRetorno = Bematech.UsaComprovanteNaoFiscalVinculadoTEF(texto);
        analisaiRetorno();
        retornoImpressora();
    }

    public static void UsaComprovanteNaoFiscalSegundaVia() {
        iRetorno = Bematech.SegundaViaNaoFiscalVinculadoMFD();
        analisaiRetorno();
        retornoImpressora();
    }

    /**
     * The getter wrappers each fill a BemaString through the library and return its buffer, which
     * is returned whether or not the call reported an error.
     */
    public static String NumeroCupom() {
        BemaString numerocupom = new BemaString();
        iRetorno = Bematech.NumeroCupom(numerocupom);
        analisaiRetorno();
        retornoImpressora();
        return numerocupom.getBuffer();
    }

    public static String NumeroCrz() {
        BemaString crz = new BemaString();
        iRetorno = Bematech.NumeroReducoes(crz);
        analisaiRetorno();
        retornoImpressora();
        return crz.getBuffer();
    }

    public static String NumeroCro() {
        BemaString cro = new BemaString();
        iRetorno = Bematech.NumeroIntervencoes(cro);
        analisaiRetorno();
        retornoImpressora();
        return cro.getBuffer();
    }

    public static String VendaBruta() {
        BemaString venda_bruta = new BemaString();
        iRetorno = Bematech.VendaBruta(venda_bruta);
        analisaiRetorno();
        retornoImpressora();
        return venda_bruta.getBuffer();
    }

    public static String GrandeTotal() {
        BemaString grande_total = new BemaString();
        iRetorno = Bematech.GrandeTotal(grande_total);
        analisaiRetorno();
        retornoImpressora();
        return grande_total.getBuffer();
    }

    /**
     * Date and time come from a single call; Data_ECF returns only the date and Hora_ECF repeats
     * the same call to return only the time.
     */
    public static String Data_ECF() {
        BemaString data = new BemaString();
        BemaString hora = new BemaString();
        iRetorno = Bematech.DataHoraImpressora(data, hora);
        analisaiRetorno();
        retornoImpressora();
        return data.getBuffer();
    }

    public static String Hora_ECF() {
        BemaString data = new BemaString();
        BemaString hora = new BemaString();
        iRetorno = Bematech.DataHoraImpressora(data, hora);
        analisaiRetorno();
        retornoImpressora();
        return hora.getBuffer();
    }

    public static String SN_ECF() {
        BemaString sn = new BemaString();
        iRetorno = Bematech.NumeroSerie(sn);
        analisaiRetorno();
        retornoImpressora();
        return sn.getBuffer();
    }

    public static String Total_Descontos() {
        BemaString descontos = new BemaString();
        iRetorno = Bematech.Descontos(descontos);
        analisaiRetorno();
        retornoImpressora();
        return descontos.getBuffer();
    }

    public static String Total_Cancelamentos() {
        BemaString cancelamentos = new BemaString();
        iRetorno = Bematech.Cancelamentos(cancelamentos);
        analisaiRetorno();
        retornoImpressora();
        return cancelamentos.getBuffer();
    }

    public static String Total_Acrescimos() {
        BemaString acrescimos = new BemaString();
        iRetorno = Bematech.Acrescimos(acrescimos);
        analisaiRetorno();
        retornoImpressora();
        return acrescimos.getBuffer();
    }

    /**
     * Besides returning the model name, this sets Impressora_Termica to 1 when the name exactly
     * matches one of the six listed models; a name that does not match leaves the flag as it was.
     */
    public static String Verifica_Modelo_Impressora() {
        BemaString modelo = new BemaString();
        iRetorno = Bematech.ModeloImpressora(modelo);
        analisaiRetorno();
        retornoImpressora();
        if (modelo.getBuffer().equals("MP2000FI") || modelo.getBuffer().equals("MP3000FI") || modelo.getBuffer().equals("MP4000FI") || modelo.getBuffer().equals("MP6000FI") || modelo.getBuffer().equals("MP2100FI") || modelo.getBuffer().equals("MP4200FI") ) {
            Impressora_Termica = 1;
        }
        return modelo.getBuffer();
    }

    /**
     * Adds the "Sangria" and "Suprimento" non-fiscal totals; this is only done on printers marked
     * as thermal, and any other printer gets "0.00".
     */
    public static String Total_Nao_Fiscais() {
        Verifica_Modelo_Impressora();
        if (Impressora_Termica == 1) {
            BemaString sangria = new BemaString();
            BemaString suprimento = new BemaString();
            iRetorno = Bematech.ValorTotalizadorNaoFiscalMFD("Sangria", sangria);
            analisaiRetorno();
            retornoImpressora();
            iRetorno = Bematech.ValorTotalizadorNaoFiscalMFD("Suprimento", suprimento);
            analisaiRetorno();
            retornoImpressora();
            // Each buffer holds at least 14 digits with two implied decimals: "00000000123450"
            // becomes "000000001234" + "." + "50", which parses as 1234.50. A shorter buffer
            // throws StringIndexOutOfBoundsException.
            Double R = Double.parseDouble(sangria.getBuffer().substring(0, 12) + "." + sangria.getBuffer().substring(12, 14)) + Double.parseDouble(suprimento.getBuffer().substring(0, 12) + "." + suprimento.getBuffer().substring(12, 14));
            // String.format follows the default locale, which may use a comma, so the comma is
            // swapped for a dot: 1234.5 gives "1234.50".
            return String.format("%.02f", R).replace(",", ".");
        }   
        return "0.00";
    }

    /**
     * Strips everything but digits from the partial totals and keeps the first 266, which is 19
     * fields of 14 digits each, the layout Total_Por_Aliquota reads. Fewer digits make substring
     * throw.
     */
    public static String Totalizador_Aliquotas() {
        BemaString total = new BemaString();
        iRetorno = Bematech.VerificaTotalizadoresParciais(total);
        analisaiRetorno();
        retornoImpressora();
        return total.getBuffer().replaceAll("[^0-9]", "").substring(0, 266);
    }

    /**
     * Returns only the digits of the programmed rates; Total_Por_Aliquota reads the first 64 of
     * them as 16 four-digit rates.
     */
    public static String Aliquotas() {
        BemaString aliquotas = new BemaString();
        iRetorno = Bematech.RetornoAliquotas(aliquotas);
        analisaiRetorno();
        retornoImpressora();
        return aliquotas.getBuffer().replaceAll("[^0-9]", "");
    }

    /**
     * Pairs each of the 16 programmed rates plus the "I", "N" and "F" entries with its 14-digit
     * total, then works out the ICMS value for each used rate. Reassigning bc_icms inside the loop
     * only changes the local copy, not the caller's value.
     */
    public static void Total_Por_Aliquota(String data_ecf, String sn, String cst, String cfop, String crz, Double aliquota_icms, Double bc_icms) {
        String t, a;
        // Both caches are filled together on the first call, so the printer is queried only once
        // per run; later calls reuse the same strings even after new sales.
        if (Total_Das_Aliquotas == null && Totalizador_Aliqutoas == null) {
            t = Totalizador_Aliquotas();
            a = Aliquotas();
            Total_Das_Aliquotas = a;
            Totalizador_Aliqutoas = t;
        } else {
            t = Totalizador_Aliqutoas;
            a = Total_Das_Aliquotas;
        }
        // Sixteen four-digit rates, such as "1800" for 18.00%, followed by three letter entries,
        // for 19 in all, one for each of the 19 totals. The rate string must have at least 64
        // digits.
        String[] aliquota = new String[]{a.substring(0, 4), a.substring(4, 8), a.substring(8, 12), a.substring(12, 16), a.substring(16, 20), a.substring(20, 24), a.substring(24, 28), a.substring(28, 32), a.substring(32, 36), a.substring(36, 40), a.substring(40, 44), a.substring(44, 48), a.substring(48, 52), a.substring(52, 56), a.substring(56, 60), a.substring(60, 64), "I", "N", "F"};
        // Each total is 12 integer digits, a dot, and 2 decimal digits: the first field
        // "00000000100025" becomes "000000001000.25".
        String[] totais = new String[]{t.substring(0, 12) + "." + t.substring(12, 14), t.substring(14, 26) + "." + t.substring(26, 28), t.substring(28, 40) + "." + t.substring(40, 42), t.substring(42, 54) + "." + t.substring(54, 56), t.substring(56, 68) + "." + t.substring(68, 70), t.substring(70, 82) + "." + t.substring(82, 84), t.substring(84, 96) + "." + t.substring(96, 98), t.substring(98, 110) + "." + t.substring(110, 112), t.substring(112, 124) + "." + t.substring(124, 126), t.substring(126, 138) + "." + t.substring(138, 140), t.substring(140, 152) + "." + t.substring(152, 154), t.substring(154, 166) + "." + t.substring(166, 168), t.substring(168, 180) + "." + t.substring(180, 182), t.substring(182, 194) + "." + t.substring(194, 196), t.substring(196, 208) + "." + t.substring(208, 210), t.substring(210, 222) + "." + t.substring(222, 224), t.substring(224, 236) + "." + t.substring(236, 238), t.substring(238, 250) + "." + t.substring(250, 252), t.substring(252, 264) + "." + t.substring(264, 266)};
        for (int i = 0; i < aliquota.length; i++) {
            // Rates that are not programmed ("0000") are skipped, and so is every entry when cst,
            // cfop, crz or aliquota_icms is null.
            if (!aliquota[i].equals("0000") && cst != null && cfop != null && crz != null && aliquota_icms != null) {
                Double Aliquota = 0.0;
                // Only the six rates listed here map to a percentage; any other code, including
                // "I", "N" and "F", leaves Aliquota at 0.0.
                switch (aliquota[i]) {
                    case "2500":
                        Aliquota = 25.0;
                        break;
                    case "2000":
                        Aliquota = 20.0;
                        break;
                    case "1800":
                        Aliquota = 18.0;
                        break;
                    case "1700":
                        Aliquota = 17.0;
                        break;
                    case "1200":
                        Aliquota = 12.0;
                        break;
                    case "0700":
                        Aliquota = 7.0;
                        break;
                    default:
                        break;
                }
                Double valor_icms = 0.0;
                // Example: bc_icms 200.0 with rate "1200" gives 200.0 × 12 / 100 = 24.0.
                if(Aliquota > 0){
                    valor_icms = bc_icms * Aliquota / 100;
                }else{
                   // For entries without a mapped rate, both the base and the tax are set to zero.
                   bc_icms = 0.0; 
                   valor_icms = 0.0;
                }
            }
        }
    }

    public static void FechaComprovanteNaoFiscal() {
        iRetorno = Bematech.FechaComprovanteNaoFiscalVinculado();
        analisaiRetorno();
        retornoImpressora();
    }

    public static void abrirPortaSerial() {
        iRetorno = Bematech.AbrePortaSerial();
        analisaiRetorno();
        retornoImpressora();
    }

    public static void fechaPortaSerial() {
        iRetorno = Bematech.FechaPortaSerial();
        analisaiRetorno();
        retornoImpressora();
    }

    public static void horarioVerao() {
        // showConfirmDialog returns 0 for the Yes button, so the printer command runs only when
        // the user confirms; the other confirm wrappers below follow the same rule.
        if (JOptionPane.showConfirmDialog(null, "Deseja Sair/Entrar no Horário de Verão? - ATENÇÃO: Caixa Será Encerrado!", "Pergunta do Sistema", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0) {
            iRetorno = Bematech.ProgramaHorarioVerao();
            analisaiRetorno();
            retornoImpressora();
        }
    }

    public static void LeituraMemoriaFiscalCompletaDATA(String data1, String data2) {
        if (JOptionPane.showConfirmDialog(null, "Deseja emitir o relatório de memória fiscal?", "Pergunta do Sistema", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0) {
            // The third argument selects the report type: "c" here and "s" in the simplified
            // variant; the reduction-based methods pass the same two letters.
            iRetorno = Bematech.LeituraMemoriaFiscalDataMFD(data1, data2, "c");
            analisaiRetorno();
            retornoImpressora();
        }
    }

    public static void LeituraMemoriaFiscalSimplificadaDATA(String data1, String data2) {
        if (JOptionPane.showConfirmDialog(null, "Deseja emitir o relatório de memória fiscal?", "Pergunta do Sistema", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0) {
            iRetorno = Bematech.LeituraMemoriaFiscalDataMFD(data1, data2, "s");
            analisaiRetorno();
            retornoImpressora();
        }
    }

    public static void LeituraMemoriaFiscalCompletaREDUCAO(String red1, String red2) {
        if (JOptionPane.showConfirmDialog(null, "Deseja emitir o relatório de memória fiscal?", "Pergunta do Sistema", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0) {
            iRetorno = Bematech.LeituraMemoriaFiscalReducaoMFD(red1, red2, "c");
            analisaiRetorno();
            retornoImpressora();
        }
    }

    public static void LeituraMemoriaFiscalSimplificadaREDUCAO(String red1, String red2) {
        if (JOptionPane.showConfirmDialog(null, "Deseja emitir o relatório de memória fiscal?", "Pergunta do Sistema", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0) {
            iRetorno = Bematech.LeituraMemoriaFiscalReducaoMFD(red1, red2, "s");
            analisaiRetorno();
            retornoImpressora();
        }
    }

    /**
     * Downloads the fiscal memory to the file Nome + ".MF", then converts it to Saida + ".TXT".
     * The conversion runs even if the download failed.
     */
    public static void ArquivoMF(String Nome, String Saida, String leitura, String download, String dado1, String dado2) {
        iRetorno = Bematech.DownloadMF(Nome + ".MF");
        analisaiRetorno();
        retornoImpressora();
        // A non-negative code counts as success here, so a 0 result shows both the error dialog
        // and this success message.
        if (iRetorno >= 0) {
            JOptionPane.showMessageDialog(null, "ARQUIVO BINÁRIO " + Nome + ".MF GERADO COM SUCESSO E SALVO NA PASTA C:/ACMEPDV");
        }

        // The last four arguments are passed through unchanged, so their format is set by the
        // caller.
        iRetorno = Bematech.FormatoDadosMF(Nome + ".MF", Saida + ".TXT", "0", leitura, download, dado1, dado2);
        analisaiRetorno();
        retornoImpressora();
        if (iRetorno >= 0) {
            JOptionPane.showMessageDialog(null, "ARQUIVO TXT " + Nome + ".TXT GERADO COM SUCESSO E SALVO NA PASTA C:/ACMEPDV");
        }
    }

    /**
     * Same two-step download-then-convert flow as ArquivoMF, using the MFD file; the download type
     * and the range values are passed to both steps.
     */
    public static void ArquivoMFD(String arquivo, String saida, String dado1, String dado2, String download) {
        iRetorno = Bematech.DownloadMFD(arquivo + ".MFD", download, dado1, dado2, "1");
        analisaiRetorno();
        retornoImpressora();
        if (iRetorno >= 0) {
            JOptionPane.showMessageDialog(null, "ARQUIVO BINÁRIO " + arquivo + ".MFD GERADO COM SUCESSO E SALVO NA PASTA C:/ACMEPDV");
        }

        iRetorno = Bematech.FormatoDadosMFD(arquivo + ".MFD", saida + ".TXT", "0", download, dado1, dado2, "1");
        analisaiRetorno();
        retornoImpressora();
        if (iRetorno >= 0) {
            JOptionPane.showMessageDialog(null, "ARQUIVO TXT " + arquivo + ".TXT GERADO COM SUCESSO E SALVO NA PASTA C:/ACMEPDV");
        }
    }

    /**
     * Generates a new key pair on the printer, saves it to CHAVES by inserting a row when none
     * holds keys or updating the existing ones, and also keeps it in the static ChavePublica and
     * ChavePrivada.
     */
    public void GeraCHAVES(){
        try {
            BemaString pubKey = new BemaString(),
            privKey = new BemaString();
            // The library fills both BemaString buffers; their contents are used as they are in
            // the SQL below.
            iRetorno = Bematech.genkkey(pubKey,privKey);
            ECF_Bematech.analisaiRetorno();
            ECF_Bematech.retornoImpressora();    
            String sql = "SELECT * FROM CHAVES";
            String publica = null, privada = null;
            try {
                Class.forName(driverName);
                try (Connection conn = DriverManager.getConnection(databaseURL1, user, password)) {
                    try (Statement stmt = conn.createStatement()) {
                        try (ResultSet rs = stmt.executeQuery(sql)) {
                            if (rs.next()) {
                                publica = rs.getString("PUBLICA");
                                privada = rs.getString("PRIVADA");
                            }
                            // An empty table and a row whose two key columns are both null both
                            // lead to an insert.
                            if (publica == null && privada == null) {
                                try {
                                    stmt.execute("INSERT INTO CHAVES (PUBLICA,PRIVADA) VALUES('" + pubKey.getBuffer() + "','" + privKey.getBuffer() + "')");
                                } catch (Exception ex) {
                                    JOptionPane.showMessageDialog(null, ex.getMessage());
                                }
                            } else {
                                try {
                                    // The UPDATE has no WHERE clause, so it rewrites every row of
                                    // CHAVES with the new pair.
                                    stmt.executeUpdate("UPDATE CHAVES SET PUBLICA='" + pubKey.getBuffer() + "',PRIVADA='" + privKey.getBuffer() + "'");
                                } catch (Exception ex) {
                                    JOptionPane.showMessageDialog(null, ex.getMessage());
                                }
                            }
                        }
                    }
                }
            } catch (SQLException | HeadlessException e) {
                JOptionPane.showMessageDialog(null, e.getMessage());
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(ECF_Bematech.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The statics are set even when saving to the database failed, so the pair in memory
            // can differ from the one stored in the table.
            ChavePublica = pubKey.getBuffer();
            ChavePrivada = privKey.getBuffer();
        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * Reads the stored key pair, switches the library mode through SetaLib, and asks for the
     * signature of arquivo + ".TXT". The result is only printed to standard output, not returned.
     */
    public void GerarEAD(String arquivo){
        String sql = "SELECT * FROM CHAVES";
        String publica = null, privada = null;
        try {
            Class.forName(driverName);
            try (Connection conn = DriverManager.getConnection(databaseURL1, user, password)) {
                try (Statement stmt = conn.createStatement()) {
                    try (ResultSet rs = stmt.executeQuery(sql)) {
                        if (rs.next()) {
                            publica = rs.getString("PUBLICA");
                            privada = rs.getString("PRIVADA");
                        }
                    }
                }
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(ECF_Bematech.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The library type is set right before generateEAD and is not reset afterwards, so later
        // calls run in the same mode.
        SetaLib();
        BemaString ead = new BemaString();
        iRetorno = Bematech.generateEAD(arquivo + ".TXT", publica, privada, ead, 1);
        ECF_Bematech.analisaiRetorno();
        ECF_Bematech.retornoImpressora();
        if (iRetorno >= 0) {
            // The result is printed only when generateEAD returns a code that is not negative; the
            // method returns nothing either way.
            System.out.println("EAD: " + "\n" + ead.buffer);
        }
    }
    
    /**
     * Checks the signature of arquivo + ".TXT" against the given keys; the outcome is only
     * reflected in iRetorno and the two flags.
     */
    public static void ValidarArquivo(String arquivo, String pub, String priv){
        iRetorno = Bematech.validateFile(arquivo + ".TXT", pub, priv);
        ECF_Bematech.analisaiRetorno();
        ECF_Bematech.retornoImpressora();
    }
    
    /**
     * Passes 0 as the library type; GerarEAD depends on this call having run first.
     */
    public static void SetaLib() {
        iRetorno = Bematech.setLibType(0);
        analisaiRetorno();
        retornoImpressora();
    }
    
    public static void cancelaCupom(){
        iRetorno = Bematech.CancelaCupom();
        analisaiRetorno();
        retornoImpressora();
    }
    
    /**
     * One-line item mode is turned on before every item, and the code that call returns is
     * overwritten by the sale call without being analysed.
     */
    public static void vendeItem(String codigo, String descricao, String aliquota, String vlrUnitario, String qtde, String acrescimo, String vlrDesconto, String indice, String unidade) {
        iRetorno = Bematech.AtivaDesativaVendaUmaLinhaMFD(1);
        iRetorno = Bematech.VendeItemDepartamento(codigo, descricao, aliquota, vlrUnitario, qtde, acrescimo, vlrDesconto,indice, unidade);
        analisaiRetorno();
        retornoImpressora();
    }
    
    public static void cancelaItemAnterior(){
        iRetorno = Bematech.CancelaItemAnterior();
        analisaiRetorno();
        retornoImpressora();
    }
    
    public static void UsaTEF(String texto) {
        iRetorno = Bematech.UsaRelatorioGerencialMFD(texto);
        analisaiRetorno();
        retornoImpressora();
    }
    
    /**
     * A null item returns before any printer call, so iRetorno, retorno and retorno1 keep the
     * values of the previous call.
     */
    public static void cancelaItemGenerico(String item){
        if(item == null){
            return;
        }
        iRetorno = Bematech.CancelaItemGenerico(item);
        analisaiRetorno();
        retornoImpressora();
    }
    
    /**
     * The rate text is passed unchanged, with 0 as the second argument, and only after the user
     * confirms.
     */
    public static void programaAliquota(String aliquota){
        if (JOptionPane.showConfirmDialog(null, "Deseja programar a Alíquota?", "Pergunta do Sistema", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0) {
            iRetorno = Bematech.ProgramaAliquota(aliquota, 0);
            analisaiRetorno();
            retornoImpressora();
        }
    }
    /**
     * retornaretorno gives the command result flag from analisaiRetorno, and retornaretorno1 below
     * gives the status flag from retornoImpressora; a value of 1 means no problem was found in the
     * most recent call.
     */
    public static int retornaretorno(){
        return retorno;
    }
    public static int retornaretorno1(){
        return retorno1;
    }
}
