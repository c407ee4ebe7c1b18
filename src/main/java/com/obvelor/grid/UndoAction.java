package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class UndoAction extends AbstractAction {
	
	private ProjectMenuBar menuBar;
	
	public UndoAction(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		/*
		 * if the selection of the project has a current deck node that
		 * can be undone, go ahead and perform the undo operation.
		 */
		DeckNode node;
		
		// Does nothing when there is no current node or it cannot undo.
		if ((node = menuBar.getProject().getSelection().current()) != null && node.canUndo()) {
			node.undo();
		}
		// Runs even when nothing was undone, so the undo and redo states are always refreshed.
		menuBar.updateUndoRedoState();
	}

}
