/*
 * Builds a Banco do Brasil boleto (carteira 18) as a PDF with the jrimum bopepo library, using
 * payer and account data passed in, and opens it on the desktop. The constructor opens a Firebird
 * JDBC connection and keeps one Statement, which every other method reuses. Brasil gets the
 * document number either from the caller or from the BOLETOS row via PegaNum. It loads the issuer
 * address from SYLENIX into static fields via SyleNix, fills in the title and its display texts,
 * links the number to a debt, stores the number back in BOLETOS, and writes the PDF. The static
 * address fields are shared by all instances and cleared after each boleto.
 */
package NorvaZo;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Normalizer;
import java.util.Date;

import javax.swing.JOptionPane;

import org.jrimum.bopepo.BancosSuportados;
import org.jrimum.bopepo.Boleto;
import org.jrimum.bopepo.view.BoletoViewer;
import org.jrimum.domkee.comum.pessoa.endereco.CEP;
import org.jrimum.domkee.comum.pessoa.endereco.Endereco;
import org.jrimum.domkee.comum.pessoa.endereco.UnidadeFederativa;
import org.jrimum.domkee.financeiro.banco.febraban.Agencia;
import org.jrimum.domkee.financeiro.banco.febraban.Carteira;
import org.jrimum.domkee.financeiro.banco.febraban.Cedente;
import org.jrimum.domkee.financeiro.banco.febraban.ContaBancaria;
import org.jrimum.domkee.financeiro.banco.febraban.NumeroDaConta;
import org.jrimum.domkee.financeiro.banco.febraban.Sacado;
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeTitulo;
import org.jrimum.domkee.financeiro.banco.febraban.Titulo;

public class Class_Boleto_Banco_Brasil_Normal_18_19 {

    
    /**
     * These field initializers copy the connection settings each time an instance is constructed.
     */
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * Stays null if the constructor's connection fails, and every later query goes through it.
     */
    Statement stmt = null;
    
    
    /**
     * Static, so shared by all instances. PegaNum sets it to the stored NUMERO plus one, or leaves
     * it null when BOLETOS has no row or the query fails.
     */
    public static Integer NumDoc;
    
    
    
    
    /**
     * Issuer address, filled by SyleNix, read once to build txtRsEndereco, then reset to null.
     */
    public static String Logradouro = null;
    public static String Numero = null;
    public static String Complemento = null;
    public static String Bairro = null;
    public static String Cidade = null;
    public static String Cep = null;
    public static String UF = null;
    

    public Class_Boleto_Banco_Brasil_Normal_18_19() {
        try {
            // Loads and registers the Firebird JDBC driver before DriverManager is asked for a
            // connection.
            Class.forName(driverName).newInstance();
            Connection conn = DriverManager.getConnection(databaseURL, user, password);
            stmt = conn.createStatement();

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl) {
            JOptionPane.showMessageDialog(null, cl.toString());
            
        }
    }

    
    /**
     * Throws NumberFormatException if agencia, numero_convenio or a non-blank documento_ref is not
     * an int. estado must name a UnidadeFederativa constant, or valueOf throws. Returns without
     * output when no number is available.
     */
    public void Brasil(String banco, String titular, String cpftitular, String pagador, String cpfpagador,
                String estado, String cidade, String cep, String bairro, String logradouro, String numero,
                String numeroConta, String agencia, String digito, java.util.Date vencimento, Double valor, Integer cobrar_multa, Double multa,
                Integer cobrar_mora, Double mora, Integer protestar, Integer dias_protesto, String inf_add, Integer boleto_registrado, String primeira_instrucao, 
                        String numero_convenio, String id_divida, String documento_ref, String variacao) {

        // Dados do Sacado
        Cedente cedente     = new Cedente(titular, cpftitular);
        Sacado sacado       = new Sacado(pagador, cpfpagador);

        Endereco enderecoSac = new Endereco();

        enderecoSac.setUF(UnidadeFederativa.valueOf(estado));
        enderecoSac.setLocalidade(cidade);
        enderecoSac.setCep(new CEP(cep));
        enderecoSac.setBairro(bairro);
        enderecoSac.setLogradouro(logradouro);
        enderecoSac.setNumero(numero);

        sacado.addEndereco(enderecoSac);

        // Runs even when documento_ref is given, in which case its result goes unused.
        this.PegaNum();
        
        String NumeroDoc = "";
        
        // With a blank reference, the next stored number is used, zero-padded to ten digits: a
        // stored 41 gives "0000000042".
        if(documento_ref.trim().isEmpty()){
            if (retornaNumDoc() == null) {
                return;
            }
            NumeroDoc = String.format("%010d", retornaNumDoc()); 
        } else {
            // A reference of "123" becomes "0000000123".
            NumeroDoc = String.format("%010d", Integer.parseInt(documento_ref.trim())); 
            
        }

        /*
         * Dados do boleto para o cedente
         */
        int agen = Integer.parseInt(agencia);

        // Informando dados sobre a conta bancária do título.
        ContaBancaria contaBancaria = new ContaBancaria(BancosSuportados.BANCO_DO_BRASIL.create());
        // The convênio number is used as the account number here and again as the prefix of the
        // nosso número.
        contaBancaria.setNumeroDaConta(new NumeroDaConta(Integer.valueOf(Integer.parseInt(numero_convenio))));
        contaBancaria.setCarteira(new Carteira(Integer.valueOf(18)));
        contaBancaria.setAgencia(new Agencia(Integer.valueOf(agen)));

        /*
         * Dados sobre o documento do cedente. (BoletoDeCobranca ou Fatura).
         */
        Titulo titulo = new Titulo(contaBancaria, sacado, cedente);
        titulo.setNumeroDoDocumento(NumeroDoc);
        // Convênio "1234567" and document "0000000042" give "12345670000000042".
        titulo.setNossoNumero(numero_convenio + NumeroDoc);
        titulo.setValor(BigDecimal.valueOf(valor));
        titulo.setDataDoDocumento(new Date());
        titulo.setDataDoVencimento(vencimento);
        titulo.setTipoDeDocumento(TipoDeTitulo.DM_DUPLICATA_MERCANTIL);
        titulo.setDesconto(BigDecimal.ZERO);
        titulo.setDeducao(BigDecimal.ZERO);
        titulo.setMora(BigDecimal.ZERO);
        titulo.setAcrecimo(BigDecimal.ZERO);
        titulo.setValorCobrado(BigDecimal.ZERO);
        titulo.setAceite(Titulo.Aceite.N);

        // Instancia um objeto Boleto, que unifica informações sobre
        // Sacado/Cedente/Titulo
        Boleto boleto = new Boleto(titulo);

        // Must run before txtRsEndereco is built, because it fills the static address fields read
        // there.
        SyleNix();
        
        // Pads the agency to four digits, shows its first three as a four-digit number and its
        // last digit after a dash. Agency 1234 gives "0123-4/" followed by the account and its
        // check digit.
        String agenciaCodigoDoCedenteParaExibicao = String.format("%04d-%01d/%s-%s",
                Integer.valueOf(Integer.parseInt(String.format("%04d", titulo.getContaBancaria().getAgencia().getCodigo()).substring(0, 3))),
                Integer.valueOf(Integer.parseInt(String.format("%04d", titulo.getContaBancaria().getAgencia().getCodigo()).substring(3, 4))),
                numeroConta,
                digito);

        
        
        //Inserindo Textos extras
        boleto.addTextosExtras("txtFcAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        boleto.addTextosExtras("txtRsAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        
        // Empty extra texts blank these value fields on both parts of the slip.
        boleto.addTextosExtras("txtFcDescontoAbatimento", "");
        boleto.addTextosExtras("txtRsDescontoAbatimento", "");
        boleto.addTextosExtras("txtFcOutraDeducao", "");
        boleto.addTextosExtras("txtRsOutraDeducao", "");
        boleto.addTextosExtras("txtFcMoraMulta", "");
        boleto.addTextosExtras("txtRsMoraMulta", "");
        boleto.addTextosExtras("txtFcOutroAcrescimo", "");
        boleto.addTextosExtras("txtRsOutroAcrescimo", "");
        boleto.addTextosExtras("txtFcValorCobrado", "");
        boleto.addTextosExtras("txtRsValorCobrado", "");
        boleto.addTextosExtras("txtFcCarteira", "18/019");
        
        // Keeps only the CEP's digits. A null Cep throws here, while other null fields print as
        // "null".
        boleto.addTextosExtras("txtRsEndereco", Logradouro + " - " + Numero + " " + Complemento + " " + Bairro + " " + Cidade + " / " + UF + " - " + Cep.replaceAll("[^0-9]", ""));
        
        // Cleared so the next boleto cannot reuse this issuer address.
        Logradouro = null;
        Numero = null;
        Complemento = null;
        Bairro = null;
        Cidade = null;
        UF = null;
        Cep = null;
        
        
        boleto.setLocalPagamento("Pagável em qualquer banco até o vencimento.");

        // Protest days are padded to two digits, so 5 prints as "05". A null Integer here throws
        // on unboxing.
        if (protestar == 1) {
            if (dias_protesto > 0) {
                boleto.setInstrucao1("PROTESTAR SE NÃO FOR PAGO " + String.format("%02d", dias_protesto) + " DIAS APÓS O VENCIMENTO.");
            }
        }

        if (cobrar_mora == 1) {
            if (mora > 0) {
                // The amount is formatted with the default locale's decimal separator.
                boleto.setInstrucao2("APOS O VENCIMENTO, MORA DE R$ " + String.format("%.02f", mora) + " POR DIA DE ATRASO.");
            }
        }

        if (cobrar_multa == 1) {
            if (multa > 0) {
                boleto.setInstrucao3("APOS O VENCIMENTO, COBRAR R$ " + String.format("%.02f", multa) + " DE MULTA.");
            }
        }

        // A null inf_add would throw here. An empty one leaves instruction 4 unset.
        if (!inf_add.equals("")) {
            boleto.setInstrucao4(inf_add);
        }

        /*
         * Gerando um array de bytes que representa o boleto em forma de
         * documento PDF e salvando-o localmente.
         */
        BoletoViewer boletoViewer = new BoletoViewer(boleto);
        // The template path is resolved against the working directory.
        boletoViewer.setTemplate("Layout Boletos/LayoutBancoBrasil.pdf");
        Class_Salva_Numero_Boleto_Divida salva_nosso_numero = new Class_Salva_Numero_Boleto_Divida();
        
        // The debt link is saved before the stored number is updated and before the PDF is
        // written.
        salva_nosso_numero.Vincula_Boleto_Divida(id_divida, NumeroDoc);
        
        try {
            // Has no WHERE clause, so every BOLETOS row gets this number, and the next PegaNum
            // returns it plus one. A caller-supplied reference therefore becomes the new base.
            stmt.execute("UPDATE BOLETOS SET NUMERO='" + NumeroDoc + "'");
        }catch(SQLException e){
            JOptionPane.showMessageDialog(null, e.getMessage());
        }

        try {
            

            // Mostra o arquivo PDF na tela usando um leitor existente
            // (Acrobat Reader etc).

            
            File arquivoPdf = boletoViewer.getPdfAsFile("boletos/boleto_brasil_" + pagador + "_" + NumeroDoc + ".pdf");

            // createNewFile does nothing if the file already exists.
            arquivoPdf.createNewFile();

            mostreBoletoNaTela(arquivoPdf);
            

        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    private static void mostreBoletoNaTela(File arquivoBoleto) {

        // getDesktop throws UnsupportedOperationException where no desktop is available, and that
        // exception is not caught here.
        Desktop desktop = Desktop.getDesktop();

        try {

            desktop.open(arquivoBoleto);

        } catch (IOException e) {

            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }
    
    /**
     * Reads only the first row of BOLETOS. NumDoc is reset first, so an empty table or a failed
     * query leaves it null.
     */
    public void PegaNum(){
        NumDoc = null;

        String sql = "SELECT * FROM BOLETOS";
        ResultSet rs;

        try {

            rs = stmt.executeQuery(sql);

            if (rs.next()) {
                
                int numero = rs.getInt("NUMERO");
                int novonumero = numero + 1;
                
                
                
                // Refers to the static NumDoc, so all instances see this value.
                this.NumDoc = novonumero;
            }

        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());

        }

    }
    
    public Integer retornaNumDoc(){
    
        return this.NumDoc;
        
    }
    
    private void SyleNix(){
        
        // try-with-resources closes the result set. If SYLENIX is empty, getString throws an
        // SQLException that is shown in a dialog, and the address fields keep their earlier
        // values.
        try (ResultSet rs = stmt.executeQuery("SELECT * FROM SYLENIX")) {

            rs.next();

            
            this.Logradouro = rs.getString("EMPRESA_LOGRADOURO");
            this.Numero = rs.getString("EMPRESA_NUMERO");
            this.Complemento = rs.getString("EMPRESA_COMPLEMENTO");
            this.Bairro = rs.getString("EMPRESA_BAIRRO");
            this.Cidade = rs.getString("EMPRESA_CIDADE");
            this.Cep = rs.getString("EMPRESA_CEP");
            this.UF = rs.getString("EMPRESA_ESTADO");

        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, which the ASCII filter
     * then drops: "São" becomes "Sao".
     */
    public static String removeAccents(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;
    }
    
}
