package NorvaZo;

import RenviTec.Class_Conexao_Banco_de_Dados;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JOptionPane;

import org.jrimum.bopepo.BancosSuportados;
import org.jrimum.bopepo.Boleto;
import org.jrimum.domkee.comum.pessoa.endereco.CEP;
import org.jrimum.domkee.comum.pessoa.endereco.Endereco;
import org.jrimum.domkee.comum.pessoa.endereco.UnidadeFederativa;
import org.jrimum.domkee.financeiro.banco.febraban.Agencia;
import org.jrimum.domkee.financeiro.banco.febraban.Carteira;
import org.jrimum.domkee.financeiro.banco.febraban.Cedente;
import org.jrimum.domkee.financeiro.banco.febraban.ContaBancaria;
import org.jrimum.domkee.financeiro.banco.febraban.NumeroDaConta;
import org.jrimum.domkee.financeiro.banco.febraban.Sacado;
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeCobranca;
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeTitulo;
import org.jrimum.domkee.financeiro.banco.febraban.Titulo;

// Classe responsavel pela geracao dos boletos de carne da Caixa
public class Class_Boleto_Caixa_Carnes {
    //Configurações do banco de dados
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    Statement stmt = null;
    //Variaveis
    public static Integer NumDoc;
    //Variaveis de endereço da empresa para o endereço do beneficiario
    public static String Logradouro = null;
    public static String Numero = null;
    public static String Complemento = null;
    public static String Bairro = null;
    public static String Cidade = null;
    public static String Cep = null;
    public static String UF = null;
    
    // :::::::::: DECLARA A METODO DE CONEXÃO COM O BANCO DE DADOS :::::::::: //
    //Conecta no Banco
    public Class_Boleto_Caixa_Carnes() {
        try{
            Class.forName(driverName).newInstance();
            Connection conn = DriverManager.getConnection(databaseURL, user, password);
            stmt = conn.createStatement();
        }catch(ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException cl){
            JOptionPane.showMessageDialog(null, cl.toString());
        }
    }
    // :::::::::: DECLARA A METODO DE GERAÇÃO DE BOLETO :::::::::: //
    //Gera boleto Caixa
    public Boleto Boletos_Caixa_Carnes(String banco, String titular, String cpftitular,
                                       String pagador, String cpfpagador, String estado,
                                       String cidade, String cep, String bairro,
                                       String logradouro, String numero, String numeroConta,
                                       String agencia, String digito, Date vencimento,
                                       Double valor, Integer cobrar_multa, Double multa,
                                       Integer cobrar_mora, Double mora, Integer protestar,
                                       Integer dias_protesto, String inf_add, Integer boleto_registrado,
                                       String primeira_instrucao, String quantidade_parcelas, String numero_da_parcela){
        
        //Cedente
        Cedente cedente = new Cedente(titular, cpftitular);
        //Sacado
        Sacado sacado = new Sacado(pagador, cpfpagador);
        //Endereco do sacado
        Endereco enderecoSac = new Endereco();
        enderecoSac.setUF(UnidadeFederativa.valueOf(estado));
        enderecoSac.setLocalidade(cidade);
        enderecoSac.setCep(new CEP(cep));
        enderecoSac.setBairro(bairro);
        enderecoSac.setLogradouro(logradouro);
        enderecoSac.setNumero(numero);
        sacado.addEndereco(enderecoSac);
        //Informações Bancarias
        //Pega Nosso Numero da Base
        PegaNum();
        if (retornaNumDoc() == null) {
            throw new IllegalStateException("Nao foi possivel obter o numero do boleto");
        }
        
        //Classe para gerar o mod11 Caixa
        Class_Digito_Verificador_Caixa mod11 = new Class_Digito_Verificador_Caixa();
        //Da unit a String com o resultado
        String digito_verificador = mod11.Digito_Verificador(numeroConta);

        //Conta bancária Caixa
        int nunConta = Integer.parseInt(numeroConta);
        int agen = Integer.parseInt(agencia);

        ContaBancaria contaBancaria = new ContaBancaria(BancosSuportados.CAIXA_ECONOMICA_FEDERAL.create());
        contaBancaria.setNumeroDaConta(new NumeroDaConta(nunConta, digito_verificador));
        contaBancaria.setCarteira(new Carteira(2, TipoDeCobranca.SEM_REGISTRO));
        contaBancaria.setAgencia(new Agencia(agen));

        //Possibilita o boleto como registrado
        Integer primeiro_numero;
        if (boleto_registrado == 0) {
            primeiro_numero = 24;
            contaBancaria.setCarteira(new Carteira(2));
        }else{
            primeiro_numero = 14;
            contaBancaria.setCarteira(new Carteira(1));
        }

        //Parte final do nosso numero caixa utizado na impressão
        String numero_documento = String.valueOf(primeiro_numero) + "" + String.format("%015d", retornaNumDoc());

        //Classe do título
        Titulo titulo = new Titulo(contaBancaria, sacado, cedente);

        //Gera D.V do nosso numero
        Class_Nosso_Numero_Caixa dv = new Class_Nosso_Numero_Caixa();
        //Da unit a String com o resultado
        String DV = dv.DV_Nosso_Numero(numero_documento);
        
        //Atribuindos variaveis na classe do título
        titulo.setNumeroDoDocumento(String.valueOf(retornaNumDoc()));
        titulo.setNossoNumero(numero_documento);
        titulo.setDigitoDoNossoNumero(DV);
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
        
        //Executa uma rotina que irá puchar os dados da empresa do banco
        SyleNix();
        
        //Campo livre Caixa SIGCB: conta, DV da conta e nosso numero
        CampoLivreCefSIGCB campoLivreCefSIGCB = new CampoLivreCefSIGCB(numeroConta, digito_verificador, numero_documento);

        Boleto boleto = new Boleto(titulo, campoLivreCefSIGCB);

        // PEGA DADOS A SEREM EXIBIDOS E FORMATA EM UMA STRING NA SEGUINTE FORMA: "XXXX/XXXXXX-X"
        String agenciaCodigoDoCedenteParaExibicao = String.format("%04d/%06d-%s",
                                                         titulo.getContaBancaria().getAgencia().getCodigo(), Integer.parseInt(numeroConta), digito_verificador);
        //SETA NA VARIAVEL PARA SER EXIBIDO NO BOLETO (OS DOIS COM O MESMO VALOR)
        boleto.addTextosExtras("txtFcAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);
        boleto.addTextosExtras("txtRsAgenciaCodigoCedente", agenciaCodigoDoCedenteParaExibicao);

        //SETA AS VARIAVEIS PARA SEREM LINHAS EXTRAS NO CAMPO BENEFICIARIO FICA UMA EMBAIXO DA OUTRA
        boleto.addTextosExtras("txtRsCedente", cedente.getNome() + ", CNPJ: " + cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) + "." + cpftitular.substring(5, 8) + "/" + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14));
        boleto.addTextosExtras("txtFcCedente", cedente.getNome() + ", CNPJ: " + cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) + "." + cpftitular.substring(5, 8) + "/" + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14));

        //Soma o campo endereço da empresa para imprimir no campo beneficiario
        boleto.addTextosExtras("txtRsEndereco", Logradouro + " - " + Numero + " " + Complemento + " " + Bairro + " " + Cidade + " / " + UF + " - " + Cep.replaceAll("[^0-9]", ""));

        //Campo para exibir no cabeçalho caixa as carteiras
        boleto.addTextosExtras("txtFcCarteira", contaBancaria.getCarteira().getCodigo().toString().replace("1", "RG").replace("2", "SR"));
        
        boleto.addTextosExtras("txtRsBeneficiario", titular + " - CNPJ:" + cpftitular.substring(0, 2) + "." + cpftitular.substring(2, 5) + "." + cpftitular.substring(5, 8) + "/" + cpftitular.substring(8, 12) + "-" + cpftitular.substring(12, 14) + ". " + Logradouro + "," + Numero + " - " + Cidade + "/" + UF);
        
        boleto.addTextosExtras("txtRsNumeroParcela", numero_da_parcela+"/"+quantidade_parcelas);
        
        //Zera as variaveis novamente para não ficar disponiuvel para as demais funções
        Logradouro = null;
        Numero = null;
        Complemento = null;
        Bairro = null;
        Cidade = null;
        UF = null;
        Cep = null;

        //Informatiões adicionais do boleto
        // <editor-fold defaultstate="collapsed" desc="Local de Pagamento">
        boleto.setLocalPagamento("PREFERENCIALMENTE NAS CASAS LOTÉRICAS ATÉ O VALOR LIMITE"); // </editor-fold>
        //Instrução primaria
        if (protestar == 1) {
                if (dias_protesto > 0) {  
                    boleto.setInstrucao1("PROTESTAR SE NÃO FOR PAGO " + String.format("%02d", dias_protesto) + " DIAS APÓS O VENCIMENTO.");
                }
        }
        //Instrução sec
        if (cobrar_mora == 1 && mora > 0) {
            boleto.setInstrucao2("APOS O VENCIMENTO, MORA DE R$ " + String.format("%.02f", mora) + " POR DIA DE ATRASO.");
        }
        //Instrução ter
        if (cobrar_multa == 1 && multa > 0) {
            boleto.setInstrucao3("APOS O VENCIMENTO, COBRAR R$ " + String.format("%.02f", multa) + " DE MULTA.");
        }
        //Instução 4
        if (!inf_add.equals("")) {
            boleto.setInstrucao4(inf_add);
        }
        //Instruções 6 a 8
        boleto.setInstrucao6("SAC CAIXA: 0800 726 0101");
        boleto.setInstrucao7("Para Pessoas com deficiência auditiva ou de fala: 0800 726 2492");
        boleto.setInstrucao8("Ouvidoria: 0800 725 7474");
        //Registrar Boleto na base
        // <editor-fold defaultstate="collapsed" desc="Registra os Boletos">
        //DADOS PARA REGISTRAR NA BASE
        SimpleDateFormat df = new SimpleDateFormat("ddMMyy");
        Calendar c = new GregorianCalendar();
        String tipo_pessoa = "02";
        if(cpfpagador.replaceAll("[^0-9]", "").length() == 11){ 
            cpfpagador = ("000" + cpfpagador);
            tipo_pessoa = "01";
        }
        //FUNÇÕES PARA SALVAR O BOLETO REGISTRADO
        if (boleto_registrado == 1) {
            //Grava na Base
        Insere_Boletos_Registrados(
                            agencia + numeroConta + digito, //HEADER_CODIGO_CEDENTE
                            removeAccents(titular), //HEADER_NOME_EMPRESA
                            df.format(c.getTime()), //HEADER_DATA_GRAVACAO
                            agencia + numeroConta + digito,  //TRANS_CODIGO_CEDENTE
                            String.valueOf(retornaNumDoc()), //TRANS_NUMERO_BOLETO
                            numero_documento + DV, //TRANS_NOSSO_NUMERO
                            df.format(vencimento), //TRANS_VENCIMENTO
                            valor, //TRANS_VALOR_TITULO
                            df.format(c.getTime()), //TRANS_DATA_EMISSAO
                            tipo_pessoa, //TRANS_TIPO_PESSOA
                            cpfpagador.replaceAll("[^0-9]", ""), //TRANS_NUMERO_DOCUMENTO
                            removeAccents(pagador),  //TRANS_NOME_SACADO
                            removeAccents(logradouro), //TRANS_ENDERECO_SACADO
                            mora, //TRANS_MORA
                            multa, //TRANS_MULTA_DIA
                            Integer.parseInt(cep.replaceAll("[^0-9]", "")),  //TRANS_CEP
                            removeAccents(cidade), //TRANS_CIDADE
                            estado, //TRANS_UF
                            dias_protesto, //TRANS_DIAS_PROTESTO
                            primeira_instrucao //COD PRIMEIRA INSTRUÇÃO
                            );
        }                    // </editor-fold>
        //Atualizar o nosso numero caixa na base de dados
        try {
            stmt.execute("UPDATE BOLETOS SET NUMERO='" + retornaNumDoc() + "'");
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
        return boleto;
    }
    // :::::::::: DECLARA A METODO PARA JUNÇÃO DE PAGINAS PDF :::::::::: //
    //PARA JUNTAS VARIOS BOLETOS AO MESMO TEMPO E UNE-LOS EM UMA UNICA PAGINA
    public static byte[] mergeFilesInPages(List<byte[]> pdfFilesAsByteArray) throws DocumentException, IOException {
        // Cria o documento que ira conter o resultado do arquivo.
        Document document = new Document();
        ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
        PdfWriter writer = PdfWriter.getInstance(document, byteOS);
        document.open();
        PdfContentByte cb = writer.getDirectContent();
        //Variavel com a posição inicial do conteudo de inclusao
        float positionAnterior = 0;
        //Percorre a lista de PDFs
        for (byte[] pdfFile : pdfFilesAsByteArray) {//Realiza a leitura do arquivo PDF especifico passado como parametro, que foi recebido
            PdfReader reader = new PdfReader(pdfFile);
            //Percorre as paginas do PDF aberto no Foreach anterior
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {//Armazena na variavel a altura da pagina do documento
                float documentHeight = cb.getPdfDocument().getPageSize().getHeight();
                
              PdfImportedPage page = writer.getImportedPage(reader, i);
              
              float pagePosition = positionAnterior;
              if ((documentHeight - positionAnterior) <= page.getHeight()){
                           document.newPage();
                           pagePosition = 0;
                           positionAnterior = 0;
              }
              //Adiciona a pagina importada na posicao atual
              cb.addTemplate(page, 0, pagePosition); 
              positionAnterior += page.getHeight();
            }
        }
        byteOS.flush();
        document.close();
        byte[] arquivoEmBytes = byteOS.toByteArray();
        byteOS.close();
        return arquivoEmBytes;
    }
    // :::::::::: DECLARA A METODO PARA PREGAR O NUMERO DO BOLEO DA BASE DE DADOS :::::::::: //
    //PEGA O NOSSO NUMERO DA BASE
    public void PegaNum() {
        NumDoc = null;
        String sql = "SELECT * FROM BOLETOS";
        try {
            ResultSet rs = stmt.executeQuery(sql);
            if (rs.next()) {
                int numero = rs.getInt("NUMERO");
                int novonumero = (numero + 1);
                NumDoc = novonumero;
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    // :::::::::: DECLARA A METODO PARA RETORNAR O NUMERO DO BOLETO PARA O NOSSO NÚMERO :::::::::: //
    //Retorna o nosso Numero para variavel
    public Integer retornaNumDoc() {
        return NumDoc;
    }
    // :::::::::: DECLARA A METODO PARA VARI[AVEIS DE GERAÇÃO DE INFORMAÇÕES DA EMPRESA :::::::::: //
    //METODO PARA PUXAR AS INFORMAÇÕES DA EMPRESA NO PADRÃO: Logradouro - Numero Complemento Bairro Cidade Cep/UF ou Logradouro - Numero Bairro Cidade Cep/UF
    private void SyleNix(){
        //SQL DOS DADOS DA EMPRESA (USA O PRIMEIRO REGISTRO)
        String sql = "SELECT * FROM SYLENIX";
        try {
            //VARIAVEL DO QUERY
            try (ResultSet rs = stmt.executeQuery(sql)){
                //MOVE PARA O REGISTRO
                rs.next();
                //COLOCA AS VARIAVEIS GLOBAIS
                Logradouro = rs.getString ("EMPRESA_LOGRADOURO");
                Numero = rs.getString("EMPRESA_NUMERO");
                Complemento = rs.getString("EMPRESA_COMPLEMENTO");
                Bairro = rs.getString("EMPRESA_BAIRRO");
                Cidade = rs.getString ("EMPRESA_CIDADE");
                Cep = rs.getString("EMPRESA_CEP");
                UF = rs.getString ("EMPRESA_ESTADO");                
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    // :::::::::: DECLARA A METODO :::::::::: //
    //Insere os boletos referente a remessa e da um insert com os dados que serão utilizados futuramente para gerar a remessa
    public void Insere_Boletos_Registrados(
                                            String header_codigo_cedente,
                                            String header_nome_empresa,
                                            String header_data_gravacao,
                                            String trans_codigo_cedente,
                                            String trans_numero_boleto,
                                            String trans_nosso_numero,
                                            String trans_vencimento,
                                            Double trans_valor_titulo,
                                            String trans_data_emissao,
                                            String trans_tipo_pessoa,
                                            String trans_numero_documento,
                                            String trans_nome_sacado,
                                            String trans_endereco_sacado,
                                            Double trans_mora,
                                            Double trans_multa_dia,
                                            Integer trans_cep,
                                            String trans_cidade,
                                            String trans_uf,
                                            Integer trans_dias_protesto,
                                            String primeira_instrucao
                                           ){
        //Valores na ordem das colunas, gravados como texto
        Object[] valores = {
                                        header_codigo_cedente,
                                        header_nome_empresa,
                                        header_data_gravacao,
                                        trans_codigo_cedente,
                                        trans_numero_boleto,
                                        trans_nosso_numero,
                                        trans_vencimento,
                                        trans_valor_titulo,
                                        trans_data_emissao,
                                        trans_tipo_pessoa,
                                        trans_numero_documento,
                                        trans_nome_sacado,
                                        trans_endereco_sacado,
                                        trans_mora,
                                        trans_multa_dia,
                                        trans_cep,
                                        trans_cidade,
                                        trans_uf,
                                        trans_dias_protesto,
                                        "BANCO CAIXA",
                                        primeira_instrucao
                                       };
        try (PreparedStatement ps = stmt.getConnection().prepareStatement("INSERT INTO BOLETOS_REGISTRADOS (HEADER_CODIGO_CEDENTE,HEADER_NOME_EMPRESA,HEADER_DATA_GRAVACAO,TRANS_CODIGO_CEDENTE,TRANS_NUMERO_BOLETO,TRANS_NOSSO_NUMERO,TRANS_VENCIMENTO,TRANS_VALOR_TITULO,TRANS_DATA_EMISSAO,TRANS_TIPO_PESSOA,TRANS_NUMERO_DOCUMENTO,TRANS_NOME_SACADO,TRANS_ENDERECO_SACADO,TRANS_MORA,TRANS_MULTA_DIA,TRANS_CEP,TRANS_CIDADE,TRANS_UF,TRANS_DIAS_PROTESTO,BANCO,COD_PRIMEIRA_INSTRUCAO)"
                + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")) {
            for (int i = 0; i < valores.length; i++) {
                ps.setString(i + 1, String.valueOf(valores[i]));
            }
            ps.execute();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    // :::::::::: DECLARA A METODO :::::::::: //
    //TIRA ACENTUAÇÃO
    public static String removeAccents(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;
    }
    // :::::::::: FIM :::::::::: //
}
