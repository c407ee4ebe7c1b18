/*
 * Moves the table's row selection up by one. It then makes that row's item the deck's selection
 * and notifies listeners through the table's selection object.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MoveRowUpAction extends AbstractAction {

	private DragDropTable table;

	MoveRowUpAction(DragDropTable table) {

		super();

		this.table = table;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		int i = table.getSelectedRow();

		// Nothing happens when no row is selected (-1) or when the first row (0) is already
		// selected.
		if (i <= 0) {
			return;
		}

		i--;

		table.setRowSelectionInterval(i, i);

		TreeItem c = (TreeItem) table.getModel().getValueAt(i, 0);

		table.deck.setSelectionElements(new TreeItem[] { c }, 2);

		// The state is recorded before the RowEvent is fired, so listeners see the new selection.
		table.selection.recordState(table.deck);
		table.selection.fireEvent(new RowEvent(table.selection, table.selection, table.deck,
				3));
	}
}
