/*
 * Handles presses on the timeline table. A row of rank 5503 selects the matching child of the type
 * root and enables add, remove and review. Any other row can open a context menu or become the
 * project's selection, and it disables those buttons.
 */
package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JComponent;

import com.obvelor.snc.util.KeyModifiers;

final class TimelineClickListener extends MouseAdapter {

    private DeckBrowserPanel owner;

    TimelineClickListener(DeckBrowserPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        int selectedRow = this.owner.timelineTable.rowAtPoint(e.getPoint());
        DeckNode deck;
        if ((deck = (DeckNode)((DeckTableModel)this.owner.timelineTable.getModel()).getValueAt(selectedRow, 0)).getRank() == 5503) {
            boolean enabled = true;
            Iterator nodes = this.owner.project.getTypeRoot().getChildren().iterator();

            while(nodes.hasNext()) {
                DeckNode node;
                // The match is by the same card object rather than by card id. A double click
                // opens the editor, and the found node becomes selectedCard either way; if no node
                // matches, selectedCard stays unchanged.
                if (deck.getCard() == (node = (DeckNode)nodes.next()).getCard()) {
                    if (e.getClickCount() >= 2) {
                        this.owner.transferCard(node);
                    }

                    this.owner.selectedCard = node;
                    break;
                }
            }

            this.owner.removeButton.setEnabled(enabled);
            this.owner.reviewButton.setEnabled(enabled);
            this.owner.addButton.setEnabled(enabled);
        } else {
            // A single popup-trigger press shows the context menu, which is created on first use
            // and prepared for this node. A double click selects the node in the project and
            // publishes the button states.
            if (e.getClickCount() == 1) {
                if (KeyModifiers.isPopupTrigger(e)) {
                    if (this.owner.contextMenu == null) {
                        this.owner.contextMenu = new ContextMenu(this.owner);
                    }

                    this.owner.contextMenu.prepare(this.owner.project, deck);
                    this.owner.contextMenu.show((JComponent)e.getSource(), e.getX(), e.getY());
                }
            } else if (e.getClickCount() >= 2) {
                this.owner.getSelection().select(deck);
                this.owner.project.setSelectionState(this.owner.getSelection());
                this.owner.project.updateButtonStates(new ChangeEvent(this, this.owner.project, this.owner.getSelection(), 0));
            }

            this.owner.removeButton.setEnabled(false);
            this.owner.reviewButton.setEnabled(false);
            this.owner.addButton.setEnabled(false);
        }

    }
}
