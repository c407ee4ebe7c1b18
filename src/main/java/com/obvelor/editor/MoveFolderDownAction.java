/*
 * Moves the favorite color in the selected cell of the favorites table one place down, by reading
 * that cell's value from the table model and passing it to ColorPalettePanel.moveFavoriteDown.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the selected favorite color one place down.
 */
final class MoveFolderDownAction implements ActionListener {
	private ColorPalettePanel panel;

	MoveFolderDownAction(ColorPalettePanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		int row = panel.favoritesTable.getSelectedRow();
		int column = panel.favoritesTable.getSelectedColumn();
		// Swing reports -1 for a missing row or column selection, so with no selected cell the
		// click does nothing.
		if (row >= 0 && column >= 0) {
			Color color = (Color) panel.favoritesTable.getModel().getValueAt(row, column);
			ColorPalettePanel.moveFavoriteDown(panel, color);
		}
	}
}
