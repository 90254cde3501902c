package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de verificarDisponibilidadeGIDResponse complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="verificarDisponibilidadeGIDResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="verificarDisponibilidadeGID" type="tns:verificarDisponibilidadeRespostaXML" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificarDisponibilidadeGIDResponse", propOrder = {
        "verificarDisponibilidadeGID"
})
public class VerificarDisponibilidadeGIDResponse {

    // The element name is taken from this field name, verificarDisponibilidadeGID, because no
    // @XmlElement overrides it. Renaming the field changes the wire name and must be matched in
    // propOrder. A missing element leaves the field null.
    protected VerificarDisponibilidadeRespostaXML verificarDisponibilidadeGID;

    /**
     * Obtém o valor da propriedade verificarDisponibilidadeGID.
     *
     * @return possible object is
     * {@link VerificarDisponibilidadeRespostaXML }
     */
    public VerificarDisponibilidadeRespostaXML getVerificarDisponibilidadeGID() {
        return verificarDisponibilidadeGID;
    }

    /**
     * Define o valor da propriedade verificarDisponibilidadeGID.
     *
     * @param value allowed object is
     *              {@link VerificarDisponibilidadeRespostaXML }
     */
    public void setVerificarDisponibilidadeGID(VerificarDisponibilidadeRespostaXML value) {
        this.verificarDisponibilidadeGID = value;
    }

}
