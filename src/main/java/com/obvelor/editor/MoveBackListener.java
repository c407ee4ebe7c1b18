package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the selected elements back.
 */
final class MoveBackListener implements ActionListener {
    private ActionTarget target;

    /**
     * Handles the request.
     */
    MoveBackListener(final ActionTarget aTarget) {
        target = aTarget;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(final ActionEvent event) {
        // The target performs the move and any refresh.
        target.moveBack();
    }

}
