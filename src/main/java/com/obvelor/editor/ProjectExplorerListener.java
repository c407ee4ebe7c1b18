/*
 * Calls the frame's toggleExplorer on each action event; the event is not read, so every source
 * has one effect.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProjectExplorerListener implements ActionListener {
	
	ProjectExplorerListener(final ActionTarget frame) {
		super();
		
		this.frame = frame;
	}
	
	public void actionPerformed(final ActionEvent e) {
		this.frame.toggleExplorer();
	}
	
	private ActionTarget frame;
}
