package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de confirmarVendaGIDResponse complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="confirmarVendaGIDResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="confirmarVendaGID" type="{}confirmarVendaRespostaXML"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "confirmarVendaGIDResponse", propOrder = {
    "confirmarVendaGID"
})
public class ConfirmarVendaGIDResponse {

    // The element name is the field name, confirmarVendaGID, uppercase GID included, because no
    // @XmlElement is given. Changing its case breaks binding. Null if absent.
    protected ConfirmarVendaRespostaXML confirmarVendaGID;

    /**
     * Obtém o valor da propriedade confirmarVendaGID.
     *
     * @return possible object is {@link ConfirmarVendaRespostaXML }
     *
     */
    public ConfirmarVendaRespostaXML getConfirmarVendaGID() {
        return confirmarVendaGID;
    }

    /**
     * Define o valor da propriedade confirmarVendaGID.
     *
     * @param value allowed object is {@link ConfirmarVendaRespostaXML }
     *
     */
    public void setConfirmarVendaGID(ConfirmarVendaRespostaXML value) {
        this.confirmarVendaGID = value;
    }

}
