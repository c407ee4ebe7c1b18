package com.obvelor.editor;

import java.awt.event.ActionEvent;

/**
 * Makes the start cell the only selection and then runs the inherited action. Does nothing when
 * there is no start cell.
 */
final class RecentItemAction extends ActionHandler {

	/**
	 * The table on which this action is performed.
	 */
	private SpreadsheetTable table;

	/**
	 * Constructs the action for the specified table.
	 * 
	 * @param component
	 *            the source component
	 */
	RecentItemAction(SpreadsheetTable component) {
		super(component);
		this.table = component;
	}

	/**
	 * Selects the start cell, then performs the inherited action.
	 */
	@Override
	public final void actionPerformed(ActionEvent event) {
		IntPair anchor = SpreadsheetTable.cellAbove(table);
		if (anchor.equals(SpreadsheetTable.NO_CELL)) {
			return;
		}

		// Replace grid selection with anchor cell
		table.selectedCells.removeAllElements();
		table.selectedCells.add(anchor);
		table.repaint();

		// Keep this after the selection change so the inherited action runs with the start cell
		// selected.
		super.actionPerformed(event);
	}
}
