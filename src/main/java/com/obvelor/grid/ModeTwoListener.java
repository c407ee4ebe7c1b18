package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A handler that switches the panel to mode 2.
 */
final class ModeTwoListener implements ActionListener {
    /** The owning panel */
    private DeckEditorPanel owner;

    /**
     * Our constructor.
     * @param owner the {@link DeckEditorPanel} whose attribute we read
     */
    ModeTwoListener(DeckEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Implements the {@link ActionListener} interface.
     * @param e the {@link ActionEvent} object to respond to
     */
    public final void actionPerformed(ActionEvent e) {
        // Mode 2 is set on every action, whether or not the panel is already in it.
        DeckEditorPanel.setMode(owner, 2);
    }
}
