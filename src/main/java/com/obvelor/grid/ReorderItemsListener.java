/*
 * Replaces the selection with the children of the first selected node, then fires a change event
 * so listeners can act on those children.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReorderItemsListener implements ActionListener{
    
    //=========================================================================
    // Fields
    //=========================================================================
    
    private ProjectMenuBar window;
    
    //=========================================================================
    // Constructors
    //=========================================================================
    
    ReorderItemsListener(ProjectMenuBar window){
        this.window = window;
    }
    
    //=========================================================================
    // Interface Methods
    //=========================================================================
    
    public final void actionPerformed(final ActionEvent e){
        // Only the first selected node is used; any other selected nodes are ignored.
        DeckNode first = this.window.getProject().getSelection().first();
        // The array has one slot for each child reported by getCount, so a node with no children
        // gives an empty selection.
        DeckNode[] items = new DeckNode[first.getCount()];
        for(int i = 0; i < items.length; i++){
            // Children are copied in index order, so the selection keeps their order under the
            // parent.
            items[i] = first.getChildAt(i);
        }
        //Select the children
        this.window.getProject().getSelection().select(items, 2);
        // The event is fired after the selection has been replaced, so listeners read the children
        // and not the old parent.
        this.window.getProject().fireChangeEvent(new ChangeEvent(this, this.window.getProject(), this.window.getProject().getSelection(), 3));
    }
    
}
