/*
 * On action, sets the preferences navigation bar alignment to 7 and makes the bar visible.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeSevenListener implements ActionListener {
	private PreferencesPanel panel;

	ModeSevenListener(PreferencesPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		panel.settings.setNavBarAlignment(7);
		panel.settings.setNavBarVisible(true);
	}
}
