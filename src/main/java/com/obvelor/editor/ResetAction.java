package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that closes the owning dialog.
 */

final class ResetAction extends AbstractAction {

	// Dialog that we are affecting.
	private ProjectColorsDialog owner;

	/**
	 * Creates the action.
	 * @param dialog the parent dialog
	 */
	ResetAction(ProjectColorsDialog dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Escape closes the dialog; this action keeps no state.
		owner.cancel();

	}

}
