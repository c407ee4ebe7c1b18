/*
 * Converts between Java values and kXML element trees: the builders wrap text, colours and fonts
 * in named elements, the parsers turn element text back into colours, fonts and boxed numbers, and
 * toXmlString serialises any node. A colour is stored as "r,g,b" text and a font as three children
 * named font-name, font-size and font-style, the names parseFont reads back. The number parsers
 * return null on malformed text instead of throwing.
 */
package com.obvelor.snc.util;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

import org.kxml.io.XmlWriter;
import org.kxml.kdom.Element;
import org.kxml.kdom.Node;

public class XmlHelper {
    public static final String fileAttr = new String("file");

    public static final String nameAttr = new String("name");

    public static final String valueAttr = new String("value");

    public static final String colorAttr = new String("color");

    /**
     * Encodes into a byte buffer and decodes with the same encoding; an unknown encoding name
     * throws UnsupportedEncodingException.
     */
    public static String toXmlString(Node node, String encoding) throws IOException{
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        XmlWriter writer = new XmlWriter(new OutputStreamWriter(buffer, encoding));
        node.write(writer);
        // Closing flushes the writer's buffered characters into the byte buffer, which would
        // otherwise be read incomplete.
        writer.close();
        return new String(buffer.toString(encoding));
    }

    /**
     * A null value still gets an empty text child, so the element always has exactly one child.
     */
    public static Element createTextElement(String elementName, Object elementValue) {
        Element element = new Element();
        element.setName(elementName);
        if (elementValue != null) {
            element.addChild(128, elementValue.toString());
        } else {
            element.addChild(128, "");
        }
        return element;
    }

    /**
     * Stores only red, green and blue as decimal text, so Color(255, 128, 0) becomes "255,128,0"
     * and any alpha is lost.
     */
    public static Element createColorElement(String elementName, java.awt.Color elementValue) {
        Element elem = new Element();
        elem.setName(elementName);
        if (elementValue != null) {
            java.awt.Color theVal = elementValue;
            StringBuffer colStringBuff = new StringBuffer();
            colStringBuff.append(theVal.getRed() + ",");
            colStringBuff.append(theVal.getGreen() + ",");
            colStringBuff.append(theVal.getBlue());
            elem.addChild(128, colStringBuff.toString());
        } else {
            elem.addChild(128, "");
        }
        return elem;
    }

    public static Element createFontElement(String elementName, java.awt.Font elementValue) {
        Element pairElement = new Element();
        pairElement.setName(elementName);
        // Size and style become decimal text, so a 12-point bold Serif font writes "Serif", "12"
        // and "1", Font.BOLD being 1.
        pairElement.addChild(4, createTextElement("font-name", elementValue.getName()));
        pairElement.addChild(4, createTextElement("font-size", new Integer(elementValue.getSize())));
        pairElement.addChild(4, createTextElement("font-style", new Integer(elementValue.getStyle())));
        return pairElement;
    }

    /**
     * Takes the first three comma-separated tokens and ignores the rest, so "10,20,30,40" gives
     * Color(10, 20, 30). Fewer than three tokens end in NullPointerException, a token such as "
     * 20" in NumberFormatException, and values outside 0 to 255 in IllegalArgumentException.
     */
    public static java.awt.Color parseColor(String colorString) {
        StringTokenizer redGreenBlueTokenizer = new StringTokenizer(colorString, ",");
        Integer theRed = null;
        Integer theGreen = null;
        Integer theBlue = null;
        int i = 0;
        while (redGreenBlueTokenizer.hasMoreElements()) {
            switch (i++) {
                case 0:
                    theRed = new Integer((String) redGreenBlueTokenizer.nextElement());
                    break;
                case 1:
                    theGreen = new Integer((String) redGreenBlueTokenizer.nextElement());
                    break;
                case 2:
                    theBlue = new Integer((String) redGreenBlueTokenizer.nextElement());
                    break;
                default:
                    // skip extra components
                    redGreenBlueTokenizer.nextElement();
                    break;
            }
        }
        java.awt.Color tmpColor = new java.awt.Color(theRed.intValue(), theGreen.intValue(), theBlue.intValue());
        return tmpColor;
    }

    /**
     * Returns null rather than throwing when the text is not a valid decimal integer; parseDouble
     * and parseLong below follow the same rule.
     */
    public static Integer parseInteger(String intString) {
        Integer tmpValue = null;
        try {
            tmpValue = new Integer(intString);
        } catch (NumberFormatException e) {}
        return tmpValue;
    }

    public static Double parseDouble(String dString) {
        Double tmpValue = null;
        try {
            tmpValue = new Double(dString);
        } catch (NumberFormatException e) {}
        return tmpValue;
    }

    public static Long parseLong(String intString) {
        Long tmpValue = null;
        try {
            tmpValue = new Long(intString);
        } catch (NumberFormatException e) {}
        return tmpValue;
    }

    /**
     * Scans only direct children of type 4, which are cast to Element, in any order, and a
     * repeated name keeps the last value. Returns null unless all three are present and both
     * numbers parse.
     */
    public static java.awt.Font parseFont(Element fontElement) {
        Element tmpElement;
        String tmpName = null;
        Integer tmpStyle = null;
        Integer tmpSize = null;
        java.awt.Font tmpFont = null;
        for (int i = 0; i < fontElement.getChildCount(); i++) {
            if (fontElement.getType(i) == 4) {
                tmpElement = (Element) fontElement.getChild(i);
                if (tmpElement.getName().equals("font-name")) {
                    tmpName = tmpElement.getText();
                }
                if (tmpElement.getName().equals("font-style")) {
                    tmpStyle = parseInteger(tmpElement.getText());
                }
                if (tmpElement.getName().equals("font-size")) {
                    tmpSize = parseInteger(tmpElement.getText());
                }
            }
        }
        if (tmpName != null && tmpStyle != null && tmpSize != null) {
            tmpFont = new java.awt.Font(tmpName, tmpStyle.intValue(), tmpSize.intValue());
        }
        return tmpFont;
    }

}
