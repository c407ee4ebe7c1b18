package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

final class ToggleActionListener2 implements ActionListener {

	private PreferencesPanel	owner;

	ToggleActionListener2(PreferencesPanel c) {
		this.owner = c;
	}

	public final void actionPerformed(ActionEvent e) {

		// Selecting the toggle turns off both the sequence and the index prefix; deselecting turns them on.
		boolean b = ((JToggleButton)e.getSource()).isSelected();

		owner.settings.setExplorerCardIndexVisible(!b);

		owner.settings.setExplorerIndexVisible(!b);

	}
}
