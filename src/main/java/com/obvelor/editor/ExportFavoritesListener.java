/*
 * Exports the application's favorite colors when the action fires, and reports a
 * ProcessingException in a message dialog parented on the owning palette dialog.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Export the program favorite colors out to a file.
 */
final class ExportFavoritesListener implements ActionListener {
    private ColorPaletteDialog owner;
    
    ExportFavoritesListener(ColorPaletteDialog owner1) {
        owner = owner1;
    }
    
	public void actionPerformed(ActionEvent arg0) {
		owner.isCloseOnResult();
		try {
			Snc.getApp().getWorkspaceManager().exportFavoriteColors();
		} catch (ProcessingException cx) {
			// The exception's toString, including its class name, is shown as the details.
			JOptionPane.showMessageDialog(owner, "Your favorite colors could not be exported. \nDetails: " 
					+ cx.toString());
		}
	}
}
