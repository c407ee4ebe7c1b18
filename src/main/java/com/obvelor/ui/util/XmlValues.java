package com.obvelor.ui.util;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

import org.kxml.io.XmlWriter;
import org.kxml.kdom.Element;
import org.kxml.kdom.Node;

/**
 * gives access to Strings used and
 * xml save methods
 *
 */
public class XmlValues {

   /**
    * file tag
    */
   public final static String TAG_FILE = new String("file");

   /**
    * attribute name
    */
   public final static String ATTR_NAME = new String("name");

   /**
    * attribute value
    */
   public final static String ATTR_VALUE = new String("value");

   /**
    * attribute color
    */
   public final static String ATTR_COLOR = new String("color");

   /**
    * to String
    *
    * @param source
    * @return string value
    */
   public static String toXmlString(Node source) throws IOException {
      // Defaults to UTF-16, and the same encoding is used both to write the bytes and to decode
      // them back.
      return toXmlString(source, "UTF-16");
   }

   /**
    * Creates an xmlWriter with encoding, and writes to a ByteArrayOutputStream,
    * returning as a string value
    *
    * @param source
    * @param encoding
    * @return string value of the node
    */
   public static String toXmlString(Node source, String encoding) throws IOException {
      ByteArrayOutputStream writer = new ByteArrayOutputStream();
      XmlWriter xmlWriter = new XmlWriter(new OutputStreamWriter(writer, encoding));
      source.write(xmlWriter);
      // Closing flushes the stream writer. Without it, the byte buffer could still be missing
      // output when it is decoded.
      xmlWriter.close();
      String s = writer.toString(encoding);
      return new String(s);
   }

   /**
    * to Element. Gives a null safe element for any toString object
    *
    * @param tag
    * @param object
    * @return xml element
    */
   public static Element toElement(String tag, Object object) {
      Element r = new Element();
      r.setName(tag);
      // child type 128 is text
      if (object != null) {
         r.addChild(128, object.toString());
      } else {
         r.addChild(128, "");
      }
      return r;
   }

   /**
    * get an element from a color
    *
    * @param tag
    * @param color
    * @return element
    */
   public static Element colorElement(String tag, Color color) {
      Element r = new Element();
      r.setName(tag);
      if (color != null) {
         // Writes "red,green,blue"; for example 255, 128 and 0 give "255,128,0". Alpha is not
         // stored. parseColor reads this form back.
         StringBuffer tokenized = new StringBuffer();
         tokenized.append(color.getRed() + ",");
         tokenized.append(color.getGreen() + ",");
         tokenized.append(color.getBlue());
         r.addChild(128, tokenized.toString());
      } else {
         r.addChild(128, "");
      }
      return r;
   }

   /**
    * get an element from a font
    *
    * @param tag
    * @param font
    * @return element
    */
   public static Element fontElement(String tag, Font font) {
      Element r = new Element();
      r.setName(tag);
      // child type 4 is an element
      r.addChild(4, toElement("font-name", font.getName()));
      r.addChild(4, toElement("font-size", new Integer(font.getSize())));
      r.addChild(4, toElement("font-style", new Integer(font.getStyle())));
      return r;
   }

   /**
    * parses color from string
    *
    * @param colorString
    * @return color
    */
   public static Color parseColor(String colorString) {
      Integer red = null;
      Integer green = null;
      Integer blue = null;
      // tokenize text
      StringTokenizer tokens = new StringTokenizer(colorString, ",");
      // first enumeration is red, second green, third blue
      int index = 0;
      while (tokens.hasMoreElements()) {
         switch (index++) {
         case 0:
            String tok0 = (String) tokens.nextElement();
            red = new Integer(tok0);
            break;
         case 1:
            String tok1 = (String) tokens.nextElement();
            green = new Integer(tok1);
            break;
         case 2:
            String tok2 = (String) tokens.nextElement();
            blue = new Integer(tok2);
            break;
         default:
            tokens.nextElement();
            break;
         }
      }
      // With fewer than three tokens a component is still null and this throws
      // NullPointerException. Values outside 0 to 255 make Color throw IllegalArgumentException.
      Color r = new Color(red.intValue(), green.intValue(), blue.intValue());
      return r;
   }

   /**
    * parses Integer from string
    *
    * @param string
    * @return Integer
    */
   public static Integer parseInteger(String string) {
      Integer r = null;
      try {
         // Non-numeric text, including null, ends up in the catch.
         r = new Integer(string);
      } catch (NumberFormatException nfe) {
         // not a number; null is returned
      }
      return r;
   }

   /**
    * parses Double from string
    *
    * @param string
    * @return Double
    */
   public static Double parseDouble(String string) {
      Double r = null;
      try {
         r = new Double(string);
      } catch (NumberFormatException nfe) {
         // not a number; null is returned
      }
      return r;
   }

   /**
    * parses Long from string
    *
    * @param string
    * @return Long
    */
   public static Long parseLong(String string) {
      Long r = null;
      try {
         r = new Long(string);
      } catch (NumberFormatException nfe) {
         // not a number; null is returned
      }
      return r;
   }

   /**
    * parses font from element
    *
    * @param element
    * @return Font
    */
   public static Font parseFont(Element element) {
      Font r = null;
      String name = null;
      Integer style = null;
      Integer size = null;
      // If a child name appears more than once, the last one wins.
      for (int i = 0; i < element.getChildCount(); i++) {
         // pick up the font values by child name
         if (element.getType(i) == 4) {
            Element childEl = (Element) element.getChild(i);
            if (childEl.getName().equals("font-name")) {
               name = childEl.getText();
            }
            if (childEl.getName().equals("font-style")) {
               style = parseInteger(childEl.getText());
            }
            if (childEl.getName().equals("font-size")) {
               size = parseInteger(childEl.getText());
            }
         }
      }
      // Returns null unless the name is present and both style and size are present and numeric.
      if (name != null && style != null && size != null) {
         r = new Font(name, style.intValue(), size.intValue());
      }
      return r;
   }
}
