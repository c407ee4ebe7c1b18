/*
 * Saves the deck panel's changes right away, then queues a RefreshEditorTask so selection and
 * button states update after the current event finishes.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class SaveAndRefreshListener implements ActionListener
{
	/**
	 * RefreshEditorTask reads the editor through this field.
	 */
	final DeckEditor editor;
	
	SaveAndRefreshListener( DeckEditor editor0 )
	{
		editor = editor0;
	}
	
	public final void actionPerformed( ActionEvent event )
	{
		editor.deckPanel.saveChanges();
		SwingUtilities.invokeLater( new RefreshEditorTask(this) );
	}
}
