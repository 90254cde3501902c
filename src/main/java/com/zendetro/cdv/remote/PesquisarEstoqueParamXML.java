/*
 * Field-access JAXB class for the pesquisarEstoqueParamXML type. It has one child element,
 * infPesquisarEstoque, and an Id attribute taken from id.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pesquisarEstoqueParamXML", propOrder = {
    "infPesquisarEstoque"
})
public class PesquisarEstoqueParamXML {

    // Marked required in the schema, yet setInfPesquisarEstoque accepts a null value.
    @XmlElement(required = true)
    protected InfPesquisarEstoque infPesquisarEstoque;
    // Set only through setId; because access is by field, JAXB still writes it as the Id
    // attribute.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfPesquisarEstoque getInfPesquisarEstoque() {
        return infPesquisarEstoque;
    }

    public void setInfPesquisarEstoque(InfPesquisarEstoque value) {
        this.infPesquisarEstoque = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
