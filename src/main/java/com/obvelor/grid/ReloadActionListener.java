/*
 * Forwards each action event to the owning ItemPanel's reloadItems method; nothing else happens in
 * this listener.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadActionListener implements ActionListener {
    private ItemPanel owner;

    ReloadActionListener(ItemPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        owner.reloadItems();
    }
}
