package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Implements default action for showing a selected flag in the
 * current pane.
 */
final class ViewFlagListener implements ActionListener {
	private FlagContextMenu menu;

	ViewFlagListener(FlagContextMenu theMenu, FlagListPanel theOwner) {
		menu = theMenu;
	}

	public final void actionPerformed(ActionEvent e) {
		// The flag and project are read at click time, from the last setFlag call.
		menu.owner.getSelection().setNode(menu.flag);
		menu.flagSet.setSelectionState(menu.owner.getSelection());
		menu.flagSet.updateButtonStates
				(new ChangeEvent(menu, menu.flagSet,
						menu.owner.getSelection(),
						0));
	}
}
