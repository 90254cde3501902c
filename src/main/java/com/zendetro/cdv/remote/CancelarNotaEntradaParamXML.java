/*
 * Field-bound JAXB class for cancelarNotaEntradaParamXML. It holds one child element,
 * infNFCancelarEntrada, and an Id attribute taken from the id field.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarNotaEntradaParamXML", propOrder = {
    "infNFCancelarEntrada"
})
public class CancelarNotaEntradaParamXML {

    // Required as a schema element, although setInfNFCancelarEntrada does not check for null.
    @XmlElement(required = true)
    protected InfNFCancelarEntrada infNFCancelarEntrada;
    // This class has no getter for id; because access is by field, JAXB still writes it out as the
    // Id attribute.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfNFCancelarEntrada getInfNFCancelarEntrada() {
        return infNFCancelarEntrada;
    }

    public void setInfNFCancelarEntrada(InfNFCancelarEntrada value) {
        this.infNFCancelarEntrada = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
