/*
 * Extends a model-backed table so rows holding type 5517 nodes can be dragged out as move
 * operations, and dropped type 5517 nodes are handed to the card editor controller to attach as a
 * reference. The same object serves as drop target listener, drag source listener and drag gesture
 * listener, and the constructor registers it for all three. A dragged node travels in a
 * NodeTransferable wrapping a SourceTargetPair built from null and the node, and drops read such a
 * pair back through the non-local flavor.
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
import java.io.IOException;

/**
 * Table whose rows can be dragged out and which accepts dropped items of type 5517.
 */
final class DragDropRowTable extends ModelHolder implements DragGestureListener, DragSourceListener, DropTargetListener {

  private DragSource    dragSource = null;
  private CardEditorPanel       controller;

  public DragDropRowTable(CardEditorPanel performer, ElementState list, int[] ranges) {
    super(list, ranges);
    controller = performer;
    // Creating the DropTarget installs it on this table, so the reference need not be kept.
    new DropTarget(this, this);
    dragSource = new DragSource();
    // Only move gestures start a drag; the recognizer then calls dragGestureRecognized below.
    dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, this);
  }
  
  public final void dragEnter(DropTargetDragEvent e) {
    // Every entering drag is accepted as a move whatever it carries; its flavor and node type are
    // only checked on drop.
    e.acceptDrag(DnDConstants.ACTION_MOVE);
  }

  public final void dragExit(DropTargetEvent e) {}

  public final void dragOver(DropTargetDragEvent e) {}

  public final void dropActionChanged(DropTargetDragEvent e) {}

  public final void drop(DropTargetDropEvent event) {
    boolean accepted = false;
    try {
      Transferable tr = event.getTransferable();
      // Only nonLocalFlavor is read, and the drop is accepted before its data is read. Nodes of
      // type 5517 go to the controller, which picks the destination. Every other outcome,
      // including read failures, is rejected, or completed as failed once accepted.
      if (tr.isDataFlavorSupported(NodeTransferable.nonLocalFlavor)) {
        event.acceptDrop(DnDConstants.ACTION_MOVE);
        accepted = true;
        SourceTargetPair pair = (SourceTargetPair) tr.getTransferData(NodeTransferable.nonLocalFlavor);
        TreeItem node = pair.getGroup();
        if (node.getType2() == 5517) {
          TreeItem item = controller.getLastRelatedCard(node);
          controller.attachReference(node, item, false, false);
          event.dropComplete(true);
          return;
        }
      }
    } catch (IOException | UnsupportedFlavorException e) {
      // the drop is rejected below
    }
    if (accepted) {
      event.dropComplete(false);
    } else {
      event.rejectDrop();
    }
  }

  /**
   * Nothing happens when a drag from this table ends, so no row is removed here after a move.
   */
  public final void dragDropEnd(DragSourceDropEvent e) {}

  public final void dragEnter(DragSourceDragEvent e) {}

  public final void dragExit(DragSourceEvent e) {}

  public final void dragOver(DragSourceDragEvent e) {}

  public final void dropActionChanged(DragSourceDragEvent e) {}

  public final void dragGestureRecognized(DragGestureEvent e) {
    int selectedRow = this.getSelectedRow();
    // Guards against no selection (-1) and an index past the model's last row.
    if (selectedRow < 0 || selectedRow >= getRowCount()) return;
    // Column 0 of the model is expected to hold a Link; touch resolves it to its node, which may
    // be null.
    com.obvelor.snc.reference.Link key = (com.obvelor.snc.reference.Link) getModel().getValueAt(selectedRow, 0);
    TreeItem node = key.touch();
    if (node == null) return;
    // Only type 5517 nodes can be dragged; other rows start no drag.
    if (node.getType2() != 5517) {
      return;
    }
    Transferable transferable = new NodeTransferable(new SourceTargetPair(null, node));
    Cursor dragCursor = DragSource.DefaultMoveDrop;
    // Where drag images are supported, the node's icon follows the cursor with its origin 8 pixels
    // right and down of the cursor hotspot.
    if (DragSource.isDragImageSupported()) {
      dragSource.startDrag(e, dragCursor, node.getIcon().getImage(), new Point(8, 8), transferable, this);
    }
    else {
      dragSource.startDrag(e, dragCursor, transferable, this);
    }
  }

}
