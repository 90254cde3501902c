/*
 * Contact group of four text values, CNPJ, xContato, email and fone, set only through setters and
 * written in that order.
 */
package nfe.br.inf.portalfiscal.nfe;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TInfRespTec", propOrder = {"CNPJ", "xContato", "email", "fone"})
public class TInfRespTec {
    String CNPJ; public void setCNPJ(String v) { CNPJ = v; }
    String xContato; public void setXContato(String v) { xContato = v; }
    String email; public void setEmail(String v) { email = v; }
    String fone; public void setFone(String v) { fone = v; }
}
