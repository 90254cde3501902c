package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cancelarNotaFiscalEntradaGid complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="cancelarNotaFiscalEntradaGid"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}CANCELAR_NOTA_ENTRADA"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarNotaFiscalEntradaGid", propOrder = {
    "cancelarnotaentrada"
})
public class CancelarNotaFiscalEntradaGid {

    // Written as CANCELAR_NOTA_ENTRADA. JAXB binds this field, not the accessors, so their names
    // play no part in the XML. The field name must stay equal to the propOrder entry, or the
    // context fails to build. Null when absent.
    @XmlElement(name = "CANCELAR_NOTA_ENTRADA")
    protected CancelarNotaEntradaParamXML cancelarnotaentrada;

    /**
     * Obtém o valor da propriedade cANCELARNOTAENTRADA.
     *
     * @return possible object is {@link CancelarNotaEntradaParamXML }
     *
     */
    public CancelarNotaEntradaParamXML getCANCELARNOTAENTRADA() {
        return cancelarnotaentrada;
    }

    /**
     * Define o valor da propriedade cANCELARNOTAENTRADA.
     *
     * @param value allowed object is {@link CancelarNotaEntradaParamXML }
     *
     */
    public void setCANCELARNOTAENTRADA(CancelarNotaEntradaParamXML value) {
        this.cancelarnotaentrada = value;
    }

}
