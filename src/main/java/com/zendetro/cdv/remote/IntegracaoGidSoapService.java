/*
 * Builds JAX-WS client proxies for IntegracaoGidSoap. The static initializer parses a fixed WSDL
 * address once and keeps either the URL or the parse failure. Constructors without a URL argument
 * read it through __getWsdlLocation, which rethrows any stored failure, so a bad address fails at
 * construction rather than at class loading. Constructors that take a URL skip that default, and
 * getIntegracaoGidSoapPort asks the base Service for a proxy bound to the IntegracaoGidSoapPort
 * port.
 */
package com.zendetro.cdv.remote;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

/**
 * The service name and namespace here match INTEGRACAOGIDSOAPSERVICE_QNAME below, and wsdlLocation
 * repeats the address parsed in the static block.
 */
@WebServiceClient(name = "IntegracaoGidSoapService", targetNamespace = "http://remote.cdv.zendetro.com/", wsdlLocation = "https://secweb.example/cdv/IntegracaoGidSoap?wsdl")
public class IntegracaoGidSoapService
    extends Service
{

    private static final URL INTEGRACAOGIDSOAPSERVICE_WSDL_LOCATION;
    /**
     * After the static block runs, exactly one of this field and the URL field is non-null.
     */
    private static final WebServiceException INTEGRACAOGIDSOAPSERVICE_EXCEPTION;
    private static final QName INTEGRACAOGIDSOAPSERVICE_QNAME = new QName("http://remote.cdv.zendetro.com/", "IntegracaoGidSoapService");

    static {
        URL url = null;
        // Both locals start null so that each final field is assigned exactly once after the try,
        // whichever branch ran.
        WebServiceException e = null;
        try {
            url = new URL("https://secweb.example/cdv/IntegracaoGidSoap?wsdl");
        } catch (MalformedURLException ex) {
            // The failure is wrapped and stored instead of thrown, so class initialization still
            // succeeds and the error surfaces from __getWsdlLocation.
            e = new WebServiceException(ex);
        }
        INTEGRACAOGIDSOAPSERVICE_WSDL_LOCATION = url;
        INTEGRACAOGIDSOAPSERVICE_EXCEPTION = e;
    }

    /**
     * Uses the default WSDL location and this service's QName, and throws the stored
     * WebServiceException if the default address failed to parse.
     */
    public IntegracaoGidSoapService() {
        super(__getWsdlLocation(), INTEGRACAOGIDSOAPSERVICE_QNAME);
    }

    public IntegracaoGidSoapService(WebServiceFeature... features) {
        super(__getWsdlLocation(), INTEGRACAOGIDSOAPSERVICE_QNAME, features);
    }

    /**
     * A caller-supplied WSDL URL bypasses __getWsdlLocation, so this constructor and the ones
     * after it work even when the default address could not be parsed.
     */
    public IntegracaoGidSoapService(URL wsdlLocation) {
        super(wsdlLocation, INTEGRACAOGIDSOAPSERVICE_QNAME);
    }

    public IntegracaoGidSoapService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, INTEGRACAOGIDSOAPSERVICE_QNAME, features);
    }

    /**
     * The caller's QName replaces INTEGRACAOGIDSOAPSERVICE_QNAME as the service looked up in the
     * WSDL.
     */
    public IntegracaoGidSoapService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public IntegracaoGidSoapService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     *
     * @return returns IntegracaoGidSoap
     */
    @WebEndpoint(name = "IntegracaoGidSoapPort")
    public IntegracaoGidSoap getIntegracaoGidSoapPort() {
        return super.getPort(new QName("http://remote.cdv.zendetro.com/", "IntegracaoGidSoapPort"), IntegracaoGidSoap.class);
    }

    /**
     *
     *
     * @param features A list of [javax.xml.ws.WebServiceFeature] to configure
     * on the proxy. Supported features not in the
     * <code>features</code> parameter will have their default values.
     * @return returns IntegracaoGidSoap
     */
    @WebEndpoint(name = "IntegracaoGidSoapPort")
    public IntegracaoGidSoap getIntegracaoGidSoapPort(WebServiceFeature... features) {
        // Same port and interface as the overload above, with the given features applied to the
        // returned proxy.
        return super.getPort(new QName("http://remote.cdv.zendetro.com/", "IntegracaoGidSoapPort"), IntegracaoGidSoap.class, features);
    }

    private static URL __getWsdlLocation() {
        // A stored parse failure is thrown on every call, so each default-location constructor
        // fails the same way.
        if (INTEGRACAOGIDSOAPSERVICE_EXCEPTION!= null) {
            throw INTEGRACAOGIDSOAPSERVICE_EXCEPTION;
        }
        return INTEGRACAOGIDSOAPSERVICE_WSDL_LOCATION;
    }

}
