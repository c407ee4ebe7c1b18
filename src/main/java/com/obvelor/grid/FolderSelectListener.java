/*
 * NodeTablePanel registers this as the CardPile's selection listener; when the folder choice
 * changes, the table shows the chosen folder because the folder is set on its ItemTableModel and a
 * full data change is fired.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FolderSelectListener implements ActionListener
{
	private CardPile folderCombo;
	private NodeTablePanel panel;
	
	FolderSelectListener( NodeTablePanel panel0, CardPile combo )
	{
		panel = panel0;
		folderCombo = combo;
	}
	
	public final void actionPerformed( ActionEvent event )
	{
		((ItemTableModel)panel.getTable().getModel()).setFolder( folderCombo.selectedFolder );			
		((ItemTableModel)panel.getTable().getModel()).fireTableDataChanged();			
	}
}
