package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de consultarEstoqueGid complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="consultarEstoqueGid"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}CONSULTAR_ESTOQUE"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarEstoqueGid", propOrder = {
    "consultarestoque"
})
public class ConsultarEstoqueGid {

    // Written as CONSULTAR_ESTOQUE and holds a ConsultaEstoqueParamXML. FIELD access binds this
    // field, not the accessors. The field name must match propOrder or the JAXB context fails.
    // Null if absent.
    @XmlElement(name = "CONSULTAR_ESTOQUE")
    protected ConsultaEstoqueParamXML consultarestoque;

    /**
     * Obtém o valor da propriedade cONSULTARESTOQUE.
     *
     * @return possible object is {@link ConsultaEstoqueParamXML }
     *
     */
    public ConsultaEstoqueParamXML getCONSULTARESTOQUE() {
        return consultarestoque;
    }

    /**
     * Define o valor da propriedade cONSULTARESTOQUE.
     *
     * @param value allowed object is {@link ConsultaEstoqueParamXML }
     *
     */
    public void setCONSULTARESTOQUE(ConsultaEstoqueParamXML value) {
        this.consultarestoque = value;
    }

}
