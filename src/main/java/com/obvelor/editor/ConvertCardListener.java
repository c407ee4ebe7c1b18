/*
 * Forwards every action to the frame's convertToCard without reading the event; the frame is fixed
 * at construction.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConvertCardListener implements ActionListener {
	
	ConvertCardListener(final ActionTarget frame) {
		super();
		
		this.frame = frame;
	}
	
	public void actionPerformed(final ActionEvent e) {
		this.frame.convertToCard();
	}
	
	private ActionTarget frame;
}
