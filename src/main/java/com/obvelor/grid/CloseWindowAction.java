/*
 * Key-bound Swing action that closes its find-and-replace dialog; that dialog binds it to the
 * platform shortcut modifier plus W.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseWindowAction extends AbstractAction {
    private FindReplaceDialog dialog;

    CloseWindowAction(FindReplaceDialog findReplaceDialog) {
        this.dialog = findReplaceDialog;
    }

    public final void actionPerformed(ActionEvent event) {
        this.dialog.closeDialog();
    }
}
