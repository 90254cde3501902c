package com.zendetro.cdv.remote;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de nFeDevolucaoXML complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 *
 * <pre>
 * &lt;complexType name="nFeDevolucaoXML">
 *   &lt;complexContent>
 *     &lt;extension base="{http://remote.cdv.zendetro.com/}nfxml">
 *       &lt;sequence>
 *         &lt;element name="FORNECEDOR" type="{http://remote.cdv.zendetro.com/}fornecedorXML" minOccurs="0"/>
 *         &lt;element name="ITENS" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="ITEM" type="{http://remote.cdv.zendetro.com/}itemXML" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nFeDevolucaoXML", propOrder = {
    "fornecedor",
    "itens"
})
public class NFeDevolucaoXML
    extends Nfxml
{

    // These elements follow the inherited Nfxml content, since an extension's base properties are
    // written first.
    @XmlElement(name = "FORNECEDOR")
    protected FornecedorXML fornecedor;
    // A null value omits ITENS entirely. A non-null ITENS with an empty list writes an empty ITENS
    // element.
    @XmlElement(name = "ITENS")
    protected ITENS itens;

    /**
     * Obtém o valor da propriedade fornecedor.
     *
     * @return possible object is {@link FornecedorXML }
     *
     */
    public FornecedorXML getFORNECEDOR() {
        return fornecedor;
    }

    /**
     * Define o valor da propriedade fornecedor.
     *
     * @param value allowed object is {@link FornecedorXML }
     *
     */
    public void setFORNECEDOR(FornecedorXML value) {
        this.fornecedor = value;
    }

    /**
     * Obtém o valor da propriedade itens.
     *
     * @return possible object is {@link ITENS }
     *
     */
    public ITENS getITENS() {
        return itens;
    }

    /**
     * Define o valor da propriedade itens.
     *
     * @param value allowed object is {@link ITENS }
     *
     */
    public void setITENS(ITENS value) {
        this.itens = value;
    }


    /**
     * <p>Classe Java de anonymous complex type.
     *
     * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido
     * dentro desta classe.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="ITEM" type="{http://remote.cdv.zendetro.com/}itemXML" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "item"
    })
    public static class ITENS {

        // Here ITEM has minOccurs 0, so an empty list satisfies the schema. This differs from the
        // sale invoice, where at least one ITEM is required.
        @XmlElement(name = "ITEM")
        protected List<ItemXML> item;

        /**
         * Gets the value of the item property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the item property.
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
         */
        public List<ItemXML> getITEM() {
            // Creates the list lazily, so this getter never returns null. Callers add items
            // through the returned list, because there is no setter.
            if (item == null) {
                item = new ArrayList<ItemXML>();
            }
            return this.item;
        }

    }

}
