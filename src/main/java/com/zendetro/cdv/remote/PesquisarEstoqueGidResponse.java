package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de pesquisarEstoqueGidResponse complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="pesquisarEstoqueGidResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="pesquisarEstoqueGid" type="tns:pesquisarEstoqueRespostaXML" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pesquisarEstoqueGidResponse", propOrder = {
        "pesquisarEstoqueGid"
})
public class PesquisarEstoqueGidResponse {

    // Without @XmlElement the element name is taken from the field name, pesquisarEstoqueGid, as
    // the schema expects. Renaming the field changes what is read and written and must be mirrored
    // in propOrder. An absent element leaves it null.
    protected PesquisarEstoqueRespostaXML pesquisarEstoqueGid;

    /**
     * Obtém o valor da propriedade pesquisarEstoqueGid.
     *
     * @return possible object is
     * {@link PesquisarEstoqueRespostaXML }
     */
    public PesquisarEstoqueRespostaXML getPesquisarEstoqueGid() {
        return pesquisarEstoqueGid;
    }

    /**
     * Define o valor da propriedade pesquisarEstoqueGid.
     *
     * @param value allowed object is
     *              {@link PesquisarEstoqueRespostaXML }
     */
    public void setPesquisarEstoqueGid(PesquisarEstoqueRespostaXML value) {
        this.pesquisarEstoqueGid = value;
    }

}
