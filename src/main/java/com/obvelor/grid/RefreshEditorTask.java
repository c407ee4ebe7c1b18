/*
 * Queued by SaveAndRefreshListener after a save: it makes the editor's current node the current
 * item of the deck panel's selection, sets that selection on the project, and updates the
 * project's button states.
 */
package com.obvelor.grid;

final class RefreshEditorTask implements Runnable
{
	private SaveAndRefreshListener listener;
	
	RefreshEditorTask( SaveAndRefreshListener listener0 )
	{
		listener = listener0;
	}

	public final void run()
	{
		listener.editor.deckPanel.getSelection().setCurrentItem(listener.editor.currentNode);
		listener.editor.project.setSelection( listener.editor.deckPanel.getSelection() );
		listener.editor.project.updateButtonStates( new ChangeEvent( this, listener.editor.project, listener.editor.deckPanel.getSelection(), 0 ) );
	}
}
