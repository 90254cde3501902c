package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de venderContingenciaGID complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="venderContingenciaGID"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="VENDER_CONTINGENCIA" type="tns:venderContingenciaParamXML" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "venderContingenciaGID", propOrder = {
        "vendercontingencia"
})
public class VenderContingenciaGID {

    // The whole payload is one VENDER_CONTINGENCIA element, and nothing is written for it when
    // this field is null. propOrder refers to this field by name, so both must change together, or
    // the JAXBContext fails to build.
    @XmlElement(name = "VENDER_CONTINGENCIA")
    protected VenderContingenciaParamXML vendercontingencia;

    /**
     * Obtém o valor da propriedade vendercontingencia.
     *
     * @return possible object is
     * {@link VenderContingenciaParamXML }
     */
    public VenderContingenciaParamXML getVENDERCONTINGENCIA() {
        return vendercontingencia;
    }

    /**
     * Define o valor da propriedade vendercontingencia.
     *
     * @param value allowed object is
     *              {@link VenderContingenciaParamXML }
     */
    public void setVENDERCONTINGENCIA(VenderContingenciaParamXML value) {
        this.vendercontingencia = value;
    }

}
