/*
 * IPI tax group that an item's Imposto content receives through ObjectFactory. cEnq is written
 * first, then the nested IPITrib with CST, qUnid, vUnid and vIPI in that order.
 */
package nfe.br.inf.portalfiscal.nfe;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TIpi", propOrder = {"cEnq", "IPITrib"})
public class TIpi {
    String cEnq; public void setCEnq(String v) { cEnq = v; }
    IPITrib IPITrib; public IPITrib getIPITrib() { return IPITrib; } public void setIPITrib(IPITrib v) { IPITrib = v; }

    @XmlType(name = "", propOrder = {"CST", "qUnid", "vUnid", "vIPI"})
    public static class IPITrib {
        String CST; public void setCST(String v) { CST = v; }
        String qUnid; public void setQUnid(String v) { qUnid = v; }
        String vUnid; public void setVUnid(String v) { vUnid = v; }
        String vIPI; public void setVIPI(String v) { vIPI = v; }
    }
}
