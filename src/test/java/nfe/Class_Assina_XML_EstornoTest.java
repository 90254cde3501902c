/*
 * Signs an adjustment note (finNFe 3) with a certificate created for the test and validates the
 * signature against that certificate's public key from the Windows-MY store; a changed amount must
 * fail. A second test leaves no certificate chosen and expects the selection dialog and an
 * IOException. Valida and Chave are also used by Class_Gera_XML_EstornoTest.
 */
package nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Main.Menu_Principal;
import Testes.Certificado_Teste;
import Testes.Dialogos;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PublicKey;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class Class_Assina_XML_EstornoTest {

    /**
     * One NFe inside enviNFe, whose infNFe Id is what the signature must reference; vProd 25.00 is
     * the value later altered to break it.
     */
    static final String NOTA = "<enviNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><idLote>7</idLote><indSinc>0</indSinc>"
            + "<NFe><infNFe Id=\"NFe43261212345678000195550010000000071000000076\" versao=\"4.00\"><ide><cUF>43</cUF><finNFe>3</finNFe></ide>"
            + "<det nItem=\"1\"><prod><cProd>10</cProd><vProd>25.00</vProd></prod></det></infNFe></NFe></enviNFe>";

    static boolean Valida(String xml, PublicKey chave) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        Element infNFe = (Element) doc.getElementsByTagNameNS("http://www.portalfiscal.inf.br/nfe", "infNFe").item(0);
        // Marking Id as an XML ID lets the reference URI "#" plus Id resolve to infNFe during
        // validation.
        infNFe.setIdAttribute("Id", true);
        NodeList assinaturas = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
        // Exactly one Signature is allowed, and its parent must be NFe, beside infNFe rather than
        // inside it.
        assertEquals(1, assinaturas.getLength());
        assertEquals("NFe", assinaturas.item(0).getParentNode().getLocalName());
        //O LEIAUTE DA NF-e PEDE RSA-SHA1, RECUSADO PELA VALIDACAO SEGURA DO JDK
        DOMValidateContext contexto = new DOMValidateContext(chave, assinaturas.item(0));
        contexto.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
        XMLSignature assinatura = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(contexto);
        // The first reference must point at this infNFe's Id, so a signature over some other
        // element fails here.
        assertEquals("#" + infNFe.getAttribute("Id"), ((Reference) assinatura.getSignedInfo().getReferences().get(0)).getURI());
        // validate checks the reference digest as well as the signature value, so any change
        // inside infNFe yields false.
        return assinatura.validate(contexto);
    }

    static PublicKey Chave(String alias) throws Exception {
        // The key comes from the Windows-MY store through the SunMSCAPI provider, looked up by the
        // alias kept in CERTIFICADO_DIGITAL; an unknown alias gives a null certificate and a
        // NullPointerException here.
        KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
        ks.load(null, null);
        return ks.getCertificate(alias).getPublicKey();
    }

    @Test
    void AssinaInfNFeComOCertificadoEAssinaturaAlteradaNaoValida() throws Exception {
        Menu_Principal.CERTIFICADO_DIGITAL = Certificado_Teste.Novo("AUTO PECAS TESTE LTDA:12345678000195", "-validity", "30");
        String assinado = new Class_Assina_XML_Estorno().Assina_XML_Estorno("1234", NOTA);

        assertTrue(Valida(assinado, Chave(Menu_Principal.CERTIFICADO_DIGITAL)));
        // Changing vProd from 25.00 to 2.50 changes the digest of infNFe, so the same signature
        // must no longer validate.
        assertFalse(Valida(assinado.replace("<vProd>25.00</vProd>", "<vProd>2.50</vProd>"), Chave(Menu_Principal.CERTIFICADO_DIGITAL)));
    }

    @Test
    void SemCertificadoEscolhidoAbreASelecaoENaoAssina() throws Exception {
        // A certificate exists in the store, but CERTIFICADO_DIGITAL is null, so none is chosen.
        // Nothing is queued, so Dialogos closes the selection dialog unanswered and signing must
        // throw.
        Certificado_Teste.Novo("OUTRA EMPRESA LTDA:11222333000181", "-validity", "30");
        Menu_Principal.CERTIFICADO_DIGITAL = null;
        Dialogos.Iniciar();
        IOException e = assertThrows(IOException.class, () -> new Class_Assina_XML_Estorno().Assina_XML_Estorno("1234", NOTA));
        assertTrue(Dialogos.Todas().contains("SELECIONE O CERTIFICADO DIGITAL"), Dialogos.Todas());
        assertTrue(e.getMessage().contains("CERTIFICADO DIGITAL NÃO ENCONTRADO"));
    }
}
