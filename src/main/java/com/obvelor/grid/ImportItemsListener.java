/*
 * Imports items into the menu bar's project when its menu item fires, and only when that project
 * is editable.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportItemsListener implements ActionListener{
    
    //=========================================================================
    // Fields
    //=========================================================================
    
    private ProjectMenuBar window;
    
    //=========================================================================
    // Constructors
    //=========================================================================
    
    ImportItemsListener(ProjectMenuBar window){
        this.window = window;
    }
    
    //=========================================================================
    // Interface Methods
    //=========================================================================
    
    public final void actionPerformed(final ActionEvent e){
        // If the project is not editable, the action returns with no change and no message.
        if(this.window.getProject().isEditable()){
            // ItemActions.importItems gets three arguments: the project, the project's own
            // selection and the menu bar's selectedItems, which are read at the moment of the
            // click.
            ItemActions.importItems(this.window.getProject(), 
                this.window.getProject().getSelection(), 
                this.window.selectedItems());
        }
    }
    
}
