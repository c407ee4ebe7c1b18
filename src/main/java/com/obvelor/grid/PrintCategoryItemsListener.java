/*
 * Prints the references under the first selected node when that node has rank 5503, through the
 * controller's manager; a ManagerException is shown in an error dialog.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PrintCategoryItemsListener implements ActionListener{

    //=========================================================================
    // Fields
    //=========================================================================

    private ProjectMenuBar window;

    //=========================================================================
    // Constructors
    //=========================================================================

    PrintCategoryItemsListener(ProjectMenuBar window){
        this.window = window;
    }

    //=========================================================================
    // Interface Methods
    //=========================================================================

    public final void actionPerformed(final ActionEvent e){
        try{
            // Only the first node of the selection is checked and printed, even when several nodes
            // are selected.
            DeckNode category = this.window.getProject().getSelection().first();
            //Only category nodes are printed
            if(category.getRank() != 5503){
                // Any other rank returns silently, with no dialog or message.
                return;
            }
            // printReferences gets the node that passed the rank check, so nothing is printed for
            // a node of another rank.
            this.window.getController()
                    .openProject()
                    .printReferences(category);
        }catch(ManagerException me){
            // The dialog is parented to the main frame, and the stack trace is printed afterwards.
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error printing items in this category. \n" +
                    "Details: " + me.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            me.printStackTrace();
        }
    }

}
