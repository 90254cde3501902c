/*
 * Maps cancelarReservaEstoqueParamXML for JAXB. The fields themselves are bound, so
 * infCancelarReserva becomes the single child element and id the Id attribute.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarReservaEstoqueParamXML", propOrder = {
    "infCancelarReserva"
})
public class CancelarReservaEstoqueParamXML {

    // Declared mandatory in the schema, yet the setter stores whatever value it is given, null
    // included.
    @XmlElement(required = true)
    protected InfCancelarReserva infCancelarReserva;
    // Only setId exists here; JAXB reads the field itself when it writes the Id attribute.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfCancelarReserva getInfCancelarReserva() {
        return infCancelarReserva;
    }

    public void setInfCancelarReserva(InfCancelarReserva value) {
        this.infCancelarReserva = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
