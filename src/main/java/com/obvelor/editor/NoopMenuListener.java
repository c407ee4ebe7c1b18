/*
 * Menu listener whose select, deselect and cancel callbacks all return at once, so attaching it
 * changes no menu behavior; it holds the action target given at construction.
 */
package com.obvelor.editor;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

final class NoopMenuListener implements MenuListener {
	private ActionTarget frame;
	
	NoopMenuListener(ActionTarget frame) {
		super();
		
		this.frame = frame;
	}

	/**
	 * @see javax.swing.event.MenuListener#menuCanceled(javax.swing.event.MenuEvent)
	 */
	public void menuCanceled(MenuEvent e) {
		
	}

	/**
	 * @see javax.swing.event.MenuListener#menuDeselected(javax.swing.event.MenuEvent)
	 */
	public void menuDeselected(MenuEvent e) {
		
	}

	/**
	 * @see javax.swing.event.MenuListener#menuSelected(javax.swing.event.MenuEvent)
	 */
	public void menuSelected(MenuEvent e) {
	}

}
