package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de infCancelarReserva complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "infCancelarReserva", propOrder = {
    "cdv",
    "chaveacessonfe"
})
public class InfCancelarReserva {

    // Both elements are marked required, which affects the schema only. The setters accept null,
    // and a null field is left out of the marshalled XML.
    @XmlElement(name = "CDV", required = true)
    protected CdvXML cdv;
    // The access key is held as a String, so its text is kept exactly, including any leading
    // zeros.
    @XmlElement(name = "CHAVE_ACESSO_NFE", required = true)
    protected String chaveacessonfe;

    /**
     * Obtém o valor da propriedade cdv.
     * 
     * @return
     *     possible object is
     *     {@link CdvXML }
     *     
     */
    public CdvXML getCDV() {
        return cdv;
    }

    /**
     * Define o valor da propriedade cdv.
     * 
     * @param value
     *     allowed object is
     *     {@link CdvXML }
     *     
     */
    public void setCDV(CdvXML value) {
        this.cdv = value;
    }

    /**
     * Obtém o valor da propriedade chaveacessonfe.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCHAVEACESSONFE() {
        return chaveacessonfe;
    }

    /**
     * Define o valor da propriedade chaveacessonfe.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCHAVEACESSONFE(String value) {
        this.chaveacessonfe = value;
    }

}
