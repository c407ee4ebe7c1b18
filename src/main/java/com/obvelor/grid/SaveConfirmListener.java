/*
 * Asks the user whether to save: Yes saves the deck panel's changes and leaves the editor open,
 * while No or dismissing the prompt skips saving and calls closeEditor.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SaveConfirmListener implements ActionListener
{
	private DeckEditor editor;
	
	SaveConfirmListener( DeckEditor editor0 )
	{
		editor = editor0;
	}
	
	public final void actionPerformed( ActionEvent event )
	{
		int option = JOptionPane.showConfirmDialog( editor, "Do you want to save these changes?", "Save", JOptionPane.YES_NO_OPTION );
			
		if ( option == JOptionPane.YES_OPTION )
			editor.deckPanel.saveChanges();
		else
			editor.closeEditor();
	}
}
