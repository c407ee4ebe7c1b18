package com.obvelor.grid;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Listens to the tool button actions in order to make sure that the tool button
 * is de-selected when the color menu closes.
 *
 */
final class ColorMenuListener implements PopupMenuListener {
	
	/**
	 * A reference to the owner color menu.
	 */
	private ColorMenu colorMenu;
	
	/**
	 * Constructor.
	 */
	ColorMenuListener(ColorMenu colorMenu, CardToolbar cardToolbar) {
		
		this.colorMenu = colorMenu;
	}	
	
	/**
	 * @param e
	 * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
	 */
	public final void popupMenuCanceled(PopupMenuEvent e) {
		
		// Cancelling and hiding both clear the button, so it never stays pressed after the menu
		// closes either way.
		this.colorMenu.toggleButton.setSelected(false);
	}

	/**
	 * @param e
	 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
	 */
	public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		
		this.colorMenu.toggleButton.setSelected(false);
	}

	/**
	 * @param e
	 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
	 */
	public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {

		// Pressing the button while visible shows that the popup belongs to it.
		this.colorMenu.toggleButton.setSelected(true);
	}
}
