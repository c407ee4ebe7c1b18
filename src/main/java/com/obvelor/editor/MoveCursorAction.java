/*
 * Moves the item in the table's last cell to a target taken from cellAbove, handing the value
 * already there to dropElement. It returns early if either cell is NO_CELL.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

final class MoveCursorAction extends ActionHandler {

    private SpreadsheetTable  table;

    MoveCursorAction(SpreadsheetTable table) {
	super(table);
	this.table = table;
    }	
    public     void    actionPerformed(ActionEvent e) {
	final IntPair	last = table.getLastCell();

	if(last.equals(SpreadsheetTable.NO_CELL)) return;

	TreeItem   item = (TreeItem)table.getModel().getValueAt(last.row, last.column);

	final IntPair	current = SpreadsheetTable.cellAbove(table);

	if(current.equals(SpreadsheetTable.NO_CELL)) return;

	CardFlags flags = table.getProject().getHistory();

	// With a header row and auto numbering, the target row shifts up one, so row 4 becomes 3.
	if(flags.hasHeaderRow() && table.getModel2().isAutoNumbered())
	    current.row --;

	Object  object = null;

	// In multi-column layout the target moves one column left and its value goes to dropElement; a
	// single column passes null.
	if(!flags.isSingleColumn()) {
	    current.column--;
	    object = table.getModel().getValueAt(current.row, current.column);
	}

	table.dropElement      (table.getProject(), item, current.row, current.column, object, false);
    }
}
