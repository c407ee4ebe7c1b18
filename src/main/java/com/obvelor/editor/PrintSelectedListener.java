/*
 * Sends the owner's selected items to the workspace manager for printing. A processing failure is
 * reported in an error dialog and its stack trace is printed.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PrintSelectedListener implements ActionListener {
    
    private ActionTarget owner;

    PrintSelectedListener(ActionTarget app2) {
        super();
		this.owner = app2;
    }

    public final void actionPerformed(ActionEvent e) {
        try {
            // The manager comes from the global app, while the items come from the owner.
            WorkspaceManager manager = Snc.getApp().getWorkspaceManager();
            manager.printSelectedElements(this.owner.selectedItems());
        }
        catch (ProcessingException e2) {
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error printing selected item(s). \nDetails: " + e2.getMessage(), "Error", 0);
            e2.printStackTrace();
        }
    }
}
