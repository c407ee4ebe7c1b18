/*
 * Scroll pane that is its own drop target. Any drag that enters is offered as a move. A drop
 * carrying NodeTransferable.nonLocalFlavor data passes the dragged node and its element state to
 * CardActions.selectCard on the outline view's selected sheet.
 */
package com.obvelor.editor;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.JComponent;

 final class ComponentDropListener extends ThinScrollPane implements DropTargetListener {
    private ProjectPanel view;

    public ComponentDropListener(ProjectPanel outlineView, JComponent component) {
        super(component);
        this.view = outlineView;
        // The DropTarget ties this pane to itself as listener, so the callbacks below run for
        // drops on the pane without a reference being kept.
        new DropTarget(this, this);
    }
    public final void dragEnter(DropTargetDragEvent dragEvent) {
        // 2 is DnDConstants.ACTION_MOVE.
        dragEvent.acceptDrag(2);
    }
    public final void dragExit(DropTargetEvent dragEvent) {    }
    public final void dragOver(DropTargetDragEvent dragEvent) {    }
    public final void dropActionChanged(DropTargetDragEvent dragEvent) {    }
    public final void drop(DropTargetDropEvent event) {
        try {
            Transferable transferable = event.getTransferable();
            if (transferable.isDataFlavorSupported(NodeTransferable.nonLocalFlavor)) {
                SourceTargetPair pair = (SourceTargetPair) transferable.getTransferData(NodeTransferable.nonLocalFlavor);
                TreeItem draggedNode = pair.getGroup();
                ElementState sourceState = pair.getItem();
                CardActions.selectCard(this.view.selectedSheet, sourceState, draggedNode, false);
                // Returning here skips the rejection below. Any other flavor, or a read that
                // throws, ends in rejectDrop.
                event.acceptDrop(2); return;
            }
        } catch (IOException e) {
        } catch (UnsupportedFlavorException e) {
        }
       event.rejectDrop();
    }}
