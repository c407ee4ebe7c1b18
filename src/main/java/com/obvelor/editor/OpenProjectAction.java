/*
 * A Swing action that asks its target to open a project; the Context argument is not kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OpenProjectAction extends AbstractAction {
	private ActionTarget owner;
	OpenProjectAction(Context ks, ActionTarget pb) {
		super();
		owner = pb;
	}
	public final void actionPerformed(ActionEvent ev) {
		owner.openProject();
	}
}
