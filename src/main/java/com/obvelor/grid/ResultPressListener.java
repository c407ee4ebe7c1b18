package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

/**
 * The listener that responds to mouse presses on the search results table and
 * updates the item selection state models.
 * 
 * @see SearchPanel
 * @see DeckNode
 */
final class ResultPressListener extends MouseAdapter
{
	private SearchPanel panel;

	/**
	 * The standard constructor.
	 * 
	 * @param panel the search panel
	 */
	ResultPressListener(SearchPanel panel)
	{
		this.panel = panel;
	}

	/**
	 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public final void mousePressed(MouseEvent e)
	{
		// An out-of-range row returns before any selection state changes.
		int row = this.panel.resultsTable.getSelectedRow();
		TableModel model = this.panel.resultsTable.getModel();

		// Bail out if no valid row is selected
		if (row < 0 || row >= model.getRowCount()) return;

		// Fetch node from table
		DeckNode n = (DeckNode) model.getValueAt(row, 0);

		// The shared selection object is changed in place, then handed to the script.
		this.panel.element.setNode(n);
		this.panel.document.setSelectionState(this.panel.element);

		// The event's source is this panel, and onEditEvent does not clear the table selection for
		// events whose source is the panel itself.
		this.panel.document.updateButtonStates(new ChangeEvent(this.panel, this.panel.document, this.panel.element, 0));
	}
}
