package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cancelarVendaGid complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="cancelarVendaGid"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}CANCELAR_VENDA"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarVendaGid", propOrder = {
    "cancelarvenda"
})
public class CancelarVendaGid {

    // Written as CANCELAR_VENDA. FIELD access binds this field directly, and propOrder must name
    // it exactly. The accessor names are free to differ. Null when the element is absent.
    @XmlElement(name = "CANCELAR_VENDA")
    protected CancelarVendaParamXML cancelarvenda;

    /**
     * Obtém o valor da propriedade cANCELARVENDA.
     *
     * @return possible object is {@link CancelarVendaParamXML }
     *
     */
    public CancelarVendaParamXML getCANCELARVENDA() {
        return cancelarvenda;
    }

    /**
     * Define o valor da propriedade cANCELARVENDA.
     *
     * @param value allowed object is {@link CancelarVendaParamXML }
     *
     */
    public void setCANCELARVENDA(CancelarVendaParamXML value) {
        this.cancelarvenda = value;
    }

}
