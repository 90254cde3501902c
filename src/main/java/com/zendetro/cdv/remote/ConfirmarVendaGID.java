package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de confirmarVendaGID complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="confirmarVendaGID"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}CONFIRMAR_VENDA"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "confirmarVendaGID", propOrder = {
    "confirmarvenda"
})
public class ConfirmarVendaGID {

    // Written as CONFIRMAR_VENDA. The type name keeps the uppercase GID of the schema's
    // confirmarVendaGID, and must match it exactly. propOrder must keep naming this field. Null
    // when absent.
    @XmlElement(name = "CONFIRMAR_VENDA")
    protected ConfirmarVendaParamXML confirmarvenda;

    /**
     * Obtém o valor da propriedade cONFIRMARVENDA.
     *
     * @return possible object is {@link ConfirmarVendaParamXML }
     *
     */
    public ConfirmarVendaParamXML getCONFIRMARVENDA() {
        return confirmarvenda;
    }

    /**
     * Define o valor da propriedade cONFIRMARVENDA.
     *
     * @param value allowed object is {@link ConfirmarVendaParamXML }
     *
     */
    public void setCONFIRMARVENDA(ConfirmarVendaParamXML value) {
        this.confirmarvenda = value;
    }

}
