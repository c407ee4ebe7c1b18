/*
 * On an action, sets the owning NewProjectDialog's defaultChoice to 10, then passes that dialog to
 * its access$600 method.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener5 implements ActionListener {
	private NewProjectDialog owner;
	
	ResetListener5(NewProjectDialog owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(final ActionEvent event) {
		this.owner.defaultChoice = 10;
		NewProjectDialog.access$600(this.owner);
	}
}
