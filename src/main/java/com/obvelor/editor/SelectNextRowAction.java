/*
 * Moves the table's selection down one row, gives the deck the new row's item as a one-element
 * selection, records the deck state and fires a row event of kind 3.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SelectNextRowAction extends AbstractAction {
	private DragDropTable table;

	SelectNextRowAction(DragDropTable table) {
		this.table = table;
	}

	public final void actionPerformed(ActionEvent event) {
		int which = this.table.getSelectedRow();
		// On the last row, or in an empty table (-1 >= -1), nothing happens; with no selection
		// (-1) the first row becomes selected.
		if (which >= this.table.getRowCount() - 1) {
			return;
		}

		++which;
		this.table.setRowSelectionInterval(which, which);
		TreeItem item = (TreeItem) this.table.getModel().getValueAt(which, 0);
		DragDropTable selectionTable = this.table;
		selectionTable.deck.setSelectionElements(new TreeItem[] { item }, 2);
		DragDropTable modelTable = this.table;
		DragDropTable stateTable = this.table;
		// Recorded after the deck selection changes, so the saved state already includes the new
		// row.
		modelTable.selection.recordState(stateTable.deck);
		DragDropTable modelTable1 = this.table;
		DragDropTable modelTable2 = this.table;
		DragDropTable modelTable3 = this.table;
		DragDropTable stateTable1 = this.table;
		modelTable1.selection.fireRowEvent(new RowEvent(modelTable2.selection, modelTable3.selection, 
			stateTable1.deck, 3));
	}
}
