/*
 * Toggles the locked mark on the project's card flags, then marks the model modified, records
 * state and fires a row event of kind 11.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleLockAction extends AbstractAction {
    private SpreadsheetTable view;

    ToggleLockAction(SpreadsheetTable view) {
        this.view = view;
    }

    public final void actionPerformed(ActionEvent event) {
        CardFlags flags;
        (flags = this.view.getProject().getHistory()).setLocked(!flags.isLocked());
        // The model is marked modified before the state is recorded, which is the reverse of
        // ToggleFlagAction's order.
        this.view.getModel2().setModified(true);
        this.view.getModel2().recordState(this.view.getProject());
        this.view.getModel2().fireEvent(new RowEvent(this, this.view.getModel2(), this.view.getProject(), 11));
    }
}
