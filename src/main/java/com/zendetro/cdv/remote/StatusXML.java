package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de statusXML complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="statusXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="COD_STATUS" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="NOME_STATUS" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "statusXML", propOrder = {
        "codstatus",
        "nomestatus"
})
public class StatusXML {

    // Both values are optional and stay null when absent. COD_STATUS is kept as text and never
    // parsed as a number, so leading zeros or spaces survive exactly as sent.
    @XmlElement(name = "COD_STATUS")
    protected String codstatus;
    // Field access means JAXB sets these fields directly, and the setters serve callers only.
    @XmlElement(name = "NOME_STATUS")
    protected String nomestatus;

    /**
     * Obtém o valor da propriedade codstatus.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCODSTATUS() {
        return codstatus;
    }

    /**
     * Define o valor da propriedade codstatus.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCODSTATUS(String value) {
        this.codstatus = value;
    }

    /**
     * Obtém o valor da propriedade nomestatus.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNOMESTATUS() {
        return nomestatus;
    }

    /**
     * Define o valor da propriedade nomestatus.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNOMESTATUS(String value) {
        this.nomestatus = value;
    }

}
