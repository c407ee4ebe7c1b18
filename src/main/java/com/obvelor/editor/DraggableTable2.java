/*
 * Single-selection card table whose rows can be dragged out and whose mouse presses open a popup,
 * start editing or activate an item. The drag and click handlers both read the TreeItem in column
 * 0 of a row, and the drag and the single click act on that item's parent's parent. The other
 * drag-source and mouse callbacks do nothing.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.UiUtil;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;

/**
 * A draggable table supports the user dragging cards from the table to a deck
 * or tree.
 */
final class DraggableTable2 extends CardTable implements DragGestureListener,
		DragSourceListener, MouseListener {
	private DragSource dragSource = null;

	private ReportView owner;

	public DraggableTable2(ReportView owner, ElementState settings, int[] columns,
			TreeItem item) {
		super(settings, columns, null);
		this.owner = owner;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The drag source is kept in a field because dragGestureRecognized starts every drag
		// through it; registering this table as the gesture listener routes copy-or-move gestures
		// there.
		dragSource = new DragSource();
		dragSource.createDefaultDragGestureRecognizer(this,
				DnDConstants.ACTION_COPY_OR_MOVE, this);
		addMouseListener(this);
	}

	public final void dragDropEnd(DragSourceDropEvent arg0) {

	}

	public final void dragEnter(DragSourceDragEvent arg0) {

	}

	public final void dragExit(DragSourceEvent arg0) {

	}

	public final void dragOver(DragSourceDragEvent arg0) {

	}

	public final void dropActionChanged(DragSourceDragEvent arg0) {

	}

	public final void dragGestureRecognized(DragGestureEvent dge) {
		int i1;
		// A drag starts only when the selected row index lies in 0 to getRowCount()-1 and that row
		// holds an item in column 0.
		if ((i1 = getSelectedRow()) < 0
				|| i1 >= getRowCount()) {
			return;
		}
		TreeItem content1;
		if ((content1 = ((TreeItem) getModel().getValueAt(i1, 0))) == null) {
			return;
		}
		TreeItem item;
		// The dragged payload is the grandparent of the row's item, carried as the target of a
		// pair whose source is null.
		SourceTargetPair pair = new SourceTargetPair(null,
				(item = content1.getParent().getParent()));
		NodeTransferable transferable = new NodeTransferable(pair);
		Cursor cursor = DragSource.DefaultCopyDrop;
		// Where drag images are supported, the grandparent's icon follows the cursor at an offset
		// of 8,8 pixels; otherwise only the copy-drop cursor is shown.
		if (DragSource.isDragImageSupported()) {
			dragSource.startDrag(dge, cursor, item.getIcon().getImage(),
					new Point(8, 8), transferable, this);
		} else {
			dragSource.startDrag(dge, cursor, transferable, this);
		}
	}

	/** Required by MouseListener. */
	public final void mouseClicked(MouseEvent arg0) {

	}

	public final void mouseEntered(MouseEvent arg0) {

	}

	public final void mouseExited(MouseEvent arg0) {

	}

	public final void mousePressed(MouseEvent event) {

		int row = rowAtPoint(event.getPoint());
		// A press forwarded from below the last row hits no row and is ignored.
		if (row < 0) return;
		TreeItem source = (TreeItem) ((ItemTableModel2) getModel())
				.getValueAt(row, 0);
		// A popup trigger takes precedence over clicks; the menu is created once, cached on the
		// owner and reused for each row.
		if (UiUtil.isPopupEvent(event)) {
			if (owner.itemPopup == null) {
				owner.itemPopup = new ItemPopupMenu2(owner);
			}
			owner.itemPopup.showFor(selection, source);
			owner.itemPopup
					.show((JComponent) event.getSource(), event.getX(),
							event.getY());
		} else if (event.getClickCount() >= 2) {
			// A double click in column 2 edits the item's notes, and in any other column, such as
			// 0, it edits its text.
			int column = columnAtPoint(event.getPoint());
			if (column != 2) {
				ReportView.editItemText(owner, source);
			} else {
				ReportView.editItemNotes(owner, source);
			}
		} else if (source == null
				|| !deck.getOptions().accepts(event)) {
			// Do nothing.
		} else {
			// Go to this item (or the content in it).
			ReportView.activateItem(owner, event.getPoint(), source
					.getParent().getParent());
		}
	}

	public final void mouseReleased(MouseEvent arg0) {

	}
}
