/*
 * JAXB binding of incluirReservaEstoqueParamXML by field. Its single child element is named after
 * the field, infReservaEstoque, not after the field's type, and id is the Id attribute.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "incluirReservaEstoqueParamXML", propOrder = {
    "infReservaEstoque"
})
public class IncluirReservaEstoqueParamXML {

    // Required in the schema, though the setter accepts null without checking.
    @XmlElement(required = true)
    protected InfIncluirReservaEstoque infReservaEstoque;
    // Only setId is defined; FIELD access lets JAXB read this value for the Id attribute.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfIncluirReservaEstoque getInfReservaEstoque() {
        return infReservaEstoque;
    }

    public void setInfReservaEstoque(InfIncluirReservaEstoque value) {
        this.infReservaEstoque = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
