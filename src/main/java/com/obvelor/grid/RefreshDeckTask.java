/*
 * Runnable that selects the given items in a deck, passing 2 as the mode, then has the project
 * update its button states through a change event of kind 3.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

final class RefreshDeckTask implements Runnable
{
	private Selection deck;
	private DeckNode[] items;
	private Project project;
	
	RefreshDeckTask( Selection deck, DeckNode[] items, Project project )
	{
		this.deck = deck;
		this.items = items;
		this.project = project;
	}

	public final void run()
	{
		deck.selectItems( items, 2 );
		project.updateButtonStates( new ChangeEvent( project, project, deck, 3 ) );
	}
}
