package nfe.br.inf.portalfiscal.nfe;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TVeiculo", propOrder = {"placa", "UF"})
public class TVeiculo {
    protected String placa;
    public String getPlaca() { return placa; }
    public void setPlaca(String v) { placa = v; }
    protected TUf UF;
    public TUf getUF() { return UF; }
    public void setUF(TUf v) { UF = v; }
}
