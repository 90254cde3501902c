package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de nfxml complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="nfxml"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="DTH_EMISSAO_NFE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="NAT_OPERACAO_NFE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="DIGEST_VALUE_NFE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="PROTOCOLO_NFE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="CHAVE_ACESSO_NFE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="SERIE_NFE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="NUMERO_NFE" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nfxml", propOrder = {
        "dthemissaonfe",
        "natoperacaonfe",
        "digestvaluenfe",
        "protocolonfe",
        "chaveacessonfe",
        "serienfe",
        "numeronfe"
})
@XmlSeeAlso({
        // Lists the subtypes so that a JAXBContext built from this class also knows them, and an
        // xsi:type naming one of them is read into that subclass rather than a plain Nfxml.
        NfVendaXML.class,
        NFeDevolucaoXML.class,
        NFeEntradaXML.class
})
public class Nfxml {

    // With field access, JAXB reads and writes these fields directly and ignores the accessors, so
    // the upper-case getter and setter names never reach the XML. The propOrder above names these
    // fields, not the elements, so renaming a field means changing it there too or the context
    // fails to build. Every element is optional, so any field may be null after reading, and
    // DTH_EMISSAO_NFE is kept as plain text with no date format checked.
    @XmlElement(name = "DTH_EMISSAO_NFE")
    protected String dthemissaonfe;
    @XmlElement(name = "NAT_OPERACAO_NFE")
    protected String natoperacaonfe;
    @XmlElement(name = "DIGEST_VALUE_NFE")
    protected String digestvaluenfe;
    @XmlElement(name = "PROTOCOLO_NFE")
    protected String protocolonfe;
    @XmlElement(name = "CHAVE_ACESSO_NFE")
    protected String chaveacessonfe;
    @XmlElement(name = "SERIE_NFE")
    protected String serienfe;
    // Long rather than long so that a missing NUMERO_NFE reads as null; a primitive would turn
    // absence into 0 and always be written.
    @XmlElement(name = "NUMERO_NFE")
    protected Long numeronfe;

    /**
     * Obtém o valor da propriedade dthemissaonfe.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDTHEMISSAONFE() {
        return dthemissaonfe;
    }

    /**
     * Define o valor da propriedade dthemissaonfe.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDTHEMISSAONFE(String value) {
        this.dthemissaonfe = value;
    }

    /**
     * Obtém o valor da propriedade natoperacaonfe.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNATOPERACAONFE() {
        return natoperacaonfe;
    }

    /**
     * Define o valor da propriedade natoperacaonfe.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNATOPERACAONFE(String value) {
        this.natoperacaonfe = value;
    }

    /**
     * Obtém o valor da propriedade digestvaluenfe.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDIGESTVALUENFE() {
        return digestvaluenfe;
    }

    /**
     * Define o valor da propriedade digestvaluenfe.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDIGESTVALUENFE(String value) {
        this.digestvaluenfe = value;
    }

    /**
     * Obtém o valor da propriedade protocolonfe.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPROTOCOLONFE() {
        return protocolonfe;
    }

    /**
     * Define o valor da propriedade protocolonfe.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPROTOCOLONFE(String value) {
        this.protocolonfe = value;
    }

    /**
     * Obtém o valor da propriedade chaveacessonfe.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCHAVEACESSONFE() {
        return chaveacessonfe;
    }

    /**
     * Define o valor da propriedade chaveacessonfe.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCHAVEACESSONFE(String value) {
        this.chaveacessonfe = value;
    }

    /**
     * Obtém o valor da propriedade serienfe.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSERIENFE() {
        return serienfe;
    }

    /**
     * Define o valor da propriedade serienfe.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSERIENFE(String value) {
        this.serienfe = value;
    }

    /**
     * Obtém o valor da propriedade numeronfe.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getNUMERONFE() {
        return numeronfe;
    }

    /**
     * Define o valor da propriedade numeronfe.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setNUMERONFE(Long value) {
        this.numeronfe = value;
    }

}
