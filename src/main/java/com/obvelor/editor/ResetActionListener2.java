/*
 * On each action, sets the owner's page index back to 0, the first page.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener2 implements ActionListener {
    
    private CardActions2 owner;
    
    ResetActionListener2( CardActions2 owner ) {
        this.owner = owner;
    }
    
    public final void actionPerformed( ActionEvent e ) {
        owner.setPageIndex( 0 );
    }
}
