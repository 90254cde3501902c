/*
 * JAXB enum of the emitter state codes, which is the TUf list without EX; fromValue throws on any
 * unknown code.
 */
package nfe.br.inf.portalfiscal.nfe;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

//SIGLAS DAS UFS DO EMITENTE (SEM EX)
@XmlType(name = "TUfEmi")
@XmlEnum
public enum TUfEmi {
    AC, AL, AM, AP, BA, CE, DF, ES, GO, MA, MG, MS, MT, PA, PB, PE, PI, PR, RJ, RN, RO, RR, RS, SC, SE, SP, TO;

    public static TUfEmi fromValue(String v) {
        return valueOf(v);
    }
}
