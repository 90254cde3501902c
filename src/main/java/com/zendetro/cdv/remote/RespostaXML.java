package com.zendetro.cdv.remote;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de respostaXML complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="respostaXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CDV" type="tns:cdvRetornoXML" minOccurs="0"/&gt;
 *         &lt;element name="STATUS" type="tns:statusXML" minOccurs="0"/&gt;
 *         &lt;element name="ERROS" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="ERRO" type="tns:erroXML" maxOccurs="unbounded" minOccurs="0"/&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "respostaXML", propOrder = {
        "cdv",
        "status",
        "erros"
})
@XmlSeeAlso({
        // Every response type that extends this class is listed here, so one JAXBContext covers
        // them all and the xsi:type in a reply selects the right subclass. A new response subclass
        // needs an entry here before a context built from this class alone knows it.
        CadastrarNotaFiscalEntradaRespostaXML.class,
        IncluirReservaEstoqueRespostaXML.class,
        VenderContingenciaRespostaXML.class,
        ConsultaEstoqueRespostaXML.class,
        EmissaoEtiquetaRespostaXML.class,
        CancelarVendaRespostaXML.class,
        GrupoSubgrupoRespostaXML.class,
        PecaRespostaXML.class,
        ValidarEstoqueRespostaXML.class,
        PesquisarEstoqueRespostaXML.class,
        DevolverEntradaRespostaXML.class,
        VerificarDisponibilidadeRespostaXML.class,
        ConfirmarVendaRespostaXML.class,
        CancelarReservaEstoqueRespostaXML.class,
        CancelarNFEntradaRespostaXML.class
})
public class RespostaXML {

    // All three elements are optional and null when absent. Elements declared by subclasses are
    // written after CDV, STATUS and ERROS, in this order.
    @XmlElement(name = "CDV")
    protected CdvRetornoXML cdv;
    @XmlElement(name = "STATUS")
    protected StatusXML status;
    // ERROS is a wrapper. Null means no ERROS element came back, while an ERROS holding an empty
    // list means the element was present with no ERRO inside, so any check for errors has to
    // handle both cases.
    @XmlElement(name = "ERROS")
    protected RespostaXML.ERROS erros;

    /**
     * Obtém o valor da propriedade cdv.
     *
     * @return possible object is
     * {@link CdvRetornoXML }
     */
    public CdvRetornoXML getCDV() {
        return cdv;
    }

    /**
     * Define o valor da propriedade cdv.
     *
     * @param value allowed object is
     *              {@link CdvRetornoXML }
     */
    public void setCDV(CdvRetornoXML value) {
        this.cdv = value;
    }

    /**
     * Obtém o valor da propriedade status.
     *
     * @return possible object is
     * {@link StatusXML }
     */
    public StatusXML getSTATUS() {
        return status;
    }

    /**
     * Define o valor da propriedade status.
     *
     * @param value allowed object is
     *              {@link StatusXML }
     */
    public void setSTATUS(StatusXML value) {
        this.status = value;
    }

    /**
     * Obtém o valor da propriedade erros.
     *
     * @return possible object is
     * {@link RespostaXML.ERROS }
     */
    public RespostaXML.ERROS getERROS() {
        return erros;
    }

    /**
     * Define o valor da propriedade erros.
     *
     * @param value allowed object is
     *              {@link RespostaXML.ERROS }
     */
    public void setERROS(RespostaXML.ERROS value) {
        this.erros = value;
    }


    /**
     * <p>Classe Java de <p>
     * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="ERRO" type="tns:erroXML" maxOccurs="unbounded" minOccurs="0"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "erro"
    })
    public static class ERROS {

        @XmlElement(name = "ERRO")
        protected List<ErroXML> erro;

        /**
         * Gets the value of the erro property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the erro property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getERRO().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ErroXML }
         *
         *
         */
        public List<ErroXML> getERRO() {
            // The list is created on first access, so the getter never returns null. The returned
            // list is the field itself, and items added to it are marshalled.
            if (erro == null) {
                erro = new ArrayList<ErroXML>();
            }
            return this.erro;
        }

    }

}
