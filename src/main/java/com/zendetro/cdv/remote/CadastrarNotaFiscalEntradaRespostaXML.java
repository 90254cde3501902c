package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadastrarNotaFiscalEntradaRespostaXML complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo que forma para esta
 * classe.
 *
 * <pre>
 * &lt;complexType name="cadastrarNotaFiscalEntradaRespostaXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{}respostaXML"&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarNotaFiscalEntradaRespostaXML")
public class CadastrarNotaFiscalEntradaRespostaXML
        extends RespostaXML {

}
