package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves items after the current selection, but only while the project is editable.
 */
final class MoveItemsAfterListener implements ActionListener{
    
    //=========================================================================
    // Fields
    //=========================================================================
    
    private ProjectMenuBar window;
    
    //=========================================================================
    // Constructors
    //=========================================================================
    
    MoveItemsAfterListener(ProjectMenuBar window){
        this.window = window;
    }
    
    //=========================================================================
    // Interface Methods
    //=========================================================================
    
    public final void actionPerformed(final ActionEvent e){
        if(this.window.getProject().isEditable()){
            // Passes the project, its selection and the menu bar's selected items; a non-editable
            // project skips this silently.
            ItemActions.moveItemsAfter(this.window.getProject(), 
                this.window.getProject().getSelection(), 
                this.window.selectedItems());
        }
    }
}
