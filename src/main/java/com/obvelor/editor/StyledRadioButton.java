/*
 * Radio button with the settings dialog's tab margins and left alignment, fixed at 200 by 20
 * pixels when the product's fixed-size flag is on.
 */
package com.obvelor.editor;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JRadioButton;

import com.obvelor.product.ProductFlags;

final class StyledRadioButton extends JRadioButton
{	public StyledRadioButton(PreferencesPanel preferencesPanel, String title)
	{
		super(title);
		setMargin(SettingsDialog.TAB_INSETS);
		setAlignmentX(Component.LEFT_ALIGNMENT);
		if (ProductFlags.FIXED_SIZES)
			setPreferredSize(new Dimension(200, 20));
	}
}
