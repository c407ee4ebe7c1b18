/*
 * Turns every action event into a call to the owning CardActions2's apply method and ignores the
 * event's contents.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonActionListener implements ActionListener {
    private CardActions2 owner;
    ButtonActionListener( CardActions2 owner ) {
        this.owner = owner;
    }
    public final void actionPerformed( ActionEvent e ) {
        owner.apply();
    }
}
