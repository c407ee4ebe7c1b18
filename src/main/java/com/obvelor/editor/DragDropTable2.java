/*
 * Single-selection card table that is its own drop target for nodes dragged in the non-local node
 * flavor. While a drag is over it, the row under the cursor is selected only if the row holds a
 * real folder and the dragged node has the expected level; otherwise the selection is cleared, and
 * when the drag leaves, the folder panel gets its selection back. Dropping onto a real folder adds
 * a Link from the table's selection to that folder as a sibling of the dragged node, then has the
 * folder panel rebuild its tree.
 */
package com.obvelor.editor;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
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
import javax.swing.ListSelectionModel;

import com.obvelor.snc.reference.Link;

/**
 * A folder table that accepts items dropped onto its rows.
 */
public final class DragDropTable2 extends CardTable implements DropTargetListener
{
	final FolderPanel owner;
	
	public DragDropTable2(FolderPanel folderPanel, ElementState root, int[] columns)
	{
		super(root, columns, false);
		this.owner = folderPanel;
		
		// Accept items dropped onto this table
		DropTarget target = new DropTarget(this, this);
		
		// Single selection only
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// Up and Down move the selection; Tab and Enter are bound to an
		// empty action so they do nothing in this table.
		InputMap iMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		ActionMap aMap = getActionMap();
		aMap.put("ConsumeAction", null);
		aMap.put("UpAction", new SelectPreviousRowAction(this));
		aMap.put("DownAction", new MoveDownAction(this));
		// These bindings go in the ancestor-of-focused map, so they apply while focus is in the
		// table or in any component inside it.
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "UpAction");
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "DownAction");
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "ConsumeAction");
		iMap.put(KeyStroke.getKeyStroke("ENTER"), "ConsumeAction");
	}
	
	public final void dragEnter(DropTargetDragEvent e) {
		// Every drag that enters the table is offered as a move.
		e.acceptDrag(DnDConstants.ACTION_MOVE);
	}
	public final void dragExit(DropTargetEvent e) {
		// Leaving the table restores the folder panel's current row, undoing the highlight that
		// dragOver left.
		owner.selectCurrentRow();
	}
	public final void dragOver(DropTargetDragEvent e) {
		if (e.isDataFlavorSupported(NodeTransferable.nonLocalFlavor)) {
			Point p = e.getLocation();
			int row = rowAtPoint(p);
			TreeItem p2 = (TreeItem)getModel().getValueAt(row, 0);
			// Empty rows and the all and unfiled pseudo-folders are never drop targets.
			if (p2 == null ||
				p2 == FolderPanel.allFolder ||
				p2 == FolderPanel.unfiledFolder)
			{
				clearSelection();
				return;
			}
			
			try {
				Transferable t = e.getTransferable();
				SourceTargetPair p3 = (SourceTargetPair)(t.getTransferData(NodeTransferable.nonLocalFlavor));
				TreeItem n = p3.getNode();
				
				// Only items of this level mark the row under the cursor
				boolean canDrop = n.getLevel() == 5517;
				if (canDrop) {
					changeSelection(row, 0, false, false);
					return;
				}
			} catch (IOException ex) {
				// ignore
			} catch (UnsupportedFlavorException ex) {
				// ignore
			}
			clearSelection();
		}
	}
	public final void dropActionChanged(DropTargetDragEvent e) {}
	public final void drop(DropTargetDropEvent e) {
		try {
			Transferable t = e.getTransferable();
			if (t.isDataFlavorSupported(NodeTransferable.nonLocalFlavor)) {
				// The drop is accepted before the data is read; a later failure still reaches
				// rejectDrop, and any exception it throws is swallowed.
				e.acceptDrop(DnDConstants.ACTION_MOVE);
			
				SourceTargetPair p2 = (SourceTargetPair)(
						t.getTransferData(NodeTransferable.nonLocalFlavor));
				TreeItem n = p2.getNode();
			
				Point p3 = e.getLocation();
				int row = rowAtPoint(p3);
                TreeItem target = (TreeItem) getModel().getValueAt(row, 0);
				if (target == null ||
					target == FolderPanel.allFolder || target == FolderPanel.unfiledFolder) {
					try {
						e.rejectDrop();
					} catch (Exception ex) {}
					return;
				}
			
				Link link = new Link(selection, target);
				n.addSibling(link);
				
				// Refresh the folder/file tables
				owner.rebuildFolderTree();
				// Reports to the drag source that the drop finished successfully.
				e.getDropTargetContext().dropComplete(true);
				return;
			}
		} catch (IOException ex) {
		} catch (UnsupportedFlavorException ux) {}
		// Reached when the flavor is unsupported or reading the data fails.
		try { e.rejectDrop(); } catch (Exception ex) {}
	}
}
