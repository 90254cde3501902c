/*
 * Field-bound JAXB mapping for grupoSubgrupoParamXML. It has one child element, infGrupoSubgrupo,
 * plus an Id attribute filled from id.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "grupoSubgrupoParamXML", propOrder = {
    "infGrupoSubgrupo"
})
public class GrupoSubgrupoParamXML {

    // Declared required in the schema; setInfGrupoSubgrupo does no null check.
    @XmlElement(required = true)
    protected InfGrupoSubgrupo infGrupoSubgrupo;
    // Has no getter; JAXB uses the field itself when it writes the Id attribute.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfGrupoSubgrupo getInfGrupoSubgrupo() {
        return infGrupoSubgrupo;
    }

    public void setInfGrupoSubgrupo(InfGrupoSubgrupo value) {
        this.infGrupoSubgrupo = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
