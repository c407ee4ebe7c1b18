package com.obvelor.grid;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddStandardColorAction implements ActionListener
{
	private ColorPalettePanel panel;

	AddStandardColorAction(ColorPalettePanel gridViewPanel)
	{
		this.panel = gridViewPanel;
	}

	public final void actionPerformed(ActionEvent event)
	{
		int row = panel.standardTable.getSelectedRow();
		int column = panel.standardTable.getSelectedColumn();

		// nothing selected
		if (row < 0 || column < 0)
			return;

		// get standard color
		Color color = (Color) panel.standardTable.getModel().getValueAt(row, column);

		// A standard cell is never null, but the check matches the project action.
		if (color == null)
			return;

		// check for duplicates
		if (panel.favoriteColors.contains(color))
		{
			// Already a favorite (same ARGB), so nothing changes and the selection stays.
			return;
		}

		// add color to favorites
		panel.favoriteColors.add(color);

		// rewrite array
		panel.rebuildColorGrids();

		// refresh favorites
		panel.refreshTables();

		// select this item in the list
		panel.selectFavorite(color);

		// Called last, after the list, grids, tables and selection are updated.
		panel.onColorsChanged();
	}
}
