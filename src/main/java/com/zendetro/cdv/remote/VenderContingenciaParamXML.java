/*
 * Binds venderContingenciaParamXML for JAXB with field access. Its only child element is
 * infVenderContingencia, and id is carried in the Id attribute.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "venderContingenciaParamXML", propOrder = {
    "infVenderContingencia"
})
public class VenderContingenciaParamXML {

    // Declared as a required schema element, although the setter stores null without complaint.
    @XmlElement(required = true)
    protected InfVenderContingencia infVenderContingencia;
    // Only a setter is provided here; JAXB takes the Id attribute value directly from this field.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfVenderContingencia getInfVenderContingencia() {
        return infVenderContingencia;
    }

    public void setInfVenderContingencia(InfVenderContingencia value) {
        this.infVenderContingencia = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
