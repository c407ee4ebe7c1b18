// A small replacement for the kXML 1 API, written from this project's calls (not the original library).
package org.kxml.kdom;

import java.io.IOException;

import org.kxml.parser.XmlParser;

/**
 * The top node of a tree; its element child is the root element.
 */
public class Document extends Node {

	/**
	 * Replaces the children with the tree the parser reads. Input the parser rejects before the
	 * root element starts (such as a file read in the wrong encoding) leaves the document without a
	 * root element, as kXML did for text in the prolog; later faults are thrown.
	 */
	public void parse(XmlParser parser) throws IOException {
		children.removeAllElements();
		types.removeAllElements();
		try {
			parser.readInto(this);
		} catch (IOException e) {
			if (types.contains(Integer.valueOf(ELEMENT))) {
				throw e;
			}
		}
	}

	public Element getRootElement() {
		int index = types.indexOf(Integer.valueOf(ELEMENT));
		if (index < 0) {
			throw new RuntimeException("Document has no root element!");
		}
		return (Element) getChild(index);
	}
}
