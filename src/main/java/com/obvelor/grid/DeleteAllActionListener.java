/*
 * Forwards each action event to the owning ButtonBarPanel's onDeleteAll hook, which is empty
 * unless a subclass overrides it.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteAllActionListener implements ActionListener {
    private ButtonBarPanel owner;

    DeleteAllActionListener(ButtonBarPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        owner.onDeleteAll();
    }
}
