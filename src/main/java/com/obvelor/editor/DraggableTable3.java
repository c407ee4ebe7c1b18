/*
 * Card table that starts drag-and-drop from its single selected row and has no header and no
 * striping. A drag carries the table's deck together with the dragged item. The drag-source
 * callbacks are empty, and a double-click listener is built with the owning deck view.
 */
package com.obvelor.editor;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public final  class DraggableTable3 extends CardTable implements DragGestureListener, DragSourceListener {
	public DraggableTable3(final DeckView owner, final ElementState selection, final int[] columns) {
		super(selection,columns,false,true);
		
		this.owner = owner;

		this.dragSource = new DragSource();
		
		this.dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE,this);

		this.setTableHeader(null);
		
		this.setOpaque(false);
		
		this.renderer.setStriped(false);
		
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		final InputMap im = this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		final ActionMap am = this.getActionMap();

		// Removing the action for this name while Up, Down and Tab map to it means those keys find
		// no action in this table, so its built-in row and cell moves for them do not run.
		am.put("ConsumeAction", null);

		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "ConsumeAction");

		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "ConsumeAction");

		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "ConsumeAction");
		
		this.addMouseListener(new DoubleClickEditListener(this,owner));
	}
	
	public void dragDropEnd(DragSourceDropEvent dsde) {
		
	}

	public void dragEnter(DragSourceDragEvent dsde) {
		
	}

	public void dragExit(DragSourceEvent dse) {
		
	}

	public void dragOver(DragSourceDragEvent dsde) {
		
	}

	public void dropActionChanged(DragSourceDragEvent dsde) {
		
	}

	private DragSource dragSource = null;
	
	public void dragGestureRecognized(final DragGestureEvent dge) {
		final int row = this.getSelectedRow();

		// A gesture with no valid selected row starts no drag; for example, row -1 when nothing is
		// selected.
		if (row < 0 || row >= this.getRowCount()) {
			return;
		}

		final TreeItem element = (TreeItem) this.getModel().getValueAt(row, 0);
		
		// Items whose type code is 5505 are never dragged.
		if (element.getType2() == 5505) {
			return;
		}
		
		final Transferable transferable = new NodeTransferable(new SourceTargetPair(this.deck,element));

		// Any drag action other than copy shows the move cursor.
		Cursor cursor = DragSource.DefaultMoveDrop;
		
		final int action = dge.getDragAction();

		if (action == DnDConstants.ACTION_COPY) {
			cursor = DragSource.DefaultCopyDrop;
		}

		// The drag image is the item's icon, offset 8 pixels right and 8 down, and this table
		// receives the drag-source events.
		this.dragSource.startDrag(dge, cursor, element.getIcon().getImage(), new Point(8,8), transferable, this);
	}
	final DeckView owner;

	
}
