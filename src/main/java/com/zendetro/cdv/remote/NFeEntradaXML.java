package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de nFeEntradaXML complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 *
 * <pre>
 * &lt;complexType name="nFeEntradaXML">
 *   &lt;complexContent>
 *     &lt;extension base="{http://remote.cdv.zendetro.com/}nfxml">
 *       &lt;sequence>
 *         &lt;element name="COD_NOTA_FISCAL" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FORNECEDOR" type="{http://remote.cdv.zendetro.com/}fornecedorXML" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nFeEntradaXML", propOrder = {
    "codnotafiscal",
    "fornecedor"
})
public class NFeEntradaXML
    extends Nfxml
{

    // The schema makes COD_NOTA_FISCAL mandatory. JAXB does not check this unless a schema is set
    // on the marshaller, so callers must set a value before sending.
    @XmlElement(name = "COD_NOTA_FISCAL", required = true)
    protected String codnotafiscal;
    // Optional. A null value omits FORNECEDOR, and the element comes after COD_NOTA_FISCAL as
    // propOrder fixes.
    @XmlElement(name = "FORNECEDOR")
    protected FornecedorXML fornecedor;

    /**
     * Obtém o valor da propriedade codnotafiscal.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCODNOTAFISCAL() {
        return codnotafiscal;
    }

    /**
     * Define o valor da propriedade codnotafiscal.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCODNOTAFISCAL(String value) {
        this.codnotafiscal = value;
    }

    /**
     * Obtém o valor da propriedade fornecedor.
     *
     * @return possible object is {@link FornecedorXML }
     *
     */
    public FornecedorXML getFORNECEDOR() {
        return fornecedor;
    }

    /**
     * Define o valor da propriedade fornecedor.
     *
     * @param value allowed object is {@link FornecedorXML }
     *
     */
    public void setFORNECEDOR(FornecedorXML value) {
        this.fornecedor = value;
    }

}
