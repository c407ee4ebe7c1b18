/*
 * Filters related colours for the favourites table's selected cell, then selects that cell's
 * colour in the favourites.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorSelectionListener implements ActionListener {
	private ColorPalettePanel owner;
	ColorSelectionListener(ColorPalettePanel panel) {
		this.owner = panel;
	}
	public final void actionPerformed(ActionEvent ev) {
		int iRow = owner.favoritesTable.getSelectedRow();
		int iCol = owner.favoritesTable.getSelectedColumn();
		if (iRow<0 || iCol<0) {
			return;
		}
		Color c = (Color)owner.favoritesTable.getModel().getValueAt(iRow, iCol);
		owner.filterRelated(c);
		// The cell is read a second time after filterRelated, so the colour passed on is whatever
		// that cell holds at that point.
		c = (Color)owner.favoritesTable.getModel().getValueAt(iRow, iCol);
		owner.selectInFavorites(c);
	}
}
