package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A handler that refreshes the cell state options.
 */
final class RefreshOptionListener implements ActionListener {
    /** The owning panel */
    private DeckEditorPanel owner;

    /**
     * Our constructor.
     * @param owner the {@link DeckEditorPanel} whose attribute we read
     */
    RefreshOptionListener(DeckEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Implements the {@link ActionListener} interface method.
     * @param e the {@link ActionEvent} object
     */
    public final void actionPerformed(ActionEvent e) {
        CellState stats = owner.getSelection().getCellState();
        // The project is marked modified on every action. The selection state is pushed before
        // notices 4 and 3, in that order.
        stats.refresh();
        owner.project.setModified(true);
        owner.project.setSelectionState(owner.getSelection());
        owner.project.updateButtonStates(new ChangeEvent(this, owner.project, owner
                .getSelection(), 4));
        owner.project.updateButtonStates(new ChangeEvent(this, owner.project, owner
                .getSelection(), 3));
    }
}
