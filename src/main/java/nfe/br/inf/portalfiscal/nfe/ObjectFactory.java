/*
 * Declares the JAXB element names that have no class of their own: enviNFe as a global root
 * element, plus five tax groups that can appear only inside a line item's Imposto content. Each
 * create method wraps its value in a JAXBElement through Elemento, which always uses the NF-e
 * namespace.
 */
package nfe.br.inf.portalfiscal.nfe;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import nfe.br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto;

//ELEMENTOS DO MODELO: O LOTE (enviNFe) E OS GRUPOS DE IMPOSTO DO ITEM
@XmlRegistry
public class ObjectFactory {

    public static final String NS = "http://www.portalfiscal.inf.br/nfe";

    /**
     * A null escopo makes a global element, while Imposto.class limits the declaration to that
     * class. This matches the five names listed in Imposto's XmlElementRefs.
     */
    private static <T> JAXBElement<T> Elemento(String nome, Class<T> tipo, Class<?> escopo, T valor) {
        return new JAXBElement<>(new QName(NS, nome), tipo, escopo, valor);
    }

    @XmlElementDecl(namespace = NS, name = "enviNFe")
    public JAXBElement<TEnviNFe> createEnviNFe(TEnviNFe v) {
        return Elemento("enviNFe", TEnviNFe.class, null, v);
    }

    @XmlElementDecl(namespace = NS, name = "ICMS", scope = Imposto.class)
    public JAXBElement<Imposto.ICMS> createTNFeInfNFeDetImpostoICMS(Imposto.ICMS v) {
        return Elemento("ICMS", Imposto.ICMS.class, Imposto.class, v);
    }

    @XmlElementDecl(namespace = NS, name = "IPI", scope = Imposto.class)
    public JAXBElement<TIpi> createTNFeInfNFeDetImpostoIPI(TIpi v) {
        // IPI uses the top-level TIpi type, unlike ICMS, PIS, COFINS and ICMSUFDest, which are
        // nested Imposto classes.
        return Elemento("IPI", TIpi.class, Imposto.class, v);
    }

    @XmlElementDecl(namespace = NS, name = "PIS", scope = Imposto.class)
    public JAXBElement<Imposto.PIS> createTNFeInfNFeDetImpostoPIS(Imposto.PIS v) {
        return Elemento("PIS", Imposto.PIS.class, Imposto.class, v);
    }

    @XmlElementDecl(namespace = NS, name = "COFINS", scope = Imposto.class)
    public JAXBElement<Imposto.COFINS> createTNFeInfNFeDetImpostoCOFINS(Imposto.COFINS v) {
        return Elemento("COFINS", Imposto.COFINS.class, Imposto.class, v);
    }

    @XmlElementDecl(namespace = NS, name = "ICMSUFDest", scope = Imposto.class)
    public JAXBElement<Imposto.ICMSUFDest> createTNFeInfNFeDetImpostoICMSUFDest(Imposto.ICMSUFDest v) {
        return Elemento("ICMSUFDest", Imposto.ICMSUFDest.class, Imposto.class, v);
    }
}
