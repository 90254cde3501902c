//MODELO JAXB DA NF-E 4.00 (SOMENTE OS TIPOS E MEMBROS QUE O SISTEMA USA), ELEMENTOS NA ORDEM DO LEIAUTE
@XmlSchema(namespace = "http://www.portalfiscal.inf.br/nfe", elementFormDefault = XmlNsForm.QUALIFIED)
@XmlAccessorType(XmlAccessType.FIELD)
package nfe.br.inf.portalfiscal.nfe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
