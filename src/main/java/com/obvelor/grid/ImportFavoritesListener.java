package com.obvelor.grid;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * Listens to the import favorites button, extracting a list of
 * colors from an imported file into the list of favorites.
 *
 */
final class ImportFavoritesListener implements ActionListener {

	/**
	 * A reference to the owner color chooser dialog.
	 */
	private ColorChooserDialog dialog;
	
	/**
	 * Constructor.
	 * 
	 * @param dialog A reference to the color chooser dialog.
	 */
	ImportFavoritesListener(ColorChooserDialog dialog) {
		
		this.dialog = dialog;
	}
	
	/**
	 * @param ae
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent ae) {

		try {
			WorkspaceManager manager = Snc.getController().openProject();
			ArrayList favoritesList = manager.importFavoriteColors();
			// An empty import leaves the current favorites untouched and only shows a notice.
			if(favoritesList.size() > 0) {
				int response = JOptionPane.showConfirmDialog(this.dialog,
						"You are about to add the imported colors into the table of favorites."+
						"\nWould you like to replace your current favorites with the imported "+
						"colors?" + 
						"\n\nPress 'Yes' to replace the current favorites with the imported colors."+
						"\nPress 'No' to simply add any new and unique imported colors.",
						"Import Favorites",
						JOptionPane.YES_NO_OPTION);
				// "Yes" makes the imported list itself the favorites list, discarding the old
				// entries.
				if(response == JOptionPane.YES_OPTION) {
					this.dialog.colorPanel.favoriteColors = favoritesList;
				} else {
					// Any response other than "Yes", including closing the prompt, merges the
					// lists. The contains check uses Color.equals, so a color already present is
					// skipped, including repeats within the imported list.
					Iterator colorsIter = favoritesList.iterator();
					while(colorsIter.hasNext()) {
						Color nextColor = (Color)colorsIter.next();
						if(!this.dialog.colorPanel.favoriteColors.contains(nextColor)) {
							this.dialog.colorPanel.favoriteColors.add(nextColor);
						}
					}
				}
				// The grids are rebuilt after either branch so the table shows the new list.
				this.dialog.colorPanel.rebuildColorGrids();
			} else {
				JOptionPane.showMessageDialog(this.dialog, "The imported file did "+
						"not contain any colors.", "Import Favorites",
						JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (ManagerException eme) {
			// If the import throws, the favorites list is left unchanged.
			JOptionPane.showMessageDialog(this.dialog, "Favorite colors could not be "+
					"imported. \nDetails: " + eme.toString());
		}
	}
}
