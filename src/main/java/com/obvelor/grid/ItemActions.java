/*
 * Static helpers that change a project's deck tree: deleting, duplicating, moving, pasting,
 * dropping, converting, adding and editing items, and stepping through items in outline order.
 * Most actions that change the tree first call enableEditing, which stores a fresh TreeSnapshot on
 * the project. applyPendingAction later reads that snapshot to restore the frame and refocus the
 * two selection states. The dialogs are static fields, created on first use and reused by every
 * later call, so the dialog methods share their state. After a selection change, the code sets the
 * items or focus, calls setSelectionState, and then calls updateButtonStates with a ChangeEvent,
 * in that order.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.obvelor.product.BuildInfo;
import com.obvelor.product.ReferenceImporter;
import com.obvelor.snc.model.Card;
import com.obvelor.snc.model.ColorFolder;
import com.obvelor.snc.model.Deck;
import com.obvelor.snc.model.FactRef;
import com.obvelor.snc.model.Position2;
import com.obvelor.snc.model.Reference;
import com.obvelor.snc.model.Tag;
import com.obvelor.snc.model.TextItem;
import com.obvelor.snc.util.BaseUtils;
import com.obvelor.snc.util.DateUtil;
import com.obvelor.snc.util.KeyModifiers;
import com.obvelor.snc.util.Labels;

/*******************************************************************************

ItemActions is a utility class that implements common item-based actions that can be reused by external callers.

*******************************************************************************/
public abstract class ItemActions
{
    // shared colors and labels
    public static final Color panelBackgroundColor = (Color) KeyModifiers.getColor("panelBackground");
    /**
     * Both labels are built once when the class loads, so later changes to what Labels returns do
     * not show up here.
     */
    public static final String newDeckLabel = "New " + Labels.get("DECK");
    public static final String newCardLabel = "New " + Labels.get("CARD");
    
    // order-specific constants
    static int insertBefore = 0;
    /**
     * These are plain mutable statics. moveItemsTo treats only 0 as "insert at front" and any
     * other value as "append", so moveItemsAfter appends because it passes insertAfter (1).
     */
    static int insertAfter = 1;
    
    // generic dialog boxes
    private static ColorDialog colorDialog;
    /**
     * Shared by addItemWithDialog and the generic branch of editItem. Each use sets the theme,
     * item, mode and title again before showing it, so settings left from an earlier call are
     * overwritten.
     */
    private static BaseDialog genericDialog;
    /**
     * Built with the Selection from the first editItem call that needs it. Later calls reuse this
     * same instance, whatever selectionState they pass.
     */
    private static FactorDialog factorDialog;
    
    /**
     * Clearing the toolbar snapshot makes a later applyPendingAction return at once without
     * changing anything.
     */
    public static void disableEditing(Project project)
    {
        project.setToolbar(null);
        if (project.isLoaded == true) project.isLoaded = false;
    }
    
    /**
     * Replaces any earlier snapshot, so only the one taken most recently can be applied. Nearly
     * every tree-changing helper below calls this before it changes anything.
     */
    public static void enableEditing(Project project)
    {
        project.setToolbar(new TreeSnapshot(project));
        project.isLoaded = true;
    }
    
    /**
     * Restores the snapshot's frame. For each stored card type, it finds the first node in the
     * frame whose card type matches and focuses the matching selection state on it: state 0 for
     * firstCardId, state 1 for secondCardId. If the snapshot holds child indices, it then
     * reselects those children of the matched node in the selection state chosen by activeIndex.
     * With no snapshot, or a snapshot without a frame, nothing changes.
     */
    public static void applyPendingAction(Project project)
    {
        TreeSnapshot cache = project.getToolbar();
        if (cache == null)
            return;
        
        // cache and snapshot refer to the same object; both names are used below.
        TreeSnapshot snapshot = cache;
        if (snapshot.frame == null)
            return;
        
        project.currentFrame = snapshot.frame;
        project.setCurrentFrame(project.currentFrame);
        // The loaded flag set by enableEditing is cleared, but the snapshot stays on the project.
        project.isLoaded = false;
        
        DeckNode[] path = null;
        Selection sel = null;
        
        // The selection state that will receive the child path is chosen here by activeIndex,
        // which must be a valid index into getSelectionStates(). When there are no child indices,
        // sel stays null and the final reselection step is skipped.
        if (cache.childIndices.length > 0)
        {            
            Selection[] stateList = project.getSelectionStates();
            sel = stateList[cache.activeIndex];
        }
        
        Collection nodes = null;
        DeckNode node = null;

        if (cache.firstCardId != null)
        {
            // The node collection is kept in nodes so the second search can reuse it instead of
            // asking the frame again.
            for (Iterator iter = (nodes = snapshot.frame.getAllNodes()).iterator(); iter.hasNext(); )
            {
                node = (DeckNode)(iter.next());
                // Nodes are matched by card type alone, so the first node of that type in the
                // collection's order wins. Each mismatch resets node to null.
                if (node.getCard().type != cache.firstCardId.type)
                {
                    node = null;
                    continue;
                }
        
                // Builds the path only when state 0 is the active one. Example: childIndices {2,
                // 0} gives path = [child 2, child 0] of the matched node. Each index must be
                // within that node's child count.
                if (cache.activeIndex == 0 && cache.childIndices != null && cache.childIndices.length > 0)
                {
                    path = new DeckNode[cache.childIndices.length];
                    
                    for (int inx = 0; inx < path.length; inx++)
                        path[inx] = node.getChildAt(cache.childIndices[inx]);
                }
                
                break;
            }
        
            // node is still null here when no node of the stored type was found, and then the
            // focus is left unchanged.
            if (node != null)
            {
                // make sure selection state points to the reselected deck
                Selection state = project.getSelectionStates()[0];
                if (state != null)
                {
                    state.setFocus(node);
                    state.normalize();
                    project.setSelectionState(state);
                    // Throughout this class, event code 0 follows a focus change and code 3
                    // follows setItems.
                    project.updateButtonStates(new ChangeEvent(project, project, state, 0));
                }
            }
        }

        if (cache.secondCardId != null)
        {
            // Reset so that a node left over from the first search cannot trigger the focus step
            // below if this collection yields nothing.
            node = null;
            // The collection is fetched only if the first search did not run.
            if (nodes == null)
                nodes = snapshot.frame.getAllNodes();
            
            for (Iterator enum2 = nodes.iterator(); enum2.hasNext(); )
            {
                node = (DeckNode)(enum2.next());
                if (node.getCard().type != cache.secondCardId.type)
                {
                    node = null;
                    continue;
                }
                    
                // activeIndex has a single value, so at most one of the two searches builds a
                // path.
                if (cache.activeIndex == 1 && cache.childIndices != null && cache.childIndices.length > 0)
                {
                    path = new DeckNode[cache.childIndices.length];
                    
                    for (int inx = 0; inx < path.length; inx++)
                        path[inx] = node.getChildAt(cache.childIndices[inx]);
                }
                
                break;
            }
        
            if (node != null)
            {
                // make sure selection state points to the reselected deck
                Selection state = project.getSelectionStates()[1];                
                if (state != null)
                {
                    state.setFocus(node);
                    state.normalize();
                    project.setSelectionState(state);
                    project.updateButtonStates(new ChangeEvent(project, project, state, 0));
                }
            }            
        }

        // Reached only when a path was built and a target selection state exists. The rebuilt
        // child path then becomes that state's items, using mode 2 and event code 3.
        if (path != null && sel != null)
        {
            sel.setItems(path, 2);
            project.setSelectionState(sel);
            project.updateButtonStates(new ChangeEvent(project, project, sel, 3));
        }
    }
    
    /**
     * The nodes go to Clipboard2 before the project removes them, so they can be pasted back
     * later. The snapshot is taken after the copy but before the removal.
     */
    public static void deleteItems(Project project, Selection selectionState, DeckNode[] nodelist)
    {
        Clipboard2.copy(project, nodelist); // copy items to the clipboard
        enableEditing(project); // save a pending action
        project.removeItems(selectionState, nodelist, false);		
    }

    
    /**
     * Replaces node with a new Card that has a fresh id. The card copies the title, label, folder,
     * date, style, color, layout and, for a selected node, its category links. The node's children
     * are lifted to node's parent, and the new card and those children are moved to node's place.
     * Each of them goes through ReferenceImporter.insertAfter, then the old node is removed and
     * the items are renumbered. Finally the new card and the lifted children become the selection.
     */
    public static void duplicateItem(Project project, Selection selectionState, DeckNode node)
    {
        if (node == null)
            return;
            
        enableEditing(project);
        Card newCard = new Card(project, project.getIdGenerator().nextCard(), node.getTitle(), node.getLabel());
        
        if (node.getFolder() != null)
        {
            newCard.setFolder(node.getFolder());
            newCard.getFolder().setDepth(0);
        }
                    
        newCard.setDate(node.getDate());
        newCard.setStyle(node.getStyle());
        
        // A node without a color gives the card white, so the new card always has a color.
        if (node.getColor() == null)
            newCard.setColor(Color.white);
        else newCard.setColor(node.getColor());
            
        newCard.setLayout(node.getLayout());
        
        // For a selected node, findChild(CATEGORY) must return a node, because its children are
        // read without a null check. Each category child is linked to the new card.
        if (node.isSelected())
        {
            DeckNode category = node.findChild(BaseUtils.CATEGORY);
            
            for (Iterator iter = category.getChildren().iterator(); iter.hasNext(); )
            {
                DeckNode newCat = (DeckNode)iter.next();
                newCard.linkNode(newCat);                
            }
        }
        
        DeckNode parent = node.getParent();
        
        // move the children of the old card up to its parent
        DeckNode[] updates = new DeckNode[node.getCount() + 1];
        // Slot 0 holds the new card and slots 1..n hold the old children in order. A node with 3
        // children gives an array of 4.
        updates[0] = newCard;
        
        int next = 1;
        for (Iterator iter = node.getChildren().iterator(); iter.hasNext(); )
        {
            DeckNode child = (DeckNode)(iter.next());
            // Each child is pointed at the old node's parent before moveItems runs.
            child.setParent(parent);
            updates[next++] = child;
        }

        boolean update = false;
        
        // node is passed as the anchor, so the moved items land where the old node sits; it is
        // removed only afterwards.
        project.moveItems(selectionState, parent, node, updates);
                
        for (int inx = 0; inx < updates.length; inx++)
        {
            // update ends up true if any insertAfter call returns true, and then a single change
            // event fires below.
            boolean done = ReferenceImporter.insertAfter(parent, updates[inx], false);
            if (!update && done)
                update = true;
        }
        
        // remove the old item
        project.removeItem(selectionState, node, false);
        
        // do we automatically renumber row coordinates in the same container?
        if (project.isAutoReorder())
            ReferenceImporter.renumberGroups(parent, updates[0].getStyle().y);
        
        // Whole-project renumbering runs after the old node is gone, whether or not auto-reorder
        // is on.
        project.renumberItems();
        
        if (update)
        {
            // Code 3 is fired only when some insertAfter call reported a change.
            project.fireChangeEvent(new ProjectEvent(project, project, 3));
        }
        
        // The array passed is the same one that holds the new card and the lifted children, in
        // mode 2.
        selectionState.setItems(updates, 2);
        project.setSelectionState(selectionState);
        project.updateButtonStates(new ChangeEvent(project, project, selectionState, 3));
    }
    
    /**
     * Takes a snapshot and then calls removeItem with the flag set to true, where tryRemoveItem
     * passes false.
     */
    public static void toggleSelection(Project project, Selection selectionState, DeckNode node, boolean isSelected)
    {
        enableEditing(project); // save a pending action
        project.removeItem(selectionState, node, true);
    }
    
    /**
     * A null list returns without asking anything. With confirmation on, any answer other than Yes
     * cancels before a snapshot is taken. Closing the dialog also cancels, because JOptionPane
     * reports that as CLOSED_OPTION.
     */
    public static void deleteItemsWithConfirm(Project project, Selection selectionState, DeckNode[] nodelist, boolean isConfirmRequired)
    {
        if (nodelist == null)
            return;
            
        if (isConfirmRequired)
        {
            int ans;
            
            String title = "Move Items to Trash";
            String name = "this item";
            
            // Only the wording depends on the count. An empty array still reads "this item" and
            // goes on to removal.
            if (nodelist.length > 1)
                name = "these items";
                                
            if ((ans = JOptionPane.showConfirmDialog(null, "Are you sure that you want to move " + name + " to the Trash?", title, JOptionPane.YES_NO_OPTION)) != JOptionPane.YES_OPTION)
                return;
        }
        
        enableEditing(project); // save a pending action
        project.removeItemsFrom(selectionState, nodelist, true, true); // move the items to the trash		
    }
    
    /**
     * Detaches the nodes from wherever they are, then adds them under parent: at the front when
     * position is 0, otherwise at the end. A null parent returns before any snapshot or removal.
     * Parents of two particular ranks also get each node passed through
     * ReferenceImporter.insertAfter and, with auto-reorder on, have their rows renumbered.
     */
    public static void moveItemsTo(Project project, Selection selectionState, DeckNode[] nodelist, DeckNode parent, int position, boolean isNewDeck)
    {
        if (parent == null)
            return;
            
        enableEditing(project); // save a pending action
        
        project.removeItems(selectionState, nodelist, false);
            
        if (position == 0)
        {
            // Walking backwards while always inserting at index 0 keeps the original order. For
            // [A, B, C], C goes in first, then B, then A, leaving A, B, C at the front.
            for (int inx = nodelist.length - 1; inx >= 0; inx--)
            {
                int addAt = 0;                
                parent.insertChild(nodelist[inx], addAt); // add beginning                
            }
        }
        else
        {
            for (int inx = 0; inx < nodelist.length; inx++)
                parent.addChild(nodelist[inx]); // add to end                
        }			
        
        // Fired after all nodes are attached, so listeners see the parent in its final state.
        project.fireEvent(new NodeEvent(project, selectionState, parent, 2));
    
        if (parent.getRank() == 5504 || parent.getRank() == 5500)
        {            
            for (int inx = 0; inx < nodelist.length; inx++)
            {
                ReferenceImporter.insertAfter(parent, nodelist[inx], true);
            }
        
            // do we automatically renumber row coordinates in the same container?
            if (project.isAutoReorder())
            {
                // pos starts at -1 so the first child that has a style always triggers a call.
                // After that, renumberGroups runs whenever a child's y differs from the previous
                // styled child's y. For children with y 1, 1, 2, 1 it runs for 1, 2 and 1.
                // Children without a style are skipped and do not change pos.
                int pos = -1;
                Position2 style = null;
                
                // renumber each row once
                for (Iterator iter2 = parent.getChildren().iterator(); iter2.hasNext(); )
                {
                    DeckNode child = (DeckNode)(iter2.next());
                    style = child.getStyle();
                    if (style == null)
                        continue;
                        
                    if (style.y != pos)
                        ReferenceImporter.renumberGroups(parent, style.y);
                    pos = style.y;
                }
            }
        }
                    
        // In this case the parent becomes the focus, using event code 0. RefreshDeckTask is queued
        // with invokeLater, so it runs after the current Swing event has finished.
        if (isNewDeck == true)
        {
            selectionState.setFocus(parent);
            project.setSelectionState(selectionState);
            project.updateButtonStates(new ChangeEvent(project, project, selectionState, 0));
            SwingUtilities.invokeLater(new RefreshDeckTask(selectionState, nodelist, project));
        }
    }
    
    /**
     * Determine whether a specified node should be treated as a folder
    */
    public static boolean isGroup(DeckNode node)
    {
        // Only these two rank values count. A node of rank 5500, which moveItemsTo handles like
        // 5504, is not a group here.
        if (node.getRank() == 5501 || node.getRank() == 5504)
            return true;
        return false;
    }
    
    /**
     * return the first child of the item, or else the next item in outline order
     */
    public static DeckNode nextSibling(DeckNode item)
    {
        if (item.getCount() > 0)
            return item.getChildAt(0);
        // A leaf goes on to findSibling. When the leaf is its parent's last child, findSibling
        // climbs to the ancestors to find the next item.
        return findSibling(item, 1);
    }
    
    /**
     * return the previous item in outline order
     */
    public static DeckNode previousSibling(DeckNode item)
    {
        return findSibling(item, -1);
    }
    
    /**
     * this helper function returns an outline number for a deck item in a project
     * by systematically walking up the tree and building the number aggregate as
     * a string buffer.
     * 
     * @param project			the open project being examined
     * @param node				the declared starting node for which the outline number will be built
     * @param buf				an external string buffer that allows for StringBuffer reuse
     */
    public static StringBuffer buildOutlineNumber(Project project, DeckNode node, StringBuffer buf)
    {
        // Walks up from node while its parent is neither getRoot() nor null, putting each 1-based
        // child index in front of the buffer's text, so the deepest index ends up last. An item
        // whose parent is getRoot() adds nothing. The buffer is changed in place and returned, so
        // text already in a reused buffer stays at the end.
        while (node.getParent() != project.getRoot() && node.getParent() != null)
        {
            // insert and readjust numbering as we walk the tree upwards
            buf.insert(0, String.valueOf(node.getParent().indexOfChild(node) + 1));
            node = node.getParent(); // navigate the tree to root
            // A dot goes in front after each step unless the node just reached is getRootItem().
            if (node != project.getRootItem())
                buf.insert(0, ".");
        }
        
        return buf; // return the constructed number buffer back to the caller
    }
    
    /**
     * Shows the add dialog for a new item and adds it to the parent once the user accepts it.
     * @param project				the open project being examined.
     * @return						null if the request failed, the new item if it was added.
     */
    private static DeckNode addItemWithDialog(Project project, Selection selectionState, DeckNode parent, DeckNode newItem)
    {
        // Shows the shared dialog for newItem again and again until the user cancels, or accepts
        // without choosing to revise a duplicate color or title. The item is attached to parent
        // only after the loop ends, after a snapshot. When parent has rank 5502 it must be a
        // TextItem, because its default color is read through that cast.
        boolean isCardMode;
        DeckNode item = null;
        
        while (true)
        {
            item = null;
            
            // what kind of child will we be adding?
            isCardMode = (parent.getRank() == 5502);
                    
            if (genericDialog == null)
                genericDialog = new BaseDialog();            
            
            if (isCardMode)
                newItem.setColor(((TextItem)parent).getDefaultColor());
            
            genericDialog.applyTheme(Theme.getFont(), Theme.getColor());
            genericDialog.setItem(newItem);
            genericDialog.setCardMode(isCardMode);
            genericDialog.setEditMode(true);
            genericDialog.setTitle("Add");
            genericDialog.showDialog(true);

            // On cancel, item is still null from the start of this pass, so nothing is added and
            // null is returned.
            if (genericDialog.getResult() != CardDialog.OK_RESULT)
                break;
            
            item = newItem;
            
            int dlgResult = JOptionPane.NO_OPTION;
            DeckNode dupItem = null;
                    
            // pick unique color?
            if (isCardMode && (dupItem = parent.withColor(item.getColor())) != null && dupItem != item)
            {
                if ((dlgResult = JOptionPane.showConfirmDialog(Snc.getFrame(), "The chosen color is not unique.\nSince colors are important to Categories, do you want to choose a different color?", "Color", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) == JOptionPane.YES_OPTION)
                    continue;
            }

            // pick unique name?
            if ((dupItem = parent.withName(item.getTitle())) != null  && (dlgResult = JOptionPane.showConfirmDialog(Snc.getFrame(), "The entered title is not unique. Do you want to revise it?", "Title", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) == JOptionPane.YES_OPTION)
                continue;
            
            // Reached when there is no duplicate or the user declined to revise, so item holds the
            // accepted newItem.
            break;
        }
        
        if (item != null)
        {
            enableEditing(project); // save a pending action
            parent.addChild(item);
            parent.getCount();
            // Event code 2 is fired with a new plain Object as the source rather than the project.
            project.fireEvent(new NodeEvent(new Object(), selectionState, parent, 2));            
        }
        
        return item;
    }
    
    /**
     * Moves nodes under the selection's focus, using item as the drop target, then lines them up
     * on the target's row. It returns without any change if there is no focus or nodes is null.
     * Later steps can change both parent and item, as described in the comments that follow.
     * Finally the dropped nodes become the selection.
     */
    private static void dropItems(Project project, Selection selectionState, DeckNode item, DeckNode[] nodes)
    {        
        DeckNode parent = null;
        
        int startX = 0;
        Position2 style = null;
        Position2 containerStyle = null;
        
        if ((parent = selectionState.getFocus()) == null)
            return;
            
        if (nodes == null)
            return;
        
        if (item != null)
        {
            // make a local note of the drop target object's style in case we need it later
            style = item.getStyle();
            
            // Under a rank-5516 parent, each dropped node gets a FactRef to a rank-5503 node. That
            // node is the target's owner when the target has rank 5517, or the target itself when
            // it has rank 5503 and depth 10. If neither case holds, no links are made.
            if (parent.getRank() == 5516)
            {
                DeckNode linkParent = null; // we'll link the dropped node to this item provided we find a valid item
                
                if (item.getRank() == 5517)
                {
                    if (item.getOwner() != null && item.getOwner().getRank() == 5503) 
                        linkParent = item.getOwner();
                }
                else if (item.getRank() == 5503 && item.getDepth() == 10)
                {
                    linkParent = item;
                    // In the second case the 5516 parent becomes the move anchor in place of the
                    // linked item.
                    item = parent;
                }
                
                if (linkParent != null) // we found a valid drop location, so link
                {
                    for (int inx = 0; inx < nodes.length; inx++)
                        nodes[inx].linkNode(new FactRef(project, linkParent));
                }
            }
        }
        
        // make sure containers receive dropped items as siblings of their first child
        if (item != null && item.getRank() == 5505)
        {
            // For a rank-5505 container, its own style is kept so the dropped nodes line up with
            // the container's x. The container's first child becomes the anchor, and that child's
            // style is used for y if the container had none.
            containerStyle = style;
            if (item.getCount() > 0)
            {
                item = item.getChildAt(0);
                if (style == null)
                    style = item.getStyle();
            }
            else
            {			
                // An empty container leaves no anchor item. The style taken from the container
                // still drives the positioning below.
                item = null;
            }
        }
        
        // When the selection is active and the target is empty, the nodes go under the target's
        // parent instead of the focus.
        if (item != null && selectionState.getState().isActive() && item.isEmpty())
        {	
            parent = item.getParent();
        }
                    
        // register the existing card count in order to generate trial reminders
        if (BuildInfo.isTrial() && parent.getCount() >= 7)
            Snc.checkRegistration(false);
                
        // Any FactRef links made above were created before this snapshot was taken.
        enableEditing(project); // save a pending action
            
        project.moveItems(selectionState, parent, item, nodes);
        
        if (style != null)
        {
            // Nodes go on the target's row, starting two columns right of it and two apart. With a
            // target at x=4, y=3, three nodes land at (6,3), (8,3) and (10,3). With a container at
            // x=1 they land at (1,3), (3,3) and (5,3).
            startX = style.x + 2;
            if (containerStyle != null)
                startX = containerStyle.x;
            
            boolean repaint = false;
            
            for (int inx = 0; inx < nodes.length; inx++)
            {
                Position2 dropped = new Position2(startX, style.y);
                nodes[inx].setStyle(dropped); // alters node's properties
                    
                // repaint becomes true if any resolveOverlap call returns true, and then a single
                // change event fires after the loop.
                if (ReferenceImporter.resolveOverlap(parent, dropped))
                    repaint = true;
                    
                startX += 2; // increment now to ensure we do not re-use this index
            }
            
            if (project.isAutoReorder())
                ReferenceImporter.renumberGroups(parent, style.y);
            
            if (repaint)
            {
                project.fireChangeEvent(new ProjectEvent(project, project, 3));
            }			
        }
                
        // The dropped array becomes the selection even when no style was found and no positions
        // were set.
        selectionState.setItems(nodes, 2);
        project.setSelectionState(selectionState);
        project.updateButtonStates(new ChangeEvent(project, project, selectionState, 3));
    }
    
    /**
     * Drops the clipboard items onto the given item.
     * 
     * @param project				the project object associated with the current card. 
     */
    public static void pasteItems(Project project, Selection selectionState, DeckNode item)
    {
        // Clipboard2.getItems is called with this project, and the items are dropped with item as
        // the target, so they follow dropItems' parent choice and positioning.
        if (Clipboard2.size() > 0 && selectionState.getMode() == 0 || selectionState.getMode() == 2)
        {
            dropItems(project, selectionState, item, Clipboard2.getItems(project));
        }		
    }

    /**
     * this simple method simply creates a new item, but does not hook it in the tree.
     * Caller is responsible for parent => child correctness.
     * 
     * @param project
     * @param parent
     * @return					the new item, or null if the parent takes no new items.
     */
    public static DeckNode createNewItem(Project project, DeckNode parent)
    {		
    	// An id is taken from the generator before the rank is checked, so one is used up even
    	// when null is returned.
    	CardId cardId = project.getIdGenerator().nextCard();
        DeckNode newItem = null;
    	
        // Parents of rank 5502 or 5530 get a Tag, and parents of rank 5516 get a Reference. The
        // reference's depth depends on isNonFiction: 0 when true, 1000 when false. Every other
        // rank gets null.
        if (parent.getRank() == 5502 || parent.getRank() == 5530)
    	{
    		newItem = new Tag(project, cardId, Labels.thirdLabel + " Name", "");
        }
        else if (parent.getRank() == 5516)
        {
            if (project.isNonFiction())
            {
                newItem = new Reference(project, cardId, Labels.firstLabel + " Name", "");
                newItem.setDepth(0);
            }
            else
            {
                newItem = new Reference(project, cardId, Labels.secondLabel + " Name", "");
                newItem.setDepth(1000);
            }
            
            // Only references get a modified time here.
            newItem.setModified(DateUtil.now());
        }
        
        return newItem;
    }
    
    /**
     * Creates a new item for the parent and lets the user add it through the add dialog.
     * 
     * @param project				the open project being examined.
     * @param parent				the item that receives the new child.
     * @return						the new item, or null if it was not added.
     */
    public static DeckNode addNewItem(Project project, Selection selectionState, DeckNode parent)
    {
        return addItemWithDialog(project, selectionState, parent, createNewItem(project, parent));
    }		

    public static DeckNode copyItemInPlace(Project project, Selection selectionState, DeckNode parent)
    {
        // The node from attachTo is cast to DeckNode, and parent is set as its first child.
        // Because it is dropped with parent as the target, it goes under the selection's focus,
        // not necessarily under parent. It is returned even if dropItems returned early because
        // there was no focus.
        DeckNode newItem = (DeckNode)(parent.attachTo(project));			
        DeckNode[] newItems = new DeckNode[1];
        newItems[0] = newItem;
        
        newItem.setFirstChild(parent);			
        dropItems(project, selectionState, parent, newItems);
        return newItem;
    }
    
    /**
     * Shows the edit dialog that fits the item and applies the user's changes.
     * 
     * @param project				the open project being examined.
     * @param item					the node being edited.
     * @return						true if the item was changed.
     */
    public static boolean editItem(Project project, Selection selectionState, DeckNode item)
    {
        if (item == null)
            return false;
        
        try
        {
            // All dialogs edit a clone, so a cancelled dialog leaves item untouched. Accepted
            // changes are copied back field by field, and each branch copies a different set of
            // fields. If clone is not supported, the method returns false.
            DeckNode editItem = (DeckNode)(item.clone());
            
            // The dialog is chosen from the item's toXmlString value: factor, category, or the
            // generic dialog for anything else.
            if (item.toXmlString() == BaseUtils.FACTOR)
            {
                if (factorDialog == null)
                    factorDialog = new FactorDialog(selectionState);
                
                factorDialog.panel.applyTheme(Theme.getFont(), Theme.getColor());
                factorDialog.panel.setProject(project);
                factorDialog.panel.node = editItem;
                factorDialog.panel.initComponents();
                factorDialog.setTitle("Edit");
                factorDialog.showDialog(true);
                
                if (factorDialog.getResult() == CardDialog.OK_RESULT)
                {
                    // Copies the title, label, color and depth back. Then each child of the edited
                    // clone is added to item.
                    item.setName(editItem.getTitle());
                    item.setLabel(editItem.getLabel());
                    item.setColor(editItem.getColor());
                    item.setDepth(editItem.getDepth());
                    
                    // update components of the node
                    Iterator iter = editItem.getChildren().iterator();
                    
                    while (iter.hasNext())
                    {
                        DeckNode child = (DeckNode)iter.next();
                        item.addChild(child);
                    }
                        
                    // Code 1 is the edit event. The category branch also fires code 9 when the
                    // color changed.
                    project.fireEvent(new NodeEvent(new Object(), selectionState, item, 1));
                    return true;
                }
            }
            else if (item.toXmlString() == BaseUtils.CATEGORY)
            {
                // Kept so a color change can be detected by RGB value. item must have a non-null
                // color.
                Color oldColor = item.getColor();
                
                if (colorDialog == null)
                    colorDialog = new ColorDialog();
                
                colorDialog.form.setTextStyle(Theme.getFont(), Theme.getColor());
                colorDialog.node = editItem;
                
                colorDialog.form.nameField.setText(editItem.getTitle());
                colorDialog.form.labelField.setText(editItem.getLabel());
                
                // An empty or null label moves the caret to the start of the label field.
                if (editItem.getLabel() == null || editItem.getLabel().length() == 0)
                    colorDialog.form.labelField.setCaretPosition(0);
                        
                colorDialog.form.colorPicker.setValue(editItem.getColor());
                
                // Depth 5 turns the date checkbox on. Only then are the date and time fields
                // enabled and filled from getCreated; any exception while filling them is
                // swallowed, so the dialog still opens.
                colorDialog.form.dateCheckBox.setSelected(editItem.getDepth() == 5);
        
                if (colorDialog.form.dateCheckBox.isSelected())
                {
                    colorDialog.form.datePicker.setEnabled(true);
                    colorDialog.form.datePicker.setEditable(true);
                    colorDialog.form.timeField.setEnabled(true);
        
                    try
                    {
                        Date created = new Date(editItem.getCreated());
                        colorDialog.form.datePicker.setValue(created);
                        colorDialog.form.timeField.setValue(editItem.getCreated());
                    }
                    catch (Exception ignore) {}
                }
                else
                {
                    colorDialog.form.datePicker.setEnabled(false);
                    colorDialog.form.datePicker.setEditable(false);
                    colorDialog.form.timeField.setEnabled(false);
                }
        
                colorDialog.setTitle("Edit");
                // The size is fixed before every show.
                colorDialog.setSize(new Dimension(480, 450));
                colorDialog.showDialog(true);
        
                if (colorDialog.getResult() == CardDialog.OK_RESULT)
                {
                    DeckNode dupItem = null;
                    int dlgResult = JOptionPane.NO_OPTION;
                    
                    // pick unique color
                    if (editItem.getColor().getRGB() != oldColor.getRGB() && (dupItem = item.getParent().withColor(editItem.getColor())) != null && dupItem != item)
                    {
                        // Asked only when the color changed and another sibling already has it.
                        // Yes copies the entered values into item, then calls editItem again. That
                        // call clones the updated item, so the user's entries reappear in the
                        // dialog, and its result is returned. Each revision adds one level of
                        // recursion.
                        if ((dlgResult = JOptionPane.showConfirmDialog(Snc.getFrame(), "The chosen color is not unique.\nSince colors are important to Categories, do you want to choose a different color?", "Color", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) == JOptionPane.YES_OPTION)
                        {
                            item.setColor(editItem.getColor());
                            item.setName(editItem.getTitle());
                            item.setLabel(editItem.getLabel());
                            item.setDepth(editItem.getDepth());
                            item.setCreated(editItem.getCreated());
                            
                            return editItem(project, selectionState, item);
                        }
                    }
                    
                    // Title clash with another sibling: the same copy-and-reopen path as for
                    // color, but it runs whether or not the title changed.
                    if ((dupItem = item.getParent().withName(editItem.getTitle())) != null && dupItem != item && (dlgResult = JOptionPane.showConfirmDialog(Snc.getFrame(), "The entered title is not unique. Do you want to revise it?", "Title", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) == JOptionPane.YES_OPTION)
                    {
                        item.setColor(editItem.getColor());
                        item.setName(editItem.getTitle());
                        item.setLabel(editItem.getLabel());
                        item.setDepth(editItem.getDepth());
                        item.setCreated(editItem.getCreated());
                        
                        return editItem(project, selectionState, item);
                    }
                    
                // Applied when there is no clash or the user kept the duplicate. Category edits
                // also carry depth and the creation time.
                item.setName(editItem.getTitle());
                item.setLabel(editItem.getLabel());
                item.setColor(editItem.getColor());
                item.setDepth(editItem.getDepth());
                item.setCreated(editItem.getCreated());
                    
                project.fireEvent(new NodeEvent(new Object(), selectionState, item, 1));
                    
                // Code 9 is fired only when the RGB value actually changed.
                if (item.getColor().getRGB() != oldColor.getRGB())
                    project.fireEvent(new NodeEvent(new Object(), selectionState, item, 9));
                return true;
                }
            }
            else
            {			
                // The shared dialog is reused here with card mode off, unlike the adding path,
                // which may turn it on.
                if (genericDialog == null)
                    genericDialog = new BaseDialog();
                
                genericDialog.applyTheme(Theme.getFont(), Theme.getColor());
                genericDialog.setItem(editItem);
                genericDialog.setCardMode(false);
                genericDialog.setEditMode(true);
                genericDialog.setTitle("Edit");
                genericDialog.showDialog(true);
                
                if (genericDialog.getResult() != CardDialog.OK_RESULT)
                    return false;
        
                DeckNode dupItem = null;
                
                // pick unique name
                if ((dupItem = item.getParent().withName(editItem.getTitle())) != null && dupItem != item)
                {
                    // There is no choice offered here. item has not been changed, so the reopened
                    // dialog starts again from item's current values.
                    JOptionPane.showMessageDialog(Snc.getFrame(), "The entered title is not unique. Please enter a different title.", "Title", JOptionPane.PLAIN_MESSAGE);
                    return editItem(project, selectionState, item);
                }
                
            // Only the title and label are applied for generic items.
            item.setName(editItem.getTitle());
            item.setLabel(editItem.getLabel());
                
            project.fireEvent(new NodeEvent(new Object(), selectionState, item, 1));
                return true;
            }
            
            // Reached when the factor or category dialog was not accepted.
            return false;
        }
        catch (CloneNotSupportedException ex)
        {
            return false;
        }        
    }
    
    /**
     * Return the neighbouring item of the current node in outline order
     * @param root				the last node selected
     * @param offset				the offset to apply (-1 = up, 1 = down)
     * @return					the node relative to root, or null
     */
    private static DeckNode findSibling(DeckNode root, int offset)
    {
        // Moves up from root until the index plus offset fits within the parent's children. Going
        // past the last sibling continues from the parent, so from the last child B of P, with P
        // first under G, +1 gives P's next sibling. Going before the first sibling returns the
        // parent when root is a leaf, and otherwise climbs. Reaching a node without a parent
        // returns null.
        DeckNode parent = null;
        int pos = 0;
        
        while (true)
        {
            if ((parent = root.getParent()) != null)
                pos = parent.indexOfChild(root) + offset;
            else
                return null;
                    
            if (pos < 0)
            {
                // select owner
                if (root.getCount() == 0)
                    return parent;
                root = parent;
                continue;
            }
            if (pos >= parent.getCount())
            {
                // past the last sibling, continue from the owner
                root = parent;
                continue;
            }
            
            break;
        }
        
        // Descending into the previous sibling's last child happens only when offset is -1 and
        // root has children. It goes at most one level down.
        if (root.getCount() > 0 && offset == -1)
        {
            // moving up: select the last child of the previous sibling
            DeckNode child = parent.getChildAt(pos);
            int size = child.getCount();
            
            if (size > 0)
                parent = child.getChildAt(size - 1);
            else parent = child;
        }
        else parent = parent.getChildAt(pos);
        
        return parent;
    }
    
    public static boolean tryRemoveItem(Project currentProject, Selection selectionState, DeckNode item)
    {
        enableEditing(currentProject);
        // The snapshot stays even when removeItem returns false.
        return currentProject.removeItem(selectionState, item, false);
    }
    
    public static void copyItems(Project currentProject, Selection selectionState, DeckNode[] nodelist)
    {
        enableEditing(currentProject); // save a pending action
        currentProject.copyItems(selectionState, nodelist);
    }
    
    public static void pasteItemsBefore(Project currentProject, Selection selectionState, DeckNode[] nodelist)
    {
        enableEditing(currentProject); // save a pending action
        // Passes -1 as the position, where appendItems passes 2. The meaning of those codes lies
        // in Project.pasteItems.
        currentProject.pasteItems(selectionState, nodelist, -1);
    }
    
    public static void appendItems(Project currentProject, Selection selectionState, DeckNode[] nodelist)
    {
        enableEditing(currentProject); // save a pending action
        currentProject.pasteItems(selectionState, nodelist, 2);
    }
    
    /**
     * nodelist must be non-empty. All nodes go to the front of the first node's parent, and
     * isNewDeck is true, so the focus moves to that parent and a refresh task is queued.
     */
    public static void moveItemsBefore(Project currentProject, Selection selectionState, DeckNode[] nodelist)
    {
        DeckNode target = nodelist[0].getParent();
        ItemActions.moveItemsTo(currentProject, selectionState, nodelist, target, 0, true);
    }
    
    /**
     * Same as moveItemsBefore, but insertAfter (1) is treated as "append", so the nodes go to the
     * end of the first node's parent.
     */
    public static void moveItemsAfter(Project currentProject, Selection selectionState, DeckNode[] nodelist)
    {
        DeckNode target = nodelist[0].getParent();
        ItemActions.moveItemsTo(currentProject, selectionState, nodelist, target, insertAfter, true);
    }
    
    /**
     * The chooser lists the root item first, followed by every node at depth 5504, gathered into a
     * ColorFolder. The move runs only when the choice is accepted, the result is OK and a deck is
     * selected. It is then queued with invokeLater as a MoveItemTask; no snapshot is taken here.
     */
    public static void importItems(Project currentProject, Selection selectionState, DeckNode[] nodelist)
    {
        // show a dialog that allows user to choose target deck
        DeckNode colorFolder = new ColorFolder();
        ArrayList list = currentProject.getRootItem().getNodesAtDepth(5504);
        list.add(0, currentProject.getRootItem());
        colorFolder.getChildren().addAll(list);
        
        DeckChooserDialog dlg = new DeckChooserDialog(Snc.getFrame(), currentProject, selectionState, colorFolder);
        dlg.showDialog(true);
        
        if (!dlg.accept() || dlg.getResult() != DeckChooserDialog.OK_RESULT || dlg.getSelectedDeck() == null)
            return;
            
        DeckNode chosenNode = dlg.getSelectedDeck();
        
        SwingUtilities.invokeLater(new MoveItemTask(chosenNode, currentProject, selectionState, nodelist));   
    }    
    
    public static boolean tryRemoveItems(Project currentProject, Selection selectionState, DeckNode[] nodelist)
    {
        enableEditing(currentProject);
        // The snapshot is taken before removal and stays even when removeItems returns false.
        return currentProject.removeItems(selectionState, nodelist, false);
    }
    
    public static void cutItems(Project currentProject, Selection selectionState, DeckNode[] nodelist)
    {
        enableEditing(currentProject); // save a pending action
        currentProject.takeItems(selectionState, nodelist);
    }
    
    /**
     * Swaps item for a new Deck with a fresh id that copies the title, label, date, style, border,
     * folder (depth set to 1) and, for a selected item, its category links. Only items named
     * FACTOR ask for confirmation first, and anything but Yes cancels before a snapshot is taken.
     * After the swap, the old item is removed and the items are renumbered.
     */
    public static void convertToDeck(Project currentProject, Selection selectionState, DeckNode item)
    {
        if (item == null)
            return;
        
        if (item.hasName(BaseUtils.FACTOR))
        {
            if (JOptionPane.showConfirmDialog(Snc.getFrame(), "Since Decks cannot have ties to specific Factors or References,\nconverting to Deck will break this card's Factor and Reference ties.\nAre you sure that you want to convert this card?", "Convert to Deck", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
                return;
        }
            
        enableEditing(currentProject); // save a pending action
        
        // instantiate a new deck using the current card's information
        Deck deckNode = new Deck(currentProject, currentProject.getIdGenerator().nextCard(), item.getTitle(), item.getLabel());
        deckNode.setDate(item.getDate());
        deckNode.setStyle(item.getStyle());
        deckNode.setBorder(item.getBorder());
        
        if (item.getFolder() != null)
        {
            deckNode.setFolder(item.getFolder());
            deckNode.getFolder().setDepth(1);
        }
                        
        // note that this feature preserves categories from the old card:
        if (item.isSelected())
        {
            DeckNode cat = item.findChild(BaseUtils.CATEGORY);
            
            for (Iterator iter = cat.getChildren().iterator(); iter.hasNext(); )
            {
                DeckNode newCat = (DeckNode)iter.next();
                deckNode.linkNode(newCat);
            }
        }
    
        // force a swap 
        boolean isFocused = selectionState.getFocus() == item;
        // Whether item held the focus is read before the swap and passed to replaceItem. When it
        // did not, the new deck is made the selection below instead.
        currentProject.replaceItem(selectionState, item.getParent(), item, deckNode, isFocused);
        currentProject.removeItemsFrom(selectionState, new DeckNode[] {item}, false, false);				
        
        currentProject.renumberItems();
            
        if (!isFocused)
        {
            selectionState.setItems(new DeckNode[] { deckNode }, 2);
            currentProject.setSelectionState(selectionState);
            currentProject.updateButtonStates(new ChangeEvent(currentProject, currentProject, selectionState, 3));
        }
    }    
}
