package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.reference.Flags;

final class ModeAListener implements ActionListener {
	
	private FlagSelectorPanel  owner;

	ModeAListener(FlagSelectorPanel c) {
		this.owner = c;
	}

	public final void actionPerformed(ActionEvent e) {
		// Gives the owner's flag the red colour.
		this.owner.owner.setAccent(Flags.redColor);
	}
}// end ModeAListener.java
