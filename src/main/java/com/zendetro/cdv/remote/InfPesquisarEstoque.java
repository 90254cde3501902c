package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de infPesquisarEstoque complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "infPesquisarEstoque", propOrder = { "cdv", "nomepeca", "nomemarca", "nomemodelo", "anomodelo",
		"ultimoitempesquisado", "placaveiculo", "codnota", "chassiveiculo" })
public class InfPesquisarEstoque {

	// propOrder lists all nine fields by Java name and fixes their XML order. Adding or renaming a
	// field needs a matching propOrder change, or the JAXB context fails to build.
	@XmlElement(name = "CDV", required = true)
	protected CdvXML cdv;
	// Only NOME_PECA is required besides CDV. Every other filter below is optional and is left out
	// of the XML when null.
	@XmlElement(name = "NOME_PECA", required = true)
	protected String nomepeca;
	@XmlElement(name = "NOME_MARCA")
	protected String nomemarca;
	@XmlElement(name = "NOME_MODELO")
	protected String nomemodelo;
	// ANO_MODELO is carried as text, so no numeric check happens at this level.
	@XmlElement(name = "ANO_MODELO")
	protected String anomodelo;
	// Boxed Long, unlike the primitive codes in other requests: null leaves ULTIMO_ITEM_PESQUISADO
	// out entirely, whereas 0 would be sent as a real value.
	@XmlElement(name = "ULTIMO_ITEM_PESQUISADO")
	protected Long ultimoitempesquisado;
	@XmlElement(name = "PLACA_VEICULO")
	protected String placaveiculo;
	// COD_NOTA is a String here, not a number, so leading zeros and non-digit characters are kept
	// as given.
	@XmlElement(name = "COD_NOTA")
	protected String codnota;
	@XmlElement(name = "CHASSI_VEICULO")
	protected String chassiveiculo;

	/**
	 * Obtém o valor da propriedade cdv.
	 * 
	 * @return possible object is {@link CdvXML }
	 * 
	 */
	public CdvXML getCDV() {
		return cdv;
	}

	/**
	 * Define o valor da propriedade cdv.
	 * 
	 * @param value
	 *            allowed object is {@link CdvXML }
	 * 
	 */
	public void setCDV(CdvXML value) {
		this.cdv = value;
	}

	/**
	 * Obtém o valor da propriedade nomepeca.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNOMEPECA() {
		return nomepeca;
	}

	/**
	 * Define o valor da propriedade nomepeca.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNOMEPECA(String value) {
		this.nomepeca = value;
	}

	/**
	 * Obtém o valor da propriedade nomemarca.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNOMEMARCA() {
		return nomemarca;
	}

	/**
	 * Define o valor da propriedade nomemarca.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNOMEMARCA(String value) {
		this.nomemarca = value;
	}

	/**
	 * Obtém o valor da propriedade nomemodelo.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNOMEMODELO() {
		return nomemodelo;
	}

	/**
	 * Define o valor da propriedade nomemodelo.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNOMEMODELO(String value) {
		this.nomemodelo = value;
	}

	/**
	 * Obtém o valor da propriedade anomodelo.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getANOMODELO() {
		return anomodelo;
	}

	/**
	 * Define o valor da propriedade anomodelo.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setANOMODELO(String value) {
		this.anomodelo = value;
	}

	/**
	 * Obtém o valor da propriedade ultimoitempesquisado.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getULTIMOITEMPESQUISADO() {
		return ultimoitempesquisado;
	}

	/**
	 * Define o valor da propriedade ultimoitempesquisado.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setULTIMOITEMPESQUISADO(Long value) {
		this.ultimoitempesquisado = value;
	}

	/**
	 * Obtém o valor da propriedade placaveiculo.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPLACAVEICULO() {
		return placaveiculo;
	}

	/**
	 * Define o valor da propriedade placaveiculo.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPLACAVEICULO(String value) {
		this.placaveiculo = value;
	}

	/**
	 * Obtém o valor da propriedade codnota.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCODNOTA() {
		return codnota;
	}

	/**
	 * Define o valor da propriedade codnota.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCODNOTA(String value) {
		this.codnota = value;
	}

	/**
	 * Obtém o valor da propriedade chassiveiculo.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCHASSIVEICULO() {
		return chassiveiculo;
	}

	/**
	 * Define o valor da propriedade chassiveiculo.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCHASSIVEICULO(String value) {
		this.chassiveiculo = value;
	}

}
