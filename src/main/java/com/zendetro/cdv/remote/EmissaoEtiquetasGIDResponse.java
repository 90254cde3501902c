package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de emissaoEtiquetasGIDResponse complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "emissaoEtiquetasGIDResponse", propOrder = {
    "emissaoEtiquetasGID"
})
public class EmissaoEtiquetasGIDResponse {

    // With no @XmlElement, the element is named emissaoEtiquetasGID after the field. A null value
    // leaves the element out of the marshalled output.
    protected EmissaoEtiquetaRespostaXML emissaoEtiquetasGID;

    /**
     * Obtém o valor da propriedade emissaoEtiquetasGID.
     * 
     * @return
     *     possible object is
     *     {@link EmissaoEtiquetaRespostaXML }
     *     
     */
    public EmissaoEtiquetaRespostaXML getEmissaoEtiquetasGID() {
        return emissaoEtiquetasGID;
    }

    /**
     * Define o valor da propriedade emissaoEtiquetasGID.
     * 
     * @param value
     *     allowed object is
     *     {@link EmissaoEtiquetaRespostaXML }
     *     
     */
    public void setEmissaoEtiquetasGID(EmissaoEtiquetaRespostaXML value) {
        this.emissaoEtiquetasGID = value;
    }

}
