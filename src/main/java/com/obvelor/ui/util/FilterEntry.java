package com.obvelor.ui.util;

/**
 * The flags FilterSettings keeps for one key.
 */
public class FilterEntry implements Cloneable {

   boolean visible;

   boolean editable;

   boolean required;

   boolean locked;

   boolean bulleted;

   boolean bold;

   boolean underlined;

   boolean numbered;

   boolean centered;

   boolean sorted;

   boolean pointed;

   /**
    * An entry with only the visible, editable and locked flags given; the
    * others are clear.
    */
   public FilterEntry(boolean visible, boolean editable, boolean locked) {
      this(visible, editable, false, locked, false, false, false, false, false, false, false);
   }

   public FilterEntry(boolean visible, boolean editable, boolean required, boolean locked, boolean bulleted, boolean bold, boolean underlined, boolean numbered, boolean centered, boolean sorted, boolean pointed) {
      this.visible = visible;
      this.editable = editable;
      this.required = required;
      this.locked = locked;
      this.bulleted = bulleted;
      this.bold = bold;
      this.underlined = underlined;
      this.numbered = numbered;
      this.centered = centered;
      this.sorted = sorted;
      this.pointed = pointed;
   }

   /**
    * @return a separate entry with the same flags
    */
   @Override
   public Object clone() {
      return new FilterEntry(visible, editable, required, locked, bulleted, bold, underlined, numbered, centered, sorted, pointed);
   }
}
