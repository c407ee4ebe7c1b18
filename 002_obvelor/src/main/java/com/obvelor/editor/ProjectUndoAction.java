package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProjectUndoAction implements ActionListener {
    private ActionTarget controller;

    ProjectUndoAction(ActionTarget controller2) {
        controller = controller2;
    }

    /**
     * Runs save-as on the active project; a ProcessingException is swallowed with no message.
     */
    public final void actionPerformed(ActionEvent e) {
        try {
            controller.getApp().getWorkspaceManager().saveActiveProjectAs();
        } catch (ProcessingException ex) {
        }
    }
}
