package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadastrarNotaFiscalEntradaGidResponse complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="cadastrarNotaFiscalEntradaGidResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="cadastrarNotaFiscalEntradaGid" type="{}cadastrarNotaFiscalEntradaRespostaXML"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarNotaFiscalEntradaGidResponse", propOrder = {
    "cadastrarNotaFiscalEntradaGid"
})
public class CadastrarNotaFiscalEntradaGidResponse {

    // Has no @XmlElement, so the XML element name is the field name itself,
    // cadastrarNotaFiscalEntradaGid, as in the schema above. Renaming the field changes the
    // element and responses no longer bind. Left null when the element is missing.
    protected CadastrarNotaFiscalEntradaRespostaXML cadastrarNotaFiscalEntradaGid;

    /**
     * Obtém o valor da propriedade cadastrarNotaFiscalEntradaGid.
     *
     * @return possible object is
     * {@link CadastrarNotaFiscalEntradaRespostaXML }
     *
     */
    public CadastrarNotaFiscalEntradaRespostaXML getCadastrarNotaFiscalEntradaGid() {
        return cadastrarNotaFiscalEntradaGid;
    }

    /**
     * Define o valor da propriedade cadastrarNotaFiscalEntradaGid.
     *
     * @param value allowed object is
     * {@link CadastrarNotaFiscalEntradaRespostaXML }
     *
     */
    public void setCadastrarNotaFiscalEntradaGid(CadastrarNotaFiscalEntradaRespostaXML value) {
        this.cadastrarNotaFiscalEntradaGid = value;
    }

}
