/*
 * Action listener that points the deck grid's ItemTableModel2 at the deck chosen in the combo. It
 * then fires a table data change so the grid redraws with that deck.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TableRefreshListener implements ActionListener {
	private DeckView editor;
	
	TableRefreshListener(DeckView editor) {
		this.editor = editor;
	}
	
	public final void actionPerformed(ActionEvent e) {
		((ItemTableModel2) this.editor.deckGrid.getModel()).setItem(
				this.editor.deckCombo.getChosen());
		((ItemTableModel2) this.editor.deckGrid.getModel()).
			fireTableDataChanged();
	}
}
