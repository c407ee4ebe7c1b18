package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens to mouse presses on a FlagNotePanel and tests them against
 * the bounds of the flag icon.
 *
 */
final class FlagIconMouseListener extends MouseAdapter {
	private FlagNotePanel panel;

	/**
	 * Constructs the listener.
	 *
	 * @param thePanel The flag panel hosting the listener
	 */
	FlagIconMouseListener(FlagNotePanel thePanel) {
		super();
		panel = thePanel;
	}

	/**
	 * Handles a mouse pressed event in the listener's panel
	 *
	 * @param e The mouse pressed event
	 */
	@Override
	public final void mousePressed(MouseEvent e) {
		// iconBounds holds the box from the last paint that drew the icon. Before any such paint
		// it is an empty rectangle and contains no point.
		if (panel.iconBounds.contains(e.getPoint())) {
		}
	}
}
