/*
 * Menu listener that forwards every click to KeywordMenu.removeFrom; the DeckPanel argument is not
 * kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveItemAction implements ActionListener {

    private KeywordMenu owner;

    RemoveItemAction(KeywordMenu session, DeckPanel panel) {
        this.owner = session;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.removeFrom();
    }
}
