package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ClearStyleAction extends AbstractAction {
    private SpreadsheetTable view;

    ClearStyleAction(SpreadsheetTable view) {
        this.view = view;
    }

    /**
     * Clears the style, then fires the code 4 and code 3 saves in that order.
     */
    public final void actionPerformed(ActionEvent event) {
        CardFlags flags = this.view.getState().getHistory();
        flags.clearStyle();
        this.view.getProject().updateState(this.view.getState());
        this.view.getProject().setModified(true);
        this.view.getProject().fireEvent(new RowEvent(this, this.view.getProject(), this.view.getState(), 4));
        this.view.getProject().fireEvent(new RowEvent(this, this.view.getProject(), this.view.getState(), 3));
    }
}
