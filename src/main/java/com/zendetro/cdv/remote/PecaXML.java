package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de pecaXML complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="pecaXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="NOME_PECA" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="OBSERVACAO" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pecaXML", propOrder = {
        "nomepeca",
        "observacao"
})
public class PecaXML {

    // required only marks NOME_PECA as mandatory in a schema derived from these classes. JAXB does
    // not reject a null name on read or write unless schema validation is switched on, so the
    // value may still be null here.
    @XmlElement(name = "NOME_PECA", required = true)
    protected String nomepeca;
    // Optional, and null when the element is absent.
    @XmlElement(name = "OBSERVACAO")
    protected String observacao;

    /**
     * Obtém o valor da propriedade nomepeca.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNOMEPECA() {
        return nomepeca;
    }

    /**
     * Define o valor da propriedade nomepeca.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNOMEPECA(String value) {
        this.nomepeca = value;
    }

    /**
     * Obtém o valor da propriedade observacao.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOBSERVACAO() {
        return observacao;
    }

    /**
     * Define o valor da propriedade observacao.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOBSERVACAO(String value) {
        this.observacao = value;
    }

}
