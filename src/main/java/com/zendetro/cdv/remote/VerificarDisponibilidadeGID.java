package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de verificarDisponibilidadeGID complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="verificarDisponibilidadeGID"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="VERIFICAR_DISPONIBILIDADE" type="tns:verificaStatusParamXML" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificarDisponibilidadeGID", propOrder = {
        "verificardisponibilidade"
})
public class VerificarDisponibilidadeGID {

    // The parameter type is VerificaStatusParamXML, not a type named after this class. The
    // VERIFICAR_DISPONIBILIDADE element is the whole payload and is left out when the field is
    // null. A field rename must be repeated in propOrder.
    @XmlElement(name = "VERIFICAR_DISPONIBILIDADE")
    protected VerificaStatusParamXML verificardisponibilidade;

    /**
     * Obtém o valor da propriedade verificardisponibilidade.
     *
     * @return possible object is
     * {@link VerificaStatusParamXML }
     */
    public VerificaStatusParamXML getVERIFICARDISPONIBILIDADE() {
        return verificardisponibilidade;
    }

    /**
     * Define o valor da propriedade verificardisponibilidade.
     *
     * @param value allowed object is
     *              {@link VerificaStatusParamXML }
     */
    public void setVERIFICARDISPONIBILIDADE(VerificaStatusParamXML value) {
        this.verificardisponibilidade = value;
    }

}
