/*
 * Prints the project's current item and its children through the app's workspace manager when the
 * action fires; a ProcessingException from printing is reported in a modal error dialog, and then
 * its stack trace is printed.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PrintCategoryListener implements ActionListener {
    
    /**
     * Gives the project whose selection supplies the item and the app whose workspace manager
     * prints it.
     */
    private ActionTarget owner;

    PrintCategoryListener(ActionTarget app2) {
        super();
		this.owner = app2;
    }

    public final void actionPerformed(ActionEvent e) {
        try {
        	TreeItem area;
        	
            // Acts only when the current item's type is 5503; any other type returns without
            // printing.
            if ((area = this.owner.getProject().getSelection().getCurrent()).getType2() != 5503) {
                return;
            }
            WorkspaceManager manager = this.owner.getApp().getWorkspaceManager();
            manager.printElementAndChildren(area);
        }
        catch (ProcessingException e2) {
            // Message type 0 is JOptionPane.ERROR_MESSAGE.
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error printing items in this category. \nDetails: " + e2.getMessage(), "Error", 0);
            e2.printStackTrace();
        }
    }
}
