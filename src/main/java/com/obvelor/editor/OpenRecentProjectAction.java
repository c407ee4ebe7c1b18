/*
 * Recent-files menu action that opens the project stored at a fixed path through the application's
 * workspace manager.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

final class OpenRecentProjectAction implements ActionListener {

    private String path;
    private ActionTarget owner;

    OpenRecentProjectAction(ActionTarget target, String projectPath) {
        this.owner = target;
        // The path is fixed when the menu entry is built and is only turned into a File when
        // clicked, so a file that has since moved fails at click time.
        this.path = projectPath;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        try {
            this.owner.getApp().getWorkspaceManager().openProject(new File(this.path));
        } catch (Exception ex) {
            // On any exception it shows a modal error dialog over the main frame with the
            // exception's message and prints the stack trace. Nothing propagates to the caller.
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error opening recent project. \nDetails: " +
                    ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        }
    }
}
