/*
 * Checks that font and colour elements from XmlValues keep their values when written to XML text
 * and parsed back, and that a malformed font element or non-numeric integer text parses to null
 * rather than throwing.
 */
package com.obvelor.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Font;
import java.io.StringReader;

import org.junit.Test;
import org.kxml.kdom.Document;
import org.kxml.kdom.Element;
import org.kxml.parser.XmlParser;

public class XmlValuesTest {

	private static Element reparse(Element element) throws Exception {
		Document document = new Document();
		document.parse(new XmlParser(new StringReader(XmlValues.toXmlString(element))));
		return document.getRootElement();
	}

	@Test
	public void fontAndColorSurviveASaveAndLoad() throws Exception {
		Font font = new Font("Serif", Font.BOLD, 14);
		// Font equality compares name, style and size, so all three must survive the round trip.
		assertEquals(font, XmlValues.parseFont(reparse(XmlValues.fontElement("font", font))));
		Color color = new Color(255, 128, 0);
		assertEquals(color, XmlValues.parseColor(reparse(XmlValues.colorElement("color", color)).getText()));
	}

	@Test
	public void fontNeedsNameStyleAndNumericSize() throws Exception {
		Element element = XmlValues.fontElement("font", new Font("Serif", Font.PLAIN, 12));
		((Element) element.getChild(1)).setName("size");
		assertNull(XmlValues.parseFont(reparse(element)));
		assertNull(XmlValues.parseInteger("twelve"));
	}
}
