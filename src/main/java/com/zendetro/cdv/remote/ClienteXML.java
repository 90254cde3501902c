package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de clienteXML complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="clienteXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{}pessoaXML"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}NOME_CLIENTE"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clienteXML", propOrder = {
    "nomecliente"
})
public class ClienteXML
        extends PessoaXML {

    // PessoaXML's elements are written before NOME_CLIENTE, because JAXB emits superclass
    // properties first. propOrder lists only this class's own field. required = true marks the
    // schema only, and an unset name stays null.
    @XmlElement(name = "NOME_CLIENTE", required = true)
    protected String nomecliente;

    /**
     * Obtém o valor da propriedade nomecliente.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNOMECLIENTE() {
        return nomecliente;
    }

    /**
     * Define o valor da propriedade nomecliente.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNOMECLIENTE(String value) {
        this.nomecliente = value;
    }

}
