/*
 * Runs the workspace manager's export of an export dialog's items when an action fires, and
 * reports processing failures in a message dialog over the given frame.
 */
package com.obvelor.editor;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ExportErrorListener implements ActionListener {
    private Frame parent;
    private ExportDialog exporter;

    ExportErrorListener(ExportDialog popup, Frame frame) {
        exporter = popup;
        parent = frame;
    }

    /**
     * A ProcessingException is shown to the user with its message. Other exceptions propagate.
     */
    public final void actionPerformed(ActionEvent evt) {
        try {
            // The context and items are read from the dialog when the action fires, not when this
            // listener is built.
            exporter.context.getWorkspaceManager().exportSelectedElements(exporter.items);
            return;
        } catch (ProcessingException ex) {
            JOptionPane.showMessageDialog(parent, "Error exporting project elements. \nDetails: " + ex.getMessage());
        }
    }
}
