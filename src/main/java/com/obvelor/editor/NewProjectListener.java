/*
 * Forwards every action event to the controller's newProject call; the event's own details are
 * never read.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewProjectListener implements ActionListener {
    private ActionTarget controller;

    NewProjectListener(ActionTarget controller2) {
        controller = controller2;
    }

    public final void actionPerformed(ActionEvent e) {
        controller.newProject();
    }
}
