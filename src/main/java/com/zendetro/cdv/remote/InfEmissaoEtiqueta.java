package com.zendetro.cdv.remote;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de infEmissaoEtiqueta complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "infEmissaoEtiqueta", propOrder = { "cdv", "itens" })
public class InfEmissaoEtiqueta {

	// propOrder lists Java field names, not XML element names, so renaming this field means
	// updating propOrder too, or building the JAXB context fails. The required flag only marks CDV
	// as mandatory in the schema; a null value is simply left out when marshalling.
	@XmlElement(name = "CDV", required = true)
	protected CdvXML cdv;
	// Optional wrapper: when null, no ITENS element is written at all. An ITENS object with an
	// empty list writes an empty ITENS element instead.
	@XmlElement(name = "ITENS")
	protected InfEmissaoEtiqueta.ITENS itens;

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
	 * Obtém o valor da propriedade itens.
	 * 
	 * @return possible object is {@link InfEmissaoEtiqueta.ITENS }
	 * 
	 */
	public InfEmissaoEtiqueta.ITENS getITENS() {
		return itens;
	}

	/**
	 * Define o valor da propriedade itens.
	 * 
	 * @param value
	 *            allowed object is {@link InfEmissaoEtiqueta.ITENS }
	 * 
	 */
	public void setITENS(InfEmissaoEtiqueta.ITENS value) {
		this.itens = value;
	}

	/**
	 * <p>Classe Java de anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "item" })
	public static class ITENS {

		@XmlElement(name = "ITEM")
		protected List<ItemXML> item;

		/**
		 * Gets the value of the item property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the item property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getITEM().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link ItemXML }
		 * 
		 * 
		 * @return
		 *     The value of the item property.
		 */
		public List<ItemXML> getITEM() {
			// Created on first access so the getter never returns null and callers can add items
			// straight away.
			if (item == null) {
				item = new ArrayList<ItemXML>();
			}
			return this.item;
		}

	}

}
