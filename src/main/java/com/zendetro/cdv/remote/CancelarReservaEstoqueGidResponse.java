package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cancelarReservaEstoqueGidResponse complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="cancelarReservaEstoqueGidResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="cancelarEstoqueGid" type="{}cancelarReservaEstoqueRespostaXML"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarReservaEstoqueGidResponse", propOrder = {
    "cancelarEstoqueGid"
})
public class CancelarReservaEstoqueGidResponse {

    // The element is named cancelarEstoqueGid, not cancelarReservaEstoqueGid. This comes straight
    // from the field name since there is no @XmlElement, so the field must keep exactly this name.
    // Null when the element is missing.
    protected CancelarReservaEstoqueRespostaXML cancelarEstoqueGid;

    /**
     * Obtém o valor da propriedade cancelarEstoqueGid.
     *
     * @return possible object is {@link CancelarReservaEstoqueRespostaXML }
     *
     */
    public CancelarReservaEstoqueRespostaXML getCancelarEstoqueGid() {
        return cancelarEstoqueGid;
    }

    /**
     * Define o valor da propriedade cancelarEstoqueGid.
     *
     * @param value allowed object is {@link CancelarReservaEstoqueRespostaXML }
     *
     */
    public void setCancelarEstoqueGid(CancelarReservaEstoqueRespostaXML value) {
        this.cancelarEstoqueGid = value;
    }

}
