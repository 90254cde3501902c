/*
 * Checks that Assina_XML signs the CANCELAR_RESERVA element of a SOAP envelope with an XML digital
 * signature. The signature must verify with the matching certificate's public key and must stop
 * verifying once the signed content changes. A test certificate is created first and the envelope
 * is signed. The public key is then read back from the Windows-MY key store through the SunMSCAPI
 * provider, and Valida checks both the original and a tampered copy.
 */
package Assinatura_XML_GID;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Certificado_Teste;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PublicKey;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class Assinatura_XML_GID_2Test {

    @AfterAll
    static void voltaAoRepositorio() {
        // Clears the windows.my.arquivo system property once all tests here have run, so it does
        // not carry into later test classes.
        System.clearProperty("windows.my.arquivo");
    }

    /**
     * Parses with namespace awareness, which the lookup of Signature by the XMLSignature namespace
     * needs, and returns whether core signature validation passes.
     */
    private static boolean Valida(String xml, PublicKey chave) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        Element tag = (Element) doc.getElementsByTagName("CANCELAR_RESERVA").item(0);
        // A plain DOM parse without a schema does not treat Id as an ID attribute, so without this
        // a reference to the element by its Id could not be resolved.
        tag.setIdAttribute("Id", true);
        DOMValidateContext ctx = new DOMValidateContext(chave, doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0));
        return XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx).validate(ctx);
    }

    @Test
    void aTagAssinadaValidaComAChavePublicaEAlteradaNao() throws Exception {
        String alias = Certificado_Teste.Novo("AUTO PECAS TESTE LTDA:11222333000181", "-validity", "30");
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soapenv:Body><ns2:cancelarReservaEstoqueGid xmlns:ns2=\"http://remote.cdv.zendetro.com/\"><CANCELAR_RESERVA Id=\"CDV\">"
                + "<infCancelarReserva><CHAVE_ACESSO_NFE>43241211222333000181550010000001011000001010</CHAVE_ACESSO_NFE></infCancelarReserva>"
                + "</CANCELAR_RESERVA></ns2:cancelarReservaEstoqueGid></soapenv:Body></soapenv:Envelope>";
        String assinado = new Assinatura_XML_GID_2().Assina_XML("1234", envelope, "CANCELAR_RESERVA");

        KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
        ks.load(null, null);
        PublicKey chave = ks.getCertificate(alias).getPublicKey();
        assertTrue(Valida(assinado, chave));
        // Changing the last digit of the access key alters the signed content, so the digest no
        // longer matches and validation must fail.
        assertFalse(Valida(assinado.replace("1010</CHAVE_ACESSO_NFE>", "1011</CHAVE_ACESSO_NFE>"), chave));
    }
}
