/*
 * Builds an estorno NF-e 4.00 that references an earlier note by its access key and copies every
 * value from the Firebird tables that stored the original. gerarXML runs the whole flow. It takes
 * a new key and number from one Class_Gera_Chave_Acesso instance, fills identification, emitter,
 * recipient and carrier data, turns each stored product row into an item with its tax groups, then
 * adds payment and totals. Recipient, item and header data are saved again under the new number
 * through Class_Salva_Dados_NFe. The note is then marshalled inside an enviNFe batch, signed with
 * the pin and written to enviNFe.xml.
 */
package nfe;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import nfe.br.inf.portalfiscal.nfe.ObjectFactory;
import nfe.br.inf.portalfiscal.nfe.TEnderEmi;
import nfe.br.inf.portalfiscal.nfe.TEndereco;
import nfe.br.inf.portalfiscal.nfe.TEnviNFe;
import nfe.br.inf.portalfiscal.nfe.TInfRespTec;
import nfe.br.inf.portalfiscal.nfe.TIpi;
import nfe.br.inf.portalfiscal.nfe.TNFe;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.COFINS;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMSUFDest;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.PIS;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Prod;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Ide;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Pag;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Pag.DetPag;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Total;
import nfe.br.inf.portalfiscal.nfe.TUf;
import nfe.br.inf.portalfiscal.nfe.TUfEmi;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Each gerarXML call holds one JDBC connection in conn, which its finally block closes. Get_Data
 * and the totals steps open and close their own connections, so one gerarXML call opens several
 * connections in sequence. The public static fields are shared by every instance and are
 * overwritten by each run.
 */
public class Class_Gera_XML_Estorno {

    /**
     * Opened at the start of gerarXML and used for the header and product queries; the finally
     * block closes it even when a later step throws one of the caught exceptions.
     */
    private Connection conn = null;
    private Statement stmt = null;

    /**
     * The connection settings are copied from the static fields of Class_Conexao_Banco_de_Dados
     * when the instance is created, so later changes to those statics do not reach an instance
     * that already exists.
     */
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    /**
     * Passed to Class.forName before the DriverManager calls in this class, so the Firebird JDBC
     * driver class is loaded before a connection is requested.
     */
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    /**
     * Set by gerarXML. NUMERO_NFE and CHAVE_NFE hold the trimmed number and key of the new note,
     * and NUMERO_ESTORNO holds the stored number of the original note being referenced. NUMERO_NFE
     * also becomes the batch idLote, so it must be set before the batch is built.
     */
    public static String NUMERO_NFE, CHAVE_NFE, NUMERO_ESTORNO;

    /**
     * Filled only by Get_CFOP from the first CFOP_EXTORNO row; when that table has no row, the
     * fields keep whatever values they held before.
     */
    public static Integer CFOP_PADRAO;
    public static String CFOP_SAIDA, CFOP_ENTRADA;

    /**
     * Strips diacritics and drops every remaining non-ASCII character. NFD splits a letter such as
     * ã into a plus a combining tilde, and the regex removes the combining mark, so São becomes
     * Sao. A character with no ASCII base, such as º, disappears entirely. Normalizer rejects
     * null, so callers must pass non-null column values.
     */
    public static String removeAccents(String str) {
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        str = str.replaceAll("[^\\p{ASCII}]", "");
        return str;
    }

    /**
     * Builds, saves and signs the estorno note for the original note whose access key is chave,
     * and returns the signed XML string. pin goes only to the signer. tipo_operacao becomes tpNF
     * and is stored with the header. motivo is appended to the fiscal text and saved. After a
     * caught failure, the result is null if the failure happened before marshalling, otherwise the
     * last value xml held.
     */
    public String gerarXML(String pin, String tipo_operacao, String chave, String motivo) {

        // Stays null until the batch is marshalled; the signed string then replaces the unsigned
        // one.
        String xml = null;
        try {
            // The driver class must be loaded before getConnection; a missing driver raises
            // ClassNotFoundException into the outer handler.
            Class.forName(driverName);
            // This connection serves only the header and product queries; the totals and the
            // header save further down open their own connections.
            conn = DriverManager.getConnection(databaseURL1, user, password);
            stmt = conn.createStatement();

            TNFe nFe = new TNFe();

            // uf_destino becomes S only for an interstate sale whose recipient document has 11
            // digits. Together with uf_cliente, it decides whether each item gets an ICMSUFDest
            // group.
            String uf_destino = "N", uf_cliente = "";

            TNFe.InfNFe infNfe = new InfNFe();

            Class_Gera_Chave_Acesso gera_chave = new Class_Gera_Chave_Acesso();
            // The key, number and cNF below are all read from this one instance after ChaveAcesso
            // runs, so the Id, nNF, cDV, batch idLote and every saved row refer to the same new
            // note.
            gera_chave.ChaveAcesso(null, "1");

            // date produces the ISO-style timestamp with a zone offset such as -03:00, used for
            // dhEmi and dhSaiEnt; df produces the dd.MM.yyyy form passed to the header save. Both
            // format the same Calendar instant c1, so the dates agree.
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            Calendar c1 = new GregorianCalendar();

            Class_Retorna_Ambiente_de_Envio ambiente = new Class_Retorna_Ambiente_de_Envio();
            // retornaAmbiente must run before TipoAmbiente reads its result. The value goes to
            // tpAmb and also selects the recipient name: 1 writes the real name and 2 writes the
            // fixed homologation text.
            ambiente.retornaAmbiente();
            Integer tipo = ambiente.TipoAmbiente();

            // Used for three saves under the new number: the recipient once, each product row, and
            // the general header. A false result from any of them only shows a dialog, and
            // generation goes on.
            Class_Salva_Dados_NFe save_nfe = new Class_Salva_Dados_NFe();

            // Joins the protocol, header, recipient, carrier and volume rows stored for the
            // original note. Because every join is inner, a note missing any of those rows
            // produces no row here.
            PreparedStatement pstNota = conn.prepareStatement("SELECT * FROM NFE_PROTOCOLO "
                    + "INNER JOIN NFE_SAVE_DADOS ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_DADOS.DADOS_NUMERO "
                    + "INNER JOIN NFE_SAVE_DEST ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_DEST.DEST_NUMERO_NFE "
                    + "INNER JOIN NFE_SAVE_TRANS ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_TRANS.TRANS_NUMERO_NFE "
                    + "INNER JOIN NFE_SAVE_VOL ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_VOL.VOL_NUMERO_NFE "
                    + "WHERE NFE_PROTOCOLO.CHAVE=?");
            pstNota.setString(1, chave);
            ResultSet res = pstNota.executeQuery();
            // infNFe, identification, emitter, recipient, additional info and carrier are built
            // only when a row exists. The product and totals steps below read nFe.getInfNFe(),
            // which is attached only inside this block.
            if (res.next()) {

                // The Id is the literal prefix NFe followed by the new access key, and the version
                // text matches the one used for the batch.
                infNfe.setId("NFe" + gera_chave.retornaChave());
                infNfe.setVersao("4.00");
                nFe.setInfNFe(infNfe);

                // Both values are trimmed before they are published; NUMERO_NFE later becomes the
                // idLote of the batch.
                NUMERO_NFE = gera_chave.retornaNumero().trim();
                CHAVE_NFE = gera_chave.retornaChave().trim();

                // The number of the original note, read from the joined header row; it is stored
                // in the static field only, not placed in the XML.
                NUMERO_ESTORNO = res.getString("DADOS_NUMERO").trim();

                //** Dados de Identificacao da Nota Fiscal Eletronica **//
                InfNFe.Ide ide = new Ide();
                // The identification group takes cNF and nNF from the new key generator, while
                // model and series are copied from the original note, so the estorno keeps the
                // original model and series.
                nFe.getInfNFe().setIde(ide);
                // A fixed code written as is; it is not read from the emitter row.
                ide.setCUF("43");
                ide.setCNF(gera_chave.retornacNF());
                ide.setNatOp("999 - Estorno de NF-e nao cancelada no prazo legal");
                // Model and series are the raw column values, without trimming.
                ide.setMod(res.getString("DADOS_MODELO"));
                ide.setSerie(res.getString("DADOS_SERIE"));
                ide.setNNF(gera_chave.retornaNumero().trim());
                // dhEmi and dhSaiEnt are both the current instant from c1, in the offset format
                // above.
                ide.setDhEmi(date.format(c1.getTime()).trim());
                ide.setDhSaiEnt(date.format(c1.getTime()).trim());
                // tpNF is the caller's tipo_operacao as given, without any check.
                ide.setTpNF(tipo_operacao);
                // Municipality code from the EMPRESA_IBGE column; each Get_Data call opens a fresh
                // connection and reads the first SYLENIX row.
                ide.setCMunFG(Get_Data("EMPRESA_IBGE").trim());
                ide.setTpImp("1");
                ide.setTpEmis("1");
                // The check digit is the last character of the new key; for example, a key ending
                // in 7 gives cDV 7.
                ide.setCDV(String.valueOf(gera_chave.retornaChave())
                        .substring(gera_chave.retornaChave().length() - 1, gera_chave.retornaChave().length()).trim());
                ide.setFinNFe("3");
                ide.setIndFinal("1");
                ide.setIndPres("9");
                // tpAmb mirrors the environment read earlier, so a homologation run marks both
                // tpAmb and the recipient name.
                ide.setTpAmb(String.valueOf(tipo).trim());
                ide.setProcEmi("0");
                ide.setVerProc("4.00");

                //** Destino da operacao: 1 interna, 2 interestadual **//
                String TipoOperacao = "1";
                // uf_cliente is trimmed and upper-cased, but the comparison below uses the raw
                // DEST_UF against EMPRESA_ESTADO, so the two must match exactly. Example: emitter
                // RS and recipient SC give idDest 2, and a recipient document with 11 digits then
                // also sets uf_destino to S. Equal states keep idDest 1 and uf_destino N.
                uf_cliente = res.getString("DEST_UF").trim().toUpperCase();
                if (!Get_Data("EMPRESA_ESTADO").equals(res.getString("DEST_UF"))) {
                    TipoOperacao = "2";
                    if (res.getString("DEST_CPF").replaceAll("[^0-9]", "").length() == 11) {
                        uf_destino = "S";
                    }
                }
                // idDest is 1 unless the states differ; it is set once for the whole note.
                ide.setIdDest(TipoOperacao);

                InfNFe.Ide.NFref nref = new InfNFe.Ide.NFref();
                // A single NFref carrying the original key links this note to the one it reverses.
                nref.setRefNFe(chave);
                ide.getNFref().add(nref);

                //** Emitente **//
                InfNFe.Emit emit = new InfNFe.Emit();
                // The emitter group is built entirely from SYLENIX columns, and each field costs
                // one Get_Data query.
                nFe.getInfNFe().setEmit(emit);
                TEnderEmi enderecoEmi = new TEnderEmi();
                nFe.getInfNFe().getEmit().setEnderEmit(enderecoEmi);
                // Digits-only fields (CNPJ, IE, CEP, phone) lose any mask, so a value such as
                // 99.999-999 becomes 99999999. Text fields such as name, street and city lose
                // their accents.
                emit.setCNPJ(Get_Data("EMPRESA_CNPJ").replaceAll("[^0-9]", "").trim());
                emit.setIE(Get_Data("EMPRESA_IE").replaceAll("[^0-9]", "").trim());
                emit.setXNome(removeAccents(Get_Data("EMPRESA_RAZAO")).trim());
                emit.setXFant(removeAccents(Get_Data("EMPRESA_FANTASIA")).trim());
                emit.getEnderEmit().setXLgr(removeAccents(Get_Data("EMPRESA_LOGRADOURO")).trim());
                emit.getEnderEmit().setNro(Get_Data("EMPRESA_NUMERO").trim());
                emit.getEnderEmit().setXBairro(removeAccents(Get_Data("EMPRESA_BAIRRO")).trim());
                emit.getEnderEmit().setCMun(Get_Data("EMPRESA_IBGE").trim());
                emit.getEnderEmit().setXMun(removeAccents(Get_Data("EMPRESA_CIDADE")).trim());
                // The trimmed state abbreviation is converted to the schema enum TUfEmi.
                emit.getEnderEmit().setUF(TUfEmi.fromValue(Get_Data("EMPRESA_ESTADO").trim()));
                emit.getEnderEmit().setCEP(Get_Data("EMPRESA_CEP").replaceAll("[^0-9]", "").trim());
                // CRT is the first character of EMPRESA_CST. The same character later chooses the
                // tax branch for every item: 1 for Simples Nacional groups and 3 for normal-regime
                // groups.
                emit.setCRT(Get_Data("EMPRESA_CST").substring(0, 1));
                emit.getEnderEmit().setCPais("1058");
                emit.getEnderEmit().setXPais("Brasil");
                emit.getEnderEmit().setFone(Get_Data("EMPRESA_FONE").replaceAll("[^0-9]", "").trim());

                //** Destinatario **//
                InfNFe.Dest dest = new InfNFe.Dest();
                // The recipient group is built from the DEST_ columns of the original note's
                // joined row.
                nFe.getInfNFe().setDest(dest);
                TEndereco enderecoDest = new TEndereco();
                nFe.getInfNFe().getDest().setEnderDest(enderecoDest);

                //** Razao Social ** //
                if (tipo == 1) {
                    // Only tipo 1 writes the stored name and tipo 2 writes the fixed homologation
                    // text; any other value leaves xNome unset.
                    dest.setXNome(removeAccents(res.getString("DEST_RAZAO")).trim());
                } else if (tipo == 2) {
                    dest.setXNome("NF-E EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL".trim());
                }

                // The length of the document after removing non-digits decides the tag. Exactly 14
                // digits goes to CNPJ; anything else, including 11-digit values, goes to CPF.
                int qntbyte = res.getString("DEST_CPF").replaceAll("[^0-9]", "").length();
                // Quantidade de Caracteres do cpf

                //** CNPJ OU CPF **//
                if (qntbyte == 14) {
                    dest.setCNPJ(res.getString("DEST_CPF").replaceAll("[^0-9]", "").trim());
                } else {
                    dest.setCPF(res.getString("DEST_CPF").replaceAll("[^0-9]", "").trim());
                }

                /////////////// IE - INICIO
                String IeDEST = res.getString("DEST_IE").replaceAll("[^0-9]", "").trim();

                //** Inscricao Estadual **//
                if (res.getString("DEST_IE").replaceAll("[^0-9]", "").trim().isEmpty()) {

                    // When DEST_IE has no digits, no IE tag is written and the indicator is 9.
                    // Otherwise the digits-only IE is written with indicator 1; for example,
                    // 123.456.789 becomes 123456789.
                    dest.setIndIEDest("9");

                } else {
                    dest.setIE(IeDEST.trim());
                    dest.setIndIEDest("1");
                }

                /////////////// IE - FIM
                //** Endereco do Destinatario **//
                dest.getEnderDest().setXLgr(removeAccents(res.getString("DEST_LOGRADOURO")).trim());
                // Street, number, district, municipality code and city are copied from the
                // original recipient; the text fields lose their accents.
                dest.getEnderDest().setNro(res.getString("DEST_NUMERO").trim());

                // The complement tag is added only when the raw column has at least one character.
                if (res.getString("DEST_COMPLEMENTO").length() > 0) {
                    dest.getEnderDest().setXCpl(removeAccents(res.getString("DEST_COMPLEMENTO")).trim());
                }

                dest.getEnderDest().setXBairro(removeAccents(res.getString("DEST_BAIRRO")).trim());
                dest.getEnderDest().setCMun(res.getString("DEST_IBGE").trim());
                dest.getEnderDest().setXMun(removeAccents(res.getString("DEST_CIDADE")).trim());
                // In both branches the UF comes from the trimmed DEST_UF through TUf.valueOf,
                // which needs the exact enum constant name, such as SP.
                if (!res.getString("DEST_UF").equals(Get_Data("EMPRESA_ESTADO"))) {
                    dest.getEnderDest().setUF(TUf.valueOf(res.getString("DEST_UF").trim()));
                } else {
                    dest.getEnderDest().setUF(TUf.valueOf(res.getString("DEST_UF").trim()));
                }

                // The CEP is reduced to digits only, like the emitter CEP.
                dest.getEnderDest().setCEP(res.getString("DEST_CEP").replaceAll("[^0-9]", "").trim());
                dest.getEnderDest().setCPais("1058".trim());
                dest.getEnderDest().setXPais("Brasil".trim());

                // The phone is written only when at least one digit remains after removing
                // everything else.
                if (res.getString("DEST_FONE").replaceAll("[^0-9]", "").length() > 0) {
                    dest.getEnderDest().setFone(res.getString("DEST_FONE").replaceAll("[^0-9]", "").trim());
                }

                // Stores the recipient again under the new note number, cleaned the same way as
                // the XML: digits-only document, CEP, IE and phone, and accent-free text. The
                // empty strings and the 0 are fixed arguments. A false result only shows a dialog.
                if (!save_nfe.SAVE_NFE_DEST(gera_chave.retornaNumero(),
                        res.getString("DEST_CPF").replaceAll("[^0-9]", ""),
                        removeAccents(res.getString("DEST_RAZAO")).trim(),
                        "",
                        res.getString("DEST_CEP").replaceAll("[^0-9]", "").trim(),
                        removeAccents(res.getString("DEST_LOGRADOURO")).trim(),
                        res.getString("DEST_NUMERO").trim(),
                        removeAccents(res.getString("DEST_COMPLEMENTO")).trim(),
                        removeAccents(res.getString("DEST_BAIRRO")).trim(),
                        res.getString("DEST_IBGE").trim(),
                        removeAccents(res.getString("DEST_CIDADE")).trim(),
                        res.getString("DEST_UF").trim(),
                        res.getString("DEST_IE").replaceAll("[^0-9]", "").trim(),
                        res.getString("DEST_FONE").replaceAll("[^0-9]", "").trim(),
                        "",
                        "Brasil",
                        "1058",
                        0,
                        "",
                        "")) {
                    JOptionPane.showMessageDialog(null, "Falha ao Salvar os Dados do Destinatário do estorno!");
                }

                //** Informacoes Adicionais **//
                InfNFe.InfAdic infAdic = new InfNFe.InfAdic();
                // The fiscal note joins a fixed estorno phrase with motivo and then removes
                // accents from the result, so não becomes nao.
                nFe.getInfNFe().setInfAdic(infAdic);
                infAdic.setInfAdFisco((removeAccents("Estorno de Nfe pelo não cancelamento no prazo legal; " + motivo)));

                //** Responsavel tecnico **//
                TInfRespTec resp = new TInfRespTec();
                // A fixed technical-responsible contact block, set the same way for every note and
                // independent of the emitter row.
                resp.setCNPJ("12345678000195");
                resp.setXContato("EMPRESA EXEMPLO");
                resp.setEmail("contato@empresa.example");
                resp.setFone("5500000000");
                nFe.getInfNFe().setInfRespTec(resp);

                //** Dados de Transporte*//
                InfNFe.Transp transp = new InfNFe.Transp();
                // modFrete is copied whenever the header row exists. The transporter details are
                // filled only when the modality is not 9 and TRANS_CPF has at least one digit;
                // otherwise the Transporta element stays empty.
                nFe.getInfNFe().setTransp(transp);

                InfNFe.Transp.Transporta transporta = new InfNFe.Transp.Transporta();
                nFe.getInfNFe().getTransp().setTransporta(transporta);
                transp.setModFrete(res.getString("TRANS_MODALIDADE").trim());

                if (!(res.getString("TRANS_MODALIDADE").equals("9"))
                        && res.getString("TRANS_CPF") != null
                        && res.getString("TRANS_CPF").replaceAll("[^0-9]", "").length() > 0) {

                    // Same length rule as the recipient: 14 digits selects CNPJ, and any other
                    // length selects CPF.
                    int qntbyteTRANS = res.getString("TRANS_CPF").replaceAll("[^0-9]", "").length();

                    if (qntbyteTRANS == 14) {
                        transp.getTransporta().setCNPJ(res.getString("TRANS_CPF").replaceAll("[^0-9]", "").trim());
                    } else {
                        transp.getTransporta().setCPF(res.getString("TRANS_CPF").replaceAll("[^0-9]", "").trim());
                    }

                    // The name loses its accents but is not trimmed.
                    transp.getTransporta().setXNome(removeAccents(res.getString("TRANS_RAZAO")));

                    // IE is added only when the trimmed TRANS_IE is not empty, and it is written
                    // with its punctuation kept.
                    if (!res.getString("TRANS_IE").trim().isEmpty()) {
                        transp.getTransporta().setIE(res.getString("TRANS_IE").trim());
                    }
                    // The address and city are trimmed before accents are removed, and TUf.valueOf
                    // needs the exact state constant name.
                    transp.getTransporta().setXEnder(removeAccents(res.getString("TRANS_LOGRADOURO").trim()));
                    transp.getTransporta().setXMun(removeAccents(res.getString("TRANS_CIDADE").trim()));
                    transp.getTransporta().setUF(TUf.valueOf(res.getString("TRANS_UF").trim()));
                }

            }

            //** Detalhamento de Produtos e Servicos **//
            PreparedStatement pstProd = conn.prepareStatement("SELECT * FROM NFE_PROTOCOLO "
                    + "INNER JOIN NFE_SAVE_PROD ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_PROD.PROD_NUMERO_NFE "
                    + "WHERE NFE_PROTOCOLO.CHAVE=?");
            // Each stored product row of the original note becomes one Det item, in the order the
            // database returns them; the query has no ORDER BY, so that order is not fixed here.
            pstProd.setString(1, chave);
            ResultSet rs = pstProd.executeQuery();

            // listaDet is the list held by infNFe, so adding to it fills the note directly.
            // TOTAL_PROD sums each item's value rounded to two decimals for the totals.
            // valor_uf_dest sums 12% of the ICMS base of Simples-branch items that get the
            // interstate group.
            List<Det> listaDet = nFe.getInfNFe().getDet();
            int i = 0;
            Double valor_uf_dest = 0.0, TOTAL_PROD = 0.0;
            while (rs.next()) {

                // Prints the count before it is incremented, so the console shows 0 for the first
                // item.
                System.out.println(i);
                i++;

                Det det = new Det();
                Prod prod = new Prod();
                // i is incremented before use, so nItem runs 1, 2, 3 and the same value is passed
                // when the item is saved.
                det.setNItem(String.valueOf(i));
                det.setProd(prod);

                // The CFOP is looked up from the original key on every row, and that value goes to
                // each item and to its saved copy.
                String CFOP = Class_Valida_CFOP_Estorno.Valida_Cfop(chave);

                // **** PRODUTO **** //
                det.getProd().setCProd(rs.getString("PROD_CODIGO").trim());
                // Both EAN fields carry the fixed text SEM GTIN rather than a stored barcode.
                det.getProd().setCEAN("SEM GTIN");
                det.getProd().setXProd(removeAccents(rs.getString("PROD_PRODUTO")).trim());
                // NCM, unit and quantity are copied as stored, only trimmed.
                det.getProd().setNCM(rs.getString("PROD_NCM").trim());
                det.getProd().setEXTIPI(null);
                det.getProd().setCFOP(CFOP.trim());
                det.getProd().setUCom(rs.getString("PROD_UN").trim());
                det.getProd().setQCom(rs.getString("PROD_QNT").trim());

                // These are the positions of the decimal point in the stored unit price and
                // subtotal. The text after the point decides whether only the integer part or the
                // whole string is parsed.
                int Index = rs.getString("PROD_VALOR_UNI").indexOf(".");
                int Index1 = rs.getString("PROD_SUB_TOTAL").indexOf(".");

                //Valor unitario de comercialização - Preencher com o valor unitário do item
                if (rs.getString("PROD_VALOR_UNI").substring(Index + 1, rs.getString("PROD_VALOR_UNI").length()).equals("0000")
                        || rs.getString("PROD_VALOR_UNI").substring(Index + 1, rs.getString("PROD_VALOR_UNI").length()).equals("0")
                        || rs.getString("PROD_VALOR_UNI").substring(Index + 1, rs.getString("PROD_VALOR_UNI").length()).equals("00")) {

                    // A fraction of 0, 00 or 0000 is dropped before parsing; any other fraction is
                    // kept, and both paths end with two decimals. Example: 12.0000 parses 12 and
                    // gives 12.00, while 12.5000 parses 12.5 and gives 12.50. String.format
                    // follows the default locale, so a 12,50 result is turned back into 12.50.
                    det.getProd().setVUnCom(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_UNI").substring(0, Index).trim().replace(",", "."))).replace(",", "."));
                } else {
                    det.getProd().setVUnCom(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_UNI").trim().replace(",", "."))).replace(",", "."));
                }
                //Pegar os valores do Total do Item e do Valor Unitário de ITENS
                if (rs.getString("PROD_SUB_TOTAL").substring(Index1 + 1, rs.getString("PROD_SUB_TOTAL").length()).equals("0000")
                        || rs.getString("PROD_SUB_TOTAL").substring(Index1 + 1, rs.getString("PROD_SUB_TOTAL").length()).equals("0")
                        || rs.getString("PROD_SUB_TOTAL").substring(Index1 + 1, rs.getString("PROD_SUB_TOTAL").length()).equals("00")) {

                    // vProd uses the same fraction rule on the subtotal, and TOTAL_PROD adds the
                    // value after it is rounded to two decimals. Example: subtotals 15.5000 and
                    // 4.2500 add 15.50 and 4.25, so the total vProd becomes 19.75.
                    det.getProd().setVProd(String.format("%.02f", Double.parseDouble(rs.getString("PROD_SUB_TOTAL").substring(0, Index1).trim().replace(",", "."))).replace(",", "."));
                    TOTAL_PROD = (TOTAL_PROD + (Double.parseDouble(String.format("%.02f", Double.parseDouble(rs.getString("PROD_SUB_TOTAL").substring(0, Index1).trim().replace(",", "."))).replace(",", "."))));
                } else {
                    det.getProd().setVProd(String.format("%.02f", Double.parseDouble(rs.getString("PROD_SUB_TOTAL").trim().replace(",", "."))).replace(",", "."));
                    TOTAL_PROD = (TOTAL_PROD + (Double.parseDouble(String.format("%.02f", Double.parseDouble(rs.getString("PROD_SUB_TOTAL").trim().replace(",", "."))).replace(",", "."))));
                }

                //** TAG DETALHAMENTO ESPECIFICO DO PRODUTO **//

                det.getProd().setCEANTrib("SEM GTIN");
                // The taxable unit and quantity repeat the commercial ones, so the taxable and
                // commercial figures stay equal per item.
                det.getProd().setUTrib(rs.getString("PROD_UN").trim());
                det.getProd().setQTrib(rs.getString("PROD_QNT").trim());

                //Valor unitario de tributacao - Preencher com o valor unitário do item.
                if (rs.getString("PROD_VALOR_UNI").substring(Index + 1, rs.getString("PROD_VALOR_UNI").length()).equals("0000")
                        || rs.getString("PROD_VALOR_UNI").substring(Index + 1, rs.getString("PROD_VALOR_UNI").length()).equals("0")
                        || rs.getString("PROD_VALOR_UNI").substring(Index + 1, rs.getString("PROD_VALOR_UNI").length()).equals("00")) {

                    // The taxable unit value follows the same fraction rule as vUnCom, with two
                    // decimals.
                    det.getProd().setVUnTrib(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_UNI").substring(0, Index).trim().replace(",", "."))).replace(",", "."));

                } else {
                    det.getProd().setVUnTrib(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_UNI").replace(",", "."))).replace(",", "."));
                }

                //** Valor do item compoe o total da NF-e **//
                det.getProd().setIndTot("1");

                //VALOR FRETE
                if (rs.getString("PROD_VALOR_FRETE") == null || rs.getString("PROD_VALOR_FRETE").equals("0.00")) {
                    // Freight and discount are omitted when they are null or exactly the text
                    // 0.00. Any other text, such as 0 or 0.0, is written as stored.
                    det.getProd().setVFrete(null);
                } else {
                    det.getProd().setVFrete(rs.getString("PROD_VALOR_FRETE").trim());
                }
                //DESCONTO
                if (rs.getString("PROD_DESCONTO") == null || rs.getString("PROD_DESCONTO").equals("0.00")) {
                    det.getProd().setVDesc(null);
                } else {
                    det.getProd().setVDesc(rs.getString("PROD_DESCONTO").trim());
                }
                det.getProd().setVSeg(null);

                //INFORMACAO ADICIONAL
                if (rs.getString("PROD_INF_ADD") != null && !rs.getString("PROD_INF_ADD").trim().isEmpty()) {
                    // Additional product text is kept only when it is non-blank, trimmed and
                    // without accents; otherwise the element is explicitly cleared.
                    det.setInfAdProd(removeAccents(rs.getString("PROD_INF_ADD").trim()));
                } else {
                    det.setInfAdProd(null);
                }

                //** Grupo de tributos incidentes no produto ou servico **//
                Det.Imposto imposto = new Det.Imposto();
                // Tax groups are appended to the imposto content list in a set order: ICMS first,
                // then IPI where present, PIS, COFINS and finally ICMSUFDest.
                det.setImposto(imposto);

                ICMS icms = new InfNFe.Det.Imposto.ICMS();
                // The ObjectFactory wraps the ICMS group so it can join the content list; the
                // switch below fills its inner choice for this item.
                JAXBElement<InfNFe.Det.Imposto.ICMS> element_ICMS = (new ObjectFactory()).createTNFeInfNFeDetImpostoICMS(icms);
                det.getImposto().getContent().add(element_ICMS);

                // The first character of EMPRESA_CST chooses the branch. 1 fills the Simples
                // Nacional groups keyed by CSOSN, and 3 fills the normal-regime groups keyed by
                // CST. Any other character leaves ICMS empty and adds no PIS, COFINS, IPI or
                // ICMSUFDest for the item.
                String crt = Get_Data("EMPRESA_CST").substring(0, 1);
                if (crt.equals("1")) {//SIMPLES NACIONAL

                    // The stored PROD_CST_ICMS text must match a case exactly. An unmatched code
                    // leaves ICMS with no inner group, while PIS and COFINS are still added after
                    // the switch.
                    switch (rs.getString("PROD_CST_ICMS")) {
                        case "101": {

                            // Tributada pelo Simples Nacional com permissão de crédito
                            ICMS.ICMSSN101 icms101 = new ICMS.ICMSSN101();
                            // CSOSN 101 carries the credit rate and credit value, with any comma
                            // turned into a dot.
                            icms.setICMSSN101(icms101);
                            icms.getICMSSN101().setCSOSN("101");
                            icms.getICMSSN101().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMSSN101().setPCredSN(rs.getString("PROD_ALIQUOTA_APLI_SN").replace(",", ".").trim());
                            icms.getICMSSN101().setVCredICMSSN(rs.getString("PROD_VALOR_CREDITO_SN").replace(",", ".").trim());
                            break;
                        }
                        case "102": {

                            // Tributada pelo Simples Nacional sem permissão de crédito
                            ICMS.ICMSSN102 icms102 = new ICMS.ICMSSN102();
                            // CSOSN 102, 103, 300 and 400 share the ICMSSN102 type and differ only
                            // in the CSOSN written; each fills origin only.
                            icms.setICMSSN102(icms102);
                            icms.getICMSSN102().setCSOSN("102");
                            icms.getICMSSN102().setOrig(rs.getString("PROD_ORIGEM").trim());
                            break;
                        }
                        case "103": {

                            //!! Isenta do ICMS no Simples Nacional para faixa de receita bruta !!//
                            ICMS.ICMSSN102 icms102 = new ICMS.ICMSSN102();
                            icms.setICMSSN102(icms102);
                            icms.getICMSSN102().setCSOSN("103");
                            icms.getICMSSN102().setOrig(rs.getString("PROD_ORIGEM").trim());
                            break;
                        }
                        case "300": {

                            //!! Imune !!//
                            ICMS.ICMSSN102 icms102 = new ICMS.ICMSSN102();
                            icms.setICMSSN102(icms102);
                            icms.getICMSSN102().setCSOSN("300");
                            icms.getICMSSN102().setOrig(rs.getString("PROD_ORIGEM").trim());
                            break;
                        }
                        case "400": {

                            //!! Nao Tributada !!//
                            ICMS.ICMSSN102 icms102 = new ICMS.ICMSSN102();
                            icms.setICMSSN102(icms102);
                            icms.getICMSSN102().setCSOSN("400");
                            icms.getICMSSN102().setOrig(rs.getString("PROD_ORIGEM").trim());
                            break;
                        }
                        case "201": {

                            // Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por Substituição Tributária
                            ICMS.ICMSSN201 icms201 = new ICMS.ICMSSN201();
                            // For 201, 202 and 203, the MVA and the ST base reduction are written
                            // only when the stored text is not exactly 0, so a stored 0.00 would
                            // still be written.
                            icms.setICMSSN201(icms201);
                            icms.getICMSSN201().setCSOSN("201");
                            icms.getICMSSN201().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMSSN201().setModBCST(rs.getString("PROD_MOD_BC_ICMS_ST").trim());
                            if (!rs.getString("PROD_MVA").equals("0")) {
                                icms.getICMSSN201().setPMVAST(rs.getString("PROD_MVA").replace(",", ".").trim());
                            }
                            if (!rs.getString("PROD_REDUCAO_ICMS_ST").equals("0")) {
                                icms.getICMSSN201().setPRedBCST(rs.getString("PROD_REDUCAO_ICMS_ST").replace(",", ".").trim());
                            }
                            icms.getICMSSN201().setVBCST(rs.getString("PROD_BC_ICMS_ST").replace(",", ".").trim());
                            // Here the ST rate is formatted with four decimals and the ST value
                            // with two; for example, a stored 18 becomes 18.0000.
                            icms.getICMSSN201().setPICMSST(String.format("%.04f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS_ST").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMSSN201().setVICMSST(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMSSN201().setPCredSN(rs.getString("PROD_ALIQUOTA_APLI_SN").replace(",", ".").trim());
                            icms.getICMSSN201().setVCredICMSSN(rs.getString("PROD_VALOR_CREDITO_SN").replace(",", ".").trim());
                            break;
                        }
                        case "202": {

                            // Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por Substituição Tributária
                            ICMS.ICMSSN202 icms202 = new ICMS.ICMSSN202();
                            icms.setICMSSN202(icms202);
                            icms.getICMSSN202().setCSOSN("202");
                            icms.getICMSSN202().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMSSN202().setModBCST(rs.getString("PROD_MOD_BC_ICMS_ST").replace(",", ".").trim());
                            if (!rs.getString("PROD_MVA").equals("0")) {
                                icms.getICMSSN202().setPMVAST(rs.getString("PROD_MVA").replace(",", ".").trim());
                            }
                            if (!rs.getString("PROD_REDUCAO_ICMS_ST").equals("0")) {
                                icms.getICMSSN202().setPRedBCST(rs.getString("PROD_REDUCAO_ICMS_ST").replace(",", ".").trim());
                            }
                            icms.getICMSSN202().setVBCST(rs.getString("PROD_BC_ICMS_ST").replace(",", ".").trim());
                            // In 202 the ST rate and value are passed as stored text, with only
                            // the comma turned into a dot, and are not reformatted.
                            icms.getICMSSN202().setPICMSST(rs.getString("PROD_ALIQUOTA_ICMS_ST").replace(",", ".").trim());
                            icms.getICMSSN202().setVICMSST(rs.getString("PROD_VALOR_ICMS_ST").replace(",", ".").trim());
                            break;
                        }
                        case "203": {

                            // Isenta do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por Substituição Tributária
                            ICMS.ICMSSN202 icms202 = new ICMS.ICMSSN202();
                            icms.setICMSSN202(icms202);
                            icms.getICMSSN202().setCSOSN("203");
                            icms.getICMSSN202().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMSSN202().setModBCST(rs.getString("PROD_MOD_BC_ICMS_ST").trim());
                            if (!rs.getString("PROD_MVA").equals("0")) {
                                icms.getICMSSN202().setPMVAST(rs.getString("PROD_MVA").replace(",", ".").trim());
                            }
                            if (!rs.getString("PROD_REDUCAO_ICMS_ST").equals("0")) {
                                icms.getICMSSN202().setPRedBCST(rs.getString("PROD_REDUCAO_ICMS_ST").replace(",", ".").trim());
                            }
                            icms.getICMSSN202().setVBCST(rs.getString("PROD_BC_ICMS_ST").replace(",", ".").trim());
                            // In 203 both the ST rate and the ST value are formatted with two
                            // decimals.
                            icms.getICMSSN202().setPICMSST(String.format("%.02f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS_ST").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMSSN202().setVICMSST(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(",", ".").trim())).replace(",", "."));
                            break;
                        }
                        case "500": {

                            // ICMS que ja foi cobrado anteriormente por substituição Tributaria
                            ICMS.ICMSSN500 icms500 = new ICMS.ICMSSN500();
                            icms.setICMSSN500(icms500);
                            icms.getICMSSN500().setCSOSN("500");
                            icms.getICMSSN500().setOrig(rs.getString("PROD_ORIGEM").trim());
                            // CSOSN 500 carries only the base and the value of ICMS retained
                            // earlier, from PROD_BC_RETIDO and PROD_VALOR_BC_RETIDO.
                            icms.getICMSSN500().setVBCSTRet(rs.getString("PROD_BC_RETIDO").replace(",", ".").trim());
                            icms.getICMSSN500().setVICMSSTRet(rs.getString("PROD_VALOR_BC_RETIDO").replace(",", ".").trim());
                            break;
                        }
                        case "900": {

                            // outros
                            ICMS.ICMSSN900 icms900 = new ICMS.ICMSSN900();
                            icms.setICMSSN900(icms900);
                            icms.getICMSSN900().setCSOSN("900");
                            icms.getICMSSN900().setOrig(rs.getString("PROD_ORIGEM").replace(",", ".").trim());
                            icms.getICMSSN900().setModBC(rs.getString("PROD_MOD_BC_ICMS").trim());

                            if (!rs.getString("PROD_REDUCAO_ICMS").equals("0")) {
                                icms.getICMSSN900().setPRedBC(rs.getString("PROD_REDUCAO_ICMS").replace(",", ".").trim());
                            }

                            // A stored base consisting of the text | becomes 0.00. Group 900 then
                            // carries its own ICMS, the ST fields and the Simples credit fields.
                            icms.getICMSSN900().setVBC(rs.getString("PROD_BC_ICMS").replace("|", "0.00").replace(",", ".").trim());
                            icms.getICMSSN900().setPICMS(String.format("%.04f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(",", ".").trim())).replace(",", "."));

                            icms.getICMSSN900().setVICMS(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(",", ".").trim())).replace(",", "."));

                            icms.getICMSSN900().setModBCST(rs.getString("PROD_MOD_BC_ICMS_ST").trim());
                            if (!rs.getString("PROD_MVA").equals("0")) {
                                icms.getICMSSN900().setPMVAST(rs.getString("PROD_MVA").replace(",", ".").trim());
                            }
                            if (!rs.getString("PROD_REDUCAO_ICMS_ST").equals("0")) {
                                icms.getICMSSN900().setPRedBCST(rs.getString("PROD_REDUCAO_ICMS_ST").replace(",", ".").trim());
                            }
                            icms.getICMSSN900().setVBCST(rs.getString("PROD_BC_ICMS_ST").replace(",", ".").trim());
                            icms.getICMSSN900().setPICMSST(String.format("%.04f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS_ST").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMSSN900().setVICMSST(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMSSN900().setPCredSN(rs.getString("PROD_ALIQUOTA_APLI_SN").replace(",", ".").trim());
                            icms.getICMSSN900().setVCredICMSSN(rs.getString("PROD_VALOR_CREDITO_SN").replace(",", ".").trim());
                            // In the Simples branch the IPI group is added only for CSOSN 900, and
                            // it is appended right after ICMS, giving the order ICMS, IPI, PIS,
                            // COFINS.
                            if (rs.getString("PROD_POSSUI_IPI").equals("S")) {
                                TIpi ipi = new TIpi();
                                JAXBElement<TIpi> element_IPI = (new ObjectFactory()).createTNFeInfNFeDetImpostoIPI(ipi);
                                det.getImposto().getContent().add(element_IPI);
                                TIpi.IPITrib ipitrib = new TIpi.IPITrib();
                                ipi.setIPITrib(ipitrib);

                                ipi.setCEnq(rs.getString("PROD_CODIGO_ENQ_IPI").trim());
                                ipi.getIPITrib().setCST(rs.getString("PROD_CST_IPI").trim());
                                ipi.getIPITrib().setQUnid(rs.getString("PROD_QNT").trim());
                                ipi.getIPITrib().setVUnid(rs.getString("PROD_VALOR_UNI_IPI").replace(",", ".").trim());
                                // vIPI is the quantity times the unit IPI value. Example: quantity
                                // 2,000 and unit 1,50 give 2.0 × 1.5 = 3.0, written as 3.00.
                                ipi.getIPITrib().setVIPI(String.format("%.02f", Double.parseDouble(rs.getString("PROD_QNT").replace(",", ".").trim()) * Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(",", ".").trim())).replace(",", "."));
                            }
                            break;
                        }

                    }

                    //** Tributacao dos Programas de Integracao Social - PIS **//
                    Det.Imposto.PIS pis = new Det.Imposto.PIS();
                    // The numeric CST selects the PIS group: 1–2 rate-based, 3 quantity-based, 4–9
                    // non-taxed, and anything else (0, or 10 and above, such as 49 or 99) the
                    // other group. Example: 06 parses to 6, selects PISNT and keeps the text 06 as
                    // CST. A non-numeric CST throws NumberFormatException into the outer handler.
                    JAXBElement<PIS> element_PIS = (new ObjectFactory()).createTNFeInfNFeDetImpostoPIS(pis);
                    det.getImposto().getContent().add(element_PIS);

                    if (Integer.parseInt(rs.getString("PROD_CST_PIS")) > 0 && Integer.parseInt(rs.getString("PROD_CST_PIS")) <= 2) {// 01 ou 02

                        Det.Imposto.PIS.PISAliq pisAliq = new Det.Imposto.PIS.PISAliq();
                        pis.setPISAliq(pisAliq);
                        pis.getPISAliq().setCST(rs.getString("PROD_CST_PIS").trim());
                        pis.getPISAliq().setVBC(rs.getString("PROD_BC_PIS").replace(",", ".").trim());
                        pis.getPISAliq().setPPIS(rs.getString("PROD_ALIQUOTA_PIS").replace(",", ".").trim());
                        pis.getPISAliq().setVPIS(rs.getString("PROD_TOTAL_PIS").replace(",", ".").trim());

                    } else if (Integer.parseInt(rs.getString("PROD_CST_PIS")) == 3) {

                        Det.Imposto.PIS.PISQtde pisQtde = new Det.Imposto.PIS.PISQtde();
                        pis.setPISQtde(pisQtde);
                        pis.getPISQtde().setCST(rs.getString("PROD_CST_PIS").trim());
                        pis.getPISQtde().setQBCProd(rs.getString("PROD_BC_PIS").replace(",", ".").trim());
                        pis.getPISQtde().setVAliqProd(rs.getString("PROD_ALIQUOTA_PIS").replace(",", ".").trim());
                        pis.getPISQtde().setVPIS(rs.getString("PROD_TOTAL_PIS").replace(",", ".").trim());

                    } else if ((Integer.parseInt(rs.getString("PROD_CST_PIS")) >= 4) && (Integer.parseInt(rs.getString("PROD_CST_PIS")) <= 9)) {// 04 a 09

                        Det.Imposto.PIS.PISNT pisNt = new Det.Imposto.PIS.PISNT();
                        pis.setPISNT(pisNt);
                        pis.getPISNT().setCST(rs.getString("PROD_CST_PIS").trim());

                    } else {//49 ou 99

                        Det.Imposto.PIS.PISOutr pisOutr = new Det.Imposto.PIS.PISOutr();
                        pis.setPISOutr(pisOutr);
                        pis.getPISOutr().setCST(rs.getString("PROD_CST_PIS").trim());
                        pis.getPISOutr().setVBC(rs.getString("PROD_BC_PIS").replace(",", ".").trim());
                        pis.getPISOutr().setPPIS(rs.getString("PROD_ALIQUOTA_PIS").replace(",", ".").trim());
                        // The other group takes its value from PROD_VALOR_PIS, whereas the rate
                        // and quantity groups use PROD_TOTAL_PIS.
                        pis.getPISOutr().setVPIS(rs.getString("PROD_VALOR_PIS").replace(",", ".").trim());

                    }

                    //** Tributacao da Contribuicao para o Financiamento da Seguridade Social - COFINS **//
                    Det.Imposto.COFINS cofins = new Det.Imposto.COFINS();
                    // COFINS follows the same CST ranges as PIS, reading from the COFINS columns.
                    JAXBElement<COFINS> element_COFINS = (new ObjectFactory()).createTNFeInfNFeDetImpostoCOFINS(cofins);
                    det.getImposto().getContent().add(element_COFINS);

                    if (Integer.parseInt(rs.getString("PROD_CST_COFINS")) > 0 && Integer.parseInt(rs.getString("PROD_CST_COFINS")) <= 2) {

                        Det.Imposto.COFINS.COFINSAliq cofinsAliq = new Det.Imposto.COFINS.COFINSAliq();
                        cofins.setCOFINSAliq(cofinsAliq);
                        cofins.getCOFINSAliq().setCST(rs.getString("PROD_CST_COFINS").trim());
                        cofins.getCOFINSAliq().setVBC(rs.getString("PROD_BC_COFINS").replace(",", ".").trim());
                        cofins.getCOFINSAliq().setPCOFINS(rs.getString("PROD_ALIQUOTA_COFINS").replace(",", ".").trim());
                        cofins.getCOFINSAliq().setVCOFINS(rs.getString("PROD_TOTAL_COFINS").replace(",", ".").trim());

                    } else if (Integer.parseInt(rs.getString("PROD_CST_COFINS")) == 3) {

                        Det.Imposto.COFINS.COFINSQtde cofinsQtde = new Det.Imposto.COFINS.COFINSQtde();
                        cofins.setCOFINSQtde(cofinsQtde);
                        cofins.getCOFINSQtde().setCST(rs.getString("PROD_CST_COFINS").trim());
                        cofins.getCOFINSQtde().setQBCProd(rs.getString("PROD_BC_COFINS").replace(",", ".").trim());
                        cofins.getCOFINSQtde().setVAliqProd(rs.getString("PROD_ALIQUOTA_COFINS").replace(",", ".").trim());
                        cofins.getCOFINSQtde().setVCOFINS(rs.getString("PROD_TOTAL_COFINS").replace(",", ".").trim());

                    } else if ((Integer.parseInt(rs.getString("PROD_CST_COFINS")) >= 4) && (Integer.parseInt(rs.getString("PROD_CST_COFINS")) <= 9)) {// 04 a 09

                        Det.Imposto.COFINS.COFINSNT CofinsNt = new Det.Imposto.COFINS.COFINSNT();
                        cofins.setCOFINSNT(CofinsNt);
                        cofins.getCOFINSNT().setCST(rs.getString("PROD_CST_COFINS").trim());

                    } else {

                        Det.Imposto.COFINS.COFINSOutr cofinsOutr = new Det.Imposto.COFINS.COFINSOutr();
                        cofins.setCOFINSOutr(cofinsOutr);
                        // The CST is written after an integer round trip, which removes leading
                        // zeros; 099 becomes 99 and 49 stays 49.
                        cofins.getCOFINSOutr().setCST(String.valueOf(Integer.parseInt(rs.getString("PROD_CST_COFINS").trim())));
                        cofins.getCOFINSOutr().setVBC(rs.getString("PROD_BC_COFINS").replace(",", ".").trim());
                        cofins.getCOFINSOutr().setPCOFINS(rs.getString("PROD_ALIQUOTA_COFINS").replace(",", ".").trim());
                        cofins.getCOFINSOutr().setVCOFINS(rs.getString("PROD_TOTAL_COFINS").replace(",", ".").trim());

                    }

                    // The interstate group is added only when uf_destino is S and the recipient
                    // state is not RS. pICMSInter is 12.00 for MG, PR, RJ, SC and SP and 7.00 for
                    // any other state. The destination rate is fixed at 12.00, the partition at
                    // 100.00, and the FCP and partition values at 0.00.
                    if (uf_destino.equals("S") && !uf_cliente.equals("RS")) {

                        Det.Imposto.ICMSUFDest icmsUF = new Det.Imposto.ICMSUFDest();
                        JAXBElement<ICMSUFDest> element_IcmsUF = (new ObjectFactory()).createTNFeInfNFeDetImpostoICMSUFDest(icmsUF);
                        det.getImposto().getContent().add(element_IcmsUF);

                        // Adds 12% of the item's ICMS base to valor_uf_dest, reading | as 0.00;
                        // for example, a base of 100,00 adds 12.0.
                        valor_uf_dest = valor_uf_dest + (Double.parseDouble(rs.getString("PROD_BC_ICMS").trim().replace("|", "0.00").replace(",", ".")) * 0.12);
                        Double icmsInter = 7.00;
                        if (uf_cliente.equals("MG") || uf_cliente.equals("PR") || uf_cliente.equals("RJ") || uf_cliente.equals("SC") || uf_cliente.equals("SP")) {
                            icmsInter = 12.00;
                        }

                        icmsUF.setPFCPUFDest(String.format("%.02f", 0.00).replace(",", "."));
                        icmsUF.setPICMSInter(String.format("%.02f", icmsInter).replace(",", "."));
                        icmsUF.setPICMSInterPart(String.format("%.02f", 100.00).replace(",", "."));
                        icmsUF.setPICMSUFDest(String.format("%.02f", 12.00).replace(",", "."));
                        // vBCUFDest comes from PROD_UF_BC_ICMS with the same | to 0.00
                        // substitution and comma handling, formatted with two decimals.
                        icmsUF.setVBCUFDest(String.format("%.02f", Double.parseDouble(rs.getString("PROD_UF_BC_ICMS").trim().replace("|", "0.00").replace(",", "."))).replace(",", ".").trim());
                        icmsUF.setVFCPUFDest(String.format("%.02f", 0.00).replace(",", "."));
                        icmsUF.setVICMSUFDest(String.format("%.02f", 0.00).replace(",", "."));
                        icmsUF.setVICMSUFRemet(String.format("%.02f", 0.00).replace(",", "."));

                    }

                } else if (crt.equals("3")) {//REGIME NOMAL

                    // The normal-regime CST cases; as in the Simples branch, an unmatched code
                    // leaves ICMS without an inner group.
                    switch (rs.getString("PROD_CST_ICMS")) {
                        case "00": {

                            //00 - Tributada integralmente
                            ICMS.ICMS00 icms00 = new ICMS.ICMS00();
                            // CST 00 carries its own ICMS: the base as stored, the rate with four
                            // decimals and the value with two; for example, a rate of 17,5 gives
                            // 17.5000.
                            icms.setICMS00(icms00);
                            icms.getICMS00().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMS00().setCST("00");
                            icms.getICMS00().setModBC(rs.getString("PROD_MOD_BC_ICMS").trim());
                            //** Valor da Base de calculo **/
                            icms.getICMS00().setVBC(rs.getString("PROD_BC_ICMS").replace(",", ".").trim());
                            icms.getICMS00().setPICMS(String.format("%.04f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMS00().setVICMS(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(",", ".").trim())).replace(",", "."));
                            break;
                        }

                        case "10": {

                            //10 - Tributada e com cobranca do ICMS por sustituicao tributaria
                            ICMS.ICMS10 icms10 = new ICMS.ICMS10();
                            // CST 10 adds the ST fields to the 00 fields; the MVA and ST reduction
                            // follow the same rule of being skipped only when exactly 0.
                            icms.setICMS10(icms10);

                            icms.getICMS10().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMS10().setCST("10");
                            icms.getICMS10().setModBC(rs.getString("PROD_MOD_BC_ICMS").trim());
                            icms.getICMS10().setVBC(rs.getString("PROD_BC_ICMS").replace(",", ".").trim());
                            icms.getICMS10().setPICMS(String.format("%.04f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMS10().setVICMS(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMS10().setModBCST(rs.getString("PROD_MOD_BC_ICMS_ST").trim());

                            if (!rs.getString("PROD_MVA").equals("0")) {
                                icms.getICMS10().setPMVAST(rs.getString("PROD_MVA").replace(",", "."));
                            }
                            if (!rs.getString("PROD_REDUCAO_ICMS_ST").equals("0")) {
                                icms.getICMS10().setPRedBCST(rs.getString("PROD_REDUCAO_ICMS_ST").replace(",", ".").trim());
                            }

                            icms.getICMS10().setVBCST(rs.getString("PROD_BC_ICMS_ST").replace(",", ".").trim());
                            icms.getICMS10().setPICMSST(String.format("%.04f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS_ST").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMS10().setVICMSST(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(",", ".").trim())).replace(",", "."));
                            break;
                        }
                        case "20": {

                            //20 - tributada com reducao de base de calculo
                            ICMS.ICMS20 icms20 = new ICMS.ICMS20();
                            // CST 20 always writes the base reduction, even when the stored value
                            // is 0.
                            icms.setICMS20(icms20);
                            icms.getICMS20().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMS20().setCST("20");
                            icms.getICMS20().setModBC(rs.getString("PROD_MOD_BC_ICMS").trim());
                            icms.getICMS20().setPRedBC(rs.getString("PROD_REDUCAO_ICMS").replace(",", ".").trim());
                            icms.getICMS20().setVBC(rs.getString("PROD_BC_ICMS").replace(",", ".").trim());
                            icms.getICMS20().setPICMS(String.format("%.04f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMS20().setVICMS(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(",", ".").trim())).replace(",", "."));
                            break;
                        }
                        case "30": {

                            // 30 - Isenta ou nao tributada e com cobranca do ICMS por substituicao tributaria
                            ICMS.ICMS30 icms30 = new ICMS.ICMS30();
                            // CST 30 carries only the ST fields and has no ICMS of its own.
                            icms.setICMS30(icms30);
                            icms.getICMS30().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMS30().setCST("30");
                            icms.getICMS30().setModBCST(rs.getString("PROD_MOD_BC_ICMS_ST").trim());

                            if (!rs.getString("PROD_MVA").equals("0")) {
                                icms.getICMS30().setPMVAST(rs.getString("PROD_MVA").replace(",", ".").trim());
                            }
                            if (!rs.getString("PROD_REDUCAO_ICMS_ST").equals("0")) {
                                icms.getICMS30().setPRedBCST(rs.getString("PROD_REDUCAO_ICMS_ST").replace(",", ".").trim());
                            }

                            icms.getICMS30().setVBCST(rs.getString("PROD_BC_ICMS_ST").replace(",", ".").trim());
                            icms.getICMS30().setPICMSST(String.format("%.04f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS_ST").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMS30().setVICMSST(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(",", ".").trim())).replace(",", "."));

                            break;
                        }
                        case "40": {

                            //40 - Isenta 
                            //41 - Nao tributada
                            //50 - Suspencao
                            ICMS.ICMS40 icms40 = new ICMS.ICMS40();
                            // CSTs 40, 41 and 50 share the ICMS40 type and write only origin and
                            // the CST.
                            icms.setICMS40(icms40);
                            icms.getICMS40().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMS40().setCST("40");
                            break;
                        }
                        case "41": {

                            ICMS.ICMS40 icms40 = new ICMS.ICMS40();
                            icms.setICMS40(icms40);
                            icms.getICMS40().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMS40().setCST("41");
                            break;
                        }
                        case "50": {

                            ICMS.ICMS40 icms40 = new ICMS.ICMS40();
                            icms.setICMS40(icms40);
                            icms.getICMS40().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMS40().setCST("50");
                            break;
                        }
                        case "51": {

                            //51 - Diferimento
                            ICMS.ICMS51 icms51 = new ICMS.ICMS51();
                            // CST 51 writes only origin and the CST.
                            icms.setICMS51(icms51);
                            icms.getICMS51().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMS51().setCST("51");
                            break;
                        }
                        case "60": {

                            //60 - ICMS cobrado anteriormente por substituicao tributaria
                            ICMS.ICMS60 icms60 = new ICMS.ICMS60();
                            // CST 60 carries the base and the value retained earlier, as in CSOSN
                            // 500.
                            icms.setICMS60(icms60);
                            icms.getICMS60().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMS60().setCST("60");
                            icms.getICMS60().setVBCSTRet(rs.getString("PROD_BC_RETIDO").replace(",", ".").trim());
                            icms.getICMS60().setVICMSSTRet(rs.getString("PROD_VALOR_BC_RETIDO").replace(",", ".").trim());

                            break;
                        }
                        case "70": {

                            //70 - Tributada com reducao de base de calculo e com cobranca do ICMS por sustituicao tributaria
                            ICMS.ICMS70 icms70 = new ICMS.ICMS70();
                            // CST 70 combines the base-reduction fields of 20 with the ST fields
                            // of 10.
                            icms.setICMS70(icms70);

                            icms.getICMS70().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMS70().setCST("70");
                            icms.getICMS70().setModBC(rs.getString("PROD_MOD_BC_ICMS").trim());
                            icms.getICMS70().setPRedBC(rs.getString("PROD_REDUCAO_ICMS").replace(",", ".").trim());
                            icms.getICMS70().setVBC(rs.getString("PROD_BC_ICMS").replace(",", ".").trim());
                            icms.getICMS70().setPICMS(String.format("%.04f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMS70().setVICMS(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMS70().setModBCST(rs.getString("PROD_MOD_BC_ICMS_ST").trim());

                            if (!rs.getString("PROD_MVA").equals("0")) {
                                icms.getICMS70().setPMVAST(rs.getString("PROD_MVA").replace(",", ".").trim());
                            }
                            if (!rs.getString("PROD_REDUCAO_ICMS_ST").equals("0")) {
                                icms.getICMS70().setPRedBCST(rs.getString("PROD_REDUCAO_ICMS_ST").trim());
                            }

                            icms.getICMS70().setVBCST(rs.getString("PROD_BC_ICMS_ST").replace(",", ".").trim());
                            icms.getICMS70().setPICMSST(String.format("%.04f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS_ST").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMS70().setVICMSST(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(",", ".").trim())).replace(",", "."));

                            break;
                        }
                        case "90": {

                            //90 - Outros
                            ICMS.ICMS90 icms90 = new ICMS.ICMS90();
                            // CST 90 writes the base reduction only when it is not exactly 0,
                            // followed by its own ICMS and the ST fields.
                            icms.setICMS90(icms90);

                            icms.getICMS90().setOrig(rs.getString("PROD_ORIGEM").trim());
                            icms.getICMS90().setCST("90");
                            icms.getICMS90().setModBC(rs.getString("PROD_MOD_BC_ICMS").trim());

                            if (!rs.getString("PROD_REDUCAO_ICMS").equals("0")) {
                                icms.getICMS90().setPRedBC(rs.getString("PROD_REDUCAO_ICMS").replace(",", ".").trim());
                            }

                            icms.getICMS90().setVBC(rs.getString("PROD_BC_ICMS").replace(",", ".").trim());
                            icms.getICMS90().setPICMS(String.format("%.04f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMS90().setVICMS(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS").replace(",", ".").trim())).replace(",", "."));

                            icms.getICMS90().setModBCST(rs.getString("PROD_MOD_BC_ICMS_ST").trim());
                            if (!rs.getString("PROD_MVA").equals("0")) {
                                icms.getICMS90().setPMVAST(rs.getString("PROD_MVA").replace(",", ".").trim());
                            }
                            if (!rs.getString("PROD_REDUCAO_ICMS_ST").equals("0")) {
                                icms.getICMS90().setPRedBCST(rs.getString("PROD_REDUCAO_ICMS_ST").replace(",", ".").trim());

                            }

                            icms.getICMS90().setVBCST(rs.getString("PROD_BC_ICMS_ST").replace(",", ".").trim());
                            icms.getICMS90().setPICMSST(String.format("%.04f", Double.parseDouble(rs.getString("PROD_ALIQUOTA_ICMS_ST").replace(",", ".").trim())).replace(",", "."));
                            icms.getICMS90().setVICMSST(String.format("%.02f", Double.parseDouble(rs.getString("PROD_VALOR_ICMS_ST").replace(",", ".").trim())).replace(",", "."));

                            break;
                        }
                    }

                    //** Tributacao dos Programas de Integracao Social - PIS **//
                    Det.Imposto.PIS pis = new Det.Imposto.PIS();
                    // PIS and COFINS mirror the Simples branch; here PISOutr takes the raw CST
                    // text without trimming.
                    JAXBElement<PIS> element_PIS = (new ObjectFactory()).createTNFeInfNFeDetImpostoPIS(pis);
                    det.getImposto().getContent().add(element_PIS);

                    if (Integer.parseInt(rs.getString("PROD_CST_PIS")) > 0 && Integer.parseInt(rs.getString("PROD_CST_PIS")) <= 2) {// 01 ou 02

                        Det.Imposto.PIS.PISAliq pisAliq = new Det.Imposto.PIS.PISAliq();
                        pis.setPISAliq(pisAliq);
                        pis.getPISAliq().setCST(rs.getString("PROD_CST_PIS").trim());
                        pis.getPISAliq().setVBC(rs.getString("PROD_BC_PIS").replace(",", ".").trim());
                        pis.getPISAliq().setPPIS(rs.getString("PROD_ALIQUOTA_PIS").replace(",", ".").trim());
                        pis.getPISAliq().setVPIS(rs.getString("PROD_TOTAL_PIS").replace(",", ".").trim());

                    } else if (Integer.parseInt(rs.getString("PROD_CST_PIS")) == 3) {

                        Det.Imposto.PIS.PISQtde pisQtde = new Det.Imposto.PIS.PISQtde();
                        pis.setPISQtde(pisQtde);
                        pis.getPISQtde().setCST(rs.getString("PROD_CST_PIS").trim());
                        pis.getPISQtde().setQBCProd(rs.getString("PROD_BC_PIS").replace(",", ".").trim());
                        pis.getPISQtde().setVAliqProd(rs.getString("PROD_ALIQUOTA_PIS").replace(",", ".").trim());
                        pis.getPISQtde().setVPIS(rs.getString("PROD_TOTAL_PIS").replace(",", ".").trim());

                    } else if ((Integer.parseInt(rs.getString("PROD_CST_PIS")) >= 4) && (Integer.parseInt(rs.getString("PROD_CST_PIS")) <= 9)) {// 04 a 09

                        Det.Imposto.PIS.PISNT pisNt = new Det.Imposto.PIS.PISNT();
                        pis.setPISNT(pisNt);
                        pis.getPISNT().setCST(rs.getString("PROD_CST_PIS").trim());

                    } else {//49 ou 99

                        Det.Imposto.PIS.PISOutr pisOutr = new Det.Imposto.PIS.PISOutr();
                        pis.setPISOutr(pisOutr);
                        pis.getPISOutr().setCST(rs.getString("PROD_CST_PIS"));
                        pis.getPISOutr().setVBC(rs.getString("PROD_BC_PIS").replace(",", ".").trim());
                        pis.getPISOutr().setPPIS(rs.getString("PROD_ALIQUOTA_PIS").replace(",", ".").trim());
                        pis.getPISOutr().setVPIS(rs.getString("PROD_VALOR_PIS").replace(",", ".").trim());

                    }

                    //** Tributacao da Contribuicao para o Financiamento da Seguridade Social - COFINS **//
                    Det.Imposto.COFINS cofins = new Det.Imposto.COFINS();
                    JAXBElement<COFINS> element_COFINS = (new ObjectFactory()).createTNFeInfNFeDetImpostoCOFINS(cofins);
                    det.getImposto().getContent().add(element_COFINS);

                    if (Integer.parseInt(rs.getString("PROD_CST_COFINS")) > 0 && Integer.parseInt(rs.getString("PROD_CST_COFINS")) <= 2) {

                        Det.Imposto.COFINS.COFINSAliq cofinsAliq = new Det.Imposto.COFINS.COFINSAliq();
                        cofins.setCOFINSAliq(cofinsAliq);
                        cofins.getCOFINSAliq().setCST(rs.getString("PROD_CST_COFINS").trim());
                        cofins.getCOFINSAliq().setVBC(rs.getString("PROD_BC_COFINS").replace(",", ".").trim());
                        cofins.getCOFINSAliq().setPCOFINS(rs.getString("PROD_ALIQUOTA_COFINS").replace(",", ".").trim());
                        cofins.getCOFINSAliq().setVCOFINS(rs.getString("PROD_TOTAL_COFINS").replace(",", ".").trim());

                    } else if (Integer.parseInt(rs.getString("PROD_CST_COFINS")) == 3) {

                        Det.Imposto.COFINS.COFINSQtde cofinsQtde = new Det.Imposto.COFINS.COFINSQtde();
                        cofins.setCOFINSQtde(cofinsQtde);
                        cofins.getCOFINSQtde().setCST(rs.getString("PROD_CST_COFINS").trim());
                        cofins.getCOFINSQtde().setQBCProd(rs.getString("PROD_BC_COFINS").replace(",", ".").trim());
                        cofins.getCOFINSQtde().setVAliqProd(rs.getString("PROD_ALIQUOTA_COFINS").replace(",", ".").trim());
                        cofins.getCOFINSQtde().setVCOFINS(rs.getString("PROD_TOTAL_COFINS").replace(",", ".").trim());

                    } else if ((Integer.parseInt(rs.getString("PROD_CST_COFINS")) >= 4) && (Integer.parseInt(rs.getString("PROD_CST_COFINS")) <= 9)) {// 04 a 09

                        Det.Imposto.COFINS.COFINSNT CofinsNt = new Det.Imposto.COFINS.COFINSNT();
                        cofins.setCOFINSNT(CofinsNt);
                        cofins.getCOFINSNT().setCST(rs.getString("PROD_CST_COFINS").trim());

                    } else {

                        Det.Imposto.COFINS.COFINSOutr cofinsOutr = new Det.Imposto.COFINS.COFINSOutr();
                        cofins.setCOFINSOutr(cofinsOutr);
                        cofins.getCOFINSOutr().setCST(String.valueOf(Integer.parseInt(rs.getString("PROD_CST_COFINS").trim())));
                        cofins.getCOFINSOutr().setVBC(rs.getString("PROD_BC_COFINS").replace(",", ".").trim());
                        cofins.getCOFINSOutr().setPCOFINS(rs.getString("PROD_ALIQUOTA_COFINS").replace(",", ".").trim());
                        cofins.getCOFINSOutr().setVCOFINS(rs.getString("PROD_TOTAL_COFINS").replace(",", ".").trim());

                    }

                    // The IPI group is inserted at index 1 after PIS and COFINS are already in the
                    // list, so [ICMS, PIS, COFINS] becomes [ICMS, IPI, PIS, COFINS]. This is the
                    // same order the Simples branch produces by appending.
                    if (rs.getString("PROD_POSSUI_IPI").equals("S")) {
                        TIpi ipi = new TIpi();
                        JAXBElement<TIpi> element_IPI = (new ObjectFactory()).createTNFeInfNFeDetImpostoIPI(ipi);
                        det.getImposto().getContent().add(1, element_IPI);
                        TIpi.IPITrib ipitrib = new TIpi.IPITrib();
                        ipi.setIPITrib(ipitrib);

                        ipi.setCEnq(rs.getString("PROD_CODIGO_ENQ_IPI").trim());
                        ipi.getIPITrib().setCST(rs.getString("PROD_CST_IPI").trim());
                        ipi.getIPITrib().setQUnid(rs.getString("PROD_QNT").trim());
                        ipi.getIPITrib().setVUnid(rs.getString("PROD_VALOR_UNI_IPI").replace(",", ".").trim());
                        ipi.getIPITrib().setVIPI(String.format("%.02f", Double.parseDouble(rs.getString("PROD_QNT").replace(",", ".").trim()) * Double.parseDouble(rs.getString("PROD_VALOR_UNI_IPI").replace(",", ".").trim())).replace(",", "."));
                    }

                    // The same interstate group as in the Simples branch, except that nothing is
                    // added to valor_uf_dest.
                    if (uf_destino.equals("S") && !uf_cliente.equals("RS")) {

                        Det.Imposto.ICMSUFDest icmsUF = new Det.Imposto.ICMSUFDest();
                        JAXBElement<ICMSUFDest> element_IcmsUF = (new ObjectFactory()).createTNFeInfNFeDetImpostoICMSUFDest(icmsUF);
                        det.getImposto().getContent().add(element_IcmsUF);

                        Double icmsInter = 7.00;
                        if (uf_cliente.equals("MG") || uf_cliente.equals("PR") || uf_cliente.equals("RJ") || uf_cliente.equals("SC") || uf_cliente.equals("SP")) {
                            icmsInter = 12.00;
                        }

                        icmsUF.setPFCPUFDest(String.format("%.02f", 0.00).replace(",", "."));
                        icmsUF.setPICMSInter(String.format("%.02f", icmsInter).replace(",", "."));
                        icmsUF.setPICMSInterPart(String.format("%.02f", 100.00).replace(",", "."));
                        icmsUF.setPICMSUFDest(String.format("%.02f", 12.00).replace(",", "."));
                        icmsUF.setVBCUFDest(String.format("%.02f", Double.parseDouble(rs.getString("PROD_UF_BC_ICMS").trim().replace("|", "0.00").replace(",", "."))).replace(",", ".").trim());
                        icmsUF.setVFCPUFDest(String.format("%.02f", 0.00).replace(",", "."));
                        icmsUF.setVICMSUFDest(String.format("%.02f", 0.00).replace(",", "."));
                        icmsUF.setVICMSUFRemet(String.format("%.02f", 0.00).replace(",", "."));

                    }

                }

                // The item joins the note before its saved copy is attempted, so a failed save
                // does not remove it from the XML.
                listaDet.add(det);

                // Saves the product row under the new number with the raw stored strings and the
                // looked-up CFOP. The UF_ columns are parsed to doubles after a comma-to-dot swap,
                // so a non-numeric value there throws NumberFormatException into the outer
                // handler. The last two amounts are passed as 0.00.
                if (!save_nfe.SAVE_NFE_PROD(gera_chave.retornaNumero(),
                        String.valueOf(i),
                        rs.getString("PROD_CODIGO"),
                        removeAccents(rs.getString("PROD_PRODUTO")),
                        CFOP,
                        rs.getString("PROD_UN"),
                        rs.getString("PROD_QNT"),
                        rs.getString("PROD_VALOR_UNI"),
                        rs.getString("PROD_SUB_TOTAL"),
                        rs.getString("PROD_CST_ICMS"),
                        rs.getString("PROD_MOD_BC_ICMS"),
                        rs.getString("PROD_BC_ICMS"),
                        rs.getString("PROD_ALIQUOTA_ICMS"),
                        rs.getString("PROD_VALOR_ICMS"),
                        rs.getString("PROD_MOD_BC_ICMS_ST"),
                        rs.getString("PROD_MVA"),
                        rs.getString("PROD_BC_ICMS_ST"),
                        rs.getString("PROD_ALIQUOTA_ICMS_ST"),
                        rs.getString("PROD_VALOR_ICMS_ST"),
                        rs.getString("PROD_CLASSE_ENQ_IPI"),
                        rs.getString("PROD_CODIGO_ENQ_IPI"),
                        rs.getString("PROD_CST_IPI"),
                        rs.getString("PROD_VALOR_UNI_IPI"),
                        rs.getString("PROD_VALOR_PIS"),
                        rs.getString("PROD_CST_PIS"),
                        rs.getString("PROD_BC_PIS"),
                        rs.getString("PROD_ALIQUOTA_PIS"),
                        rs.getString("PROD_TOTAL_PIS"),
                        rs.getString("PROD_CST_COFINS"),
                        rs.getString("PROD_BC_COFINS"),
                        rs.getString("PROD_ALIQUOTA_COFINS"),
                        rs.getString("PROD_TOTAL_COFINS"),
                        rs.getString("PROD_NCM"),
                        rs.getString("PROD_ORIGEM"),
                        rs.getString("PROD_POSSUI_IPI"),
                        rs.getString("PROD_REDUCAO_ICMS"),
                        rs.getString("PROD_REDUCAO_ICMS_ST"),
                        rs.getString("PROD_BC_RETIDO"),
                        rs.getString("PROD_VALOR_BC_RETIDO"),
                        rs.getString("PROD_ALIQUOTA_APLI_SN"),
                        rs.getString("PROD_VALOR_CREDITO_SN"),
                        rs.getString("PROD_IDENTIFICACAO"),
                        rs.getString("PROD_IDENTIFICACAO_ITEM"),
                        rs.getString("PROD_VALOR_FRETE"),
                        rs.getString("PROD_INF_ADD"),
                        rs.getString("PROD_DESCONTO"),
                        rs.getString("PROD_CEST"),
                        Double.parseDouble(rs.getString("PROD_UF_BC_ICMS").replace(",", ".")),
                        Double.parseDouble(rs.getString("PROD_UF_PERC_COMB_POB").replace(",", ".")),
                        Double.parseDouble(rs.getString("PROD_UF_VAL_COMB_POB").replace(",", ".")),
                        Double.parseDouble(rs.getString("PROD_UF_PARTILHA_ICMS").replace(",", ".")),
                        Double.parseDouble(rs.getString("PROD_UF_ALIQ_INTER").replace(",", ".")),
                        Double.parseDouble(rs.getString("PROD_UF_VAL_ICMS_DEST").replace(",", ".")),
                        Double.parseDouble(rs.getString("PROD_UF_ALIQ_INTERNA").replace(",", ".")),
                        Double.parseDouble(rs.getString("PROD_UF_ICMS_REMET").replace(",", ".")), 0.00, 0.00)) {
                    JOptionPane.showMessageDialog(null, "Falha ao Salvar os Dados dos Produtos do estorno!");
                }
            }

            // Re-reads the same joined header on a separate connection, closed by
            // try-with-resources, to fill the payment and totals.
            String url = "SELECT * FROM NFE_PROTOCOLO "
                    + "INNER JOIN NFE_SAVE_DADOS ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_DADOS.DADOS_NUMERO "
                    + "INNER JOIN NFE_SAVE_DEST ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_DEST.DEST_NUMERO_NFE "
                    + "INNER JOIN NFE_SAVE_TRANS ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_TRANS.TRANS_NUMERO_NFE "
                    + "INNER JOIN NFE_SAVE_VOL ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_VOL.VOL_NUMERO_NFE "
                    + "WHERE NFE_PROTOCOLO.CHAVE=?";
            Class.forName(driverName);

            try (Connection con = DriverManager.getConnection(databaseURL1, user, password);
                    PreparedStatement stm = con.prepareStatement(url)) {

                stm.setString(1, chave);
                ResultSet rss = stm.executeQuery();
                //Total
                //Pagamento da nota
                if (rss.next()) {
                    // Payment has exactly one detail, with the fixed type 90 and the value 0.00.
                    Pag pag = new Pag();
                    nFe.getInfNFe().setPag(pag);
                    DetPag detPag = new DetPag();
                    detPag.setTPag("90");
                    detPag.setVPag("0.00");
                    nFe.getInfNFe().getPag().getDetPag().add(detPag);

                    //Calculo dos  TOTAIS de das taxas,impostos e pis,cofins,icms 
                    InfNFe.Total total = new InfNFe.Total();
                    // Totals come from the original header columns formatted with two decimals,
                    // except vProd, which is TOTAL_PROD summed from the items. Totals with no
                    // stored source are fixed at 0.00.
                    nFe.getInfNFe().setTotal(total);
                    Total.ICMSTot icmsTot = new Total.ICMSTot();
                    nFe.getInfNFe().getTotal().setICMSTot(icmsTot);

                    // getDouble returns 0 for SQL NULL, so a null total column is written as 0.00.
                    total.getICMSTot().setVBC(String.format("%.02f", rss.getDouble("DADOS_BC_ICMS")).replace(",", ".").trim());
                    total.getICMSTot().setVICMS(String.format("%.02f", rss.getDouble("DADOS_VALOR_ICMS")).replace(",", ".").trim());
                    total.getICMSTot().setVICMSDeson("0.00");//!!Valor total do ICMS desonerado
                    total.getICMSTot().setVFCP("0.00");//!!Valor Total do ICMS relativo Fundo de Combate à Pobreza (FCP) EM 400

                    //Valor Total do FCP retido por substituicao tributaria
                    total.getICMSTot().setVFCPST("0.00");
                    // The retained FCP and returned IPI totals are fixed at 0.00.
                    total.getICMSTot().setVFCPSTRet("0.00");
                    total.getICMSTot().setVIPIDevol("0.00");

                    total.getICMSTot().setVBCST(String.format("%.02f", rss.getDouble("DADOS_BC_ICMS_ST")).replace(",", ".").trim());
                    total.getICMSTot().setVST(String.format("%.02f", rss.getDouble("DADOS_VALOR_ICMS_ST")).replace(",", ".").trim());
                    total.getICMSTot().setVProd(String.format("%.02f", TOTAL_PROD).replace(",", ".").trim());
                    total.getICMSTot().setVFrete(String.format("%.02f", rss.getDouble("DADOS_VALOR_FRETE")).replace(",", ".").trim());

                    total.getICMSTot().setVSeg(String.format("%.02f", rss.getDouble("DADOS_VALOR_SEGURO")).replace(",", ".").trim());
                    total.getICMSTot().setVDesc(String.format("%.02f", rss.getDouble("DADOS_VALOR_DESCONTO")).replace(",", ".").trim());
                    total.getICMSTot().setVII(String.format("%.02f", rss.getDouble("DADOS_VALOR_II")).replace(",", ".").trim());
                    total.getICMSTot().setVIPI(String.format("%.02f", rss.getDouble("DADOS_VALOR_IPI")).replace(",", ".").trim());
                    total.getICMSTot().setVPIS(String.format("%.02f", rss.getDouble("DADOS_VALOR_PIS")).replace(",", ".").trim());
                    total.getICMSTot().setVCOFINS(String.format("%.02f", rss.getDouble("DADOS_VALOR_COFINS")).replace(",", ".").trim());
                    total.getICMSTot().setVOutro(String.format("%.02f", rss.getDouble("DADOS_VALOR_OUTRAS_DESPESAS")).replace(",", ".").trim());
                    total.getICMSTot().setVNF(String.format("%.02f", rss.getDouble("DADOS_VALOR_NOTA")).replace(",", ".").trim());

                    total.getICMSTot().setVFCPUFDest(String.format("%.02f", rss.getDouble("DADOS_TOT_FUNDO_RESERVA")).replace(",", ".").trim());
                    total.getICMSTot().setVICMSUFDest(String.format("%.02f", rss.getDouble("DADOS_TOT_ICMS_DEST")).replace(",", ".").trim());
                    total.getICMSTot().setVICMSUFRemet(String.format("%.02f", rss.getDouble("DADOS_TOT_ICMS_REMET")).replace(",", ".").trim());

                    // A third connection re-reads the same header for the general-data save. The
                    // amounts still come from rss in the enclosing block, while rss_ supplies the
                    // model and series.
                    String sql = "SELECT * FROM NFE_PROTOCOLO "
                            + "INNER JOIN NFE_SAVE_DADOS ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_DADOS.DADOS_NUMERO "
                            + "INNER JOIN NFE_SAVE_DEST ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_DEST.DEST_NUMERO_NFE "
                            + "INNER JOIN NFE_SAVE_TRANS ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_TRANS.TRANS_NUMERO_NFE "
                            + "INNER JOIN NFE_SAVE_VOL ON NFE_PROTOCOLO.NUMERO = NFE_SAVE_VOL.VOL_NUMERO_NFE "
                            + "WHERE NFE_PROTOCOLO.CHAVE=?";
                    Class.forName(driverName);

                    try (Connection con_ = DriverManager.getConnection(databaseURL1, user, password);
                            PreparedStatement stm_ = con_.prepareStatement(sql)) {
                        stm_.setString(1, chave);
                        ResultSet rss_ = stm_.executeQuery();
                        if (rss_.next()) {

                            // Each amount is rounded to two decimals by a format-and-parse round
                            // trip, so 10.126 becomes 10.13. Both dates are the current day in
                            // dd.MM.yyyy form. The products value saved here is
                            // DADOS_VALOR_PRODUTOS, not TOTAL_PROD.
                            if (!save_nfe.SAVE_NFE_DADOS(gera_chave.retornaChave(),
                                    gera_chave.retornaNumero(),
                                    rss_.getString("DADOS_MODELO"),
                                    rss_.getString("DADOS_SERIE"),
                                    df.format(c1.getTime()),
                                    df.format(c1.getTime()),
                                    "",
                                    tipo_operacao,
                                    "1",
                                    "4",
                                    "999 - Estorno de NF-e nao cancelada no prazo legal",
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_BC_ICMS")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_VALOR_ICMS")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_BC_ICMS_ST")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_VALOR_ICMS_ST")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_VALOR_COFINS")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_VALOR_PRODUTOS")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_VALOR_FRETE")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_VALOR_SEGURO")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_VALOR_OUTRAS_DESPESAS")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_VALOR_PIS")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_VALOR_DESCONTO")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_VALOR_NOTA")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_VALOR_IPI")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_VALOR_II")).replace(",", ".")),
                                    removeAccents(motivo),
                                    "",
                                    String.valueOf(tipo), "",
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_TOT_ICMS_DEST")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_TOT_ICMS_REMET")).replace(",", ".")),
                                    Double.parseDouble(String.format("%.02f", rss.getDouble("DADOS_TOT_FUNDO_RESERVA")).replace(",", ".")),
                                    "0")) {
                                JOptionPane.showMessageDialog(null, "Falha ao Salvar os Dados Gerais do estorno!");
                            }
                        }
                    }
                }
            }

            //** Atualizar protocolo **//
            Class_Atualiza_NFe_Protocolo check = new Class_Atualiza_NFe_Protocolo();
            // Passes the new key and number to Class_Atualiza_NFe_Protocolo after all the saves
            // have been attempted.
            check.Insert(gera_chave.retornaChave(), gera_chave.retornaNumero());

            // Wraps the single note in an enviNFe batch, version 4.00, with indSinc 0 and the new
            // note number as idLote.
            TEnviNFe enviNFe = new TEnviNFe();
            enviNFe.setVersao("4.00");
            enviNFe.setIndSinc("0");
            enviNFe.setIdLote(NUMERO_NFE);
            enviNFe.getNFe().add(nFe);

            // The JAXB context is created for TEnviNFe, and createEnviNFe supplies the root
            // element wrapper.
            JAXBContext context = JAXBContext.newInstance(TEnviNFe.class);
            Marshaller marshaller = context.createMarshaller();
            JAXBElement<TEnviNFe> element = new ObjectFactory().createEnviNFe(enviNFe);
            // Unformatted output keeps the text compact, and JAXB_FRAGMENT set to true leaves out
            // the XML declaration.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);

            StringWriter sw = new StringWriter();

            marshaller.marshal(element, sw);

            xml = sw.toString();

            // Removes the signature namespace declaration bound to the prefix ns2 from the
            // marshalled text before it goes to the signer.
            xml = xml.replaceAll("xmlns:ns2=\"http://www.w3.org/2000/09/xmldsig#\"", "");

            Class_Assina_XML_Estorno assina = new Class_Assina_XML_Estorno();
            // The signer receives the pin and the unsigned batch, and its returned string becomes
            // the method result.
            xml = assina.Assina_XML_Estorno(pin, xml);

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // The signed text is parsed with namespace awareness so that prefixes and namespaces
            // survive; getBytes uses the platform default charset.
            dbf.setNamespaceAware(true);
            DocumentBuilder db = dbf.newDocumentBuilder();

            Document doc = db.parse(new ByteArrayInputStream(xml.getBytes()));

            DOMSource source = new DOMSource(doc);
            // The parsed signed document is written to enviNFe.xml in the working directory,
            // replacing any earlier file.
            StreamResult result = new StreamResult(new FileOutputStream("enviNFe.xml"));
            StringWriter writer = new StringWriter();

            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer trans = tf.newTransformer();
            trans.transform(new DOMSource(doc), new StreamResult(writer));
            trans.transform(source, result);
        } catch (ClassNotFoundException | SQLException | NumberFormatException | JAXBException | ParserConfigurationException | SAXException | IOException | TransformerException e) {
            // Each listed failure is shown in a dialog, printed with the ERROR prefix and traced.
            // Exceptions of other types are not caught here and pass to the caller, after the
            // finally block runs.
            JOptionPane.showMessageDialog(null, e.toString());
            error(e.toString());
            e.printStackTrace();
        } finally {
            try {
                // Only conn is closed here, and an exception while closing is ignored.
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
            }
        }

        return xml;
    }

    /**
     * Prints the message to standard output after a | ERROR: prefix.
     */
    private static void error(String error) {
        System.out.println("| ERROR: " + error);
    }

    /**
     * Reads one column of the first SYLENIX row through a new connection on every call. It returns
     * an empty string when the table has no row or after a dialog on failure. It returns what
     * getString gives otherwise, so a NULL column comes back as null.
     */
    private String Get_Data(String coluna) {
        String info = "";
        try {
            Class.forName(driverName);
            try (Connection con = DriverManager.getConnection(databaseURL1, user, password);
                    Statement st = con.createStatement();
                    ResultSet rs = st.executeQuery("SELECT * FROM SYLENIX")) {
                if (rs.next()) {
                    info = rs.getString(coluna);
                }
            }
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Reads NUMERO from the first NFE_NUMERO row, returning an empty string when there is no row
     * or, after a dialog, on failure.
     */
    private String Get_Numero() {
        String info = "";
        try {
            Class.forName(driverName);
            Connection con = DriverManager.getConnection(databaseURL1, user, password);
            Statement st = con.createStatement();
            ResultSet rs = st.executeQuery("SELECT * FROM NFE_NUMERO");
            if (rs.next()) {
                info = rs.getString("NUMERO");
            }
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Copies the first CFOP_EXTORNO row into the static CFOP fields; getInt turns a NULL
     * CFOP_PADRAO into 0.
     */
    private void Get_CFOP() {
        try {
            Class.forName(driverName);
            try (Connection conn = DriverManager.getConnection(databaseURL1, user, password); Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery("SELECT * FROM CFOP_EXTORNO")) {
                if (rs.next()) {
                    CFOP_PADRAO = rs.getInt("CFOP_PADRAO");
                    CFOP_SAIDA = rs.getString("CFOP_SAIDA");
                    CFOP_ENTRADA = rs.getString("CFOP_ENTRADA");
                }
            }
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
            e.printStackTrace();
        }
    }
}
