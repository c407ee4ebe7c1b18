package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.model.ColorIcons;

/**
 * <code>WhiteFlagListener</code> specifies a white highlight for the current
 * editing pane. Implements ActionListener to change the editor's
 * highlight colour.
 *
 */

final class WhiteFlagListener implements ActionListener {
	private FlagColorPanel panel;

	/**
	 * Constructs the <code>WhiteFlagListener</code> listener bound
	 * to the <code>FlagColorPanel</code> passed.
	 *
	 * @param panel the host of the flag ui that this listener operates on
	 */
	WhiteFlagListener(FlagColorPanel panel) {
		this.panel = panel;
	}

	/**
	 * Changes the editor's colour.
	 *
	 * @param e the ActionEvent triggered by the toggle button
	 */
	public final void actionPerformed(ActionEvent e) {
		// FlagColorPanel.setColor compares against this same ColorIcons.WHITE by RGB value when it
		// reselects the white button.
		panel.owner.setHighlightColor(ColorIcons.WHITE);
	}
}
