/*
 * A Swing action that asks its target to start a new project; the Context argument is not kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NewProjectAction extends AbstractAction {
	private ActionTarget owner;
	NewProjectAction(Context ks, ActionTarget pb) {
		super();
		owner = pb;
	}
	public final void actionPerformed(ActionEvent ev) {
		owner.newProject();
	}
}
