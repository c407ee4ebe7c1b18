package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the color chooser on the selected favorite color, to change it.
 */
final class EditFolderAction implements ActionListener {
	private ColorPalettePanel panel;

	EditFolderAction(ColorPalettePanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		int row = panel.favoritesTable.getSelectedRow();
		int column = panel.favoritesTable.getSelectedColumn();
		if (row < 0 || column < 0)
			return;
		Color color = (Color) panel.favoritesTable.getModel().getValueAt(row, column);
		// A deleted favorite leaves its cell selected and empty.
		if (color != null)
			ColorPalettePanel.showEditColorDialog(panel, color);
	}
}
