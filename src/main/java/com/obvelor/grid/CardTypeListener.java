/*
 * Keyboard handler for the card table: Enter selects the highlighted row's node in the project,
 * and any other plain character opens the popup editor beside that row.
 */
package com.obvelor.grid;

import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CardTypeListener extends KeyAdapter {

    private DeckBrowserPanel owner;

    CardTypeListener(DeckBrowserPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void keyTyped(KeyEvent e) {
        if (!e.isAltDown() && !e.isControlDown() && !e.isMetaDown()) {
            // Backspace and delete are left alone, so they open no popup.
            if (e.getKeyChar() != '\b' && e.getKeyChar() != '\u007f') {
                int row = this.owner.cardTable.getSelectedRow();
                DeckNode deck;
                if ((deck = (DeckNode)this.owner.cardTable.getModel().getValueAt(row, 0)) == null) {
                    return;
                }

                if (e.getKeyChar() == '\n') {
                    this.owner.getSelection().select(deck);
                    this.owner.project.setSelectionState(this.owner.getSelection());
                    this.owner.project.updateButtonStates(new ChangeEvent(this, this.owner.project, this.owner.getSelection(), 0));
                } else {
                    // The popup offset grows 12 pixels for each row from the table's top, so row 2
                    // gives (16, 36), which showPopup turns into screen coordinates.
                    this.owner.showPopup(new Point(16, 12 * (row + 1)), deck);
                }

            }
        }
    }
}
