/*
 * JAXB vehicle type holding the plate and then the state, in that element order, set only through
 * its setters.
 */
package nfe.br.inf.portalfiscal.nfe;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TVeiculo", propOrder = {"placa", "UF"})
public class TVeiculo {
    String placa; public void setPlaca(String v) { placa = v; }
    TUf UF; public void setUF(TUf v) { UF = v; }
}
