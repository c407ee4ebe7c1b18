package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action toggles the frame's project search; the event is not read.
 */
final class ProjectSearchListener implements ActionListener {
	
	ProjectSearchListener(final ActionTarget frame) {
		super();
		
		this.frame = frame;
	}
	
	public void actionPerformed(final ActionEvent e) {
		ActionTarget.toggleProjectSearch(this.frame);
	}
	
	private ActionTarget frame;
}
