package com.obvelor.editor;

import java.awt.Color;
import java.awt.Font;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.kxml.Attribute;
import org.kxml.kdom.Element;

import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.XmlValues;

public final class TextStyle implements Cloneable, Comparable {
  /**
   * Stays -1 when the element has no id or the id is not numeric.
   */
  int id = -1;
  Font font;
  Color color;
  String name;
  MutableAttributeSet attributes = null;
  
  /**returns a TextStyle read from the given XML element; parse errors are printed and skipped*/
  public static TextStyle parse(Element element) {
    TextStyle textStyle;
    textStyle = new TextStyle();
    try {
      Attribute attr;
      if ((attr = element.getAttribute(CardType.ATTR_ID)) != null)
	try { textStyle.id = new Integer(attr.getValue()); } catch(NumberFormatException ignore) {}
      if ((attr = element.getAttribute(XmlValues.ATTR_NAME)) != null) textStyle.name = attr.getValue();
      // Only child elements named "font" or ATTR_COLOR are read; a later one overrides an earlier
      // one.
      for(int i = 0; i < element.getChildCount(); i++)
	if (element.getType(i) == 4) /*Node.ELEMENT*/ {
	  Element element1;
	  if ((element1 = (Element)element.getChild(i)).getName().equals("font"))
	    textStyle.font = XmlValues.parseFont(element1);
	  else if (element1.getName().equals(XmlValues.ATTR_COLOR))
	    try { textStyle.color = XmlValues.parseColor(element1.getText()); } catch(NumberFormatException ignore) {}
	}
    }
    catch(Exception exception) { exception.printStackTrace(); }
    return textStyle;
  }
  
  /**stores an attribute set object represented by the set of fields and returns that object*/
  public final MutableAttributeSet getAttributes() {
    // Built once and cached, so later changes to font or id are not reflected. font must not be
    // null. Color is not included, and id 3 gets the name "CUSTOM3".
    if (attributes == null) {
      MutableAttributeSet set;
      (set = new SimpleAttributeSet()).addAttribute(StyleConstants.FontFamily, font.getName());
      set.addAttribute(StyleConstants.FontSize, font.getSize());
      set.addAttribute(StyleConstants.NameAttribute, "CUSTOM" + id);
      attributes = set;
    }
    return attributes;
  }
  
  /**Overridden method that returns a new TextStyle object that has the same field values*/
  @Override
  public final Object clone() throws CloneNotSupportedException {
    TextStyle textStyle = new TextStyle();
    textStyle.id = id;
    // color, font and name must not be null here.
    textStyle.color = new Color(color.getRGB());
    textStyle.font = new Font(font.getAttributes());
    textStyle.name = new String(name);
    // The copy shares the cached attribute set with the original rather than building its own.
    textStyle.attributes = getAttributes();
    return textStyle;
  }
  @Override
  public final boolean equals(Object object) {
    // Equality ignores the cached attributes.
    if (compareTo(object) == 0) return true;
    else return false;
  }
  
  /**returns zero if the fields of the compared object equal this one's, otherwise -1*/
  public final int compareTo(Object object) {
    // Returns only 0 or -1; colours are compared by their full RGB value, alpha included.
    if (!(object instanceof TextStyle)) return -1;
    TextStyle textStyle;
    if ((textStyle = (TextStyle)object).id != id
		    || textStyle.color.getRGB() != color.getRGB()
		    || !textStyle.font.equals(font)
		    || !textStyle.name.equals(name)) return -1;
    return 0;
  }
}
