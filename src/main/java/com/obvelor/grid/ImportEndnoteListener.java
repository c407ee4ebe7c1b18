/*
 * Imports references into the menu bar's project through WorkspaceManager, then selects the deck
 * root and fires a change event; a ManagerException becomes an error dialog.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ImportEndnoteListener implements ActionListener{

    private ProjectMenuBar window;

    ImportEndnoteListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        try{
            // The value that openProject returns is not used here; the import target comes from
            // the menu bar's project.
            this.window.getController()
                    .openProject();
            WorkspaceManager.importReferences(this.window.getProject());
            Project project = this.window.getController().getCurrentProject();
            // The deck root is selected before the event fires, so listeners receive the new
            // selection.
            project.getSelection().select(project.getDeckRoot());
            project.fireChangeEvent(new ChangeEvent(this,
                    project, project.getSelection(), 0));
        }catch(ManagerException me){
            // The dialog is parented to the main frame, and the stack trace is also printed.
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error importing Endnote references from an xml file. \n" +
                    "Details: " + me.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            me.printStackTrace();
        }
    }

}
