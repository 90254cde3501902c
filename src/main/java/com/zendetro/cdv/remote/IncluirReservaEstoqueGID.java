package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de incluirReservaEstoqueGID complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "incluirReservaEstoqueGID", propOrder = {
    "incluirreservaestoque"
})
public class IncluirReservaEstoqueGID {

    // The element name comes from this annotation, while propOrder refers to the field name
    // incluirreservaestoque. A null value omits the element when marshalling.
    @XmlElement(name = "INCLUIR_RESERVA_ESTOQUE")
    protected IncluirReservaEstoqueParamXML incluirreservaestoque;

    /**
     * Obtém o valor da propriedade incluirreservaestoque.
     * 
     * @return
     *     possible object is
     *     {@link IncluirReservaEstoqueParamXML }
     *     
     */
    public IncluirReservaEstoqueParamXML getINCLUIRRESERVAESTOQUE() {
        return incluirreservaestoque;
    }

    /**
     * Define o valor da propriedade incluirreservaestoque.
     * 
     * @param value
     *     allowed object is
     *     {@link IncluirReservaEstoqueParamXML }
     *     
     */
    public void setINCLUIRRESERVAESTOQUE(IncluirReservaEstoqueParamXML value) {
        this.incluirreservaestoque = value;
    }

}
