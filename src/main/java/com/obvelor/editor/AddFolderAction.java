package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the color chooser that adds a favorite color.
 */
final class AddFolderAction implements ActionListener {
	private ColorPalettePanel panel;

	AddFolderAction(ColorPalettePanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		ColorPalettePanel.showAddColorDialog(panel);
	}
}
