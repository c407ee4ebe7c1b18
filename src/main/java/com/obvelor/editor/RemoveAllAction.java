/*
 * Menu listener that forwards every click to KeywordMenu.removeAllFrom; the DeckPanel argument is
 * not kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveAllAction implements ActionListener {

    private KeywordMenu owner;

    RemoveAllAction(KeywordMenu session, DeckPanel panel) {
        this.owner = session;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.removeAllFrom();
    }
}
