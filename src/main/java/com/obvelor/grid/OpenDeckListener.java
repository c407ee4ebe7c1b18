package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**Button listener that opens the frame of the editor's deck, the same as a double-click. */
final class OpenDeckListener	implements ActionListener
{
	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	DATA
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**The DeckEditorPanel parent of the button */
	private DeckEditorPanel owner;
	

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Constructs a OpenDeckListener. */
	OpenDeckListener(DeckEditorPanel owner)
	{
		this.owner = owner;
	}
	

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	ACTIONS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Handles the case where the button is pressed. */
	public final void actionPerformed(ActionEvent e)
	{
		// The deck node is read from the owner at press time, so it follows whatever deck the
		// editor holds. owner.project must be non-null.
		owner.project.openFrame(owner.deckNode);
	}
}
