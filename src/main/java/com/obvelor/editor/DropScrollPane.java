/*
 * Scroll pane with custom scroll bar UIs on both axes that registers itself as its own drop
 * target. Drag enter, exit, over and action-change events are ignored, and only a completed drop
 * is passed to the drag-and-drop table given at construction.
 */
package com.obvelor.editor;

import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JComponent;

public final class DropScrollPane extends ThinScrollPane implements DropTargetListener {
    private DragDropTable dropHandler;

    public DropScrollPane(FolderPanel folderPanel, JComponent comp, DragDropTable dragDropTable) {
        super(comp);
        getVerticalScrollBar().setUI(new CustomScrollBarUI());
        getHorizontalScrollBar().setUI(new CustomScrollBarUI());
        dropHandler = dragDropTable;
        // The DropTarget constructor attaches itself to this component, so the instance needs no
        // field of its own.
        new DropTarget(this, this);
    }

    public final void dragEnter(DropTargetDragEvent dtde) {
    }

    public final void dragExit(DropTargetEvent dte) {
    }

    public final void dragOver(DropTargetDragEvent dtde) {
    }

    public final void dropActionChanged(DropTargetDragEvent dtde) {
    }

    public final void drop(DropTargetDropEvent event) {
        dropHandler.drop(event);
    }
}
