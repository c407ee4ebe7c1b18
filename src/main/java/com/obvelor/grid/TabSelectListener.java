/*
 * Queues a TabStateUpdater with invokeLater on each tab press, so the selected index is read after
 * the press has been processed.
 */
package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class TabSelectListener extends MouseAdapter {

    final DeckBrowserPanel owner;

    TabSelectListener(DeckBrowserPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        SwingUtilities.invokeLater(new TabStateUpdater(this, e));
    }
}
