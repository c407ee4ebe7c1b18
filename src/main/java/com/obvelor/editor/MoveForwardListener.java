package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the selected elements forward.
 */
final class MoveForwardListener implements ActionListener {
    private ActionTarget target;

    /**
     * Handles the request.
     */
    MoveForwardListener(final ActionTarget aTarget) {
        target = aTarget;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(final ActionEvent event) {
        // The target performs the move and any refresh.
        target.moveForward();
    }

}
