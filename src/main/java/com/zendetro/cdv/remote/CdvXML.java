package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cdvXML complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="cdvXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}COD_CREDENCIADO"/&gt;
 *         &lt;element ref="{}SENHA_CREDENCIADO"/&gt;
 *         &lt;element ref="{}CNPJ_CREDENCIADO"/&gt;
 *         &lt;element ref="{}COD_AMBIENTE"/&gt;
 *         &lt;element ref="{}MATR_OPER"/&gt;
 *         &lt;element ref="{}VERSAO_LEIAUTE"/&gt;
 *         &lt;element ref="{}OPER_HOMOLOGACAO"/&gt;
 *         &lt;element ref="{}NOME_EMISSOR_NFE"/&gt;
 *         &lt;element ref="{}CNPJ_EMISSOR_NFE"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cdvXML", propOrder = {
    "codcredenciado",
    "senhacredenciado",
    "cnpjcredenciado",
    "codambiente",
    "matroper",
    "versaoleiaute",
    "operhomologacao",
    "nomeemissornfe",
    "cnpjemissornfe"
})
public class CdvXML {

    // Elements follow propOrder exactly, from COD_CREDENCIADO to CNPJ_EMISSOR_NFE. Reordering the
    // list changes the sequence the schema expects. required = true only marks the element as
    // mandatory in the schema. This class checks nothing, so an unset String stays null.
    @XmlElement(name = "COD_CREDENCIADO", required = true)
    protected String codcredenciado;
    @XmlElement(name = "SENHA_CREDENCIADO", required = true)
    protected String senhacredenciado;
    // CNPJ values are Strings, so leading zeros and any punctuation pass through exactly as set.
    // No format is checked here.
    @XmlElement(name = "CNPJ_CREDENCIADO", required = true)
    protected String cnpjcredenciado;
    // A primitive long can never be null, so it is always written, as 0 when never set. An absent
    // element on reading also leaves 0. Only whole numbers fit, unlike the String COD_AMBIENTE in
    // CdvRetornoXML.
    @XmlElement(name = "COD_AMBIENTE")
    protected long codambiente;
    // Same rule as COD_AMBIENTE: an unset MATR_OPER and an explicit 0 look identical in the XML.
    @XmlElement(name = "MATR_OPER")
    protected long matroper;
    // Kept as text, so whatever form the caller sets is sent unchanged.
    @XmlElement(name = "VERSAO_LEIAUTE", required = true)
    protected String versaoleiaute;
    // A long, so any whole number is accepted. It is written as 0 when never set.
    @XmlElement(name = "OPER_HOMOLOGACAO")
    protected long operhomologacao;
    @XmlElement(name = "NOME_EMISSOR_NFE", required = true)
    protected String nomeemissornfe;
    @XmlElement(name = "CNPJ_EMISSOR_NFE", required = true)
    protected String cnpjemissornfe;

    /**
     * Obtém o valor da propriedade codcredenciado.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCODCREDENCIADO() {
        return codcredenciado;
    }

    /**
     * Define o valor da propriedade codcredenciado.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCODCREDENCIADO(String value) {
        this.codcredenciado = value;
    }

    /**
     * Obtém o valor da propriedade senhacredenciado.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSENHACREDENCIADO() {
        return senhacredenciado;
    }

    /**
     * Define o valor da propriedade senhacredenciado.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSENHACREDENCIADO(String value) {
        this.senhacredenciado = value;
    }

    /**
     * Obtém o valor da propriedade cnpjcredenciado.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCNPJCREDENCIADO() {
        return cnpjcredenciado;
    }

    /**
     * Define o valor da propriedade cnpjcredenciado.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCNPJCREDENCIADO(String value) {
        this.cnpjcredenciado = value;
    }

    /**
     * Obtém o valor da propriedade codambiente.
     *
     */
    public long getCODAMBIENTE() {
        return codambiente;
    }

    /**
     * Define o valor da propriedade codambiente.
     *
     */
    public void setCODAMBIENTE(long value) {
        this.codambiente = value;
    }

    /**
     * Obtém o valor da propriedade matroper.
     *
     */
    public long getMATROPER() {
        return matroper;
    }

    /**
     * Define o valor da propriedade matroper.
     *
     */
    public void setMATROPER(long value) {
        this.matroper = value;
    }

    /**
     * Obtém o valor da propriedade versaoleiaute.
     *
     * @return possible object is {@link String }
     *
     */
    public String getVERSAOLEIAUTE() {
        return versaoleiaute;
    }

    /**
     * Define o valor da propriedade versaoleiaute.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setVERSAOLEIAUTE(String value) {
        this.versaoleiaute = value;
    }

    /**
     * Obtém o valor da propriedade operhomologacao.
     *
     */
    public long getOPERHOMOLOGACAO() {
        return operhomologacao;
    }

    /**
     * Define o valor da propriedade operhomologacao.
     *
     */
    public void setOPERHOMOLOGACAO(long value) {
        this.operhomologacao = value;
    }

    /**
     * Obtém o valor da propriedade nomeemissornfe.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNOMEEMISSORNFE() {
        return nomeemissornfe;
    }

    /**
     * Define o valor da propriedade nomeemissornfe.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNOMEEMISSORNFE(String value) {
        this.nomeemissornfe = value;
    }

    /**
     * Obtém o valor da propriedade cnpjemissornfe.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCNPJEMISSORNFE() {
        return cnpjemissornfe;
    }

    /**
     * Define o valor da propriedade cnpjemissornfe.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCNPJEMISSORNFE(String value) {
        this.cnpjemissornfe = value;
    }

}
