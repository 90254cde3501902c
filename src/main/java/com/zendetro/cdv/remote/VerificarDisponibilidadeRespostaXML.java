package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de verificarDisponibilidadeRespostaXML complex type.</p>
 * <p>
 * <p> O seguinte fragmento do esquema especifica o conteúdo contido nesta classe.</p>
 * <pre>
 * &lt;complexType name="verificarDisponibilidadeRespostaXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="tns:respostaXML"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="DISPONIVEL" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="JANELA" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificarDisponibilidadeRespostaXML", propOrder = {
        "disponivel",
        "janela"
})
public class VerificarDisponibilidadeRespostaXML
        extends RespostaXML {

    // These are primitive booleans, so if DISPONIVEL or JANELA is missing from a reply the field
    // keeps its default false, which cannot be told apart from an explicit false. Both are always
    // written, after the inherited CDV, STATUS and ERROS elements.
    @XmlElement(name = "DISPONIVEL")
    protected boolean disponivel;
    @XmlElement(name = "JANELA")
    protected boolean janela;

    /**
     * Obtém o valor da propriedade disponivel.
     *
     */
    public boolean isDISPONIVEL() {
        return disponivel;
    }

    /**
     * Define o valor da propriedade disponivel.
     *
     */
    public void setDISPONIVEL(boolean value) {
        this.disponivel = value;
    }

    /**
     * Obtém o valor da propriedade janela.
     *
     */
    public boolean isJANELA() {
        return janela;
    }

    /**
     * Define o valor da propriedade janela.
     *
     */
    public void setJANELA(boolean value) {
        this.janela = value;
    }

}
