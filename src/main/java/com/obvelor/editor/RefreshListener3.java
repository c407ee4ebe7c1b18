/*
 * On every action event, calls runSearch on the owning toolbar, which is its only state.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener3 implements ActionListener {
    private Toolbar owner;

    RefreshListener3(Toolbar searchPanel) {
        owner = searchPanel;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.runSearch();
    }
}
