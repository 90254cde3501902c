package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de consultaEstoqueRespostaXML complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="consultaEstoqueRespostaXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{}respostaXML"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}ESTOQUE"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultaEstoqueRespostaXML", propOrder = {
    "estoque"
})
public class ConsultaEstoqueRespostaXML
        extends RespostaXML {

    // ESTOQUE is written after the elements inherited from RespostaXML. Superclass properties come
    // first, and propOrder covers only this field. Null when the response carries no ESTOQUE.
    @XmlElement(name = "ESTOQUE")
    protected EstoqueXML estoque;

    /**
     * Obtém o valor da propriedade eSTOQUE.
     *
     * @return possible object is {@link EstoqueXML }
     *
     */
    public EstoqueXML getESTOQUE() {
        return estoque;
    }

    /**
     * Define o valor da propriedade eSTOQUE.
     *
     * @param value allowed object is {@link EstoqueXML }
     *
     */
    public void setESTOQUE(EstoqueXML value) {
        this.estoque = value;
    }

}
