/*
 * Writes the current project's nodes through ReferenceWriter, using the workspace format and the
 * current theme. An inner handler turns any failure into a ManagerException, and the outer handler
 * shows that exception in an error dialog.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import com.obvelor.snc.model.Reference;
import com.obvelor.snc.util.ReferenceWriter;

final class PrintReferencesListener implements ActionListener{

    private ProjectMenuBar window;

    PrintReferencesListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        try{
            WorkspaceManager manager = this.window.getController()
                    .openProject();
            // Any Exception thrown in this block is replaced by a ManagerException with a fixed
            // message, so the dialog shows that message and not the original cause.
            try{
                Project current = manager.workspace.getCurrentProject();
                DeckNode root = current.getDeckRoot();
                ArrayList nodes = root.getAllNodes();
                // A Reference that carries the root's title is put at index 0, so the written list
                // starts with it ahead of every node from getAllNodes.
                nodes.add(0, new Reference(null, null, root.getTitle(), null));
                // The format is given the project's type before it is passed to the writer.
                manager.workspace.getFormat().setType(current.getType());
                ReferenceWriter.write(current, nodes, manager.workspace.getFormat(),
                        Theme.getCurrent());
            }catch(Exception ex){
                throw new ManagerException("Error printing project references and factors.");
            }
        }catch(ManagerException me){
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error printing project references and factors. \n" +
                    "Details: " + me.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            me.printStackTrace();
        }
    }

}
