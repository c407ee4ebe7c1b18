/*
 * On each action, flips the frame project's auto-numbering flag, marks the project modified, and
 * fires a SelectionEvent with code 4 so listeners see the change.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener3 implements ActionListener {
	
	ToggleListener3(final ActionTarget frame) {
		super();
		
		this.frame = frame;
	}
	
	public void actionPerformed(final ActionEvent e) {
		this.frame.getProject().setAutoNumbering(!this.frame.getProject().isAutoNumbering());
			this.frame.getProject().setModified(true);
			this.frame.getProject().fireEvent(new SelectionEvent(this,this.frame.getProject(),4));
	}
	
	private ActionTarget frame;
}
