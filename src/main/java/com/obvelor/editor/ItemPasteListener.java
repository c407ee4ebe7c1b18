package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Listens for events in the menubar.
 */
final class ItemPasteListener implements ActionListener {

    /** The menu panel to listen to. */
    private ActionTarget panel;
    /** The tree item. */
    private TreeItem item;

    /**
     * Construct the menu listener.
     *
     * @param m ProjectMenuBar
     * @param l TreeItem
     */
    ItemPasteListener(final ActionTarget m, final TreeItem l) {
        panel = m;
        item = l;
    }

    /**
     * actionPerformed.
     * @param e ActionEvent
     */
    public void actionPerformed(final ActionEvent e) {
        // Selection is read at press time. Only the constant differs from the action (5), copy (2)
        // and delete (4) listeners.
        AssignmentDialog.showAssignment(
                                  panel.getProject(),
                                  panel.getProject().getSelection(),
                                  3,
                                  item);

    }

}
