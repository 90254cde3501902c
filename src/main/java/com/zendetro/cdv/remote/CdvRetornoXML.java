package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cdvRetornoXML complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="cdvRetornoXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}IDT_SISTEMA_RETORNO"/&gt;
 *         &lt;element ref="{}SENHA_RETORNO"/&gt;
 *         &lt;element ref="{}COD_AMBIENTE"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cdvRetornoXML", propOrder = {
    "idtsistemaretorno",
    "senharetorno",
    "codambiente"
})
public class CdvRetornoXML {

    // Elements are written in propOrder sequence: IDT_SISTEMA_RETORNO, SENHA_RETORNO, then
    // COD_AMBIENTE. None is marked required, so any of them may be missing, and the field then
    // stays null.
    @XmlElement(name = "IDT_SISTEMA_RETORNO")
    protected String idtsistemaretorno;
    @XmlElement(name = "SENHA_RETORNO")
    protected String senharetorno;
    // Text here, while CdvXML maps the same COD_AMBIENTE element name to a long. Values are not
    // converted between the two classes.
    @XmlElement(name = "COD_AMBIENTE")
    protected String codambiente;

    /**
     * Obtém o valor da propriedade idtsistemaretorno.
     *
     * @return possible object is {@link String }
     *
     */
    public String getIDTSISTEMARETORNO() {
        // Accessor names only mirror the element names. With FIELD access they never affect the
        // XML.
        return idtsistemaretorno;
    }

    /**
     * Define o valor da propriedade idtsistemaretorno.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setIDTSISTEMARETORNO(String value) {
        this.idtsistemaretorno = value;
    }

    /**
     * Obtém o valor da propriedade senharetorno.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSENHARETORNO() {
        return senharetorno;
    }

    /**
     * Define o valor da propriedade senharetorno.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSENHARETORNO(String value) {
        this.senharetorno = value;
    }

    /**
     * Obtém o valor da propriedade codambiente.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCODAMBIENTE() {
        return codambiente;
    }

    /**
     * Define o valor da propriedade codambiente.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCODAMBIENTE(String value) {
        this.codambiente = value;
    }

}
