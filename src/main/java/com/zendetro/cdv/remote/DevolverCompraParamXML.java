/*
 * JAXB class for devolverCompraParamXML, bound by field. infNFDevolucao is the only child element
 * and id is the Id attribute.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "devolverCompraParamXML", propOrder = {
    "infNFDevolucao"
})
public class DevolverCompraParamXML {

    // Marked as a required schema element; setInfNFDevolucao does not guard against null.
    @XmlElement(required = true)
    protected InfNFDevolucao infNFDevolucao;
    // Write-only through setId here; JAXB reads the field directly when it marshals the Id
    // attribute.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfNFDevolucao getInfNFDevolucao() {
        return infNFDevolucao;
    }

    public void setInfNFDevolucao(InfNFDevolucao value) {
        this.infNFDevolucao = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
