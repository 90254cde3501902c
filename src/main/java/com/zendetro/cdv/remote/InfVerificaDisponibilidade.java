package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de infVerificaDisponibilidade complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "infVerificaDisponibilidade", propOrder = { "cdv" })
public class InfVerificaDisponibilidade {

	// CDV is the only element sent. The required flag marks it mandatory in the schema, but a null
	// value is simply omitted on marshal.
	@XmlElement(name = "CDV", required = true)
	protected CdvXML cdv;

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
