/*
 * Batch wrapper used as the enviNFe root element: a versao attribute, then idLote, indSinc and the
 * list of notes.
 */
package nfe.br.inf.portalfiscal.nfe;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TEnviNFe", propOrder = {"idLote", "indSinc", "NFe"})
public class TEnviNFe {
    @XmlAttribute(name = "versao")
    String versao; public void setVersao(String v) { versao = v; }
    String idLote; public void setIdLote(String v) { idLote = v; }
    String indSinc; public void setIndSinc(String v) { indSinc = v; }
    // Created on the first call and returned as the stored list itself, so notes join the batch
    // through getNFe().add.
    List<TNFe> NFe; public List<TNFe> getNFe() { if (NFe == null) { NFe = new ArrayList<>(); } return NFe; }
}
