/*
 * On each action, passes the owner's type, state and items to the static
 * CardActions.chooseDestination.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReplaceActionListener3 implements ActionListener {
    
    private CardActions2 owner;
    
    ReplaceActionListener3( CardActions2 owner ) {
        this.owner = owner;
    }
    
    public final void actionPerformed( ActionEvent e ) {
        CardActions.chooseDestination( owner.type, owner.getState(), owner.items );
    }
    
}
