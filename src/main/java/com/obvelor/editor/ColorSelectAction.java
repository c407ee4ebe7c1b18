/*
 * Action listener that reads the color in the selected cell of a palette panel's favorites table
 * and passes it to ColorPalettePanel.moveFavoriteUp; with no cell selected it does nothing.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorSelectAction implements ActionListener {
	private ColorPalettePanel grid;

	ColorSelectAction(ColorPalettePanel grid) {
		this.grid = grid;
	}

	public final void actionPerformed(ActionEvent arg0) {
		int row = grid.favoritesTable.getSelectedRow();
		int column = grid.favoritesTable.getSelectedColumn();
		if (row >= 0 && column >= 0) {
			Color color = (Color) grid.favoritesTable.getModel()
					.getValueAt(row, column);
			ColorPalettePanel.moveFavoriteUp(grid, color);
			return;
		}
	}
}
