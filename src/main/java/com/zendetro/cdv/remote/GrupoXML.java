package com.zendetro.cdv.remote;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de grupoXML complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "grupoXML", propOrder = {
    "nomegrupo",
    "codgrupo",
    "situacaogrupo",
    "codcredenciado",
    "dthatualizacao",
    "subgrupos"
})
public class GrupoXML {

    @XmlElement(name = "NOME_GRUPO")
    protected String nomegrupo;
    // COD_GRUPO is a Long wrapper and is null when absent. SITUACAO_GRUPO and COD_CREDENCIADO are
    // strings, so their text is kept without parsing.
    @XmlElement(name = "COD_GRUPO")
    protected Long codgrupo;
    @XmlElement(name = "SITUACAO_GRUPO")
    protected String situacaogrupo;
    @XmlElement(name = "COD_CREDENCIADO")
    protected String codcredenciado;
    // Bound as xs:dateTime. If the sent value carries no timezone, the calendar's timezone stays
    // undefined instead of taking the local zone.
    @XmlElement(name = "DTH_ATUALIZACAO")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dthatualizacao;
    // SUBGRUPOS wraps the SUBGRUPO list. Null writes no SUBGRUPOS element, while a non-null
    // wrapper with an empty list writes an empty SUBGRUPOS element.
    @XmlElement(name = "SUBGRUPOS")
    protected SUBGRUPOS subgrupos;

    /**
     * Obtém o valor da propriedade nomegrupo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNOMEGRUPO() {
        return nomegrupo;
    }

    /**
     * Define o valor da propriedade nomegrupo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNOMEGRUPO(String value) {
        this.nomegrupo = value;
    }

    /**
     * Obtém o valor da propriedade codgrupo.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCODGRUPO() {
        return codgrupo;
    }

    /**
     * Define o valor da propriedade codgrupo.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCODGRUPO(Long value) {
        this.codgrupo = value;
    }

    /**
     * Obtém o valor da propriedade situacaogrupo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSITUACAOGRUPO() {
        return situacaogrupo;
    }

    /**
     * Define o valor da propriedade situacaogrupo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSITUACAOGRUPO(String value) {
        this.situacaogrupo = value;
    }

    /**
     * Obtém o valor da propriedade codcredenciado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCODCREDENCIADO() {
        return codcredenciado;
    }

    /**
     * Define o valor da propriedade codcredenciado.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCODCREDENCIADO(String value) {
        this.codcredenciado = value;
    }

    /**
     * Obtém o valor da propriedade dthatualizacao.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDTHATUALIZACAO() {
        // The stored calendar itself is returned. XMLGregorianCalendar is mutable, so changing the
        // result changes this object.
        return dthatualizacao;
    }

    /**
     * Define o valor da propriedade dthatualizacao.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDTHATUALIZACAO(XMLGregorianCalendar value) {
        this.dthatualizacao = value;
    }

    /**
     * Obtém o valor da propriedade subgrupos.
     * 
     * @return
     *     possible object is
     *     {@link SUBGRUPOS }
     *     
     */
    public SUBGRUPOS getSUBGRUPOS() {
        return subgrupos;
    }

    /**
     * Define o valor da propriedade subgrupos.
     * 
     * @param value
     *     allowed object is
     *     {@link SUBGRUPOS }
     *     
     */
    public void setSUBGRUPOS(SUBGRUPOS value) {
        this.subgrupos = value;
    }


    /**
     * <p>Classe Java de anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "subgrupo"
    })
    public static class SUBGRUPOS {

        @XmlElement(name = "SUBGRUPO")
        protected List<SubGrupoXML> subgrupo;

        /**
         * Gets the value of the subgrupo property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the subgrupo property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSUBGRUPO().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link SubGrupoXML }
         * 
         * 
         */
        public List<SubGrupoXML> getSUBGRUPO() {
            // The list is created on first access, so the getter never returns null. It is live
            // and there is no setter, so replace its contents with clear() and addAll().
            if (subgrupo == null) {
                subgrupo = new ArrayList<SubGrupoXML>();
            }
            return this.subgrupo;
        }

    }

}
