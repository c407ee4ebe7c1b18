// A small replacement for the kXML 1 API, written from this project's calls (not the original library).
package org.kxml.kdom;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Vector;

import org.kxml.io.XmlWriter;

/**
 * A node holding typed children: type 4 is an Element, type 128 is text.
 */
public class Node {

	static final int ELEMENT = 4;
	static final int TEXT = 128;

	Vector<Object> children = new Vector<Object>();
	Vector<Integer> types = new Vector<Integer>();

	public void addChild(int type, Object child) {
		types.addElement(Integer.valueOf(type));
		children.addElement(child);
	}

	public int getChildCount() {
		return children.size();
	}

	public Object getChild(int index) {
		return children.elementAt(index);
	}

	public int getType(int index) {
		return types.elementAt(index).intValue();
	}

	/**
	 * The text children joined together; "" when there are none.
	 */
	public String getText() {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < getChildCount(); i++) {
			if (getType(i) == TEXT) {
				text.append(getChild(i));
			}
		}
		return text.toString();
	}

	/**
	 * Writes the children in order.
	 */
	public void write(XmlWriter writer) throws IOException {
		for (int i = 0; i < getChildCount(); i++) {
			if (getType(i) == ELEMENT) {
				((Element) getChild(i)).write(writer);
			} else if (getType(i) == TEXT) {
				writer.write(String.valueOf(getChild(i)));
			}
		}
	}

	/**
	 * The node as XML text.
	 */
	public String toString() {
		StringWriter out = new StringWriter();
		try {
			XmlWriter writer = new XmlWriter(out);
			write(writer);
			writer.close();
		} catch (IOException e) {
			// a StringWriter does not fail
		}
		return out.toString();
	}
}
