/*
 * Turns every action event into a call to refresh on the owning CardActions2.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener3 implements ActionListener {
    
    private CardActions2 owner;
    
    RefreshActionListener3( CardActions2 owner ) {
        this.owner = owner;
    }
    
    public final void actionPerformed( ActionEvent e ) {
        owner.refresh();
    }
}
