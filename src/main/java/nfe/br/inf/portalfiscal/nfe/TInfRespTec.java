package nfe.br.inf.portalfiscal.nfe;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TInfRespTec", propOrder = {"CNPJ", "xContato", "email", "fone"})
public class TInfRespTec {
    protected String CNPJ;
    public String getCNPJ() { return CNPJ; }
    public void setCNPJ(String v) { CNPJ = v; }
    protected String xContato;
    public String getXContato() { return xContato; }
    public void setXContato(String v) { xContato = v; }
    protected String email;
    public String getEmail() { return email; }
    public void setEmail(String v) { email = v; }
    protected String fone;
    public String getFone() { return fone; }
    public void setFone(String v) { fone = v; }
}
