/*
 * Opens a PrintPreviewDialog for the workspace manager's workspace, titled with the selected
 * project's title, and reports any failure in an error dialog.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PreviewProjectAction implements ActionListener {
    private ActionTarget controller;

    PreviewProjectAction(ActionTarget controller2) {
        controller = controller2;
    }

    /**
     * Any failure while building the preview is wrapped as a ProcessingException, then shown in an
     * error dialog and printed.
     */
    public final void actionPerformed(ActionEvent e) {
        try {
            // Only a ProcessingException from this call reaches the error dialog; other exceptions
            // here are not caught.
            WorkspaceManager m = controller.getApp().getWorkspaceManager();
            try {
                PrintPreviewDialog dialog;
                (dialog = new PrintPreviewDialog(Snc.getFrame(), m.workspace)).setTitle("Preview: " + m.workspace.getSelectedProject().getTitle());
                dialog.showCentered(true);
                return;
            } catch (Exception ex) {
                // Using ex.toString() keeps the cause's class name, which the dialog shows after
                // "Details:".
                throw new ProcessingException("Error preparing project for preview. Details: " + ex.toString());
            }
        } catch (ProcessingException ex2) {
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error previewing project. \nDetails: " + ex2.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            ex2.printStackTrace();
        }
    }

}
