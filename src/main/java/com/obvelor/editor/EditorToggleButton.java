/*
 * Borderless toggle button with separate normal and selected icons whose clicks go to a
 * DelayedActionListener built from the host panel and a button ID.
 */
package com.obvelor.editor;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

final class EditorToggleButton extends JToggleButton {
  
  final TextEditPanel window;

	public EditorToggleButton(
    TextEditPanel host,
    int buttonID,
    ImageIcon normalIcon,
    ImageIcon selectedIcon, 
    boolean selected)
  {
		super(normalIcon, selected);
		this.window = host;

    setSelectedIcon(selectedIcon);
		setMargin(new Insets(2, 2, 2, 2));
		setBorderPainted(false);
		setFocusPainted(false);
    // Not focusable, so clicking it leaves keyboard focus where it was.
    setFocusable(false);

    addActionListener(new DelayedActionListener(this, host, buttonID));
	}
	
}
