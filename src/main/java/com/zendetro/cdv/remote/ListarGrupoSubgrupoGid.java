package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de listarGrupoSubgrupoGid complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 *
 * <pre>
 * &lt;complexType name="listarGrupoSubgrupoGid">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="LISTAR_GRUPO_SUBGRUPO" type="{http://remote.cdv.zendetro.com/}grupoSubgrupoParamXML" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarGrupoSubgrupoGid", propOrder = {
    "listargruposubgrupo"
})
public class ListarGrupoSubgrupoGid {

    // Must equal the @WebParam name used by listarGrupoSubgrupoGid in IntegracaoGidSoap. It
    // carries no namespace, so the element is unqualified. A null value omits the element, which
    // minOccurs 0 allows.
    @XmlElement(name = "LISTAR_GRUPO_SUBGRUPO")
    protected GrupoSubgrupoParamXML listargruposubgrupo;

    /**
     * Obtém o valor da propriedade listargruposubgrupo.
     *
     * @return possible object is {@link GrupoSubgrupoParamXML }
     *
     */
    public GrupoSubgrupoParamXML getLISTARGRUPOSUBGRUPO() {
        return listargruposubgrupo;
    }

    /**
     * Define o valor da propriedade listargruposubgrupo.
     *
     * @param value allowed object is {@link GrupoSubgrupoParamXML }
     *
     */
    public void setLISTARGRUPOSUBGRUPO(GrupoSubgrupoParamXML value) {
        this.listargruposubgrupo = value;
    }

}
