/*
 * Button listener that calls CardActions2.performPrimary on each action event, ignoring the event
 * itself.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrimaryActionListener implements ActionListener {

    private CardActions2 actions;

    PrimaryActionListener(CardActions2 actions) {
        this.actions = actions;
    }

    public final void actionPerformed(ActionEvent e) {
        actions.performPrimary();
    }
}
