// A small replacement for the kXML 1 API, written from this project's calls (not the original library).
package org.kxml.parser;

import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.kxml.Attribute;
import org.kxml.kdom.Element;
import org.kxml.kdom.Node;

/**
 * Reads XML from a Reader with the JDK's StAX parser into nodes (child type 4 element, 128 text).
 * Names keep their prefixes, DTDs are not loaded, and all character data inside elements
 * (whitespace included) becomes text children.
 */
public class XmlParser {

	private final Reader reader;

	public XmlParser(Reader reader) {
		this.reader = reader;
	}

	/**
	 * Adds the root element, with its attributes and content, to the given node.
	 */
	public void readInto(Node document) throws IOException {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		try {
			XMLStreamReader in = factory.createXMLStreamReader(reader);
			Node current = document;
			Stack<Node> parents = new Stack<Node>();
			while (in.hasNext()) {
				int event = in.next();
				if (event == XMLStreamReader.START_ELEMENT) {
					Element element = new Element();
					element.setName(qualified(in.getPrefix(), in.getLocalName()));
					for (int i = 0; i < in.getAttributeCount(); i++) {
						element.setAttribute(new Attribute(qualified(in.getAttributePrefix(i),
								in.getAttributeLocalName(i)), in.getAttributeValue(i)));
					}
					current.addChild(4, element);
					parents.push(current);
					current = element;
				} else if (event == XMLStreamReader.END_ELEMENT) {
					current = parents.pop();
				} else if ((event == XMLStreamReader.CHARACTERS || event == XMLStreamReader.CDATA
						|| event == XMLStreamReader.SPACE) && current != document) {
					current.addChild(128, in.getText());
				}
			}
			in.close();
		} catch (XMLStreamException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	private static String qualified(String prefix, String name) {
		return prefix == null || prefix.length() == 0 ? name : prefix + ":" + name;
	}
}
