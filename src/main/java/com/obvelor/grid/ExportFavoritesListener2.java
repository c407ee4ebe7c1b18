/*
 * Export button handler for ProjectColorsDialog: it has the controller's open project export the
 * favorite colors.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ExportFavoritesListener2 implements ActionListener
{
	private ProjectColorsDialog dialog;
	
	ExportFavoritesListener2( ProjectColorsDialog dialog0 )
	{
		dialog = dialog0;
	}
	
	public final void actionPerformed( ActionEvent event )
	{
		dialog.isOkEnabled();
		
		try
		{
			Snc.getController().openProject().exportFavoriteColors();
		}
		catch ( ManagerException exc )
		{
			JOptionPane.showMessageDialog( dialog, "Your favorite colors could not be exported. \nDetails: " + exc.toString() );
		}
	}
}
