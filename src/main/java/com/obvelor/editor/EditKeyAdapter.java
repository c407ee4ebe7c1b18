/*
 * Keyboard handler for the card table: a plain typed key on a selected row either makes that card
 * current, on Enter, or shows the xray view for it.
 */
package com.obvelor.editor;

import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EditKeyAdapter extends KeyAdapter {

	private DeckBrowserPanel		owner;

	EditKeyAdapter(DeckBrowserPanel c) {
		this.owner = c;
	}

	public final void keyTyped(KeyEvent e) {

		// Keys typed with Alt, Control or Meta are ignored.
		if (e.isAltDown() || e.isControlDown() || e.isMetaDown()) {
			return;
		}

		// Backspace and Delete characters are ignored.
		if (e.getKeyChar() == KeyEvent.VK_BACK_SPACE || e.getKeyChar() == KeyEvent.VK_DELETE) {
			return;
		}

		int row = owner.cardTable.getSelectedRow();

		TreeItem card = null;
		
		if (row >= 0) {
			card = (TreeItem)owner.cardTable.getModel().getValueAt(row, 0);
		}

		if (card == null){
			return;
		}

		if (e.getKeyChar() == KeyEvent.VK_ENTER) {

			// Enter sets the current item, then fires the project change followed by a RowEvent of
			// kind 0.
			owner.getProject().setCurrent(card);

			owner.selectedSheet.fireEvent(owner.getProject());

			owner.selectedSheet.fireEvent(new RowEvent(this, owner.selectedSheet, owner.getProject(), 0));

		}
		else {
			// Places the view 12 pixels down per row: row 2 gives (16, 36).
			Point p = new Point(16, 12 * (row + 1));
			owner.showXray(p, card);
		}

	}
}// end EditKeyAdapter.java
