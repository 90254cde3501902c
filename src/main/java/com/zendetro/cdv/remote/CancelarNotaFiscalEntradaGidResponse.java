package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cancelarNotaFiscalEntradaGidResponse complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="cancelarNotaFiscalEntradaGidResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="cancelarNotaFiscalEntradaGid" type="{}cancelarNFEntradaRespostaXML"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarNotaFiscalEntradaGidResponse", propOrder = {
    "cancelarNotaFiscalEntradaGid"
})
public class CancelarNotaFiscalEntradaGidResponse {

    // The element name comes from the field name, cancelarNotaFiscalEntradaGid, because no
    // @XmlElement is given. Its type is CancelarNFEntradaRespostaXML, whose schema name is
    // shorter. Renaming the field breaks response binding. Null if absent.
    protected CancelarNFEntradaRespostaXML cancelarNotaFiscalEntradaGid;

    /**
     * Obtém o valor da propriedade cancelarNotaFiscalEntradaGid.
     *
     * @return possible object is {@link CancelarNFEntradaRespostaXML }
     *
     */
    public CancelarNFEntradaRespostaXML getCancelarNotaFiscalEntradaGid() {
        return cancelarNotaFiscalEntradaGid;
    }

    /**
     * Define o valor da propriedade cancelarNotaFiscalEntradaGid.
     *
     * @param value allowed object is {@link CancelarNFEntradaRespostaXML }
     *
     */
    public void setCancelarNotaFiscalEntradaGid(CancelarNFEntradaRespostaXML value) {
        this.cancelarNotaFiscalEntradaGid = value;
    }

}
