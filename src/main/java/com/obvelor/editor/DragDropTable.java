/*
 * A single-selection card table that acts as both drag source and drop target for tree items.
 * Items travel as a SourceTargetPair inside a NodeTransferable. A drag starts from the selected
 * row. A drop accepts only items of type 5517, and places each one in one of two ways: copied or
 * moved under the item in the row hit, or linked to the host's pending folder. Up and Down keys
 * get custom actions, while Tab and Enter are disabled in this table's ancestor input map.
 */
package com.obvelor.editor;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import com.obvelor.snc.reference.Link;

public final class DragDropTable extends CardTable implements DragGestureListener, DragSourceListener, DropTargetListener {

    /**
     * Created in the constructor and used only by dragGestureRecognized, with this table as the
     * DragSourceListener.
     */
    private DragSource	 dragSource	 = null;
    /**
     * Supplies the pending folder and the folder-tree refresh used when a drop links an item
     * instead of moving it.
     */
    private FolderPanel        host;


    public			 DragDropTable(FolderPanel host, ElementState state, int []widths) {
	super(state, widths, false);

	this.host	    = host;

	// The DropTarget attaches itself to this component, so drops reach drop() without keeping a
	// reference.
	new DropTarget(this, this);
	this.dragSource = new DragSource();

	// Copy or move gestures on this table call dragGestureRecognized.
	dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);

	setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	InputMap   m = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	ActionMap  a = getActionMap();

	// Putting null removes the entry, so the Tab and Enter bindings below resolve to no action
	// from this map.
	a.put   ( "ConsumeAction",  null);
	a.put   ( "UpAction",       new MoveRowUpAction(this));
	a.put   ( "DownAction",     new SelectNextRowAction(this));

	m.put( KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),   "UpAction");
	m.put( KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "DownAction");
	m.put( KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),  "ConsumeAction");
	m.put( KeyStroke.getKeyStroke("ENTER"),             "ConsumeAction");
    
    }
    /**
     * Hover callbacks on the drop-target side are empty, so no drag-under feedback is given.
     */
    public   void   dragEnter(DropTargetDragEvent dtde) {}
    public   void   dragExit(DropTargetEvent dtde) {}
    public   void   dragOver(DropTargetDragEvent dtde) {}
    public   void   dropActionChanged(DropTargetDragEvent dtde) {}

    /**
     * Returns early through dropComplete(true) on either success path. Every other outcome,
     * including IO or flavor errors, falls through to rejectDrop at the end.
     */
    public   void   drop(DropTargetDropEvent e) {
	try {
	    Transferable	tr = e.getTransferable();

	    if(tr.isDataFlavorSupported(NodeTransferable.nonLocalFlavor)) {
		
		TreeItem		parent = selection.getDecksRoot(), source;
		boolean			copyOperation;
		int			row = rowAtPoint(e.getLocation());

		// A drop below the rows targets the last row; with 4 rows, row -1 becomes 3. In an empty
		// table row stays -1 and the parent stays the decks root.
		if(row < 0)     row = getRowCount() - 1;
		if(row >= 0)    parent = (TreeItem)getModel().getValueAt(row, 0);
		    
		e.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
		SourceTargetPair st = (SourceTargetPair)tr.getTransferData(NodeTransferable.nonLocalFlavor);
	
		source = st.getGroup();
		// Any drop action other than ACTION_COPY is treated as a move.
		copyOperation = e.getDropAction() == DnDConstants.ACTION_COPY;
		
		// only card items are accepted
		if(source.getType2() == 5517) {

		    // A move needs the handler to allow relocation; a copy skips that check.
		    if(source.getHandler().canRelocate(source) || copyOperation) {
			
			TreeItem clone;
			    
			// A copy comes from getAttribute(selection) with its origin cleared. A move first
			// removes the source itself from deck.
			if(copyOperation) {
			    clone = (TreeItem)source.getAttribute(selection);
			    clone.setOriginItem(null);
			}
			else {
			    clone = source;
			    selection.removeItem(deck, clone, false);
			}
			    
			// Clears the old parent link before insertElement places the item under the target
			// parent.
			clone.setParent(null);
				    
			TreeItem child = parent.getFirstChild();

			// the target's first child is a link item
			if(child != null && child.getType2() == 5503)
			    clone.addSibling(new Link(selection, child));		    

			selection.insertElement(deck, selection.getDecksRoot(), parent, clone, false);

			// Makes the inserted item's new parent current before notifying and firing RowEvent
			// code 0. DeleteItemTask is queued to run on the event thread after this handler
			// returns.
			deck.setCurrent	    (clone.getParent());
			selection.notifySelection  (deck);
			selection.fireEvent	  (new RowEvent(selection, selection, deck, 0));
			SwingUtilities.invokeLater  (new DeleteItemTask (this, clone));
			e.getDropTargetContext ().dropComplete(true);
			
			return;
		    }
		    else if(!(host.getPendingSelection() == FolderPanel.allFolder 
			|| host.getPendingSelection() == FolderPanel.unfiledFolder)) {
			
			if(host.getPendingSelection() != null) {
			    
			    source.addSibling(new Link(selection, host.getPendingSelection()));

			    // The folder tree is rebuilt before the pending folder is reselected, and
			    // AssignItemTask is deferred the same way as above.
			    host.rebuildFolderTree();
			    host.selectFolderIfValid(host.getPendingSelection());
			    SwingUtilities.invokeLater(new AssignItemTask (this, source));
			    e.getDropTargetContext().dropComplete(true);
			    return;
			}
		    }
		}
	    }
	} catch (IOException io) {}
	catch (UnsupportedFlavorException ufe) {}
	 
	// Any exception from rejectDrop is swallowed.
	try {
	    e.rejectDrop();
	} catch(Exception e2) {}
    }
    /**
     * Drag-source callbacks are empty; the drop side alone changes data.
     */
    public     void    dragDropEnd(DragSourceDropEvent dsde) {}
    public   void   dragEnter(DragSourceDragEvent dsde) {}
    public   void   dragExit(DragSourceEvent dse) {}
    public   void   dragOver(DragSourceDragEvent dsde) {}
    public   void   dropActionChanged(DragSourceDragEvent dsde) {}
    /**
     * Starts a drag only when a valid row is selected, wrapping SourceTargetPair(deck, item). The
     * cursor shows copy for a copy gesture and move otherwise. Where drag images are supported,
     * the item's icon trails the pointer at offset (8, 8).
     */
    public   void   dragGestureRecognized(DragGestureEvent dge) {
	int   row    = getSelectedRow();
	
	if(row >= 0 && row < getRowCount()) {

	    TreeItem source = (TreeItem)getModel().getValueAt(row, 0);
	    SourceTargetPair	st = new SourceTargetPair(deck, source);
	    NodeTransferable	tr = new NodeTransferable(st);
	    Cursor		cursor = DragSource.DefaultMoveDrop;

	    if(dge.getDragAction() == DnDConstants.ACTION_COPY)
		cursor = DragSource.DefaultCopyDrop;

	    if(DragSource.isDragImageSupported())
		dragSource.startDrag(dge, cursor, 
		    source.getIcon().getImage(), 
		    new Point(8, 8), 
		    tr, this);
	    else
		dragSource.startDrag(dge, cursor, tr, this);
	}

    }
    }
