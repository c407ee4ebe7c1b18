/*
 * Imports favorite colors and asks whether to replace or merge them. The editor grids are then
 * rebuilt; an empty import or a ProcessingException only shows a message.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

final class ImportFavoritesListener2 implements ActionListener {
		
		private ProjectColorsDialog owner;
		
		ImportFavoritesListener2(ProjectColorsDialog dialog) {
			this.owner = dialog;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			
			try {

				ArrayList<Color> imports = 
					WorkspaceManager.importFavoriteColors();
				
				if (imports.size() > 0) {
				
				// Any answer other than Yes, including closing the box, takes the merge branch.
				int choice = 
					JOptionPane.showConfirmDialog(owner, "You are about to " +
						"add the imported colors into the table of favorites.\n" +
						"Would you like to replace your current favorites with " +
						"the imported colors?\n\n" + 
						"Press 'Yes' to replace the current favorites with the " +
						"imported colors.\nPress 'No' to simply add any new and " +
						"unique imported colors.", "Import Favorites",
						JOptionPane.YES_NO_OPTION);
				
				// Yes assigns the imported list as the editor's favorites, which drops current
				// colors that are not in it.
				if (choice == JOptionPane.YES_OPTION) owner.colorEditor.
					favoriteColors = imports;
					
				else {
					
					// Each color is checked against the list as it grows, so repeats are added
					// once. For example, [red] merged with [blue, red, blue] gives [red, blue].
					for (Color color: imports) {
											
						if (!owner.colorEditor.favoriteColors.contains(color))
							owner.colorEditor.favoriteColors.add(color);
						
					}
					
				}
				
				owner.colorEditor.rebuildGrids();
				}
				
				else JOptionPane.showMessageDialog(owner, 
					"The imported file did not contain any colors.", 
					"Import Favorites", JOptionPane.INFORMATION_MESSAGE);
				
			} catch (ProcessingException pe) {
				
				JOptionPane.showMessageDialog(owner, 
					"Favorite colors could not be imported. \nDetails: " + pe.toString());
			}
			
	
		}
		
	}
