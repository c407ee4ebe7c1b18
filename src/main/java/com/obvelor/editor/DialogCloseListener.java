package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Close dialog listener.
 */
final class DialogCloseListener implements ActionListener {

    /**
     * Dialog that the listener works on.
     */
    private PreferencesPanel owner;

    /**
     * Constructs a dialog close listener.
     *
     * @param pp preferences panel.
     */
    DialogCloseListener(PreferencesPanel pp) {

        // Save reference to dialog.
        owner = pp;
    }

    /**
     * Handles an action event.
     *
     * @param e Action event.
     */
    public final void actionPerformed(ActionEvent e) {

        // Hide the project navigation bar.
        owner.settings.setNavBarVisible(false);
    }
}
