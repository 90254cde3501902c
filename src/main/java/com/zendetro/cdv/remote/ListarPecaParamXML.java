/*
 * Maps listarPecaParamXML for JAXB through its fields. infListarPeca is the only child element and
 * id becomes the Id attribute.
 */
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarPecaParamXML", propOrder = {
    "infListarPeca"
})
public class ListarPecaParamXML {

    // The schema treats this element as mandatory, but the setter does not check for null.
    @XmlElement(required = true)
    protected InfListarPeca infListarPeca;
    // No getter exists; JAXB reads the field directly for the Id attribute.
    @XmlAttribute(name = "Id")
    protected String id;

    public InfListarPeca getInfListarPeca() {
        return infListarPeca;
    }

    public void setInfListarPeca(InfListarPeca value) {
        this.infListarPeca = value;
    }

    public void setId(String value) {
        this.id = value;
    }

}
