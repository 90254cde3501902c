/*
 * Turns sale data into an NF-e or NFC-e submission batch held as an XML string. gerarXML reads
 * values that callers place in this class's public static fields, plus the item and payment lists
 * it receives. It fills the JAXB-generated TNFe tree section by section: identification, emitter,
 * recipient, notes, intermediary, items with their ICMS, IPI, PIS and COFINS groups, payments,
 * totals, transport and export. Items come from Class_Armazena_Venda_Sucata when that store holds
 * entries, and otherwise from the product list. The tree is wrapped in a TEnviNFe batch,
 * marshalled, and kept in the static NFe_Gerada, which retornaXML and the other getters expose
 * afterwards.
 */
package vendas;

import RenviTec.Class_Conexao_Banco_de_Dados;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Normalizer;
import java.util.List;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import nfe.Class_Calcula_Valor_Imposto_NFe;
import nfe.Class_Gera_Chave_Acesso;
import nfe.Class_Retorna_Ambiente_de_Envio;
import nfe.br.inf.portalfiscal.nfe.ObjectFactory;
import nfe.br.inf.portalfiscal.nfe.TEnderEmi;
import nfe.br.inf.portalfiscal.nfe.TEndereco;
import nfe.br.inf.portalfiscal.nfe.TEnviNFe;
import nfe.br.inf.portalfiscal.nfe.TInfRespTec;
import nfe.br.inf.portalfiscal.nfe.TIpi;
import nfe.br.inf.portalfiscal.nfe.TNFe;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.COFINS;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.COFINS.COFINSNT;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.COFINS.COFINSOutr;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.COFINS.COFINSQtde;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS00;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS10;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS20;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS30;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS40;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS51;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS60;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS70;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS90;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN101;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN201;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN202;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN500;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN900;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.PIS;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.PIS.PISAliq;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.PIS.PISNT;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.PIS.PISOutr;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.PIS.PISQtde;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Prod;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Exporta;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Ide;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Ide.NFref;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.InfAdic;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.InfIntermed;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Pag.DetPag;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Total;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Total.ICMSTot;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Transp;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Transp.Vol;
import nfe.br.inf.portalfiscal.nfe.TUf;
import nfe.br.inf.portalfiscal.nfe.TUfEmi;
import nfe.br.inf.portalfiscal.nfe.TVeiculo;

/**
 * Instances hold only the database connection fields. Everything gerarXML reads or writes is
 * static, so all instances share one note's state, and a second gerarXML run replaces the first
 * run's key and XML.
 */
public class Class_Gera_XML_Envio_Vendas {

    /**
     * Connection and statement used by Aliquota_Valor_Credito_SN. Each call reopens them and
     * closes them in its finally block, so they are valid only during that call; between calls the
     * fields keep their last, already closed objects.
     */
    private Connection conn = null;
    private Statement stmt = null;

    /**
     * Connection settings are copied from Class_Conexao_Banco_de_Dados when the instance is
     * created, so reassigning those statics later does not reach an existing instance. driverName
     * is the Firebird JDBC driver class that Aliquota_Valor_Credito_SN loads before connecting.
     */
    String databaseURL =    Class_Conexao_Banco_de_Dados.local;
    String user =           Class_Conexao_Banco_de_Dados.usuario;
    String password =       Class_Conexao_Banco_de_Dados.senha;
    String driverName =     "org.firebirdsql.jdbc.FBDriver";

    /**
     * Note data that callers must fill before calling gerarXML. Most strings go into the XML
     * unchanged, so they must already have the format the schema expects. Several are also parsed:
     * VALOR_PRODUTO may use a comma or a dot decimal, IbgeEMIT is cut to its first two digits, and
     * CrtEMIT is tested by its first character. Fields on which gerarXML calls length, trim or
     * equals must not be null; these include ComplementoEMIT, IeDEST, FoneDEST, ComplementoDEST
     * and UfDEST. chaveAcesso and NFe_Gerada are outputs written by gerarXML.
     */
    public static String chaveAcesso,NFe_Gerada,NFeAssinada,conferePIN,ID,NUMERONFE,MODELONFE,SERIENFE,BASE_CALC_ICMS,VALOR_ICMS,BASE_CALC_ICMS_ST,VALOR_ICMS_ST,COFINS,VALOR_PRODUTO,
                        VALOR_IPI,VALOR_II,VALOR_FRETE,VALOR_SEGURO,OUTRAS_DESPESAS,PIS,DESCONTO,VALOR_TOTAL_NFE,VALOR_ICMS_DEST,VALOR_ICMS_REMET,VaLOR_FUNDO_POBREZA,
                        cDV,horaSaida,DataEntrada,DataSaida,TpNF,TipoOperacao,TpIMP,TpEMIS,ProcEmin,FinNFE,indFinal,indPres,Natureza,dhCont,xJustCont,CnpjEMIT,CstEMIT,
                            FantasiaEMIT, IeEMIT,RazaoEMIT,LogradouroEMIT,NumeroEMIT,ComplementoEMIT,BairroEMIT,IbgeEMIT,CidadeEMIT,UfEMIT,CepEMIT,FoneEMIT,CrtEMIT,
                            CnpjDEST,IeDEST,RazaoDEST,FantasiaDEST,LogradouroDEST,NumeroDEST,ComplementoDEST,BairroDEST,IbgeDEST,CidadeDEST,UfDEST,CepDEST,FoneDEST,PaisDEST,
                            CodPaisDEST,IndicadorIE,UF_Exportacao,Local_Exportacao;

    public static Integer CODCLIENTE =0;
    /**
     * InfADD is trimmed, and its line breaks become semicolons in infCpl, so it must be non-null;
     * use an empty string when there is no text. ModoFRETE becomes modFrete, and the value "9"
     * skips the transporter data.
     */
    public static String InfADD, ModoFRETE;
    /**
     * Transporter data, used only for NF-e when ModoFRETE is not "9". CnpjTRANS may be null or
     * contain no digits, in which case the other fields are ignored. Otherwise IeTRANS must be
     * non-null and UfTRANS must name a TUf constant.
     */
    public static String CnpjTRANS, RazaoTRANS, LogradouroTRANS, CidadeTRANS, UfTRANS, IeTRANS;
    /**
     * When setaVEIC equals 1, a vehicle built from PlacaTRANS and UfPLACA is added to the NF-e
     * transport group; any other value adds none.
     */
    public static Integer setaVEIC=0;
    /**
     * EspVOL, MarcaVOL, NumVOL, PesoBVOL, PesoLVOL and QntVOL each go into the single volume entry
     * only when non-empty. length() is called on every one of them, so none may be null in an NF-e
     * run.
     */
    public static String UfPLACA, PlacaTRANS,Fatura="0", NumFAT,ValOriFAT,ValDescFAT,ValLiqFAT, EspVOL, MarcaVOL, NumVOL, PesoBVOL, PesoLVOL, QntVOL;
    /**
     * Referenced-document keys. A non-blank NF-e key wins over the CT-e key, and whichever key is
     * used is reset to an empty string so the next note does not repeat the reference. When both
     * are filled, only the NF-e key is used and cleared, and the CT-e key stays set.
     */
    public static String Chave_NFe_Ref, Chave_CTe_Ref;
    public static String possueIPI="N";

    /**
     * pCredSN must hold a numeric percentage, with a comma or dot decimal, before a Simples run
     * that adds the credit text. gerarXML then replaces both pCredSN and vCredSN with two-decimal
     * strings formatted in the default locale.
     */
    public static String pCredSN, vCredSN;

    /**
     * IsIntermed is written into indIntermed as its decimal text. Only the value 1 adds the
     * intermediary block, whose CNPJ is CNPJIntermed with every non-digit removed; for example,
     * 12.345.678/0001-90 becomes 12345678000190.
     */
    public static Integer IsIntermed=0;
    public static String CNPJIntermed="";
    public static String IDIntermed="";

    /**
     * When the NF-e flag is on, the product branch sets CEST only while VIEW is 0.
     */
    public static Integer VIEW=0;


    /**
     * Fills and marshals the whole note. On success, NFe_Gerada holds the batch XML and
     * chaveAcesso holds the Id. tp_pag and valor_pag are parallel lists read by the same index, so
     * valor_pag needs at least as many entries as tp_pag. infpro is ignored whenever the scrap
     * store has entries. Only NumberFormatException and JAXBException are caught; they are printed
     * and shown in a dialog. Other runtime exceptions, such as a NullPointerException from an
     * unset static, reach the caller.
     */
    public void gerarXML(List <Menu_Vendas.InfProdutos> infpro, List <String> tp_pag, List <String>valor_pag) {
        try {
            TNFe nFe = new TNFe();
            InfNFe infNfe = new InfNFe();
            Class_Gera_Chave_Acesso gerar = new Class_Gera_Chave_Acesso();

            // The Id attribute is the text "NFe" followed by ID. chaveAcesso keeps that prefix, so
            // retornaChave returns NFe plus the digits rather than the bare key, and it is set
            // even if the run later fails.
            infNfe.setId("NFe" + ID);
            chaveAcesso = infNfe.getId();
            // Both the layout version here and verProc below are the literal 4.00; the batch
            // element gets the same version.
            infNfe.setVersao("4.00");
            nFe.setInfNFe(infNfe);

            // retornaAmbiente runs before TipoAmbiente is read. The resulting number sets tpAmb
            // and, for model 55, decides whether the recipient's real name or the fixed
            // test-environment text is written.
            Class_Retorna_Ambiente_de_Envio ambiente = new Class_Retorna_Ambiente_de_Envio();
            ambiente.retornaAmbiente();
            Integer tipo = ambiente.TipoAmbiente();

            Ide ide = new Ide();
            nFe.getInfNFe().setIde(ide);
            // cUF is the first two characters of the emitter's IBGE municipality code, which begin
            // with the state code; for example, 3512345 gives 35. IbgeEMIT also fills cMunFG and
            // the emitter's cMun.
            ide.setCUF(IbgeEMIT.substring(0, 2));
            ide.setCNF(gerar.retornacNF());
            ide.setNatOp(Natureza);
            ide.setMod(MODELONFE);

            System.out.println("Menu_Vendas.NFE "+Menu_Vendas.NFE);

            // Menu_Vendas.NFE selects between the two document kinds this method builds. When
            // true, it uses SERIENFE, TpIMP, indPres, DataSaida, the full transport block and
            // asynchronous sending. When false, it forces series 2, tpImp 4, indPres 1, modFrete 9
            // and synchronous sending, and omits dhSaiEnt.
            if(Menu_Vendas.NFE){
                ide.setSerie(SERIENFE);
            }else{
                ide.setSerie("2");
            }

            // NUMERONFE fills nNF here and is reused later as the batch idLote.
            ide.setNNF(NUMERONFE);
            // DataEntrada is written as dhEmi, and DataSaida, below, as dhSaiEnt. Both are passed
            // as given text, so any date-time formatting must happen before this call.
            ide.setDhEmi(DataEntrada);
            if(Menu_Vendas.NFE){
                ide.setDhSaiEnt(DataSaida);
            }
            ide.setTpNF(TpNF);
            // TipoOperacao fills idDest and, together with UF EX, also decides whether the export
            // block is added near the end.
            ide.setIdDest(TipoOperacao);
            ide.setCMunFG(IbgeEMIT);

            // NOTA REFERENCIADA (NF-E OU CT-E)
            if ((Chave_NFe_Ref != null) && (!Chave_NFe_Ref.trim().isEmpty())) {
                // At most one NFref entry is added. The field is cleared right after use because
                // it is static and would otherwise be attached to every later note generated while
                // the program runs.
                NFref nref = new NFref();
                nref.setRefNFe(Chave_NFe_Ref);
                ide.getNFref().add(nref);
                Chave_NFe_Ref = "";
            }else if ((Chave_CTe_Ref != null) && (!Chave_CTe_Ref.trim().isEmpty())) {
                NFref nref = new NFref();
                nref.setRefCTe(Chave_CTe_Ref);
                ide.getNFref().add(nref);
                Chave_CTe_Ref = "";
            }

            if(Menu_Vendas.NFE){
                ide.setTpImp(TpIMP);
            }else{
                ide.setTpImp("4");
            }

            ide.setTpEmis(TpEMIS);

            // cDV is copied as given and is not derived from ID here, so the check digit and the
            // key in ID must already agree.
            ide.setCDV(cDV);
            ide.setTpAmb(String.valueOf(tipo));
            ide.setFinNFe(FinNFE);
            ide.setIndFinal(indFinal);
            // IsIntermed is written as its number, so 0 becomes "0" and 1 becomes "1". The
            // matching InfIntermed block is added further down only for 1.
            ide.setIndIntermed(String.valueOf(IsIntermed));
            if(Menu_Vendas.NFE){
                ide.setIndPres(indPres);
            }else{
                ide.setIndPres("1");
            }

            ide.setProcEmi(ProcEmin);
            ide.setVerProc("4.00");
            // dhCont and xJust are set unconditionally. When they are null, JAXB leaves these
            // elements out, so outside contingency the caller can leave them null.
            ide.setDhCont(dhCont);
            ide.setXJust(xJustCont);

//Emitente

            TNFe.InfNFe.Emit emit = new TNFe.InfNFe.Emit();
            // The emitter address object is attached before it is filled, so the later
            // getEnderEmit calls write into the same instance that is already in the tree.
            nFe.getInfNFe().setEmit(emit);
            TEnderEmi enderecoEmi = new TEnderEmi();
            nFe.getInfNFe().getEmit().setEnderEmit(enderecoEmi);

            if (ComplementoEMIT.equals("")) {
                ComplementoEMIT = "";
            }
            // The emitter's CNPJ, IE, name and trade name are copied unchanged; only CRT, below,
            // is trimmed.
            emit.setCNPJ(CnpjEMIT);
            emit.setIE(IeEMIT);
            emit.setXNome(RazaoEMIT);
            emit.setXFant(FantasiaEMIT);

            emit.getEnderEmit().setXLgr(LogradouroEMIT);
            emit.getEnderEmit().setNro(NumeroEMIT);
            // xCpl is written only for a non-empty complement. ComplementoEMIT must not be null,
            // because equals and length are called on it.
            if (ComplementoEMIT.length() > 0) {
                emit.getEnderEmit().setXCpl(ComplementoEMIT);
            }
            emit.getEnderEmit().setXBairro(BairroEMIT);
            emit.getEnderEmit().setCMun(IbgeEMIT);
            emit.getEnderEmit().setXMun(CidadeEMIT);
            // The emitter UF goes through TUfEmi.fromValue, which maps the two-letter text to the
            // emitter-state type.
            emit.getEnderEmit().setUF(TUfEmi.fromValue(UfEMIT));

            emit.getEnderEmit().setCEP(CepEMIT);
            // Only the first character of CrtEMIT goes into CRT; for example, "1 - Simples" yields
            // "1". The item tax switches below compare the whole string instead.
            emit.setCRT(CrtEMIT.substring(0, 1));
            // The emitter's country is fixed to the code paired with the name BRASIL, independent
            // of any field.
            emit.getEnderEmit().setCPais("1058");
            emit.getEnderEmit().setXPais("BRASIL");
            emit.getEnderEmit().setFone(FoneEMIT);

            //DESTINATARIO

            int qntbyte = CnpjDEST.length();

            // qntbyte, the raw length of CnpjDEST, drives three choices. For model 55, 14
            // characters selects CNPJ and anything else selects CPF. Exactly 11 is required for an
            // NFC-e recipient. A length of 11 also marks a CPF buyer for the interstate ICMSUFDest
            // groups of the items. The document must therefore already be digits only: a masked
            // CPF such as 123.456.789-01 has 14 characters and would be sent as a CNPJ.
            if (MODELONFE.equals("55")) {

                TNFe.InfNFe.Dest dest = new TNFe.InfNFe.Dest();
                nFe.getInfNFe().setDest(dest);
                TEndereco enderecoDest = new TEndereco();
                nFe.getInfNFe().getDest().setEnderDest(enderecoDest);

                // tpAmb 1 writes the recipient's real name, and 2 replaces it with the fixed
                // test-environment text; any other value leaves xNome unset.
                if (tipo == 1) {

                    dest.setXNome(RazaoDEST);

                }else if (tipo == 2) {

                    dest.setXNome("NF-E EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");

                }
                // UF "EX" marks a foreign buyer: CnpjDEST goes into idEstrangeiro, and CPF/CNPJ,
                // IE and CEP are skipped. IE is written only when IeDEST is not blank, so IeDEST
                // must not be null.
                if (!UfDEST.equals("EX")) {
                    if (qntbyte == 14) {
                        dest.setCNPJ(CnpjDEST); 
                    } else {
                        dest.setCPF(CnpjDEST);
                    }
                    if (!IeDEST.trim().isEmpty()) {
                        dest.setIE(IeDEST);
                    }
                    // CEP is written only for domestic buyers, while the street, number, district
                    // and city lines below are written for both domestic and foreign buyers.
                    dest.getEnderDest().setCEP(CepDEST);
                } else {
                    dest.setIdEstrangeiro(CnpjDEST);
                }
                // indIEDest is taken from IndicadorIE in every model 55 case, including foreign
                // buyers.
                dest.setIndIEDest(IndicadorIE);

                dest.getEnderDest().setXLgr(LogradouroDEST);
                dest.getEnderDest().setNro(NumeroDEST);
                if (ComplementoDEST.length() > 0) {
                    dest.getEnderDest().setXCpl(ComplementoDEST);
                }
                dest.getEnderDest().setXBairro(BairroDEST);
                dest.getEnderDest().setCMun(IbgeDEST);
                dest.getEnderDest().setXMun(CidadeDEST);
                // The recipient UF is looked up with TUf.valueOf, so UfDEST, including "EX", must
                // exactly name a TUf constant. The country code and name come from CodPaisDEST and
                // PaisDEST.
                dest.getEnderDest().setUF(TUf.valueOf(UfDEST));
                dest.getEnderDest().setCPais(CodPaisDEST);
                dest.getEnderDest().setXPais(PaisDEST);
                // The phone is optional, but FoneDEST must be an empty string rather than null.
                if (FoneDEST.length() > 0) {
                    dest.getEnderDest().setFone(FoneDEST);
                }

            }else{// NFC-E: DESTINATARIO SOMENTE COM CPF
                    // Any model other than 55 reaches here. A recipient is added only for model 65
                    // with a non-blank 11-character document, treated as a CPF; otherwise no dest
                    // element exists. A blank RazaoDEST becomes "Consumidor", and the
                    // test-environment name used for model 55 is not applied here.
                    if ((MODELONFE.equals("65")) && (!CnpjDEST.trim().isEmpty()) && (qntbyte == 11)) {
                        TNFe.InfNFe.Dest dest = new TNFe.InfNFe.Dest();
                        nFe.getInfNFe().setDest(dest);

                        if (!RazaoDEST.trim().isEmpty()) {
                            dest.setXNome(RazaoDEST);
                        }else{
                            dest.setXNome("Consumidor");
                        }
                            dest.setCPF(CnpjDEST);
                            // No address is built for the NFC-e recipient, only the name, CPF and
                            // indIEDest.
                            dest.setIndIEDest(IndicadorIE);
                        
                    }  
            }
            //FIM DESTINATARIO

            InfAdic infAdic = new InfAdic();
            // InfAdic is always attached, and infCpl is set in both branches below, even to an
            // empty string.
            nFe.getInfNFe().setInfAdic(infAdic);

            // erro_ncm and valor_total_impostos are read straight after construction, with no
            // method call in between. Whatever the constructor leaves in them decides whether the
            // approximate-tax line is appended in either branch.
            Class_Calcula_Valor_Imposto_NFe impostos_ibpt =new Class_Calcula_Valor_Imposto_NFe();
            
            //SIMPLES NACIONAL
           
            if (CrtEMIT.substring(0, 1).equals("1")) {
                // The Simples branch, taken when the first CRT character is 1, always ends infCpl
                // with the fixed Simples notice. The Menu_Vendas instance supplies the two
                // percentages tested below. For example, InfADD "Linha A" newline "Linha B"
                // becomes "Linha A;Linha B.;" followed by the notice.
                Menu_Vendas nfe1 = new Menu_Vendas();
                String inf_add;
                if (InfADD.trim().length()>0) {
                    inf_add= InfADD.replace("\n",";") + ".;DOC.EMI. POR ME OU EPP OPT. PELO SIMPLES NAC. NAO GERA DIR. A CRED. FISCAL DE ISS E IPI.;";
                }else{
                    inf_add="DOC.EMI. POR ME OU EPP OPT. PELO SIMPLES NAC. NAO GERA DIR. A CRED. FISCAL DE ISS E IPI.;";
                }
               
               // The credit sentence requires the percentage from Menu_Vendas to be positive, but
               // the amount uses the static pCredSN. Example: VALOR_PRODUTO "1000,00" and pCredSN
               // "2,5" give 1000 × 2.5 / 100 = 25, formatted as 25,00 in a comma-decimal locale,
               // and pCredSN becomes 2,50. The comma is kept because these values appear only in
               // free text.
               if (nfe1.Aliquota_Valor_Credito_SN()>0) {
                    vCredSN= String.format("%.02f", Double.parseDouble(VALOR_PRODUTO.replace(",", ".")) * Double.parseDouble(pCredSN.replace(",", ".")) / 100);
                    pCredSN=String.format("%.02f", Double.parseDouble(pCredSN.replace(",", ".")));
                    inf_add+="PERMITE O APROVEITAMENTO DO CREDITO DE ICMS NO VALOR R$ "+vCredSN+" CORRESPONDENTE A ALIQUOTA DE "+pCredSN+"% NOS TERMOS DO ART.23 DA LC 123. de 2006.;";
               }
               
               // The approximate total tax is the product total times the percentage from
               // Menu_Vendas; for example, 200,00 at 10 gives R$ 20,00, or 20.00 under a
               // dot-decimal locale.
               if (nfe1.Aliquota_Valor_Tributos() > 0) {
                    Double totais_tributos = Double.parseDouble(VALOR_PRODUTO.replace(",", ".")) * nfe1.Aliquota_Valor_Tributos() / 100;
                    inf_add += "Total Aproximado de Tributos Federais, Estaduais e Municipais: R$ " + String.format("%.02f", totais_tributos) + ".;";
               }
               // The IBPT line is added only when the NCM lookup reported no error and found a
               // positive total. It shows both the amount and Porcentagem_Imposto with two
               // decimals.
               if (impostos_ibpt.erro_ncm==0 && impostos_ibpt.valor_total_impostos>0) {
                    inf_add += "Val Aprox Tributos R$ "+String.format("%.02f",impostos_ibpt.valor_total_impostos)+"("+ String.format("%.02f",impostos_ibpt.Porcentagem_Imposto())+"%) Fonte IBPT.;";
                }
                 infAdic.setInfCpl(inf_add);
               
            } else {
                // Non-Simples emitters get only the caller's text plus the optional IBPT line.
                // When both are empty, infCpl is set to an empty string rather than omitted.
                String inf_add;

                if (InfADD.trim().length()>0) {
                    inf_add = InfADD.replace("\n",";");
                }else{
                    inf_add="";
                }
               
                if (impostos_ibpt.erro_ncm==0 && impostos_ibpt.valor_total_impostos>0) {
                    inf_add += "Val Aprox Tributos R$ "+String.format("%.02f",impostos_ibpt.valor_total_impostos)+"("+ String.format("%.02f",impostos_ibpt.Porcentagem_Imposto())+"%) Fonte IBPT.;";
                }
               
                infAdic.setInfCpl(inf_add);
            }
            
            // The technical-responsible block is filled from constants written in the code, not
            // from emitter fields, so changing it means editing these values here.
            TInfRespTec resp = new TInfRespTec();
            //setando os dados
            resp.setCNPJ("11222333000181");
            resp.setXContato("SOFTWARE EXEMPLO");
            resp.setEmail("contato@software-exemplo.example");
            resp.setFone("5500000000");
            //add no pai
            nFe.getInfNFe().setInfRespTec(resp);

        //Intermediador
        if (IsIntermed==1) {
            // The intermediary block is added only when IsIntermed is 1; IDIntermed is copied
            // unchanged.
            InfIntermed intermed = new InfIntermed();
            intermed.setCNPJ(CNPJIntermed.replaceAll("[^0-9]",""));
            intermed.setIdCadIntTran(IDIntermed);
             //add no pai
            nFe.getInfNFe().setInfIntermed(intermed);
        }    

            //PRODUTOS
            List<Det> listaDet = nFe.getInfNFe().getDet();
            
            // Item source: when the scrap store has any entry, every item comes from it and infpro
            // is ignored; otherwise every item comes from infpro. nItem is the 1-based position,
            // so the first item is 1. listaDet is the live list that the JAXB getter returns, so
            // adding to it fills the note.
            if(Class_Armazena_Venda_Sucata.getCodigo_Sucata().size()>0){
                    for (int i=0; i<Class_Armazena_Venda_Sucata.getCodigo_Sucata().size(); i++){
                    	  Det det = new Det();
            	          Prod prod = new Prod();
      	                  det.setNItem(String.valueOf(i + 1));
      	                  det.setProd(prod);
    
    	                  // Scrap items have no GTIN, CEST or EXTIPI. They reuse the commercial
    	                  // unit, quantity and price as the taxable ones, and every item counts
    	                  // toward the total (indTot 1).
    	                  det.getProd().setCProd(Class_Armazena_Venda_Sucata.GetCodigo_Sucata(i));    
     	                  det.getProd().setCEAN("SEM GTIN");	
     	                  det.getProd().setXProd(Class_Armazena_Venda_Sucata.GetDesc_Sucata(i));	
     	                  det.getProd().setNCM(Class_Armazena_Venda_Sucata.GetNcm_Sucata(i));	
     	                  det.getProd().setEXTIPI(null);	
     	                  det.getProd().setCFOP(Class_Armazena_Venda_Sucata.GetCfop_Sucata(i));	
     	                  det.getProd().setUCom(Class_Armazena_Venda_Sucata.GetUn_Sucata(i));	
     	                  det.getProd().setQCom(Class_Armazena_Venda_Sucata.GetQnt_Sucata(i));
     	                  det.getProd().setVUnCom(Class_Armazena_Venda_Sucata.GetValor_Sucata(i));
     	                  det.getProd().setVProd(Class_Armazena_Venda_Sucata.GetSubTotal_Sucata(i));
     	                  det.getProd().setCEANTrib("SEM GTIN");
     	                  det.getProd().setUTrib(Class_Armazena_Venda_Sucata.GetUn_Sucata(i));
     	                  det.getProd().setQTrib(Class_Armazena_Venda_Sucata.GetQnt_Sucata(i));
     	                  det.getProd().setVUnTrib(Class_Armazena_Venda_Sucata.GetValor_Sucata(i));
     	                  det.getProd().setIndTot("1");
    	                  
    	                  // Outras despesas, frete, seguro and desconto are omitted only when the
    	                  // stored text is exactly "0.00". A value of "0" or "0,00" would be
    	                  // written as an amount, so the store must use that exact form for zero.
    	                  if (Class_Armazena_Venda_Sucata.GetVal_Outras_Desp_Sucata(i).equals("0.00")){  
                               det.getProd().setVOutro(null);}
                          else {
                               det.getProd().setVOutro(Class_Armazena_Venda_Sucata.GetVal_Outras_Desp_Sucata(i));}
    	                  
    	                  //FRETE 
    	                  if (Class_Armazena_Venda_Sucata.GetVal_Frete_Sucata(i).equals("0.00")){  
    	                    det.getProd().setVFrete(null);}
    	                  else {
    	                    det.getProd().setVFrete(Class_Armazena_Venda_Sucata.GetVal_Frete_Sucata(i));}
    	                  //SEGURO
    	                  if (Class_Armazena_Venda_Sucata.GetVal_Seguro_Sucata(i).equals("0.00")){
    	                    det.getProd().setVSeg(null);}
    	                  else {
    	                    det.getProd().setVSeg(Class_Armazena_Venda_Sucata.GetVal_Seguro_Sucata(i));}
    	                  //DESCONTO
    	                  if (Class_Armazena_Venda_Sucata.GetVal_Desconto_Sucata(i).equals("0.00")){
    	                	 det.getProd().setVDesc(null);}
    	                  else {
    	                     det.getProd().setVDesc(Class_Armazena_Venda_Sucata.GetVal_Desconto_Sucata(i));}
                         
    	                  // Scrap items carry no per-item additional text.
    	                  det.setInfAdProd(null);

     	//IMPOSTOS ==============================================================================================
                      
                        Imposto imposto = new Imposto();
                        // The Imposto content list keeps insertion order, which becomes element
                        // order in the XML. ICMS is added first, then PIS and COFINS, so each
                        // item's groups appear in that sequence.
                        det.setImposto(imposto);
                        Imposto.ICMS icms = new Imposto.ICMS();
                        ObjectFactory factory = new ObjectFactory();
                        // ObjectFactory wraps the ICMS object in the JAXBElement that the content
                        // list needs; the same wrapping is repeated below for PIS, COFINS, IPI and
                        // ICMSUFDest.
                        JAXBElement<ICMS> element_ICMS = factory.createTNFeInfNFeDetImpostoICMS(icms);
                        det.getImposto().getContent().add(element_ICMS);

                        // This switch tests the whole CrtEMIT string, so only exactly "1" and "3"
                        // reach a branch. For any other value, the item keeps an empty ICMS group
                        // and gets no PIS or COFINS.
                        switch (CrtEMIT) {
                            case "1": {
                                // For scrap items, the CSOSN comes from the store and the origin
                                // is always "0". A CSOSN not listed here leaves the ICMS group
                                // without any subgroup, while PIS and COFINS are still added.
                                switch (Class_Armazena_Venda_Sucata.GetCst_Sucata(i)) { // SIMPLES NACIONAL
                                    case "101":
                                        Imposto.ICMS.ICMSSN101 icms101 = new Imposto.ICMS.ICMSSN101();
                                        icms.setICMSSN101(icms101);
                                        icms.getICMSSN101().setCSOSN("101");
                                        icms.getICMSSN101().setOrig("0");
                                                // The credit percentage and amount come from the
                                                // database through Aliquota_Valor_Credito_SN, which
                                                // opens a new connection on each of its two calls.
                                                // Example: subtotal "100.00" at 2.5 gives 2.50. The
                                                // subtotal is parsed without comma replacement, so
                                                // it must use a dot; replace turns a locale comma
                                                // into the dot the XML needs.
                                                icms.getICMSSN101().setPCredSN(String.format("%.02f", Aliquota_Valor_Credito_SN()).replace(",", "."));
                                                Double VCredICMSSN = Double.parseDouble(Class_Armazena_Venda_Sucata.GetSubTotal_Sucata(i)) * (Aliquota_Valor_Credito_SN()) / 100;
                                                icms.getICMSSN101().setVCredICMSSN(String.format("%.02f", VCredICMSSN).replace(",", "."));
                                        break;

                                    case "102":
                                        ICMSSN102 icms102 = new ICMSSN102();
                                        icms.setICMSSN102(icms102);
                                        icms.getICMSSN102().setCSOSN("102");
                                        icms.getICMSSN102().setOrig("0");
                                        break;

                                    // CSOSN 103, 300 and 400 reuse the ICMSSN102 structure and
                                    // differ only in the CSOSN written.
                                    case "103":
                                        ICMSSN102 icms1022 = new ICMSSN102();
                                        icms.setICMSSN102(icms1022);
                                        icms.getICMSSN102().setCSOSN("103");
                                        icms.getICMSSN102().setOrig("0");
                                        break;

                                    case "300":
                                        ICMSSN102 icms1023 = new ICMSSN102();
                                        icms.setICMSSN102(icms1023);
                                        icms.getICMSSN102().setCSOSN("300");
                                        icms.getICMSSN102().setOrig("0");
                                        break;

                                    case "400":
                                        ICMSSN102 icms1024 = new ICMSSN102();
                                        icms.setICMSSN102(icms1024);
                                        icms.getICMSSN102().setCSOSN("400");
                                        icms.getICMSSN102().setOrig("0");
                                        break;

                                    // CSOSN 201 adds the ST base, rate and value plus the Simples
                                    // credit. The ST rate is parsed as given and rewritten with
                                    // four decimals and a dot, so 18 becomes 18.0000 even where
                                    // the locale prints 18,0000.
                                    case "201":
                                        ICMSSN201 icms201 = new ICMSSN201();
                                        icms.setICMSSN201(icms201);
                                        icms.getICMSSN201().setCSOSN("201");
                                        icms.getICMSSN201().setOrig("0");
                                        icms.getICMSSN201().setModBCST(Class_Armazena_Venda_Sucata.GetMod_Icms_St_Sucata(i));
                                        icms.getICMSSN201().setVBCST(Class_Armazena_Venda_Sucata.GetBc_Icms_St_Sucata(i));
                                        icms.getICMSSN201().setPICMSST(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_St_Sucata(i))).replace(",", "."));
                                        icms.getICMSSN201().setVICMSST(Class_Armazena_Venda_Sucata.GetVal_Icms_St_Sucata(i));
                                                icms.getICMSSN201().setPCredSN(String.format("%.02f", Aliquota_Valor_Credito_SN()).replace(",", "."));
                                                Double VCredICMSSN2 = Double.parseDouble(Class_Armazena_Venda_Sucata.GetSubTotal_Sucata(i)) * (Aliquota_Valor_Credito_SN()) / 100;
                                                icms.getICMSSN201().setVCredICMSSN(String.format("%.02f", VCredICMSSN2).replace(",", "."));
                                        
                                        break;

                                // CSOSN 202 and 203 share the ICMSSN202 structure, with the same
                                // ST fields and no credit.
                                case "202":
                                        Imposto.ICMS.ICMSSN202 icms202 = new Imposto.ICMS.ICMSSN202();
                                        
                                        icms.setICMSSN202(icms202);
                                        icms.getICMSSN202().setCSOSN("202");
                                        icms.getICMSSN202().setOrig("0");
                                        icms.getICMSSN202().setModBCST(Class_Armazena_Venda_Sucata.GetMod_Icms_St_Sucata(i));
                                        icms.getICMSSN202().setVBCST(Class_Armazena_Venda_Sucata.GetBc_Icms_St_Sucata(i));
                                        icms.getICMSSN202().setPICMSST(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_St_Sucata(i))).replace(",", "."));
                                        icms.getICMSSN202().setVICMSST(Class_Armazena_Venda_Sucata.GetVal_Icms_St_Sucata(i));
                                        break;

                                case "203":
                                        Imposto.ICMS.ICMSSN202 icms2022 = new Imposto.ICMS.ICMSSN202();
                                        
                                        icms.setICMSSN202(icms2022);
                                        icms.getICMSSN202().setCSOSN("203");
                                        icms.getICMSSN202().setOrig("0");
                                        icms.getICMSSN202().setModBCST(Class_Armazena_Venda_Sucata.GetMod_Icms_St_Sucata(i));
                                        icms.getICMSSN202().setVBCST(Class_Armazena_Venda_Sucata.GetBc_Icms_St_Sucata(i));
                                        icms.getICMSSN202().setPICMSST(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_St_Sucata(i))).replace(",", "."));
                                        icms.getICMSSN202().setVICMSST(Class_Armazena_Venda_Sucata.GetVal_Icms_St_Sucata(i));
                                        break;

                                    // CSOSN 500 writes zero for the retained ST base and value
                                    // instead of stored figures.
                                    case "500":
                                        Imposto.ICMS.ICMSSN500 icms500 = new Imposto.ICMS.ICMSSN500();
                                        icms.setICMSSN500(icms500);
                                        icms.getICMSSN500().setCSOSN("500");
                                        icms.getICMSSN500().setOrig("0");
                                        icms.getICMSSN500().setVBCSTRet("0");
                                            icms.getICMSSN500().setVICMSSTRet("0");
                                        break;

                                // CSOSN 900 writes both its own ICMS and the ST values plus the
                                // Simples credit, again querying the database twice for the credit
                                // percentage.
                                case "900":
                                        Imposto.ICMS.ICMSSN900 icms900 = new Imposto.ICMS.ICMSSN900();
                                        icms.setICMSSN900(icms900);
                                        icms.getICMSSN900().setCSOSN("900");
                                        icms.getICMSSN900().setOrig("0");
                                        icms.getICMSSN900().setModBC(Class_Armazena_Venda_Sucata.GetMod_Icms_Sucata(i));
                                        icms.getICMSSN900().setVBC(Class_Armazena_Venda_Sucata.GetBc_Icms_Sucata(i));
                                        icms.getICMSSN900().setPICMS(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_Sucata(i))).replace(",", "."));
                                        icms.getICMSSN900().setVICMS(Class_Armazena_Venda_Sucata.GetVal_Icms_Sucata(i));
                                            icms.getICMSSN900().setModBCST(Class_Armazena_Venda_Sucata.GetMod_Icms_St_Sucata(i));
                                            icms.getICMSSN900().setVBCST(Class_Armazena_Venda_Sucata.GetBc_Icms_St_Sucata(i));
                                            icms.getICMSSN900().setPICMSST(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_St_Sucata(i))).replace(",", "."));
                                            icms.getICMSSN900().setVICMSST(Class_Armazena_Venda_Sucata.GetVal_Icms_St_Sucata(i));
                                                icms.getICMSSN900().setPCredSN(String.format("%.02f", Aliquota_Valor_Credito_SN()).replace(",", "."));
                                                Double VCredICMSSN3 = Double.parseDouble(Class_Armazena_Venda_Sucata.GetSubTotal_Sucata(i)) * (Aliquota_Valor_Credito_SN()) / 100;
                                                icms.getICMSSN900().setVCredICMSSN(String.format("%.02f", VCredICMSSN3).replace(",", "."));
                                        
                                        break;

                                }
                                
  //FIM SIMPLES ===================
        
                                // PIS
                                PIS pis = new PIS();
                                ObjectFactory f2 = new ObjectFactory();
                                JAXBElement<PIS> element_PIS = f2.createTNFeInfNFeDetImpostoPIS(pis);
                                det.getImposto().getContent().add(element_PIS);

                                // The PIS subgroup is chosen by the numeric CST. CST 1–2 uses the
                                // percentage group, 3 the quantity group, and 4–9 the non-taxed
                                // group with only the CST; anything else (0 or above 9) uses the
                                // generic group. For example, "06" parses to 6 and selects PISNT,
                                // while "49" selects PISOutr. A non-numeric CST throws
                                // NumberFormatException, which aborts the whole XML at the outer
                                // catch.
                                if (Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i)) > 0 && Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i)) <= 2) {
                                    PISAliq pisAliq = new PISAliq();
                                    pis.setPISAliq(pisAliq);
                                    pis.getPISAliq().setCST(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i));
                                    pis.getPISAliq().setVBC(Class_Armazena_Venda_Sucata.GetBc_Pis_Sucata(i));
                                    pis.getPISAliq().setPPIS(Class_Armazena_Venda_Sucata.GetAliq_Pis_Sucata(i));
                                    pis.getPISAliq().setVPIS(Class_Armazena_Venda_Sucata.GetVal_Pis_Sucata(i));

                                } else if (Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i)) == 3) {
                                    PISQtde pisQtde = new PISQtde();
                                    pis.setPISQtde(pisQtde);
                                    pis.getPISQtde().setCST(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i));
                                    // In the quantity group, the stored base and rate strings fill
                                    // qBCProd and vAliqProd.
                                    pis.getPISQtde().setQBCProd(Class_Armazena_Venda_Sucata.GetBc_Pis_Sucata(i));
                                    pis.getPISQtde().setVAliqProd(Class_Armazena_Venda_Sucata.GetAliq_Pis_Sucata(i));            
                                    pis.getPISQtde().setVPIS(Class_Armazena_Venda_Sucata.GetVal_Pis_Sucata(i));

                                } else if (Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i)) >= 4 && Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i)) <= 9) {
                                    PISNT pisNt = new PISNT();
                                    pis.setPISNT(pisNt);
                                    pis.getPISNT().setCST(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i));

                                } else {
                                    // The generic PIS group takes base, rate and value from the
                                    // store, for CST 0 or any code above 9.
                                    PISOutr pisOutr = new PISOutr();
                                    pis.setPISOutr(pisOutr);
                                    pis.getPISOutr().setCST(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i));
                                    pis.getPISOutr().setVBC(Class_Armazena_Venda_Sucata.GetBc_Pis_Sucata(i));
                                    pis.getPISOutr().setPPIS(Class_Armazena_Venda_Sucata.GetAliq_Pis_Sucata(i));
                                    pis.getPISOutr().setVPIS(Class_Armazena_Venda_Sucata.GetVal_Pis_Sucata(i));
                                }
                                // FINAL DA TAG PIS ==========================================
                                // INICIO DA COFINS ==========================================

                                COFINS cofins = new COFINS();
                                // COFINS follows the same CST ranges as PIS, and its element is
                                // appended after PIS.
                                ObjectFactory f = new ObjectFactory();
                                JAXBElement<COFINS> element_COFINS = f.createTNFeInfNFeDetImpostoCOFINS(cofins);
                                det.getImposto().getContent().add(element_COFINS);
                                if (Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i)) > 0 && Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i)) <= 2) {
                                    COFINS.COFINSAliq cofinsAliq = new COFINS.COFINSAliq();
                                    cofins.setCOFINSAliq(cofinsAliq);
                                    cofins.getCOFINSAliq().setCST(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i));
                                    cofins.getCOFINSAliq().setVBC(Class_Armazena_Venda_Sucata.GetBc_Cofins_Sucata(i));
                                    cofins.getCOFINSAliq().setPCOFINS(Class_Armazena_Venda_Sucata.GetAliq_Cofins_Sucata(i));
                                    cofins.getCOFINSAliq().setVCOFINS(Class_Armazena_Venda_Sucata.GetVal_Cofins_Sucata(i));

                                } else if (Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i)) == 3) {
                                    COFINS.COFINSQtde cofinsQtde = new COFINS.COFINSQtde();
                                    cofins.setCOFINSQtde(cofinsQtde);
                                    cofins.getCOFINSQtde().setCST(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i));
                                    cofins.getCOFINSQtde().setQBCProd(Class_Armazena_Venda_Sucata.GetBc_Cofins_Sucata(i));
                                    cofins.getCOFINSQtde().setVAliqProd(Class_Armazena_Venda_Sucata.GetAliq_Cofins_Sucata(i));
                                    cofins.getCOFINSQtde().setVCOFINS(Class_Armazena_Venda_Sucata.GetVal_Cofins_Sucata(i));

                                } else if (Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i)) >= 4 && Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i)) <= 9) {
                                    COFINS.COFINSNT CofinsNt = new COFINS.COFINSNT();
                                    cofins.setCOFINSNT(CofinsNt);
                                    cofins.getCOFINSNT().setCST(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i));

                                } else {
                                    COFINS.COFINSOutr cofinsOutr = new COFINS.COFINSOutr();
                                    cofins.setCOFINSOutr(cofinsOutr);
                                    // Only in the generic COFINS group is the CST re-rendered
                                    // through parseInt, which drops leading zeros ("00" is written
                                    // as "0"); the PIS groups write the stored text.
                                    cofins.getCOFINSOutr().setCST(String.valueOf(Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i))));
                                    cofins.getCOFINSOutr().setVBC(Class_Armazena_Venda_Sucata.GetBc_Cofins_Sucata(i));
                                    cofins.getCOFINSOutr().setPCOFINS(Class_Armazena_Venda_Sucata.GetAliq_Cofins_Sucata(i));
                                    cofins.getCOFINSOutr().setVCOFINS(Class_Armazena_Venda_Sucata.GetVal_Cofins_Sucata(i));
                                }

                                // Ends the Simples case. Without this break, control would fall
                                // into the normal-regime case and add a second set of groups.
                                break; // break do case da CRT do simples
                            }
                            case "3": { // REGIME NORMAL - LUCRO REAL E PRESUMIDO

                                // Normal-regime scrap items use the stored CST with origin "0";
                                // codes not listed leave the ICMS group empty. CST 20 and 70
                                // always write a zero base reduction.
                                switch (Class_Armazena_Venda_Sucata.GetCst_Sucata(i)) { // LUCRO REAL / PRESUMIDO
                                    case "00":
                                        ICMS00 icms00 = new ICMS00();
                                        icms.setICMS00(icms00);
                                        icms.getICMS00().setOrig("0");
                                        icms.getICMS00().setCST("00");
                                        icms.getICMS00().setModBC(Class_Armazena_Venda_Sucata.GetMod_Icms_Sucata(i));
                                        icms.getICMS00().setVBC(Class_Armazena_Venda_Sucata.GetBc_Icms_Sucata(i));
                                        icms.getICMS00().setPICMS(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_Sucata(i))).replace(",", "."));
                                        icms.getICMS00().setVICMS(Class_Armazena_Venda_Sucata.GetVal_Icms_Sucata(i));

                                        break;

                                    case "10":
                                        ICMS10 icms10 = new ICMS10();
                                        icms.setICMS10(icms10);
                                        icms.getICMS10().setOrig("0");
                                        icms.getICMS10().setCST("10");
                                        icms.getICMS10().setModBC(Class_Armazena_Venda_Sucata.GetMod_Icms_Sucata(i));
                                        icms.getICMS10().setVBC(Class_Armazena_Venda_Sucata.GetBc_Icms_Sucata(i));
                                        icms.getICMS10().setPICMS(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_Sucata(i))).replace(",", "."));
                                        icms.getICMS10().setVICMS(Class_Armazena_Venda_Sucata.GetVal_Icms_Sucata(i));
                                        icms.getICMS10().setModBCST(Class_Armazena_Venda_Sucata.GetMod_Icms_St_Sucata(i));
                                        icms.getICMS10().setVBCST(Class_Armazena_Venda_Sucata.GetBc_Icms_St_Sucata(i));
                                        icms.getICMS10().setPICMSST(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_St_Sucata(i))).replace(",", "."));
                                        icms.getICMS10().setVICMSST(Class_Armazena_Venda_Sucata.GetVal_Icms_St_Sucata(i));

                                        break;

                                    case "20":
                                        ICMS20 icms20 = new ICMS20();
                                        icms.setICMS20(icms20);
                                        icms.getICMS20().setOrig("0");
                                        icms.getICMS20().setCST("20");
                                        icms.getICMS20().setModBC(Class_Armazena_Venda_Sucata.GetMod_Icms_Sucata(i));
                                        icms.getICMS20().setPRedBC("0");
                                        icms.getICMS20().setVBC(Class_Armazena_Venda_Sucata.GetBc_Icms_Sucata(i));
                                        icms.getICMS20().setPICMS(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_Sucata(i))).replace(",", "."));
                                        icms.getICMS20().setVICMS(Class_Armazena_Venda_Sucata.GetVal_Icms_Sucata(i));

                                        break;

                                    case "30":
                                        ICMS30 icms30 = new ICMS30();
                                        icms.setICMS30(icms30);
                                        icms.getICMS30().setOrig("0");
                                        icms.getICMS30().setCST("30");
                                        icms.getICMS30().setModBCST(Class_Armazena_Venda_Sucata.GetMod_Icms_St_Sucata(i));
                                        icms.getICMS30().setVBCST(Class_Armazena_Venda_Sucata.GetBc_Icms_St_Sucata(i));
                                        icms.getICMS30().setPICMSST(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_St_Sucata(i))).replace(",", "."));
                                        icms.getICMS30().setVICMSST(Class_Armazena_Venda_Sucata.GetVal_Icms_St_Sucata(i));

                                        break;

                                    // CST 40, 41 and 50 share the ICMS40 structure, which carries
                                    // only the origin and the CST.
                                    case "40":
                                        ICMS40 icms40 = new ICMS40();
                                        icms.setICMS40(icms40);
                                        icms.getICMS40().setOrig("0");
                                        icms.getICMS40().setCST("40");

                                        break;

                                    case "41":
                                        ICMS40 icms402 = new ICMS40();
                                        icms.setICMS40(icms402);
                                        icms.getICMS40().setOrig("0");
                                        icms.getICMS40().setCST("41");
                                        
                                        break;

                                    case "50":
                                        ICMS40 icms403 = new ICMS40();
                                        icms.setICMS40(icms403);
                                        icms.getICMS40().setOrig("0");
                                        icms.getICMS40().setCST("50");

                                        break;

                                    case "51":
                                        ICMS51 icms51 = new ICMS51();
                                        icms.setICMS51(icms51);
                                        icms.getICMS51().setOrig("0");
                                        icms.getICMS51().setCST("51");
                                        icms.getICMS51().setModBC(Class_Armazena_Venda_Sucata.GetMod_Icms_Sucata(i));
                                        icms.getICMS51().setVBC(Class_Armazena_Venda_Sucata.GetBc_Icms_Sucata(i));
                                        icms.getICMS51().setPICMS(String.format("%.02f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_Sucata(i))).replace(",", "."));
                                        // For CST 51, the operation ICMS is computed here as base
                                        // × rate / 100, after turning commas into dots; for
                                        // example, base 1000,00 and rate 18 give 180.00. pICMS
                                        // uses two decimals here, unlike the four used by the
                                        // other groups, and pDif uses four. The deferred value is
                                        // copied with its comma swapped for a dot.
                                        icms.getICMS51().setVICMSOp(String.format("%.02f", (Double.parseDouble(Class_Armazena_Venda_Sucata.GetBc_Icms_Sucata(i).replace(",", ".")) * Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_Sucata(i).replace(",", ".")) / 100)).replace(",", "."));
                                        icms.getICMS51().setPDif(String.format("%.04f", Double.parseDouble(String.valueOf(Class_Armazena_Venda_Sucata.GetAliqDif_Sucata(i).replace(",", ".")))).replace(",", "."));
                                        icms.getICMS51().setVICMSDif(String.valueOf(Class_Armazena_Venda_Sucata.GetValDif_Sucata(i)).replace(",", "."));
                                        icms.getICMS51().setVICMS(String.format("%.02f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetVal_Icms_Sucata(i).replace(",", "."))).replace(",", "."));

                                        break;

                                    // CST 60 writes zero for the retained ST base and value.
                                    case "60":
                                        ICMS60 icms60 = new ICMS60();
                                        icms.setICMS60(icms60);
                                        icms.getICMS60().setOrig("0");
                                        icms.getICMS60().setCST("60");
                                        icms.getICMS60().setVBCSTRet("0");
                                        icms.getICMS60().setVICMSSTRet("0");

                                        break;

                                    case "70":
                                        ICMS70 icms70 = new ICMS70();
                                        icms.setICMS70(icms70);
                                        icms.getICMS70().setOrig("0");
                                        icms.getICMS70().setCST("70");
                                        icms.getICMS70().setModBC(Class_Armazena_Venda_Sucata.GetMod_Icms_Sucata(i));
                                        icms.getICMS70().setPRedBC("0");
                                        icms.getICMS70().setVBC(Class_Armazena_Venda_Sucata.GetBc_Icms_Sucata(i));
                                        icms.getICMS70().setPICMS(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_Sucata(i))).replace(",", "."));
                                        icms.getICMS70().setVICMS(Class_Armazena_Venda_Sucata.GetVal_Icms_Sucata(i));
                                        icms.getICMS70().setModBCST(Class_Armazena_Venda_Sucata.GetMod_Icms_St_Sucata(i));
                                        icms.getICMS70().setVBCST(Class_Armazena_Venda_Sucata.GetBc_Icms_St_Sucata(i));
                                        icms.getICMS70().setPICMSST(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_St_Sucata(i))).replace(",", "."));
                                        icms.getICMS70().setVICMSST(Class_Armazena_Venda_Sucata.GetVal_Icms_St_Sucata(i));

                                        break;

                                    case "90":
                                        ICMS90 icms90 = new ICMS90();
                                        icms.setICMS90(icms90);
                                        icms.getICMS90().setOrig("0");
                                        icms.getICMS90().setCST("90");
                                        icms.getICMS90().setModBC(Class_Armazena_Venda_Sucata.GetMod_Icms_Sucata(i));
                                        icms.getICMS90().setVBC(Class_Armazena_Venda_Sucata.GetBc_Icms_Sucata(i));
                                        icms.getICMS90().setPICMS(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_Sucata(i))).replace(",", "."));
                                        icms.getICMS90().setVICMS(Class_Armazena_Venda_Sucata.GetVal_Icms_Sucata(i));
                                        icms.getICMS90().setModBCST(Class_Armazena_Venda_Sucata.GetMod_Icms_St_Sucata(i));
                                        icms.getICMS90().setVBCST(Class_Armazena_Venda_Sucata.GetBc_Icms_St_Sucata(i));
                                        icms.getICMS90().setPICMSST(String.format("%.04f", Double.parseDouble(Class_Armazena_Venda_Sucata.GetAliq_Icms_St_Sucata(i))).replace(",", "."));
                                        icms.getICMS90().setVICMSST(Class_Armazena_Venda_Sucata.GetVal_Icms_St_Sucata(i));
                                        break;

                                }
                                //FIM CST ICMS ========================================================================
                                // INICIO DA TAG PIS ==========================================

                                PIS pis = new PIS();
                                // PIS and COFINS for the normal regime repeat the CST range
                                // mapping used in the Simples case.
                                ObjectFactory f2 = new ObjectFactory();
                                JAXBElement<PIS> element_PIS = f2.createTNFeInfNFeDetImpostoPIS(pis);
                                det.getImposto().getContent().add(element_PIS);

                                if (Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i)) > 0 && Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i)) <= 2) {
                                    PISAliq pisAliq = new PISAliq();
                                    pis.setPISAliq(pisAliq);
                                    pis.getPISAliq().setCST(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i));
                                    pis.getPISAliq().setVBC(Class_Armazena_Venda_Sucata.GetBc_Pis_Sucata(i));
                                    pis.getPISAliq().setPPIS(Class_Armazena_Venda_Sucata.GetAliq_Pis_Sucata(i));
                                    pis.getPISAliq().setVPIS(Class_Armazena_Venda_Sucata.GetVal_Pis_Sucata(i));

                                } else if (Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i)) == 3) {
                                    PISQtde pisQtde = new PISQtde();
                                    pis.setPISQtde(pisQtde);
                                    pis.getPISQtde().setCST(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i));
                                    pis.getPISQtde().setQBCProd(Class_Armazena_Venda_Sucata.GetBc_Pis_Sucata(i));
                                    pis.getPISQtde().setVAliqProd(Class_Armazena_Venda_Sucata.GetAliq_Pis_Sucata(i));
                                    pis.getPISQtde().setVPIS(Class_Armazena_Venda_Sucata.GetVal_Pis_Sucata(i));

                                } else if (Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i)) >= 4 && Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i)) <= 9) {
                                    PISNT pisNt = new PISNT();
                                    pis.setPISNT(pisNt);
                                    pis.getPISNT().setCST(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i));

                                } else {
                                    PISOutr pisOutr = new PISOutr();
                                    pis.setPISOutr(pisOutr);
                                    pis.getPISOutr().setCST(Class_Armazena_Venda_Sucata.GetSt_Pis_Sucata(i));
                                    pis.getPISOutr().setVBC(Class_Armazena_Venda_Sucata.GetBc_Pis_Sucata(i));
                                    pis.getPISOutr().setPPIS(Class_Armazena_Venda_Sucata.GetAliq_Pis_Sucata(i));
                                    pis.getPISOutr().setVPIS(Class_Armazena_Venda_Sucata.GetVal_Pis_Sucata(i));
                                }

                                // FINAL DA TAG PIS ==========================================
                                // INICIO DA COFINS ==========================================

                                COFINS cofins = new COFINS();
                                ObjectFactory f = new ObjectFactory();
                                JAXBElement<COFINS> element_COFINS = f.createTNFeInfNFeDetImpostoCOFINS(cofins);
                                det.getImposto().getContent().add(element_COFINS);

                                if (Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i)) > 0 && Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i)) <= 2) {
                                    COFINSAliq cofinsAliq = new COFINSAliq();
                                    cofins.setCOFINSAliq(cofinsAliq);
                                    cofins.getCOFINSAliq().setCST(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i));
                                    cofins.getCOFINSAliq().setVBC(Class_Armazena_Venda_Sucata.GetBc_Cofins_Sucata(i));
                                    cofins.getCOFINSAliq().setPCOFINS(Class_Armazena_Venda_Sucata.GetAliq_Cofins_Sucata(i));
                                    cofins.getCOFINSAliq().setVCOFINS(Class_Armazena_Venda_Sucata.GetVal_Cofins_Sucata(i));

                                } else if (Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i)) == 3) {
                                    COFINSQtde cofinsQtde = new COFINSQtde();
                                    cofins.setCOFINSQtde(cofinsQtde);
                                    cofins.getCOFINSQtde().setCST(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i));
                                    cofins.getCOFINSQtde().setQBCProd(Class_Armazena_Venda_Sucata.GetBc_Cofins_Sucata(i));
                                    cofins.getCOFINSQtde().setVAliqProd(Class_Armazena_Venda_Sucata.GetAliq_Cofins_Sucata(i));
                                    cofins.getCOFINSQtde().setVCOFINS(Class_Armazena_Venda_Sucata.GetVal_Cofins_Sucata(i));

                                } else if (Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i)) >= 4 && Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i)) <= 9) {
                                    COFINSNT CofinsNt = new COFINSNT();
                                    cofins.setCOFINSNT(CofinsNt);
                                    cofins.getCOFINSNT().setCST(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i));

                                } else {
                                    COFINSOutr cofinsOutr = new COFINSOutr();
                                    cofins.setCOFINSOutr(cofinsOutr);
                                    cofins.getCOFINSOutr().setCST(String.valueOf(Integer.parseInt(Class_Armazena_Venda_Sucata.GetSt_Cofins_Sucata(i))));
                                    cofins.getCOFINSOutr().setVBC(Class_Armazena_Venda_Sucata.GetBc_Cofins_Sucata(i));
                                    cofins.getCOFINSOutr().setPCOFINS(Class_Armazena_Venda_Sucata.GetAliq_Cofins_Sucata(i));
                                    cofins.getCOFINSOutr().setVCOFINS(Class_Armazena_Venda_Sucata.GetVal_Cofins_Sucata(i));
                                }
                                // FIM COFINS
                                break; // BREAK DO LUCRO REAL/PRESUMIDO
                            }
                        }    
            
            
            // Each scrap item is appended only after its tax groups are complete.
            listaDet.add(det);
                    }
                    
            } else { 
                    // Product-list branch: each InfProdutos entry becomes one item with nItem i +
                    // 1. Here the origin, rates and amounts are taken from the entry instead of
                    // fixed values.
                    for (int i = 0; i < infpro.size(); i++) {

                        // nfeDetalhe is read many times per item. Every getter used by the chosen
                        // groups must return non-null text, because equals, trim or parseDouble
                        // are called on the results.
                        Menu_Vendas.InfProdutos nfeDetalhe = infpro.get(i);

                        Det det = new Det();
                        Prod prod = new Prod();

                        det.setNItem(String.valueOf(i + 1));
                        det.setProd(prod);

                        det.getProd().setCProd(nfeDetalhe.getCod());
                        det.getProd().setCEAN("SEM GTIN");
                        det.getProd().setXProd(nfeDetalhe.getProduto());
                        det.getProd().setNCM(nfeDetalhe.getNCM());
                        // CEST is considered only for NF-e with VIEW 0, and then written only when
                        // not blank; getCEST must not return null on that path.
                        if(Menu_Vendas.NFE && VIEW==0){
                             System.out.println("nfeDetalhe.getCEST() "+nfeDetalhe.getCEST());
                            if (!nfeDetalhe.getCEST().trim().isEmpty()) {
                                det.getProd().setCEST(nfeDetalhe.getCEST());
                            }
                        }
                        det.getProd().setEXTIPI(null);
                        det.getProd().setCFOP(nfeDetalhe.getCFOP());
                        det.getProd().setUCom(nfeDetalhe.getUniCOM());
                        // The commercial and taxable unit, quantity and price are the same values,
                        // and neither has a GTIN.
                        det.getProd().setQCom(nfeDetalhe.getQntCOM());
                        det.getProd().setVUnCom(nfeDetalhe.getValoCOM());
                        det.getProd().setVProd(nfeDetalhe.getTotal());
                        det.getProd().setCEANTrib("SEM GTIN");
                        det.getProd().setUTrib(nfeDetalhe.getUniCOM());
                        det.getProd().setQTrib(nfeDetalhe.getQntCOM());
                        det.getProd().setVUnTrib(nfeDetalhe.getValoCOM());
                        det.getProd().setIndTot("1");
	               // VALOR DA DESPESA FRETE ================
                        if (nfeDetalhe.getValorFrete().equals("0.00")) {
                            // Freight is omitted when the entry holds exactly "0.00". Seguro is
                            // always omitted in this branch, and vOutro is never set.
                            det.getProd().setVFrete(null);
                        } else {
                            det.getProd().setVFrete(nfeDetalhe.getValorFrete());
                        }
                        // VALOR DO SEGURO ===================
                        det.getProd().setVSeg(null);
                        // The discount follows the same exact-"0.00" rule as freight.
                        if (nfeDetalhe.getDesconto().equals("0.00")) {
                            det.getProd().setVDesc(null);
                        } else {
                            det.getProd().setVDesc(nfeDetalhe.getDesconto());
                        }

                        // The item text is built from three optional parts, with no separators
                        // after the first. They are the entry's own text plus a dot, the
                        // Menu_Vendas product text with accents stripped, and the approximate-tax
                        // sentence. For example, "Lote 5", "Garantia de três meses" and 10% of
                        // 25,00 give "Lote 5.Garantia de tres meses" followed by the tax sentence
                        // with R$ 2,50 in a comma-decimal locale.
                        Menu_Vendas nfe= new Menu_Vendas();
                        String inf_add = nfeDetalhe.getInfADD();
                        if (!inf_add.trim().isEmpty()) {
                            inf_add+=".";
                        }
                        // Inf_Add_Produto and Aliquota_Valor_Tributos come from a Menu_Vendas
                        // instance created anew for each item.
                        if (!nfe.Inf_Add_Produto().trim().isEmpty()) {
                            inf_add+=removeAccents(nfe.Inf_Add_Produto());
                        }

                        if (nfe.Aliquota_Valor_Tributos() > 0) {
                            Double total_tributos = Double.parseDouble(nfeDetalhe.getTotal().replace(",", ".")) * nfe.Aliquota_Valor_Tributos() / 100;
                            inf_add += "Total Aproximado de Tributos Federais, Estaduais e Municipais: R$ " + String.format("%.02f", total_tributos) + ".";
                        }

                       // A blank result sets infAdProd to null, so JAXB omits the element.
                       if (!inf_add.trim().isEmpty()) {
                            det.setInfAdProd(inf_add);
                       }else{
                            det.setInfAdProd(null);
                       }

       // IMPORTANDO Configuração ========================================================================
                        Imposto imposto = new Imposto();
                        det.setImposto(imposto);

                        // As for scrap items, ICMS is the first entry of the item's tax content.
                        ICMS icms = new ICMS();
                        ObjectFactory factory = new ObjectFactory();
                        JAXBElement<ICMS> element_ICMS = factory.createTNFeInfNFeDetImpostoICMS(icms);
                        det.getImposto().getContent().add(element_ICMS);

        // CRTS DA LISTA PRODUTOS
                        switch (CrtEMIT) {
                            // This branch uses the same whole-string CRT test as the scrap branch:
                            // only "1" and "3" add tax groups.
                            case "1": {
                                // CSOSN 101 copies the entry's ready-made credit percentage and
                                // amount, whereas the scrap branch queries the database for them.
                                switch (nfeDetalhe.getCstIcms()) { // SIMPLES NACIONAL
                                    case "101":
                                        ICMSSN101 icms101 = new ICMSSN101();
                                        icms.setICMSSN101(icms101);
                                        icms.getICMSSN101().setCSOSN("101");
                                        icms.getICMSSN101().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMSSN101().setPCredSN(nfeDetalhe.getpCredSN());
                                        icms.getICMSSN101().setVCredICMSSN(nfeDetalhe.getvCredICMSSN());
                                        break;

                                    case "102":
                                        ICMSSN102 icms102 = new ICMSSN102();
                                        icms.setICMSSN102(icms102);
                                        icms.getICMSSN102().setCSOSN("102");
                                        icms.getICMSSN102().setOrig(nfeDetalhe.getOrigem());
                                        break;

                                    case "103":
                                        ICMSSN102 icms1022 = new ICMSSN102();
                                        icms.setICMSSN102(icms1022);
                                        icms.getICMSSN102().setCSOSN("103");
                                        icms.getICMSSN102().setOrig(nfeDetalhe.getOrigem());
                                        break;

                                    case "300":
                                        ICMSSN102 icms1023 = new ICMSSN102();
                                        icms.setICMSSN102(icms1023);
                                        icms.getICMSSN102().setCSOSN("300");
                                        icms.getICMSSN102().setOrig(nfeDetalhe.getOrigem());
                                        break;

                                    case "400":
                                        ICMSSN102 icms1024 = new ICMSSN102();
                                        icms.setICMSSN102(icms1024);
                                        icms.getICMSSN102().setCSOSN("400");
                                        icms.getICMSSN102().setOrig(nfeDetalhe.getOrigem());
                                        break;

                                    case "201":
                                        ICMSSN201 icms201 = new ICMSSN201();
                                        icms.setICMSSN201(icms201);
                                        icms.getICMSSN201().setCSOSN("201");
                                        icms.getICMSSN201().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMSSN201().setModBCST(nfeDetalhe.getModSt());
                                            // pMVAST and pRedBCST are written only when the
                                            // entry's text is not exactly "0"; a value of "0.00"
                                            // would still be written.
                                            if (!nfeDetalhe.getMVA().equals("0")) {
                                                icms.getICMSSN201().setPMVAST(nfeDetalhe.getMVA());
                                            }
                                            if (!nfeDetalhe.getReducaoICMS_ST().equals("0")) {
                                                icms.getICMSSN201().setPRedBCST(nfeDetalhe.getReducaoICMS_ST());
                                            }
                                            icms.getICMSSN201().setVBCST(nfeDetalhe.getBcIcmsST());
                                            // The ST rate is parsed without comma replacement, so
                                            // getaliqST must use a dot. The result gets four
                                            // decimals with a dot, so 18 becomes 18.0000.
                                            icms.getICMSSN201().setPICMSST(String.format("%.04f", Double.parseDouble(nfeDetalhe.getaliqST())).replace(",", "."));
                                            icms.getICMSSN201().setVICMSST(nfeDetalhe.getValST());
                                        icms.getICMSSN201().setPCredSN(nfeDetalhe.getpCredSN());
                                        icms.getICMSSN201().setVCredICMSSN(nfeDetalhe.getvCredICMSSN());
                                        break;

                                    case "202":
                                        ICMSSN202 icms202 = new ICMSSN202();
                                        icms.setICMSSN202(icms202);
                                        icms.getICMSSN202().setCSOSN("202");
                                        icms.getICMSSN202().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMSSN202().setModBCST(nfeDetalhe.getModSt());
                                            if (!nfeDetalhe.getMVA().equals("0")) {
                                                icms.getICMSSN202().setPMVAST(nfeDetalhe.getMVA());
                                            }
                                            if (!nfeDetalhe.getReducaoICMS_ST().equals("0")) {
                                                icms.getICMSSN202().setPRedBCST(nfeDetalhe.getReducaoICMS_ST());
                                            }
                                            icms.getICMSSN202().setVBCST(nfeDetalhe.getBcIcmsST());
                                            icms.getICMSSN202().setPICMSST(String.format("%.04f", Double.parseDouble(nfeDetalhe.getaliqST())).replace(",", "."));
                                            icms.getICMSSN202().setVICMSST(nfeDetalhe.getValST());
                                            break;

                                    case "203":
                                        ICMSSN202 icms2022 = new ICMSSN202();
                                        icms.setICMSSN202(icms2022);
                                        icms.getICMSSN202().setCSOSN("203");
                                        icms.getICMSSN202().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMSSN202().setModBCST(nfeDetalhe.getModSt());
                                            if (!nfeDetalhe.getMVA().equals("0")) {
                                                icms.getICMSSN202().setPMVAST(nfeDetalhe.getMVA());
                                            }
                                            if (!nfeDetalhe.getReducaoICMS_ST().equals("0")) {
                                                icms.getICMSSN202().setPRedBCST(nfeDetalhe.getReducaoICMS_ST());
                                            }
                                            icms.getICMSSN202().setVBCST(nfeDetalhe.getBcIcmsST());
                                            icms.getICMSSN202().setPICMSST(String.format("%.04f", Double.parseDouble(nfeDetalhe.getaliqST())).replace(",", "."));
                                            icms.getICMSSN202().setVICMSST(nfeDetalhe.getValST());
                                            break;

                                    case "500":
                                        ICMSSN500 icms500 = new ICMSSN500();
                                        icms.setICMSSN500(icms500);
                                        icms.getICMSSN500().setCSOSN("500");
                                        icms.getICMSSN500().setOrig(nfeDetalhe.getOrigem());                                            
                                        // CSOSN 500 uses the entry's retained base and value,
                                        // whereas scrap items write 0.
                                        icms.getICMSSN500().setVBCSTRet(nfeDetalhe.getvBCSTRet());
                                            icms.getICMSSN500().setVICMSSTRet(nfeDetalhe.getvICMSSTRet());
                                        
                                        break;

                                    case "900":
                                        ICMSSN900 icms900 = new ICMSSN900();
                                        icms.setICMSSN900(icms900);
                                        icms.getICMSSN900().setCSOSN("900");
                                        icms.getICMSSN900().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMSSN900().setModBC(nfeDetalhe.getModBc());
                                        // In CSOSN 900, the base reduction is likewise skipped
                                        // only for the exact text "0".
                                        if (!nfeDetalhe.getReducaoICMS().equals("0")) {
                                            icms.getICMSSN900().setPRedBC(nfeDetalhe.getReducaoICMS());
                                        }
                                        icms.getICMSSN900().setVBC(nfeDetalhe.getBcIcms());
                                        icms.getICMSSN900().setPICMS(String.format("%.04f", Double.parseDouble(nfeDetalhe.getAliqICMS())).replace(",", "."));
                                        icms.getICMSSN900().setVICMS(nfeDetalhe.getValICMS());
                                            icms.getICMSSN900().setModBCST(nfeDetalhe.getModSt());
                                                if (!nfeDetalhe.getMVA().equals("0")) {
                                                    icms.getICMSSN900().setPMVAST(nfeDetalhe.getMVA());
                                                }
                                                if (!nfeDetalhe.getReducaoICMS_ST().equals("0")) {
                                                    icms.getICMSSN900().setPRedBCST(nfeDetalhe.getReducaoICMS_ST());
                                                }
                                            icms.getICMSSN900().setVBCST(nfeDetalhe.getBcIcmsST());
                                            icms.getICMSSN900().setPICMSST(String.format("%.04f", Double.parseDouble(nfeDetalhe.getaliqST())).replace(",", "."));
                                            icms.getICMSSN900().setVICMSST(nfeDetalhe.getValST());

                                            icms.getICMSSN900().setPCredSN(nfeDetalhe.getpCredSN());
                                            icms.getICMSSN900().setVCredICMSSN(nfeDetalhe.getvCredICMSSN());
                                        
                                        
                                        break;
                                }

                                        // IPI is added only when getPossuiIPI is "S". Because it
                                        // is appended after ICMS and before PIS and COFINS, the
                                        // tax groups end up in the order ICMS, IPI, PIS, COFINS.
                                        if (nfeDetalhe.getPossuiIPI().equals("S")) {
                                            TIpi ipi = new TIpi();
                                            ObjectFactory f3 = new ObjectFactory();
                                            JAXBElement<TIpi> element_IPI = f3.createTNFeInfNFeDetImpostoIPI(ipi);
                                            det.getImposto().getContent().add(element_IPI);
                                            TIpi.IPITrib ipitrib = new TIpi.IPITrib();
                                            ipi.setIPITrib(ipitrib);

                                            // cEnq, CST, unit value and amount come from the
                                            // entry. The IPITrib group uses the unit-based fields
                                            // qUnid and vUnid, with the commercial quantity as
                                            // qUnid, rather than a base and percentage.
                                            ipi.setCEnq(nfeDetalhe.getCodEnq());
                                            ipi.getIPITrib().setCST(nfeDetalhe.getCstIPI());
                                            ipi.getIPITrib().setQUnid(nfeDetalhe.getQntCOM());
                                            ipi.getIPITrib().setVUnid(nfeDetalhe.getValUniIPI());
                                            ipi.getIPITrib().setVIPI(nfeDetalhe.getValIPI());
                                        }

                                // INICIO DA TAG PIS ==========================================
                                PIS pis = new PIS();
                                ObjectFactory f2 = new ObjectFactory();
                                JAXBElement<PIS> element_PIS = f2.createTNFeInfNFeDetImpostoPIS(pis);
                                det.getImposto().getContent().add(element_PIS);

                                // PIS uses the same CST ranges as the scrap branch, now read from
                                // getCstPis.
                                if (Integer.parseInt(nfeDetalhe.getCstPis()) > 0 && Integer.parseInt(nfeDetalhe.getCstPis()) <= 2) {
                                    PISAliq pisAliq = new PISAliq();
                                    pis.setPISAliq(pisAliq);
                                    pis.getPISAliq().setCST(nfeDetalhe.getCstPis());
                                    pis.getPISAliq().setVBC(nfeDetalhe.getBcPIS());
                                    pis.getPISAliq().setPPIS(nfeDetalhe.getAliqPIS());
                                    pis.getPISAliq().setVPIS(nfeDetalhe.getTotPIS());

                                } else if (Integer.parseInt(nfeDetalhe.getCstPis()) == 3) {
                                    PISQtde pisQtde = new PISQtde();
                                    pis.setPISQtde(pisQtde);
                                    pis.getPISQtde().setCST(nfeDetalhe.getCstPis());
                                    pis.getPISQtde().setQBCProd(nfeDetalhe.getBcPIS());
                                    pis.getPISQtde().setVAliqProd(nfeDetalhe.getAliqPIS());
                                    pis.getPISQtde().setVPIS(nfeDetalhe.getTotPIS());

                                } else if (Integer.parseInt(nfeDetalhe.getCstPis()) >= 4 && Integer.parseInt(nfeDetalhe.getCstPis()) <= 9) {
                                    PISNT pisNt = new PISNT();
                                    pis.setPISNT(pisNt);
                                    pis.getPISNT().setCST(nfeDetalhe.getCstPis());

                                } else {
                                    PISOutr pisOutr = new PISOutr();
                                    pis.setPISOutr(pisOutr);
                                    pis.getPISOutr().setCST(nfeDetalhe.getCstPis());
                                    pis.getPISOutr().setVBC(nfeDetalhe.getBcPIS());
                                    pis.getPISOutr().setPPIS(nfeDetalhe.getAliqPIS());
                                    pis.getPISOutr().setVPIS(nfeDetalhe.getTotPIS());

                                }

                                //FINAL TAG PIS ===========================
                                //INICIO DA COFINS ====================
                                COFINS cofins = new COFINS();
                                ObjectFactory f = new ObjectFactory();
                                JAXBElement<COFINS> element_COFINS = f.createTNFeInfNFeDetImpostoCOFINS(cofins);
                                det.getImposto().getContent().add(element_COFINS);

                                if (Integer.parseInt(nfeDetalhe.getCstCofins()) > 0 && Integer.parseInt(nfeDetalhe.getCstCofins()) <= 2) {
                                    COFINSAliq cofinsAliq = new COFINSAliq();
                                    cofins.setCOFINSAliq(cofinsAliq);
                                    cofins.getCOFINSAliq().setCST(nfeDetalhe.getCstCofins());
                                    cofins.getCOFINSAliq().setVBC(nfeDetalhe.getBcCOFINS());
                                    cofins.getCOFINSAliq().setPCOFINS(nfeDetalhe.getAliqCOFINS());
                                    cofins.getCOFINSAliq().setVCOFINS(nfeDetalhe.getTotCOFINS());

                                } else if (Integer.parseInt(nfeDetalhe.getCstCofins()) == 3) {
                                    COFINSQtde cofinsQtde = new COFINSQtde();
                                    cofins.setCOFINSQtde(cofinsQtde);
                                    cofins.getCOFINSQtde().setCST(nfeDetalhe.getCstCofins());
                                    cofins.getCOFINSQtde().setQBCProd(nfeDetalhe.getBcCOFINS());
                                    cofins.getCOFINSQtde().setVAliqProd(nfeDetalhe.getAliqCOFINS());
                                    cofins.getCOFINSQtde().setVCOFINS(nfeDetalhe.getTotCOFINS());

                                } else if (Integer.parseInt(nfeDetalhe.getCstCofins()) >= 4 && Integer.parseInt(nfeDetalhe.getCstCofins()) <= 9) {
                                    COFINSNT CofinsNt = new COFINSNT();
                                    cofins.setCOFINSNT(CofinsNt);
                                    cofins.getCOFINSNT().setCST(nfeDetalhe.getCstCofins());

                                } else {
                                    COFINSOutr cofinsOutr = new COFINSOutr();
                                    cofins.setCOFINSOutr(cofinsOutr);
                                    // The generic COFINS group again strips leading zeros from the
                                    // CST through parseInt.
                                    cofins.getCOFINSOutr().setCST(String.valueOf(Integer.parseInt(nfeDetalhe.getCstCofins())));
                                    cofins.getCOFINSOutr().setVBC(nfeDetalhe.getBcCOFINS());
                                    cofins.getCOFINSOutr().setPCOFINS(nfeDetalhe.getAliqCOFINS());
                                    cofins.getCOFINSOutr().setVCOFINS(nfeDetalhe.getTotCOFINS());
                                }

                                // ICMS INTERESTADUAL PARA CONSUMIDOR FINAL (CPF)
                                TNFe.InfNFe.Det.Imposto.ICMSUFDest icmsUF = new TNFe.InfNFe.Det.Imposto.ICMSUFDest();
                                // The interstate destination group is built only when the
                                // recipient state differs and the document has 11 characters. In
                                // this case it is added only when pICMSInterPart is positive,
                                // whereas the normal-regime case adds it without that check. Each
                                // value is parsed as a dot decimal and rewritten to two decimals
                                // with a dot; for example, 4.00 formats as 4,00 in a comma locale
                                // and then becomes 4.00.
                                if (!UfEMIT.equals(UfDEST) && qntbyte == 11){
                                    if (Double.parseDouble(nfeDetalhe.getpICMSInterPart())>0) {

                                        ObjectFactory fUF = new ObjectFactory();
                                        JAXBElement<TNFe.InfNFe.Det.Imposto.ICMSUFDest> element_IcmsUF = fUF.createTNFeInfNFeDetImpostoICMSUFDest(icmsUF);
                                        det.getImposto().getContent().add(element_IcmsUF);

                                        icmsUF.setPFCPUFDest(String.format("%.02f", Double.parseDouble(nfeDetalhe.getpFCPUFDest())).replace(",", "."));
                                        icmsUF.setPICMSInter(String.format("%.02f", Double.parseDouble(nfeDetalhe.getpICMSInter())).replace(",", "."));
                                        icmsUF.setPICMSInterPart(String.format("%.02f", Double.parseDouble(nfeDetalhe.getpICMSInterPart())).replace(",", "."));
                                        icmsUF.setPICMSUFDest(String.format("%.02f", Double.parseDouble(nfeDetalhe.getpICMSUFDest())).replace(",", "."));
                                        icmsUF.setVBCUFDest(String.format("%.02f", Double.parseDouble(nfeDetalhe.getvBCUFDest())).replace(",", "."));
                                        icmsUF.setVFCPUFDest(String.format("%.02f", Double.parseDouble(nfeDetalhe.getvFCPUFDest())).replace(",", "."));
                                        icmsUF.setVICMSUFDest(String.format("%.02f", Double.parseDouble(nfeDetalhe.getvICMSUFDest())).replace(",", "."));
                                        icmsUF.setVICMSUFRemet(String.format("%.02f", Double.parseDouble(nfeDetalhe.getvICMSUFRemet())).replace(",", "."));
                                    }
                                }
                                // Ends the Simples case so that control does not fall into the
                                // normal-regime case.
                                break; // BREAK DO SIMPLES NACIONAL
                            }

                            case "3": {
                                // Normal-regime items use the entry's CST and origin; a CST not
                                // listed leaves the ICMS group empty.
                                switch (nfeDetalhe.getCstIcms()) {
                                    case "00":
                                        TNFe.InfNFe.Det.Imposto.ICMS.ICMS00 icms00 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS00();
                                        icms.setICMS00(icms00);
                                        icms.getICMS00().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMS00().setCST("00");
                                        icms.getICMS00().setModBC(nfeDetalhe.getModBc());
                                        icms.getICMS00().setVBC(nfeDetalhe.getBcIcms());
                                        // In every CST, the ICMS and ST rates are rewritten with
                                        // four decimals and a dot, while the base and value
                                        // strings are passed unchanged.
                                        icms.getICMS00().setPICMS(String.format("%.04f", Double.parseDouble(nfeDetalhe.getAliqICMS())).replace(",", "."));
                                        icms.getICMS00().setVICMS(nfeDetalhe.getValICMS());
                                        break;

                                    case "10":
                                        TNFe.InfNFe.Det.Imposto.ICMS.ICMS10 icms10 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS10();
                                        icms.setICMS10(icms10);
                                        icms.getICMS10().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMS10().setCST("10");
                                        icms.getICMS10().setModBC(nfeDetalhe.getModBc());
                                        icms.getICMS10().setVBC(nfeDetalhe.getBcIcms());
                                        icms.getICMS10().setPICMS(String.format("%.04f", Double.parseDouble(nfeDetalhe.getAliqICMS())).replace(",", "."));
                                        icms.getICMS10().setVICMS(nfeDetalhe.getValICMS());
                                        icms.getICMS10().setModBCST(nfeDetalhe.getModSt());
                                        if (!nfeDetalhe.getMVA().equals("0")) {
                                            icms.getICMS10().setPMVAST(nfeDetalhe.getMVA());
                                        }
                                        if (!nfeDetalhe.getReducaoICMS_ST().equals("0")) {
                                            icms.getICMS10().setPRedBCST(nfeDetalhe.getReducaoICMS_ST());
                                        }
                                        icms.getICMS10().setVBCST(nfeDetalhe.getBcIcmsST());
                                        icms.getICMS10().setPICMSST(String.format("%.04f", Double.parseDouble(nfeDetalhe.getaliqST())).replace(",", "."));
                                        icms.getICMS10().setVICMSST(nfeDetalhe.getValST());
                                        break;

                                    case "20":
                                        TNFe.InfNFe.Det.Imposto.ICMS.ICMS20 icms20 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS20();
                                        icms.setICMS20(icms20);
                                        icms.getICMS20().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMS20().setCST("20");
                                        icms.getICMS20().setModBC(nfeDetalhe.getModBc());
                                        // CST 20 always writes the entry's base reduction, while
                                        // CST 90 writes it only when it is not "0".
                                        icms.getICMS20().setPRedBC(nfeDetalhe.getReducaoICMS());
                                        icms.getICMS20().setVBC(nfeDetalhe.getBcIcms());
                                        icms.getICMS20().setPICMS(String.format("%.04f", Double.parseDouble(nfeDetalhe.getAliqICMS())).replace(",", "."));
                                        icms.getICMS20().setVICMS(nfeDetalhe.getValICMS());
                                        break;

                                    case "30":
                                        TNFe.InfNFe.Det.Imposto.ICMS.ICMS30 icms30 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS30();
                                        icms.setICMS30(icms30);
                                        icms.getICMS30().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMS30().setCST("30");
                                        icms.getICMS30().setModBCST(nfeDetalhe.getModSt());
                                        if (!nfeDetalhe.getMVA().equals("0")) {
                                            icms.getICMS30().setPMVAST(nfeDetalhe.getMVA());
                                        }
                                        if (!nfeDetalhe.getReducaoICMS_ST().equals("0")) {
                                            icms.getICMS30().setPRedBCST(nfeDetalhe.getReducaoICMS_ST());
                                        }
                                        icms.getICMS30().setVBCST(nfeDetalhe.getBcIcmsST());
                                        icms.getICMS30().setPICMSST(String.format("%.04f", Double.parseDouble(nfeDetalhe.getaliqST())).replace(",", "."));
                                        icms.getICMS30().setVICMSST(nfeDetalhe.getValST());
                                        break;

                                    case "40":
                                        TNFe.InfNFe.Det.Imposto.ICMS.ICMS40 icms40 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS40();
                                        icms.setICMS40(icms40);
                                        icms.getICMS40().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMS40().setCST("40");
                                        break;

                                    case "41":
                                        TNFe.InfNFe.Det.Imposto.ICMS.ICMS40 icms402 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS40();
                                        icms.setICMS40(icms402);
                                        icms.getICMS40().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMS40().setCST("41");
                                        break;

                                    case "50":
                                        TNFe.InfNFe.Det.Imposto.ICMS.ICMS40 icms403 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS40();
                                        icms.setICMS40(icms403);
                                        icms.getICMS40().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMS40().setCST("50");
                                        break;

                                    case "51":
                                        TNFe.InfNFe.Det.Imposto.ICMS.ICMS51 icms51 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS51();
                                        icms.setICMS51(icms51);
                                        icms.getICMS51().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMS51().setCST("51");
                                        icms.getICMS51().setModBC(nfeDetalhe.getModBc());
                                        icms.getICMS51().setVBC(nfeDetalhe.getBcIcms());
                                        icms.getICMS51().setPICMS(String.format("%.02f", Double.parseDouble(nfeDetalhe.getAliqICMS())).replace(",", "."));
                                        // vICMSOp is base × rate / 100 after comma-to-dot
                                        // conversion; for example, 500,00 at 12 gives 60.00. On
                                        // the line above, the rate is parsed without that
                                        // conversion, so getAliqICMS must already use a dot.
                                        icms.getICMS51().setVICMSOp(String.format("%.02f", (Double.parseDouble(nfeDetalhe.getBcIcms().replace(",", ".")) * Double.parseDouble(nfeDetalhe.getAliqICMS().replace(",", ".")) / 100)).replace(",", ".")) ;
                                        icms.getICMS51().setPDif(String.format("%.04f", Double.parseDouble(String.valueOf(nfeDetalhe.getAliq_Dif()).replace(",", "."))).replace(",", "."));
                                        icms.getICMS51().setVICMSDif(String.valueOf(nfeDetalhe.getVal_Dif()).replace(",", "."));
                                        icms.getICMS51().setVICMS(String.format("%.02f", Double.parseDouble(nfeDetalhe.getValICMS().replace(",", "."))).replace(",", "."));
                                        break;

                                    case "60":
                                        TNFe.InfNFe.Det.Imposto.ICMS.ICMS60 icms60 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS60();
                                        icms.setICMS60(icms60);
                                        icms.getICMS60().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMS60().setCST("60");
                                        // vBCSTRet and vICMSSTRet are first set from the entry and
                                        // may be overwritten to "0" just below.
                                        icms.getICMS60().setVBCSTRet(nfeDetalhe.getvBCSTRet());
                                            icms.getICMS60().setVICMSSTRet(nfeDetalhe.getvICMSSTRet());
                                            // Index 0 of the consumer-indicator selector is
                                            // treated as a final consumer. In that case, pST comes
                                            // from the retained ST rate, and the retained base and
                                            // value are forced to "0", overwriting the entry's
                                            // values. Any other index fills the effective-tax
                                            // fields from the retained ST rate, base and value,
                                            // with a zero reduction.
                                            if(Menu_Vendas.txt_indicador_consumidor.getSelectedIndex()==0){ //Consumidor Final
                                                icms.getICMS60().setPST(String.valueOf(nfeDetalhe.getAliq_ST_Retido()).replace(",", ".").replace(",", "."));
                                                icms.getICMS60().setVBCSTRet("0");
                                                icms.getICMS60().setVICMSSTRet("0");
                                            }else{//Revendedor
                                              icms.getICMS60().setPRedBCEfet("0.00");
                                              icms.getICMS60().setPICMSEfet(String.valueOf(nfeDetalhe.getAliq_ST_Retido()).replace(",", ".").replace(",", "."));
                                              icms.getICMS60().setVBCEfet(String.valueOf(nfeDetalhe.getBC_ST_Retido()).replace(",", ".").replace(",", "."));
                                              icms.getICMS60().setVICMSEfet(String.valueOf(nfeDetalhe.getVal_ST_Retido()).replace(",", ".").replace(",", "."));
                                            }
                                        
                                        break;

                                    case "70":
                                        TNFe.InfNFe.Det.Imposto.ICMS.ICMS70 icms70 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS70();
                                        icms.setICMS70(icms70);
                                        icms.getICMS70().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMS70().setCST("70");
                                        icms.getICMS70().setModBC(nfeDetalhe.getModBc());
                                        icms.getICMS70().setPRedBC(nfeDetalhe.getReducaoICMS());
                                        icms.getICMS70().setVBC(nfeDetalhe.getBcIcms());
                                        icms.getICMS70().setPICMS(String.format("%.04f", Double.parseDouble(nfeDetalhe.getAliqICMS())).replace(",", "."));
                                        icms.getICMS70().setVICMS(nfeDetalhe.getValICMS());
                                        icms.getICMS70().setModBCST(nfeDetalhe.getModSt());
                                        if (!nfeDetalhe.getMVA().equals("0")) {
                                            icms.getICMS70().setPMVAST(nfeDetalhe.getMVA());
                                        }
                                        if (!nfeDetalhe.getReducaoICMS_ST().equals("0")) {
                                            icms.getICMS70().setPRedBCST(nfeDetalhe.getReducaoICMS_ST());
                                        }
                                        icms.getICMS70().setVBCST(nfeDetalhe.getBcIcmsST());
                                        icms.getICMS70().setPICMSST(String.format("%.04f", Double.parseDouble(nfeDetalhe.getaliqST())).replace(",", "."));
                                        icms.getICMS70().setVICMSST(nfeDetalhe.getValST());
                                        break;

                                    case "90":
                                        TNFe.InfNFe.Det.Imposto.ICMS.ICMS90 icms90 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS90();
                                        icms.setICMS90(icms90);
                                        icms.getICMS90().setOrig(nfeDetalhe.getOrigem());
                                        icms.getICMS90().setCST("90");
                                        icms.getICMS90().setModBC(nfeDetalhe.getModBc());
                                        if (!nfeDetalhe.getReducaoICMS().equals("0")) {
                                            icms.getICMS90().setPRedBC(nfeDetalhe.getReducaoICMS());
                                        }
                                        icms.getICMS90().setVBC(nfeDetalhe.getBcIcms());
                                        icms.getICMS90().setPICMS(String.format("%.04f", Double.parseDouble(nfeDetalhe.getAliqICMS())).replace(",", "."));
                                        icms.getICMS90().setVICMS(nfeDetalhe.getValICMS());
                                        icms.getICMS90().setModBCST(nfeDetalhe.getModSt());
                                        if (!nfeDetalhe.getMVA().equals("0")) {
                                            icms.getICMS90().setPMVAST(nfeDetalhe.getMVA());
                                        }
                                        if (!nfeDetalhe.getReducaoICMS_ST().equals("0")) {
                                            icms.getICMS90().setPRedBCST(nfeDetalhe.getReducaoICMS_ST());
                                        }
                                        icms.getICMS90().setVBCST(nfeDetalhe.getBcIcmsST());
                                        icms.getICMS90().setPICMSST(String.format("%.04f", Double.parseDouble(nfeDetalhe.getaliqST())).replace(",", "."));
                                        icms.getICMS90().setVICMSST(nfeDetalhe.getValST());
                                        break;
                                }

                                //IMPORTANDO PIS ===================
                                PIS pis = new PIS();
                                // Normal-regime PIS and COFINS are appended after ICMS and use the
                                // same CST ranges; IPI is placed between them further down.
                                ObjectFactory f2 = new ObjectFactory();
                                JAXBElement<PIS> element_PIS = f2.createTNFeInfNFeDetImpostoPIS(pis);
                                det.getImposto().getContent().add(element_PIS);

                                if (Integer.parseInt(nfeDetalhe.getCstPis()) > 0 && Integer.parseInt(nfeDetalhe.getCstPis()) <= 2) {
                                    PISAliq pisAliq = new PISAliq();
                                    pis.setPISAliq(pisAliq);
                                    pis.getPISAliq().setCST(nfeDetalhe.getCstPis());
                                    pis.getPISAliq().setVBC(nfeDetalhe.getBcPIS());
                                    pis.getPISAliq().setPPIS(nfeDetalhe.getAliqPIS());
                                    pis.getPISAliq().setVPIS(nfeDetalhe.getTotPIS());

                                } else if (Integer.parseInt(nfeDetalhe.getCstPis()) == 3) {
                                    PISQtde pisQtde = new PISQtde();
                                    pis.setPISQtde(pisQtde);
                                    pis.getPISQtde().setCST(nfeDetalhe.getCstPis());
                                    pis.getPISQtde().setQBCProd(nfeDetalhe.getBcPIS());
                                    pis.getPISQtde().setVAliqProd(nfeDetalhe.getAliqPIS());
                                    pis.getPISQtde().setVPIS(nfeDetalhe.getTotPIS());

                                } else if (Integer.parseInt(nfeDetalhe.getCstPis()) >= 4 && Integer.parseInt(nfeDetalhe.getCstPis()) <= 9) {
                                    PISNT pisNt = new PISNT();
                                    pis.setPISNT(pisNt);
                                    pis.getPISNT().setCST(nfeDetalhe.getCstPis());

                                } else {
                                    PISOutr pisOutr = new PISOutr();
                                    pis.setPISOutr(pisOutr);
                                    pis.getPISOutr().setCST(nfeDetalhe.getCstPis());
                                    pis.getPISOutr().setVBC(nfeDetalhe.getBcPIS());
                                    pis.getPISOutr().setPPIS(nfeDetalhe.getAliqPIS());
                                    pis.getPISOutr().setVPIS(nfeDetalhe.getTotPIS());
                                }

                                //INICIO DA COFINS ===========================================
                                COFINS cofins = new COFINS();
                                ObjectFactory f = new ObjectFactory();
                                JAXBElement<COFINS> element_COFINS = f.createTNFeInfNFeDetImpostoCOFINS(cofins);
                                det.getImposto().getContent().add(element_COFINS);

                                if (Integer.parseInt(nfeDetalhe.getCstCofins()) > 0 && Integer.parseInt(nfeDetalhe.getCstCofins()) <= 2) {
                                    COFINSAliq cofinsAliq = new COFINSAliq();
                                    cofins.setCOFINSAliq(cofinsAliq);
                                    cofins.getCOFINSAliq().setCST(nfeDetalhe.getCstCofins());
                                    cofins.getCOFINSAliq().setVBC(nfeDetalhe.getBcCOFINS());
                                    cofins.getCOFINSAliq().setPCOFINS(nfeDetalhe.getAliqCOFINS());
                                    cofins.getCOFINSAliq().setVCOFINS(nfeDetalhe.getTotCOFINS());

                                } else if (Integer.parseInt(nfeDetalhe.getCstCofins()) == 3) {
                                    COFINSQtde cofinsQtde = new COFINSQtde();
                                    cofins.setCOFINSQtde(cofinsQtde);
                                    cofins.getCOFINSQtde().setCST(nfeDetalhe.getCstCofins());
                                    cofins.getCOFINSQtde().setQBCProd(nfeDetalhe.getBcCOFINS());
                                    cofins.getCOFINSQtde().setVAliqProd(nfeDetalhe.getAliqCOFINS());
                                    cofins.getCOFINSQtde().setVCOFINS(nfeDetalhe.getTotCOFINS());

                                } else if (Integer.parseInt(nfeDetalhe.getCstCofins()) >= 4 && Integer.parseInt(nfeDetalhe.getCstCofins()) <= 9) {
                                    COFINSNT CofinsNt = new COFINSNT();
                                    cofins.setCOFINSNT(CofinsNt);
                                    cofins.getCOFINSNT().setCST(nfeDetalhe.getCstCofins());

                                } else {
                                    COFINSOutr cofinsOutr = new COFINSOutr();
                                    cofins.setCOFINSOutr(cofinsOutr);
                                    cofins.getCOFINSOutr().setCST(String.valueOf(Integer.parseInt(nfeDetalhe.getCstCofins())));
                                    cofins.getCOFINSOutr().setVBC(nfeDetalhe.getBcCOFINS());
                                    cofins.getCOFINSOutr().setPCOFINS(nfeDetalhe.getAliqCOFINS());
                                    cofins.getCOFINSOutr().setVCOFINS(nfeDetalhe.getTotCOFINS());
                                }

                                if (nfeDetalhe.getPossuiIPI().equals("S")) {
                                    TIpi ipi = new TIpi();
                                    ObjectFactory f3 = new ObjectFactory();
                                    JAXBElement<TIpi> element_IPI = f3.createTNFeInfNFeDetImpostoIPI(ipi);
                                    // The IPI element is inserted at index 1, directly after ICMS,
                                    // because PIS and COFINS were already appended above. This
                                    // keeps the same ICMS, IPI, PIS, COFINS order that the Simples
                                    // case produces.
                                    det.getImposto().getContent().add(1, element_IPI);
                                    TIpi.IPITrib ipitrib = new TIpi.IPITrib();
                                    ipi.setIPITrib(ipitrib);

                                    ipi.setCEnq(nfeDetalhe.getCodEnq());
                                    ipi.getIPITrib().setCST(nfeDetalhe.getCstIPI());
                                    ipi.getIPITrib().setQUnid(nfeDetalhe.getQntCOM());
                                    ipi.getIPITrib().setVUnid(nfeDetalhe.getValUniIPI());
                                    ipi.getIPITrib().setVIPI(nfeDetalhe.getValIPI());
                                }

                                // Interstate sales to an 11-character document always get
                                // ICMSUFDest here, even when all rates are zero; every value must
                                // parse as a dot-decimal number.
                                if (!UfEMIT.equals(UfDEST) && qntbyte == 11){
                                        
                                    TNFe.InfNFe.Det.Imposto.ICMSUFDest icmsUF = new TNFe.InfNFe.Det.Imposto.ICMSUFDest();
                                    ObjectFactory fUF = new ObjectFactory();
                                    JAXBElement<TNFe.InfNFe.Det.Imposto.ICMSUFDest> element_IcmsUF = fUF.createTNFeInfNFeDetImpostoICMSUFDest(icmsUF);
                                    det.getImposto().getContent().add(element_IcmsUF);
                                        
                                    icmsUF.setPFCPUFDest(String.format("%.02f", Double.parseDouble(nfeDetalhe.getpFCPUFDest())).replace(",", "."));
                                    icmsUF.setPICMSInter(String.format("%.02f", Double.parseDouble(nfeDetalhe.getpICMSInter())).replace(",", "."));
                                    icmsUF.setPICMSInterPart(String.format("%.02f", Double.parseDouble(nfeDetalhe.getpICMSInterPart())).replace(",", "."));
                                    icmsUF.setPICMSUFDest(String.format("%.02f", Double.parseDouble(nfeDetalhe.getpICMSUFDest())).replace(",", "."));
                                    icmsUF.setVBCUFDest(String.format("%.02f", Double.parseDouble(nfeDetalhe.getvBCUFDest())).replace(",", "."));
                                    icmsUF.setVFCPUFDest(String.format("%.02f", Double.parseDouble(nfeDetalhe.getvFCPUFDest())).replace(",", "."));
                                    icmsUF.setVICMSUFDest(String.format("%.02f", Double.parseDouble(nfeDetalhe.getvICMSUFDest())).replace(",", "."));
                                    icmsUF.setVICMSUFRemet(String.format("%.02f", Double.parseDouble(nfeDetalhe.getvICMSUFRemet())).replace(",", "."));
                                }    
       //FIM REGIME NORMAL
                                break;
                            }

        //FIM PRODUTOS =======================================================
                        }    
                        
        // The item is appended after its tax groups are complete, whichever CRT branch matched.
        listaDet.add(det);
                }
            }

//pagamentos

            TNFe.InfNFe.Pag pag = new TNFe.InfNFe.Pag();
            // One detPag is added per payment type, with the amount at the same index. Empty lists
            // leave pag with no entries, and a shorter valor_pag throws IndexOutOfBoundsException,
            // which the catch does not handle.
            nFe.getInfNFe().setPag(pag);

            for (int i = 0; i < tp_pag.size(); i++) {
                DetPag detPag = new DetPag();
                detPag.setTPag(tp_pag.get(i));
                detPag.setVPag(valor_pag.get(i));
                nFe.getInfNFe().getPag().getDetPag().add(detPag);
            }
//totais
            Total total = new Total();
            nFe.getInfNFe().setTotal(total);
            ICMSTot icmsTot = new ICMSTot();
            nFe.getInfNFe().getTotal().setICMSTot(icmsTot);

            // Totals are copied from the static totals fields, not summed from the items built
            // above, so the caller must keep them consistent with the items. Desoneration, FCP,
            // retained FCP-ST and returned-IPI totals are always written as 0.00.
            total.getICMSTot().setVBC(BASE_CALC_ICMS);
            total.getICMSTot().setVICMS(VALOR_ICMS);
            total.getICMSTot().setVICMSDeson("0.00");
            total.getICMSTot().setVFCP("0.00");
            total.getICMSTot().setVFCPST("0.00");
            total.getICMSTot().setVFCPSTRet("0.00");
            total.getICMSTot().setVIPIDevol("0.00");
            // BASE_CALC_ICMS_ST goes into vBCST and VALOR_ICMS_ST into vST. The interstate FCP,
            // destination-state and origin-state ICMS totals come from their own statics.
            total.getICMSTot().setVBCST(BASE_CALC_ICMS_ST);
            total.getICMSTot().setVFCPUFDest(VaLOR_FUNDO_POBREZA);
            total.getICMSTot().setVICMSUFDest(VALOR_ICMS_DEST);

            total.getICMSTot().setVICMSUFRemet(VALOR_ICMS_REMET);
            
            total.getICMSTot().setVST(VALOR_ICMS_ST);
            // vProd is VALOR_PRODUTO as given, the same text the Simples notes parse for their
            // percentage calculations.
            total.getICMSTot().setVProd(VALOR_PRODUTO);
     
            //FRETE
            total.getICMSTot().setVFrete(VALOR_FRETE);
            //SEGURO
            total.getICMSTot().setVSeg(VALOR_SEGURO);
            //DESCONTO
            total.getICMSTot().setVDesc(DESCONTO);

            total.getICMSTot().setVII(VALOR_II);
            total.getICMSTot().setVIPI(VALOR_IPI);
            total.getICMSTot().setVPIS(PIS);
            total.getICMSTot().setVCOFINS(COFINS);
            total.getICMSTot().setVOutro(OUTRAS_DESPESAS);
            // vNF is VALOR_TOTAL_NFE as given; it is not checked against the other totals here.
            total.getICMSTot().setVNF(VALOR_TOTAL_NFE);
            
//TRANSPORTADORA
            if(Menu_Vendas.NFE){
            
                // The NF-e transport block is always present with a transporta element, even when
                // that element stays empty.
                Transp transp = new Transp();
                nFe.getInfNFe().setTransp(transp);
                Transp.Transporta transporta = new Transp.Transporta();

                nFe.getInfNFe().getTransp().setTransporta(transporta);

                // ModoFRETE fills modFrete for NF-e; NFC-e always uses 9 in the else branch below.
                transp.setModFrete(ModoFRETE);

                // Transporter data are skipped for modFrete 9 and when CnpjTRANS is null or has no
                // digits. The 14-character test uses the raw value, so CnpjTRANS should already be
                // digits only for a CNPJ to be recognised.
                if (!ModoFRETE.equals("9")) {

                    if (CnpjTRANS != null) {
                        if (CnpjTRANS.replaceAll("[^0-9]","").length()>0) {
                                            
                            if (CnpjTRANS.length() == 14) {
                                transp.getTransporta().setCNPJ(CnpjTRANS);
                            } else {
                                transp.getTransporta().setCPF(CnpjTRANS);
                            }
                            transp.getTransporta().setXNome(RazaoTRANS);
                            if (!IeTRANS.trim().isEmpty()) {
                                transp.getTransporta().setIE(IeTRANS);
                            }
                            transp.getTransporta().setXEnder(LogradouroTRANS);
                            transp.getTransporta().setXMun(CidadeTRANS);
                            // The transporter UF goes through TUf.valueOf and needs an exact
                            // constant name.
                            transp.getTransporta().setUF(TUf.valueOf(UfTRANS));
                        }
                    }
                }

                // The vehicle is added only when setaVEIC is 1; UfPLACA is resolved with
                // TUf.fromValue.
                if (setaVEIC == 1) {
                    TVeiculo veic = new TVeiculo();
                    veic.setPlaca(PlacaTRANS);
                    veic.setUF(TUf.fromValue(UfPLACA));
                    nFe.getInfNFe().getTransp().setVeicTransp(veic);
                }

                // Exactly one volume entry is added, and each attribute is set only from a
                // non-empty string.
                Vol volume = new Vol();
                nFe.getInfNFe().getTransp().getVol().add(volume);
                if (EspVOL.length() > 0) {
                    volume.setEsp(EspVOL);
                }

                if (MarcaVOL.length() > 0) {
                    volume.setMarca(MarcaVOL);
                }

                if (NumVOL.length() > 0) {
                    volume.setNVol(NumVOL);
                }

                if (PesoBVOL.length() > 0) {
                    volume.setPesoB(PesoBVOL);
                }

                if (PesoLVOL.length() > 0) {
                    volume.setPesoL(PesoLVOL);
                }
                if (QntVOL.length() > 0) {
                    volume.setQVol(QntVOL);
                }
            }    
            else{ // NFCE
                // NFC-e carries only modFrete 9, with no transporter, vehicle or volume.
                Transp transp = new Transp();
                nFe.getInfNFe().setTransp(transp);
                transp.setModFrete("9"); 
                
            }
        
            //EXPORTACAO
            if (UfDEST.equals("EX") && TipoOperacao.equals("3")) {
                // Export data are added only when the UF is EX and TipoOperacao is 3;
                // UF_Exportacao goes through TUfEmi.fromValue.
                Exporta exporta = new Exporta();
                nFe.getInfNFe().setExporta(exporta);
                exporta.setUFSaidaPais(TUfEmi.fromValue(UF_Exportacao));
                exporta.setXLocExporta(Local_Exportacao);
            }

            // ENVIANDO NFE 
                TEnviNFe enviNFe = new TEnviNFe();
                // The batch holds this single note and uses NUMERONFE as idLote. It asks for
                // asynchronous processing (indSinc 0) for NF-e and synchronous processing (1) for
                // NFC-e.
                enviNFe.setVersao("4.00");
                if(Menu_Vendas.NFE){
                    //ENVIO ASSINCRONO
                    enviNFe.setIndSinc("0");
                }else{
                    //ENVIO SINCRONO
                    enviNFe.setIndSinc("1");
                }
                enviNFe.setIdLote(NUMERONFE);
                // enviNFe.getNFe is the batch's note list, and adding to it places this note in
                // the batch.
                enviNFe.getNFe().add(nFe);

                 // pegando o XML
                JAXBContext context = JAXBContext.newInstance(TEnviNFe.class);
                // A new JAXBContext is built on every call. Formatting is off, so no line breaks
                // or indentation are added, and fragment mode suppresses the XML declaration.
                Marshaller marshaller = context.createMarshaller();
                // createEnviNFe supplies the root element wrapper, so the batch is marshalled
                // under its root element name.
                JAXBElement<TEnviNFe> element = new ObjectFactory().createEnviNFe(enviNFe);
                marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
                marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);

                StringWriter sw = new StringWriter();
                marshaller.marshal(element, sw);
                // The next two replacements remove the xmldsig namespace declaration, which JAXB
                // puts on the root with the ns2 prefix, and any XML declaration. What remains is
                // the batch text stored in NFe_Gerada.
                String xml = sw.toString();

                // remove o namespace da assinatura e o cabecalho XML
                xml = xml.replaceAll("xmlns:ns2=\"http:\\/\\/www.w3.org\\/2000\\/09\\/xmldsig#\"", "");
                xml = xml.replaceAll("<\\?xml version=\"1.0\" encoding=\"UTF-8\"\\?>", "");
                // NFe_Gerada is written only here, after marshalling has succeeded, so a run that
                // fails earlier leaves the previous XML in place.
                NFe_Gerada = xml;

            } catch (NumberFormatException | JAXBException e) {
            // Parse and marshalling errors are printed and shown to the user. No exception is
            // rethrown, so the caller must check the result itself.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
        
    }

/**
 * NFD decomposition splits accented letters into a base letter and a combining mark, and removing
 * every non-ASCII character then drops the marks; for example, "três" becomes "tres". Characters
 * with no ASCII base are removed entirely, and null passes through as null.
 */
private static String removeAccents(String text) {
  return text == null ? null :
    Normalizer.normalize(text, Normalizer.Form.NFD)
      .replaceAll("[^\\p{ASCII}]", "");
}  

 
    /**
     * Returns the Id stored at the start of the last gerarXML call, including the NFe prefix.
     */
    public String retornaChave() {
        return chaveAcesso;
    }

    /**
     * Returns the last marshalled batch XML, or null before any successful gerarXML run.
     */
    public String retornaXML() {
        return NFe_Gerada;
    }

    /**
     * Returns the static conferePIN field, which gerarXML does not set.
     */
    public String retornaPIN() {
        return conferePIN;
    }

    /**
     * Returns the static NUMERONFE, which gerarXML used as nNF and idLote.
     */
    public String retornaNunNFE() {
        return NUMERONFE;
    }
 
    /**
     * Reads the Simples credit percentage from the VALOR column of the first row of
     * VALOR_CREDITO_SN. It returns 0.0 when the table is empty or any step fails, and each call
     * opens and closes its own connection.
     */
    public Double Aliquota_Valor_Credito_SN() {
        
         // aliquota starts at 0.0 and is returned unchanged if no row is read or any exception
         // occurs.
         Double aliquota=0.0;
        
        try {
            // Class.forName loads and registers the Firebird driver named in driverName before
            // DriverManager is asked for a connection.
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL, user, password);
            stmt = conn.createStatement();
        } catch (ClassNotFoundException | SQLException e) {
            // A failed connection shows a dialog and continues. The query below then runs on a
            // null or previously closed statement, and its failure shows a second dialog, leaving
            // 0.0.
            JOptionPane.showMessageDialog(null, e.toString());
        }
        
        try{
                // SELECT * returns every row, but only the first is read. There is no ORDER BY, so
                // with several rows the database decides which row comes first.
                ResultSet rs = stmt.executeQuery("SELECT * FROM VALOR_CREDITO_SN");
                if(rs.next()){
                    // getDouble returns 0.0 when VALOR is SQL NULL.
                    aliquota=rs.getDouble("VALOR");
                 }
             }catch(Exception e){
                JOptionPane.showMessageDialog(null, e.toString());
             } finally {
                try {
                    // Closing in finally releases the statement and connection on every path.
                    // Closing the statement also closes its result set, and close errors are
                    // ignored.
                    if (stmt != null) stmt.close();
                    if (conn != null) conn.close();
                } catch (SQLException e) {
                }
             }
        
        return aliquota;
    }
    
}
