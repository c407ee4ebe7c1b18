package com.obvelor.editor;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import org.kxml.Attribute;
import org.kxml.kdom.Document;
import org.kxml.kdom.Element;

import com.obvelor.product.ProductFlags;
import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.HttpConnector;
import com.obvelor.product.SoundEffects;
import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.Categories;
import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Deck;
import com.obvelor.snc.reference.Placeholder;
import com.obvelor.snc.reference.EntitiesReference;
import com.obvelor.snc.reference.EntityType;
import com.obvelor.snc.reference.Flagged;
import com.obvelor.snc.reference.Folders;
import com.obvelor.snc.reference.ReferenceTypes;
import com.obvelor.snc.reference.Span;
import com.obvelor.snc.reference.ProjectReference;
import com.obvelor.snc.reference.Reference;
import com.obvelor.snc.reference.References;
import com.obvelor.snc.reference.Root;
import com.obvelor.snc.reference.Trash;
import com.obvelor.ui.util.FilterSettings;
import com.obvelor.ui.util.UiUtil;
import com.obvelor.ui.util.VerbiageStrings;
import com.obvelor.snc.reference.TextBounds;
import com.obvelor.ui.util.XmlValues;
import com.obvelor.ui.util.CardType;

public class Project extends NodeTreeModel implements ProjectListener, DeckEventListener {
	public static final String FICTION = new String("fiction");

	public static final String NON_FICTION = new String("non-fiction");

	public static final String SCREEN = new String("screen");

	public static final String STAGE = new String("stage");
	
	private boolean canUndo = false;
	
	private boolean canCut = false;

	private boolean canCopy = false;

	private boolean canInsert = false;

	private boolean canPaste = false;

	private boolean canDelete = false;

	private boolean canRename = false;

	private boolean canMove = false;

	private boolean canEditField = false;

	private boolean canIndent = false;

	private boolean canOutdent = false;

	private boolean canMoveUp = false;

	private boolean canMoveDown = false;

	private boolean canNavigateForward = false;

	private boolean canNavigateBack = false;

	private boolean canSelectAll = false;

	private boolean canUnindent = false;

	private boolean canLink = false;

	private boolean canGroup = false;

	private boolean canUngroup = false;

	private boolean canReorder = false;

	private boolean isDeck = false;

	private boolean isTrashable = false;

	private boolean canEditText = false;

	private boolean canEditNotes = false;

	private boolean canEditLink = false;

	private boolean isInsertable = false;

	boolean modified = false;

	private boolean isCard = false;

	private boolean canPrint = false;

	private boolean canTag = false;

	private boolean canPasteAsLink = false;

	private TreeItem flagList;

	private TreeItem emptyItem = new Placeholder(this);

	private boolean dirty = false;

	private File file = null;

	private boolean useLocalCopies = false;

	private boolean showWelcome = true;

	/**
	 * Corkboard letters use odd values 1, 3, 5, so 26 allows letters up to 2 * 26 - 1 = 51.
	 */
	private int alphabetSize = 26;

	private boolean autoReorder = true;

	private ElementState currentSelection;

	/**
	 * Index 0 holds the view settings read from and written to the root element; index 1 holds
	 * those of the BINDER child. currentSelection starts as index 0 but can later point to any
	 * ElementState passed in.
	 */
	private ElementState[] selectionStates = new ElementState[2];

	private ArrayList listeners = new ArrayList();

	private String type = FICTION;

	private boolean screenplay = false;

	private double scaleFactor = -1.0;

	private ArrayList typeMenuCache = null;

	private ArrayList frames = new ArrayList();

	private final Format settings = new Format();

	private ObjectRegistry idGenerator;
	
	private ColorSnapshot toolbar;

	/**
	 * Constructs a new empty project.
	 */
	public Project() {		
		// Leaves modelSupport, idGenerator and the tree unset; the other constructors fill them
		// in.
		currentSelection = new ElementState();
		selectionStates[0] = currentSelection;
		selectionStates[1] = new ElementState();
	}

	/**
	 * Constructs a new Project from the Xml project document.
	 */
	public Project(Document document) {
		currentSelection = new ElementState();
		selectionStates[0] = currentSelection;
		selectionStates[1] = new ElementState();
		root = new Root(this);	
		Element element = document.getRootElement();

		// Project file version
		Attribute attribute = element.getAttribute(CardType.ATTR_VERSION);
		if (attribute != null) {
			try {
				// The file version is kept in scaleFactor. It stays -1.0 when the attribute is
				// missing or not a number; new projects use 1.3, the value toXml writes.
				scaleFactor = Double.parseDouble(attribute.getValue());
			}
			catch (NumberFormatException pe) {
			}
		}
		
		// Declare variables.
		Collection items;
		int draftCount;

		// Unique ID
		int initialIdValue = 1;
		// Seeds ObjectRegistry. A missing or non-numeric ID starts it at 1; toXml stores lastKey on
		// the root card before writing.
		Attribute xmlAttribute = element.getAttribute(CardType.ID_ATTR);
		if (xmlAttribute != null) {
			try {
				initialIdValue = new Integer(xmlAttribute.getValue())
						.intValue();
			}
			catch (NumberFormatException pe) {
			}
		}
		idGenerator = new ObjectRegistry(initialIdValue);

		// Type
		String t = element.getAttribute(CardType.ATTR_TYPE).getValue();

		ProductFlags.isSuppressed();

		// Matching ignores case, and any unrecognised value falls back to FICTION, so type always
		// holds one of the four constants after loading.
		if (t.equalsIgnoreCase(STAGE)) {
			setTypeInternal(STAGE);
		}
		else if (t.equalsIgnoreCase(SCREEN)) {
			setTypeInternal(SCREEN);
		}
		else if (t.equalsIgnoreCase(Project.NON_FICTION)) {
			setTypeInternal(Project.NON_FICTION);
		}
		else {
			setTypeInternal(Project.FICTION);
		}

		// Alphabet Size
		attribute = element.getAttribute(CardType.ALPHABET_SIZE);
		if (attribute != null) {
			try {
				alphabetSize = Integer.parseInt(attribute.getValue());
			}
			catch (NumberFormatException pe) {
			}
		}

		// Auto reorder
		attribute = element.getAttribute(CardType.AUTO_REORDER);
		if (attribute != null) {
			// Boolean(String) is true only for "true" in any case. Any other text turns the flag
			// off instead of keeping the default.
			autoReorder = new Boolean(attribute.getValue()).booleanValue();
		}

		// Use Local Copies
		attribute = element.getAttribute(CardType.USE_LOCAL_COPIES);
		if (attribute != null) {
			useLocalCopies = new Boolean(attribute.getValue()).booleanValue();
		}

		// Show Welcome
		attribute = element.getAttribute(CardType.SHOW_WELCOME);
		if (attribute != null) {
			showWelcome = new Boolean(attribute.getValue()).booleanValue();
		}		
		
		// Content
		TreeItem root = (TreeItem) getRoot();
		root.loadXml(element);
		
		// Fix broken references
		items = getCardsRoot().getChildList();
		items.addAll(getTrashRoot().getChildList());
		items.addAll(getDecksRoot().getEntries());
		draftCount = 0;
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			TreeItem node = (TreeItem) iterator.next();
			// In screen and stage projects, rank 5501 nodes are numbered 1, 2, 3 in the order of
			// the collected list: binder, trash, then the deck root's children. renumberItems
			// below may redo this when auto renumber is on.
			if (screenplay && node.getType2() == 5501) {
				draftCount++;
				node.setFlags(draftCount);
			}
			// A root node's first child is swapped for the registry node carrying the same card.
			if (node.isLocked()) {
				TreeItem first = idGenerator.lookup(node.getLastChild()
						.getSource());
				node.setLastChild(first);
			}
			if (node.isSelected()) {
				ArrayList list = new ArrayList();
				// Rank 5520 children are CardReferences whose target is looked up by card, and
				// unresolved ones are collected for the second pass. Any other child is replaced
				// in place by a new Link to the type-root child with the same key, or
				// dropped when there is none.
				for (int index = 0; index < node.getOwner().getCount(); index++) {
					TreeItem value = node.getOwner().getChildAt(index);
					if (value.getType2() == 5520) {
						Link r = (Link) value;
						IntKey card = r.getSource();
						TreeItem target = idGenerator.lookup(card);
						if (target == null) {
							list.add(value);
						}
						else {
							r.setItem(target);
						}
					}
					else {
						TreeItem target = findChild(getEntitiesRoot(), value.getKey());
						node.getOwner().setIndex(index);
						if (target != null) {
							node.getOwner().insertChild(new Link(this,
									target), index);
						}
					}
				}
				// drop the references that could not be resolved
				for (int index = 0; index < list.size(); index++) {
					Link ref = (Link) list.get(index);
					if (node.isSelected()) {
						for (int index2 = 0; index2 < node.getOwner().getCount(); index2++) {
							TreeItem child = node.getOwner().getChildAt(index2);
							IntKey c1 = child.getSource();
							IntKey c2 = ref.getSource();
							// Compares the value fields, not the IntKey objects.
							if (c1.value == c2.value) {
								node.getOwner().setIndex(index2);
								break;
							}
						}
						System.out.println("broken reference: " + ref.getSource() + ".");
					}
				}
			}
		}
		// Dialog Frame Settings
		Element frameElement;
		for (int i = 0; i < element.getChildCount(); i++) {
			// Only children of type 4 are cast to Element.
			if (element.getType(i) == 4) {
				frameElement = (Element) element.getChild(i);
				if (frameElement.getName().equals(CardType.FRAME)) {
					xmlAttribute = frameElement.getAttribute(CardType.ID_ATTR);
					if (xmlAttribute != null) {
						IntKey card = new IntKey(new Integer(xmlAttribute.getValue()));
						DocumentWindow frameItem = createFrame(idGenerator
								.lookup(card));
						addFrame(frameItem);

						Double xpos = null;
						Double ypos = null;
						Double width = null;
						Double height = null;
						xmlAttribute = frameElement.getAttribute("rel-xpos");
						if (xmlAttribute != null) {
							xpos = XmlValues.parseDouble(xmlAttribute.getValue());
						}
						xmlAttribute = frameElement.getAttribute("rel-ypos");
						if (xmlAttribute != null) {
							ypos = XmlValues.parseDouble(xmlAttribute.getValue());
						}
						xmlAttribute = frameElement.getAttribute("rel-width");
						if (xmlAttribute != null) {
							width = XmlValues.parseDouble(xmlAttribute.getValue());
						}
						xmlAttribute = frameElement.getAttribute("rel-height");
						if (xmlAttribute != null) {
							height = XmlValues.parseDouble(xmlAttribute.getValue());
						}
						
						// Bounds are restored only when all four relative attributes are present;
						// toXml writes them together. Otherwise the frame keeps the default size
						// from createFrame.
						if (xpos != null && ypos != null && width != null && height != null) {
							((Window) frameItem).setBounds(UiUtil.toRectangle(
									new TextBounds(xpos.doubleValue(), ypos.doubleValue(), width.doubleValue(), height.doubleValue())));
						}
					}
				}
			}
		}

		// Settings
		settings.readStyles(element);

		// Project selection state
		CardFlags viewSettings = selectionStates[0].getHistory();
		viewSettings.readXml(element);
		viewSettings.resolve(idGenerator);

		// BINDERS
		for (int i = 0; i < element.getChildCount(); i++) {
			// Only the first BINDER child is read, into selectionStates[1]. The root element's own
			// view settings went to selectionStates[0] above.
			if (element.getType(i) == 4) {
				frameElement = (Element) element.getChild(i);

				if (frameElement.getName().equals(CardType.BINDER)) {
					CardFlags binderSettings = selectionStates[1].getHistory();
					binderSettings.readXml(frameElement);
					binderSettings.resolve(idGenerator);
					break;
				}
			}
		}

		// clean up
		idGenerator.objects.clear();

		// Update ROOT item
		if (isNonFiction()) {
			getCardsRoot().setIcon(IconLoader.getIcon("BTN_PROJECT_NON_FICTION"));
		}
		else if (screenplay) {
			getCardsRoot().setIcon(IconLoader.getIcon("BTN_PROJECT_SCREEN"));
		}

		// Set the flag items ID
		flagList = root.getChildAt(3);
		// The flag folder gets a fresh key from the registry, not one read from the file.
		flagList.setSource(idGenerator.nextId());

		// Update everything
		fireEvent(new SncEvent(this, currentSelection, getCardsRoot(),
				2));

		// Reorder if activated
		if (Snc.getApp().isExplorerCardIndexVisible()) {
			renumberItems();
		}

		// Registered after the initial broadcast, so this project's onNodeEvent does not run for
		// the load event.
		setListener(this);
		// fireEvent above always marks the project modified, so the flag is reset here to leave a
		// freshly loaded project unmodified.
		setModified(false);

		// layout
		ProjectMigrator.upgradeProject(this);
		// applyType receives the attribute text as written, not the normalized constant stored in
		// type.
		settings.applyMode(t);
	}

	/**
	 * Constructs a new Project with the specified title, author and type.
	 */
	public Project(String title, String author, String typeName) {
		currentSelection = new ElementState();
		selectionStates[0] = currentSelection;
		selectionStates[1] = new ElementState();
		root = new Root(this);
		scaleFactor = 1.3;

		idGenerator = new ObjectRegistry(1);

		// The tree root's children must be added in this order: 0 binder root, 1 reference or
		// entity folder, 2 category folder, 3 flag folder, 4 trash. getRootItem, getDeckRoot,
		// getCardRoot, getTypeRoot, getTrash and the loading constructor read them by these
		// indexes.
		ProjectReference root = new ProjectReference(this, idGenerator.nextId(), title, author);
		((TreeItem) getRoot()).addChild(root);

		setTypeInternal(typeName);

		if (isNonFiction()) {
			References references = new References(this, idGenerator.nextId());
			((TreeItem) getRoot()).addChild(references);
		}
		else {
			EntitiesReference metadata = new EntitiesReference(this, idGenerator.nextId());
			((TreeItem) getRoot()).addChild(metadata);
		}

		Categories draftList = new Categories(this, idGenerator.nextId());
		((TreeItem) getRoot()).addChild(draftList);

		flagList = new Flagged(this, idGenerator.nextId());
		((TreeItem) getRoot()).addChild(flagList);

		Trash trash = new Trash(this, idGenerator.nextId());
		((TreeItem) getRoot()).addChild(trash);

		setListener(this);
		
		settings.applyMode(type);
	}

	/**
	 * Returns the name of the project as it should appear in window titles.
	 */
	public final String getTitle() {
		// The file name once the project has a file, otherwise the binder root's name.
		String result = getFileName();
		if (result.length() <= 0) {
			return getCardsRoot().getName2();
		}
		return result;
	}

	private String getFileName() {
		String result = "";
		if (file != null) {
			result = file.getName();
		}
		return result;
	}

	/**
	 * Returns the title suffix that should be appended to the application title
	 * when this project becomes active.
	 */
	public final String getTitleSuffix() {
		String result = getFileName();
		// " - " followed by the file name, or an empty string while there is no file.
		if (result.length() > 0) {
			result = " - " + result;
		}
		return result;
	}

	/**
	 * Returns true if this is a fiction project.
	 */
	public final boolean isFiction() {
		return type.equalsIgnoreCase(FICTION);
	}

	/**
	 * Returns true if this is a non-fiction project.
	 */
	public final boolean isNonFiction() {
		return type.equalsIgnoreCase(NON_FICTION);
	}

	/**
	 * Returns true if this project is a screen or stage play.
	 */
	public final boolean isPresentation() {
		return screenplay;
	}

	/**
	 * Returns true if this project is a screenplay.
	 */
	public final boolean isScreen() {
		return type.equalsIgnoreCase(SCREEN);
	}

	/**
	 * Returns true if this project is a stage play.
	 */
	public final boolean isStage() {
		return type.equalsIgnoreCase(STAGE);
	}

	/**
	 * Returns the list of item types offered for this project, built on first use.
	 */
	public final ArrayList getTypes() {
		// Built once and reused until setType clears it; every call returns the same list object.
		// This project's own kind comes first, then a separator labeled with the other kind, then
		// that kind's types.
		if (typeMenuCache == null) {
			typeMenuCache = new ArrayList();
			Placeholder separator = new Placeholder(this);
			if (isNonFiction()) {
				// Non-Fiction project
				typeMenuCache.addAll(ReferenceTypes.getTypes());
				separator.setLabel(VerbiageStrings.entityKey + " Types");
				typeMenuCache.add(separator);
				typeMenuCache.addAll(EntityType.getTypes());
			}
			else {
				// Fiction project
				typeMenuCache.addAll(EntityType.getTypes());
				separator.setLabel(VerbiageStrings.referenceKey + " Types");
				typeMenuCache.add(separator);
				typeMenuCache.addAll(ReferenceTypes.getTypes());
			}
		}
		return typeMenuCache;
	}

	/**
	 * Sets the type of this project.
	 */
	public final void setType(String typeName) {
		// The same name leaves the labels and the type cache untouched.
		if (type.equals(typeName)) {
			return;
		}
		typeMenuCache = null;
		String old = type;
		TreeItem oldNode = getDecksRoot();
		// A name matching none of the constants skips every rename but is still stored.
		if (typeName.equals(FICTION)) {
			// FICTION...
			selectionStates[0].getHistory().setScreenplay(false);
			selectionStates[1].getHistory().setScreenplay(false);

			getCardsRoot().setIcon(IconLoader.getIcon("BTN_PROJECT"));
			if (old.equals(NON_FICTION)) {
				// update old node
				oldNode.setIcon(IconLoader.getIcon("BTN_ENTITIES"));
				oldNode.setName2(VerbiageStrings.entitiesKey);
				oldNode.setLabel(VerbiageStrings.verbiage("ENTITIES_DESC"));
			}
		}
		else if (typeName.equals(SCREEN) || typeName.equals(STAGE)) {
			// SCREEN...
			getCardsRoot().setIcon(IconLoader.getIcon("BTN_PROJECT_SCREEN"));

			selectionStates[0].getHistory().setScreenplay(true);
			selectionStates[1].getHistory().setScreenplay(true);

			if (old.equals(NON_FICTION)) {
				// update old node
				oldNode.setIcon(IconLoader.getIcon("BTN_ENTITIES"));
				oldNode.setName2(VerbiageStrings.entitiesKey);
				oldNode.setLabel(VerbiageStrings.verbiage("ENTITIES_DESC"));
			}
		}
		else if (typeName.equals(NON_FICTION)) {
			// NON_FICTION...
			getCardsRoot().setIcon(IconLoader.getIcon("BTN_PROJECT_NON_FICTION"));
			selectionStates[0].getHistory().setScreenplay(false);
			selectionStates[1].getHistory().setScreenplay(false);

			// update entities to references
			oldNode.setIcon(IconLoader.getIcon("BTN_REFERENCES"));
			oldNode.setName2(VerbiageStrings.referencesKey);
			oldNode.setLabel(VerbiageStrings.verbiage("REFERENCES_DESC"));
		}
		setTypeInternal(typeName);
		settings.applyMode(typeName);
	}

	/**
	 * Returns a list of items from the project that match the specified search
	 * criteria.
	 * 
	 * @param filter
	 *            the parts of the project to include.
	 */
	public final ArrayList getSelection(FilterSettings filter) {
		ArrayList itemList = new ArrayList();
		TreeItem searchRoot = null;
		ArrayList allItems = getCardsRoot().getChildList();

		// Binder
		if (filter.getVisible(CardType.PRIMARY)
				|| filter.getVisible(CardType.FIRST_OPEN) || filter.getVisible(CardType.SECOND_OPEN)) {
			// Add binder root
			itemList.add(getCardsRoot());

			// Add children
			itemList.addAll(allItems);
		}

		// Deck
		if (filter.getVisible(CardType.ENTITY_LIST)) {
			if (isNonFiction()) {
				// Non-Fiction decks
				searchRoot = getDecksRoot();
			}
			else {
				// Fiction decks
				searchRoot = getDecksRootAlt();
			}

			if (searchRoot != null) {
				// Add deck root
				itemList.add(searchRoot);

				// Add children
				itemList.addAll(searchRoot.getChildList());
			}
		}

		// Category
		if (filter.getVisible(CardType.CATEGORIES)) {
			searchRoot = getEntitiesRoot();

			if (searchRoot != null) {
				// Add category root
				itemList.add(searchRoot);

				// Add children
				itemList.addAll(searchRoot.getChildList());
			}
		}

		// Flags
		if (filter.getVisible(CardType.FLAGGED)) {
			// Add flags root
			itemList.add(flagList);

			// Add flagged items
			Iterator iterator = flagList.getChildList().iterator();
			while (iterator.hasNext()) {
				TreeItem obj = (TreeItem) iterator.next();
				if (obj.hasContent()) {
					String sName = "FLAG: " + obj.getName2();
					Card folder = new Card(
							this, null, sName, obj.getPrevious().getLabel());
					itemList.add(folder);
				}
			}
		}

		// Trash
		if (filter.getVisible(CardType.TRASH)) {
			// Add trash root
			itemList.add(getTrashRoot());

			// Add children
			itemList.addAll(getTrashRoot().getChildList());
		}

		return itemList;
	}

	/**
	 * Creates a human-readable text outline of this project.
	 */
	public final String toText() {
		int depth = 0;
		String tabText = "\t";
		// values holds one counter per depth, and formatNumbering prints the non-zero ones. The
		// second child of the first top-level item shows as "1.2.".
		int[] values = new int[10];
		StringBuffer sb = new StringBuffer();

		// Binder
		depth = 0;
		values[depth] = 0;
		sb.append(outlineRoot(getCardsRoot(), tabText, tabText,
				values, depth) + "\n\n");

		// Deck
		depth = 0;
		values[depth] = 0;
		if (isNonFiction()) {
			sb.append(outlineRoot(getDecksRoot(), tabText, tabText,
					values, depth) + "\n\n");
		}
		else {
			sb.append(outlineRoot(getDecksRootAlt(), tabText, tabText,
					values, depth) + "\n\n");
		}

		// Category
		depth = 0;
		values[depth] = 0;
		sb.append(outlineRoot(getEntitiesRoot(), tabText, tabText,
				values, depth) + "\n\n");

		// Flag
		depth = 0;
		values[depth] = 0;
		sb.append(outlineRoot(flagList, tabText, tabText,
				values, depth) + "\n\n");

		// Trash
		depth = 0;
		values[depth] = 0;
		sb.append(outlineRoot(getTrashRoot(), tabText, tabText,
				values, depth) + "\n\n");

		return sb.toString();
	}

	private StringBuffer outlineRoot(TreeItem item, String tabText,
			String tab, int[] values, int depth) {
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(item.getName2());

		// Add children of the current item
		Iterator childIterator = item.getEntries().iterator();
		while (childIterator.hasNext()) {
			sBuffer.append("\n");
			sBuffer.append(outlineItem((TreeItem) childIterator.next(),
					tabText, tab, values, 0));
		}

		return sBuffer;
	}

	private StringBuffer outlineItem(TreeItem item,
			String tabText, String tab, int[] values, int depth) {
		// update values
		values[depth]++;
		for (int index = depth + 1; index < values.length; index++) {
			values[index] = 0;
		}

		StringBuffer sBuffer = new StringBuffer();

		// Exclude root item
		if (item.isLocked()) {
			return sBuffer;
		}

		// Add current item then all children
		sBuffer.append("\n" + tab + formatNumbering(values) + "  " + item.getName2());
		depth++;

		// Append all children
		Iterator childIterator = item.getEntries().iterator();
		while (childIterator.hasNext()) {
			sBuffer.append(outlineItem((TreeItem) childIterator.next(),
					tabText, tab + tabText, values, depth));
		}

		return sBuffer;
	}

	/**
	 * Zero counters are skipped, so values {2, 3, 0, ...} give "2.3.".
	 */
	/**
	 * Returns the first child of parent saved under the given key, or null.
	 */
	private static TreeItem findChild(TreeItem parent, String key) {
		Iterator iterator = parent.getEntries().iterator();
		while (iterator.hasNext()) {
			TreeItem child = (TreeItem) iterator.next();
			if (child.getKey().equals(key)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Returns true if the tree root has a child saved under the given key.
	 */
	public final boolean hasChild(String key) {
		return findChild((TreeItem) getRoot(), key) != null;
	}

	/**
	 * Returns the tree root's first child saved under the given key, or null.
	 */
	public final TreeItem getChild(String key) {
		return findChild((TreeItem) getRoot(), key);
	}

	private static String formatNumbering(int[] values) {
		StringBuffer buffer = new StringBuffer();
		for (int index = 0; index < values.length; index++) {
			int value = values[index];
			if (value > 0) {
				buffer.append(String.valueOf(value) + ".");
			}
		}
		return buffer.toString();
	}

	/**
	 * Searches for matches to the term based on a set of default values.
	 */
	public final ArrayList getSelections2(String term) {
		return findItems(term, false, false, false);
	}

	/**
	 * Searches for matches to the term based on the specified options.
	 */
	public final ArrayList findItems(String values,
			boolean as, boolean ww, boolean si) {
		String term = null;
		ArrayList list = new ArrayList();

		// A null or empty term returns an empty list.
		if ((values == null) || (values.length() == 0)) {
			return list;
		}

		// Commas separate alternative groups and spaces separate words that must all match. A
		// token wrapped in double quotes stays one phrase without its quotes. For example, cat
		// dog,"red hat" gives the groups [cat, dog] and [red hat].
		StringTokenizer topTokenizer = new StringTokenizer(values, ",");
		Vector vector = new Vector();

		// Prioritized groups
		while (topTokenizer.hasMoreTokens()) {
			term = topTokenizer.nextToken();
			Vector group = new Vector();

			if ((term.startsWith("\"")) && term.endsWith("\"")) {
				// Quoted Term
				StringBuffer buffer = new StringBuffer(term);
				group.add(buffer.subSequence(1, buffer.length() - 1)
						.toString());
			}
			else {
				// Single Term, check for multiple words
				StringTokenizer tok = new StringTokenizer(term, " ");

				while (tok.hasMoreTokens()) {
					group.add(tok.nextToken());
				}
			}

			vector.add(group);
		}

		// Search on all the items
		ArrayList itemList = getSelection(FilterSettings.defaults());

		// Iterate thru the items
		Iterator iterator = itemList.iterator();
		while (iterator.hasNext()) {
			TreeItem item = (TreeItem) iterator.next();
			// Rank 5506 items are never returned.
			if ((item.getType2() != 5506)) {
				if (matches(vector, item, as, ww, si)) {
					list.add(item);
				}
			}
		}

		return list;
	}

	/**
	 * Returns true on the first group whose every word is found in the name, the note, or, with
	 * si, the flag text. An empty group list gives false.
	 */
	private static boolean matches(Vector groups,
			TreeItem item, boolean aS, boolean ww, boolean si) {
		boolean result = false;

		String wBounds = "";
		// ww wraps each term in \b word boundaries.
		if (ww) {
			wBounds = "\\b";
		}

		for (int index1 = 0; index1 < groups.size(); index1++) {
			Vector group = (Vector) groups.get(index1);
			// A group with no words keeps result true and so matches every item.
			result = true;

			for (int index2 = 0; index2 < group.size(); index2++) {
				String currentTerm = (String) group.get(index2);

				// Without aS, both the term and the searched text are lowercased.
				if (!aS) {
					currentTerm = currentTerm.toLowerCase();
				}

				Pattern pattern = Pattern.compile(wBounds + Pattern.quote(currentTerm)
						+ wBounds);

				// Name
				boolean matchCheck = false;
				String name = item.getName2();
				if (name != null) {
					Matcher matcher;
					if (aS) {
						matcher = pattern.matcher(name);
					}
					else {
						matcher = pattern.matcher(name.toLowerCase());
					}
					matchCheck = matcher.find();
				}

				// Note
				if (!matchCheck) {
					String note = item.getLabel();
					Matcher matcher = null;
					if (note != null) {
						if (aS) {
							matcher = pattern.matcher(note);
						}
						else {
							matcher = pattern.matcher(note.toLowerCase());
						}
						matchCheck = matcher.find();
					}
				}

				// Flags
				if (si && !matchCheck && item.hasContent()) {
					String flag = item.getPrevious().getLabel();
					Matcher matcher = null;
					if (flag != null) {
						if (aS) {
							matcher = pattern.matcher(flag);
						}
						else {
							matcher = pattern.matcher(flag.toLowerCase());
						}
						matchCheck = matcher.find();
					}
				}

				// Every term of the group has to match
				if (!matchCheck) {
					result = false;
				}
			}

			// If we found a match, break
			if (result) {
				return result;
			}
		}

		// No matches found
		return false;
	}

	/**
	 * Returns the project type.
	 */
	public final String getType() {
		return type;
	}

	/**
	 * Stores the type of this project.
	 */
	private void setTypeInternal(String t) {
		type = t;
		screenplay = type.equals(STAGE) || type.equals(SCREEN);
	}

	/**
	 * Associates the specified selection with the project.
	 */
	public final void setSelection(ElementState selection) {
		// A selection without an anchor is ignored entirely. The anchor is read first and set
		// again after the items are cleared.
		TreeItem node = selection.getCurrent();
		if (node != null) {
			selection.clearSelectionElements();
			selection.setCurrent(node);
			currentSelection = selection;
			RowEvent change = new RowEvent(this, this, selection, 0);
			fireEvent(change);
		}
	}

	/**
	 * Selects and displays the parent of the current drilldown node.
	 */
	public final void moveSelectionToNext() {
		// Select
		TreeItem parent = CardActions.nextCard(currentSelection
				.getCurrent());
		// Falls back to the binder root when there is no node or its rank is neither 5504 nor
		// 5501.
		if ((parent == null)
				|| ((parent.getType2() != 5504) && (parent.getType2() != 5501))) {
			// Binder folder
			parent = getCardsRoot();
		}
		currentSelection.setCurrent(parent);

		// Broadcast
		fireEvent(new RowEvent(this, this, currentSelection, 0));

	}

	/**
	 * Selects and displays the next node for the current drilldown node.
	 */
	public final void moveSelectionToPrevious() {
		// Select
		TreeItem child = CardActions.previousCard(currentSelection
				.getCurrent());
		// Falls back to the binder root when there is no node.
		if (child == null) {
			// Binder folder
			child = getCardsRoot();
		}
		currentSelection.setCurrent(child);

		// Broadcast
		fireEvent(new RowEvent(this, this, currentSelection, 0));
	}

	/**
	 * Broadcasts the specified node event to all applicable listeners.
	 */
	public final void fireEvent(SncEvent event) {
		// Editing stops for every event type except 2, which may renumber instead.
		if (event.getKind() != 2) {
			CardActions.endEdit(this);
		}
		else {
			if (Snc.getApp().isExplorerCardIndexVisible()) {
				renumberItems();
			}
		}

		// Listeners are notified first, then open frames.
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			((ProjectListener) i.next()).onRefreshRequested(event);
		}

		for (Iterator i = frames.iterator(); i.hasNext();) {
			((DocumentWindow) i.next()).setTool(event);
		}

		// Mark the project as changed and not yet saved.
		setModified(true);
	}

	/**
	 * Broadcasts the specified change event to all applicable listeners.
	 */
	public final void fireEvent(SelectionEvent change) {
		TreeItem selectedItem = currentSelection.getCurrent();
		if (selectedItem == null) {
			return;
		}
		boolean isTopLevelFolder = (selectedItem.getType2() == 5504);
		boolean isRefItem = (selectedItem.getType2() == 5516);
		boolean isMetadata = (selectedItem.getType2() == 5500);
		isTopLevel(selectedItem);

		// canPaste is recomputed only for type 15. The saved and modified events (1 and 2, fired
		// by setModified) change no state.
		if ((change.getIndex() != 1)
				&& (change.getIndex() != 2)) {
			if (change.getIndex() == 15) {
				// menus and shortcuts
				canPaste = (isTopLevelFolder || isMetadata)
						&& ClipboardManager.getCutSource() == null
						|| isRefItem
						&& ClipboardManager.getCutSource() instanceof Reference;
			}
		}

		for (Iterator i = listeners.iterator(); i.hasNext();) {
			((ProjectListener) i.next())
					.onViewChanged(change);
		}
	}

	/**
	 * Updates the action states for the current selection and broadcasts the
	 * change event to all applicable listeners.
	 */
	public final void fireEvent(RowEvent change) {
		TreeItem selectedItem = currentSelection.getCurrent();
		if (selectedItem == null) {
			return;
		}

		boolean isContainer = (selectedItem.getType2() == 5504);
		boolean isDraft = (selectedItem.getType2() == 5501);
		boolean isElement = (selectedItem.getType2() == 5517);
		boolean isRefItem = (selectedItem.getType2() == 5516);
		boolean isMetadata = (selectedItem.getType2() == 5500);
		boolean inTrash = isTopLevel(selectedItem);
		boolean inUnknownParent = (selectedItem.getType2() == 5521);
		boolean readOnly = inTrash || inUnknownParent;
		boolean isBinder = (selectedItem.getType2() == 5502);
		boolean isCardItem = (selectedItem.getType2() == 5503);
		boolean isPlanner = (selectedItem.getType2() == 5511);
		boolean isDraftedCard = change.getItem().getFlags().isHierarchyHidden();

		// do/while(false) works as a breakable block: every break skips to the listener broadcast
		// at the end. Only the mode 3 return and a null current node skip the broadcast.
		do {
			// These types keep every state as it is but are still broadcast.
			if ((change.getModel() == 5)
					|| (change.getModel() == 6)
					|| (change.getModel() == 7)
					|| (change.getModel() == 9)
					|| (change.getModel() == 10)
					|| (change.getModel() == 11)) {
				// don't change anything so we can batch process things like
				// style changes
				break;
			}

			// Type 8 recomputes only the four edit flags.
			if (change.getModel() == 8) {
				canEditField = (isDraft || (isContainer || isMetadata)
						&& !isDraftedCard)
						&& !readOnly;
				canEditText = (isContainer && !isDraftedCard || isDraft)
						&& !readOnly;
				canEditNotes = (isContainer && !isDraftedCard || isDraft)
						&& !readOnly;
				canEditLink = (isContainer && !isDraftedCard || isDraft
						|| isElement) && !isMetadata && !readOnly;
				break;
			}

			// Non-zero types outside modes 1 and 3 never reach the general block. Here only type 3
			// in mode 0 or 2 with non-null items changes any state.
			if ((change.getModel() != 0)
					&& (currentSelection.getSelectionMode() != 1)
					&& (currentSelection.getSelectionMode() != 3)) {
				if (change.getModel() == 3) {
					TreeItem[] items = currentSelection.getSelectionElements();
					if (items != null) {
						if ((currentSelection.getSelectionMode() != 2)
								&& (currentSelection.getSelectionMode() != 0)) {
							break;
						}

						canInsert = (isContainer || isDraft || isElement)
								&& !isMetadata;

						if (items.length == 1) {
							// enable all compatible actions based on the item type
							TreeItem item = items[0];
							if (item != null) {
								boolean itemDraft = item.getType2() == 5501;
								boolean itemContainer = item.getType2() == 5504;
								boolean itemMetadata = item.getType2() == 5500;
								boolean itemElement = item.getType2() == 5517;
								boolean itemCard = item.getType2() == 5503;
								boolean itemCardLocked = itemCard && item.getLevel() == 10;
								boolean isPlannerItem = item.getType2() == 5505;
								boolean compatibleItem = (itemDraft || itemContainer
										|| itemElement) && !itemMetadata && !isPlannerItem;

								canCut = compatibleItem && !itemElement && !readOnly;
								canUndo = false;
								canCopy = compatibleItem;
								// && binds tighter than ||, so this reads ((container or metadata)
								// and no system clipboard and empty clipboard) or (reference item
								// and a Reference on the clipboard).
								canPaste = (isContainer || isMetadata)
										&& !ClipboardManager.isEmpty()
										&& ClipboardManager.getCutSource() == null
										|| isRefItem
										&& ClipboardManager.getCutSource() instanceof Reference;
								canDelete = (itemDraft || itemContainer || itemElement
										|| itemCard) && !itemMetadata && !itemCardLocked;
								canRename = (itemDraft || itemContainer || itemElement)
										&& !itemMetadata && !readOnly;
								canIndent = (itemDraft || itemContainer) && !itemMetadata;
								canOutdent = (itemDraft || itemContainer) && !itemMetadata
										&& item.getParent().getType2() != 5500;
								canMove = (isContainer || isMetadata) && !readOnly;
								canEditField = (isContainer || isMetadata)
										&& !isDraftedCard && !readOnly;
								canLink = !isDraftedCard && itemDraft && !readOnly;
								canUnindent = !isDraftedCard && itemContainer
										&& !itemMetadata && !readOnly;
								canMoveUp = canIndent && !readOnly;
								canMoveDown = canIndent && !readOnly;
								canReorder = (itemDraft || itemContainer) && !isPlannerItem;
								canGroup = canReorder;
								canUngroup = canReorder;
								isTrashable = itemElement;
								isCard = itemDraft;
								canPrint = (itemDraft || itemContainer) && !isPlannerItem;
								isInsertable = (itemDraft || itemContainer)
										&& currentSelection.getCurrent() != item;
								canPasteAsLink = (itemDraft || itemContainer) && !item.isLocked();
							}
						}
						else if (items.length > 1) {
							canMoveDown = (isContainer || isMetadata || isDraft)
									&& !readOnly;
							canMoveUp = canMoveDown;
							canPrint = canMoveDown;
							isCard = canMoveDown;
							isInsertable = false;

							boolean compatibleItem = isContainer || isMetadata
									|| isDraft || isRefItem;
							canCut = compatibleItem;
							canUndo = false;
							canCopy = compatibleItem;
							canPaste = (isContainer || isMetadata)
									&& !ClipboardManager.isEmpty()
									&& ClipboardManager.getCutSource() == null
									|| isRefItem
									&& ClipboardManager.getCutSource() instanceof Reference;
							canDelete = !inUnknownParent;
							canLink = false;
							canUnindent = false;
							canPasteAsLink = false;

							if (isDraftedCard) {
								// Make sure all selected items are in the same folder.
								boolean sameParent = true;
								IntKey lastParent = null;
								TreeItem parent = null;

								for (int index = 0; index < items.length; index++) {
									parent = items[index].getParent();
									IntKey parentCard = parent.getSource();
									// Parents are compared by IntKey identity. After the loop,
									// parent is the last one examined and is used for the outdent
									// check.
									if (lastParent != null && parentCard != lastParent) {
										sameParent = false;
										break;
									}
									lastParent = parentCard;
								}

								canRename = sameParent && !readOnly;
								canIndent = isContainer && sameParent;
								canOutdent = isContainer && sameParent
										&& parent.getType2() != 5500;
							}
							else {
								canRename = !readOnly;
								canIndent = isContainer || isMetadata;
								canOutdent = isContainer
										&& items[0].getParent().getType2() != 5500;
							}
						}
					}
				}
				break;
			}

			// Type 0 clears the item selection and then falls through into the general block.
			if (change.getModel() == 0) {
				currentSelection.clearSelectionElements();
				canCut = false;
				canUndo = false;
				canCopy = (isContainer || isDraft || isElement) && !isMetadata;
				canPaste = (isContainer || isMetadata)
						&& !ClipboardManager.isEmpty()
						&& ClipboardManager.getCutSource() == null
						|| isRefItem
						&& ClipboardManager.getCutSource() instanceof Reference;
				canInsert = false;
			}
			else {
				// Mode 3 returns here, so listeners are not told about this change.
				if (currentSelection.getSelectionMode() == 3) {
					canCut = false;
					canUndo = false;
					canCopy = false;
					canPaste = (isContainer || isMetadata)
							&& !ClipboardManager.isEmpty()
							&& ClipboardManager.getCutSource() == null
							|| isRefItem
							&& ClipboardManager.getCutSource() instanceof Reference;
					canInsert = (isContainer || isDraft || isElement) && !isMetadata;
					return;
				}
				canCopy = true;
				canUndo = true;
				canCut = false;
				canPaste = true;
				canInsert = (isContainer || isDraft || isElement) && !isMetadata;
			}

			canDelete = !readOnly && !isMetadata && !isBinder && !isRefItem
					&& !isPlanner;
			canRename = canDelete && !isCardItem;
			canMove = (isDraft || isContainer || isMetadata) && !readOnly;
			canEditField = (isDraft || (isContainer || isMetadata)
					&& !isDraftedCard) && !readOnly;
			canIndent = (isContainer || isDraft) && !isMetadata && !readOnly;
			canOutdent = canIndent;
			canLink = isDraft && !readOnly;
			canUnindent = false;
			canMoveUp = canEditField;
			canMoveDown = canMoveUp;
			canNavigateForward = isBinder
					|| currentSelection.getCurrent().getType2() == 5503;
			canNavigateBack = isDraft || isRefItem
					|| currentSelection.getCurrent().getType2() == 5517;
			canSelectAll = isContainer || isMetadata;
			canReorder = isContainer || isMetadata || isDraft;
			isDeck = isCardItem;
			isTrashable = isElement;
			canGroup = canReorder;
			canUngroup = canReorder;
			isCard = isDraft && !readOnly;
			canPrint = (isDraft || isContainer) && !readOnly;
			canTag = (isContainer || isMetadata) && !readOnly;
			canPasteAsLink = false;
			canEditText = canEditField;
			canEditNotes = canEditText;
			canEditLink = (isContainer && !isDraftedCard || isDraft || isElement)
					&& !isMetadata && !readOnly;
			isInsertable = false;
		} while (false);

		for (Iterator i = listeners.iterator(); i.hasNext();) {
			((ProjectListener) i.next()).onRowSelected(change);
		}
	}

	/**
	 * Performs any desired processing following project events.
	 */
	public final void onViewChanged(SelectionEvent event) {
	}

	/**
	 * Refreshes the flag list when flagged content changes.
	 */
	public final void onRefreshRequested(SncEvent event) {
		if (event.getKind() == 6
				|| event.getKind() == 2) {
			// Rank 5511 nodes count only when the event did not come from this project. The
			// follow-up flag list event uses this project as its source.
			if (event.getItem().getType2() == 5501
					|| event.getItem().getType2() == 5504
					|| (event.getItem().getType2() == 5511 && event.getSource() != this)) {
				((Flagged) flagList).touch();
				fireEvent(new SncEvent(this, currentSelection, flagList, 2));
			}
		}
	}

	/**
	 * Performs any desired processing following change events.
	 */
	public final void onRowSelected(RowEvent event) {
	}

	/**
	 * Updates the colors of all open frames when this project's theme changes.
	 */
	public final void handleEvent(PageChangeEvent action) {
		// Type 1 for this project binds the pages of its frames to it, as the main window's are;
		// a page takes the selection's current item with it, so its frame's node is set and loaded again.
		// Frames that createFrame gave no page (cards, decks) have nothing to bind.
		if ((action.getIndex() == 1)
				&& (action.getTarget().getSelectedProject() == this)) {
			Iterator iterator = frames.iterator();
			while (iterator.hasNext()) {
				DocumentWindow frame = (DocumentWindow) iterator.next();
				if (frame.getPage() != null) {
					frame.getPage().handleEvent(action);
					frame.setNode(frame.getNode());
					frame.refresh();
				}
			}
		}
		// Only type 6 notices whose target belongs to this project recolor the frames.
		if ((action.getIndex() == 6)
				&& (action.getTarget().getSelectedProject() == this)) {
			Iterator iterator = frames.iterator();
			while (iterator.hasNext()) {
				DocumentWindow frame = (DocumentWindow) iterator.next();
				if (frame.getPage() != null) {
					frame.getPage().setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
				}
			}
		}
	}

	/**
	 * Returns the list of open editor frames.
	 */
	public final ArrayList getViews() {
		return frames;
	}

	private void addFrame(DocumentWindow frame) {
		frames.add(frame);
	}

	/**
	 * Takes the items out of the parent, keeping their links and flags, and broadcasts the
	 * removal.
	 */
	private void detachItems(ElementState selection, TreeItem parent, TreeItem[] items) {
		int[] ni = new int[items.length];
		for (int index = 0; index < items.length; index++) {
			ni[index] = parent.indexOfChild(items[index]);
		}
		for (int index = items.length - 1; index >= 0; index--) {
			parent.removeChild(items[index]);
		}
		fireEvent(new DataRecord(this, selection, parent, ni, items));
	}

	/**
	 * Removes the specified frame from the list of open editor frames.
	 */
	public final void removeWindow(DocumentWindow frame) {
		frames.remove(frame);
	}

	/**
	 * Renumbers all numbered items from the top-down of the binder.
	 */
	public final void renumberItems() {
		int draftCount = 0;

		// Walk through the binder and update the items
		Iterator iterator = getCardsRoot().getChildList().iterator();
		while (iterator.hasNext()) {
			TreeItem item = (TreeItem) iterator.next();
			if (item.isExpanded()) {
				draftCount++;
				item.setFlags(draftCount);
			}
		}
	}

	private DocumentWindow findFrame(TreeItem item) {
		Iterator iterator = frames.iterator();
		while (iterator.hasNext()) {
			DocumentWindow frame = (DocumentWindow) iterator.next();
			if (item == frame.getNode()) {
				return frame;
			}
		}
		return null;
	}

	private DocumentWindow createFrame(TreeItem item) {
		DocumentWindow frameItem;
		BasePanel panel = null;

		// The default editor is 400 by 300; rank 5517 gets 300 wide by 400 tall.
		int width = 400;
		int height = 300;

		if (item.getType2() == 5517) {
			panel = new ColorAssignPanel(selectionStates[0]);
			width = 300;
			height = 400;
		}
		else if (item.getType2() == 5503) {
			panel = new CardEditorPanel(selectionStates[0]);
		}
		else if (item.getType2() == 5500) {
			panel = new TextEditorPanel2(
					selectionStates[0]);
		}

		if (ProductFlags.windows) {
			frameItem = new ScriptDialog(this, width, height);
		}
		else {
			frameItem = new MainWindow(this, width, height);
		}

		// Ranks other than 5517, 5503 and 5500 get no panel, so the frame is neither initialized
		// nor given a node, and findFrame never matches it.
		if (panel != null) {
			panel.setSelectedSheet(this);
			panel.setMode(0);
			panel.setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
			frameItem.setPage(panel);
			frameItem.setNode(item);
			frameItem.refresh();
		}

		return frameItem;
	}

	/**
	 * Opens an editor frame for the selected item, or brings an already open
	 * one to the front.
	 */
	public final void openItem(TreeItem selectedItem) {
		// At most one frame per node, matched by identity; a second request brings the existing
		// one to the front.
		DocumentWindow frame = findFrame(selectedItem);
		if (frame != null) {
			((Window) frame).toFront();
			return;
		}

		frame = createFrame(selectedItem);
		frame.setLocked(true);
		addFrame(frame);
		handleEvent(new PageChangeEvent(this, Snc.getApp(), 1));

		// mark as modified so we remember to save the open window state
		setModified(true);
	}

	/**
	 * Removes the item and its descendants from the flag list.
	 */
	private void removeRecursively(TreeItem item) {
		// Only folder items are removed from the flag list, but every descendant is visited.
		if (item.hasContent()) {
			flagList.removeChild(item);
		}

		Iterator iter = item.getEntries().iterator();
		while (iter.hasNext()) {
			removeRecursively((TreeItem) iter.next());
		}
	}

	/**
	 * Adds the specified listener if it is not registered yet.
	 */
	public final void setListener(ProjectListener l) {
		if (!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	/**
	 * Removes the specified listener.
	 */
	public final void removeListener(ProjectListener l) {
		listeners.remove(l);
	}

	/**
	 * This method completely removes items from the Trash item list of the
	 * binder after asking the user. This action is not able to be undone.
	 */
	public final void emptyTrash() {
		clearTrash(true);
	}

	/**
	 * Same as {@link #emptyTrash} but does not prompt the user for
	 * confirmation.
	 */
	public final void emptyTrashQuietly() {
		clearTrash(false);
	}

	/**
	 * @see #emptyTrash
	 * @see #emptyTrashQuietly
	 */
	private void clearTrash(boolean prompt) {
		// With an empty trash nothing happens and no prompt is shown.
		if (getTrashRoot().getCount() > 0) {
			boolean canInsert = true;
			// Check if prompting was requested.
			if (prompt) {
				int answer = JOptionPane.showConfirmDialog(Snc
						.getFrame(), "Are you sure you want to permanently "
						+ "delete the trash items?");
				// The dialog offers Yes, No and Cancel; only Yes proceeds.
				canInsert = (answer == JOptionPane.YES_OPTION);
			}
			// If we are allowed to delete the items then go ahead.
			if (canInsert) {
				// Clean trash list and set the name.
				getTrashRoot().getEntries().clear();
				getTrashRoot().setIcon(IconLoader.getIcon("BTN_TRASH"));

				fireEvent(new SncEvent(this, currentSelection, getTrashRoot(),
						2));
				// Reset the flag list
				((Flagged) flagList).touch();
				fireEvent(new SncEvent(this, currentSelection, flagList,
						2));

				// Record the usage.
				if (prompt) {
					if (Snc.getApp().isEnableSound()) {
						SoundEffects.playSound("EMPTY_TRASH");
					}
				}
			}
		}
	}

	/**
	 * Removes the item from its parent and returns true if it was removed.
	 */
	public final boolean removeItem(ElementState selection,
			TreeItem item, boolean insertIntoTrash) {
		return removeItems(selection, new TreeItem[]{ item },
				insertIntoTrash);
	}

	/**
	 * Removes the items from their parent and returns true if any was removed.
	 */
	public final boolean removeItems(ElementState selection,
			TreeItem[] items, boolean insertIntoTrash) {
		return removeElements(selection, items, insertIntoTrash, true);
	}

	/**
	 * @see #removeItem(ElementState, TreeItem, boolean)
	 * @see #removeItems(ElementState, TreeItem[], boolean)
	 */
	public final boolean removeElements(ElementState selection,
			TreeItem[] items, boolean insertIntoTrash, boolean updateSelection) {
		if (items == null || items.length == 0) {
			return false;
		}

		int count = 0;
		TreeItem item = null;
		int minimumIndex = 0;
		// Leading items of rank 5505 are skipped only to choose the reference item and its parent.
		// Later items of that rank still go through the removal loop.
		for (; minimumIndex < items.length; minimumIndex++) {
			item = items[minimumIndex];
			if (item.getType2() != 5505) {
				// Planner items don't count
				break;
			}
			item = null;
		}
		if (item == null) {
			return false;
		}

		// This first item's parent is used for every item in the array, so all items are expected
		// to share one parent.
		TreeItem parent = item.getParent();
		if (parent == (TreeItem) getRoot()) {
			// Can't move the root node.
			return false;
		}

		// Set the selection state if applicable
		if (selection == null)
			selection = currentSelection;

		// Maintain an array of indexes for removal
		int[] indexes = new int[items.length];
		Arrays.fill(indexes, -1);
		
		// Remove items
		for (int index = indexes.length - 1; index >= 0; index--) {
			item = items[index];
			int ordinalPosition = parent.indexOfChild(item);
			boolean moveToTrash = insertIntoTrash;
			boolean removeAllowed;
			int result;

			// Labeled block: a declined confirmation breaks out before the item is touched, so it
			// keeps its place and is not counted.
			removal: {
				// Rank 5503 items ask first and have every category reference to them removed from
				// the binder. They are deleted outright, never moved to the trash, even when
				// insertIntoTrash is set.
				if (item.getType2() == 5503) {
					result = JOptionPane.showConfirmDialog(Snc.getFrame(),
							"\"" + item.getName2() + "\""
									+ VerbiageStrings.verbiage("CONFIRM_DELETE_ELEMENT"),
							"Delete " + item.getName2(),
							JOptionPane.YES_NO_OPTION);
					if (result != JOptionPane.YES_OPTION) {
						removeAllowed = false;
						break removal;
					}

					// Remove the card from every item that uses it
					removeFromCategory(getCardsRoot(), item, false);

					// The card is deleted instead of moved to the trash
					moveToTrash = false;
				}
				else if (item.getType2() == 5517) {
					// Rank 5517 items ask only when their parent is not rank 5521. References to
					// the item and to its direct children are then removed from binder items.
					if (parent.getType2() != 5521) {
						if (moveToTrash) {
							result = JOptionPane.showConfirmDialog(Snc.getFrame(),
									"The relationships between \"" + item.getName2()
											+ "\" and other elements in the project"
											+ "\nwill be broken when \"" + item.getName2()
											+ "\" is placed in the trash.\n\n"
											+ "Are you sure you want to continue?",
									"Move " + item.getName2() + " to Trash",
									JOptionPane.YES_NO_OPTION);
						}
						else {
							result = JOptionPane.showConfirmDialog(Snc.getFrame(),
									"\"" + item.getName2() + "\""
											+ VerbiageStrings.verbiage("CONFIRM_DELETE_ELEMENT"),
									"Delete " + item.getName2(),
									JOptionPane.YES_NO_OPTION);
						}
						if (result != JOptionPane.YES_OPTION) {
							removeAllowed = false;
							break removal;
						}
					}

					// Remove the element and its children from every item
					applyCategory(getCardsRoot(), item);
					Iterator iter = item.getEntries().iterator();
					while (iter.hasNext()) {
						applyCategory(getCardsRoot(), (TreeItem) iter.next());
					}
				}

				// An open editor for the item is taken out of frames and hidden, so toXml no
				// longer records it.
				DocumentWindow itemFrame = findFrame(item);
				if (itemFrame != null) {
					removeWindow(itemFrame);
					itemFrame.setVisible(false);
				}

				parent.removeChild(item);
				if (moveToTrash) {
					if (currentSelection.getFlags().isHierarchyHidden()) {
						// The color is cleared only when the current selection is hierarchical;
						// the opacity of -1 is set in every case.
						item.setBackground((Color) null);
					}
					// Reset opacity for the destination item to -1
					item.setFlags(-1);
					// Add to trash
					getTrashRoot().addChild(item);
				}
				else {
					// Hard delete: purge it from the flag list as well
					removeRecursively(item);
				}
				removeAllowed = true;
			}

			if (removeAllowed) {
				indexes[index] = ordinalPosition;
				count++;
			}
		}

		// After the reverse loop, item is items[0], so px is the first item's position. When
		// autoReorder is off it marks the hole where a replacement selection is looked up.
		Span px = item.getStyle();
		if (count == 0) {
			return false;
		}

		// Collect the indexes of the removed items
		int[] ni = new int[count];
		int vindex = 0;
		for (int index = 0; index < indexes.length; index++) {
			if (indexes[index] >= 0) {
				ni[vindex++] = indexes[index];
			}
		}

		// renumberGroup is called once per run of equal position numbers. Numbers 1, 1, 2, 3, 3
		// give calls for 1, 2 and 3. Nodes without a position are ignored and do not break a run.
		if (autoReorder) {
			int lastOrderValue = -1;
			Iterator iterator = parent.getEntries().iterator();
			while (iterator.hasNext()) {
				TreeItem node = (TreeItem) iterator.next();
				if (node.getStyle() != null) {
					// Check if we need to shift
					if (node.getStyle().end != lastOrderValue) {
						HttpConnector
								.renumberItems(parent, node.getStyle().end);
					}
					lastOrderValue = node.getStyle().end;
				}
			}
		}

		// Refresh
		if (insertIntoTrash) {
			fireEvent(new SncEvent(this, selection, getTrashRoot(),
					2));
			if (Snc.getApp().isEnableSound()) {
				SoundEffects.playSound("MOVE_TO_TRASH");
			}
		}
		fireEvent(new DataRecord(this, selection, parent, ni, items));
		fireEvent(new SncEvent(this, selection, flagList, 2));

		// Update related items
		if (updateSelection) {
			// In mode 2 with autoReorder, the child just before the first hole is selected,
			// clamped to index 0. Without autoReorder, the child now at px is selected, or a
			// PlaceholderItem standing at px when none is there.
			if (selection.getSelectionMode() == 2) {
				if (parent.getCount() > 0) {
					if (autoReorder) {
						item = parent.getChildAt(Math
								.max(0, ni[0] - 1));
					}
					else {
						// Try to find the first node starting from where the
						// hole was left
						item = HttpConnector
								.findItemByNumber(parent, px);
						if (item == null) {
							item = new Placeholder(this);
							item.setStyle(px);
						}
					}

					selection.setSelectionElements(new TreeItem[]{ item }, 2);
					currentSelection = selection;
					fireEvent(new RowEvent(this, this, selection,
							3));

				}
				else {
					// there are no other items beneath the parent
					selection.setCurrent(parent);
					currentSelection = selection;
					fireEvent(new RowEvent(this, this, selection,
							0));
				}
			}
			else {
				// Outside mode 2 the child just before the first hole becomes current, and the
				// parent does when there is no such child.
				item = parent.getChildAt(Math.max(0, ni[0]
						- 1));
				if (item == null) {
					item = parent;
				}
				selection.setCurrent(item);
				currentSelection = selection;
				fireEvent(new RowEvent(this, this, selection,
						0));
			}
		}

		return true;
	}

	/**
	 * Inserts the specified item into the specified parent after the
	 * insertion item.
	 */
	public final void insertElement(ElementState selection,
			TreeItem newParent, TreeItem insertAfter,
			TreeItem newItem, boolean select) {
		// A numbered parent is replaced by its own parent, so the new item becomes its sibling
		// rather than its child.
		if (newParent.isExpanded()) {
			newParent = newParent.getParent();
		}
		// Inserting at the tree root goes into the binder root instead. Unless insertAfter is
		// already inside it, the item lands after the binder root's last child.
		if (newParent == root) {
			newParent = getCardsRoot();
			if (newParent.getCount() > 0
					&& ((insertAfter == null)
							|| (insertAfter.getParent() != newParent))) {
				insertAfter = newParent.getChildAt(
						newParent.getCount() - 1);
			}
		}

		// Sets the insert destination
		int destIndex = 0;
		// With insertAfter at index 2 destIndex is 3. When insertAfter is the parent itself, an
		// item from another parent is appended and one already inside goes to index 0.
		if (insertAfter != null) {
			if (newParent != insertAfter) {
				destIndex = newParent.indexOfChild(insertAfter);
				destIndex++;
			}
			else {
				if (newItem.getParent() != newParent) {
					destIndex = newParent.getCount();
				}
				else {
					destIndex = 0;
				}
			}
		}

		// A destIndex at or past the end appends the item.
		if (newParent.getCount() > destIndex) {
			newParent.insertChild(newItem, destIndex);
		}
		else {
			// append the node to the end
			newParent.addChild(newItem);
		}

		currentSelection = selection;
		fireEvent(new IntArrayHolder(new Object(), selection, newParent,
				new int[]{ destIndex }));

		// Update selection if applicable
		if (select) {
			selection.setCurrent(newItem);
			fireEvent(new RowEvent(new Object(), this, selection,
					0));
		}
	}

	/**
	 * Inserts the specified items into the specified parent after the
	 * insertion item.
	 */
	public final void insertItems(ElementState selection, TreeItem newParent,
			TreeItem insertAfter, TreeItem[] newItems) {
		if (newParent.isExpanded()) {
			newParent = newParent.getParent();
		}

		// Sets the insert destination
		int parentIndex = 0;
		// A null insertAfter puts the items at the front; insertAfter equal to newParent appends
		// them.
		if (insertAfter == null) {
			parentIndex = 0;
		}
		else {
			if (newParent != insertAfter) {
				parentIndex = newParent.indexOfChild(insertAfter);
				parentIndex++;
			}
			else {
				parentIndex = newParent.getCount();
			}
		}

		if (newParent.getCount() > parentIndex) {
			// Inserting in reverse at one index keeps the array order. A then B at index 2 inserts
			// B at 2, then A at 2, leaving A, B.
			for (int index = newItems.length - 1; index >= 0; index--) {
				TreeItem newItem = newItems[index];
				newParent.insertChild(newItem,
						parentIndex);
			}
		}
		else {
			for (int index = 0; index < newItems.length; index++) {
				TreeItem newItem = newItems[index];
				newParent.addChild(newItem);
			}
		}

		// Create related indexes for broadcast
		int[] ni = new int[newItems.length];
		for (int index = 0; index < ni.length; index++) {
			ni[index] = (parentIndex + index);
		}

		fireEvent(new IntArrayHolder(new Object(), selection, newParent, ni));
	}

	/**
	 * Moves the specified items forward or backward in their parent based on
	 * whether the value is positive or negative.
	 */
	public final void insertItemsAt(ElementState selection, TreeItem[] selectedItems,
			int value) {
		if (selectedItems == null) {
			return;
		}

		TreeItem selectedItem = selectedItems[0];
		if (selectedItem == null) {
			return;
		}

		TreeItem parentItem = selectedItem.getParent();
		if (parentItem == (TreeItem) getRoot()) {
			// Can't move the root node.
			return;
		}

		moved: {
			if (value > 0) {
				if (selection.getHistory().isCorkboard()) {
					if (!autoReorder) {
						// Forward moves process the selection from the last item back; backward
						// moves below go from first to last.
						for (int index = selectedItems.length - 1; index >= 0; index--) {
							TreeItem item = selectedItems[index];
							int id = parentItem.indexOfChild(item);
							int nextValue = id + 1;

							Span px = item.getStyle();
							if (px != null) {
								TreeItem nextItem = null;
								if (parentItem.getCount() > nextValue) {
									nextItem = parentItem.getChildAt(nextValue);
								}
								TreeItem[] current = new TreeItem[]{ item };
								// Swaps with the next sibling only when it has the same number and
								// sits exactly one slot further on (letter + 2). Otherwise the
								// item just advances one slot.
								if ((nextItem != null)
										&& (nextItem.getStyle().end == item.getStyle().end)
										&& (nextItem.getStyle().start == (item.getStyle().start + 2))) {
									// Swap
									detachItems(selection, parentItem, current);
									insertItems(selection, parentItem, nextItem,
											current);
									nextItem.getStyle().start -= 2;
									px.start += 2;
								}
								else {
									// Increment
									px.start += 2;
									// Letters occupy odd values, so the last slot is 2 *
									// alphabetSize - 1. With 26 that cap is 51.
									int topValue = (alphabetSize << 1) - 1;
									if (px.start >= topValue) {
										px.start = topValue;
									}
									fireEvent(new SncEvent(new Object(), selection,
											parentItem, 2));
								}

								// Reorder the list
								HttpConnector
										.resolveNumberConflict(parentItem, px);
							}
						}
						break moved;
					}
				}

				// Get siblings to the right
				int insertAfterValue = parentItem.indexOfChild(selectedItem);
				if (insertAfterValue == parentItem.getCount() - 1) {
					return;
				}

				// The items are detached without touching the selection, so it is set only once, at
				// the end of this method.
				detachItems(selection, parentItem, selectedItems);

				TreeItem insertAfterItem = parentItem
						.getChildAt(insertAfterValue);
				insertItems(selection, parentItem, insertAfterItem, selectedItems);

				// Update subsequent item's numbering values
				int shiftValue = selectedItems[0].getStyle().end;
				for (int index = 0; index < selectedItems.length; index++) {
					TreeItem item = selectedItems[index];
					HttpConnector.insertBefore(parentItem, item, true);
				}

				if (autoReorder) {
					HttpConnector
							.renumberItems(parentItem, shiftValue);
					HttpConnector
							.renumberItems(parentItem,
									selectedItems[0].getStyle().end);
				}
			}
			else {
				if (selection.getHistory().isCorkboard()) {
					if (!autoReorder) {
						for (int index = 0; index < selectedItems.length; index++) {
							TreeItem item = selectedItems[index];
							int id = parentItem.indexOfChild(item);
							int nextValue = id - 1;

							Span px = item.getStyle();
							if (px != null) {
								TreeItem nextItem = null;
								TreeItem previousItem = null;
								if (nextValue >= 0) {
									nextItem = parentItem.getChildAt(nextValue);
								}
								if ((nextValue - 1) >= 0) {
									previousItem = parentItem
											.getChildAt(nextValue - 1);
								}
								TreeItem[] current = new TreeItem[]{ item };
								if ((nextItem != null) && (nextItem.getStyle().end == item.getStyle().end)
										&& (nextItem.getStyle().start == (item.getStyle().start - 2))) {
									// Swap
									detachItems(selection, parentItem, current);
									insertItems(selection, parentItem, previousItem,
											current);
									nextItem.getStyle().start += 2;
									px.start -= 2;
								}
								else {
									// Decrement
									px.start -= 2;
									// Keeps the letter at 1, the first odd slot.
									if (px.start <= 0) {
										px.start = 1;
									}
								}

								// Reorder the list
								HttpConnector
										.resolveNumberConflict(parentItem, px);
							}
						}
						break moved;
					}
				}

				// Get siblings to the left
				int insertAfterValue = parentItem.indexOfChild(selectedItem);
				if ((insertAfterValue - 1) < 0) {
					return;
				}

				detachItems(selection, parentItem, selectedItems);

				TreeItem insertAfterItem = null;
				if ((insertAfterValue - 2) >= 0) {
					insertAfterItem = parentItem
							.getChildAt(insertAfterValue - 2);
				}
				insertItems(selection, parentItem, insertAfterItem, selectedItems);

				// Refine numbering
				int shiftValue = selectedItems[0].getStyle().end;
				for (int index = selectedItems.length - 1; index >= 0; index--) {
					TreeItem item = selectedItems[index];
					HttpConnector
							.insertAfter(parentItem, item, false);
				}

				if (autoReorder) {
					HttpConnector
							.renumberItems(parentItem, shiftValue);
					HttpConnector
							.renumberItems(parentItem,
									selectedItems[0].getStyle().end);
				}
			}
		}

		// Refresh
		if ((selection.getSelectionMode() != 2)
				&& (selectedItems.length == 1)) {
			selection.setCurrent(selectedItems[0]);
			fireEvent(new RowEvent(this, this, currentSelection,
					0));
		}
		else {
			selection.setSelectionElements(selectedItems,
					2);
			fireEvent(new RowEvent(this, this, currentSelection,
					3));
		}
	}

	/**
	 * Ungroups the specified items and moves them into the parent of their
	 * current folder.
	 */
	public final void placeItems(ElementState selection,
			TreeItem[] selectedItems) {
		if (selectedItems == null) {
			return;
		}

		TreeItem selectedItem = selectedItems[0];
		if (selectedItem == null) {
			return;
		}

		TreeItem parentFolder = selectedItem.getParent();
		TreeItem rootFolder = parentFolder.getParent();

		// Nothing happens when the folder has no parent or its parent has rank 5515.
		if ((rootFolder != null) && (rootFolder.getType2() != 5515)) {
			// Remove child items
			removeItems(selection, selectedItems, false);

			// Add to root deck
			for (int index = 0; index < selectedItems.length; index++) {
				// The items are appended after the parent folder's existing children.
				rootFolder.addChild(selectedItems[index]);
			}
			fireEvent(new SncEvent(this, currentSelection, rootFolder,
					2));

			// Do a sanity check on the document's numbering
			for (int index = 0; index < selectedItems.length; index++) {
				HttpConnector
						.insertBefore(rootFolder, selectedItems[index], true);
			}

			// Renumbering runs over the folder the items left.
			if (autoReorder) {
				int lastOrderValue = -1;
				Iterator iterator = parentFolder.getEntries().iterator();
				while (iterator.hasNext()) {
					TreeItem node = (TreeItem) iterator.next();
					if (node.getStyle() != null) {
						// Check if we need to shift
						if (node.getStyle().end != lastOrderValue) {
							HttpConnector.renumberItems(parentFolder,
									node.getStyle().end);
						}
						lastOrderValue = node.getStyle().end;
					}
				}
			}

			// Refresh
			currentSelection = selection;
			selection.setCurrent(rootFolder);
			fireEvent(new RowEvent(this, this, selection,
					0));

			selection.setSelectionElements(selectedItems, 2);
			fireEvent(new RowEvent(this, this, selection,
					3));
		}
	}

	/**
	 * Creates a new folder containing the selected items and inserts it after
	 * the last selected item.
	 */
	public final void insertItems(ElementState selection,
			TreeItem[] selectedItems) {
		if (selectedItems != null && selectedItems.length != 0) {
			// The new folder is inserted after the last selected item before the items are
			// removed, while that item can still anchor the position.
			TreeItem selectedItem = selectedItems[selectedItems.length - 1];
			TreeItem binderItem = new Deck(this, idGenerator.nextId(),
					CardActions.deckLabel, null);

			// Insert item after last selected item.
			insertElement(selection, selectedItem.getParent(),
					selectedItem, binderItem, false);

			// Remove selected items.
			removeItems(selection, selectedItems, false);

			// Add selected items to new DECK.
			TreeItem lastItem = null;
			for (int index = 0; index < selectedItems.length; index++) {
				lastItem = selectedItems[index];
				binderItem.addChild(lastItem);
			}

			// Do a sanity check on the document's numbering
			binderItem.setStyle(lastItem.getStyle());
			for (int index = 0; index < selectedItems.length; index++) {
				// Number 1 with letters 1, 3, 5 for indexes 0, 1, 2.
				selectedItems[index].setStyle(new Span((index << 1) + 1, 1));
			}

			if (autoReorder) {
				int lastOrderValue = -1;
				Iterator iterator = binderItem.getParent().getEntries().iterator();
				while (iterator.hasNext()) {
					TreeItem node = (TreeItem) iterator.next();
					if (node.getStyle() != null) {
						// Check if we need to shift
						if (node.getStyle().end != lastOrderValue) {
							HttpConnector.renumberItems(binderItem.getParent(),
									node.getStyle().end);
						}
						lastOrderValue = node.getStyle().end;
					}
				}
			}

			// Refresh
			currentSelection = selection;
			selection.setCurrent(binderItem);
			fireEvent(new RowEvent(this, this, selection,
					0));

			selection.setSelectionElements(selectedItems,
					2);
			fireEvent(new RowEvent(this, this, selection,
					3));
		}
	}

	/**
	 * Assigns the category to all given items.
	 */
	public final void assignCards(TreeItem[] items,
			TreeItem category) {
		if (items == null)
			return;

		TreeItem item = null;
		for (int index = 0; index < items.length; index++) {
			item = items[index];
			item.addSibling(new Link(this, category));
			fireEvent(new SncEvent(this, currentSelection, item,
					5));
		}

		// In mode 2 the parent event uses the parent of the last item.
		if ((currentSelection.getSelectionMode() == 2) && (item != null)) {
			fireEvent(new SncEvent(this, currentSelection, item.getParent(),
					5));
		}
	}

	/**
	 * Assigns the specified category to the folder and all of its
	 * descendants after asking the user.
	 */
	public final void assignCategory(TreeItem parentFolder,
			TreeItem newCategory) {
		Iterator iterator = null;
		TreeItem item = null;
		int result = -1;
		String message = "You are about to assign the Category, \""
				+ newCategory.getName2() + "\", to all "
				+ "\ndisplayed Cards, Decks, and the items within Decks. "
				+ "\nDo you want to continue?";

		// Show a confirmation dialog for non-undoable item
		result = JOptionPane.showConfirmDialog(Snc.getFrame(), message,
				"Assign All To Category", JOptionPane.YES_NO_OPTION);

		if (result == JOptionPane.YES_OPTION) {

			// Top-level folder
			if (parentFolder.getType2() != 5500) {
				parentFolder.addSibling(new Link(this, newCategory));
				fireEvent(new SncEvent(this, currentSelection, parentFolder,
						5));
			}

			// Children
			iterator = parentFolder.getChildList().iterator();
			while (iterator.hasNext()) {
				item = (TreeItem) iterator.next();
				item.addSibling(new Link(this, newCategory));

				// Fire event
				fireEvent(new SncEvent(this, currentSelection, item,
						5));
			}

			// Root item
			fireEvent(new SncEvent(this, currentSelection, parentFolder,
					5));
		}
	}

	/**
	 * Removes the category from all given items.
	 */
	public final void removeCards(TreeItem[] items,
			TreeItem category) {
		if (items == null)
			return;

		TreeItem item = null;
		for (int index = 0; index < items.length; index++) {
			item = items[index];
			item.isAncestorOf(new Link(this,
					category));
			fireEvent(new SncEvent(this, currentSelection, item, 5));
		}

		// Broadcast the change for the parent
		if (currentSelection.getSelectionMode() == 2 && item != null) {
			fireEvent(new SncEvent(this, currentSelection, item.getParent(),
					5));
		}
	}

	/**
	 * Removes the category from the folder and all of its descendants after
	 * asking the user.
	 */
	public final void removeCategory(TreeItem parentFolder,
			TreeItem category) {
		removeFromCategory(parentFolder, category, true);
	}

	/**
	 * Removes the specified category from the folder and all of its
	 * descendants, asking the user first when requested.
	 */
	private void removeFromCategory(TreeItem parentFolder,
			TreeItem category, boolean promptForConfirm) {
		Iterator iterator = null;
		TreeItem item = null;
		int result = JOptionPane.YES_OPTION;

		// Show a confirmation dialog for non-undoable item
		if (promptForConfirm) {
			String message = "You are about to remove the Category, \""
					+ category.getName2() + "\", from all "
					+ "\ndisplayed Cards, Decks, and the items within Decks. "
					+ "\nDo you want to continue?";
			result = JOptionPane.showConfirmDialog(Snc.getFrame(),
					message, "Remove All From Category",
					JOptionPane.YES_NO_OPTION);
		}

		if (result == JOptionPane.YES_OPTION) {
			// Top-level folder
			if (parentFolder.getType2() != 5500) {
				parentFolder.isAncestorOf(new Link(this, category));
				fireEvent(new SncEvent(this, currentSelection, parentFolder,
						5));
			}

			// Children
			iterator = parentFolder.getChildList().iterator();
			while (iterator.hasNext()) {
				item = (TreeItem) iterator.next();
				item.isAncestorOf(new Link(this, category));

				// Fire event
				fireEvent(new SncEvent(this, currentSelection, item,
						5));
			}

			fireEvent(new SncEvent(this, currentSelection, parentFolder,
					5));
		}
	}

	/**
	 * Removes the specified category from the folder and all of its
	 * descendants without asking the user.
	 */
	private void applyCategory(TreeItem parentFolder,
			TreeItem category) {
		if (parentFolder == null) {
			return;
		}

		// top level folder
		if (parentFolder.getType2() != 5500) {
			parentFolder.isAncestorOf(new Link(this, category));
			fireEvent(new SncEvent(this, currentSelection, parentFolder,
					4));
		}

		// recursively remove all references to the category
		Iterator iterator = parentFolder.getChildList().iterator();
		while (iterator.hasNext()) {
			TreeItem item = (TreeItem) iterator.next();
			item.isAncestorOf(new Link(this, category));
			fireEvent(new SncEvent(this, currentSelection, item, 4));
		}

		fireEvent(new SncEvent(this, currentSelection, parentFolder,
				4));
	}

	/**
	 * Returns the current selection.
	 */
	public final ElementState getSelection() {
		return currentSelection;
	}

	/**
	 * Sets the specified selection as the current selection.
	 */
	public final void recordState(ElementState selectionState) {
		currentSelection = selectionState;
	}

	/**
	 * Returns the project's selection states so they can be visually
	 * restored.
	 */
	public final ElementState[] getSelections() {
		return selectionStates;
	}

	/**
	 * Returns the root node of the binder.
	 */
	public final TreeItem getCardsRoot() {
		// Child 0 of the tree root, as built by the constructors.
		return ((TreeItem) getRoot()).getChildAt(0);
	}

	/**
	 * Returns the top-level deck folder (for Non-fiction projects).
	 */
	public final TreeItem getDecksRoot() {
		return ((TreeItem) getRoot()).getChildAt(1);
	}

	/**
	 * Returns the top-level deck folder (for Fiction projects).
	 */
	public final TreeItem getDecksRootAlt() {
		return ((TreeItem) getRoot()).getChildAt(1);
	}

	/**
	 * Returns a translated string appropriate for display to the user as a menu
	 * item or settings page label describing the project part 'add'.
	 */
	public final String getItemsLabel() {
		if (isNonFiction()) {
			return VerbiageStrings.referencesKey;
		}
		else {
			return VerbiageStrings.entitiesKey;
		}
	}

	/**
	 * Returns a translated string appropriate for display to the user as a menu
	 * item or settings page label describing the project part 'new'.
	 */
	public final String getOtherLabel() {
		if (isNonFiction()) {
			return VerbiageStrings.referenceKey;
		}
		else {
			return VerbiageStrings.entityKey;
		}
	}

	/**
	 * Returns a translated string appropriate for display to the user as a menu
	 * item or settings page label describing the project part 'edit'.
	 */
	public final String getEditLabel() {
		if (isNonFiction()) {
			return VerbiageStrings.verbiage("EDIT_REFERENCE");
		}
		else {
			return VerbiageStrings.verbiage("EDIT_ENTITY");
		}
	}

	/**
	 * Returns the empty item place holder.
	 */
	public final TreeItem getTitle2() {
		return emptyItem;
	}

	/**
	 * Returns the root item for Category objects.
	 */
	public final TreeItem getEntitiesRoot() {
		return ((TreeItem) getRoot()).getChildAt(2);
	}

	/**
	 * Returns the list of flag items.
	 */
	public final TreeItem getCardsTreeRoot() {
		return flagList;
	}

	/**
	 * Returns the trash folder.
	 */
	public final TreeItem getTrashRoot() {
		// Child 4 of the tree root, as built by the constructors.
		return ((TreeItem) getRoot()).getChildAt(4);
	}

	/**
	 * Returns true if the specified item is in the trash.
	 */
	public final boolean isTopLevel(TreeItem o) {
		// Walks every trash node on each call, and updateButtonStates calls it on every update.
		return getTrashRoot().getChildList().contains(o);
	}

	/**
	 * Returns true if the project has been modified since the last time it was
	 * saved.
	 */
	public final boolean isDirtyFlag() {
		return dirty;
	}

	/**
	 * Marks the project as modified/t or saved/f.
	 */
	public final void setModified(boolean flag) {
		// Saving always fires type 1, even when already saved; marking modified fires type 2 only
		// on a change. Listeners run before the field is updated, so isModified still returns the
		// old value during the event.
		if (!flag) {
			// Saved
			fireEvent(new SelectionEvent(this, this, 1));
		}
		else if (dirty != flag) {
			// modification change
			fireEvent(new SelectionEvent(this, this, 2));
		}

		dirty = flag;
	}

	/**
	 * Returns the project file.
	 */
	public final File getFile() {
		return file;
	}

	/**
	 * Sets the project file.
	 */
	public final void setFile(File newFile) {
		file = newFile;
	}

	public final ObjectRegistry getIdGenerator() {
		return idGenerator;
	}

	public final Format getHistory() {
		return settings;
	}

	public final double getVersion() {
		return scaleFactor;
	}

	/**
	 * Returns the alphabet size.
	 */
	public final int getFlags() {
		return alphabetSize;
	}

	/**
	 * Sets the alphabet size.
	 */
	public final void setIndex(int value) {
		alphabetSize = value;
	}

	/**
	 * Returns true if autoReorder enabled flag is set, or false otherwise.
	 */
	public final boolean isAutoNumbered() {
		return autoReorder;
	}

	/**
	 * Sets the autoReorder enabled flag.
	 */
	public final void setShowGaps(boolean value) {
		autoReorder = value;
	}

	
	/**
	 * Returns the showWelcome flag.
	 */
	public final boolean isAutoNumbering() {
		return showWelcome;
	}

	/**
	 * Sets the showWelcome flag.
	 */
	public final void setAutoNumbering(boolean flag) {
		showWelcome = flag;
	}

	/**
	 * Returns the useLocalCopies flag.
	 */
	public final boolean isShowTrashWarnings() {
		return useLocalCopies;
	}

	/**
	 * Sets the useLocalCopies flag.
	 */
	public final void setShowFlags(boolean flag) {
		useLocalCopies = flag;
	}

	/**
	 * Generates an XML document model representation of the current project
	 * state.
	 */
	public final Document toXml() {
		Document document = new Document();
		TreeItem root = (TreeItem) getRoot();

		// Update the model in preparation for serializing
		root.setSource(new IntKey(idGenerator.lastId));

		// Root element
		Element element = root.toXml();
		element.setAttribute(new Attribute(CardType.ATTR_VERSION, "1.3"));
		element.setAttribute(new Attribute(CardType.ATTR_TYPE, type));
		element.setAttribute(new Attribute(CardType.ALPHABET_SIZE, String
				.valueOf(alphabetSize)));
		element.setAttribute(new Attribute(CardType.AUTO_REORDER, String
				.valueOf(autoReorder)));
		element.setAttribute(new Attribute(CardType.SHOW_WELCOME, String
				.valueOf(showWelcome)));
		element.setAttribute(new Attribute(CardType.USE_LOCAL_COPIES, String
				.valueOf(useLocalCopies)));
		
		// Store selection elements within the binder model
		selectionStates[0].getHistory().writeXml(element);

		CardFlags binderSettings = selectionStates[1].getHistory();
		Element binderElement = new Element();
		binderElement.setName(CardType.BINDER);
		binderSettings.writeXml(binderElement);
		element.addChild(4, binderElement);

		// Frame information for locations of all open editor frames
		Iterator i = frames.iterator();
		while (i.hasNext()) {
			DocumentWindow frame = (DocumentWindow) i.next();
			if (frame.getNode() == null) {
				continue;
			}
			Element childElement = new Element();
			childElement.setName(CardType.FRAME);
			// IntKey.toString must give integer text, because the loader parses this ID with new
			// Integer.
			childElement.setAttribute(new Attribute(CardType.ID_ATTR, frame
					.getNode().getSource().toString()));
			
			TextBounds r = UiUtil.windowRelativeBounds((Window) frame);
			// Relative bounds are saved only when width and height lie strictly between 0 and 1,
			// and the loader needs all four.
			if (r.bottom > 0.0 && r.bottom < 1.0 && r.right > 0.0 && r.right < 1.0) {
				// Positions
				childElement.setAttribute(new Attribute("rel-xpos", String
						.valueOf(r.left)));
				childElement.setAttribute(new Attribute("rel-ypos", String
						.valueOf(r.top)));
				// Size
				childElement.setAttribute(new Attribute("rel-width", String
						.valueOf(r.right)));
				childElement.setAttribute(new Attribute("rel-height", String
						.valueOf(r.bottom)));
			}

			element.addChild(4, childElement);
		}

		// Create custom metadata elements.
		settings.writeStyles(element);
		document.addChild(4, element);

		return document;
	}

	/**
	* Returns the copy state.
	*/
	public final boolean isCanUndo() {
		return canCopy;
	}

	/**
	* Returns the insert state.
	*/
	public final boolean isCanPaste() {
		return canInsert;
	}

	public final boolean isCanCut() {
		return canCut;
	}

	public final boolean isCanCutText() {
		return canUndo;
	}
	
	// Shortcuts
	
	/**
	* Returns true if pasting is allowed and, when the system clipboard is
	* used, it has contents.
	*/
	public final boolean isCanPasteSpecial() {
		// The system clipboard is checked at call time, on top of the canPaste state.
		if (!canPaste
				|| (ClipboardManager.isEmpty() && Toolkit
						.getDefaultToolkit().getSystemClipboard().getContents(new Object()) == null)) {
			return false;
		}
		return true;
	}

	/**
	* Returns true if the user is allowed to delete
	*/
	public final boolean isCanMoveItems() {
		return canDelete;
	}

	/**
	* Returns true if a new card may be inserted (the Insert menu's New Card).
	*/
	public final boolean isCanInsertDeck() {
		return canMove;
	}

	/**
	* Returns true if the user is allowed to move item.
	*/
	public final boolean isCanSplit() {
		return canMove;
	}

	/**
	* Returns true if the user is allowed to edit the field.
	*/
	public final boolean isCanAssignColor() {
		return canEditField;
	}

	/**
	* Returns true if a new card may be inserted (the deck panel's add card button).
	*/
	public final boolean isCanIndent() {
		return canMove;
	}

	/**
	* Returns true if a new deck may be inserted (the deck panel's add deck button).
	*/
	public final boolean isCanOutdent() {
		return canMove;
	}

	/**
	* Returns true if the user is allowed to move up.
	*/
	public final boolean isCanGroup() {
		return canMoveUp;
	}

	/**
	* Returns true if the user is allowed to move down.
	*/
	public final boolean isCanMoveDown() {
		return canMoveDown;
	}

	/**
	* Returns true if the user is allowed to move forward.
	*/
	public final boolean isCanEmptyTrash() {
		return canReorder;
	}

	/**
	* Returns true if the user is allowed to move back.
	*/
	public final boolean isCanRestore() {
		return canReorder;
	}

	/** Returns true if a new category may be inserted (categories root or a category is current). */
	public final boolean isCanInsertCategory() {
		return canNavigateForward;
	}

	/** Returns true if a new reference may be inserted (Insert menu). */
	public final boolean isCanInsertNew() {
		return canNavigateBack;
	}

	/**
	* Returns true if the user is allowed to select all items.
	*/
	public final boolean isCanSelectAll() {
		return canSelectAll;
	}

	/**
	* Returns true if the user may go up to the parent deck (the flag the menu bar's Parent Deck reads).
	*/
	public final boolean isCanRestoreAll() {
		return canOutdent;
	}

	/**
	* Returns true if the user is allowed to insert a link.
	*/
	public final boolean isCanAssignCategory() {
		return canLink;
	}

	/**
	* Returns true if the user is allowed to group selected items.
	*/
	public final boolean isCanMerge() {
		return canGroup;
	}

	/**
	* Returns true if the user is allowed to ungroup selected items.
	*/
	public final boolean isCanRename() {
		return canUngroup;
	}

	/**
	* Returns true if the user is allowed to reorder selected items.
	*/
	public final boolean isCanMoveUp() {
		return canReorder;
	}

	/**
	* Returns the deck state.
	*/
	public final boolean isCanPrintCategory() {
		return isDeck;
	}

	/**
	* Returns the trashable state.
	*/
	public final boolean isCanDelete() {
		return isTrashable;
	}

	/**
	* Returns true if the user is allowed to edit the text.
	*/
	public final boolean isCanEdit() {
		return canEditText;
	}

	/**
	* Returns true if the user is allowed to edit the notes.
	*/
	public final boolean isCanChangeCategories() {
		return canEditNotes;
	}

	/**
	 * Returns true when the last selected element is a reference (type 5517), the one item that
	 * File > Print > Items Related to prints for.
	 */
	public final boolean isCanPrintReferences() {
		TreeItem[] elements = currentSelection.getSelectedElements();
		TreeItem last = elements == null || elements.length == 0 ? null : elements[elements.length - 1];
		return last != null && last.getType2() == 5517;
	}

	/**
	* Returns true if the user is allowed to assign a color: the deck panel's Assign Color button
	* follows the same state as the Edit menu's Assign Color (isCanAssignColor).
	*/
	public final boolean isCanInsertAfter() {
		return canEditField;
	}

	/**
	* Returns true if a new deck may be inserted (the Insert menu's New Deck).
	*/
	public final boolean isCanInsertCard() {
		return canMove;
	}

	/**
	* Returns the print enabled flag.
	*/
	public final boolean isCanPrintItem() {
		return canPrint;
	}

	/**
	 * Returns the tagging state.
	 */
	public final boolean isCanAssignWeight() {
		return canTag;
	}

	/**
	* Returns true if the flag is set to allow paste as a linked item.
	*/
	public final boolean isCanInsertReference() {
		return canPasteAsLink;
	}

	/**
	* Returns the value of the isLoaded flag.
	*/
	public final boolean isCanUndoProjectChange() {
		return modified;
	}

	/**
	 * Returns the toolbar tree.
	 */
	public final ColorSnapshot getListener() {
		return toolbar;
	}

	public final void setListener(ColorSnapshot root) {
		toolbar = root;
	}

	/**
	 * Item CardActions restores the tree to; see focus.
	 */
	TreeItem focusItem;

	/**
	 * Categories of level 10 (folders) are kept here, outside the tree; the categories node writes
	 * them among its children (Categories.getChildren) so loading attaches them here again.
	 */
	private final TreeItem defaultTemplate = new Folders();

	/**
	 * Returns the holder of the folder categories.
	 */
	public final TreeItem getDefaultTemplate() {
		return defaultTemplate;
	}

	/**
	 * Returns the tree root.
	 */
	public final TreeItem getRootElement() {
		return root;
	}

	/**
	 * Puts back the tree root kept by a snapshot and rebuilds the tree views.
	 */
	final void focus(TreeItem item) {
		root = item;
		fireStructureChanged(item);
	}

	/**
	 * Returns the current item of the current selection.
	 */
	public final TreeItem getActiveElement() {
		return currentSelection.getCurrent();
	}

	/**
	 * Makes the item the current one of the current selection and broadcasts it.
	 */
	public final void selectItem(TreeItem item) {
		currentSelection.setCurrent(item);
		fireEvent(new RowEvent(this, this, currentSelection, 0));
	}

	/**
	 * Selects and displays the parent of the current drilldown node.
	 */
	public final void moveSelectionToParent() {
		TreeItem parent = currentSelection.getCurrent() == null ? null
				: currentSelection.getCurrent().getParent();
		// Falls back to the binder root when there is no parent below the tree root.
		if (parent == null || parent == root) {
			parent = getCardsRoot();
		}
		currentSelection.setCurrent(parent);
		fireEvent(new RowEvent(this, this, currentSelection, 0));
	}

	/**
	 * Returns true if the item is in the references folder.
	 */
	public final boolean canRelocate(TreeItem o) {
		return getDecksRoot().getChildList().contains(o);
	}

	/**
	 * Returns the label of the order (weight) an item carries in this kind of project.
	 */
	public final String getIconName() {
		if (isNonFiction()) {
			return VerbiageStrings.weightKey;
		}
		return VerbiageStrings.importanceKey;
	}

	/**
	 * Returns true if the path runs through the trash (index 0 is the tree root, so index 1 is
	 * the top-level ancestor).
	 */
	public final boolean formsLoop(TreePath path) {
		return path.getPathCount() > 1 && path.getPathComponent(1) == getTrashRoot();
	}

	/**
	 * The lane count (getFlags, the alphabet size) under the name DeckView sizes its grid by.
	 */
	public final int getKeywordRoot() {
		return getFlags();
	}

	// Other names callers use for the members above (each called from four or more places).

	public final void dispatch(RowEvent change) { fireEvent(change); }

	public final void execute(RowEvent change) { fireEvent(change); }

	public final void fire(RowEvent change) { fireEvent(change); }

	public final void fireRowEvent(RowEvent change) { fireEvent(change); }

	public final void fireSave(RowEvent change) { fireEvent(change); }

	public final void postCommand(RowEvent change) { fireEvent(change); }

	public final void updateButtonStates(RowEvent change) { fireEvent(change); }

	public final void dispatch(SncEvent event) { fireEvent(event); }

	public final void fire(SncEvent event) { fireEvent(event); }

	public final void fireEdit(SncEvent event) { fireEvent(event); }

	public final void dispatch(ElementState state) { recordState(state); }

	public final void fireEvent(ElementState state) { recordState(state); }

	public final void fire(ElementState state) { recordState(state); }

	public final void fireStateChanged(ElementState state) { recordState(state); }

	public final void notifySelection(ElementState state) { recordState(state); }

	public final void setSelectionState(ElementState state) { recordState(state); }

	public final void update(ElementState state) { recordState(state); }

	public final void storeState(ElementState state) { recordState(state); }

	public final Format getStyle() { return getHistory(); }

	public final Format getStyles() { return getHistory(); }

	public final TreeItem getOutlineRoot() { return getCardsRoot(); }

	public final TreeItem getReferencesRoot() { return getDecksRoot(); }

	// Roots shown by the View menu items (references, categories, flagged, trash).
	public final TreeItem getFirstTarget() { return getDecksRoot(); }

	public final TreeItem getLastTarget() { return getEntitiesRoot(); }

	public final TreeItem getNextTarget() { return getCardsTreeRoot(); }

	public final TreeItem getPreviousTarget() { return getTrashRoot(); }

	public final boolean isAutoArrange() { return isAutoNumbered(); }

	public final boolean isCanRedo() { return isNonFiction(); }

	public final boolean rejects(TreeItem o) { return isTopLevel(o); }
}
