/*
 * Builds a toolbar toggle button with equal small margins, a transparent background, no focus
 * painting and no focus taken on click.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.UiUtil;

import java.awt.Insets;

import javax.swing.ImageIcon;

/**
 * A toolbar toggle button with small margins.
 */
public final class IconButton2 extends ToolbarToggleButton {
	private static int gap = UiUtil.smallGap;
	/**
	 * One Insets instance is shared by every button of this class.
	 */
	private static Insets margins = new Insets(gap,gap,gap,gap); 
	
	
	public IconButton2(ImageIcon icon, String hint, boolean state) {
		super(icon, hint, false);
		setMargin(margins);
		setOpaque(false);
		setFocusPainted(false);
		setRequestFocusEnabled(false);
	}
	
}
