/*
 * Signs every infNFe element in the given XML with a key from the Windows certificate store, then
 * serialises the whole document back to a string. The key alias comes from the shared static
 * Menu_Principal.CERTIFICADO_DIGITAL; when that is still null, a selection window is opened first.
 * Each infNFe gets its own enveloped signature, and all of them are built from one transform list
 * and one KeyInfo.
 */
package nfe;

import Main.Janela_Seleciona_Certificado;
import Main.Menu_Principal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

//ASSINA O infNFe DE CADA NFe DO LOTE (ASSINATURA ENVELOPADA, RSA-SHA1, C14N) COM O CERTIFICADO DIGITAL
//DO REPOSITORIO DO WINDOWS (Windows-MY) ESCOLHIDO EM Menu_Principal.CERTIFICADO_DIGITAL
public class Class_Assina_XML_Estorno {

    private static final String NFE = "http://www.portalfiscal.inf.br/nfe";

    public String Assina_XML_Estorno(String pin, String xml) throws ParserConfigurationException, SAXException, IOException, TransformerException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required so that getElementsByTagNameNS below can match infNFe in
        // the NFE namespace.
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        try {
            // The SunMSCAPI provider exposes the current user's Windows certificate store, and
            // load(null, null) opens it with no file and no password.
            KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
            ks.load(null, null);
            if (Menu_Principal.CERTIFICADO_DIGITAL == null) {
                Janela_Seleciona_Certificado cert = new Janela_Seleciona_Certificado(null, true);
                cert.setVisible(true);
            }
            String alias = Menu_Principal.CERTIFICADO_DIGITAL;
            // A null alias, or an alias whose entry has no private key, stops the method with an
            // IOException before any element is signed.
            if (alias == null || !ks.isKeyEntry(alias)) {
                throw new IOException("CERTIFICADO DIGITAL NÃO ENCONTRADO: " + alias);
            }
            KeyStore.PrivateKeyEntry pkEntry = (KeyStore.PrivateKeyEntry) ks.getEntry(alias,
                    new KeyStore.PasswordProtection(pin == null ? null : pin.toCharArray()));
            X509Certificate certificado = (X509Certificate) pkEntry.getCertificate();

            XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
            // The enveloped transform leaves the signature out of its own digest, and inclusive
            // C14N then canonicalises the referenced element. The same list is reused for every
            // note.
            List<Transform> transformacoes = new ArrayList<>();
            transformacoes.add(fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null));
            transformacoes.add(fac.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null));
            KeyInfoFactory kif = fac.getKeyInfoFactory();
            KeyInfo keyInfo = kif.newKeyInfo(Collections.singletonList(
                    kif.newX509Data(Collections.singletonList(certificado))));

            NodeList notas = doc.getElementsByTagNameNS(NFE, "infNFe");
            for (int i = 0; i < notas.getLength(); i++) {
                Element infNFe = (Element) notas.item(i);
                // Declaring Id as an ID attribute lets the #Id reference resolve to this element
                // during signing; without it, dereferencing the URI fails.
                infNFe.setIdAttribute("Id", true);
                // The SHA-1 digest covers the element named by its Id value; for example, an Id of
                // NFe123 gives the URI #NFe123.
                Reference ref = fac.newReference("#" + infNFe.getAttribute("Id"),
                        fac.newDigestMethod(DigestMethod.SHA1, null), transformacoes, null, null);
                SignedInfo si = fac.newSignedInfo(
                        fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                        fac.newSignatureMethod("http://www.w3.org/2000/09/xmldsig#rsa-sha1", null),
                        Collections.singletonList(ref));
                // The signature is appended as the last child of infNFe's parent, so it comes
                // after infNFe in the same document that is serialised at the end.
                fac.newXMLSignature(si, keyInfo).sign(new DOMSignContext(pkEntry.getPrivateKey(), infNFe.getParentNode()));
            }
        } catch (GeneralSecurityException | MarshalException | XMLSignatureException e) {
            throw new IOException("ERRO AO ASSINAR O XML: " + e.getMessage(), e);
        }
        Transformer trans = TransformerFactory.newInstance().newTransformer();
        // The output has no XML declaration; the string holds the whole document with all
        // signatures in place.
        trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter sw = new StringWriter();
        trans.transform(new DOMSource(doc), new StreamResult(sw));
        return sw.toString();
    }
}
