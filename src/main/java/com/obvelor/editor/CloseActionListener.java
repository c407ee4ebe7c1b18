/*
 * Turns off word wrap through the workspace manager of the owning panel's context whenever an
 * action fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {
    private SearchResultsPanel owner;
    
    CloseActionListener(SearchResultsPanel owner1) {
        owner = owner1;
    }
    
	/**
	 * Closes whatever the context's focus handler currently holds.
	 */
	public void actionPerformed(ActionEvent e) {
		// The context is read when the event fires, not when the listener is built.
		owner.context.getWorkspaceManager().disableWordWrap();
	}
}
