/*
 * Import button handler for ProjectColorsDialog: it reads colors through WorkspaceManager, then
 * asks whether to replace the palette's favorites or merge into them, and rebuilds the color
 * grids. An empty import and a ManagerException are each reported in a message box instead.
 */
package com.obvelor.grid;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

final class ImportFavoritesListener2 implements ActionListener
{
	private ProjectColorsDialog dialog;
	
	ImportFavoritesListener2( ProjectColorsDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public final void actionPerformed( ActionEvent event )
	{
		try
		{
			Snc.getController().openProject();
			ArrayList imported = WorkspaceManager.importFavoriteColors();
			
			// With no imported colors there is nothing to apply, so the favorites and grids stay
			// unchanged.
			if ( imported.size() > 0 )
			{
				int result = JOptionPane.showConfirmDialog( dialog, "You are about to add the imported colors into the table of favorites.\nWould you like to replace your current favorites with the imported colors?\n\nPress 'Yes' to replace the current favorites with the imported colors.\nPress 'No' to simply add any new and unique imported colors.", "Import Favorites", JOptionPane.YES_NO_OPTION );
			
				if ( result == JOptionPane.YES_OPTION )
					dialog.colorTable.favoriteColors = imported;
				else
				{
					// The merge keeps the current order and appends only colors not already
					// present; for example, favorites [red, blue] with imported [blue, green]
					// become [red, blue, green].
					Iterator iter = imported.iterator();
				
					while ( iter.hasNext() )
					{
						Color color = (Color)iter.next();

						if ( !dialog.colorTable.favoriteColors.contains( color ) )
							dialog.colorTable.favoriteColors.add( color );
					}
				}
			
				// Both branches change favoriteColors, so the grids are rebuilt in either case to
				// show the new list.
				dialog.colorTable.rebuildColorGrids();
			}
			else
				JOptionPane.showMessageDialog( dialog, "The imported file did not contain any colors.", "Import Favorites", JOptionPane.INFORMATION_MESSAGE );
		}
		catch ( ManagerException exc )
		{
			JOptionPane.showMessageDialog( dialog, "Favorite colors could not be imported. \nDetails: " + exc.toString() );
		}	
	}
}
