package nfe.br.inf.portalfiscal.nfe;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEndereco", propOrder = {"xLgr", "nro", "xCpl", "xBairro", "cMun", "xMun", "UF", "CEP", "cPais", "xPais", "fone"})
public class TEndereco {
    protected String xLgr;
    public String getXLgr() { return xLgr; }
    public void setXLgr(String v) { xLgr = v; }
    protected String nro;
    public String getNro() { return nro; }
    public void setNro(String v) { nro = v; }
    protected String xCpl;
    public String getXCpl() { return xCpl; }
    public void setXCpl(String v) { xCpl = v; }
    protected String xBairro;
    public String getXBairro() { return xBairro; }
    public void setXBairro(String v) { xBairro = v; }
    protected String cMun;
    public String getCMun() { return cMun; }
    public void setCMun(String v) { cMun = v; }
    protected String xMun;
    public String getXMun() { return xMun; }
    public void setXMun(String v) { xMun = v; }
    protected TUf UF;
    public TUf getUF() { return UF; }
    public void setUF(TUf v) { UF = v; }
    protected String CEP;
    public String getCEP() { return CEP; }
    public void setCEP(String v) { CEP = v; }
    protected String cPais;
    public String getCPais() { return cPais; }
    public void setCPais(String v) { cPais = v; }
    protected String xPais;
    public String getXPais() { return xPais; }
    public void setXPais(String v) { xPais = v; }
    protected String fone;
    public String getFone() { return fone; }
    public void setFone(String v) { fone = v; }
}
