/*
 * Swing action that, whenever it fires, asks the DeckEditor it was built with to close itself
 * through closeEditor.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseEditorAction extends AbstractAction
{
	private DeckEditor editor;
	
	CloseEditorAction( DeckEditor editor )
	{
		super();
		this.editor = editor;
	}
	
	public final void actionPerformed( ActionEvent event )
	{
		editor.closeEditor();
	}
}
