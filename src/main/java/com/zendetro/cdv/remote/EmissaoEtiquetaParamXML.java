/*
 * Maps emissaoEtiquetaParamXML with JAXB field access. infEmissaoEtiqueta is the single child
 * element, and id appears as the Id attribute.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "emissaoEtiquetaParamXML", propOrder = {
    "infEmissaoEtiqueta"
})
public class EmissaoEtiquetaParamXML {

    // The schema requires this element, yet its setter stores any value, null included.
    @XmlElement(required = true)
    protected InfEmissaoEtiqueta infEmissaoEtiqueta;
    // Only a setter is offered here; the Id attribute is marshalled from this field because access
    // is by field.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfEmissaoEtiqueta getInfEmissaoEtiqueta() {
        return infEmissaoEtiqueta;
    }

    public void setInfEmissaoEtiqueta(InfEmissaoEtiqueta value) {
        this.infEmissaoEtiqueta = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
