package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.reference.Flags;

final class ModeDListener implements ActionListener {
	
	private FlagSelectorPanel  owner;

	ModeDListener(FlagSelectorPanel c) {
		this.owner = c;
	}

	public final void actionPerformed(ActionEvent e) {
		// Gives the owner's flag the white colour.
		this.owner.owner.setAccent(Flags.whiteColor);
	}
}// end ModeDListener.java
