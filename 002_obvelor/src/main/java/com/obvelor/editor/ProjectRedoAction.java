package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProjectRedoAction implements ActionListener {
    private ActionTarget controller;

    ProjectRedoAction(ActionTarget controller2) {
        controller = controller2;
    }

    /**
     * Saves the active project; a ProcessingException is swallowed without telling the user.
     */
    public final void actionPerformed(ActionEvent e) {
        try {
            controller.getApp().getWorkspaceManager().saveActiveProject();
        } catch (ProcessingException ex) {
        }
    }
}
