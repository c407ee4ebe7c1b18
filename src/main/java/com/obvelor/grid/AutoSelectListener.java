package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A handler that follows the hierarchy toggle button.
 */
final class AutoSelectListener implements ActionListener {
    /** The owning panel */
    private DeckEditorPanel owner;

    /**
     * Our constructor.
     * @param owner the {@link DeckEditorPanel} whose attribute we read
     */
    AutoSelectListener(DeckEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Required {@link ActionListener} interface method.
     * @param e the {@link ActionEvent} object
     */
    public final void actionPerformed(ActionEvent e) {
        // The toggle's state after the click decides the new shaped value, in both directions.
        boolean select = owner.hierarchyToggle.isSelected();
        //	Turning the option on switches tags and flags off when both are shown
        if (select && owner.getSelection().getCellState().isTagsShown()
                && owner.getSelection().getCellState().isFlagsShown()) {
            owner.getSelection().getCellState().setTagsShown(false);
            owner.getSelection().getCellState().setFlagsShown(false);
            // The selection state and notice 4 are sent only on this path. The modified flag is
            // set below on every action.
            owner.project.setSelectionState(owner.getSelection());
            owner.project.updateButtonStates(new ChangeEvent(this, owner.project, owner
                    .getSelection(), 4));
        }
        owner.getSelection().getCellState().setShaped(select);
        owner.project.setSelectionState(owner.getSelection());
        owner.project.setModified(true);
        owner.project.updateButtonStates(new ChangeEvent(this, owner.project, owner
                .getSelection(), 8));
    }
}
