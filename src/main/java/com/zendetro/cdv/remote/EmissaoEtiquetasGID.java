package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de emissaoEtiquetasGID complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "emissaoEtiquetasGID", propOrder = {
    "emissaoetiquetas"
})
public class EmissaoEtiquetasGID {

    // With FIELD access, the element name comes from this annotation, not from the upper-case
    // getter. The propOrder entry must match the field name emissaoetiquetas, not the element
    // name.
    @XmlElement(name = "EMISSAO_ETIQUETAS")
    protected EmissaoEtiquetaParamXML emissaoetiquetas;

    /**
     * Obtém o valor da propriedade emissaoetiquetas.
     * 
     * @return
     *     possible object is
     *     {@link EmissaoEtiquetaParamXML }
     *     
     */
    public EmissaoEtiquetaParamXML getEMISSAOETIQUETAS() {
        return emissaoetiquetas;
    }

    /**
     * Define o valor da propriedade emissaoetiquetas.
     * 
     * @param value
     *     allowed object is
     *     {@link EmissaoEtiquetaParamXML }
     *     
     */
    public void setEMISSAOETIQUETAS(EmissaoEtiquetaParamXML value) {
        this.emissaoetiquetas = value;
    }

}
