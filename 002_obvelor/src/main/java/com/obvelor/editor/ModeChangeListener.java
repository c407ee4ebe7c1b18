package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeChangeListener implements ActionListener {
	private DeckView editor;
	
	ModeChangeListener(DeckView editor) {
		this.editor = editor;
	}
	
	/**
	 * Always switches the editor to mode 2, whatever the event.
	 */
	public final void actionPerformed(ActionEvent e) {
		this.editor.setMode(2);
	}
}
