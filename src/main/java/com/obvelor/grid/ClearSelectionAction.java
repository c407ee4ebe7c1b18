package com.obvelor.grid;

import java.awt.event.ActionEvent;

/**
 * Makes the origin cell the only selection and then runs the inherited action. Does nothing when
 * there is no origin cell.
 */
final class ClearSelectionAction extends AddItemAction {

	/**
	 * The table on which this action is performed.
	 */
	private ElementTable table;

	/**
	 * Constructs the action for the specified table.
	 * 
	 * @param component
	 *            the source component
	 */
	ClearSelectionAction(ElementTable component) {
		super(component);
		this.table = component;
	}

	/**
	 * Selects the origin cell, then performs the inherited action.
	 */
	@Override
	public final void actionPerformed(ActionEvent event) {
		IntPair anchor = ElementTable.getOriginCell(table);
		if (anchor.equals(ElementTable.NO_CELL)) {
			return;
		}

		// Replace grid selection with destination cell
		table.selection.removeAllElements();
		table.selection.add(anchor);
		table.repaint();

		// Keep this after the selection change so the inherited action runs with the origin cell
		// selected.
		super.actionPerformed(event);
	}
}
