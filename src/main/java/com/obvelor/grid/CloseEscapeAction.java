/*
 * Key-bound Swing action that closes the find-and-replace dialog it was built with; that dialog
 * binds it to the Escape key.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseEscapeAction extends AbstractAction {
    private FindReplaceDialog dialog;

    CloseEscapeAction(FindReplaceDialog findReplaceDialog) {
        this.dialog = findReplaceDialog;
    }

    public final void actionPerformed(ActionEvent event) {
        this.dialog.closeDialog();
    }
}
