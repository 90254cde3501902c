/*
 * Builds an NF-e purchase invoice as a JAXB object tree and marshals it, wrapped in an enviNFe
 * batch, into an XML string. Callers first load the public static fields with header, emitter,
 * recipient, totals, transport and volume data, then call gerarXML with the item list and two
 * parallel payment lists. gerarXML reads those statics together with per-item tax values, static
 * results from the tax calculator and rates from a fresh Menu_Compras. It stores the access key in
 * chaveAcesso and the XML in NFe_Gerada, which the retorna methods then read. All state is static,
 * so every instance shares the inputs and results of the last call.
 */
package Compras;

import java.io.StringWriter;
import java.text.Normalizer;
import java.util.List;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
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
import nfe.br.inf.portalfiscal.nfe.TUf;
import nfe.br.inf.portalfiscal.nfe.TUfEmi;
import nfe.br.inf.portalfiscal.nfe.TVeiculo;

/**
 * Holds its inputs and outputs only in static fields, so two instances never hold separate data,
 * and a second gerarXML call overwrites whatever the first one left behind.
 */
public class Class_Gera_XML_Envio_Compras {

    /**
     * Set early in gerarXML to the literal NFe followed by ID, before any other field is
     * validated, so it can change even when the call later fails.
     */
    public static String chaveAcesso; //VARIAVEL RECEBE A CHAVE DA NOTA
    /**
     * Assigned only at the very end of a successful gerarXML; if an exception is caught, it keeps
     * the XML produced by the previous successful call, or null.
     */
    public static String NFe_Gerada;//XML MONTADO ESTÁ VARIAVEL
    public static String NFeAssinada;
    /**
     * Only read here, by retornaPIN; its value comes from outside this class.
     */
    public static String conferePIN;
    
    /**
     * Appended to the prefix NFe to form the infNFe Id attribute; must be set before gerarXML, or
     * the Id becomes NFenull.
     */
    public static String ID;
    
    /**
     * Written to nNF and also reused as the batch idLote when the enviNFe wrapper is built.
     */
    public static String NUMERONFE; //CAMPO NÚMERO DA NOTA [NNF] (OBRIGATÓRIO)
    /**
     * Copied unchanged to the ide mod element.
     */
    public static String MODELONFE;//CAMPO MODELO [MOD] (OBRIGATÓRIO)
    /**
     * Copied unchanged to the ide serie element.
     */
    public static String SERIENFE;//CAMPO SERIE [SERIE] (OBRIGATÓRIO)

    //-----------------------------------------------------------------------------------------------    
    //VARIAVEIS PARA TOTALIZAR O ICMSTOT
    public static String BASE_CALC_ICMS; //Base de Cálculo do ICMS  
    /**
     * This and the other total fields go unchanged into ICMSTot; gerarXML never adds up the item
     * values, so callers must keep them consistent with the items they pass.
     */
    public static String VALOR_ICMS; //Valor Total do ICMS  
    public static String BASE_CALC_ICMS_ST;//Base de Cálculo do ICMS Substituição  
    public static String VALOR_ICMS_ST; //Valor Total do ICMS Substituição  
    public static String COFINS; // Valor Total do COFINS  
    /**
     * Besides the vProd total, this value is parsed as a number after replacing commas with dots,
     * so both 1000,00 and 1000.00 work when the Simples Nacional credit and tax approximation
     * texts are built.
     */
    public static String VALOR_PRODUTO; //Valor Total dos produtos  
    public static String VALOR_IPI; //Valor Total do IPI  
    public static String VALOR_II; //Valor Total do II   
    public static String VALOR_FRETE; //Valor Total do Frete  
    public static String VALOR_SEGURO; //Valor Total do Seguro  
    public static String OUTRAS_DESPESAS; //Outras Despesas  
    public static String PIS; //Valor do PIS    
    public static String DESCONTO; //Valor Total do Desconto    
    public static String VALOR_TOTAL_NFE; //Valor Total da NFe  
    /**
     * Written to vICMSUFDest in ICMSTot, independent of the per-item ICMSUFDest groups.
     */
    public static String VALOR_ICMS_DEST;
    /**
     * Written to vICMSUFRemet in ICMSTot.
     */
    public static String VALOR_ICMS_REMET;
    /**
     * Written to vFCPUFDest in ICMSTot.
     */
    public static String VaLOR_FUNDO_POBREZA;

    //VARIAVEIS IDE
    public static String cDV;//CAMPO DIGITO VERIFICADOR (OBRIGATÓRIO)
    /**
     * Goes into the ide dhEmi element, the emission date-time, not into a separate entry field.
     */
    public static String DataEntrada;//CAMPO DATA ENTRADA (OBRIGATÓRIO)
    /**
     * Goes into ide dhSaiEnt.
     */
    public static String DataSaida;//CAMPO DATA SAÍDA (OBRIGATÓRIO)
    /**
     * Copied to ide tpNF.
     */
    public static String TpNF;//CAMPO TIPO NOTA (OBRIGATÓRIO)
    /**
     * Copied to ide idDest.
     */
    public static String TipoOperacao;//CAMPO DESTINO DA OPERAÇÃO [IDDEST]
    /**
     * Copied to ide tpImp.
     */
    public static String TpIMP;//CAMPO TIPO DE IMPRESSÃO (OBRIGATÓRIO)
    /**
     * Copied to ide tpEmis.
     */
    public static String TpEMIS;//CAMPO TIPO EMISSÃO  (OBRIGATÓRIO)
    /**
     * Copied to ide procEmi.
     */
    public static String ProcEmin;//CAMPO PROCESSO EMISSÃO (OBRIGATÓARIO)
    /**
     * Copied to ide finNFe.
     */
    public static String FinNFE;//CAMPO FINALIDADE  (OBRIGATÓRIO)
    /**
     * Copied to ide indFinal.
     */
    public static String indFinal;//CAMPO INDICADOR OPERAÇÃO 
    /**
     * Copied to ide indPres.
     */
    public static String indPres;//CAMPO INDICADOR PRESENCIAL 
    /**
     * Copied to ide natOp.
     */
    public static String Natureza;//CAMPO NATUREZA OPERAÇÃO (OBRIGATÓRIO)
    /**
     * Passed even when null; JAXB leaves out element properties that are null, so without
     * contingency no dhCont appears.
     */
    public static String dhCont;//CAMPO DATA E HORARIO DA CONTINGENCIA
    /**
     * Like dhCont, a null value means no xJust element in the output.
     */
    public static String xJustCont;//JUSTIFICATIVA DE ENTRADA EM CONTIGENCIA

    //EMITENTE====================================================================================
    public static String CnpjEMIT;//CAMPO CNPJ DA EMPRESA [CNPJ] (OPCIONAL, MAS SE CPF NÃO É PREENCHIDO ESTE É OBRIGATÓRIO)
    /**
     * Copied to the emitter IE element as given.
     */
    public static String IeEMIT;// CAMPO INSCRIÇÃO ESTADUAL DA EMPRESA [IE] (OBRIGATÓRIO)
    /**
     * Copied to the emitter xNome.
     */
    public static String RazaoEMIT;// CAMPO RAZÃO SOCIAL DA EMPRESA [XNOME]  (OBRIGATÓRIO)
    /**
     * Copied to the emitter xFant.
     */
    public static String FantasiaEMIT;// CAMPO NOME FANTASIA DA EMPRESA [XFANT]
    /**
     * Copied to the emitter address xLgr.
     */
    public static String LogradouroEMIT;//CAMPO LOGRADOURO DA EMPRESA [XLGR] (OBRIGATÓRIO)
    /**
     * Copied to the emitter address nro.
     */
    public static String NumeroEMIT;//CAMPO NÚMERO DA EMPRESA [NRO] (OBRIGATÓRIO)
    /**
     * Must not be null, because equals and length are called on it; an empty string leaves xCpl
     * out of the emitter address.
     */
    public static String ComplementoEMIT;//CAMPO COMPLEMENTO DA EMPRESA[XCPL] 
    /**
     * Copied to the emitter address xBairro.
     */
    public static String BairroEMIT;// CAMPO BAIRRO DA EMPRESA [XBAIRRO]  (OBRIGATÓRIO)
    /**
     * Used three times: its first two characters become ide cUF, and the full value becomes ide
     * cMunFG and the emitter cMun. A value shorter than two characters makes substring throw.
     */
    public static String IbgeEMIT;//CAMPO CÓDIGO IBGE DA CIDADE DA EMPRESA [CMUN] 
    /**
     * Copied to the emitter address xMun.
     */
    public static String CidadeEMIT;// CAMPO CIDADE DA EMPRESA [XMUN] (OBRIGATÓRIO)
    /**
     * Resolved through TUfEmi.fromValue, which throws for a value that is not in the enum, and
     * compared with UfDEST to detect interstate items.
     */
    public static String UfEMIT;//CAMPO UF DA EMPRESA [UF] (OBRIGATÓRIO)
    /**
     * Copied to the emitter address CEP.
     */
    public static String CepEMIT;//CAMPO CEP DA EMPRESA [CEP] (OBRIGATÓRIO)
    /**
     * Copied to the emitter address fone.
     */
    public static String FoneEMIT;//CAMPO TELEFONE DA EMPRESA [FONE]
    /**
     * Only the first character is written to CRT and chooses the Simples Nacional text, but the
     * item switch compares the whole string. Only exactly 1 or 3 therefore produce item tax
     * groups; a longer value starting with 1 gets the Simples text but no item taxes.
     */
    public static String CrtEMIT;//CAMPO CÓDIGO DE REGIME TRIBUTÁRIO DA EMPRESA [CRT] (OBRIGATÓRIO)
    public static String CstEMIT;

    //DESTINATARIO==========================================================================
    public static Integer CODCLIENTE=0;
    /**
     * Must be non-null. Its raw length decides the tag: exactly 14 characters is written as CNPJ
     * and anything else as CPF, so callers pass digits only. A separate check later strips
     * non-digits and counts 11 to find individuals.
     */
    public static String CnpjDEST;//CAMPO CNPJ DO DESTINATÁRIO [CNPJ] (OPCIONAL, MAS SE CPF NÃO É OBRIGATÓRIO ESTE É OBRIGATÓRIO)
    /**
     * Blank after trimming means no IE element; a null value throws.
     */
    public static String IeDEST;//CAMPO INSCRIÇÃO ESTADUAL DO DESTINATÁRIO [IE]
    /**
     * Used only when the environment is production (tipo 1); in homologation a fixed text replaces
     * it.
     */
    public static String RazaoDEST;//CAMPO RAZÃO SOCIAL DO DESTINATÁRIO [XNOME] OBS: (SE TIPO AMBIENTE PRODUÇÃO ESTE É OBRIGATÓRIO)
    public static String FantasiaDEST;//CAMPO NOME FANTASIA DE DESTINATÁRIO [XFANT]
    /**
     * Copied to the recipient address xLgr.
     */
    public static String LogradouroDEST;//CAMPO LOGRADOURO DE DESTINATÁRIO [XLGR] (OBRIGATÓRIO)
    /**
     * Copied to the recipient address nro.
     */
    public static String NumeroDEST;//CAMPO NÚMERO DE DESTINATÁRIO [NRO] (OBRIGATÓRIO)
    /**
     * An empty string leaves xCpl out of the recipient address; null throws on length.
     */
    public static String ComplementoDEST;//CAMPO COMPLEMENTO DE DESTINATÁRIO [XCPL]
    /**
     * Copied to the recipient address xBairro.
     */
    public static String BairroDEST;//CAMPO BAIRRO DE DESTINATÁRIO [XBAIRRO] (OBRIGATÓRIO)
    /**
     * Copied to the recipient address cMun.
     */
    public static String IbgeDEST;//CAMPO CÓDIGO IBGE DE DESTINATÁRIO [CMUN]
    /**
     * Copied to the recipient address xMun.
     */
    public static String CidadeDEST;// CAMPO CIDADE DE DESTINATÁRIO [XMUN] (OBRIGATÓRIO)
    /**
     * Resolved through TUf.fromValue and compared with UfEMIT; a difference triggers the
     * ICMSUFDest group, under conditions that depend on the regime.
     */
    public static String UfDEST;//CAMPO UF DE DESTINATÁRIO [UF] (OBRIGATÓRIO)
    /**
     * Copied to the recipient address CEP.
     */
    public static String CepDEST;//CAMPO CEP DE DESTINATÁRIO [CEP]
    /**
     * An empty string omits the recipient fone; null throws.
     */
    public static String FoneDEST;//CAMPO TELEFONE DE DESTINATÁRIO [FONE]
    /**
     * Copied to the recipient address xPais.
     */
    public static String PaisDEST;//CAMPO NOME DO PAÍS [XPAIS]
    /**
     * Unlike the emitter, whose country is fixed, the recipient country code comes from this
     * field.
     */
    public static String CodPaisDEST;//CAMPO CÓDIGO DO PAÍS [CPAIS]
    /**
     * Copied to dest indIEDest.
     */
    public static String IndicadorIE;

    //INFORMAÇÕES ADICIONAIS===============================================================   
    public static String InfADD; //CAMPO INFORMAÇÕES ADICIONAIS DE INTERESSE DO FISCO  

    //TRANSPORTE ==============================================================================
    //TRANSPORTADORA -------------------------------------------------------
    public static String ModoFRETE;
    /**
     * Used only when ModoFRETE is not 9 and the value contains at least one digit. The raw length
     * then picks CNPJ (14 characters) or CPF (any other length).
     */
    public static String CnpjTRANS;
    /**
     * Copied to the carrier xNome.
     */
    public static String RazaoTRANS;
    /**
     * Copied to the carrier xEnder.
     */
    public static String LogradouroTRANS;
    /**
     * Copied to the carrier xMun.
     */
    public static String CidadeTRANS;
    /**
     * Resolved with TUf.valueOf, which matches the Java enum constant name, unlike the fromValue
     * lookups used for the other UF fields.
     */
    public static String UfTRANS;
    /**
     * Must be non-null when a carrier is written; blank after trimming means no carrier IE.
     */
    public static String IeTRANS;

    /**
     * Only the value 1 adds a veicTransp block built from PlacaTRANS and UfPLACA; any other value
     * leaves the vehicle out.
     */
    public static Integer setaVEIC=0;
    //VEICULO --------------------------------------------------------------
    public static String UfPLACA;
    /**
     * Written to the vehicle placa only when setaVEIC is 1.
     */
    public static String PlacaTRANS;

    public static String Fatura="0";
    //FATURA ---------------------------------------------------------------
    public static String NumFAT;
    public static String ValOriFAT;
    public static String ValDescFAT;
    public static String ValLiqFAT;

    //QUANTIDADE DE VOLUMES =========================================================
    public static String EspVOL;
    /**
     * This and the other volume fields must be non-null; each one is written only when it is
     * non-empty, but the vol element itself is always added.
     */
    public static String MarcaVOL;
    /**
     * Written to nVol only when non-empty.
     */
    public static String NumVOL;
    /**
     * Written to pesoB only when non-empty.
     */
    public static String PesoBVOL;
    /**
     * Written to pesoL only when non-empty.
     */
    public static String PesoLVOL;
    /**
     * Written to qVol only when non-empty.
     */
    public static String QntVOL;

    //=================================================================================================================
    //CHAVE NF REFERENCIADA
    public static String Chave_NFe_Ref;
    
    //Varivel que informas se existe ou nao a cobrança de IPI
    public static String possueIPI = "N";
    
    //Variaveis que guardam o valor da Aliquota e o Valor
    public static String pCredSN;
    /**
     * Overwritten by gerarXML with the Simples Nacional credit value formatted to two decimals,
     * whenever the credit rate from Menu_Compras is positive.
     */
    public static String vCredSN;
    

    /**
     * Builds the full NF-e from the static fields and the arguments, then stores the XML in
     * NFe_Gerada. infpro gives one det per element, numbered from 1; tp_pag and valor_pag are read
     * in parallel by index. Nothing is returned; every failure is caught and reported, so callers
     * must check NFe_Gerada or watch for the dialog.
     */
    public void gerarXML(List<Menu_Compras.InfProdutos> infpro, List<String> tp_pag, List<String> valor_pag) {
        // One try block covers everything, so a null static field, a number that will not parse or
        // a bad UF value stops the whole build at that point.
        try {
            TNFe nFe = new TNFe(); //classe principal
            TNFe.InfNFe infNfe = new TNFe.InfNFe();

            // Used only to obtain the random cNF code for ide.
            Class_Gera_Chave_Acesso gerar = new Class_Gera_Chave_Acesso();
            infNfe.setId("NFe" + ID); //recebe ID
            // With ID 123, both the Id attribute and chaveAcesso become NFe123; the key keeps the
            // prefix.
            chaveAcesso = infNfe.getId(); //guarda o valor gerado na variavel chaveAcesso !
            // Layout version of infNFe; the batch wrapper and verProc repeat the same 4.00 text.
            infNfe.setVersao("4.00");
            // The infNFe object is attached first, so later steps reach it through
            // nFe.getInfNFe().
            nFe.setInfNFe(infNfe);

            Class_Retorna_Ambiente_de_Envio ambiente = new Class_Retorna_Ambiente_de_Envio();
            // retornaAmbiente is called before TipoAmbiente is read.
            ambiente.retornaAmbiente();
            // The value found here is written as tpAmb and decides the recipient name: 1 uses
            // RazaoDEST, 2 uses a fixed homologation text.
            Integer tipo = ambiente.TipoAmbiente();

            TNFe.InfNFe.Ide ide = new TNFe.InfNFe.Ide();
            // ide is attached before its fields are filled; the setters below write into the same
            // object.
            nFe.getInfNFe().setIde(ide);
            // For an IBGE code such as 1234567, cUF receives 12.
            ide.setCUF(IbgeEMIT.substring(0, 2));//IBGE
            // cNF comes from Class_Gera_Chave_Acesso on each call, not from a static field.
            ide.setCNF(gerar.retornacNF());//CODIGO ALEATORIO
            ide.setNatOp(Natureza);
            ide.setMod(MODELONFE);
            ide.setSerie(SERIENFE);
            ide.setNNF(NUMERONFE);
            // The emission date-time comes from DataEntrada.
            ide.setDhEmi(DataEntrada);
            ide.setDhSaiEnt(DataSaida);
            ide.setTpNF(TpNF);
            ide.setIdDest(TipoOperacao);
            ide.setCMunFG(IbgeEMIT);
            // A referenced invoice is added only when the key is non-null and not blank; it is
            // then reset to the empty string, so it is used by one invoice only and must be set
            // again for the next.
            if (Chave_NFe_Ref != null && !Chave_NFe_Ref.trim().isEmpty()) {
                TNFe.InfNFe.Ide.NFref nref = new TNFe.InfNFe.Ide.NFref();
                nref.setRefNFe(Chave_NFe_Ref);
                ide.getNFref().add(nref);
                Chave_NFe_Ref = "";
            }

            ide.setTpImp(TpIMP);
            ide.setTpEmis(TpEMIS);
            ide.setCDV(cDV);
            // tpAmb is taken from the environment lookup, not from a static field.
            ide.setTpAmb(String.valueOf(tipo));
            ide.setFinNFe(FinNFE);
            ide.setIndFinal(indFinal);
            ide.setIndPres(indPres);
            ide.setProcEmi(ProcEmin);
            // verProc carries the same 4.00 text as the layout version.
            ide.setVerProc("4.00");
            // Contingency fields are copied even when null; null simply produces no element.
            ide.setDhCont(dhCont);
            ide.setXJust(xJustCont);

            /*========================================================
            //  EMITENTE !
             ========================================================*/
            TNFe.InfNFe.Emit emit = new TNFe.InfNFe.Emit();
            // The emitter is attached before its address, so getEmit() below returns this object.
            nFe.getInfNFe().setEmit(emit);

            TEnderEmi enderecoEmi = new TEnderEmi();
            // The address object is attached empty and filled through emit.getEnderEmit() in the
            // following lines.
            nFe.getInfNFe().getEmit().setEnderEmit(enderecoEmi);
            if (ComplementoEMIT.equals("")) {
                ComplementoEMIT = "";
            }

            emit.setCNPJ(CnpjEMIT);
            emit.setIE(IeEMIT);
            emit.setXNome(RazaoEMIT);
            emit.setXFant(FantasiaEMIT);
            emit.getEnderEmit().setXLgr(LogradouroEMIT);
            emit.getEnderEmit().setNro(NumeroEMIT);          
            // An empty complement leaves xCpl out instead of writing an empty element.
            if (ComplementoEMIT.length() > 0) {
                emit.getEnderEmit().setXCpl(ComplementoEMIT);
            }

            emit.getEnderEmit().setXBairro(BairroEMIT);
            emit.getEnderEmit().setCMun(IbgeEMIT);
            emit.getEnderEmit().setXMun(CidadeEMIT);
            // A UF outside the TUfEmi values throws IllegalArgumentException here.
            emit.getEnderEmit().setUF(TUfEmi.fromValue(UfEMIT));
            emit.getEnderEmit().setCEP(CepEMIT);
            // Only the first character is kept, so 3 and a longer text starting with 3 both give
            // CRT 3.
            emit.setCRT(CrtEMIT.substring(0, 1));
            // The emitter country is fixed in code; the recipient country comes from CodPaisDEST
            // and PaisDEST.
            emit.getEnderEmit().setCPais("1058");
            emit.getEnderEmit().setXPais("BRASIL");
            emit.getEnderEmit().setFone(FoneEMIT);

            /*========================================================
            //  DESTINATÁRIO !
             ========================================================*/
            TNFe.InfNFe.Dest dest = new TNFe.InfNFe.Dest();
            // The recipient and its address are attached before any field is set, so getDest() and
            // getEnderDest() return these objects.
            nFe.getInfNFe().setDest(dest);
            TEndereco enderecoDest = new TEndereco();
            nFe.getInfNFe().getDest().setEnderDest(enderecoDest);
            //1 = produção, 2 = homologação
            if (tipo == 1) {
                // Production environment: the real name is written.
                dest.setXNome(RazaoDEST);
            } else if (tipo == 2) {
                // Homologation environment: the name is replaced with a fixed notice; for any tipo
                // other than 1 or 2, xNome stays unset.
                dest.setXNome("NF-E EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");
            }

            // The count is on the raw string: a 14-character value such as 12345678000199 goes to
            // CNPJ, and an 11-digit value goes to CPF.
            int qntbyte = CnpjDEST.length();
            if (qntbyte == 14) {
                dest.setCNPJ(CnpjDEST);
            } else {
                dest.setCPF(CnpjDEST);
            }  

            // The recipient IE is written only when it has content after trimming.
            if (!IeDEST.trim().isEmpty()) {
                dest.setIE(IeDEST);
            }

            dest.setIndIEDest(IndicadorIE);
            dest.getEnderDest().setXLgr(LogradouroDEST);
            dest.getEnderDest().setNro(NumeroDEST);
            // The complement is written only when non-empty.
            if (ComplementoDEST.length() > 0) {
                dest.getEnderDest().setXCpl(ComplementoDEST);
            }
            dest.getEnderDest().setXBairro(BairroDEST);
            dest.getEnderDest().setCMun(IbgeDEST);
            dest.getEnderDest().setXMun(CidadeDEST);
            // TUf.fromValue throws for an unknown UF.
            dest.getEnderDest().setUF(TUf.fromValue(UfDEST));
            dest.getEnderDest().setCEP(CepDEST);
            dest.getEnderDest().setCPais(CodPaisDEST);
            dest.getEnderDest().setXPais(PaisDEST);
            // The phone is written only when non-empty.
            if (FoneDEST.length() > 0) {
                dest.getEnderDest().setFone(FoneDEST);
            }

            /*========================================================
            //  INFORMAÇÕES ADICIONAIS !
             ========================================================*/
            TNFe.InfNFe.InfAdic infAdic = new TNFe.InfNFe.InfAdic();
            // infAdic is always attached; infCpl is filled below from one of two branches.
            nFe.getInfNFe().setInfAdic(infAdic);

            //Retorna valor do imposto ibpt
            Class_Calcula_Valor_Imposto_NFe impostos_ibpt = new Class_Calcula_Valor_Imposto_NFe();
           
                // The first CRT character chooses the branch: 1 adds the Simples Nacional notice
                // and the credit and tax texts, while any other value uses only InfADD and the
                // IBPT text.
                if (CrtEMIT.substring(0, 1).equals("1")) {
                    // A new Menu_Compras supplies the credit and tax rates through method calls;
                    // their values come from that class.
                    Menu_Compras nfe1 = new Menu_Compras();
                    String inf_add;
                    // Line breaks in InfADD become semicolons: A then B on two lines becomes
                    // A;B.;, followed by the fixed Simples notice. InfADD must be non-null.
                    if (InfADD.trim().length() > 0) {
                        inf_add = InfADD.replace("\n", ";") + ".;DOC.EMI. POR ME OU EPP OPT. PELO SIMPLES NAC. NAO GERA DIR. A CRED. FISCAL DE ISS E IPI.;";
                    } else {
                        inf_add = "DOC.EMI. POR ME OU EPP OPT. PELO SIMPLES NAC. NAO GERA DIR. A CRED. FISCAL DE ISS E IPI.;";
                    }
                    // The credit text is added only when Menu_Compras reports a positive credit
                    // rate, but the percentage used comes from the static pCredSN, which must be
                    // set and parseable.
                    if(nfe1.Aliquota_Valor_Credito_SN() > 0){
                        // vCredSN = products × pCredSN / 100. With VALOR_PRODUTO 1000,00 and
                        // pCredSN 2,5 this gives 1000 × 2.5 / 100 = 25, formatted as 25.00 or
                        // 25,00 depending on the default locale.
                        vCredSN = String.format("%.02f", (Double.parseDouble(VALOR_PRODUTO.replace(",", ".")) * Double.parseDouble(pCredSN.replace(",", "."))) / 100);
                        // pCredSN is overwritten with its formatted value, for example 2,50; the
                        // comma-to-dot replace above keeps it parseable on the next call.
                        pCredSN = String.format("%.02f", Double.parseDouble(pCredSN.replace(",", ".")));
                        inf_add += "PERMITE O APROVEITAMENTO DO CREDITO DE ICMS NO VALOR R$ " + vCredSN + " CORRESPONDENTE A ALIQUOTA DE " + pCredSN + "% NOS TERMOS DO ART.23 DA LC 123. de 2006.;";
                    }
                    if (nfe1.Aliquota_Valor_Tributos() > 0) {
                        // The approximate total is products × rate / 100; 1000,00 at a rate of
                        // 12.5 gives 125.00.
                        Double totais_tributos = (Double.parseDouble(VALOR_PRODUTO.replace(",", ".")) * nfe1.Aliquota_Valor_Tributos()) / 100;
                        inf_add += "Total Aproximado de Tributos Federais, Estaduais e Municipais: R$ " + String.format("%.02f", totais_tributos) + ".;";
                    }
                    // The IBPT text relies on static results in Class_Calcula_Valor_Imposto_NFe:
                    // it is added only when no NCM error was recorded and the stored total is
                    // positive, so that calculation must run before gerarXML.
                    if (Class_Calcula_Valor_Imposto_NFe.erro_ncm == 0 && Class_Calcula_Valor_Imposto_NFe.valor_total_impostos > 0) {
                        // The amount and the percentage are each formatted to two decimals; the
                        // percentage comes from Porcentagem_Imposto.
                        inf_add += "Val Aprox Tributos R$ " + String.format("%.02f", Class_Calcula_Valor_Imposto_NFe.valor_total_impostos) + "(" + String.format("%.02f", impostos_ibpt.Porcentagem_Imposto()) + "%) Fonte IBPT.;";
                    }
                    
                    // The assembled text always ends with the Simples notice or with the last
                    // appended item, each closed by a semicolon.
                    infAdic.setInfCpl(inf_add);
                } else {
                    String inf_add;
                    if (InfADD.trim().length() > 0) {
                        // Same line-break-to-semicolon rule as the Simples branch, but with no
                        // fixed notice appended.
                        inf_add = InfADD.replace("\n", ";");
                    } else {
                        // With no text and no IBPT value, infCpl becomes the empty string rather
                        // than null.
                        inf_add = "";
                    }                     
                    
                    // Same IBPT condition and format as in the Simples branch.
                    if (Class_Calcula_Valor_Imposto_NFe.erro_ncm == 0 && Class_Calcula_Valor_Imposto_NFe.valor_total_impostos > 0) {
                        inf_add += "Val Aprox Tributos R$ " + String.format("%.02f", Class_Calcula_Valor_Imposto_NFe.valor_total_impostos) + "(" + String.format("%.02f", impostos_ibpt.Porcentagem_Imposto()) + "%) Fonte IBPT.;";
                    }
                    // Written even when empty.
                    infAdic.setInfCpl(inf_add);
                }
                
            //====================================================================================================
            /*========================================================
            //  RESPONSÁVEL TÉCNICO !
             ========================================================*/
            TInfRespTec resp = new TInfRespTec();
            // The technical-responsible block is built from fixed literals, the same on every
            // invoice.
            resp.setCNPJ("00000000000000");
            resp.setXContato("ACME SISTEMAS");
            resp.setEmail("contato@empresa.example");
            resp.setFone("0000000000");
            // Attached after infAdic; JAXB writes elements in schema order, not in call order.
            nFe.getInfNFe().setInfRespTec(resp);
            /*========================================================
            //  PRODUTOS!
             ========================================================*/
            //DETALHES CASO TENHA!
            List<TNFe.InfNFe.Det> listaDet = nFe.getInfNFe().getDet();

            // One det per item, numbered from 1: the element at index 0 becomes nItem 1.
            for (int i = 0; i < infpro.size(); i++) {
                // The item's getters supply every product and tax value; none of them is checked
                // here before use.
                Menu_Compras.InfProdutos nfeDetalhe = infpro.get(i);
                // A fresh det and prod for each item, so no values carry over between items.
                TNFe.InfNFe.Det det = new TNFe.InfNFe.Det();
                TNFe.InfNFe.Det.Prod prod = new TNFe.InfNFe.Det.Prod();

                det.setNItem(String.valueOf(i + 1));
                det.setProd(prod);
                det.getProd().setCProd(nfeDetalhe.getCod());
                // Both the commercial and the taxable GTIN are always written as the fixed text
                // SEM GTIN.
                det.getProd().setCEAN("SEM GTIN");
                det.getProd().setXProd(nfeDetalhe.getProduto());
                det.getProd().setNCM(nfeDetalhe.getNCM());
                // EXTIPI and vSeg are set to null so that JAXB leaves those elements out.
                det.getProd().setEXTIPI(null);
                det.getProd().setCFOP(nfeDetalhe.getCFOP());
                // The unit, quantity and unit value are reused for both the commercial and the
                // taxable fields, so uTrib, qTrib and vUnTrib always mirror uCom, qCom and vUnCom.
                det.getProd().setUCom(nfeDetalhe.getUniCOM());
                det.getProd().setQCom(nfeDetalhe.getQntCOM());
                det.getProd().setVUnCom(nfeDetalhe.getValoCOM());
                det.getProd().setVProd(nfeDetalhe.getTotal());
                det.getProd().setCEANTrib("SEM GTIN");
                det.getProd().setUTrib(nfeDetalhe.getUniCOM());
                det.getProd().setQTrib(nfeDetalhe.getQntCOM());
                det.getProd().setVUnTrib(nfeDetalhe.getValoCOM());
                // indTot 1 marks the item value as counted in the invoice total.
                det.getProd().setIndTot("1");
                //---------------------------------------------------
                det.getProd().setVSeg(null);//SEGURO
                //---------------------------------------------------
                if (nfeDetalhe.getDesconto().equals("0.00")) {
                    // Only the exact text 0.00 drops vDesc; values such as 0, 0,00 or 0.0 are
                    // written as given.
                    det.getProd().setVDesc(null);
                } else {
                    // A non-zero discount is written unchanged from the item.
                    det.getProd().setVDesc(nfeDetalhe.getDesconto());
                }
                //---------------------------------------------------
                if (nfeDetalhe.getValorFrete().equals("0.00")) {
                    // The same exact-text test applies to freight: only 0.00 omits vFrete.
                    det.getProd().setVFrete(null);
                } else {
                    // A non-zero freight value is written unchanged from the item.
                    det.getProd().setVFrete(nfeDetalhe.getValorFrete());
                }
                /*==============================================
                //Informação adicional do produto (ibpt)
                ================================================*/
                Menu_Compras nfe1 = new Menu_Compras();
                // Item text must be non-null; when non-blank it gets a trailing dot, so Lote 5
                // followed by product text Garantia becomes Lote 5.Garantia.
                String inf_add = nfeDetalhe.getInfADD();
                if(!inf_add.trim().isEmpty()){
                    inf_add+=".";
                }
                // Inf_Add_Produto is called twice, once to test and once to append, and its text
                // has its accents stripped before being added.
                if(!nfe1.Inf_Add_Produto().trim().isEmpty()){
                   inf_add+=removeAccents(nfe1.Inf_Add_Produto());
                }
                if (nfe1.Aliquota_Valor_Tributos() > 0) {
                    // The per-item approximation uses the item total: 50,00 at 10 percent gives
                    // 5.00. It is appended with no separator after any earlier text.
                    Double total_tributos = (Double.parseDouble(nfeDetalhe.getTotal().replace(",", ".")) * nfe1.Aliquota_Valor_Tributos()) / 100;
                    inf_add += "Total Aproximado de Tributos Federais, Estaduais e Municipais: R$ " + String.format("%.02f", total_tributos) + ".";
                }
                // A blank result becomes null, so no infAdProd element is written.
                if (!inf_add.trim().isEmpty()) {
                    det.setInfAdProd(inf_add);
                } else {
                    det.setInfAdProd(null);
                }
                TNFe.InfNFe.Det.Imposto imposto = new TNFe.InfNFe.Det.Imposto();
                // The imposto content list holds JAXB elements; their order in this list is the
                // order they are written.
                det.setImposto(imposto);

                TNFe.InfNFe.Det.Imposto.ICMS icms = new TNFe.InfNFe.Det.Imposto.ICMS();
                JAXBElement<TNFe.InfNFe.Det.Imposto.ICMS> element_ICMS = new ObjectFactory().createTNFeInfNFeDetImpostoICMS(icms);
                // ICMS is always added first, and every item gets one, even when no branch below
                // fills it; the regular-regime IPI insert at index 1 relies on this position.
                det.getImposto().getContent().add(element_ICMS);

                // The whole CRT string must equal 1 or 3. Any other value, including 2, leaves the
                // item with only the empty ICMS element and no PIS, COFINS or IPI.
                switch (CrtEMIT) {
                    case "1":
                        //SIMPLES NACIONAL!
                        switch (nfeDetalhe.getCstIcms()) {
                            // CSOSN 101 carries the Simples credit rate and amount from the item.
                            case "101":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN101 icms101 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN101();
                                icms.setICMSSN101(icms101);
                                icms.getICMSSN101().setCSOSN("101");
                                icms.getICMSSN101().setOrig(nfeDetalhe.getOrigem());
                                icms.getICMSSN101().setPCredSN(nfeDetalhe.getpCredSN());
                                icms.getICMSSN101().setVCredICMSSN(nfeDetalhe.getvCredICMSSN());
                                break;
                            // CSOSN 102, 103, 300 and 400 all use the ICMSSN102 group and differ
                            // only in the CSOSN text; an unmatched CSOSN leaves ICMS empty.
                            case "102":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102 icms102 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102();
                                icms.setICMSSN102(icms102);
                                icms.getICMSSN102().setCSOSN("102");
                                icms.getICMSSN102().setOrig(nfeDetalhe.getOrigem());
                                break;
                            case "103":
                                // 103 reuses the ICMSSN102 group.
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102 icms103 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102();
                                icms.setICMSSN102(icms103);
                                icms.getICMSSN102().setCSOSN("103");
                                icms.getICMSSN102().setOrig(nfeDetalhe.getOrigem());
                                break;
                            case "300":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102 icms300 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102();
                                icms.setICMSSN102(icms300);
                                icms.getICMSSN102().setCSOSN("300");
                                icms.getICMSSN102().setOrig(nfeDetalhe.getOrigem());
                                break;
                            case "400":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102 icms400 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102();
                                icms.setICMSSN102(icms400);
                                icms.getICMSSN102().setCSOSN("400");
                                icms.getICMSSN102().setOrig(nfeDetalhe.getOrigem());
                                break;
                            // 201 is a Simples group with ST plus credit fields.
                            case "201":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN201 icms201 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN201();
                                icms.setICMSSN201(icms201);
                                icms.getICMSSN201().setCSOSN("201");
                                icms.getICMSSN201().setOrig(nfeDetalhe.getOrigem());
                                icms.getICMSSN201().setModBCST(nfeDetalhe.getModSt());
                                // Only the exact text 0 omits pMVAST or pRedBCST; 0.00 would be
                                // written. The same rule repeats in every ST group below.
                                if (!nfeDetalhe.getMVA().equals("0")) {
                                    icms.getICMSSN201().setPMVAST(nfeDetalhe.getMVA());
                                }
                                if (!nfeDetalhe.getReducaoICMS_ST().equals("0")) {
                                    icms.getICMSSN201().setPRedBCST(nfeDetalhe.getReducaoICMS_ST());
                                }
                                icms.getICMSSN201().setVBCST(nfeDetalhe.getBcIcmsST());
                                icms.getICMSSN201().setPICMSST(nfeDetalhe.getaliqST());
                                icms.getICMSSN201().setVICMSST(nfeDetalhe.getValST());
                                icms.getICMSSN201().setPCredSN(nfeDetalhe.getpCredSN());
                                icms.getICMSSN201().setVCredICMSSN(nfeDetalhe.getvCredICMSSN());
                                break;
                            // 202 and 203 share ICMSSN202: the ST fields without credit.
                            case "202":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN202 icms202 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN202();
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
                                icms.getICMSSN202().setPICMSST(nfeDetalhe.getaliqST());
                                icms.getICMSSN202().setVICMSST(nfeDetalhe.getValST());
                                break;
                            case "203":
                                // 203 reuses the ICMSSN202 group.
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN202 icms203 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN202();
                                icms.setICMSSN202(icms203);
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
                                icms.getICMSSN202().setPICMSST(nfeDetalhe.getaliqST());
                                icms.getICMSSN202().setVICMSST(nfeDetalhe.getValST());
                                break;
                            // 500 carries the retained ST base and amount from the item.
                            case "500":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN500 icms500 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN500();
                                icms.setICMSSN500(icms500);
                                icms.getICMSSN500().setCSOSN("500");
                                icms.getICMSSN500().setOrig(nfeDetalhe.getOrigem());
                                icms.getICMSSN500().setVBCSTRet(nfeDetalhe.getvBCSTRet());
                                icms.getICMSSN500().setVICMSSTRet(nfeDetalhe.getvICMSSTRet());
                                break;
                            // 900 is the most complete Simples group: its own ICMS, ST and credit;
                            // pRedBC is omitted when it is exactly 0.
                            case "900":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN900 icms900 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN900();
                                icms.setICMSSN900(icms900);
                                icms.getICMSSN900().setCSOSN("900");
                                icms.getICMSSN900().setOrig(nfeDetalhe.getOrigem());
                                icms.getICMSSN900().setModBC(nfeDetalhe.getModBc());
                                if (!nfeDetalhe.getReducaoICMS().equals("0")) {
                                    icms.getICMSSN900().setPRedBC(nfeDetalhe.getReducaoICMS());
                                }
                                icms.getICMSSN900().setVBC(nfeDetalhe.getBcIcms());
                                icms.getICMSSN900().setPICMS(nfeDetalhe.getAliqICMS());
                                icms.getICMSSN900().setVICMS(nfeDetalhe.getValICMS());
                                icms.getICMSSN900().setModBCST(nfeDetalhe.getModSt());
                                if (!nfeDetalhe.getMVA().equals("0")) {
                                    icms.getICMSSN900().setPMVAST(nfeDetalhe.getMVA());
                                }
                                if (!nfeDetalhe.getReducaoICMS_ST().equals("0")) {
                                    icms.getICMSSN900().setPRedBCST(nfeDetalhe.getReducaoICMS_ST());
                                }
                                icms.getICMSSN900().setVBCST(nfeDetalhe.getBcIcmsST());
                                icms.getICMSSN900().setPICMSST(nfeDetalhe.getaliqST());
                                icms.getICMSSN900().setVICMSST(nfeDetalhe.getValST());
                                icms.getICMSSN900().setPCredSN(nfeDetalhe.getpCredSN());
                                icms.getICMSSN900().setVCredICMSSN(nfeDetalhe.getvCredICMSSN());
                                break;
                        }
                                // In the Simples branch, IPI is appended right after ICMS and
                                // before PIS, so the content order is ICMS, IPI, PIS, COFINS; it
                                // is added only for exactly S.
                                if (nfeDetalhe.getPossuiIPI().equals("S")) {
                                    TIpi ipi = new TIpi();
                                    JAXBElement<TIpi> element_IPI = new ObjectFactory().createTNFeInfNFeDetImpostoIPI(ipi);
                                    det.getImposto().getContent().add(element_IPI);
                                    TIpi.IPITrib ipitrib = new TIpi.IPITrib();
                                    ipi.setIPITrib(ipitrib);
                                    ipi.setCEnq(nfeDetalhe.getCodEnq());
                                    ipi.getIPITrib().setCST(nfeDetalhe.getCstIPI());
                                    // The IPI is given as quantity times a unit value (qUnid,
                                    // vUnid) rather than as a percentage of a base.
                                    ipi.getIPITrib().setQUnid(nfeDetalhe.getQntCOM());
                                    ipi.getIPITrib().setVUnid(nfeDetalhe.getValUniIPI());
                                    ipi.getIPITrib().setVIPI(nfeDetalhe.getValIPI());
                                }
                        // pis and cofins are declared inside this case; a switch body is one
                        // scope, so case 3 assigns them again without declaring them.
                        TNFe.InfNFe.Det.Imposto.PIS pis = new TNFe.InfNFe.Det.Imposto.PIS();
                        JAXBElement<TNFe.InfNFe.Det.Imposto.PIS> element_PIS = new ObjectFactory().createTNFeInfNFeDetImpostoPIS(pis);
                        det.getImposto().getContent().add(element_PIS);
                        // The PIS CST is parsed as an integer: 1 or 2 gives PISAliq, 3 gives
                        // PISQtde, 4 to 9 gives PISNT, and everything else (0, 49, 99) gives
                        // PISOutr. The CST text is written as received, so 01 stays 01;
                        // non-numeric text throws.
                        if ((Integer.parseInt(nfeDetalhe.getCstPis()) > 0) && (Integer.parseInt(nfeDetalhe.getCstPis()) <= 2)) {
                            TNFe.InfNFe.Det.Imposto.PIS.PISAliq pisAliq = new TNFe.InfNFe.Det.Imposto.PIS.PISAliq();
                            pis.setPISAliq(pisAliq);
                            pis.getPISAliq().setCST(nfeDetalhe.getCstPis());
                            pis.getPISAliq().setVBC(nfeDetalhe.getBcPIS());
                            pis.getPISAliq().setPPIS(nfeDetalhe.getAliqPIS());
                            pis.getPISAliq().setVPIS(nfeDetalhe.getTotPIS());
                        } else if (Integer.parseInt(nfeDetalhe.getCstPis()) == 3) {
                            TNFe.InfNFe.Det.Imposto.PIS.PISQtde pisQtde = new TNFe.InfNFe.Det.Imposto.PIS.PISQtde();
                            pis.setPISQtde(pisQtde);
                            pis.getPISQtde().setCST(nfeDetalhe.getCstPis());
                            // In the quantity form, the PIS base getter supplies qBCProd and the
                            // rate getter supplies the value per unit.
                            pis.getPISQtde().setQBCProd(nfeDetalhe.getBcPIS());
                            pis.getPISQtde().setVAliqProd(nfeDetalhe.getAliqPIS());
                            pis.getPISQtde().setVPIS(nfeDetalhe.getTotPIS());
                        } else if ((Integer.parseInt(nfeDetalhe.getCstPis()) >= 4) && (Integer.parseInt(nfeDetalhe.getCstPis()) <= 9)) {
                            // The non-taxed form carries only the CST.
                            TNFe.InfNFe.Det.Imposto.PIS.PISNT pisNt = new TNFe.InfNFe.Det.Imposto.PIS.PISNT();
                            pis.setPISNT(pisNt);
                            pis.getPISNT().setCST(nfeDetalhe.getCstPis());
                        } else {
                            TNFe.InfNFe.Det.Imposto.PIS.PISOutr pisOutr = new TNFe.InfNFe.Det.Imposto.PIS.PISOutr();
                            pis.setPISOutr(pisOutr);
                            pis.getPISOutr().setCST(nfeDetalhe.getCstPis());
                            pis.getPISOutr().setVBC(nfeDetalhe.getBcPIS());
                            pis.getPISOutr().setPPIS(nfeDetalhe.getAliqPIS());
                            pis.getPISOutr().setVPIS(nfeDetalhe.getTotPIS());
                        }
                        //COFINS
                        TNFe.InfNFe.Det.Imposto.COFINS cofins = new TNFe.InfNFe.Det.Imposto.COFINS();
                        JAXBElement<TNFe.InfNFe.Det.Imposto.COFINS> element_COFINS = new ObjectFactory().createTNFeInfNFeDetImpostoCOFINS(cofins);
                        det.getImposto().getContent().add(element_COFINS);                                               
                        // COFINS uses the same CST ranges and element shapes as PIS.
                        if ((Integer.parseInt(nfeDetalhe.getCstCofins()) > 0) && (Integer.parseInt(nfeDetalhe.getCstCofins()) <= 2)) {
                            TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq cofinsAliq = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq();
                            cofins.setCOFINSAliq(cofinsAliq);
                            cofins.getCOFINSAliq().setCST(nfeDetalhe.getCstCofins());
                            cofins.getCOFINSAliq().setVBC(nfeDetalhe.getBcCOFINS());
                            cofins.getCOFINSAliq().setPCOFINS(nfeDetalhe.getAliqCOFINS());
                            cofins.getCOFINSAliq().setVCOFINS(nfeDetalhe.getTotCOFINS());
                        } else if (Integer.parseInt(nfeDetalhe.getCstCofins()) == 3) {
                            TNFe.InfNFe.Det.Imposto.COFINS.COFINSQtde cofinsQtde = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSQtde();
                            cofins.setCOFINSQtde(cofinsQtde);
                            cofins.getCOFINSQtde().setCST(nfeDetalhe.getCstCofins());
                            cofins.getCOFINSQtde().setQBCProd(nfeDetalhe.getBcCOFINS());
                            cofins.getCOFINSQtde().setVAliqProd(nfeDetalhe.getAliqCOFINS());
                            cofins.getCOFINSQtde().setVCOFINS(nfeDetalhe.getTotCOFINS());
                        } else if (Integer.parseInt(nfeDetalhe.getCstCofins()) >= 4 && Integer.parseInt(nfeDetalhe.getCstCofins()) <= 9) {
                            TNFe.InfNFe.Det.Imposto.COFINS.COFINSNT CofinsNt = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSNT();
                            cofins.setCOFINSNT(CofinsNt);
                            cofins.getCOFINSNT().setCST(nfeDetalhe.getCstCofins());
                        } else {
                            TNFe.InfNFe.Det.Imposto.COFINS.COFINSOutr cofinsOutr = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSOutr();
                            cofins.setCOFINSOutr(cofinsOutr);
                            // Unlike the other branches, the Outr CST is round-tripped through
                            // parseInt, which drops leading zeros: 049 is written as 49.
                            cofins.getCOFINSOutr().setCST(String.valueOf(Integer.parseInt(nfeDetalhe.getCstCofins())));
                            cofins.getCOFINSOutr().setVBC(nfeDetalhe.getBcCOFINS());
                            cofins.getCOFINSOutr().setPCOFINS(nfeDetalhe.getAliqCOFINS());
                            cofins.getCOFINSOutr().setVCOFINS(nfeDetalhe.getTotCOFINS());
                        }
                        
                        // Simples branch: the interstate group is added when the UFs differ and
                        // the item's partition percentage is above zero, whatever the type of
                        // recipient.
                        if (!UfEMIT.equals(UfDEST)) {
                            // parseDouble requires a dot decimal, so a value written with a comma
                            // throws and aborts the build.
                            if (Double.parseDouble(nfeDetalhe.getpICMSInterPart()) > 0) {
                                TNFe.InfNFe.Det.Imposto.ICMSUFDest icmsUF = new TNFe.InfNFe.Det.Imposto.ICMSUFDest();
                                JAXBElement<TNFe.InfNFe.Det.Imposto.ICMSUFDest> element_IcmsUF = new ObjectFactory().createTNFeInfNFeDetImpostoICMSUFDest(icmsUF);                               
                                det.getImposto().getContent().add(element_IcmsUF);
                                // The value is formatted to two decimals in the default locale and
                                // any comma is turned into a dot, so 2 becomes 2.00 and 12,5 in a
                                // comma locale becomes 12.50. The same pattern follows for every
                                // field.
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
                        break;
                    // Regular-regime branch, chosen when CRT is exactly 3.
                    case "3":
                        //REGIME NORMAL!
                        switch (nfeDetalhe.getCstIcms()) {
                            // 00 is full ICMS: base mode, base, rate and amount.
                            case "00":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMS00 icms00 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS00();
                                icms.setICMS00(icms00);
                                icms.getICMS00().setOrig(nfeDetalhe.getOrigem());
                                icms.getICMS00().setCST("00");
                                icms.getICMS00().setModBC(nfeDetalhe.getModBc());
                                icms.getICMS00().setVBC(nfeDetalhe.getBcIcms());
                                icms.getICMS00().setPICMS(nfeDetalhe.getAliqICMS());
                                icms.getICMS00().setVICMS(nfeDetalhe.getValICMS());
                                break;
                            // 10 adds the ST fields to the 00 fields.
                            case "10":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMS10 icms10 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS10();
                                icms.setICMS10(icms10);
                                icms.getICMS10().setOrig(nfeDetalhe.getOrigem());
                                icms.getICMS10().setCST("10");
                                icms.getICMS10().setModBC(nfeDetalhe.getModBc());
                                icms.getICMS10().setVBC(nfeDetalhe.getBcIcms());
                                icms.getICMS10().setPICMS(nfeDetalhe.getAliqICMS());
                                icms.getICMS10().setVICMS(nfeDetalhe.getValICMS());
                                icms.getICMS10().setModBCST(nfeDetalhe.getModSt());
                                if (!nfeDetalhe.getMVA().equals("0")) {
                                    icms.getICMS10().setPMVAST(nfeDetalhe.getMVA());
                                }
                                if (!nfeDetalhe.getReducaoICMS_ST().equals("0")) {
                                    icms.getICMS10().setPRedBCST(nfeDetalhe.getReducaoICMS_ST());
                                }
                                icms.getICMS10().setVBCST(nfeDetalhe.getBcIcmsST());
                                icms.getICMS10().setPICMSST(nfeDetalhe.getaliqST());
                                icms.getICMS10().setVICMSST(nfeDetalhe.getValST());
                                break;
                            // 20 always writes pRedBC, even when it is 0, unlike 70 and 90.
                            case "20":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMS20 icms20 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS20();
                                icms.setICMS20(icms20);
                                icms.getICMS20().setOrig(nfeDetalhe.getOrigem());
                                icms.getICMS20().setCST("20");
                                icms.getICMS20().setModBC(nfeDetalhe.getModBc());
                                icms.getICMS20().setPRedBC(nfeDetalhe.getReducaoICMS());
                                icms.getICMS20().setVBC(nfeDetalhe.getBcIcms());
                                icms.getICMS20().setPICMS(nfeDetalhe.getAliqICMS());
                                icms.getICMS20().setVICMS(nfeDetalhe.getValICMS());
                                break;
                            // 30 carries ST only, with no own ICMS base.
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
                                icms.getICMS30().setPICMSST(nfeDetalhe.getaliqST());
                                icms.getICMS30().setVICMSST(nfeDetalhe.getValST());
                                break;
                            // 40, 41 and 50 share the ICMS40 group with only origin and CST; an
                            // unmatched CST leaves ICMS empty.
                            case "40":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMS40 icms40 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS40();
                                icms.setICMS40(icms40);
                                icms.getICMS40().setOrig(nfeDetalhe.getOrigem());
                                icms.getICMS40().setCST("40");
                                break;
                            case "41":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMS40 icms41 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS40();
                                icms.setICMS40(icms41);
                                icms.getICMS40().setOrig(nfeDetalhe.getOrigem());
                                icms.getICMS40().setCST("41");
                                break;
                            case "50":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMS40 icms50 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS40();
                                icms.setICMS40(icms50);
                                icms.getICMS40().setOrig(nfeDetalhe.getOrigem());
                                icms.getICMS40().setCST("50");
                                break;
                            // 51 writes only origin and CST; no deferral values are set.
                            case "51":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMS51 icms51 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS51();
                                icms.setICMS51(icms51);
                                icms.getICMS51().setOrig(nfeDetalhe.getOrigem());
                                icms.getICMS51().setCST("51");
                                break;
                            // 60 carries the retained ST base and amount.
                            case "60":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMS60 icms60 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS60();
                                icms.setICMS60(icms60);
                                icms.getICMS60().setOrig(nfeDetalhe.getOrigem());
                                icms.getICMS60().setCST("60");
                                icms.getICMS60().setVBCSTRet(nfeDetalhe.getvBCSTRet());
                                icms.getICMS60().setVICMSSTRet(nfeDetalhe.getvICMSSTRet());
                                break;
                            // 70 combines a reduced base with ST and always writes pRedBC.
                            case "70":
                                TNFe.InfNFe.Det.Imposto.ICMS.ICMS70 icms70 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS70();
                                icms.setICMS70(icms70);
                                icms.getICMS70().setOrig(nfeDetalhe.getOrigem());
                                icms.getICMS70().setCST("70");
                                icms.getICMS70().setModBC(nfeDetalhe.getModBc());
                                icms.getICMS70().setPRedBC(nfeDetalhe.getReducaoICMS());
                                icms.getICMS70().setVBC(nfeDetalhe.getBcIcms());
                                icms.getICMS70().setPICMS(nfeDetalhe.getAliqICMS());
                                icms.getICMS70().setVICMS(nfeDetalhe.getValICMS());
                                icms.getICMS70().setModBCST(nfeDetalhe.getModSt());
                                if (!nfeDetalhe.getMVA().equals("0")) {
                                    icms.getICMS70().setPMVAST(nfeDetalhe.getMVA());
                                }
                                if (!nfeDetalhe.getReducaoICMS_ST().equals("0")) {
                                    icms.getICMS70().setPRedBCST(nfeDetalhe.getReducaoICMS_ST());
                                }
                                icms.getICMS70().setVBCST(nfeDetalhe.getBcIcmsST());
                                icms.getICMS70().setPICMSST(nfeDetalhe.getaliqST());
                                icms.getICMS70().setVICMSST(nfeDetalhe.getValST());
                                break;
                            // 90 writes pRedBC only when it is not exactly 0.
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
                                icms.getICMS90().setPICMS(nfeDetalhe.getAliqICMS());
                                icms.getICMS90().setVICMS(nfeDetalhe.getValICMS());
                                icms.getICMS90().setModBCST(nfeDetalhe.getModSt());
                                if (!nfeDetalhe.getMVA().equals("0")) {
                                    icms.getICMS90().setPMVAST(nfeDetalhe.getMVA());
                                }
                                if (!nfeDetalhe.getReducaoICMS_ST().equals("0")) {
                                    icms.getICMS90().setPRedBCST(nfeDetalhe.getReducaoICMS_ST());
                                }
                                icms.getICMS90().setVBCST(nfeDetalhe.getBcIcmsST());
                                icms.getICMS90().setPICMSST(nfeDetalhe.getaliqST());
                                icms.getICMS90().setVICMSST(nfeDetalhe.getValST());
                                break;
                        }
                        // PIS and COFINS are added here before IPI; the IPI is later inserted at
                        // index 1 to give the same ICMS, IPI, PIS, COFINS order as the Simples
                        // branch.
                        pis = new TNFe.InfNFe.Det.Imposto.PIS();
                        element_PIS = new ObjectFactory().createTNFeInfNFeDetImpostoPIS(pis);
                        det.getImposto().getContent().add(element_PIS);
                        // Same CST ranges as the Simples branch: 1 or 2 Aliq, 3 Qtde, 4 to 9 NT,
                        // and anything else Outr.
                        if ((Integer.parseInt(nfeDetalhe.getCstPis()) > 0) && (Integer.parseInt(nfeDetalhe.getCstPis()) <= 2)) {
                            TNFe.InfNFe.Det.Imposto.PIS.PISAliq pisAliq = new TNFe.InfNFe.Det.Imposto.PIS.PISAliq();
                            pis.setPISAliq(pisAliq);
                            pis.getPISAliq().setCST(nfeDetalhe.getCstPis());
                            pis.getPISAliq().setVBC(nfeDetalhe.getBcPIS());
                            pis.getPISAliq().setPPIS(nfeDetalhe.getAliqPIS());
                            pis.getPISAliq().setVPIS(nfeDetalhe.getTotPIS());
                        } else if (Integer.parseInt(nfeDetalhe.getCstPis()) == 3) {
                            TNFe.InfNFe.Det.Imposto.PIS.PISQtde pisQtde = new TNFe.InfNFe.Det.Imposto.PIS.PISQtde();
                            pis.setPISQtde(pisQtde);
                            pis.getPISQtde().setCST(nfeDetalhe.getCstPis());
                            pis.getPISQtde().setQBCProd(nfeDetalhe.getBcPIS());
                            pis.getPISQtde().setVAliqProd(nfeDetalhe.getAliqPIS());
                            pis.getPISQtde().setVPIS(nfeDetalhe.getTotPIS());
                        } else if ((Integer.parseInt(nfeDetalhe.getCstPis()) >= 4) && (Integer.parseInt(nfeDetalhe.getCstPis()) <= 9)) {
                            TNFe.InfNFe.Det.Imposto.PIS.PISNT pisNt = new TNFe.InfNFe.Det.Imposto.PIS.PISNT();
                            pis.setPISNT(pisNt);
                            pis.getPISNT().setCST(nfeDetalhe.getCstPis());
                        } else {
                            TNFe.InfNFe.Det.Imposto.PIS.PISOutr pisOutr = new TNFe.InfNFe.Det.Imposto.PIS.PISOutr();
                            pis.setPISOutr(pisOutr);
                            pis.getPISOutr().setCST(nfeDetalhe.getCstPis());
                            pis.getPISOutr().setVBC(nfeDetalhe.getBcPIS());
                            pis.getPISOutr().setPPIS(nfeDetalhe.getAliqPIS());
                            pis.getPISOutr().setVPIS(nfeDetalhe.getTotPIS());
                        }
                        //COFINS
                        cofins = new TNFe.InfNFe.Det.Imposto.COFINS();
                        element_COFINS = new ObjectFactory().createTNFeInfNFeDetImpostoCOFINS(cofins);
                        det.getImposto().getContent().add(element_COFINS);                   
                        // COFINS follows the PIS ranges again.
                        if ((Integer.parseInt(nfeDetalhe.getCstCofins()) > 0) && (Integer.parseInt(nfeDetalhe.getCstCofins()) <= 2)) {
                            TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq cofinsAliq = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq();
                            cofins.setCOFINSAliq(cofinsAliq);
                            cofins.getCOFINSAliq().setCST(nfeDetalhe.getCstCofins());
                            cofins.getCOFINSAliq().setVBC(nfeDetalhe.getBcCOFINS());
                            cofins.getCOFINSAliq().setPCOFINS(nfeDetalhe.getAliqCOFINS());
                            cofins.getCOFINSAliq().setVCOFINS(nfeDetalhe.getTotCOFINS());
                        } else if (Integer.parseInt(nfeDetalhe.getCstCofins()) == 3) {
                            TNFe.InfNFe.Det.Imposto.COFINS.COFINSQtde cofinsQtde = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSQtde();
                            cofins.setCOFINSQtde(cofinsQtde);
                            cofins.getCOFINSQtde().setCST(nfeDetalhe.getCstCofins());
                            cofins.getCOFINSQtde().setQBCProd(nfeDetalhe.getBcCOFINS());
                            cofins.getCOFINSQtde().setVAliqProd(nfeDetalhe.getAliqCOFINS());
                            cofins.getCOFINSQtde().setVCOFINS(nfeDetalhe.getTotCOFINS());
                        } else if (Integer.parseInt(nfeDetalhe.getCstCofins()) >= 4 && Integer.parseInt(nfeDetalhe.getCstCofins()) <= 9) {
                            TNFe.InfNFe.Det.Imposto.COFINS.COFINSNT CofinsNt = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSNT();
                            cofins.setCOFINSNT(CofinsNt);
                            cofins.getCOFINSNT().setCST(nfeDetalhe.getCstCofins());
                        } else {
                            TNFe.InfNFe.Det.Imposto.COFINS.COFINSOutr cofinsOutr = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSOutr();
                            cofins.setCOFINSOutr(cofinsOutr);
                            // Leading zeros are dropped here too: 049 becomes 49.
                            cofins.getCOFINSOutr().setCST(String.valueOf(Integer.parseInt(nfeDetalhe.getCstCofins())));
                            cofins.getCOFINSOutr().setVBC(nfeDetalhe.getBcCOFINS());
                            cofins.getCOFINSOutr().setPCOFINS(nfeDetalhe.getAliqCOFINS());
                            cofins.getCOFINSOutr().setVCOFINS(nfeDetalhe.getTotCOFINS());
                        }  
                        
                        // IPI is added only when the item flag is exactly S.
                        if (nfeDetalhe.getPossuiIPI().equals("S")) {
                            TIpi ipi = new TIpi();
                            JAXBElement<TIpi> element_IPI = new ObjectFactory().createTNFeInfNFeDetImpostoIPI(ipi);
                            // Inserting at index 1 places IPI right after ICMS, which is always at
                            // index 0, and ahead of the PIS and COFINS added above.
                            det.getImposto().getContent().add(1, element_IPI);
                            TIpi.IPITrib ipitrib = new TIpi.IPITrib();
                            ipi.setIPITrib(ipitrib);
                            ipi.setCEnq(nfeDetalhe.getCodEnq());
                            ipi.getIPITrib().setCST(nfeDetalhe.getCstIPI());
                            ipi.getIPITrib().setQUnid(nfeDetalhe.getQntCOM());
                            ipi.getIPITrib().setVUnid(nfeDetalhe.getValUniIPI());
                            ipi.getIPITrib().setVIPI(nfeDetalhe.getValIPI());
                        }
                        
                        //Caso exista troca de Estado ICMSUFDest 
                        if (!UfEMIT.equals(UfDEST) && CnpjDEST.replaceAll("[^0-9]", "").length() == 11) {
                                TNFe.InfNFe.Det.Imposto.ICMSUFDest icmsUF = new TNFe.InfNFe.Det.Imposto.ICMSUFDest();
                                JAXBElement<TNFe.InfNFe.Det.Imposto.ICMSUFDest> element_IcmsUF = new ObjectFactory().createTNFeInfNFeDetImpostoICMSUFDest(icmsUF);                          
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
                       break;
                }
                // Every item is added, even one whose CRT or CST matched nothing and so has only
                // an empty ICMS element.
                listaDet.add(det);
            }

            /*========================================================
            //  PAGAMENTOS
             ========================================================*/
            TNFe.InfNFe.Pag pag = new TNFe.InfNFe.Pag();
            // pag is always attached; an empty tp_pag leaves it with no detPag.
            nFe.getInfNFe().setPag(pag);

            
            // The loop is driven by tp_pag; valor_pag must have at least as many entries, or
            // get(i) throws, and any extra values are ignored.
            for (int i = 0; i < tp_pag.size(); i++) {              
                TNFe.InfNFe.Pag.DetPag detPag = new TNFe.InfNFe.Pag.DetPag();              
                detPag.setTPag(tp_pag.get(i));              
                // Payment values are copied as text, with no check that they add up to vNF.
                detPag.setVPag(valor_pag.get(i));
                nFe.getInfNFe().getPag().getDetPag().add(detPag);
            }          

            /*========================================================
            //  TOTAIS!
             ========================================================*/
            TNFe.InfNFe.Total total = new TNFe.InfNFe.Total();
            // Totals come only from the static fields, not from the items built above.
            nFe.getInfNFe().setTotal(total);
            TNFe.InfNFe.Total.ICMSTot icmsTot = new TNFe.InfNFe.Total.ICMSTot();
            nFe.getInfNFe().getTotal().setICMSTot(icmsTot);
            total.getICMSTot().setVBC(BASE_CALC_ICMS);
            total.getICMSTot().setVICMS(VALOR_ICMS);
            // Desoneration, FCP, FCP ST, retained FCP ST and returned IPI are always zero,
            // whatever the items hold.
            total.getICMSTot().setVICMSDeson("0.00");
            total.getICMSTot().setVFCP("0.00");
            total.getICMSTot().setVFCPST("0.00");
            total.getICMSTot().setVFCPSTRet("0.00");
            total.getICMSTot().setVIPIDevol("0.00");
            total.getICMSTot().setVBCST(BASE_CALC_ICMS_ST);
            // The interstate totals come from their own static fields and are written even when no
            // item has an ICMSUFDest group.
            total.getICMSTot().setVFCPUFDest(VaLOR_FUNDO_POBREZA);
            total.getICMSTot().setVICMSUFDest(VALOR_ICMS_DEST);
            total.getICMSTot().setVICMSUFRemet(VALOR_ICMS_REMET);
            total.getICMSTot().setVST(VALOR_ICMS_ST);
            total.getICMSTot().setVProd(VALOR_PRODUTO);
            total.getICMSTot().setVFrete(VALOR_FRETE);
            total.getICMSTot().setVSeg(VALOR_SEGURO);
            total.getICMSTot().setVDesc(DESCONTO);
            total.getICMSTot().setVII(VALOR_II);
            total.getICMSTot().setVIPI(VALOR_IPI);
            total.getICMSTot().setVPIS(PIS);
            total.getICMSTot().setVCOFINS(COFINS);
            total.getICMSTot().setVOutro(OUTRAS_DESPESAS);
            // vNF is copied from VALOR_TOTAL_NFE and is not recomputed from the other totals.
            total.getICMSTot().setVNF(VALOR_TOTAL_NFE);

            /*========================================================
            //  TRANSPORTE !
             ========================================================*/
            TNFe.InfNFe.Transp transp = new TNFe.InfNFe.Transp();
            nFe.getInfNFe().setTransp(transp);
            TNFe.InfNFe.Transp.Transporta transporta = new TNFe.InfNFe.Transp.Transporta();
            nFe.getInfNFe().getTransp().setTransporta(transporta);
            // The transporta element is attached before this check, so it exists even when
            // modFrete is 9 and no carrier data follows; ModoFRETE must be non-null.
            transp.setModFrete(ModoFRETE);
            //Modalidade 9 = sem frete: não informa a transportadora
            if (!ModoFRETE.equals("9")) {
                // A null carrier document, or one with no digits, leaves the carrier element
                // empty.
                if (CnpjTRANS != null && CnpjTRANS.replaceAll("[^0-9]", "").length() > 0) {
                    // The raw length decides the tag: 14 characters gives CNPJ, anything else
                    // gives CPF.
                    if (CnpjTRANS.length() == 14) {
                        transp.getTransporta().setCNPJ(CnpjTRANS);
                    } else {
                        transp.getTransporta().setCPF(CnpjTRANS);
                    }

                    transp.getTransporta().setXNome(RazaoTRANS);
                    // The carrier IE is written only when it has content after trimming.
                    if (!IeTRANS.trim().isEmpty()) {
                        transp.getTransporta().setIE(IeTRANS);
                    }
                    transp.getTransporta().setXEnder(LogradouroTRANS);
                    transp.getTransporta().setXMun(CidadeTRANS);
                    // valueOf throws IllegalArgumentException when no enum constant has that exact
                    // name.
                    transp.getTransporta().setUF(TUf.valueOf(UfTRANS));
                }
            }
            // The vehicle is attached only when setaVEIC is exactly 1; UfPLACA then goes through
            // TUf.fromValue.
            if (setaVEIC == 1) {
                TVeiculo veic = new TVeiculo();
                veic.setPlaca(PlacaTRANS);
                veic.setUF(TUf.fromValue(UfPLACA));
                nFe.getInfNFe().getTransp().setVeicTransp(veic);
            }

            /*========================================================
            //  VOLUMES DE TRANSPORTE !
             ========================================================*/
            TNFe.InfNFe.Transp.Vol volume = new TNFe.InfNFe.Transp.Vol();
            // Exactly one vol is always added, even when every volume field is empty.
            nFe.getInfNFe().getTransp().getVol().add(volume);

            // Each field below is set only when non-empty; a null field throws.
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

            /*========================================================
            //  GERA XML !
             ========================================================*/
            TEnviNFe enviNFe = new TEnviNFe();
            // indSinc 0 in the batch wrapper marks the submission as asynchronous.
            enviNFe.setIndSinc("0");
            enviNFe.setVersao("4.00");
            // The invoice number doubles as the batch id.
            enviNFe.setIdLote(NUMERONFE);
            // Each batch carries this single invoice.
            enviNFe.getNFe().add(nFe);
            JAXBContext context;
            JAXBElement<TEnviNFe> element;
            // A new JAXBContext is created on every call.
            context = JAXBContext.newInstance(TEnviNFe.class);

            //Cria Objeto do tipo Marshaller           
            Marshaller marshaller = context.createMarshaller();
            // The batch is wrapped in its JAXB root element so the marshaller knows the element
            // name.
            element = new ObjectFactory().createEnviNFe(enviNFe);
            // No indentation is added to the output.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
            // Fragment mode leaves out the XML declaration, so the string starts directly at the
            // root element.
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
            StringWriter sw = new StringWriter();
            marshaller.marshal(element, sw);
            String xml = sw.toString();            
            // The marshaller declares the signature namespace prefix on the root even though
            // nothing uses it; this text replacement removes that declaration from the string.
            xml = xml.replaceAll("xmlns:ns2=\"http://www.w3.org/2000/09/xmldsig#\"", "");  //ele add um xmls:ns2 na hora de gerar o xml, então esse metodo remove ele.              
            // The result is published only here, after marshalling has succeeded.
            NFe_Gerada = xml;
           

        } catch (Exception e) {
            // A blocking dialog shows the exception text, then the stack trace and a prefixed line
            // go to standard output; NFe_Gerada is left unchanged while chaveAcesso may already
            // hold the new key.
            JOptionPane.showMessageDialog(null, e.toString());
            e.printStackTrace();
            error(e.toString());
        }
    }

    //Remove acentos e caracteres fora da tabela ASCII
    private static String removeAccents(String str) {
        // NFD splits accented letters into a base letter and a combining mark, and the next line
        // drops every non-ASCII character, so ação becomes acao; null is returned as is.
        if (str != null) {
            str = Normalizer.normalize(str, Normalizer.Form.NFD);
            // Any other non-ASCII character, not only the accent marks, is also removed.
            str = str.replaceAll("[^\\p{ASCII}]", "");
        }
        return str;
    }

    private static void error(String error) {
        // Writes the message to standard output with an ERROR prefix.
        System.out.println("| ERROR: " + error);
    }

    private static void info(String info) {
        // Writes the message to standard output with an INFO prefix.
        System.out.println("| INFO: " + info);
    }

    /**
     * Returns the static key, prefixed with NFe, from the most recent gerarXML call by any
     * instance.
     */
    public String retornaChave() {//RETORNA CHAVE
        return chaveAcesso;
    }
    /**
     * Returns the XML from the last successful build, or null before any build has succeeded.
     */
    public String retornaXML() {//RETORNA XML
        return NFe_Gerada;
    }
    
    /**
     * Returns the static PIN, which this class never assigns.
     */
    public String retornaPIN() {//RETORNA O PIN
        return conferePIN;
    }

    /**
     * Returns the static invoice number exactly as the caller set it.
     */
    public String retornaNunNFE() {//RETORNA NUMERO DA NOTA
        return NUMERONFE;
    }
}
