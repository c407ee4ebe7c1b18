/*
 * Prints the citations of the most recently selected node when that node has rank 5517, through
 * the controller's manager; a ManagerException becomes an error dialog.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PrintRelatedItemsListener implements ActionListener{

    //=========================================================================
    // Fields
    //=========================================================================

    private ProjectMenuBar window;

    //=========================================================================
    // Constructors
    //=========================================================================

    PrintRelatedItemsListener(ProjectMenuBar window){
        this.window = window;
    }

    //=========================================================================
    // Interface Methods
    //=========================================================================

    public final void actionPerformed(final ActionEvent e){
        try{
            DeckNode[] currentSelected = this.window.getProject().getSelection().getItems();
            // An empty selection returns early, which also keeps the index below from becoming -1.
            if(currentSelected.length == 0){
                return;
            }
            // The last element of the selection array is used; with three nodes selected, that is
            // index 2.
            DeckNode touched = currentSelected[currentSelected.length - 1];
            //Only reference or factor nodes are printed
            if(touched.getRank() != 5517){
                // A node of any other rank returns silently, with no message.
                return;
            }
            // printCitations gets only that one node, even when more nodes are selected.
            this.window.getController()
                .openProject()
                .printCitations(touched);
        }catch(ManagerException me){
            // The dialog is parented to the main frame, and the stack trace is printed afterwards.
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error printing items related to this reference or factor. \n" +
                "Details: " + me.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            me.printStackTrace();
        }
    }

}
