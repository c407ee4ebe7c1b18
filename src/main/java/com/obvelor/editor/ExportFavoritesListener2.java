/*
 * Exports the workspace's favorite colors when an action fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ExportFavoritesListener2 implements ActionListener {
		
		private ProjectColorsDialog owner;
		
		ExportFavoritesListener2(ProjectColorsDialog dialog) {
			this.owner = dialog;
		}

		@Override
		public void actionPerformed(ActionEvent e) {

			owner.isCloseOnResult();
			
			try {
				
				Snc.getApp().getWorkspaceManager().exportFavoriteColors();
				
			} catch (ProcessingException pe) {
				
				// A ProcessingException is not rethrown; its text is shown in a message dialog
				// parented to the colors dialog.
				JOptionPane.showMessageDialog(owner, 
					"Your favorite colors could not be exported. \nDetails: " + pe.toString());
				
			}
			
		}
		
	}
