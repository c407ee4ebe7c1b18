/*
 * Starts an OPML import through the target application's workspace manager and reports a failure
 * in an error dialog.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Handles the import of OPML.
 */
final class ImportOpmlAction implements ActionListener {
    private ActionTarget target;

    /**
     * Handles the request.
     */
    ImportOpmlAction(final ActionTarget aTarget) {
        target = aTarget;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(final ActionEvent event) {
        try {
            target.getApp().getWorkspaceManager().importOpml();
        } catch (ProcessingException nq) {
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error importing OPML. \nDetails: " + nq.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
            nq.printStackTrace();
        }
    }

}
