/*
 * Selects a project color when the mouse is pressed over a non-empty cell of the project table,
 * looking the color up in the panel's projectColorGrid array by row and column.
 */
package com.obvelor.grid;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ProjectColorPressListener extends MouseAdapter
{
	private ColorPalettePanel panel;

	ProjectColorPressListener(ColorPalettePanel gridViewPanel)
	{
		this.panel = gridViewPanel;
	}

	/**
	 * mouse pressed
	 */
	public final void mousePressed(MouseEvent event)
	{
		// get cell
		int col = panel.projectTable.columnAtPoint(event.getPoint());
		int row = panel.projectTable.rowAtPoint(event.getPoint());

		Color color;

		// rowAtPoint and columnAtPoint return -1 outside the cells, and empty grid cells hold
		// null, so both cases select nothing.
		if (col >= 0 && row >= 0 && (color = panel.projectColorGrid[row][col]) != null)
			panel.selectProjectColor(color);
	}
}
