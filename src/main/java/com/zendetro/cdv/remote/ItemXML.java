package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de itemXML complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 *
 * <pre>
 * &lt;complexType name="itemXML">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="COD_ESTOQUE" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemXML", propOrder = {
    "codestoque"
})
public class ItemXML {

    // The element is optional and the type is Long, so an absent COD_ESTOQUE unmarshals to null.
    // Setting null omits the element. Field access means only this annotation, not the getter
    // name, decides the XML name.
    @XmlElement(name = "COD_ESTOQUE")
    protected Long codestoque;

    /**
     * Obtém o valor da propriedade codestoque.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getCODESTOQUE() {
        return codestoque;
    }

    /**
     * Define o valor da propriedade codestoque.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setCODESTOQUE(Long value) {
        this.codestoque = value;
    }

}
