/*
 * Field-level JAXB mapping of confirmarVendaParamXML. infConfirmaVenda forms the single child
 * element and id is carried in the Id attribute.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "confirmarVendaParamXML", propOrder = {
    "infConfirmaVenda"
})
public class ConfirmarVendaParamXML {

    // Required in the schema; setInfConfirmaVenda still accepts a null value without complaint.
    @XmlElement(required = true)
    protected InfConfirmaVenda infConfirmaVenda;
    // Set only through setId; JAXB's FIELD access reads it back for the Id attribute.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfConfirmaVenda getInfConfirmaVenda() {
        return infConfirmaVenda;
    }

    public void setInfConfirmaVenda(InfConfirmaVenda value) {
        this.infConfirmaVenda = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
