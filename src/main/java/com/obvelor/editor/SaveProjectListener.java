/*
 * Forwards a save action to the controller's saveProject; this listener adds no error handling of
 * its own.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveProjectListener implements ActionListener {
    private ActionTarget controller;

    SaveProjectListener(ActionTarget controller2) {
        controller = controller2;
    }

    public final void actionPerformed(ActionEvent e) {
        controller.saveProject();
    }
}
