/*
 * Menu listener that forwards every click to KeywordMenu.removeSelectedFrom; the DeckPanel passed
 * to the constructor is not kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveSelectedAction implements ActionListener {

    private KeywordMenu owner;

    RemoveSelectedAction(KeywordMenu session, DeckPanel panel) {
        this.owner = session;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.removeSelectedFrom();
    }
}
