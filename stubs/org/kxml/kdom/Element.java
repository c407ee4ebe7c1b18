// A small replacement for the kXML 1 API, written from this project's calls (not the original library).
package org.kxml.kdom;

import java.io.IOException;
import java.util.Vector;

import org.kxml.Attribute;
import org.kxml.io.XmlWriter;

/**
 * A named node with attributes.
 */
public class Element extends Node {

	private String name;
	private final Vector<Attribute> attributes = new Vector<Attribute>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the attribute of that name, or null.
	 */
	public Attribute getAttribute(String name) {
		for (int i = 0; i < attributes.size(); i++) {
			Attribute attribute = attributes.elementAt(i);
			if (attribute.getName().equals(name)) {
				return attribute;
			}
		}
		return null;
	}

	/**
	 * Replaces the attribute of the same name, or adds it at the end.
	 */
	public void setAttribute(Attribute attribute) {
		Attribute old = getAttribute(attribute.getName());
		if (old != null) {
			attributes.setElementAt(attribute, attributes.indexOf(old));
		} else {
			attributes.addElement(attribute);
		}
	}

	public void write(XmlWriter writer) throws IOException {
		writer.startTag(name);
		for (int i = 0; i < attributes.size(); i++) {
			Attribute attribute = attributes.elementAt(i);
			writer.attribute(attribute.getName(), attribute.getValue());
		}
		super.write(writer);
		writer.endTag();
	}
}
