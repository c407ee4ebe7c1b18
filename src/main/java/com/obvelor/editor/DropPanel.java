/*
 * Panel that takes drops of tree nodes onto the deck view's current card. Only nonLocalFlavor data
 * whose group node has one of two types is placed. That node is copied or moved into the selected
 * sheet, linked before the card through HttpConnector, renumbered when auto-arrange is on, and
 * then the drop is accepted. Every other outcome, including the caught exceptions, reaches one
 * guarded rejectDrop at the end.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.io.IOException;

import javax.swing.JPanel;

import com.obvelor.ui.util.HttpConnector;

 public final class DropPanel extends JPanel implements DropTargetListener {
	   private DeckView model;

	    public DropPanel(DeckView deckView) {
	        super();
	        this.model = deckView;

	        // Registers the panel as its own drop target so that drag and drop callbacks reach the
	        // methods below.
	        new DropTarget(this, this);
	    }

	    public final void dragEnter(DropTargetDragEvent e){
	        e.acceptDrag(2);
	    }
	    public final void dragExit(DropTargetEvent e){
	    }
	    public final void dragOver(DropTargetDragEvent e){
	    }
	    public final void dropActionChanged(DropTargetDragEvent e){
	    }
	    public final void drop(DropTargetDropEvent event) {
	        try {
	            Transferable transferable = event.getTransferable();
	            if (transferable.isDataFlavorSupported(NodeTransferable.nonLocalFlavor)) {
	                SourceTargetPair pair = (SourceTargetPair)transferable.getTransferData(NodeTransferable.nonLocalFlavor);

	                TreeItem draggedNode = pair.getGroup();
	                ElementState sourceState = pair.getItem();

	                // only these two node types are accepted, anything else is rejected below
	                if ((draggedNode.getType2() == 5501) || (draggedNode.getType2() == 5504)) {
	                  // 1 is DnDConstants.ACTION_COPY. Any other action, a move included, takes
	                  // the else branch and removes the node from its source first.
	                  boolean copyAction = event.getDropAction() == 1;
	                  TreeItem droppedNode = draggedNode;

	                  // The card serves as both target and anchor, so insertElement receives the
	                  // same node twice.
	                  DeckView view = this.model; TreeItem targetNode = view.card; TreeItem anchorNode = targetNode;
	                  // Only a card that is not linked to the dragged node and whose getCount is
	                  // zero accepts the drop. Otherwise the method rejects and returns before
	                  // anything is edited.
	                  if ((draggedNode.isLinkedTo(targetNode)) || (targetNode.getCount() > 0)) {
	                    event.rejectDrop();
	                    return;
	                  }
	                  CardActions.beginEdit(this.model.selectedSheet);
	                  if (copyAction) {
	                    // A copy places the node returned by getAttribute; a move inserts the dragged
	                    // node itself.
	                    droppedNode = (TreeItem)draggedNode.getAttribute(this.model.selectedSheet);
	                  }
	                  else {
	                    this.model.selectedSheet.removeElements(sourceState, new TreeItem[] { draggedNode }, false, false);
	                  }
	                  this.model.selectedSheet.insertElement(this.model.getProject(), targetNode, anchorNode, droppedNode, false);
	                  // A node placed directly under the sheet's cards root is given a white
	                  // foreground.
	                  if (droppedNode.getParent() == this.model.selectedSheet.getCardsRoot()) {
	                    droppedNode.setForeground(Color.white);
	                  }

	                  HttpConnector.insertBefore(targetNode, droppedNode, false);
	                  // Renumbering starts from the dropped node's style end within its new
	                  // parent, and runs only when the sheet auto-arranges.
	                  if (this.model.selectedSheet.isAutoArrange())
	                    HttpConnector.renumberItems(droppedNode.getParent(), droppedNode.getStyle().end);
	                  // 3 is DnDConstants.ACTION_COPY_OR_MOVE. The dropComplete(true) call then
	                  // reports a successful transfer to the drag source.
	                  event.acceptDrop(3);
	                  requestFocus();
	                  event.getDropTargetContext().dropComplete(true);
	                  return;
	                }
	            }
	        }
	        catch (IOException e) {
	        }
	        catch (UnsupportedFlavorException e) {
	        }
	        catch (InvalidDnDOperationException e) {
	        }
	        // Any exception from the rejection itself is swallowed, so it cannot escape the drop
	        // callback.
	        try {
	            event.rejectDrop();
	        }
	        catch (Exception e) {
	        }
	    }
	}
