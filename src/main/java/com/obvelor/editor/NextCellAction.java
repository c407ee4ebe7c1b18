package com.obvelor.editor;

import java.awt.event.ActionEvent;

final class NextCellAction extends ActionHandler {
	private SpreadsheetTable view;

	NextCellAction(SpreadsheetTable view) {
		super(view);
		this.view = view;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// Get the last row and column and the current item.
		IntPair selection = view
				.getLastCell();
		// Without a last cell there is nothing to move.
		if (selection.equals(SpreadsheetTable.NO_CELL)) {
			return;
		}
		TreeItem source = (TreeItem) view.getModel()
				.getValueAt(selection.row, selection.column);
		// Select the cell at the next selection.
		if ((selection = SpreadsheetTable.cellLeft(view))
				.equals(SpreadsheetTable.NO_CELL)) {
			return;
		}
		// Adjust the target column according to the sheet's flags.
		CardFlags flags = view.getProject()
				.getHistory();
		// A tracked sheet with tracking visible shifts the target one column left. A single-value
		// sheet shifts one more and passes that cell's current value. Next column 5 becomes 3 when
		// both apply.
		if (flags.isTracked()
				&& view.getModel2().isAutoNumbered()) {
			selection.column--;
		}
		// Paste the item.
		Object value = null;
		if (!flags.isMultiple()) {
			selection.column--;
			value = view.getModel().getValueAt(selection.row,
					selection.column);
		}
		view.dropElement(view.getProject(), source,
				selection.row, selection.column, value, false);
	}
}
