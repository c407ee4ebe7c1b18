/*
 * Prints the selected project's deck tree: the children of its decks root, preceded by a header
 * reference carrying the root's name, using the workspace filter and the default font. Any
 * exception inside the inner try becomes a ProcessingException with a fixed message, which the
 * outer catch shows in an error dialog over the main frame and prints as a stack trace.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import com.obvelor.snc.reference.Reference;
import com.obvelor.ui.util.PrintHelper;

final class PrintReferencesListener implements ActionListener {
    
    private ActionTarget owner;

    PrintReferencesListener(ActionTarget app2) {
        super();
		this.owner = app2;
    }

    public final void actionPerformed(ActionEvent e) {
        try {
        	WorkspaceManager manager;
            manager = this.owner.getApp().getWorkspaceManager();
            Project project;
            TreeItem root;
            ArrayList references;
            try {
                project = manager.workspace.getSelectedProject();
                root = project.getDecksRoot();
                references = root.getChildList();
                // Inserts a header with the root's name at index 0, so it prints before the
                // children; this changes the list getChildList returned.
                references.add(0, new Reference(null, null, root.getName2(), null));
                // The filter's type must match the project before printing.
                manager.workspace.getFilter().setLabel(project.getType());
                PrintHelper.printDocuments(project, references, manager.workspace.getFilter(), WorkspaceSettings.getDefaultFont());
            }
            catch (Exception ex) {
                // The cause's own message is dropped, so the dialog's details repeat this fixed
                // text.
                throw new ProcessingException("Error printing project references and factors.");
            }
        }
        catch (ProcessingException e2) {
            // Message type 0 is JOptionPane.ERROR_MESSAGE.
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error printing project references and factors. \nDetails: " + e2.getMessage(), "Error", 0);
            e2.printStackTrace();
        }
    }
}
