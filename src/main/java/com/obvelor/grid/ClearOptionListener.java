package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A handler that turns the filter option off.
 */
final class ClearOptionListener implements ActionListener {
    /** The owning panel */
    private DeckEditorPanel owner;

    /**
     * Our constructor.
     * @param owner the {@link DeckEditorPanel} whose attribute we read
     */
    ClearOptionListener(DeckEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Implements the {@link ActionListener} interface method.
     * @param e the {@link ActionEvent} object
     */
    public final void actionPerformed(ActionEvent e) {
        // Filtering is turned off even when it is already off. The project is marked modified
        // every time, then notice 4 follows.
        CellState stats = owner.getSelection().getCellState();
        stats.setFiltered(false);
        owner.project.setModified(true);
        owner.project.setSelectionState(owner.getSelection());
        owner.project.updateButtonStates(new ChangeEvent(this, owner.project, owner
                .getSelection(), 4));
    }
}
