package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Shows a popup menu holding every labelled button of the panel's
 * button bar, below the panel's overflow button.
 *
 */
final class OverflowMenuAction implements ActionListener {
	private ToolbarPanel panel;

	public OverflowMenuAction(ToolbarPanel thePanel) {
		panel = thePanel;
	}

	public final void actionPerformed(ActionEvent ae) {
		JPopupMenu popup = new JPopupMenu();
		for (int i = 0; i < panel.buttons.length; ++i) {
			JButton next = panel.buttons[i];
			String nextLabel = next.getText();
			// Buttons whose text is null or empty get no menu item.
			if (nextLabel == null || nextLabel.length() <= 0) {
				continue;
			}
			JMenuItem item = new JMenuItem(nextLabel, next.getIcon());
			// Only the first listener is reused, so every labelled button must have at least one
			// action listener.
			item.addActionListener(next.getActionListeners()[0]);
			popup.add(item);
		}
		// A y offset equal to the button height puts the popup directly below the overflow button.
		popup.show(panel.moreButton, 0, panel.moreButton.getHeight());
	}
}
