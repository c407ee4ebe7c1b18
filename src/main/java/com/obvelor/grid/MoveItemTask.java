/*
 * Asks the user where in the deck the items should go and whether the moved item should be
 * selected, then passes both answers to ItemActions.moveItemsTo.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

final class MoveItemTask implements Runnable
{
	private DeckNode item;
	private Project project;
	private Selection deck;
	private DeckNode[] items;
	
	MoveItemTask( DeckNode item, Project project, Selection deck, DeckNode[] items )
	{
		this.item = item;
		this.project = project;
		this.deck = deck;
		this.items = items;
	}

	public final void run()
	{
		// Select the destination for the item
		PlacementDialog dialog = new PlacementDialog( null, "First", "Last" );
		// The prompt names the item through getName.
		dialog.setContent( new JLabel( "Where do you want to put this item in the deck, \"" + item.getName() + "\"?" ) );
		dialog.setSize( 500, 150 );
		dialog.showDialog( true );
				
		// Position 0 for the first choice, the end position otherwise
		int position = dialog.getChoice() == PlacementDialog.FIRST_CHOICE ? 0 : ItemActions.END_POSITION;
			
		boolean selectMoved = false;
		int result = JOptionPane.showConfirmDialog( Snc.getFrame(), "Would you like to select the item that you are about to move?", "Select", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
			
		// Zero is JOptionPane.YES_OPTION, so answering No or closing the prompt leaves selectMoved
		// false.
		if ( result == 0 )
			selectMoved = true;
			
		// The move happens only after both dialogs have been answered.
		ItemActions.moveItemsTo( project, deck, items, item, position, selectMoved );
	}
}
