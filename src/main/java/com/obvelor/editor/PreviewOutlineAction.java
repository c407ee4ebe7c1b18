package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PreviewOutlineAction implements ActionListener {
    private ActionTarget controller;

    PreviewOutlineAction(ActionTarget controller2) {
        controller = controller2;
    }

    /**
     * Any failure while building the dialog is wrapped as a ProcessingException. That exception,
     * like one from getWorkspaceManager, ends in the error dialog and a printed trace.
     */
    public final void actionPerformed(ActionEvent e) {
        try {
            WorkspaceManager m = controller.getApp().getWorkspaceManager();
            try {
                ExportPrintDialog dialog;
                (dialog = new ExportPrintDialog(Snc.getFrame(), m.workspace)).setTitle("Preview Outline: " + m.workspace.getSelectedProject().getTitle());
                dialog.showCentered(true);
                return;
            } catch (Exception ex) {
                throw new ProcessingException("Error preparing project outline for preview. Details: " + ex.toString());
            }
        } catch (ProcessingException ex2) {
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error previewing project outline. \nDetails: " + ex2.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            ex2.printStackTrace();
        }
    }
}
