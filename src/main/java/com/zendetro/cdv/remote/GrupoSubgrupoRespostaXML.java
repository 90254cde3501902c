package com.zendetro.cdv.remote;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de grupoSubgrupoRespostaXML complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "grupoSubgrupoRespostaXML", propOrder = {
    "grupos"
})
public class GrupoSubgrupoRespostaXML
    extends RespostaXML
{

    // GRUPOS wraps the GRUPO list. A null wrapper writes no GRUPOS element at all. A non-null
    // wrapper with an empty list writes an empty GRUPOS element.
    @XmlElement(name = "GRUPOS")
    protected GRUPOS grupos;

    /**
     * Obtém o valor da propriedade grupos.
     * 
     * @return
     *     possible object is
     *     {@link GRUPOS }
     *     
     */
    public GRUPOS getGRUPOS() {
        return grupos;
    }

    /**
     * Define o valor da propriedade grupos.
     * 
     * @param value
     *     allowed object is
     *     {@link GRUPOS }
     *     
     */
    public void setGRUPOS(GRUPOS value) {
        this.grupos = value;
    }


    /**
     * <p>Classe Java de anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "grupo"
    })
    public static class GRUPOS {

        @XmlElement(name = "GRUPO")
        protected List<GrupoXML> grupo;

        /**
         * Gets the value of the grupo property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the grupo property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getGRUPO().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GrupoXML }
         * 
         * 
         */
        public List<GrupoXML> getGRUPO() {
            // The list is created on first access, so the getter never returns null. It is live
            // and has no setter, so callers add to or clear it in place. An empty list writes no
            // GRUPO elements.
            if (grupo == null) {
                grupo = new ArrayList<GrupoXML>();
            }
            return this.grupo;
        }

    }

}
