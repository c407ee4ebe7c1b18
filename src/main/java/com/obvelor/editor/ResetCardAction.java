/*
 * A Swing action that resets the CardFlags on the view's project, records the project on the
 * model, marks the model modified and notifies listeners through two row events.
 */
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
        CardFlags flags = this.view.getProject().getHistory();
        flags.reset();
        // Recording comes after the reset, so the recorded state already holds the reset flags.
        this.view.getModel2().recordState(this.view.getProject());
        this.view.getModel2().setModified(true);
        this.view.getModel2().fireEvent(new RowEvent(this, this.view.getModel2(), this.view.getProject(), 4));
        this.view.getModel2().fireEvent(new RowEvent(this, this.view.getModel2(), this.view.getProject(), 3));
    }
}
