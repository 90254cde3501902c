package com.zendetro.cdv.remote;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de pesquisarEstoqueRespostaXML complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="pesquisarEstoqueRespostaXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="tns:respostaXML"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ESTOQUE" type="tns:estoqueXML" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pesquisarEstoqueRespostaXML", propOrder = {
        "estoque"
})
public class PesquisarEstoqueRespostaXML
        extends RespostaXML {

    // ESTOQUE repeats directly under the response with no wrapper, so a reply with no entries and
    // one with an empty list look the same on the wire. The entries are written after the CDV,
    // STATUS and ERROS elements inherited from RespostaXML.
    @XmlElement(name = "ESTOQUE")
    protected List<EstoqueXML> estoque;

    /**
     * Gets the value of the estoque property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the estoque property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getESTOQUE().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EstoqueXML }
     *
     *
     */
    public List<EstoqueXML> getESTOQUE() {
        // The list is created on first use, so the getter never returns null and changes go
        // straight into this object.
        if (estoque == null) {
            estoque = new ArrayList<EstoqueXML>();
        }
        return this.estoque;
    }

}
