/*
 * Menu action that passes every selected item of the deck's current project to the popup's
 * assignColor; the constructor's deck argument is unused.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAllItemsListener implements ActionListener {
    private ItemColorPopupMenu owner;

    SelectAllItemsListener(ItemColorPopupMenu popup, DeckPanel deck) {
        owner = popup;
    }

    public final void actionPerformed(ActionEvent evt) {
        owner.assignColor(owner.deckPanel.getContext().getProject().getSelectedItems());
    }
}
