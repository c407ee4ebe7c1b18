/*
 * Action that sets the owner dialog's defaultChoice to 9 and then calls
 * NewProjectDialog.access$600 on it.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetViewAction2 implements ActionListener {

    private NewProjectDialog owner;

    ResetViewAction2(NewProjectDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The choice is set before the call, so that call sees the new value.
        owner.defaultChoice = 9;
        NewProjectDialog.access$600(owner);
    }
}
