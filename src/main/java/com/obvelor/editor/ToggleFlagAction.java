/*
 * Toggles the flagged mark on the project's card flags, records state, marks the model modified
 * and fires a row event of kind 8.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleFlagAction extends AbstractAction {
    private SpreadsheetTable view;

    ToggleFlagAction(SpreadsheetTable view) {
        this.view = view;
    }

    public final void actionPerformed(ActionEvent event) {
        CardFlags flags;
        (flags = this.view.getProject().getHistory()).setFlagged(!flags.isFlagged());
        // Turning the flag on clears both options if either is set; that change gets its own state
        // record and an event of kind 4 before the flag event.
        if (flags.isFlagged() && (flags.isPrimaryOption() || flags.isSecondaryOption())) {
            flags.setPrimaryOption(false);
            flags.setSecondaryOption(false);
            this.view.getModel2().recordState(this.view.getProject());
            this.view.getModel2().fireEvent(new RowEvent(this, this.view.getModel2(), this.view.getProject(), 4));
        }

        // This second record captures the flag change, so turning it on with an option set records
        // state twice.
        this.view.getModel2().recordState(this.view.getProject());
        this.view.getModel2().setModified(true);
        this.view.getModel2().fireEvent(new RowEvent(this, this.view.getModel2(), this.view.getProject(), 8));
    }
}
