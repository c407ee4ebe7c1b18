/*
 * Shows the menu's flag in whichever of the first two selection states is not the owner's own,
 * then hands that state to the project and posts a change event of type 0.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Implements action for showing a selected flag in the
 * other container pane.
 */
final class ViewOtherPaneListener implements ActionListener {
	private FlagContextMenu menu;

	ViewOtherPaneListener(FlagContextMenu theMenu, FlagListPanel theOwner) {
		menu = theMenu;
	}

	public final void actionPerformed(ActionEvent e) {
		Selection state =
				menu.flagSet.getSelectionStates()[0];
		if (menu.owner.getSelection() ==
				state) {
			state =
					menu.flagSet.getSelectionStates()[1];
		}
		state.setNode(menu.flag);
		menu.flagSet.setSelectionState(state);
		menu.flagSet.updateButtonStates(new ChangeEvent
				(menu, menu.flagSet, state,
						0));
	}
}
