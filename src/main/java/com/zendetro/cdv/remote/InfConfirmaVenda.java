package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de infConfirmaVenda complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "infConfirmaVenda", propOrder = {
    "cdv",
    "notafiscalvenda"
})
public class InfConfirmaVenda {

    // CDV is required by the schema, but the setter accepts null, and a null value is omitted when
    // marshalling.
    @XmlElement(name = "CDV", required = true)
    protected CdvXML cdv;
    // NOTA_FISCAL_VENDA is optional, unlike CDV. When the element is absent the getter returns
    // null, so callers must handle that case.
    @XmlElement(name = "NOTA_FISCAL_VENDA")
    protected NfVendaXML notafiscalvenda;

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
     * Obtém o valor da propriedade notafiscalvenda.
     * 
     * @return
     *     possible object is
     *     {@link NfVendaXML }
     *     
     */
    public NfVendaXML getNOTAFISCALVENDA() {
        return notafiscalvenda;
    }

    /**
     * Define o valor da propriedade notafiscalvenda.
     * 
     * @param value
     *     allowed object is
     *     {@link NfVendaXML }
     *     
     */
    public void setNOTAFISCALVENDA(NfVendaXML value) {
        this.notafiscalvenda = value;
    }

}
