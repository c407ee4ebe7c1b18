/*
 * Shows the "deck" card of the given panel; the preferences argument is not kept.
 */
package com.obvelor.editor;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

final class ShowDeckListener implements ActionListener {
	private JPanel panel;
	ShowDeckListener(PreferencesPanel prefs, JPanel panel) {
		this.panel = panel;
	}
	public final void actionPerformed(ActionEvent ev) {
		// The panel must use a CardLayout, or the cast throws.
		CardLayout cl = (CardLayout)panel.getLayout();
		cl.show(panel, "deck");
	}
}
