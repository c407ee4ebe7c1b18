package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ResetCardAction extends AbstractAction {
    private SpreadsheetTable view;

    ResetCardAction(SpreadsheetTable view) {
        this.view = view;
    }

    /**
     * Resets the flags, then fires the code 4 and code 3 saves in that order.
     */
    public final void actionPerformed(ActionEvent event) {
        CardFlags flags = this.view.getState().getHistory();
        flags.reset();
        this.view.getProject().updateState(this.view.getState());
        this.view.getProject().setModified(true);
        this.view.getProject().fireEvent(new RowEvent(this, this.view.getProject(), this.view.getState(), 4));
        this.view.getProject().fireEvent(new RowEvent(this, this.view.getProject(), this.view.getState(), 3));
    }
}
