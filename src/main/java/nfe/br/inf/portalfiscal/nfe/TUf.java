/*
 * JAXB enum of the state codes used by the layout, EX included; fromValue goes through valueOf, so
 * an unknown code throws.
 */
package nfe.br.inf.portalfiscal.nfe;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

//SIGLAS DAS UFS DO LEIAUTE (EX = EXTERIOR)
@XmlType(name = "TUf")
@XmlEnum
public enum TUf {
    AC, AL, AM, AP, BA, CE, DF, ES, GO, MA, MG, MS, MT, PA, PB, PE, PI, PR, RJ, RN, RO, RR, RS, SC, SE, SP, TO, EX;

    public static TUf fromValue(String v) {
        return valueOf(v);
    }
}
