/*
 * Table of tree items that starts a drag of the selected row's item and reacts to mouse presses: a
 * popup request shows a shared item menu, a double press makes the item current and fires a row
 * event, and a single press may show a preview through the browser panel. The table registers
 * itself as drag gesture listener and mouse listener; its drag source callbacks do nothing.
 */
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
 * Card table whose rows can be dragged and which shows a popup menu on request.
 */
public final class DragColorTable extends CardTable implements DragGestureListener, DragSourceListener, MouseListener {
    private DeckBrowserPanel deckPanel;

    private DragSource dragSource = null;

    /**
     * @param panel DeckBrowserPanel
     * @param deckView ElementState
     * @param elements int[]
     * @param parent TreeItem
     */
    public DragColorTable(final DeckBrowserPanel panel, final ElementState deckView, final int[] elements, final TreeItem parent) {
        super(deckView, elements, null);
        this.deckPanel = panel;
        dragSource = new DragSource();
        // The gesture recognizer accepts copy or move gestures on this table and reports them to
        // dragGestureRecognized.
        dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        addMouseListener(this);
    }

   /*
     * drag Source methods
     */

    /**
     * @param event the drop event
     */
    public void dragDropEnd(final DragSourceDropEvent event) {
    }

    /**
     * @param event the drag event
     */
    public void dragEnter(final DragSourceDragEvent event) {
    }

    /**
     * @param event the drag source event
     */
    public void dragExit(final DragSourceEvent event) {
    }

    /**
     * @param event the drag event
     */
    public void dragOver(final DragSourceDragEvent event) {
    }

    /**
     * @param event the drag event
     */
    public void dropActionChanged(final DragSourceDragEvent event) {
    }

    /* (non-Javadoc)
     * @see java.awt.dnd.DragGestureListener#dragGestureRecognized(java.awt.dnd.DragGestureEvent)
     */
    public void dragGestureRecognized(final DragGestureEvent event) {
        int i = getSelectedRow();
        // No drag starts without a selected row inside the row range.
        if (i < 0 || i >= getRowCount()) {
            return;
        }
        TreeItem node = (TreeItem) getModel().getValueAt(i, 0);

        // The dragged data wraps a pair whose first part is null and whose second part is the
        // row's item.
        NodeTransferable nt = new NodeTransferable(new SourceTargetPair(null, node));
        Cursor cursor = DragSource.DefaultCopyDrop;
        // When the platform supports drag images, the item's icon image is dragged at an (8, 8)
        // offset; otherwise only the copy cursor is shown.
        if (DragSource.isDragImageSupported()) {
            dragSource.startDrag(event, cursor, node.getIcon().getImage(), new Point(8, 8), nt, this);
        } else {
            dragSource.startDrag(event, cursor, nt, this);
        }
    }

    /*
     * Mouse actions for this table.
     */
    @Override
    public void mousePressed(final MouseEvent event) {
        int i = rowAtPoint(event.getPoint());
        if (UiUtil.isPopupEvent(event)) {
            // The popup menu is built once, cached on the browser panel, and pointed at the
            // pressed item each time.
            if (deckPanel.detailPanel == null) {
                deckPanel.detailPanel = new ItemPopupMenu3(deckPanel);
            }
            deckPanel.detailPanel.setItem(selection, (TreeItem) getModel().getValueAt(i, 0));
            deckPanel.detailPanel.show((JComponent) event.getSource(), event.getX(), event.getY());
        }
        // A popup press does not return early, so it also runs the click handling below.
        TreeItem node = (TreeItem) ((ItemTableModel2) getModel()).getValueAt(i, 0);
        // Two or more presses make the item current in the inherited deck, make that deck the
        // selection, and fire a row event with code 0.
        if (event.getClickCount() >= 2) {
            deck.setCurrent(node);
            selection.setSelection(deck);
            selection.fireEvent(new RowEvent(this, selection, deck, 0));
        } else if (node != null) {
            // A single press on an item shows the preview only when the deck history's handleClick
            // accepts the event.
            if (deck.getHistory().handleClick(event)) {
                deckPanel.showXray(event.getPoint(), node);
            }
        }
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(final MouseEvent arg0) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(final MouseEvent event) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(final MouseEvent event) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(final MouseEvent event) {
    }

}
