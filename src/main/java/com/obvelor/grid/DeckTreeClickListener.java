/*
 * Handles presses on the deck list. A real deck row is mapped back to its node in currentDeck and
 * selected in the project: a double click opens its editor, and a single click shows its cards.
 * The All and Unassigned rows only change the card table, and presses outside any row are ignored.
 */
package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DeckTreeClickListener extends MouseAdapter {

    private DeckBrowserPanel owner;

    DeckTreeClickListener(DeckBrowserPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        int selectedRow = this.owner.deckTree.rowAtPoint(e.getPoint());
        if (selectedRow < 0) {
            return;
        }
        DeckNode selectedCard;
        if ((selectedCard = (DeckNode)((DeckTableModel)this.owner.deckTree.getModel()).getValueAt(selectedRow, 0)) != DeckBrowserPanel.unassignedDeck && selectedCard != DeckBrowserPanel.allDecks) {
            DeckNode deck;
            // The list shows a clone, so the real node is looked up by card in currentDeck; if
            // there is no match, the press ends without any change.
            if ((deck = this.owner.currentDeck.withCard(selectedCard.getCard())) == null) {
                return;
            }

            this.owner.getSelection().select(deck);
            this.owner.project.setSelectionState(this.owner.getSelection());
            this.owner.project.updateButtonStates(new ChangeEvent(this, this.owner.project, this.owner.getSelection(), 0));
            if (e.getClickCount() >= 2) {
                this.owner.transferCard(deck);
            } else if (e.getClickCount() == 1) {
                this.owner.selectCard(deck);
            }
        } else {
            this.owner.selectCard(selectedCard);
        }

    }
}
