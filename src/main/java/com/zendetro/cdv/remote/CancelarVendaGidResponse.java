package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cancelarVendaGidResponse complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="cancelarVendaGidResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="cancelarVendaGid" type="{}cancelarVendaRespostaXML"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarVendaGidResponse", propOrder = {
    "cancelarVendaGid"
})
public class CancelarVendaGidResponse {

    // With no @XmlElement, the element name is the field name, cancelarVendaGid, matching the
    // schema. A field rename changes the XML and breaks reading the response. Null if absent.
    protected CancelarVendaRespostaXML cancelarVendaGid;

    /**
     * Obtém o valor da propriedade cancelarVendaGid.
     *
     * @return possible object is {@link CancelarVendaRespostaXML }
     *
     */
    public CancelarVendaRespostaXML getCancelarVendaGid() {
        return cancelarVendaGid;
    }

    /**
     * Define o valor da propriedade cancelarVendaGid.
     *
     * @param value allowed object is {@link CancelarVendaRespostaXML }
     *
     */
    public void setCancelarVendaGid(CancelarVendaRespostaXML value) {
        this.cancelarVendaGid = value;
    }

}
