/*
 * Toggle button with an icon, a tooltip and an initial state, no focus outline and a fixed 32 by
 * 29 preferred size.
 */
package com.obvelor.editor;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

final class ToolbarToggleButton2 extends JToggleButton {

  public ToolbarToggleButton2(
    PreferencesPanel host,
    ImageIcon icon,
    String tooltip,
    boolean selected)
  {
		super(icon, selected);
		setToolTipText(tooltip);
		setFocusPainted(false);
    setPreferredSize(new Dimension(32, 29));
	}
}
