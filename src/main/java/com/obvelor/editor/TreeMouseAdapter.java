/*
 * Handles presses on the deck table: the unassigned and all pseudo-decks are selected directly,
 * while a real deck is looked up by source in the owner's card, made current with a state event
 * and a RowEvent, then moved to on a double click or selected on a single click.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TreeMouseAdapter extends MouseAdapter {

	private DeckBrowserPanel		owner;

	TreeMouseAdapter(DeckBrowserPanel c) {
		this.owner = c;
	}

	public final void mousePressed(MouseEvent e) {

		int row = owner.deckTable.rowAtPoint(e.getPoint());

		TreeItem nod = (TreeItem)((ItemTableModel2)owner.deckTable.getModel()).getValueAt(row, 0);

		if (nod == DeckBrowserPanel.unassignedDeck || nod == DeckBrowserPanel.allDeck) {
			owner.selectCard(nod);
			return;
		}

		TreeItem c = null;

		// A deck with no matching entry in card is ignored.
		TreeItem modelRoot = owner.card.findBySource(nod.getSource());
		if (modelRoot == null){
			return;
		}

		c = modelRoot;

		// The item is made current before any click handling, so both single and double clicks
		// update the current item first.
		owner.getProject().setCurrent(c);
		owner.selectedSheet.fireEvent(owner.getProject());
		owner.selectedSheet.fireEvent(new RowEvent(this, owner.selectedSheet, owner.getProject(), 0));
		
		if (e.getClickCount() >= 2) {
			owner.moveTo(c);
		}
		else if (e.getClickCount() == 1) {
			owner.selectCard(c);
		}
	}
}// end TreeMouseAdapter.java
