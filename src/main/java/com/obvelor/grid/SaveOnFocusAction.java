/*
 * Swing action that saves the deck panel's changes only while the editor's input field has
 * keyboard focus and does nothing otherwise.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SaveOnFocusAction extends AbstractAction
{
	private DeckEditor editor;
	
	SaveOnFocusAction( DeckEditor editor )
	{
		super();
		this.editor = editor;
	}

	public final void actionPerformed( ActionEvent event )
	{
		if ( editor.inputField.hasFocus() )
			editor.deckPanel.saveChanges();
	}
}
