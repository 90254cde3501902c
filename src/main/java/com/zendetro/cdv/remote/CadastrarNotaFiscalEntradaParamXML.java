/*
 * JAXB mapping of the cadastrarNotaFiscalEntradaParamXML type, bound through its fields.
 * infNFEntrada is its only child element and id is its Id attribute.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarNotaFiscalEntradaParamXML", propOrder = {
    "infNFEntrada"
})
public class CadastrarNotaFiscalEntradaParamXML {

    // Marked required in the schema, but the setter accepts null without checking.
    @XmlElement(required = true)
    protected InfNFEntrada infNFEntrada;
    // There is only a setter; with FIELD access, JAXB reads the field directly when marshalling.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfNFEntrada getInfNFEntrada() {
        return infNFEntrada;
    }

    public void setInfNFEntrada(InfNFEntrada value) {
        this.infNFEntrada = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
