/*
 * Signs one element of an XML envelope with an enveloped XML digital signature, using a private
 * key and certificate from the current user's Windows certificate store. Assina_XML first picks
 * the key alias, then parses the envelope and marks the target element's Id attribute as an ID. It
 * then builds a SHA-256 reference and an RSA-SHA256 SignedInfo with the certificate in KeyInfo,
 * signs in place and serializes the whole document. Any failure shows the exception in a dialog
 * and yields an empty string instead of XML.
 */
package Assinatura_XML_GID;

import Main.Menu_Principal;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import javax.swing.JOptionPane;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

//ASSINA A TAG DA MENSAGEM DO GID (Id="CDV") COM O CERTIFICADO DIGITAL DO REPOSITORIO DO WINDOWS
public class Assinatura_XML_GID_2 {

    public String Assina_XML(String senhaPin, String envelope, String tag) {
        try {
            // The SunMSCAPI provider exposes the Windows personal store as Windows-MY; load with
            // nulls is still required before any lookup, because the entries come from the
            // operating system rather than from a stream.
            KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
            ks.load(null, null);
            String alias = Menu_Principal.CERTIFICADO_DIGITAL;
            // When the configured alias is null or holds no private key, the aliases are scanned
            // and the first key entry wins; if none is a key entry, alias is left at the last
            // alias enumerated.
            if (alias == null || !ks.isKeyEntry(alias)) {
                Enumeration<String> aliases = ks.aliases();
                while (aliases.hasMoreElements()) {
                    alias = aliases.nextElement();
                    if (ks.isKeyEntry(alias)) {
                        break;
                    }
                }
            }
            // A null PIN becomes an empty char array, so getKey always receives an array.
            PrivateKey chave = (PrivateKey) ks.getKey(alias, senhaPin == null ? new char[0] : senhaPin.toCharArray());
            X509Certificate certificado = (X509Certificate) ks.getCertificate(alias);

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // The XML signature DOM API works on namespace-aware trees, so the parser must keep
            // namespaces.
            dbf.setNamespaceAware(true);
            Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(envelope.getBytes(StandardCharsets.UTF_8)));
            // getElementsByTagName searches the whole document by tag name and item(0) takes the
            // first match in document order, so only that occurrence is signed.
            Element elemento = (Element) doc.getElementsByTagName(tag).item(0);
            // Registering Id as an ID attribute lets the signer resolve the same-document URI
            // built below; without it the reference cannot be dereferenced.
            elemento.setIdAttribute("Id", true);

            XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
            List<Transform> transformacoes = new ArrayList<>();
            // The enveloped transform keeps the Signature element itself out of the digest, which
            // is needed because the signature is placed inside the element it signs;
            // canonicalization runs after it.
            transformacoes.add(fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null));
            transformacoes.add(fac.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null));
            // The URI is "#" plus the element's Id value, so Id="CDV" gives "#CDV".
            Reference ref = fac.newReference("#" + elemento.getAttribute("Id"), fac.newDigestMethod(DigestMethod.SHA256, null),
                    transformacoes, null, null);
            SignedInfo si = fac.newSignedInfo(fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                    fac.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null), Collections.singletonList(ref));
            KeyInfoFactory kif = fac.getKeyInfoFactory();
            X509Data x509 = kif.newX509Data(Collections.singletonList(certificado));
            KeyInfo ki = kif.newKeyInfo(Collections.singletonList(x509));
            XMLSignature assinatura = fac.newXMLSignature(si, ki);
            // With elemento as the parent, the Signature element is appended as its last child and
            // doc is changed in place before it is serialized.
            assinatura.sign(new DOMSignContext(chave, elemento));

            StringWriter sw = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(sw));
            return sw.toString();
        } catch (Exception e) {
            // Callers tell failure apart by the empty string.
            JOptionPane.showMessageDialog(null, e.toString());
            return "";
        }
    }

}
