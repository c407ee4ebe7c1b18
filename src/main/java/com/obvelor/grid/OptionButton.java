package com.obvelor.grid;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**Small icon button used in the deck editor. */
@SuppressWarnings("serial")
final class OptionButton	extends JButton
{

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Constructs an OptionButton.
	 * @param	owner	the parent DeckEditorPanel
	 * @param	icon	the button icon
	 * @param	tooltip	the tooltip text
	 */
	public OptionButton(DeckEditorPanel owner, ImageIcon icon, String tooltip)
	{
		super(icon);
		setOpaque(false);
		setToolTipText(tooltip);
		setFocusPainted(false);
		// Clicking never takes focus, so pressing the button leaves keyboard focus in the editor.
		setRequestFocusEnabled(false);
		// Uses the shared option margin.
		setMargin(ButtonStyles.margin);
	}
	
}
