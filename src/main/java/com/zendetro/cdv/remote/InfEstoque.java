package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de infEstoque complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "infEstoque", propOrder = { "cdv", "codestoque" })
public class InfEstoque {

	@XmlElement(name = "CDV", required = true)
	protected CdvXML cdv;
	// A primitive long is always written, so an unset code goes out as 0. On unmarshal, a missing
	// COD_ESTOQUE also leaves 0, which cannot be told apart from an explicit 0.
	@XmlElement(name = "COD_ESTOQUE")
	protected long codestoque;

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
	 * Obtém o valor da propriedade codestoque.
	 * 
	 */
	public long getCODESTOQUE() {
		return codestoque;
	}

	/**
	 * Define o valor da propriedade codestoque.
	 * 
	 */
	public void setCODESTOQUE(long value) {
		this.codestoque = value;
	}

}
