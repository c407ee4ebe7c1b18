/*
 * Scroll pane that is also its own drop target. On drop, it accepts only node transfers whose
 * group item has type 5517. Such an item is attached to the owning CardEditorPanel relative to its
 * last related card, and the drop is reported complete. Any other flavor or item type is rejected,
 * and so is any failure to read the data.
 */
package com.obvelor.editor;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.JComponent;

final class ScriptDropListener extends ThinScrollPane implements DropTargetListener {
    private CardEditorPanel owner;
    
    public ScriptDropListener(CardEditorPanel editor, JComponent component) {
        super(component);
        this.owner = editor;
        // Constructing the DropTarget attaches it to this pane, so no field needs to hold it.
        new DropTarget(this, this);
    }

    public final void dragEnter(DropTargetDragEvent e) {
        // Every drag is accepted as a move when it enters; the flavor is checked only at drop.
        e.acceptDrag(DnDConstants.ACTION_MOVE);
    }

    public final void dragExit(DropTargetEvent e) {
    }

    public final void dragOver(DropTargetDragEvent e) {
    }

    public final void dropActionChanged(DropTargetDragEvent e) {
    }

    public final void drop(DropTargetDropEvent e) {
        Transferable dropped;
        TreeItem item;
        SourceTargetPair pair;
        TreeItem copy;

        try {
            if ((dropped = e.getTransferable()).isDataFlavorSupported(NodeTransferable.nonLocalFlavor)) {
                // The drop is accepted before the transfer data is read from it.
                e.acceptDrop(DnDConstants.ACTION_MOVE);
                pair = (SourceTargetPair) dropped.getTransferData(NodeTransferable.nonLocalFlavor);
                if ((item = pair.getGroup()).getType2() != 5517) {
                    e.rejectDrop();
                    return;
                }
                // The last related card is looked up first; attachReference places the item after
                // it.
                copy = this.owner.getLastRelatedCard(item);

                this.owner.attachReference(item, copy, false, false);
                e.dropComplete(true);
                return;
            }
        } catch (IOException exc) {
        } catch (UnsupportedFlavorException exc) {
        }
        // Reached for an unsupported flavor or a failed read; both exceptions are swallowed above
        // so that the drop is still rejected.
        e.rejectDrop();
    }
}
