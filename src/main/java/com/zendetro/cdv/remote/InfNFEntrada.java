package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de infNFEntrada complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "infNFEntrada", propOrder = { "cdv", "notafiscalentrada" })
public class InfNFEntrada {

	// Both elements are marked required in the schema, but a null field is simply omitted when
	// marshalling. propOrder keeps CDV ahead of NOTA_FISCAL_ENTRADA.
	@XmlElement(name = "CDV", required = true)
	protected CdvXML cdv;
	@XmlElement(name = "NOTA_FISCAL_ENTRADA", required = true)
	protected NFeEntradaXML notafiscalentrada;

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
	 * Obtém o valor da propriedade notafiscalentrada.
	 * 
	 * @return possible object is {@link NFeEntradaXML }
	 * 
	 */
	public NFeEntradaXML getNOTAFISCALENTRADA() {
		return notafiscalentrada;
	}

	/**
	 * Define o valor da propriedade notafiscalentrada.
	 * 
	 * @param value
	 *            allowed object is {@link NFeEntradaXML }
	 * 
	 */
	public void setNOTAFISCALENTRADA(NFeEntradaXML value) {
		this.notafiscalentrada = value;
	}

}
