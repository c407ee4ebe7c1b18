package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects a flagged node when its menu item is chosen.
 */

final class FlagSelectAction implements ActionListener {
	private ToolbarPanel owner;
	private DeckNode note;

	/**
	 * Constructs a listener that selects the given node in the owner's
	 * selection.
	 *
	 * @param theOwner The toolbar panel owning the menu item
	 * @param theNote  The node selected through this listener
	 */
	public FlagSelectAction(ToolbarPanel theOwner, DeckNode theNote) {
		owner = theOwner;
		note = theNote;
	}

	/**
	 * Selects the node, hands the selection to the project and posts a
	 * change event.
	 *
	 * @param e The event posted by the menu item associated with
	 *          this.
	 * @see ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// The node is set on the selection before the selection is handed to the project, so the
		// project and the change event both see the new node.
		owner.getSelection().setNode(note);
		owner.getProject().setSelectionState(owner.getSelection());
		// Type 0 is the same change type the flag table posts after selecting a node.
		owner.getProject().updateButtonStates(new ChangeEvent(this,
				owner.getProject(),
				owner.getSelection(),
				0));
	}
}
