package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleLockAction extends AbstractAction {
    private SpreadsheetTable view;

    ToggleLockAction(SpreadsheetTable view) {
        this.view = view;
    }

    /**
     * Flips the lock on the state's flags, marks the project modified and saves with code 11.
     */
    public final void actionPerformed(ActionEvent event) {
        CardFlags flags;
        (flags = this.view.getState().getHistory()).setLocked(!flags.isLocked());
        this.view.getProject().setModified(true);
        this.view.getProject().updateState(this.view.getState());
        this.view.getProject().fireEvent(new RowEvent(this, this.view.getProject(), this.view.getState(), 11));
    }
}
