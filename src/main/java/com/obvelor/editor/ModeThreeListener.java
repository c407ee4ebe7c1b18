/*
 * On action, sets the preferences navigation bar alignment to 3 and makes the bar visible.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeThreeListener implements ActionListener {
	private PreferencesPanel panel;

	ModeThreeListener(PreferencesPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		panel.settings.setNavBarAlignment(3);
		panel.settings.setNavBarVisible(true);
	}
}
