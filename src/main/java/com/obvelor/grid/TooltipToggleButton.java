/*
 * Icon toggle buttons with a tooltip. The two-argument form also turns off border, content fill,
 * focus and rollover painting, removes the border, and pads left and right by KeyModifiers.margin.
 */
package com.obvelor.grid;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

import com.obvelor.snc.util.KeyModifiers;

public class TooltipToggleButton extends JToggleButton {
	public TooltipToggleButton(ImageIcon icon, String hint, boolean selected) {
		super(icon, selected);
		setToolTipText(hint);
	}
	public TooltipToggleButton(ImageIcon icon, String hint) {
		super(icon);
		setToolTipText(hint);
		setMargin(new Insets(0, KeyModifiers.margin, 0, KeyModifiers.margin));
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setRolloverEnabled(false);
		setBorder(null);
	}
}
