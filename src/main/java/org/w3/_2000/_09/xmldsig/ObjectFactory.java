package org.w3._2000._09.xmldsig;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry of the XML signature namespace named by the GID service interface
 * (com.zendetro.cdv.remote.IntegracaoGidSoap). The signature is written and read as DOM
 * (Assinatura_XML_GID.Assinatura_XML_GID_2), so no type of it is bound here.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * NO FACTORY METHODS: THE REGISTRY ONLY DECLARES THE NAMESPACE.
     */
    public ObjectFactory() {
    }

}
