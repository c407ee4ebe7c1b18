/*
 * Forwards the action to CardActions.prependCards with the target's project, that project's
 * selection and the target's selected items. isCanSplit is checked on every event, so when it is
 * false the action does nothing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the selected items first in their deck, but only while the project is editable.
 */
final class MoveFirstListener implements ActionListener{
    
    //=========================================================================
    // Fields
    //=========================================================================
    
    private ActionTarget window;
    
    //=========================================================================
    // Constructors
    //=========================================================================
    
    MoveFirstListener(ActionTarget window){
        // Only the target is stored; project, selection and items are read at each action, so they
        // follow later changes.
        this.window = window;
    }
    
    //=========================================================================
    // Interface Methods
    //=========================================================================
    
    public final void actionPerformed(final ActionEvent e){
        if(this.window.getProject().isCanSplit()){
            CardActions.prependCards(this.window.getProject(), 
                this.window.getProject().getSelection(), 
                this.window.selectedItems());
        }
    }
    
}
