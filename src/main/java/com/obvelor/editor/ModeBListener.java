package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.reference.Flags;

final class ModeBListener implements ActionListener {
	
	private FlagSelectorPanel  owner;
	
	ModeBListener(FlagSelectorPanel c) {
		this.owner = c;
	}

	public final void actionPerformed(ActionEvent e) {
		// Gives the owner's flag the yellow colour.
		this.owner.owner.setAccent(Flags.yellowColor);
	}
}// end ModeBListener.java
