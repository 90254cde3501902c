/*
 * JAXB mapping of validarEstoqueParamXML bound by field. infValidarEstoque is written as the
 * single child element and id as the Id attribute.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validarEstoqueParamXML", propOrder = {
    "infValidarEstoque"
})
public class ValidarEstoqueParamXML {

    // The schema requires this element, but its setter performs no null check.
    @XmlElement(required = true)
    protected InfValidarEstoque infValidarEstoque;
    // There is no getter for id; JAXB reads the field itself when it marshals the Id attribute.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfValidarEstoque getInfValidarEstoque() {
        return infValidarEstoque;
    }

    public void setInfValidarEstoque(InfValidarEstoque value) {
        this.infValidarEstoque = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
