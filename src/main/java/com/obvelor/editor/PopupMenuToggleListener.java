package com.obvelor.editor;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

// Listens for the popup button to pop up/down, toggling the button when popped up
// and untoggling it when the popup goes away again.
final class PopupMenuToggleListener implements PopupMenuListener {
	private FlagPopupMenu owner;
	PopupMenuToggleListener(FlagPopupMenu w, DeckPanel deckPanel) {
		this.owner = w;
	}
	
	/**
	 * Cancel and hide both clear the button, so either way of closing leaves it unselected.
	 */
	public final void popupMenuCanceled(PopupMenuEvent e) {
		owner.toggleButton.setSelected(false);
	}
	public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		owner.toggleButton.setSelected(false);
	}
	public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		// Selected as the menu is about to show.
		owner.toggleButton.setSelected(true);
	}

}
