// A small replacement for the kXML 1 API, written from this project's calls (not the original library).
package org.kxml.io;

import java.io.IOException;
import java.io.Writer;
import java.util.Stack;

/**
 * Writes escaped XML to a Writer. A start tag stays open for attributes until content or its end
 * follows; a tag with no content is closed as an empty tag. Characters from 127 up and line breaks
 * that the parser would normalise are written as character references.
 */
public class XmlWriter {

	private final Writer writer;
	private final Stack<String> open = new Stack<String>();
	private boolean pending;

	public XmlWriter(Writer writer) {
		this.writer = writer;
	}

	public void startTag(String name) throws IOException {
		closePending();
		writer.write('<');
		writer.write(name);
		open.push(name);
		pending = true;
	}

	public void attribute(String name, String value) throws IOException {
		writer.write(' ');
		writer.write(name);
		writer.write("=\"");
		writeEscaped(value, true);
		writer.write('"');
	}

	public void write(String text) throws IOException {
		closePending();
		writeEscaped(text, false);
	}

	public void endTag() throws IOException {
		String name = open.pop();
		if (pending) {
			writer.write("/>");
			pending = false;
		} else {
			writer.write("</");
			writer.write(name);
			writer.write('>');
		}
	}

	public void close() throws IOException {
		closePending();
		writer.close();
	}

	private void closePending() throws IOException {
		if (pending) {
			writer.write('>');
			pending = false;
		}
	}

	private void writeEscaped(String s, boolean inAttribute) throws IOException {
		for (int i = 0; i < s.length(); i++) {
			int c = s.codePointAt(i);
			if (c > 0xFFFF) {
				i++;
			}
			if (c == '&') {
				writer.write("&amp;");
			} else if (c == '<') {
				writer.write("&lt;");
			} else if (c == '>') {
				writer.write("&gt;");
			} else if (c == '"' && inAttribute) {
				writer.write("&quot;");
			} else if (c >= 127 || c == '\r' || (inAttribute && (c == '\n' || c == '\t'))) {
				writer.write("&#" + c + ";");
			} else {
				writer.write(c);
			}
		}
	}
}
