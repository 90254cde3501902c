/*
 * Builds an unregistered HSBC CNR bank slip and opens it as a PDF. It uses the same connection
 * setup and the same BOLETOS counter as the registered variant, but sends nothing to a
 * registration table. HSBC reads the next number through PegaNum and pads it to 13 digits, which
 * serve as both the document number and the our-number. The check digit comes from
 * Class_Nosso_Numero_HSBC_Sem_Registro and also depends on the account and the due date. After the
 * number is written back to BOLETOS, the PDF is rendered from the HSBC template and opened.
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
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import org.jrimum.bopepo.BancosSuportados;
import org.jrimum.bopepo.Boleto;
import org.jrimum.bopepo.parametro.ParametroHSBC;
import org.jrimum.bopepo.view.BoletoViewer;
import org.jrimum.domkee.comum.pessoa.endereco.CEP;
import org.jrimum.domkee.comum.pessoa.endereco.Endereco;
import org.jrimum.domkee.comum.pessoa.endereco.UnidadeFederativa;
import org.jrimum.domkee.financeiro.banco.ParametrosBancariosMap;
import org.jrimum.domkee.financeiro.banco.febraban.Agencia;
import org.jrimum.domkee.financeiro.banco.febraban.Carteira;
import org.jrimum.domkee.financeiro.banco.febraban.Cedente;
import org.jrimum.domkee.financeiro.banco.febraban.ContaBancaria;
import org.jrimum.domkee.financeiro.banco.febraban.NumeroDaConta;
import org.jrimum.domkee.financeiro.banco.febraban.Sacado;
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeCobranca;
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeTitulo;
import org.jrimum.domkee.financeiro.banco.febraban.Titulo;
import org.jrimum.domkee.financeiro.banco.hsbc.TipoIdentificadorCNR;

public class Class_Boleto_HSBC_Normal_Sem_Registro {
    
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    /**
     * This is the only handle to the connection. It stays null if the constructor's connection
     * attempt fails.
     */
    Statement stmt = null;
    /**
     * This is static, so all instances share it. It holds the next number, or null when none was
     * found.
     */
    public static Integer NumDoc;
    
    public Class_Boleto_HSBC_Normal_Sem_Registro(){
        try {
            Class.forName(driverName).newInstance();
            Connection conn = DriverManager.getConnection(databaseURL,user,password);//Conexão no Banco de dados
            stmt = conn.createStatement();
            
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl) {
            // The error is shown in a dialog only, and the instance is still created.
            JOptionPane.showMessageDialog(null, cl.toString());
        }
    }
    
    public void HSBC(String banco, String titular, String cpftitular, String pagador, String cpfpagador, String estado,
            String cidade, String cep, String bairro, String logradouro, String numero, String numeroConta, String agencia, 
            String digito, Date vencimento, Double valor, Integer cobrar_multa, Double multa, Integer cobrar_mora, Double mora, 
            Integer protestar, Integer dias_protesto, String inf_add, Integer boleto_registrado,String primeira_instrucao,String range){
        
        Cedente cedente = new Cedente(titular, cpftitular);
        Sacado sacado = new Sacado(pagador, cpfpagador);
        Endereco enderecoSac = new Endereco();
        // estado must exactly match a UnidadeFederativa constant name, otherwise valueOf throws
        // IllegalArgumentException.
        enderecoSac.setUF(UnidadeFederativa.valueOf(estado));
        enderecoSac.setLocalidade(cidade);
        enderecoSac.setCep(new CEP(cep));
        enderecoSac.setBairro(bairro); 
        enderecoSac.setLogradouro(logradouro);
        enderecoSac.setNumero(numero);
        sacado.addEndereco(enderecoSac);
        
        
        // A null number means the counter row is missing or unreadable, so the method stops before
        // building anything.
        PegaNum();
        if (retornaNumDoc() == null) {
            return;
        }
        // The number is padded to 13 digits, so 42 becomes "0000000000042".
        String NumeroDoc = String.format("%013d",retornaNumDoc());
        
        // A non-numeric account or agency throws NumberFormatException here.
        int nunConta = Integer.parseInt(numeroConta);
        int agen = Integer.parseInt(agencia);
        
        ContaBancaria contaBancaria = new ContaBancaria(BancosSuportados.HSBC.create());
        contaBancaria.setNumeroDaConta(new NumeroDaConta(nunConta, digito)); //Digito verificador da conta
    	// Carteira code 1 is marked without registration, which separates this slip from the
    	// registered variant.
    	contaBancaria.setCarteira(new Carteira(1, TipoDeCobranca.SEM_REGISTRO));
    	contaBancaria.setAgencia(new Agencia(agen));
        
        Class_Nosso_Numero_HSBC_Sem_Registro modulo11 = new Class_Nosso_Numero_HSBC_Sem_Registro();
        
        Titulo titulo = new Titulo(contaBancaria, sacado, cedente);
        // The due date is formatted as ddMMyy (six characters) because the check digit is computed
        // from it.
        SimpleDateFormat mod = new SimpleDateFormat("ddMMyy");
        titulo.setNumeroDoDocumento(NumeroDoc);//Sequencial
        
        titulo.setNossoNumero(NumeroDoc); // Sequencial
        // The digit is derived from the 13-digit number, the account string and the formatted due
        // date, so changing any of them changes the digit.
        titulo.setDigitoDoNossoNumero(modulo11.Nosso_Numero(NumeroDoc,numeroConta,mod.format(vencimento)));// Digito
        titulo.setValor(BigDecimal.valueOf(valor));
        titulo.setDataDoDocumento(new Date());
        titulo.setDataDoVencimento(vencimento);
        titulo.setTipoDeDocumento(TipoDeTitulo.DM_DUPLICATA_MERCANTIL);
        titulo.setDesconto(BigDecimal.ZERO);
        titulo.setDeducao(BigDecimal.ZERO);
        titulo.setMora(BigDecimal.ZERO);
        titulo.setAcrecimo(BigDecimal.ZERO);
        titulo.setValorCobrado(BigDecimal.ZERO);
        
        ParametrosBancariosMap	parametrosBancarios = new ParametrosBancariosMap();
        // The HSBC CNR identifier parameter is set to the "with due date" constant. This matches
        // the due date fed into the digit computation above.
        titulo.setParametrosBancarios(new ParametrosBancariosMap(ParametroHSBC.IDENTIFICADOR_CNR,TipoIdentificadorCNR.COM_VENCIMENTO.getConstante()));

        Boleto boleto = new Boleto(titulo);  
        //Mandando informacoes pro boleto
        
       String nome_cnpj = cedente.getNome()+" - CPF/CNPJ: "+cedente.getCPRF();
        
        // For agency 123, account "1234567" and digit "8" this gives "0123/12345-8". An account
        // string shorter than five characters throws StringIndexOutOfBoundsException.
        String agenciaCodigoDoCedenteParaExibicao = 
                String.format("%04d/%05d-%s",
                   titulo.getContaBancaria().getAgencia().getCodigo(),
                    Integer.parseInt(numeroConta.substring(0, 5)),
                    titulo.getContaBancaria().getNumeroDaConta().getDigitoDaConta());
        
        boleto.addTextosExtras("txtFcCedente", nome_cnpj);//Nome e CPF/CNPJ do cedente
        boleto.addTextosExtras("txtFcAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        boleto.addTextosExtras("txtRsAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        // Both our-number fields print the 13 digits followed directly by the check digit,
        // recomputed from the same inputs as the title's digit.
        boleto.addTextosExtras("txtFcNossoNumero", NumeroDoc+modulo11.Nosso_Numero(NumeroDoc,numeroConta,mod.format(vencimento)));
        boleto.addTextosExtras("txtRsNossoNumero", NumeroDoc+modulo11.Nosso_Numero(NumeroDoc,numeroConta,mod.format(vencimento)));
        boleto.addTextosExtras("txtFcCarteira", "CNR");
        
        boleto.setLocalPagamento("Pag\u00e1vel preferencialmente no "+banco+" ou em qualquer outro banco at\u00e9 o vencimento.");
        // Instruction 1 is printed only when protest is enabled and there are more than zero days.
        // The count is padded to two digits.
        if(protestar == 1){
            if(dias_protesto > 0){
                boleto.setInstrucao1("PROTESTAR SE N\u00c3O FOR PAGO "+String.format("%02d", dias_protesto)+" DIAS AP\u00d3S O VENCIMENTO.");
            }
        }
        // Mora and multa each need their flag set to 1 and a positive amount. Amounts print with
        // two decimals in the default locale.
        if(cobrar_mora == 1){
            if(mora > 0){
                boleto.setInstrucao2("APOS O VENCIMENTO, MORA DE R$ "+String.format("%.02f", mora)+" POR DIA DE ATRASO.");
            }
        }
        if(cobrar_multa == 1){
            if(multa > 0){
                boleto.setInstrucao3("APOS O VENCIMENTO, COBRAR R$ "+String.format("%.02f", multa)+" DE MULTA.");
            }
        }
        if(!inf_add.equals("")){
            boleto.setInstrucao4(inf_add);
        }
              
        //Gerando boleto em PDF
            BoletoViewer boletoViewer = new BoletoViewer(boleto);
            boletoViewer.setTemplate("Layout Boletos/LayoutHSBC.pdf");
            try {
                // The UPDATE has no WHERE clause, so every BOLETOS row receives the 13-digit
                // padded number just used. The next PegaNum adds 1 to it.
                stmt.execute("UPDATE BOLETOS SET NUMERO='"+NumeroDoc+"'");//Atualizando no banco o número do ultimo boleto gerado
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, e.getMessage());
            }
            try {
                // The file is written under boletos/ in the working directory and named by payer
                // and number. createNewFile has no effect when the file already exists.
                File arquivoPdf = boletoViewer.getPdfAsFile("boletos/boleto_hsbc_"+pagador+"_"+NumeroDoc+".pdf"); //gerando boleto na pasta boletos do diretorio de execucao
                arquivoPdf.createNewFile();
                mostreBoletoNaTela(arquivoPdf);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(null, e.toString());
            }
    }

    /**
     * The PDF opens in the system's default viewer, and any failure is only shown in a dialog.
     */
    private static void mostreBoletoNaTela(File arquivoBoleto) {
        Desktop desktop = Desktop.getDesktop();
        try {
            desktop.open(arquivoBoleto);//Abrindo o PDF
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }
    
    /**
     * NumDoc is cleared first so that a failure leaves it null. Only the first row's NUMERO is
     * read, plus one. A NUMERO of 41 gives 42, and SQL NULL reads as 0 and gives 1.
     */
    public void PegaNum(){
        NumDoc = null;
        String sql = "SELECT * FROM BOLETOS";
        try {
            ResultSet rs = stmt.executeQuery(sql);
            if(rs.next()){
                int numero = rs.getInt("NUMERO");
                int novonumero = numero + 1;
                   NumDoc = novonumero;
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * This returns the shared static value and is meaningful only after PegaNum.
     */
    public Integer retornaNumDoc(){
        return NumDoc;
    }
    
    /**
     * Decomposing with NFD and then dropping all non-ASCII characters turns "São Paulo" into "Sao
     * Paulo". Symbols without an ASCII base letter are dropped entirely.
     */
    public static String removeAccents(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;
    }
    
}
