/*
 * Passes the colour in the favourites table's selected cell to the panel's updateSwatch.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectedColorListener implements ActionListener {
	private ColorPalettePanel owner;
	SelectedColorListener(ColorPalettePanel panel) {
		this.owner = panel;
	}
	public final void actionPerformed(ActionEvent ev) {
		int iRow = owner.favoritesTable.getSelectedRow();
		int iCol = owner.favoritesTable.getSelectedColumn();
		// With no cell selected, either index is -1 and nothing is updated.
		if (iRow<0 || iCol<0) {
			return;
		}
		Color c = (Color)owner.favoritesTable.getModel().getValueAt(iRow, iCol);
		owner.updateSwatch(c);
	}
}
