/*
 * Menu listener that imports a text file into the owner's current project through the app's
 * workspace manager, and turns a ProcessingException into an error dialog over the main frame.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ImportCurrentTextListener implements ActionListener {
    
    private ActionTarget owner;

    ImportCurrentTextListener(ActionTarget app2) {
        super();
		this.owner = app2;
    }

    public final void actionPerformed(ActionEvent e) {
        try {
        	WorkspaceManager manager;
            // The manager is looked up again on each action rather than held by the listener.
            manager = this.owner.getApp().getWorkspaceManager();
            // Imports into the owner's current project.
            manager.importTextInto(this.owner.getProject());
        }
        catch (ProcessingException e2) {
            // Message type 0 is JOptionPane.ERROR_MESSAGE; the trace also goes to standard error.
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error importing Text file. \nDetails: " + e2.getMessage(), "Error", 0);
            e2.printStackTrace();
        }
    }
}
