package nfe.br.inf.portalfiscal.nfe;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.*;
import static nfe.br.inf.portalfiscal.nfe.ObjectFactory.NS;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TNFe", propOrder = {"infNFe"})
public class TNFe {
    protected InfNFe infNFe;
    public InfNFe getInfNFe() { return infNFe; }
    public void setInfNFe(InfNFe v) { infNFe = v; }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"ide", "emit", "dest", "det", "total", "transp", "pag", "infIntermed", "infAdic", "exporta", "infRespTec"})
    public static class InfNFe {
        @XmlAttribute(name = "versao")
        protected String versao;
        public String getVersao() { return versao; }
        public void setVersao(String v) { versao = v; }
        @XmlAttribute(name = "Id")
        protected String Id;
        public String getId() { return Id; }
        public void setId(String v) { Id = v; }
        protected Ide ide;
        public Ide getIde() { return ide; }
        public void setIde(Ide v) { ide = v; }
        protected Emit emit;
        public Emit getEmit() { return emit; }
        public void setEmit(Emit v) { emit = v; }
        protected Dest dest;
        public Dest getDest() { return dest; }
        public void setDest(Dest v) { dest = v; }
        protected List<Det> det;
        public List<Det> getDet() { if (det == null) { det = new ArrayList<>(); } return det; }
        protected Total total;
        public Total getTotal() { return total; }
        public void setTotal(Total v) { total = v; }
        protected Transp transp;
        public Transp getTransp() { return transp; }
        public void setTransp(Transp v) { transp = v; }
        protected Pag pag;
        public Pag getPag() { return pag; }
        public void setPag(Pag v) { pag = v; }
        protected InfIntermed infIntermed;
        public InfIntermed getInfIntermed() { return infIntermed; }
        public void setInfIntermed(InfIntermed v) { infIntermed = v; }
        protected InfAdic infAdic;
        public InfAdic getInfAdic() { return infAdic; }
        public void setInfAdic(InfAdic v) { infAdic = v; }
        protected Exporta exporta;
        public Exporta getExporta() { return exporta; }
        public void setExporta(Exporta v) { exporta = v; }
        protected TInfRespTec infRespTec;
        public TInfRespTec getInfRespTec() { return infRespTec; }
        public void setInfRespTec(TInfRespTec v) { infRespTec = v; }
    
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"cUF", "cNF", "natOp", "mod", "serie", "nNF", "dhEmi", "dhSaiEnt", "tpNF", "idDest", "cMunFG", "NFref", "tpImp", "tpEmis", "cDV", "tpAmb", "finNFe", "indFinal", "indPres", "indIntermed", "procEmi", "verProc", "dhCont", "xJust"})
        public static class Ide {
            protected String cUF;
            public String getCUF() { return cUF; }
            public void setCUF(String v) { cUF = v; }
            protected String cNF;
            public String getCNF() { return cNF; }
            public void setCNF(String v) { cNF = v; }
            protected String natOp;
            public String getNatOp() { return natOp; }
            public void setNatOp(String v) { natOp = v; }
            protected String mod;
            public String getMod() { return mod; }
            public void setMod(String v) { mod = v; }
            protected String serie;
            public String getSerie() { return serie; }
            public void setSerie(String v) { serie = v; }
            protected String nNF;
            public String getNNF() { return nNF; }
            public void setNNF(String v) { nNF = v; }
            protected String dhEmi;
            public String getDhEmi() { return dhEmi; }
            public void setDhEmi(String v) { dhEmi = v; }
            protected String dhSaiEnt;
            public String getDhSaiEnt() { return dhSaiEnt; }
            public void setDhSaiEnt(String v) { dhSaiEnt = v; }
            protected String tpNF;
            public String getTpNF() { return tpNF; }
            public void setTpNF(String v) { tpNF = v; }
            protected String idDest;
            public String getIdDest() { return idDest; }
            public void setIdDest(String v) { idDest = v; }
            protected String cMunFG;
            public String getCMunFG() { return cMunFG; }
            public void setCMunFG(String v) { cMunFG = v; }
            protected List<NFref> NFref;
            public List<NFref> getNFref() { if (NFref == null) { NFref = new ArrayList<>(); } return NFref; }
            protected String tpImp;
            public String getTpImp() { return tpImp; }
            public void setTpImp(String v) { tpImp = v; }
            protected String tpEmis;
            public String getTpEmis() { return tpEmis; }
            public void setTpEmis(String v) { tpEmis = v; }
            protected String cDV;
            public String getCDV() { return cDV; }
            public void setCDV(String v) { cDV = v; }
            protected String tpAmb;
            public String getTpAmb() { return tpAmb; }
            public void setTpAmb(String v) { tpAmb = v; }
            protected String finNFe;
            public String getFinNFe() { return finNFe; }
            public void setFinNFe(String v) { finNFe = v; }
            protected String indFinal;
            public String getIndFinal() { return indFinal; }
            public void setIndFinal(String v) { indFinal = v; }
            protected String indPres;
            public String getIndPres() { return indPres; }
            public void setIndPres(String v) { indPres = v; }
            protected String indIntermed;
            public String getIndIntermed() { return indIntermed; }
            public void setIndIntermed(String v) { indIntermed = v; }
            protected String procEmi;
            public String getProcEmi() { return procEmi; }
            public void setProcEmi(String v) { procEmi = v; }
            protected String verProc;
            public String getVerProc() { return verProc; }
            public void setVerProc(String v) { verProc = v; }
            protected String dhCont;
            public String getDhCont() { return dhCont; }
            public void setDhCont(String v) { dhCont = v; }
            protected String xJust;
            public String getXJust() { return xJust; }
            public void setXJust(String v) { xJust = v; }
        
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"refNFe", "refCTe"})
            public static class NFref {
                protected String refNFe;
                public String getRefNFe() { return refNFe; }
                public void setRefNFe(String v) { refNFe = v; }
                protected String refCTe;
                public String getRefCTe() { return refCTe; }
                public void setRefCTe(String v) { refCTe = v; }
            }
        }
    
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"CNPJ", "xNome", "xFant", "enderEmit", "IE", "CRT"})
        public static class Emit {
            protected String CNPJ;
            public String getCNPJ() { return CNPJ; }
            public void setCNPJ(String v) { CNPJ = v; }
            protected String xNome;
            public String getXNome() { return xNome; }
            public void setXNome(String v) { xNome = v; }
            protected String xFant;
            public String getXFant() { return xFant; }
            public void setXFant(String v) { xFant = v; }
            protected TEnderEmi enderEmit;
            public TEnderEmi getEnderEmit() { return enderEmit; }
            public void setEnderEmit(TEnderEmi v) { enderEmit = v; }
            protected String IE;
            public String getIE() { return IE; }
            public void setIE(String v) { IE = v; }
            protected String CRT;
            public String getCRT() { return CRT; }
            public void setCRT(String v) { CRT = v; }
        }
    
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"CNPJ", "CPF", "idEstrangeiro", "xNome", "enderDest", "indIEDest", "IE"})
        public static class Dest {
            protected String CNPJ;
            public String getCNPJ() { return CNPJ; }
            public void setCNPJ(String v) { CNPJ = v; }
            protected String CPF;
            public String getCPF() { return CPF; }
            public void setCPF(String v) { CPF = v; }
            protected String idEstrangeiro;
            public String getIdEstrangeiro() { return idEstrangeiro; }
            public void setIdEstrangeiro(String v) { idEstrangeiro = v; }
            protected String xNome;
            public String getXNome() { return xNome; }
            public void setXNome(String v) { xNome = v; }
            protected TEndereco enderDest;
            public TEndereco getEnderDest() { return enderDest; }
            public void setEnderDest(TEndereco v) { enderDest = v; }
            protected String indIEDest;
            public String getIndIEDest() { return indIEDest; }
            public void setIndIEDest(String v) { indIEDest = v; }
            protected String IE;
            public String getIE() { return IE; }
            public void setIE(String v) { IE = v; }
        }
    
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"prod", "imposto", "infAdProd"})
        public static class Det {
            @XmlAttribute(name = "nItem")
            protected String nItem;
            public String getNItem() { return nItem; }
            public void setNItem(String v) { nItem = v; }
            protected Prod prod;
            public Prod getProd() { return prod; }
            public void setProd(Prod v) { prod = v; }
            protected Imposto imposto;
            public Imposto getImposto() { return imposto; }
            public void setImposto(Imposto v) { imposto = v; }
            protected String infAdProd;
            public String getInfAdProd() { return infAdProd; }
            public void setInfAdProd(String v) { infAdProd = v; }
        
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"cProd", "cEAN", "xProd", "NCM", "CEST", "EXTIPI", "CFOP", "uCom", "qCom", "vUnCom", "vProd", "cEANTrib", "uTrib", "qTrib", "vUnTrib", "vFrete", "vSeg", "vDesc", "vOutro", "indTot"})
            public static class Prod {
                protected String cProd;
                public String getCProd() { return cProd; }
                public void setCProd(String v) { cProd = v; }
                protected String cEAN;
                public String getCEAN() { return cEAN; }
                public void setCEAN(String v) { cEAN = v; }
                protected String xProd;
                public String getXProd() { return xProd; }
                public void setXProd(String v) { xProd = v; }
                protected String NCM;
                public String getNCM() { return NCM; }
                public void setNCM(String v) { NCM = v; }
                protected String CEST;
                public String getCEST() { return CEST; }
                public void setCEST(String v) { CEST = v; }
                protected String EXTIPI;
                public String getEXTIPI() { return EXTIPI; }
                public void setEXTIPI(String v) { EXTIPI = v; }
                protected String CFOP;
                public String getCFOP() { return CFOP; }
                public void setCFOP(String v) { CFOP = v; }
                protected String uCom;
                public String getUCom() { return uCom; }
                public void setUCom(String v) { uCom = v; }
                protected String qCom;
                public String getQCom() { return qCom; }
                public void setQCom(String v) { qCom = v; }
                protected String vUnCom;
                public String getVUnCom() { return vUnCom; }
                public void setVUnCom(String v) { vUnCom = v; }
                protected String vProd;
                public String getVProd() { return vProd; }
                public void setVProd(String v) { vProd = v; }
                protected String cEANTrib;
                public String getCEANTrib() { return cEANTrib; }
                public void setCEANTrib(String v) { cEANTrib = v; }
                protected String uTrib;
                public String getUTrib() { return uTrib; }
                public void setUTrib(String v) { uTrib = v; }
                protected String qTrib;
                public String getQTrib() { return qTrib; }
                public void setQTrib(String v) { qTrib = v; }
                protected String vUnTrib;
                public String getVUnTrib() { return vUnTrib; }
                public void setVUnTrib(String v) { vUnTrib = v; }
                protected String vFrete;
                public String getVFrete() { return vFrete; }
                public void setVFrete(String v) { vFrete = v; }
                protected String vSeg;
                public String getVSeg() { return vSeg; }
                public void setVSeg(String v) { vSeg = v; }
                protected String vDesc;
                public String getVDesc() { return vDesc; }
                public void setVDesc(String v) { vDesc = v; }
                protected String vOutro;
                public String getVOutro() { return vOutro; }
                public void setVOutro(String v) { vOutro = v; }
                protected String indTot;
                public String getIndTot() { return indTot; }
                public void setIndTot(String v) { indTot = v; }
            }
        
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {})
            public static class Imposto {
                @XmlElementRefs({@XmlElementRef(name = "ICMS", namespace = NS, type = JAXBElement.class, required = false), @XmlElementRef(name = "IPI", namespace = NS, type = JAXBElement.class, required = false), @XmlElementRef(name = "PIS", namespace = NS, type = JAXBElement.class, required = false), @XmlElementRef(name = "COFINS", namespace = NS, type = JAXBElement.class, required = false), @XmlElementRef(name = "ICMSUFDest", namespace = NS, type = JAXBElement.class, required = false)})
                protected List<JAXBElement<?>> content;
                public List<JAXBElement<?>> getContent() { if (content == null) { content = new ArrayList<>(); } return content; }
            
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {"ICMS00", "ICMS10", "ICMS20", "ICMS30", "ICMS40", "ICMS51", "ICMS60", "ICMS70", "ICMS90", "ICMSSN101", "ICMSSN102", "ICMSSN201", "ICMSSN202", "ICMSSN500", "ICMSSN900"})
                public static class ICMS {
                    protected ICMS00 ICMS00;
                    public ICMS00 getICMS00() { return ICMS00; }
                    public void setICMS00(ICMS00 v) { ICMS00 = v; }
                    protected ICMS10 ICMS10;
                    public ICMS10 getICMS10() { return ICMS10; }
                    public void setICMS10(ICMS10 v) { ICMS10 = v; }
                    protected ICMS20 ICMS20;
                    public ICMS20 getICMS20() { return ICMS20; }
                    public void setICMS20(ICMS20 v) { ICMS20 = v; }
                    protected ICMS30 ICMS30;
                    public ICMS30 getICMS30() { return ICMS30; }
                    public void setICMS30(ICMS30 v) { ICMS30 = v; }
                    protected ICMS40 ICMS40;
                    public ICMS40 getICMS40() { return ICMS40; }
                    public void setICMS40(ICMS40 v) { ICMS40 = v; }
                    protected ICMS51 ICMS51;
                    public ICMS51 getICMS51() { return ICMS51; }
                    public void setICMS51(ICMS51 v) { ICMS51 = v; }
                    protected ICMS60 ICMS60;
                    public ICMS60 getICMS60() { return ICMS60; }
                    public void setICMS60(ICMS60 v) { ICMS60 = v; }
                    protected ICMS70 ICMS70;
                    public ICMS70 getICMS70() { return ICMS70; }
                    public void setICMS70(ICMS70 v) { ICMS70 = v; }
                    protected ICMS90 ICMS90;
                    public ICMS90 getICMS90() { return ICMS90; }
                    public void setICMS90(ICMS90 v) { ICMS90 = v; }
                    protected ICMSSN101 ICMSSN101;
                    public ICMSSN101 getICMSSN101() { return ICMSSN101; }
                    public void setICMSSN101(ICMSSN101 v) { ICMSSN101 = v; }
                    protected ICMSSN102 ICMSSN102;
                    public ICMSSN102 getICMSSN102() { return ICMSSN102; }
                    public void setICMSSN102(ICMSSN102 v) { ICMSSN102 = v; }
                    protected ICMSSN201 ICMSSN201;
                    public ICMSSN201 getICMSSN201() { return ICMSSN201; }
                    public void setICMSSN201(ICMSSN201 v) { ICMSSN201 = v; }
                    protected ICMSSN202 ICMSSN202;
                    public ICMSSN202 getICMSSN202() { return ICMSSN202; }
                    public void setICMSSN202(ICMSSN202 v) { ICMSSN202 = v; }
                    protected ICMSSN500 ICMSSN500;
                    public ICMSSN500 getICMSSN500() { return ICMSSN500; }
                    public void setICMSSN500(ICMSSN500 v) { ICMSSN500 = v; }
                    protected ICMSSN900 ICMSSN900;
                    public ICMSSN900 getICMSSN900() { return ICMSSN900; }
                    public void setICMSSN900(ICMSSN900 v) { ICMSSN900 = v; }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBC", "vBC", "pICMS", "vICMS"})
                    public static class ICMS00 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String modBC;
                        public String getModBC() { return modBC; }
                        public void setModBC(String v) { modBC = v; }
                        protected String vBC;
                        public String getVBC() { return vBC; }
                        public void setVBC(String v) { vBC = v; }
                        protected String pICMS;
                        public String getPICMS() { return pICMS; }
                        public void setPICMS(String v) { pICMS = v; }
                        protected String vICMS;
                        public String getVICMS() { return vICMS; }
                        public void setVICMS(String v) { vICMS = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBC", "vBC", "pICMS", "vICMS", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST"})
                    public static class ICMS10 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String modBC;
                        public String getModBC() { return modBC; }
                        public void setModBC(String v) { modBC = v; }
                        protected String vBC;
                        public String getVBC() { return vBC; }
                        public void setVBC(String v) { vBC = v; }
                        protected String pICMS;
                        public String getPICMS() { return pICMS; }
                        public void setPICMS(String v) { pICMS = v; }
                        protected String vICMS;
                        public String getVICMS() { return vICMS; }
                        public void setVICMS(String v) { vICMS = v; }
                        protected String modBCST;
                        public String getModBCST() { return modBCST; }
                        public void setModBCST(String v) { modBCST = v; }
                        protected String pMVAST;
                        public String getPMVAST() { return pMVAST; }
                        public void setPMVAST(String v) { pMVAST = v; }
                        protected String pRedBCST;
                        public String getPRedBCST() { return pRedBCST; }
                        public void setPRedBCST(String v) { pRedBCST = v; }
                        protected String vBCST;
                        public String getVBCST() { return vBCST; }
                        public void setVBCST(String v) { vBCST = v; }
                        protected String pICMSST;
                        public String getPICMSST() { return pICMSST; }
                        public void setPICMSST(String v) { pICMSST = v; }
                        protected String vICMSST;
                        public String getVICMSST() { return vICMSST; }
                        public void setVICMSST(String v) { vICMSST = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBC", "pRedBC", "vBC", "pICMS", "vICMS"})
                    public static class ICMS20 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String modBC;
                        public String getModBC() { return modBC; }
                        public void setModBC(String v) { modBC = v; }
                        protected String pRedBC;
                        public String getPRedBC() { return pRedBC; }
                        public void setPRedBC(String v) { pRedBC = v; }
                        protected String vBC;
                        public String getVBC() { return vBC; }
                        public void setVBC(String v) { vBC = v; }
                        protected String pICMS;
                        public String getPICMS() { return pICMS; }
                        public void setPICMS(String v) { pICMS = v; }
                        protected String vICMS;
                        public String getVICMS() { return vICMS; }
                        public void setVICMS(String v) { vICMS = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST"})
                    public static class ICMS30 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String modBCST;
                        public String getModBCST() { return modBCST; }
                        public void setModBCST(String v) { modBCST = v; }
                        protected String pMVAST;
                        public String getPMVAST() { return pMVAST; }
                        public void setPMVAST(String v) { pMVAST = v; }
                        protected String pRedBCST;
                        public String getPRedBCST() { return pRedBCST; }
                        public void setPRedBCST(String v) { pRedBCST = v; }
                        protected String vBCST;
                        public String getVBCST() { return vBCST; }
                        public void setVBCST(String v) { vBCST = v; }
                        protected String pICMSST;
                        public String getPICMSST() { return pICMSST; }
                        public void setPICMSST(String v) { pICMSST = v; }
                        protected String vICMSST;
                        public String getVICMSST() { return vICMSST; }
                        public void setVICMSST(String v) { vICMSST = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CST"})
                    public static class ICMS40 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBC", "vBC", "pICMS", "vICMSOp", "pDif", "vICMSDif", "vICMS"})
                    public static class ICMS51 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String modBC;
                        public String getModBC() { return modBC; }
                        public void setModBC(String v) { modBC = v; }
                        protected String vBC;
                        public String getVBC() { return vBC; }
                        public void setVBC(String v) { vBC = v; }
                        protected String pICMS;
                        public String getPICMS() { return pICMS; }
                        public void setPICMS(String v) { pICMS = v; }
                        protected String vICMSOp;
                        public String getVICMSOp() { return vICMSOp; }
                        public void setVICMSOp(String v) { vICMSOp = v; }
                        protected String pDif;
                        public String getPDif() { return pDif; }
                        public void setPDif(String v) { pDif = v; }
                        protected String vICMSDif;
                        public String getVICMSDif() { return vICMSDif; }
                        public void setVICMSDif(String v) { vICMSDif = v; }
                        protected String vICMS;
                        public String getVICMS() { return vICMS; }
                        public void setVICMS(String v) { vICMS = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CST", "vBCSTRet", "pST", "vICMSSTRet", "pRedBCEfet", "vBCEfet", "pICMSEfet", "vICMSEfet"})
                    public static class ICMS60 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String vBCSTRet;
                        public String getVBCSTRet() { return vBCSTRet; }
                        public void setVBCSTRet(String v) { vBCSTRet = v; }
                        protected String pST;
                        public String getPST() { return pST; }
                        public void setPST(String v) { pST = v; }
                        protected String vICMSSTRet;
                        public String getVICMSSTRet() { return vICMSSTRet; }
                        public void setVICMSSTRet(String v) { vICMSSTRet = v; }
                        protected String pRedBCEfet;
                        public String getPRedBCEfet() { return pRedBCEfet; }
                        public void setPRedBCEfet(String v) { pRedBCEfet = v; }
                        protected String vBCEfet;
                        public String getVBCEfet() { return vBCEfet; }
                        public void setVBCEfet(String v) { vBCEfet = v; }
                        protected String pICMSEfet;
                        public String getPICMSEfet() { return pICMSEfet; }
                        public void setPICMSEfet(String v) { pICMSEfet = v; }
                        protected String vICMSEfet;
                        public String getVICMSEfet() { return vICMSEfet; }
                        public void setVICMSEfet(String v) { vICMSEfet = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBC", "pRedBC", "vBC", "pICMS", "vICMS", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST"})
                    public static class ICMS70 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String modBC;
                        public String getModBC() { return modBC; }
                        public void setModBC(String v) { modBC = v; }
                        protected String pRedBC;
                        public String getPRedBC() { return pRedBC; }
                        public void setPRedBC(String v) { pRedBC = v; }
                        protected String vBC;
                        public String getVBC() { return vBC; }
                        public void setVBC(String v) { vBC = v; }
                        protected String pICMS;
                        public String getPICMS() { return pICMS; }
                        public void setPICMS(String v) { pICMS = v; }
                        protected String vICMS;
                        public String getVICMS() { return vICMS; }
                        public void setVICMS(String v) { vICMS = v; }
                        protected String modBCST;
                        public String getModBCST() { return modBCST; }
                        public void setModBCST(String v) { modBCST = v; }
                        protected String pMVAST;
                        public String getPMVAST() { return pMVAST; }
                        public void setPMVAST(String v) { pMVAST = v; }
                        protected String pRedBCST;
                        public String getPRedBCST() { return pRedBCST; }
                        public void setPRedBCST(String v) { pRedBCST = v; }
                        protected String vBCST;
                        public String getVBCST() { return vBCST; }
                        public void setVBCST(String v) { vBCST = v; }
                        protected String pICMSST;
                        public String getPICMSST() { return pICMSST; }
                        public void setPICMSST(String v) { pICMSST = v; }
                        protected String vICMSST;
                        public String getVICMSST() { return vICMSST; }
                        public void setVICMSST(String v) { vICMSST = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CST", "modBC", "vBC", "pRedBC", "pICMS", "vICMS", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST"})
                    public static class ICMS90 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String modBC;
                        public String getModBC() { return modBC; }
                        public void setModBC(String v) { modBC = v; }
                        protected String vBC;
                        public String getVBC() { return vBC; }
                        public void setVBC(String v) { vBC = v; }
                        protected String pRedBC;
                        public String getPRedBC() { return pRedBC; }
                        public void setPRedBC(String v) { pRedBC = v; }
                        protected String pICMS;
                        public String getPICMS() { return pICMS; }
                        public void setPICMS(String v) { pICMS = v; }
                        protected String vICMS;
                        public String getVICMS() { return vICMS; }
                        public void setVICMS(String v) { vICMS = v; }
                        protected String modBCST;
                        public String getModBCST() { return modBCST; }
                        public void setModBCST(String v) { modBCST = v; }
                        protected String pMVAST;
                        public String getPMVAST() { return pMVAST; }
                        public void setPMVAST(String v) { pMVAST = v; }
                        protected String pRedBCST;
                        public String getPRedBCST() { return pRedBCST; }
                        public void setPRedBCST(String v) { pRedBCST = v; }
                        protected String vBCST;
                        public String getVBCST() { return vBCST; }
                        public void setVBCST(String v) { vBCST = v; }
                        protected String pICMSST;
                        public String getPICMSST() { return pICMSST; }
                        public void setPICMSST(String v) { pICMSST = v; }
                        protected String vICMSST;
                        public String getVICMSST() { return vICMSST; }
                        public void setVICMSST(String v) { vICMSST = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CSOSN", "pCredSN", "vCredICMSSN"})
                    public static class ICMSSN101 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CSOSN;
                        public String getCSOSN() { return CSOSN; }
                        public void setCSOSN(String v) { CSOSN = v; }
                        protected String pCredSN;
                        public String getPCredSN() { return pCredSN; }
                        public void setPCredSN(String v) { pCredSN = v; }
                        protected String vCredICMSSN;
                        public String getVCredICMSSN() { return vCredICMSSN; }
                        public void setVCredICMSSN(String v) { vCredICMSSN = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CSOSN"})
                    public static class ICMSSN102 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CSOSN;
                        public String getCSOSN() { return CSOSN; }
                        public void setCSOSN(String v) { CSOSN = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CSOSN", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST", "pCredSN", "vCredICMSSN"})
                    public static class ICMSSN201 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CSOSN;
                        public String getCSOSN() { return CSOSN; }
                        public void setCSOSN(String v) { CSOSN = v; }
                        protected String modBCST;
                        public String getModBCST() { return modBCST; }
                        public void setModBCST(String v) { modBCST = v; }
                        protected String pMVAST;
                        public String getPMVAST() { return pMVAST; }
                        public void setPMVAST(String v) { pMVAST = v; }
                        protected String pRedBCST;
                        public String getPRedBCST() { return pRedBCST; }
                        public void setPRedBCST(String v) { pRedBCST = v; }
                        protected String vBCST;
                        public String getVBCST() { return vBCST; }
                        public void setVBCST(String v) { vBCST = v; }
                        protected String pICMSST;
                        public String getPICMSST() { return pICMSST; }
                        public void setPICMSST(String v) { pICMSST = v; }
                        protected String vICMSST;
                        public String getVICMSST() { return vICMSST; }
                        public void setVICMSST(String v) { vICMSST = v; }
                        protected String pCredSN;
                        public String getPCredSN() { return pCredSN; }
                        public void setPCredSN(String v) { pCredSN = v; }
                        protected String vCredICMSSN;
                        public String getVCredICMSSN() { return vCredICMSSN; }
                        public void setVCredICMSSN(String v) { vCredICMSSN = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CSOSN", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST"})
                    public static class ICMSSN202 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CSOSN;
                        public String getCSOSN() { return CSOSN; }
                        public void setCSOSN(String v) { CSOSN = v; }
                        protected String modBCST;
                        public String getModBCST() { return modBCST; }
                        public void setModBCST(String v) { modBCST = v; }
                        protected String pMVAST;
                        public String getPMVAST() { return pMVAST; }
                        public void setPMVAST(String v) { pMVAST = v; }
                        protected String pRedBCST;
                        public String getPRedBCST() { return pRedBCST; }
                        public void setPRedBCST(String v) { pRedBCST = v; }
                        protected String vBCST;
                        public String getVBCST() { return vBCST; }
                        public void setVBCST(String v) { vBCST = v; }
                        protected String pICMSST;
                        public String getPICMSST() { return pICMSST; }
                        public void setPICMSST(String v) { pICMSST = v; }
                        protected String vICMSST;
                        public String getVICMSST() { return vICMSST; }
                        public void setVICMSST(String v) { vICMSST = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CSOSN", "vBCSTRet", "vICMSSTRet"})
                    public static class ICMSSN500 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CSOSN;
                        public String getCSOSN() { return CSOSN; }
                        public void setCSOSN(String v) { CSOSN = v; }
                        protected String vBCSTRet;
                        public String getVBCSTRet() { return vBCSTRet; }
                        public void setVBCSTRet(String v) { vBCSTRet = v; }
                        protected String vICMSSTRet;
                        public String getVICMSSTRet() { return vICMSSTRet; }
                        public void setVICMSSTRet(String v) { vICMSSTRet = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"orig", "CSOSN", "modBC", "vBC", "pRedBC", "pICMS", "vICMS", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "vICMSST", "pCredSN", "vCredICMSSN"})
                    public static class ICMSSN900 {
                        protected String orig;
                        public String getOrig() { return orig; }
                        public void setOrig(String v) { orig = v; }
                        protected String CSOSN;
                        public String getCSOSN() { return CSOSN; }
                        public void setCSOSN(String v) { CSOSN = v; }
                        protected String modBC;
                        public String getModBC() { return modBC; }
                        public void setModBC(String v) { modBC = v; }
                        protected String vBC;
                        public String getVBC() { return vBC; }
                        public void setVBC(String v) { vBC = v; }
                        protected String pRedBC;
                        public String getPRedBC() { return pRedBC; }
                        public void setPRedBC(String v) { pRedBC = v; }
                        protected String pICMS;
                        public String getPICMS() { return pICMS; }
                        public void setPICMS(String v) { pICMS = v; }
                        protected String vICMS;
                        public String getVICMS() { return vICMS; }
                        public void setVICMS(String v) { vICMS = v; }
                        protected String modBCST;
                        public String getModBCST() { return modBCST; }
                        public void setModBCST(String v) { modBCST = v; }
                        protected String pMVAST;
                        public String getPMVAST() { return pMVAST; }
                        public void setPMVAST(String v) { pMVAST = v; }
                        protected String pRedBCST;
                        public String getPRedBCST() { return pRedBCST; }
                        public void setPRedBCST(String v) { pRedBCST = v; }
                        protected String vBCST;
                        public String getVBCST() { return vBCST; }
                        public void setVBCST(String v) { vBCST = v; }
                        protected String pICMSST;
                        public String getPICMSST() { return pICMSST; }
                        public void setPICMSST(String v) { pICMSST = v; }
                        protected String vICMSST;
                        public String getVICMSST() { return vICMSST; }
                        public void setVICMSST(String v) { vICMSST = v; }
                        protected String pCredSN;
                        public String getPCredSN() { return pCredSN; }
                        public void setPCredSN(String v) { pCredSN = v; }
                        protected String vCredICMSSN;
                        public String getVCredICMSSN() { return vCredICMSSN; }
                        public void setVCredICMSSN(String v) { vCredICMSSN = v; }
                    }
                }
            
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {"PISAliq", "PISQtde", "PISNT", "PISOutr"})
                public static class PIS {
                    protected PISAliq PISAliq;
                    public PISAliq getPISAliq() { return PISAliq; }
                    public void setPISAliq(PISAliq v) { PISAliq = v; }
                    protected PISQtde PISQtde;
                    public PISQtde getPISQtde() { return PISQtde; }
                    public void setPISQtde(PISQtde v) { PISQtde = v; }
                    protected PISNT PISNT;
                    public PISNT getPISNT() { return PISNT; }
                    public void setPISNT(PISNT v) { PISNT = v; }
                    protected PISOutr PISOutr;
                    public PISOutr getPISOutr() { return PISOutr; }
                    public void setPISOutr(PISOutr v) { PISOutr = v; }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"CST", "vBC", "pPIS", "vPIS"})
                    public static class PISAliq {
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String vBC;
                        public String getVBC() { return vBC; }
                        public void setVBC(String v) { vBC = v; }
                        protected String pPIS;
                        public String getPPIS() { return pPIS; }
                        public void setPPIS(String v) { pPIS = v; }
                        protected String vPIS;
                        public String getVPIS() { return vPIS; }
                        public void setVPIS(String v) { vPIS = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"CST", "qBCProd", "vAliqProd", "vPIS"})
                    public static class PISQtde {
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String qBCProd;
                        public String getQBCProd() { return qBCProd; }
                        public void setQBCProd(String v) { qBCProd = v; }
                        protected String vAliqProd;
                        public String getVAliqProd() { return vAliqProd; }
                        public void setVAliqProd(String v) { vAliqProd = v; }
                        protected String vPIS;
                        public String getVPIS() { return vPIS; }
                        public void setVPIS(String v) { vPIS = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"CST"})
                    public static class PISNT {
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"CST", "vBC", "pPIS", "vPIS"})
                    public static class PISOutr {
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String vBC;
                        public String getVBC() { return vBC; }
                        public void setVBC(String v) { vBC = v; }
                        protected String pPIS;
                        public String getPPIS() { return pPIS; }
                        public void setPPIS(String v) { pPIS = v; }
                        protected String vPIS;
                        public String getVPIS() { return vPIS; }
                        public void setVPIS(String v) { vPIS = v; }
                    }
                }
            
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {"COFINSAliq", "COFINSQtde", "COFINSNT", "COFINSOutr"})
                public static class COFINS {
                    protected COFINSAliq COFINSAliq;
                    public COFINSAliq getCOFINSAliq() { return COFINSAliq; }
                    public void setCOFINSAliq(COFINSAliq v) { COFINSAliq = v; }
                    protected COFINSQtde COFINSQtde;
                    public COFINSQtde getCOFINSQtde() { return COFINSQtde; }
                    public void setCOFINSQtde(COFINSQtde v) { COFINSQtde = v; }
                    protected COFINSNT COFINSNT;
                    public COFINSNT getCOFINSNT() { return COFINSNT; }
                    public void setCOFINSNT(COFINSNT v) { COFINSNT = v; }
                    protected COFINSOutr COFINSOutr;
                    public COFINSOutr getCOFINSOutr() { return COFINSOutr; }
                    public void setCOFINSOutr(COFINSOutr v) { COFINSOutr = v; }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"CST", "vBC", "pCOFINS", "vCOFINS"})
                    public static class COFINSAliq {
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String vBC;
                        public String getVBC() { return vBC; }
                        public void setVBC(String v) { vBC = v; }
                        protected String pCOFINS;
                        public String getPCOFINS() { return pCOFINS; }
                        public void setPCOFINS(String v) { pCOFINS = v; }
                        protected String vCOFINS;
                        public String getVCOFINS() { return vCOFINS; }
                        public void setVCOFINS(String v) { vCOFINS = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"CST", "qBCProd", "vAliqProd", "vCOFINS"})
                    public static class COFINSQtde {
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String qBCProd;
                        public String getQBCProd() { return qBCProd; }
                        public void setQBCProd(String v) { qBCProd = v; }
                        protected String vAliqProd;
                        public String getVAliqProd() { return vAliqProd; }
                        public void setVAliqProd(String v) { vAliqProd = v; }
                        protected String vCOFINS;
                        public String getVCOFINS() { return vCOFINS; }
                        public void setVCOFINS(String v) { vCOFINS = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"CST"})
                    public static class COFINSNT {
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                    }
                
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {"CST", "vBC", "pCOFINS", "vCOFINS"})
                    public static class COFINSOutr {
                        protected String CST;
                        public String getCST() { return CST; }
                        public void setCST(String v) { CST = v; }
                        protected String vBC;
                        public String getVBC() { return vBC; }
                        public void setVBC(String v) { vBC = v; }
                        protected String pCOFINS;
                        public String getPCOFINS() { return pCOFINS; }
                        public void setPCOFINS(String v) { pCOFINS = v; }
                        protected String vCOFINS;
                        public String getVCOFINS() { return vCOFINS; }
                        public void setVCOFINS(String v) { vCOFINS = v; }
                    }
                }
            
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {"vBCUFDest", "pFCPUFDest", "pICMSUFDest", "pICMSInter", "pICMSInterPart", "vFCPUFDest", "vICMSUFDest", "vICMSUFRemet"})
                public static class ICMSUFDest {
                    protected String vBCUFDest;
                    public String getVBCUFDest() { return vBCUFDest; }
                    public void setVBCUFDest(String v) { vBCUFDest = v; }
                    protected String pFCPUFDest;
                    public String getPFCPUFDest() { return pFCPUFDest; }
                    public void setPFCPUFDest(String v) { pFCPUFDest = v; }
                    protected String pICMSUFDest;
                    public String getPICMSUFDest() { return pICMSUFDest; }
                    public void setPICMSUFDest(String v) { pICMSUFDest = v; }
                    protected String pICMSInter;
                    public String getPICMSInter() { return pICMSInter; }
                    public void setPICMSInter(String v) { pICMSInter = v; }
                    protected String pICMSInterPart;
                    public String getPICMSInterPart() { return pICMSInterPart; }
                    public void setPICMSInterPart(String v) { pICMSInterPart = v; }
                    protected String vFCPUFDest;
                    public String getVFCPUFDest() { return vFCPUFDest; }
                    public void setVFCPUFDest(String v) { vFCPUFDest = v; }
                    protected String vICMSUFDest;
                    public String getVICMSUFDest() { return vICMSUFDest; }
                    public void setVICMSUFDest(String v) { vICMSUFDest = v; }
                    protected String vICMSUFRemet;
                    public String getVICMSUFRemet() { return vICMSUFRemet; }
                    public void setVICMSUFRemet(String v) { vICMSUFRemet = v; }
                }
            }
        }
    
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"ICMSTot"})
        public static class Total {
            protected ICMSTot ICMSTot;
            public ICMSTot getICMSTot() { return ICMSTot; }
            public void setICMSTot(ICMSTot v) { ICMSTot = v; }
        
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"vBC", "vICMS", "vICMSDeson", "vFCPUFDest", "vICMSUFDest", "vICMSUFRemet", "vFCP", "vBCST", "vST", "vFCPST", "vFCPSTRet", "vProd", "vFrete", "vSeg", "vDesc", "vII", "vIPI", "vIPIDevol", "vPIS", "vCOFINS", "vOutro", "vNF"})
            public static class ICMSTot {
                protected String vBC;
                public String getVBC() { return vBC; }
                public void setVBC(String v) { vBC = v; }
                protected String vICMS;
                public String getVICMS() { return vICMS; }
                public void setVICMS(String v) { vICMS = v; }
                protected String vICMSDeson;
                public String getVICMSDeson() { return vICMSDeson; }
                public void setVICMSDeson(String v) { vICMSDeson = v; }
                protected String vFCPUFDest;
                public String getVFCPUFDest() { return vFCPUFDest; }
                public void setVFCPUFDest(String v) { vFCPUFDest = v; }
                protected String vICMSUFDest;
                public String getVICMSUFDest() { return vICMSUFDest; }
                public void setVICMSUFDest(String v) { vICMSUFDest = v; }
                protected String vICMSUFRemet;
                public String getVICMSUFRemet() { return vICMSUFRemet; }
                public void setVICMSUFRemet(String v) { vICMSUFRemet = v; }
                protected String vFCP;
                public String getVFCP() { return vFCP; }
                public void setVFCP(String v) { vFCP = v; }
                protected String vBCST;
                public String getVBCST() { return vBCST; }
                public void setVBCST(String v) { vBCST = v; }
                protected String vST;
                public String getVST() { return vST; }
                public void setVST(String v) { vST = v; }
                protected String vFCPST;
                public String getVFCPST() { return vFCPST; }
                public void setVFCPST(String v) { vFCPST = v; }
                protected String vFCPSTRet;
                public String getVFCPSTRet() { return vFCPSTRet; }
                public void setVFCPSTRet(String v) { vFCPSTRet = v; }
                protected String vProd;
                public String getVProd() { return vProd; }
                public void setVProd(String v) { vProd = v; }
                protected String vFrete;
                public String getVFrete() { return vFrete; }
                public void setVFrete(String v) { vFrete = v; }
                protected String vSeg;
                public String getVSeg() { return vSeg; }
                public void setVSeg(String v) { vSeg = v; }
                protected String vDesc;
                public String getVDesc() { return vDesc; }
                public void setVDesc(String v) { vDesc = v; }
                protected String vII;
                public String getVII() { return vII; }
                public void setVII(String v) { vII = v; }
                protected String vIPI;
                public String getVIPI() { return vIPI; }
                public void setVIPI(String v) { vIPI = v; }
                protected String vIPIDevol;
                public String getVIPIDevol() { return vIPIDevol; }
                public void setVIPIDevol(String v) { vIPIDevol = v; }
                protected String vPIS;
                public String getVPIS() { return vPIS; }
                public void setVPIS(String v) { vPIS = v; }
                protected String vCOFINS;
                public String getVCOFINS() { return vCOFINS; }
                public void setVCOFINS(String v) { vCOFINS = v; }
                protected String vOutro;
                public String getVOutro() { return vOutro; }
                public void setVOutro(String v) { vOutro = v; }
                protected String vNF;
                public String getVNF() { return vNF; }
                public void setVNF(String v) { vNF = v; }
            }
        }
    
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"modFrete", "transporta", "veicTransp", "vol"})
        public static class Transp {
            protected String modFrete;
            public String getModFrete() { return modFrete; }
            public void setModFrete(String v) { modFrete = v; }
            protected Transporta transporta;
            public Transporta getTransporta() { return transporta; }
            public void setTransporta(Transporta v) { transporta = v; }
            protected TVeiculo veicTransp;
            public TVeiculo getVeicTransp() { return veicTransp; }
            public void setVeicTransp(TVeiculo v) { veicTransp = v; }
            protected List<Vol> vol;
            public List<Vol> getVol() { if (vol == null) { vol = new ArrayList<>(); } return vol; }
        
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"CNPJ", "CPF", "xNome", "IE", "xEnder", "xMun", "UF"})
            public static class Transporta {
                protected String CNPJ;
                public String getCNPJ() { return CNPJ; }
                public void setCNPJ(String v) { CNPJ = v; }
                protected String CPF;
                public String getCPF() { return CPF; }
                public void setCPF(String v) { CPF = v; }
                protected String xNome;
                public String getXNome() { return xNome; }
                public void setXNome(String v) { xNome = v; }
                protected String IE;
                public String getIE() { return IE; }
                public void setIE(String v) { IE = v; }
                protected String xEnder;
                public String getXEnder() { return xEnder; }
                public void setXEnder(String v) { xEnder = v; }
                protected String xMun;
                public String getXMun() { return xMun; }
                public void setXMun(String v) { xMun = v; }
                protected TUf UF;
                public TUf getUF() { return UF; }
                public void setUF(TUf v) { UF = v; }
            }
        
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"qVol", "esp", "marca", "nVol", "pesoL", "pesoB"})
            public static class Vol {
                protected String qVol;
                public String getQVol() { return qVol; }
                public void setQVol(String v) { qVol = v; }
                protected String esp;
                public String getEsp() { return esp; }
                public void setEsp(String v) { esp = v; }
                protected String marca;
                public String getMarca() { return marca; }
                public void setMarca(String v) { marca = v; }
                protected String nVol;
                public String getNVol() { return nVol; }
                public void setNVol(String v) { nVol = v; }
                protected String pesoL;
                public String getPesoL() { return pesoL; }
                public void setPesoL(String v) { pesoL = v; }
                protected String pesoB;
                public String getPesoB() { return pesoB; }
                public void setPesoB(String v) { pesoB = v; }
            }
        }
    
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"detPag"})
        public static class Pag {
            protected List<DetPag> detPag;
            public List<DetPag> getDetPag() { if (detPag == null) { detPag = new ArrayList<>(); } return detPag; }
        
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"tPag", "vPag"})
            public static class DetPag {
                protected String tPag;
                public String getTPag() { return tPag; }
                public void setTPag(String v) { tPag = v; }
                protected String vPag;
                public String getVPag() { return vPag; }
                public void setVPag(String v) { vPag = v; }
            }
        }
    
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"CNPJ", "idCadIntTran"})
        public static class InfIntermed {
            protected String CNPJ;
            public String getCNPJ() { return CNPJ; }
            public void setCNPJ(String v) { CNPJ = v; }
            protected String idCadIntTran;
            public String getIdCadIntTran() { return idCadIntTran; }
            public void setIdCadIntTran(String v) { idCadIntTran = v; }
        }
    
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"infAdFisco", "infCpl"})
        public static class InfAdic {
            protected String infAdFisco;
            public String getInfAdFisco() { return infAdFisco; }
            public void setInfAdFisco(String v) { infAdFisco = v; }
            protected String infCpl;
            public String getInfCpl() { return infCpl; }
            public void setInfCpl(String v) { infCpl = v; }
        }
    
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"UFSaidaPais", "xLocExporta"})
        public static class Exporta {
            protected TUfEmi UFSaidaPais;
            public TUfEmi getUFSaidaPais() { return UFSaidaPais; }
            public void setUFSaidaPais(TUfEmi v) { UFSaidaPais = v; }
            protected String xLocExporta;
            public String getXLocExporta() { return xLocExporta; }
            public void setXLocExporta(String v) { xLocExporta = v; }
        }
    }
}
