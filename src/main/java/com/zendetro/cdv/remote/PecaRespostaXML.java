package com.zendetro.cdv.remote;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de pecaRespostaXML complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="pecaRespostaXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="tns:respostaXML"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Pecas" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="Peca" type="tns:pecaXML" maxOccurs="unbounded" minOccurs="0"/&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pecaRespostaXML", propOrder = {
        "pecas"
})
public class PecaRespostaXML
        extends RespostaXML {

    // Pecas is a wrapper around the Peca list. Null here means no Pecas element was present, while
    // a Pecas holding an empty list means the element came with no Peca inside. Marshalling a null
    // field leaves out the wrapper entirely.
    @XmlElement(name = "Pecas")
    protected PecaRespostaXML.Pecas pecas;

    /**
     * Obtém o valor da propriedade pecas.
     *
     * @return possible object is
     * {@link PecaRespostaXML.Pecas }
     */
    public PecaRespostaXML.Pecas getPecas() {
        return pecas;
    }

    /**
     * Define o valor da propriedade pecas.
     *
     * @param value allowed object is
     *              {@link PecaRespostaXML.Pecas }
     */
    public void setPecas(PecaRespostaXML.Pecas value) {
        this.pecas = value;
    }


    /**
     * <p>Classe Java de <p>
     * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="Peca" type="tns:pecaXML" maxOccurs="unbounded" minOccurs="0"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "peca"
    })
    public static class Pecas {

        @XmlElement(name = "Peca")
        protected List<PecaXML> peca;

        /**
         * Gets the value of the peca property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the peca property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPeca().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link PecaXML }
         *
         *
         */
        public List<PecaXML> getPeca() {
            // The list is created on first access, so this getter never returns null, and callers
            // fill the field itself through the returned list. A non-null Pecas with an empty list
            // is written as an empty Pecas element with no Peca children.
            if (peca == null) {
                peca = new ArrayList<PecaXML>();
            }
            return this.peca;
        }

    }

}
