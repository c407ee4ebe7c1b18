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

	/**Constructs an OptionToggle, initially not selected.
	 * @param	owner	the parent DeckEditorPanel
	 * @param	icon	the button icon
	 * @param	tooltip	the tooltip text
	 */
	public OptionToggle(DeckEditorPanel owner, ImageIcon icon, boolean selected, String tooltip)
	{
		// The toggle always starts unselected.
		super(icon, false);
		setOpaque(false);
		setToolTipText(tooltip);
		setFocusPainted(false);
		// Clicking never moves focus to the toggle, which keeps keyboard focus in the editor.
		setRequestFocusEnabled(false);
		setMargin(ButtonStyles.margin);
	}
	
}
