/*
 * On a click in the related items table, reads the item in the selected row, makes it the
 * selection and asks the color folder project to update its selection state and button states.
 */
package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RelatedItemsClickListener extends MouseAdapter
{
	private ColorPalettePanel panel;

	RelatedItemsClickListener(ColorPalettePanel gridViewPanel)
	{
		this.panel = gridViewPanel;
	}

	/**
	 * selects the clicked related item
	 */
	public final void mouseClicked(MouseEvent event)
	{
		if (panel.ignoreClicks)
			return;

		DeckNode item = null;

		// get cell
		int row = panel.relatedTable.getSelectedRow();

		// The row must be inside the model's range; with no selection getSelectedRow is -1 and
		// nothing happens.
		if (row >= 0 && row < panel.relatedTable.getModel().getRowCount())
		{
			item = (DeckNode) panel.relatedTable.getModel().getValueAt(row, 0);
		}

		if (item == null)
			return;

		// Every click event has a count of at least one, so single and double clicks both select.
		if (event.getClickCount() > 0)
		{
			panel.listener.select(item);
			panel.colorFolders.setSelectionState(panel.listener);
			panel.colorFolders.updateButtonStates(new ChangeEvent(this, panel.colorFolders, panel.listener, 0));
		}
	}
}
