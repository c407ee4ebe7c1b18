package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the list for the entry chosen in the panel's filter box.
 */
final class ToggleActionListener implements ActionListener {

	private CharacterListPanel	owner;

	ToggleActionListener(CharacterListPanel c) {
		this.owner = c;
	}

	public final void actionPerformed(ActionEvent e) {

		// While setElement moves the box, showAll is false and setElement refreshes itself.
		if (owner.showAll)
			owner.refresh(owner.filter.getSelectedFilter());
	}
}
