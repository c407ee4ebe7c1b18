package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that forwards every trigger to the target's toggleExplorer.
 */
final class ProjectExplorerAction extends AbstractAction {
	private ActionTarget owner;
	
	ProjectExplorerAction(Context context, ActionTarget action) {
		this.owner = action;
	}
	
	public final void actionPerformed(ActionEvent e) {
		this.owner.toggleExplorer();
	}
}
