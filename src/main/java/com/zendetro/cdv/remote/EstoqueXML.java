package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de estoqueXML complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "estoqueXML", propOrder = {
    "codestoque",
    "nomepeca",
    "nomeoriginario",
    "nomemarca",
    "nomemodelo",
    "anomodelo",
    "placaveiculo",
    "nrogrupo",
    "situacaopeca",
    "pecaacoplada",
    "observacao",
    "txttipoveiculo",
    "codnota",
    "chassiveiculo",
    "itemcontrolado"
})
public class EstoqueXML {

    // Element order follows propOrder, not field order. propOrder names fields, so a renamed field
    // must be renamed there too, or the JAXB context fails to build.
    @XmlElement(name = "COD_ESTOQUE")
    protected Long codestoque;
    @XmlElement(name = "NOME_PECA")
    protected String nomepeca;
    @XmlElement(name = "NOME_ORIGINARIO")
    protected String nomeoriginario;
    @XmlElement(name = "NOME_MARCA")
    protected String nomemarca;
    @XmlElement(name = "NOME_MODELO")
    protected String nomemodelo;
    // ANO_MODELO, NRO_GRUPO and SITUACAO_PECA are Long wrappers. Each getter returns null when the
    // element is missing, so callers must check before unboxing.
    @XmlElement(name = "ANO_MODELO")
    protected Long anomodelo;
    @XmlElement(name = "PLACA_VEICULO")
    protected String placaveiculo;
    @XmlElement(name = "NRO_GRUPO")
    protected Long nrogrupo;
    @XmlElement(name = "SITUACAO_PECA")
    protected Long situacaopeca;
    // PECA_ACOPLADA is a String, not a boolean, so whatever text arrives is kept as is and no
    // conversion is applied.
    @XmlElement(name = "PECA_ACOPLADA")
    protected String pecaacoplada;
    @XmlElement(name = "OBSERVACAO")
    protected String observacao;
    @XmlElement(name = "TXT_TIPO_VEICULO")
    protected String txttipoveiculo;
    // COD_NOTA is bound as a String, unlike COD_ESTOQUE, which is a Long. Its value is therefore
    // compared and stored as text, never parsed as a number.
    @XmlElement(name = "COD_NOTA")
    protected String codnota;
    @XmlElement(name = "CHASSI_VEICULO")
    protected String chassiveiculo;
    // ITEM_CONTROLADO is also free text. This class imposes no set of allowed values on it or on
    // the other string fields.
    @XmlElement(name = "ITEM_CONTROLADO")
    protected String itemcontrolado;

    /**
     * Obtém o valor da propriedade codestoque.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCODESTOQUE() {
        // Getters return the stored value directly, with no copy and no defaulting, so a missing
        // element yields null.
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
     * Obtém o valor da propriedade nomepeca.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNOMEPECA() {
        return nomepeca;
    }

    /**
     * Define o valor da propriedade nomepeca.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNOMEPECA(String value) {
        this.nomepeca = value;
    }

    /**
     * Obtém o valor da propriedade nomeoriginario.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNOMEORIGINARIO() {
        return nomeoriginario;
    }

    /**
     * Define o valor da propriedade nomeoriginario.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNOMEORIGINARIO(String value) {
        this.nomeoriginario = value;
    }

    /**
     * Obtém o valor da propriedade nomemarca.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNOMEMARCA() {
        return nomemarca;
    }

    /**
     * Define o valor da propriedade nomemarca.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNOMEMARCA(String value) {
        this.nomemarca = value;
    }

    /**
     * Obtém o valor da propriedade nomemodelo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNOMEMODELO() {
        return nomemodelo;
    }

    /**
     * Define o valor da propriedade nomemodelo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNOMEMODELO(String value) {
        this.nomemodelo = value;
    }

    /**
     * Obtém o valor da propriedade anomodelo.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getANOMODELO() {
        return anomodelo;
    }

    /**
     * Define o valor da propriedade anomodelo.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setANOMODELO(Long value) {
        this.anomodelo = value;
    }

    /**
     * Obtém o valor da propriedade placaveiculo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPLACAVEICULO() {
        return placaveiculo;
    }

    /**
     * Define o valor da propriedade placaveiculo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPLACAVEICULO(String value) {
        this.placaveiculo = value;
    }

    /**
     * Obtém o valor da propriedade nrogrupo.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNROGRUPO() {
        return nrogrupo;
    }

    /**
     * Define o valor da propriedade nrogrupo.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNROGRUPO(Long value) {
        this.nrogrupo = value;
    }

    /**
     * Obtém o valor da propriedade situacaopeca.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getSITUACAOPECA() {
        return situacaopeca;
    }

    /**
     * Define o valor da propriedade situacaopeca.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setSITUACAOPECA(Long value) {
        this.situacaopeca = value;
    }

    /**
     * Obtém o valor da propriedade pecaacoplada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPECAACOPLADA() {
        return pecaacoplada;
    }

    /**
     * Define o valor da propriedade pecaacoplada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPECAACOPLADA(String value) {
        this.pecaacoplada = value;
    }

    /**
     * Obtém o valor da propriedade observacao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOBSERVACAO() {
        return observacao;
    }

    /**
     * Define o valor da propriedade observacao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOBSERVACAO(String value) {
        this.observacao = value;
    }

    /**
     * Obtém o valor da propriedade txttipoveiculo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTXTTIPOVEICULO() {
        return txttipoveiculo;
    }

    /**
     * Define o valor da propriedade txttipoveiculo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTXTTIPOVEICULO(String value) {
        this.txttipoveiculo = value;
    }

    /**
     * Obtém o valor da propriedade codnota.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCODNOTA() {
        return codnota;
    }

    /**
     * Define o valor da propriedade codnota.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCODNOTA(String value) {
        this.codnota = value;
    }

    /**
     * Obtém o valor da propriedade chassiveiculo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCHASSIVEICULO() {
        return chassiveiculo;
    }

    /**
     * Define o valor da propriedade chassiveiculo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCHASSIVEICULO(String value) {
        this.chassiveiculo = value;
    }

    /**
     * Obtém o valor da propriedade itemcontrolado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getITEMCONTROLADO() {
        return itemcontrolado;
    }

    /**
     * Define o valor da propriedade itemcontrolado.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setITEMCONTROLADO(String value) {
        this.itemcontrolado = value;
    }

}
