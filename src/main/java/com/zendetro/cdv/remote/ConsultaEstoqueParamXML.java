/*
 * Binds the consultaEstoqueParamXML type for JAXB through its fields. Its one element is
 * infEstoque, and id is written as the Id attribute.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultaEstoqueParamXML", propOrder = {
    "infEstoque"
})
public class ConsultaEstoqueParamXML {

    // Required in the schema, but the setter does not reject null.
    @XmlElement(required = true)
    protected InfEstoque infEstoque;
    // There is no getter; JAXB takes the Id attribute straight from this field.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfEstoque getInfEstoque() {
        return infEstoque;
    }

    public void setInfEstoque(InfEstoque value) {
        this.infEstoque = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
