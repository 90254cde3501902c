/*
 * JAXB class for the verificaStatusParamXML type, bound through its fields. Its single child
 * element is infVerificaDisponibilidade, named after the field rather than the type, and id is the
 * Id attribute.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificaStatusParamXML", propOrder = {
    "infVerificaDisponibilidade"
})
public class VerificaStatusParamXML {

    // Required in the schema, but setInfVerificaDisponibilidade does not check for null.
    @XmlElement(required = true)
    protected InfVerificaDisponibilidade infVerificaDisponibilidade;
    // No getter exists; FIELD access lets JAXB read this value for the Id attribute.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfVerificaDisponibilidade getInfVerificaDisponibilidade() {
        return infVerificaDisponibilidade;
    }

    public void setInfVerificaDisponibilidade(InfVerificaDisponibilidade value) {
        this.infVerificaDisponibilidade = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
