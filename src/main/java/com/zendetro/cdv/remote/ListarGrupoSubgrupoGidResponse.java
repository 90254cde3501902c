package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de listarGrupoSubgrupoGidResponse complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 *
 * <pre>
 * &lt;complexType name="listarGrupoSubgrupoGidResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="listarGrupoSubgrupoGid" type="{http://remote.cdv.zendetro.com/}grupoSubgrupoRespostaXML" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarGrupoSubgrupoGidResponse", propOrder = {
    "listarGrupoSubgrupoGid"
})
public class ListarGrupoSubgrupoGidResponse {

    // With no @XmlElement, the element name is this field's name. Renaming the field changes the
    // XML and breaks the match with the @WebResult name listarGrupoSubgrupoGid.
    protected GrupoSubgrupoRespostaXML listarGrupoSubgrupoGid;

    /**
     * Obtém o valor da propriedade listarGrupoSubgrupoGid.
     *
     * @return possible object is {@link GrupoSubgrupoRespostaXML }
     *
     */
    public GrupoSubgrupoRespostaXML getListarGrupoSubgrupoGid() {
        return listarGrupoSubgrupoGid;
    }

    /**
     * Define o valor da propriedade listarGrupoSubgrupoGid.
     *
     * @param value allowed object is {@link GrupoSubgrupoRespostaXML }
     *
     */
    public void setListarGrupoSubgrupoGid(GrupoSubgrupoRespostaXML value) {
        this.listarGrupoSubgrupoGid = value;
    }

}
