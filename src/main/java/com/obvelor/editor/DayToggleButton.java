/*
 * Toolbar toggle button for one index, with its icon and label from MetricsUtil, that runs a
 * ReapplyAction on the owning DeckView when clicked.
 */
package com.obvelor.editor;

import java.awt.Graphics;

import com.obvelor.ui.util.MetricsUtil;

final class DayToggleButton extends ToolbarToggleButton {
	
  int index;
  final DeckView owner;

	public DayToggleButton(DeckView owner, int index) {
    super(MetricsUtil.getIcon(index), MetricsUtil.getLabel(index));
		this.owner = owner;
    this.index = index;
    addActionListener(new ReapplyAction(this, owner));
	}

	/**
	 * Draws only the icon, with no default button painting; when selected, it first fills the
	 * owner's accent colour behind the icon.
	 */
	public final void paint(Graphics g) {
		if (isSelected()) {
      g.setColor(owner.getAccent());
      g.fillRoundRect(0, 0, 16, 16, 4, 4);
			// This strip squares off the left corners of the rounded 16x16 fill.
			g.fillRect(0, 0, 2, 16);
			getIcon().paintIcon(this, g, 0, 0);
		}
		else {
			// When unselected, the icon shifts right by 2, so the selected icon at x 0 looks
			// pressed in.
			getIcon().paintIcon(this, g, 2, 0);
		}
	}
	
}
