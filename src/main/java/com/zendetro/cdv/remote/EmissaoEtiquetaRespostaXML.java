package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de emissaoEtiquetaRespostaXML complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "emissaoEtiquetaRespostaXML")
public class EmissaoEtiquetaRespostaXML
    extends RespostaXML
{


}
