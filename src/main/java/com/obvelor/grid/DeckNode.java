package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;

import org.kxml.kdom.Element;

import com.obvelor.snc.model.Layout;
import com.obvelor.snc.model.Position2;

/**
 * An interface describing the mechanics of various
 * types of domain objects that can be manipulated in a data model.
 */
public interface DeckNode extends Cloneable
{
	/**
	 * Attaches a flash card to a node.
	 * 
	 * @param card The flash card to attach to the node.
	 */
	void setCard( Card card );
	
	/**
	 * Attaches a flash card to a node.
	 * 
	 * @param card The flash card to attach to the node.
	 * 
	 * @return The node with the card attached.
	 */
	DeckNode withCard( Card card );
	
	/**
	 * Gets the card associated with this node.
	 * 
	 * @return The card associated with this node.
	 */
	Card getCard();
	
	/**
	 * The title of this node. This is what users see
	 * within the UI.
	 * 
	 * @return The title of this node.
	 */
	String getTitle();
	
	/**
	 * Sets the title of this node. This is what users see within the UI.
	 * 
	 * @param name The new name of this node to display to the user.
	 */
	void setTitle( String name );
	
	/**
	 * The fully qualified name of this node including all ancestors.
	 * 
	 * @return The fully qualified name of this node including all ancestors.
	 */
	String getName();
	
	/**
	 * Sets the fully qualified name of this node.
	 * 
	 * @param name The fully qualified name of this node.
	 */
	void setName( String name );
	
	/**
	 * Sets the fully qualified name of this node.
	 * 
	 * @param name The fully qualified name of this node. 
	 * 
	 * @return This node.
	 */
	DeckNode withName( String name );
	
	/**
	 * The label describing this node. This is used primarily when the title of the
	 * node is blank or shouldn't be shown to the user. Under normal circumstances,
	 * when both the name and label exist, both values will get displayed within the UI.
	 * 
	 * @return The label describing this node or null if there is no label. 
	 */
	String getLabel();
	
	/**
	 * Sets the label describing this node.
	 * 
	 * @param label The label describing this node.
	 */
	void setLabel( String label );
	
	/**
	 * The path of this node.
	 * 
	 * @return The path of this node relative to the root of the tree.
	 */
	String getPath();
	
	/**
	 * Returns the list of DeckNode objects that are children of this folder.
	 * 
	 * @return The list of nodes.
	 */
	ArrayList getChildren();
	
	/**
	 * Returns the children that exist at the specified indices.
	 * 
	 * @param indices An array of child offsets.
	 * 
	 * @return The children at those indices.
	 */
	ArrayList getChildrenAt( int[] indices );
	
	/**
	 * The number of children belonging to this container.
	 * 
	 * @return The number of children in this folder.
	 */
	int getCount();
	
	/**
	 * Returns an XML representation of this node.
	 * 
	 * @return An XML representation of this node.
	 */
	Element toXml();
	
	/**
	 * Returns an XML document representing this node as a string.
	 * 
	 * @return The XML document.
	 */
	String toXmlString();
	
	/**
	 * Populates this node based on a flattened representation represented
	 * as an XML document.
	 * 
	 * @param xml The XML representation of this node.
	 */
	void fromXml( Element xml );
	
	/**
	 * Adds a child to this node.
	 * 
	 * @param child The child node to add to this node.
	 */
	void addChild( DeckNode child );
	
	/**
	 * Removes a child from this node.
	 * 
	 * @param child The child node to remove from this node.
	 */
	void removeChild( DeckNode child );
	
	/**
	 * Removes a child from this node at the specified location.
	 * 
	 * @param offset The offset where the node should be removed.
	 */
	void removeChildAt( int offset );
	
	/**
	 * Adds a child to this node at the specified offset.
	 * 
	 * @param child The child node to add to this node.
	 * @param offset The offset in the parent where the child should be inserted.
	 */
	void insertChild( DeckNode child, int offset );
	
	/**
	 * The child node at the specified offset in this tree.
	 * 
	 * @param offset The offset of the child from which to obtain the node.
	 * 
	 * @return The child node that exists at the specified location or null if none exists.
	 */
	DeckNode getChildAt( int offset );
	
	/**
	 * The offset of a child in a parent folder.
	 * 
	 * @param child The child to query.
	 * 
	 * @return The index of a child node relative to the parent or -1 if not found.
	 */
	int indexOfChild( DeckNode child );

	/**
	 * Whether this node is empty. Under normal circumstances, this means that there are no children.
	 * 
	 * @return True if this node is empty; false otherwise.
	 */
	boolean isEmpty();
	
	/**
	 * The icon for this node which is used primarily with the user interface.
	 * 
	 * @return The icon associated with this node.
	 */
	ImageIcon getIcon();
	
	/**
	 * Sets the icon for this node which is used primarily when displaying the node within the UI.
	 * 
	 * @param icon The new icon for this node.
	 */
	void setIcon( ImageIcon icon );
	
	/**
	 * Returns a number relative to this node compared to its siblings and other nodes within the parent
	 * project.
	 * 
	 * @return A number relative to this node compared to its siblings and other nodes within the parent project.
	 */
	int getRank();
	
	/**
	 * Returns the depth of this node relative to the root node in a project.
	 * 
	 * @return The depth of this node relative to the root node in a project.
	 */	
	int getDepth();
	
	/**
	 * Sets the depth of this node relative to the root node in a project.
	 * 
	 * @param depth The depth of this node relative to the root node in a project.
	 */
	void setDepth( int depth );
	
	/**
	 * Returns a shallow clone of this node.
	 * 
	 * @return A shallow clone.
	 * 
	 * @throws CloneNotSupportedException Thrown if cloning is not supported.
	 */
	Object clone() throws CloneNotSupportedException;
	
	/**
	 * Associates this node with a specific project.
	 * 
	 * @param project The project that this node belongs to.
	 * @return The node for which the project was set.
	 */
	Object attachTo( Project project );
	
	/**
	 * The parent container associated with this node.
	 * 
	 * @return The parent node.
	 */
	DeckNode getParent();
	
	/**
	 * Sets the parent node of this node.
	 * 
	 * @param folder The parent node.
	 */
	void setParent( DeckNode folder );
	
	/**
	 * The next sibling of this node.
	 * 
	 * @return The next sibling of this node.
	 */
	DeckNode getNextSibling();
	
	/**
	 * Sets the next sibling for this node.
	 * 
	 * @param n The next sibling of this node. 
	 */
	void setNextSibling( DeckNode n );
	
	/**
	 * The first child of this node.
	 * 
	 * @return The first child of this node.
	 */
	DeckNode getFirstChild();
	
	/**
	 * Sets the first child of this node.
	 * 
	 * @param n The first child of this node.
	 */
	void setFirstChild( DeckNode n );
	
	/**
	 * Whether this node is a root level node in a project.
	 * 
	 * @return True if this node is a root level node in a project; false otherwise.
	 */
	boolean isRoot();
	
	/**
	 * The folder that contains this node.
	 * 
	 * @return The folder that contains this node.
	 */
	DeckNode getFolder();
	
	/**
	 * Sets the folder that contains this node.
	 * 
	 * @param folder The folder that contains this node.
	 */
	void setFolder( DeckNode folder );
	
	/**
	 * Whether this node is a folder.
	 * 
	 * @return True if this node is a folder; false otherwise.
	 */
	boolean isFolder();
	
	/**
	 * The folder that owns this node. Under normal circumstances, this
	 * is the "folder" property.
	 * 
	 * @return The owner of this node.
	 */
	DeckNode getOwner();
	
	/**
	 * Sets the owner of this node.
	 * 
	 * @param owner The owner of this node.
	 */
	void setOwner( DeckNode owner );
	
	/**
	 * Whether this node has children fixed in terms of their position.
	 * If a node is locked, children have a very specific location
	 * that cannot be changed by client code directly.
	 * 
	 * @return True if this node is locked; false otherwise.
	 */
	boolean isLocked();
	
	/**
	 * The kind of layout used for the child nodes of this node.
	 * 
	 * @return The layout for the children of this node.
	 */
	Layout getLayout();
	
	/**
	 * Sets the kind of layout used for the children.
	 * 
	 * @param layout The layout for the children of this node.
	 */
	void setLayout( Layout layout );
	
	/**
	 * Whether this node is visible.
	 * 
	 * @return True if this node is visible; false otherwise.
	 */
	boolean isVisible();
	
	/**
	 * Returns a clone of this node with separate instances of all settings.
	 * 
	 * @return A clone of this node with separate instances of all settings.
	 */
	public DeckNode getCopy();
	
	/**
	 * Returns the node that is a direct child of this node.
	 * 
	 * @param name The full name of the child node.
	 * 
	 * @return The child node.
	 */
	DeckNode findChild( String name );
	
	/**
	 * Resolves an array of names to their corresponding node within a project tree.
	 * 
	 * @param path The path of nodes from the root to the indicated node.
	 * 
	 * @return The node.
	 */
	DeckNode resolvePath( String[] path );
	
	/**
	 * Detaches the specified node.
	 * 
	 * @param node The node to detach.
	 */
	void detach( DeckNode node );
	
	/**
	 * Whether this node is currently selected.
	 * 
	 * @return True if this node is selected; false otherwise.
	 */
	boolean isSelected();
	
	/**
	 * Whether the node has the specified name.
	 * 
	 * @param name The name of the node.
	 * 
	 * @return True or false.
	 */
	boolean hasName( String name );
	
	/**
	 * Links the specified node to this node.
	 * 
	 * @param path The node to link.
	 */
	void linkNode( DeckNode path );
	
	/**
	 * Whether this node is a descendant of the specified node.
	 * 
	 * @param node The node to query to see if this node is a descendant.
	 * 
	 * @return True if this node is a descendant; false otherwise.
	 */
	boolean isDescendantOf( DeckNode node );
	
	/**
	 * Determines whether this node is an ancestor of the specified node.
	 * 
	 * @param node The node to query relative to this node.
	 * 
	 * @return True if this node is an ancestor of the specified node; false otherwise.
	 */
	boolean isAncestorOf( DeckNode node );
	
	/**
	 * The time when this node was created.
	 * 
	 * @return The time when this node was created.
	 */
	long getCreated();
	
	/**
	 * Sets the time when this node was created.
	 * 
	 * @param time The time when this node was created.
	 */
	void setCreated( long time );
	
	/**
	 * The time when this node was last modified.
	 * 
	 * @return The time when this node was last modified.
	 */
	long getModified();
	
	/**
	 * A set of bit-enabled flags that record information about the node.
	 * 
	 * @return State information for the node. 
	 */
	int getFlags();
	
	/**
	 * Sets a set of flags that provide additional information about the state
	 * of this node.
	 * 
	 * @param flags Information about the state of this node.
	 */
	void setFlags( int flags );
	
	/**
	 * A scaling factor applied to this node.
	 * 
	 * @return A scaling factor or zero.
	 */
	double getScale();
	
	/**
	 * The style for this node.
	 * 
	 * @return The style for this node.
	 */
	Position2 getStyle();
	
	/**
	 * Sets the style for this node.
	 * 
	 * @param newStyle The style for this node.
	 */
	void setStyle( Position2 newStyle );
	
	/**
	 * The border style for this node.
	 * 
	 * @return The border style for this node.
	 */
	Position2 getBorder();
	
	/**
	 * Sets the border style for this node.
	 * 
	 * @param border The border style for this node.
	 */
	void setBorder( Position2 border );
	
	/**
	 * The opacity of this node ranging from 0 (transparent) to 255 (opaque).
	 * 
	 * @return The opacity of this node.
	 */
	int getOpacity();
	
	/**
	 * Sets the opacity of this nodes ranging from 0 (transparent) to 255 (opaque).
	 * 
	 * @param opacity The opacity of this node.
	 */
	void setOpacity( int opacity );
	
	/**
	 * The project that owns this node.
	 * 
	 * @return The project that owns this node.
	 */
	Project getProject();
	
	/**
	 * Whether this node is a sibling of the specified node.
	 */
	boolean isSiblingOf( DeckNode obj );
	
	/**
	 * The color of this node.
	 * 
	 * @return The color of this node.
	 */
	Color getColor();
	
	/**
	 * The foreground color for this node.
	 * 
	 * @return The foreground color for this node.
	 */
	Color getForeground();
	
	/**
	 * The time and date associated with this node. This is automatically
	 * updated whenever the node data is updated.
	 * 
	 * @return The time and date associated with this node. 
	 */
	Date getDate();
	
	/**
	 * Sets the date and time associated with this node.
	 * 
	 * @param date The time and date associated with this node. 
	 */
	void setDate( Date date );
	
	/**
	 * Returns a list of all of the nodes located recursively beneath this node.
	 * 
	 * @return A list of recursive nodes.
	 */
	ArrayList getAllNodes();
	
	/**
	 * Obtains all of the nodes at a specific depth relative to this node.
	 * 
	 * @param depth The number of levels to traverse when collecting nodes.
	 * 
	 * @return A list of nodes at a specific depth.
	 */
	public ArrayList getNodesAtDepth( int depth );
	
	/**
	 * Builds a clone and sets the color and returning the new clone.
	 * 
	 * @param color The color for the new clone.
	 * 
	 * @return The cloned node with the changed color.
	 */
	DeckNode withColor( Color color );
	
	/**
	 * Sets the color of this node.
	 * 
	 * @param color The new color.
	 */
	void setColor( Color color );
	
	/**
	 * Sets the background of this node.
	 * 
	 * @param color The new background.
	 */
	void setBackground( Color color );
	
	/**
	 * Clear all edits for this node and discard their memory.
	 */
	void discardAllEdits();
	
	/**
	 * Whether this node can undo changes to the stored text.
	 * @return True if an edit can be undone; false otherwise.
	 */
	boolean canUndo();
	
	/**
	 * Whether this node can redo changes to the stored text.
	 * @return True if an edit can be redone; false otherwise.
	 */	
	boolean canRedo();

	/**
	 * Undoes the most recent text change.
	 */
	void undo();

	/**
	 * Redoes the most recently undone text change.
	 */
	void redo();
	
	/**
	 * Adds a text change to the list of undo and redo edits for the node.
	 * 
	 * @param edit The change to add to this node.
	 */
	void addEdit( UndoEdit edit);
}
