/*
 * Toggle button for toolbars; the two-argument form is flat, with tight side margins and no
 * border, fill, focus ring or rollover, while the three-argument form keeps the default look and
 * only sets the initial selected state.
 */
package com.obvelor.editor;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

import com.obvelor.ui.util.UiUtil;

public class ToolbarToggleButton extends JToggleButton
{
	public ToolbarToggleButton(ImageIcon icon, String toolTip)
	{
		super(icon);
		setToolTipText(toolTip);
		setMargin(new Insets(0, UiUtil.tightGap, 0, UiUtil.tightGap));
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setRolloverEnabled(false);
		setBorder(null);
	}
	
	public ToolbarToggleButton(ImageIcon icon, String toolTip, boolean selected)
	{
		super(icon, selected);
		setToolTipText(toolTip);
	}
}
