package com.obvelor.grid;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listens on the panel's editor. It reaches the table only through panel.table, not through the
 * constructor argument.
 */
final class GridKeyHandler extends KeyAdapter {

	/**
	 * The panel with which this key listener is registered.
	 */
	private GridPanel panel;

	/**
	 * Construct the listener for the specified panel.
	 * 
	 * @param panel
	 *            the panel on which to perform actions
	 * @param table
	 *            the table on which to perform actions
	 */
	GridKeyHandler(GridPanel panel, ElementTable table) {
		this.panel = panel;
	}

	/**
	 * Commits the edit when Enter is typed.
	 * 
	 * @param event
	 *            the key event
	 */
	@Override
	public final void keyTyped(KeyEvent event) {
		if (event.getKeyChar() == '\n') {
			ElementTable.commitEdit(panel.table);
		}
	}

	/**
	 * Hides the popups when Escape is pressed.
	 * 
	 * @param event
	 *            the key event
	 */
	@Override
	public final void keyPressed(KeyEvent event) {
		if (event.getKeyChar() == '\u001B') {
			panel.table.hidePopups();
		}
	}
}
