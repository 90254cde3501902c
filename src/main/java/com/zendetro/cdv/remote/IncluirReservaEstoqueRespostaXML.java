package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de incluirReservaEstoqueRespostaXML complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "incluirReservaEstoqueRespostaXML")
public class IncluirReservaEstoqueRespostaXML
    extends RespostaXML
{


}
