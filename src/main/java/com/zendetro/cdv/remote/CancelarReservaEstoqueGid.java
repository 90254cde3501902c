package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cancelarReservaEstoqueGid complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="cancelarReservaEstoqueGid"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}CANCELAR_RESERVA"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarReservaEstoqueGid", propOrder = {
    "cancelarreserva"
})
public class CancelarReservaEstoqueGid {

    // Written as CANCELAR_RESERVA. Only the field and its propOrder entry decide the binding; the
    // accessor names do not. A rename must update propOrder too, or the JAXB context fails. Null
    // when the element is absent.
    @XmlElement(name = "CANCELAR_RESERVA")
    protected CancelarReservaEstoqueParamXML cancelarreserva;

    /**
     * Obtém o valor da propriedade cANCELARRESERVA.
     *
     * @return possible object is {@link CancelarReservaEstoqueParamXML }
     *
     */
    public CancelarReservaEstoqueParamXML getCANCELARRESERVA() {
        return cancelarreserva;
    }

    /**
     * Define o valor da propriedade cANCELARRESERVA.
     *
     * @param value allowed object is {@link CancelarReservaEstoqueParamXML }
     *
     */
    public void setCANCELARRESERVA(CancelarReservaEstoqueParamXML value) {
        this.cancelarreserva = value;
    }

}
