/*
 * Menu action that passes the current project's title item, as a one-element array, to the popup's
 * removeColor; the constructor's deck argument is unused.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SingleItemActionListener implements ActionListener {
    private ItemColorPopupMenu owner;

    SingleItemActionListener(ItemColorPopupMenu popup, DeckPanel deck) {
        owner = popup;
    }

    public final void actionPerformed(ActionEvent evt) {
        owner.removeColor(new TreeItem[]{owner.deckPanel.getContext().getProject().getTitle()});
    }
}
