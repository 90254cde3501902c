package nfe.br.inf.portalfiscal.nfe;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEnviNFe", propOrder = {"idLote", "indSinc", "NFe"})
public class TEnviNFe {
    @XmlAttribute(name = "versao")
    protected String versao;
    public String getVersao() { return versao; }
    public void setVersao(String v) { versao = v; }
    protected String idLote;
    public String getIdLote() { return idLote; }
    public void setIdLote(String v) { idLote = v; }
    protected String indSinc;
    public String getIndSinc() { return indSinc; }
    public void setIndSinc(String v) { indSinc = v; }
    protected List<TNFe> NFe;
    public List<TNFe> getNFe() { if (NFe == null) { NFe = new ArrayList<>(); } return NFe; }
}
