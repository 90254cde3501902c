package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de fornecedorXML complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fornecedorXML", propOrder = {
    "nomefornecedor"
})
public class FornecedorXML
    extends PessoaXML
{

    // JAXB writes the properties inherited from PessoaXML before this one. propOrder here orders
    // only this class's own field. required = true affects the schema only, and the setter accepts
    // null.
    @XmlElement(name = "NOME_FORNECEDOR", required = true)
    protected String nomefornecedor;

    /**
     * Obtém o valor da propriedade nomefornecedor.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNOMEFORNECEDOR() {
        return nomefornecedor;
    }

    /**
     * Define o valor da propriedade nomefornecedor.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNOMEFORNECEDOR(String value) {
        this.nomefornecedor = value;
    }

}
