/*
 * JAXB binding for the cancelarVendaParamXML type, using field access. infCancelarVenda is written
 * as the only child element and id as the Id attribute.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarVendaParamXML", propOrder = {
    "infCancelarVenda"
})
public class CancelarVendaParamXML {

    // The schema marks this element as required, but the setter performs no null check.
    @XmlElement(required = true)
    protected InfCancelarVenda infCancelarVenda;
    // No getter is provided; field access lets JAXB read this value directly for the Id attribute.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfCancelarVenda getInfCancelarVenda() {
        return infCancelarVenda;
    }

    public void setInfCancelarVenda(InfCancelarVenda value) {
        this.infCancelarVenda = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
