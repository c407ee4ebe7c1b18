/*
 * On a mouse press, finds the favourites cell under the pointer and passes its colour to the
 * panel's selectInFavorites.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ColorCellMouseListener extends MouseAdapter {
	private ColorPalettePanel owner;
	ColorCellMouseListener(ColorPalettePanel panel) {
		super();
		this.owner = panel;
	}
	@Override
	public final void mousePressed(MouseEvent ev) {
    int iCol = owner.favoritesTable.columnAtPoint(ev.getPoint());
    int iRow = owner.favoritesTable.rowAtPoint(ev.getPoint());
    // A press outside every row or column gives -1, so it is ignored.
    if (iCol<0 || iRow<0)
      return;
		// The colour is read from the panel's grid array rather than the table model, and an empty
		// grid slot ends the press.
		Color cTarget = owner.favoriteGrid[iRow][iCol];
		if (cTarget==null) {
			return;
		}
    owner.selectInFavorites(cTarget);
	}
}
