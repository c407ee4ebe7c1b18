package com.obvelor.grid;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class StandardColorPressListener extends MouseAdapter
{
	private ColorPalettePanel panel;

	StandardColorPressListener(ColorPalettePanel gridViewPanel)
	{
		this.panel = gridViewPanel;
	}

	/**
	 * mouse pressed
	 */
	public final void mousePressed(MouseEvent event)
	{
		// get cell
		int col = panel.standardTable.columnAtPoint(event.getPoint());
		int row = panel.standardTable.rowAtPoint(event.getPoint());

		Color color;

		// Same steps as selectProjectColor, applied to the standard grid. The standard list filled
		// the grid in order and holds 216 distinct colors, so its indexOf gives this cell's
		// position.
		if (col >= 0 && row >= 0 && (color = panel.standardColorGrid[row][col]) != null)
		{
			// immediately show related items for color
			panel.updateRelatedItems(color);

			// set selected swatch color
			panel.updateSelectedSwatch(color);

			// find and select the color
			int index = panel.standardColors.indexOf(color);

			// clear selection for other tables
			panel.favoritesTable.clearSelection();
			panel.projectTable.clearSelection();

			// select non-null cell
			ColorPalettePanel.selectCell(panel.standardTable, index);

			// store current color
			panel.selectedColor = color;
		}
	}
}
