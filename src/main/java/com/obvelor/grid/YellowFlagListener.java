package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.model.ColorIcons;

/**
 * <code>YellowFlagListener</code> specifies a yellow highlight for the current
 * editing pane. Implements ActionListener to change the editor's
 * highlight colour.
 *
 */

final class YellowFlagListener implements ActionListener {
	private FlagColorPanel panel;

	/**
	 * Constructs the <code>YellowFlagListener</code> listener bound
	 * to the <code>FlagColorPanel</code> passed.
	 *
	 * @param panel the host of the flag ui that this listener operates on
	 */
	YellowFlagListener(FlagColorPanel panel) {
		this.panel = panel;
	}

	/**
	 * Changes the editor's colour.
	 *
	 * @param e the ActionEvent triggered by the toggle button
	 */
	public final void actionPerformed(ActionEvent e) {
		// FlagColorPanel.setColor compares against this same ColorIcons.YELLOW by RGB value when
		// it reselects the yellow button.
		panel.owner.setHighlightColor(ColorIcons.YELLOW);
	}
}
