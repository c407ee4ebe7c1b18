/*
 * Captures a project's state: a clone of the root node, the cards of the current items in the
 * first two selection states, and the cards of all selected items in whichever of those states is
 * the active selection.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.util.ArrayList;
import java.util.Iterator;

public final class TreeSnapshot
{
	DeckNode root;
 
	/**
	 * Set to 0 or 1 by the state that is the active selection; it stays 0 when neither one is.
	 */
	int slot = 0;
	Card firstCard, secondCard;
	Card[] cards = null;
	
	public TreeSnapshot( Project project )
	{
		// A clone failure ends construction quietly, so every field after root keeps its default.
		try
		{
			root = (DeckNode)((DeckNode)project.getRoot()).clone();
		
			Selection deck1 = project.getSelectionStates()[0];
			
			if ( deck1 == project.getSelection() )
			{
				slot = 0;
				this.collectCards( deck1 );
			}
			
			DeckNode item = null;
			
			if ( deck1 != null && ( item = deck1.getCurrentItem() ) != null )
				firstCard = item.getCard();
				
			Selection deck2 = project.getSelectionStates()[1];
			
			if ( deck2 == project.getSelection() )
			{
				slot = 1;
				collectCards( deck2 );
			}
			
			if ( deck2 != null && ( item = deck2.getCurrentItem() ) != null )
				secondCard = item.getCard();
		}
		catch ( CloneNotSupportedException exc ) { ; }
	}
	
	private void collectCards( Selection deck )
	{
		DeckNode[] items = deck.getSelectedItems();
	
		if ( items != null )
		{
			ArrayList list = new ArrayList();
			int index = 0;
			
			for ( int i = 0; i < items.length; i++ )
			{
				// Null entries are skipped, so cards can be shorter than the selection, e.g. three
				// selected items with one null give two cards.
				if ( items[i] != null )
					list.add( items[i].getCard() );
			}
		
			Iterator iter;
			cards = new Card[list.size()];
			
			for ( iter = list.iterator(); iter.hasNext(); )
				cards[index++] = (Card)iter.next();
		}
	}
}
