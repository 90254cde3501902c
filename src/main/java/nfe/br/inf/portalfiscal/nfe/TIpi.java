package nfe.br.inf.portalfiscal.nfe;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TIpi", propOrder = {"cEnq", "IPITrib"})
public class TIpi {
    protected String cEnq;
    public String getCEnq() { return cEnq; }
    public void setCEnq(String v) { cEnq = v; }
    protected IPITrib IPITrib;
    public IPITrib getIPITrib() { return IPITrib; }
    public void setIPITrib(IPITrib v) { IPITrib = v; }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"CST", "qUnid", "vUnid", "vIPI"})
    public static class IPITrib {
        protected String CST;
        public String getCST() { return CST; }
        public void setCST(String v) { CST = v; }
        protected String qUnid;
        public String getQUnid() { return qUnid; }
        public void setQUnid(String v) { qUnid = v; }
        protected String vUnid;
        public String getVUnid() { return vUnid; }
        public void setVUnid(String v) { vUnid = v; }
        protected String vIPI;
        public String getVIPI() { return vIPI; }
        public void setVIPI(String v) { vIPI = v; }
    }
}
