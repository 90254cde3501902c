package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de devolverNotaFiscalEntradaGidResponse complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "devolverNotaFiscalEntradaGidResponse", propOrder = {
    "devolverNotaFiscalEntradaGid"
})
public class DevolverNotaFiscalEntradaGidResponse {

    // This field has no @XmlElement, so the XML element is named after the field itself. Renaming
    // the field changes the element name and must also be changed in propOrder.
    protected DevolverEntradaRespostaXML devolverNotaFiscalEntradaGid;

    /**
     * Obtém o valor da propriedade devolverNotaFiscalEntradaGid.
     * 
     * @return
     *     possible object is
     *     {@link DevolverEntradaRespostaXML }
     *     
     */
    public DevolverEntradaRespostaXML getDevolverNotaFiscalEntradaGid() {
        return devolverNotaFiscalEntradaGid;
    }

    /**
     * Define o valor da propriedade devolverNotaFiscalEntradaGid.
     * 
     * @param value
     *     allowed object is
     *     {@link DevolverEntradaRespostaXML }
     *     
     */
    public void setDevolverNotaFiscalEntradaGid(DevolverEntradaRespostaXML value) {
        this.devolverNotaFiscalEntradaGid = value;
    }

}
