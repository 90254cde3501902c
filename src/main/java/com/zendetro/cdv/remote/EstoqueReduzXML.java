package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de estoqueReduzXML complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "estoqueReduzXML", propOrder = {
    "codestoque",
    "mensagembaixa",
    "mensagembaixareduzida"
})
public class EstoqueReduzXML {

    // COD_ESTOQUE is a Long wrapper, not a primitive. Null means the element was absent, and
    // unboxing the getter result without a null check throws NullPointerException.
    @XmlElement(name = "COD_ESTOQUE")
    protected Long codestoque;
    // Both messages are optional strings, and a null value leaves the element out when
    // marshalling.
    @XmlElement(name = "MENSAGEM_BAIXA")
    protected String mensagembaixa;
    @XmlElement(name = "MENSAGEM_BAIXA_REDUZIDA")
    protected String mensagembaixareduzida;

    /**
     * Obtém o valor da propriedade codestoque.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCODESTOQUE() {
        return codestoque;
    }

    /**
     * Define o valor da propriedade codestoque.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCODESTOQUE(Long value) {
        this.codestoque = value;
    }

    /**
     * Obtém o valor da propriedade mensagembaixa.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMENSAGEMBAIXA() {
        return mensagembaixa;
    }

    /**
     * Define o valor da propriedade mensagembaixa.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMENSAGEMBAIXA(String value) {
        this.mensagembaixa = value;
    }

    /**
     * Obtém o valor da propriedade mensagembaixareduzida.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMENSAGEMBAIXAREDUZIDA() {
        return mensagembaixareduzida;
    }

    /**
     * Define o valor da propriedade mensagembaixareduzida.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMENSAGEMBAIXAREDUZIDA(String value) {
        this.mensagembaixareduzida = value;
    }

}
