/*
 * Action that removes the colour from the project's currently selected elements, reaching the
 * project through the menu's deck panel context.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener8 implements ActionListener {

    private ItemColorPopupMenu owner;

    RefreshListener8(ItemColorPopupMenu menu, DeckPanel panel) {
        this.owner = menu;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The selection is read at click time, not when the listener is built.
        this.owner.removeColor(this.owner.deckPanel.getContext().getProject().getSelectedElements());
    }
}
