/*
 * Removes the favorite color in the palette panel's selected table cell when an action fires.
 * Nothing happens unless both a row and a column are selected.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the selected favorite color.
 */
final class DeleteFavoriteAction implements ActionListener {
	private ColorPalettePanel panel;

	DeleteFavoriteAction(ColorPalettePanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		int row = panel.favoritesTable.getSelectedRow();
		int column = panel.favoritesTable.getSelectedColumn();
		// A negative index means nothing is selected on that axis, and both indexes are needed to
		// address one cell.
		if (row >= 0 && column >= 0) {
			Color color = (Color) panel.favoritesTable.getModel().getValueAt(row, column);
			ColorPalettePanel.removeFavorite(panel, color);
		}
	}
}
