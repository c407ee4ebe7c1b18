package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleFlagAction extends AbstractAction {
    private SpreadsheetTable view;

    ToggleFlagAction(SpreadsheetTable view) {
        this.view = view;
    }

    /**
     * Flips the flag. Turning the flag on also clears both options and saves with code 4 first.
     * Every call then marks the project modified and saves with code 8.
     */
    public final void actionPerformed(ActionEvent event) {
        CardFlags flags;
        (flags = this.view.getState().getHistory()).setFlagged(!flags.isFlagged());
        if (flags.isFlagged() && (flags.isPrimaryOption() || flags.isSecondaryOption())) {
            flags.setPrimaryOption(false);
            flags.setSecondaryOption(false);
            this.view.getProject().updateState(this.view.getState());
            this.view.getProject().fireEvent(new RowEvent(this, this.view.getProject(), this.view.getState(), 4));
        }

        this.view.getProject().updateState(this.view.getState());
        this.view.getProject().setModified(true);
        this.view.getProject().fireEvent(new RowEvent(this, this.view.getProject(), this.view.getState(), 8));
    }
}
