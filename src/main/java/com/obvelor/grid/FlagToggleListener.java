package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A handler that follows the numbering toggle button.
 */
final class FlagToggleListener implements ActionListener {
    /** The owning panel */
    private DeckEditorPanel owner;

    /**
     * Our constructor.
     * @param owner the {@link DeckEditorPanel} whose attribute we read
     */
    FlagToggleListener(DeckEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Implements the {@link ActionListener} interface.
     * @param e the {@link ActionEvent} object
     */
    public final void actionPerformed(ActionEvent e) {
        // This reads the toggle's state after the click, so the panel follows the button instead
        // of flipping its own state.
        DeckEditorPanel.setNumberingVisible(owner, owner.numberingToggle.isSelected());
    }
}
