package com.obvelor.grid;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddProjectColorAction implements ActionListener
{
	private ColorPalettePanel panel;

	AddProjectColorAction(ColorPalettePanel gridViewPanel)
	{
		this.panel = gridViewPanel;
	}

	public final void actionPerformed(ActionEvent event)
	{
		int row = panel.projectTable.getSelectedRow();
		int column = panel.projectTable.getSelectedColumn();

		// nothing selected
		if (row < 0 || column < 0)
			return;

		// get project color
		Color color = (Color) panel.projectTable.getModel().getValueAt(row, column);

		// Empty cells past the end of the project list are null.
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
