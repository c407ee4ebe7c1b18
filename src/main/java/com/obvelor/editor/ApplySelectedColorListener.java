/*
 * Opens the palette's change-colour dialog for the colour in the selected cell of the project
 * table, and does nothing while no cell is selected.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplySelectedColorListener implements ActionListener {
	
	private ColorPalettePanel window;
	
	ApplySelectedColorListener(ColorPalettePanel instance) {
		window = instance;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		
		int row = window.projectTable.getSelectedRow();
		int col = window.projectTable.getSelectedColumn();
	
		// getSelectedRow and getSelectedColumn return -1 when nothing is selected, so both are
		// checked before the model is read and its value cast to Color.
		if (row >= 0 && col >= 0) {		
			Color c = (Color)window.projectTable.getModel().getValueAt(row, col);
			ColorPalettePanel.showChangeColorDialog(window, c);
		}

	}

}
