package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de validarEstoqueGid complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="validarEstoqueGid"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="VALIDAR_ESTOQUE" type="tns:validarEstoqueParamXML" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validarEstoqueGid", propOrder = {
        "validarestoque"
})
public class ValidarEstoqueGid {

    // The whole payload is the single VALIDAR_ESTOQUE element. A null field leaves it out of the
    // message instead of writing it empty. propOrder names this field, so a rename must be made
    // there too.
    @XmlElement(name = "VALIDAR_ESTOQUE")
    protected ValidarEstoqueParamXML validarestoque;

    /**
     * Obtém o valor da propriedade validarestoque.
     *
     * @return possible object is
     * {@link ValidarEstoqueParamXML }
     */
    public ValidarEstoqueParamXML getVALIDARESTOQUE() {
        return validarestoque;
    }

    /**
     * Define o valor da propriedade validarestoque.
     *
     * @param value allowed object is
     *              {@link ValidarEstoqueParamXML }
     */
    public void setVALIDARESTOQUE(ValidarEstoqueParamXML value) {
        this.validarestoque = value;
    }

}
