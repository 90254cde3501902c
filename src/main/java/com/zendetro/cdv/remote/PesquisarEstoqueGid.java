package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de pesquisarEstoqueGid complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="pesquisarEstoqueGid"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="PESQUISAR_ESTOQUE" type="tns:pesquisarEstoqueParamXML" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pesquisarEstoqueGid", propOrder = {
        "pesquisarestoque"
})
public class PesquisarEstoqueGid {

    // The whole payload is the single PESQUISAR_ESTOQUE element. When this field is null the
    // element is left out rather than written empty. propOrder names this field, so a rename has
    // to be made there as well.
    @XmlElement(name = "PESQUISAR_ESTOQUE")
    protected PesquisarEstoqueParamXML pesquisarestoque;

    /**
     * Obtém o valor da propriedade pesquisarestoque.
     *
     * @return possible object is
     * {@link PesquisarEstoqueParamXML }
     */
    public PesquisarEstoqueParamXML getPESQUISARESTOQUE() {
        return pesquisarestoque;
    }

    /**
     * Define o valor da propriedade pesquisarestoque.
     *
     * @param value allowed object is
     *              {@link PesquisarEstoqueParamXML }
     */
    public void setPESQUISARESTOQUE(PesquisarEstoqueParamXML value) {
        this.pesquisarestoque = value;
    }

}
