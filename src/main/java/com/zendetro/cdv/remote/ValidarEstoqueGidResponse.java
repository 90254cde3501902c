package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de validarEstoqueGidResponse complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="validarEstoqueGidResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="validarEstoqueGid" type="tns:validarEstoqueRespostaXML" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validarEstoqueGidResponse", propOrder = {
        "validarEstoqueGid"
})
public class ValidarEstoqueGidResponse {

    // Without @XmlElement the element name comes from the field name, validarEstoqueGid, matching
    // the schema. Renaming the field changes the wire name and must be mirrored in propOrder. A
    // missing element leaves it null.
    protected ValidarEstoqueRespostaXML validarEstoqueGid;

    /**
     * Obtém o valor da propriedade validarEstoqueGid.
     *
     * @return possible object is
     * {@link ValidarEstoqueRespostaXML }
     */
    public ValidarEstoqueRespostaXML getValidarEstoqueGid() {
        return validarEstoqueGid;
    }

    /**
     * Define o valor da propriedade validarEstoqueGid.
     *
     * @param value allowed object is
     *              {@link ValidarEstoqueRespostaXML }
     */
    public void setValidarEstoqueGid(ValidarEstoqueRespostaXML value) {
        this.validarEstoqueGid = value;
    }

}
