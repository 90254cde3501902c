package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de listarPecaGid complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 *
 * <pre>
 * &lt;complexType name="listarPecaGid">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="LISTAR_PECA" type="{http://remote.cdv.zendetro.com/}listarPecaParamXML" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarPecaGid", propOrder = {
    "listarpeca"
})
public class ListarPecaGid {

    // Must equal the @WebParam name LISTAR_PECA used by listarPecaGid in IntegracaoGidSoap. The
    // element is unqualified. A null value omits the element, which minOccurs 0 allows.
    @XmlElement(name = "LISTAR_PECA")
    protected ListarPecaParamXML listarpeca;

    /**
     * Obtém o valor da propriedade listarpeca.
     *
     * @return possible object is {@link ListarPecaParamXML }
     *
     */
    public ListarPecaParamXML getLISTARPECA() {
        return listarpeca;
    }

    /**
     * Define o valor da propriedade listarpeca.
     *
     * @param value allowed object is {@link ListarPecaParamXML }
     *
     */
    public void setLISTARPECA(ListarPecaParamXML value) {
        this.listarpeca = value;
    }

}
