/**
 * Sets the XML namespace that JAXB gives to this package's mapped types.
 */
@XmlSchema(namespace = "http://remote.cdv.zendetro.com/")
package com.zendetro.cdv.remote;

import javax.xml.bind.annotation.XmlSchema;
