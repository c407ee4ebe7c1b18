package com.obvelor.grid;

import java.awt.Graphics;

import com.obvelor.snc.util.MetricsHelper;

/**Class that defines a 'size' radio button used on document panel. */
@SuppressWarnings("serial")
final class SizeRadioButton	extends TooltipToggleButton
{
	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Constructs a SizeRadioButton.
	 * @param	owner	the parent DeckEditorPanel
	 * @param	index	the option index
	 */
	public SizeRadioButton(DeckEditorPanel owner, int index)
	{
		// The icon and label come from MetricsHelper by the same index. The listener later stores
		// that index as the display mode.
		super(MetricsHelper.getIcon(index), MetricsHelper.getLabel(index));
		this.owner = owner;
		this.index = index;
		addActionListener(new SizeRadioListener(this, owner));
	}

	
	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	PAINT
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/** Paints the button icon as a highlighted icon. */
	@Override
	public final void paint(Graphics g)
	{
		if (isSelected())
		{
			// draw highlight
			g.setColor(owner.getHighlightColor());
			// Selected: a 16-pixel rounded highlight with its left 2 pixels squared off, and the
			// icon at x 0. Unselected: no highlight and the icon 2 pixels right. The base button
			// look is never painted.
			g.fillRoundRect(0, 0, 16, 16, 4, 4);
			g.fillRect(0, 0, 2, 16);
			
			//	paint the icon
			getIcon().paintIcon(this, g, 0, 0);
		}
		else
			getIcon().paintIcon(this, g, 2, 0);
	}

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	DATA
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**The parent DeckEditorPanel. */
	final DeckEditorPanel owner;
	
	/**The option index. */
	int index;
}
