/*
 * Menu listener that forwards every click to the owning KeywordMenu's assignAllTo; the DeckPanel
 * argument is not kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AssignAllAction implements ActionListener {

    private KeywordMenu owner;

    AssignAllAction(KeywordMenu session, DeckPanel panel) {
        this.owner = session;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.assignAllTo();
    }
}
