//MODELO JAXB DA NF-E 4.00 (SOMENTE OS TIPOS E MEMBROS QUE O SISTEMA USA), ELEMENTOS NA ORDEM DO LEIAUTE
@XmlSchema(namespace = "http://www.portalfiscal.inf.br/nfe", elementFormDefault = XmlNsForm.QUALIFIED)
package nfe.br.inf.portalfiscal.nfe;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
