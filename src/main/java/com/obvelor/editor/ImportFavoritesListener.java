/*
 * Imports favorite colors from a file into the palette dialog's model. If the import yields
 * colors, answering Yes replaces the whole favorites list. Any other answer, including closing the
 * dialog, merges in only colors not already present. In both cases the color grids are rebuilt. An
 * empty import shows an information message, and a ProcessingException is reported in a message
 * dialog.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Import the program favorite colors in from a file.
 */
final class ImportFavoritesListener implements ActionListener {
    private ColorPaletteDialog owner;
    
    ImportFavoritesListener(ColorPaletteDialog owner1) {
        owner = owner1;
    }
    
	public void actionPerformed(ActionEvent arg0) {
		try {
			ArrayList<Color> importedColors = WorkspaceManager.importFavoriteColors();
			if ( importedColors.size() > 0 ) {
				// Process import
				int confirmCode =
					JOptionPane.showConfirmDialog(owner,
						"You are about to add the imported colors into the table of favorites.\n"
						+ "Would you like to replace your current favorites with the imported colors?\n" + "\n"
						+ "Press 'Yes' to replace the current favorites with the imported colors.\n"
						+ "Press 'No' to simply add any new and unique imported colors.", "Import Favorites",
						JOptionPane.YES_NO_OPTION);
				if ( confirmCode == JOptionPane.YES_OPTION ) {
					// Replace
					owner.model.favoriteColors = importedColors;
				}
				else {
					// Merge
					for (Color importedColor : importedColors) {
						// contains relies on Color.equals, so a color with the same RGB and alpha
						// as an existing favorite is skipped. Repeats within the imported list are
						// also added once, because each add is seen by later checks.
						if ( !owner.model.favoriteColors.contains(importedColor) ) {
							owner.model.favoriteColors.add(importedColor);
						}
					}
				}
				// Rebuild color grids
				owner.model.rebuildGrids();
			}
			else {
				JOptionPane.showMessageDialog(owner, "The imported file did not contain any colors.",
						"Import Favorites", JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (ProcessingException cx) {
			JOptionPane.showMessageDialog(owner, "Favorite colors could not be imported. \nDetails: "
					+ cx.toString());
		}
	}
}
