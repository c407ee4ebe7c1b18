/*
 * Forwards each action event to the owning report view's triggerAction and ignores the event
 * itself; the owner is fixed at construction.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionTriggerListener implements ActionListener {
	
	ActionTriggerListener(final ReportView owner) {
		super();
		
		this.owner = owner;
	}
	
	public void actionPerformed(final ActionEvent e) {
		this.owner.triggerAction();
	}
	
	private ReportView owner;
}
