/*
 * A single-selection card table that is both drag source and drop target for tree items. Dragging
 * a row packs the matching item from the owning browser panel, with this table's deck, into a
 * NodeTransferable. While a drag hovers, rows highlight for one item type only. On a drop, an item
 * of either accepted type is linked to the deck under the pointer or tagged as unassigned, then
 * change events are fired and the browser panel is refreshed. Leaving the table hands the
 * selection back to the browser panel.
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
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import com.obvelor.snc.reference.Link;
import com.obvelor.ui.util.CardType;

public final class ScriptDragDropTable extends CardTable implements DragGestureListener,
		DragSourceListener, DropTargetListener {
	private DragSource dragSource = null;
	private DeckBrowserPanel scriptList;
	
	public ScriptDragDropTable(DeckBrowserPanel sar, ElementState sc, int[] ai) {
		super(sc, ai, false);
		scriptList = sar;
		
		// Registering this table as its own drop target and gesture listener wires up the drop
		// callbacks below and dragGestureRecognized; only move gestures start a drag.
		new DropTarget(this, this);
		dragSource = new DragSource();
		dragSource.createDefaultDragGestureRecognizer(this,
				DnDConstants.ACTION_MOVE, this);
		// Mode 0 is ListSelectionModel.SINGLE_SELECTION, which dragGestureRecognized relies on
		// when it reads a single selected row.
		setSelectionMode(0);
		// swallow arrow and tab keys so they don't move the selection
		InputMap inputmap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		ActionMap actionmap = getActionMap();
		// The keys below map to an action name bound to null, so pressing them finds no action in
		// this table's own map.
		actionmap.put("ConsumeAction", null);
		inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "ConsumeAction");
		inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "ConsumeAction");
		inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "ConsumeAction");

	}
	
	public final void dragGestureRecognized(DragGestureEvent event) {
		int selectedRow = getSelectedRow();
		// No selection gives -1, and the upper bound guards against a model that shrank after the
		// row was selected.
		if (selectedRow < 0 || selectedRow >= getRowCount())
			return;
		TreeItem deckitem = (TreeItem)getModel().getValueAt(selectedRow, 0);
		// The two shared special rows stand for no real deck and cannot be dragged.
		if (deckitem == DeckBrowserPanel.unassignedDeck || deckitem == DeckBrowserPanel.allDeck)
			return;
		// The row's item is looked up again in the browser panel by its source, and that found
		// item is what the drag carries; no match means no drag.
		TreeItem copyGroup = scriptList.card.findBySource(deckitem.getSource());
		if (copyGroup == null)
			return;
		NodeTransferable pt = new NodeTransferable(new SourceTargetPair(deck, copyGroup));
		Cursor cursor = DragSource.DefaultMoveDrop;
		if (event.getDragAction() == DnDConstants.ACTION_COPY)
			cursor = DragSource.DefaultCopyDrop;
		// Where the platform supports drag images, the item's icon follows the pointer at an
		// offset of 8 by 8 pixels; otherwise only the cursor changes. The copy cursor is used only
		// when the gesture is a copy.
		if (DragSource.isDragImageSupported()) {
			dragSource.startDrag(event, cursor, copyGroup.getIcon().getImage(), new Point(8, 8), pt, this);
		} else {
			dragSource.startDrag(event, cursor, pt, this);
		}
	}	
	
	/**
	 * Every entering drag is accepted as a move; dragOver and drop do the filtering.
	 */
	public final void dragEnter(DropTargetDragEvent event) {
		event.acceptDrag(DnDConstants.ACTION_MOVE);
	}
	
	public final void dragOver(DropTargetDragEvent event) {
		if (event.isDataFlavorSupported(NodeTransferable.nonLocalFlavor)) {
			try {
				SourceTargetPair ptp = (SourceTargetPair) event.getTransferable().getTransferData(NodeTransferable.nonLocalFlavor);
				TreeItem draggedItem = ptp.getGroup();
				// Only this item type highlights the row under the pointer; rowAtPoint gives -1
				// past the last row.
				if (draggedItem.getType2() == 5501) {
					Point location = event.getLocation();
					int i = rowAtPoint(location);
					changeSelection(i, 0, false, false);
					return;
				}
			} catch (IOException ioexception) {
			} catch (UnsupportedFlavorException unsupportedflavorexception) {
			}
			// Any other type, or a transfer that cannot be read, clears the highlight. A transfer
			// without this flavour leaves the selection as it was.
			clearSelection();
		}
	}
	
	public final void dropActionChanged(DropTargetDragEvent event) {
	}
	
	/**
	 * Restores the browser panel's own current row, which undoes the hover highlight.
	 */
	public final void dragExit(DropTargetEvent event) {
		scriptList.selectCurrentRow();
	}
	
	public final void drop(DropTargetDropEvent dtde) {
		try {
			Transferable transferable = dtde.getTransferable();
			if (transferable.isDataFlavorSupported(NodeTransferable.nonLocalFlavor)) {
				// The drop is accepted before the data is read, so a later failure falls through
				// to rejectDrop below.
				dtde.acceptDrop(DnDConstants.ACTION_MOVE);
				SourceTargetPair ptp = (SourceTargetPair) transferable.getTransferData(NodeTransferable.nonLocalFlavor);
				TreeItem draggedItem = ptp.getGroup();
				// Drop handles two item types, one more than dragOver highlights.
				if (draggedItem.getType2() == 5501 || draggedItem.getType2() == 5504) {
					Point location = dtde.getLocation();
					// The target row comes from the browser panel's deck table, using this drop's
					// coordinates.
					int i = scriptList.deckTable.rowAtPoint(location);
					if (i < 0) {
						dtde.getDropTargetContext().dropComplete(false);
						return;
					}
					TreeItem selectedItem = (TreeItem)scriptList.deckTable.getModel().getValueAt(i, 0);
					// Dropping on the unassigned row only retags the item. Any other row links the
					// item to the deck found by source, makes that deck current and records the
					// state. A row with no matching deck still fires the events and completes as a
					// success.
					if (selectedItem == DeckBrowserPanel.unassignedDeck) {
						draggedItem.setTag(CardType.UNASSIGNED);
					} else {
						TreeItem copyTarget = scriptList.card.findBySource(selectedItem.getSource());
						if (copyTarget != null) {
							draggedItem.addSibling(new Link(selection, copyTarget));
							deck.setCurrent(copyTarget);
							selection.recordState(deck);
						}
						
					}
					// The first event goes to the item the drag carried. The second goes to this
					// table's deck only when it is a different item, so the same item is not
					// notified twice.
					selection.fireEvent(new SncEvent(this, ptp.getItem(), draggedItem, 5));
					if (ptp.getItem() != deck)
						selection.fireEvent(new SncEvent(this, deck, draggedItem, 5));
					scriptList.handleUpdate(new RowEvent(this, selection, deck, 0));
					dtde.getDropTargetContext().dropComplete(true);
					return;
				}
			}
		} catch (IOException ioexception) {
		} catch (UnsupportedFlavorException unsupportedflavorexception) {
		}
		// Reached for a missing flavour, another item type or a read failure; an exception thrown
		// while rejecting, such as after the earlier accept, is ignored.
		try {
			dtde.rejectDrop();
		} catch (Exception exception) {
		}
		return;
	}
	
	/**
	 * The drag source callbacks do nothing, so the drop side does all the work.
	 */
	public final void dropActionChanged(DragSourceDragEvent dragsourcedragevent) {
	}
	
	public final void dragDropEnd(DragSourceDropEvent dragsourcedropevent) {
	}
	
	public final void dragEnter(DragSourceDragEvent dragsourcedragevent) {
	}
	
	public final void dragExit(DragSourceEvent dragsourceevent) {
	}
	
	public final void dragOver(DragSourceDragEvent dragsourcedragevent) {
	}
	
}
