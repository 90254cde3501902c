package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de consultarEstoqueGidResponse complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="consultarEstoqueGidResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="consultarEstoqueGid" type="{}consultaEstoqueRespostaXML"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarEstoqueGidResponse", propOrder = {
    "consultarEstoqueGid"
})
public class ConsultarEstoqueGidResponse {

    // The element name is taken from the field name, consultarEstoqueGid, because there is no
    // @XmlElement. The object comes back as ConsultaEstoqueRespostaXML, so ESTOQUE is read through
    // it. Null if the element is missing.
    protected ConsultaEstoqueRespostaXML consultarEstoqueGid;

    /**
     * Obtém o valor da propriedade consultarEstoqueGid.
     *
     * @return possible object is {@link ConsultaEstoqueRespostaXML }
     *
     */
    public ConsultaEstoqueRespostaXML getConsultarEstoqueGid() {
        return consultarEstoqueGid;
    }

    /**
     * Define o valor da propriedade consultarEstoqueGid.
     *
     * @param value allowed object is {@link ConsultaEstoqueRespostaXML }
     *
     */
    public void setConsultarEstoqueGid(ConsultaEstoqueRespostaXML value) {
        this.consultarEstoqueGid = value;
    }

}
