package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.reference.Flags;

final class ModeCListener implements ActionListener {
	
	private FlagSelectorPanel  owner;

	ModeCListener(FlagSelectorPanel c) {
		this.owner = c;
	}

	public final void actionPerformed(ActionEvent e) {
		// Gives the owner's flag the blue colour.
		this.owner.owner.setAccent(Flags.blueColor);
	}
}// end ModeCListener.java
