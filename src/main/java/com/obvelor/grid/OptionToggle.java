package com.obvelor.grid;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

/**Normal toggle button. */
@SuppressWarnings("serial")
final class OptionToggle	extends JToggleButton
{

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Constructs an OptionToggle with the given initial selection state.
	 * @param	owner	the parent DeckEditorPanel
	 * @param	icon	the button icon
	 * @param	selected	the initial selection state
	 * @param	tooltip	the tooltip text
	 */
	public OptionToggle(DeckEditorPanel owner, ImageIcon icon, boolean selected, String tooltip)
	{
		// The toggle starts in the given selection state.
		super(icon, selected);
		setOpaque(false);
		setToolTipText(tooltip);
		setFocusPainted(false);
		// Clicking never moves focus to the toggle, which keeps keyboard focus in the editor.
		setRequestFocusEnabled(false);
		setMargin(ButtonStyles.margin);
	}
	
}
