package com.obvelor.grid;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * A handler that updates the selection's focus state.
 */
final class SelectionFocusListener implements FocusListener {
    /** The owning panel */
    private DeckEditorPanel owner;

    /**
     * Our constructor.
     * @param owner the {@link DeckEditorPanel} whose attribute we read
     */
    SelectionFocusListener(DeckEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Required {@link FocusListener} interface method.
     * @param e the {@link FocusEvent} object
     */
    public final void focusGained(FocusEvent e) {
        // This guard stops repeated focus events from resending. Gaining focus sets state 1, and
        // losing it sets state 3.
        if (owner.getSelection().getFocusState() == 1) {
            return;
        }
        // The table selection is cleared only when focus is gained.
        owner.table.clearSelection();
        owner.getSelection().setFocusState(null, 1);
        owner.project.setSelectionState(owner.getSelection());
        owner.project.updateButtonStates(new ChangeEvent(this, owner.project, owner
                .getSelection(), 3));
    }

    /**
     * Required {@link FocusListener} interface method.
     * @param e the {@link FocusEvent} object
     */
    public final void focusLost(FocusEvent e) {
        // No update is sent when the state is already 3.
        if (owner.getSelection().getFocusState() == 3) {
            return;
        }
        owner.getSelection().setFocusState(null, 3);
        owner.project.setSelectionState(owner.getSelection());
        owner.project.updateButtonStates(new ChangeEvent(this, owner.project, owner
                .getSelection(), 3));
    }
}
