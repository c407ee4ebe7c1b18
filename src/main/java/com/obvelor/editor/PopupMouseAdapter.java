/*
 * Relays presses from the glass pane to the card table: a non-popup press only refreshes the
 * owner, while a popup press selects the row under the pointer and passes the event to the table.
 */
package com.obvelor.editor;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PopupMouseAdapter extends MouseAdapter {

	private DeckBrowserPanel	owner;

	PopupMouseAdapter(DeckBrowserPanel c) {
		this.owner = c;
	}

	public final void mousePressed(MouseEvent e) {

		if (!owner.isVisible() || !owner.isShowing()) {
			return;
		}

		if (!owner.getProject().getHistory().isPopupTrigger(e)) {
			owner.refresh();
			return;
		}

		Point p1 = owner.cardTable.getLocationOnScreen();

		// Nothing is relayed while the glass pane is hidden.
		if (!owner.glassPane.isVisible()) {
			return;
		}

		Point p2 = owner.glassPane.getLocationOnScreen();

		// Converts the point from pane to table coordinates: with the table at (100, 50) and the
		// pane at (0, 0) on screen, (120, 70) becomes (20, 20).
		e.translatePoint(-(p1.x - p2.x), -(p1.y - p2.y));

		int row = owner.cardTable.rowAtPoint(e.getPoint());

		if (row >= 0) {
			owner.cardTable.setRowSelectionInterval(row, row);
		}

		owner.cardTable.mousePressed(e);
		
	}
}// end PopupMouseAdapter.java
