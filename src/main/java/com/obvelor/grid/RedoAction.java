package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class RedoAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	public RedoAction(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		/*
		 * if the selection of the project has a current deck node that
		 * can be redone, redo it.
		 */
		DeckNode node;
		
		// Does nothing when there is no current node or it cannot redo.
		if ((node = menuBar.getProject().getSelection().current()) != null && node.canRedo()) {
			node.redo();
		}
		// Runs even when nothing was redone, so the undo and redo states are always refreshed.
		menuBar.updateUndoRedoState();

	}
}
