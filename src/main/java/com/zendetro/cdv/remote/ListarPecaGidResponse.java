package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de listarPecaGidResponse complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 *
 * <pre>
 * &lt;complexType name="listarPecaGidResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="listarPecaGid" type="{http://remote.cdv.zendetro.com/}pecaRespostaXML" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarPecaGidResponse", propOrder = {
    "listarPecaGid"
})
public class ListarPecaGidResponse {

    // The field name is the element name, because no @XmlElement overrides it. It must remain
    // listarPecaGid to match the @WebResult name.
    protected PecaRespostaXML listarPecaGid;

    /**
     * Obtém o valor da propriedade listarPecaGid.
     *
     * @return possible object is {@link PecaRespostaXML }
     *
     */
    public PecaRespostaXML getListarPecaGid() {
        return listarPecaGid;
    }

    /**
     * Define o valor da propriedade listarPecaGid.
     *
     * @param value allowed object is {@link PecaRespostaXML }
     *
     */
    public void setListarPecaGid(PecaRespostaXML value) {
        this.listarPecaGid = value;
    }

}
