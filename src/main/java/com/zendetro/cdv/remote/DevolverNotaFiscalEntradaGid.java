package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de devolverNotaFiscalEntradaGid complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="devolverNotaFiscalEntradaGid"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}DEVOLVER_ENTRADA"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "devolverNotaFiscalEntradaGid", propOrder = {
    "devolverentrada"
})
public class DevolverNotaFiscalEntradaGid {

    // Written as DEVOLVER_ENTRADA and holds a DevolverCompraParamXML. Only the field and propOrder
    // decide the binding; renaming one without the other fails the JAXB context. Null when the
    // element is absent.
    @XmlElement(name = "DEVOLVER_ENTRADA")
    protected DevolverCompraParamXML devolverentrada;

    /**
     * Obtém o valor da propriedade dEVOLVERENTRADA.
     *
     * @return possible object is {@link DevolverCompraParamXML }
     *
     */
    public DevolverCompraParamXML getDEVOLVERENTRADA() {
        return devolverentrada;
    }

    /**
     * Define o valor da propriedade dEVOLVERENTRADA.
     *
     * @param value allowed object is {@link DevolverCompraParamXML }
     *
     */
    public void setDEVOLVERENTRADA(DevolverCompraParamXML value) {
        this.devolverentrada = value;
    }

}
