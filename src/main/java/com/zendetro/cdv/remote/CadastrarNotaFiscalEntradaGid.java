package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadastrarNotaFiscalEntradaGid complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="cadastrarNotaFiscalEntradaGid"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}CADASTRAR_NOTA_ENTRADA"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarNotaFiscalEntradaGid", propOrder = {
    "cadastrarnotaentrada"
})
public class CadastrarNotaFiscalEntradaGid {

    // Written as CADASTRAR_NOTA_ENTRADA. With FIELD access JAXB reads this field directly, so the
    // accessor names do not affect the XML. Renaming the field requires the same change in
    // propOrder, or the JAXB context fails to build. Null when the element is absent.
    @XmlElement(name = "CADASTRAR_NOTA_ENTRADA")
    protected CadastrarNotaFiscalEntradaParamXML cadastrarnotaentrada;

    /**
     * Obtém o valor da propriedade cADASTRARNOTAENTRADA.
     *
     * @return possible object is {@link CadastrarNotaFiscalEntradaParamXML }
     *
     */
    public CadastrarNotaFiscalEntradaParamXML getCADASTRARNOTAENTRADA() {
        return cadastrarnotaentrada;
    }

    /**
     * Define o valor da propriedade cADASTRARNOTAENTRADA.
     *
     * @param value allowed object is {@link CadastrarNotaFiscalEntradaParamXML
     * }
     *
     */
    public void setCADASTRARNOTAENTRADA(CadastrarNotaFiscalEntradaParamXML value) {
        this.cadastrarnotaentrada = value;
    }

}
