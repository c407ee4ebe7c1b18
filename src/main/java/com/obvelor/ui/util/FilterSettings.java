package com.obvelor.ui.util;

import com.obvelor.editor.Project;

import java.util.HashMap;
import java.util.Iterator;

import org.kxml.Attribute;
import org.kxml.kdom.Element;

/**
 * Settings defining, per field key, which flags (visible, editable, required,
 * locked, formatting) apply to that field. Can be saved to and loaded from xml.
 */

public class FilterSettings implements Cloneable{

   /**
    * label
    */
   private String label = Project.FICTION;

   /**
    * entries
    */
   private HashMap entries = new HashMap();

   /**
    * enabled
    */
   private boolean enabled = true;

   /**
    * Constant used for xml saving and loading
    */
   private static final String ATTR_VISIBLE = new String("t");

   /**
    * Constant used for xml saving and loading
    */
   private static final String ATTR_EDITABLE = new String("txt");

   /**
    * Constant used for xml saving and loading
    */
   private static final String ATTR_REQUIRED = new String("np");

   /**
    * Constant used for xml saving and loading
    */
   private static final String ATTR_LOCKED = new String("i");

   /**
    * Constant used for xml saving and loading
    */
   private static final String ATTR_BOLD = new String("r");

   /**
    * Constant used for xml saving and loading
    */
   private static final String ATTR_UNDERLINED = new String("c");

   /**
    * Constant used for xml saving and loading
    */
   private static final String ATTR_NUMBERED = new String("fn");

   /**
    * Constant used for xml saving and loading
    */
   private static final String ATTR_BULLETED = new String("w");

   /**
    * Constant used for xml saving and loading
    */
   private static final String ATTR_CENTERED = new String("num");

   /**
    * Constant used for xml saving and loading
    */
   private static final String ATTR_SORTED = new String("idx");

   /**
    * Constant used for xml saving and loading
    */
   private static final String ATTR_POINTED = new String("pointers");

   /**
    * Constant used for xml saving and loading
    */
   private static final String ATTR_ENABLED = new String("mla");

   /**
    * creates the default filter
    * 
    * @return the default filter
    */
   public static FilterSettings defaults() {
      // Every default entry is visible and editable; the LOCKED card types get the locked flag set
      // and the OPEN ones leave it clear.
      FilterSettings r = new FilterSettings();
      // PRIMARY is the only default entry built with all eleven flags; loadFrom adds it with
      // these same values when it is missing.
      r.addEntry(CardType.PRIMARY, true, true, true, true, false, false, false, false, false, false, false);
      r.addEntry(CardType.FIRST_LOCKED, true, true, true);
      r.addEntry(CardType.FIRST_OPEN, true, true, false);
      r.addEntry(CardType.SECOND_LOCKED, true, true, true);
      r.addEntry(CardType.SECOND_OPEN, true, true, false);
      r.addEntry(CardType.THIRD_LOCKED, true, true, true);
      r.addEntry(CardType.THIRD_OPEN, true, true, false);
      r.addEntry(CardType.EXTRA_OPEN, true, true, false);
      return r;
   }

   private void addEntry(String key, boolean v, boolean e, boolean l) {
      this.putEntry(key, new FilterEntry(true, true, l));
   }

   /**
    * 
    * @param key
    * @param visible
    * @param editable
    * @param required
    * @param locked
    * @param bulleted
    * @param bold
    * @param underlined
    * @param numbered
    * @param centered
    * @param sorted
    * @param pointed
    */
   public final void addEntry(String key, boolean visible, boolean editable, boolean required, boolean locked, boolean bulleted, boolean bold, boolean underlined, boolean numbered, boolean centered, boolean sorted, boolean pointed) {
      // Builds a new entry, so any existing entry for key is replaced, not merged.
      this.putEntry(key, new FilterEntry(visible, editable, required, locked, bulleted, bold, underlined, numbered, centered, sorted, pointed));
   }

   /**
    * puts an entry
    *
    * @param key
    * @param value
    */
   public final void putEntry(String key, FilterEntry value) {
      // The map keeps this exact object, so later setter calls through these settings change the
      // caller's FilterEntry too. An existing key is overwritten.
      this.entries.put(key, value);
   }

   /**
    * adds a default entry
    *
    * @param key
    */
   public final void addDefaultEntry(String key) {
      // Replaces any existing entry for key with one whose last flag is false.
      this.addEntry(key, true, true, false);
   }

   /**
    * removes an entry
    *
    * @param key
    */
   public final void removeEntry(String key) {
      this.entries.remove(key);
   }

   /**
    * does key exist?
    *
    * @param key
    * @return has entry
    */
   public final boolean hasEntry(String key) {
      return entries.containsKey(key);
   }

   /**
    * gets visible value for a key
    *
    * @param key
    * @return visible
    */
   public final boolean getVisible(String key) {
      // An unknown key reads as false, the same as a stored false. Use hasEntry to tell the two
      // apart.
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         return entry.visible;
      } else {
         return false;
      }
   }

   /**
    * sets visible for a key
    *
    * @param key
    * @param value
    */
   public final void setVisible(String key, boolean value) {
      // Setting a flag on an unknown key does nothing and creates no entry; add the entry first.
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         entry.visible = value;
      }
   }

   /**
    * gets editable value for a key
    *
    * @param key
    * @return editable
    */
   public final boolean getEditable(String key) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         return entry.editable;
      } else {
         return false;
      }
   }

   /**
    * sets editable
    *
    * @param key
    * @param value
    */
   public final void setEditable(String key, boolean value) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         entry.editable = value;
      }
   }

   /**
    * gets locked value for key
    *
    * @param key
    * @return locked
    */
   public final boolean getLocked(String key) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         return entry.locked;
      } else {
         return false;
      }
   }

   /**
    * sets locked value for key
    *
    * @param key
    * @param value
    */
   public final void setLocked(String key, boolean value) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         entry.locked = value;
      }
   }

   /**
    * 
    * gets bulleted value for key
    *
    * @param key
    * @return bulleted
    */
   public final boolean getBulleted(String key) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         return entry.bulleted;
      } else {
         return false;
      }
   }

   /**
    * 
    * sets bulleted for key
    *
    * @param key
    * @param value
    */
   public final void setBulleted(String key, boolean value) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         entry.bulleted = value;
      }
   }

   /**
    * 
    * gets centered value for key
    *
    * @param key
    * @return centered
    */
   public final boolean getCentered(String key) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         return entry.centered;
      } else {
         return false;
      }
   }

   /**
    * 
    * sets centered value for key
    *
    * @param key
    * @param value
    */
   public final void setCentered(String key, boolean value) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         entry.centered = value;
      }
   }

   /**
    * 
    * gets sorted value for key
    *
    * @param key
    * @return sorted
    */
   public final boolean getSorted(String key) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         return entry.sorted;
      } else {
         return false;
      }
   }

   /**
    * 
    * sets sorted value for key
    *
    * @param key
    * @param value
    */
   public final void setSorted(String key, boolean value) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         entry.sorted = value;
      }
   }

   /**
    * 
    * gets bold value for key
    *
    * @param key
    * @return bold
    */
   public final boolean getBold(String key) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         return entry.bold;
      } else {
         return false;
      }
   }

   /**
    * 
    * sets bold value for key
    *
    * @param key
    * @param value
    */
   public final void setBold(String key, boolean value) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         entry.bold = value;
      }
   }

   /**
    * 
    * gets underlined value for key
    *
    * @param key
    * @return underlined
    */
   public final boolean getUnderlined(String key) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         return entry.underlined;
      } else {
         return false;
      }
   }

   /**
    * 
    * sets underlined value for key
    *
    * @param key
    * @param value
    */
   public final void setUnderlined(String key, boolean value) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         entry.underlined = value;
      }
   }

   /**
    * 
    * gets pointed value for key
    *
    * @param key
    * @return pointed
    */
   public final boolean getPointed(String key) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         return entry.pointed;
      } else {
         return false;
      }
   }

   /**
    * 
    * sets pointed value for key
    *
    * @param key
    * @param value
    */
   public final void setPointed(String key, boolean value) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         entry.pointed = value;
      }
   }

   /**
    * 
    * gets numbered value for key
    *
    * @param key
    * @return numbered
    */
   public final boolean getNumbered(String key) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         return entry.numbered;
      } else {
         return false;
      }
   }

   /**
    * 
    * sets numbered value for key
    *
    * @param key
    * @param value
    */
   public final void setNumbered(String key, boolean value) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         entry.numbered = value;
      }
   }

   /**
    * gets required value for key
    *
    * @param key
    * @return required
    */
   public final boolean getRequired(String key) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         return entry.required;
      } else {
         return false;
      }
   }

   /**
    * sets required value.
    *
    * @param key
    * @param value
    */
   public final void setRequired(String key, boolean value) {
      FilterEntry entry = (FilterEntry) this.entries.get(key);
      if (entry != null) {
         entry.required = value;
      }
   }

   /**
    * is enabled
    *
    * @return enabled
    */
   public final boolean isEnabled() {
      return this.enabled;
   }

   /**
    * sets enabled
    *
    * @param value
    */
   public final void setEnabled(boolean value) {
      enabled = value;
   }

   /**
    * clones this set
    *
    * @return cloned set
    */
   @Override
   public Object clone() throws CloneNotSupportedException {
      // super.clone copies the fields shallowly, so entries has to be rebuilt below or both copies
      // would share one map.
      FilterSettings r = (FilterSettings) super.clone();
      HashMap map = new HashMap();
      Iterator it = this.entries.keySet().iterator();
      while (it.hasNext()) {
         String key = (String) it.next();
         // add a clone so there are no dependencies
         map.put(key, (FilterEntry) ((FilterEntry) entries.get(key)).clone());
      }
      // The label stays shared, which is harmless because String is immutable.
      r.entries = map;
      return r;
   }

   /**
    * loads from xml
    *
    * @param xml
    *            to load from
    */
   public final void loadFrom(Element xml) {
      //	load enabled - if enabled attribute is not found, the current
      // value is kept
      Attribute attr = xml.getAttribute(ATTR_ENABLED);
      // Boolean parsing treats only "true" (ignoring case) as true; any other text gives false.
      if (attr != null) {
         boolean value = new Boolean(attr.getValue()).booleanValue();
         this.setEnabled(value);
      }
      //	load fields (child type 4 is an element)
      for (int i = 0; i < xml.getChildCount(); i++) {
         if (xml.getType(i) == 4) {
            Element el = (Element) xml.getChild(i);
            // A flag whose attribute is missing loads as false, not as its current or default
            // value.
            boolean visible = false;
            boolean editable = false;
            boolean required = false;
            boolean locked = false;
            boolean bulleted = false;
            boolean bold = false;
            boolean underlined = false;
            boolean numbered = false;
            boolean centered = false;
            boolean sorted = false;
            boolean pointed = false;
            //	get and create visible
            attr = el.getAttribute(ATTR_VISIBLE);
            if (attr != null) {
               visible = new Boolean(attr.getValue()).booleanValue();
            }
            //	get and create editable
            attr = el.getAttribute(ATTR_EDITABLE);
            if (attr != null) {
               editable = new Boolean(attr.getValue()).booleanValue();
            }
            //	get and create required/nonempty
            attr = el.getAttribute(ATTR_REQUIRED);
            if (attr != null) {
               required = new Boolean(attr.getValue()).booleanValue();
            }
            //	get and create locked
            attr = el.getAttribute(ATTR_LOCKED);
            if (attr != null) {
               locked = new Boolean(attr.getValue()).booleanValue();
            }
            //	get and create bulleted
            attr = el.getAttribute(ATTR_BULLETED);
            if (attr != null) {
               bulleted = new Boolean(attr.getValue()).booleanValue();
            }
            //	get and create bold
            attr = el.getAttribute(ATTR_BOLD);
            if (attr != null) {
               bold = new Boolean(attr.getValue()).booleanValue();
            }
            //	get and create underlined
            attr = el.getAttribute(ATTR_UNDERLINED);
            if (attr != null) {
               underlined = new Boolean(attr.getValue()).booleanValue();
            }
            //	get and create numbered
            attr = el.getAttribute(ATTR_NUMBERED);
            if (attr != null) {
               numbered = new Boolean(attr.getValue()).booleanValue();
            }
            //	get and create centered
            attr = el.getAttribute(ATTR_CENTERED);
            if (attr != null) {
               centered = new Boolean(attr.getValue()).booleanValue();
            }
            //	get and create sorted
            attr = el.getAttribute(ATTR_SORTED);
            if (attr != null) {
               sorted = new Boolean(attr.getValue()).booleanValue();
            }
            //	get and create pointed
            attr = el.getAttribute(ATTR_POINTED);
            if (attr != null) {
               pointed = new Boolean(attr.getValue()).booleanValue();
            }
            //	create entry
            this.addEntry(el.getName(), visible, editable, required, locked, bulleted, bold, underlined, numbered, centered, sorted, pointed);
         }
      }
      //	create all necessary entries that are expected in the filter
      if (!this.hasEntry(CardType.PRIMARY)) {
         this.addEntry(CardType.PRIMARY, true, true, true, true, false, false, false, false, false, false, false);
      }
   }

   // sets the label
   public final void setLabel(String value) {
      this.label = value;
   }

   public final String getLabel() {
      return this.label;
   }

   // builds the xml element
   public final Element toElement() {
      // Round trip: loadFrom on this element restores enabled and every flag. The label is not
      // written.
      Element r = new Element();
      r.setName("filter");
      r.setAttribute(new Attribute(ATTR_ENABLED, String.valueOf(enabled)));
      // HashMap order is unspecified, so the order of the children may differ between saves.
      Iterator it = this.entries.keySet().iterator();
      while (it.hasNext()) {
         String key = (String) it.next();
         FilterEntry entry = (FilterEntry) entries.get(key);
         Element el = new Element();
         // Keys become element names, so each key must be a valid XML name.
         el.setName(key);
         el.setAttribute(new Attribute(ATTR_VISIBLE, String.valueOf(entry.visible)));
         el.setAttribute(new Attribute(ATTR_EDITABLE, String.valueOf(entry.editable)));
         el.setAttribute(new Attribute(ATTR_REQUIRED, String.valueOf(entry.required)));
         el.setAttribute(new Attribute(ATTR_LOCKED, String.valueOf(entry.locked)));
         el.setAttribute(new Attribute(ATTR_BULLETED, String.valueOf(entry.bulleted)));
         el.setAttribute(new Attribute(ATTR_BOLD, String.valueOf(entry.bold)));
         el.setAttribute(new Attribute(ATTR_UNDERLINED, String.valueOf(entry.underlined)));
         el.setAttribute(new Attribute(ATTR_NUMBERED, String.valueOf(entry.numbered)));
         el.setAttribute(new Attribute(ATTR_CENTERED, String.valueOf(entry.centered)));
         el.setAttribute(new Attribute(ATTR_SORTED, String.valueOf(entry.sorted)));
         el.setAttribute(new Attribute(ATTR_POINTED, String.valueOf(entry.pointed)));
         // Type 4 adds the child as an element, matching the type loadFrom looks for.
         r.addChild(4, el);
      }
      return r;
   }
}
