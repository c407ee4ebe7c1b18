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
		// Selects the yellow flag button on the panel's owner, not on the panel itself.
		this.owner.owner.selectFlagButton(Flags.yellowColor);
	}
}// end ModeBListener.java
