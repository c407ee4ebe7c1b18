/*
 * Passes the colour in the favourites table's selected cell to the panel's selectInProject.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorCellActionListener implements ActionListener {
	private ColorPalettePanel owner;
	ColorCellActionListener(ColorPalettePanel panel) {
		this.owner = panel;
	}
	public final void actionPerformed(ActionEvent ev) {
		int iRow = owner.favoritesTable.getSelectedRow();
		int iCol = owner.favoritesTable.getSelectedColumn();
		// Either index is -1 when nothing is selected, and then the action is ignored.
		if (iRow<0 || iCol<0) {
			return;
		}
		Color c = (Color)owner.favoritesTable.getModel().getValueAt(iRow, iCol);
		owner.selectInProject(c);
	}
}
