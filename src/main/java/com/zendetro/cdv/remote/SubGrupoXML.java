package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de subGrupoXML complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="subGrupoXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="NOME_SUBGRUPO" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="COD_SUBGRUPO" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="SITUACAO_SUBGRUPO" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="COD_CREDENCIADO" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="DTH_ATUALIZACAO" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subGrupoXML", propOrder = {
        "nomesubgrupo",
        "codsubgrupo",
        "situacaosubgrupo",
        "codcredenciado",
        "dthatualizacao"
})
public class SubGrupoXML {

    // JAXB reads and writes these fields directly under field access. propOrder lists them by Java
    // name in the written order, so renaming one requires the same change there or the context
    // fails to build.
    @XmlElement(name = "NOME_SUBGRUPO")
    protected String nomesubgrupo;
    // Long so that a missing COD_SUBGRUPO reads as null instead of 0.
    @XmlElement(name = "COD_SUBGRUPO")
    protected Long codsubgrupo;
    @XmlElement(name = "SITUACAO_SUBGRUPO")
    protected String situacaosubgrupo;
    // Unlike COD_SUBGRUPO, this code is a string and is kept exactly as sent.
    @XmlElement(name = "COD_CREDENCIADO")
    protected String codcredenciado;
    // @XmlSchemaType makes the calendar read and written as xs:dateTime. Parts left undefined in
    // the calendar, such as the timezone, are left out of the text, and input without an offset
    // keeps the timezone undefined rather than assuming a local one.
    @XmlElement(name = "DTH_ATUALIZACAO")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dthatualizacao;

    /**
     * Obtém o valor da propriedade nomesubgrupo.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNOMESUBGRUPO() {
        return nomesubgrupo;
    }

    /**
     * Define o valor da propriedade nomesubgrupo.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNOMESUBGRUPO(String value) {
        this.nomesubgrupo = value;
    }

    /**
     * Obtém o valor da propriedade codsubgrupo.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getCODSUBGRUPO() {
        return codsubgrupo;
    }

    /**
     * Define o valor da propriedade codsubgrupo.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setCODSUBGRUPO(Long value) {
        this.codsubgrupo = value;
    }

    /**
     * Obtém o valor da propriedade situacaosubgrupo.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSITUACAOSUBGRUPO() {
        return situacaosubgrupo;
    }

    /**
     * Define o valor da propriedade situacaosubgrupo.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSITUACAOSUBGRUPO(String value) {
        this.situacaosubgrupo = value;
    }

    /**
     * Obtém o valor da propriedade codcredenciado.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCODCREDENCIADO() {
        return codcredenciado;
    }

    /**
     * Define o valor da propriedade codcredenciado.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCODCREDENCIADO(String value) {
        this.codcredenciado = value;
    }

    /**
     * Obtém o valor da propriedade dthatualizacao.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getDTHATUALIZACAO() {
        return dthatualizacao;
    }

    /**
     * Define o valor da propriedade dthatualizacao.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setDTHATUALIZACAO(XMLGregorianCalendar value) {
        this.dthatualizacao = value;
    }

}
