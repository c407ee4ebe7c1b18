/*
 * Handles a press on the spreadsheet table. It does nothing unless the table is showing and
 * belongs to the selected project. A press outside the selection area refreshes the table.
 * Otherwise the pressed cell's item is selected and the editor is opened on it.
 */
package com.obvelor.editor;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TableClickAdapter extends MouseAdapter {
    private SpreadsheetTable owner;
    
    TableClickAdapter(SpreadsheetTable owner1) {
    	owner = owner1;
	}
    
	@Override
	public void mousePressed(MouseEvent e) {
		if (!owner.isVisible() 
				|| !owner.isShowing()
				|| owner.getModel2() != Snc.getApp().getSelectedProject()) {
			return;
		}
		
		if (!owner.getProject().getSelectionArea().contains(e)) {
			owner.refresh();
			return;
		}

		// translate the event into the glass pane's coordinates
		Point loc1 = owner.getLocationOnScreen();
		if (!owner.glassPane.isShowing()) {
			return;
		}
		Point loc2 = owner.glassPane.getLocationOnScreen();
		// Shifts the event by the table's screen offset from the glass pane; for example, a table
		// at (100,50) over a pane at (0,0) gives a shift of (-100,-50).
		e.translatePoint(-(loc1.x - loc2.x), -(loc1.y - loc2.y));

		int row = owner.rowAtPoint(e.getPoint());
		int col = owner.columnAtPoint(e.getPoint());
		TreeItem item = (TreeItem)owner.getModel().getValueAt(row, col);
		// can't interact with non-existent content
		if (item == null || item == owner.editedElement) {
			return;
		}
		owner.getProject().setSelectionElements(new TreeItem[]{item}, 2);
		owner.getModel2().notifySelection(owner.getProject());
		owner.getModel2().fireEvent(new RowEvent(this, 
				owner.getModel2(), owner.getProject(), 3));

		owner.showEditorAt(item, row, col, "");

	}
}
