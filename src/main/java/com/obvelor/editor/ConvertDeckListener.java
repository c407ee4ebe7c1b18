package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action calls the frame's convertToDeck; the event is not read.
 */
final class ConvertDeckListener implements ActionListener {
	
	ConvertDeckListener(final ActionTarget frame) {
		super();
		
		this.frame = frame;
	}
	
	public void actionPerformed(final ActionEvent e) {
		this.frame.convertToDeck();
	}
	
	private ActionTarget frame;
}
