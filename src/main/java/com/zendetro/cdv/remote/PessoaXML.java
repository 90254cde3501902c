package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de pessoaXML complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="pessoaXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CNPJ_CPF" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="TIPO" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="INSC_ESTADUAL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RG" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="NOME_FANTASIA" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="EMAIL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="TELEFONE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="CELULAR" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ENDERECO" type="tns:enderecoXML"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pessoaXML", propOrder = {
        "cnpjcpf",
        "tipo",
        "inscestadual",
        "rg",
        "nomefantasia",
        "email",
        "telefone",
        "celular",
        "endereco"
})
@XmlSeeAlso({
        // Lists the subtypes so that an xsi:type naming ClienteXML or FornecedorXML is read into
        // that subclass rather than into this base class.
        ClienteXML.class,
        FornecedorXML.class
})
public class PessoaXML {

    // JAXB binds these fields directly because of field access, so the setters below add no checks
    // and their upper-case names do not reach the XML. propOrder fixes the written order, CNPJ_CPF
    // first and ENDERECO last, and it names these fields, so a renamed field has to be changed
    // there too or the context fails to build.
    @XmlElement(name = "CNPJ_CPF", required = true)
    protected String cnpjcpf;
    @XmlElement(name = "TIPO")
    protected String tipo;
    @XmlElement(name = "INSC_ESTADUAL")
    protected String inscestadual;
    @XmlElement(name = "RG")
    protected String rg;
    @XmlElement(name = "NOME_FANTASIA")
    protected String nomefantasia;
    // Email and phone numbers are kept as free text and their format is never checked.
    @XmlElement(name = "EMAIL")
    protected String email;
    @XmlElement(name = "TELEFONE")
    protected String telefone;
    @XmlElement(name = "CELULAR")
    protected String celular;
    // Only CNPJ_CPF and ENDERECO are marked required. That shapes a derived schema, but nothing
    // here enforces it. Both can be null after reading unvalidated input, and a null address is
    // simply left out when writing.
    @XmlElement(name = "ENDERECO", required = true)
    protected EnderecoXML endereco;

    /**
     * Obtém o valor da propriedade cnpjcpf.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCNPJCPF() {
        return cnpjcpf;
    }

    /**
     * Define o valor da propriedade cnpjcpf.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCNPJCPF(String value) {
        this.cnpjcpf = value;
    }

    /**
     * Obtém o valor da propriedade tipo.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTIPO() {
        return tipo;
    }

    /**
     * Define o valor da propriedade tipo.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTIPO(String value) {
        this.tipo = value;
    }

    /**
     * Obtém o valor da propriedade inscestadual.
     *
     * @return possible object is
     * {@link String }
     */
    public String getINSCESTADUAL() {
        return inscestadual;
    }

    /**
     * Define o valor da propriedade inscestadual.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setINSCESTADUAL(String value) {
        this.inscestadual = value;
    }

    /**
     * Obtém o valor da propriedade rg.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRG() {
        return rg;
    }

    /**
     * Define o valor da propriedade rg.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRG(String value) {
        this.rg = value;
    }

    /**
     * Obtém o valor da propriedade nomefantasia.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNOMEFANTASIA() {
        return nomefantasia;
    }

    /**
     * Define o valor da propriedade nomefantasia.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNOMEFANTASIA(String value) {
        this.nomefantasia = value;
    }

    /**
     * Obtém o valor da propriedade email.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEMAIL() {
        return email;
    }

    /**
     * Define o valor da propriedade email.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEMAIL(String value) {
        this.email = value;
    }

    /**
     * Obtém o valor da propriedade telefone.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTELEFONE() {
        return telefone;
    }

    /**
     * Define o valor da propriedade telefone.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTELEFONE(String value) {
        this.telefone = value;
    }

    /**
     * Obtém o valor da propriedade celular.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCELULAR() {
        return celular;
    }

    /**
     * Define o valor da propriedade celular.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCELULAR(String value) {
        this.celular = value;
    }

    /**
     * Obtém o valor da propriedade endereco.
     *
     * @return possible object is
     * {@link EnderecoXML }
     */
    public EnderecoXML getENDERECO() {
        return endereco;
    }

    /**
     * Define o valor da propriedade endereco.
     *
     * @param value allowed object is
     *              {@link EnderecoXML }
     */
    public void setENDERECO(EnderecoXML value) {
        this.endereco = value;
    }

}
