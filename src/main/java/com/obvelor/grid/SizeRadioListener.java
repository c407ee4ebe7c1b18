package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**Listener listens for selection events and applies the chosen option to the cell state of the selection. */
final class SizeRadioListener	implements ActionListener
{

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Constructs a SizeRadioListener. */
	SizeRadioListener(SizeRadioButton toggle, DeckEditorPanel owner)
	{
		// Owner and index are read through the button on each press.
		this.toggle = toggle;
	}

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	ACTION
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Handles the selection */
	public final void actionPerformed(ActionEvent e)
	{
		// set display mode
		toggle.owner.getSelectedNode().getCellState().setDisplayMode(toggle.index);

		// set modified
		toggle.owner.project.setSelectionState(toggle.owner.getSelectedNode());
		// The selected node must be non-null on press. Its display mode is set first, then the
		// project is marked modified and buttons refresh with code 9.
		toggle.owner.project.setModified(true);
		toggle.owner.project.updateButtonStates(
				new ChangeEvent(this, toggle.owner.project, toggle.owner.getSelectedNode(), 9));
	}
	

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	DATA
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**The parent button with its state. */
	private SizeRadioButton toggle;
	
}
