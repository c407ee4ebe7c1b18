/*
 * Transparent icon toggle button with a tooltip and the shared MarginIconButton margins; it starts
 * unselected, paints no focus ring and does not take focus when clicked.
 */
package com.obvelor.editor;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

final class IconToggleButton extends JToggleButton {
	public IconToggleButton(DeckView deckview, ImageIcon imageicon, boolean flag, String s) {
		super(imageicon, false);
		setOpaque(false);
		setToolTipText(s);
		setFocusPainted(false);
		setRequestFocusEnabled(false);
		setMargin(MarginIconButton.MARGIN_INSETS);
	}
}
