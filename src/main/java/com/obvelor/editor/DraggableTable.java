package com.obvelor.editor;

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

import com.obvelor.ui.util.UiUtil;

/**
 * A draggable table.
 */
public final class DraggableTable extends CardTable
       implements DragGestureListener, DragSourceListener, MouseListener {

    /** The drag source object. */
    private DragSource dragSource = null;
    /** The owning panel. */
    private FolderPanel owner;

    /**
     * Create a new draggable table.
     *
     * @param folder the owning panel
     * @param state ElementState
     * @param selection the script selection to display
     * @param owner TreeItem (unused)
     */
    public DraggableTable(final FolderPanel folder,
                          final ElementState state, final int[] selection,
                          final TreeItem owner) {
        // The third constructor argument is ignored; the owner field holds the folder panel.
        super(state, selection, null);
        this.owner = folder;
        dragSource = new DragSource();

        // Lets drags that start in this table carry copy or move actions through
        // dragGestureRecognized.
        dragSource.createDefaultDragGestureRecognizer(this,
                DnDConstants.ACTION_COPY_OR_MOVE, this);
        addMouseListener(this);
    }

    /**
     * dragDropEnd.
     * @param dsde DragSourceDropEvent
     */
    public void dragDropEnd(final DragSourceDropEvent dsde) {
    }

    /**
     * dragEnter.
     * @param dsde DragSourceDragEvent
     */
    public void dragEnter(final DragSourceDragEvent dsde) {
    }

    /**
     * dragExit.
     * @param dse DragSourceEvent
     */
    public void dragExit(final DragSourceEvent dse) {
    }

    /**
     * dragOver.
     * @param dsde DragSourceDragEvent
     */
    public void dragOver(final DragSourceDragEvent dsde) {
    }

    /**
     * dropActionChanged.
     * @param dsde DragSourceDragEvent
     */
    public void dropActionChanged(final DragSourceDragEvent dsde) {
    }

    /**
     * dragGestureRecognized.
     * @param dge DragGestureEvent
     */
    public void dragGestureRecognized(final DragGestureEvent dge) {
        // Returns with no drag when nothing is selected.
        final int row = getSelectedRow();
        if (row < 0 || row >= getRowCount()) {
            return;
        }
        final TreeItem item = (TreeItem) getModel().getValueAt(row, 0);

        final NodeTransferable transfer =
               new NodeTransferable(
                    new SourceTargetPair(null, item));

        // The drag image is hot-spotted at (8, 8). Platforms without drag images get the cursor
        // only.
        Cursor cursor = DragSource.DefaultMoveDrop;
        if (DragSource.isDragImageSupported()) {
            dragSource.startDrag(dge, cursor, 
                    item.getIcon().getImage(), 
                    new Point(8, 8), transfer, this);
        } else {
            dragSource.startDrag(dge, cursor, transfer, this);
        }
    }

    /**
     * mouseClicked.
     * @param arg0 MouseEvent
     */
    public void mouseClicked(final MouseEvent arg0) {
    }

    /**
     * mouseEntered.
     * @param arg0 MouseEvent
     */
    public void mouseEntered(final MouseEvent arg0) {
    }

    /**
     * mouseExited.
     * @param arg0 MouseEvent
     */
    public void mouseExited(final MouseEvent arg0) {
    }

    /**
     * mousePressed.
     * @param arg0 MouseEvent
     */
    public void mousePressed(final MouseEvent arg0) {
        // Button states are updated first, before any popup, double-click or drag handling.
        owner.updateButtonStates();
        final int row = rowAtPoint(arg0.getPoint());
        // The context menu is built once and then reused, updated for the current selection and
        // row on every popup.
        if (UiUtil.isPopupEvent(arg0)) {
            if (owner.rowMenu == null) {
                owner.rowMenu = new RowContextMenu(owner);
            }
            owner.rowMenu.update(selection,
                    (TreeItem) getModel().getValueAt(row, 0));
            owner.rowMenu.show((JComponent) arg0.getSource(), 
                                    arg0.getX(), arg0.getY());
        }
        // A popup press still falls through to the double-click and drag handling below.
        final TreeItem item = (TreeItem) 
                ((ItemTableModel2) getModel()).getValueAt(row, 0);
        // On a double click the item becomes current and two events are fired: the deck itself,
        // then a RowEvent for row 0.
        if (arg0.getClickCount() >= 2) {
            deck.setCurrent(item);
            selection.fire(deck);
            selection.fire(new RowEvent(owner, selection, deck, 0));
        } else {
            // only begin a drag if the history accepts the event
            if (item != null && deck.getHistory().accepts(arg0)) {
                owner.showCardPopup(arg0.getPoint(), item);
            }
        }
    }
    /**
     * mouseReleased.
     * @param arg0 MouseEvent
     */
    public void mouseReleased(final MouseEvent arg0) {
    }
}
