/*
 * Address type used for enderDest in the Dest group, with the same eleven fields in the same order
 * as TEnderEmi.
 */
package nfe.br.inf.portalfiscal.nfe;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TEndereco", propOrder = {"xLgr", "nro", "xCpl", "xBairro", "cMun", "xMun", "UF", "CEP", "cPais", "xPais", "fone"})
public class TEndereco {
    String xLgr; public void setXLgr(String v) { xLgr = v; }
    String nro; public void setNro(String v) { nro = v; }
    String xCpl; public void setXCpl(String v) { xCpl = v; }
    String xBairro; public void setXBairro(String v) { xBairro = v; }
    String cMun; public void setCMun(String v) { cMun = v; }
    String xMun; public void setXMun(String v) { xMun = v; }
    // This field's type, TUf, is the only difference from TEnderEmi. The carrier group in TNFe
    // also uses TUf.
    TUf UF; public void setUF(TUf v) { UF = v; }
    String CEP; public void setCEP(String v) { CEP = v; }
    String cPais; public void setCPais(String v) { cPais = v; }
    String xPais; public void setXPais(String v) { xPais = v; }
    String fone; public void setFone(String v) { fone = v; }
}
