package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de infNFDevolucao complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "infNFDevolucao", propOrder = { "notafiscaldevolucao", "cdv" })
public class InfNFDevolucao {

	// propOrder puts NOTA_FISCAL_DEVOLUCAO before CDV, unlike the other requests where CDV comes
	// first. The element sequence in the XML follows propOrder, so keep this order.
	@XmlElement(name = "NOTA_FISCAL_DEVOLUCAO", required = true)
	protected NFeDevolucaoXML notafiscaldevolucao;
	@XmlElement(name = "CDV", required = true)
	protected CdvXML cdv;

	/**
	 * Obtém o valor da propriedade notafiscaldevolucao.
	 * 
	 * @return possible object is {@link NFeDevolucaoXML }
	 * 
	 */
	public NFeDevolucaoXML getNOTAFISCALDEVOLUCAO() {
		return notafiscaldevolucao;
	}

	/**
	 * Define o valor da propriedade notafiscaldevolucao.
	 * 
	 * @param value
	 *            allowed object is {@link NFeDevolucaoXML }
	 * 
	 */
	public void setNOTAFISCALDEVOLUCAO(NFeDevolucaoXML value) {
		this.notafiscaldevolucao = value;
	}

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

}
