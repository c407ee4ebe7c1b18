/*
 * Prints the items related to the most recently selected element. This happens only when something
 * is selected and that element's type code is 5517; otherwise the action does nothing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PrintRelatedListener implements ActionListener {
    
    private ActionTarget owner;

    PrintRelatedListener(ActionTarget app2) {
        super();
		this.owner = app2;
    }

    public final void actionPerformed(ActionEvent e) {
        try {
        	TreeItem[] elements;
        	
            if ((elements = this.owner.getProject().getSelection().getSelectedElements()).length == 0) {
                return;
            }
            TreeItem element;
            // Only the last selected element counts, and earlier ones in a multi-selection are
            // ignored.
            if ((element = elements[elements.length - 1]).getType2() != 5517) {
                return;
            }
            WorkspaceManager manager = this.owner.getApp().getWorkspaceManager();
            manager.printRelatedElements(element);
        }
        catch (ProcessingException e2) {
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error printing items related to this reference or factor. \nDetails: " + e2.getMessage(), "Error", 0);
            e2.printStackTrace();
        }
    }
}
