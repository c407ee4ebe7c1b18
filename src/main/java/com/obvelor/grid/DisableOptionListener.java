package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A handler that turns the flagged option off.
 */
final class DisableOptionListener implements ActionListener {
    /** The owning panel */
    private DeckEditorPanel owner;

    /**
     * Our constructor.
     * @param owner the {@link DeckEditorPanel} whose attribute we read
     */
    DisableOptionListener(DeckEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Implements the {@link ActionListener} interface method.
     * @param e the {@link ActionEvent} object
     */
    public final void actionPerformed(ActionEvent e) {
        // Flagging is turned off unconditionally. Notice 10 goes out before the empty state is
        // set, and notice 3 after it.
        owner.getSelection().getCellState().setFlagged(false);
        owner.project.setModified(true);
        owner.project.setSelectionState(owner.getSelection());
        owner.project.updateButtonStates(new ChangeEvent(this, owner.project, owner
                .getSelection(), 10));
        DeckEditorPanel.setEmptyState(owner, true);
        owner.project.updateButtonStates(new ChangeEvent(this, owner.project, owner
                .getSelection(), 3));
    }
}
