package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de enderecoXML complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enderecoXML", propOrder = {
    "nomelogradouro",
    "numero",
    "complemento",
    "nomebairro",
    "codmunicipio",
    "uf",
    "cep"
})
public class EnderecoXML {

    // Elements are written in propOrder order, which lists field names. Moving field declarations
    // changes nothing, but editing propOrder changes the element sequence. A name there that
    // matches no field makes JAXB context creation fail.
    @XmlElement(name = "NOME_LOGRADOURO", required = true)
    protected String nomelogradouro;
    @XmlElement(name = "NUMERO", required = true)
    protected String numero;
    @XmlElement(name = "COMPLEMENTO")
    protected String complemento;
    @XmlElement(name = "NOME_BAIRRO", required = true)
    protected String nomebairro;
    // This is a primitive long, so it defaults to 0 and is always written. An absent COD_MUNICIPIO
    // unmarshals as 0 and cannot be told apart from an explicit 0.
    @XmlElement(name = "COD_MUNICIPIO")
    protected long codmunicipio;
    // required = true only marks the element as mandatory in the schema. The setters here still
    // accept null, and a null field is simply not written.
    @XmlElement(name = "UF", required = true)
    protected String uf;
    // CEP is optional and bound as a String, so its text is kept exactly, including any leading
    // zeros.
    @XmlElement(name = "CEP")
    protected String cep;

    /**
     * Obtém o valor da propriedade nomelogradouro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNOMELOGRADOURO() {
        return nomelogradouro;
    }

    /**
     * Define o valor da propriedade nomelogradouro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNOMELOGRADOURO(String value) {
        this.nomelogradouro = value;
    }

    /**
     * Obtém o valor da propriedade numero.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNUMERO() {
        return numero;
    }

    /**
     * Define o valor da propriedade numero.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNUMERO(String value) {
        this.numero = value;
    }

    /**
     * Obtém o valor da propriedade complemento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCOMPLEMENTO() {
        return complemento;
    }

    /**
     * Define o valor da propriedade complemento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCOMPLEMENTO(String value) {
        this.complemento = value;
    }

    /**
     * Obtém o valor da propriedade nomebairro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNOMEBAIRRO() {
        return nomebairro;
    }

    /**
     * Define o valor da propriedade nomebairro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNOMEBAIRRO(String value) {
        this.nomebairro = value;
    }

    /**
     * Obtém o valor da propriedade codmunicipio.
     * 
     */
    public long getCODMUNICIPIO() {
        return codmunicipio;
    }

    /**
     * Define o valor da propriedade codmunicipio.
     * 
     */
    public void setCODMUNICIPIO(long value) {
        this.codmunicipio = value;
    }

    /**
     * Obtém o valor da propriedade uf.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUF() {
        return uf;
    }

    /**
     * Define o valor da propriedade uf.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUF(String value) {
        this.uf = value;
    }

    /**
     * Obtém o valor da propriedade cep.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCEP() {
        return cep;
    }

    /**
     * Define o valor da propriedade cep.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCEP(String value) {
        this.cep = value;
    }

}
