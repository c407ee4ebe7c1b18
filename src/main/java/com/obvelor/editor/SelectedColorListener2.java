/*
 * Adds the colour in the selected cell of the palette's project table to the favourites, and does
 * nothing while no row or column is selected.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectedColorListener2 implements ActionListener {

	private ColorPalettePanel window;

	SelectedColorListener2(ColorPalettePanel instance) {
		window = instance;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		int row = window.projectTable.getSelectedRow();
		int col = window.projectTable.getSelectedColumn();
		if (row < 0 || col < 0) {
			return;
		}
		Color c = (Color)window.projectTable.getModel().getValueAt(row, col);
		ColorPalettePanel.addFavorite(window, c);
	}

}
