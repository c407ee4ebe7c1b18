package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Listens to the export favorites button, saving the favorites
 * color list and exporting it through the workspace manager.
 *
 */
final class ExportFavoritesListener implements ActionListener {

	/**
	 * A reference to the owner color chooser dialog.
	 */
	private ColorChooserDialog dialog;
	
	/**
	 * Constructor.
	 * 
	 * @param dialog A reference to the color chooser dialog.
	 */
	ExportFavoritesListener(ColorChooserDialog dialog) {
		
		this.dialog = dialog;
	}
	
	/**
	 * @param ae
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent ae) {

		// The favorites are saved before exporting, so the exported list includes changes made in
		// this dialog.
		this.dialog.saveFavorites();
		try {
			WorkspaceManager manager = Snc.getController().openProject();
			manager.exportFavoriteColors();
		} catch (ManagerException eme) {
			// Failures in opening the project or exporting are only reported. The save above has
			// already happened.
			JOptionPane.showMessageDialog(this.dialog, "Your favorite colors could not be "+
					"exported. \nDetails: " + eme.toString());
		}
	}
}
