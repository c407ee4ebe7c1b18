package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action calls the frame's resetView; the event is not read.
 */
final class ResetViewListener implements ActionListener {
	
	ResetViewListener(final ActionTarget frame) {
		super();
		
		this.frame = frame;
	}
	
	public void actionPerformed(final ActionEvent e) {
		this.frame.resetView();
	}
	
	private ActionTarget frame;
}
