package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de incluirReservaEstoqueGIDResponse complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "incluirReservaEstoqueGIDResponse", propOrder = {
    "incluirReservaEstoqueGID"
})
public class IncluirReservaEstoqueGIDResponse {

    // Without @XmlElement, the element is named incluirReservaEstoqueGID after the field. Renaming
    // the field changes the element name on the wire and must be mirrored in propOrder.
    protected IncluirReservaEstoqueRespostaXML incluirReservaEstoqueGID;

    /**
     * Obtém o valor da propriedade incluirReservaEstoqueGID.
     * 
     * @return
     *     possible object is
     *     {@link IncluirReservaEstoqueRespostaXML }
     *     
     */
    public IncluirReservaEstoqueRespostaXML getIncluirReservaEstoqueGID() {
        return incluirReservaEstoqueGID;
    }

    /**
     * Define o valor da propriedade incluirReservaEstoqueGID.
     * 
     * @param value
     *     allowed object is
     *     {@link IncluirReservaEstoqueRespostaXML }
     *     
     */
    public void setIncluirReservaEstoqueGID(IncluirReservaEstoqueRespostaXML value) {
        this.incluirReservaEstoqueGID = value;
    }

}
