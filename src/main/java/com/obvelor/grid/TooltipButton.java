/*
 * JButton built from an icon, with the hint shown as its tooltip.
 */
package com.obvelor.grid;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class TooltipButton extends JButton {
	public TooltipButton(ImageIcon icon, String hint) {
		super(icon);
		setToolTipText(hint);
	}
}
