/*
 * Keeps a priority menu's toggle button in step with its popup: the button is selected while the
 * popup is showing and cleared when the popup hides or is cancelled.
 */
package com.obvelor.editor;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupStateListener implements PopupMenuListener
{
	 private PriorityMenu toggle;
	

	/**
	 * Constructs the object
	 */
	PopupStateListener(PriorityMenu menu, DeckPanel list)
	{
		super();
		toggle = menu;
	}
	
	
	/**
	 * Handles cancellation events.
	 */
	public final void popupMenuCanceled(PopupMenuEvent e)
	{
		// Cancelling and hiding both clear the button, so it never stays pressed after the popup
		// closes.
		toggle.toggleButton.setSelected(false);
	}
	
	
	/**
	 * Handles hide events.
	 */
	public final void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
		toggle.toggleButton.setSelected(false);
	}
	
	
	/**
	 * Handles show events.
	 */
	public final void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		// The button is selected as the popup becomes visible.
		toggle.toggleButton.setSelected(true);
	}
	
}
