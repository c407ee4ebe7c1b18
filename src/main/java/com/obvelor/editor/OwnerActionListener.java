package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Replace in All to the panel, which asks the user to confirm before changing every
 * listed result.
 */
final class OwnerActionListener implements ActionListener {
    /**
     * Owner of action.
     */
    private final Toolbar host;

    /**
     * Constructor.
     *
     * @param panel Find replace panel taking replace all actions.
     */
    OwnerActionListener(final Toolbar panel) {
        super();
        host = panel;
    }

    public final void actionPerformed(final ActionEvent ae) {
        host.replaceAll();
    }
}
