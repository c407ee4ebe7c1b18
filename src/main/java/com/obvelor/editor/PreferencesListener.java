package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Preferences: shows the preferences dialog.
 */
final class PreferencesListener implements ActionListener {
    private ActionTarget target;

    /**
     * Handles the request.
     */
    PreferencesListener(final ActionTarget aTarget) {
        target = aTarget;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(final ActionEvent event) {
        // Shows the preferences through the workspace manager; no errors are caught here.
        target.getApp().getWorkspaceManager().showPreferences();
    }

}
