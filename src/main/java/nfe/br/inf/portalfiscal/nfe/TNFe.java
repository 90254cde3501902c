/*
 * Mirrors one electronic invoice as nested JAXB types. infNFe carries the versao and Id attributes
 * and, in a fixed order, the identification, issuer, recipient, item, total, transport, payment,
 * intermediary, additional-information, export and technical-contact groups. Each item pairs
 * product data with an Imposto list whose entries are JAXBElements built by ObjectFactory, which
 * lets ICMS, IPI, PIS, COFINS and ICMSUFDest appear in any combination. Every value is a String,
 * so numbers, dates and codes must already be formatted by the caller. Repeated groups are lists
 * created on first access and filled by adding to the list the getter returns.
 */
package nfe.br.inf.portalfiscal.nfe;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;
import static nfe.br.inf.portalfiscal.nfe.ObjectFactory.NS;

/**
 * TNFe has a single child element, infNFe; all of the note's content sits in that nested group.
 */
@XmlType(name = "TNFe", propOrder = {"infNFe"})
public class TNFe {
    // Both a getter and a setter exist, so an InfNFe can be built separately and attached, or read
    // back later to fill in more groups.
    InfNFe infNFe; public InfNFe getInfNFe() { return infNFe; } public void setInfNFe(InfNFe v) { infNFe = v; }

    // propOrder sets the order in which these eleven groups are written, whatever the order of the
    // fields below. Any group left null is left out of the XML by JAXB.
    @XmlType(name = "", propOrder = {"ide", "emit", "dest", "det", "total", "transp", "pag", "infIntermed", "infAdic", "exporta", "infRespTec"})
    public static class InfNFe {
        // versao and Id are attributes of infNFe, not child elements, which is why propOrder does
        // not list them.
        @XmlAttribute(name = "versao")
        String versao; public void setVersao(String v) { versao = v; }
        // Id is the only attribute with a getter, so the identifier can be read back from the
        // object after it has been set.
        @XmlAttribute(name = "Id")
        String Id; public String getId() { return Id; } public void setId(String v) { Id = v; }
        Ide ide; public void setIde(Ide v) { ide = v; }
        // emit and dest have getters, so their nested address objects can still be reached and
        // filled after the group is attached.
        Emit emit; public Emit getEmit() { return emit; } public void setEmit(Emit v) { emit = v; }
        Dest dest; public Dest getDest() { return dest; } public void setDest(Dest v) { dest = v; }
        // det has no setter. The list is created empty on the first getDet call and that same list
        // is returned, so items are written in the order they are added.
        List<Det> det; public List<Det> getDet() { if (det == null) { det = new ArrayList<>(); } return det; }
        Total total; public Total getTotal() { return total; } public void setTotal(Total v) { total = v; }
        Transp transp; public Transp getTransp() { return transp; } public void setTransp(Transp v) { transp = v; }
        Pag pag; public Pag getPag() { return pag; } public void setPag(Pag v) { pag = v; }
        // infIntermed, infAdic, exporta and infRespTec have setters only; once set, they cannot be
        // read back through this class.
        InfIntermed infIntermed; public void setInfIntermed(InfIntermed v) { infIntermed = v; }
        InfAdic infAdic; public void setInfAdic(InfAdic v) { infAdic = v; }
        Exporta exporta; public void setExporta(Exporta v) { exporta = v; }
        TInfRespTec infRespTec; public void setInfRespTec(TInfRespTec v) { infRespTec = v; }

        // Ide holds the identification values as text in the listed order. NFref, the only
        // repeated element, sits between cMunFG and tpImp, so references are written there no
        // matter when the list is filled.
        @XmlType(name = "", propOrder = {"cUF", "cNF", "natOp", "mod", "serie", "nNF", "dhEmi", "dhSaiEnt", "tpNF", "idDest", "cMunFG", "NFref", "tpImp", "tpEmis", "cDV", "tpAmb", "finNFe", "indFinal", "indPres", "indIntermed", "procEmi", "verProc", "dhCont", "xJust"})
        public static class Ide {
            String cUF; public void setCUF(String v) { cUF = v; }
            // Nothing in this class ties cNF or cDV to the Id attribute; whatever strings are set
            // are written as given.
            String cNF; public void setCNF(String v) { cNF = v; }
            String natOp; public void setNatOp(String v) { natOp = v; }
            String mod; public void setMod(String v) { mod = v; }
            String serie; public void setSerie(String v) { serie = v; }
            String nNF; public void setNNF(String v) { nNF = v; }
            // dhEmi and dhSaiEnt are plain strings, so the date and time, offset included, must be
            // fully formatted before they are set.
            String dhEmi; public void setDhEmi(String v) { dhEmi = v; }
            String dhSaiEnt; public void setDhSaiEnt(String v) { dhSaiEnt = v; }
            String tpNF; public void setTpNF(String v) { tpNF = v; }
            String idDest; public void setIdDest(String v) { idDest = v; }
            String cMunFG; public void setCMunFG(String v) { cMunFG = v; }
            // The list is created on first access. An empty or never-touched list writes no NFref
            // element.
            List<NFref> NFref; public List<NFref> getNFref() { if (NFref == null) { NFref = new ArrayList<>(); } return NFref; }
            String tpImp; public void setTpImp(String v) { tpImp = v; }
            String tpEmis; public void setTpEmis(String v) { tpEmis = v; }
            String cDV; public void setCDV(String v) { cDV = v; }
            String tpAmb; public void setTpAmb(String v) { tpAmb = v; }
            String finNFe; public void setFinNFe(String v) { finNFe = v; }
            String indFinal; public void setIndFinal(String v) { indFinal = v; }
            String indPres; public void setIndPres(String v) { indPres = v; }
            String indIntermed; public void setIndIntermed(String v) { indIntermed = v; }
            String procEmi; public void setProcEmi(String v) { procEmi = v; }
            String verProc; public void setVerProc(String v) { verProc = v; }
            // dhCont and xJust are last in propOrder and stay out of the output while null.
            String dhCont; public void setDhCont(String v) { dhCont = v; }
            String xJust; public void setXJust(String v) { xJust = v; }

            // Each reference object has refNFe and refCTe slots, and whichever of them is non-null
            // is written.
            @XmlType(name = "", propOrder = {"refNFe", "refCTe"})
            public static class NFref {
                String refNFe; public void setRefNFe(String v) { refNFe = v; }
                String refCTe; public void setRefCTe(String v) { refCTe = v; }
            }
        }

        // Emit lists CNPJ, xNome, xFant, enderEmit, IE and CRT in that order; this group has no
        // CPF slot.
        @XmlType(name = "", propOrder = {"CNPJ", "xNome", "xFant", "enderEmit", "IE", "CRT"})
        public static class Emit {
            String CNPJ; public void setCNPJ(String v) { CNPJ = v; }
            String xNome; public void setXNome(String v) { xNome = v; }
            String xFant; public void setXFant(String v) { xFant = v; }
            // enderEmit uses TEnderEmi, whose UF field takes TUfEmi rather than TUf.
            TEnderEmi enderEmit; public TEnderEmi getEnderEmit() { return enderEmit; } public void setEnderEmit(TEnderEmi v) { enderEmit = v; }
            String IE; public void setIE(String v) { IE = v; }
            String CRT; public void setCRT(String v) { CRT = v; }
        }

        // Dest offers CNPJ, CPF and idEstrangeiro as separate optional fields, written in that
        // order. Each one that is non-null appears in the output.
        @XmlType(name = "", propOrder = {"CNPJ", "CPF", "idEstrangeiro", "xNome", "enderDest", "indIEDest", "IE"})
        public static class Dest {
            String CNPJ; public void setCNPJ(String v) { CNPJ = v; }
            String CPF; public void setCPF(String v) { CPF = v; }
            String idEstrangeiro; public void setIdEstrangeiro(String v) { idEstrangeiro = v; }
            String xNome; public void setXNome(String v) { xNome = v; }
            // enderDest uses TEndereco, so its UF field is the TUf type.
            TEndereco enderDest; public TEndereco getEnderDest() { return enderDest; } public void setEnderDest(TEndereco v) { enderDest = v; }
            String indIEDest; public void setIndIEDest(String v) { indIEDest = v; }
            String IE; public void setIE(String v) { IE = v; }
        }

        // Det is one item of the note: nItem is an attribute, and prod, imposto and infAdProd
        // follow as child elements.
        @XmlType(name = "", propOrder = {"prod", "imposto", "infAdProd"})
        public static class Det {
            // nItem is stored as text. The det list's order and these numbers are set
            // independently, so the caller keeps them in step.
            @XmlAttribute(name = "nItem")
            String nItem; public void setNItem(String v) { nItem = v; }
            Prod prod; public Prod getProd() { return prod; } public void setProd(Prod v) { prod = v; }
            Imposto imposto; public Imposto getImposto() { return imposto; } public void setImposto(Imposto v) { imposto = v; }
            String infAdProd; public void setInfAdProd(String v) { infAdProd = v; }

            // Prod keeps twenty values in the listed order, all as text, including quantities,
            // unit prices and amounts, so their decimal formatting is fixed by the caller.
            @XmlType(name = "", propOrder = {"cProd", "cEAN", "xProd", "NCM", "CEST", "EXTIPI", "CFOP", "uCom", "qCom", "vUnCom", "vProd", "cEANTrib", "uTrib", "qTrib", "vUnTrib", "vFrete", "vSeg", "vDesc", "vOutro", "indTot"})
            public static class Prod {
                String cProd; public void setCProd(String v) { cProd = v; }
                String cEAN; public void setCEAN(String v) { cEAN = v; }
                String xProd; public void setXProd(String v) { xProd = v; }
                // Only NCM, CEST and CFOP have getters among the product fields, so these three
                // are the ones that can be read back after the product is filled.
                String NCM; public String getNCM() { return NCM; } public void setNCM(String v) { NCM = v; }
                String CEST; public String getCEST() { return CEST; } public void setCEST(String v) { CEST = v; }
                String EXTIPI; public void setEXTIPI(String v) { EXTIPI = v; }
                String CFOP; public String getCFOP() { return CFOP; } public void setCFOP(String v) { CFOP = v; }
                String uCom; public void setUCom(String v) { uCom = v; }
                String qCom; public void setQCom(String v) { qCom = v; }
                String vUnCom; public void setVUnCom(String v) { vUnCom = v; }
                String vProd; public void setVProd(String v) { vProd = v; }
                String cEANTrib; public void setCEANTrib(String v) { cEANTrib = v; }
                String uTrib; public void setUTrib(String v) { uTrib = v; }
                String qTrib; public void setQTrib(String v) { qTrib = v; }
                String vUnTrib; public void setVUnTrib(String v) { vUnTrib = v; }
                String vFrete; public void setVFrete(String v) { vFrete = v; }
                String vSeg; public void setVSeg(String v) { vSeg = v; }
                String vDesc; public void setVDesc(String v) { vDesc = v; }
                String vOutro; public void setVOutro(String v) { vOutro = v; }
                String indTot; public void setIndTot(String v) { indTot = v; }
            }

            // Imposto has a single property, content, whose entries carry their own element names.
            // The mix and order of tax groups in an item therefore follow the order in which
            // elements are added to the list.
            @XmlType(name = "", propOrder = {"content"})
            public static class Imposto {
                // The five names accepted in content. Each has a matching XmlElementDecl scoped to
                // Imposto in ObjectFactory, and those create methods produce the JAXBElements
                // added here.
                @XmlElementRefs({@XmlElementRef(name = "ICMS", namespace = NS, type = JAXBElement.class, required = false), @XmlElementRef(name = "IPI", namespace = NS, type = JAXBElement.class, required = false), @XmlElementRef(name = "PIS", namespace = NS, type = JAXBElement.class, required = false), @XmlElementRef(name = "COFINS", namespace = NS, type = JAXBElement.class, required = false), @XmlElementRef(name = "ICMSUFDest", namespace = NS, type = JAXBElement.class, required = false)})
                List<JAXBElement<?>> content; public List<JAXBElement<?>> getContent() { if (content == null) { content = new ArrayList<>(); } return content; }

                // ICMS is a holder with fifteen slots, nine CST-style groups and six ICMSSN
                // groups. Each non-null slot is written in the listed order.
                @XmlType(name = "", propOrder = {"ICMS00", "ICMS10", "ICMS20", "ICMS30", "ICMS40", "ICMS51", "ICMS60", "ICMS70", "ICMS90", "ICMSSN101", "ICMSSN102", "ICMSSN201", "ICMSSN202", "ICMSSN500", "ICMSSN900"})
                public static class ICMS {
                    // Each slot has a getter and a setter, and a slot left null produces no
                    // element.
                    ICMS00 ICMS00; public ICMS00 getICMS00() { return ICMS00; } public void setICMS00(ICMS00 v) { ICMS00 = v; }
                    ICMS10 ICMS10; public ICMS10 getICMS10() { return ICMS10; } public void setICMS10(ICMS10 v) { ICMS10 = v; }
                    ICMS20 ICMS20; public ICMS20 getICMS20() { return ICMS20; } public void setICMS20(ICMS20 v) { ICMS20 = v; }
                    ICMS30 ICMS30; public ICMS30 getICMS30() { return ICMS30; } public void setICMS30(ICMS30 v) { ICMS30 = v; }
                    ICMS40 ICMS40; public ICMS40 getICMS40() { return ICMS40; } public void setICMS40(ICMS40 v) { ICMS40 = v; }
                    ICMS51 ICMS51; public ICMS51 getICMS51() { return ICMS51; } public void setICMS51(ICMS51 v) { ICMS51 = v; }
                    ICMS60 ICMS60; public ICMS60 getICMS60() { return ICMS60; } public void setICMS60(ICMS60 v) { ICMS60 = v; }
                    ICMS70 ICMS70; public ICMS70 getICMS70() { return ICMS70; } public void setICMS70(ICMS70 v) { ICMS70 = v; }
                    ICMS90 ICMS90; public ICMS90 getICMS90() { return ICMS90; } public void setICMS90(ICMS90 v) { ICMS90 = v; }
                    ICMSSN101 ICMSSN101; public ICMSSN101 getICMSSN101() { return ICMSSN101; } public void setICMSSN101(ICMSSN101 v) { ICMSSN101 = v; }
                    ICMSSN102 ICMSSN102; public ICMSSN102 getICMSSN102() { return ICMSSN102; } public void setICMSSN102(ICMSSN102 v) { ICMSSN102 = v; }
                    ICMSSN201 ICMSSN201; public ICMSSN201 getICMSSN201() { return ICMSSN201; } public void setICMSSN201(ICMSSN201 v) { ICMSSN201 = v; }
                    ICMSSN202 ICMSSN202; public ICMSSN202 getICMSSN202() { return ICMSSN202; } public void setICMSSN202(ICMSSN202 v) { ICMSSN202 = v; }
                    ICMSSN500 ICMSSN500; public ICMSSN500 getICMSSN500() { return ICMSSN500; } public void setICMSSN500(ICMSSN500 v) { ICMSSN500 = v; }
                    ICMSSN900 ICMSSN900; public ICMSSN900 getICMSSN900() { return ICMSSN900; } public void setICMSSN900(ICMSSN900 v) { ICMSSN900 = v; }

                    // ICMS00 holds orig, CST and the four base-and-tax fields modBC, vBC, pICMS
                    // and vICMS.
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBC", "vBC", "pICMS", "vICMS"})
                    public static class ICMS00 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CST; public void setCST(String v) { CST = v; }
                        String modBC; public void setModBC(String v) { modBC = v; }
                        String vBC; public void setVBC(String v) { vBC = v; }
                        String pICMS; public void setPICMS(String v) { pICMS = v; }
                        String vICMS; public void setVICMS(String v) { vICMS = v; }
                    }

                    // ICMS10 repeats ICMS00's six fields and then adds modBCST, pMVAST, pRedBCST,
                    // vBCST, pICMSST and vICMSST. ICMS30, ICMS70, ICMS90, ICMSSN201, ICMSSN202 and
                    // ICMSSN900 use the same six ST fields in the same order.
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBC", "vBC", "pICMS", "vICMS", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST"})
                    public static class ICMS10 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CST; public void setCST(String v) { CST = v; }
                        String modBC; public void setModBC(String v) { modBC = v; }
                        String vBC; public void setVBC(String v) { vBC = v; }
                        String pICMS; public void setPICMS(String v) { pICMS = v; }
                        String vICMS; public void setVICMS(String v) { vICMS = v; }
                        String modBCST; public void setModBCST(String v) { modBCST = v; }
                        String pMVAST; public void setPMVAST(String v) { pMVAST = v; }
                        String pRedBCST; public void setPRedBCST(String v) { pRedBCST = v; }
                        String vBCST; public void setVBCST(String v) { vBCST = v; }
                        String pICMSST; public void setPICMSST(String v) { pICMSST = v; }
                        String vICMSST; public void setVICMSST(String v) { vICMSST = v; }
                    }

                    // ICMS20 puts pRedBC between modBC and vBC, the same place ICMS70 uses.
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBC", "pRedBC", "vBC", "pICMS", "vICMS"})
                    public static class ICMS20 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CST; public void setCST(String v) { CST = v; }
                        String modBC; public void setModBC(String v) { modBC = v; }
                        String pRedBC; public void setPRedBC(String v) { pRedBC = v; }
                        String vBC; public void setVBC(String v) { vBC = v; }
                        String pICMS; public void setPICMS(String v) { pICMS = v; }
                        String vICMS; public void setVICMS(String v) { vICMS = v; }
                    }

                    // ICMS30 has none of the own-operation base fields: after orig and CST it goes
                    // straight to the six ST fields.
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST"})
                    public static class ICMS30 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CST; public void setCST(String v) { CST = v; }
                        String modBCST; public void setModBCST(String v) { modBCST = v; }
                        String pMVAST; public void setPMVAST(String v) { pMVAST = v; }
                        String pRedBCST; public void setPRedBCST(String v) { pRedBCST = v; }
                        String vBCST; public void setVBCST(String v) { vBCST = v; }
                        String pICMSST; public void setPICMSST(String v) { pICMSST = v; }
                        String vICMSST; public void setVICMSST(String v) { vICMSST = v; }
                    }

                    // ICMS40 has only orig and CST, so nothing else is written for this group.
                    @XmlType(name = "", propOrder = {"orig", "CST"})
                    public static class ICMS40 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CST; public void setCST(String v) { CST = v; }
                    }

                    // In ICMS51, vICMS comes last, after vICMSOp, pDif and vICMSDif, while in the
                    // other groups it directly follows pICMS.
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBC", "vBC", "pICMS", "vICMSOp", "pDif", "vICMSDif", "vICMS"})
                    public static class ICMS51 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CST; public void setCST(String v) { CST = v; }
                        String modBC; public void setModBC(String v) { modBC = v; }
                        String vBC; public void setVBC(String v) { vBC = v; }
                        String pICMS; public void setPICMS(String v) { pICMS = v; }
                        String vICMSOp; public void setVICMSOp(String v) { vICMSOp = v; }
                        String pDif; public void setPDif(String v) { pDif = v; }
                        String vICMSDif; public void setVICMSDif(String v) { vICMSDif = v; }
                        String vICMS; public void setVICMS(String v) { vICMS = v; }
                    }

                    // ICMS60 holds the retained ST values vBCSTRet, pST and vICMSSTRet, followed
                    // by four fields ending in Efet. No modBC or ST calculation fields appear
                    // here.
                    @XmlType(name = "", propOrder = {"orig", "CST", "vBCSTRet", "pST", "vICMSSTRet", "pRedBCEfet", "vBCEfet", "pICMSEfet", "vICMSEfet"})
                    public static class ICMS60 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CST; public void setCST(String v) { CST = v; }
                        String vBCSTRet; public void setVBCSTRet(String v) { vBCSTRet = v; }
                        String pST; public void setPST(String v) { pST = v; }
                        String vICMSSTRet; public void setVICMSSTRet(String v) { vICMSSTRet = v; }
                        String pRedBCEfet; public void setPRedBCEfet(String v) { pRedBCEfet = v; }
                        String vBCEfet; public void setVBCEfet(String v) { vBCEfet = v; }
                        String pICMSEfet; public void setPICMSEfet(String v) { pICMSEfet = v; }
                        String vICMSEfet; public void setVICMSEfet(String v) { vICMSEfet = v; }
                    }

                    // ICMS70 is ICMS20's seven fields followed by the six ST fields, thirteen in
                    // all.
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBC", "pRedBC", "vBC", "pICMS", "vICMS", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST"})
                    public static class ICMS70 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CST; public void setCST(String v) { CST = v; }
                        String modBC; public void setModBC(String v) { modBC = v; }
                        String pRedBC; public void setPRedBC(String v) { pRedBC = v; }
                        String vBC; public void setVBC(String v) { vBC = v; }
                        String pICMS; public void setPICMS(String v) { pICMS = v; }
                        String vICMS; public void setVICMS(String v) { vICMS = v; }
                        String modBCST; public void setModBCST(String v) { modBCST = v; }
                        String pMVAST; public void setPMVAST(String v) { pMVAST = v; }
                        String pRedBCST; public void setPRedBCST(String v) { pRedBCST = v; }
                        String vBCST; public void setVBCST(String v) { vBCST = v; }
                        String pICMSST; public void setPICMSST(String v) { pICMSST = v; }
                        String vICMSST; public void setVICMSST(String v) { vICMSST = v; }
                    }

                    // ICMS90 has the same thirteen names as ICMS70, but pRedBC comes after vBC
                    // here, so the two propOrder lists differ.
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBC", "vBC", "pRedBC", "pICMS", "vICMS", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST"})
                    public static class ICMS90 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CST; public void setCST(String v) { CST = v; }
                        String modBC; public void setModBC(String v) { modBC = v; }
                        String vBC; public void setVBC(String v) { vBC = v; }
                        String pRedBC; public void setPRedBC(String v) { pRedBC = v; }
                        String pICMS; public void setPICMS(String v) { pICMS = v; }
                        String vICMS; public void setVICMS(String v) { vICMS = v; }
                        String modBCST; public void setModBCST(String v) { modBCST = v; }
                        String pMVAST; public void setPMVAST(String v) { pMVAST = v; }
                        String pRedBCST; public void setPRedBCST(String v) { pRedBCST = v; }
                        String vBCST; public void setVBCST(String v) { vBCST = v; }
                        String pICMSST; public void setPICMSST(String v) { pICMSST = v; }
                        String vICMSST; public void setVICMSST(String v) { vICMSST = v; }
                    }

                    // The ICMSSN groups use CSOSN where the others use CST. ICMSSN101 adds only
                    // the credit pair pCredSN and vCredICMSSN.
                    @XmlType(name = "", propOrder = {"orig", "CSOSN", "pCredSN", "vCredICMSSN"})
                    public static class ICMSSN101 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CSOSN; public void setCSOSN(String v) { CSOSN = v; }
                        String pCredSN; public void setPCredSN(String v) { pCredSN = v; }
                        String vCredICMSSN; public void setVCredICMSSN(String v) { vCredICMSSN = v; }
                    }

                    // ICMSSN102 writes only orig and CSOSN.
                    @XmlType(name = "", propOrder = {"orig", "CSOSN"})
                    public static class ICMSSN102 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CSOSN; public void setCSOSN(String v) { CSOSN = v; }
                    }

                    // ICMSSN201 places the six ST fields between CSOSN and the credit pair, ten
                    // fields in total.
                    @XmlType(name = "", propOrder = {"orig", "CSOSN", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST", "pCredSN", "vCredICMSSN"})
                    public static class ICMSSN201 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CSOSN; public void setCSOSN(String v) { CSOSN = v; }
                        String modBCST; public void setModBCST(String v) { modBCST = v; }
                        String pMVAST; public void setPMVAST(String v) { pMVAST = v; }
                        String pRedBCST; public void setPRedBCST(String v) { pRedBCST = v; }
                        String vBCST; public void setVBCST(String v) { vBCST = v; }
                        String pICMSST; public void setPICMSST(String v) { pICMSST = v; }
                        String vICMSST; public void setVICMSST(String v) { vICMSST = v; }
                        String pCredSN; public void setPCredSN(String v) { pCredSN = v; }
                        String vCredICMSSN; public void setVCredICMSSN(String v) { vCredICMSSN = v; }
                    }

                    // ICMSSN202 matches ICMSSN201 minus the credit pair.
                    @XmlType(name = "", propOrder = {"orig", "CSOSN", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST"})
                    public static class ICMSSN202 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CSOSN; public void setCSOSN(String v) { CSOSN = v; }
                        String modBCST; public void setModBCST(String v) { modBCST = v; }
                        String pMVAST; public void setPMVAST(String v) { pMVAST = v; }
                        String pRedBCST; public void setPRedBCST(String v) { pRedBCST = v; }
                        String vBCST; public void setVBCST(String v) { vBCST = v; }
                        String pICMSST; public void setPICMSST(String v) { pICMSST = v; }
                        String vICMSST; public void setVICMSST(String v) { vICMSST = v; }
                    }

                    // ICMSSN500 keeps only vBCSTRet and vICMSSTRet from ICMS60's retained values,
                    // without pST or the Efet fields.
                    @XmlType(name = "", propOrder = {"orig", "CSOSN", "vBCSTRet", "vICMSSTRet"})
                    public static class ICMSSN500 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CSOSN; public void setCSOSN(String v) { CSOSN = v; }
                        String vBCSTRet; public void setVBCSTRet(String v) { vBCSTRet = v; }
                        String vICMSSTRet; public void setVICMSSTRet(String v) { vICMSSTRet = v; }
                    }

                    // ICMSSN900 is the largest group, with fifteen fields: ICMS90's thirteen in
                    // the same order with CSOSN in place of CST, followed by the credit pair.
                    @XmlType(name = "", propOrder = {"orig", "CSOSN", "modBC", "vBC", "pRedBC", "pICMS", "vICMS", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST", "pCredSN", "vCredICMSSN"})
                    public static class ICMSSN900 {
                        String orig; public void setOrig(String v) { orig = v; }
                        String CSOSN; public void setCSOSN(String v) { CSOSN = v; }
                        String modBC; public void setModBC(String v) { modBC = v; }
                        String vBC; public void setVBC(String v) { vBC = v; }
                        String pRedBC; public void setPRedBC(String v) { pRedBC = v; }
                        String pICMS; public void setPICMS(String v) { pICMS = v; }
                        String vICMS; public void setVICMS(String v) { vICMS = v; }
                        String modBCST; public void setModBCST(String v) { modBCST = v; }
                        String pMVAST; public void setPMVAST(String v) { pMVAST = v; }
                        String pRedBCST; public void setPRedBCST(String v) { pRedBCST = v; }
                        String vBCST; public void setVBCST(String v) { vBCST = v; }
                        String pICMSST; public void setPICMSST(String v) { pICMSST = v; }
                        String vICMSST; public void setVICMSST(String v) { vICMSST = v; }
                        String pCredSN; public void setPCredSN(String v) { pCredSN = v; }
                        String vCredICMSSN; public void setVCredICMSSN(String v) { vCredICMSSN = v; }
                    }
                }

                // PIS is a holder with four slots, and each non-null slot is written in the order
                // PISAliq, PISQtde, PISNT, PISOutr.
                @XmlType(name = "", propOrder = {"PISAliq", "PISQtde", "PISNT", "PISOutr"})
                public static class PIS {
                    PISAliq PISAliq; public PISAliq getPISAliq() { return PISAliq; } public void setPISAliq(PISAliq v) { PISAliq = v; }
                    PISQtde PISQtde; public PISQtde getPISQtde() { return PISQtde; } public void setPISQtde(PISQtde v) { PISQtde = v; }
                    PISNT PISNT; public PISNT getPISNT() { return PISNT; } public void setPISNT(PISNT v) { PISNT = v; }
                    PISOutr PISOutr; public PISOutr getPISOutr() { return PISOutr; } public void setPISOutr(PISOutr v) { PISOutr = v; }

                    // PISAliq and PISOutr share the same four fields. PISQtde replaces vBC and
                    // pPIS with qBCProd and vAliqProd.
                    @XmlType(name = "", propOrder = {"CST", "vBC", "pPIS", "vPIS"})
                    public static class PISAliq {
                        String CST; public void setCST(String v) { CST = v; }
                        String vBC; public void setVBC(String v) { vBC = v; }
                        String pPIS; public void setPPIS(String v) { pPIS = v; }
                        String vPIS; public void setVPIS(String v) { vPIS = v; }
                    }

                    @XmlType(name = "", propOrder = {"CST", "qBCProd", "vAliqProd", "vPIS"})
                    public static class PISQtde {
                        String CST; public void setCST(String v) { CST = v; }
                        String qBCProd; public void setQBCProd(String v) { qBCProd = v; }
                        String vAliqProd; public void setVAliqProd(String v) { vAliqProd = v; }
                        String vPIS; public void setVPIS(String v) { vPIS = v; }
                    }

                    // PISNT carries only the CST.
                    @XmlType(name = "", propOrder = {"CST"})
                    public static class PISNT {
                        String CST; public void setCST(String v) { CST = v; }
                    }

                    @XmlType(name = "", propOrder = {"CST", "vBC", "pPIS", "vPIS"})
                    public static class PISOutr {
                        String CST; public void setCST(String v) { CST = v; }
                        String vBC; public void setVBC(String v) { vBC = v; }
                        String pPIS; public void setPPIS(String v) { pPIS = v; }
                        String vPIS; public void setVPIS(String v) { vPIS = v; }
                    }
                }

                // COFINS follows the PIS layout field for field, with pCOFINS and vCOFINS in place
                // of pPIS and vPIS, and its four slots are written in the same order.
                @XmlType(name = "", propOrder = {"COFINSAliq", "COFINSQtde", "COFINSNT", "COFINSOutr"})
                public static class COFINS {
                    COFINSAliq COFINSAliq; public COFINSAliq getCOFINSAliq() { return COFINSAliq; } public void setCOFINSAliq(COFINSAliq v) { COFINSAliq = v; }
                    COFINSQtde COFINSQtde; public COFINSQtde getCOFINSQtde() { return COFINSQtde; } public void setCOFINSQtde(COFINSQtde v) { COFINSQtde = v; }
                    COFINSNT COFINSNT; public COFINSNT getCOFINSNT() { return COFINSNT; } public void setCOFINSNT(COFINSNT v) { COFINSNT = v; }
                    COFINSOutr COFINSOutr; public COFINSOutr getCOFINSOutr() { return COFINSOutr; } public void setCOFINSOutr(COFINSOutr v) { COFINSOutr = v; }

                    @XmlType(name = "", propOrder = {"CST", "vBC", "pCOFINS", "vCOFINS"})
                    public static class COFINSAliq {
                        String CST; public void setCST(String v) { CST = v; }
                        String vBC; public void setVBC(String v) { vBC = v; }
                        String pCOFINS; public void setPCOFINS(String v) { pCOFINS = v; }
                        String vCOFINS; public void setVCOFINS(String v) { vCOFINS = v; }
                    }

                    @XmlType(name = "", propOrder = {"CST", "qBCProd", "vAliqProd", "vCOFINS"})
                    public static class COFINSQtde {
                        String CST; public void setCST(String v) { CST = v; }
                        String qBCProd; public void setQBCProd(String v) { qBCProd = v; }
                        String vAliqProd; public void setVAliqProd(String v) { vAliqProd = v; }
                        String vCOFINS; public void setVCOFINS(String v) { vCOFINS = v; }
                    }

                    // COFINSNT, like PISNT, holds only the CST.
                    @XmlType(name = "", propOrder = {"CST"})
                    public static class COFINSNT {
                        String CST; public void setCST(String v) { CST = v; }
                    }

                    @XmlType(name = "", propOrder = {"CST", "vBC", "pCOFINS", "vCOFINS"})
                    public static class COFINSOutr {
                        String CST; public void setCST(String v) { CST = v; }
                        String vBC; public void setVBC(String v) { vBC = v; }
                        String pCOFINS; public void setPCOFINS(String v) { pCOFINS = v; }
                        String vCOFINS; public void setVCOFINS(String v) { vCOFINS = v; }
                    }
                }

                // ICMSUFDest holds eight values, all as text. It enters Imposto content like the
                // other tax groups, through its scoped ObjectFactory method.
                @XmlType(name = "", propOrder = {"vBCUFDest", "pFCPUFDest", "pICMSUFDest", "pICMSInter", "pICMSInterPart", "vFCPUFDest", "vICMSUFDest", "vICMSUFRemet"})
                public static class ICMSUFDest {
                    String vBCUFDest; public void setVBCUFDest(String v) { vBCUFDest = v; }
                    String pFCPUFDest; public void setPFCPUFDest(String v) { pFCPUFDest = v; }
                    String pICMSUFDest; public void setPICMSUFDest(String v) { pICMSUFDest = v; }
                    String pICMSInter; public void setPICMSInter(String v) { pICMSInter = v; }
                    String pICMSInterPart; public void setPICMSInterPart(String v) { pICMSInterPart = v; }
                    String vFCPUFDest; public void setVFCPUFDest(String v) { vFCPUFDest = v; }
                    String vICMSUFDest; public void setVICMSUFDest(String v) { vICMSUFDest = v; }
                    String vICMSUFRemet; public void setVICMSUFRemet(String v) { vICMSUFRemet = v; }
                }
            }
        }

        // Total has a single child, ICMSTot. Getters on both levels let the totals be reached
        // after the note is assembled.
        @XmlType(name = "", propOrder = {"ICMSTot"})
        public static class Total {
            ICMSTot ICMSTot; public ICMSTot getICMSTot() { return ICMSTot; } public void setICMSTot(ICMSTot v) { ICMSTot = v; }

            // ICMSTot lists twenty-two values ending in vNF. Nothing here adds up the items, so
            // each total is computed and formatted before it is set.
            @XmlType(name = "", propOrder = {"vBC", "vICMS", "vICMSDeson", "vFCPUFDest", "vICMSUFDest", "vICMSUFRemet", "vFCP", "vBCST", "vST", "vFCPST", "vFCPSTRet", "vProd", "vFrete", "vSeg", "vDesc", "vII", "vIPI", "vIPIDevol", "vPIS", "vCOFINS", "vOutro", "vNF"})
            public static class ICMSTot {
                String vBC; public void setVBC(String v) { vBC = v; }
                String vICMS; public void setVICMS(String v) { vICMS = v; }
                String vICMSDeson; public void setVICMSDeson(String v) { vICMSDeson = v; }
                String vFCPUFDest; public void setVFCPUFDest(String v) { vFCPUFDest = v; }
                String vICMSUFDest; public void setVICMSUFDest(String v) { vICMSUFDest = v; }
                String vICMSUFRemet; public void setVICMSUFRemet(String v) { vICMSUFRemet = v; }
                String vFCP; public void setVFCP(String v) { vFCP = v; }
                String vBCST; public void setVBCST(String v) { vBCST = v; }
                String vST; public void setVST(String v) { vST = v; }
                String vFCPST; public void setVFCPST(String v) { vFCPST = v; }
                String vFCPSTRet; public void setVFCPSTRet(String v) { vFCPSTRet = v; }
                String vProd; public void setVProd(String v) { vProd = v; }
                String vFrete; public void setVFrete(String v) { vFrete = v; }
                String vSeg; public void setVSeg(String v) { vSeg = v; }
                String vDesc; public void setVDesc(String v) { vDesc = v; }
                String vII; public void setVII(String v) { vII = v; }
                String vIPI; public void setVIPI(String v) { vIPI = v; }
                String vIPIDevol; public void setVIPIDevol(String v) { vIPIDevol = v; }
                String vPIS; public void setVPIS(String v) { vPIS = v; }
                String vCOFINS; public void setVCOFINS(String v) { vCOFINS = v; }
                String vOutro; public void setVOutro(String v) { vOutro = v; }
                String vNF; public void setVNF(String v) { vNF = v; }
            }
        }

        // Transp writes modFrete first, then the optional carrier, the vehicle and the volumes in
        // that order.
        @XmlType(name = "", propOrder = {"modFrete", "transporta", "veicTransp", "vol"})
        public static class Transp {
            String modFrete; public void setModFrete(String v) { modFrete = v; }
            Transporta transporta; public Transporta getTransporta() { return transporta; } public void setTransporta(Transporta v) { transporta = v; }
            // veicTransp has a setter but no getter.
            TVeiculo veicTransp; public void setVeicTransp(TVeiculo v) { veicTransp = v; }
            // The vol list is created on first access, and each Vol added becomes one vol element,
            // in list order.
            List<Vol> vol; public List<Vol> getVol() { if (vol == null) { vol = new ArrayList<>(); } return vol; }

            // Transporta has both CNPJ and CPF slots, and its UF uses TUf, as the recipient
            // address does.
            @XmlType(name = "", propOrder = {"CNPJ", "CPF", "xNome", "IE", "xEnder", "xMun", "UF"})
            public static class Transporta {
                String CNPJ; public void setCNPJ(String v) { CNPJ = v; }
                String CPF; public void setCPF(String v) { CPF = v; }
                String xNome; public void setXNome(String v) { xNome = v; }
                String IE; public void setIE(String v) { IE = v; }
                String xEnder; public void setXEnder(String v) { xEnder = v; }
                String xMun; public void setXMun(String v) { xMun = v; }
                TUf UF; public void setUF(TUf v) { UF = v; }
            }

            // Vol values, weights included, are kept as text in the listed order.
            @XmlType(name = "", propOrder = {"qVol", "esp", "marca", "nVol", "pesoL", "pesoB"})
            public static class Vol {
                String qVol; public void setQVol(String v) { qVol = v; }
                String esp; public void setEsp(String v) { esp = v; }
                String marca; public void setMarca(String v) { marca = v; }
                String nVol; public void setNVol(String v) { nVol = v; }
                String pesoL; public void setPesoL(String v) { pesoL = v; }
                String pesoB; public void setPesoB(String v) { pesoB = v; }
            }
        }

        // Pag holds nothing but the detPag list.
        @XmlType(name = "", propOrder = {"detPag"})
        public static class Pag {
            // The list is created empty on the first call. If Pag is set but the list stays empty,
            // an empty pag element is written.
            List<DetPag> detPag; public List<DetPag> getDetPag() { if (detPag == null) { detPag = new ArrayList<>(); } return detPag; }

            // Each DetPag pairs one tPag with its vPag.
            @XmlType(name = "", propOrder = {"tPag", "vPag"})
            public static class DetPag {
                String tPag; public void setTPag(String v) { tPag = v; }
                String vPag; public void setVPag(String v) { vPag = v; }
            }
        }

        // InfIntermed carries a CNPJ followed by idCadIntTran.
        @XmlType(name = "", propOrder = {"CNPJ", "idCadIntTran"})
        public static class InfIntermed {
            String CNPJ; public void setCNPJ(String v) { CNPJ = v; }
            String idCadIntTran; public void setIdCadIntTran(String v) { idCadIntTran = v; }
        }

        // InfAdic has two free-text fields, with infAdFisco written before infCpl.
        @XmlType(name = "", propOrder = {"infAdFisco", "infCpl"})
        public static class InfAdic {
            String infAdFisco; public void setInfAdFisco(String v) { infAdFisco = v; }
            String infCpl; public void setInfCpl(String v) { infCpl = v; }
        }

        // Exporta uses TUfEmi for UFSaidaPais, the same type as the UF of the issuer address.
        @XmlType(name = "", propOrder = {"UFSaidaPais", "xLocExporta"})
        public static class Exporta {
            TUfEmi UFSaidaPais; public void setUFSaidaPais(TUfEmi v) { UFSaidaPais = v; }
            String xLocExporta; public void setXLocExporta(String v) { xLocExporta = v; }
        }
    }
}
