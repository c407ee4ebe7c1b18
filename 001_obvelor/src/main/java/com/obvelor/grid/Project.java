package com.obvelor.grid;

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

import org.kxml.Attribute;
import org.kxml.kdom.Document;
import org.kxml.kdom.Element;

import com.obvelor.product.BuildInfo;
import com.obvelor.product.ReferenceImporter;
import com.obvelor.product.Resources;
import com.obvelor.product.UsageLog;
import com.obvelor.snc.nodes.CardReference;
import com.obvelor.snc.nodes.CategoryFolder;
import com.obvelor.snc.nodes.ColorIcons;
import com.obvelor.snc.nodes.DeckFolder;
import com.obvelor.snc.nodes.EmptyItem;
import com.obvelor.snc.nodes.EntityFolder;
import com.obvelor.snc.nodes.FictionTypes;
import com.obvelor.snc.nodes.FlagFolder;
import com.obvelor.snc.nodes.NonFictionTypes;
import com.obvelor.snc.nodes.PlaceholderItem;
import com.obvelor.snc.nodes.Position2;
import com.obvelor.snc.nodes.ProjectModelSupport;
import com.obvelor.snc.nodes.ProjectRoot;
import com.obvelor.snc.nodes.Reference;
import com.obvelor.snc.nodes.ReferenceFolder;
import com.obvelor.snc.nodes.TrashFolder;
import com.obvelor.snc.nodes.TypeSeparator;
import com.obvelor.snc.util.ColorUtils;
import com.obvelor.snc.util.KeyModifiers;
import com.obvelor.snc.util.Labels;
import com.obvelor.snc.util.RelativeBounds;
import com.obvelor.snc.util.XmlHelper;
import com.obvelor.snc.util.XmlNames;

public class Project extends TreeModelBase implements ProjectListener, ModelListener {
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

	protected boolean isLoaded = false;

	private boolean isCard = false;

	private boolean canPrint = false;

	private boolean canTag = false;

	private boolean canPasteAsLink = false;

	private DeckNode flagList;

	private DeckNode emptyItem = new EmptyItem();

	private boolean modified = false;

	private File file = null;

	private boolean useLocalCopies = false;

	private boolean showWelcome = true;

	/**
	 * Corkboard letters use odd values 1, 3, 5, so 26 allows letters up to 2 * 26 - 1 = 51.
	 */
	private int alphabetSize = 26;

	private boolean autoReorder = true;

	private Selection currentSelection;

	/**
	 * Index 0 holds the view settings read from and written to the root element; index 1 holds
	 * those of the BINDER child. currentSelection starts as index 0 but can later point to any
	 * Selection passed in.
	 */
	private Selection[] selectionStates = new Selection[2];

	private ArrayList listeners = new ArrayList();

	private String type = FICTION;

	private boolean screenplay = false;

	private double scaleFactor = -1.0;

	private ArrayList typeMenuCache = null;

	private ArrayList frames = new ArrayList();

	private final Settings settings = new Settings();

	private KeyedRegistry idGenerator;
	
	private TreeSnapshot toolbar;

	/**
	 * Constructs a new empty project.
	 */
	public Project() {		
		// Leaves modelSupport, idGenerator and the tree unset; the other constructors fill them
		// in.
		currentSelection = new Selection();
		selectionStates[0] = currentSelection;
		selectionStates[1] = new Selection();
	}

	/**
	 * Constructs a new Project from the Xml project document.
	 */
	public Project(Document document) {
		currentSelection = new Selection();
		selectionStates[0] = currentSelection;
		selectionStates[1] = new Selection();
		modelSupport = new ProjectModelSupport(this);	
		Element element = document.getRootElement();

		// Project file version
		Attribute attribute = element.getAttribute(XmlNames.VERSION);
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
		// Seeds KeyedRegistry. A missing or non-numeric ID starts it at 1; toXml stores lastKey on
		// the root card before writing.
		Attribute xmlAttribute = element.getAttribute(XmlNames.ID);
		if (xmlAttribute != null) {
			try {
				initialIdValue = new Integer(xmlAttribute.getValue())
						.intValue();
			}
			catch (NumberFormatException pe) {
			}
		}
		idGenerator = new KeyedRegistry(initialIdValue);

		// Type
		String t = element.getAttribute(XmlNames.TYPE).getValue();

		BuildInfo.verify();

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
		attribute = element.getAttribute(XmlNames.ALPHABET_SIZE);
		if (attribute != null) {
			try {
				alphabetSize = Integer.parseInt(attribute.getValue());
			}
			catch (NumberFormatException pe) {
			}
		}

		// Auto reorder
		attribute = element.getAttribute(XmlNames.AUTO_REORDER);
		if (attribute != null) {
			// Boolean(String) is true only for "true" in any case. Any other text turns the flag
			// off instead of keeping the default.
			autoReorder = new Boolean(attribute.getValue()).booleanValue();
		}

		// Use Local Copies
		attribute = element.getAttribute(XmlNames.USE_LOCAL_COPIES);
		if (attribute != null) {
			useLocalCopies = new Boolean(attribute.getValue()).booleanValue();
		}

		// Show Welcome
		attribute = element.getAttribute(XmlNames.SHOW_WELCOME);
		if (attribute != null) {
			showWelcome = new Boolean(attribute.getValue()).booleanValue();
		}		
		
		// Content
		DeckNode root = (DeckNode) getRoot();
		root.fromXml(element);
		
		// Fix broken references
		items = getRootItem().getAllNodes();
		items.addAll(getTrash().getAllNodes());
		items.addAll(getDeckRoot().getChildren());
		draftCount = 0;
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			DeckNode node = (DeckNode) iterator.next();
			// In screen and stage projects, rank 5501 nodes are numbered 1, 2, 3 in the order of
			// the collected list: binder, trash, then the deck root's children. renumberItems
			// below may redo this when auto renumber is on.
			if (screenplay && node.getRank() == 5501) {
				draftCount++;
				node.setOpacity(draftCount);
			}
			// A root node's first child is swapped for the registry node carrying the same card.
			if (node.isRoot()) {
				DeckNode first = idGenerator.find(node.getFirstChild()
						.getCard());
				node.setFirstChild(first);
			}
			if (node.isSelected()) {
				ArrayList list = new ArrayList();
				// Rank 5520 children are CardReferences whose target is looked up by card, and
				// unresolved ones are collected for the second pass. Any other child is replaced
				// in place by a new CardReference to the type-root child with the same key, or
				// dropped when there is none.
				for (int index = 0; index < node.getCopy().getCount(); index++) {
					DeckNode value = node.getCopy().getChildAt(index);
					if (value.getRank() == 5520) {
						CardReference r = (CardReference) value;
						Card card = r.getCard();
						DeckNode target = idGenerator.find(card);
						if (target == null) {
							list.add(value);
						}
						else {
							r.setTarget(target);
						}
					}
					else {
						DeckNode target = getTypeRoot().findChild(
								value.getKey());
						node.getCopy().removeChildAt(index);
						if (target != null) {
							node.getCopy().insertChild(new CardReference(this,
									target), index);
						}
					}
				}
				// drop the references that could not be resolved
				for (int index = 0; index < list.size(); index++) {
					CardReference ref = (CardReference) list.get(index);
					if (node.isSelected()) {
						for (int index2 = 0; index2 < node.getCopy().getCount(); index2++) {
							DeckNode child = node.getCopy().getChildAt(index2);
							Card c1 = child.getCard();
							Card c2 = ref.getCard();
							// Compares the value fields, not the Card objects.
							if (c1.value == c2.value) {
								node.getCopy().removeChildAt(index2);
								break;
							}
						}
						System.out.println("broken reference: " + ref.getCard() + ".");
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
				if (frameElement.getName().equals(XmlNames.FRAME)) {
					xmlAttribute = frameElement.getAttribute(XmlNames.ID);
					if (xmlAttribute != null) {
						Card card = new Card(new Integer(xmlAttribute.getValue()));
						Frame2 frameItem = createFrame(idGenerator
								.find(card));
						addFrame(frameItem);

						Double xpos = null;
						Double ypos = null;
						Double width = null;
						Double height = null;
						xmlAttribute = frameElement.getAttribute("rel-xpos");
						if (xmlAttribute != null) {
							xpos = XmlHelper.parseDouble(xmlAttribute.getValue());
						}
						xmlAttribute = frameElement.getAttribute("rel-ypos");
						if (xmlAttribute != null) {
							ypos = XmlHelper.parseDouble(xmlAttribute.getValue());
						}
						xmlAttribute = frameElement.getAttribute("rel-width");
						if (xmlAttribute != null) {
							width = XmlHelper.parseDouble(xmlAttribute.getValue());
						}
						xmlAttribute = frameElement.getAttribute("rel-height");
						if (xmlAttribute != null) {
							height = XmlHelper.parseDouble(xmlAttribute.getValue());
						}
						
						// Bounds are restored only when all four relative attributes are present;
						// toXml writes them together. Otherwise the frame keeps the default size
						// from createFrame.
						if (xpos != null && ypos != null && width != null && height != null) {
							frameItem.setBounds(KeyModifiers.toScreenBounds(
									new RelativeBounds(xpos.doubleValue(), ypos.doubleValue(), width.doubleValue(), height.doubleValue())));
						}
					}
				}
			}
		}

		// Settings
		settings.readXml(element);

		// Project selection state
		ViewSettings viewSettings = selectionStates[0].getViewSettings();
		viewSettings.readXml(element);
		viewSettings.resolve(idGenerator);

		// BINDERS
		for (int i = 0; i < element.getChildCount(); i++) {
			// Only the first BINDER child is read, into selectionStates[1]. The root element's own
			// view settings went to selectionStates[0] above.
			if (element.getType(i) == 4) {
				frameElement = (Element) element.getChild(i);

				if (frameElement.getName().equals(XmlNames.BINDER)) {
					ViewSettings binderSettings = selectionStates[1].getViewSettings();
					binderSettings.readXml(frameElement);
					binderSettings.resolve(idGenerator);
					break;
				}
			}
		}

		// clean up
		idGenerator.entries.clear();

		// Update ROOT item
		if (isNonFiction()) {
			getRootItem().setName(Resources.getString("BTN_PROJECT_NON_FICTION"));
		}
		else if (screenplay) {
			getRootItem().setName(Resources.getString("BTN_PROJECT_SCREEN"));
		}

		// Set the flag items ID
		flagList = root.getChildAt(3);
		// The flag folder gets a fresh key from the registry, not one read from the file.
		flagList.setCard(idGenerator.nextKey());

		// Update everything
		fireEvent(new NodeEvent(this, currentSelection, getRootItem(),
				2));

		// Reorder if activated
		if (Snc.getController().isAutoRenumber()) {
			renumberItems();
		}

		// Registered after the initial broadcast, so this project's onNodeEvent does not run for
		// the load event.
		addListener(this);
		// fireEvent above always marks the project modified, so the flag is reset here to leave a
		// freshly loaded project unmodified.
		setModified(false);

		// layout
		Layout.apply(this);
		// applyType receives the attribute text as written, not the normalized constant stored in
		// type.
		settings.applyType(t);
	}

	/**
	 * Constructs a new Project with the specified title, author and type.
	 */
	public Project(String title, String author, String typeName) {
		currentSelection = new Selection();
		selectionStates[0] = currentSelection;
		selectionStates[1] = new Selection();
		modelSupport = new ProjectModelSupport(this);
		scaleFactor = 1.3;

		idGenerator = new KeyedRegistry(1);

		// The tree root's children must be added in this order: 0 binder root, 1 reference or
		// entity folder, 2 category folder, 3 flag folder, 4 trash. getRootItem, getDeckRoot,
		// getCardRoot, getTypeRoot, getTrash and the loading constructor read them by these
		// indexes.
		ProjectRoot root = new ProjectRoot(this, idGenerator.nextKey(), title, author);
		((DeckNode) getRoot()).addChild(root);

		setTypeInternal(typeName);

		if (isNonFiction()) {
			ReferenceFolder references = new ReferenceFolder(this, idGenerator.nextKey());
			((DeckNode) getRoot()).addChild(references);
		}
		else {
			EntityFolder metadata = new EntityFolder(this, idGenerator.nextKey());
			((DeckNode) getRoot()).addChild(metadata);
		}

		CategoryFolder draftList = new CategoryFolder(this, idGenerator.nextKey());
		((DeckNode) getRoot()).addChild(draftList);

		flagList = new FlagFolder(this, idGenerator.nextKey());
		((DeckNode) getRoot()).addChild(flagList);

		TrashFolder trash = new TrashFolder(this, idGenerator.nextKey());
		((DeckNode) getRoot()).addChild(trash);

		addListener(this);
		
		settings.applyType(type);
	}

	/**
	 * Returns the name of the project as it should appear in window titles.
	 */
	public final String getDisplayName() {
		// The file name once the project has a file, otherwise the binder root's name.
		String result = getFileName();
		if (result.length() <= 0) {
			return getRootItem().getName();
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
	public final boolean isScreenplay() {
		return screenplay;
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
			TypeSeparator separator = new TypeSeparator();
			if (isNonFiction()) {
				// Non-Fiction project
				typeMenuCache.addAll(NonFictionTypes.getTypes());
				separator.setLabel(Labels.ENTITY + " Types");
				typeMenuCache.add(separator);
				typeMenuCache.addAll(FictionTypes.getTypes());
			}
			else {
				// Fiction project
				typeMenuCache.addAll(FictionTypes.getTypes());
				separator.setLabel(Labels.REFERENCE + " Types");
				typeMenuCache.add(separator);
				typeMenuCache.addAll(NonFictionTypes.getTypes());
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
		DeckNode oldNode = getDeckRoot();
		// A name matching none of the constants skips every rename but is still stored.
		if (typeName.equals(FICTION)) {
			// FICTION...
			selectionStates[0].getViewSettings().setScreenplay(false);
			selectionStates[1].getViewSettings().setScreenplay(false);

			getRootItem().setName(Resources.getString("BTN_PROJECT"));
			if (old.equals(NON_FICTION)) {
				// update old node
				oldNode.setName(Resources.getString("BTN_ENTITIES"));
				oldNode.setName(Labels.ENTITIES);
				oldNode.setLabel(Labels.getString("ENTITIES_DESC"));
			}
		}
		else if (typeName.equals(SCREEN) || typeName.equals(STAGE)) {
			// SCREEN...
			getRootItem().setName(Resources.getString("BTN_PROJECT_SCREEN"));

			selectionStates[0].getViewSettings().setScreenplay(true);
			selectionStates[1].getViewSettings().setScreenplay(true);

			if (old.equals(NON_FICTION)) {
				// update old node
				oldNode.setName(Resources.getString("BTN_ENTITIES"));
				oldNode.setName(Labels.ENTITIES);
				oldNode.setLabel(Labels.getString("ENTITIES_DESC"));
			}
		}
		else if (typeName.equals(NON_FICTION)) {
			// NON_FICTION...
			getRootItem().setName(Resources.getString("BTN_PROJECT_NON_FICTION"));
			selectionStates[0].getViewSettings().setScreenplay(false);
			selectionStates[1].getViewSettings().setScreenplay(false);

			// update entities to references
			oldNode.setName(Resources.getString("BTN_REFERENCES"));
			oldNode.setName(Labels.REFERENCES);
			oldNode.setLabel(Labels.getString("REFERENCES_DESC"));
		}
		setTypeInternal(typeName);
		settings.applyType(typeName);
	}

	/**
	 * Returns a list of items from the project that match the specified search
	 * criteria.
	 * 
	 * @param filter
	 *            the parts of the project to include.
	 */
	public final ArrayList getItemsFor(ColorUtils filter) {
		ArrayList itemList = new ArrayList();
		DeckNode searchRoot = null;
		ArrayList allItems = getRootItem().getAllNodes();

		// Binder
		if (filter.includes(XmlNames.SL)
				|| filter.includes(XmlNames.SL_NOTES) || filter.includes(XmlNames.SL_MYNOTES)) {
			// Add binder root
			itemList.add(getRootItem());

			// Add children
			itemList.addAll(allItems);
		}

		// Deck
		if (filter.includes(XmlNames.SL_CARD)) {
			if (isNonFiction()) {
				// Non-Fiction decks
				searchRoot = getDeckRoot();
			}
			else {
				// Fiction decks
				searchRoot = getCardRoot();
			}

			if (searchRoot != null) {
				// Add deck root
				itemList.add(searchRoot);

				// Add children
				itemList.addAll(searchRoot.getAllNodes());
			}
		}

		// Category
		if (filter.includes(XmlNames.SL_CATEGORY)) {
			searchRoot = getTypeRoot();

			if (searchRoot != null) {
				// Add category root
				itemList.add(searchRoot);

				// Add children
				itemList.addAll(searchRoot.getAllNodes());
			}
		}

		// Flags
		if (filter.includes(XmlNames.SL_FLAG)) {
			// Add flags root
			itemList.add(flagList);

			// Add flagged items
			Iterator iterator = flagList.getAllNodes().iterator();
			while (iterator.hasNext()) {
				DeckNode obj = (DeckNode) iterator.next();
				if (obj.isFolder()) {
					String sName = "FLAG: " + obj.getName();
					ColorIcons folder = new ColorIcons(
							this, null, sName, obj.getFlags().getText());
					itemList.add(folder);
				}
			}
		}

		// Trash
		if (filter.includes(XmlNames.SL_TRASH)) {
			// Add trash root
			itemList.add(getTrash());

			// Add children
			itemList.addAll(getTrash().getAllNodes());
		}

		return itemList;
	}

	/**
	 * Creates a human-readable text outline of this project.
	 */
	public final String buildOutlineText() {
		int depth = 0;
		String tabText = "\t";
		// values holds one counter per depth, and formatNumbering prints the non-zero ones. The
		// second child of the first top-level item shows as "1.2.".
		int[] values = new int[10];
		StringBuffer sb = new StringBuffer();

		// Binder
		depth = 0;
		values[depth] = 0;
		sb.append(outlineRoot(getRootItem(), tabText, tabText,
				values, depth) + "\n\n");

		// Deck
		depth = 0;
		values[depth] = 0;
		if (isNonFiction()) {
			sb.append(outlineRoot(getDeckRoot(), tabText, tabText,
					values, depth) + "\n\n");
		}
		else {
			sb.append(outlineRoot(getCardRoot(), tabText, tabText,
					values, depth) + "\n\n");
		}

		// Category
		depth = 0;
		values[depth] = 0;
		sb.append(outlineRoot(getTypeRoot(), tabText, tabText,
				values, depth) + "\n\n");

		// Flag
		depth = 0;
		values[depth] = 0;
		sb.append(outlineRoot(flagList, tabText, tabText,
				values, depth) + "\n\n");

		// Trash
		depth = 0;
		values[depth] = 0;
		sb.append(outlineRoot(getTrash(), tabText, tabText,
				values, depth) + "\n\n");

		return sb.toString();
	}

	private StringBuffer outlineRoot(DeckNode item, String tabText,
			String tab, int[] values, int depth) {
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(item.getName());

		// Add children of the current item
		Iterator childIterator = item.getChildren().iterator();
		while (childIterator.hasNext()) {
			sBuffer.append("\n");
			sBuffer.append(outlineItem((DeckNode) childIterator.next(),
					tabText, tab, values, 0));
		}

		return sBuffer;
	}

	private StringBuffer outlineItem(DeckNode item,
			String tabText, String tab, int[] values, int depth) {
		// update values
		values[depth]++;
		for (int index = depth + 1; index < values.length; index++) {
			values[index] = 0;
		}

		StringBuffer sBuffer = new StringBuffer();

		// Exclude root item
		if (item.isRoot()) {
			return sBuffer;
		}

		// Add current item then all children
		sBuffer.append("\n" + tab + formatNumbering(values) + "  " + item.getName());
		depth++;

		// Append all children
		Iterator childIterator = item.getChildren().iterator();
		while (childIterator.hasNext()) {
			sBuffer.append(outlineItem((DeckNode) childIterator.next(),
					tabText, tab + tabText, values, depth));
		}

		return sBuffer;
	}

	/**
	 * Zero counters are skipped, so values {2, 3, 0, ...} give "2.3.".
	 */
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
	public final ArrayList search(String term) {
		return searchWithOptions(term, false, false, false);
	}

	/**
	 * Searches for matches to the term based on the specified options.
	 */
	public final ArrayList searchWithOptions(String values,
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
		ArrayList itemList = getItemsFor(ColorUtils.all());

		// Iterate thru the items
		Iterator iterator = itemList.iterator();
		while (iterator.hasNext()) {
			DeckNode item = (DeckNode) iterator.next();
			// Rank 5506 items are never returned.
			if ((item.getRank() != 5506)) {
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
			DeckNode item, boolean aS, boolean ww, boolean si) {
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

				Pattern pattern = Pattern.compile(wBounds + currentTerm
						+ wBounds);

				// Name
				boolean matchCheck = false;
				String name = item.getName();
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
					String note = item.getNote();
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
				if (si && !matchCheck && item.isFolder()) {
					String flag = item.getFlags().getText();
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
	public final void setSelection(Selection selection) {
		// A selection without an anchor is ignored entirely. The anchor is read first and set
		// again after the items are cleared.
		DeckNode node = selection.getAnchor();
		if (node != null) {
			selection.clearItems();
			selection.setAnchor(node);
			currentSelection = selection;
			ChangeEvent change = new ChangeEvent(this, this, selection, 0);
			updateButtonStates(change);
		}
	}

	/**
	 * Selects and displays the parent of the current drilldown node.
	 */
	public final void selectParent() {
		// Select
		DeckNode parent = ItemActions.nextSibling(currentSelection
				.getCurrentNode());
		// Falls back to the binder root when there is no node or its rank is neither 5504 nor
		// 5501.
		if ((parent == null)
				|| ((parent.getRank() != 5504) && (parent.getRank() != 5501))) {
			// Binder folder
			parent = getRootItem();
		}
		currentSelection.setCurrentNode(parent);

		// Broadcast
		updateButtonStates(new ChangeEvent(this, this, currentSelection, 0));

	}

	/**
	 * Selects and displays the next node for the current drilldown node.
	 */
	public final void selectNext() {
		// Select
		DeckNode child = ItemActions.previousSibling(currentSelection
				.getCurrentNode());
		// Falls back to the binder root when there is no node.
		if (child == null) {
			// Binder folder
			child = getRootItem();
		}
		currentSelection.setCurrentNode(child);

		// Broadcast
		updateButtonStates(new ChangeEvent(this, this, currentSelection, 0));
	}

	/**
	 * Broadcasts the specified node event to all applicable listeners.
	 */
	public final void fireEvent(NodeEvent event) {
		// Editing stops for every event type except 2, which may renumber instead.
		if (event.getType() != 2) {
			ItemActions.disableEditing(this);
		}
		else {
			if (Snc.getController().isAutoRenumber()) {
				renumberItems();
			}
		}

		// Listeners are notified first, then open frames.
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			((ProjectListener) i.next()).onNodeEvent(event);
		}

		for (Iterator i = frames.iterator(); i.hasNext();) {
			((Frame2) i.next()).handleNodeEvent(event);
		}

		// Mark the project as changed and not yet saved.
		setModified(true);
	}

	/**
	 * Broadcasts the specified change event to all applicable listeners.
	 */
	public final void fireChangeEvent(ProjectEvent change) {
		DeckNode selectedItem = currentSelection.getCurrentNode();
		if (selectedItem == null) {
			return;
		}
		boolean isTopLevelFolder = (selectedItem.getRank() == 5504);
		boolean isRefItem = (selectedItem.getRank() == 5516);
		boolean isMetadata = (selectedItem.getRank() == 5500);
		isInTrash(selectedItem);

		// canPaste is recomputed only for type 15. The saved and modified events (1 and 2, fired
		// by setModified) change no state.
		if ((change.getType() != 1)
				&& (change.getType() != 2)) {
			if (change.getType() == 15) {
				// menus and shortcuts
				canPaste = (isTopLevelFolder || isMetadata)
						&& Clipboard2.getContents() == null
						|| isRefItem
						&& Clipboard2.getContents() instanceof Reference;
			}
		}

		for (Iterator i = listeners.iterator(); i.hasNext();) {
			((ProjectListener) i.next())
					.onProjectEvent(change);
		}
	}

	/**
	 * Updates the action states for the current selection and broadcasts the
	 * change event to all applicable listeners.
	 */
	public final void updateButtonStates(ChangeEvent change) {
		DeckNode selectedItem = currentSelection.getCurrentNode();
		if (selectedItem == null) {
			return;
		}

		boolean isContainer = (selectedItem.getRank() == 5504);
		boolean isDraft = (selectedItem.getRank() == 5501);
		boolean isElement = (selectedItem.getRank() == 5517);
		boolean isRefItem = (selectedItem.getRank() == 5516);
		boolean isMetadata = (selectedItem.getRank() == 5500);
		boolean inTrash = isInTrash(selectedItem);
		boolean inUnknownParent = (selectedItem.getRank() == 5521);
		boolean readOnly = inTrash || inUnknownParent;
		boolean isBinder = (selectedItem.getRank() == 5502);
		boolean isCardItem = (selectedItem.getRank() == 5503);
		boolean isPlanner = (selectedItem.getRank() == 5511);
		boolean isDraftedCard = change.getSelection().isHierarchical();

		// do/while(false) works as a breakable block: every break skips to the listener broadcast
		// at the end. Only the mode 3 return and a null current node skip the broadcast.
		do {
			// These types keep every state as it is but are still broadcast.
			if ((change.getType() == 5)
					|| (change.getType() == 6)
					|| (change.getType() == 7)
					|| (change.getType() == 9)
					|| (change.getType() == 10)
					|| (change.getType() == 11)) {
				// don't change anything so we can batch process things like
				// style changes
				break;
			}

			// Type 8 recomputes only the four edit flags.
			if (change.getType() == 8) {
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
			if ((change.getType() != 0)
					&& (currentSelection.getMode() != 1)
					&& (currentSelection.getMode() != 3)) {
				if (change.getType() == 3) {
					DeckNode[] items = currentSelection.getItems();
					if (items != null) {
						if ((currentSelection.getMode() != 2)
								&& (currentSelection.getMode() != 0)) {
							break;
						}

						canInsert = (isContainer || isDraft || isElement)
								&& !isMetadata;

						if (items.length == 1) {
							// enable all compatible actions based on the item type
							DeckNode item = items[0];
							if (item != null) {
								boolean itemDraft = item.getRank() == 5501;
								boolean itemContainer = item.getRank() == 5504;
								boolean itemMetadata = item.getRank() == 5500;
								boolean itemElement = item.getRank() == 5517;
								boolean itemCard = item.getRank() == 5503;
								boolean itemCardLocked = itemCard && item.getSubtype() == 10;
								boolean isPlannerItem = item.getRank() == 5505;
								boolean compatibleItem = (itemDraft || itemContainer
										|| itemElement) && !itemMetadata && !isPlannerItem;

								canCut = compatibleItem && !itemElement && !readOnly;
								canUndo = false;
								canCopy = compatibleItem;
								// && binds tighter than ||, so this reads ((container or metadata)
								// and no system clipboard and empty clipboard) or (reference item
								// and a Reference on the clipboard).
								canPaste = (isContainer || isMetadata)
										&& !Clipboard2.usesSystemClipboard()
										&& Clipboard2.getContents() == null
										|| isRefItem
										&& Clipboard2.getContents() instanceof Reference;
								canDelete = (itemDraft || itemContainer || itemElement
										|| itemCard) && !itemMetadata && !itemCardLocked;
								canRename = (itemDraft || itemContainer || itemElement)
										&& !itemMetadata && !readOnly;
								canIndent = (itemDraft || itemContainer) && !itemMetadata;
								canOutdent = (itemDraft || itemContainer) && !itemMetadata
										&& item.getParentNode().getRank() != 5500;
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
										&& currentSelection.getCurrentNode() != item;
								canPasteAsLink = (itemDraft || itemContainer) && !item.isRoot();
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
									&& !Clipboard2.usesSystemClipboard()
									&& Clipboard2.getContents() == null
									|| isRefItem
									&& Clipboard2.getContents() instanceof Reference;
							canDelete = !inUnknownParent;
							canLink = false;
							canUnindent = false;
							canPasteAsLink = false;

							if (isDraftedCard) {
								// Make sure all selected items are in the same folder.
								boolean sameParent = true;
								Card lastParent = null;
								DeckNode parent = null;

								for (int index = 0; index < items.length; index++) {
									parent = items[index].getParentNode();
									Card parentCard = parent.getCard();
									// Parents are compared by Card identity. After the loop,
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
										&& parent.getRank() != 5500;
							}
							else {
								canRename = !readOnly;
								canIndent = isContainer || isMetadata;
								canOutdent = isContainer
										&& items[0].getParentNode().getRank() != 5500;
							}
						}
					}
				}
				break;
			}

			// Type 0 clears the item selection and then falls through into the general block.
			if (change.getType() == 0) {
				currentSelection.resetItems();
				canCut = false;
				canUndo = false;
				canCopy = (isContainer || isDraft || isElement) && !isMetadata;
				canPaste = (isContainer || isMetadata)
						&& !Clipboard2.usesSystemClipboard()
						&& Clipboard2.getContents() == null
						|| isRefItem
						&& Clipboard2.getContents() instanceof Reference;
				canInsert = false;
			}
			else {
				// Mode 3 returns here, so listeners are not told about this change.
				if (currentSelection.getMode() == 3) {
					canCut = false;
					canUndo = false;
					canCopy = false;
					canPaste = (isContainer || isMetadata)
							&& !Clipboard2.usesSystemClipboard()
							&& Clipboard2.getContents() == null
							|| isRefItem
							&& Clipboard2.getContents() instanceof Reference;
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
					|| currentSelection.getCurrentNode().getRank() == 5503;
			canNavigateBack = isDraft || isRefItem
					|| currentSelection.getCurrentNode().getRank() == 5517;
			canSelectAll = isDraft;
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
			((ProjectListener) i.next()).onEditEvent(change);
		}
	}

	/**
	 * Performs any desired processing following project events.
	 */
	public final void onProjectEvent(ProjectEvent event) {
	}

	/**
	 * Refreshes the flag list when flagged content changes.
	 */
	public final void onNodeEvent(NodeEvent event) {
		if (event.getType() == 6
				|| event.getType() == 2) {
			// Rank 5511 nodes count only when the event did not come from this project. The
			// follow-up flag list event uses this project as its source.
			if (event.getNode().getRank() == 5501
					|| event.getNode().getRank() == 5504
					|| (event.getNode().getRank() == 5511 && event.getSource() != this)) {
				((FlagFolder) flagList).refresh();
				fireEvent(new NodeEvent(this, currentSelection, flagList, 2));
			}
		}
	}

	/**
	 * Performs any desired processing following change events.
	 */
	public final void onEditEvent(ChangeEvent event) {
	}

	/**
	 * Updates the colors of all open frames when this project's theme changes.
	 */
	public final void handleNotice(ActionCommand action) {
		// Only type 6 notices whose target belongs to this project recolor the frames.
		if ((action.getType() == 6)
				&& (action.getTarget().getOwner() == this)) {
			Iterator iterator = frames.iterator();
			while (iterator.hasNext()) {
				Frame2 frame = (Frame2) iterator.next();
				frame.getPanel().setColors(Theme.getPrimaryColor(),
						Theme.getSecondaryColor());
			}
		}
	}

	/**
	 * Returns the list of open editor frames.
	 */
	public final ArrayList getFrames() {
		return frames;
	}

	private void addFrame(Frame2 frame) {
		frames.add(frame);
	}

	/**
	 * Removes the specified frame from the list of open editor frames.
	 */
	public final void removeFrame(Frame2 frame) {
		frames.remove(frame);
	}

	/**
	 * Renumbers all numbered items from the top-down of the binder.
	 */
	public final void renumberItems() {
		int draftCount = 0;

		// Walk through the binder and update the items
		Iterator iterator = getRootItem().getAllNodes().iterator();
		while (iterator.hasNext()) {
			DeckNode item = (DeckNode) iterator.next();
			if (item.isNumbered()) {
				draftCount++;
				item.setOpacity(draftCount);
			}
		}
	}

	private Frame2 findFrame(DeckNode item) {
		Iterator iterator = frames.iterator();
		while (iterator.hasNext()) {
			Frame2 frame = (Frame2) iterator.next();
			if (item == frame.getNode()) {
				return frame;
			}
		}
		return null;
	}

	private Frame2 createFrame(DeckNode item) {
		Frame2 frameItem;
		EditorPanel panel = null;

		// The default editor is 400 by 300; rank 5517 gets 300 wide by 400 tall.
		int width = 400;
		int height = 300;

		if (item.getRank() == 5517) {
			panel = new ElementEditorPanel(selectionStates[0]);
			width = 300;
			height = 400;
		}
		else if (item.getRank() == 5503) {
			panel = new CardEditorPanel(selectionStates[0]);
		}
		else if (item.getRank() == 5500) {
			panel = new ProjectEditorPanel(
					selectionStates[0]);
		}

		if (BuildInfo.windows) {
			frameItem = new WindowsEditorFrame(this, width, height);
		}
		else {
			frameItem = new DefaultEditorFrame(this, width, height);
		}

		// Ranks other than 5517, 5503 and 5500 get no panel, so the frame is neither initialized
		// nor given a node, and findFrame never matches it.
		if (panel != null) {
			panel.setProject(this);
			panel.setMode(0);
			panel.setColors(Theme.getPrimaryColor(),
					Theme.getSecondaryColor());
			frameItem.setPanel(panel);
			frameItem.setNode(item);
			frameItem.initialize();
		}

		return frameItem;
	}

	/**
	 * Opens an editor frame for the selected item, or brings an already open
	 * one to the front.
	 */
	public final void openFrame(DeckNode selectedItem) {
		// At most one frame per node, matched by identity; a second request brings the existing
		// one to the front.
		Frame2 frame = findFrame(selectedItem);
		if (frame != null) {
			frame.toFront();
			return;
		}

		frame = createFrame(selectedItem);
		frame.showFrame(true);
		addFrame(frame);

		// mark as modified so we remember to save the open window state
		setModified(true);
	}

	/**
	 * Removes the item and its descendants from the flag list.
	 */
	private void removeRecursively(DeckNode item) {
		// Only folder items are removed from the flag list, but every descendant is visited.
		if (item.isFolder()) {
			flagList.removeChild(item);
		}

		Iterator iter = item.getChildren().iterator();
		while (iter.hasNext()) {
			removeRecursively((DeckNode) iter.next());
		}
	}

	/**
	 * Adds the specified listener if it is not registered yet.
	 */
	public final void addListener(ProjectListener l) {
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
		if (getTrash().getCount() > 0) {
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
				getTrash().getChildren().clear();
				getTrash().setName(Resources.getString("BTN_TRASH"));

				fireEvent(new NodeEvent(this, currentSelection, getTrash(),
						2));
				// Reset the flag list
				((FlagFolder) flagList).refresh();
				fireEvent(new NodeEvent(this, currentSelection, flagList,
						2));

				// Record the usage.
				if (prompt) {
					if (Snc.getController().isUsageTrackingEnabled()) {
						UsageLog.record("EMPTY_TRASH");
					}
				}
			}
		}
	}

	/**
	 * Removes the item from its parent and returns true if it was removed.
	 */
	public final boolean removeItem(Selection selection,
			DeckNode item, boolean insertIntoTrash) {
		return removeItems(selection, new DeckNode[]{ item },
				insertIntoTrash);
	}

	/**
	 * Removes the items from their parent and returns true if any was removed.
	 */
	public final boolean removeItems(Selection selection,
			DeckNode[] items, boolean insertIntoTrash) {
		return removeItemsFrom(selection, items, insertIntoTrash, true);
	}

	/**
	 * @see #removeItem(Selection, DeckNode, boolean)
	 * @see #removeItems(Selection, DeckNode[], boolean)
	 */
	public final boolean removeItemsFrom(Selection selection,
			DeckNode[] items, boolean insertIntoTrash, boolean updateSelection) {
		if (items == null || items.length == 0) {
			return false;
		}

		int count = 0;
		DeckNode item = null;
		int minimumIndex = 0;
		// Leading items of rank 5505 are skipped only to choose the reference item and its parent.
		// Later items of that rank still go through the removal loop.
		for (; minimumIndex < items.length; minimumIndex++) {
			item = items[minimumIndex];
			if (item.getRank() != 5505) {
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
		DeckNode parent = item.getParentNode();
		if (parent == (DeckNode) getRoot()) {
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
			int ordinalPosition = parent.indexOf(item);
			boolean moveToTrash = insertIntoTrash;
			boolean removeAllowed;
			int result;

			// Labeled block: a declined confirmation breaks out before the item is touched, so it
			// keeps its place and is not counted.
			removal: {
				// Rank 5503 items ask first and have every category reference to them removed from
				// the binder. They are deleted outright, never moved to the trash, even when
				// insertIntoTrash is set.
				if (item.getRank() == 5503) {
					result = JOptionPane.showConfirmDialog(Snc.getFrame(),
							"\"" + item.getName() + "\""
									+ Labels.getString("CONFIRM_DELETE_ELEMENT"),
							"Delete " + item.getName(),
							JOptionPane.YES_NO_OPTION);
					if (result != JOptionPane.YES_OPTION) {
						removeAllowed = false;
						break removal;
					}

					// Remove the card from every item that uses it
					removeFromCategory(getRootItem(), item, false);

					// The card is deleted instead of moved to the trash
					moveToTrash = false;
				}
				else if (item.getRank() == 5517) {
					// Rank 5517 items ask only when their parent is not rank 5521. References to
					// the item and to its direct children are then removed from binder items.
					if (parent.getRank() != 5521) {
						if (moveToTrash) {
							result = JOptionPane.showConfirmDialog(Snc.getFrame(),
									"The relationships between \"" + item.getName()
											+ "\" and other elements in the project"
											+ "\nwill be broken when \"" + item.getName()
											+ "\" is placed in the trash.\n\n"
											+ "Are you sure you want to continue?",
									"Move " + item.getName() + " to Trash",
									JOptionPane.YES_NO_OPTION);
						}
						else {
							result = JOptionPane.showConfirmDialog(Snc.getFrame(),
									"\"" + item.getName() + "\""
											+ Labels.getString("CONFIRM_DELETE_ELEMENT"),
									"Delete " + item.getName(),
									JOptionPane.YES_NO_OPTION);
						}
						if (result != JOptionPane.YES_OPTION) {
							removeAllowed = false;
							break removal;
						}
					}

					// Remove the element and its children from every item
					applyCategory(getRootItem(), item);
					Iterator iter = item.getChildren().iterator();
					while (iter.hasNext()) {
						applyCategory(getRootItem(), (DeckNode) iter.next());
					}
				}

				// An open editor for the item is taken out of frames and hidden, so toXml no
				// longer records it.
				Frame2 itemFrame = findFrame(item);
				if (itemFrame != null) {
					removeFrame(itemFrame);
					itemFrame.setVisible(false);
				}

				parent.removeChild(item);
				if (moveToTrash) {
					if (currentSelection.isHierarchical()) {
						// The color is cleared only when the current selection is hierarchical;
						// the opacity of -1 is set in every case.
						item.setColor((Color) null);
					}
					// Reset opacity for the destination item to -1
					item.setOpacity(-1);
					// Add to trash
					getTrash().addChild(item);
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
		Position2 px = item.getPosition();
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
			Iterator iterator = parent.getChildren().iterator();
			while (iterator.hasNext()) {
				DeckNode node = (DeckNode) iterator.next();
				if (node.getPosition() != null) {
					// Check if we need to shift
					if (node.getPosition().number != lastOrderValue) {
						ReferenceImporter
								.renumberGroup(parent, node.getPosition().number);
					}
					lastOrderValue = node.getPosition().number;
				}
			}
		}

		// Refresh
		if (insertIntoTrash) {
			fireEvent(new NodeEvent(this, selection, getTrash(),
					2));
			if (Snc.getController().isUsageTrackingEnabled()) {
				UsageLog.record("MOVE_TO_TRASH");
			}
		}
		fireEvent(new ValuesNodeEvent(this, selection, parent, ni, items));
		fireEvent(new NodeEvent(this, selection, flagList, 2));

		// Update related items
		if (updateSelection) {
			// In mode 2 with autoReorder, the child just before the first hole is selected,
			// clamped to index 0. Without autoReorder, the child now at px is selected, or a
			// PlaceholderItem standing at px when none is there.
			if (selection.getMode() == 2) {
				if (parent.getCount() > 0) {
					if (autoReorder) {
						item = parent.getChildAt(Math
								.max(0, ni[0] - 1));
					}
					else {
						// Try to find the first node starting from where the
						// hole was left
						item = ReferenceImporter
								.findAtPosition(parent, px);
						if (item == null) {
							item = new PlaceholderItem(this);
							item.setPosition(px);
						}
					}

					selection.setItems(new DeckNode[]{ item }, 2);
					currentSelection = selection;
					updateButtonStates(new ChangeEvent(this, this, selection,
							3));

				}
				else {
					// there are no other items beneath the parent
					selection.setCurrentNode(parent);
					currentSelection = selection;
					updateButtonStates(new ChangeEvent(this, this, selection,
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
				selection.setCurrentNode(item);
				currentSelection = selection;
				updateButtonStates(new ChangeEvent(this, this, selection,
						0));
			}
		}

		return true;
	}

	/**
	 * Inserts the specified item into the specified parent after the
	 * insertion item.
	 */
	public final void insertItem(Selection selection,
			DeckNode newParent, DeckNode insertAfter,
			DeckNode newItem, boolean select) {
		// A numbered parent is replaced by its own parent, so the new item becomes its sibling
		// rather than its child.
		if (newParent.isNumbered()) {
			newParent = newParent.getParentNode();
		}
		// Inserting at the tree root goes into the binder root instead. Unless insertAfter is
		// already inside it, the item lands after the binder root's last child.
		if (newParent.isRoot()) {
			newParent = newParent.getFirstChild();
			if (newParent.getCount() > 0
					&& ((insertAfter == null)
							|| (insertAfter.getParentNode() != newParent))) {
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
				destIndex = newParent.indexOf(insertAfter);
				destIndex++;
			}
			else {
				if (newItem.getParentNode() != newParent) {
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
		fireEvent(new IndexedNodeEvent(new Object(), selection, newParent,
				new int[]{ destIndex }));

		// Update selection if applicable
		if (select) {
			selection.setCurrentNode(newItem);
			updateButtonStates(new ChangeEvent(new Object(), this, selection,
					0));
		}
	}

	/**
	 * Inserts the specified items into the specified parent after the
	 * insertion item.
	 */
	public final void insertItems(Selection selection, DeckNode newParent,
			DeckNode insertAfter, DeckNode[] newItems) {
		if (newParent.isNumbered()) {
			newParent = newParent.getParentNode();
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
				parentIndex = newParent.indexOf(insertAfter);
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
				DeckNode newItem = newItems[index];
				newParent.insertChild(newItem,
						parentIndex);
			}
		}
		else {
			for (int index = 0; index < newItems.length; index++) {
				DeckNode newItem = newItems[index];
				newParent.addChild(newItem);
			}
		}

		// Create related indexes for broadcast
		int[] ni = new int[newItems.length];
		for (int index = 0; index < ni.length; index++) {
			ni[index] = (parentIndex + index);
		}

		fireEvent(new IndexedNodeEvent(new Object(), selection, newParent, ni));
	}

	/**
	 * Moves the specified items forward or backward in their parent based on
	 * whether the value is positive or negative.
	 */
	public final void moveItems(Selection selection, DeckNode[] selectedItems,
			int value) {
		if (selectedItems == null) {
			return;
		}

		DeckNode selectedItem = selectedItems[0];
		if (selectedItem == null) {
			return;
		}

		DeckNode parentItem = selectedItem.getParentNode();
		if (parentItem == (DeckNode) getRoot()) {
			// Can't move the root node.
			return;
		}

		moved: {
			if (value > 0) {
				if (selection.getViewSettings().isCorkboard()) {
					if (!autoReorder) {
						// Forward moves process the selection from the last item back; backward
						// moves below go from first to last.
						for (int index = selectedItems.length - 1; index >= 0; index--) {
							DeckNode item = selectedItems[index];
							int id = parentItem.indexOf(item);
							int nextValue = id + 1;

							Position2 px = item.getPosition();
							if (px != null) {
								DeckNode nextItem = null;
								if (parentItem.getCount() > nextValue) {
									nextItem = parentItem.getChildAt(nextValue);
								}
								DeckNode[] current = new DeckNode[]{ item };
								// Swaps with the next sibling only when it has the same number and
								// sits exactly one slot further on (letter + 2). Otherwise the
								// item just advances one slot.
								if ((nextItem != null)
										&& (nextItem.getPosition().number == item.getPosition().number)
										&& (nextItem.getPosition().letter == (item.getPosition().letter + 2))) {
									// Swap
									removeItemsFrom(selection, current, false, false);
									insertItems(selection, parentItem, nextItem,
											current);
									nextItem.getPosition().letter -= 2;
									px.letter += 2;
								}
								else {
									// Increment
									px.letter += 2;
									// Letters occupy odd values, so the last slot is 2 *
									// alphabetSize - 1. With 26 that cap is 51.
									int topValue = (alphabetSize << 1) - 1;
									if (px.letter >= topValue) {
										px.letter = topValue;
									}
									fireEvent(new NodeEvent(new Object(), selection,
											parentItem, 2));
								}

								// Reorder the list
								ReferenceImporter
										.sortByPosition(parentItem, px);
							}
						}
						break moved;
					}
				}

				// Get siblings to the right
				int insertAfterValue = parentItem.indexOf(selectedItem);
				if (insertAfterValue == parentItem.getCount() - 1) {
					return;
				}

				// updateSelection is false so the selection is set only once, at the end of this
				// method.
				removeItemsFrom(selection, selectedItems, false, false);

				DeckNode insertAfterItem = parentItem
						.getChildAt(insertAfterValue);
				insertItems(selection, parentItem, insertAfterItem, selectedItems);

				// Update subsequent item's numbering values
				int shiftValue = selectedItems[0].getPosition().number;
				for (int index = 0; index < selectedItems.length; index++) {
					DeckNode item = selectedItems[index];
					ReferenceImporter.shiftAfter(parentItem, item, true);
				}

				if (autoReorder) {
					ReferenceImporter
							.renumberGroup(parentItem, shiftValue);
					ReferenceImporter
							.renumberGroup(parentItem,
									selectedItems[0].getPosition().number);
				}
			}
			else {
				if (selection.getViewSettings().isCorkboard()) {
					if (!autoReorder) {
						for (int index = 0; index < selectedItems.length; index++) {
							DeckNode item = selectedItems[index];
							int id = parentItem.indexOf(item);
							int nextValue = id - 1;

							Position2 px = item.getPosition();
							if (px != null) {
								DeckNode nextItem = null;
								DeckNode previousItem = null;
								if (nextValue >= 0) {
									nextItem = parentItem.getChildAt(nextValue);
								}
								if ((nextValue - 1) >= 0) {
									previousItem = parentItem
											.getChildAt(nextValue - 1);
								}
								DeckNode[] current = new DeckNode[]{ item };
								if ((nextItem != null) && (nextItem.getPosition().number == item.getPosition().number)
										&& (nextItem.getPosition().letter == (item.getPosition().letter - 2))) {
									// Swap
									removeItemsFrom(selection, current, false, false);
									insertItems(selection, parentItem, previousItem,
											current);
									nextItem.getPosition().letter += 2;
									px.letter -= 2;
								}
								else {
									// Decrement
									px.letter -= 2;
									// Keeps the letter at 1, the first odd slot.
									if (px.letter <= 0) {
										px.letter = 1;
									}
								}

								// Reorder the list
								ReferenceImporter
										.sortByPosition(parentItem, px);
							}
						}
						break moved;
					}
				}

				// Get siblings to the left
				int insertAfterValue = parentItem.indexOf(selectedItem);
				if ((insertAfterValue - 1) < 0) {
					return;
				}

				removeItemsFrom(selection, selectedItems, false, false);

				DeckNode insertAfterItem = null;
				if ((insertAfterValue - 2) >= 0) {
					insertAfterItem = parentItem
							.getChildAt(insertAfterValue - 2);
				}
				insertItems(selection, parentItem, insertAfterItem, selectedItems);

				// Refine numbering
				int shiftValue = selectedItems[0].getPosition().number;
				for (int index = selectedItems.length - 1; index >= 0; index--) {
					DeckNode item = selectedItems[index];
					ReferenceImporter
							.shiftBefore(parentItem, item, false);
				}

				if (autoReorder) {
					ReferenceImporter
							.renumberGroup(parentItem, shiftValue);
					ReferenceImporter
							.renumberGroup(parentItem,
									selectedItems[0].getPosition().number);
				}
			}
		}

		// Refresh
		if ((selection.getMode() != 2)
				&& (selectedItems.length == 1)) {
			selection.setCurrentNode(selectedItems[0]);
			updateButtonStates(new ChangeEvent(this, this, currentSelection,
					0));
		}
		else {
			selection.setItems(selectedItems,
					2);
			updateButtonStates(new ChangeEvent(this, this, currentSelection,
					3));
		}
	}

	/**
	 * Ungroups the specified items and moves them into the parent of their
	 * current folder.
	 */
	public final void ungroupItems(Selection selection,
			DeckNode[] selectedItems) {
		if (selectedItems == null) {
			return;
		}

		DeckNode selectedItem = selectedItems[0];
		if (selectedItem == null) {
			return;
		}

		DeckNode parentFolder = selectedItem.getParentNode();
		DeckNode rootFolder = parentFolder.getParentNode();

		// Nothing happens when the folder has no parent or its parent has rank 5515.
		if ((rootFolder != null) && (rootFolder.getRank() != 5515)) {
			// Remove child items
			removeItems(selection, selectedItems, false);

			// Add to root deck
			for (int index = 0; index < selectedItems.length; index++) {
				// The items are appended after the parent folder's existing children.
				rootFolder.addChild(selectedItems[index]);
			}
			fireEvent(new NodeEvent(this, currentSelection, rootFolder,
					2));

			// Do a sanity check on the document's numbering
			for (int index = 0; index < selectedItems.length; index++) {
				ReferenceImporter
						.shiftAfter(rootFolder, selectedItems[index], true);
			}

			// Renumbering runs over the folder the items left.
			if (autoReorder) {
				int lastOrderValue = -1;
				Iterator iterator = parentFolder.getChildren().iterator();
				while (iterator.hasNext()) {
					DeckNode node = (DeckNode) iterator.next();
					if (node.getPosition() != null) {
						// Check if we need to shift
						if (node.getPosition().number != lastOrderValue) {
							ReferenceImporter.renumberGroup(parentFolder,
									node.getPosition().number);
						}
						lastOrderValue = node.getPosition().number;
					}
				}
			}

			// Refresh
			currentSelection = selection;
			selection.setCurrentNode(rootFolder);
			updateButtonStates(new ChangeEvent(this, this, selection,
					0));

			selection.setItems(selectedItems, 2);
			updateButtonStates(new ChangeEvent(this, this, selection,
					3));
		}
	}

	/**
	 * Creates a new folder containing the selected items and inserts it after
	 * the last selected item.
	 */
	public final void createGroup(Selection selection,
			DeckNode[] selectedItems) {
		if (selectedItems != null && selectedItems.length != 0) {
			// The new folder is inserted after the last selected item before the items are
			// removed, while that item can still anchor the position.
			DeckNode selectedItem = selectedItems[selectedItems.length - 1];
			DeckNode binderItem = new DeckFolder(this, idGenerator.nextKey(),
					ItemActions.newDeckLabel, null);

			// Insert item after last selected item.
			insertItem(selection, selectedItem.getParentNode(),
					selectedItem, binderItem, false);

			// Remove selected items.
			removeItems(selection, selectedItems, false);

			// Add selected items to new DECK.
			DeckNode lastItem = null;
			for (int index = 0; index < selectedItems.length; index++) {
				lastItem = selectedItems[index];
				binderItem.addChild(lastItem);
			}

			// Do a sanity check on the document's numbering
			binderItem.setPosition(lastItem.getPosition());
			for (int index = 0; index < selectedItems.length; index++) {
				// Number 1 with letters 1, 3, 5 for indexes 0, 1, 2.
				selectedItems[index].setPosition(new Position2(1, (index << 1) + 1));
			}

			if (autoReorder) {
				int lastOrderValue = -1;
				Iterator iterator = binderItem.getParentNode().getChildren().iterator();
				while (iterator.hasNext()) {
					DeckNode node = (DeckNode) iterator.next();
					if (node.getPosition() != null) {
						// Check if we need to shift
						if (node.getPosition().number != lastOrderValue) {
							ReferenceImporter.renumberGroup(binderItem.getParentNode(),
									node.getPosition().number);
						}
						lastOrderValue = node.getPosition().number;
					}
				}
			}

			// Refresh
			currentSelection = selection;
			selection.setCurrentNode(binderItem);
			updateButtonStates(new ChangeEvent(this, this, selection,
					0));

			selection.setItems(selectedItems,
					2);
			updateButtonStates(new ChangeEvent(this, this, selection,
					3));
		}
	}

	/**
	 * Assigns the category to all given items.
	 */
	public final void assignCategory(DeckNode[] items,
			DeckNode category) {
		if (items == null)
			return;

		DeckNode item = null;
		for (int index = 0; index < items.length; index++) {
			item = items[index];
			item.addCategory(new CardReference(this, category));
			fireEvent(new NodeEvent(this, currentSelection, item,
					5));
		}

		// In mode 2 the parent event uses the parent of the last item.
		if ((currentSelection.getMode() == 2) && (item != null)) {
			fireEvent(new NodeEvent(this, currentSelection, item.getParentNode(),
					5));
		}
	}

	/**
	 * Assigns the specified category to the folder and all of its
	 * descendants after asking the user.
	 */
	public final void assignAllToCategory(DeckNode parentFolder,
			DeckNode newCategory) {
		Iterator iterator = null;
		DeckNode item = null;
		int result = -1;
		String message = "You are about to assign the Category, \""
				+ newCategory.getName() + "\", to all "
				+ "\ndisplayed Cards, Decks, and the items within Decks. "
				+ "\nDo you want to continue?";

		// Show a confirmation dialog for non-undoable item
		result = JOptionPane.showConfirmDialog(Snc.getFrame(), message,
				"Assign All To Category", JOptionPane.YES_NO_OPTION);

		if (result == JOptionPane.YES_OPTION) {

			// Top-level folder
			if (parentFolder.getRank() != 5500) {
				parentFolder.addCategory(new CardReference(this, newCategory));
				fireEvent(new NodeEvent(this, currentSelection, parentFolder,
						5));
			}

			// Children
			iterator = parentFolder.getAllNodes().iterator();
			while (iterator.hasNext()) {
				item = (DeckNode) iterator.next();
				item.addCategory(new CardReference(this, newCategory));

				// Fire event
				fireEvent(new NodeEvent(this, currentSelection, item,
						5));
			}

			// Root item
			fireEvent(new NodeEvent(this, currentSelection, parentFolder,
					5));
		}
	}

	/**
	 * Removes the category from all given items.
	 */
	public final void removeCategory(DeckNode[] items,
			DeckNode category) {
		if (items == null)
			return;

		DeckNode item = null;
		for (int index = 0; index < items.length; index++) {
			item = items[index];
			item.removeCategory(new CardReference(this,
					category));
			fireEvent(new NodeEvent(this, currentSelection, item, 5));
		}

		// Broadcast the change for the parent
		if (currentSelection.getMode() == 2 && item != null) {
			fireEvent(new NodeEvent(this, currentSelection, item.getParentNode(),
					5));
		}
	}

	/**
	 * Removes the category from the folder and all of its descendants after
	 * asking the user.
	 */
	public final void removeAllFromCategory(DeckNode parentFolder,
			DeckNode category) {
		removeFromCategory(parentFolder, category, true);
	}

	/**
	 * Removes the specified category from the folder and all of its
	 * descendants, asking the user first when requested.
	 */
	private void removeFromCategory(DeckNode parentFolder,
			DeckNode category, boolean promptForConfirm) {
		Iterator iterator = null;
		DeckNode item = null;
		int result = JOptionPane.YES_OPTION;

		// Show a confirmation dialog for non-undoable item
		if (promptForConfirm) {
			String message = "You are about to remove the Category, \""
					+ category.getName() + "\", from all "
					+ "\ndisplayed Cards, Decks, and the items within Decks. "
					+ "\nDo you want to continue?";
			result = JOptionPane.showConfirmDialog(Snc.getFrame(),
					message, "Remove All From Category",
					JOptionPane.YES_NO_OPTION);
		}

		if (result == JOptionPane.YES_OPTION) {
			// Top-level folder
			if (parentFolder.getRank() != 5500) {
				parentFolder.removeCategory(new CardReference(this, category));
				fireEvent(new NodeEvent(this, currentSelection, parentFolder,
						5));
			}

			// Children
			iterator = parentFolder.getAllNodes().iterator();
			while (iterator.hasNext()) {
				item = (DeckNode) iterator.next();
				item.removeCategory(new CardReference(this, category));

				// Fire event
				fireEvent(new NodeEvent(this, currentSelection, item,
						5));
			}

			fireEvent(new NodeEvent(this, currentSelection, parentFolder,
					5));
		}
	}

	/**
	 * Removes the specified category from the folder and all of its
	 * descendants without asking the user.
	 */
	private void applyCategory(DeckNode parentFolder,
			DeckNode category) {
		if (parentFolder == null) {
			return;
		}

		// top level folder
		if (parentFolder.getRank() != 5500) {
			parentFolder.removeCategory(new CardReference(this, category));
			fireEvent(new NodeEvent(this, currentSelection, parentFolder,
					4));
		}

		// recursively remove all references to the category
		Iterator iterator = parentFolder.getAllNodes().iterator();
		while (iterator.hasNext()) {
			DeckNode item = (DeckNode) iterator.next();
			item.removeCategory(new CardReference(this, category));
			fireEvent(new NodeEvent(this, currentSelection, item, 4));
		}

		fireEvent(new NodeEvent(this, currentSelection, parentFolder,
				4));
	}

	/**
	 * Returns the current selection.
	 */
	public final Selection getSelection() {
		return currentSelection;
	}

	/**
	 * Sets the specified selection as the current selection.
	 */
	public final void setSelectionState(Selection selectionState) {
		currentSelection = selectionState;
	}

	/**
	 * Returns the project's selection states so they can be visually
	 * restored.
	 */
	public final Selection[] getSelectionStates() {
		return selectionStates;
	}

	/**
	 * Returns the root node of the binder.
	 */
	public final DeckNode getRootItem() {
		// Child 0 of the tree root, as built by the constructors.
		return ((DeckNode) getRoot()).getChildAt(0);
	}

	/**
	 * Returns the top-level deck folder (for Non-fiction projects).
	 */
	public final DeckNode getDeckRoot() {
		return ((DeckNode) getRoot()).getChildAt(1);
	}

	/**
	 * Returns the top-level deck folder (for Fiction projects).
	 */
	public final DeckNode getCardRoot() {
		return ((DeckNode) getRoot()).getChildAt(1);
	}

	/**
	 * Returns a translated string appropriate for display to the user as a menu
	 * item or settings page label describing the project part 'add'.
	 */
	public final String getAddLabel() {
		if (isNonFiction()) {
			return Labels.REFERENCES;
		}
		else {
			return Labels.ENTITIES;
		}
	}

	/**
	 * Returns a translated string appropriate for display to the user as a menu
	 * item or settings page label describing the project part 'new'.
	 */
	public final String getNewLabel() {
		if (isNonFiction()) {
			return Labels.REFERENCE;
		}
		else {
			return Labels.ENTITY;
		}
	}

	/**
	 * Returns a translated string appropriate for display to the user as a menu
	 * item or settings page label describing the project part 'edit'.
	 */
	public final String getEditLabel() {
		if (isNonFiction()) {
			return Labels.EDIT_REFERENCE_LABEL;
		}
		else {
			return Labels.EDIT_ENTITY_LABEL;
		}
	}

	/**
	 * Returns the empty item place holder.
	 */
	public final DeckNode getEmptyItem() {
		return emptyItem;
	}

	/**
	 * Returns the root item for Category objects.
	 */
	public final DeckNode getTypeRoot() {
		return ((DeckNode) getRoot()).getChildAt(2);
	}

	/**
	 * Returns the list of flag items.
	 */
	public final DeckNode getFlagList() {
		return flagList;
	}

	/**
	 * Returns the trash folder.
	 */
	public final DeckNode getTrash() {
		// Child 4 of the tree root, as built by the constructors.
		return ((DeckNode) getRoot()).getChildAt(4);
	}

	/**
	 * Returns true if the specified item is in the trash.
	 */
	public final boolean isInTrash(DeckNode o) {
		// Walks every trash node on each call, and updateButtonStates calls it on every update.
		return getTrash().getAllNodes().contains(o);
	}

	/**
	 * Returns true if the project has been modified since the last time it was
	 * saved.
	 */
	public final boolean isModified() {
		return modified;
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
			fireChangeEvent(new ProjectEvent(this, this, 1));
		}
		else if (modified != flag) {
			// modification change
			fireChangeEvent(new ProjectEvent(this, this, 2));
		}

		modified = flag;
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

	public final KeyedRegistry getIdGenerator() {
		return idGenerator;
	}

	public final Settings getSettings() {
		return settings;
	}

	public final double getScaleFactor() {
		return scaleFactor;
	}

	/**
	 * Returns the alphabet size.
	 */
	public final int getAlphabetSize() {
		return alphabetSize;
	}

	/**
	 * Sets the alphabet size.
	 */
	public final void setAlphabetSize(int value) {
		alphabetSize = value;
	}

	/**
	 * Returns true if autoReorder enabled flag is set, or false otherwise.
	 */
	public final boolean isAutoReorder() {
		return autoReorder;
	}

	/**
	 * Sets the autoReorder enabled flag.
	 */
	public final void setAutoReorder(boolean value) {
		autoReorder = value;
	}

	
	/**
	 * Returns the useLocalCopies flag.
	 */
	public final boolean useLocalCopiesEnabled() {
		return useLocalCopies;
	}

	/**
	 * Sets the useLocalCopies flag.
	 */
	public final void setUseLocalCopies(boolean flag) {
		useLocalCopies = flag;
	}

	/**
	 * Returns the showWelcome flag.
	 */
	public final boolean isShowWelcome() {
		return showWelcome;
	}

	/**
	 * Sets the showWelcome flag.
	 */
	public final void setShowWelcome(boolean flag) {
		showWelcome = flag;
	}

	/**
	 * Generates an XML document model representation of the current project
	 * state.
	 */
	public final Document toXml() {
		Document document = new Document();
		DeckNode root = (DeckNode) getRoot();

		// Update the model in preparation for serializing
		root.setCard(new Card(idGenerator.lastKey));

		// Root element
		Element element = root.toXml();
		element.setAttribute(new Attribute(XmlNames.VERSION, "1.3"));
		element.setAttribute(new Attribute(XmlNames.TYPE, type));
		element.setAttribute(new Attribute(XmlNames.ALPHABET_SIZE, String
				.valueOf(alphabetSize)));
		element.setAttribute(new Attribute(XmlNames.AUTO_REORDER, String
				.valueOf(autoReorder)));
		element.setAttribute(new Attribute(XmlNames.SHOW_WELCOME, String
				.valueOf(showWelcome)));
		element.setAttribute(new Attribute(XmlNames.USE_LOCAL_COPIES, String
				.valueOf(useLocalCopies)));
		
		// Store selection elements within the binder model
		selectionStates[0].getViewSettings().writeXml(element);

		ViewSettings binderSettings = selectionStates[1].getViewSettings();
		Element binderElement = new Element();
		binderElement.setName(XmlNames.BINDER);
		binderSettings.writeXml(binderElement);
		element.addChild(4, binderElement);

		// Frame information for locations of all open editor frames
		Iterator i = frames.iterator();
		while (i.hasNext()) {
			Frame2 frame = (Frame2) i.next();
			Element childElement = new Element();
			childElement.setName(XmlNames.FRAME);
			// Card.toString must give integer text, because the loader parses this ID with new
			// Integer.
			childElement.setAttribute(new Attribute(XmlNames.ID, frame
					.getNode().getCard().toString()));
			
			RelativeBounds r = KeyModifiers.toRelativeBounds((Window) frame);
			// Relative bounds are saved only when width and height lie strictly between 0 and 1,
			// and the loader needs all four.
			if (r.height > 0.0 && r.height < 1.0 && r.width > 0.0 && r.width < 1.0) {
				// Positions
				childElement.setAttribute(new Attribute("rel-xpos", String
						.valueOf(r.x)));
				childElement.setAttribute(new Attribute("rel-ypos", String
						.valueOf(r.y)));
				// Size
				childElement.setAttribute(new Attribute("rel-width", String
						.valueOf(r.width)));
				childElement.setAttribute(new Attribute("rel-height", String
						.valueOf(r.height)));
			}

			element.addChild(4, childElement);
		}

		// Create custom metadata elements.
		settings.writeXml(element);
		document.addChild(4, element);

		return document;
	}

	/**
	* Returns the copy state.
	*/
	public final boolean isMoveAllowed() {
		return canCopy;
	}

	/**
	* Returns the insert state.
	*/
	public final boolean isCopyEnabled() {
		return canInsert;
	}

	public final boolean isCutEnabled() {
		return canCut;
	}

	public final boolean isUndoEnabled() {
		return canUndo;
	}
	
	// Shortcuts
	
	/**
	* Returns true if pasting is allowed and, when the system clipboard is
	* used, it has contents.
	*/
	public final boolean canPasteNow() {
		// The system clipboard is checked at call time, on top of the canPaste state.
		if (!canPaste
				|| (Clipboard2.usesSystemClipboard() && Toolkit
						.getDefaultToolkit().getSystemClipboard().getContents(new Object()) == null)) {
			return false;
		}
		return true;
	}

	/**
	* Returns true if the user is allowed to delete
	*/
	public final boolean canDeleteNow() {
		return canDelete;
	}

	/**
	* Returns true if the user is allowed to rename
	*/
	public final boolean canRenameNow() {
		return canRename;
	}

	/**
	* Returns true if the user is allowed to move item.
	*/
	public final boolean canMoveNow() {
		return canMove;
	}

	/**
	* Returns true if the user is allowed to edit the field.
	*/
	public final boolean canEditFieldNow() {
		return canEditField;
	}

	/**
	* Returns true if the user is allowed to indent to a folder.
	*/
	public final boolean canIndentNow() {
		return canIndent;
	}

	/**
	* Returns true if the user is allowed to outdent.
	*/
	public final boolean canOutdentNow() {
		return canOutdent;
	}

	/**
	* Returns true if the user is allowed to move up.
	*/
	public final boolean canMoveUpNow() {
		return canMoveUp;
	}

	/**
	* Returns true if the user is allowed to move down.
	*/
	public final boolean canMoveDownNow() {
		return canMoveDown;
	}

	/**
	* Returns true if the user is allowed to move forward.
	*/
	public final boolean canNavigateForwardNow() {
		return canNavigateForward;
	}

	/**
	* Returns true if the user is allowed to move back.
	*/
	public final boolean canNavigateBackNow() {
		return canNavigateBack;
	}

	/**
	* Returns true if the user is allowed to select all items.
	*/
	public final boolean canSelectAllNow() {
		return canSelectAll;
	}

	/**
	* Returns true if the user is allowed to unindent.
	*/
	public final boolean canUnindentNow() {
		return canUnindent;
	}

	/**
	* Returns true if the user is allowed to insert a link.
	*/
	public final boolean canLinkNow() {
		return canLink;
	}

	/**
	* Returns true if the user is allowed to group selected items.
	*/
	public final boolean canGroupNow() {
		return canGroup;
	}

	/**
	* Returns true if the user is allowed to ungroup selected items.
	*/
	public final boolean canUngroupNow() {
		return canUngroup;
	}

	/**
	* Returns true if the user is allowed to reorder selected items.
	*/
	public final boolean canReorderNow() {
		return canReorder;
	}

	/**
	* Returns the deck state.
	*/
	public final boolean isDeckNow() {
		return isDeck;
	}

	/**
	* Returns the trashable state.
	*/
	public final boolean isTrashableNow() {
		return isTrashable;
	}

	/**
	* Returns true if the user is allowed to edit the text.
	*/
	public final boolean canEditTextNow() {
		return canEditText;
	}

	/**
	* Returns true if the user is allowed to edit the notes.
	*/
	public final boolean canEditNotesNow() {
		return canEditNotes;
	}

	/**
	 * Returns true if the user is allowed to edit the link.
	 */
	public final boolean canEditLinkNow() {
		return canEditLink;
	}

	/**
	* Returns true if the tree is in a state that allows insertion of an item.
	*/
	public final boolean isInsertableNow() {
		return isInsertable;
	}

	/**
	* Returns the card state.
	*/
	public final boolean isCardNow() {
		return isCard;
	}

	/**
	* Returns the print enabled flag.
	*/
	public final boolean canPrintNow() {
		return canPrint;
	}

	/**
	 * Returns the tagging state.
	 */
	public final boolean canTagNow() {
		return canTag;
	}

	/**
	* Returns true if the flag is set to allow paste as a linked item.
	*/
	public final boolean canPasteAsLinkNow() {
		return canPasteAsLink;
	}

	/**
	* Returns the value of the isLoaded flag.
	*/
	public final boolean isLoadedFlag() {
		return isLoaded;
	}

	/**
	 * Returns the toolbar tree.
	 */
	public final TreeSnapshot getToolbar() {
		return toolbar;
	}

	protected final void setToolbar(TreeSnapshot root) {
		toolbar = root;
	}
}
