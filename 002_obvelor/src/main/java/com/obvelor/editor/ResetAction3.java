package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Triggers the reset of the application's menu bar.
 */
final class ResetAction3 implements ActionListener {
    private ActionTarget target;

    /**
     * Handles the request.
     */
    ResetAction3(final ActionTarget aTarget) {
        target = aTarget;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(final ActionEvent event) {
        // Resets the menu bar returned by createMenuBar; no errors are caught here.
        target.getApp().createMenuBar().reset();
    }

}
