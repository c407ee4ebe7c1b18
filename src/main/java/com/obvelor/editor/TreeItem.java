/*
 * Serves as the one node type that the editor's tables, trees, dialogs and drag handlers work
 * with; the tables shown hold items in column 0 of ItemTableModel2, and callers cast getValueAt
 * results to it. The shown callers pair queries with updates in a fixed order: CreateNoteAction
 * checks hasContent before getPrevious and replaces the flag with setPrevious before firing its
 * event, DragDropTable2 tests getLevel during a drag and calls addSibling on drop, and
 * SearchResultsPanel fills getEntries before reading getCount.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;

import org.kxml.kdom.Element;

import com.obvelor.snc.reference.NodeList;
import com.obvelor.snc.reference.Span;

/**
 * Node of the editor's item tree, with parent, child and sibling links, display attributes, an XML
 * form and undo history. clone is redeclared so callers can clone through the interface;
 * implementations may still throw CloneNotSupportedException.
 */
public interface TreeItem
extends Cloneable, javax.swing.event.UndoableEditListener
{
    IntKey getSource();
    
    void setSource(IntKey k);
    
    TreeItem withSource(IntKey n);
    
    /**
     * CreateNoteAction reads this from an existing flag to prefill the title field of its dialog.
     */
    String getName2();
    
    String getTitle();
    
    void setName2(String name);
    
    TreeItem withName(String name);
    
    String getLabel();
    
    void setLabel(String name);
    
    String getDescription();
    
    /**
     * SearchResultsPanel appends its matches to the list returned for a fresh results deck and
     * then uses getCount to choose between the table and the no results label, so for that deck
     * the two must agree.
     */
    ArrayList getEntries();
    
    ArrayList getEntriesAt(int[] indexes);
    
    int getCount();
    
    Element toXml();
    
    String getKey();
    
    void loadXml(Element e);
    
    void addChild(TreeItem child);
    
    void removeChild(TreeItem child);
    
    void setIndex(int index);
    
    void insertChild(TreeItem child, int index);
    
    TreeItem getChildAt(int index);
    
    /**
     * A negative result means the item is not a child; SearchResultsPanel skips the row update
     * then.
     */
    int indexOfChild(TreeItem item);
    
    /**
     * When this is true, CreateNoteAction gives the new flag level 0 through setLevel instead of
     * 1.
     */
    boolean isExpanded();
    
    ImageIcon getIcon();
    
    void setIcon(ImageIcon icon);
    
    /**
     * DragDropTable2 highlights the row under a drag only while the dragged item's level is 5517;
     * its drop handler does not test the level.
     */
    int getLevel();
    
    int getOrder();
    
    void setLevel(int level);
    
    Object clone() throws CloneNotSupportedException;
    
    Object getAttribute(Project key);
    
    TreeItem getParent();
    
    void setParent(TreeItem n);
    
    TreeItem getFirstChild();
    
    void setFirstChild(TreeItem entry);
    
    TreeItem getLastChild();
    
    void setLastChild(TreeItem entry);
    
    boolean isLocked();
    
    /**
     * CreateNoteAction reads this only after hasContent returns true and treats it as the item's
     * flag.
     */
    TreeItem getPrevious();
    
    /**
     * CreateNoteAction passes the new flag here, replacing any earlier one, and fires its kind 6
     * event only afterwards, so listeners read the new flag.
     */
    void setPrevious(TreeItem entry);
    
    /**
     * Callers check this before calling getPrevious.
     */
    boolean hasContent();
    
    TreeItem getNext();
    
    void setNext(TreeItem n);
    
    boolean isVisible();
    
    NodeList getPermissions();
    
    void setPermissions(NodeList l);
    
    boolean isReadOnly();
    
    TreeItem getOwner();
    
    TreeItem withKey(String key);
    
    TreeItem withNames(String[] names);
    
    void moveTo(TreeItem targetParent);
    
    boolean isSelected();
    
    boolean hasTag(String tag);
    
    /**
     * DragDropTable2 adds a Link here when an item is dropped onto a table row.
     */
    void addSibling(TreeItem sibling);
    
    boolean isAncestorOf(TreeItem child);
    
    void setTag(String tag);
    
    boolean isDescendantOf(TreeItem parent);
    
    long getTimestamp();
    
    void setTimestamp(long timestamp);
    
    long getSize();
    
    int getScoreOrder();
    
    void setOrder(int order);
    
    double getScore();
    
    Span getStyle();
    
    void setStyle(Span style);
    
    Span getFormat();
    
    void setFormat(Span pblock);
    
    int getFlags();
    
    void setFlags(int flags);
    
    Project getHandler();
    
    boolean isLinkedTo(TreeItem other);
    
    /**
     * CreateNoteAction reads this from an existing flag and copies it with setBackground onto the
     * replacement; a null color is not copied.
     */
    Color getBackground();
    
    Color getForeground();
    
    Date getDate();
    
    void setDate(Date d);
    
    ArrayList getChildList();
    
    /**
     * The argument selects which children are returned.
     */
    ArrayList getChildrenOfType(int type2);
    
    TreeItem withForeground(Color color);
    
    void setBackground(Color bg);
    
    void setForeground(Color fg);
    
    void discardAllEdits();
    
    boolean canUndo();
    
    boolean canRedo();
    
    void undo();
    
    void redo();
    
    void addListener(RefreshListener4 p);

    // Other names callers use for the members above.

    int getType2();

    int getKind();

    int getType();

    ArrayList getChildren();

    ArrayList getItems();

    ArrayList getViews();

    int getChildCount();

    TreeItem getParentItem();

    int indexOf(TreeItem child);

    void insert(TreeItem child, int index);

    String getName();

    void setName(String name);

    String getDocument();

    String getText();

    String getBodyText();

    String getNotes();

    IntKey getId();

    TreeItem findByKey(IntKey key);

    TreeItem findBySource(IntKey key);

    TreeItem findChild(IntKey key);

    /**
     * Overloads getChildAt(int), so the version that runs depends on the argument's static type:
     * an IntKey selects this one, an int index the other.
     */
    TreeItem getChildAt(IntKey key);

    boolean removeDescendant(TreeItem link);

    TreeItem getChildForKey(String key);

    boolean hasFlag(String key);

    void removeFlag(String key);

    void addLink(TreeItem link);

    void addRelationship(TreeItem link);

    void addReference(TreeItem link);

    void setKey(String name);

    boolean removeLink(TreeItem link);

    boolean unassign(TreeItem link);

    boolean removeRelationship(TreeItem item);

    boolean hasLink(TreeItem item);

    boolean belongsTo(TreeItem item);

    TreeItem getAttached();

    void setCategory(TreeItem owner);

    Color getColor();

    void setColor(Color color);

    Color getAccent();

    void setAccent(Color color);

    TreeItem getFlag();

    void setNotes(TreeItem flags);

    boolean isFlagged();

    TreeItem getProject();

    void setItemName(String name);

    TreeItem getKeywords();

    TreeItem getGroup();

    boolean hasKeywords();

    boolean isGroup();

    Span getIdInfo();

    Span getSpan();

    Span getIcon2();

    Span getIcon3();

    void setWeight(int order);

    Object copy(Project project);

    void setOriginal(TreeItem original);

    void setOriginItem(TreeItem original);

    boolean isRestricted();

    boolean hasWhiteDefault();
}
