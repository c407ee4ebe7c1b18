package com.obvelor.ui.util;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.kxml.kdom.Document;
import org.kxml.kdom.Element;
import org.kxml.parser.XmlParser;

import com.obvelor.editor.Project;
import com.obvelor.editor.TreeItem;
import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Deck;

/**
 * The names the project file and the filters use: node keys (each node class
 * saves itself under its key), xml tags and attributes, filter keys, and the
 * reading and writing of project xml.
 *
 * Several names stand for one key. Such a name is the same String object as
 * the key, so a comparison with == holds as well as equals.
 */
public class CardType extends XmlValues {

   // node keys: the element name each node type is saved under

   public final static String CARD_KEY = new String("card");

   public final static String DECK_KEY = new String("deck");

   public final static String TRASH_KEY = new String("trash");

   public final static String ROOT_KEY = new String("root");

   /**
    * a flag note
    */
   public final static String FLAGS_KEY = new String("flag");

   /**
    * the list of flagged items
    */
   public final static String FLAGGED_KEY = new String("flagged");

   public final static String keywordKey = new String("keyword");

   public final static String KEYWORDS_KEY = new String("keywords");

   /**
    * the list holding an item's links
    */
   public final static String plainKey = new String("links");

   public final static String LINK_KEY = new String("link");

   public final static String projectKey = new String("project");

   public final static String REFERENCES_KEY = new String("references");

   /**
    * a reference (non-fiction) or a factor (fiction)
    */
   public final static String referenceKey = new String("reference");

   /**
    * a detail of a reference, a trait of a factor
    */
   public final static String detailKey = new String("detail");

   public final static String CATEGORIES_KEY = new String("categories");

   public final static String CATEGORY_KEY = new String("category");

   // tags read back by AbstractNode.loadXml: the keys above

   public final static String CARD_TAG = CARD_KEY;

   public final static String DECK_TAG = DECK_KEY;

   public final static String TRASH_TAG = TRASH_KEY;

   public final static String FLAGS_TAG = FLAGS_KEY;

   public final static String FLAGGED_TAG = FLAGGED_KEY;

   public final static String KEYWORD_REFERENCE_TAG = keywordKey;

   public final static String KEYWORDS_TAG = KEYWORDS_KEY;

   public final static String PLAIN_REFERENCE_TAG = plainKey;

   public final static String LINK_TAG = LINK_KEY;

   public final static String PROJECT_REFERENCE_TAG = projectKey;

   public final static String REFERENCES_TAG = REFERENCES_KEY;

   public final static String REFERENCE_TAG = referenceKey;

   public final static String REFERENCE_DETAIL_TAG = detailKey;

   public final static String CATEGORY_SET_TAG = CATEGORIES_KEY;

   public final static String CATEGORY_TAG = CATEGORY_KEY;

   // keys of linked items, looked up with hasTag / withKey / withNames

   public final static String CARD = CARD_KEY;

   public final static String CARDS = CARD_KEY;

   public final static String DECK = DECK_KEY;

   public final static String SECTION = DECK_KEY;

   /**
    * setTag(UNASSIGNED) drops the item's links to categories (the rows of the Categories view)
    */
   public final static String UNASSIGNED = CATEGORY_TAG;

   public final static String TRASH = TRASH_KEY;

   public final static String FLAGGED = FLAGGED_KEY;

   public final static String U = CATEGORY_KEY;

   public final static String LINK = CATEGORY_KEY;

   public final static String COLOR_BAR = CATEGORY_KEY;

   public final static String SWATCH_GROUP = CATEGORY_KEY;

   public final static String FOLDERS = CATEGORY_KEY;

   public final static String CHILDREN_TAG = CATEGORY_KEY;

   public final static String S = referenceKey;

   public final static String LINKS = referenceKey;

   public final static String LINK_GROUP = referenceKey;

   public final static String REFERENCE = referenceKey;

   public final static String RELATED = referenceKey;

   public final static String RELATED_TAG = referenceKey;

   public final static String CHARACTERS = detailKey;

   public final static String SUB_LINK_GROUP = detailKey;

   public final static String DESCRIPTION = detailKey;

   /**
    * the category markers drawn along a card's top (the tag strip)
    */
   public final static String DISPLAY_ORDER = CATEGORY_KEY;

   public final static String ROW_SPACES = CATEGORY_KEY;

   public final static String TYPE_TAG = CATEGORY_KEY;

   /**
    * the reference markers drawn along a card's side
    */
   public final static String COLUMN_SPACES = referenceKey;

   public final static String INSERTED = new String("inserted");

   public final static String CARD_DELTA = new String("card-delta");

   // filter keys (FilterSettings entries; they are saved as element names)

   public final static String FIRST = referenceKey;

   public final static String SECOND = detailKey;

   public final static String ADVANCED_PRIMARY = FIRST;

   public final static String ADVANCED_SECONDARY = SECOND;

   public final static String FIRST_LOCKED = FIRST;

   /**
    * PRIMARY, FIRST_OPEN and SECOND_OPEN are the outline's card, deck and
    * project entries, the ones Project.getSelection takes the outline for
    */
   public final static String FIRST_OPEN = DECK;

   public final static String CATEGORIES = CATEGORIES_KEY;

   public final static String CATEGORY_LIST = CATEGORY_KEY;

   public final static String SECOND_LOCKED = CATEGORIES;

   public final static String SECOND_OPEN = projectKey;

   public final static String FLAGGED_LIST = FLAGS_KEY;

   public final static String THIRD_LOCKED = FLAGGED;

   public final static String THIRD_OPEN = FLAGGED_LIST;

   public final static String ENTITY_LIST = REFERENCES_KEY;

   public final static String EXTRA_OPEN = ENTITY_LIST;

   public final static String DEFAULT_ENTRY = ENTITY_LIST;

   /**
    * the outline section (decks and cards) as a whole: its root, the project
    */
   public final static String DECK_AND_CARD = projectKey;

   public final static String PRIMARY = CARD;

   public final static String SECONDARY = DECK;

   public final static String TERTIARY = DECK_AND_CARD;

   public final static String STANDARD = DECK;

   public final static String ALTERNATE = CARD;

   /**
    * removing ALL drops the list entry the include-list box adds
    */
   public final static String ALL = ENTITY_LIST;

   public final static String TEMPLATES = new String("templates");

   public final static String RESEARCH = new String("research");

   public final static String NOTES = new String("notes");

   public final static String LEGACY_TITLE = new String("title");

   public final static String LEGACY_NOTES = new String("card-notes");

   public final static String LEGACY_REFS = new String("refs");

   public final static String LEGACY_STATUS = new String("status");

   public final static String LEGACY_OWNER = new String("owner");

   public final static String LEGACY_ABBREV = new String("abbrev");

   // xml attributes and tags

   public final static String ID_ATTR = new String("id");

   public final static String ID_ATTRIBUTE = ID_ATTR;

   public final static String ATTR_ID = ID_ATTR;

   public final static String ORIGINAL_ATTR = new String("original");

   /**
    * a range's index is saved under the level attribute
    */
   public final static String LEVEL_ATTR = new String("level");

   public final static String indexAttribute = LEVEL_ATTR;

   public final static String START_ATTR = new String("start");

   public final static String startAttribute = START_ATTR;

   public final static String END_ATTR = new String("end");

   public final static String endAttribute = END_ATTR;

   public final static String NAME_TAG = new String("name");

   public final static String DESCRIPTION_TAG = new String("description");

   /**
    * a link saves its label as its description
    */
   public final static String LABEL_KEY = DESCRIPTION_TAG;

   public final static String COLOR_TAG = new String("color");

   public final static String DATE_TAG = new String("date");

   public final static String CREATED_KEY = DATE_TAG;

   public final static String RANGE_TAG = new String("range");

   public final static String OLD_RANGE_TAG = new String("permission");

   public final static String POSITION_TAG = new String("position");

   public final static String TIMESTAMP_TAG = new String("timestamp");

   public final static String ORDER_TAG = new String("order");

   public final static String TAG_STYLES = new String("styles");

   public final static String TAG_STYLE = new String("style");

   public final static String ATTR_PATH = new String("path");

   public final static String ATTR_VERSION = new String("version");

   public final static String ATTR_TYPE = new String("type");

   // project root attributes and children (Project reads and writes them)

   public final static String ALPHABET_SIZE = new String("alphabet-size");

   public final static String AUTO_REORDER = new String("auto-reorder");

   public final static String USE_LOCAL_COPIES = new String("use-local-copies");

   public final static String SHOW_WELCOME = new String("show-welcome");

   public final static String FRAME = new String("frame");

   public final static String BINDER = new String("binder");

   public final static String ELEMENT_PROJECT_FILE = new String("project-file");

   public final static String ELEMENT_RECENT_PATH = new String("recent-path");

   /**
    * favorite colors are saved under ATTR_COLOR and must be read back under it
    */
   public final static String ELEMENT_COLOR = ATTR_COLOR;

   public final static String colorTag = ATTR_COLOR;

   /**
    * An element holding the value as text; a Color is written "r,g,b", the
    * form parseColor reads.
    */
   public static Element createElement(String tag, Object value) {
      if (value instanceof Color) {
         return colorElement(tag, (Color) value);
      }
      return toElement(tag, value);
   }

   public static Element toColorElement(String tag, Color color) {
      return colorElement(tag, color);
   }

   /**
    * @return the number, null when the text is no number
    */
   public static Long toLong(String string) {
      return parseLong(string);
   }

   /**
    * The project as xml text (UTF-16, the encoding project files are written
    * and read in). Without saveTrash the trash is written empty.
    */
   public static String serialize(Project project, boolean saveTrash) throws IOException {
      TreeItem trash = saveTrash ? null : project.getTrashRoot();
      ArrayList kept = null;
      if (trash != null) {
         kept = new ArrayList(trash.getEntries());
         trash.getEntries().clear();
      }
      try {
         return toXmlString(project.toXml());
      } finally {
         if (kept != null) {
            trash.getEntries().addAll(kept);
         }
      }
   }

   /**
    * Reads a project from an xml file.
    */
   public static Project deserialize(File file) throws IOException {
      return new Project(read(file));
   }

   /**
    * Reads the decks and cards of an xml file into the given project.
    *
    * @return a new deck, named after the file, holding what was read
    */
   public static TreeItem readFile(Project project, File file) throws IOException {
      Element root = read(file).getRootElement();
      String name = file.getName();
      if (name.toLowerCase().endsWith(".xml")) {
         name = name.substring(0, name.length() - 4);
      }
      Deck deck = new Deck(project, project.getIdGenerator().nextId(), name, null);
      for (int i = 0; i < root.getChildCount(); i++) {
         if (root.getType(i) == 4) {
            Element e = (Element) root.getChild(i);
            TreeItem item = null;
            if (e.getName().equals(CARD_TAG)) {
               item = new Card(project, null, null, null);
            } else if (e.getName().equals(DECK_TAG)) {
               item = new Deck(project, null, null, null);
            } else if (e.getName().equals(PROJECT_REFERENCE_TAG)) {
               root = e; // a project file: its outline holds the decks and cards
               i = -1;
            }
            if (item != null) {
               item.loadXml(e);
               deck.addChild(item);
            }
         }
      }
      return deck;
   }

   /**
    * Parses a file written as UTF-16; a file that gives no root element that
    * way is read again in the platform encoding.
    */
   private static Document read(File file) throws IOException {
      Document document = new Document();
      InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-16");
      try {
         document.parse(new XmlParser(in));
         document.getRootElement();
      } catch (Exception e) {
         document = new Document();
         FileReader reader = new FileReader(file);
         try {
            document.parse(new XmlParser(reader));
         } finally {
            reader.close();
         }
      } finally {
         in.close();
      }
      return document;
   }
}
