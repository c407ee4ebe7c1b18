/*
 * Forwards each action event to the owning ButtonBarPanel's onEditWindow hook, which is empty
 * unless a subclass overrides it.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditWindowActionListener implements ActionListener {
    private ButtonBarPanel owner;

    EditWindowActionListener(ButtonBarPanel owner)
    {
        this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
        owner.onEditWindow();
    }
}
