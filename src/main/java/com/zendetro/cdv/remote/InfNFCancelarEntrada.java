package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de infNFCancelarEntrada complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "infNFCancelarEntrada", propOrder = { "cdv", "chaveacessonfe", "chaveacessonfeestorno",
		"protocolocancelamentonfe", "protocoloestornonfe" })
public class InfNFCancelarEntrada {

	// propOrder fixes the order CDV, both access keys, then both protocols; it lists field names,
	// so any rename needs a matching propOrder change.
	@XmlElement(name = "CDV", required = true)
	protected CdvXML cdv;
	// Both access keys are marked required, but marshalling does not enforce this; a null key is
	// simply omitted.
	@XmlElement(name = "CHAVE_ACESSO_NFE", required = true)
	protected String chaveacessonfe;
	@XmlElement(name = "CHAVE_ACESSO_NFE_ESTORNO", required = true)
	protected String chaveacessonfeestorno;
	// Primitive longs are always written, so an unset protocol goes out as 0, and a missing
	// element reads back as 0.
	@XmlElement(name = "PROTOCOLO_CANCELAMENTO_NFE")
	protected long protocolocancelamentonfe;
	// Same 0 default as the cancellation protocol: this element can never be left out of the
	// output.
	@XmlElement(name = "PROTOCOLO_ESTORNO_NFE")
	protected long protocoloestornonfe;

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
	 * Obtém o valor da propriedade chaveacessonfe.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCHAVEACESSONFE() {
		return chaveacessonfe;
	}

	/**
	 * Define o valor da propriedade chaveacessonfe.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCHAVEACESSONFE(String value) {
		this.chaveacessonfe = value;
	}

	/**
	 * Obtém o valor da propriedade chaveacessonfeestorno.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCHAVEACESSONFEESTORNO() {
		return chaveacessonfeestorno;
	}

	/**
	 * Define o valor da propriedade chaveacessonfeestorno.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCHAVEACESSONFEESTORNO(String value) {
		this.chaveacessonfeestorno = value;
	}

	/**
	 * Obtém o valor da propriedade protocolocancelamentonfe.
	 * 
	 */
	public long getPROTOCOLOCANCELAMENTONFE() {
		return protocolocancelamentonfe;
	}

	/**
	 * Define o valor da propriedade protocolocancelamentonfe.
	 * 
	 */
	public void setPROTOCOLOCANCELAMENTONFE(long value) {
		this.protocolocancelamentonfe = value;
	}

	/**
	 * Obtém o valor da propriedade protocoloestornonfe.
	 * 
	 */
	public long getPROTOCOLOESTORNONFE() {
		return protocoloestornonfe;
	}

	/**
	 * Define o valor da propriedade protocoloestornonfe.
	 * 
	 */
	public void setPROTOCOLOESTORNONFE(long value) {
		this.protocoloestornonfe = value;
	}

}
