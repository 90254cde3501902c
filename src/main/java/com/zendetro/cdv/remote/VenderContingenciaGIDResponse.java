package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de venderContingenciaGIDResponse complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="venderContingenciaGIDResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="venderContingenciaGID" type="tns:venderContingenciaRespostaXML" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "venderContingenciaGIDResponse", propOrder = {
        "venderContingenciaGID"
})
public class VenderContingenciaGIDResponse {

    // There is no @XmlElement, so the element is named after the field, venderContingenciaGID,
    // exactly as in the schema. A rename alters the wire name and must also be made in propOrder.
    // An absent element leaves the field null.
    protected VenderContingenciaRespostaXML venderContingenciaGID;

    /**
     * Obtém o valor da propriedade venderContingenciaGID.
     *
     * @return possible object is
     * {@link VenderContingenciaRespostaXML }
     */
    public VenderContingenciaRespostaXML getVenderContingenciaGID() {
        return venderContingenciaGID;
    }

    /**
     * Define o valor da propriedade venderContingenciaGID.
     *
     * @param value allowed object is
     *              {@link VenderContingenciaRespostaXML }
     */
    public void setVenderContingenciaGID(VenderContingenciaRespostaXML value) {
        this.venderContingenciaGID = value;
    }

}
