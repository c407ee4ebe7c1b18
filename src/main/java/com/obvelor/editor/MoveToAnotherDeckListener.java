/*
 * Hands the target's project, its selection and the target's selected items to
 * CardActions.chooseDestination when isCanSplit holds; otherwise does nothing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveToAnotherDeckListener implements ActionListener {

	private ActionTarget					owner;

	MoveToAnotherDeckListener(ActionTarget owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		if (owner.getProject().isCanSplit()) {
			CardActions.chooseDestination(owner.getProject(), owner.getProject()
					.getSelection(), owner.selectedItems());
		}
	}
}
