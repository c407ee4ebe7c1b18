/*
 * Swing action that redoes the last undone text edit on the editor's current node; it does nothing
 * without a node or a redoable edit.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class RedoAction2 extends AbstractAction
{
	private DeckEditor editor;
	
	public RedoAction2( DeckEditor editor )
	{
		super();
		this.editor = editor;
	}

	public final void actionPerformed( ActionEvent event )
	{
		DeckNode node =editor.currentNode;
		
		if ( node != null && node.canRedo() )
		{
			node.redo();
		}
	}
}
