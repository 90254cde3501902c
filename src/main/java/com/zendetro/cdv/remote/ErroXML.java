package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de erroXML complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "erroXML", propOrder = {
    "coderro",
    "nomeerro"
})
public class ErroXML {

    // Both elements are optional, and a null value omits the element. COD_ERRO is bound as a
    // String, so the code is never parsed as a number and any leading zeros are kept.
    @XmlElement(name = "COD_ERRO")
    protected String coderro;
    @XmlElement(name = "NOME_ERRO")
    protected String nomeerro;

    /**
     * Obtém o valor da propriedade coderro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCODERRO() {
        return coderro;
    }

    /**
     * Define o valor da propriedade coderro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCODERRO(String value) {
        this.coderro = value;
    }

    /**
     * Obtém o valor da propriedade nomeerro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNOMEERRO() {
        return nomeerro;
    }

    /**
     * Define o valor da propriedade nomeerro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNOMEERRO(String value) {
        this.nomeerro = value;
    }

}
