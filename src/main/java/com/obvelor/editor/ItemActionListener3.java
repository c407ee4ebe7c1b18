/*
 * Menu action that passes the current project's title item, wrapped in a one-element array, to the
 * popup's assignColor; the constructor's deck argument is unused.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemActionListener3 implements ActionListener {
    private ItemColorPopupMenu owner;

    ItemActionListener3(ItemColorPopupMenu popup, DeckPanel deck) {
        owner = popup;
    }

    public final void actionPerformed(ActionEvent evt) {
        owner.assignColor(new TreeItem[]{owner.deckPanel.getContext().getProject().getTitle()});
    }
}
