/*
 * On a mouse press over the palette's project table, finds the cell under the pointer and selects
 * that cell's colour in the project view.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PaletteMouseAdapter extends MouseAdapter {

	private ColorPalettePanel window;

	PaletteMouseAdapter(ColorPalettePanel instance) {
		window = instance;
	}

	@Override
	public final void mousePressed(MouseEvent me) {

		int col = window.projectTable.columnAtPoint(me.getPoint());
		int row = window.projectTable.rowAtPoint(me.getPoint());
		Color color;

		// columnAtPoint and rowAtPoint return -1 outside the table, and empty cells of projectGrid
		// hold null; both cases are ignored.
		if (col < 0 || row < 0)
			return;

		if ((color = window.projectGrid[row][col]) == null)
			return;

		window.selectInProject(color);

	}

}
