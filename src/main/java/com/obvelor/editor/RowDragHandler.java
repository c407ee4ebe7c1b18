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

import javax.swing.ListSelectionModel;

/**
 * Table of the trash panel: its rows can be dragged out, to put an item back where it is dropped.
 * Items dropped on the panel go to the trash through the panel's scroll pane.
 */
final class RowDragHandler extends CardTable implements DragGestureListener, DragSourceListener {

    private DragSource	 dragSource;

    RowDragHandler(ProjectPanel host, ElementState state, int []widths) {
	super(state, widths, false);
	this.dragSource = new DragSource();
	dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
	setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /** The project whose trash is shown, set when the panel changes project. */
    final void setSelection(Project project) {
	this.selection = project;
    }

    public void dragDropEnd(DragSourceDropEvent dsde) {}
    public void dragEnter(DragSourceDragEvent dsde) {}
    public void dragExit(DragSourceEvent dse) {}
    public void dragOver(DragSourceDragEvent dsde) {}
    public void dropActionChanged(DragSourceDragEvent dsde) {}

    /**
     * A drag starts only when the selected row is inside the table, as in DragDropTable.
     */
    public void dragGestureRecognized(DragGestureEvent dge) {
	int row = getSelectedRow();
	if (row < 0 || row >= getRowCount())
	    return;
	TreeItem source = (TreeItem)getModel().getValueAt(row, 0);
	if (source == null)
	    return;
	NodeTransferable tr = new NodeTransferable(new SourceTargetPair(deck, source));
	Cursor cursor = DragSource.DefaultMoveDrop;
	if (dge.getDragAction() == DnDConstants.ACTION_COPY)
	    cursor = DragSource.DefaultCopyDrop;
	if (DragSource.isDragImageSupported())
	    dragSource.startDrag(dge, cursor, source.getIcon().getImage(), new Point(8, 8), tr, this);
	else
	    dragSource.startDrag(dge, cursor, tr, this);
    }
}
