package com.obvelor.grid;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**Focus listener that updates the focus state of the deck editor. */
final class DeckEditorFocusListener	implements FocusListener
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

	/**Constructs a DeckEditorFocusListener. */
	DeckEditorFocusListener(DeckEditorPanel owner)
	{
		// On focus gain the highlight state is set to 1. On loss the notes field's state is used,
		// unless focus went to a ProgressDialog, which leaves the highlight unchanged.
		this.owner = owner;
	}
	
	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	INTERFACE: FocusListener
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Adjust the focus highlight. */
	public final void focusGained(FocusEvent e)
	{
		// list has focus
		owner.setFocusState(1);
	}
	
	/**Adjust the focus highlight. */
	public final void focusLost(FocusEvent e)
	{
		// if we lost focus to a dialog then keep focus where it is
		if (e.getOppositeComponent() instanceof ProgressDialog)
			return;
		
		// normal process
		owner.setFocusState(owner.notesField);
	}
}
